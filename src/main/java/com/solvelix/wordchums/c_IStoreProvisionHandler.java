package com.solvelix.wordchums;

/**
 * Provisions a product named by its SKU string and answers with a boolean.
 */
interface c_IStoreProvisionHandler{
	public boolean p_StoreProvisionProduct(String t_sku);
}

package com.solvelix.wordchums;

/**
 * Owned-products result: an error code plus an array of store products.
 */
interface c_IOnStoreGetOwnedProductsComplete{
	public int p_OnStoreGetOwnedProductsComplete(int t_errorCode,c_StoreProduct[] t_product);
}

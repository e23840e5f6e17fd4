package com.solvelix.wordchums;

/**
 * Subscription query result: error code, product array and error description.
 */
interface c_IOnStoreGetSubscriptionProductsComplete{
	public int p_OnStoreGetSubscriptionProductsComplete(int t_errorCode,c_StoreProduct[] t_products,String t_errorDesc);
}

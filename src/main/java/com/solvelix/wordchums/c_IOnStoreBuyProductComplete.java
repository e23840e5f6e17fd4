package com.solvelix.wordchums;

/**
 * Purchase result callback: error code, the bought product, store transaction id.
 */
interface c_IOnStoreBuyProductComplete{
	public int p_OnStoreBuyProductComplete(int t_errorCode,c_StoreProduct t_product,String t_storeTransactionId);
}

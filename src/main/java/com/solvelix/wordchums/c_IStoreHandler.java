package com.solvelix.wordchums;

/**
 * Store callbacks for create and product-query completion by tag, and for validated purchases with
 * granted gold and stacks of ids.
 */
interface c_IStoreHandler{
	public int p_OnStoreCreateComplete(int t_tag);
	public int p_OnStoreQueryProductsComplete(int t_tag);
	public int p_OnPurchaseValidated(String t_productID,String t_transactionID,int t_waitingID,int t_numGold,c_IntStack t_consumableIDs,c_IntStack t_subscriptionIDs,c_IntStack t_removeAdsIDs,String t_request);
}

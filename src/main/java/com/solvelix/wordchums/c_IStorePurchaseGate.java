package com.solvelix.wordchums;

/**
 * Gate deciding, for each string id, whether a purchase should be blocked.
 */
interface c_IStorePurchaseGate{
	public boolean p_ShouldBlockPurchase(String t_sid);
}

package com.solvelix.wordchums;

/**
 * Reward callback receiving the granted amount as a single integer.
 */
interface c_IOnMaxAdsRewardReceived{
	public int p_OnMaxAdsRewardReceived(int t_amount);
}

package com.solvelix.wordchums;

/**
 * Three ad callbacks: fetch success, show outcome with usage flag, failure tag.
 */
interface c_IOnMaxAds{
	public int p_OnMaxAdsFetched(boolean t_success);
	public int p_OnMaxAdsShown(boolean t_success,boolean t_adUsed);
	public int p_OnMaxAdsFailed(int t_tag,String t_msg);
}

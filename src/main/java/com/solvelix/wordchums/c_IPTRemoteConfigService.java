package com.solvelix.wordchums;

/**
 * Config fetcher: fetches from a URL, cancels a request, reports in-progress state.
 */
interface c_IPTRemoteConfigService{
	public void p_FetchRemoteConfig(String t_url);
	public void p_CancelRequest();
	public boolean p_IsFetchingConfig();
}

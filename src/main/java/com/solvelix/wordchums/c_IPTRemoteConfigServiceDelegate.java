package com.solvelix.wordchums;

/**
 * Delegate receiving the fetched config as JSON, or a fetch failure notice.
 */
interface c_IPTRemoteConfigServiceDelegate{
	public void p_DidReceiveConfig(c_EnJsonObject t_config);
	public void p_FetchConfigFailed();
}

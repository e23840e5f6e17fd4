package com.solvelix.wordchums;

/**
 * Delegate receiving the login response as JSON, or a bare failure notice.
 */
interface c_IPTCoreAuthServiceDelegate{
	public void p_LoginCompleted(c_EnJsonObject t_response);
	public void p_LoginFailed();
}

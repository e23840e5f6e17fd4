package com.solvelix.wordchums;

/**
 * Auth service: starts a login from a config, reports whether one runs.
 */
interface c_IPTCoreAuthService{
	public void p_Login2(c_PTCoreAuthConfig t_config);
	public boolean p_IsLoggingIn();
}

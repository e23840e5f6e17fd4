package com.solvelix.wordchums;

/**
 * Request result callback: the request, a connection flag, response text, error string.
 */
interface c_IOnGoogleAppEngineRequestComplete{
	public int p_OnGoogleAppEngineRequestComplete(c_GoogleAppEngineRequest t_request,boolean t_connected,String t_text,String t_error);
}

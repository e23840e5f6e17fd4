package com.solvelix.wordchums;

/** An interface specifying a method to be called when an HTTP operation has completed.
<p>
 * @see c_HttpRequest
 */
interface c_IOnHttpRequestComplete{
	/**
	 * Called once, after the request stops running and unregisters.
	 */
	public void p_OnHttpRequestComplete(c_HttpRequest t_request);
}

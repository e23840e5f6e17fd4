/*
 * Pairs an HTTP request with the handler notified when it completes.
 */
package com.solvelix.wordchums;

class c_GoogleAppEngineRequest{
	c_HttpRequest m_req=null;
	c_IOnGoogleAppEngineRequestComplete m_handler=null;
}

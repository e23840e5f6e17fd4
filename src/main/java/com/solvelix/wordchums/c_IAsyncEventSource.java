package com.solvelix.wordchums;

/**
 * Polled source; implementors such as c_HttpRequest check their progress in p_UpdateAsyncEvents.
 */
interface c_IAsyncEventSource{
	public void p_UpdateAsyncEvents();
}

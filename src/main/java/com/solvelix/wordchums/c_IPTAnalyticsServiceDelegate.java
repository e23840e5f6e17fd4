package com.solvelix.wordchums;

/**
 * Delegate told whether an event post succeeded or failed, without arguments.
 */
interface c_IPTAnalyticsServiceDelegate{
	public void p_DidPostEvents();
	public void p_PostEventsFailed();
}

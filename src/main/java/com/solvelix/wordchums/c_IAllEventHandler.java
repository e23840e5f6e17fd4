package com.solvelix.wordchums;

/**
 * Single int-returning method receiving an analytics event for general handling.
 */
interface c_IAllEventHandler{
	public int p_GeneralHandling(c_AnalyticsEvent t_event);
}

package com.solvelix.wordchums;

/**
 * Event poster: sends a JSON event array to a URL and reports busy state.
 */
interface c_IPTAnalyticsService{
	public void p_PostEvents(c_EnJsonArray t_eventArray,String t_url);
	public boolean p_IsPostingEvents();
}

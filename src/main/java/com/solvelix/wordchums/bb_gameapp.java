package com.solvelix.wordchums;

/**
 * Game-app module functions: soft asserts that report to analytics instead of stopping the app.
 */
class bb_gameapp{
	/**
	 * Returns the condition. A false one is logged as a "debug" event named t_name, so callers can
	 * write if(g_DebugAssert(...)) and skip the work.
	 */
	public static boolean g_DebugAssert(boolean t_condition,String t_name){
		if(!t_condition){
			bb_std_lang.print("DebugAssert failed: "+t_name);
			c_Analytics.m_Event("debug",0).p_Parameter3("debugName",t_name).p_Track();
		}
		return t_condition;
	}
	/**
	 * The object form: asserts that t_object is not null.
	 */
	public static boolean g_DebugAssert2(Object t_object,String t_name){
		return g_DebugAssert(t_object!=null,t_name);
	}
	/**
	 * Debug events raised off the game thread are queued by c_AppAnalytics and sent once analytics
	 * is up. An empty name queues nothing.
	 */
	public static int g_GameAppAnalyticsLogAsyncDebugEvent(String t_name,String t_message){
		c_AppAnalytics.m_LogAsyncDebugEvent(t_name,t_message);
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * Entry points the native layer calls into the engine app. They may arrive from the UI thread and
 * only hand the value on; the engine picks it up on its next update.
 */
class bb_engineapp{
	/**
	 * True asks the next update to run the low-memory handler with pools cleared. False, as sent
	 * by m_Create, leaves nothing pending.
	 */
	public static int g_EngineAppOnLowMemory(boolean t_lowMemory){
		c_EngineApp.m_handleLowMemory=t_lowMemory;
		return 0;
	}
	public static int g_EngineAppOnPushNotificationDeviceToken(String t_token){
		c_EngineApp.m_PushNotificationDeviceToken(t_token);
		return 0;
	}
	public static int g_EngineAppOnPushNotificationDeviceTokenAndService(String t_token,String t_service){
		c_EngineApp.m_PushNotificationDeviceToken2(t_token,t_service);
		return 0;
	}
	/**
	 * 0 and 1 are the alert buttons; -1 clears the pending result.
	 */
	public static int g_EngineAppOnSystemAlertDone(int t_button){
		c_EngineApp.m_OnSystemAlertDone(t_button);
		return 0;
	}
	/**
	 * Debug log line with the number of seconds it would stay on screen. Only printed here.
	 */
	public static int g_ScreenLog(String t_text,int t_seconds){
		bb_std_lang.print("[screen "+String.valueOf(t_seconds)+"s] "+t_text);
		return 0;
	}
}

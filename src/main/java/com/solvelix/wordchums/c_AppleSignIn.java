/*
 * Holds the Apple sign-in user ID and a connecting flag in static state; connected simply means
 * the ID is non-empty. p_SetUserId fires event 520 when a new non-empty ID arrives and 521 when
 * the ID is cleared, and it ends the connecting state. m_userId starts null, so it must be
 * assigned before m_Connected or m_Disconnect runs.
 */
package com.solvelix.wordchums;

class c_AppleSignIn
{
	public c_AppleSignIn() { }
	static String m_userId;
	static boolean m_connecting;
	public static boolean m_Available(){
		return false;
	}
	public static boolean m_Connect(String a_email){
		m_Connected();
		return false;
	}
	public static boolean m_Connected(){
		return c_AppleSignIn.m_userId.compareTo("")!=0;
	}
	public static boolean m_Connecting2(){
		return ((c_AppleSignIn.m_connecting)?1:0)!=0;
	}
	/**
	 * Fires 521 only when an ID was actually set, so repeated calls raise no duplicate events.
	 */
	public static int m_Disconnect(){
		if(c_AppleSignIn.m_userId.length()!=0){
			c_AppleSignIn.m_userId="";
			c_EventManager.m_CallEvent(521,null,null,null);
		}
		return 0;
	}
	public static String m_GetUserId(){
		return c_AppleSignIn.m_userId;
	}
	public static int m_SetUserId(String a_id){
		if(a_id.compareTo(c_AppleSignIn.m_userId)!=0){
			c_AppleSignIn.m_userId=a_id;
			c_EventManager.m_CallEvent((a_id.length()!=0 ? 520 : 521),null,null,null);
		}
		c_AppleSignIn.m_connecting=false;
		return 0;
	}
}

/*
 * Wraps the native reachability check: the native side is created only once, and the cached online
 * status is refreshed only when more than 3 UTC time units have passed since the last query.
 */
package com.solvelix.wordchums;

class c_Reachability
{
	static int m_cacheTimer;
	static boolean m_cacheValue;
	static boolean m_created;
	public static int m_Create(){
		if(!m_created){
			m_created=true;
			NativeReachability.Create();
		}
		return 0;
	}
	public static boolean m_IsOnline(){
		int t_now=c_Util.m_UTCTime();
		if(t_now-m_cacheTimer>3){
			m_cacheValue=NativeReachability.IsOnline();
			m_cacheTimer=t_now;
		}
		return m_cacheValue;
	}
}

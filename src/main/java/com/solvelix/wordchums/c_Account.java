/*
 * Derives server time as local UTC time plus a stored offset that m_SetServerTime updates.
 */
package com.solvelix.wordchums;

class c_Account{
	static boolean m_ptCoreAuthLocked;
	static boolean m_hasServerTime;
	static int m_timeOffset;
	static public int m_GetServerTime(){
		return c_Util.m_UTCTime()+m_timeOffset;
	}
	static public void m_SetServerTime(int t_time){
		// Times of zero or less are ignored, keeping the old offset.
		if(t_time<=0){
			return;
		}
		m_timeOffset=t_time-c_Util.m_UTCTime();
		m_hasServerTime=true;
	}
	public c_Account(){
	}
}

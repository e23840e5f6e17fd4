/*
 * An analytics debug entry pairing a name with a message; both are set only by the constructor,
 * since there are no setters.
 */
package com.solvelix.wordchums;

class c_AnalyticsDebugInfo{
	String m_mName="";
	String m_mMessage="";
	public c_AnalyticsDebugInfo(){
	}
	public final c_AnalyticsDebugInfo m_AnalyticsDebugInfo_new(String t_name,String t_msg){
		m_mName=t_name;
		m_mMessage=t_msg;
		return this;
	}
	public final c_AnalyticsDebugInfo m_AnalyticsDebugInfo_new2(){
		return this;
	}
	public final String p_Message(){
		return m_mMessage;
	}
	public final String p_Name(){
		return m_mName;
	}
}

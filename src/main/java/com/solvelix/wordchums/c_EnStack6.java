package com.solvelix.wordchums;

/**
 * Growable engine stack of c_AnalyticsEvent. Only the first m_length slots of m_data are live.
 */
class c_EnStack6
{
	c_AnalyticsEvent[] m_data;
	int m_length;
	c_EnStack6(){
		m_data=new c_AnalyticsEvent[0];
		m_length=0;
	}
	public final c_EnStack6 m_EnStack_new(){
		return this;
	}
	public final void p_Push47(c_AnalyticsEvent t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_AnalyticsEvent[])bb_std_lang.resize(m_data,m_length*2+10,c_AnalyticsEvent.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_PresenceGame. Only the first m_length slots of m_data are live.
 */
class c_Stack75
{
	c_PresenceGame[] m_data = new c_PresenceGame[0];
	int m_length = 0;
	public final c_Stack75 m_Stack_new(){
		return this;
	}
	public final c_PresenceGame p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push521(c_PresenceGame t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_PresenceGame[])bb_std_lang.resize(m_data,m_length*2+10,c_PresenceGame.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

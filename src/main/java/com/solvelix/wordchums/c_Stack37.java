package com.solvelix.wordchums;

/**
 * Growable stack of c_Location. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack37
{
	c_Location[] m_data = new c_Location[0];
	int m_length = 0;
	public final c_Stack37 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_Location p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push331(c_Location t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Location[])bb_std_lang.resize(m_data,m_length*2+10,c_Location.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_Location m_NIL;
}

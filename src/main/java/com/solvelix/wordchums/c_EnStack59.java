package com.solvelix.wordchums;

/**
 * Growable engine stack of c_OnBackHandler. Only the first m_length slots of m_data are live.
 */
class c_EnStack59
{
	c_OnBackHandler[] m_data;
	int m_length;
	c_EnStack59(){
		m_data=new c_OnBackHandler[0];
		m_length=0;
	}
	public final c_EnStack59 m_EnStack_new(){
		return this;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_OnBackHandler p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final boolean p_IsNotEmpty(){
		return m_length>0;
	}
	public final int p_Length(){
		return m_length;
	}
}

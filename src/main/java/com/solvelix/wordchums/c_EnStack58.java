package com.solvelix.wordchums;

/**
 * Growable engine stack of c_JsonLineItem. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack58
{
	c_JsonLineItem[] m_data;
	int m_length;
	static c_JsonLineItem m_NIL;
	c_EnStack58(){
		m_data=new c_JsonLineItem[0];
		m_length=0;
	}
	public final c_EnStack58 m_EnStack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_JsonLineItem p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push590(c_JsonLineItem t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_JsonLineItem[])bb_std_lang.resize(m_data,m_length*2+10,c_JsonLineItem.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

/*
 * A growable stack of c_CheckWordsData. Values are pushed onto the end of m_data and popped from
 * it. Capacity grows as m_length*2+10 whenever a push finds the array full.
 */
package com.solvelix.wordchums;

class c_Stack97
{
	c_CheckWordsData[] m_data = new c_CheckWordsData[0];
	int m_length = 0;
	public final c_Stack97 m_Stack_new(){
		return this;
	}
	public final c_Stack97 m_Stack_new2(c_CheckWordsData[] t_data){
		m_data = (c_CheckWordsData[])bb_std_lang.sliceArray(t_data,0);
		m_length = bb_std_lang.length(t_data);
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * Requires a non-empty stack, so check p_IsEmpty first. The popped slot is reset to m_NIL so
	 * the array no longer references the value.
	 */
	public final c_CheckWordsData p_Pop(){
		m_length-=1;
		c_CheckWordsData t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push642(c_CheckWordsData t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_CheckWordsData[])bb_std_lang.resize(m_data,m_length*2+10,c_CheckWordsData.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push643(c_CheckWordsData[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push642(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push644(c_CheckWordsData[] t_values,int t_offset){
		// Pushes every element from t_offset through the end of t_values.
		p_Push643(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	static c_CheckWordsData m_NIL;
}

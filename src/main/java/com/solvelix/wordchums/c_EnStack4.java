package com.solvelix.wordchums;

/**
 * Growable engine stack of c_EventParser. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack4
{
	c_EventParser[] m_data;
	int m_length;
	static c_EventParser m_NIL;
	c_EnStack4(){
		m_data=new c_EventParser[0];
		m_length=0;
	}
	public final c_EnStack4 m_EnStack_new(){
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
	public final c_EventParser p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push34(c_EventParser t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EventParser[])bb_std_lang.resize(m_data,m_length*2+10,c_EventParser.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * Removes every element equal to t_value; the others keep their order.
	 */
	public final void p_RemoveEach(c_EventParser t_value){
		int t_j=0;
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(m_data[t_i]!=t_value){
				m_data[t_j]=m_data[t_i];
				t_j+=1;
			}
		}
		for(int t_i=t_j;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=t_j;
	}
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_ManagedListItem. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack29
{
	c_ManagedListItem[] m_data = new c_ManagedListItem[0];
	int m_length = 0;
	public final c_Stack29 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_ManagedListItem p_Get2(int t_index){
		return m_data[t_index];
	}
	/**
	 * t_index must be in 0..m_length; the elements from t_index on move up one place.
	 */
	public final void p_Insert8(int t_index,c_ManagedListItem t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_ManagedListItem[])bb_std_lang.resize(m_data,m_length*2+10,c_ManagedListItem.class);
		}
		for(int t_i=m_length;t_i>t_index;t_i=t_i-1){
			m_data[t_i]=m_data[t_i-1];
		}
		m_data[t_index]=t_value;
		m_length+=1;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push306(c_ManagedListItem t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_ManagedListItem[])bb_std_lang.resize(m_data,m_length*2+10,c_ManagedListItem.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_ManagedListItem m_NIL;
}

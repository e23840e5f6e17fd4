package com.solvelix.wordchums;

/**
 * Growable stack of c_ExternalFriend. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack83
{
	c_ExternalFriend[] m_data = new c_ExternalFriend[0];
	int m_length = 0;
	public final c_Stack83 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_ExternalFriend p_Get2(int t_index){
		return m_data[t_index];
	}
	/**
	 * t_index must be in 0..m_length; the elements from t_index on move up one place.
	 */
	public final void p_Insert16(int t_index,c_ExternalFriend t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_ExternalFriend[])bb_std_lang.resize(m_data,m_length*2+10,c_ExternalFriend.class);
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
	public final void p_Push570(c_ExternalFriend t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_ExternalFriend[])bb_std_lang.resize(m_data,m_length*2+10,c_ExternalFriend.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * t_index must be in 0..m_length-1; later elements shift down one place.
	 */
	public final void p_Remove(int t_index){
		while(t_index<m_length-1){
			m_data[t_index]=m_data[t_index+1];
			t_index+=1;
		}
		m_length-=1;
		m_data[m_length]=m_NIL;
	}
	public final void p_Set63(int t_index,c_ExternalFriend t_value){
		m_data[t_index]=t_value;
	}
	static c_ExternalFriend m_NIL;
}

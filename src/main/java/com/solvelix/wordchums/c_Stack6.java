package com.solvelix.wordchums;

/**
 * Growable stack of c_Game. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack6
{
	c_Game[] m_data = new c_Game[0];
	int m_length = 0;
	public final c_Stack6 m_Stack_new(){
		return this;
	}
	public final boolean p_Equals3(c_Game t_lhs,c_Game t_rhs){
		return t_lhs==t_rhs;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_Game p_Get2(int t_index){
		return m_data[t_index];
	}
	/**
	 * t_index must be in 0..m_length; the elements from t_index on move up one place.
	 */
	public final void p_Insert2(int t_index,c_Game t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Game[])bb_std_lang.resize(m_data,m_length*2+10,c_Game.class);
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
	public final c_Enumerator19 p_ObjectEnumerator(){
		return (new c_Enumerator19()).m_Enumerator_new(this);
	}
	public final void p_Push64(c_Game t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Game[])bb_std_lang.resize(m_data,m_length*2+10,c_Game.class);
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
	/**
	 * Removes the first element equal to t_value, if there is one.
	 */
	public final void p_RemoveFirst(c_Game t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(p_Equals3(m_data[t_i],t_value)){
				p_Remove(t_i);
				return;
			}
		}
	}
	static c_Game m_NIL;
}

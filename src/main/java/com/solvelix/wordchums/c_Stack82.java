package com.solvelix.wordchums;

/**
 * Growable stack of c_Gear. Only the first m_length slots of m_data are live.
 */
class c_Stack82
{
	c_Gear[] m_data = new c_Gear[0];
	int m_length = 0;
	public final c_Stack82 m_Stack_new(){
		return this;
	}
	public final c_Gear p_Get2(int t_index){
		return m_data[t_index];
	}
	/**
	 * t_index must be in 0..m_length; the elements from t_index on move up one place.
	 */
	public final void p_Insert15(int t_index,c_Gear t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Gear[])bb_std_lang.resize(m_data,m_length*2+10,c_Gear.class);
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
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_TourStep. Only the first m_length slots of m_data are live.
 */
class c_Stack100
{
	c_TourStep[] m_data = new c_TourStep[0];
	int m_length = 0;
	public final c_Stack100 m_Stack_new(){
		return this;
	}
	public final c_TourStep p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push653(c_TourStep t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_TourStep[])bb_std_lang.resize(m_data,m_length*2+10,c_TourStep.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

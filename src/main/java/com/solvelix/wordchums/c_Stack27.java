package com.solvelix.wordchums;

/**
 * Growable stack of c_Timer. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack27
{
	c_Timer[] m_data = new c_Timer[0];
	int m_length = 0;
	public final c_Stack27 m_Stack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_Timer p_Pop(){
		m_length-=1;
		c_Timer t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push272(c_Timer t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Timer[])bb_std_lang.resize(m_data,m_length*2+10,c_Timer.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_Timer m_NIL;
}

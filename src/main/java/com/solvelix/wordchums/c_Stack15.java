package com.solvelix.wordchums;

/**
 * Growable stack of c_ObjectPool. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack15
{
	c_ObjectPool[] m_data = new c_ObjectPool[0];
	int m_length = 0;
	public final c_Stack15 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_ObjectPool p_Pop(){
		m_length-=1;
		c_ObjectPool t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push144(c_ObjectPool t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_ObjectPool[])bb_std_lang.resize(m_data,m_length*2+10,c_ObjectPool.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_ObjectPool m_NIL;
}

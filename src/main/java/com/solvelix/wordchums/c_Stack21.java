package com.solvelix.wordchums;

/**
 * Growable stack of c_EnImage. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack21
{
	c_EnImage[] m_data = new c_EnImage[0];
	int m_length = 0;
	public final c_Stack21 m_Stack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_EnImage p_Pop(){
		m_length-=1;
		c_EnImage t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push249(c_EnImage t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnImage[])bb_std_lang.resize(m_data,m_length*2+10,c_EnImage.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * Removes every element equal to t_value; the others keep their order.
	 */
	public final void p_RemoveEach5(c_EnImage t_value){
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
	static c_EnImage m_NIL;
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_PlaySoundOnLoadData. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack46
{
	c_PlaySoundOnLoadData[] m_data = new c_PlaySoundOnLoadData[0];
	int m_length = 0;
	public final c_Stack46 m_Stack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_PlaySoundOnLoadData p_Pop(){
		m_length-=1;
		c_PlaySoundOnLoadData t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push380(c_PlaySoundOnLoadData t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_PlaySoundOnLoadData[])bb_std_lang.resize(m_data,m_length*2+10,c_PlaySoundOnLoadData.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_PlaySoundOnLoadData m_NIL;
}

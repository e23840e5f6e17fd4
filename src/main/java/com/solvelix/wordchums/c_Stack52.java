package com.solvelix.wordchums;

/**
 * Growable stack of c_SoundData. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack52
{
	c_SoundData[] m_data = new c_SoundData[0];
	int m_length = 0;
	public final c_Stack52 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator25 p_ObjectEnumerator(){
		return (new c_Enumerator25()).m_Enumerator_new(this);
	}
	public final void p_Push405(c_SoundData t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_SoundData[])bb_std_lang.resize(m_data,m_length*2+10,c_SoundData.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_SoundData m_NIL;
}

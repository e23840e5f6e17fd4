package com.solvelix.wordchums;

/**
 * Growable stack of c_AnimaticAction. Only the first m_length slots of m_data are live.
 */
class c_Stack69
{
	c_AnimaticAction[] m_data = new c_AnimaticAction[0];
	int m_length = 0;
	public final c_Stack69 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator16 p_ObjectEnumerator(){
		return (new c_Enumerator16()).m_Enumerator_new(this);
	}
	public final void p_Push506(c_AnimaticAction t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_AnimaticAction[])bb_std_lang.resize(m_data,m_length*2+10,c_AnimaticAction.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

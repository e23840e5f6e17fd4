package com.solvelix.wordchums;

/**
 * Growable stack of c_AnimaticPanel. Only the first m_length slots of m_data are live.
 */
class c_Stack68
{
	c_AnimaticPanel[] m_data = new c_AnimaticPanel[0];
	int m_length = 0;
	public final c_Stack68 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator14 p_ObjectEnumerator(){
		return (new c_Enumerator14()).m_Enumerator_new(this);
	}
	public final void p_Push503(c_AnimaticPanel t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_AnimaticPanel[])bb_std_lang.resize(m_data,m_length*2+10,c_AnimaticPanel.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_FontItem. Only the first m_length slots of m_data are live.
 */
class c_Stack33
{
	c_FontItem[] m_data = new c_FontItem[0];
	int m_length = 0;
	public final c_Stack33 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator5 p_ObjectEnumerator(){
		return (new c_Enumerator5()).m_Enumerator_new(this);
	}
	public final void p_Push315(c_FontItem t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_FontItem[])bb_std_lang.resize(m_data,m_length*2+10,c_FontItem.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

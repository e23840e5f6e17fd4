package com.solvelix.wordchums;

/**
 * Growable engine stack of c_EnImage. Only the first m_length slots of m_data are live.
 */
class c_EnStack38
{
	c_EnImage[] m_data;
	int m_length;
	c_EnStack38(){
		m_data=new c_EnImage[0];
		m_length=0;
	}
	public final c_EnStack38 m_EnStack_new(){
		return this;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_EnImage p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push249(c_EnImage t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnImage[])bb_std_lang.resize(m_data,m_length*2+10,c_EnImage.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

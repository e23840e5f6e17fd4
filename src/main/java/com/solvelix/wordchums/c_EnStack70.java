package com.solvelix.wordchums;

/**
 * Growable engine stack of c_CDNFile. Only the first m_length slots of m_data are live.
 */
class c_EnStack70
{
	c_CDNFile[] m_data;
	int m_length;
	c_EnStack70(){
		m_data=new c_CDNFile[0];
		m_length=0;
	}
	public final c_EnStack70 m_EnStack_new(){
		return this;
	}
	public final void p_Push680(c_CDNFile t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_CDNFile[])bb_std_lang.resize(m_data,m_length*2+10,c_CDNFile.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

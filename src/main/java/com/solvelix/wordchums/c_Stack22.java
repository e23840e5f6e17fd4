package com.solvelix.wordchums;

/**
 * Growable stack of c_AssetImageComplete. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack22
{
	c_AssetImageComplete[] m_data = new c_AssetImageComplete[0];
	int m_length = 0;
	public final c_Stack22 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_AssetImageComplete p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push252(c_AssetImageComplete t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_AssetImageComplete[])bb_std_lang.resize(m_data,m_length*2+10,c_AssetImageComplete.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_AssetImageComplete m_NIL;
}

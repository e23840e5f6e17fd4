package com.solvelix.wordchums;

/**
 * Growable stack of c_AssetDataComplete. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack91
{
	c_AssetDataComplete[] m_data = new c_AssetDataComplete[0];
	int m_length = 0;
	public final c_Stack91 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_AssetDataComplete p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	static c_AssetDataComplete m_NIL;
}

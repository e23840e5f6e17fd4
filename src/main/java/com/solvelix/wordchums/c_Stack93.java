package com.solvelix.wordchums;

/**
 * Growable stack of c_AssetFile2. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack93
{
	c_AssetFile2[] m_data = new c_AssetFile2[0];
	int m_length = 0;
	public final c_Stack93 m_Stack_new(){
		return this;
	}
	public final c_AssetFile2 p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_AssetFile2 p_Pop(){
		m_length-=1;
		c_AssetFile2 t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push629(c_AssetFile2 t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_AssetFile2[])bb_std_lang.resize(m_data,m_length*2+10,c_AssetFile2.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * t_index must be in 0..m_length-1; later elements shift down one place.
	 */
	public final void p_Remove(int t_index){
		while(t_index<m_length-1){
			m_data[t_index]=m_data[t_index+1];
			t_index+=1;
		}
		m_length-=1;
		m_data[m_length]=m_NIL;
	}
	static c_AssetFile2 m_NIL;
}

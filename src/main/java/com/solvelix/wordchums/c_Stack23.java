package com.solvelix.wordchums;

/**
 * Growable stack of c_IOnLoadImageComplete. Only the first m_length slots of m_data are live.
 */
class c_Stack23
{
	c_IOnLoadImageComplete[] m_data = new c_IOnLoadImageComplete[0];
	int m_length = 0;
	public final c_Stack23 m_Stack_new(){
		return this;
	}
	public final c_IOnLoadImageComplete p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push255(c_IOnLoadImageComplete t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_IOnLoadImageComplete[])bb_std_lang.resize(m_data,m_length*2+10,c_IOnLoadImageComplete.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

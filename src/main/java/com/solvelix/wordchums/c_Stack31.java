package com.solvelix.wordchums;

/**
 * Growable stack of c_LabelNodeFormatCommand. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack31
{
	c_LabelNodeFormatCommand[] m_data = new c_LabelNodeFormatCommand[0];
	int m_length = 0;
	public final c_Stack31 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_LabelNodeFormatCommand p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push309(c_LabelNodeFormatCommand t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_LabelNodeFormatCommand[])bb_std_lang.resize(m_data,m_length*2+10,c_LabelNodeFormatCommand.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	static c_LabelNodeFormatCommand m_NIL;
}

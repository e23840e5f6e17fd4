package com.solvelix.wordchums;

/**
 * Growable stack of c_ItemNode. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack28
{
	c_ItemNode[] m_data = new c_ItemNode[0];
	int m_length = 0;
	public final c_Stack28 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_ItemNode p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator4 p_ObjectEnumerator(){
		return (new c_Enumerator4()).m_Enumerator_new(this);
	}
	public final void p_Push303(c_ItemNode t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_ItemNode[])bb_std_lang.resize(m_data,m_length*2+10,c_ItemNode.class);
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
	/**
	 * Removes every element equal to t_value; the others keep their order.
	 */
	public final void p_RemoveEach6(c_ItemNode t_value){
		int t_j=0;
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(m_data[t_i]!=t_value){
				m_data[t_j]=m_data[t_i];
				t_j+=1;
			}
		}
		for(int t_i=t_j;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=t_j;
	}
	static c_ItemNode m_NIL;
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_Scene. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack14
{
	c_Scene[] m_data = new c_Scene[0];
	int m_length = 0;
	public final c_Stack14 m_Stack_new(){
		return this;
	}
	public final boolean p_Contains4(c_Scene t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(m_data[t_i]==t_value){
				return true;
			}
		}
		return false;
	}
	/**
	 * Index of the last element equal to t_value, or -1.
	 */
	public final int p_FindLast2(c_Scene t_value){
		for(int t_i=m_length-1;t_i>=0;t_i=t_i-1){
			if(m_data[t_i]==t_value){
				return t_i;
			}
		}
		return -1;
	}
	public final c_Scene p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator p_ObjectEnumerator(){
		return (new c_Enumerator()).m_Enumerator_new(this);
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_Scene p_Pop(){
		m_length-=1;
		c_Scene t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push120(c_Scene t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Scene[])bb_std_lang.resize(m_data,m_length*2+10,c_Scene.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * Removes every element equal to t_value; the others keep their order.
	 */
	public final void p_RemoveEach2(c_Scene t_value){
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
	static c_Scene m_NIL;
}

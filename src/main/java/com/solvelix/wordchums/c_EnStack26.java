package com.solvelix.wordchums;

/**
 * Growable engine stack of c_Scene. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack26
{
	c_Scene[] m_data;
	int m_length;
	static c_Scene m_NIL;
	static int m_forwards=1;
	c_EnStack26(){
		m_data=new c_Scene[0];
		m_length=0;
	}
	public final c_EnStack26 m_EnStack_new(){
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
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_Scene p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_EnStackEnumerator6 p_ObjectEnumerator(){
		c_EnStackEnumerator6 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator6.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator6.m_Create(this);
		}
		m_forwards=1;
		return t_;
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
}

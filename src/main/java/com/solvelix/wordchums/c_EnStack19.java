package com.solvelix.wordchums;

/**
 * Growable engine stack of c_BaseNode. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack19
{
	c_BaseNode[] m_data;
	int m_length;
	static c_BaseNode m_NIL;
	static int m_forwards;
	c_EnStack19(){
		m_data=new c_BaseNode[0];
		m_length=0;
	}
	public final c_EnStack19 m_EnStack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_EnStackEnumerator4 p_ObjectEnumerator(){
		c_EnStackEnumerator4 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator4.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator4.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
}

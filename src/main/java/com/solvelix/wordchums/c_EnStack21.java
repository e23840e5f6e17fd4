package com.solvelix.wordchums;

/**
 * Growable engine stack of c_LayoutGridLine. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack21
{
	c_LayoutGridLine[] m_data;
	int m_length;
	static c_LayoutGridLine m_NIL;
	static int m_forwards;
	c_EnStack21(){
		m_data=new c_LayoutGridLine[0];
		m_length=0;
	}
	public final c_EnStack21 m_EnStack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_EnStackEnumerator5 p_ObjectEnumerator(){
		c_EnStackEnumerator5 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator5.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator5.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
}

/*
 * Last-in, first-out stack of c_EnStackReverseEnumerator4 on a growable array; p_Pop returns
 * values in the reverse of their p_Push192 order.
 */
package com.solvelix.wordchums;

/**
 * Stack of c_EnStackReverseEnumerator4: the pool of free c_EnStackReverseEnumerator4 instances.
 */
class c_EnStack23
{
	c_EnStackReverseEnumerator4[] m_data;
	int m_length;
	static c_EnStackReverseEnumerator4 m_NIL;
	c_EnStack23(){
		m_data=new c_EnStackReverseEnumerator4[0];
		m_length=0;
	}
	public final c_EnStack23 m_EnStack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_EnStackReverseEnumerator4 p_Pop(){
		if(m_length>0){
			// Decrementing first makes m_length index the top entry, which is then read and
			// replaced with m_NIL.
			m_length-=1;
			c_EnStackReverseEnumerator4 t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push192(c_EnStackReverseEnumerator4 t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// A full array grows to m_length*2+10 slots, for example from 10 to 30.
			m_data=(c_EnStackReverseEnumerator4[])bb_std_lang.resize(m_data,m_length*2+10,c_EnStackReverseEnumerator4.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

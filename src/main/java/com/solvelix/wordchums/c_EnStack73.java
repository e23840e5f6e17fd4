/*
 * Last-in first-out store of c_EnStackReverseEnumerator12 objects; the last one pushed is the
 * first one popped.
 */
package com.solvelix.wordchums;

/**
 * Stack of c_EnStackReverseEnumerator12: the pool of free c_EnStackReverseEnumerator12 instances.
 */
class c_EnStack73
{
	c_EnStackReverseEnumerator12[] m_data;
	int m_length;
	static c_EnStackReverseEnumerator12 m_NIL;
	c_EnStack73(){
		m_data=new c_EnStackReverseEnumerator12[0];
		m_length=0;
	}
	public final c_EnStack73 m_EnStack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_EnStackReverseEnumerator12 p_Pop(){
		if(m_length>0){
			// m_length drops first, so it then indexes the top entry, at the old m_length-1.
			m_length-=1;
			c_EnStackReverseEnumerator12 t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push701(c_EnStackReverseEnumerator12 t_value){
		// When full, the array grows to m_length*2+10 slots: 0 becomes 10, and 10 becomes 30.
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnStackReverseEnumerator12[])bb_std_lang.resize(m_data,m_length*2+10,c_EnStackReverseEnumerator12.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

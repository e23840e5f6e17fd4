/*
 * Walks a c_Stack12 by index from slot 0 upward, yielding each float; p_HasNext rereads the
 * stack's length on every check.
 */
package com.solvelix.wordchums;

class c_Enumerator7 {
	c_Stack12 m_stack=null;
	int m_index=0;
	public final c_Enumerator7 m_Enumerator_new(c_Stack12 t_stack) {
		m_stack=t_stack;
		return this;
	}
	public final c_Enumerator7 m_Enumerator_new2() {
		return this;
	}
	public final boolean p_HasNext() {
		return m_index<m_stack.p_Length();
	}
	public final float p_NextObject() {
		float t_t=m_stack.m_data[m_index];
		m_index+=1;
		return t_t;
	}
}

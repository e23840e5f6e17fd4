/*
 * Walks a c_Stack68 by index from slot 0 upward, yielding each c_AnimaticPanel; p_HasNext rereads
 * the stack's length on every check.
 */
package com.solvelix.wordchums;

class c_Enumerator14 {
	c_Stack68 m_stack=null;
	int m_index=0;
	public final c_Enumerator14 m_Enumerator_new(c_Stack68 t_stack) {
		m_stack=t_stack;
		return this;
	}
	public final c_Enumerator14 m_Enumerator_new2() {
		return this;
	}
	public final boolean p_HasNext() {
		return m_index<m_stack.p_Length();
	}
	public final c_AnimaticPanel p_NextObject() {
		c_AnimaticPanel t_t=m_stack.m_data[m_index];
		m_index+=1;
		return t_t;
	}
}

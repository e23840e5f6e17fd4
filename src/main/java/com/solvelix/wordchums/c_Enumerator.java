package com.solvelix.wordchums;

/**
 * Walks the scene stack by index. The length is reread each p_HasNext, so later pushes are visited.
 */
class c_Enumerator {
	c_Stack14 m_stack=null;
	int m_index=0;
	public final c_Enumerator m_Enumerator_new(c_Stack14 t_stack) {
		m_stack=t_stack;
		return this;
	}
	public final boolean p_HasNext() {
		return m_index<m_stack.p_Length();
	}
	/**
	 * There is no bounds check here, so call this only after p_HasNext returns true.
	 */
	public final c_Scene p_NextObject() {
		c_Scene t_t=m_stack.m_data[m_index];
		m_index+=1;
		return t_t;
	}
}

/*
 * Iterates a c_EnStack19 from its first element and returns c_BaseNode items. m_Create draws from
 * the static m_pool, or builds a new instance when it is empty, and sets the start state.
 * p_Destroy releases the stack and returns the instance to the pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator4 extends c_EnEnumerator
{
	c_EnStack19 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push185(this);
		return 0;
	}




	c_EnStackEnumerator4()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator4 m_Create(c_EnStack19 t_stack)
	{
		c_EnStackEnumerator4 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Starts at 0 every time, since a reused instance keeps its previous position.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack22 m_pool;
	public static c_EnStackEnumerator4 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator4()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator4 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		return m_index < m_stack.p_Length();
	}
	public c_BaseNode p_NextObject()
	{
		// Hands out data[index] and then increments, so callers must check p_HasNext before each
		// call.
		return m_stack.m_data[((m_index++))];
	}
}

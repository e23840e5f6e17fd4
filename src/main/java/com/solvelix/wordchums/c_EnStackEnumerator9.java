/*
 * Enumerates a c_EnStack34 forward, returning c_Timer items. m_GetEnum supplies an instance from
 * the static m_pool or a new one, and m_Create binds it to the stack. p_Destroy breaks the link to
 * the stack and returns the instance to the pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator9 extends c_EnEnumerator
{
	c_EnStack34 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push542(this);
		return 0;
	}




	c_EnStackEnumerator9()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator9 m_Create(c_EnStack34 t_stack)
	{
		c_EnStackEnumerator9 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Zeroed on each creation so that a reused instance starts from the first element.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack52 m_pool;
	public static c_EnStackEnumerator9 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator9()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator9 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		return m_index < m_stack.p_Length();
	}
	public c_Timer p_NextObject()
	{
		// Post-increment means a stack of length 3 yields indexes 0, 1 and 2 in turn.
		return m_stack.m_data[((m_index++))];
	}
}

/*
 * Enumerates a c_EnStack26 forward, yielding c_Scene items. m_Create reuses an instance from the
 * static m_pool when one is available and otherwise constructs one. p_Destroy detaches the stack
 * and pushes the instance back onto m_pool for later reuse.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator6 extends c_EnEnumerator
{
	c_EnStack26 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push216(this);
		return 0;
	}




	c_EnStackEnumerator6()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator6 m_Create(c_EnStack26 t_stack)
	{
		c_EnStackEnumerator6 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The index must start at 0 because pooled instances carry over their last index.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack27 m_pool;
	public static c_EnStackEnumerator6 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator6()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator6 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		return m_index < m_stack.p_Length();
	}
	public c_Scene p_NextObject()
	{
		// The element is read before the index is incremented, so the first call returns data[0].
		return m_stack.m_data[((m_index++))];
	}
}

/*
 * Yields c_Panel items from a c_EnStack13 in order from index 0. Instances are recycled through
 * the static m_pool: m_Create reuses one from the pool or builds a new one, and p_Destroy clears
 * the stack and returns the instance to the pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator2 extends c_EnEnumerator
{
	c_EnStack13 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push130(this);
		return 0;
	}




	c_EnStackEnumerator2()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator2 m_Create(c_EnStack13 t_stack)
	{
		c_EnStackEnumerator2 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// A recycled instance keeps its old index, so it must be set back to 0 before each new
		// pass.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack14 m_pool;
	public static c_EnStackEnumerator2 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator2()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator2 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		// The length is read on every call, so the bound follows the stack's current p_Length().
		return m_index < m_stack.p_Length();
	}
	public c_Panel p_NextObject()
	{
		return m_stack.m_data[((m_index++))];
	}
}

/*
 * Gives c_LayoutGridLine items from a c_EnStack21 in ascending index order. Instances are pooled
 * in the static m_pool: m_GetEnum pops one or constructs a new one, m_Create binds the stack, and
 * p_Destroy clears the stack and pushes the instance back.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator5 extends c_EnEnumerator
{
	c_EnStack21 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push199(this);
		return 0;
	}




	c_EnStackEnumerator5()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator5 m_Create(c_EnStack21 t_stack)
	{
		c_EnStackEnumerator5 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The index is reset so that a reused instance starts from the first element.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack24 m_pool;
	public static c_EnStackEnumerator5 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator5()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator5 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		// Stops once the index reaches p_Length(); for example, a stack of length 0 yields
		// nothing.
		return m_index < m_stack.p_Length();
	}
	public c_LayoutGridLine p_NextObject()
	{
		return m_stack.m_data[((m_index++))];
	}
}

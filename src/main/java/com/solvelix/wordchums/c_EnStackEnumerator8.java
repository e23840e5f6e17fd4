/*
 * Yields String items from a c_EnStack44 in forward order. Each enumerator is recycled: m_Create
 * pops one from the static m_pool or builds one, then sets the stack and the index. p_Destroy
 * nulls the stack and pushes the instance back onto the pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator8 extends c_EnEnumerator
{
	c_EnStack44 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push421(this);
		return 0;
	}




	c_EnStackEnumerator8()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator8 m_Create(c_EnStack44 t_stack)
	{
		c_EnStackEnumerator8 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// A pooled instance keeps its old position, so the index is zeroed here.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack45 m_pool;
	public static c_EnStackEnumerator8 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator8()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator8 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		// Each check uses the stack's current p_Length(), not a length captured when the pass
		// began.
		return m_index < m_stack.p_Length();
	}
	public String p_NextObject()
	{
		return m_stack.m_data[((m_index++))];
	}
}

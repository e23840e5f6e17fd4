/*
 * Iterates a c_EnStack16 forward and returns c_NodeAction items. Each enumerator comes from
 * m_GetEnum, which pops the static m_pool or constructs a fresh instance. After a pass, p_Destroy
 * nulls the stack reference and pushes the instance back to m_pool for the next m_Create.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator3 extends c_EnEnumerator
{
	c_EnStack16 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push150(this);
		return 0;
	}




	c_EnStackEnumerator3()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator3 m_Create(c_EnStack16 t_stack)
	{
		c_EnStackEnumerator3 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The index is reset because pooled instances keep whatever index they last reached.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack17 m_pool;
	public static c_EnStackEnumerator3 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator3()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator3 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		return m_index < m_stack.p_Length();
	}
	public c_NodeAction p_NextObject()
	{
		// Post-increment yields the current slot and then moves on; nothing here checks the bound.
		return m_stack.m_data[((m_index++))];
	}
}

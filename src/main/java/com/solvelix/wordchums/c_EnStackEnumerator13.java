/*
 * Walks a c_EnStack74 from index 0 upward and yields c_CDNDownloadGroup items. m_Create takes an
 * instance from the static m_pool, or builds one if the pool is empty, and then binds it.
 * p_Destroy drops the stack reference and pushes the instance back onto that pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator13 extends c_EnEnumerator
{
	c_EnStack74 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push708(this);
		return 0;
	}




	c_EnStackEnumerator13()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator13 m_Create(c_EnStack74 t_stack)
	{
		c_EnStackEnumerator13 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The index is reset here because a pooled instance keeps the index it had when it was
		// destroyed.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack75 m_pool;
	public static c_EnStackEnumerator13 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator13()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator13 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		return m_index < m_stack.p_Length();
	}
	public c_CDNDownloadGroup p_NextObject()
	{
		// Returns the element and then advances, so for a length of 2 it hands out index 0 and
		// then index 1; call p_HasNext first.
		return m_stack.m_data[((m_index++))];
	}
}

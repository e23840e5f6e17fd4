/*
 * Enumerates a c_EnStack31 from index 0, yielding c_CDNAssetManager items. Instances come from the
 * static m_pool through m_GetEnum, or are newly built when the pool is empty. p_Destroy clears the
 * stack reference and returns the enumerator to the pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator7 extends c_EnEnumerator
{
	c_EnStack31 m_stack;
	int m_index;

	@Override
	public int p_Destroy()
	{
		m_stack = null;
		m_pool.p_Push258(this);
		return 0;
	}




	c_EnStackEnumerator7()
	{
		m_stack = null;
		m_index = 0;
	}
	public static c_EnStackEnumerator7 m_Create(c_EnStack31 t_stack)
	{
		c_EnStackEnumerator7 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Reset on every m_Create because a recycled instance still holds the index it ended with.
		t_e.m_index = 0;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack32 m_pool;
	public static c_EnStackEnumerator7 m_GetEnum()
	{
		if (m_pool.p_IsEmpty())
			return (new c_EnStackEnumerator7()).m_EnStackEnumerator_new();
		return m_pool.p_Pop();
	}
	public final c_EnStackEnumerator7 m_EnStackEnumerator_new()
	{
		super.m_EnEnumerator_new();
		return this;
	}
	public boolean p_HasNext()
	{
		return m_index < m_stack.p_Length();
	}
	public c_CDNAssetManager p_NextObject()
	{
		// Returns data[index] and then advances; call p_HasNext first, because no bound check
		// happens here.
		return m_stack.m_data[((m_index++))];
	}
}

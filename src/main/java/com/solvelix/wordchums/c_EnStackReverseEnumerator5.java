/*
 * Enumerates a c_EnStack21 from its last element down, returning c_LayoutGridLine items. m_GetEnum
 * supplies an instance from the static m_reversePool or a fresh one, and m_Create sets the index
 * to the stack's length. p_Destroy clears the stack and returns the instance to that pool.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator5 extends c_EnStackEnumerator5
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push206(this);
		return 0;
	}




	c_EnStackReverseEnumerator5()
	{
	}
	public static c_EnStackReverseEnumerator5 m_Create(c_EnStack21 t_stack)
	{
		c_EnStackReverseEnumerator5 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Beginning at m_length makes the first read fall on data[m_length - 1] after the
		// decrement.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack25 m_reversePool;
	public static c_EnStackReverseEnumerator5 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator5()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator5 m_EnStackReverseEnumerator_new()
	{
		super.m_EnStackEnumerator_new();
		return this;
	}
	@Override
	public final boolean p_HasNext()
	{
		return m_index > 0;
	}
	@Override
	public final c_LayoutGridLine p_NextObject()
	{
		// Pre-decrement yields indexes from m_length - 1 down to 0, for example 1 and then 0 for a
		// length of 2.
		return m_stack.m_data[((--m_index))];
	}
}

/*
 * Iterates a c_EnStack16 backwards, yielding c_NodeAction items. m_Create takes an instance from
 * the static m_reversePool or constructs one, then sets the stack and the starting index.
 * p_Destroy nulls the stack and returns the instance to m_reversePool, which is separate from the
 * forward m_pool.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator3 extends c_EnStackEnumerator3
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push157(this);
		return 0;
	}




	c_EnStackReverseEnumerator3()
	{
	}
	public static c_EnStackReverseEnumerator3 m_Create(c_EnStack16 t_stack)
	{
		c_EnStackReverseEnumerator3 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The count-down starts at m_length, so a stack of length 4 is read at indexes 3, 2, 1 and
		// 0.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack18 m_reversePool;
	public static c_EnStackReverseEnumerator3 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator3()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator3 m_EnStackReverseEnumerator_new()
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
	public final c_NodeAction p_NextObject()
	{
		// The index is decremented before the read, so it always points at the slot that was just
		// returned.
		return m_stack.m_data[((--m_index))];
	}
}

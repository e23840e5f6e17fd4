/*
 * Walks a c_EnStack8 from its last element down to index 0, yielding c_EnAppModule items. It
 * reuses the fields it inherits but keeps its own static m_reversePool. p_Destroy returns
 * instances to that pool, so reverse and forward instances stay in separate pools.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator extends c_EnStackEnumerator
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push88(this);
		return 0;
	}




	c_EnStackReverseEnumerator()
	{
	}
	public static c_EnStackReverseEnumerator m_Create(c_EnStack8 t_stack)
	{
		c_EnStackReverseEnumerator t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The index starts at m_length; with a length of 3, the calls yield indexes 2, 1 and 0.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack11 m_reversePool;
	public static c_EnStackReverseEnumerator m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator m_EnStackReverseEnumerator_new()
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
	public final c_EnAppModule p_NextObject()
	{
		// Pre-decrement moves the index to the last unread slot before the element is read.
		return m_stack.m_data[((--m_index))];
	}
}

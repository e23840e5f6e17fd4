/*
 * Gives c_BaseNode items from a c_EnStack19 in descending index order. Instances are recycled
 * through the static m_reversePool: m_GetEnum pops one or builds it, and m_Create binds the stack
 * and sets the index to m_length. p_Destroy releases the stack and pools the instance again.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator4 extends c_EnStackEnumerator4
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push192(this);
		return 0;
	}




	c_EnStackReverseEnumerator4()
	{
	}
	public static c_EnStackReverseEnumerator4 m_Create(c_EnStack19 t_stack)
	{
		c_EnStackReverseEnumerator4 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Reset on each creation so that a reused instance starts from the top of the new stack.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack23 m_reversePool;
	public static c_EnStackReverseEnumerator4 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator4()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator4 m_EnStackReverseEnumerator_new()
	{
		super.m_EnStackEnumerator_new();
		return this;
	}
	@Override
	public final boolean p_HasNext()
	{
		// The test is true while any unread slot remains below the index; at 0 iteration is done.
		return m_index > 0;
	}
	@Override
	public final c_BaseNode p_NextObject()
	{
		return m_stack.m_data[((--m_index))];
	}
}

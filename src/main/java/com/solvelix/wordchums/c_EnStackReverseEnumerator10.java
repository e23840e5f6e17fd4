/*
 * Iterates a c_EnStack12 backwards and returns int values. m_Create takes an instance from the
 * static m_reversePool or builds one, and starts the index at the stack's m_length. p_Destroy
 * clears the stack and pushes the instance back onto m_reversePool rather than onto the forward
 * pool.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator10 extends c_EnStackEnumerator10
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push580(this);
		return 0;
	}




	c_EnStackReverseEnumerator10()
	{
	}
	public static c_EnStackReverseEnumerator10 m_Create(c_EnStack12 t_stack)
	{
		c_EnStackReverseEnumerator10 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// The index starts one past the last element and is decremented before each read.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack57 m_reversePool;
	public static c_EnStackReverseEnumerator10 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator10()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator10 m_EnStackReverseEnumerator_new()
	{
		super.m_EnStackEnumerator_new();
		return this;
	}
	@Override
	public final boolean p_HasNext()
	{
		// Iteration ends at 0, so an empty stack with m_length 0 yields nothing.
		return m_index > 0;
	}
	@Override
	public final int p_NextObject()
	{
		return m_stack.m_data[((--m_index))];
	}
}

/*
 * Walks a c_EnStack34 of c_Timer from its top element down to its bottom. m_Create reuses an
 * instance from the static m_reversePool, or builds one when the pool is empty, and p_Destroy
 * clears m_stack and returns the instance to that pool.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator9 extends c_EnStackEnumerator9
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		// Reverse instances go to their own pool, apart from the forward ones.
		m_reversePool.p_Push549(this);
		return 0;
	}




	c_EnStackReverseEnumerator9()
	{
	}
	public static c_EnStackReverseEnumerator9 m_Create(c_EnStack34 t_stack)
	{
		c_EnStackReverseEnumerator9 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Starts past the top; with pre-decrement, length 3 yields 2, 1, 0.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack53 m_reversePool;
	public static c_EnStackReverseEnumerator9 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator9()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator9 m_EnStackReverseEnumerator_new()
	{
		super.m_EnStackEnumerator_new();
		return this;
	}
	@Override
	public final boolean p_HasNext()
	{
		return m_index > 0;
	}
	/**
	 * Reads m_data directly, so each value comes from the slot just below the previous one.
	 */
	@Override
	public final c_Timer p_NextObject()
	{
		return m_stack.m_data[((--m_index))];
	}
}

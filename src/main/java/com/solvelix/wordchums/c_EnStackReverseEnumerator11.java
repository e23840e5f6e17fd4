/*
 * Traverses a c_EnStack from the top down and yields c_EnJsonValue items. Instances are recycled
 * through their own static m_reversePool. m_Create sets the index to m_length, p_NextObject
 * decrements it before each read, and p_Destroy releases the stack and pools the instance again.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator11 extends c_EnStackEnumerator11
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push673(this);
		return 0;
	}




	c_EnStackReverseEnumerator11()
	{
	}
	public static c_EnStackReverseEnumerator11 m_Create(c_EnStack t_stack)
	{
		c_EnStackReverseEnumerator11 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Starting at m_length means the first call to p_NextObject reads data[m_length - 1].
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack69 m_reversePool;
	public static c_EnStackReverseEnumerator11 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator11()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator11 m_EnStackReverseEnumerator_new()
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
	public final c_EnJsonValue p_NextObject()
	{
		// Decrement happens first; for example, an index of 2 reads data[1] and leaves the index
		// at 1.
		return m_stack.m_data[((--m_index))];
	}
}

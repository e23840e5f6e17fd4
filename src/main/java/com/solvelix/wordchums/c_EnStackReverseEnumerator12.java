/*
 * Walks a c_EnStack71 in reverse and yields c_IOnCDNDownloadComplete items. m_GetEnum pops the
 * static m_reversePool or builds an instance, and m_Create starts the index at the stack's length.
 * p_Destroy detaches the stack and returns the instance to m_reversePool for the next pass.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator12 extends c_EnStackEnumerator12
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push701(this);
		return 0;
	}




	@Override
	public final boolean p_HasNext()
	{
		// The test is against 0 rather than a length, because the index counts down.
		return m_index > 0;
	}
	c_EnStackReverseEnumerator12()
	{
	}
	public static c_EnStackReverseEnumerator12 m_Create(c_EnStack71 t_stack)
	{
		c_EnStackReverseEnumerator12 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Set on every creation, so a pooled instance does not keep the index it stopped at.
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack73 m_reversePool;
	public static c_EnStackReverseEnumerator12 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator12()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator12 m_EnStackReverseEnumerator_new()
	{
		super.m_EnStackEnumerator_new();
		return this;
	}
	@Override
	public final c_IOnCDNDownloadComplete p_NextObject()
	{
		// Pre-decrement reads the slot just below the current index and stores the new value.
		return m_stack.m_data[((--m_index))];
	}
}

/*
 * Enumerates a c_EnStack74 from its last element down and yields c_CDNDownloadGroup items. It
 * overrides the forward enumerator's methods and pools its instances in a separate static
 * m_reversePool. m_Create seeds the index from m_length, and p_Destroy clears the stack and pushes
 * the instance back.
 */
package com.solvelix.wordchums;

class c_EnStackReverseEnumerator13 extends c_EnStackEnumerator13
{
	@Override
	public final int p_Destroy()
	{
		m_stack = null;
		m_reversePool.p_Push715(this);
		return 0;
	}




	c_EnStackReverseEnumerator13()
	{
	}
	public static c_EnStackReverseEnumerator13 m_Create(c_EnStack74 t_stack)
	{
		c_EnStackReverseEnumerator13 t_e = m_GetEnum();
		t_e.m_stack = t_stack;
		// Seeded with m_length; a length of 2 yields data[1] and then data[0].
		t_e.m_index = t_stack.m_length;
		t_e.p_Active();
		return t_e;
	}
	static c_EnStack76 m_reversePool;
	public static c_EnStackReverseEnumerator13 m_GetEnum()
	{
		if (m_reversePool.p_IsEmpty())
			return (new c_EnStackReverseEnumerator13()).m_EnStackReverseEnumerator_new();
		return m_reversePool.p_Pop();
	}
	public final c_EnStackReverseEnumerator13 m_EnStackReverseEnumerator_new()
	{
		super.m_EnStackEnumerator_new();
		return this;
	}
	@Override
	public final boolean p_HasNext()
	{
		// Stops at 0, so an empty stack yields nothing and index 0 is still read last.
		return m_index > 0;
	}
	@Override
	public final c_CDNDownloadGroup p_NextObject()
	{
		return m_stack.m_data[((--m_index))];
	}
}

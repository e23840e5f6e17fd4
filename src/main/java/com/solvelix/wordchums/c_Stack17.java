package com.solvelix.wordchums;

/**
 * Growable stack of c_BaseNode. Only the first m_length slots of m_data are live.
 */
class c_Stack17
{
	c_BaseNode[] m_data = new c_BaseNode[0];
	int m_length = 0;
	public final int p_Length(){
		return m_length;
	}
}

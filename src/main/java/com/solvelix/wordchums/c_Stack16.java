package com.solvelix.wordchums;

/**
 * Growable stack of c_NodeAction. Only the first m_length slots of m_data are live.
 */
class c_Stack16
{
	c_NodeAction[] m_data = new c_NodeAction[0];
	int m_length = 0;
	public final int p_Length(){
		return m_length;
	}
}

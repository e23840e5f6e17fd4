package com.solvelix.wordchums;

/**
 * Growable stack of c_Emitter. Only the first m_length slots of m_data are live.
 */
class c_Stack44
{
	c_Emitter[] m_data = new c_Emitter[0];
	int m_length = 0;
	public final int p_Length(){
		return m_length;
	}
}

package com.solvelix.wordchums;

/**
 * Growable stack of Object. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack63
{
	Object[] m_data = new Object[0];
	int m_length = 0;
	public final c_Stack63 m_Stack_new(){
		return this;
	}
	static Object m_NIL;
}

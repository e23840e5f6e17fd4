package com.solvelix.wordchums;

/**
 * Growable stack of c_NodeAction. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack16
{
	c_NodeAction[] m_data = new c_NodeAction[0];
	int m_length = 0;
	public final c_Stack16 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator2 p_ObjectEnumerator(){
		return (new c_Enumerator2()).m_Enumerator_new(this);
	}
	static c_NodeAction m_NIL;
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_BaseNode. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack17
{
	c_BaseNode[] m_data = new c_BaseNode[0];
	int m_length = 0;
	public final c_Stack17 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator3 p_ObjectEnumerator(){
		return (new c_Enumerator3()).m_Enumerator_new(this);
	}
	static c_BaseNode m_NIL;
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_Emitter. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack44
{
	c_Emitter[] m_data = new c_Emitter[0];
	int m_length = 0;
	public final c_Stack44 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator9 p_ObjectEnumerator(){
		return (new c_Enumerator9()).m_Enumerator_new(this);
	}
	static c_Emitter m_NIL;
}

package com.solvelix.wordchums;

/**
 * Growable stack of c_AnimaticAction. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack69
{
	c_AnimaticAction[] m_data = new c_AnimaticAction[0];
	int m_length = 0;
	public final c_Stack69 m_Stack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator16 p_ObjectEnumerator(){
		return (new c_Enumerator16()).m_Enumerator_new(this);
	}
	static c_AnimaticAction m_NIL;
}

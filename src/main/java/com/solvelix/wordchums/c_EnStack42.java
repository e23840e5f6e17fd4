package com.solvelix.wordchums;

/**
 * Growable engine stack of c_EnList2. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack42
{
	c_EnList2[] m_data;
	int m_length;
	static c_EnList2 m_NIL;
	c_EnStack42(){
		m_data=new c_EnList2[0];
		m_length=0;
	}
	public final c_EnStack42 m_EnStack_new(){
		return this;
	}
}

package com.solvelix.wordchums;

/**
 * Growable engine stack of c_EnList. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack20
{
	c_EnList[] m_data;
	int m_length;
	static c_EnList m_NIL;
	c_EnStack20(){
		m_data=new c_EnList[0];
		m_length=0;
	}
	public final c_EnStack20 m_EnStack_new(){
		return this;
	}
}

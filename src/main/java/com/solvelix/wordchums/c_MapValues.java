package com.solvelix.wordchums;

/**
 * Value view of a c_Map13; enumerates the values in key order.
 */
class c_MapValues{
	c_Map13 m_map=null;
	public final c_MapValues m_MapValues_new(c_Map13 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator p_ObjectEnumerator(){
		return (new c_ValueEnumerator()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}

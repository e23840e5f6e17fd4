package com.solvelix.wordchums;

/**
 * Value view of a c_Map30; enumerates the values in key order.
 */
class c_MapValues2{
	c_Map30 m_map=null;
	public final c_MapValues2 m_MapValues_new(c_Map30 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator2 p_ObjectEnumerator(){
		return (new c_ValueEnumerator2()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}

package com.solvelix.wordchums;

/**
 * Value view of a c_Map34; enumerates the values in key order.
 */
class c_MapValues4{
	c_Map34 m_map=null;
	public final c_MapValues4 m_MapValues_new(c_Map34 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator4 p_ObjectEnumerator(){
		return (new c_ValueEnumerator4()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}

package com.solvelix.wordchums;

/**
 * Value view of a c_Map3; enumerates the values in key order.
 */
class c_MapValues3{
	c_Map3 m_map=null;
	public final c_MapValues3 m_MapValues_new(c_Map3 t_map){
		m_map=t_map;
		return this;
	}
	public final c_ValueEnumerator3 p_ObjectEnumerator(){
		return (new c_ValueEnumerator3()).m_ValueEnumerator_new(m_map.p_FirstNode());
	}
}

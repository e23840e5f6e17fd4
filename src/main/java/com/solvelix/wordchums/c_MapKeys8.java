package com.solvelix.wordchums;

/**
 * Key view of a c_Map4; enumerates the keys in map order.
 */
class c_MapKeys8{
	c_Map4 m_map=null;
	public final c_MapKeys8 m_MapKeys_new(c_Map4 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator8 p_ObjectEnumerator(){
		return (new c_KeyEnumerator8()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

package com.solvelix.wordchums;

/**
 * Key view of a c_Map20; enumerates the keys in map order.
 */
class c_MapKeys11{
	c_Map20 m_map=null;
	public final c_MapKeys11 m_MapKeys_new(c_Map20 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator11 p_ObjectEnumerator(){
		return (new c_KeyEnumerator11()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

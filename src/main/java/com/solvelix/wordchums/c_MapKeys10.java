package com.solvelix.wordchums;

/**
 * Key view of a c_Map2; enumerates the keys in map order.
 */
class c_MapKeys10{
	c_Map2 m_map=null;
	public final c_MapKeys10 m_MapKeys_new(c_Map2 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator10 p_ObjectEnumerator(){
		return (new c_KeyEnumerator10()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

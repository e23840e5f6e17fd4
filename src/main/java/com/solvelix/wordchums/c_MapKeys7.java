package com.solvelix.wordchums;

/**
 * Key view of a c_Map13; enumerates the keys in map order.
 */
class c_MapKeys7{
	c_Map13 m_map=null;
	public final c_MapKeys7 m_MapKeys_new(c_Map13 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator7 p_ObjectEnumerator(){
		return (new c_KeyEnumerator7()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

package com.solvelix.wordchums;

/**
 * Key view of a c_Map5; enumerates the keys in map order.
 */
class c_MapKeys{
	c_Map5 m_map=null;
	public final c_MapKeys m_MapKeys_new(c_Map5 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator p_ObjectEnumerator(){
		return (new c_KeyEnumerator()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

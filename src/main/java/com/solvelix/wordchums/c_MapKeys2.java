package com.solvelix.wordchums;

/**
 * Key view of a c_Map; enumerates the keys in map order.
 */
class c_MapKeys2{
	c_Map m_map=null;
	public final c_MapKeys2 m_MapKeys_new(c_Map t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator2 p_ObjectEnumerator(){
		return (new c_KeyEnumerator2()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

package com.solvelix.wordchums;

/**
 * Key view of a c_Map45; enumerates the keys in map order.
 */
class c_MapKeys12{
	c_Map45 m_map=null;
	public final c_MapKeys12 m_MapKeys_new(c_Map45 t_map){
		m_map=t_map;
		return this;
	}
	public final c_KeyEnumerator12 p_ObjectEnumerator(){
		return (new c_KeyEnumerator12()).m_KeyEnumerator_new(m_map.p_FirstNode());
	}
}

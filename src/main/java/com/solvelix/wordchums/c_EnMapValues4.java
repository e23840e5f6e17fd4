package com.solvelix.wordchums;

/**
 * Value view of a c_EnMap4. No pool stack exists for this view, so m_Create makes a new one.
 */
class c_EnMapValues4 extends c_EnEnumerator{
	c_EnMap4 m_map=null;
	public final c_EnMapValues4 m_EnMapValues_new(){
		super.m_EnEnumerator_new();
		return this;
	}
	public static c_EnMapValues4 m_Create(c_EnMap4 t_map){
		c_EnMapValues4 t_v=(new c_EnMapValues4()).m_EnMapValues_new();
		t_v.m_map=t_map;
		return t_v;
	}
	public final c_EnValueEnumerator4 p_ObjectEnumerator(){
		return c_EnValueEnumerator4.m_Create(m_map.p_FirstNode());
	}
}

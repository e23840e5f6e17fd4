package com.solvelix.wordchums;

/**
 * Enumerator over the values of a c_EnMap4 in key order. No pool stack exists for it, so
 * m_Create makes a new one.
 */
class c_EnValueEnumerator4 extends c_EnEnumerator{
	c_EnMapNode4 m_node=null;
	public final c_EnValueEnumerator4 m_EnValueEnumerator_new(){
		super.m_EnEnumerator_new();
		return this;
	}
	public static c_EnValueEnumerator4 m_Create(c_EnMapNode4 t_node){
		c_EnValueEnumerator4 t_e=(new c_EnValueEnumerator4()).m_EnValueEnumerator_new();
		t_e.m_node=t_node;
		return t_e;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_Timer p_NextObject(){
		c_EnMapNode4 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t.m_value;
	}
}

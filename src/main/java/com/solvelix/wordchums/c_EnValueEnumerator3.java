package com.solvelix.wordchums;

/**
 * Pooled enumerator over the values of a c_EnMap15 in key order. p_Destroy hands it back to
 * m_pool for m_Create to reuse.
 */
class c_EnValueEnumerator3 extends c_EnEnumerator{
	static c_EnStack51 m_pool;
	c_EnMapNode15 m_node=null;
	public final c_EnValueEnumerator3 m_EnValueEnumerator_new(){
		super.m_EnEnumerator_new();
		return this;
	}
	public static c_EnValueEnumerator3 m_Create(c_EnMapNode15 t_node){
		c_EnValueEnumerator3 t_e=null;
		if(m_pool.p_IsEmpty()){
			t_e=(new c_EnValueEnumerator3()).m_EnValueEnumerator_new();
		}else{
			t_e=m_pool.p_Pop();
		}
		t_e.m_node=t_node;
		t_e.p_Active();
		return t_e;
	}
	@Override
	public final int p_Destroy(){
		m_node=null;
		m_pool.p_Push490(this);
		return 0;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_SpineNodeAttachmentV2 p_NextObject(){
		c_EnMapNode15 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t.m_value;
	}
}

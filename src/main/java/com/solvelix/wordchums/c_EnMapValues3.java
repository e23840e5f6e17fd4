package com.solvelix.wordchums;

/**
 * Pooled value view of a c_EnMap15. m_Create takes one from m_pool and marks it active, so the
 * enumerator recycling hands it back through p_Destroy.
 */
class c_EnMapValues3 extends c_EnEnumerator{
	static c_EnStack50 m_pool;
	c_EnMap15 m_map=null;
	public final c_EnMapValues3 m_EnMapValues_new(){
		super.m_EnEnumerator_new();
		return this;
	}
	public static c_EnMapValues3 m_Create(c_EnMap15 t_map){
		c_EnMapValues3 t_v=null;
		if(m_pool.p_IsEmpty()){
			t_v=(new c_EnMapValues3()).m_EnMapValues_new();
		}else{
			t_v=m_pool.p_Pop();
		}
		t_v.m_map=t_map;
		t_v.p_Active();
		return t_v;
	}
	@Override
	public final int p_Destroy(){
		m_map=null;
		m_pool.p_Push483(this);
		return 0;
	}
	public final c_EnValueEnumerator3 p_ObjectEnumerator(){
		return c_EnValueEnumerator3.m_Create(m_map.p_FirstNode());
	}
}

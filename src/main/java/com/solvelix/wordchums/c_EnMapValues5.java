package com.solvelix.wordchums;

/**
 * Pooled value view of a c_EnMap8. m_Create takes one from m_pool and marks it active, so the
 * enumerator recycling hands it back through p_Destroy.
 */
class c_EnMapValues5 extends c_EnEnumerator{
	static c_EnStack77 m_pool;
	c_EnMap8 m_map=null;
	public final c_EnMapValues5 m_EnMapValues_new(){
		super.m_EnEnumerator_new();
		return this;
	}
	public static c_EnMapValues5 m_Create(c_EnMap8 t_map){
		c_EnMapValues5 t_v=null;
		if(m_pool.p_IsEmpty()){
			t_v=(new c_EnMapValues5()).m_EnMapValues_new();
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
		m_pool.p_Push722(this);
		return 0;
	}
	public final c_EnValueEnumerator5 p_ObjectEnumerator(){
		return c_EnValueEnumerator5.m_Create(m_map.p_FirstNode());
	}
}

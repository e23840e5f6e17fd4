package com.solvelix.wordchums;

/**
 * Link of an engine list of particles (c_EnList2).
 */
class c_EnNode2{
	c_EnNode2 m_nextNode=null;
	c_EnNode2 m_prevNode=null;
	c_Particle m_data=null;
	public final c_EnNode2 m_EnNode_new2(c_EnNode2 t_prev,c_EnNode2 t_next,c_Particle t_data){
		m_data=t_data;
		m_prevNode=t_prev;
		m_nextNode=t_next;
		t_prev.m_nextNode=this;
		t_next.m_prevNode=this;
		return this;
	}
	public final c_EnNode2 m_EnNode_new3(){
		return this;
	}
	/**
	 * Makes a node holding t_data, linked between t_prev and t_next.
	 */
	public static c_EnNode2 m_Create2(c_EnNode2 t_prev,c_EnNode2 t_next,c_Particle t_data){
		return (new c_EnNode2()).m_EnNode_new2(t_prev,t_next,t_data);
	}
}

package com.solvelix.wordchums;

/**
 * Link of the loose sound pool (c_EnList3). A node made with m_EnNode_new is detached until the
 * pool links it in.
 */
class c_EnNode3{
	c_EnNode3 m_nextNode=null;
	c_EnNode3 m_prevNode=null;
	c_SoundData m_data=null;
	boolean m_detached=true;
	public final c_EnNode3 m_EnNode_new(c_SoundData t_data){
		m_data=t_data;
		return this;
	}
	public final c_EnNode3 m_EnNode_new3(){
		return this;
	}
	public final boolean p_Detached(){
		return m_detached;
	}
	/**
	 * Unlinks the node from its list; a detached node is left as it is.
	 */
	public final int p_Remove3(){
		if(m_detached){
			return 0;
		}
		m_nextNode.m_prevNode=m_prevNode;
		m_prevNode.m_nextNode=m_nextNode;
		m_detached=true;
		return 0;
	}
	/**
	 * Unlinks the node and links it again between t_prev and t_next.
	 */
	public final int p_Move2(c_EnNode3 t_prev,c_EnNode3 t_next){
		p_Remove3();
		m_prevNode=t_prev;
		m_nextNode=t_next;
		t_prev.m_nextNode=this;
		t_next.m_prevNode=this;
		m_detached=false;
		return 0;
	}
}

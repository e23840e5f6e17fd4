package com.solvelix.wordchums;

/**
 * Link of an engine list of render nodes. A node made with m_EnNode_new is detached until it is
 * moved into a list; removing it keeps its own links, so a walk standing on it can still go on.
 * The list head answers null to p_GetNode, which ends p_NextNode/p_PrevNode at the list's ends.
 */
class c_EnNode{
	c_EnNode m_nextNode=null;
	c_EnNode m_prevNode=null;
	c_RenderNode m_data=null;
	boolean m_detached=true;
	public final c_EnNode m_EnNode_new(c_RenderNode t_data){
		m_data=t_data;
		return this;
	}
	public final c_EnNode m_EnNode_new2(c_EnNode t_prev,c_EnNode t_next,c_RenderNode t_data){
		m_data=t_data;
		p_Move2(t_prev,t_next);
		return this;
	}
	public final c_EnNode m_EnNode_new3(){
		return this;
	}
	/**
	 * Makes a node holding t_data, linked between t_prev and t_next.
	 */
	public static c_EnNode m_Create2(c_EnNode t_prev,c_EnNode t_next,c_RenderNode t_data){
		return (new c_EnNode()).m_EnNode_new2(t_prev,t_next,t_data);
	}
	public c_EnNode p_GetNode(){
		return this;
	}
	public final c_EnNode p_NextNode(){
		return m_nextNode.p_GetNode();
	}
	public final c_EnNode p_PrevNode(){
		return m_prevNode.p_GetNode();
	}
	public final c_RenderNode p_Value(){
		return m_data;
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
	 * Unlinks the node and links it again between t_prev and t_next. A null t_next means right
	 * after t_prev, a null t_prev right before t_next.
	 */
	public final int p_Move2(c_EnNode t_prev,c_EnNode t_next){
		p_Remove3();
		if(t_next==null){
			t_next=t_prev.m_nextNode;
		}
		if(t_prev==null){
			t_prev=t_next.m_prevNode;
		}
		m_prevNode=t_prev;
		m_nextNode=t_next;
		t_prev.m_nextNode=this;
		t_next.m_prevNode=this;
		m_detached=false;
		return 0;
	}
}

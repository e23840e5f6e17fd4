package com.solvelix.wordchums;

/**
 * Ring of scenes around a sentinel head, kept in z order by c_Scene itself.
 */
class c_EnList4{
	c_EnNode4 m_head;
	public c_EnList4(){
		m_head=(new c_EnHeadNode4()).m_EnHeadNode_new();
	}
	public final c_EnList4 m_EnList_new(){
		return this;
	}
	public final c_EnNode4 p_AddLast(c_Scene t_data){
		return c_EnNode4.m_Create2(m_head.m_prevNode,m_head,t_data);
	}
	/**
	 * Links a detached node back in as the last one.
	 */
	public final int p_AddNodeLast(c_EnNode4 t_node){
		t_node.p_Move2(m_head.m_prevNode,m_head);
		return 0;
	}
	public final c_Enumerator26 p_ObjectEnumerator(){
		return (new c_Enumerator26()).m_Enumerator_new(this);
	}
}

package com.solvelix.wordchums;

/**
 * Walks the nodes of a c_Map15 in key order, starting at the given node.
 */
class c_NodeEnumerator3{
	c_Node15 m_node=null;
	public final c_NodeEnumerator3 m_NodeEnumerator_new(c_Node15 t_node){
		m_node=t_node;
		return this;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_Node15 p_NextObject(){
		c_Node15 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t;
	}
}

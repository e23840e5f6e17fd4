package com.solvelix.wordchums;

/**
 * Walks the nodes of a c_Map14 in key order, starting at the given node.
 */
class c_NodeEnumerator5{
	c_Node14 m_node=null;
	public final c_NodeEnumerator5 m_NodeEnumerator_new(c_Node14 t_node){
		m_node=t_node;
		return this;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_Node14 p_NextObject(){
		c_Node14 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t;
	}
}

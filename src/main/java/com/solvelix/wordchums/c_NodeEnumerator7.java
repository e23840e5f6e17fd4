package com.solvelix.wordchums;

/**
 * Walks the nodes of a c_Map18 in key order, starting at the given node.
 */
class c_NodeEnumerator7{
	c_Node18 m_node=null;
	public final c_NodeEnumerator7 m_NodeEnumerator_new(c_Node18 t_node){
		m_node=t_node;
		return this;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_Node18 p_NextObject(){
		c_Node18 t_t=m_node;
		m_node=m_node.p_NextNode();
		return t_t;
	}
}

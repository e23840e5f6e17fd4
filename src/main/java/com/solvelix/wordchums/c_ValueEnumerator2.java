/*
 * Walks nodes linked through p_NextNode, returning each one's c_PresenceGame value; NextObject
 * reads m_node unchecked, so HasNext must return true first.
 */
package com.solvelix.wordchums;

class c_ValueEnumerator2{
	c_Node31 m_node=null;
	public final c_ValueEnumerator2 m_ValueEnumerator_new(c_Node31 node2){
		m_node=node2;
		return this;
	}
	public final c_ValueEnumerator2 m_ValueEnumerator_new2(){
		return this;
	}
	public final boolean p_HasNext(){
		return m_node!=null;
	}
	public final c_PresenceGame p_NextObject(){
		c_Node31 t=m_node;
		m_node=m_node.p_NextNode();
		return t.m_value;
	}
}

/*
 * Walks a c_EnList2 from the node after its head until it comes back to the head, yielding each
 * c_Particle. p_HasNext first skips any node whose next node's prevNode no longer points back at
 * it, so call it before each p_NextObject.
 */
package com.solvelix.wordchums;

class c_Enumerator29 {
	c_EnList2 m_list=null;
	c_EnNode2 m_curr=null;
	public final c_Enumerator29 m_Enumerator_new(c_EnList2 t_list) {
		this.m_list=t_list;
		this.m_curr=t_list.m_head.m_nextNode;
		return this;
	}
	public final c_Enumerator29 m_Enumerator_new2() {
		return this;
	}
	public final boolean p_HasNext() {
		while(this.m_curr.m_nextNode.m_prevNode!=this.m_curr) {
			this.m_curr=this.m_curr.m_nextNode;
		}
		return this.m_curr!=this.m_list.m_head;
	}
	public final c_Particle p_NextObject() {
		c_Particle t_data=this.m_curr.m_data;
		this.m_curr=this.m_curr.m_nextNode;
		return t_data;
	}
}

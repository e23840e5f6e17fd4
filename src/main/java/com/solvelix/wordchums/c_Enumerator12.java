/*
 * Walks a linked list of JSON data items, starting at the node after the head and stopping when
 * the walk comes back round to the head.
 */
package com.solvelix.wordchums;

class c_Enumerator12 {
	c_List2 m__list=null;
	c_Node35 m__curr=null;
	public final c_Enumerator12 m_Enumerator_new(c_List2 t_list) {
		this.m__list=t_list;
		this.m__curr=t_list.m__head.m__succ;
		return this;
	}
	public final boolean p_HasNext() {
		// A node whose successor no longer points back to it has been unlinked, so the loop steps
		// forward until it reaches a node still in the list.
		while(this.m__curr.m__succ.m__pred!=this.m__curr) {
			this.m__curr=this.m__curr.m__succ;
		}
		return this.m__curr!=this.m__list.m__head;
	}
	public final c_JSONDataItem p_NextObject() {
		c_JSONDataItem t_data=this.m__curr.m__data;
		this.m__curr=this.m__curr.m__succ;
		return t_data;
	}
}

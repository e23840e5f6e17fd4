/*
 * A doubly linked list of JSON data items around a sentinel head node. It supports appending at
 * the tail, counting, enumeration and copying into an array in insertion order.
 */
package com.solvelix.wordchums;

class c_List2
{
	c_Node35 m__head=new c_HeadNode2().m_HeadNode_new();
	public final c_List2 m_List_new(){
		return this;
	}
	public final c_List2 m_List_new2(c_JSONDataItem[] t_data){
		Object[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			Object t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast6((c_JSONDataItem)t_t);
		}
		return this;
	}
	public final c_Node35 p_AddLast6(c_JSONDataItem t_data){
		return new c_Node35().m_Node_new(m__head,m__head.m__pred,t_data);
	}
	/**
	 * Walks from the head's successor back around to the head, so the cost grows with the list
	 * length; an empty list returns 0 at once.
	 */
	public final int p_Count(){
		c_Node35 t_n=m__head.m__succ;
		int t_i=0;
		while(t_n!=m__head){
			t_n=t_n.m__succ;
			t_i+=1;
		}
		return t_i;
	}
	public final c_Enumerator12 p_ObjectEnumerator(){
		return new c_Enumerator12().m_Enumerator_new(this);
	}
	/**
	 * The array is sized by p_Count and then filled in enumeration order; an empty list yields a
	 * zero-length array.
	 */
	public final c_JSONDataItem[] p_ToArray(){
		c_JSONDataItem[] t_t=new c_JSONDataItem[p_Count()];
		c_Enumerator12 t_e=p_ObjectEnumerator();
		int t_i=0;
		while(t_e.p_HasNext()){
			c_JSONDataItem t_data=t_e.p_NextObject();
			t_t[t_i]=t_data;
			t_i+=1;
		}
		return t_t;
	}
}

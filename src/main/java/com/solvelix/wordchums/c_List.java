/*
 * A doubly linked list of XML nodes built around a sentinel head node. Appends link each new node
 * just before the head, which is the tail, and the enumerator walks the nodes in insertion order.
 */
package com.solvelix.wordchums;

class c_List
{
	c_Node29 m__head=new c_HeadNode().m_HeadNode_new();
	public final c_List m_List_new(){
		return this;
	}
	public final c_List m_List_new2(c_XMLNode[] t_data){
		Object[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			Object t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast3((c_XMLNode)t_t);
		}
		return this;
	}
	public final c_Node29 p_AddLast3(c_XMLNode t_data){
		// The head is passed as the successor and the head's old predecessor as the predecessor,
		// which places the node at the end of the list.
		return new c_Node29().m_Node_new(m__head,m__head.m__pred,t_data);
	}
	public final c_Enumerator8 p_ObjectEnumerator(){
		return new c_Enumerator8().m_Enumerator_new(this);
	}
}

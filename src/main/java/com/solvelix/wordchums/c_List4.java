/*
 * A doubly linked list of games around a sentinel head node. It supports appending, counting,
 * searching by reference, inserting before an existing game, and reading the first and last
 * elements.
 */
package com.solvelix.wordchums;

class c_List4
{
	c_Node40 m__head=new c_HeadNode4().m_HeadNode_new();
	public final c_List4 m_List_new(){
		return this;
	}
	public final c_List4 m_List_new2(c_Game[] t_data){
		Object[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			Object t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast8((c_Game)t_t);
		}
		return this;
	}
	public final c_Node40 p_AddLast8(c_Game t_data){
		return new c_Node40().m_Node_new(m__head,m__head.m__pred,t_data);
	}
	public final int p_Count(){
		c_Node40 t_n=m__head.m__succ;
		int t_i=0;
		while(t_n!=m__head){
			t_n=t_n.m__succ;
			t_i+=1;
		}
		return t_i;
	}
	public final boolean p_Equals3(c_Game t_lhs,c_Game t_rhs){
		// Matches only the same object, not an equal copy.
		return t_lhs==t_rhs;
	}
	public final c_Node40 p_Find8(c_Game t_value,c_Node40 t_start){
		c_Node40 t_node=t_start;
		// Stops when the walk wraps back to the head, returning null if no node holds the value.
		while(t_node!=m__head){
			if(p_Equals3(t_value,t_node.m__data)){
				return t_node;
			}
			t_node=t_node.m__succ;
		}
		return null;
	}
	public final c_Node40 p_Find9(c_Game t_value){
		return p_Find8(t_value,m__head.m__succ);
	}
	public final c_Game p_First(){
		// Reads the head's successor directly, so on an empty list it returns the sentinel head's
		// own data instead of failing.
		return m__head.m__succ.m__data;
	}
	public final c_Node40 p_InsertBefore2(c_Game t_where,c_Game t_data){
		c_Node40 t_node=p_Find9(t_where);
		if(t_node!=null){
			// The new node goes between the found node and its predecessor; when t_where is absent
			// the list is unchanged and null is returned.
			return new c_Node40().m_Node_new(t_node,t_node.m__pred,t_data);
		}
		return null;
	}
	public final c_Game p_Last(){
		// Like p_First, but reads the head's predecessor, which is the most recently appended node
		// when nothing was inserted after it.
		return m__head.m__pred.m__data;
	}
	public final c_Enumerator18 p_ObjectEnumerator(){
		return new c_Enumerator18().m_Enumerator_new(this);
	}
}

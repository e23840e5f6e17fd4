/*
 * A doubly linked list of friend data around a sentinel head node. It supports appending,
 * counting, searching by reference and inserting before an existing element.
 */
package com.solvelix.wordchums;

class c_List3
{
	c_Node39 m__head=new c_HeadNode3().m_HeadNode_new();
	public final c_List3 m_List_new(){
		return this;
	}
	public final c_List3 m_List_new2(c_FriendData[] t_data){
		Object[] t_=t_data;
		int t_2=0;
		while(t_2<bb_std_lang.length(t_)){
			Object t_t=t_[t_2];
			t_2=t_2+1;
			p_AddLast7((c_FriendData)t_t);
		}
		return this;
	}
	public final c_Node39 p_AddLast7(c_FriendData t_data){
		return new c_Node39().m_Node_new(m__head,m__head.m__pred,t_data);
	}
	public final int p_Count(){
		c_Node39 t_n=m__head.m__succ;
		int t_i=0;
		while(t_n!=m__head){
			t_n=t_n.m__succ;
			t_i+=1;
		}
		return t_i;
	}
	public final boolean p_Equals14(c_FriendData t_lhs,c_FriendData t_rhs){
		// Equality is reference identity, so two distinct objects with equal contents never match.
		return t_lhs==t_rhs;
	}
	public final c_Node39 p_Find6(c_FriendData t_value,c_Node39 t_start){
		c_Node39 t_node=t_start;
		// The search runs forward from t_start and stops on reaching the sentinel head, returning
		// null if nothing matched; with duplicates, the first match after t_start wins.
		while(t_node!=m__head){
			if(p_Equals14(t_value,t_node.m__data)){
				return t_node;
			}
			t_node=t_node.m__succ;
		}
		return null;
	}
	public final c_Node39 p_Find7(c_FriendData t_value){
		return p_Find6(t_value,m__head.m__succ);
	}
	public final c_Node39 p_InsertBefore(c_FriendData t_where,c_FriendData t_data){
		// The anchor is the first node holding t_where. If none exists, nothing is inserted and
		// null is returned.
		c_Node39 t_node=p_Find7(t_where);
		if(t_node!=null){
			return new c_Node39().m_Node_new(t_node,t_node.m__pred,t_data);
		}
		return null;
	}
	public final c_Enumerator17 p_ObjectEnumerator(){
		return new c_Enumerator17().m_Enumerator_new(this);
	}
}

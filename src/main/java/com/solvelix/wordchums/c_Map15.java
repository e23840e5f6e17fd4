package com.solvelix.wordchums;

/**
 * Ordered map from int to c_BaseNode on a red-black tree (colour -1 red, 1 black); the typed subclass
 * supplies the key order through p_Compare2.
 */
abstract class c_Map15{
	public final c_Map15 m_Map_new(){
		return this;
	}
	c_Node15 m_root=null;
	public abstract int p_Compare2(int t_lhs,int t_rhs);
	public final c_Node15 p_FindNode2(int t_key){
		c_Node15 t_node=m_root;
		while(t_node!=null){
			int t_cmp=p_Compare2(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else{
				if(t_cmp<0){
					t_node=t_node.m_left;
				}else{
					return t_node;
				}
			}
		}
		return t_node;
	}
	public final c_BaseNode p_Get2(int t_key){
		c_Node15 t_node=p_FindNode2(t_key);
		if(t_node!=null){
			return t_node.m_value;
		}
		return null;
	}
	public final c_Node15 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node15 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	public final c_MapKeys9 p_Keys(){
		return (new c_MapKeys9()).m_MapKeys_new(this);
	}
	public final c_NodeEnumerator3 p_ObjectEnumerator(){
		return (new c_NodeEnumerator3()).m_NodeEnumerator_new(p_FirstNode());
	}
}

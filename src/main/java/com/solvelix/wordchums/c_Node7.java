package com.solvelix.wordchums;

/**
 * Tree node of c_Map7: String key; nothing reads the values, so the node keeps none.
 */
class c_Node7{
	String m_key="";
	c_Node7 m_right=null;
	c_Node7 m_left=null;
	int m_color=0;
	c_Node7 m_parent=null;
	public final c_Node7 m_Node_new(String t_key,Object t_value,int t_color,c_Node7 t_parent){
		m_key=t_key;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	/**
	 * In-order successor: the leftmost node of the right subtree, else the first ancestor reached
	 * from its left side; null after the last node.
	 */
	public final c_Node7 p_NextNode(){
		c_Node7 t_node=null;
		if(m_right!=null){
			t_node=m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_Node7 t_parent=this.m_parent;
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}

package com.solvelix.wordchums;

/**
 * Tree node of c_Map32: int key; nothing reads the values, so the node keeps none.
 */
class c_Node32{
	int m_key=0;
	c_Node32 m_right=null;
	c_Node32 m_left=null;
	c_Node32 m_parent=null;
	/**
	 * In-order successor: the leftmost node of the right subtree, else the first ancestor reached
	 * from its left side; null after the last node.
	 */
	public final c_Node32 p_NextNode(){
		c_Node32 t_node=null;
		if(m_right!=null){
			t_node=m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_Node32 t_parent=this.m_parent;
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}

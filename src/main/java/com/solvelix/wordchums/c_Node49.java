package com.solvelix.wordchums;

/**
 * Tree node of c_Map45: String key, c_GoogleAppEngineRequest value.
 */
class c_Node49{
	String m_key="";
	c_Node49 m_right=null;
	c_Node49 m_left=null;
	c_GoogleAppEngineRequest m_value=null;
	int m_color=0;
	c_Node49 m_parent=null;
	/**
	 * In-order successor: the leftmost node of the right subtree, else the first ancestor reached
	 * from its left side; null after the last node.
	 */
	public final c_Node49 p_NextNode(){
		c_Node49 t_node=null;
		if(m_right!=null){
			t_node=m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_Node49 t_parent=this.m_parent;
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}

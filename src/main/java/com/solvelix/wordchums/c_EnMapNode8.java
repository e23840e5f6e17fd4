/*
 * Stores one tree entry with a c_CDNFile value and parent and child links, but no colour field or
 * constructor, and finds the next entry in key order.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap8: String key, c_CDNFile value.
 */
class c_EnMapNode8{
	String m_key="";
	c_EnMapNode8 m_right=null;
	c_EnMapNode8 m_left=null;
	c_CDNFile m_value=null;
	c_EnMapNode8 m_parent=null;
	/**
	 * Gives the leftmost node of the right subtree, or the first ancestor reached from a left
	 * child, or null past the last entry.
	 */
	public final c_EnMapNode8 p_NextNode(){
		c_EnMapNode8 t_node=null;
		if(m_right!=null){
			t_node=m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_EnMapNode8 t_parent=this.m_parent;
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}

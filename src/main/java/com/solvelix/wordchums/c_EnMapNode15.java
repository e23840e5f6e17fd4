/*
 * Stores one tree entry with a c_SpineNodeAttachmentV2 value and can step to its in-order
 * successor.
 */
package com.solvelix.wordchums;

/**
 * Tree node of c_EnMap15: String key, c_SpineNodeAttachmentV2 value.
 */
class c_EnMapNode15{
	String m_key="";
	c_EnMapNode15 m_right=null;
	c_EnMapNode15 m_left=null;
	c_SpineNodeAttachmentV2 m_value=null;
	int m_color=0;
	c_EnMapNode15 m_parent=null;
	public final c_EnMapNode15 m_EnMapNode_new(String t_key,c_SpineNodeAttachmentV2 t_value,int t_color,c_EnMapNode15 t_parent){
		m_key=t_key;
		m_value=t_value;
		m_color=t_color;
		m_parent=t_parent;
		return this;
	}
	/**
	 * Example: in a tree with root 2 and children 1 and 3, node 1 has no right subtree and is a
	 * left child, so 2 is next. From 3 the climb passes the root and yields null.
	 */
	public final c_EnMapNode15 p_NextNode(){
		c_EnMapNode15 t_node=null;
		if(m_right!=null){
			t_node=m_right;
			while(t_node.m_left!=null){
				t_node=t_node.m_left;
			}
			return t_node;
		}
		t_node=this;
		c_EnMapNode15 t_parent=this.m_parent;
		while(t_parent!=null && t_node==t_parent.m_right){
			t_node=t_parent;
			t_parent=t_parent.m_parent;
		}
		return t_parent;
	}
}

package com.solvelix.wordchums;

/**
 * Engine map from String to c_CDNFile on a red-black tree (colour -1 red, 1 black); the typed
 * subclass supplies the key order through p_Compare.
 */
abstract class c_EnMap8{
	public final c_EnMap8 m_EnMap_new(){
		return this;
	}
	c_EnMapNode8 m_root=null;
	public abstract int p_Compare(String t_lhs,String t_rhs);
	public final c_EnMapNode8 p_FindNode(String t_key){
		c_EnMapNode8 t_node=m_root;
		while(t_node!=null){
			int t_cmp=p_Compare(t_key,t_node.m_key);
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
	public final boolean p_Contains(String t_key){
		return p_FindNode(t_key)!=null;
	}
	public final c_CDNFile p_Get(String t_key){
		c_EnMapNode8 t_node=p_FindNode(t_key);
		if(t_node!=null){
			return t_node.m_value;
		}
		return null;
	}
	public final c_EnMapNode8 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_EnMapNode8 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	public final c_EnMapValues5 p_Values(){
		return c_EnMapValues5.m_Create(this);
	}
}

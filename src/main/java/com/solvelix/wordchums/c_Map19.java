package com.solvelix.wordchums;

/**
 * Ordered map from String to c_AssetFile2 on a red-black tree (colour -1 red, 1 black); the
 * typed subclass supplies the key order through p_Compare.
 */
abstract class c_Map19{
	public final c_Map19 m_Map_new(){
		return this;
	}
	c_Node19 m_root=null;
	public abstract int p_Compare(String t_lhs,String t_rhs);
	public final c_Node19 p_FindNode(String t_key){
		c_Node19 t_node=m_root;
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
	public final c_AssetFile2 p_Get(String t_key){
		c_Node19 t_node=p_FindNode(t_key);
		if(t_node!=null){
			return t_node.m_value;
		}
		return null;
	}
}

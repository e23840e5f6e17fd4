/*
 * Keeps String keys, each with an Object value, in a red-black search tree ordered by the
 * subclass's p_Compare. p_Contains answers membership through p_FindNode. p_Set6 and p_Insert5 add
 * a key only when it is absent and rebalance through p_InsertFixup and the rotations. p_FirstNode
 * and p_Keys both start from m_root.
 */
package com.solvelix.wordchums;

/**
 * Ordered map from String to Object on a red-black tree (colour -1 red, 1 black); the typed
 * subclass supplies the key order through p_Compare.
 */
abstract class c_Map7{
	public final c_Map7 m_Map_new(){
		return this;
	}
	c_Node7 m_root=null;
	public abstract int p_Compare(String t_lhs,String t_rhs);
	public final c_Node7 p_FindNode(String t_key){
		c_Node7 t_node=m_root;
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
		// Null here means the key is absent, which p_Contains relies on.
		return t_node;
	}
	public final boolean p_Contains(String t_key){
		return p_FindNode(t_key)!=null;
	}
	/**
	 * Adds a key not yet held; returns true only when a new node was added. Nodes keep no value.
	 */
	public final boolean p_Set6(String t_key,Object t_value){
		c_Node7 t_node=m_root;
		c_Node7 t_parent=null;
		int t_cmp=0;
		while(t_node!=null){
			t_parent=t_node;
			t_cmp=p_Compare(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else{
				if(t_cmp<0){
					t_node=t_node.m_left;
				}else{
					// A repeated key is not written, so the first value given for a key is the one
					// kept.
					return false;
				}
			}
		}
		t_node=(new c_Node7()).m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			p_InsertFixup(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
	/**
	 * Same add-only behaviour as p_Set6, including the false result for a key already present.
	 */
	public final boolean p_Insert5(String t_key,Object t_value){
		return p_Set6(t_key,t_value);
	}
	/**
	 * Follows left links to the node with the smallest key; null when the map is empty.
	 */
	public final c_Node7 p_FirstNode(){
		if(m_root==null){
			return null;
		}
		c_Node7 t_node=m_root;
		while(t_node.m_left!=null){
			t_node=t_node.m_left;
		}
		return t_node;
	}
	/**
	 * Builds a new c_MapKeys3 over this map on each call.
	 */
	public final c_MapKeys3 p_Keys(){
		return (new c_MapKeys3()).m_MapKeys_new(this);
	}
	public final int p_RotateLeft(c_Node7 t_node){
		c_Node7 t_child=t_node.m_right;
		t_node.m_right=t_child.m_left;
		if(t_child.m_left!=null){
			t_child.m_left.m_parent=t_node;
		}
		// The child takes t_node's parent before t_node's own parent link changes, since the next
		// steps still read t_node.m_parent to find which link to redirect.
		t_child.m_parent=t_node.m_parent;
		if(t_node.m_parent!=null){
			if(t_node==t_node.m_parent.m_left){
				t_node.m_parent.m_left=t_child;
			}else{
				t_node.m_parent.m_right=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_left=t_node;
		t_node.m_parent=t_child;
		return 0;
	}
	public final int p_RotateRight(c_Node7 t_node){
		c_Node7 t_child=t_node.m_left;
		t_node.m_left=t_child.m_right;
		if(t_child.m_right!=null){
			t_child.m_right.m_parent=t_node;
		}
		t_child.m_parent=t_node.m_parent;
		if(t_node.m_parent!=null){
			if(t_node==t_node.m_parent.m_right){
				t_node.m_parent.m_right=t_child;
			}else{
				t_node.m_parent.m_left=t_child;
			}
		}else{
			m_root=t_child;
		}
		t_child.m_right=t_node;
		t_node.m_parent=t_child;
		return 0;
	}
	/**
	 * Restores the red-black rules after a red leaf was linked in.
	 */
	public final int p_InsertFixup(c_Node7 t_node){
		// Stops once the parent is black, or once the parent has no grandparent, which means it is
		// the red root that the last line recolours.
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node7 t_uncle=t_node.m_parent.m_parent.m_right;
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					// Inner child: rotate at the parent first. For example, a right child of a
					// left child becomes a left child, the case handled next.
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight(t_node.m_parent.m_parent);
				}
			}else{
				c_Node7 t_uncle2=t_node.m_parent.m_parent.m_left;
				if(t_uncle2!=null && t_uncle2.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle2.m_color=1;
					t_uncle2.m_parent.m_color=-1;
					t_node=t_uncle2.m_parent;
				}else{
					if(t_node==t_node.m_parent.m_left){
						t_node=t_node.m_parent;
						p_RotateRight(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateLeft(t_node.m_parent.m_parent);
				}
			}
		}
		m_root.m_color=1;
		return 0;
	}
}

/*
 * Holds c_EconItem entries under int keys in a red-black search tree ordered by the subclass's
 * p_Compare2. p_Set68 walks down from m_root and stops without any change on a key already
 * present. Otherwise it links a red node and rebalances it through p_InsertFixup and the
 * rotations. p_Clear empties the tree.
 */
package com.solvelix.wordchums;

/**
 * Ordered map from int to c_EconItem on a red-black tree (colour -1 red, 1 black); the typed
 * subclass supplies the key order through p_Compare2.
 */
abstract class c_Map42{
	public final c_Map42 m_Map_new(){
		return this;
	}
	c_Node46 m_root=null;
	public abstract int p_Compare2(int t_lhs,int t_rhs);
	/**
	 * Empties the map by dropping the root; always returns 0.
	 */
	public final int p_Clear(){
		m_root=null;
		return 0;
	}
	/**
	 * Adds a key not yet held; returns true only when a new node was added. Nodes keep no value.
	 */
	public final boolean p_Set68(int t_key,c_EconItem t_value){
		c_Node46 t_node=m_root;
		c_Node46 t_parent=null;
		int t_cmp=0;
		while(t_node!=null){
			t_parent=t_node;
			t_cmp=p_Compare2(t_key,t_node.m_key);
			if(t_cmp>0){
				t_node=t_node.m_right;
			}else{
				if(t_cmp<0){
					t_node=t_node.m_left;
				}else{
					// An equal key ends the call at once, so the stored entry keeps its old value.
					return false;
				}
			}
		}
		t_node=(new c_Node46()).m_Node_new(t_key,t_value,-1,t_parent);
		if(t_parent!=null){
			if(t_cmp>0){
				t_parent.m_right=t_node;
			}else{
				t_parent.m_left=t_node;
			}
			// Fixup runs only below an existing parent; a lone new root skips it and stays red
			// until a later insert's fixup recolours m_root black.
			p_InsertFixup(t_node);
		}else{
			m_root=t_node;
		}
		return true;
	}
	public final int p_RotateLeft(c_Node46 t_node){
		c_Node46 t_child=t_node.m_right;
		t_node.m_right=t_child.m_left;
		if(t_child.m_left!=null){
			t_child.m_left.m_parent=t_node;
		}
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
	public final int p_RotateRight(c_Node46 t_node){
		c_Node46 t_child=t_node.m_left;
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
	public final int p_InsertFixup(c_Node46 t_node){
		while(t_node.m_parent!=null && t_node.m_parent.m_color==-1 && t_node.m_parent.m_parent!=null){
			if(t_node.m_parent==t_node.m_parent.m_parent.m_left){
				c_Node46 t_uncle=t_node.m_parent.m_parent.m_right;
				// Red uncle: parent and uncle turn black and the grandparent turns red. The check
				// then repeats two levels up, since the grandparent may now sit under a red
				// parent.
				if(t_uncle!=null && t_uncle.m_color==-1){
					t_node.m_parent.m_color=1;
					t_uncle.m_color=1;
					t_uncle.m_parent.m_color=-1;
					t_node=t_uncle.m_parent;
				}else{
					// Inner child: a left rotation at the parent turns this into the outer case,
					// and t_node becomes the lower of the two red nodes.
					if(t_node==t_node.m_parent.m_right){
						t_node=t_node.m_parent;
						p_RotateLeft(t_node);
					}
					t_node.m_parent.m_color=1;
					t_node.m_parent.m_parent.m_color=-1;
					p_RotateRight(t_node.m_parent.m_parent);
				}
			}else{
				c_Node46 t_uncle2=t_node.m_parent.m_parent.m_left;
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

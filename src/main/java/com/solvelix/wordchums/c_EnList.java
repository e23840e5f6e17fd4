/*
 * A circular doubly linked list of render nodes around a sentinel head node. head.next is the
 * first node and head.prev is the last, and the list is empty when the head links to itself.
 * AddLast raises m_count, while Count walks the ring and stores the true total.
 */
package com.solvelix.wordchums;

class c_EnList{
	static c_EnStack20 m_pool;
	c_EnNode m_head;
	int m_count;
	public c_EnList(){
		m_head=(new c_EnHeadNode()).m_EnHeadNode_new();
		m_count=0;
	}
	public final c_EnList m_EnList_new(){
		return this;
	}
	public final c_EnList m_EnList_new2(c_RenderNode[] t_data){
		for(int t_t=0;t_t<bb_std_lang.length(t_data);t_t=t_t+1){
			c_RenderNode t_data2=t_data[t_t];
			p_AddLast(t_data2);
		}
		return this;
	}
	public final c_EnNode p_AddLast(c_RenderNode t_data){
		m_count+=1;
		return c_EnNode.m_Create2(m_head.m_prevNode,m_head,t_data);
	}
	/**
	 * Walks the whole ring and overwrites m_count, so the cached count is exact only right after
	 * this call.
	 */
	public final int p_Count(){
		c_EnNode t_n=m_head.m_nextNode;
		int t_i=0;
		while(t_n!=m_head){
			t_n=t_n.m_nextNode;
			t_i+=1;
		}
		m_count=t_i;
		return t_i;
	}
	/**
	 * On an empty list this reads the sentinel head's data.
	 */
	public final c_RenderNode p_First(){
		return m_head.m_nextNode.m_data;
	}
	public final c_EnNode p_FirstNode(){
		return m_head.p_NextNode();
	}
	public final c_EnNode p_Head(){
		return m_head;
	}
	public final boolean p_IsEmpty(){
		return m_head.m_nextNode==m_head;
	}
	public final c_RenderNode p_Last(){
		return m_head.m_prevNode.m_data;
	}
	public final c_EnNode p_LastNode(){
		return m_head.p_PrevNode();
	}
	/**
	 * With afterNode given, t_first true places the node just before it and false places it just
	 * after; with null, true moves the node to the end and false to the front. A detached
	 * afterNode leaves the list unchanged.
	 */
	public final int p_Move(c_EnNode t_node,c_EnNode t_afterNode,boolean t_first){
		if(t_node==t_afterNode){
			return 0;
		}
		if((t_afterNode)!=null){
			if(t_afterNode.m_detached || t_node==t_afterNode){
			}else{
				if(t_first){
					if(t_afterNode.m_prevNode!=t_node){
						t_node.p_Move2(t_afterNode.m_prevNode,t_afterNode);
					}
				}else{
					if(t_afterNode.m_nextNode!=t_node){
						t_node.p_Move2(t_afterNode,t_afterNode.m_nextNode);
					}
				}
			}
		}else{
			if(t_first){
				t_node.p_Move2(m_head.m_prevNode,m_head);
			}else{
				t_node.p_Move2(m_head,m_head.m_nextNode);
			}
		}
		return 0;
	}
}

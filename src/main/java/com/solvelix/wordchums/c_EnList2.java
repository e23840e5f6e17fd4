/*
 * The same sentinel-headed circular list, holding particles, with additions at either end.
 */
package com.solvelix.wordchums;

class c_EnList2{
	c_EnNode2 m_head;
	static c_EnStack42 m_pool;
	int m_count;
	public c_EnList2(){
		m_head=(new c_EnHeadNode2()).m_EnHeadNode_new();
		m_count=0;
	}
	public final c_EnList2 m_EnList_new(){
		return this;
	}
	public final c_EnList2 m_EnList_new2(c_Particle[] t_data){
		for(int t_t=0;t_t<bb_std_lang.length(t_data);t_t=t_t+1){
			c_Particle t_data2=t_data[t_t];
			p_AddLast2(t_data2);
		}
		return this;
	}
	/**
	 * Links the new node between the head and the current first node.
	 */
	public final c_EnNode2 p_AddFirst(c_Particle t_data){
		m_count+=1;
		return c_EnNode2.m_Create2(m_head,m_head.m_nextNode,t_data);
	}
	public final c_EnNode2 p_AddLast2(c_Particle t_data){
		m_count+=1;
		return c_EnNode2.m_Create2(m_head.m_prevNode,m_head,t_data);
	}
	public final c_Particle p_First(){
		return m_head.m_nextNode.m_data;
	}
	/**
	 * Non-empty means the head does not link back to itself.
	 */
	public final boolean p_IsNotEmpty(){
		return m_head.m_nextNode!=m_head;
	}
	public final c_Enumerator29 p_ObjectEnumerator(){
		return (new c_Enumerator29()).m_Enumerator_new(this);
	}
	/**
	 * Creates the shared static pool on the first call; later calls leave it as it is.
	 */
	public static int m_UsePooling(){
		if(m_pool==null){
			m_pool=(new c_EnStack42()).m_EnStack_new();
		}
		return 0;
	}
}

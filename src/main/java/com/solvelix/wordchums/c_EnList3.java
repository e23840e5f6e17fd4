package com.solvelix.wordchums;

/**
 * Ring of loose sounds around a sentinel head, newest first. m_count follows the adds and removes
 * made through this list.
 */
class c_EnList3{
	c_EnNode3 m_head;
	int m_count;
	public c_EnList3(){
		m_head=(new c_EnHeadNode3()).m_EnHeadNode_new();
		m_count=0;
	}
	public final c_EnList3 m_EnList_new(){
		return this;
	}
	/**
	 * Links the node first; a node already in the list is moved to the front and not counted again.
	 */
	public final int p_AddNodeFirst(c_EnNode3 t_node){
		if(t_node.p_Detached()){
			m_count+=1;
		}
		t_node.p_Move2(m_head,m_head.m_nextNode==t_node ? t_node.m_nextNode : m_head.m_nextNode);
		return 0;
	}
	public final int p_RemoveNode15(c_EnNode3 t_node){
		if(!t_node.p_Detached()){
			m_count-=1;
			t_node.p_Remove3();
		}
		return 0;
	}
	public final c_SoundData p_Last(){
		return m_head.m_prevNode.m_data;
	}
	public final int p_Length(){
		return m_count;
	}
}

package com.solvelix.wordchums;

/**
 * Growable engine stack of c_BaseNode. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack19
{
	c_BaseNode[] m_data;
	int m_length;
	boolean m_fast;
	static c_BaseNode m_NIL;
	c_EnStack19(){
		m_data=new c_BaseNode[0];
		m_length=0;
		m_fast=false;
	}
	public final c_EnStack19 m_EnStack_new(){
		return this;
	}
	/**
	 * Order used by p_Sort: negative puts t_lhs first. The base keeps every pair equal; a typed
	 * subclass overrides it.
	 */
	public int p_Compare4(c_BaseNode t_lhs,c_BaseNode t_rhs){
		return 0;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_BaseNode p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push(c_BaseNode t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_BaseNode[])bb_std_lang.resize(m_data,m_length*2+10,c_BaseNode.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final boolean p_Remove(int t_index){
		if(t_index>=0 && t_index<m_length){
			// Fast removal moves the last entry into the hole, so the order is not kept.
			if(m_fast){
				m_data[t_index]=m_data[m_length-1];
			}else{
				for(int t_i=t_index;t_i<m_length-1;t_i=t_i+1){
					m_data[t_i]=m_data[t_i+1];
				}
			}
			m_length-=1;
			m_data[m_length]=m_NIL;
			return true;
		}
		return false;
	}
	/**
	 * Sorts the live elements by p_Compare4, ascending when t_ascending is set. The sort is stable.
	 */
	public final void p_Sort(final boolean t_ascending){
		java.util.Arrays.sort(m_data,0,m_length,new java.util.Comparator<c_BaseNode>(){
			public int compare(c_BaseNode t_a,c_BaseNode t_b){
				return t_ascending?p_Compare4(t_a,t_b):p_Compare4(t_b,t_a);
			}
		});
	}
}

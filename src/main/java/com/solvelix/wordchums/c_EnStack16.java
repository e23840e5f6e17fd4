package com.solvelix.wordchums;

/**
 * Growable engine stack of c_NodeAction. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack16
{
	c_NodeAction[] m_data;
	int m_length;
	boolean m_fast;
	static c_NodeAction m_NIL;
	c_EnStack16(){
		m_data=new c_NodeAction[0];
		m_length=0;
		m_fast=false;
	}
	public final c_EnStack16 m_EnStack_new(){
		return this;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_NodeAction p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_NodeAction p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_NodeAction t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push(c_NodeAction t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_NodeAction[])bb_std_lang.resize(m_data,m_length*2+10,c_NodeAction.class);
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
}

package com.solvelix.wordchums;

/**
 * String stack that can also be read from the bottom, as a queue.
 */
class c_EnStringStack extends c_EnStack44
{
	public final c_EnStringStack m_EnStringStack_new3(){
		super.m_EnStack_new();
		return this;
	}
	/**
	 * Removes and returns the bottom (oldest) string; the others move down one place. An empty
	 * stack gives "".
	 */
	public final String p_PopFirst(){
		if(m_length==0){
			return "";
		}
		String t_v=m_data[0];
		for(int t_i=0;t_i<m_length-1;t_i=t_i+1){
			m_data[t_i]=m_data[t_i+1];
		}
		m_length-=1;
		m_data[m_length]=m_NIL;
		return t_v;
	}
	/**
	 * The top (last pushed) string, left in place; an empty stack gives "".
	 */
	public final String p_GetLast(){
		if(m_length==0){
			return "";
		}
		return m_data[m_length-1];
	}
}

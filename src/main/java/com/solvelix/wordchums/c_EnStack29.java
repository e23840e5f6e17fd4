package com.solvelix.wordchums;

/**
 * Growable engine stack of c_RenderNodeListAction. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack29
{
	c_RenderNodeListAction[] m_data;
	int m_length;
	static c_RenderNodeListAction m_NIL;
	c_EnStack29(){
		m_data=new c_RenderNodeListAction[0];
		m_length=0;
	}
	public final c_EnStack29 m_EnStack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_RenderNodeListAction p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_RenderNodeListAction p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_RenderNodeListAction t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push236(c_RenderNodeListAction t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_RenderNodeListAction[])bb_std_lang.resize(m_data,m_length*2+10,c_RenderNodeListAction.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

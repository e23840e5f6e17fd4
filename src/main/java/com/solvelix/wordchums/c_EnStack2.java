package com.solvelix.wordchums;

/**
 * Growable engine stack of c_EventWatcher. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack2
{
	c_EventWatcher[] m_data;
	int m_length;
	static c_EventWatcher m_NIL;
	c_EnStack2(){
		m_data=new c_EventWatcher[0];
		m_length=0;
	}
	public final c_EnStack2 m_EnStack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_EventWatcher p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_EventWatcher t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push11(c_EventWatcher t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EventWatcher[])bb_std_lang.resize(m_data,m_length*2+10,c_EventWatcher.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

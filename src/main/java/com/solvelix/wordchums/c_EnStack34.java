package com.solvelix.wordchums;

/**
 * Growable engine stack of c_Timer. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack34
{
	c_Timer[] m_data;
	int m_length;
	boolean m_fast;
	static c_Timer m_NIL;
	static int m_forwards=1;
	c_EnStack34(){
		m_data=new c_Timer[0];
		m_length=0;
		m_fast=false;
	}
	public final c_EnStack34 m_EnStack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	/**
	 * With t_fast set, p_Remove fills the hole with the last element instead of shifting.
	 */
	public final void p_FastAddRemove(boolean t_fast){
		m_fast=t_fast;
	}
	/**
	 * An index outside 0..m_length-1 gives null.
	 */
	public final c_Timer p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return null;
	}
	public final boolean p_IsNotEmpty(){
		return m_length>0;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_EnStackEnumerator9 p_ObjectEnumerator(){
		c_EnStackEnumerator9 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator9.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator9.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_Timer p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_Timer t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push272(c_Timer t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_Timer[])bb_std_lang.resize(m_data,m_length*2+10,c_Timer.class);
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

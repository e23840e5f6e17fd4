package com.solvelix.wordchums;

/**
 * Growable engine stack of String. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack44
{
	String[] m_data;
	int m_length;
	boolean m_fast;
	static String m_NIL;
	static int m_forwards=1;
	c_EnStack44(){
		m_data=new String[0];
		m_length=0;
		m_fast=false;
	}
	public final c_EnStack44 m_EnStack_new2(c_EnStack44 t_stack){
		m_data=(String[])bb_std_lang.sliceArray(t_stack.m_data,0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack44 m_EnStack_new3(String[] t_arr){
		m_data=(String[])bb_std_lang.sliceArray(t_arr,0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack44 m_EnStack_new(){
		return this;
	}
	/**
	 * Not final: a typed subclass may change the equality the searches use.
	 */
	public boolean p_Equals13(String t_lhs,String t_rhs){
		return t_lhs.compareTo(t_rhs)==0;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final boolean p_Contains(String t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(p_Equals13(m_data[t_i],t_value)){
				return true;
			}
		}
		return false;
	}
	/**
	 * An index outside 0..m_length-1 gives "".
	 */
	public final String p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return "";
	}
	public final boolean p_IsNotEmpty(){
		return m_length>0;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_EnStackEnumerator8 p_ObjectEnumerator(){
		c_EnStackEnumerator8 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator8.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator8.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
	/**
	 * An empty stack gives "".
	 */
	public final String p_Pop(){
		if(m_length>0){
			m_length-=1;
			String t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return "";
	}
	public final void p_Push8(String t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(String[])bb_std_lang.resize(m_data,m_length*2+10,String.class);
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
	 * Removes the last element equal to t_value; false when there is none.
	 */
	public final boolean p_RemoveLast(String t_value){
		for(int t_i=m_length-1;t_i>=0;t_i=t_i-1){
			if(p_Equals13(m_data[t_i],t_value)){
				return p_Remove(t_i);
			}
		}
		return false;
	}
}

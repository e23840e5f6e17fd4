package com.solvelix.wordchums;

/**
 * Growable stack of String. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack
{
	String[] m_data = new String[0];
	int m_length = 0;
	public final c_Stack m_Stack_new(){
		return this;
	}
	public final c_Stack m_Stack_new2(String[] t_data){
		m_data = (String[])bb_std_lang.sliceArray(t_data,0);
		m_length = bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final String p_Get2(int t_index){
		return m_data[t_index];
	}
	/**
	 * t_index must be in 0..m_length; the elements from t_index on move up one place.
	 */
	public final void p_Insert(int t_index,String t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(String[])bb_std_lang.resize(m_data,m_length*2+10,String.class);
		}
		for(int t_i=m_length;t_i>t_index;t_i=t_i-1){
			m_data[t_i]=m_data[t_i-1];
		}
		m_data[t_index]=t_value;
		m_length+=1;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final String p_Pop(){
		m_length-=1;
		String t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push8(String t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(String[])bb_std_lang.resize(m_data,m_length*2+10,String.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * t_index must be in 0..m_length-1; later elements shift down one place.
	 */
	public final void p_Remove(int t_index){
		while(t_index<m_length-1){
			m_data[t_index]=m_data[t_index+1];
			t_index+=1;
		}
		m_length-=1;
		m_data[m_length]=m_NIL;
	}
	public final String[] p_ToArray(){
		String[] t_t=new String[m_length];
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			t_t[t_i]=m_data[t_i];
		}
		return t_t;
	}
	static String m_NIL;
}

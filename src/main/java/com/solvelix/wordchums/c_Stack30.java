package com.solvelix.wordchums;

/**
 * Growable stack of int. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack30
{
	int[] m_data = new int[0];
	int m_length = 0;
	public final c_Stack30 m_Stack_new(){
		return this;
	}
	public final c_Stack30 m_Stack_new2(int[] t_data){
		m_data = (int[])bb_std_lang.sliceArray(t_data,0);
		m_length = bb_std_lang.length(t_data);
		return this;
	}
	/**
	 * Not final: a typed subclass may change the equality the searches use.
	 */
	public boolean p_Equals5(int t_lhs,int t_rhs){
		return t_lhs==t_rhs;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final boolean p_Contains3(int t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(p_Equals5(m_data[t_i],t_value)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Index of the first element from t_start on equal to t_value, or -1.
	 */
	public final int p_Find4(int t_value,int t_start){
		for(int t_i=t_start;t_i<m_length;t_i=t_i+1){
			if(p_Equals5(m_data[t_i],t_value)){
				return t_i;
			}
		}
		return -1;
	}
	public final int p_Get2(int t_index){
		return m_data[t_index];
	}
	/**
	 * t_index must be in 0..m_length; the elements from t_index on move up one place.
	 */
	public final void p_Insert9(int t_index,int t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(int[])bb_std_lang.resize(m_data,m_length*2+10,int.class);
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
	public final c_Enumerator22 p_ObjectEnumerator(){
		return (new c_Enumerator22()).m_Enumerator_new(this);
	}
	public final void p_Push95(int t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(int[])bb_std_lang.resize(m_data,m_length*2+10,int.class);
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
	public final void p_RemoveFirst3(int t_value){
		int t_i=p_Find4(t_value,0);
		if(t_i!=-1){
			p_Remove(t_i);
		}
	}
	public final void p_Set4(int t_index,int t_value){
		m_data[t_index]=t_value;
	}
	public final int[] p_ToArray(){
		int[] t_t=new int[m_length];
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			t_t[t_i]=m_data[t_i];
		}
		return t_t;
	}
	static int m_NIL;
}

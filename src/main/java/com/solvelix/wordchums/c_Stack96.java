/*
 * A growable stack of c_EnJsonObject backed by m_data, where only the first m_length slots are
 * live. Push, length changes and removal keep every slot past m_length set to m_NIL, so dropped
 * entries hold no references. Capacity grows when a push finds the array full, or when p_Length2
 * asks for more than it holds.
 */
package com.solvelix.wordchums;

class c_Stack96
{
	c_EnJsonObject[] m_data = new c_EnJsonObject[0];
	int m_length = 0;
	public final c_Stack96 m_Stack_new(){
		return this;
	}
	public final c_Stack96 m_Stack_new2(c_EnJsonObject[] t_data){
		m_data = (c_EnJsonObject[])bb_std_lang.sliceArray(t_data,0);
		m_length = bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final c_EnJsonObject p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Length2(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				m_data[t_i]=m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				// The new capacity is the larger of m_length*2+10 and the requested length. For
				// example, with m_length 4 and a request for 30 it becomes max(18,30)=30.
				m_data=(c_EnJsonObject[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_EnJsonObject.class);
			}
		}
		m_length=t_newlength;
	}
	public final void p_Push632(c_EnJsonObject t_value){
		// Growth runs only when the array is full: capacity 0 becomes 10, then 30, then 70.
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnJsonObject[])bb_std_lang.resize(m_data,m_length*2+10,c_EnJsonObject.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push633(c_EnJsonObject[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push632(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push634(c_EnJsonObject[] t_values,int t_offset){
		// Pushes everything from t_offset to the end of t_values.
		p_Push633(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	/**
	 * t_index must lie in [0, m_length). Later items shift left one place, and the vacated last
	 * slot is reset to m_NIL.
	 */
	public final void p_Remove(int t_index){
		while(t_index<m_length-1){
			m_data[t_index]=m_data[t_index+1];
			t_index+=1;
		}
		m_length-=1;
		m_data[m_length]=m_NIL;
	}
	static c_EnJsonObject m_NIL;
}

/*
 * A growable stack of c_Contact that only supports pushing and clearing. p_Clear resets each live
 * slot to m_NIL but keeps the array's capacity.
 */
package com.solvelix.wordchums;

class c_Stack98
{
	c_Contact[] m_data = new c_Contact[0];
	int m_length = 0;
	public final c_Stack98 m_Stack_new(){
		return this;
	}
	public final c_Stack98 m_Stack_new2(c_Contact[] t_data){
		m_data = (c_Contact[])bb_std_lang.sliceArray(t_data,0);
		m_length = bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final void p_Push645(c_Contact t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// A full array grows to m_length*2+10 slots: 0 becomes 10, then 30, then 70.
			m_data=(c_Contact[])bb_std_lang.resize(m_data,m_length*2+10,c_Contact.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push646(c_Contact[] t_values,int t_offset,int t_count){
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			p_Push645(t_values[t_offset+t_i]);
		}
	}
	public final void p_Push647(c_Contact[] t_values,int t_offset){
		// The count is the array length minus t_offset.
		p_Push646(t_values,t_offset,bb_std_lang.length(t_values)-t_offset);
	}
	static c_Contact m_NIL;
}

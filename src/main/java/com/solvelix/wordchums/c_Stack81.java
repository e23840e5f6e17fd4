/*
 * Keeps c_StoreProduct values in push order; p_Get2 reads by index, and p_ToArray copies the live
 * slots out.
 */
package com.solvelix.wordchums;

/**
 * Growable stack of c_StoreProduct. Only the first m_length slots of m_data are live.
 */
class c_Stack81
{
	c_StoreProduct[] m_data = new c_StoreProduct[0];
	int m_length = 0;
	public final c_Stack81 m_Stack_new(){
		return this;
	}
	public final c_StoreProduct p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator28 p_ObjectEnumerator(){
		return (new c_Enumerator28()).m_Enumerator_new(this);
	}
	public final void p_Push539(c_StoreProduct t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// Capacity grows from 0 to 10 on the first push, then to 30 when full at 10.
			m_data=(c_StoreProduct[])bb_std_lang.resize(m_data,m_length*2+10,c_StoreProduct.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final c_StoreProduct[] p_ToArray(){
		// Sized to m_length, so an empty stack gives an empty array.
		c_StoreProduct[] t_t=new c_StoreProduct[m_length];
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			t_t[t_i]=m_data[t_i];
		}
		return t_t;
	}
}

/*
 * Pushes grow a full array to twice its length plus ten, so capacity steps 0, 10, 30, 70; p_Clear
 * and p_Remove overwrite freed slots.
 */
package com.solvelix.wordchums;

/**
 * Growable stack of float. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack12
{
	float[] m_data = new float[0];
	int m_length = 0;
	public final c_Stack12 m_Stack_new(){
		return this;
	}
	public final c_Stack12 m_Stack_new2(float[] t_data){
		m_data = (float[])bb_std_lang.sliceArray(t_data,0);
		m_length = bb_std_lang.length(t_data);
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final float p_Get2(int t_index){
		return m_data[t_index];
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator7 p_ObjectEnumerator(){
		return (new c_Enumerator7()).m_Enumerator_new(this);
	}
	public final void p_Push114(float t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(float[])bb_std_lang.resize(m_data,m_length*2+10,float.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * t_index must be in 0..m_length-1; later values shift down one place and keep their order.
	 */
	public final void p_Remove(int t_index){
		while(t_index<m_length-1){
			m_data[t_index]=m_data[t_index+1];
			t_index+=1;
		}
		m_length-=1;
		// m_NIL is never assigned here, so it holds the float default 0.
		m_data[m_length]=m_NIL;
	}
	static float m_NIL;
}

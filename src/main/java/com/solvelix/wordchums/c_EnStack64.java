package com.solvelix.wordchums;

/**
 * Growable engine stack of float. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack64
{
	float[] m_data;
	int m_length;
	static float m_NIL;
	c_EnStack64(){
		m_data=new float[0];
		m_length=0;
	}
	public final c_EnStack64 m_EnStack_new2(c_EnStack64 t_stack){
		m_data=(float[])bb_std_lang.sliceArray(t_stack.m_data,0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack64 m_EnStack_new3(float[] t_arr){
		m_data=(float[])bb_std_lang.sliceArray(t_arr,0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack64 m_EnStack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	/**
	 * An index outside 0..m_length-1 gives 0.0f.
	 */
	public final float p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return 0.0f;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push114(float t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(float[])bb_std_lang.resize(m_data,m_length*2+10,float.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * New array of the elements from t_offset to the top.
	 */
	public final float[] p_ToArray2(int t_offset){
		float[] t_t=new float[m_length-t_offset];
		for(int t_i=t_offset;t_i<m_length;t_i=t_i+1){
			t_t[t_i-t_offset]=m_data[t_i];
		}
		return t_t;
	}
}

/*
 * Holds c_EnEnumerator references as a last-in-first-out stack in a growable array, with m_length
 * counting the live leading slots. p_Push81 is the one place that stores a value and grows the
 * array. The bulk pushes clamp their range and feed it one element at a time. p_Pop and p_Length2
 * shrink the stack and write m_NIL into the freed slots.
 */
package com.solvelix.wordchums;

class c_EnStack10{
	c_EnEnumerator[] m_data;
	int m_length;
	static c_EnEnumerator m_NIL;
	c_EnStack10(){
		m_data=new c_EnEnumerator[0];
		m_length=0;
	}
	public final c_EnStack10 m_EnStack_new2(c_EnStack10 t_stack){
		m_data=(c_EnEnumerator[])bb_std_lang.sliceArray(t_stack.m_data, 0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack10 m_EnStack_new3(c_EnEnumerator[] t_arr){
		m_data=(c_EnEnumerator[])bb_std_lang.sliceArray(t_arr, 0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack10 m_EnStack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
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
				// Capacity becomes max(m_length*2+10, t_newlength), so growing an empty stack to
				// length 4 reserves 10 slots.
				m_data=(c_EnEnumerator[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_EnEnumerator.class);
			}
		}
		m_length=t_newlength;
	}
	public final c_EnEnumerator p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_EnEnumerator t_v=m_data[m_length];
			// Resetting the vacated slot drops the popped reference from the backing array; an
			// empty stack returns null instead.
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push81(c_EnEnumerator t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnEnumerator[])bb_std_lang.resize(m_data,m_length*2+10,c_EnEnumerator.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push82(c_EnEnumerator[] t_values,int t_offset,int t_length2){
		int t_from=t_offset;
		int t_to=t_offset+t_length2;
		if(t_from<0){
			t_from=0;
		}
		if(t_to>bb_std_lang.length(t_values)){
			t_to=bb_std_lang.length(t_values);
		}
		for(int t_i=t_from;t_i<t_to;t_i=t_i+1){
			p_Push81(t_values[t_i]);
		}
	}
	public final void p_Push83(c_EnEnumerator[] t_values,int t_offset){
		// Passes the whole array length as the count, so after clamping this pushes from t_offset
		// to the end of the array.
		p_Push82(t_values,t_offset,bb_std_lang.length(t_values));
	}
	public final void p_Push84(c_EnEnumerator[] t_values){
		p_Push82(t_values,0,bb_std_lang.length(t_values));
	}
	public final void p_Push85(c_EnStack10 t_stack,int t_offset,int t_count){
		p_Push82(t_stack.m_data,t_offset,t_count);
	}
	public final void p_Push86(c_EnStack10 t_stack,int t_offset){
		p_Push82(t_stack.m_data,t_offset,t_stack.p_Length()-t_offset);
	}
	public final void p_Push87(c_EnStack10 t_stack){
		p_Push82(t_stack.m_data,0,t_stack.p_Length());
	}
}

/*
 * Holds c_EnStackEnumerator2 references as a last-in-first-out stack in a growable array, where
 * m_length counts the live leading slots. p_Push130 is the single store-and-grow step. The bulk
 * pushes clamp their range and call it one element at a time. p_Pop and p_Length2 shrink the stack
 * and reset freed slots to m_NIL.
 */
package com.solvelix.wordchums;

class c_EnStack14{
	c_EnStackEnumerator2[] m_data;
	int m_length;
	static c_EnStackEnumerator2 m_NIL;
	c_EnStack14(){
		m_data=new c_EnStackEnumerator2[0];
		m_length=0;
	}
	public final c_EnStack14 m_EnStack_new2(c_EnStack14 t_stack){
		m_data=(c_EnStackEnumerator2[])bb_std_lang.sliceArray(t_stack.m_data, 0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack14 m_EnStack_new3(c_EnStackEnumerator2[] t_arr){
		m_data=(c_EnStackEnumerator2[])bb_std_lang.sliceArray(t_arr, 0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack14 m_EnStack_new(){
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
				// Capacity becomes max(m_length*2+10, t_newlength); shrinking instead resets the
				// dropped slots to m_NIL.
				m_data=(c_EnStackEnumerator2[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_EnStackEnumerator2.class);
			}
		}
		m_length=t_newlength;
	}
	public final c_EnStackEnumerator2 p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_EnStackEnumerator2 t_v=m_data[m_length];
			// Resetting the slot drops the popped reference from storage; an empty stack returns
			// null.
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push130(c_EnStackEnumerator2 t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnStackEnumerator2[])bb_std_lang.resize(m_data,m_length*2+10,c_EnStackEnumerator2.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push131(c_EnStackEnumerator2[] t_values,int t_offset,int t_length2){
		int t_from=t_offset;
		int t_to=t_offset+t_length2;
		if(t_from<0){
			t_from=0;
		}
		if(t_to>bb_std_lang.length(t_values)){
			t_to=bb_std_lang.length(t_values);
		}
		for(int t_i=t_from;t_i<t_to;t_i=t_i+1){
			p_Push130(t_values[t_i]);
		}
	}
	public final void p_Push132(c_EnStackEnumerator2[] t_values,int t_offset){
		// Counts the whole array length, so after clamping this pushes everything from t_offset to
		// the end.
		p_Push131(t_values,t_offset,bb_std_lang.length(t_values));
	}
	public final void p_Push133(c_EnStackEnumerator2[] t_values){
		p_Push131(t_values,0,bb_std_lang.length(t_values));
	}
	public final void p_Push134(c_EnStack14 t_stack,int t_offset,int t_count){
		p_Push131(t_stack.m_data,t_offset,t_count);
	}
	public final void p_Push135(c_EnStack14 t_stack,int t_offset){
		// Counts the other stack's live length minus t_offset, so its spare capacity is never
		// pushed.
		p_Push131(t_stack.m_data,t_offset,t_stack.p_Length()-t_offset);
	}
	public final void p_Push136(c_EnStack14 t_stack){
		// Copies only the other stack's live entries, from index 0 to its length minus one.
		p_Push131(t_stack.m_data,0,t_stack.p_Length());
	}
}

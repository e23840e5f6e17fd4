/*
 * Holds c_EnStackReverseEnumerator references as a last-in-first-out stack in a growable array,
 * where m_length counts the live leading slots. p_Push88 is the one point that stores and grows
 * the array. The bulk pushes clamp their range and feed it element by element. p_Pop and p_Length2
 * shrink the stack and reset freed slots to m_NIL.
 */
package com.solvelix.wordchums;

class c_EnStack11{
	c_EnStackReverseEnumerator[] m_data;
	int m_length;
	static c_EnStackReverseEnumerator m_NIL;
	c_EnStack11(){
		m_data=new c_EnStackReverseEnumerator[0];
		m_length=0;
	}
	public final c_EnStack11 m_EnStack_new2(c_EnStack11 t_stack){
		m_data=(c_EnStackReverseEnumerator[])bb_std_lang.sliceArray(t_stack.m_data, 0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack11 m_EnStack_new3(c_EnStackReverseEnumerator[] t_arr){
		m_data=(c_EnStackReverseEnumerator[])bb_std_lang.sliceArray(t_arr, 0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack11 m_EnStack_new(){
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
				// Capacity becomes max(m_length*2+10, t_newlength); when shrinking, the dropped
				// slots are reset to m_NIL instead.
				m_data=(c_EnStackReverseEnumerator[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_EnStackReverseEnumerator.class);
			}
		}
		m_length=t_newlength;
	}
	public final c_EnStackReverseEnumerator p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_EnStackReverseEnumerator t_v=m_data[m_length];
			// Resetting the slot drops the popped reference from storage; an empty stack returns
			// null.
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push88(c_EnStackReverseEnumerator t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_EnStackReverseEnumerator[])bb_std_lang.resize(m_data,m_length*2+10,c_EnStackReverseEnumerator.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push89(c_EnStackReverseEnumerator[] t_values,int t_offset,int t_length2){
		int t_from=t_offset;
		int t_to=t_offset+t_length2;
		if(t_from<0){
			t_from=0;
		}
		if(t_to>bb_std_lang.length(t_values)){
			t_to=bb_std_lang.length(t_values);
		}
		for(int t_i=t_from;t_i<t_to;t_i=t_i+1){
			p_Push88(t_values[t_i]);
		}
	}
	public final void p_Push90(c_EnStackReverseEnumerator[] t_values,int t_offset){
		// The count is the full array length, so clamping makes this push from t_offset to the
		// end.
		p_Push89(t_values,t_offset,bb_std_lang.length(t_values));
	}
	public final void p_Push91(c_EnStackReverseEnumerator[] t_values){
		p_Push89(t_values,0,bb_std_lang.length(t_values));
	}
	public final void p_Push92(c_EnStack11 t_stack,int t_offset,int t_count){
		p_Push89(t_stack.m_data,t_offset,t_count);
	}
	public final void p_Push93(c_EnStack11 t_stack,int t_offset){
		// The count is the other stack's length minus t_offset. A negative offset still works:
		// offset -2 on a length-5 stack gives count 7 and end 5, the start is clamped to 0, and
		// all five live entries are pushed.
		p_Push89(t_stack.m_data,t_offset,t_stack.p_Length()-t_offset);
	}
	public final void p_Push94(c_EnStack11 t_stack){
		p_Push89(t_stack.m_data,0,t_stack.p_Length());
	}
}

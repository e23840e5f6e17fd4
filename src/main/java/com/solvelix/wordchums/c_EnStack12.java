/*
 * Stores ints in a growable array whose first m_length entries are live, used both as a push/pop
 * stack and as an indexed list. p_Push95 is the append path that grows storage, and the bulk
 * pushes clamp their range and call it per element. p_Set4 grows the array to reach any
 * non-negative index, and p_Set20 mirrors another stack. Misses such as p_Get2 out of range, or
 * p_Pop and p_GetRandom on an empty stack, return 0, which callers cannot tell apart from a stored
 * 0.
 */
package com.solvelix.wordchums;

class c_EnStack12{
	int[] m_data;
	int m_length;
	static int m_NIL;
	static int m_forwards=1;
	c_EnStack12(){
		m_data=bb_std_lang.emptyIntArray;
		m_length=0;
	}
	public final c_EnStack12 m_EnStack_new2(c_EnStack12 t_stack){
		m_data=(int[])bb_std_lang.sliceArray(t_stack.m_data, 0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack12 m_EnStack_new3(int[] t_arr){
		m_data=(int[])bb_std_lang.sliceArray(t_arr, 0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack12 m_EnStack_new(){
		return this;
	}
	/**
	 * Not final, so a subclass can change what p_Contains3 counts as a match.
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
	public final boolean p_Contains3(int t_val){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(p_Equals5(m_data[t_i],t_val)){
				return true;
			}
		}
		return false;
	}
	public final int p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		return 0;
	}
	public final int p_GetRandom(){
		int t_range=m_length;
		if(t_range>0){
			return m_data[(int)bb_random.g_Rnd3(t_range)];
		}
		return 0;
	}
	public final boolean p_IsNotEmpty(){
		return m_length>0;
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
				// dropped entries to m_NIL.
				m_data=(int[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),int.class);
			}
		}
		m_length=t_newlength;
	}
	public final c_EnStackEnumerator10 p_ObjectEnumerator(){
		c_EnStackEnumerator10 t_=null;
		if(m_forwards!=0){
			t_=c_EnStackEnumerator10.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator10.m_Create(this);
		}
		// m_forwards is static and shared by every instance, so resetting it here means a reverse
		// request covers one enumerator only.
		m_forwards=1;
		return t_;
	}
	public final int p_Pop(){
		if(m_length>0){
			m_length-=1;
			int t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return 0;
	}
	public final void p_Push100(c_EnStack12 t_stack,int t_offset){
		p_Push96(t_stack.m_data,t_offset,t_stack.p_Length()-t_offset);
	}
	public final void p_Push101(c_EnStack12 t_stack){
		p_Push96(t_stack.m_data,0,t_stack.p_Length());
	}
	public final void p_Push95(int t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// Capacity grows from 0 to 10, then 30, as appends fill it.
			m_data=(int[])bb_std_lang.resize(m_data,m_length*2+10,int.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push96(int[] t_values,int t_offset,int t_length2){
		int t_from=t_offset;
		int t_to=t_offset+t_length2;
		if(t_from<0){
			t_from=0;
		}
		if(t_to>bb_std_lang.length(t_values)){
			t_to=bb_std_lang.length(t_values);
		}
		for(int t_i=t_from;t_i<t_to;t_i=t_i+1){
			p_Push95(t_values[t_i]);
		}
	}
	public final void p_Push97(int[] t_values,int t_offset){
		p_Push96(t_values,t_offset,bb_std_lang.length(t_values));
	}
	public final void p_Push98(int[] t_values){
		p_Push96(t_values,0,bb_std_lang.length(t_values));
	}
	public final void p_Push99(c_EnStack12 t_stack,int t_offset,int t_count){
		p_Push96(t_stack.m_data,t_offset,t_count);
	}
	public final void p_Set20(c_EnStack12 t_other){
		if(t_other.m_length>=bb_std_lang.length(m_data)){
			// Resized to exactly the other stack's length, leaving no spare room; otherwise own
			// entries past that length are reset to m_NIL before the copy.
			m_data=(int[])bb_std_lang.resize(m_data,t_other.m_length,int.class);
		}else{
			if(m_length>t_other.m_length){
				for(int t_i=t_other.m_length;t_i<m_length;t_i=t_i+1){
					m_data[t_i]=m_NIL;
				}
			}
		}
		m_length=t_other.p_Length();
		for(int t_i2=0;t_i2<m_length;t_i2=t_i2+1){
			m_data[t_i2]=t_other.m_data[t_i2];
		}
	}
	public final void p_Set4(int t_index,int t_value){
		if(t_index<0){
			return;
		}
		if(t_index>=bb_std_lang.length(m_data)){
			// Reaching past capacity grows storage to index*2+10: index 7 on empty storage gives
			// 24 slots and an m_length of 8.
			m_data=(int[])bb_std_lang.resize(m_data,t_index*2+10,int.class);
		}
		if(t_index>=m_length){
			m_length=t_index+1;
		}
		m_data[t_index]=t_value;
	}
	public c_EnJsonArray p_ToJsonArray(){
		return null;
	}
}

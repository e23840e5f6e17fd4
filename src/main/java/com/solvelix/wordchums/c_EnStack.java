/*
 * Keeps c_EnJsonValue references in a growable array whose first m_length slots are live, while
 * the array's own length is only capacity. Every single push goes through p_Push and every bulk
 * push through p_Push2. Removal, truncation and p_Clear write m_NIL into the slots they vacate.
 * Iteration goes to an enumerator class picked by the static m_forwards flag.
 */
package com.solvelix.wordchums;

class c_EnStack{
	c_EnJsonValue[] m_data;
	int m_length;
	/**
	 * When true, p_Remove fills the gap with the last element instead of shifting the tail, so
	 * element order is not kept.
	 */
	boolean m_fast;
	static c_EnJsonValue m_NIL;
	/**
	 * Static, so every instance shares it; p_ObjectEnumerator reads it and then sets it back to 1.
	 */
	static int m_forwards=1;
	c_EnStack(){
		m_data=new c_EnJsonValue[0];
		m_length=0;
		m_fast=false;
	}
	public final c_EnStack m_EnStack_new2(c_EnStack t_stack){
		m_data=(c_EnJsonValue[])bb_std_lang.sliceArray(t_stack.m_data, 0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack m_EnStack_new3(c_EnJsonValue[] t_arr){
		m_data=(c_EnJsonValue[])bb_std_lang.sliceArray(t_arr, 0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack m_EnStack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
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
				// Growth is at least double plus ten: length 3, capacity 10 and new length 50 give
				// max(16, 50) = 50.
				m_data=(c_EnJsonValue[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_EnJsonValue.class);
			}
		}
		m_length=t_newlength;
	}
	public final c_EnJsonValue p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		// Out-of-range indexes, negatives included, give null instead of an exception.
		return null;
	}
	public final c_EnStackEnumerator11 p_ObjectEnumerator(){
		c_EnStackEnumerator11 t_=null;
		if(m_forwards!=0){
			t_=c_EnStackEnumerator11.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator11.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
	public final void p_Push(c_EnJsonValue t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// As pushes fill the array, capacity grows from 0 to 10, then 30, then 70.
			m_data=(c_EnJsonValue[])bb_std_lang.resize(m_data,m_length*2+10,c_EnJsonValue.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push2(c_EnJsonValue[] t_values,int t_offset,int t_length2){
		int t_from=t_offset;
		int t_to=t_offset+t_length2;
		// Both ends are clamped. With 5 values, offset 3 and count 4, indexes 3 and 4 are pushed.
		// With offset -2 and count 4, the end is 2, so indexes 0 and 1 are pushed.
		if(t_from<0){
			t_from=0;
		}
		if(t_to>bb_std_lang.length(t_values)){
			t_to=bb_std_lang.length(t_values);
		}
		for(int t_i=t_from;t_i<t_to;t_i=t_i+1){
			p_Push(t_values[t_i]);
		}
	}
	public final void p_Push3(c_EnJsonValue[] t_values,int t_offset){
		p_Push2(t_values,t_offset,bb_std_lang.length(t_values));
	}
	public final void p_Push4(c_EnJsonValue[] t_values){
		p_Push2(t_values,0,bb_std_lang.length(t_values));
	}
	public final void p_Push5(c_EnStack t_stack,int t_offset,int t_count){
		p_Push2(t_stack.m_data,t_offset,t_count);
	}
	public final void p_Push6(c_EnStack t_stack,int t_offset){
		p_Push2(t_stack.m_data,t_offset,t_stack.p_Length()-t_offset);
	}
	public final void p_Push7(c_EnStack t_stack){
		p_Push2(t_stack.m_data,0,t_stack.p_Length());
	}
	public final boolean p_Remove(int t_index){
		if(t_index>=0 && t_index<m_length){
			if(m_fast){
				if(m_length>0){
					// Removing index 1 from [a,b,c,d] gives [a,d,c] here and [a,c,d] in the
					// shifting branch below.
					m_data[t_index]=m_data[m_length-1];
				}
			}else{
				int t_i=t_index;
				while(t_i<m_length-1){
					m_data[t_i]=m_data[t_i+1];
					t_i+=1;
				}
			}
			m_length-=1;
			m_data[m_length]=m_NIL;
			return true;
		}
		return false;
	}
	public final void p_Set2(int t_index,c_EnJsonValue t_value){
		if(t_index<0){
			return;
		}
		if(t_index>=bb_std_lang.length(m_data)){
			m_data=(c_EnJsonValue[])bb_std_lang.resize(m_data,t_index*2+10,c_EnJsonValue.class);
		}
		if(t_index>=m_length){
			m_length=t_index+1;
		}
		m_data[t_index]=t_value;
	}
	/**
	 * Copies the first m_length entries of t_other. If they won't fit, storage is resized to
	 * exactly that length; otherwise own slots past it are reset to m_NIL first.
	 */
	public final void p_Set8(c_EnStack t_other){
		if(t_other.m_length>=bb_std_lang.length(m_data)){
			m_data=(c_EnJsonValue[])bb_std_lang.resize(m_data,t_other.m_length,c_EnJsonValue.class);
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
}

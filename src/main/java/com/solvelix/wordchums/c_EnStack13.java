/*
 * Keeps c_Panel references in a growable array whose first m_length slots are live, and reads them
 * by index or through an enumerator. p_Push123 is the one path that stores and grows the array.
 * The bulk pushes clamp their range and call it per element. Truncating with p_Length2 resets the
 * dropped slots to m_NIL.
 */
package com.solvelix.wordchums;

class c_EnStack13{
	c_Panel[] m_data;
	int m_length;
	static c_Panel m_NIL;
	static int m_forwards=1;
	c_EnStack13(){
		m_data=new c_Panel[0];
		m_length=0;
	}
	public final c_EnStack13 m_EnStack_new2(c_EnStack13 t_stack){
		m_data=(c_Panel[])bb_std_lang.sliceArray(t_stack.m_data, 0);
		m_length=t_stack.m_length;
		return this;
	}
	public final c_EnStack13 m_EnStack_new3(c_Panel[] t_arr){
		m_data=(c_Panel[])bb_std_lang.sliceArray(t_arr, 0);
		m_length=bb_std_lang.length(t_arr);
		return this;
	}
	public final c_EnStack13 m_EnStack_new(){
		return this;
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
				// Growth is max(m_length*2+10, t_newlength): length 2 growing to 5 with capacity 0
				// reserves 14 slots.
				m_data=(c_Panel[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_Panel.class);
			}
		}
		m_length=t_newlength;
	}
	public final c_Panel p_Get2(int t_index){
		if(t_index>=0 && t_index<m_length){
			return m_data[t_index];
		}
		// Any index outside 0 to m_length-1 yields null.
		return null;
	}
	public final c_EnStackEnumerator2 p_ObjectEnumerator(){
		c_EnStackEnumerator2 t_=null;
		if(m_forwards!=0){
			t_=c_EnStackEnumerator2.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator2.m_Create(this);
		}
		// The flag is static and shared, so it is reset after each call; a reverse request affects
		// only the next enumerator created.
		m_forwards=1;
		return t_;
	}
	public final void p_Push123(c_Panel t_value){
		if(m_length==bb_std_lang.length(m_data)){
			// The first push on empty storage reserves 10 slots, and the next growth reserves 30.
			m_data=(c_Panel[])bb_std_lang.resize(m_data,m_length*2+10,c_Panel.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	public final void p_Push124(c_Panel[] t_values,int t_offset,int t_length2){
		int t_from=t_offset;
		int t_to=t_offset+t_length2;
		// An offset of 3 with count 4 on a 5-element array pushes indexes 3 and 4; a negative
		// offset starts at 0.
		if(t_from<0){
			t_from=0;
		}
		if(t_to>bb_std_lang.length(t_values)){
			t_to=bb_std_lang.length(t_values);
		}
		for(int t_i=t_from;t_i<t_to;t_i=t_i+1){
			p_Push123(t_values[t_i]);
		}
	}
	public final void p_Push125(c_Panel[] t_values,int t_offset){
		p_Push124(t_values,t_offset,bb_std_lang.length(t_values));
	}
	public final void p_Push126(c_Panel[] t_values){
		p_Push124(t_values,0,bb_std_lang.length(t_values));
	}
	public final void p_Push127(c_EnStack13 t_stack,int t_offset,int t_count){
		p_Push124(t_stack.m_data,t_offset,t_count);
	}
	public final void p_Push128(c_EnStack13 t_stack,int t_offset){
		p_Push124(t_stack.m_data,t_offset,t_stack.p_Length()-t_offset);
	}
	public final void p_Push129(c_EnStack13 t_stack){
		p_Push124(t_stack.m_data,0,t_stack.p_Length());
	}
}

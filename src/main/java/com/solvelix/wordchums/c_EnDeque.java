/*
 * Double-ended queue of strings stored in a ring buffer, with pushes at the front and pops from
 * the back. m__first indexes the front element and m__last points one past the back element, and
 * both wrap at m__capacity.
 */
package com.solvelix.wordchums;

class c_EnDeque{
	String[] m__data=bb_std_lang.stringArray(4);
	/**
	 * Capacity starts at 0 even though the array has 4 slots, so the first push grows the buffer
	 * to 10 slots.
	 */
	int m__capacity=0;
	int m__last=0;
	int m__first=0;
	static String m_NIL;
	/**
	 * Copies the array as a full buffer: first is 0 and last equals capacity, so the length equals
	 * the array length.
	 */
	public final c_EnDeque m_EnDeque_new2(String[] t_elts){
		m__data=(String[])bb_std_lang.sliceArray(t_elts,0);
		m__capacity=bb_std_lang.length(m__data);
		m__last=m__capacity;
		return this;
	}
	/**
	 * Copies the elements in order into a new array of twice the capacity plus 10, with the front
	 * element at index 0.
	 */
	public final void p_Grow(){
		String[] t_data=bb_std_lang.stringArray(m__capacity*2+10);
		if(m__first<=m__last){
			for(int t_i=m__first;t_i<m__last;t_i=t_i+1){
				t_data[t_i-m__first]=m__data[t_i];
			}
			m__last-=m__first;
			m__first=0;
		}else{
			int t_t1=m__capacity-m__first;
			for(int t_i2=0;t_i2<t_t1;t_i2=t_i2+1){
				t_data[t_i2]=m__data[m__first+t_i2];
			}
			for(int t_i3=0;t_i3<m__last;t_i3=t_i3+1){
				t_data[t_t1+t_i3]=m__data[t_i3];
			}
			m__last+=t_t1;
			m__first=0;
		}
		m__capacity=bb_std_lang.length(t_data);
		m__data=t_data;
	}
	public final int p_Length(){
		if(m__last>=m__first){
			return m__last-m__first;
		}
		return m__capacity-m__first+m__last;
	}
	/**
	 * Returns an empty string when the queue is empty; the freed slot is set to m_NIL, which is
	 * null unless assigned.
	 */
	public final String p_PopLast(){
		if(p_Length()>0){
			if(m__last==0){
				m__last=m__capacity;
			}
			m__last-=1;
			String t_v=m__data[m__last];
			m__data[m__last]=m_NIL;
			return t_v;
		}
		return "";
	}
	/**
	 * Grows when only one free slot would remain, so first==last never means the buffer is full.
	 */
	public final void p_PushFirst(String t_value){
		if(p_Length()+1>=m__capacity){
			p_Grow();
		}
		m__first-=1;
		if(m__first<0){
			m__first+=m__capacity;
		}
		m__data[m__first]=t_value;
	}
	public final c_EnDeque m_EnDeque_new(){
		return this;
	}
}

/*
 * A growable ring buffer of c_EnImage values used as a first-in first-out queue: p_PushLast writes
 * at m__last and p_PopFirst reads at m__first, and each index wraps to 0 on reaching capacity.
 * Equal indexes mean empty, so p_PushLast grows the buffer before it can fill, and p_Grow copies
 * the items in order into a larger array starting at index 0.
 */
package com.solvelix.wordchums;

class c_Deque {
	int m__last = 0;
	int m__first = 0;
	int m__capacity = 0;
	c_EnImage[] m__data = new c_EnImage[4];

	public final c_Deque m_Deque_new2(c_EnImage[] t_data) {
		m__data = (c_EnImage[]) bb_std_lang.sliceArray(t_data, 0);
		m__capacity = bb_std_lang.length(m__data);
		// Marks every copied slot as filled, then grows so a slot stays free and last stays below
		// capacity.
		m__last = m__capacity;
		// With n copied items and first at 0, growth copies all n and makes capacity 2n+10; for
		// example, 4 items give capacity 18 and last 4.
		p_Grow();
		return this;
	}

	public final void p_Grow() {
		// For example, capacity 4 becomes 18, and capacity 18 becomes 46.
		int t_newcapacity = m__capacity * 2 + 10;
		int t_=(int)0;
		int t_2=(int)0;
		c_EnImage t_data2[]=new c_EnImage[t_newcapacity];
		// unwrap the ring buffer so the items start at index 0
		if(m__first<=m__last) {
			t_2=m__first;
			while(t_2<m__last){
				t_data2[t_2-m__first]=m__data[t_2];
				t_2=t_2+1;
			}
			m__last=m__last-m__first;
			m__first=0;
		} else {
			// Wrapped case: with capacity 18, first 15 and last 3, slots 15..17 go to 0..2, then
			// slots 0..2 go to 3..5, leaving last at 6.
			t_=m__capacity-m__first;
			t_2=0;
			while(t_2<t_){
				t_data2[t_2]=m__data[m__first+t_2];
				t_2=t_2+1;
			}
			t_2=0;
			while(t_2<m__last){
				t_data2[t_+t_2]=m__data[t_2];
				t_2=t_2+1;
			}
			m__last=m__last+t_;
			m__first=0;
		}
		m__capacity=bb_std_lang.length(t_data2);
		m__data=t_data2;
	}

	public final boolean p_IsEmpty() {
		return m__first==m__last;
	}

	public final int p_Length() {
		if(m__last>=m__first) {
			return m__last-m__first;
		}
		// In the wrapped case the count is the tail plus the head; with capacity 18, first 15 and
		// last 3 it gives 6.
		return m__capacity-m__first+m__last;
	}

	public final c_EnImage p_PopFirst() {
		c_EnImage t_v=m__data[m__first];
		// m_NIL is an unassigned static, so it is null, and the popped slot no longer holds the
		// item.
		m__data[m__first]=m_NIL;
		m__first=m__first+1;
		if(m__first==m__capacity) {
			m__first=0;
		}
		return t_v;
	}

	public final void p_PushLast(c_EnImage t_value) {
		// Growing when length+1 reaches capacity always leaves one slot free, so a full buffer
		// never looks like an empty one (first == last).
		if(p_Length()+1>=m__capacity) {
			p_Grow();
		}
		m__data[m__last]=t_value;
		m__last=m__last+1;
		if(m__last==m__capacity) {
			m__last=0;
		}
	}

	public final c_Deque m_Deque_new() {
		return this;
	}
	static c_EnImage m_NIL;
}

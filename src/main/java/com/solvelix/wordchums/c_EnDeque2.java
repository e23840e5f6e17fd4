/*
 * Ring-buffer deque of sound data with pops from the front and pushes at the back, plus search and
 * reordering by position. Positions used by p_Find5 and p_Move4 count from the front element and
 * map to slots as (m__first+pos)%m__capacity.
 */
package com.solvelix.wordchums;

class c_EnDeque2{
	int m__last=0;
	int m__first=0;
	c_SoundData[] m__data=new c_SoundData[4];
	int m__capacity=0;
	static c_SoundData m_NIL;
	public final c_EnDeque2 m_EnDeque_new(){
		return this;
	}
	public final c_EnDeque2 m_EnDeque_new2(c_SoundData[] t_elts){
		m__data=(c_SoundData[])bb_std_lang.sliceArray(t_elts,0);
		m__capacity=bb_std_lang.length(m__data);
		m__last=m__capacity;
		return this;
	}
	/**
	 * Returns the front-relative position of the first element identical (==) to t_value, scanning
	 * the wrapped tail and then the head, or -1 if it is absent.
	 */
	public final int p_Find5(c_SoundData t_value){
		boolean t_found=false;
		int t_i2=m__first;
		int t_ct=0;
		if(m__last>=m__first){
			while(t_i2<m__last){
				if(m__data[t_i2]==t_value){
					t_found=true;
					break;
				}
				t_ct+=1;
				t_i2+=1;
			}
		}else{
			t_found=false;
			while(t_i2<m__capacity){
				if(m__data[t_i2]==t_value){
					t_found=true;
					break;
				}
				t_ct+=1;
				t_i2+=1;
			}
			if(!t_found){
				int t_i3=0;
				while(t_i3<m__last){
					if(m__data[t_i3]==t_value){
						t_found=true;
						break;
					}
					t_ct+=1;
					t_i3+=1;
				}
			}
		}
		if(t_found){
			return t_ct;
		}
		return -1;
	}
	public final void p_Grow(){
		c_SoundData[] t_data=new c_SoundData[m__capacity*2+10];
		if(m__first<=m__last){
			for(int t_i=m__first;t_i<m__last;t_i=t_i+1){
				t_data[t_i-m__first]=m__data[t_i];
			}
			m__last-=m__first;
		}else{
			int t_t1=m__capacity-m__first;
			for(int t_i2=0;t_i2<t_t1;t_i2=t_i2+1){
				t_data[t_i2]=m__data[m__first+t_i2];
			}
			for(int t_i3=0;t_i3<m__last;t_i3=t_i3+1){
				t_data[t_t1+t_i3]=m__data[t_i3];
			}
			m__last+=t_t1;
		}
		m__first=0;
		m__capacity=bb_std_lang.length(t_data);
		m__data=t_data;
	}
	public final boolean p_IsEmpty(){
		return m__first==m__last;
	}
	public final int p_Length(){
		if(m__last>=m__first){
			return m__last-m__first;
		}
		return m__capacity-m__first+m__last;
	}
	/**
	 * Clamps both positions into 0..length-1, shifts the elements between them by one step, then
	 * puts the moved item at t_to. For example, A,B,C,D with to 1 and from 3 gives A,D,B,C, and
	 * with to 3 and from 0 gives B,C,D,A.
	 */
	public final void p_Move4(int t_to,int t_from){
		int t_size=p_Length();
		if(t_to>=t_size){
			t_to=t_size-1;
		}
		if(t_to<0){
			t_to=0;
		}
		if(t_from>=t_size){
			t_from=t_size-1;
		}
		if(t_from<0){
			t_from=0;
		}
		int t_i2;
		if(t_from<t_to){
			t_i2=t_from;
			c_SoundData t_v=m__data[(m__first+t_i2)%m__capacity];
			while(t_i2<t_to){
				int t_j=(m__first+t_i2)%m__capacity;
				t_i2=t_i2+1;
				m__data[t_j]=m__data[(m__first+t_i2)%m__capacity];
			}
			m__data[(t_to+m__first)%m__capacity]=t_v;
		}else if(t_from>t_to){
			t_i2=t_from;
			c_SoundData t_v2=m__data[(m__first+t_i2)%m__capacity];
			while(t_i2>t_to){
				m__data[(m__first+t_i2)%m__capacity]=m__data[(m__first+t_i2-1)%m__capacity];
				t_i2-=1;
			}
			m__data[(t_to+m__first)%m__capacity]=t_v2;
		}
	}
	/**
	 * Moves the first element identical to t_value to position t_to; does nothing if the value is
	 * not found.
	 */
	public final void p_Move5(c_SoundData t_value,int t_to){
		int t_num=p_Find5(t_value);
		if(t_num>=0){
			p_Move4(t_to,t_num);
		}
	}
	/**
	 * Returns null when the queue is empty. Resetting m__last when first wraps handles the full
	 * state left by the array constructor, where last equals capacity.
	 */
	public final c_SoundData p_PopFirst(){
		if(p_Length()>0){
			c_SoundData t_v=m__data[m__first];
			m__data[m__first]=m_NIL;
			m__first+=1;
			if(m__first==m__capacity){
				if(m__last==m__capacity){
					m__last=0;
				}
				m__first=0;
			}
			return t_v;
		}
		return null;
	}
	/**
	 * Grows before the buffer would fill, so first==last only means empty, as p_IsEmpty assumes;
	 * m__last is kept below capacity after every push.
	 */
	public final void p_PushLast2(c_SoundData t_value){
		if(p_Length()+1>=m__capacity){
			p_Grow();
		}
		if(m__last==m__capacity){
			m__last=0;
		}
		m__data[m__last]=t_value;
		m__last+=1;
		if(m__last==m__capacity){
			m__last=0;
		}
	}
}

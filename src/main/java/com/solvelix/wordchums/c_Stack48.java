package com.solvelix.wordchums;

/**
 * Growable stack of c_DelaySound. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack48
{
	c_DelaySound[] m_data = new c_DelaySound[0];
	int m_length = 0;
	public final c_Stack48 m_Stack_new(){
		return this;
	}
	public final c_DelaySound p_Get2(int t_index){
		return m_data[t_index];
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	/**
	 * Callers check p_Length or p_IsEmpty first: the stack must not be empty.
	 */
	public final c_DelaySound p_Pop(){
		m_length-=1;
		c_DelaySound t_v=m_data[m_length];
		m_data[m_length]=m_NIL;
		return t_v;
	}
	public final void p_Push393(c_DelaySound t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_DelaySound[])bb_std_lang.resize(m_data,m_length*2+10,c_DelaySound.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * t_index must be in 0..m_length-1; later elements shift down one place.
	 */
	public final void p_Remove(int t_index){
		while(t_index<m_length-1){
			m_data[t_index]=m_data[t_index+1];
			t_index+=1;
		}
		m_length-=1;
		m_data[m_length]=m_NIL;
	}
	/**
	 * Removes every element equal to t_value; the others keep their order.
	 */
	public final void p_RemoveEach7(c_DelaySound t_value){
		int t_j=0;
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(m_data[t_i]!=t_value){
				m_data[t_j]=m_data[t_i];
				t_j+=1;
			}
		}
		for(int t_i=t_j;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=t_j;
	}
	static c_DelaySound m_NIL;
}

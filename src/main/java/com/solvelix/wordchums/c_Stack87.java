package com.solvelix.wordchums;

/**
 * Growable stack of c_LoginRewardGrant. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack87
{
	c_LoginRewardGrant[] m_data = new c_LoginRewardGrant[0];
	int m_length = 0;
	public final c_Stack87 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator24 p_ObjectEnumerator(){
		return (new c_Enumerator24()).m_Enumerator_new(this);
	}
	public final void p_Push603(c_LoginRewardGrant t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_LoginRewardGrant[])bb_std_lang.resize(m_data,m_length*2+10,c_LoginRewardGrant.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
	/**
	 * Removes every element equal to t_value; the others keep their order.
	 */
	public final void p_RemoveEach8(c_LoginRewardGrant t_value){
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
	static c_LoginRewardGrant m_NIL;
}

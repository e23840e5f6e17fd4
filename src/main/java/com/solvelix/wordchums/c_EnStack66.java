package com.solvelix.wordchums;

/**
 * Growable engine stack of c_FirebaseListener. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack66
{
	c_FirebaseListener[] m_data;
	int m_length;
	static c_FirebaseListener m_NIL;
	c_EnStack66(){
		m_data=new c_FirebaseListener[0];
		m_length=0;
	}
	public final c_EnStack66 m_EnStack_new(){
		return this;
	}
	public final boolean p_IsEmpty(){
		return m_length==0;
	}
	/**
	 * An empty stack gives null.
	 */
	public final c_FirebaseListener p_Pop(){
		if(m_length>0){
			m_length-=1;
			c_FirebaseListener t_v=m_data[m_length];
			m_data[m_length]=m_NIL;
			return t_v;
		}
		return null;
	}
	public final void p_Push659(c_FirebaseListener t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_FirebaseListener[])bb_std_lang.resize(m_data,m_length*2+10,c_FirebaseListener.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

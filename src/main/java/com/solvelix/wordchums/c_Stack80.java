package com.solvelix.wordchums;

/**
 * Growable stack of c_OfferExpirationHandler. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_Stack80
{
	c_OfferExpirationHandler[] m_data = new c_OfferExpirationHandler[0];
	int m_length = 0;
	public final c_Stack80 m_Stack_new(){
		return this;
	}
	public final void p_Clear(){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			m_data[t_i]=m_NIL;
		}
		m_length=0;
	}
	public final boolean p_Contains6(c_OfferExpirationHandler t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(m_data[t_i]==t_value){
				return true;
			}
		}
		return false;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_Enumerator21 p_ObjectEnumerator(){
		return (new c_Enumerator21()).m_Enumerator_new(this);
	}
	public final void p_Push536(c_OfferExpirationHandler t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_OfferExpirationHandler[])bb_std_lang.resize(m_data,m_length*2+10,c_OfferExpirationHandler.class);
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
	 * Removes the first element equal to t_value, if there is one.
	 */
	public final void p_RemoveFirst5(c_OfferExpirationHandler t_value){
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			if(m_data[t_i]==t_value){
				p_Remove(t_i);
				return;
			}
		}
	}
	static c_OfferExpirationHandler m_NIL;
}

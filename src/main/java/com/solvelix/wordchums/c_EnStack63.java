package com.solvelix.wordchums;

/**
 * Growable engine stack of c_StoreProduct. Only the first m_length slots of m_data are live.
 */
class c_EnStack63
{
	c_StoreProduct[] m_data;
	int m_length;
	c_EnStack63(){
		m_data=new c_StoreProduct[0];
		m_length=0;
	}
	public final c_EnStack63 m_EnStack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Push539(c_StoreProduct t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_StoreProduct[])bb_std_lang.resize(m_data,m_length*2+10,c_StoreProduct.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

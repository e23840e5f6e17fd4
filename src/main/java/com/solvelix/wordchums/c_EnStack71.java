package com.solvelix.wordchums;

/**
 * Growable engine stack of c_IOnCDNDownloadComplete. Only the first m_length slots of m_data are live;
 * vacated slots hold m_NIL.
 */
class c_EnStack71
{
	c_IOnCDNDownloadComplete[] m_data;
	int m_length;
	static c_IOnCDNDownloadComplete m_NIL;
	static int m_forwards=1;
	c_EnStack71(){
		m_data=new c_IOnCDNDownloadComplete[0];
		m_length=0;
	}
	public final c_EnStack71 m_EnStack_new(){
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
	public final c_EnStackEnumerator12 p_ObjectEnumerator(){
		c_EnStackEnumerator12 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator12.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator12.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
	public final void p_Push687(c_IOnCDNDownloadComplete t_value){
		if(m_length==bb_std_lang.length(m_data)){
			m_data=(c_IOnCDNDownloadComplete[])bb_std_lang.resize(m_data,m_length*2+10,c_IOnCDNDownloadComplete.class);
		}
		m_data[m_length]=t_value;
		m_length+=1;
	}
}

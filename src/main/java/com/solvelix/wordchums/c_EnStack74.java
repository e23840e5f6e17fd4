package com.solvelix.wordchums;

/**
 * Growable engine stack of c_CDNDownloadGroup. Only the first m_length slots of m_data are live.
 */
class c_EnStack74
{
	c_CDNDownloadGroup[] m_data;
	int m_length;
	static int m_forwards=1;
	c_EnStack74(){
		m_data=new c_CDNDownloadGroup[0];
		m_length=0;
	}
	public final c_EnStack74 m_EnStack_new(){
		return this;
	}
	public final int p_Length(){
		return m_length;
	}
	public final c_EnStackEnumerator13 p_ObjectEnumerator(){
		c_EnStackEnumerator13 t_=null;
		// m_forwards is static: while it is 0 the stack is walked from the top, and every call
		// sets it to 1.
		if(m_forwards!=0){
			t_=c_EnStackEnumerator13.m_Create(this);
		}else{
			t_=c_EnStackReverseEnumerator13.m_Create(this);
		}
		m_forwards=1;
		return t_;
	}
}

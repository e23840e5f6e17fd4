package com.solvelix.wordchums;

/**
 * Growable engine stack of c_LayoutGridLine. Only the first m_length slots of m_data are live.
 */
class c_EnStack21
{
	c_LayoutGridLine[] m_data;
	int m_length;
	c_EnStack21(){
		m_data=new c_LayoutGridLine[0];
		m_length=0;
	}
	public final int p_Length(){
		return m_length;
	}
}

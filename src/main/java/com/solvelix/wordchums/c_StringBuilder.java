/*
 * Gathers strings into an array that doubles in size when full, and joins the m_index stored
 * strings when p_ToString is called.
 */
package com.solvelix.wordchums;

class c_StringBuilder
{
	String[] m_retStrings=bb_std_lang.emptyStringArray;
	int m_index=0;
	public final c_StringBuilder m_StringBuilder_new(int t_chunkSize){
		// The chunk size is forced to at least 1 so that doubling can grow the array; 0*2 would
		// stay 0.
		if(t_chunkSize<1){
			t_chunkSize=1;
		}
		m_retStrings=bb_std_lang.stringArray(t_chunkSize);
		return this;
	}
	public final void p_AddString(String t_str){
		if(m_index==bb_std_lang.length(m_retStrings)){
			m_retStrings=bb_std_lang.resize(m_retStrings,bb_std_lang.length(m_retStrings)*2);
		}
		m_retStrings[m_index]=t_str;
		m_index+=1;
	}
	public final String p_ToString(){
		if(m_index<2){
			// With fewer than two strings, slot 0 is returned directly and no join is done.
			return m_retStrings[0];
		}
		return bb_std_lang.join("",(String[])bb_std_lang.sliceArray(m_retStrings,0,m_index));
	}
}

/*
 * A resizable list of c_IOnEnLoadBankComplete that is read by index, with its length set directly
 * through p_Length2.
 */
package com.solvelix.wordchums;

class c_Stack99
{
	c_IOnEnLoadBankComplete[] m_data = new c_IOnEnLoadBankComplete[0];
	int m_length = 0;
	public final c_IOnEnLoadBankComplete p_Get2(int t_index){
		return m_data[t_index];
	}
	public final int p_Length(){
		return m_length;
	}
	public final void p_Length2(int t_newlength){
		if(t_newlength<m_length){
			for(int t_i=t_newlength;t_i<m_length;t_i=t_i+1){
				m_data[t_i]=m_NIL;
			}
		}else{
			if(t_newlength>bb_std_lang.length(m_data)){
				// The array grows to max(m_length*2+10, t_newlength). Shrinking instead resets the
				// dropped slots to m_NIL.
				m_data=(c_IOnEnLoadBankComplete[])bb_std_lang.resize(m_data,bb_math.g_Max(m_length*2+10,t_newlength),c_IOnEnLoadBankComplete.class);
			}
		}
		m_length=t_newlength;
	}
	static c_IOnEnLoadBankComplete m_NIL;
}

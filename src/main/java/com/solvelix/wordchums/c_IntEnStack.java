package com.solvelix.wordchums;

/**
 * Int stack that is saved to and loaded from JSON arrays of numbers.
 */
class c_IntEnStack extends c_EnStack12
{
	public final c_IntEnStack m_IntEnStack_new3(){
		super.m_EnStack_new();
		return this;
	}
	/**
	 * Pushes every element of t_arr as an int, in order; a null array pushes nothing.
	 */
	public final void p_PushJsonArray(c_EnJsonArray t_arr){
		if(t_arr==null){
			return;
		}
		int t_len=t_arr.p_Length();
		for(int t_i=0;t_i<t_len;t_i=t_i+1){
			p_Push95(t_arr.p_GetInt(t_i,0));
		}
	}
	@Override
	public final c_EnJsonArray p_ToJsonArray(){
		c_EnJsonArray t_arr=(new c_EnJsonArray()).m_EnJsonArray_new();
		for(int t_i=0;t_i<m_length;t_i=t_i+1){
			t_arr.p_Add3(m_data[t_i]);
		}
		return t_arr;
	}
}

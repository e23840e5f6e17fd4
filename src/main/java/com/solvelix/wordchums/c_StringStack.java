/*
 * Stack of strings, built empty or from an array; p_Join copies the stack to an array and joins it
 * with the separator.
 */
package com.solvelix.wordchums;

class c_StringStack extends c_Stack{
	public final c_StringStack m_StringStack_new(String[] data){
		super.m_Stack_new2(data);
		return this;
	}
	public final c_StringStack m_StringStack_new2(){
		super.m_Stack_new();
		return this;
	}
	public final String p_Join(String separator){
		return bb_std_lang.join(separator,p_ToArray());
	}
}

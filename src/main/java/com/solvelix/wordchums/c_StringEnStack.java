/*
 * A stack of Strings that compares elements by String content rather than by reference, with
 * constructors that start it from an array, another stack, or empty.
 */
package com.solvelix.wordchums;

class c_StringEnStack extends c_EnStack44
{
	public final c_StringEnStack m_StringEnStack_new(String[] t_data){
		super.m_EnStack_new3(t_data);
		return this;
	}
	public final c_StringEnStack m_StringEnStack_new2(c_EnStack44 t_stack){
		super.m_EnStack_new2(t_stack);
		return this;
	}
	public final c_StringEnStack m_StringEnStack_new3(){
		super.m_EnStack_new();
		return this;
	}
	public final boolean p_Equals13(String t_lhs,String t_rhs){
		// Two strings count as equal when compareTo returns 0, meaning they have identical code
		// units.
		return t_lhs.compareTo(t_rhs)==0;
	}
}

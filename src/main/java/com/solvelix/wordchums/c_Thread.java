/*
 * Extends BBThread with an empty initializer and a string-returning identity helper.
 */
package com.solvelix.wordchums;

class c_Thread extends BBThread{
	public final c_Thread m_Thread_new(){
		return this;
	}
	/**
	 * Java strings are immutable, so returning the same reference works as a copy.
	 */
	public static String m_Strdup(String t_str){
		return t_str;
	}
}

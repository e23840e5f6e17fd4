/*
 * Exception carrying a message string; the second constructor keeps the empty default message.
 */
package com.solvelix.wordchums;

class c_SpineException extends ThrowableObject{
	String m_message="";
	public final c_SpineException m_SpineException_new(String t_message){
		this.m_message=t_message;
		return this;
	}
	public final c_SpineException m_SpineException_new2(){
		return this;
	}
}

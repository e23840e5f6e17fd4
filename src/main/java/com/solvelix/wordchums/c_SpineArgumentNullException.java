/*
 * Exception thrown by the spine classes for an argument that is empty or null; the message-taking
 * initializer stores its text in m_message after base initialization.
 */
package com.solvelix.wordchums;

class c_SpineArgumentNullException extends c_SpineException{
	public final c_SpineArgumentNullException m_SpineArgumentNullException_new(String t_pMessage){
		super.m_SpineException_new2();
		this.m_message=t_pMessage;
		return this;
	}
	public final c_SpineArgumentNullException m_SpineArgumentNullException_new2(){
		super.m_SpineException_new2();
		return this;
	}
	public c_SpineArgumentNullException(){
	}
}

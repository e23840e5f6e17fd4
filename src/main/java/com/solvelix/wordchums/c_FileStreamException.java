/*
 * Throwable carrying an optional message; the no-argument initializer leaves it empty.
 */
package com.solvelix.wordchums;

class c_FileStreamException extends ThrowableObject{
	String m_message="";
	public final c_FileStreamException m_FileStreamException_new(String message){
		this.m_message=message;
		return this;
	}
	public final c_FileStreamException m_FileStreamException_new2(){
		return this;
	}
}

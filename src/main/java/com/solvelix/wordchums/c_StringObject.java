/*
 * Boxes a string value that is built from an int, a float or a string. The plain constructor
 * starts it empty, and m_StringObject_new4 keeps that empty value.
 */
package com.solvelix.wordchums;

class c_StringObject{
	String m_value;
	public final c_StringObject m_StringObject_new(int t){
		m_value=String.valueOf(t);
		return this;
	}
	public final c_StringObject m_StringObject_new2(float t){
		m_value=String.valueOf(t);
		return this;
	}
	public final c_StringObject m_StringObject_new3(String t){
		m_value=t;
		return this;
	}
	public final c_StringObject m_StringObject_new4(){
		return this;
	}
	public final String p_ToString(){
		return m_value;
	}
	c_StringObject(){
		m_value="";
	}
}

package com.solvelix.wordchums;

/**
 * One token read by c_JSONTokeniser: its type and its value boxed as an object (null when the
 * read failed, type -1).
 */
class c_JSONToken{
	int m_tokenType=0;
	Object m_value=null;
	public final c_JSONToken m_JSONToken_new(int t_tokenType,Object t_value){
		m_tokenType=t_tokenType;
		m_value=t_value;
		return this;
	}
	public static c_JSONToken m_CreateToken2(int t_tokenType,int t_value){
		return (new c_JSONToken()).m_JSONToken_new(t_tokenType,(new c_IntObject()).m_IntObject_new(t_value));
	}
	public static c_JSONToken m_CreateToken3(int t_tokenType,String t_value){
		return (new c_JSONToken()).m_JSONToken_new(t_tokenType,(new c_StringObject()).m_StringObject_new3(t_value));
	}
	public static c_JSONToken m_CreateToken4(int t_tokenType,Object t_value){
		return (new c_JSONToken()).m_JSONToken_new(t_tokenType,t_value);
	}
}

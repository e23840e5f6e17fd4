/*
 * Parses text with c_Parser and reads a type as a single identifier.
 */
package com.solvelix.wordchums;

class c_GlslParser extends c_Parser{
	public final c_GlslParser m_GlslParser_new(String t_text){
		super.m_Parser_new(t_text);
		return this;
	}
	public final c_GlslParser m_GlslParser_new2(){
		super.m_Parser_new2();
		return this;
	}
	public final String p_ParseType(){
		return p_ParseIdent();
	}
}

package com.solvelix.wordchums;

/**
 * Pairs a character code with an image file name, handed to p_Override when a font item loads.
 */
class c_FontOverride
{
	int m_char;
	String m_image;
	public final c_FontOverride m_FontOverride_new(int t_newCharID,String t_newImageFileName){
		m_char=t_newCharID;
		m_image=t_newImageFileName;
		return this;
	}
	public final c_FontOverride m_FontOverride_new2(){
		return this;
	}
	c_FontOverride(){
		m_char=0;
		m_image="";
	}
}

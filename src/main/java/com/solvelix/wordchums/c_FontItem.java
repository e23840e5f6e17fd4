package com.solvelix.wordchums;

/**
 * One size of a font, described by path, kerning and offset modifiers. p_Load builds its
 * c_EnBitmapFont.
 */
class c_FontItem
{
	c_EnBitmapFont m_font;
	float m_size;
	String m_path;
	float m_xKerning;
	float m_yKerning;
	float m_offsetModX;
	float m_offsetModY;
	public final c_FontItem m_FontItem_new(float t_newSize,String t_newPath,float t_newXKerning,float t_newYKerning){
		m_size=t_newSize;
		m_path=t_newPath;
		m_xKerning=t_newXKerning;
		m_yKerning=t_newYKerning;
		return this;
	}
	public final c_FontItem m_FontItem_new2(){
		return this;
	}
	public final int p_Load(){
		// Reads m_path with .txt appended, then passes each override currently in
		// c_FontManager.m_overrides to the new font's p_Override.
		m_font=(new c_EnBitmapFont()).m_EnBitmapFont_new(m_path+".txt",m_xKerning,m_yKerning,m_offsetModX,m_offsetModY);
		c_Enumerator6 t_enumerator=c_FontManager.m_overrides.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_FontOverride t_override=t_enumerator.p_NextObject();
			m_font.p_Override(t_override.m_char,t_override.m_image);
		}
		return 0;
	}
	c_FontItem(){
		m_font=null;
		m_size=0.0f;
		m_path="";
		m_xKerning=0.0f;
		m_yKerning=0.0f;
		m_offsetModX=0.0f;
		m_offsetModY=0.0f;
	}
}

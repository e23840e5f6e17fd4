package com.solvelix.wordchums;

/**
 * Static registry of named fonts, plus the character overrides that every loading font item
 * applies. m_Create allocates both collections and has to run before the other methods touch them.
 * m_AddFont creates a named font on first use and adds a size to it. m_GetFontItem resolves a name
 * and size to the nearest item, or null for an unknown name.
 */
class c_FontManager
{
	static c_StringMap14 m_fonts;
	static c_Stack34 m_overrides;
	static boolean m_UseOffsetFix;
	static boolean m_colorOverride;
	public static c_FontOverride m_AddOverride(int t_char,String t_filename){
		c_FontOverride t_ov=new c_FontOverride().m_FontOverride_new(t_char,t_filename);
		m_overrides.p_Push318(t_ov);
		return t_ov;
	}
	public static c_Font2 m_AddFont(String t_name,float t_size,String t_path,float t_xAdvance,float t_yAdvance,boolean t_mipMaps,float t_TL,float t_Right){
		c_Font2 t_font=m_fonts.p_Get(t_name);
		if(t_font==null){
			t_font=new c_Font2().m_Font_new(t_name);
			m_fonts.p_Add19(t_name,t_font);
		}
		// t_mipMaps is passed on as the load flag, so true loads the new item at once.
		t_font.p_AddFontItem(t_size,t_path,t_xAdvance,t_yAdvance,t_mipMaps,t_TL,t_Right);
		return t_font;
	}
	public static c_Font2 m_GetFont(String t_name){
		c_Font2 t_font=m_fonts.p_Get(t_name);
		return t_font;
	}
	public static c_FontItem m_GetFontItem(String t_name,float t_size){
		c_Font2 t_font=m_GetFont(t_name);
		if(t_font==null){
			return null;
		}
		c_FontItem t_item=t_font.p_GetFontItem(t_size);
		return t_item;
	}
	public static int m_Create(){
		m_fonts=new c_StringMap14().m_StringMap_new();
		m_overrides=new c_Stack34().m_Stack_new();
		return 0;
	}
	public static int m_SetColorOverride(boolean t_value){
		c_FontManager.m_colorOverride=t_value;
		return 0;
	}
}

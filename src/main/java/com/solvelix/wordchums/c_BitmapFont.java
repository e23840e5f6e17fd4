package com.solvelix.wordchums;

/**
 * Bitmap font of the fontmachine module: the face glyph table, kerning and the text measuring
 * and drawing built on them. Loading the font data, the font height and drawing the glyphs are
 * left to the subclass (c_EnBitmapFont).
 */
abstract class c_BitmapFont implements c_FMFont{
	c_BitMapChar[] m_faceChars=new c_BitMapChar[0];
	c_DrawingPoint m__kerning=null;
	boolean m__drawShadow=true;
	boolean m__drawBorder=true;
	/**
	 * Loads the font description at t_fontDescriptionFilePath (the .txt of the font); its page
	 * image is named after it.
	 */
	public final c_BitmapFont m_BitmapFont_new2(String t_fontDescriptionFilePath){
		String t_text=bb_app.g_LoadString(t_fontDescriptionFilePath);
		if(t_text.compareTo("")==0){
			bb_std_lang.print("FONT "+t_fontDescriptionFilePath+" WAS NOT FOUND!!!");
		}
		p_LoadFontData(t_text,t_fontDescriptionFilePath,true);
		return this;
	}
	public final c_BitmapFont m_BitmapFont_new3(){
		return this;
	}
	public abstract int p_LoadFontData(String t_dataStr,String t_imgname,boolean t_fixImgName);
	public abstract int p_GetFontHeight();
	public abstract int p_DrawCharsText(String t_txt,float t_PosX,float t_posY,c_BitMapChar[] t_CharArray,int t_ALIGN_FLAGS,int t_start,int t_end);
	public final c_BitMapChar[] p_FaceChars(){
		return m_faceChars;
	}
	public final int p_FaceChars2(c_BitMapChar[] t_value){
		m_faceChars=t_value;
		return 0;
	}
	/**
	 * Extra space added after every glyph (x) and between lines (y); zero until set.
	 */
	public final c_DrawingPoint p_Kerning(){
		if(m__kerning==null){
			m__kerning=(new c_DrawingPoint()).m_DrawingPoint_new2();
		}
		return m__kerning;
	}
	public final int p_Kerning2(c_DrawingPoint t_value){
		m__kerning=t_value;
		return 0;
	}
	public final int p_DrawShadow2(boolean t_value){
		m__drawShadow=t_value;
		return 0;
	}
	public final int p_DrawBorder2(boolean t_value){
		m__drawBorder=t_value;
		return 0;
	}
	/**
	 * Draws the text left-aligned at x, y with the face glyphs; a newline continues one line
	 * lower.
	 */
	public final int p_DrawText3(String t_text,float t_x,float t_y){
		p_DrawCharsText(t_text,t_x,t_y,p_FaceChars(),1,1,t_text.length());
		return 0;
	}
	public final c_BitMapCharMetrics p_GetFaceInfo(int t_char){
		if(t_char<0 || t_char>=bb_std_lang.length(m_faceChars) || m_faceChars[t_char]==null){
			return null;
		}
		return m_faceChars[t_char].m_drawingMetrics;
	}
	/**
	 * Width of characters t_fromChar to t_toChar (1-based, inclusive), the widest line when the
	 * range holds newlines. Each glyph adds its advance plus the x kerning; with t_trimLast the
	 * last glyph of a line counts by its drawn width instead, so the result ends where the ink
	 * ends. For example, "AB" with advances 10 and 12, B drawn 11 wide and no kerning gives 21.
	 */
	public final float p_GetTxtWidth(String t_text,int t_fromChar,int t_toChar,boolean t_trimLast){
		float t_width=0.0f;
		float t_maxWidth=0.0f;
		c_BitMapChar t_last=null;
		for(int t_i=t_fromChar;t_i<=t_toChar;t_i=t_i+1){
			int t_char=(int)t_text.charAt(t_i-1);
			if(t_char==10){
				if(t_last!=null){
					t_width-=p_Kerning().m_x;
				}
				if(t_trimLast && t_last!=null){
					t_width=t_width-t_last.m_drawingMetrics.m_drawingWidth+t_last.m_drawingMetrics.m_drawingSize.m_x;
				}
				if(t_width>t_maxWidth){
					t_maxWidth=t_width;
				}
				t_width=0.0f;
				t_last=null;
			}else if(t_char>=0 && t_char<bb_std_lang.length(m_faceChars) && m_faceChars[t_char]!=null){
				t_last=m_faceChars[t_char];
				t_width+=t_last.m_drawingMetrics.m_drawingWidth+p_Kerning().m_x;
			}
		}
		if(t_last!=null){
			// The kerning after the last glyph is not part of the text.
			t_width-=p_Kerning().m_x;
			if(t_trimLast){
				t_width=t_width-t_last.m_drawingMetrics.m_drawingWidth+t_last.m_drawingMetrics.m_drawingSize.m_x;
			}
		}
		if(t_width>t_maxWidth){
			t_maxWidth=t_width;
		}
		return t_maxWidth;
	}
	public final float p_GetTxtWidth2(String t_text){
		return p_GetTxtWidth(t_text,1,t_text.length(),true);
	}
	/**
	 * Font height plus one line step (space glyph height and y kerning, as p_DrawCharsText steps
	 * down) for every newline.
	 */
	public final float p_GetTxtHeight(String t_text){
		int t_lines=0;
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			if((int)t_text.charAt(t_i)==10){
				t_lines+=1;
			}
		}
		float t_step=(float)p_GetFontHeight();
		if(bb_std_lang.length(m_faceChars)>32 && m_faceChars[32]!=null){
			t_step=m_faceChars[32].m_drawingMetrics.m_drawingSize.m_y+p_Kerning().m_y;
		}
		return (float)t_lines*t_step+(float)p_GetFontHeight();
	}
}

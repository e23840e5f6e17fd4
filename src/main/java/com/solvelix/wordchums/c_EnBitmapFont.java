/*
 * Renders text with a bitmap font. p_LoadFontData parses glyph rectangles and metrics from a text
 * descriptor, and p_Override can replace single glyphs with standalone images. p_DrawCharsText
 * walks the string and draws each glyph either as a scaled override image or as a rectangle of a
 * packed page image. After each glyph it moves x right by the glyph's advance plus kerning. These
 * methods share the face glyph table from the base class, m_fontHeight, the page array and the
 * override stack, so loading must come before overrides and drawing.
 */
package com.solvelix.wordchums;

class c_EnBitmapFont extends c_BitmapFont{
	/**
	 * Added to every draw position in p_DrawCharsText and set from the constructor's last two
	 * arguments; the Y field does the same vertically.
	 */
	float m_offsetModX=0.0f;
	float m_offsetModY=0.0f;
	/**
	 * Holds the images registered by p_Override; a glyph whose m_enImageIndex is zero or more
	 * draws the image at that index instead of a packed rectangle.
	 */
	c_EnStack38 m_overrideImages=(new c_EnStack38()).m_EnStack_new();
	/**
	 * Set from the lineHeight entry and stays 0 until p_LoadFontData reads one, which would make
	 * p_Override glyphs zero-sized.
	 */
	int m_fontHeight=0;
	/**
	 * Page images indexed by m_packedFontIndex; p_LoadFontData puts its single page at slot 1, so
	 * slot 0 is unused and drawing only reads indices above 0.
	 */
	c_EnImage[] m_enPackedImages=new c_EnImage[0];
	public final c_EnBitmapFont m_EnBitmapFont_new(String t_font,float t_kerningX,float t_kerningY,float t_sOffX,float t_sOffY){
		super.m_BitmapFont_new2(t_font);
		// Kerning is replaced only when a non-zero value is given, so 0,0 keeps whatever the base
		// constructor set.
		if(t_kerningX!=0.0f || t_kerningY!=0.0f){
			c_DrawingPoint t_dp=(new c_DrawingPoint().m_DrawingPoint_new2());
			t_dp.m_x=t_kerningX;
			t_dp.m_y=t_kerningY;
			p_Kerning2(t_dp);
		}
		m_offsetModX=t_sOffX;
		m_offsetModY=t_sOffY;
		p_DrawBorder2(false);
		p_DrawShadow2(false);
		return this;
	}
	public final c_EnBitmapFont m_EnBitmapFont_new2(){
		super.m_BitmapFont_new3();
		return this;
	}
	/**
	 * Positions are one-based: position p reads charAt(p-1), so t_start 1 with t_end -1 covers the
	 * whole string. Only text up to the first newline is drawn here; each later line is drawn by a
	 * recursive call with the same x, so every line is aligned on its own.
	 */
	@Override
	public final int p_DrawCharsText(String t_txt,float t_PosX,float t_posY,c_BitMapChar[] t_CharArray,int t_ALIGN_FLAGS,int t_start,int t_end){
		float t_startX=t_PosX+m_offsetModX;
		float t_startY=t_posY+m_offsetModY;
		c_BitMapChar[] t_c_chars=p_FaceChars();
		int t_caretPos=t_start;
		int t_textLength=0;
		if(t_end==-1 || t_end>t_txt.length()){
			t_end=t_txt.length();
		}
		int t_text_w=0;
		// Flag 2 shifts the line left by half its width (centred) and flag 3 by its full width
		// (right-aligned); for example, a 120-wide line with flag 2 starts 60 left of t_PosX.
		// Other flags draw from t_PosX.
		if(t_ALIGN_FLAGS!=1){
			t_textLength=t_txt.indexOf("\n",t_start);
			if(t_textLength<0 || t_textLength>t_end){
				t_textLength=t_end;
			}
			if(t_ALIGN_FLAGS==2){
				t_text_w=(int)(p_GetTxtWidth(t_txt,t_start,t_textLength,true)*0.5f);
			}else if(t_ALIGN_FLAGS==3){
				t_text_w=(int)p_GetTxtWidth(t_txt,t_start,t_textLength,true);
			}
		}
		// When the manager flag is off, this is true and each glyph's x offset is added when
		// drawing. When it is on, the first glyph is drawn without its offset and that offset is
		// taken out of its advance instead; the loop then switches to the true behaviour.
		boolean t_useOffsetFix=!c_FontManager.m_UseOffsetFix;
		while(t_caretPos<=t_end){
			char t_char=t_txt.charAt(t_caretPos-1);
			// Codes beyond the given glyph table are skipped without moving x.
			if(t_char<0 || (int)t_char>=bb_std_lang.length(t_CharArray)){
				t_caretPos+=1;
			}else{
				if((int)t_char==10){
					// The next line's height is the space glyph's height plus vertical kerning;
					// without a space glyph, text after the newline is not drawn.
					c_BitMapChar t_justifyCharRef=t_c_chars[32];
					if(t_justifyCharRef!=null){
						float t_nextY=t_startY+(t_justifyCharRef.m_drawingMetrics.m_drawingSize.m_y+(float)p_Kerning().m_y);
						p_DrawCharsText(t_txt,t_PosX,t_nextY,t_CharArray,t_ALIGN_FLAGS,t_caretPos+1,t_end);
					}
					break;
				}
				c_BitMapChar t_curChar=t_CharArray[(int)t_char];
				if(t_curChar!=null){
					float t_xoffset=0.0f;
					if(t_curChar.m_enImageIndex>=0){
						c_EnImage t_enImage=m_overrideImages.p_Get2(t_curChar.m_enImageIndex);
						c_BitMapCharMetrics t_cMets=t_CharArray[(int)t_char].m_drawingMetrics;
						float t_desiredW=t_cMets.m_drawingSize.m_x;
						float t_desiredH=t_cMets.m_drawingSize.m_y;
						// Scales the image to the glyph's drawing size; for example, a 64x64 image
						// for a glyph 32 high draws at scale 0.5.
						float t_scaleX=(float)(t_desiredW/(t_enImage.p_Width()));
						float t_scaleY=(float)(t_desiredH/(t_enImage.p_Height()));
						if(t_useOffsetFix){
							t_xoffset=t_cMets.m_drawingOffset.m_x;
						}
						// Unless colour override is on, the image is drawn in white so it keeps
						// its own colours, and the previous colour is restored afterwards.
						if(!c_FontManager.m_colorOverride){
							float t_rgb[]=bb_graphics_wrappedmojo2.g_GetColor();
							bb_graphics_wrappedmojo2.g_SetColor(255.0f,255.0f,255.0f);
							t_enImage.p_Draw2(t_startX+(float)(-t_text_w)+t_xoffset,t_startY+t_cMets.m_drawingOffset.m_y,0.0f,t_scaleX,t_scaleY);
							bb_graphics_wrappedmojo2.g_SetColor(t_rgb[0],t_rgb[1],t_rgb[2]);
						}else{
							t_enImage.p_Draw2(t_startX+(float)(-t_text_w)+t_xoffset,t_startY+t_cMets.m_drawingOffset.m_y,0.0f,t_scaleX,t_scaleY);
						}
						if(t_useOffsetFix){
							t_xoffset=0.0f;
						}else{
							t_xoffset=t_cMets.m_drawingOffset.m_x;
						}
					}else if(t_curChar.m_packedFontIndex>0){
						int t_index=t_curChar.m_packedFontIndex;
						c_EnImage t_img=m_enPackedImages[t_index];
						if(t_img!=null){
							if(t_useOffsetFix){
								t_xoffset=t_curChar.m_drawingMetrics.m_drawingOffset.m_x;
							}
							float t_x=-((float)t_text_w)+t_startX+t_xoffset;
							float t_y=t_startY+t_curChar.m_drawingMetrics.m_drawingOffset.m_y;
							t_img.p_DrawRect5(t_x,t_y,(int)t_curChar.m_packedPosition.m_x,(int)t_curChar.m_packedPosition.m_y,(int)t_curChar.m_packedSize.m_x,(int)t_curChar.m_packedSize.m_y);
							if(t_useOffsetFix){
								t_xoffset=0.0f;
							}else{
								t_xoffset=t_curChar.m_drawingMetrics.m_drawingOffset.m_x;
							}
						}
					}
					// The advance uses the font's own face glyph metrics rather than the passed
					// t_CharArray, and subtracts xoffset when that offset was not applied during
					// drawing.
					t_curChar=t_c_chars[(int)t_char];
					if(t_curChar!=null){
						t_startX+=(float)(t_curChar.m_drawingMetrics.m_drawingWidth-t_xoffset+(float)p_Kerning().m_x);
						// after the first advanced character the offset is applied while drawing
						if(!t_useOffsetFix){
							t_useOffsetFix=true;
						}
					}
				}
				t_caretPos+=1;
			}
		}
		return 0;
	}
	/**
	 * Centres one packed glyph in the box using its packed size; for example, a 30-wide glyph in a
	 * 100-wide box lands 35 right of t_x. Override images and drawing offsets are ignored, and
	 * glyphs without a packed page draw nothing.
	 */
	public final int p_DrawSingleCenteredCharText(String t_txt,float t_x,float t_y,float t_w,float t_h){
		char t_char=t_txt.charAt(0);
		c_BitMapChar t_cChar=p_FaceChars()[(int)t_char];
		if(t_cChar!=null && t_cChar.m_packedFontIndex>0){
			c_DrawingPoint t_size=t_cChar.m_packedSize;
			float t_fX=t_size.m_x;
			float t_fY=t_size.m_y;
			t_x+=(t_w-t_fX)*0.5f;
			t_y+=(t_h-t_fY)*0.5f;
			c_EnImage t_img=m_enPackedImages[t_cChar.m_packedFontIndex];
			if(t_img!=null){
				t_img.p_DrawRect5(t_x,t_y,(int)t_cChar.m_packedPosition.m_x,(int)t_cChar.m_packedPosition.m_y,(int)t_fX,(int)t_fY);
			}
		}
		return 0;
	}
	@Override
	public final int p_GetFontHeight(){
		return m_fontHeight;
	}
	/**
	 * Parses newline-separated key=value lines: lineHeight sets m_fontHeight, and each char line
	 * fills one glyph's packed rectangle and drawing metrics. Only lines that end in a newline are
	 * read, because the loop stops once no further newline is found.
	 */
	@Override
	public final int p_LoadFontData(String t_dataStr,String t_imgname,boolean t_fixImgName){
		int t_prevEOL=0;
		String t_line="";
		int t_EOL=0;
		// The glyph table starts with 9999 slots; an id of 12000 makes it grow in steps of 10000
		// to 19999.
		p_FaceChars2(new c_BitMapChar[9999]);
		int t_assetSizeLimit=9999;
		m_enPackedImages=new c_EnImage[256];
		int t_numImages=0;
		int t_highestChar=0;
		t_EOL=t_dataStr.indexOf("\n",0);
		while(t_EOL!=-1){
			t_line=bb_std_lang.slice(t_dataStr,0,t_EOL);
			if(t_line.startsWith("common lineHeight")){
				m_fontHeight=Integer.parseInt(p_getCharData(t_line,"lineHeight=").trim());
			}else if(t_line.startsWith("char ")){
				int t_id=Integer.parseInt(p_getCharData(t_line,"id=").trim());
				if(t_id>=t_assetSizeLimit){
					while(t_id>=t_assetSizeLimit){
						t_assetSizeLimit+=10000;
					}
					p_FaceChars2((c_BitMapChar[])bb_std_lang.resize(p_FaceChars(),t_assetSizeLimit,c_BitMapChar.class));
				}
				p_FaceChars()[t_id]=(new c_BitMapChar().m_BitMapChar_new());
				if(t_highestChar<t_id){
					t_highestChar=t_id;
				}
				// Every glyph is placed on page 1. The page image is loaded once, named from
				// t_imgname with its last four characters replaced by .png, so font.fnt becomes
				// font.png.
				p_FaceChars()[t_id].m_packedFontIndex=1;
				p_FaceChars()[t_id].m_packedPosition.m_x=(float)Integer.parseInt(p_getCharData(t_line,"x=").trim());
				p_FaceChars()[t_id].m_packedPosition.m_y=(float)Integer.parseInt(p_getCharData(t_line,"y=").trim());
				p_FaceChars()[t_id].m_packedSize.m_x=(float)Integer.parseInt(p_getCharData(t_line,"width=").trim());
				p_FaceChars()[t_id].m_packedSize.m_y=(float)Integer.parseInt(p_getCharData(t_line,"height=").trim());
				if(m_enPackedImages[p_FaceChars()[t_id].m_packedFontIndex]==null){
					String t_strip=bb_std_lang.slice(t_imgname,0,t_imgname.length()-4);
					c_EnImage t_predictedImg=c_ImageManager.m_GetEnImage(bb_std_lang.slice(t_imgname,0,t_imgname.length()-4)+".png",true,false);
					m_enPackedImages[p_FaceChars()[t_id].m_packedFontIndex]=t_predictedImg;
					if(t_numImages<p_FaceChars()[t_id].m_packedFontIndex){
						t_numImages=p_FaceChars()[t_id].m_packedFontIndex;
					}
				}
				p_FaceChars()[t_id].m_drawingMetrics.m_drawingOffset.m_x=(float)Integer.parseInt(p_getCharData(t_line,"xoffset=").trim());
				p_FaceChars()[t_id].m_drawingMetrics.m_drawingOffset.m_y=(float)Integer.parseInt(p_getCharData(t_line,"yoffset=").trim());
				p_FaceChars()[t_id].m_drawingMetrics.m_drawingSize.m_x=(float)Integer.parseInt(p_getCharData(t_line,"width=").trim());
				p_FaceChars()[t_id].m_drawingMetrics.m_drawingSize.m_y=(float)Integer.parseInt(p_getCharData(t_line,"height=").trim());
				p_FaceChars()[t_id].m_drawingMetrics.m_drawingWidth=(float)Integer.parseInt(p_getCharData(t_line,"xadvance=").trim());
			}
			// Cuts off the consumed line and its newline so the next search starts at index 0.
			t_prevEOL=t_EOL;
			if(t_dataStr.length()>(t_prevEOL+=1)){
				t_dataStr=bb_std_lang.slice(t_dataStr,t_prevEOL);
				t_EOL=t_dataStr.indexOf("\n",0);
			}else{
				t_EOL=-1;
			}
		}
		// Trims the page array to t_numImages+1 slots: two slots after any char line, one if there
		// were none.
		m_enPackedImages=(c_EnImage[])bb_std_lang.sliceArray(m_enPackedImages,0,t_numImages+1);
		return 0;
	}
	/**
	 * Makes glyph t_pos draw an image, reusing an existing glyph or creating a new one. The glyph
	 * is sized as a square of the font height, so call this after p_LoadFontData; for example,
	 * height 40 gives offset (2, -2.4) and advance 36. Positions below 9999 are in range after the
	 * resize.
	 */
	public final int p_Override(int t_pos,String t_img){
		int t_assetSize=bb_std_lang.length(p_FaceChars());
		if(t_assetSize<9999){
			p_FaceChars2((c_BitMapChar[])bb_std_lang.resize(p_FaceChars(),9999,c_BitMapChar.class));
		}
		c_BitMapChar t_ovrCh=p_FaceChars()[t_pos];
		if(t_ovrCh==null){
			t_ovrCh=(new c_BitMapChar().m_BitMapChar_new());
		}
		int t_ct=m_overrideImages.p_Length();
		m_overrideImages.p_Push249(c_ImageManager.m_GetEnImage(t_img,true,false));
		t_ovrCh.m_enImageIndex=t_ct;
		t_ovrCh.m_drawingMetrics.m_drawingSize.m_x=(float)p_GetFontHeight();
		t_ovrCh.m_drawingMetrics.m_drawingSize.m_y=(float)p_GetFontHeight();
		t_ovrCh.m_drawingMetrics.m_drawingOffset.m_x=t_ovrCh.m_drawingMetrics.m_drawingSize.m_x*0.05f;
		t_ovrCh.m_drawingMetrics.m_drawingOffset.m_y=t_ovrCh.m_drawingMetrics.m_drawingSize.m_y*-0.06f;
		t_ovrCh.m_drawingMetrics.m_drawingWidth=t_ovrCh.m_drawingMetrics.m_drawingSize.m_x*0.9f;
		p_FaceChars()[t_pos]=t_ovrCh;
		return 0;
	}
	/**
	 * Returns the text from just after the first occurrence of t_elem up to the next space;
	 * callers trim it and parse it as an integer.
	 */
	public final String p_getCharData(String t_line,String t_elem){
		int t_EOV=0;
		int t_BOV=0;
		t_BOV=t_line.indexOf(t_elem,0)+((int)t_elem.length());
		t_EOV=t_line.indexOf(" ",t_BOV);
		return bb_std_lang.slice(t_line,t_BOV,t_EOV);
	}
}

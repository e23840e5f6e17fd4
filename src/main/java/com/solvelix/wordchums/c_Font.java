/*
 * Builds a bitmap font from page images and a map from character code to c_Glyph rectangles. Two
 * loaders slice a single image into equal cells: one derives the cell width from the character
 * count, the other takes explicit cell and glyph sizes. A third reads a key=value text description
 * that names page images and gives per-character rectangles, offsets and advances. Each loader
 * hands its pages, page count, map, first character and height to m_Font_new, which stores the
 * references as given.
 */
package com.solvelix.wordchums;

class c_Font{
	c_Image[] m__pages;
	int m__pageCount;
	int m__firstChar;
	float m__height;
	c_IntMap4 m__charMap;
	/**
	 * Expects all t_numChars glyphs side by side in one row. Cell width is the image width divided
	 * by t_numChars, and cell height is the full image height. A zero t_numChars, or an image
	 * narrower than t_numChars pixels, ends in integer division by zero.
	 */
	public static c_Font m_Load(String t_path,int t_firstChar,int t_numChars,boolean t_seperated){
		int t_pageNumX=1;
		c_Image[] t_pages=new c_Image[]{c_Image.m_Load(t_path,0.5f,0.5f,3,null)};
		c_IntMap4 t_charMap=(new c_IntMap4().m_IntMap_new());
		if(t_pages[0]==null){
			return null;
		}
		int t_cellWidth=t_pages[0].p_Width()/t_numChars;
		int t_cellHeight=t_pages[0].p_Height();
		int t_glyphMarginXL=0;
		int t_glyphMarginXR=0;
		int t_glyphMarginYT=0;
		int t_glyphMarginYB=0;
		int t_glyphWidth=0;
		int t_glyphHeight=0;
		// With t_seperated, each glyph keeps a 1-pixel border inside its cell, so a 10 by 16 cell
		// gives an 8 by 14 glyph starting at 1,1. Otherwise the glyph fills the whole cell.
		if(t_seperated){
			t_glyphMarginXL=1;
			t_glyphMarginXR=t_cellWidth-1;
			t_glyphMarginYT=1;
			t_glyphMarginYB=t_cellHeight-1;
			t_glyphWidth=t_glyphMarginXR-t_glyphMarginXL;
			t_glyphHeight=t_glyphMarginYB-t_glyphMarginYT;
		}else{
			t_glyphMarginXL=0;
			t_glyphMarginXR=t_cellWidth;
			t_glyphMarginYT=0;
			t_glyphMarginYB=t_cellHeight;
			t_glyphWidth=t_glyphMarginXR-t_glyphMarginXL;
			t_glyphHeight=t_glyphMarginYB-t_glyphMarginYT;
		}
		// The cell width came from dividing by t_numChars, so this column count is at least
		// t_numChars. That keeps t_col at 0 below and puts every glyph in the top row. For
		// example, a width of 100 with 30 chars gives 3-pixel cells and 33 columns.
		int t_pageNumColumns=t_pages[0].p_Width()/t_cellWidth;
		int t_pageNumRows=t_pages[0].p_Height()/t_cellHeight;
		for(int t_i=0;t_i<t_numChars;t_i=t_i+1){
			int t_col=t_i/t_pageNumColumns;
			int t_row=t_i%t_pageNumColumns;
			// t_row picks the horizontal cell and t_col the vertical one. With 10-pixel cells,
			// glyph 5 starts at x 50, or 51 when separated.
			c_Glyph t_subChar=(new c_Glyph()).m_Glyph_new(0,t_firstChar+t_i,t_row*t_cellWidth+t_glyphMarginXL,t_col*t_cellHeight+t_glyphMarginYT,t_glyphWidth,t_glyphHeight,t_glyphWidth);
			t_charMap.p_Add11(t_firstChar+t_i,t_subChar);
		}
		return (new c_Font()).m_Font_new(t_pages,t_pageNumX,t_charMap,t_firstChar,(float)(t_glyphHeight));
	}
	/**
	 * Slices a sheet of fixed-size cells laid out left to right, then top to bottom. Each glyph is
	 * placed at the given offset inside its cell. A 256-pixel-wide sheet with 16-pixel cells has
	 * 16 columns, so index 20 gives t_col 1 and t_row 4, at x 64 plus the x offset and y 16 plus
	 * the y offset.
	 */
	public static c_Font m_Load2(String t_path,int t_cellWidth,int t_cellHeight,int t_glyphOffsetX,int t_glyphOffsetY,int t_glyphWidth,int t_glyphHeight,int t_firstChar,int t_numChars){
		int t_pageNumX=1;
		c_Image[] t_pages=new c_Image[]{c_Image.m_Load(t_path,0.5f,0.5f,3,null)};
		c_IntMap4 t_charMap=(new c_IntMap4().m_IntMap_new());
		if(t_pages[0]==null){
			return null;
		}
		int t_pageNumColumns=t_pages[0].p_Width()/t_cellWidth;
		int t_pageNumRows=t_pages[0].p_Height()/t_cellHeight;
		for(int t_i=0;t_i<t_numChars;t_i=t_i+1){
			int t_col=t_i/t_pageNumColumns;
			int t_row=t_i%t_pageNumColumns;
			c_Glyph t_subChar=(new c_Glyph()).m_Glyph_new(0,t_firstChar+t_i,t_row*t_cellWidth+t_glyphOffsetX,t_col*t_cellHeight+t_glyphOffsetY,t_glyphWidth,t_glyphHeight,t_glyphWidth);
			t_charMap.p_Add11(t_firstChar+t_i,t_subChar);
		}
		return (new c_Font()).m_Font_new(t_pages,t_pageNumX,t_charMap,t_firstChar,(float)(t_glyphHeight));
	}
	/**
	 * Reads the description line by line. The common line gives the line height and the page
	 * count, each page line loads one image, and each char line becomes a glyph keyed by its id. A
	 * path without .txt or .fnt after its first character is not read, and the result has no pages
	 * or glyphs.
	 */
	public static c_Font m_Load3(String t_path,int t_flags){
		String t_errInfo=bb_std_lang.errInfo;
		String t_pth="";
		int t_charCount=0;
		int t_charHeight=0;
		c_Glyph t_chr=null;
		int t_page=0;
		c_Image[] t_loadedPages=new c_Image[]{};
		c_IntMap4 t_charMap=(new c_IntMap4().m_IntMap_new());
		// Page file names resolve against the description's directory. For fonts/ui/main.fnt the
		// prefix becomes fonts/ui/; with no slash it stays empty.
		int t_index=t_path.indexOf("/",0);
		if(t_index>-1){
			String[] t_tmpPath=bb_std_lang.split(t_path,"/");
			int t_len=bb_std_lang.length(t_tmpPath)-2;
			for(int t_i=0;t_i<=t_len;t_i=t_i+1){
				t_pth=t_pth+t_tmpPath[t_i]+"/";
			}
		}
		String t_fnt="";
		if(t_path.toLowerCase().indexOf(".txt",0)>0 || t_path.toLowerCase().indexOf(".fnt",0)>0){
			t_fnt=bb_app.g_LoadString(t_path);
		}
		// Splits on CRLF first. When that gives fewer than two pieces, the text is split on LF
		// alone.
		String[] t_splitText=bb_std_lang.split(t_fnt,String.valueOf('\r')+String.valueOf('\n'));
		if(bb_std_lang.length(t_splitText)<2){
			t_splitText=bb_std_lang.split(t_fnt,String.valueOf('\n'));
		}
		int t_i2=0;
		while(t_i2<bb_std_lang.length(t_splitText)){
			String t_line=t_splitText[t_i2];
			t_i2=t_i2+1;
			String t_lineTrim=t_line.trim();
			if(t_lineTrim.startsWith("info") || t_lineTrim.compareTo("")==0 || t_lineTrim.startsWith("padding")){
			}else{
				if(t_lineTrim.startsWith("common")){
					String[] t_commonSplit=bb_std_lang.split(t_lineTrim,String.valueOf(' '));
					int t_i3=0;
					while(t_i3<bb_std_lang.length(t_commonSplit)){
						String t_word=t_commonSplit[t_i3];
						t_i3=t_i3+1;
						if(t_word.startsWith("lineHeight=")){
							String[] t_lineheightSplit=bb_std_lang.split(t_word,"=");
							t_lineheightSplit[1]=t_lineheightSplit[1].trim();
							t_charHeight=Integer.parseInt(t_lineheightSplit[1].trim());
						}
						// t_charCount holds the page count and sizes t_loadedPages. The common
						// line must therefore come before any page line, and page lines beyond
						// this count fall outside the array.
						if(t_word.startsWith("pages=")){
							String[] t_pagesSplit=bb_std_lang.split(t_word,"=");
							t_pagesSplit[1]=t_pagesSplit[1].trim();
							t_charCount=Integer.parseInt(t_pagesSplit[1].trim());
							t_loadedPages=new c_Image[t_charCount];
						}
					}
				}
				// Pages fill t_loadedPages in the order their lines appear. Only the file key of
				// the line is read.
				if(t_lineTrim.startsWith("page")){
					String[] t_pageSplit=bb_std_lang.split(t_lineTrim,String.valueOf(' '));
					int t_i4=0;
					while(t_i4<bb_std_lang.length(t_pageSplit)){
						String t_word2=t_pageSplit[t_i4];
						t_i4=t_i4+1;
						if(t_word2.startsWith("file=")){
							String[] t_filenameSplit=bb_std_lang.split(t_word2,"=");
							t_filenameSplit[1]=t_filenameSplit[1].trim();
							String t_filename=t_filenameSplit[1];
							// 34 is the double-quote code. A quoted name loses its first and last
							// characters.
							if(t_filename.charAt(0)==34){
								t_filename=bb_std_lang.slice(t_filename,1,t_filename.length()-1);
							}
							t_loadedPages[t_page]=c_Image.m_Load(t_pth+t_filename.trim(),0.5f,0.5f,t_flags,null);
							t_page=t_page+1;
						}
					}
				}
				// chars also starts with char, so it is tested first and skipped.
				if(t_lineTrim.startsWith("chars")){
				}else if(t_lineTrim.startsWith("char")){
					// Each char line starts a fresh glyph. Keys the line omits keep what
					// m_Glyph_new2 set, and a non-numeric value makes Integer.parseInt throw.
					t_chr=(new c_Glyph()).m_Glyph_new2();
					String[] t_charSplit=bb_std_lang.split(t_lineTrim,String.valueOf(' '));
					int t_i5=0;
					while(t_i5<bb_std_lang.length(t_charSplit)){
						String t_word3=t_charSplit[t_i5];
						t_i5=t_i5+1;
						if(t_word3.startsWith("id=")){
							String[] t_idSplit=bb_std_lang.split(t_word3,"=");
							t_idSplit[1]=t_idSplit[1].trim();
							t_chr.m_id=Integer.parseInt(t_idSplit[1].trim());
						}
						if(t_word3.startsWith("x=")){
							String[] t_xSplit=bb_std_lang.split(t_word3,"=");
							t_xSplit[1]=t_xSplit[1].trim();
							t_chr.m_x=Integer.parseInt(t_xSplit[1].trim());
						}
						if(t_word3.startsWith("y=")){
							String[] t_ySplit=bb_std_lang.split(t_word3,"=");
							t_ySplit[1]=t_ySplit[1].trim();
							t_chr.m_y=Integer.parseInt(t_ySplit[1].trim());
						}
						if(t_word3.startsWith("width=")){
							String[] t_widthSplit=bb_std_lang.split(t_word3,"=");
							t_widthSplit[1]=t_widthSplit[1].trim();
							t_chr.m_width=Integer.parseInt(t_widthSplit[1].trim());
						}
						if(t_word3.startsWith("height=")){
							String[] t_heightSplit=bb_std_lang.split(t_word3,"=");
							t_heightSplit[1]=t_heightSplit[1].trim();
							t_chr.m_height=Integer.parseInt(t_heightSplit[1].trim());
						}
						if(t_word3.startsWith("xoffset=")){
							String[] t_xoSplit=bb_std_lang.split(t_word3,"=");
							t_xoSplit[1]=t_xoSplit[1].trim();
							t_chr.m_xoff=Integer.parseInt(t_xoSplit[1].trim());
						}
						if(t_word3.startsWith("yoffset=")){
							String[] t_yoSplit=bb_std_lang.split(t_word3,"=");
							t_yoSplit[1]=t_yoSplit[1].trim();
							t_chr.m_yoff=Integer.parseInt(t_yoSplit[1].trim());
						}
						if(t_word3.startsWith("xadvance=")){
							String[] t_adSplit=bb_std_lang.split(t_word3,"=");
							t_adSplit[1]=t_adSplit[1].trim();
							t_chr.m_advance=Integer.parseInt(t_adSplit[1].trim());
						}
						if(t_word3.startsWith("page=")){
							String[] t_pgSplit=bb_std_lang.split(t_word3,"=");
							t_pgSplit[1]=t_pgSplit[1].trim();
							t_chr.m_page=Integer.parseInt(t_pgSplit[1].trim());
						}
					}
					t_charMap.p_Add11(t_chr.m_id,t_chr);
				}
			}
		}
		return (new c_Font()).m_Font_new(t_loadedPages,t_charCount,t_charMap,-1,(float)(t_charHeight));
	}
	public final c_Font m_Font_new(c_Image[] t_pages,int t_pageCount,c_IntMap4 t_charMap,int t_firstChar,float t_height){
		this.m__pages=t_pages;
		this.m__pageCount=t_pageCount;
		this.m__firstChar=t_firstChar;
		this.m__height=t_height;
		this.m__charMap=t_charMap;
		return this;
	}
	public final c_Font m_Font_new2(){
		return this;
	}
	c_Font(){
		m__pages=new c_Image[0];
		m__pageCount=0;
		m__firstChar=0;
		m__height=0.0f;
		m__charMap=(new c_IntMap4().m_IntMap_new());
	}
}

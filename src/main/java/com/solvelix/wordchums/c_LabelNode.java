/*
 * A pooled scene node that draws a text label with bitmap fonts and keeps its layout current as
 * properties change. Setters feed a fixed chain: UpdateFonts picks a font item and extra scale
 * (optionally shrinking to fit), UpdateTextSize strips {…} format blocks, measures, and optionally
 * word-wraps or shortens a name into parallel line stacks, then UpdateAutoSize and UpdateAlign
 * resize the node and compute offsets. OnRender draws shadow passes and then the main pass through
 * DrawText, which splits lines into colour, underline and hypertext segments using a reusable
 * command pool. Touch handlers hit-test hypertext boxes recorded while drawing and fire an event
 * through the watched handler; timer 1 feeds queued text into Text2.
 */
package com.solvelix.wordchums;

class c_LabelNode extends c_BaseNode
{
	/**
	 * Copied from the font manager's global flag at construction and destroy; OnRender swaps it
	 * into that global for the duration of one render and then restores the previous value.
	 */
	boolean m_UseOffsetFix;
	String m_fontName;
	float m_fontSize;
	c_FontItem m_fontItem;
	/**
	 * Alignment code read by UpdateAlign: 0 centres on both axes, 1 centres only y, 2 puts x at
	 * the far edge and centres y, 3 centres only x, 4 centres x with y at the far edge, 6 puts
	 * only x at the far edge, 7 puts only y at the far edge, 8 puts both at the far edge, and 5
	 * applies no offset at all.
	 */
	int m_align;
	/**
	 * Shadow style code read by OnRender and SetupRenderColor; 0 means no shadow pass is drawn.
	 */
	int m_shadow;
	boolean m_autoHeight;
	boolean m_autoWidth;
	boolean m_wordwrap;
	boolean m_smartNameShrink;
	boolean m_singleCenteredTextMode;
	String m_text;
	float m_textWidth;
	float m_textHeight;
	/**
	 * Line stacks filled together by word wrap: strings, their widths, and start and end offsets
	 * into the measured text. Smart name shrinking fills only the strings and widths.
	 */
	c_Stack m_textStrings;
	c_Stack12 m_textWidths;
	/**
	 * Per-line x offsets computed by UpdateAlign from textWidths; when empty, DrawText uses the
	 * shared m_alignX for every line.
	 */
	c_Stack12 m_textAlignXs;
	c_Stack30 m_textIndex1s;
	c_Stack30 m_textIndex2s;
	/**
	 * Format commands parsed from the text in order of position; the pool holds per-line segments
	 * rebuilt on each DrawTextFormat call and is indexed by m_commandPoolIndex.
	 */
	c_Stack31 m_formatCommands;
	c_Stack31 m_formatCommandPool;
	/**
	 * Clickable rectangles in the label's unscaled local space, rebuilt while drawing when
	 * m_updateHypertexts is set.
	 */
	c_Stack32 m_hypertexts;
	float m_alignX;
	float m_alignY;
	float m_textOffsetX;
	boolean m_scaleWithScreen;
	/**
	 * When positive and auto width is on, this width replaces the node width as the limit for
	 * wrapping and name shrinking.
	 */
	float m_autoWidthTarget;
	int m_commandPoolIndex;
	boolean m_updateHypertexts;
	boolean m_autoShrinkToFit;
	/**
	 * Extra font size factor applied by UpdateFontSizes while shrink-to-fit is on; UpdateFonts
	 * recomputes it from the measured text.
	 */
	float m_autoShrinkTofitScale;
	/**
	 * 16777216 is one past the largest 24-bit colour 16777215 and means no shadow colour is set;
	 * lower values are used directly as the shadow render colour.
	 */
	int m_shadowColor;
	boolean m_processTildes;
	boolean m_formatText;
	/**
	 * The text with every {…} block removed; format command indices point into this string.
	 */
	String m_formattedText;
	c_EventWatcher m_handler;
	/**
	 * Id of the hypertext currently under the touch; while non-empty, segments with that id get
	 * the highlight colour.
	 */
	String m_hypertextID;
	/**
	 * Queue of texts applied one at a time by timer 1, or all at once to the last entry by
	 * ForceFinishActions.
	 */
	c_EnStringStack m_delayedText;
	/**
	 * Defaults set here are mirrored in OnDestroy, so a recycled instance starts in the same state
	 * as a new one.
	 */
	public c_LabelNode() {
		super();
		m_UseOffsetFix=false;
		m_fontName="";
		m_fontSize=.0f;
		m_fontItem=null;
		m_align=0;
		m_shadow=0;
		m_autoHeight=false;
		m_autoWidth=false;
		m_wordwrap=false;
		m_smartNameShrink=false;
		m_singleCenteredTextMode=false;
		m_text="";
		m_textWidth=.0f;
		m_textHeight=.0f;
		m_textStrings=null;
		m_textWidths=null;
		m_textAlignXs=null;
		m_textIndex1s=null;
		m_textIndex2s=null;
		m_formatCommands=null;
		m_formatCommandPool=null;
		m_hypertexts=null;
		m_alignX=.0f;
		m_alignY=.0f;
		m_textOffsetX=.0f;
		m_scaleWithScreen=true;
		m_autoWidthTarget=.0f;
		m_commandPoolIndex=0;
		m_updateHypertexts=false;
		m_autoShrinkToFit=false;
		m_autoShrinkTofitScale=1.0f;
		m_shadowColor=16777216;
		m_processTildes=true;
		m_formatText=true;
		m_formattedText="";
		m_handler=null;
		m_hypertextID="";
		m_delayedText=(new c_EnStringStack()).m_EnStringStack_new3();
	}
	/**
	 * Takes an instance from the object pool and sets it up; a width or height of 0 turns on auto
	 * width or auto height.
	 */
	public static c_LabelNode m_CreateLabelNode(c_BaseNode parent,int zIndex,float x,float y,float width,float height,String text,String fontName,float fontSize,int color,int shadow,int align,boolean wordwrap,boolean autoShrinkToFit,c_EventWatcher handler){
		c_LabelNode instance=bb_std_lang.as(c_LabelNode.class,m_GetFromPool());
		instance.p_OnCreateLabelNode(parent,zIndex,x,y,width,height,text,fontName,fontSize,color,shadow,align,wordwrap,autoShrinkToFit,handler);
		return instance;
	}
	/**
	 * Same as CreateLabelNode, but position and size come from the panel passed as skipPanel
	 * through the base OnCreate3.
	 */
	public static c_LabelNode m_CreateLabelNode2(c_BaseNode parent,int zIndex,c_Panel skipPanel,String text,String fontName,float fontSize,int color,int shadow,int align,boolean wordwrap,boolean autoShrinkToFit,c_EventWatcher handler){
		c_LabelNode instance=bb_std_lang.as(c_LabelNode.class,m_GetFromPool());
		instance.p_OnCreateLabelNode2(parent,zIndex,skipPanel,text,fontName,fontSize,color,shadow,align,wordwrap,autoShrinkToFit,handler);
		return instance;
	}
	/**
	 * Builds a label that copies another label's geometry, look and text, then moves it to the
	 * same absolute position.
	 */
	public static c_LabelNode m_CreateLabelNode3(c_BaseNode parent,int zIndex,c_LabelNode otherNode,c_EventWatcher handler){
		c_LabelNode instance=bb_std_lang.as(c_LabelNode.class,m_GetFromPool());
		instance.p_OnCreateLabelNode3(parent,zIndex,otherNode,handler);
		return instance;
	}
	/**
	 * The two line-break character codes that end a line during word wrapping.
	 */
	static int m_RETURN_CODE;
	static int m_NEW_LINE_CODE;
	/**
	 * The marker Text2 splits on when expanding escape sequences.
	 */
	static String m_TILDE;
	/**
	 * Pool 6 holds recycled labels; a new label is built with tag 6 only when the pool is empty.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 pool=c_ObjectPool.m_GetPool(6);
		if(pool.p_Length()>0){
			return pool.p_Pop();
		}
		return (new c_LabelNode()).m_LabelNode_new(6);
	}
	/**
	 * Runs the base setup with the tag, then takes the font manager's current offset fix setting.
	 */
	public final c_LabelNode m_LabelNode_new(int tag){
		super.m_BaseNode_new(tag);
		m_UseOffsetFix=c_FontManager.m_UseOffsetFix;
		return this;
	}
	public final int p_Align(){
		return m_align;
	}
	/**
	 * Realigns only when the code actually changes.
	 */
	public final int p_Align2(int align){
		if(align!=m_align){
			m_align=align;
			p_UpdateAlign();
		}
		return 0;
	}
	public final float p_AlignX(){
		return m_alignX;
	}
	@Override
	public final int p_ApplyMPanel(c_Panel panel,float selectedIndex,float formValue){
		super.p_ApplyMPanel(panel,selectedIndex,formValue);
		float m2=panel.p_GetMod3(10,0.0f);
		if(m2>0.0f){
			p_FontSize2(m2);
		}
		if(p_UpdateFonts()){
			p_UpdateTextSize();
		}
		return 0;
	}
	public final boolean p_AutoHeight(){
		return m_autoHeight;
	}
	/**
	 * Turning auto height on with text present resizes and realigns at once; turning it off keeps
	 * the current height.
	 */
	public final int p_AutoHeight2(boolean autoHeight){
		if(autoHeight!=m_autoHeight){
			m_autoHeight=autoHeight;
			if(autoHeight && m_text.length()!=0){
				p_UpdateAutoSize();
				p_UpdateAlign();
			}
		}
		return 0;
	}
	public final boolean p_AutoShrinkToFit(){
		return m_autoShrinkToFit;
	}
	/**
	 * Changing the flag reselects the font size, since the shrink factor takes part in it, and
	 * then remeasures.
	 */
	public final int p_AutoShrinkToFit2(boolean autoShrinkToFit){
		if(m_autoShrinkToFit==autoShrinkToFit){
			return 0;
		}
		m_autoShrinkToFit=autoShrinkToFit;
		p_UpdateFonts();
		p_UpdateTextSize();
		return 0;
	}
	public final boolean p_AutoWidth(){
		return m_autoWidth;
	}
	public final int p_AutoWidth2(boolean autoWidth){
		if(autoWidth!=m_autoWidth){
			m_autoWidth=autoWidth;
			if(autoWidth && m_text.length()!=0){
				p_UpdateAutoSize();
				p_UpdateAlign();
			}
		}
		return 0;
	}
	@Override
	public int p_Color(){
		return super.p_Color();
	}
	@Override
	public int p_Color2(int value){
		super.p_Color2(value);
		p_UpdateFonts();
		return 0;
	}
	/**
	 * Tries shorter forms of the space-separated text until one fits maxWidth, and pushes the
	 * first fit as the single line. For "Anna Maria Smith" it tries "Anna M. Smith", then "Anna
	 * Smith", "Anna S.", "Anna", then truncations of "Anna" with dots, and finally "A".
	 */
	public final int p_DoSmartNameShrink(c_EnBitmapFont f,int maxWidth){
		String[] words=bb_std_lang.split(m_text," ");
		if(m_text.length()==0 || bb_std_lang.length(words)==0){
			return 0;
		}
		if(m_textStrings==null){
			m_textStrings=(new c_Stack()).m_Stack_new();
		}
		if(m_textWidths==null){
			m_textWidths=(new c_Stack12()).m_Stack_new();
		}
		// With exactly three words, the middle word becomes its initial plus a period.
		if(bb_std_lang.length(words)==3){
			words[1]=bb_std_lang.slice(words[1],0,1)+".";
			if(p_TrySmartName(words[0]+" "+words[1]+" "+words[2],f,maxWidth)){
				return 0;
			}
		}
		// With more than two words, only the first and last are kept; the last overwrites words[1]
		// before the array is cut to two.
		if(bb_std_lang.length(words)>2){
			words[1]=words[bb_std_lang.length(words)-1];
			words=bb_std_lang.resize(words,2);
			if(p_TrySmartName(words[0]+" "+words[1],f,maxWidth)){
				return 0;
			}
		}
		// The second word is cut to its initial, e.g. "Anna Smith" becomes "Anna S.".
		if(bb_std_lang.length(words)>1){
			words[1]=bb_std_lang.slice(words[1],0,1)+".";
			if(p_TrySmartName(words[0]+" "+words[1],f,maxWidth)){
				return 0;
			}
		}
		if(bb_std_lang.length(words)>=1 && p_TrySmartName(words[0],f,maxWidth)){
			return 0;
		}
		// Cuts the first word from two letters short of its length down to one, with "..." while i
		// is above 2, ".." at i 2 and "." at i 1. For "Alexander" the tries go "Alexand...",
		// "Alexan...", down to "Al.." and "A.".
		if(bb_std_lang.length(words)>=1){
			String append="...";
			for(int i=words[0].length()-2;i>0;--i){
				if(i==2){
					append="..";
				}
				if(i==1){
					append=".";
				}
				if(p_TrySmartName(bb_std_lang.slice(words[0],0,i)+append,f,maxWidth)){
					return 0;
				}
			}
		}
		// Last resort: the first letter with a limit of 0, which TrySmartName always accepts, so
		// at least one line is pushed.
		p_TrySmartName(bb_std_lang.slice(words[0],0,1),f,0);
		return 0;
	}
	public final int p_DontFormatText(){
		m_formatText=false;
		return 0;
	}
	public final int p_DontProcessTildes(){
		m_processTildes=false;
		return 0;
	}
	/**
	 * Draws one wrapped line that begins at offsetIndex in the formatted text, splitting it into
	 * segments at format command boundaries. For example, a line "Hello world" at offset 10 and a
	 * command covering 16 to 30 give an unformatted segment 0 to 6 and a formatted segment 6 to
	 * 11, since the end is clipped to 21 and shifted by 10.
	 */
	public final int p_DrawTextFormat(c_EnBitmapFont f,String string,float x,float y,int offsetIndex){
		float[] savedColor=bb_graphics_wrappedmojo2.g_GetColor();
		int commandsSize=m_formatCommands.p_Length();
		int strIndex=offsetIndex+string.length();
		int color=super.p_Color();
		// The pool index is reset so this call reuses segment objects from earlier draws instead
		// of allocating new ones.
		m_commandPoolIndex=0;
		if(m_formatCommandPool==null){
			m_formatCommandPool=(new c_Stack31()).m_Stack_new();
		}
		for(int i=0;i<commandsSize;++i){
			c_LabelNodeFormatCommand command=m_formatCommands.p_Get2(i);
			// Commands are stored in text order, so the first one starting at or past the line end
			// ends the scan.
			if(command.m_index>=strIndex){
				break;
			}
			if(command.m_endIndex>=offsetIndex){
				// A command that started before this line is clipped to begin at local index 0.
				if(command.m_index<=offsetIndex){
					c_LabelNodeFormatCommand clone=p_GetCommandFromPool(command);
					clone.m_index=0;
					clone.m_endIndex=bb_enif.g_EnIf2(command.m_endIndex<strIndex,command.m_endIndex,strIndex)-offsetIndex;
				}
				if(command.m_index>offsetIndex){
					// When the first overlapping command starts inside the line, a plain segment
					// with cleared formatting covers the text before it.
					if(m_commandPoolIndex==0){
						c_LabelNodeFormatCommand endNormalSubStr=p_GetCommandFromPool(null);
						endNormalSubStr.p_Clear();
						endNormalSubStr.m_index=0;
						endNormalSubStr.m_endIndex=command.m_index-offsetIndex;
					}
					c_LabelNodeFormatCommand inBetweenSubStr=p_GetCommandFromPool(command);
					inBetweenSubStr.m_index=command.m_index-offsetIndex;
					inBetweenSubStr.m_endIndex=bb_enif.g_EnIf2(command.m_endIndex<strIndex,command.m_endIndex,strIndex)-offsetIndex;
				}
			}
		}
		// No command overlaps this line, so it is drawn in one call with the current colour.
		if(m_commandPoolIndex==0){
			f.p_DrawText3(string,x,y);
		}
		// Each segment applies its colour, records a hypertext box when boxes are being rebuilt,
		// applies the hover colour, draws any underline and text, then moves x past the segment.
		for(int i2=0;i2<m_commandPoolIndex;++i2){
			c_LabelNodeFormatCommand command2=m_formatCommandPool.p_Get2(i2);
			String subStr=bb_std_lang.slice(string,command2.m_index,command2.m_endIndex);
			color=p_FormatColors(command2,color);
			if(m_updateHypertexts){
				p_FormatHypertexts(command2,f,subStr,x,y);
			}
			if(m_hypertextID.length()!=0){
				color=p_FormatHypertextColors(command2,color);
			}
			p_FormatUnderlines(command2,f,subStr,x,y);
			f.p_DrawText3(subStr,x,y);
			x+=f.p_GetTxtWidth2(subStr);
			// A segment ending in a non-space glyph also adds that glyph's drawing width minus its
			// drawn size, so the next segment starts where a single unbroken draw would have put
			// it.
			if(subStr.length()!=0){
				int lastIndex=subStr.length()-1;
				char lastChar=subStr.charAt(lastIndex);
				if(lastChar!=32){
					c_BitMapCharMetrics lastCharFaceInfo=f.p_GetFaceInfo(lastChar);
					if(lastCharFaceInfo!=null){
						float lastCharOffset=lastCharFaceInfo.m_drawingWidth-lastCharFaceInfo.m_drawingSize.m_x;
						x+=lastCharOffset;
					}
				}
			}
		}
		// The graphics colour saved on entry is restored only if the last segment colour differs
		// from the node colour.
		if(color!=super.p_Color()){
			bb_graphics_wrappedmojo2.g_SetColor(savedColor[0],savedColor[1],savedColor[2]);
		}
		return 0;
	}
	/**
	 * Returns null while no font item is selected, e.g. before a font name and non-zero size are
	 * set.
	 */
	public final c_EnBitmapFont p_Font(){
		if(m_fontItem!=null){
			return m_fontItem.m_font;
		}
		return null;
	}
	public final String p_FontName(){
		return m_fontName;
	}
	public final int p_FontName2(String fontName){
		m_fontName=fontName;
		if(p_UpdateFonts()){
			p_UpdateTextSize();
		}
		return 0;
	}
	public final float p_FontSize(){
		return m_fontSize;
	}
	public final int p_FontSize2(float fontSize){
		m_fontSize=fontSize;
		if(p_UpdateFonts()){
			p_UpdateTextSize();
		}
		return 0;
	}
	@Override
	public final int p_ForceFinishActions(){
		p_RemoveTimer(1);
		if(m_delayedText!=null && m_delayedText.p_IsNotEmpty()){
			p_Text2(m_delayedText.p_GetLast());
			m_delayedText.p_Clear();
		}
		super.p_ForceFinishActions();
		return 0;
	}
	/**
	 * A command colour of -1 means the node colour. No colour is set when it equals the current
	 * colour or while the font manager's override is on, which OnRender turns on for shadow passes
	 * so shadows keep their own colour.
	 */
	public final int p_FormatColors(c_LabelNodeFormatCommand command,int currentColor){
		int color=bb_enif.g_EnIf2(command.m_color==-1,super.p_Color(),command.m_color);
		if(color==currentColor){
			return currentColor;
		}
		if(c_FontManager.m_colorOverride){
			return currentColor;
		}
		float[] rgb=c_ColorRGB.m_Multiply2(p_TintVals(),c_ColorRGB.m_Components(color));
		bb_graphics_wrappedmojo2.g_SetColor(rgb[0],rgb[1],rgb[2]);
		return color;
	}
	/**
	 * Only segments whose hypertext id matches the touched id are recoloured. With no explicit
	 * colour, 16777215 minus the colour inverts each 8-bit channel, e.g. 0x000000 becomes
	 * 0xFFFFFF.
	 */
	public final int p_FormatHypertextColors(c_LabelNodeFormatCommand command,int currentColor){
		if(command.m_hypertext.compareTo(m_hypertextID)!=0){
			return currentColor;
		}
		int color=bb_enif.g_EnIf2(command.m_hypertextColor==-1,16777215-currentColor,command.m_hypertextColor);
		float[] rgb=c_ColorRGB.m_Multiply2(p_TintVals(),c_ColorRGB.m_Components(color));
		bb_graphics_wrappedmojo2.g_SetColor(rgb[0],rgb[1],rgb[2]);
		return color;
	}
	/**
	 * The box spans the segment's width and the font height plus vertical kerning, at the draw
	 * position in the label's unscaled local space, which is the space CheckHypertextTouch
	 * converts touches into. Rotated labels get no boxes.
	 */
	public final int p_FormatHypertexts(c_LabelNodeFormatCommand command,c_EnBitmapFont f,String substring,float x,float y){
		if(command.m_hypertext.compareTo("")!=0){
			if(p_AbsoluteRotation()!=0.0f){
				bb_std_lang.print("Warning: Skipping hypertext. You will need to add the ability to detect touches on a rotated rectangle for this to work");
				return 0;
			}
			c_Hypertext hypertext=(new c_Hypertext()).m_Hypertext_new();
			hypertext.m_boundingBox=(new c_Rectangle()).m_Rectangle_new2(x,y,f.p_GetTxtWidth2(substring),f.p_GetFontHeight()+f.p_Kerning().m_y);
			hypertext.m_id=command.m_hypertext;
			m_hypertexts.p_Push312(hypertext);
		}
		return 0;
	}
	public final int p_FormatUnderlines(c_LabelNodeFormatCommand command,c_EnBitmapFont f,String substring,float x,float y){
		if(command.m_underlined){
			// Thickness is 10 percent of the line height, cut to an integer, e.g. 30 gives 3;
			// lines below 10 high get a thickness of 0.
			float lineThickness=(int)((f.p_GetFontHeight()+f.p_Kerning().m_y)*0.1f);
			bb_graphics_wrappedmojo2.g_DrawRect(x,y+f.p_GetFontHeight()-lineThickness,f.p_GetTxtWidth2(substring),lineThickness);
		}
		return 0;
	}
	/**
	 * Hands out the pool entry at the current index and grows the pool by one when it runs out;
	 * when a command is given, its fields are copied into the entry.
	 */
	public final c_LabelNodeFormatCommand p_GetCommandFromPool(c_LabelNodeFormatCommand copy){
		if(m_commandPoolIndex>=m_formatCommandPool.p_Length()){
			m_formatCommandPool.p_Push309((new c_LabelNodeFormatCommand()).m_LabelNodeFormatCommand_new());
		}
		c_LabelNodeFormatCommand clone=m_formatCommandPool.p_Get2(m_commandPoolIndex);
		m_commandPoolIndex+=1;
		if(copy!=null){
			clone.p_Copy(copy);
		}
		return clone;
	}
	public final c_EventWatcher p_Handler(){
		return m_handler;
	}
	public final int p_Handler2(c_EventWatcher value){
		m_handler=value;
		return 0;
	}
	@Override
	public final float p_Height(){
		return super.p_Height();
	}
	/**
	 * In auto height mode the height is stored without realigning, because UpdateAutoSize calls
	 * this and UpdateTextSize realigns afterwards; otherwise realigning happens only on a real
	 * change.
	 */
	@Override
	public final int p_Height2(float height){
		if(m_autoHeight){
			super.p_Height2(height);
		}else{
			if(height!=super.p_Height()){
				super.p_Height2(height);
				p_UpdateAlign();
			}
		}
		return 0;
	}
	/**
	 * Font name and size are set before wrap, shrink and text, so every later step measures with a
	 * font. A width or height of 0 switches on auto sizing before the text is set, so Text2 sizes
	 * the node.
	 */
	public final int p_OnCreateLabelNode(c_BaseNode parent,int zIndex,float x,float y,float width,float height,String text,String fontName,float fontSize,int color,int shadow,int align,boolean wordWrap,boolean autoShrinkToFit,c_EventWatcher handler){
		float anchorX=.0f;
		float anchorY=.0f;
		float scaleX=1.0f;
		float scaleY=1.0f;
		float skewX=.0f;
		int renderMode=0;
		float renderZ=1.0f;
		int renderColor=16777215;
		super.p_OnCreate2(parent,zIndex,x,y,width,height,anchorX,anchorY,scaleX,scaleY,skewX,renderMode,renderZ,renderColor);
		p_Color2(color);
		p_Align2(align);
		p_Shadow2(shadow);
		p_FontName2(fontName);
		p_FontSize2(fontSize);
		p_Wordwrap2(wordWrap);
		p_AutoShrinkToFit2(autoShrinkToFit);
		if(width==.0f){
			p_AutoWidth2(true);
		}
		if(height==.0f){
			p_AutoHeight2(true);
		}
		// Text2 compares against the current text, so an empty string changes nothing here.
		p_Text2(text);
		m_handler=handler;
		if(handler!=null){
			// The handler watches UI id 100 combined with this node's unique id; OnTouchUp fires
			// on it and OnDestroy stops watching it.
			handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		return 0;
	}
	public final int p_OnCreateLabelNode2(c_BaseNode parent,int zIndex,c_Panel skipPanel,String text,String fontName,float fontSize,int color,int shadow,int align,boolean wordWrap,boolean autoShrinkToFit,c_EventWatcher handler){
		float anchorX=.0f;
		float anchorY=.0f;
		float scaleX=1.0f;
		float scaleY=1.0f;
		float skewX=.0f;
		int renderMode=0;
		float renderZ=1.0f;
		int renderColor=16777215;
		super.p_OnCreate3(parent,zIndex,skipPanel,anchorX,anchorY,scaleX,scaleY,skewX,renderMode,renderZ,renderColor);
		p_Color2(color);
		p_Align2(align);
		p_Shadow2(shadow);
		p_FontName2(fontName);
		p_FontSize2(fontSize);
		p_Wordwrap2(wordWrap);
		p_AutoShrinkToFit2(autoShrinkToFit);
		if(p_Width()==.0f){
			p_AutoWidth2(true);
		}
		if(p_Height()==.0f){
			p_AutoHeight2(true);
		}
		p_Text2(text);
		m_handler=handler;
		if(handler!=null){
			handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		return 0;
	}
	public final int p_OnCreateLabelNode3(c_BaseNode parent,int zIndex,c_LabelNode otherNode,c_EventWatcher handler){
		float skewX=.0f;
		int renderMode=0;
		float renderZ=1.0f;
		int renderColor=16777215;
		super.p_OnCreate2(parent,zIndex,otherNode.p_X(),otherNode.p_Y(),otherNode.p_Width(),otherNode.p_Height(),otherNode.p_AnchorX(),otherNode.p_AnchorY(),otherNode.p_ScaleX(),otherNode.p_ScaleY(),skewX,renderMode,renderZ,renderColor);
		p_Color2(otherNode.p_Color());
		p_Alpha2(otherNode.p_Alpha());
		p_Align2(otherNode.m_align);
		p_Shadow2(otherNode.m_shadow);
		p_FontName2(otherNode.m_fontName);
		p_FontSize2(otherNode.m_fontSize);
		p_Wordwrap2(otherNode.m_wordwrap);
		p_AutoWidth2(otherNode.p_AutoWidth());
		p_AutoHeight2(otherNode.p_AutoHeight());
		p_AutoShrinkToFit2(otherNode.p_AutoShrinkToFit());
		p_Text2(otherNode.m_text);
		p_SingleCenteredTextMode(otherNode.m_singleCenteredTextMode);
		m_UseOffsetFix=otherNode.m_UseOffsetFix;
		m_handler=handler;
		if(handler!=null){
			handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		float offsetX=otherNode.p_AbsoluteX()-p_AbsoluteX();
		float offsetY=otherNode.p_AbsoluteY()-p_AbsoluteY();
		p_SetPosition(p_X()+offsetX,p_Y()+offsetY);
		return 0;
	}
	@Override
	public int p_OnDestroy(){
		m_UseOffsetFix=c_FontManager.m_UseOffsetFix;
		m_fontName="";
		m_fontSize=.0f;
		m_fontItem=null;
		m_align=0;
		m_shadow=0;
		m_autoHeight=false;
		m_autoWidth=false;
		m_wordwrap=false;
		m_smartNameShrink=false;
		m_singleCenteredTextMode=false;
		m_text="";
		m_textWidth=.0f;
		m_textHeight=.0f;
		if(m_textStrings!=null){
			m_textStrings.p_Clear();
		}
		if(m_textWidths!=null){
			m_textWidths.p_Clear();
		}
		if(m_textAlignXs!=null){
			m_textAlignXs.p_Clear();
		}
		if(m_textIndex1s!=null){
			m_textIndex1s.p_Clear();
		}
		if(m_textIndex2s!=null){
			m_textIndex2s.p_Clear();
		}
		if(m_formatCommands!=null){
			m_formatCommands.p_Clear();
		}
		if(m_formatCommandPool!=null){
			m_formatCommandPool.p_Clear();
		}
		if(m_hypertexts!=null){
			m_hypertexts.p_Clear();
		}
		m_alignX=.0f;
		m_alignY=.0f;
		m_textOffsetX=.0f;
		m_scaleWithScreen=true;
		m_autoWidthTarget=.0f;
		m_commandPoolIndex=0;
		m_updateHypertexts=false;
		m_autoShrinkToFit=false;
		m_autoShrinkTofitScale=1.0f;
		m_shadowColor=16777216;
		m_processTildes=true;
		m_formatText=true;
		m_formattedText="";
		m_hypertextID="";
		if(m_handler!=null){
			m_handler.p_WatchEventStop(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		m_handler=null;
		return 0;
	}
	@Override
	public final int p_OnResize(){
		if(p_UpdateFonts()){
			p_UpdateTextSize();
		}else{
			p_UpdateAutoSize();
		}
		return 0;
	}
	@Override
	public final int p_OnTouchCancel(){
		super.p_OnTouchCancel();
		m_hypertextID="";
		return 0;
	}
	@Override
	public int p_OnUpdate2(float elapsedTime){
		super.p_OnUpdate2(elapsedTime);
		return 0;
	}
	// Parses one token of a {...} format block: #RRGGBB / $RRGGBB color, U/U0 underline, @id or @#RRGGBB hypertext
	public final c_LabelNodeFormatCommand p_ParseFormatCommands(String formatString,c_LabelNodeFormatCommand addTo){
		int formatLength=formatString.length();
		if(formatLength==0){
			return addTo;
		}
		int char0=formatString.charAt(0);
		if(char0==35 || char0==36){
			int color=-1;
			// Only a full six-digit hex value after the sign is parsed; "#" alone or another
			// length leaves -1, which means the node colour.
			if(formatLength==7){
				color=c_Util.m_HexToInt(bb_std_lang.slice(formatString,1));
			}
			if(addTo==null){
				addTo=(new c_LabelNodeFormatCommand()).m_LabelNodeFormatCommand_new();
			}
			addTo.m_color=color;
			return addTo;
		}
		if(char0==85 || char0==117){
			boolean underlined=false;
			// "U" alone and "U0" give not underlined; any longer token such as "U1" gives
			// underlined.
			if(formatLength!=1 && (formatLength!=2 || String.valueOf((char)formatString.charAt(1)).compareTo("0")!=0)){
				underlined=true;
			}
			if(addTo==null){
				addTo=(new c_LabelNodeFormatCommand()).m_LabelNodeFormatCommand_new();
			}
			addTo.m_underlined=underlined;
			return addTo;
		}
		// "@id" turns on box rebuilding for the next render, clears old boxes and enables touch
		// parsing; "@#RRGGBB" or "@$RRGGBB" with eight characters in all sets only the highlight
		// colour.
		if(char0==64){
			String id="";
			int hypertextColor=-1;
			if(formatLength>1){
				if(formatString.charAt(1)!=35 && formatString.charAt(1)!=36){
					id=bb_std_lang.slice(formatString,1);
					m_updateHypertexts=true;
					if(m_hypertexts==null){
						m_hypertexts=(new c_Stack32()).m_Stack_new();
					}else{
						m_hypertexts.p_Clear();
					}
					p_CanParseTouch2(true);
				}else{
					if(formatLength==8){
						hypertextColor=c_Util.m_HexToInt(bb_std_lang.slice(formatString,2));
					}
				}
			}
			if(addTo==null){
				addTo=(new c_LabelNodeFormatCommand()).m_LabelNodeFormatCommand_new();
			}
			if(id.length()!=0){
				addTo.m_hypertext=id;
			}
			if(hypertextColor!=-1){
				addTo.m_hypertextColor=hypertextColor;
			}
		}
		return addTo;
	}
	@Override
	public final int p_RemoveAllActions(){
		p_RemoveTimer(1);
		if(m_delayedText!=null){
			m_delayedText.p_Clear();
		}
		super.p_RemoveAllActions();
		return 0;
	}
	/**
	 * Changing screen scaling affects font selection, so every layout step is rerun in order.
	 */
	public final int p_ScaleWithScreen(boolean value){
		if(value==m_scaleWithScreen){
			return 0;
		}
		m_scaleWithScreen=value;
		p_UpdateFonts();
		p_UpdateTextSize();
		p_UpdateAutoSize();
		p_UpdateAlign();
		return 0;
	}
	public final boolean p_ScaleWithScreen2(){
		return m_scaleWithScreen;
	}
	@Override
	public final int p_SetupMNode(c_Panel mPanel,c_BaseNode skipNode,c_Scene currentScene){
		super.p_SetupMNode(mPanel,skipNode,currentScene);
		p_OnResize();
		return 0;
	}
	@Override
	public final int p_SetupRenderColor(){
		int renderColor=0;
		if(!(m_shadowColor>=16777216)){
			renderColor=m_shadowColor;
		}else{
			if(m_shadow==4 || m_shadow==5){
				renderColor=16777215;
			}else{
				renderColor=m_shadow==0 ? super.p_Color() : 0;
			}
		}
		p_RenderNode().p_Color3(c_ColorRGB.m_Multiply2(p_TintVals(),c_ColorRGB.m_Components(renderColor)));
		return 0;
	}
	public final int p_Shadow(){
		return m_shadow;
	}
	public final int p_Shadow2(int shadow){
		m_shadow=shadow;
		p_UpdateFonts();
		return 0;
	}
	public final int p_SingleCenteredTextMode(boolean value){
		m_singleCenteredTextMode=value;
		return 0;
	}
	public final boolean p_SmartNameShrink(){
		return m_smartNameShrink;
	}
	/**
	 * Shrinking is applied inside UpdateTextSize, so a change remeasures.
	 */
	public final int p_SmartNameShrink2(boolean shrink){
		if(m_smartNameShrink!=shrink){
			m_smartNameShrink=shrink;
			p_UpdateTextSize();
		}
		return 0;
	}
	public String p_Text(){
		return m_text;
	}
	// Tilde escapes: ~q quote, ~n newline, ~r return, ~t tab; any other tilde is kept
	public int p_Text2(String text){
		String newText=text;
		if(m_processTildes && text.indexOf(m_TILDE,0)!=-1){
			// The first section is kept as is. Each later section's first character selects the
			// escape: "5~q6" splits into "5" and "q6" and gives 5"6. A section starting with any
			// other character gives a tilde and drops that character, and an empty section gives a
			// tilde.
			String[] sections=bb_std_lang.split(text,m_TILDE);
			int length=bb_std_lang.length(sections);
			newText="";
			for(int i=0;i<length;++i){
				if(i==0){
					newText+=sections[i];
				}else{
					if(sections[i].length()>1){
						if(sections[i].startsWith("q")){
							newText+="\""+bb_std_lang.slice(sections[i],1);
						}else{
							if(sections[i].startsWith("n")){
								newText+="\n"+bb_std_lang.slice(sections[i],1);
							}else{
								if(sections[i].startsWith("r")){
									newText+="\r"+bb_std_lang.slice(sections[i],1);
								}else{
									if(sections[i].startsWith("t")){
										newText+="\t"+bb_std_lang.slice(sections[i],1);
									}else{
										newText+=m_TILDE+bb_std_lang.slice(sections[i],1);
									}
								}
							}
						}
					}else{
						if(sections[i].length()==1){
							if(sections[i].startsWith("q")){
								newText+="\"";
							}else{
								if(sections[i].startsWith("n")){
									newText+="\n";
								}else{
									if(sections[i].startsWith("r")){
										newText+="\r";
									}else{
										if(sections[i].startsWith("t")){
											newText+="\t";
										}else{
											newText+=m_TILDE;
										}
									}
								}
							}
						}else{
							newText+=m_TILDE;
						}
					}
				}
			}
		}
		// Layout is redone only when the expanded text differs. With shrink-to-fit, the font is
		// reselected first because the shrink factor depends on the text.
		if(newText.compareTo(m_text)!=0){
			m_text=newText;
			if(p_AutoShrinkToFit()){
				p_UpdateFonts();
			}
			p_UpdateTextSize();
			p_UpdateAutoSize();
		}
		return 0;
	}
	public final c_Stack30 p_TextIndex1s(){
		return m_textIndex1s;
	}
	public final c_Stack30 p_TextIndex2s(){
		return m_textIndex2s;
	}
	public final float p_TextOffsetX(){
		return m_textOffsetX;
	}
	public final int p_TextOffsetX2(float offsetX){
		m_textOffsetX=offsetX;
		return 0;
	}
	public final c_Stack p_TextStrings(){
		return m_textStrings;
	}
	/**
	 * A maxWidth of 0 or below accepts any width. An accepted string is pushed as one line with
	 * its width cut to an integer.
	 */
	public final boolean p_TrySmartName(String str,c_EnBitmapFont f,int maxWidth){
		int width=(int)f.p_GetTxtWidth2(str);
		if(maxWidth>0 && width>maxWidth){
			return false;
		}
		m_textStrings.p_Push8(str);
		m_textWidths.p_Push114(width);
		return true;
	}
	/**
	 * Offsets are computed in the font's native units by dividing the node size by the extra
	 * scale. For example, align 0, width 200, scale 1 and text width 120 give alignX 40. Each
	 * wrapped line also gets its own x offset, scaled by 0.5 for codes 0, 3 and 4 and by 1 for 2,
	 * 6 and 8. Codes 1 and 7 leave the per-line list empty.
	 */
	public int p_UpdateAlign(){
		m_alignX=.0f;
		m_alignY=.0f;
		float width=p_Width()/p_ExtraScaleX();
		float height=p_Height()/p_ExtraScaleY();
		if(m_textAlignXs!=null){
			m_textAlignXs.p_Clear();
		}
		if(m_align!=5){
			if(m_align==0){
				m_alignX=(width-m_textWidth)*0.5f;
				m_alignY=(height-m_textHeight)*0.5f;
			}else{
				if(m_align==1){
					m_alignY=(height-m_textHeight)*0.5f;
				}else{
					if(m_align==2){
						m_alignX=width-m_textWidth;
						m_alignY=(height-m_textHeight)*0.5f;
					}else{
						if(m_align==3){
							m_alignX=(width-m_textWidth)*0.5f;
						}else{
							if(m_align==4){
								m_alignX=(width-m_textWidth)*0.5f;
								m_alignY=height-m_textHeight;
							}else{
								if(m_align==6){
									m_alignX=width-m_textWidth;
								}else{
									if(m_align==7){
										m_alignY=height-m_textHeight;
									}else{
										if(m_align==8){
											m_alignX=width-m_textWidth;
											m_alignY=height-m_textHeight;
										}
									}
								}
							}
						}
					}
				}
			}
			if(m_textWidths!=null && !m_textWidths.p_IsEmpty() && m_textWidths.p_Length()>0){
				if(m_align!=1 && m_align!=7){
					if(m_textAlignXs==null){
						m_textAlignXs=(new c_Stack12()).m_Stack_new();
					}
					float align=1.0f;
					if(m_align==0 || m_align==3 || m_align==4){
						align=0.5f;
					}
					c_Enumerator7 textWidthSizes=m_textWidths.p_ObjectEnumerator();
					while(textWidthSizes.p_HasNext()){
						float textWidth=textWidthSizes.p_NextObject();
						m_textAlignXs.p_Push114((width-textWidth)*align);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Converts the measured text size back to node units with the extra scale. It returns whether
	 * any auto flag is on, not whether the size changed.
	 */
	public boolean p_UpdateAutoSize(){
		if(!m_autoHeight && !m_autoWidth){
			return false;
		}
		if(m_autoHeight){
			p_Height2(m_textHeight*p_ExtraScaleX());
		}
		if(m_autoWidth){
			p_Width2(m_textWidth*p_ExtraScaleY());
		}
		return true;
	}
	/**
	 * The scale is the smaller of the managed panel's two size deltas, or else the global text
	 * scale when scaling with the screen, times the shrink factor. If the font manager returns an
	 * item of another size, the extra scale covers the gap: size 20 at scale 1.5 wants 30, and an
	 * item of size 32 gives 30/32 = 0.9375. Returns whether the item or the scale changed.
	 */
	public final boolean p_UpdateFontSizes(){
		c_FontItem before=m_fontItem;
		float beforeScale=p_ExtraScaleX();
		float scale=1.0f;
		if(p_ManagedPanel2()!=null){
			if(p_ManagedPanel2().p_GetSizeDeltaScaleY()<=p_ManagedPanel2().p_GetSizeDeltaScaleX()){
				scale=p_ManagedPanel2().p_GetSizeDeltaScaleY();
			}else{
				scale=p_ManagedPanel2().p_GetSizeDeltaScaleX();
			}
		}else{
			if(m_scaleWithScreen){
				scale=c_EngineApp.m_GetTextScale();
			}
		}
		if(m_autoShrinkToFit){
			scale*=m_autoShrinkTofitScale;
		}
		float fontSize=m_fontSize*scale;
		if(m_fontName.length()!=0 && m_fontSize!=0.0f){
			m_fontItem=c_FontManager.m_GetFontItem(m_fontName,fontSize);
			if(m_fontItem!=null && m_fontItem.m_size!=fontSize && m_fontItem.m_size!=0.0f && fontSize!=0.0f){
				p_ExtraScaleX2(fontSize/m_fontItem.m_size);
			}else{
				p_ExtraScaleX2(1.0f);
			}
			p_ExtraScaleY2(p_ExtraScaleX());
		}else{
			m_fontItem=null;
			p_ExtraScaleX2(1.0f);
		}
		return m_fontItem!=before || p_ExtraScaleX()!=beforeScale;
	}
	public final boolean p_UpdateFonts(){
		if(!m_autoShrinkToFit || m_fontItem==null || m_fontItem.m_font==null){
			return p_UpdateFontSizes();
		}
		m_autoShrinkTofitScale=1.0f;
		p_UpdateFontSizes();
		if(m_text.compareTo("")==0){
			return true;
		}
		c_BitmapFont font=m_fontItem.m_font;
		String[] lines=bb_std_lang.split(m_text,"\n");
		int textWidth=0;
		int textHeight=0;
		int numLines=bb_std_lang.length(lines);
		for(int i=0;i<numLines;++i){
			String line=lines[i];
			float lineWidth=0.0f;
			float lineHeight=0.0f;
			int startBracketPos=line.indexOf("{",0);
			if(startBracketPos<0){
				lineWidth=font.p_GetTxtWidth2(line)*p_ExtraScaleX();
				lineHeight=font.p_GetTxtHeight(line)*p_ExtraScaleY();
			}else{
				// Measure the line without its {...} format blocks
				String rawLine="";
				// Text before the first "{", between each "}" and the next "{", and after the last
				// "}" is kept; an unclosed "{" drops the rest of the line.
				int lastEdgeBracketPos=0;
				while(true){
					rawLine=rawLine+bb_std_lang.slice(line,lastEdgeBracketPos,startBracketPos);
					int endBracketPos=line.indexOf("}",startBracketPos+1);
					if(endBracketPos==-1){
						break;
					}
					lastEdgeBracketPos=endBracketPos+1;
					startBracketPos=line.indexOf("{",endBracketPos+1);
					if(startBracketPos==-1){
						rawLine=rawLine+bb_std_lang.slice(line,lastEdgeBracketPos);
						break;
					}
				}
				lineWidth=font.p_GetTxtWidth2(rawLine)*p_ExtraScaleX();
				lineHeight=font.p_GetTxtHeight(rawLine)*p_ExtraScaleY();
			}
			if(lineWidth>(float)textWidth){
				textWidth=(int)lineWidth;
			}
			textHeight+=(int)lineHeight;
		}
		if((float)textWidth>=p_Width()){
			m_autoShrinkTofitScale=p_Width()/(float)textWidth*0.98f;
		}
		// The height check uses the total height after the width reduction and multiplies the
		// factor further, so it only shrinks more.
		float scaledHeight=(float)((int)((float)textHeight*m_autoShrinkTofitScale));
		if(scaledHeight>=p_Height()){
			m_autoShrinkTofitScale*=p_Height()/scaledHeight*0.98f;
		}
		p_UpdateFontSizes();
		return true;
	}
	/**
	 * Builds m_formattedText without {…} blocks and records each command at its position in that
	 * text; a command ends where the next one starts or at the end of trailing text. For example,
	 * "Hi {#FF0000}there" gives "Hi there" with a command from 3 to 8. Nothing is parsed when
	 * formatting is off, no font is set, or there is no "{".
	 */
	public final int p_UpdateFormat(){
		if(m_formatCommands!=null){
			m_formatCommands.p_Clear();
		}
		m_formattedText="";
		if(!m_formatText || m_fontItem==null || m_text.indexOf("{")==-1){
			return 0;
		}
		if(m_formatCommands==null){
			m_formatCommands=(new c_Stack31()).m_Stack_new();
		}
		int strlen=m_text.length();
		String buffer="";
		boolean inFormatZone=false;
		c_LabelNodeFormatCommand previous=null;
		c_LabelNodeFormatCommand current=null;
		for(int i=0;i<strlen;++i){
			int ch=m_text.charAt(i);
			if(!inFormatZone){
				if(ch==123){
					m_formattedText+=buffer;
					inFormatZone=true;
					buffer="";
				}else{
					buffer+=String.valueOf((char)(ch));
				}
			}else{
				// Inside a block, spaces separate tokens, and all of them are merged into one
				// command object.
				if(ch==32){
					current=p_ParseFormatCommands(buffer,current);
					buffer="";
				}else{
					if(ch==125){
						current=p_ParseFormatCommands(buffer,current);
						// A block that yields no command, such as "{}", leaves no entry and does
						// not close the previous command.
						if(current!=null){
							current.m_index=m_formattedText.length();
							if(previous!=null){
								previous.m_endIndex=m_formattedText.length();
							}
							previous=current;
							m_formatCommands.p_Push309(current);
							current=null;
						}
						buffer="";
						inFormatZone=false;
					}else{
						buffer+=String.valueOf((char)(ch));
					}
				}
			}
		}
		if(!inFormatZone && buffer.length()!=0){
			m_formattedText+=buffer;
			if(previous!=null){
				previous.m_endIndex=m_formattedText.length();
			}
		}
		return 0;
	}
	/**
	 * Measures text in the font's native units against a width limit derived from the node width
	 * or the auto width target. Without wrap or name shrinking, the line stacks stay empty, the
	 * width comes from the whole text and the height is one font height. It ends by resizing and
	 * realigning.
	 */
	public int p_UpdateTextSize(){
		int autoWidthTarget=(int)(p_Width()/p_ExtraScaleX());
		if(m_autoWidth && m_autoWidthTarget>0.0f){
			autoWidthTarget=(int)(m_autoWidthTarget/p_ExtraScaleX());
		}
		m_textWidth=0.0f;
		m_textHeight=0.0f;
		if(m_textStrings!=null){
			m_textStrings.p_Clear();
		}
		if(m_textWidths!=null){
			m_textWidths.p_Clear();
		}
		if(m_textIndex1s!=null){
			m_textIndex1s.p_Clear();
		}
		if(m_textIndex2s!=null){
			m_textIndex2s.p_Clear();
		}
		c_EnBitmapFont font=null;
		if(m_fontItem!=null){
			font=m_fontItem.m_font;
		}
		if(font!=null){
			m_textHeight=(float)font.p_GetFontHeight();
		}
		p_UpdateFormat();
		// Measurement uses the text without blocks when any was produced, so wrap indices line up
		// with format command indices.
		String text=bb_enif.g_EnIf(m_formattedText.length()>0,m_formattedText,m_text);
		if(text.length()!=0 && font!=null){
			m_textWidth=font.p_GetTxtWidth2(text);
			if(m_smartNameShrink){
				int startWidth=(int)font.p_GetTxtWidth2(text);
				if(startWidth>autoWidthTarget){
					p_DoSmartNameShrink(font,autoWidthTarget);
				}
			}else if(m_wordwrap && !(m_autoWidth && m_autoWidthTarget<=0.0f && autoWidthTarget<=0)){
				m_textWidth=0.0f;
				m_textHeight=0.0f;
				if(m_textStrings==null){
					m_textStrings=(new c_Stack()).m_Stack_new();
				}
				if(m_textWidths==null){
					m_textWidths=(new c_Stack12()).m_Stack_new();
				}
				if(m_textIndex1s==null){
					m_textIndex1s=(new c_Stack30()).m_Stack_new();
				}
				if(m_textIndex2s==null){
					m_textIndex2s=(new c_Stack30()).m_Stack_new();
				}
				// Split into lines at spaces and line breaks; words too wide for a line are cut
				int strlen=text.length();
				int nextIdx=0;
				int currIdx=0;
				int lastAvailableSpaceIdx=-1;
				// lastAvailableSpaceIdx remembers the last space where the line still fit. With
				// "ab cd ef" and a limit that fits five characters: "ab" and "ab cd" fit, "ab cd
				// ef" does not, so "ab cd" covering 0 to 5 is pushed and scanning resumes at 6,
				// where "ef" reaches the end and is pushed as 6 to 8.
				while(nextIdx<strlen){
					boolean foundReturn=currIdx<strlen && (text.charAt(currIdx)==m_NEW_LINE_CODE || text.charAt(currIdx)==m_RETURN_CODE);
					if(!foundReturn && currIdx!=strlen && text.charAt(currIdx)!=32){
						currIdx+=1;
						continue;
					}
					// An empty segment, from a leading space or adjacent separators, is skipped by
					// moving both indices past the separator.
					if(currIdx==nextIdx){
						currIdx=nextIdx+1;
						nextIdx=currIdx;
						continue;
					}
					String substring=bb_std_lang.slice(text,nextIdx,currIdx);
					int subwidth=(int)font.p_GetTxtWidth2(substring);
					if(!foundReturn && subwidth<=autoWidthTarget){
						if(currIdx==strlen){
							substring=bb_std_lang.slice(text,nextIdx,currIdx);
							m_textStrings.p_Push8(substring);
							m_textWidths.p_Push114(font.p_GetTxtWidth2(substring));
							m_textIndex1s.p_Push95(nextIdx);
							m_textIndex2s.p_Push95(currIdx);
							break;
						}
						lastAvailableSpaceIdx=currIdx;
						currIdx+=1;
					}else if(foundReturn && subwidth<=autoWidthTarget){
						m_textStrings.p_Push8(substring);
						m_textWidths.p_Push114(subwidth);
						m_textIndex1s.p_Push95(nextIdx);
						m_textIndex2s.p_Push95(currIdx);
						nextIdx=currIdx;
						currIdx+=1;
						lastAvailableSpaceIdx=-1;
					}else if(lastAvailableSpaceIdx!=-1){
						substring=bb_std_lang.slice(text,nextIdx,lastAvailableSpaceIdx);
						float txtWidth=font.p_GetTxtWidth2(substring);
						m_textStrings.p_Push8(substring);
						m_textWidths.p_Push114(txtWidth);
						m_textIndex1s.p_Push95(nextIdx);
						m_textIndex2s.p_Push95(lastAvailableSpaceIdx);
						nextIdx=lastAvailableSpaceIdx+1;
						currIdx=nextIdx;
						lastAvailableSpaceIdx=-1;
					}else{
						// A single word too wide for a line is cut back one character at a time
						// until the prefix fits; if not even one character fits, one character is
						// taken anyway so the loop always advances.
						while(true){
							currIdx-=1;
							if(currIdx<=nextIdx){
								currIdx=nextIdx+1;
								substring=bb_std_lang.slice(text,nextIdx,currIdx);
								m_textStrings.p_Push8(substring);
								m_textWidths.p_Push114(font.p_GetTxtWidth2(substring));
								m_textIndex1s.p_Push95(nextIdx);
								m_textIndex2s.p_Push95(currIdx);
								break;
							}
							substring=bb_std_lang.slice(text,nextIdx,currIdx);
							float txtWidth=font.p_GetTxtWidth2(substring);
							if(txtWidth<=autoWidthTarget){
								m_textStrings.p_Push8(substring);
								m_textWidths.p_Push114(txtWidth);
								m_textIndex1s.p_Push95(nextIdx);
								m_textIndex2s.p_Push95(currIdx);
								break;
							}
						}
						nextIdx=currIdx;
					}
				}
				// Height is lines × font height plus the gaps between lines × vertical kerning; 3
				// lines of height 20 with kerning 4 give 68.
				m_textHeight=m_textWidths.p_Length()*font.p_GetFontHeight()+(m_textWidths.p_Length()-1)*font.p_Kerning().m_y;
				m_textWidth=0.0f;
				for(int i=0;i<m_textWidths.p_Length();++i){
					float w=m_textWidths.p_Get2(i);
					if(w>m_textWidth){
						m_textWidth=w;
					}
				}
			}
		}
		p_UpdateAutoSize();
		p_UpdateAlign();
		return 0;
	}
	@Override
	public final float p_Width(){
		return super.p_Width();
	}
	@Override
	public final int p_Width2(float width){
		if(m_autoWidth){
			super.p_Width2(width);
		}else{
			if(width!=super.p_Width()){
				super.p_Width2(width);
				if(m_wordwrap){
					p_UpdateTextSize();
				}
				p_UpdateAlign();
			}
		}
		return 0;
	}
	public final boolean p_Wordwrap(){
		return m_wordwrap;
	}
	public final int p_Wordwrap2(boolean wordwrap){
		if(wordwrap!=m_wordwrap){
			m_wordwrap=wordwrap;
			p_UpdateTextSize();
		}
		return 0;
	}
	public final float p_AlignY(){
		return m_alignY;
	}
	/**
	 * Touch coordinates are moved into the same unscaled local space as the boxes, and the first
	 * box containing the point is returned; with no boxes the result is null.
	 */
	public final c_Hypertext p_CheckHypertextTouch(float touchX,float touchY){
		touchX=(touchX-p_AbsoluteX())*(1.0f/p_ExtraScaleX());
		touchY=(touchY-p_AbsoluteY())*(1.0f/p_ExtraScaleY());
		int hypertextsSize=m_hypertexts!=null ? m_hypertexts.p_Length() : 0;
		for(int i=0;i<hypertextsSize;++i){
			c_Hypertext hypertext=m_hypertexts.p_Get2(i);
			if(hypertext.m_boundingBox.p_ContainsPoint((int)(touchX),(int)(touchY))){
				return hypertext;
			}
		}
		return null;
	}
	/**
	 * Formatting applies only when requested, enabled and at least one command exists. Stored
	 * lines are drawn top to bottom, stepping y by font height plus vertical kerning, each with
	 * its own x offset when present or else the shared alignX.
	 */
	public final int p_DrawText(c_FontItem fontItem,float offsetX,float offsetY,boolean parseFormatting){
		if(fontItem==null){
			return 0;
		}
		c_EnBitmapFont font=fontItem.m_font;
		if(font==null){
			return 0;
		}
		if(parseFormatting && m_formatText){
			if(m_formatCommands==null || m_formatCommands.p_Length()==0){
				parseFormatting=false;
			}
		}else{
			parseFormatting=false;
		}
		offsetX+=m_textOffsetX;
		if(m_textStrings!=null){
			int length=m_textStrings.p_Length();
			if(length>0){
				float y=offsetY+m_alignY;
				float yBump=font.p_GetFontHeight()+font.p_Kerning().m_y;
				if(m_textAlignXs!=null && !m_textAlignXs.p_IsEmpty()){
					for(int i=0;i<length;++i){
						if(parseFormatting){
							p_DrawTextFormat(font,m_textStrings.p_Get2(i),offsetX+m_textAlignXs.p_Get2(i),y,m_textIndex1s.p_Get2(i));
						}else{
							font.p_DrawText3(m_textStrings.p_Get2(i),offsetX+m_textAlignXs.p_Get2(i),y);
						}
						y+=yBump;
					}
				}else{
					float x=offsetX+m_alignX;
					for(int j=0;j<length;++j){
						if(parseFormatting){
							p_DrawTextFormat(font,m_textStrings.p_Get2(j),x,y,m_textIndex1s.p_Get2(j));
						}else{
							font.p_DrawText3(m_textStrings.p_Get2(j),x,y);
						}
						y+=yBump;
					}
				}
				return 0;
			}
		}
		// Without stored lines, one character can be centred in the measured box, or else the
		// whole text is drawn once, formatted or plain.
		if(m_singleCenteredTextMode && m_text.length()==1){
			font.p_DrawSingleCenteredCharText(m_text,offsetX+m_alignX,offsetY+m_alignY,m_textWidth,m_textHeight);
		}else{
			if(parseFormatting){
				p_DrawTextFormat(font,m_formattedText,offsetX+m_alignX,offsetY+m_alignY,0);
			}else{
				font.p_DrawText3(m_text,offsetX+m_alignX,offsetY+m_alignY);
			}
		}
		return 0;
	}
	@Override
	public int p_OnRender(){
		if(m_text.length()==0){
			return 0;
		}
		boolean originalUseOffsetFix=c_FontManager.m_UseOffsetFix;
		c_FontManager.m_UseOffsetFix=m_UseOffsetFix;
		c_FontItem fontItem=m_fontItem;
		boolean shadowColorSet=false;
		if(m_shadowColor!=16777216){
			shadowColorSet=true;
		}
		if(m_shadow!=0){
			c_FontManager.m_SetColorOverride(true);
			if(m_shadow==4){
				p_DrawText(fontItem,0.0f,1.0f,true);
			}else{
				if(m_shadow==5){
					p_DrawText(fontItem,0.0f,1.0f,true);
					p_DrawText(fontItem,0.0f,2.0f,true);
				}else{
					int shadowRadius=1;
					if(m_shadow==1){
						p_DrawText(fontItem,(float)shadowRadius,(float)shadowRadius,true);
					}else{
						if(m_shadow==2){
							shadowRadius=2;
							p_DrawText(fontItem,(float)shadowRadius,(float)shadowRadius,true);
						}else{
							if(m_shadow==3){
								shadowRadius=3;
								p_DrawText(fontItem,(float)shadowRadius,(float)shadowRadius,true);
							}else{
								if(m_shadow==10){
									shadowRadius=-1;
									p_DrawText(fontItem,(float)shadowRadius,(float)-shadowRadius,true);
								}else{
									if(m_shadow==11){
										shadowRadius=-2;
										p_DrawText(fontItem,(float)shadowRadius,(float)-shadowRadius,true);
									}else{
										if(m_shadow==12){
											shadowRadius=-3;
											p_DrawText(fontItem,(float)shadowRadius,(float)-shadowRadius,true);
										}else{
											if(m_shadow==14){
												p_DrawText(fontItem,0.0f,1.0f,true);
											}else{
												if(m_shadow==15){
													p_DrawText(fontItem,0.0f,2.0f,true);
												}else{
													if(m_shadow==16){
														p_DrawText(fontItem,0.0f,3.0f,true);
													}else{
														if(m_shadow==9){
															p_DrawText(fontItem,2.0f,2.0f,true);
														}else{
															if(m_shadow==13){
																p_DrawText(fontItem,1.0f,1.0f,true);
															}
														}
														// Styles 7 and 8 use outline radius 2 and 3; every
														// other style reaching this point, including 9 and
														// 13 after their extra offset pass, uses radius 1.
														if(m_shadow==7){
															shadowRadius=2;
														}else{
															if(m_shadow==8){
																shadowRadius=3;
															}
														}
														// Outline: draw the text offset in eight directions around the glyphs
														int shadowNumSides=8;
														int currentSide=0;
														while(currentSide<shadowNumSides){
															// The angles are 0, 45, up to 315 degrees, and the
															// offsets are cut to integers, so radius 2 at 45
															// degrees gives (1, 1).
															float angle=(float)currentSide*(360.0f/(float)shadowNumSides);
															float offX=(float)(shadowRadius)*(float)Math.cos(bb_std_lang.D2R*angle);
															float offY=(float)(shadowRadius)*(float)Math.sin(bb_std_lang.D2R*angle);
															p_DrawText(fontItem,(int)(offX),(int)(offY),true);
															currentSide+=1;
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			c_FontManager.m_SetColorOverride(false);
			// After any shadow pass the main pass must set the node colour again, because the
			// shadows leave the render colour in place.
			shadowColorSet=true;
		}
		float[] savedColor=bb_std_lang.emptyFloatArray;
		if(shadowColorSet){
			savedColor=bb_graphics_wrappedmojo2.g_GetColor();
			float[] colorVals=c_ColorRGB.m_Multiply2(p_TintVals(),c_ColorRGB.m_Components(super.p_Color()));
			bb_graphics_wrappedmojo2.g_SetColor(colorVals[0],colorVals[1],colorVals[2]);
		}
		p_DrawText(fontItem,0.0f,0.0f,true);
		if(shadowColorSet){
			bb_graphics_wrappedmojo2.g_SetColor(savedColor[0],savedColor[1],savedColor[2]);
		}
		// Boxes are rebuilt only during the first render after a hypertext token is parsed.
		m_updateHypertexts=false;
		c_FontManager.m_UseOffsetFix=originalUseOffsetFix;
		return 0;
	}
	@Override
	public final int p_OnTimer(int id){
		if(id==1 && m_delayedText.p_IsNotEmpty()){
			p_Text2(m_delayedText.p_PopFirst());
		}
		return 0;
	}
	@Override
	public int p_OnTouchDown(float touchX,float touchY){
		c_Hypertext hypertext=p_CheckHypertextTouch(touchX,touchY);
		if(hypertext!=null){
			m_hypertextID=hypertext.m_id;
		}
		return 0;
	}
	@Override
	public int p_OnTouchMove(float touchX,float touchY){
		c_Hypertext hypertext=p_CheckHypertextTouch(touchX,touchY);
		m_hypertextID=hypertext!=null ? hypertext.m_id : "";
		return 0;
	}
	@Override
	public final int p_OnTouchUp(float touchX,float touchY){
		c_Hypertext hypertext=p_CheckHypertextTouch(touchX,touchY);
		if(hypertext!=null && m_handler!=null){
			c_EventData eventData=p_UserEventData();
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_UniqueId()),c_EventData.m_Create2(p_Tag()),c_EventData.m_Create4(hypertext.m_id),eventData);
		}
		m_hypertextID="";
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * In-engine text field (pool 4): a label shows the text, or the placeholder in its own colour
 * while empty, and a blinking cursor bar marks the end of the text while the field has the focus.
 * A tap gives it the focus; keys come from bb_input while it is focused (the engine's key handling
 * skips pool 4). Enter sends event UIId(100, unique id) with the tag and the text, escape sends it
 * with 0.
 */
class c_InputNode extends c_BaseNode{
	String m_text="";
	String m_placeHolder="";
	int m_placeHolderColor=0;
	float m_placeHolderAlpha=1.0f;
	int m_textColor=0;
	int m_type=1;
	boolean m_travelPointer=false;
	int m_maxLength=-1;
	boolean m_readOnly=false;
	int m_cursorIndex=0;
	int m_cursorWidth=2;
	boolean m_enter=false;
	boolean m_canceled=false;
	float m_cursorTimer=0.0f;
	c_EventWatcher m_handler=null;
	c_LabelNode m_label=null;
	c_RectangleNode m_cursor=null;
	public c_InputNode(){
	}
	public final c_InputNode m_InputNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static c_InputNode m_CreateInputNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel,String t_text,String t_font,float t_fontSize,int t_textColor,int t_hintColor,int t_type,boolean t_travelPointer,c_EventWatcher t_handler){
		c_InputNode t_node=bb_std_lang.as(c_InputNode.class,m_GetFromPool());
		t_node.p_OnCreateInputNode2(t_parent,t_tag,t_panel,t_text,t_font,t_fontSize,t_textColor,t_hintColor,t_type,t_travelPointer,t_handler);
		return t_node;
	}
	/**
	 * Pool 4: c_EngineApp treats a focused node of this pool as the keyboard owner.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(4);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_InputNode()).m_InputNode_new(4);
	}
	public final int p_OnCreateInputNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel,String t_text,String t_font,float t_fontSize,int t_textColor,int t_hintColor,int t_type,boolean t_travelPointer,c_EventWatcher t_handler){
		super.p_OnCreate3(t_parent,t_tag,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		p_SetupInput(t_text,t_font,t_fontSize,t_textColor,t_hintColor,t_type,t_travelPointer,t_handler);
		return 0;
	}
	/**
	 * The text is drawn in the panel's font and size (mods 9 and 10, as a label's); a field has no
	 * placeholder until its scene sets one.
	 */
	public final int p_SetupInput(String t_text,String t_font,float t_fontSize,int t_textColor,int t_hintColor,int t_type,boolean t_travelPointer,c_EventWatcher t_handler){
		this.m_text=t_text;
		this.m_placeHolder="";
		this.m_placeHolderAlpha=1.0f;
		this.m_textColor=t_textColor;
		this.m_placeHolderColor=t_hintColor==-1?t_textColor:t_hintColor;
		this.m_type=t_type;
		this.m_travelPointer=t_travelPointer;
		this.m_maxLength=-1;
		this.m_readOnly=false;
		this.m_cursorIndex=t_text.length();
		this.m_cursorWidth=2;
		this.m_enter=false;
		this.m_canceled=false;
		this.m_cursorTimer=0.0f;
		this.m_handler=t_handler;
		if(t_handler!=null){
			t_handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		this.m_label=c_LabelNode.m_CreateLabelNode(this,0,0.0f,0.0f,p_Width(),p_Height(),"",t_font,t_fontSize,t_textColor,0,0,false,true,null);
		this.m_cursor=c_RectangleNode.m_CreateRectangleNode(this,0,0.0f,0.0f,(float)(this.m_cursorWidth),p_Height(),t_textColor);
		this.m_cursor.p_Visible(false);
		p_CanParseTouch2(true);
		p_UpdateText();
		return 0;
	}
	/**
	 * Shows the text (stars for type 3) or the placeholder, and puts the cursor after the text.
	 */
	public final int p_UpdateText(){
		if(this.m_label==null){
			return 0;
		}
		if(this.m_text.length()==0){
			this.m_label.p_Text2(this.m_placeHolder);
			this.m_label.p_Color2(this.m_placeHolderColor);
			this.m_label.p_Alpha2(this.m_placeHolderAlpha);
		}else{
			String t_shown=this.m_text;
			if(this.m_type==3){
				t_shown="";
				for(int t_i=0;t_i<this.m_text.length();t_i=t_i+1){
					t_shown+="*";
				}
			}
			this.m_label.p_Text2(t_shown);
			this.m_label.p_Color2(this.m_textColor);
			this.m_label.p_Alpha2(1.0f);
		}
		if(this.m_cursor!=null){
			float t_x=0.0f;
			if(this.m_text.length()>0){
				t_x=this.m_label.m_textWidth*(float)(this.m_cursorIndex)/(float)(this.m_text.length());
			}
			this.m_cursor.p_SetSize((float)(this.m_cursorWidth),p_Height());
			this.m_cursor.p_SetPosition(Math.min(t_x,Math.max(0.0f,p_Width()-(float)(this.m_cursorWidth))),0.0f);
		}
		return 0;
	}
	public final String p_Text(){
		return this.m_text;
	}
	/**
	 * Longer text is cut to the maximum length; the cursor goes to the end.
	 */
	public final int p_Text2(String t_text){
		if(this.m_maxLength>=0 && t_text.length()>this.m_maxLength){
			t_text=t_text.substring(0,this.m_maxLength);
		}
		this.m_text=t_text;
		this.m_cursorIndex=t_text.length();
		p_UpdateText();
		return 0;
	}
	public final int p_CursorIndex2(int t_index){
		this.m_cursorIndex=Math.max(0,Math.min(t_index,this.m_text.length()));
		p_UpdateText();
		return 0;
	}
	public final int p_CursorWidth(int t_width){
		this.m_cursorWidth=t_width;
		p_UpdateText();
		return 0;
	}
	public final int p_PlaceHolderText2(String t_text){
		this.m_placeHolder=t_text;
		p_UpdateText();
		return 0;
	}
	public final int p_PlaceHolderColor2(int t_color){
		this.m_placeHolderColor=t_color;
		p_UpdateText();
		return 0;
	}
	public final int p_MaxLength2(int t_length){
		this.m_maxLength=t_length;
		if(t_length>=0 && this.m_text.length()>t_length){
			p_Text2(this.m_text);
		}
		return 0;
	}
	public final int p_ReadOnly2(boolean t_readOnly){
		this.m_readOnly=t_readOnly;
		return 0;
	}
	/**
	 * True when the last focus ended with the enter key.
	 */
	public final boolean p_Enter(){
		return this.m_enter;
	}
	public final boolean p_Canceled(){
		return this.m_canceled;
	}
	@Override
	public int p_SetSize(float t_width,float t_height){
		super.p_SetSize(t_width,t_height);
		if(this.m_label!=null){
			this.m_label.p_SetSize(t_width,t_height);
			p_UpdateText();
		}
		return 0;
	}
	@Override
	public int p_OnTouchUp(float t_x,float t_y){
		if(!this.m_readOnly && p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f)){
			p_SetFocus();
		}
		return 0;
	}
	@Override
	public int p_OnSetFocus(){
		this.m_enter=false;
		this.m_canceled=false;
		this.m_cursorTimer=0.0f;
		if(this.m_cursor!=null){
			this.m_cursor.p_Visible(true);
		}
		bb_input.g_EnableKeyboard();
		return 0;
	}
	@Override
	public int p_OnReleaseFocus(boolean t_attemptSave){
		if(this.m_cursor!=null){
			this.m_cursor.p_Visible(false);
		}
		bb_input.g_DisableKeyboard();
		return 0;
	}
	/**
	 * While focused: blinks the cursor and takes the typed keys.
	 */
	@Override
	public int p_OnUpdate2(float t_dt){
		if(!p_HaveFocus()){
			return 0;
		}
		this.m_cursorTimer+=t_dt;
		if(this.m_cursor!=null){
			this.m_cursor.p_Visible(((int)(this.m_cursorTimer*2.0f))%2==0);
		}
		for(;;){
			int t_chr=bb_input.g_GetChar();
			if(t_chr<=0){
				break;
			}
			if(t_chr==13 || t_chr==10){
				this.m_enter=true;
				this.m_canceled=false;
				c_BaseNode.m_ReleaseFocus(true);
				p_SendEvent(c_EventData.m_Create4(this.m_text));
				break;
			}
			if(t_chr==27){
				this.m_enter=false;
				this.m_canceled=true;
				c_BaseNode.m_ReleaseFocus(false);
				p_SendEvent(c_EventData.m_Create2(0));
				break;
			}
			if(this.m_readOnly){
				continue;
			}
			if(t_chr==8){
				if(this.m_cursorIndex>0){
					this.m_text=this.m_text.substring(0,this.m_cursorIndex-1)+this.m_text.substring(this.m_cursorIndex);
					this.m_cursorIndex-=1;
				}
			}else if(t_chr>=32 && t_chr<65536){
				if(this.m_maxLength<0 || this.m_text.length()<this.m_maxLength){
					this.m_text=this.m_text.substring(0,this.m_cursorIndex)+String.valueOf((char)t_chr)+this.m_text.substring(this.m_cursorIndex);
					this.m_cursorIndex+=1;
				}
			}
			p_UpdateText();
		}
		return 0;
	}
	public final int p_SendEvent(c_EventData t_data){
		if(this.m_handler!=null){
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_UniqueId()),c_EventData.m_Create2(p_Tag()),t_data,p_UserEventData());
		}
		return 0;
	}
	@Override
	public int p_OnDestroy(){
		if(this.m_handler!=null){
			this.m_handler.p_WatchEventStop(bb_uiid.g_UIId(100,p_UniqueId()));
			this.m_handler=null;
		}
		this.m_label=null;
		this.m_cursor=null;
		this.m_text="";
		this.m_placeHolder="";
		this.m_enter=false;
		this.m_canceled=false;
		return 0;
	}
}

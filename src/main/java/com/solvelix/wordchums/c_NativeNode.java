package com.solvelix.wordchums;

import java.util.HashMap;

/**
 * Node shown by an Android view instead of the renderer. The view lives in NativeNodeManager
 * under m_nativeId; the node pushes its screen rectangle and content there whenever it changes,
 * and m_UpdateManager hands the view events (focus, text change, done, escape, click) back to the
 * node. The pool id picks the view kind: 24 button, 25 clip, 26 html, 27 image, 28 label, 29
 * input.
 */
class c_NativeNode extends c_BaseNode{
	int m_nativeId=0;
	float m_lastX=-1.0f;
	float m_lastY=-1.0f;
	float m_lastWidth=-1.0f;
	float m_lastHeight=-1.0f;
	boolean m_lastVisible=false;
	float m_lastAlpha=-1.0f;
	static HashMap<Integer,c_NativeNode> m_nodes;
	static boolean m_useDevicePixelRatio;
	public c_NativeNode(){
	}
	public final c_NativeNode m_NativeNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static int m_CreateManager(){
		m_nodes=new HashMap<Integer,c_NativeNode>();
		NativeNodeManager.Create();
		return 0;
	}
	/**
	 * With the ratio on, rectangles are passed in density-independent units instead of pixels.
	 */
	public static int m_SetUseDevicePixelRatio(boolean t_use){
		m_useDevicePixelRatio=t_use;
		return 0;
	}
	/**
	 * Once a frame: drains the view events and calls the node they belong to. An event is
	 * {"n":id,"e":type,"t":"text"}; events for views already gone are dropped.
	 */
	public static int m_UpdateManager(){
		NativeNodeManager.Update();
		for(;;){
			String t_event=NativeNodeManager.GetNextEvent();
			if(t_event.length()==0){
				break;
			}
			int t_id=m_EventInt(t_event,"\"n\":");
			int t_type=m_EventInt(t_event,"\"e\":");
			String t_text="";
			int t_start=t_event.indexOf("\"t\":\"");
			if(t_start!=-1){
				int t_end=t_event.lastIndexOf("\"");
				if(t_end>t_start+4){
					t_text=c_Util.m_DecodeString(t_event.substring(t_start+5,t_end));
				}
			}
			c_NativeNode t_node=null;
			if(m_nodes!=null){
				t_node=m_nodes.get(t_id);
			}
			if(t_node==null || t_node.p_Destroyed()){
				continue;
			}
			if(t_type==1){
				t_node.p_OnNativeNodeSetFocus();
			}else if(t_type==2){
				t_node.p_OnNativeNodeChanged(t_text);
			}else if(t_type==3){
				t_node.p_OnNativeNodeDone();
			}else if(t_type==4){
				t_node.p_OnNativeNodeEscape();
			}else if(t_type==5){
				t_node.p_OnNativeNodeReleaseFocus();
			}else if(t_type==6){
				t_node.p_OnNativeNodeClick();
			}
		}
		return 0;
	}
	public static int m_EventInt(String t_event,String t_key){
		int t_i=t_event.indexOf(t_key);
		if(t_i==-1){
			return 0;
		}
		t_i+=t_key.length();
		int t_j=t_i;
		while(t_j<t_event.length() && (Character.isDigit(t_event.charAt(t_j)) || t_event.charAt(t_j)=='-')){
			t_j+=1;
		}
		if(t_j==t_i){
			return 0;
		}
		return Integer.parseInt(t_event.substring(t_i,t_j));
	}
	public final int p_OnCreateNativeNode(c_BaseNode t_parent,int t_tag,float t_x,float t_y,float t_width,float t_height){
		super.p_OnCreate2(t_parent,t_tag,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		this.m_nativeId=0;
		return 0;
	}
	public final int p_OnCreateNativeNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel){
		super.p_OnCreate3(t_parent,t_tag,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		this.m_nativeId=0;
		return 0;
	}
	/**
	 * The id of the nearest native clip node above this one (0 = none), so the view is placed
	 * inside that clip's layout.
	 */
	public final int p_ClipId(){
		c_BaseNode t_p=p_Parent();
		while(t_p!=null){
			if(t_p instanceof c_NativeClipNode){
				return ((c_NativeClipNode)t_p).m_nativeId;
			}
			t_p=t_p.p_Parent();
		}
		return 0;
	}
	/**
	 * Screen rectangle in device pixels (or density units with the ratio on).
	 */
	public final float[] p_NativeRect(){
		float t_ratio=1.0f;
		if(m_useDevicePixelRatio){
			float t_ppi=(float)(c_EngineApp.m_DisplayPPI());
			if(t_ppi>0.0f){
				t_ratio=t_ppi/160.0f;
			}
		}
		float t_sx=c_EngineApp.m_scaleX/t_ratio;
		float t_sy=c_EngineApp.m_scaleY/t_ratio;
		return new float[]{p_AbsoluteX()*t_sx,p_AbsoluteY()*t_sy,p_AbsoluteWidth()*t_sx,p_AbsoluteHeight()*t_sy};
	}
	public final float p_NativeAlpha(){
		return p_Alpha()*p_AbsoluteOpacity();
	}
	/**
	 * Creates the Android view for this node's kind with its current rectangle and content.
	 */
	public final int p_CreateNativeNode(){
		if(this.m_nativeId!=0){
			return 0;
		}
		float[] t_r=p_NativeRect();
		boolean t_visible=p_IsVisible();
		float t_alpha=p_NativeAlpha();
		int t_clip=p_ClipId();
		int t_pool=p_PoolId();
		if(t_pool==24){
			this.m_nativeId=NativeNodeManager.CreateNativeButtonNode(t_r[0],t_r[1],t_r[2],t_r[3],t_visible,p_Touchable(),t_clip);
		}else if(t_pool==25){
			this.m_nativeId=NativeNodeManager.CreateNativeClipNode(t_r[0],t_r[1],t_r[2],t_r[3]);
		}else if(t_pool==26){
			c_NativeHtmlNode t_html=(c_NativeHtmlNode)this;
			this.m_nativeId=NativeNodeManager.CreateNativeHtmlNode(t_r[0],t_r[1],t_r[2],t_r[3],t_html.m_source,t_html.m_content,(float)(t_html.m_contentWidth),t_visible,t_alpha,t_clip);
		}else if(t_pool==27){
			c_NativeImageNode t_image=(c_NativeImageNode)this;
			this.m_nativeId=NativeNodeManager.CreateNativeImageNode(t_r[0],t_r[1],t_r[2],t_r[3],t_image.p_ImagePath(),t_visible,t_alpha,t_clip);
		}else if(t_pool==28){
			c_NativeLabelNode t_label=(c_NativeLabelNode)this;
			this.m_nativeId=NativeNodeManager.CreateNativeLabelNode(t_r[0],t_r[1],t_r[2],t_r[3],t_label.m_text,t_label.m_fontName,t_label.m_scaledFontSize,t_label.m_fontColor,t_label.m_shadow,t_label.m_align,false,t_visible,t_alpha,t_clip,t_label.m_backgroundImage,true);
		}else if(t_pool==29){
			c_NativeInputNode t_input=(c_NativeInputNode)this;
			this.m_nativeId=NativeNodeManager.CreateNativeInputNode(t_r[0],t_r[1],t_r[2],t_r[3],t_input.m_text,t_input.m_fontName,t_input.m_scaledFontSize,t_input.m_fontColor,t_input.m_shadow,t_input.m_chat,t_input.m_noBackground,t_input.m_readOnly,t_visible,t_alpha,t_clip);
			t_input.m_setText=false;
		}
		if(this.m_nativeId!=0){
			if(m_nodes==null){
				m_nodes=new HashMap<Integer,c_NativeNode>();
			}
			m_nodes.put(this.m_nativeId,this);
		}
		p_StoreLast(t_r,t_visible,t_alpha);
		return 0;
	}
	public final int p_StoreLast(float[] t_r,boolean t_visible,float t_alpha){
		this.m_lastX=t_r[0];
		this.m_lastY=t_r[1];
		this.m_lastWidth=t_r[2];
		this.m_lastHeight=t_r[3];
		this.m_lastVisible=t_visible;
		this.m_lastAlpha=t_alpha;
		return 0;
	}
	/**
	 * Pushes the rectangle and content to the view. t_force also reloads html content.
	 */
	public final int p_UpdateNativeNode(boolean t_force){
		if(this.m_nativeId==0){
			return 0;
		}
		float[] t_r=p_NativeRect();
		boolean t_visible=p_IsVisible();
		float t_alpha=p_NativeAlpha();
		int t_clip=p_ClipId();
		int t_pool=p_PoolId();
		if(t_pool==24){
			NativeNodeManager.UpdateNativeButtonNode(this.m_nativeId,t_r[0],t_r[1],t_r[2],t_r[3],t_visible,p_Touchable(),t_clip);
		}else if(t_pool==25){
			NativeNodeManager.UpdateNativeClipNode(this.m_nativeId,t_r[0],t_r[1],t_r[2],t_r[3]);
		}else if(t_pool==26){
			c_NativeHtmlNode t_html=(c_NativeHtmlNode)this;
			NativeNodeManager.UpdateNativeHtmlNode(this.m_nativeId,t_r[0],t_r[1],t_r[2],t_r[3],t_html.m_source,t_html.m_content,(float)(t_html.m_contentWidth),t_visible,t_alpha,t_clip,t_force);
		}else if(t_pool==27){
			c_NativeImageNode t_image=(c_NativeImageNode)this;
			NativeNodeManager.UpdateNativeImageNode(this.m_nativeId,t_r[0],t_r[1],t_r[2],t_r[3],t_image.p_ImagePath(),t_visible,t_alpha,t_clip);
		}else if(t_pool==28){
			c_NativeLabelNode t_label=(c_NativeLabelNode)this;
			NativeNodeManager.UpdateNativeLabelNode(this.m_nativeId,t_r[0],t_r[1],t_r[2],t_r[3],t_label.m_text,t_label.m_fontName,t_label.m_scaledFontSize,t_label.m_fontColor,t_label.m_shadow,t_label.m_align,false,t_visible,t_alpha,t_clip,t_label.m_backgroundImage);
		}else if(t_pool==29){
			c_NativeInputNode t_input=(c_NativeInputNode)this;
			NativeNodeManager.UpdateNativeInputNode(this.m_nativeId,t_r[0],t_r[1],t_r[2],t_r[3],t_input.m_text,t_input.m_fontName,t_input.m_scaledFontSize,t_input.m_fontColor,t_input.m_shadow,t_input.m_chat,t_input.m_noBackground,t_input.m_readOnly,t_visible,t_alpha,t_input.m_setText,t_clip,t_input.m_maxLength,false);
			t_input.m_setText=false;
		}
		p_StoreLast(t_r,t_visible,t_alpha);
		return 0;
	}
	public final int p_SetNativeNodeFocus(){
		if(this.m_nativeId!=0){
			NativeNodeManager.SetFocus(this.m_nativeId);
		}
		return 0;
	}
	public final int p_ReleaseNativeNodeFocus(){
		if(this.m_nativeId!=0){
			NativeNodeManager.ReleaseFocus(this.m_nativeId);
		}
		return 0;
	}
	/**
	 * The view follows the node: a changed rectangle, visibility or alpha is pushed each frame.
	 */
	@Override
	public int p_OnRender(){
		float[] t_r=p_NativeRect();
		if(t_r[0]!=this.m_lastX || t_r[1]!=this.m_lastY || t_r[2]!=this.m_lastWidth || t_r[3]!=this.m_lastHeight || p_IsVisible()!=this.m_lastVisible || p_NativeAlpha()!=this.m_lastAlpha){
			p_UpdateNativeNode(false);
		}
		return 0;
	}
	/**
	 * Hidden nodes are not drawn, so the view is told here.
	 */
	@Override
	public int p_Visible(boolean t_visible){
		super.p_Visible(t_visible);
		p_UpdateNativeNode(false);
		return 0;
	}
	@Override
	public int p_OnDestroy(){
		if(this.m_nativeId!=0){
			if(m_nodes!=null){
				m_nodes.remove(this.m_nativeId);
			}
			NativeNodeManager.DestroyNativeNode(this.m_nativeId);
			this.m_nativeId=0;
		}
		this.m_lastX=-1.0f;
		this.m_lastY=-1.0f;
		this.m_lastWidth=-1.0f;
		this.m_lastHeight=-1.0f;
		this.m_lastVisible=false;
		this.m_lastAlpha=-1.0f;
		return 0;
	}
	public int p_OnNativeNodeClick(){
		return 0;
	}
	public int p_OnNativeNodeChanged(String t_text){
		return 0;
	}
	public int p_OnNativeNodeDone(){
		return 0;
	}
	public int p_OnNativeNodeEscape(){
		return 0;
	}
	public int p_OnNativeNodeSetFocus(){
		return 0;
	}
	public int p_OnNativeNodeReleaseFocus(){
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * Base of every scene-graph node. A node has a parent, children, a position (the point its anchor
 * sits on, in the parent's space), a size, scale, rotation, alpha (own drawing), opacity (passed on
 * to the children), a colour and tint, a root action (p_Actions) and a c_RenderNode that draws it.
 * Nodes built from layout panels (p_CreateM* factories) are "managed": they keep their panel, and
 * their parent finds them by the panel's UI id. Nodes are pooled: p_Destroy sends a node back to
 * the pool its id names, and every p_OnCreate sets all state again.
 */
class c_BaseNode extends c_ObjectPool implements c_TimerHandler{
	c_BaseNode m_parent=null;
	c_EnStack19 m_children=null;
	c_RenderNode m_renderNode=null;
	c_NodeAction m_actions=null;
	boolean m_destroyed=true;
	int m_tag=0;
	int m_uniqueId=32766;
	float m_x=0.0f;
	float m_y=0.0f;
	float m_width=0.0f;
	float m_height=0.0f;
	float m_anchorX=0.0f;
	float m_anchorY=0.0f;
	float m_scaleX=1.0f;
	float m_scaleY=1.0f;
	float m_rotation=0.0f;
	float m_extraScaleX=1.0f;
	float m_extraScaleY=1.0f;
	float m_extraOffsetX=0.0f;
	float m_extraOffsetY=0.0f;
	float m_alpha=1.0f;
	float m_opacity=1.0f;
	int m_blend=0;
	int m_color=16777215;
	float[] m_tintVals=new float[]{255.0f,255.0f,255.0f};
	boolean m_visible=true;
	float m_absoluteX=0.0f;
	float m_absoluteY=0.0f;
	float m_absoluteScaleX=1.0f;
	float m_absoluteScaleY=1.0f;
	float m_absoluteRotation=0.0f;
	float m_absoluteOpacity=1.0f;
	float[] m_worldMatrix=new float[]{1.0f,0.0f,0.0f,1.0f,0.0f,0.0f};
	float[] m_drawMatrix=new float[]{1.0f,0.0f,0.0f,1.0f,0.0f,0.0f};
	boolean m_haveClip=false;
	boolean m_autoClip=false;
	boolean m_autoClipChildren=false;
	float m_clipX=0.0f;
	float m_clipY=0.0f;
	float m_clipWidth=1.0f;
	float m_clipHeight=1.0f;
	boolean m_touchable=false;
	boolean m_touchBlocked=false;
	boolean m_canParseTouch=false;
	boolean m_canParseChildTouch=false;
	boolean m_childTouchOnly=false;
	boolean m_touched=false;
	boolean m_touchedByChild=false;
	float m_touchX=0.0f;
	float m_touchY=0.0f;
	int m_broadcastEvents=0;
	c_Panel m_managedPanel=null;
	c_IntMap7 m_managedComponents=null;
	int m_managedId=0;
	c_Scene m_scene=null;
	int m_userInt=0;
	String m_userString="";
	c_TimerTracker m_timers=null;
	boolean m_needLayout=false;
	float m_layoutAnimTime=0.0f;
	int m_layoutOrder=0;
	static c_BaseNode m_focusNode;
	static c_BaseNode m_touchOrigin;
	static c_NodeIdPool m_availableIds;
	static c_NodeIdPool m_dirtyIds;
	static int[] m_commands;
	static c_BaseNode[] m_commandNodes;
	static c_BaseNode[] m_commandData;
	static int m_commandCount;
	public c_BaseNode(){
	}
	public final c_BaseNode m_BaseNode_new(int t_poolId){
		super.m_ObjectPool_new(t_poolId);
		this.m_actions=(new c_NodeAction()).m_NodeAction_new(-1);
		return this;
	}
	/**
	 * Ids come from the available pool; freed ids go to the dirty pool and the two swap when the
	 * available one runs dry, so an id is reused as late as possible.
	 */
	public static int m_GetUniqueId(){
		if(m_availableIds==null){
			m_availableIds=(new c_NodeIdPool()).m_NodeIdPool_new(32766);
			m_dirtyIds=(new c_NodeIdPool()).m_NodeIdPool_new2();
		}
		int t_id=m_availableIds.p_GetId();
		if(m_availableIds.p_IsEmpty()){
			c_NodeIdPool t_temp=m_availableIds;
			m_availableIds=m_dirtyIds;
			m_dirtyIds=t_temp;
		}
		return t_id;
	}
	public static int m_ReleaseUniqueId(int t_id){
		if(t_id!=32766 && m_dirtyIds!=null){
			m_dirtyIds.p_AddId(t_id);
		}
		return 0;
	}
	// ---- creation and destruction ----
	public final int p_OnCreate2(c_BaseNode t_parent,int t_tag,float t_x,float t_y,float t_width,float t_height,float t_anchorX,float t_anchorY,float t_scaleX,float t_scaleY,float t_rotation,int t_blend,float t_alpha,int t_color){
		this.m_destroyed=false;
		this.m_tag=t_tag;
		this.m_uniqueId=m_GetUniqueId();
		this.m_x=t_x;
		this.m_y=t_y;
		this.m_width=t_width;
		this.m_height=t_height;
		this.m_anchorX=t_anchorX;
		this.m_anchorY=t_anchorY;
		this.m_scaleX=t_scaleX;
		this.m_scaleY=t_scaleY;
		this.m_rotation=t_rotation;
		this.m_blend=t_blend;
		this.m_alpha=t_alpha;
		this.m_opacity=1.0f;
		this.m_color=t_color;
		this.m_tintVals[0]=255.0f;
		this.m_tintVals[1]=255.0f;
		this.m_tintVals[2]=255.0f;
		this.m_extraScaleX=1.0f;
		this.m_extraScaleY=1.0f;
		this.m_extraOffsetX=0.0f;
		this.m_extraOffsetY=0.0f;
		this.m_visible=true;
		this.m_haveClip=false;
		this.m_autoClip=false;
		this.m_autoClipChildren=false;
		this.m_clipX=0.0f;
		this.m_clipY=0.0f;
		this.m_clipWidth=1.0f;
		this.m_clipHeight=1.0f;
		this.m_touchable=false;
		this.m_touchBlocked=false;
		this.m_canParseTouch=false;
		this.m_canParseChildTouch=false;
		this.m_childTouchOnly=false;
		this.m_touched=false;
		this.m_touchedByChild=false;
		this.m_broadcastEvents=0;
		this.m_managedPanel=null;
		this.m_managedId=0;
		this.m_userInt=0;
		this.m_userString="";
		this.m_needLayout=false;
		this.m_layoutOrder=0;
		if(this.m_actions==null){
			this.m_actions=(new c_NodeAction()).m_NodeAction_new(-1);
		}
		this.m_actions.p_InitRoot(this);
		this.m_renderNode=c_RenderNode.m_CreateRenderNode(this);
		this.m_renderNode.p_FastRenderMatrix(false);
		this.m_renderNode.p_BlendType2(t_blend);
		this.m_parent=null;
		if(t_parent!=null){
			t_parent.p_AddChild(this);
		}else{
			p_UpdateAbsolutes();
		}
		return 0;
	}
	/**
	 * Creates the node on a layout panel: the panel gives position, size and anchor (its X/Y are
	 * the anchor point, already shifted by anchor times size) and the node becomes managed by it.
	 */
	public final int p_OnCreate3(c_BaseNode t_parent,int t_tag,c_Panel t_panel,float t_anchorX,float t_anchorY,float t_scaleX,float t_scaleY,float t_rotation,int t_blend,float t_alpha,int t_color){
		float t_x=0.0f;
		float t_y=0.0f;
		float t_w=0.0f;
		float t_h=0.0f;
		if(t_panel!=null){
			t_x=t_panel.p_X();
			t_y=t_panel.p_Y();
			t_w=t_panel.p_Width();
			t_h=t_panel.p_Height();
			t_anchorX=t_panel.p_AnchorX();
			t_anchorY=t_panel.p_AnchorY();
		}
		p_OnCreate2(t_parent,t_tag,t_x,t_y,t_w,t_h,t_anchorX,t_anchorY,t_scaleX,t_scaleY,t_rotation,t_blend,t_alpha,t_color);
		this.m_managedPanel=t_panel;
		if(t_panel!=null){
			this.m_managedId=t_panel.p_PanelId();
		}
		return 0;
	}
	public final boolean p_Destroyed(){
		return this.m_destroyed;
	}
	public boolean p_SafeToDestroy(boolean t_recursive){
		if(this.m_destroyed){
			return false;
		}
		if(t_recursive && this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				if(!this.m_children.p_Get2(t_i).p_SafeToDestroy(true)){
					return false;
				}
			}
		}
		return true;
	}
	/**
	 * Destroys the children first, then detaches the node, drops its actions, timers, focus and
	 * touch, and returns it to its pool. A destroyed node ignores a second call.
	 */
	@Override
	public int p_Destroy(){
		if(this.m_destroyed){
			return 0;
		}
		if(this.m_children!=null){
			while(this.m_children.p_Length()>0){
				c_BaseNode t_child=this.m_children.p_Get2(this.m_children.p_Length()-1);
				if(t_child.m_destroyed){
					this.m_children.p_Remove(this.m_children.p_Length()-1);
					continue;
				}
				t_child.p_Destroy();
				if(this.m_children.p_Length()>0 && this.m_children.p_Get2(this.m_children.p_Length()-1)==t_child){
					this.m_children.p_Remove(this.m_children.p_Length()-1);
				}
			}
		}
		p_OnDestroy();
		if(m_focusNode==this){
			m_focusNode=null;
		}
		if(m_touchOrigin==this){
			m_touchOrigin=null;
		}
		if(this.m_timers!=null){
			this.m_timers.p_Destroy();
			this.m_timers=null;
		}
		this.m_actions.p_DestroyChildren();
		if(this.m_parent!=null){
			this.m_parent.p_RemoveChild(this);
		}
		if(this.m_managedComponents!=null){
			this.m_managedComponents.p_Clear();
		}
		if(this.m_renderNode!=null){
			this.m_renderNode.p_Destroy();
			this.m_renderNode=null;
		}
		m_ReleaseUniqueId(this.m_uniqueId);
		this.m_uniqueId=32766;
		this.m_destroyed=true;
		this.m_managedPanel=null;
		this.m_scene=null;
		this.m_touched=false;
		this.m_touchedByChild=false;
		super.p_Destroy();
		return 0;
	}
	public int p_OnDestroy(){
		return 0;
	}
	// ---- hierarchy ----
	public final c_BaseNode p_Parent(){
		return this.m_parent;
	}
	public final int p_AddChild(c_BaseNode t_child){
		if(t_child==null || t_child==this){
			return 0;
		}
		if(t_child.m_parent==this){
			return 0;
		}
		if(t_child.m_parent!=null){
			t_child.m_parent.p_RemoveChild(t_child);
		}
		if(this.m_children==null){
			this.m_children=(new c_EnStack19()).m_EnStack_new();
		}
		this.m_children.p_Push(t_child);
		t_child.m_parent=this;
		if(t_child.m_renderNode!=null && this.m_renderNode!=null){
			t_child.m_renderNode.p_SetNodeParent(this);
			t_child.m_renderNode.p_GlobalZ(this.m_renderNode.p_GlobalZ2());
		}
		t_child.p_UpdateAbsolutes();
		return 0;
	}
	public final int p_RemoveChild(c_BaseNode t_child){
		if(t_child==null || t_child.m_parent!=this){
			return 0;
		}
		if(this.m_children!=null){
			for(int t_i=this.m_children.p_Length()-1;t_i>=0;t_i=t_i-1){
				if(this.m_children.p_Get2(t_i)==t_child){
					this.m_children.p_Remove(t_i);
					break;
				}
			}
		}
		if(this.m_managedComponents!=null && t_child.m_managedId!=0 && this.m_managedComponents.p_Get2(t_child.m_managedId)==t_child){
			this.m_managedComponents.p_Remove(t_child.m_managedId);
		}
		t_child.m_parent=null;
		if(t_child.m_renderNode!=null){
			t_child.m_renderNode.p_SetNodeParent(null);
		}
		return 0;
	}
	public final int p_GetNumberChildren(){
		if(this.m_children==null){
			return 0;
		}
		return this.m_children.p_Length();
	}
	public final c_BaseNode p_GetChild(int t_index){
		if(this.m_children==null || t_index<0 || t_index>=this.m_children.p_Length()){
			return null;
		}
		return this.m_children.p_Get2(t_index);
	}
	/**
	 * Puts a rectangle of the colour behind the node's other children, covering its box.
	 */
	public final c_RectangleNode p_AddBackgroundRectangle(int t_color){
		c_RectangleNode t_rect=c_RectangleNode.m_CreateRectangleNode(this,0,0.0f,0.0f,p_Width(),p_Height(),t_color);
		p_MoveChildToBack(t_rect);
		return t_rect;
	}
	public final int p_MoveChildToBack(c_BaseNode t_child){
		if(t_child!=null && t_child.m_renderNode!=null && this.m_renderNode!=null){
			this.m_renderNode.p_MoveChildToBack(t_child);
		}
		return 0;
	}
	/**
	 * Called by the render node when the global z changes: children that sat at the old z follow.
	 */
	public final int p_ChildrenZCheck(int t_oldZ,int t_newZ){
		if(this.m_children==null){
			return 0;
		}
		for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
			c_BaseNode t_child=this.m_children.p_Get2(t_i);
			if(t_child.m_renderNode!=null && t_child.m_renderNode.p_GlobalZ2()==t_oldZ){
				t_child.m_renderNode.p_GlobalZ(t_newZ);
			}
		}
		return 0;
	}
	public final c_RenderNode p_RenderNode(){
		return this.m_renderNode;
	}
	public final int p_GlobalZ(int t_z){
		if(this.m_renderNode!=null){
			this.m_renderNode.p_GlobalZ(t_z);
		}
		return 0;
	}
	public final int p_GlobalZ2(){
		if(this.m_renderNode!=null){
			return this.m_renderNode.p_GlobalZ2();
		}
		return 0;
	}
	/**
	 * Moves this node and its whole subtree by t_delta in global z, whatever z each one has.
	 */
	public final int p_ShiftZOrder(int t_delta){
		if(t_delta==0){
			return 0;
		}
		if(this.m_renderNode!=null){
			this.m_renderNode.p_ShiftGlobalZ(t_delta);
			this.m_renderNode.p_NotRenderReady();
		}
		if(this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				this.m_children.p_Get2(t_i).p_ShiftZOrder(t_delta);
			}
		}
		return 0;
	}
	public final int p_LocalZ(int t_z){
		if(this.m_renderNode!=null && this.m_renderNode.p_LocalZ2()!=t_z){
			this.m_renderNode.p_LocalZ(t_z);
			this.m_renderNode.p_UpdateLocalZ();
		}
		return 0;
	}
	/**
	 * The z order is the global z: a node given its parent's z draws with the parent again. A
	 * node set to the global z it already has on its own comes in front of the others at that
	 * z, as it would if it were newly set there (the tour lifts the rack over a later popup so).
	 */
	public final int p_SetZOrder(int t_z){
		c_RenderNode t_rn=this.m_renderNode;
		if(t_rn!=null && t_rn.p_GlobalZ2()==t_z && t_rn.p_Solo() && t_rn.m_listInside!=null){
			t_rn.m_listInside.p_RemoveRenderNode(t_rn);
			c_RenderManager.m_AddRenderNode(t_rn,t_z);
			return 0;
		}
		p_GlobalZ(t_z);
		return 0;
	}
	public final int p_GetZOrder(){
		return p_GlobalZ2();
	}
	// ---- identity and user data ----
	public final int p_Tag(){
		return this.m_tag;
	}
	public final int p_Tag2(int t_tag){
		this.m_tag=t_tag;
		return 0;
	}
	public final int p_UniqueId(){
		return this.m_uniqueId;
	}
	public final int p_UserInt(){
		return this.m_userInt;
	}
	public final int p_UserInt2(int t_value){
		this.m_userInt=t_value;
		return 0;
	}
	public final String p_UserString2(){
		return this.m_userString;
	}
	public final int p_UserString(String t_value){
		this.m_userString=t_value;
		return 0;
	}
	/**
	 * Data sent with this node's events: its user string, int and tag.
	 */
	public final c_EventData p_UserEventData(){
		return c_EventData.m_Create9(this.m_userInt,(float)(this.m_tag),this.m_userString);
	}
	public final c_Scene p_Scene2(){
		return this.m_scene;
	}
	public final int p_Scene(c_Scene t_scene){
		this.m_scene=t_scene;
		return 0;
	}
	// ---- geometry ----
	public final float p_X(){
		return this.m_x;
	}
	public final float p_Y(){
		return this.m_y;
	}
	public final int p_X2(float t_x){
		p_SetPosition(t_x,this.m_y);
		return 0;
	}
	public final int p_Y2(float t_y){
		p_SetPosition(this.m_x,t_y);
		return 0;
	}
	public int p_SetPosition(float t_x,float t_y){
		if(this.m_x!=t_x || this.m_y!=t_y){
			this.m_x=t_x;
			this.m_y=t_y;
			p_MatrixChanged();
		}
		return 0;
	}
	public float p_Width(){
		return this.m_width;
	}
	public float p_Height(){
		return this.m_height;
	}
	public int p_Width2(float t_width){
		p_ChangeSize(t_width,this.m_height);
		return 0;
	}
	public int p_Height2(float t_height){
		p_ChangeSize(this.m_width,t_height);
		return 0;
	}
	public int p_SetSize(float t_width,float t_height){
		p_ChangeSize(t_width,t_height);
		return 0;
	}
	/**
	 * Stores a new size; the anchor offset, the clip and any listeners (event 301) follow.
	 */
	public final int p_ChangeSize(float t_width,float t_height){
		if(this.m_width==t_width && this.m_height==t_height){
			return 0;
		}
		this.m_width=t_width;
		this.m_height=t_height;
		p_MatrixChanged();
		if(this.m_haveClip && this.m_renderNode!=null){
			this.m_renderNode.p_ClipNeedsUpdate();
		}
		if(this.m_broadcastEvents>0){
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(301,this.m_uniqueId),null,null,null);
		}
		if(this.m_parent!=null && this.m_parent.m_needLayout==false && p_IsLayedOut()){
			this.m_parent.p_SetNeedLayout(0.0f,false,true);
		}
		return 0;
	}
	public final float p_AnchorX(){
		return this.m_anchorX;
	}
	public final float p_AnchorY(){
		return this.m_anchorY;
	}
	public final int p_SetAnchor(float t_anchorX,float t_anchorY){
		if(this.m_anchorX!=t_anchorX || this.m_anchorY!=t_anchorY){
			this.m_anchorX=t_anchorX;
			this.m_anchorY=t_anchorY;
			p_MatrixChanged();
		}
		return 0;
	}
	public final float p_ScaleX(){
		return this.m_scaleX;
	}
	public final float p_ScaleY(){
		return this.m_scaleY;
	}
	public final int p_ScaleX2(float t_scale){
		p_SetScale(t_scale,this.m_scaleY);
		return 0;
	}
	public final int p_ScaleY2(float t_scale){
		p_SetScale(this.m_scaleX,t_scale);
		return 0;
	}
	public final int p_SetScale(float t_scaleX,float t_scaleY){
		if(this.m_scaleX!=t_scaleX || this.m_scaleY!=t_scaleY){
			this.m_scaleX=t_scaleX;
			this.m_scaleY=t_scaleY;
			p_MatrixChanged();
		}
		return 0;
	}
	public final float p_Rotation2(){
		return this.m_rotation;
	}
	public final int p_Rotation(float t_rotation){
		if(this.m_rotation!=t_rotation){
			this.m_rotation=t_rotation;
			p_MatrixChanged();
		}
		return 0;
	}
	public final float p_ExtraScaleX(){
		return this.m_extraScaleX;
	}
	public final float p_ExtraScaleY(){
		return this.m_extraScaleY;
	}
	public final int p_ExtraScaleX2(float t_scale){
		p_SetExtraScale(t_scale,this.m_extraScaleY);
		return 0;
	}
	public final int p_ExtraScaleY2(float t_scale){
		p_SetExtraScale(this.m_extraScaleX,t_scale);
		return 0;
	}
	/**
	 * The extra scale and offset apply to this node's own drawing only, not to its children.
	 */
	public final int p_SetExtraScale(float t_scaleX,float t_scaleY){
		if(this.m_extraScaleX!=t_scaleX || this.m_extraScaleY!=t_scaleY){
			this.m_extraScaleX=t_scaleX;
			this.m_extraScaleY=t_scaleY;
			p_MatrixChanged();
		}
		return 0;
	}
	public final int p_ExtraOffsetX2(float t_offset){
		if(this.m_extraOffsetX!=t_offset){
			this.m_extraOffsetX=t_offset;
			p_MatrixChanged();
		}
		return 0;
	}
	public final int p_ExtraOffsetY2(float t_offset){
		if(this.m_extraOffsetY!=t_offset){
			this.m_extraOffsetY=t_offset;
			p_MatrixChanged();
		}
		return 0;
	}
	public final float p_AbsoluteX(){
		return this.m_absoluteX;
	}
	public final float p_AbsoluteY(){
		return this.m_absoluteY;
	}
	public final float p_AbsoluteScaleX(){
		return this.m_absoluteScaleX;
	}
	public final float p_AbsoluteScaleY(){
		return this.m_absoluteScaleY;
	}
	public final float p_AbsoluteWidth(){
		return p_Width()*this.m_absoluteScaleX;
	}
	public final float p_AbsoluteHeight(){
		return p_Height()*this.m_absoluteScaleY;
	}
	public final float p_AbsoluteRotation(){
		return this.m_absoluteRotation;
	}
	public final float p_AbsoluteOpacity(){
		return this.m_absoluteOpacity;
	}
	/**
	 * Any change of position, size, anchor, scale or rotation: the render matrices of this node
	 * and its children are rebuilt and the absolute values recomputed.
	 */
	public final int p_MatrixChanged(){
		p_UpdateAbsolutes();
		if(this.m_renderNode!=null){
			this.m_renderNode.p_MatrixNeedsUpdate(true);
		}
		return 0;
	}
	/**
	 * Recomputes the world matrix (local times parent), absolute position, scale, rotation and
	 * opacity of this node and of its subtree.
	 */
	public final int p_UpdateAbsolutes(){
		float t_rad=this.m_rotation*0.017453292f;
		float t_cos=(float)Math.cos((double)t_rad);
		float t_sin=(float)Math.sin((double)t_rad);
		float t_ix=this.m_scaleX*t_cos;
		float t_iy=-this.m_scaleX*t_sin;
		float t_jx=this.m_scaleY*t_sin;
		float t_jy=this.m_scaleY*t_cos;
		float t_ox=this.m_anchorX*this.m_width;
		float t_oy=this.m_anchorY*this.m_height;
		float t_tx=this.m_x-(t_ox*t_ix+t_oy*t_jx);
		float t_ty=this.m_y-(t_ox*t_iy+t_oy*t_jy);
		float[] t_m=this.m_worldMatrix;
		if(this.m_parent!=null){
			float[] t_p=this.m_parent.m_worldMatrix;
			t_m[0]=t_ix*t_p[0]+t_iy*t_p[2];
			t_m[1]=t_ix*t_p[1]+t_iy*t_p[3];
			t_m[2]=t_jx*t_p[0]+t_jy*t_p[2];
			t_m[3]=t_jx*t_p[1]+t_jy*t_p[3];
			t_m[4]=t_tx*t_p[0]+t_ty*t_p[2]+t_p[4];
			t_m[5]=t_tx*t_p[1]+t_ty*t_p[3]+t_p[5];
			this.m_absoluteRotation=this.m_parent.m_absoluteRotation+this.m_rotation;
			this.m_absoluteOpacity=this.m_parent.m_absoluteOpacity*this.m_opacity;
		}else{
			t_m[0]=t_ix;
			t_m[1]=t_iy;
			t_m[2]=t_jx;
			t_m[3]=t_jy;
			t_m[4]=t_tx;
			t_m[5]=t_ty;
			this.m_absoluteRotation=this.m_rotation;
			this.m_absoluteOpacity=this.m_opacity;
		}
		p_UpdateAbsoluteXY(t_m[4],t_m[5]);
		p_UpdateAbsoluteScaleX();
		p_UpdateAbsoluteScaleY();
		if(this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				this.m_children.p_Get2(t_i).p_UpdateAbsolutes();
			}
		}
		return 0;
	}
	/**
	 * The render node passes its matrix offset, which includes the drawing-only extra offset, so
	 * the absolute position is taken from the world matrix instead.
	 */
	public final int p_UpdateAbsoluteXY(float t_x,float t_y){
		this.m_absoluteX=this.m_worldMatrix[4];
		this.m_absoluteY=this.m_worldMatrix[5];
		return 0;
	}
	public int p_UpdateAbsoluteScaleX(){
		if(this.m_parent!=null){
			this.m_absoluteScaleX=this.m_parent.m_absoluteScaleX*this.m_scaleX;
		}else{
			this.m_absoluteScaleX=this.m_scaleX;
		}
		return 0;
	}
	public int p_UpdateAbsoluteScaleY(){
		if(this.m_parent!=null){
			this.m_absoluteScaleY=this.m_parent.m_absoluteScaleY*this.m_scaleY;
		}else{
			this.m_absoluteScaleY=this.m_scaleY;
		}
		return 0;
	}
	/**
	 * Hit test in screen space against the node's absolute box grown by the borders (left, top,
	 * right, bottom). A right or bottom border of -99999 repeats the left or top one.
	 */
	public boolean p_Inside(float t_x,float t_y,float t_borderX1,float t_borderY1,float t_borderX2,float t_borderY2){
		if(t_borderX2==-99999.0f){
			t_borderX2=t_borderX1;
		}
		if(t_borderY2==-99999.0f){
			t_borderY2=t_borderY1;
		}
		float t_left=this.m_absoluteX;
		float t_top=this.m_absoluteY;
		float t_right=t_left+p_AbsoluteWidth();
		float t_bottom=t_top+p_AbsoluteHeight();
		if(t_right<t_left){
			float t_t=t_left;
			t_left=t_right;
			t_right=t_t;
		}
		if(t_bottom<t_top){
			float t_t2=t_top;
			t_top=t_bottom;
			t_bottom=t_t2;
		}
		return t_x>=t_left-t_borderX1 && t_x<t_right+t_borderX2 && t_y>=t_top-t_borderY1 && t_y<t_bottom+t_borderY2;
	}
	/**
	 * Hit test against the ellipse inside the absolute box grown by the borders.
	 */
	public final boolean p_InsideRadius(float t_x,float t_y,float t_borderX1,float t_borderY1,float t_borderX2,float t_borderY2){
		if(t_borderX2==-99999.0f){
			t_borderX2=t_borderX1;
		}
		if(t_borderY2==-99999.0f){
			t_borderY2=t_borderY1;
		}
		float t_left=this.m_absoluteX-t_borderX1;
		float t_top=this.m_absoluteY-t_borderY1;
		float t_rx=(p_AbsoluteWidth()+t_borderX1+t_borderX2)/2.0f;
		float t_ry=(p_AbsoluteHeight()+t_borderY1+t_borderY2)/2.0f;
		if(t_rx<=0.0f || t_ry<=0.0f){
			return false;
		}
		float t_dx=(t_x-(t_left+t_rx))/t_rx;
		float t_dy=(t_y-(t_top+t_ry))/t_ry;
		return t_dx*t_dx+t_dy*t_dy<=1.0f;
	}
	// ---- appearance ----
	public int p_Visible(boolean t_visible){
		if(this.m_visible!=t_visible){
			this.m_visible=t_visible;
			if(this.m_renderNode!=null){
				this.m_renderNode.p_Visible(t_visible);
			}
			if(!t_visible && (this.m_touched || this.m_touchedByChild)){
				p_TouchCancel();
			}
			if(this.m_parent!=null && p_IsLayedOut()){
				this.m_parent.p_SetNeedLayout(0.0f,false,true);
			}
		}
		return 0;
	}
	public boolean p_Visible2(){
		return this.m_visible;
	}
	/**
	 * Visible only when this node and every ancestor are visible.
	 */
	public final boolean p_IsVisible(){
		c_BaseNode t_n=this;
		while(t_n!=null){
			if(!t_n.m_visible){
				return false;
			}
			t_n=t_n.m_parent;
		}
		return true;
	}
	public float p_Alpha(){
		return this.m_alpha;
	}
	public int p_Alpha2(float t_alpha){
		if(this.m_alpha!=t_alpha){
			this.m_alpha=t_alpha;
			if(this.m_renderNode!=null){
				this.m_renderNode.p_AlphaNeedsUpdate();
			}
		}
		return 0;
	}
	public final float p_Opacity2(){
		return this.m_opacity;
	}
	/**
	 * Opacity multiplies down the tree, alpha only affects this node.
	 */
	public final int p_Opacity(float t_opacity){
		if(this.m_opacity!=t_opacity){
			this.m_opacity=t_opacity;
			p_UpdateOpacity();
		}
		return 0;
	}
	public final int p_UpdateOpacity(){
		if(this.m_parent!=null){
			this.m_absoluteOpacity=this.m_parent.m_absoluteOpacity*this.m_opacity;
		}else{
			this.m_absoluteOpacity=this.m_opacity;
		}
		if(this.m_renderNode!=null){
			this.m_renderNode.p_AlphaNeedsUpdate();
		}
		if(this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				this.m_children.p_Get2(t_i).p_UpdateOpacity();
			}
		}
		return 0;
	}
	public final int p_BlendType(){
		return this.m_blend;
	}
	public final int p_BlendType2(int t_blend){
		this.m_blend=t_blend;
		if(this.m_renderNode!=null){
			this.m_renderNode.p_BlendType2(t_blend);
			this.m_renderNode.p_AlphaNeedsUpdate();
		}
		return 0;
	}
	public int p_Color(){
		return this.m_color;
	}
	public int p_Color2(int t_color){
		if(this.m_color!=t_color){
			this.m_color=t_color;
			if(this.m_renderNode!=null){
				this.m_renderNode.p_ColorNeedsUpdate();
			}
		}
		return 0;
	}
	/**
	 * The tint multiplies the colour channel by channel (16777215 = no tint).
	 */
	public final int p_Tint2(int t_tint){
		c_ColorRGB.m_Components2(this.m_tintVals,t_tint);
		if(this.m_renderNode!=null){
			this.m_renderNode.p_ColorNeedsUpdate();
		}
		return 0;
	}
	public final float[] p_TintVals(){
		return this.m_tintVals;
	}
	// ---- clipping ----
	/**
	 * Clips the drawing of this node (and its children) to a part of its box given in fractions
	 * of the size: (0,0,1,1) is the whole node.
	 */
	public final int p_SetPercentClip(float t_x,float t_y,float t_width,float t_height){
		this.m_clipX=t_x;
		this.m_clipY=t_y;
		this.m_clipWidth=t_width;
		this.m_clipHeight=t_height;
		this.m_haveClip=true;
		if(this.m_renderNode!=null){
			this.m_renderNode.p_ClipNeedsUpdate();
		}
		return 0;
	}
	public final float p_ClipX(){
		return this.m_clipX;
	}
	public final float p_ClipY(){
		return this.m_clipY;
	}
	public final float p_ClipWidth(){
		return this.m_clipWidth;
	}
	public final float p_ClipHeight(){
		return this.m_clipHeight;
	}
	/**
	 * Auto clip clips to the node's whole box (and, with t_children, keeps the clip for the
	 * children too).
	 */
	public final int p_SetAutoClip(boolean t_clip,boolean t_children){
		this.m_autoClip=t_clip;
		this.m_autoClipChildren=t_children;
		if(t_clip){
			p_SetPercentClip(0.0f,0.0f,1.0f,1.0f);
		}else{
			this.m_haveClip=false;
			if(this.m_renderNode!=null){
				this.m_renderNode.p_ClipNeedsUpdate();
			}
		}
		return 0;
	}
	// ---- render setup (called by c_RenderNode) ----
	/**
	 * The drawing matrix: the extra scale and offset, then the world matrix, then the screen
	 * scale (absolute values stay in base units, the renderer works in device pixels).
	 */
	public final int p_SetupRenderMatrix(){
		float[] t_w=this.m_worldMatrix;
		float[] t_d=this.m_drawMatrix;
		float t_sx=c_EngineApp.m_scaleX;
		float t_sy=c_EngineApp.m_scaleY;
		if(t_sx==0.0f || t_sy==0.0f){
			t_sx=1.0f;
			t_sy=1.0f;
		}
		t_d[0]=this.m_extraScaleX*t_w[0]*t_sx;
		t_d[1]=this.m_extraScaleX*t_w[1]*t_sy;
		t_d[2]=this.m_extraScaleY*t_w[2]*t_sx;
		t_d[3]=this.m_extraScaleY*t_w[3]*t_sy;
		t_d[4]=(this.m_extraOffsetX*t_w[0]+this.m_extraOffsetY*t_w[2]+t_w[4])*t_sx;
		t_d[5]=(this.m_extraOffsetX*t_w[1]+this.m_extraOffsetY*t_w[3]+t_w[5])*t_sy;
		this.m_renderNode.p_Matrix2(t_d);
		return 0;
	}
	/**
	 * The clip is this node's clip box in device pixels without the device offsets (the render
	 * node adds them), cut down to the parent's clip.
	 */
	public final int p_SetupRenderClip(){
		boolean t_have=false;
		float t_x1=0.0f;
		float t_y1=0.0f;
		float t_x2=0.0f;
		float t_y2=0.0f;
		c_RenderNode t_parentRn=this.m_renderNode.p_Parent();
		if(t_parentRn!=null && t_parentRn.p_HaveClip()){
			float[] t_pc=t_parentRn.p_Clip2();
			t_x1=t_pc[0];
			t_y1=t_pc[1];
			t_x2=t_pc[0]+t_pc[2];
			t_y2=t_pc[1]+t_pc[3];
			t_have=true;
		}
		if(this.m_haveClip){
			float t_sx=c_EngineApp.m_scaleX;
			float t_sy=c_EngineApp.m_scaleY;
			float t_cx1=(this.m_absoluteX+p_AbsoluteWidth()*this.m_clipX)*t_sx-(float)(c_EngineApp.m_DeviceLeftOffset);
			float t_cy1=(this.m_absoluteY+p_AbsoluteHeight()*this.m_clipY)*t_sy-(float)(c_EngineApp.m_DeviceTopOffset);
			float t_cx2=t_cx1+p_AbsoluteWidth()*this.m_clipWidth*t_sx;
			float t_cy2=t_cy1+p_AbsoluteHeight()*this.m_clipHeight*t_sy;
			if(t_have){
				t_x1=Math.max(t_x1,t_cx1);
				t_y1=Math.max(t_y1,t_cy1);
				t_x2=Math.min(t_x2,t_cx2);
				t_y2=Math.min(t_y2,t_cy2);
			}else{
				t_x1=t_cx1;
				t_y1=t_cy1;
				t_x2=t_cx2;
				t_y2=t_cy2;
				t_have=true;
			}
		}
		if(t_have){
			if(t_x2<t_x1){
				t_x2=t_x1;
			}
			if(t_y2<t_y1){
				t_y2=t_y1;
			}
			this.m_renderNode.p_Clip3(new float[]{t_x1,t_y1,t_x2-t_x1,t_y2-t_y1});
		}
		if(this.m_renderNode.p_HaveClip()!=t_have){
			this.m_renderNode.p_HaveClip2(t_have);
		}
		return 0;
	}
	public final int p_SetupRenderAlpha(){
		float t_parentOpacity=1.0f;
		if(this.m_parent!=null){
			t_parentOpacity=this.m_parent.m_absoluteOpacity;
		}
		this.m_absoluteOpacity=t_parentOpacity*this.m_opacity;
		this.m_renderNode.p_Alpha2(this.m_alpha*this.m_absoluteOpacity);
		this.m_renderNode.p_BlendType2(this.m_blend);
		return 0;
	}
	public int p_SetupRenderColor(){
		this.m_renderNode.p_Color3(c_ColorRGB.m_Multiply2(this.m_tintVals,c_ColorRGB.m_Components(p_Color())));
		return 0;
	}
	/**
	 * Makes this node and its visible subtree ready to draw (called on scene roots).
	 */
	public final int p_MakeRenderReady(){
		if(this.m_renderNode==null){
			return 0;
		}
		this.m_renderNode.p_MakeRenderReady();
		if(this.m_children!=null && this.m_visible){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				c_BaseNode t_child=this.m_children.p_Get2(t_i);
				if(t_child.m_renderNode!=null){
					t_child.p_MakeRenderReady();
				}
			}
		}
		return 0;
	}
	public int p_NotRenderReady(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	public boolean p_Loaded(){
		return true;
	}
	// ---- actions ----
	public final c_NodeAction p_Actions(){
		return this.m_actions;
	}
	public final boolean p_HasActions(int t_type,boolean t_deep){
		return this.m_actions.p_HasActions(t_type,t_deep);
	}
	/**
	 * Starts the waiting actions now, so zero-time ones take effect before the next update.
	 */
	public final int p_ActionsReadyUp(boolean t_force){
		this.m_actions.p_ReadyUp(t_force);
		return 0;
	}
	public int p_RemoveAllActions(){
		this.m_actions.p_RemoveActionType(0,false,null);
		return 0;
	}
	public final int p_RemoveActionType(int t_type){
		this.m_actions.p_RemoveActionType(t_type,false,null);
		return 0;
	}
	public final int p_RemoveExactActionType(int t_type){
		this.m_actions.p_RemoveActionType(t_type,true,null);
		return 0;
	}
	public int p_ForceFinishActions(){
		this.m_actions.p_ForceFinish();
		return 0;
	}
	/**
	 * Fades in from hidden (flag 65536) to opacity 1, or alpha with t_useAlpha. When it starts, the
	 * node's older fades stop (c_FadeAction.p_OnStart), so a fade-out begun just before cannot hide
	 * it at its end.
	 */
	public final c_NodeAction p_FadeIn(float t_time,boolean t_useAlpha){
		int t_flags=65536|2;
		if(t_useAlpha){
			t_flags|=262144;
		}
		return c_FadeAction.m_CreateFadeAction2(this,1.0f,t_time,t_flags);
	}
	/**
	 * Fades to 0 and hides the node at the end, unless t_keepVisible. Extra flags are added. When
	 * it starts, the node's older fades stop.
	 */
	public final c_NodeAction p_FadeOut(float t_time,boolean t_useAlpha,boolean t_keepVisible,int t_flags){
		t_flags|=131072|2;
		if(t_useAlpha){
			t_flags|=262144;
		}
		if(t_keepVisible){
			t_flags|=1048576;
		}
		return c_FadeAction.m_CreateFadeAction2(this,0.0f,t_time,t_flags);
	}
	public final c_NodeAction p_DoMove(float t_x,float t_y,float t_time,int t_flags){
		return c_MoveAction.m_CreateMoveAction2(this,t_x,t_y,t_time,t_flags);
	}
	public final c_NodeAction p_DoRescale(float t_scaleX,float t_scaleY,float t_time,int t_flags){
		return c_ScaleAction.m_CreateScaleAction2(this,t_scaleX,t_scaleY,t_time,t_flags);
	}
	/**
	 * Pops the node in from scale 0 with an overshoot.
	 */
	public final c_NodeAction p_Bloop(float t_time,int t_flags){
		p_SetScale(0.0f,0.0f);
		p_Visible(true);
		return c_ScaleAction.m_CreateScaleAction2(this,1.0f,1.0f,t_time,t_flags|32);
	}
	/**
	 * Shrinks to scale 0 and hides the node.
	 */
	public final c_NodeAction p_ShrinkOut(float t_time,int t_flags){
		return c_ScaleAction.m_CreateScaleAction2(this,0.0f,0.0f,t_time,t_flags|65536|4);
	}
	public final c_NodeAction p_Pulse(float t_time,float t_scale,int t_flags){
		return c_PulseAction.m_CreatePulseAction2(this,1,t_scale,t_time,16777215,t_flags);
	}
	public final c_NodeAction p_ExitTop(float t_time,int t_flags){
		return c_ExitAction.m_CreateExitAction2(this,t_time,t_flags|65536);
	}
	public final c_NodeAction p_EnterTop(float t_time,int t_flags){
		return c_EnterAction.m_CreateEnterAction2(this,t_time,t_flags|65536);
	}
	// ---- update ----
	/**
	 * One frame: actions first, then the node's own update, the children and a pending layout.
	 */
	public final int p_Update(float t_dt){
		if(this.m_destroyed){
			return 0;
		}
		this.m_actions.p_Update(t_dt);
		if(this.m_destroyed){
			return 0;
		}
		p_OnUpdate2(t_dt);
		if(this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				c_BaseNode t_child=this.m_children.p_Get2(t_i);
				t_child.p_Update(t_dt);
				if(this.m_destroyed){
					return 0;
				}
			}
		}
		if(this.m_needLayout){
			p_DoLayout();
		}
		return 0;
	}
	public int p_OnUpdate2(float t_dt){
		return 0;
	}
	public int p_OnTimer(int t_timerId){
		return 0;
	}
	public final c_Timer p_SetTimer(int t_timerId,float t_delay){
		c_Timer t_timer=c_Timer.m_Create(this,t_timerId,t_delay);
		if(this.m_timers==null){
			this.m_timers=c_TimerTracker.m_Create();
		}
		this.m_timers.p_Push272(t_timer);
		return t_timer;
	}
	public final int p_RemoveTimer(int t_timerId){
		if(this.m_timers!=null){
			this.m_timers.p_RemoveTimer(t_timerId);
		}
		return 0;
	}
	public final int p_BroadcastEvents(){
		return this.m_broadcastEvents;
	}
	/**
	 * Counts requests: each true needs a matching false before events stop.
	 */
	public final int p_BroadcastEvents2(boolean t_on){
		if(t_on){
			this.m_broadcastEvents+=1;
		}else{
			if(this.m_broadcastEvents>0){
				this.m_broadcastEvents-=1;
			}
		}
		return 0;
	}
	// ---- resize and managed panels ----
	public int p_HandleResize(){
		p_OnResize();
		if(this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				this.m_children.p_Get2(t_i).p_HandleResize();
			}
		}
		return 0;
	}
	public int p_OnResize(){
		return 0;
	}
	public final c_Panel p_ManagedPanel2(){
		return this.m_managedPanel;
	}
	public final int p_ManagedPanel(c_Panel t_panel){
		this.m_managedPanel=t_panel;
		if(t_panel!=null){
			this.m_managedId=t_panel.p_PanelId();
		}
		return 0;
	}
	/**
	 * Where this node, at its own anchor, stands to fill the panel's box: the panel's position is
	 * worked out for the panel's anchor.
	 */
	public final float p_PanelX(c_Panel t_panel){
		return t_panel.p_X()+(this.m_anchorX-t_panel.p_AnchorX())*t_panel.p_Width();
	}
	public final float p_PanelY(c_Panel t_panel){
		return t_panel.p_Y()+(this.m_anchorY-t_panel.p_AnchorY())*t_panel.p_Height();
	}
	public final boolean p_IsManaged(){
		return this.m_managedPanel!=null;
	}
	public final c_IntMap7 p_ManagedComponents(){
		return this.m_managedComponents;
	}
	/**
	 * Registers a managed child under a panel UI id, so the p_GetM* lookups find it.
	 */
	public final int p_SetManagedNode(int t_id,c_BaseNode t_node){
		if(this.m_managedComponents==null){
			this.m_managedComponents=(new c_IntMap7()).m_IntMap_new();
		}
		this.m_managedComponents.p_Set(t_id,t_node);
		t_node.m_managedId=t_id;
		return 0;
	}
	/**
	 * Takes the panel's anchor, position and size (plus the offsets) and passes each managed child
	 * its sub-panel.
	 */
	public int p_ApplyMPanel(c_Panel t_panel,float t_xOffset,float t_yOffset){
		if(t_panel==null){
			return 0;
		}
		p_ManagedPanel(t_panel);
		p_SetAnchor(t_panel.p_AnchorX(),t_panel.p_AnchorY());
		p_SetPosition(t_panel.p_X()+t_xOffset,t_panel.p_Y()+t_yOffset);
		p_SetSize(t_panel.p_Width(),t_panel.p_Height());
		if(this.m_managedComponents!=null){
			c_NodeEnumerator3 t_=this.m_managedComponents.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_BaseNode t_node=t_.p_NextObject().p_Value();
				if(t_node.m_managedPanel==null){
					continue;
				}
				c_Panel t_sub=t_panel.p_GetPanel(t_node.m_managedPanel.p_PanelId(),false);
				if(t_sub!=null){
					t_node.p_ApplyMPanel(t_sub,0.0f,0.0f);
				}
			}
		}
		return 0;
	}
	/**
	 * Finishes a node built from a layout panel: registers it with the parent, applies the
	 * panel's mods (1 hidden, 2 alpha, 3 opacity, 20 rotation, 22 clip, 29/30 scale, 38 local z,
	 * 39 global z, 65 user string) and builds the nodes of the sub-panels.
	 */
	public int p_SetupMNode(c_Panel t_panel,c_BaseNode t_parent,c_Scene t_scene){
		if(t_panel==null){
			return 0;
		}
		this.m_scene=t_scene;
		p_ManagedPanel(t_panel);
		// A node that takes an anchor of its own when made (a chum's is at its feet) still fills
		// its panel's box.
		if(this.m_anchorX!=t_panel.p_AnchorX() || this.m_anchorY!=t_panel.p_AnchorY()){
			p_SetPosition(p_PanelX(t_panel),p_PanelY(t_panel));
		}
		if(t_parent!=null){
			t_parent.p_SetManagedNode(t_panel.p_PanelId(),this);
		}
		if(t_panel.p_HasMod(29) || t_panel.p_HasMod(30)){
			p_SetScale(t_panel.p_GetMod3(29,1.0f),t_panel.p_GetMod3(30,1.0f));
		}
		if(t_panel.p_HasMod(20)){
			p_Rotation(t_panel.p_GetMod3(20,0.0f));
		}
		if(t_panel.p_HasMod(2)){
			p_Alpha2(t_panel.p_GetMod3(2,1.0f));
		}
		if(t_panel.p_HasMod(3)){
			p_Opacity(t_panel.p_GetMod3(3,1.0f));
		}
		if(t_panel.p_HasMod(38)){
			p_LocalZ(t_panel.p_GetMod2(38,0));
		}
		if(t_panel.p_HasMod(39)){
			p_GlobalZ(t_panel.p_GetMod2(39,0));
		}
		p_OrderByTag();
		if(t_panel.p_HasMod(22)){
			p_SetAutoClip(true,true);
		}
		if(t_panel.p_HasMod(65)){
			p_UserString(t_panel.p_GetMod(65,""));
		}
		if(t_panel.p_HasMod(1)){
			p_Visible(false);
		}
		t_panel.p_AutoGenMNodes(this,t_scene);
		return 0;
	}
	/**
	 * Panels are built in id order, type first; among managed siblings at one local z a node
	 * draws (and takes touches) in tag order, whatever its type: a shade of tag 1 lies under the
	 * dialog of tag 2, a full-screen tap area of tag 2 under the content of tag 10.
	 */
	public final int p_OrderByTag(){
		c_RenderNode t_rn=this.m_renderNode;
		if(t_rn==null || t_rn.p_Solo() || t_rn.p_Parent()==null || t_rn.m_listInside!=t_rn.p_Parent().m_children){
			return 0;
		}
		int t_tag=bb_uiid.g_GetUIIdTag(this.m_managedId);
		c_EnNode t_link=t_rn.m_listInside.m_renderNodes.p_FirstNode();
		while(t_link!=null){
			c_RenderNode t_other=t_link.p_Value();
			c_BaseNode t_node=t_other.m_node;
			if(t_other!=t_rn && t_other.m_localZ==t_rn.m_localZ && t_node!=null && t_node.m_managedPanel!=null && bb_uiid.g_GetUIIdTag(t_node.m_managedId)>t_tag){
				t_rn.m_listInside.p_MoveChild2(t_rn,t_other,false);
				return 0;
			}
			t_link=t_link.p_NextNode();
		}
		return 0;
	}
	/**
	 * Finds a managed node by panel UI id: first among this node's own, then (deep) down the
	 * managed children. t_depth counts the levels already searched.
	 */
	public final c_BaseNode p_GetMNodeByUIId(int t_id,boolean t_deep,int t_depth){
		if(this.m_managedComponents==null){
			return null;
		}
		c_BaseNode t_node=this.m_managedComponents.p_Get2(t_id);
		if(t_node!=null && !t_node.m_destroyed){
			return t_node;
		}
		if(t_deep){
			c_NodeEnumerator3 t_=this.m_managedComponents.p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_BaseNode t_child=t_.p_NextObject().p_Value();
				if(t_child.m_destroyed){
					continue;
				}
				c_BaseNode t_found=t_child.p_GetMNodeByUIId(t_id,true,t_depth+1);
				if(t_found!=null){
					return t_found;
				}
			}
		}
		return null;
	}
	public final c_BaseNode p_GetMNode(int t_id,boolean t_deep){
		return p_GetMNodeByUIId(bb_uiid.g_UIId(1000,t_id),t_deep,0);
	}
	public final c_ButtonNode p_GetMButton(int t_id,boolean t_deep){
		return bb_std_lang.as(c_ButtonNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1014,t_id),t_deep,0));
	}
	public final c_ImageNode p_GetMImage(int t_id,boolean t_deep){
		return bb_std_lang.as(c_ImageNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1012,t_id),t_deep,0));
	}
	public final c_RoundedImageNode p_GetMRoundedImage(int t_id,boolean t_deep){
		return bb_std_lang.as(c_RoundedImageNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1011,t_id),t_deep,0));
	}
	public final c_InputNode p_GetMInput(int t_id,boolean t_deep){
		return bb_std_lang.as(c_InputNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1016,t_id),t_deep,0));
	}
	public final c_ItemNode p_GetMItem(int t_id,boolean t_deep){
		return bb_std_lang.as(c_ItemNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1006,t_id),t_deep,0));
	}
	public final c_LabelNode p_GetMLabel(int t_id,boolean t_deep){
		return bb_std_lang.as(c_LabelNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1015,t_id),t_deep,0));
	}
	public final c_ListNode p_GetMList(int t_id,boolean t_deep){
		return bb_std_lang.as(c_ListNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1005,t_id),t_deep,0));
	}
	public final c_MovieNode p_GetMMovie(int t_id,boolean t_deep){
		return bb_std_lang.as(c_MovieNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1017,t_id),t_deep,0));
	}
	public final c_NativeInputNode p_GetMNativeInput(int t_id,boolean t_deep){
		return bb_std_lang.as(c_NativeInputNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1027,t_id),t_deep,0));
	}
	public final c_NativeHtmlNode p_GetMNativeHtml(int t_id,boolean t_deep){
		return bb_std_lang.as(c_NativeHtmlNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1024,t_id),t_deep,0));
	}
	public final c_RectangleNode p_GetMRectangle(int t_id,boolean t_deep){
		return bb_std_lang.as(c_RectangleNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1001,t_id),t_deep,0));
	}
	public final c_SlicedImageNode p_GetMSlicedImage(int t_id,boolean t_deep){
		return bb_std_lang.as(c_SlicedImageNode.class,p_GetMNodeByUIId(bb_uiid.g_UIId(1008,t_id),t_deep,0));
	}
	// ---- factories for layout panels (c_Panel.p_AutoGenMNodeFromPanel, c_Scene.p_AutoGenMNode) ----
	public final c_BaseNode p_CreateMNode(c_Panel t_panel,int t_tag,c_Scene t_scene){
		c_BaseNode t_node=c_BaseNode.m_CreateNode2(this,t_tag,t_panel);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_RoundedImageNode p_CreateMRoundedImage(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,int t_color,float t_roundness,boolean t_async){
		c_RoundedImageNode t_node=c_RoundedImageNode.m_CreateRoundedImageNode3(this,t_tag,t_panel,t_image,t_color,t_roundness,0.0f,0.0f,0.0f,1.0f,t_async);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_ImageNode p_CreateMImage(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,int t_color,boolean t_async){
		c_ImageNode t_node=c_ImageNode.m_CreateImageNode3(this,t_tag,t_panel,t_image,t_color,0.0f,0.0f,1.0f,1.0f,t_async);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_ButtonNode p_CreateMButton(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,String t_sound,boolean t_autoActions,boolean t_useSliced){
		c_ButtonNode t_node=c_ButtonNode.m_CreateButtonNode2(this,t_tag,t_panel,t_image,t_sound,t_autoActions,t_useSliced,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_GestureNode p_CreateMGesture(c_Panel t_panel,int t_tag,c_Scene t_scene){
		c_GestureNode t_node=c_GestureNode.m_CreateGestureNode2(this,t_tag,t_panel,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_RectangleNode p_CreateMRectangle(c_Panel t_panel,int t_tag,c_Scene t_scene,int t_color){
		c_RectangleNode t_node=c_RectangleNode.m_CreateRectangleNode2(this,t_tag,t_panel,t_color);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_SlicedImageNode p_CreateMSlicedImage(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,int t_flags,float t_sliceX,float t_sliceY,float t_scaleX,float t_scaleY,int t_color){
		c_SlicedImageNode t_node=c_SlicedImageNode.m_CreateSlicedImageNode2(this,t_tag,t_panel,t_image,t_flags,t_sliceX,t_sliceY,t_scaleX,t_scaleY,t_color);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_TiledImageNode p_CreateMTiledImage(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,int t_flags,float t_sliceX1,float t_sliceX2,float t_sliceY1,float t_sliceY2,float t_scaleX,float t_scaleY,int t_color,boolean t_bypassClamps){
		c_TiledImageNode t_node=c_TiledImageNode.m_CreateTiledImageNode2(this,t_tag,t_panel,t_image,t_flags,t_sliceX1,t_sliceX2,t_sliceY1,t_sliceY2,t_scaleX,t_scaleY,t_color,t_bypassClamps);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_CircleSliceNode p_CreateMCircleSlice(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,int t_flags,int t_color,boolean t_async){
		c_CircleSliceNode t_node=c_CircleSliceNode.m_CreateCircleSliceNode2(this,t_tag,t_panel,t_image,t_flags,t_color,t_async);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_LabelNode p_CreateMLabel(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_text,String t_font,float t_fontSize,int t_color,int t_shadow,int t_align,boolean t_wordwrap,boolean t_autoShrink){
		c_LabelNode t_node=c_LabelNode.m_CreateLabelNode2(this,t_tag,t_panel,t_text,t_font,t_fontSize,t_color,t_shadow,t_align,t_wordwrap,t_autoShrink,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_InputNode p_CreateMInput(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_text,String t_font,float t_fontSize,int t_textColor,int t_hintColor,int t_type,boolean t_travelPointer){
		c_InputNode t_node=c_InputNode.m_CreateInputNode2(this,t_tag,t_panel,t_text,t_font,t_fontSize,t_textColor,t_hintColor,t_type,t_travelPointer,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_ListNode p_CreateMList(c_Panel t_panel,int t_tag,c_Scene t_scene,boolean t_horizontal,int t_mode){
		c_ListNode t_node=c_ListNode.m_CreateListNode2(this,t_tag,t_panel,t_horizontal,t_mode,t_scene);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_ScrollNode p_CreateMScroll(c_Panel t_panel,int t_tag,c_Scene t_scene,float t_contentWidth,float t_contentHeight,float t_contentX,float t_contentY,boolean t_scrollX,boolean t_scrollY){
		c_ScrollNode t_node=c_ScrollNode.m_CreateScrollNode2(this,t_tag,t_panel,t_contentWidth,t_contentHeight,t_contentX,t_contentY,t_scrollX,t_scrollY);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_MovieNode p_CreateMMovie(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_movie,String t_anim,String t_folder,boolean t_randomStart,boolean t_loop,int t_color){
		c_MovieNode t_node=c_MovieNode.m_CreateMovieNode2(this,t_tag,t_panel,t_movie,t_anim,t_folder,t_randomStart,t_loop,t_color,0.0f,0.0f,t_panel.p_Width(),t_panel.p_Height());
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_ParticleNode p_CreateMParticle(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_file){
		c_ParticleNode t_node=c_ParticleNode.m_CreateParticleNode3(this,t_tag,t_panel,t_file);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_SliderNode p_CreateMSlider(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_background,String t_handle,boolean t_sliced){
		c_SliderNode t_node=c_SliderNode.m_CreateSliderNode2(this,t_tag,t_panel,t_background,t_handle,t_sliced,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_SpineNode p_CreateMSpine(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_atlas,String t_prefix,String t_animation,String t_skin,int t_color){
		c_SpineNode t_node=c_SpineNode.m_CreateSpineNode2(this,t_tag,t_panel,t_atlas,t_prefix,t_animation,t_skin,0);
		t_node.p_Color2(t_color);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	/**
	 * The circle type has no node class of its own here; it is built as a rectangle node.
	 */
	public final c_RectangleNode p_CreateMCircle(c_Panel t_panel,int t_tag,c_Scene t_scene,int t_color){
		c_RectangleNode t_node=c_RectangleNode.m_CreateRectangleNode2(this,t_tag,t_panel,t_color);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_AudioNode p_CreateMAudio(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_file,int t_num,float t_delay,float t_delayRnd){
		c_AudioNode t_node=c_AudioNode.m_CreateAudioNode2(this,t_tag,t_panel,t_file,t_num,t_delay,t_delayRnd);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	/**
	 * The parallax type has no node class here; the panel gets a plain node showing its image.
	 */
	public final c_ImageNode p_CreateMParallax(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image,int t_serial,int t_repeatX,int t_autoScroll1,int t_autoScroll2,boolean t_cameraConstrain,boolean t_keepLargest,float t_velX,float t_velY,boolean t_touchScroll,boolean t_async){
		c_ImageNode t_node=c_ImageNode.m_CreateImageNode3(this,t_tag,t_panel,t_image,16777215,0.0f,0.0f,1.0f,1.0f,t_async);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_NativeButtonNode p_CreateMNativeButton(c_Panel t_panel,int t_tag,c_Scene t_scene){
		c_NativeButtonNode t_node=c_NativeButtonNode.m_CreateNativeButtonNode2(this,t_tag,t_panel,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_NativeClipNode p_CreateMNativeClip(c_Panel t_panel,int t_tag,c_Scene t_scene){
		c_NativeClipNode t_node=c_NativeClipNode.m_CreateNativeClipNode2(this,t_tag,t_panel);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_NativeHtmlNode p_CreateMNativeHtml(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_source,String t_content,int t_contentWidth){
		c_NativeHtmlNode t_node=c_NativeHtmlNode.m_CreateNativeHtmlNode2(this,t_tag,t_panel,t_source,t_content,t_contentWidth);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_NativeImageNode p_CreateMNativeImage(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_image){
		c_NativeImageNode t_node=c_NativeImageNode.m_CreateNativeImageNode2(this,t_tag,t_panel,t_image);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_NativeLabelNode p_CreateMNativeLabel(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_text,String t_font,float t_fontSize,int t_color,int t_shadow,int t_align,boolean t_wordwrap,String t_background){
		c_NativeLabelNode t_node=c_NativeLabelNode.m_CreateNativeLabelNode2(this,t_tag,t_panel,t_text,t_font,t_fontSize,t_color,t_shadow,t_align,t_wordwrap,t_background);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_NativeInputNode p_CreateMNativeInput(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_text,String t_font,float t_fontSize,int t_color,int t_shadow,boolean t_chat,boolean t_noBackground,boolean t_readOnly){
		c_NativeInputNode t_node=c_NativeInputNode.m_CreateNativeInputNode2(this,t_tag,t_panel,t_text,t_font,t_fontSize,t_color,t_shadow,t_chat,t_noBackground,t_readOnly,m_SceneWatcher(t_scene));
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	/**
	 * The animatic type is built as a plain node; its panels come from the animatic data.
	 */
	public final c_BaseNode p_CreateMAnimatic(c_Panel t_panel,int t_tag,c_Scene t_scene,String t_anim,String t_folder){
		return p_CreateMNode(t_panel,t_tag,t_scene);
	}
	public final c_ScreenCaptureNode p_CreateMScreenCapture(c_Panel t_panel,int t_tag,c_Scene t_scene){
		c_ScreenCaptureNode t_node=c_ScreenCaptureNode.m_CreateScreenCaptureNode2(this,t_tag,t_panel);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public final c_Box2dNode p_CreateMBox2d(c_Panel t_panel,int t_tag,c_Scene t_scene,float t_gravityX,float t_gravityY,float t_scale){
		c_Box2dNode t_node=c_Box2dNode.m_CreateBox2dNode2(this,t_tag,t_panel,t_gravityX,t_gravityY,t_scale);
		t_node.p_SetupMNode(t_panel,this,t_scene);
		return t_node;
	}
	public static c_EventWatcher m_SceneWatcher(c_Scene t_scene){
		if(t_scene==null){
			return null;
		}
		return t_scene.p_EventWatcher();
	}
	/**
	 * A plain node (pool 0) grouping its children.
	 */
	public static c_BaseNode m_CreateNode(c_BaseNode t_parent,int t_tag,float t_x,float t_y,float t_width,float t_height){
		c_BaseNode t_node=bb_std_lang.as(c_BaseNode.class,m_GetFromPool());
		t_node.p_OnCreate2(t_parent,t_tag,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		return t_node;
	}
	public static c_BaseNode m_CreateNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel){
		c_BaseNode t_node=bb_std_lang.as(c_BaseNode.class,m_GetFromPool());
		t_node.p_OnCreate3(t_parent,t_tag,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		return t_node;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(0);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_BaseNode()).m_BaseNode_new(0);
	}
	// ---- layout ----
	public c_Panel p_LayoutPanel(){
		return this.m_managedPanel;
	}
	/**
	 * A node takes part in its parent's layout when its panel says so.
	 */
	public final boolean p_IsLayedOut(){
		c_Panel t_panel=p_LayoutPanel();
		return t_panel!=null && t_panel.p_IsLayedOut();
	}
	public final int p_LayoutOrder(){
		c_Panel t_panel=p_LayoutPanel();
		if(t_panel!=null){
			return t_panel.p_LayOutPriority();
		}
		return this.m_layoutOrder;
	}
	/**
	 * Asks for a layout of the children at the next update (or now with t_now). t_parents also
	 * flags the laid-out ancestors.
	 */
	public final int p_SetNeedLayout(float t_animTime,boolean t_now,boolean t_parents){
		this.m_needLayout=true;
		this.m_layoutAnimTime=t_animTime;
		if(t_now){
			p_DoLayout();
		}
		if(t_parents && p_IsLayedOut() && this.m_parent!=null && !this.m_parent.m_needLayout){
			this.m_parent.p_SetNeedLayout(t_animTime,false,true);
		}
		return 0;
	}
	/**
	 * Flows the visible laid-out children in rows (or columns for layout style 1) inside the
	 * node's width (height), ordered by layout order then tag, with the panel's outer and inner
	 * padding. Each row is centred; children move there with a move action over the anim time.
	 */
	public final int p_DoLayout(){
		this.m_needLayout=false;
		if(this.m_children==null){
			return 0;
		}
		c_LayoutNodes t_nodes=(new c_LayoutNodes()).m_LayoutNodes_new();
		for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
			c_BaseNode t_child=this.m_children.p_Get2(t_i);
			if(!t_child.m_destroyed && t_child.m_visible && t_child.p_IsLayedOut()){
				t_nodes.p_Push(t_child);
			}
		}
		if(t_nodes.p_Length()==0){
			return 0;
		}
		t_nodes.p_Sort(true);
		c_Panel t_panel=p_LayoutPanel();
		float t_outer=0.0f;
		float t_inner=0.0f;
		boolean t_vertical=false;
		if(t_panel!=null){
			t_outer=t_panel.p_LayoutOutterPadding();
			t_inner=t_panel.p_LayoutInnerPadding();
			t_vertical=t_panel.p_GetLayoutStyle()==1;
		}
		float t_limit=(t_vertical?p_Height():p_Width())-t_outer*2.0f;
		c_LayoutGridLine t_line=(new c_LayoutGridLine()).m_LayoutGridLine_new(0.0f);
		float t_cross=t_outer;
		for(int t_i2=0;t_i2<=t_nodes.p_Length();t_i2=t_i2+1){
			c_BaseNode t_n=null;
			float t_along=0.0f;
			if(t_i2<t_nodes.p_Length()){
				t_n=t_nodes.p_Get2(t_i2);
				t_along=t_vertical?t_n.p_Height()*t_n.m_scaleY:t_n.p_Width()*t_n.m_scaleX;
			}
			float t_used=-t_line.m_Width;
			if(t_n==null || (t_line.m_Nodes.p_Length()>0 && t_used+t_inner+t_along>t_limit)){
				float t_pos=t_outer+(t_limit-t_used)/2.0f;
				for(int t_j=0;t_j<t_line.m_Nodes.p_Length();t_j=t_j+1){
					c_BaseNode t_m=t_line.m_Nodes.p_Get2(t_j);
					float t_mw=t_m.p_Width()*t_m.m_scaleX;
					float t_mh=t_m.p_Height()*t_m.m_scaleY;
					float t_tx=0.0f;
					float t_ty=0.0f;
					if(t_vertical){
						t_tx=t_cross+(t_line.m_Height-t_mw)/2.0f+t_m.m_anchorX*t_mw;
						t_ty=t_pos+t_m.m_anchorY*t_mh;
						t_pos+=t_mh+t_inner;
					}else{
						t_tx=t_pos+t_m.m_anchorX*t_mw;
						t_ty=t_cross+(t_line.m_Height-t_mh)/2.0f+t_m.m_anchorY*t_mh;
						t_pos+=t_mw+t_inner;
					}
					if(this.m_layoutAnimTime>0.0f){
						c_MoveAction.m_CreateMoveAction2(t_m,t_tx,t_ty,this.m_layoutAnimTime,3);
					}else{
						t_m.p_SetPosition(t_tx,t_ty);
					}
				}
				t_cross+=t_line.m_Height+t_inner;
				t_line=(new c_LayoutGridLine()).m_LayoutGridLine_new(0.0f);
				if(t_n==null){
					break;
				}
			}
			if(t_line.m_Nodes.p_Length()>0){
				t_line.m_Width-=t_inner;
			}
			t_line.m_Width-=t_along;
			float t_size=t_vertical?t_n.p_Width()*t_n.m_scaleX:t_n.p_Height()*t_n.m_scaleY;
			if(t_size>t_line.m_Height){
				t_line.m_Height=t_size;
			}
			t_line.m_Nodes.p_Push(t_n);
		}
		return 0;
	}
	// ---- touch ----
	public boolean p_Touchable(){
		return this.m_touchable;
	}
	/**
	 * A touchable node is registered for hit testing when it is drawn.
	 */
	public int p_Touchable2(boolean t_touchable){
		if(this.m_touchable!=t_touchable){
			this.m_touchable=t_touchable;
			if(this.m_renderNode!=null){
				this.m_renderNode.p_Touchable2(t_touchable && !this.m_childTouchOnly);
			}
			if(!t_touchable && (this.m_touched || this.m_touchedByChild)){
				p_TouchCancel();
			}
			p_OnTouchable(t_touchable);
		}
		return 0;
	}
	/**
	 * Blocks (false) or allows (true) touches for this node and its whole subtree.
	 */
	public final int p_SetTouchable(boolean t_touchable){
		this.m_touchBlocked=!t_touchable;
		if(!t_touchable){
			p_CancelSubtreeTouches();
		}
		return 0;
	}
	public final int p_CancelSubtreeTouches(){
		if(this.m_touched || this.m_touchedByChild){
			p_TouchCancel();
		}
		if(this.m_children!=null){
			for(int t_i=0;t_i<this.m_children.p_Length();t_i=t_i+1){
				this.m_children.p_Get2(t_i).p_CancelSubtreeTouches();
			}
		}
		return 0;
	}
	public int p_OnTouchable(boolean t_touchable){
		return 0;
	}
	/**
	 * Turning on touch parsing also makes the node touchable.
	 */
	public final int p_CanParseTouch2(boolean t_parse){
		this.m_canParseTouch=t_parse;
		p_Touchable2(t_parse);
		// A list row set to parse its own touches (a tutorial's target) is hit itself when lifted
		// (p_TouchCheck).
		if(this.m_childTouchOnly && this.m_renderNode!=null){
			this.m_renderNode.p_Touchable2(t_parse && this.m_touchable);
		}
		return 0;
	}
	/**
	 * The node also gets the touches of its descendants.
	 */
	public final int p_CanParseChildTouch(boolean t_parse){
		this.m_canParseChildTouch=t_parse;
		return 0;
	}
	/**
	 * The node is no longer hit itself; it gets touches only through its scrolling parent (a
	 * list row).
	 */
	public final int p_ChangeToChildTouchOnly(){
		this.m_childTouchOnly=true;
		if(this.m_renderNode!=null){
			this.m_renderNode.p_Touchable2(false);
		}
		return 0;
	}
	/**
	 * Whether a touch at (x,y) hits this node. Nodes under a blocked ancestor never do.
	 */
	public boolean p_TouchCheck(float t_x,float t_y){
		// A node lifted above the top foreground scene (a tutorial's target) takes its own touches,
		// though its scene beneath is blocked or it is a list row.
		c_Scene t_top=c_EngineApp.m_GetActiveForegroundScene();
		boolean t_lifted=this.m_canParseTouch && t_top!=null && p_GlobalZ2()>t_top.p_GetSceneZOrder();
		if(!this.m_touchable || this.m_childTouchOnly && !t_lifted || !t_lifted && !p_TouchAllowed()){
			return false;
		}
		return p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f);
	}
	public final boolean p_TouchAllowed(){
		c_BaseNode t_n=this;
		while(t_n!=null){
			if(t_n.m_touchBlocked || t_n.m_destroyed){
				return false;
			}
			t_n=t_n.m_parent;
		}
		return true;
	}
	public final boolean p_Touched(){
		return this.m_touched;
	}
	public final int p_Touched2(boolean t_touched){
		this.m_touched=t_touched;
		return 0;
	}
	public final float p_LocalTouchY(){
		if(this.m_absoluteScaleY==0.0f){
			return 0.0f;
		}
		return (this.m_touchY-this.m_absoluteY)/this.m_absoluteScaleY;
	}
	/**
	 * A touch starts on this node: it and every ancestor that parses child touches get the
	 * down event (the node itself only when it parses touches).
	 */
	public final int p_TouchDown(float t_x,float t_y){
		m_touchOrigin=this;
		// Event 306 tells the scenes watching for it (tutorials, menus) which node was touched.
		c_EventManager.m_CallEvent3(306,p_UniqueId());
		if(this.m_canParseTouch){
			this.m_touched=true;
			this.m_touchX=t_x;
			this.m_touchY=t_y;
			p_OnTouchDown(t_x,t_y);
		}
		c_BaseNode t_p=this.m_parent;
		while(t_p!=null){
			if(t_p.m_canParseChildTouch && !t_p.m_touchBlocked){
				t_p.m_touchedByChild=true;
				t_p.m_touched=true;
				t_p.m_touchX=t_x;
				t_p.m_touchY=t_y;
				t_p.p_OnTouchDown(t_x,t_y);
			}
			t_p=t_p.m_parent;
		}
		return 0;
	}
	public final int p_TouchMove(float t_x,float t_y){
		if(this.m_touched && this.m_canParseTouch){
			this.m_touchX=t_x;
			this.m_touchY=t_y;
			p_OnTouchMove(t_x,t_y);
		}
		c_BaseNode t_p=this.m_parent;
		while(t_p!=null){
			if(t_p.m_touchedByChild){
				t_p.m_touchX=t_x;
				t_p.m_touchY=t_y;
				t_p.p_OnTouchMove(t_x,t_y);
			}
			t_p=t_p.m_parent;
		}
		return 0;
	}
	public final int p_Touch(float t_x,float t_y){
		if(this.m_touched && this.m_canParseTouch){
			p_OnTouch(t_x,t_y);
		}
		c_BaseNode t_p=this.m_parent;
		while(t_p!=null){
			if(t_p.m_touchedByChild){
				t_p.p_OnTouch(t_x,t_y);
			}
			t_p=t_p.m_parent;
		}
		return 0;
	}
	public final int p_TouchUp(float t_x,float t_y){
		if(this.m_touched && this.m_canParseTouch){
			this.m_touched=false;
			this.m_touchX=t_x;
			this.m_touchY=t_y;
			p_OnTouchUp(t_x,t_y);
		}
		c_BaseNode t_p=this.m_parent;
		while(t_p!=null){
			if(t_p.m_touchedByChild){
				t_p.m_touchedByChild=false;
				t_p.m_touched=false;
				t_p.p_OnTouchUp(t_x,t_y);
			}
			t_p=t_p.m_parent;
		}
		if(m_touchOrigin==this){
			m_touchOrigin=null;
		}
		return 0;
	}
	/**
	 * Ends the touch on this node (and on the ancestors that followed it) without a release.
	 */
	public final int p_TouchCancel(){
		if(this.m_touched && !this.m_touchedByChild){
			this.m_touched=false;
			p_OnTouchCancel();
		}
		c_BaseNode t_p=this.m_parent;
		while(t_p!=null){
			if(t_p.m_touchedByChild && m_touchOrigin==this){
				t_p.m_touchedByChild=false;
				t_p.m_touched=false;
				t_p.p_OnTouchCancel();
			}
			t_p=t_p.m_parent;
		}
		if(this.m_touchedByChild){
			this.m_touchedByChild=false;
			this.m_touched=false;
			p_OnTouchCancel();
		}
		return 0;
	}
	/**
	 * Cancels only the node where the current touch started, when it lies below this node (used
	 * when a scrolling parent takes the touch over).
	 */
	public final int p_CancelChildTouch(){
		c_BaseNode t_origin=m_touchOrigin;
		if(t_origin==null || t_origin==this){
			return 0;
		}
		c_BaseNode t_p=t_origin.m_parent;
		while(t_p!=null && t_p!=this){
			t_p=t_p.m_parent;
		}
		if(t_p==this && t_origin.m_touched && !t_origin.m_touchedByChild){
			t_origin.m_touched=false;
			t_origin.p_OnTouchCancel();
		}
		return 0;
	}
	public int p_OnTouchDown(float t_x,float t_y){
		return 0;
	}
	public int p_OnTouchMove(float t_x,float t_y){
		return 0;
	}
	public int p_OnTouch(float t_x,float t_y){
		return 0;
	}
	public int p_OnTouchUp(float t_x,float t_y){
		return 0;
	}
	public int p_OnTouchCancel(){
		return 0;
	}
	public int p_OnPinch(float t_x,float t_y,float t_scale){
		if(this.m_parent!=null){
			this.m_parent.p_OnPinch(t_x,t_y,t_scale);
		}
		return 0;
	}
	// ---- focus ----
	public static c_BaseNode m_FocusNode2(){
		return m_focusNode;
	}
	public static boolean m_IsFocus(c_BaseNode t_node){
		return t_node!=null && m_focusNode==t_node;
	}
	/**
	 * Takes the focus from any other node first.
	 */
	public final int p_SetFocus(){
		if(m_focusNode==this){
			return 0;
		}
		if(m_focusNode!=null){
			m_ReleaseFocus(false);
		}
		m_focusNode=this;
		p_OnSetFocus();
		return 0;
	}
	public final boolean p_HaveFocus(){
		return m_focusNode==this;
	}
	public static int m_ReleaseFocus(boolean t_attemptSave){
		c_BaseNode t_node=m_focusNode;
		if(t_node!=null){
			m_focusNode=null;
			t_node.p_OnReleaseFocus(t_attemptSave);
		}
		return 0;
	}
	public int p_OnSetFocus(){
		return 0;
	}
	public int p_OnReleaseFocus(boolean t_attemptSave){
		return 0;
	}
	// ---- deferred commands ----
	/**
	 * Queues a command for the next frame start (m_ProcessCommands): 1 hide, 2 show, 3 destroy,
	 * 4 move under t_data.
	 */
	public static int m_AddCommand(int t_command,c_BaseNode t_node,c_BaseNode t_data){
		if(t_node==null){
			return 0;
		}
		if(m_commands==null){
			m_commands=new int[32];
			m_commandNodes=new c_BaseNode[32];
			m_commandData=new c_BaseNode[32];
		}
		if(m_commandCount==m_commands.length){
			int t_size=m_commands.length*2;
			int[] t_c=new int[t_size];
			c_BaseNode[] t_n=new c_BaseNode[t_size];
			c_BaseNode[] t_d=new c_BaseNode[t_size];
			System.arraycopy(m_commands,0,t_c,0,m_commandCount);
			System.arraycopy(m_commandNodes,0,t_n,0,m_commandCount);
			System.arraycopy(m_commandData,0,t_d,0,m_commandCount);
			m_commands=t_c;
			m_commandNodes=t_n;
			m_commandData=t_d;
		}
		m_commands[m_commandCount]=t_command;
		m_commandNodes[m_commandCount]=t_node;
		m_commandData[m_commandCount]=t_data;
		m_commandCount+=1;
		return 0;
	}
	/**
	 * Runs the queued commands in order. A command for a node destroyed meanwhile is skipped.
	 */
	public static int m_ProcessCommands(){
		int t_i=0;
		while(t_i<m_commandCount){
			int t_command=m_commands[t_i];
			c_BaseNode t_node=m_commandNodes[t_i];
			c_BaseNode t_data=m_commandData[t_i];
			m_commandNodes[t_i]=null;
			m_commandData[t_i]=null;
			t_i+=1;
			if(t_node.m_destroyed){
				continue;
			}
			if(t_command==1){
				t_node.p_Visible(false);
			}else if(t_command==2){
				t_node.p_Visible(true);
			}else if(t_command==3){
				t_node.p_Destroy();
			}else if(t_command==4){
				if(t_data!=null && !t_data.m_destroyed){
					t_data.p_AddChild(t_node);
				}
			}
		}
		m_commandCount=0;
		return 0;
	}
}

/*
 * A scrolling viewport node that moves a single content child, placed at the negated scroll
 * offset, while the node's own box clips what shows. A touch down decides whether the touch may
 * pass to an item under it. Touch moves add up the drag and switch to scrolling once the drag
 * passes a threshold. The touch up then delivers or cancels the item's touch. Each update turns
 * the frame's drag into a speed while touched; otherwise the content glides with exponential
 * slowdown and is clamped back into range. Creation must go through p_SetupScroll so the content
 * node exists before any offset is applied.
 */
package com.solvelix.wordchums;

/**
 * Node that shows a larger content area through its own box. m_contentX/Y is how far the content
 * is scrolled (0 = start) along the axes that scroll; a drag moves it, a release keeps the speed
 * and it slows down. While a touch has not dragged past a small distance it passes through
 * (p_TouchThrough): to the child-touch-only item under it (list rows), and to a touched
 * descendant when the node parses child touches; once it drags, those touches are cancelled.
 * Pool 8.
 */
class c_ScrollNode extends c_BaseNode{
	/**
	 * Null before setup and after destroy; the size setters and p_PlaceContent skip their node
	 * update while it is null.
	 */
	c_BaseNode m_contentNode=null;
	float m_contentX=0.0f;
	float m_contentY=0.0f;
	float m_contentWidth=0.0f;
	float m_contentHeight=0.0f;
	boolean m_scrollX=false;
	boolean m_scrollY=false;
	float m_moveSpeedX=0.0f;
	float m_moveSpeedY=0.0f;
	/**
	 * Stays true until a drag past the threshold or a touch on moving content claims the touch for
	 * scrolling.
	 */
	boolean m_touchThrough=true;
	boolean m_allowReTouchThrough=false;
	/**
	 * Zero leaves the slow limit at 0, so any motion blocks re-touch-through even when it is
	 * allowed.
	 */
	float m_reTouchThroughSpeed=0.0f;
	float m_lastTouchX=0.0f;
	float m_lastTouchY=0.0f;
	/**
	 * Total drag since touch down, in node units, along scrolling axes only; it is compared
	 * against p_DragThreshold.
	 */
	float m_dragX=0.0f;
	float m_dragY=0.0f;
	/**
	 * Negated drag of the current frame, consumed and reset by p_OnUpdate2 to compute the speed.
	 */
	float m_frameDragX=0.0f;
	float m_frameDragY=0.0f;
	c_BaseNode m_touchItem=null;
	public c_ScrollNode(){
	}
	public final c_ScrollNode m_ScrollNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static c_ScrollNode m_CreateScrollNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel,float t_contentWidth,float t_contentHeight,float t_contentX,float t_contentY,boolean t_scrollX,boolean t_scrollY){
		c_ScrollNode t_node=bb_std_lang.as(c_ScrollNode.class,m_GetFromPool());
		t_node.p_OnCreateScrollNode2(t_parent,t_tag,t_panel,t_contentWidth,t_contentHeight,t_contentX,t_contentY,t_scrollX,t_scrollY);
		return t_node;
	}
	/**
	 * A pooled node keeps its old field values, which is why p_SetupScroll resets every scroll
	 * field.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(8);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_ScrollNode()).m_ScrollNode_new(8);
	}
	public final int p_OnCreateScrollNode(c_BaseNode t_parent,int t_tag,float t_x,float t_y,float t_width,float t_height,float t_contentWidth,float t_contentHeight,float t_contentX,float t_contentY,boolean t_scrollX,boolean t_scrollY){
		super.p_OnCreate2(t_parent,t_tag,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		// Runs after the base creation because the content node it builds is a child of this node.
		p_SetupScroll(t_contentWidth,t_contentHeight,t_contentX,t_contentY,t_scrollX,t_scrollY);
		return 0;
	}
	public final int p_OnCreateScrollNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel,float t_contentWidth,float t_contentHeight,float t_contentX,float t_contentY,boolean t_scrollX,boolean t_scrollY){
		super.p_OnCreate3(t_parent,t_tag,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		p_SetupScroll(t_contentWidth,t_contentHeight,t_contentX,t_contentY,t_scrollX,t_scrollY);
		return 0;
	}
	public final int p_SetupScroll(float t_contentWidth,float t_contentHeight,float t_contentX,float t_contentY,boolean t_scrollX,boolean t_scrollY){
		this.m_scrollX=t_scrollX;
		this.m_scrollY=t_scrollY;
		this.m_contentWidth=t_contentWidth;
		this.m_contentHeight=t_contentHeight;
		// Offsets are zeroed here and the requested ones applied at the end, once the content node
		// exists to be repositioned.
		this.m_contentX=0.0f;
		this.m_contentY=0.0f;
		this.m_moveSpeedX=0.0f;
		this.m_moveSpeedY=0.0f;
		this.m_touchThrough=true;
		this.m_allowReTouchThrough=false;
		this.m_contentNode=c_BaseNode.m_CreateNode(this,0,0.0f,0.0f,t_contentWidth,t_contentHeight);
		p_SetAutoClip(true,true);
		p_CanParseTouch2(true);
		p_ContentX2(t_contentX);
		p_ContentY2(t_contentY);
		return 0;
	}
	/**
	 * The node whose children make up the content that p_AutoSizeContentNode measures: the
	 * content child here.
	 */
	public c_BaseNode p_GetContentNode(){
		return this.m_contentNode;
	}
	/**
	 * The plain child that holds the content and moves with the scroll.
	 */
	public final c_BaseNode p_ContentNode(){
		return this.m_contentNode;
	}
	/**
	 * Sizes the content to the box around the content node's children (t_h: height only).
	 */
	public int p_AutoSizeContentNode(boolean t_h){
		// The guard keeps the node from measuring itself when p_GetContentNode returns this node.
		c_BaseNode t_content=p_GetContentNode();
		if(t_content==null || t_content==this){
			return 0;
		}
		float t_w=0.0f;
		float t_hgt=0.0f;
		// Example: a child at x 100, width 50, scale 2, anchor 0.5 reaches 100+50*2*0.5 = 150.
		// Invisible children count for nothing, and with no children both sizes become 0.
		for(int t_i=0;t_i<t_content.p_GetNumberChildren();t_i=t_i+1){
			c_BaseNode t_c=t_content.p_GetChild(t_i);
			if(!t_c.p_Visible2()){
				continue;
			}
			t_w=Math.max(t_w,t_c.p_X()+t_c.p_Width()*t_c.p_ScaleX()*(1.0f-t_c.p_AnchorX()));
			t_hgt=Math.max(t_hgt,t_c.p_Y()+t_c.p_Height()*t_c.p_ScaleY()*(1.0f-t_c.p_AnchorY()));
		}
		// With t_h set, the width is left alone and only the height is updated.
		if(!t_h){
			p_ContentWidth2(t_w);
		}
		p_ContentHeight2(t_hgt);
		return 0;
	}
	public final float p_ContentX(){
		return this.m_contentX;
	}
	public final float p_ContentY(){
		return this.m_contentY;
	}
	public final int p_ContentX2(float t_x){
		this.m_contentX=t_x;
		p_PlaceContent();
		return 0;
	}
	public final int p_ContentY2(float t_y){
		this.m_contentY=t_y;
		p_PlaceContent();
		return 0;
	}
	public final int p_PlaceContent(){
		if(this.m_contentNode!=null){
			// Negating the offset scrolls the content; contentX 30 puts the node at x -30, so the
			// content from 30 onward shows.
			this.m_contentNode.p_SetPosition(-this.m_contentX,-this.m_contentY);
		}
		return 0;
	}
	public final float p_ContentWidth(){
		return this.m_contentWidth;
	}
	public final float p_ContentHeight(){
		return this.m_contentHeight;
	}
	public final int p_ContentWidth2(float t_width){
		this.m_contentWidth=t_width;
		if(this.m_contentNode!=null){
			this.m_contentNode.p_SetSize(t_width,this.m_contentHeight);
		}
		return 0;
	}
	public final int p_ContentHeight2(float t_height){
		this.m_contentHeight=t_height;
		if(this.m_contentNode!=null){
			this.m_contentNode.p_SetSize(this.m_contentWidth,t_height);
		}
		return 0;
	}
	public final float p_GetMaxContentX(){
		// Content 1000 wide in a 400 wide box gives 600; content narrower than the box gives 0.
		return Math.max(0.0f,this.m_contentWidth-p_Width());
	}
	public final float p_GetMaxContentY(){
		return Math.max(0.0f,this.m_contentHeight-p_Height());
	}
	public final boolean p_ScrollX(){
		return this.m_scrollX;
	}
	public final boolean p_ScrollY(){
		return this.m_scrollY;
	}
	public final int p_ScrollX2(boolean t_scroll){
		this.m_scrollX=t_scroll;
		return 0;
	}
	public final int p_ScrollY2(boolean t_scroll){
		this.m_scrollY=t_scroll;
		return 0;
	}
	public final float p_MoveSpeedX(){
		return this.m_moveSpeedX;
	}
	public final float p_MoveSpeedY(){
		return this.m_moveSpeedY;
	}
	public final int p_MoveSpeedX2(float t_speed){
		this.m_moveSpeedX=t_speed;
		return 0;
	}
	public final int p_MoveSpeedY2(float t_speed){
		this.m_moveSpeedY=t_speed;
		return 0;
	}
	public final int p_StopMoving(){
		this.m_moveSpeedX=0.0f;
		this.m_moveSpeedY=0.0f;
		return 0;
	}
	/**
	 * Moves the content by t_delta; without t_overshoot it is kept inside its range.
	 */
	public final int p_AdjustContentX(float t_delta,boolean t_overshoot){
		float t_x=this.m_contentX+t_delta;
		if(!t_overshoot){
			// Example: at 590 with maximum 600, a delta of 20 clamps to 600.
			t_x=Math.max(0.0f,Math.min(t_x,p_GetMaxContentX()));
		}
		p_ContentX2(t_x);
		return 0;
	}
	public final int p_AdjustContentY(float t_delta,boolean t_overshoot){
		float t_y=this.m_contentY+t_delta;
		if(!t_overshoot){
			t_y=Math.max(0.0f,Math.min(t_y,p_GetMaxContentY()));
		}
		p_ContentY2(t_y);
		return 0;
	}
	/**
	 * Keeps the content inside its range. True when it had to be pulled back; the speed along
	 * that axis then stops.
	 */
	public final boolean p_Clamp(){
		boolean t_clamped=false;
		float t_maxX=p_GetMaxContentX();
		float t_maxY=p_GetMaxContentY();
		if(this.m_contentX<0.0f || this.m_contentX>t_maxX){
			p_ContentX2(Math.max(0.0f,Math.min(this.m_contentX,t_maxX)));
			this.m_moveSpeedX=0.0f;
			t_clamped=true;
		}
		if(this.m_contentY<0.0f || this.m_contentY>t_maxY){
			p_ContentY2(Math.max(0.0f,Math.min(this.m_contentY,t_maxY)));
			this.m_moveSpeedY=0.0f;
			t_clamped=true;
		}
		return t_clamped;
	}
	/**
	 * True when the content fits, so nothing can scroll.
	 */
	public final boolean p_NonMoveable2(){
		// An axis that does not scroll counts as fitting.
		return (!this.m_scrollX || p_GetMaxContentX()<=0.0f) && (!this.m_scrollY || p_GetMaxContentY()<=0.0f);
	}
	public final boolean p_TouchThrough(){
		return this.m_touchThrough;
	}
	/**
	 * With t_allow, a touch on the moving content still reaches the child under it once the
	 * speed is below t_time seconds per content size; otherwise it only stops the content.
	 */
	public final int p_AllowReTouchThrough(boolean t_allow,float t_time){
		this.m_allowReTouchThrough=t_allow;
		this.m_reTouchThroughSpeed=t_time;
		return 0;
	}
	/**
	 * Scroll position as a fraction of the range (0 start, 1 end).
	 */
	public final float p_GetListPos(){
		// X wins when both axes scroll. Example: contentX 300 of maximum 600 gives 0.5; no range
		// gives 0.
		if(this.m_scrollX){
			float t_max=p_GetMaxContentX();
			return t_max>0.0f?this.m_contentX/t_max:0.0f;
		}
		float t_max2=p_GetMaxContentY();
		return t_max2>0.0f?this.m_contentY/t_max2:0.0f;
	}
	public final int p_SetListPos(float t_pos){
		// Stopping first keeps a glide from moving the content away from the new position.
		// Positions outside 0 to 1 are clamped.
		p_StopMoving();
		if(this.m_scrollX){
			p_ContentX2(p_GetMaxContentX()*Math.max(0.0f,Math.min(t_pos,1.0f)));
		}else{
			p_ContentY2(p_GetMaxContentY()*Math.max(0.0f,Math.min(t_pos,1.0f)));
		}
		return 0;
	}
	public final float p_DragThreshold(){
		// A tenth of the display PPI, e.g. 320 gives 32 units; a non-positive PPI falls back to
		// 10.
		float t_d=(float)(c_EngineApp.m_DisplayPPI())*0.1f;
		if(t_d<=0.0f){
			t_d=10.0f;
		}
		return t_d;
	}
	@Override
	public int p_OnTouchDown(float t_x,float t_y){
		boolean t_moving=Math.abs(this.m_moveSpeedX)+Math.abs(this.m_moveSpeedY)>0.0f;
		float t_slow=0.0f;
		if(this.m_reTouchThroughSpeed>0.0f){
			// Example: a box of 800x600 with time 2 gives a limit of 400 units per second, so
			// content gliding at 300 still lets the touch through.
			t_slow=Math.max(p_Width(),p_Height())/this.m_reTouchThroughSpeed;
		}
		this.m_touchThrough=true;
		// Content moving faster than the limit takes the touch: children's touches are cancelled
		// and the touch only stops the glide.
		if(t_moving && !(this.m_allowReTouchThrough && Math.abs(this.m_moveSpeedX)+Math.abs(this.m_moveSpeedY)<=t_slow)){
			this.m_touchThrough=false;
			p_CancelChildTouch();
		}
		this.m_touchItem=null;
		if(this.m_touchThrough){
			this.m_touchItem=p_FindTouchItem(t_x,t_y);
			if(this.m_touchItem!=null){
				this.m_touchItem.p_Touched2(true);
				this.m_touchItem.p_OnTouchDown(t_x,t_y);
			}
		}
		// Every touch down stops the glide and restarts the drag count from this point.
		p_StopMoving();
		this.m_lastTouchX=t_x;
		this.m_lastTouchY=t_y;
		this.m_dragX=0.0f;
		this.m_dragY=0.0f;
		this.m_frameDragX=0.0f;
		this.m_frameDragY=0.0f;
		return 0;
	}
	@Override
	public int p_OnTouchMove(float t_x,float t_y){
		float t_dx=0.0f;
		float t_dy=0.0f;
		// Dividing by the absolute scale gives the drag in the node's own units; a zero scale
		// leaves the delta at 0.
		if(this.m_scrollX && p_AbsoluteScaleX()!=0.0f){
			t_dx=(t_x-this.m_lastTouchX)/p_AbsoluteScaleX();
		}
		if(this.m_scrollY && p_AbsoluteScaleY()!=0.0f){
			t_dy=(t_y-this.m_lastTouchY)/p_AbsoluteScaleY();
		}
		this.m_lastTouchX=t_x;
		this.m_lastTouchY=t_y;
		this.m_dragX+=t_dx;
		this.m_dragY+=t_dy;
		if(this.m_touchThrough){
			// Below the threshold, or with nothing to scroll, moves go to the item and the content
			// stays put.
			if(Math.abs(this.m_dragX)+Math.abs(this.m_dragY)<p_DragThreshold() || p_NonMoveable2()){
				if(this.m_touchItem!=null){
					this.m_touchItem.p_OnTouchMove(t_x,t_y);
				}
				return 0;
			}
			// On crossing the threshold, the whole accumulated drag is applied at once so the
			// content catches up with the finger. Example: with a threshold of 32, moves of 20 and
			// then 15 apply 35 on the second move.
			this.m_touchThrough=false;
			p_CancelChildTouch();
			p_CancelTouchItem();
			t_dx=this.m_dragX;
			t_dy=this.m_dragY;
		}
		// Negated so the speed has the sign of the content motion: a finger moving left raises
		// contentX.
		this.m_frameDragX-=t_dx;
		this.m_frameDragY-=t_dy;
		if(this.m_scrollX){
			// While dragging, the content is held inside its range.
			p_AdjustContentX(-t_dx,false);
		}
		if(this.m_scrollY){
			p_AdjustContentY(-t_dy,false);
		}
		return 0;
	}
	@Override
	public int p_OnTouchUp(float t_x,float t_y){
		// A touch that ends with a drag past the threshold cancels the item instead of releasing
		// it.
		this.m_touchThrough=this.m_touchThrough && Math.abs(this.m_dragX)+Math.abs(this.m_dragY)<p_DragThreshold();
		c_BaseNode t_item=this.m_touchItem;
		this.m_touchItem=null;
		// Items destroyed during the touch get no further calls.
		if(t_item!=null && !t_item.p_Destroyed()){
			t_item.p_Touched2(false);
			if(this.m_touchThrough){
				t_item.p_OnTouchUp(t_x,t_y);
			}else{
				t_item.p_OnTouchCancel();
			}
		}
		return 0;
	}
	@Override
	public int p_OnTouchCancel(){
		p_CancelTouchItem();
		return 0;
	}
	/**
	 * The visible child-touch-only node of the content (a list row) under the point, topmost
	 * first.
	 */
	public final c_BaseNode p_FindTouchItem(float t_x,float t_y){
		if(this.m_contentNode==null){
			return null;
		}
		// Walking from the last child finds the topmost one first.
		for(int t_i=this.m_contentNode.p_GetNumberChildren()-1;t_i>=0;t_i=t_i-1){
			c_BaseNode t_c=this.m_contentNode.p_GetChild(t_i);
			if(t_c.m_childTouchOnly && t_c.p_Visible2() && t_c.p_Touchable() && t_c.p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f)){
				return t_c;
			}
		}
		return null;
	}
	public final int p_CancelTouchItem(){
		c_BaseNode t_item=this.m_touchItem;
		this.m_touchItem=null;
		if(t_item!=null && !t_item.p_Destroyed()){
			t_item.p_Touched2(false);
			t_item.p_OnTouchCancel();
		}
		return 0;
	}
	/**
	 * While touched the speed follows the drag; afterwards the content glides and slows down.
	 */
	@Override
	public int p_OnUpdate2(float t_dt){
		if(t_dt<=0.0f){
			return 0;
		}
		if(p_Touched()){
			// Example: 12 units in 0.016 seconds gives 750 per second. A finger that stays still
			// yields speed 0, so releasing it starts no glide.
			this.m_moveSpeedX=this.m_frameDragX/t_dt;
			this.m_moveSpeedY=this.m_frameDragY/t_dt;
			this.m_frameDragX=0.0f;
			this.m_frameDragY=0.0f;
			return 0;
		}
		if(this.m_moveSpeedX!=0.0f || this.m_moveSpeedY!=0.0f){
			if(this.m_scrollX){
				// The glide step is not clamped; p_Clamp below pulls it back and stops that axis.
				p_ContentX2(this.m_contentX+this.m_moveSpeedX*t_dt);
			}
			if(this.m_scrollY){
				p_ContentY2(this.m_contentY+this.m_moveSpeedY*t_dt);
			}
			// At 60 frames per second the factor is about 0.951, leaving about 5% of the speed
			// after one second; speeds under 5 snap to 0.
			float t_f=(float)Math.exp((double)(-3.0f*t_dt));
			this.m_moveSpeedX*=t_f;
			this.m_moveSpeedY*=t_f;
			if(Math.abs(this.m_moveSpeedX)<5.0f){
				this.m_moveSpeedX=0.0f;
			}
			if(Math.abs(this.m_moveSpeedY)<5.0f){
				this.m_moveSpeedY=0.0f;
			}
		}
		// Runs on every update, so shrinking content or a growing box pulls the offset back into
		// range.
		p_Clamp();
		return 0;
	}
	@Override
	public int p_OnDestroy(){
		// The fields return to the defaults p_SetupScroll would give. With the content node
		// reference cleared, the setters stop moving it.
		this.m_contentNode=null;
		this.m_contentX=0.0f;
		this.m_contentY=0.0f;
		this.m_contentWidth=0.0f;
		this.m_contentHeight=0.0f;
		this.m_moveSpeedX=0.0f;
		this.m_moveSpeedY=0.0f;
		this.m_touchThrough=true;
		this.m_allowReTouchThrough=false;
		this.m_touchItem=null;
		return 0;
	}
}

/*
 * Scene node that draws one image at its origin on each render, taken from object pool 3 when the
 * pool has one. The factory methods get a node, then an OnCreate variant sets up base geometry and
 * assigns the image by name. Setting a name makes p_UpdateImage2(true) pop the old image's use,
 * fetch the new image from c_ImageManager and push a use; while the image is loading, p_OnUpdate2
 * polls and re-runs p_UpdateImage2(false) once it finishes. Sizing goes through p_CalcExtraScale2,
 * which stretches the image to the node and applies flips, and optionally p_KeepImageShape.
 * p_OnDestroy pops the use and resets every field but m_async, which each OnCreate variant sets
 * again.
 */
package com.solvelix.wordchums;

class c_ImageNode extends c_BaseNode
{
	c_EnImage m_image=null;
	boolean m_flipX=false;
	boolean m_flipY=false;
	/**
	 * Passed to c_ImageManager.m_GetEnImage as its t_tiled argument.
	 */
	boolean m_async=false;
	String m_imageName="";
	/**
	 * True while the current image reports loading; p_OnUpdate2 clears it once loading ends.
	 */
	boolean m_loading=false;
	boolean m_autoPreserveImageShape=false;
	/**
	 * Name applied by timer 1 or by p_ForceFinishActions, and cleared by p_RemoveAllActions.
	 */
	String m_delayedImageName="";
	public static c_ImageNode m_CreateImageNode(c_BaseNode t_parent,String t_imageName,boolean t_async){
		c_ImageNode t_node=bb_std_lang.as(c_ImageNode.class,c_ImageNode.m_GetFromPool());
		// Zero width and height let p_UpdateImage2 size the node to the image.
		t_node.p_OnCreateImageNode(t_parent,0,0.0f,0.0f,0.0f,0.0f,t_imageName,16777215,0.0f,0.0f,1.0f,1.0f,t_async);
		return t_node;
	}
	public static c_ImageNode m_CreateImageNode2(c_BaseNode t_parent,int t_flags,float t_x,float t_y,float t_w,float t_h,String t_imageName,int t_color,float t_visibility,float t_rotation,float t_scaleX,float t_scaleY,boolean t_async){
		c_ImageNode t_node=bb_std_lang.as(c_ImageNode.class,c_ImageNode.m_GetFromPool());
		t_node.p_OnCreateImageNode(t_parent,t_flags,t_x,t_y,t_w,t_h,t_imageName,t_color,t_visibility,t_rotation,t_scaleX,t_scaleY,t_async);
		return t_node;
	}
	public static c_ImageNode m_CreateImageNode3(c_BaseNode t_parent,int t_flags,c_Panel t_panel,String t_imageName,int t_color,float t_visibility,float t_rotation,float t_scaleX,float t_scaleY,boolean t_async){
		c_ImageNode t_node=bb_std_lang.as(c_ImageNode.class,c_ImageNode.m_GetFromPool());
		t_node.p_OnCreateImageNode2(t_parent,t_flags,t_panel,t_imageName,t_color,t_visibility,t_rotation,t_scaleX,t_scaleY,t_async);
		return t_node;
	}
	public static c_ImageNode m_CreateImageNode4(c_BaseNode t_parent,int t_flags,c_ImageNode t_node){
		c_ImageNode t_nodeCopy=bb_std_lang.as(c_ImageNode.class,c_ImageNode.m_GetFromPool());
		t_nodeCopy.p_OnCreateImageNode3(t_parent,t_flags,t_node);
		return t_nodeCopy;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(3);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return new c_ImageNode().m_ImageNode_new(3);
	}
	public final c_ImageNode m_ImageNode_new(int t_nodeType){
		super.m_BaseNode_new(t_nodeType);
		return this;
	}
	public final boolean p_AutoPreserveImageShape(){
		return this.m_autoPreserveImageShape;
	}
	/**
	 * Turning the flag on fits the image at once. Turning it off restores the managed panel's
	 * size, when there is a panel, and clears the centering offsets.
	 */
	public final int p_AutoPreserveImageShape2(boolean t_val){
		if(this.m_autoPreserveImageShape!=t_val){
			this.m_autoPreserveImageShape=t_val;
			if(this.m_autoPreserveImageShape){
				p_KeepImageShape();
			}else{
				if(p_ManagedPanel2()!=null){
					p_SetSize(p_ManagedPanel2().p_Width(),p_ManagedPanel2().p_Height());
				}
				p_ExtraOffsetX2(0.0f);
				p_ExtraOffsetY2(0.0f);
			}
		}
		return 0;
	}
	/**
	 * For each requested axis with an image of positive size, the extra scale is node size over
	 * image size; for example, node width 200 and image width 100 give 2.0. A flip negates that
	 * scale and offsets by the node size so the mirrored image covers the same box.
	 */
	public final int p_CalcExtraScale2(boolean t_scaleX,boolean t_scaleY){
		if(t_scaleX && this.m_image!=null && this.m_image.p_Width()>0.0f){
			float t_width=this.m_image.p_Width();
			float t_correctWidth=p_Width();
			if(t_width!=t_correctWidth && t_width!=0.0f){
				p_ExtraScaleX2(t_correctWidth/t_width);
			}else{
				p_ExtraScaleX2(1.0f);
			}
			if(this.m_flipX){
				p_ExtraScaleX2(p_ExtraScaleX()*-1.0f);
				p_ExtraOffsetX2(t_correctWidth);
			}else{
				p_ExtraOffsetX2(0.0f);
			}
		}
		if(t_scaleY && this.m_image!=null && this.m_image.p_Height()>0.0f){
			float t_height=this.m_image.p_Height();
			float t_correctHeight=p_Height();
			if(t_height!=t_correctHeight && t_height!=0.0f){
				p_ExtraScaleY2(t_correctHeight/t_height);
			}else{
				p_ExtraScaleY2(1.0f);
			}
			if(this.m_flipY){
				p_ExtraScaleY2(p_ExtraScaleY()*-1.0f);
				p_ExtraOffsetY2(t_correctHeight);
			}else{
				p_ExtraOffsetY2(0.0f);
			}
		}
		p_RenderNode().p_MatrixNeedsUpdate(false);
		return 0;
	}
	/**
	 * No image counts as failed, while p_Loaded treats no image as loaded.
	 */
	public final boolean p_Failed(){
		if(this.m_image!=null){
			return this.m_image.p_Failed();
		}
		return true;
	}
	public final int p_FlipX2(boolean t_flip){
		this.m_flipX=t_flip;
		p_UpdateImage2(false);
		return 0;
	}
	public final int p_FlipY2(boolean t_flip){
		this.m_flipY=t_flip;
		p_UpdateImage2(false);
		return 0;
	}
	@Override
	public final int p_ForceFinishActions(){
		// Cancels timer 1 and applies any delayed name now instead of waiting.
		p_RemoveTimer(1);
		if(this.m_delayedImageName.length()!=0){
			p_ImageName2(this.m_delayedImageName);
		}
		super.p_ForceFinishActions();
		return 0;
	}
	@Override
	public final float p_Height(){
		return super.p_Height();
	}
	@Override
	public final int p_Height2(float t_value){
		super.p_Height2(t_value);
		// Only the Y axis is rescaled after a height change.
		p_CalcExtraScale2(false,true);
		return 0;
	}
	public final c_EnImage p_Image(){
		return this.m_image;
	}
	/**
	 * Pushes the new use before popping the old one, so assigning the same image does not drop its
	 * count in between. Clearing m_imageName means a later p_ImageName2 with the old name loads
	 * again.
	 */
	public final int p_Image2(c_EnImage t_value){
		if(t_value!=null){
			t_value.p_PushUse();
		}
		if(this.m_image!=null){
			this.m_image.p_PopUse();
		}
		this.m_image=t_value;
		this.m_imageName="";
		p_UpdateImage2(false);
		return 0;
	}
	public final float p_ImageHeight(){
		if(this.m_image!=null){
			return (float)(this.m_image.p_Height());
		}
		return 0.0f;
	}
	public final String p_ImageName(){
		return this.m_imageName;
	}
	public final int p_ImageName2(String t_asset){
		// The same name returns early without reloading.
		if(this.m_imageName.compareTo(t_asset)==0){
			return 0;
		}
		this.m_imageName=t_asset;
		p_UpdateImage2(true);
		return 0;
	}
	public final float p_ImageWidth(){
		if(this.m_image!=null){
			return (float)(this.m_image.p_Width());
		}
		return 0.0f;
	}
	/**
	 * Fits the image inside the managed panel, or the current size, keeping its width/height ratio
	 * and centering on the spare axis. Example: a 200x100 image in a 100x100 panel gives
	 * proportion 2, so the height becomes 50 and the Y offset 25. A 100x200 image gives 0.5, so
	 * the width becomes 50 and the X offset 25.
	 */
	public final int p_KeepImageShape(){
		if(this.m_image!=null){
			float t_imageProportion=(float)(this.m_image.p_Width())/(float)(this.m_image.p_Height());
			float t_w=0.0f;
			float t_h=0.0f;
			c_Panel t_panel=p_ManagedPanel2();
			if(t_panel!=null){
				t_w=t_panel.p_Width();
				t_h=t_panel.p_Height();
			}else{
				t_w=p_Width();
				t_h=p_Height();
			}
			// Resetting to the full box first means each fit starts from the panel size, not from
			// the last shrunk size.
			p_Width2(t_w);
			p_Height2(t_h);
			float t_panelProportion=t_w/t_h;
			float t_proportion=t_imageProportion/t_panelProportion;
			if(t_proportion<1.0f){
				float t_width=t_proportion*t_w;
				p_Width2(t_width);
				float t_xShift=(t_w-t_width)/2.0f;
				p_ExtraOffsetX2(t_xShift);
			}else{
				float t_height=t_h/t_proportion;
				p_Height2(t_height);
				float t_yShift=(t_h-t_height)/2.0f;
				p_ExtraOffsetY2(t_yShift);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_Loaded(){
		if(this.m_image!=null){
			return this.m_image.p_Loaded();
		}
		return true;
	}
	public final int p_OnCreateImageNode(c_BaseNode t_parent,int t_flags,float t_x,float t_y,float t_w,float t_h,String t_imageName,int t_color,float t_visibility,float t_rotation,float t_scaleX,float t_scaleY,boolean t_async){
		super.p_OnCreate2(t_parent,t_flags,t_x,t_y,t_w,t_h,t_visibility,t_rotation,t_scaleX,t_scaleY,0.0f,0,1.0f,16777215);
		this.m_async=t_async;
		p_ImageName2(t_imageName);
		p_Color2(t_color);
		return 0;
	}
	public final int p_OnCreateImageNode2(c_BaseNode t_parent,int t_flags,c_Panel t_panel,String t_imageName,int t_color,float t_visibility,float t_rotation,float t_scaleX,float t_scaleY,boolean t_async){
		super.p_OnCreate3(t_parent,t_flags,t_panel,t_visibility,t_rotation,t_scaleX,t_scaleY,0.0f,0,1.0f,16777215);
		this.m_async=t_async;
		p_ImageName2(t_imageName);
		p_Color2(t_color);
		return 0;
	}
	public final int p_OnCreateImageNode3(c_BaseNode t_parent,int t_flags,c_ImageNode t_node){
		// Copies geometry, image name, color, alpha and rotation from another node. It then shifts
		// the local position by the difference in absolute positions, so the copy lands on the
		// same screen spot under another parent.
		super.p_OnCreate2(t_parent,t_flags,t_node.p_X(),t_node.p_Y(),t_node.p_Width(),t_node.p_Height(),t_node.p_AnchorX(),t_node.p_AnchorY(),t_node.p_AbsoluteScaleX(),t_node.p_AbsoluteScaleY(),0.0f,0,1.0f,16777215);
		this.m_async=t_node.m_async;
		p_ImageName2(t_node.m_imageName);
		p_Color2(t_node.p_Color());
		p_Alpha2(t_node.p_Alpha());
		p_Rotation(t_node.p_Rotation2());
		float t_xShift=t_node.p_AbsoluteX()-p_AbsoluteX();
		float t_yShift=t_node.p_AbsoluteY()-p_AbsoluteY();
		p_SetPosition(p_X()+t_xShift,p_Y()+t_yShift);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		if(this.m_image!=null){
			this.m_image.p_PopUse();
		}
		this.m_image=null;
		this.m_imageName="";
		this.m_delayedImageName="";
		this.m_loading=false;
		this.m_autoPreserveImageShape=false;
		this.m_flipX=false;
		this.m_flipY=false;
		super.p_OnDestroy();
		return 0;
	}
	@Override
	public final int p_OnRender(){
		if(this.m_image!=null){
			this.m_image.p_Draw(0.0f,0.0f);
		}
		return 0;
	}
	@Override
	public final int p_OnResize(){
		if(this.m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	@Override
	public final int p_OnTimer(int t_id){
		// Timer 1 applies the delayed image name.
		if(t_id==1 && this.m_delayedImageName.length()!=0){
			p_ImageName2(this.m_delayedImageName);
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		if(this.m_image!=null){
			if(this.m_loading){
				// Once loading finishes, a partial update sizes or scales against the image
				// dimensions now known.
				if(!this.m_image.p_Loading()){
					this.m_loading=false;
					p_UpdateImage2(false);
				}
			}
		}
		super.p_OnUpdate2(t_dt);
		return 0;
	}
	@Override
	public final int p_RemoveAllActions(){
		// Cancels the pending delayed name together with timer 1.
		p_RemoveTimer(1);
		if(this.m_delayedImageName.length()!=0){
			this.m_delayedImageName="";
		}
		super.p_RemoveAllActions();
		return 0;
	}
	@Override
	public final int p_SetPosition(float t_x,float t_y){
		super.p_SetPosition(t_x,t_y);
		// Re-fits after the base move while the shape flag is set.
		if(this.m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	@Override
	public final int p_SetSize(float t_w,float t_h){
		super.p_SetSize(t_w,t_h);
		if(this.m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	/**
	 * With t_full, it pops the old use and fetches the image for m_imageName with a pushed use,
	 * marking m_loading if the image is still loading; an empty name leaves no image. A node with
	 * zero width and height then takes the image's size, otherwise the image is scaled to the
	 * node. The shape is kept last when the flag is set.
	 */
	public final int p_UpdateImage2(boolean t_full){
		if(t_full){
			if(this.m_image!=null){
				this.m_image.p_PopUse();
			}
			this.m_image=null;
			this.m_loading=false;
			if(this.m_imageName.length()!=0){
				this.m_image=c_ImageManager.m_GetEnImage(this.m_imageName,this.m_async,true);
				this.m_image.p_PushUse();
				if(this.m_image!=null){
					if(this.m_image.p_Loading()){
						this.m_loading=true;
					}
				}
			}
		}
		// Only both being zero triggers this; width 0 with height 50 goes to p_CalcExtraScale2 and
		// gets an X scale of 0.
		if(p_Width()==0.0f && p_Height()==0.0f){
			if(this.m_image!=null){
				p_SetSize((float)(this.m_image.p_Width()),(float)(this.m_image.p_Height()));
			}else{
				p_CalcExtraScale2(true,true);
			}
		}else{
			p_CalcExtraScale2(true,true);
		}
		if(this.m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	@Override
	public final float p_Width(){
		return super.p_Width();
	}
	@Override
	public final int p_Width2(float t_value){
		super.p_Width2(t_value);
		// Only the X axis is rescaled after a width change.
		p_CalcExtraScale2(true,false);
		return 0;
	}
}

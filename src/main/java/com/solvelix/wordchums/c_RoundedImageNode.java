/*
 * Pooled scene node that draws an image clipped to a rectangle with rounded corners. Setting the
 * image name loads the image through c_ImageManager and holds a use on it. Size, flip and image
 * changes mark the polygon dirty, and p_OnRender rebuilds it with p_GenerateDrawPoly before
 * drawing. With auto-preserve on, size and position changes reshape the node to the image's aspect
 * ratio and centre it with extra offsets.
 */
package com.solvelix.wordchums;

class c_RoundedImageNode extends c_BaseNode{
	/**
	 * Static scratch state is shared by all instances and used only inside p_GenerateDrawPoly. It
	 * holds node size and image pixel size, which scale unit-square vertices into positions and
	 * texture coordinates.
	 */
	static c_FloatEnStack m_workCoords;
	static float m_workCoordW;
	static float m_workCoordH;
	static float m_workCoordIW;
	static float m_workCoordIH;
	boolean m_async;
	float m_roundnessX;
	float m_roundnessY;
	String m_imageName;
	c_EnImage m_image;
	boolean m_loading;
	boolean m_polyDirty;
	boolean m_autoPreserveImageShape;
	boolean m_flipY;
	boolean m_flipX;
	/**
	 * Each vertex takes four floats: x and y in node space, then u and v in image pixels, in the
	 * order p_AddWorkVertex pushes them.
	 */
	float[] m_drawCoords;
	c_RoundedImageNode(){
		m_async=false;
		m_roundnessX=1.0f;
		m_roundnessY=1.0f;
		m_imageName="";
		m_image=null;
		m_loading=false;
		m_polyDirty=true;
		m_autoPreserveImageShape=false;
		m_flipY=false;
		m_flipX=false;
		m_drawCoords=bb_std_lang.emptyFloatArray;
	}
	public static c_RoundedImageNode m_CreateRoundedImageNode(c_BaseNode t_parent,String t_image,boolean t_async){
		c_RoundedImageNode t_p=bb_std_lang.as(c_RoundedImageNode.class, c_RoundedImageNode.m_GetFromPool());
		t_p.p_OnCreateRoundedImageNode(t_parent,0,.0f,.0f,.0f,.0f,t_image,16777215,1.0f,.0f,.0f,1.0f,1.0f,t_async);
		return t_p;
	}
	public static c_RoundedImageNode m_CreateRoundedImageNode2(c_BaseNode t_parent,int t_positionMode,float t_x,float t_y,float t_zOrder,float t_editorScale,String t_image,int t_color,float t_roundness,float t_globalX,float t_globalY,float t_globalRotation,float t_globalAlpha,boolean t_async){
		c_RoundedImageNode t_p=bb_std_lang.as(c_RoundedImageNode.class, c_RoundedImageNode.m_GetFromPool());
		t_p.p_OnCreateRoundedImageNode(t_parent,t_positionMode,t_x,t_y,t_zOrder,t_editorScale,t_image,t_color,t_roundness,t_globalX,t_globalY,t_globalRotation,t_globalAlpha,t_async);
		return t_p;
	}
	public static c_RoundedImageNode m_CreateRoundedImageNode3(c_BaseNode t_parent,int t_positionMode,c_Panel t_panel,String t_image,int t_color,float t_roundness,float t_globalX,float t_globalY,float t_globalRotation,float t_globalAlpha,boolean t_async){
		c_RoundedImageNode t_p=bb_std_lang.as(c_RoundedImageNode.class, c_RoundedImageNode.m_GetFromPool());
		t_p.p_OnCreateRoundedImageNode2(t_parent,t_positionMode,t_panel,t_image,t_color,t_roundness,t_globalX,t_globalY,t_globalRotation,t_globalAlpha,t_async);
		return t_p;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(38);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_RoundedImageNode().m_RoundedImageNode_new(38));
	}
	public final c_RoundedImageNode m_RoundedImageNode_new(int t_pid){
		super.m_BaseNode_new(t_pid);
		return this;
	}
	public final int p_AddArcVertices(float t_startX,float t_startY,float t_dx,float t_dy,float t_rx,float t_ry,int t_segmentCount){
		// The loop walks a quarter circle in segmentCount steps and emits segmentCount + 1 points
		// by rotating the direction (dx, dy) and scaling by the radii; e.g. 3 segments give angles
		// 0, 30, 60 and 90 degrees.
		float t_angleIncrement=90.0f/(float)t_segmentCount;
		float t_angle=.0f;
		for(int t_segment=0;t_segment<=t_segmentCount;t_segment=t_segment+1){
			float t_s=(float)Math.sin((double)(t_angle*bb_std_lang.D2R));
			float t_c=(float)Math.cos((double)(t_angle*bb_std_lang.D2R));
			p_AddWorkVertex(t_startX+(t_c*t_dx-t_s*t_dy)*t_rx,t_startY+(t_s*t_dx+t_c*t_dy)*t_ry);
			t_angle+=t_angleIncrement;
		}
		return 0;
	}
	public final int p_AddWorkVertex(float t_x,float t_y){
		m_workCoords.p_Push114(m_workCoordW*t_x);
		m_workCoords.p_Push114(m_workCoordH*t_y);
		m_workCoords.p_Push114(t_x*m_workCoordIW);
		m_workCoords.p_Push114(t_y*m_workCoordIH);
		return 0;
	}
	public final boolean p_AutoPreserveImageShape(){
		return m_autoPreserveImageShape;
	}
	public final int p_AutoPreserveImageShape2(boolean t_enabled){
		if(m_autoPreserveImageShape!=t_enabled){
			m_autoPreserveImageShape=t_enabled;
			if(t_enabled){
				p_KeepImageShape();
			}else{
				if(p_ManagedPanel2()!=null){
					p_SetSize(p_ManagedPanel2().p_Width(),p_ManagedPanel2().p_Height());
				}
				p_ExtraOffsetX2(.0f);
				p_ExtraOffsetY2(.0f);
			}
		}
		return 0;
	}
	public final int p_FlipX2(boolean t_enabled){
		m_flipX=t_enabled;
		p_UpdateImage2(false);
		return 0;
	}
	public final int p_FlipY2(boolean t_enabled){
		m_flipY=t_enabled;
		p_UpdateImage2(false);
		return 0;
	}
	public final int p_GenerateDrawPoly(){
		if(m_workCoords==null){
			m_workCoords=new c_FloatEnStack().m_FloatEnStack_new3();
		}
		m_workCoordW=p_Width();
		m_workCoordH=p_Height();
		m_workCoordIW=(float)m_image.p_Width();
		m_workCoordIH=(float)m_image.p_Height();
		// Roundness is a fraction of the full size and the corner radius is half of it, so
		// roundness 1 on a 200 by 100 node gives radii 100 and 50.
		if(m_roundnessX!=.0f && m_roundnessY!=.0f){
			int t_segmentCount=3;
			float t_sx=m_roundnessX*0.5f;
			float t_sy=m_roundnessY*0.5f;
			// Larger corners get more segments. E.g. sx 0.5 and sy 0.5 on 200 by 100 give 100 + 50
			// = 150, which is above 128, so each corner gets 8 segments. A value of 32 or less
			// keeps 3.
			float t_sMax=t_sx*m_workCoordW+t_sy*m_workCoordH;
			if(t_sMax>1024.0f){
				t_segmentCount=32;
			}else{
				if(t_sMax>512.0f){
					t_segmentCount=24;
				}else{
					if(t_sMax>256.0f){
						t_segmentCount=12;
					}else{
						if(t_sMax>128.0f){
							t_segmentCount=8;
						}else{
							if(t_sMax>64.0f){
								t_segmentCount=6;
							}else{
								if(t_sMax>32.0f){
									t_segmentCount=4;
								}
							}
						}
					}
				}
			}
			// The arcs run top-right, bottom-right, bottom-left, then top-left. Each arc goes from
			// the end of one straight edge to the start of the next, so the points trace the
			// outline in order.
			p_AddArcVertices(1.0f-t_sx,t_sy,0.0f,-1.0f,t_sx,t_sy,t_segmentCount);
			p_AddArcVertices(1.0f-t_sx,1.0f-t_sy,1.0f,0.0f,t_sx,t_sy,t_segmentCount);
			p_AddArcVertices(t_sx,1.0f-t_sy,0.0f,1.0f,t_sx,t_sy,t_segmentCount);
			p_AddArcVertices(t_sx,t_sy,-1.0f,0.0f,t_sx,t_sy,t_segmentCount);
		}else{
			// If either roundness is zero, the polygon is just the four corners.
			p_AddWorkVertex(0.0f,0.0f);
			p_AddWorkVertex(1.0f,0.0f);
			p_AddWorkVertex(1.0f,1.0f);
			p_AddWorkVertex(0.0f,1.0f);
		}
		int t_newLen=m_workCoords.p_Length();
		// The existing array is reused when the vertex count is unchanged, so a rebuild at the
		// same detail allocates nothing.
		if(bb_std_lang.length(m_drawCoords)==t_newLen){
			for(int t_i=0;t_i<t_newLen;t_i=t_i+1){
				m_drawCoords[t_i]=m_workCoords.p_Get2(t_i);
			}
		}else{
			m_drawCoords=m_workCoords.p_ToArray2(0);
		}
		m_workCoords.p_Clear();
		m_polyDirty=false;
		return 0;
	}
	@Override public final float p_Height(){
		return super.p_Height();
	}
	/**
	 * Size setters mark the polygon dirty because vertex positions scale with width and height.
	 */
	@Override public final int p_Height2(float t_v){
		super.p_Height2(t_v);
		m_polyDirty=true;
		return 0;
	}
	public final String p_ImageName(){
		return m_imageName;
	}
	public final int p_ImageName2(String t_name){
		if(m_imageName.compareTo(t_name)==0){
			return 0;
		}
		m_imageName=t_name;
		p_UpdateImage2(true);
		return 0;
	}
	public final int p_KeepImageShape(){
		if(m_image!=null){
			// The image's aspect is fitted inside the current box. If the ratio of ratios is below
			// 1, the image is relatively narrower, so the width shrinks and an x offset centres
			// it. E.g. a 100x200 image in a 200x200 box gives 0.5 / 1 = 0.5, width 100 and offset
			// 50.
			float t_reqR=(float)m_image.p_Width()/(float)m_image.p_Height();
			float t_curW=0.0f;
			float t_curH=0.0f;
			// The base box comes from the managed panel when one exists, so the fit is measured
			// against the panel rather than a size already shrunk by an earlier fit.
			c_Panel t_parentPanel=p_ManagedPanel2();
			if(t_parentPanel!=null){
				t_curW=t_parentPanel.p_Width();
				t_curH=t_parentPanel.p_Height();
			}else{
				t_curW=p_Width();
				t_curH=p_Height();
			}
			p_Width2(t_curW);
			p_Height2(t_curH);
			float t_curR=t_curW/t_curH;
			t_reqR=t_reqR/t_curR;
			if(t_reqR<1.0f){
				float t_newW=t_curW*t_reqR;
				p_Width2(t_newW);
				p_ExtraOffsetX2((t_curW-t_newW)/2.0f);
			}else{
				float t_newH=t_curH/t_reqR;
				p_Height2(t_newH);
				p_ExtraOffsetY2((t_curH-t_newH)/2.0f);
			}
		}
		return 0;
	}
	@Override public final boolean p_Loaded(){
		if(m_image!=null){
			return m_image.p_Loaded();
		}
		return true;
	}
	public final int p_OnCreateRoundedImageNode(c_BaseNode t_parent,int t_positionMode,float t_x,float t_y,float t_zOrder,float t_editorScale,String t_image,int t_color,float t_roundness,float t_zoomX,float t_zoomY,float t_zoomRotation,float t_zoomAlpha,boolean t_async){
		super.p_OnCreate2(t_parent,t_positionMode,t_x,t_y,t_zOrder,t_editorScale,t_zoomX,t_zoomY,t_zoomRotation,t_zoomAlpha,0.0f,0,1.0f,16777215);
		m_async=t_async;
		p_SetRoundness(t_roundness,-1.0f);
		p_ImageName2(t_image);
		p_Color2(t_color);
		return 0;
	}
	public final int p_OnCreateRoundedImageNode2(c_BaseNode t_parent,int t_positionMode,c_Panel t_panel,String t_image,int t_color,float t_roundness,float t_zoomX,float t_zoomY,float t_zoomRotation,float t_zoomAlpha,boolean t_async){
		super.p_OnCreate3(t_parent,t_positionMode,t_panel,t_zoomX,t_zoomY,t_zoomRotation,t_zoomAlpha,0.0f,0,1.0f,16777215);
		m_async=t_async;
		p_SetRoundness(t_roundness,-1.0f);
		p_ImageName2(t_image);
		p_Color2(t_color);
		return 0;
	}
	@Override public final int p_OnDestroy(){
		// The use taken in p_UpdateImage2 is released, and the image and shape settings are reset
		// so a pooled node starts fresh when reused.
		if(m_image!=null){
			m_image.p_PopUse();
		}
		m_image=null;
		m_imageName="";
		m_loading=false;
		m_autoPreserveImageShape=false;
		m_flipX=false;
		m_flipY=false;
		m_roundnessX=1.0f;
		m_roundnessY=1.0f;
		m_polyDirty=true;
		return 0;
	}
	@Override public final int p_OnRender(){
		if(m_image!=null){
			if(m_polyDirty){
				p_GenerateDrawPoly();
			}
			m_image.p_DrawImagePoly(m_drawCoords);
		}
		return 0;
	}
	@Override public final int p_OnResize(){
		if(m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_curTimeElapsed){
		// Async loads finish later. Once the image stops loading, p_UpdateImage2(false) reruns the
		// size and shape steps without reloading.
		if(m_image!=null && m_loading){
			if(!m_image.p_Loading()){
				m_loading=false;
				p_UpdateImage2(false);
			}
		}
		super.p_OnUpdate2(t_curTimeElapsed);
		return 0;
	}
	@Override public final int p_SetPosition(float t_x,float t_y){
		super.p_SetPosition(t_x,t_y);
		if(m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	public final int p_SetRoundness(float t_x,float t_y){
		// x is clamped to 0..1, and any negative y copies x instead; e.g. (1.5, -1) becomes (1,
		// 1).
		if(t_x<.0f){
			t_x=.0f;
		}
		if(t_x>1.0f){
			t_x=1.0f;
		}
		if(t_y<.0f){
			t_y=t_x;
		}else{
			if(t_y<.0f){
				t_y=.0f;
			}
			if(t_y>1.0f){
				t_y=1.0f;
			}
		}
		m_roundnessX=t_x;
		m_roundnessY=t_y;
		return 0;
	}
	@Override public final int p_SetSize(float t_w,float t_h){
		super.p_SetSize(t_w,t_h);
		if(m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		return 0;
	}
	public final int p_UpdateImage2(boolean t_reload){
		if(t_reload){
			// The use on the previous image is dropped before the new one is acquired; an empty
			// name leaves the node with no image.
			if(m_image!=null){
				m_image.p_PopUse();
			}
			m_image=null;
			m_loading=false;
			if(m_imageName.length()!=0){
				m_image=c_ImageManager.m_GetEnImage(m_imageName,m_async,true);
				m_image.p_PushUse();
				if(m_image!=null && m_image.p_Loading()){
					m_loading=true;
				}
			}
		}
		// A node whose width and height are both zero adopts the image's pixel size.
		if(p_Width()==.0f && p_Height()==.0f){
			if(m_image!=null){
				p_SetSize((float)m_image.p_Width(),(float)m_image.p_Height());
			}
		}
		if(m_autoPreserveImageShape){
			p_KeepImageShape();
		}
		m_polyDirty=true;
		return 0;
	}
	@Override public final float p_Width(){
		return super.p_Width();
	}
	@Override public final int p_Width2(float t_v){
		super.p_Width2(t_v);
		m_polyDirty=true;
		return 0;
	}
}

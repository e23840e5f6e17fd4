/*
 * Draws a pie-style slice of an image as a fan of up to five triangles around the node centre,
 * sized by the magnitude of m_slicePercent. Setting the image name asks the image manager for the
 * image and holds a use on it. If the image is still loading, the mesh build waits until OnUpdate2
 * sees loading finish. Changes to size, flags or image rebuild the triangles in m_drawCoords, and
 * OnRender draws the first m_activeQuads of them. Nodes come from and return to object pool 34,
 * and OnDestroy resets every field so a reused node starts like a new one.
 */
package com.solvelix.wordchums;

class c_CircleSliceNode extends c_BaseNode{
	/**
	 * Five triangles of 12 floats each: three vertices stored as x, y, u, v by p_SetVertex. They
	 * are allocated once in the constructor and kept while the node sits in the pool.
	 */
	float[][] m_drawCoords=new float[][]{};
	int m_flags=0;
	boolean m_rotate=false;
	boolean m_flip=true;
	c_EnImage m_image=null;
	/**
	 * Its absolute value is the fraction of a full turn that is covered, and 0 draws nothing. Its
	 * sign, combined with m_flip, decides whether the mesh is mirrored horizontally.
	 */
	float m_slicePercent=.0f;
	/**
	 * Count of leading m_drawCoords entries that OnRender draws, from 0 to 5.
	 */
	int m_activeQuads=0;
	boolean m_async=false;
	String m_imageName="";
	/**
	 * True while the requested image is still loading, so the mesh is built later in OnUpdate2.
	 */
	boolean m_loading=false;
	public final c_CircleSliceNode m_CircleSliceNode_new(int t_type){
		super.m_BaseNode_new(t_type);
		m_drawCoords=(float[][])bb_std_lang.resize(m_drawCoords,5,float[].class);
		for(int t_i=0;t_i<5;t_i=t_i+1){
			m_drawCoords[t_i]=(float[])bb_std_lang.resize(m_drawCoords[t_i],12,float.class);
		}
		return this;
	}
	public final int p_Async(boolean t_a){
		m_async=t_a;
		return 0;
	}
	public final boolean p_Async2(){
		return m_async;
	}
	public final int p_Flags(){
		return m_flags;
	}
	public final int p_Flags2(int t_flgs){
		if(m_flags!=t_flgs){
			m_flags=t_flgs;
			// The rotate mode comes from bit value 2, and m_flip is derived from bit 1 and that
			// mode. The mesh is rebuilt only when the flags actually change.
			m_rotate=(m_flags & 2)==2;
			m_flip=bb_enif.g_EnIf4(((m_flags & 1)==1),m_rotate,!m_rotate);
			p_UpdateMesh();
		}
		return 0;
	}
	public final String p_ImageName(){
		return m_imageName;
	}
	public final int p_ImageName2(String t_imgName){
		// Passing the same name again returns early, so no second use is pushed on the image and
		// nothing reloads.
		if(m_imageName.compareTo(t_imgName)==0){
			return 0;
		}
		m_imageName=t_imgName;
		p_UpdateImage();
		return 0;
	}
	/**
	 * A node with no image counts as loaded.
	 */
	public final boolean p_Loaded(){
		if(m_image!=null){
			return m_image.p_Loaded();
		}
		return true;
	}
	public final int p_OnCreateCircleSliceNode(c_BaseNode t_par,int t_idx,float t_x,float t_y,float t_w,float t_h,String t_imgName,int t_flgs,int t_col,boolean t_asyc){
		// The flags and async mode are set before the image name because p_UpdateImage reads
		// m_async when it requests the image, and the mesh it may build depends on the flags.
		super.p_OnCreate2(t_par,t_idx,t_x,t_y,t_w,t_h,.0f,.0f,1.0f,1.0f,.0f,0,1.0f,16777215);
		p_Flags2(t_flgs);
		p_Async(t_asyc);
		p_ImageName2(t_imgName);
		p_Color2(t_col);
		return 0;
	}
	public final int p_OnCreateCircleSliceNode2(c_BaseNode t_par,int t_idx,c_Panel t_panel,String t_imgName,int t_flgs,int t_col,boolean t_asyc){
		super.p_OnCreate3(t_par,t_idx,t_panel,.0f,.0f,1.0f,1.0f,.0f,0,1.0f,16777215);
		p_Flags2(t_flgs);
		p_Async(t_asyc);
		p_ImageName2(t_imgName);
		p_Color2(t_col);
		return 0;
	}
	public static c_CircleSliceNode m_CreateCircleSliceNode(c_BaseNode t_parent,int t_index,float t_x,float t_y,float t_w,float t_h,String t_imgName,int t_flgs,int t_col,boolean t_asyc){
		c_CircleSliceNode t_node=bb_std_lang.as(c_CircleSliceNode.class,bb_std_lang.as(c_CircleSliceNode.class,m_GetFromPool()));
		t_node.p_OnCreateCircleSliceNode(t_parent,t_index,t_x,t_y,t_w,t_h,t_imgName,t_flgs,t_col,t_asyc);
		return t_node;
	}
	public static c_CircleSliceNode m_CreateCircleSliceNode2(c_BaseNode t_parent,int t_index,c_Panel t_spritePanel,String t_imgName,int t_flgs,int t_col,boolean t_asyc){
		c_CircleSliceNode t_node=bb_std_lang.as(c_CircleSliceNode.class,bb_std_lang.as(c_CircleSliceNode.class,m_GetFromPool()));
		t_node.p_OnCreateCircleSliceNode2(t_parent,t_index,t_spritePanel,t_imgName,t_flgs,t_col,t_asyc);
		return t_node;
	}
	public static Object m_GetFromPool(){
		// Pool id 34 matches the type id given to freshly built nodes.
		c_Stack15 t_nodes=c_ObjectPool.m_GetPool(34);
		if(t_nodes.p_Length()>0){
			return t_nodes.p_Pop();
		}
		return new c_CircleSliceNode().m_CircleSliceNode_new(34);
	}
	public final int p_OnDestroy(){
		// Releases this node's use of the image. activeQuads drops to 0 so the stale triangles in
		// m_drawCoords are not drawn after reuse.
		if(m_image!=null){
			m_image.p_PopUse();
		}
		m_async=false;
		m_image=null;
		m_imageName="";
		m_loading=false;
		m_activeQuads=0;
		m_slicePercent=.0f;
		m_flags=0;
		m_rotate=false;
		m_flip=true;
		return 0;
	}
	public final int p_OnResize(){
		p_UpdateMesh();
		return 0;
	}
	public final int p_OnUpdate2(float t_delta){
		if(m_image!=null){
			// Builds the deferred mesh exactly once, on the first update after the image stops
			// loading.
			if(m_loading && !m_image.p_Loading()){
				m_loading=false;
				p_UpdateMesh();
			}
		}
		super.p_OnUpdate2(t_delta);
		return 0;
	}
	public final int p_SetSize(float t_w,float t_h){
		// The triangles are laid out in node pixels, so any size change has to rebuild them.
		super.p_SetSize(t_w,t_h);
		p_UpdateMesh();
		return 0;
	}
	public final int p_SetVertex(float[] t_dc,int t_index,float t_vx,float t_vy,float t_tx,float t_ty,float t_rot,float t_xOff,float t_yOff){
		// Vertex positions turn by t_rot degrees around (xOff, yOff) only in rotate mode. Texture
		// coordinates are left unchanged, so the image content turns along with the wedge.
		if(m_rotate && t_rot!=.0f){
			float t_x=t_vx-t_xOff;
			float t_y=t_vy-t_yOff;
			t_vx=t_xOff+(float)Math.cos(bb_std_lang.D2R*t_rot)*t_x-(float)Math.sin(bb_std_lang.D2R*t_rot)*t_y;
			t_vy=t_yOff+(float)Math.cos(bb_std_lang.D2R*t_rot)*t_y+(float)Math.sin(bb_std_lang.D2R*t_rot)*t_x;
		}
		// Vertex i fills floats 4i to 4i+3; for example, index 2 writes slots 8 to 11.
		int t_ix=t_index*4;
		t_dc[t_ix]=t_vx;
		t_dc[t_ix+1]=t_vy;
		t_dc[t_ix+2]=t_tx;
		t_dc[t_ix+3]=t_ty;
		return 0;
	}
	public final int p_UpdateImage(){
		// The old use is released before anything else, so it is dropped even when the new name is
		// empty and no image replaces it.
		if(m_image!=null){
			m_image.p_PopUse();
		}
		m_image=null;
		m_loading=false;
		if(m_imageName.length()!=0){
			m_image=c_ImageManager.m_GetEnImage(m_imageName,m_async,true);
			m_image.p_PushUse();
			// The mesh needs the image size, so its build waits until loading ends.
			if(m_image.p_Loading()){
				m_loading=true;
			}else{
				p_UpdateMesh();
			}
		}
		return 0;
	}
	public final int p_UpdateMesh(){
		// Without an image the texture size is unknown, so the previous triangles and
		// m_activeQuads stay as they are.
		if(m_image==null){
			return 0;
		}
		// Mirroring uses an x scale of -1 plus an offset of the node width so the mesh stays
		// inside the node. For example, m_flip true with 0.3 mirrors, while m_flip true with -0.3
		// does not.
		if(m_flip && m_slicePercent>.0f || !m_flip && m_slicePercent<.0f){
			p_ExtraScaleX2(-1.0f);
			p_ExtraOffsetX2(p_Width());
		}else{
			p_ExtraScaleX2(1.0f);
			p_ExtraOffsetX2(.0f);
		}
		float t_imageWidth=m_image.p_Width();
		float t_imageHeight=m_image.p_Height();
		float t_iCenterX=t_imageWidth/2.0f;
		float t_iCenterY=t_imageHeight/2.0f;
		float t_nodeWidth=p_Width();
		float t_nodeHeight=p_Height();
		float t_cenX=t_nodeWidth/2.0f;
		float t_cenY=t_nodeHeight/2.0f;
		float t_percent=bb_math.g_Abs2(m_slicePercent);
		// The rotation applied in rotate mode is 360 times the uncovered fraction; for example, a
		// fraction of 0.25 gives 270 degrees.
		float t_rot=((float)(360))*(1.0f-t_percent);
		m_activeQuads=0;
		// The wedge starts at the bottom centre and sweeps to the bottom-left corner, up the left
		// edge, across the top, down the right edge and back to the bottom centre. Each triangle
		// fans from the centre, and triangle k is added once the fraction passes its start (0,
		// 0.125, 0.375, 0.625 or 0.875).
		if(t_percent>.0f){
			m_activeQuads=1;
			p_SetVertex(m_drawCoords[0],0,t_cenX,t_cenY,t_iCenterX,t_iCenterY,t_rot,t_cenX,t_cenY);
			p_SetVertex(m_drawCoords[0],1,t_cenX,t_nodeHeight,t_iCenterX,t_imageHeight,t_rot,t_cenX,t_cenY);
			if(t_percent<0.125f){
				float t_tanRot=(float)(360)*t_percent;
				// The tangent of the swept angle places the end point along the bottom edge. For
				// example, at 0.1 the angle is 36 degrees, tan is about 0.7265, and with a width
				// of 100 the x coordinate is 50 - 36.3 = 13.7.
				float t_xt=(float)Math.sin((double)((bb_std_lang.D2R*t_tanRot)))/(float)Math.cos((double)((t_tanRot*bb_std_lang.D2R)));
				p_SetVertex(m_drawCoords[0],2,t_cenX-t_cenX*t_xt,t_nodeHeight,t_iCenterX-t_iCenterX*t_xt,t_imageHeight,t_rot,t_cenX,t_cenY);
			}else{
				p_SetVertex(m_drawCoords[0],2,0.0f,t_nodeHeight,0.0f,t_imageHeight,t_rot,t_cenX,t_cenY);
			}
		}
		if(t_percent>0.125f){
			m_activeQuads=2;
			p_SetVertex(m_drawCoords[1],0,t_cenX,t_cenY,t_iCenterX,t_iCenterY,t_rot,t_cenX,t_cenY);
			p_SetVertex(m_drawCoords[1],1,0.0f,t_nodeHeight,0.0f,t_imageHeight,t_rot,t_cenX,t_cenY);
			if(t_percent<0.375f){
				// The angle is measured from the left-middle point, so a fraction of 0.25 gives
				// tan 0 and the end point sits at cenY.
				float t_tanRot2=((float)(360))*(t_percent-0.25f);
				float t_y2=(float)Math.sin((double)((bb_std_lang.D2R*t_tanRot2)))/(float)Math.cos((double)((t_tanRot2*bb_std_lang.D2R)));
				p_SetVertex(m_drawCoords[1],2,0.0f,t_cenY-t_cenY*t_y2,0.0f,t_iCenterY-t_iCenterY*t_y2,t_rot,t_cenX,t_cenY);
			}else{
				p_SetVertex(m_drawCoords[1],2,0.0f,0.0f,0.0f,0.0f,t_rot,t_cenX,t_cenY);
			}
		}
		if(t_percent>0.375f){
			m_activeQuads=3;
			p_SetVertex(m_drawCoords[2],0,t_cenX,t_cenY,t_iCenterX,t_iCenterY,t_rot,t_cenX,t_cenY);
			p_SetVertex(m_drawCoords[2],1,0.0f,0.0f,0.0f,0.0f,t_rot,t_cenX,t_cenY);
			if(t_percent<0.625f){
				// The angle is measured from the top-middle point, reached at a fraction of 0.5.
				float t_tanRot3=((float)(360))*(t_percent-0.5f);
				float t_xt2=(float)Math.sin((double)((bb_std_lang.D2R*t_tanRot3)))/(float)Math.cos((double)((t_tanRot3*bb_std_lang.D2R)));
				p_SetVertex(m_drawCoords[2],2,t_cenX+t_cenX*t_xt2,0.0f,t_iCenterX+t_iCenterX*t_xt2,0.0f,t_rot,t_cenX,t_cenY);
			}else{
				p_SetVertex(m_drawCoords[2],2,t_nodeWidth,0.0f,t_imageWidth,0.0f,t_rot,t_cenX,t_cenY);
			}
		}
		if(t_percent>0.625f){
			m_activeQuads=4;
			p_SetVertex(m_drawCoords[3],0,t_cenX,t_cenY,t_iCenterX,t_iCenterY,t_rot,t_cenX,t_cenY);
			p_SetVertex(m_drawCoords[3],1,t_nodeWidth,0.0f,t_imageWidth,0.0f,t_rot,t_cenX,t_cenY);
			if(t_percent<0.875f){
				// The angle is measured from the right-middle point, reached at a fraction of
				// 0.75.
				float t_tanRot4=((float)(360))*(t_percent-0.75f);
				float t_y3=(float)Math.sin((double)((bb_std_lang.D2R*t_tanRot4)))/(float)Math.cos((double)((t_tanRot4*bb_std_lang.D2R)));
				p_SetVertex(m_drawCoords[3],2,t_nodeWidth,t_cenY+t_cenY*t_y3,t_imageWidth,t_iCenterY+t_iCenterY*t_y3,t_rot,t_cenX,t_cenY);
			}else{
				p_SetVertex(m_drawCoords[3],2,t_nodeWidth,t_nodeHeight,t_imageWidth,t_imageHeight,t_rot,t_cenX,t_cenY);
			}
		}
		if(t_percent>0.875f){
			m_activeQuads=5;
			p_SetVertex(m_drawCoords[4],0,t_cenX,t_cenY,t_iCenterX,t_iCenterY,t_rot,t_cenX,t_cenY);
			p_SetVertex(m_drawCoords[4],1,t_nodeWidth,t_nodeHeight,t_imageWidth,t_imageHeight,t_rot,t_cenX,t_cenY);
			if(t_percent<1.0f){
				// Here the angle lies between 315 and 360 degrees, so tan runs from -1 to 0. For
				// example, 0.9 gives 324 degrees and x = cenX + 0.7265 * cenX. At 1.0 the end
				// point returns to the bottom centre and closes the circle.
				float t_tanRot5=((float)(360))*t_percent;
				float t_x2=(float)Math.sin((double)((bb_std_lang.D2R*t_tanRot5)))/(float)Math.cos((double)((bb_std_lang.D2R*t_tanRot5)));
				p_SetVertex(m_drawCoords[4],2,t_cenX-t_cenX*t_x2,t_nodeHeight,t_iCenterX-t_iCenterX*t_x2,t_imageHeight,t_rot,t_cenX,t_cenY);
			}else{
				p_SetVertex(m_drawCoords[4],2,t_cenX,t_nodeHeight,t_iCenterX,t_imageHeight,t_rot,t_cenX,t_cenY);
			}
		}
		return 0;
	}
	public final int p_OnRender(){
		// Rendering is skipped until both the managed image and its underlying drawable image
		// exist.
		if(m_image==null || m_image.p_Image()==null){
			return 0;
		}
		// Only the first m_activeQuads triangles are drawn; later entries keep stale data from
		// earlier meshes and are ignored.
		for(int t_i=0;t_i<m_activeQuads;t_i=t_i+1){
			bb_graphics_wrappedmojo2.g_DrawPoly2(m_drawCoords[t_i],m_image.p_Image(),0);
		}
		return 0;
	}
}

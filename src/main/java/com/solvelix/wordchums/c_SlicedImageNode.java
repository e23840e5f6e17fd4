package com.solvelix.wordchums;

/**
 * Nine-slice image node: the image is cut into corners, edges and a middle. Corners keep their
 * size (times the slice scale), edges stretch along one axis and the middle in both, so the image
 * fills any node size. The slice fractions give the corner size as a part of the image; 0.5 leaves
 * a one-pixel middle strip. Pool 10.
 */
class c_SlicedImageNode extends c_BaseNode{
	c_EnImage m_image=null;
	String m_imageName="";
	int m_flags=0;
	float m_sliceX=0.5f;
	float m_sliceY=0.5f;
	float m_sliceScaleX=1.0f;
	float m_sliceScaleY=1.0f;
	public c_SlicedImageNode(){
	}
	public final c_SlicedImageNode m_SlicedImageNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static c_SlicedImageNode m_CreateSlicedImageNode(c_BaseNode t_parent,int t_id,float t_x,float t_y,float t_width,float t_height,String t_imageName,int t_flags,float t_sliceX,float t_sliceY,float t_scaleX,float t_scaleY,int t_color){
		c_SlicedImageNode t_node=bb_std_lang.as(c_SlicedImageNode.class,m_GetFromPool());
		t_node.p_OnCreateSlicedImageNode(t_parent,t_id,t_x,t_y,t_width,t_height,t_imageName,t_flags,t_sliceX,t_sliceY,t_scaleX,t_scaleY,t_color);
		return t_node;
	}
	public static c_SlicedImageNode m_CreateSlicedImageNode2(c_BaseNode t_parent,int t_id,c_Panel t_panel,String t_imageName,int t_flags,float t_sliceX,float t_sliceY,float t_scaleX,float t_scaleY,int t_color){
		c_SlicedImageNode t_node=bb_std_lang.as(c_SlicedImageNode.class,m_GetFromPool());
		t_node.p_OnCreateSlicedImageNode2(t_parent,t_id,t_panel,t_imageName,t_flags,t_sliceX,t_sliceY,t_scaleX,t_scaleY,t_color);
		return t_node;
	}
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(10);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_SlicedImageNode()).m_SlicedImageNode_new(10);
	}
	public final int p_OnCreateSlicedImageNode(c_BaseNode t_parent,int t_id,float t_x,float t_y,float t_width,float t_height,String t_imageName,int t_flags,float t_sliceX,float t_sliceY,float t_scaleX,float t_scaleY,int t_color){
		super.p_OnCreate2(t_parent,t_id,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,t_color);
		this.m_flags=t_flags;
		p_SetImageSlicing(t_sliceX,t_sliceY,t_scaleX,t_scaleY);
		p_ImageName2(t_imageName);
		return 0;
	}
	public final int p_OnCreateSlicedImageNode2(c_BaseNode t_parent,int t_id,c_Panel t_panel,String t_imageName,int t_flags,float t_sliceX,float t_sliceY,float t_scaleX,float t_scaleY,int t_color){
		super.p_OnCreate3(t_parent,t_id,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,t_color);
		this.m_flags=t_flags;
		p_SetImageSlicing(t_sliceX,t_sliceY,t_scaleX,t_scaleY);
		p_ImageName2(t_imageName);
		return 0;
	}
	public final int p_SetImageSlicing(float t_sliceX,float t_sliceY,float t_scaleX,float t_scaleY){
		this.m_sliceX=t_sliceX;
		this.m_sliceY=t_sliceY;
		this.m_sliceScaleX=t_scaleX;
		this.m_sliceScaleY=t_scaleY;
		return 0;
	}
	public final c_EnImage p_Image(){
		return this.m_image;
	}
	public final String p_ImageName(){
		return this.m_imageName;
	}
	/**
	 * Setting the same name again keeps the image; an empty name shows nothing.
	 */
	public final int p_ImageName2(String t_name){
		if(this.m_imageName.compareTo(t_name)==0 && this.m_image!=null){
			return 0;
		}
		if(this.m_image!=null){
			this.m_image.p_PopUse();
			this.m_image=null;
		}
		this.m_imageName=t_name;
		if(t_name.length()!=0){
			this.m_image=c_ImageManager.m_GetEnImage(t_name,false,true);
			if(this.m_image!=null){
				this.m_image.p_PushUse();
			}
		}
		return 0;
	}
	@Override
	public final boolean p_Loaded(){
		if(this.m_image!=null){
			return !this.m_image.p_Loading();
		}
		return true;
	}
	/**
	 * Source cut of one axis: {first, middle, last} in image pixels, the middle at least 1.
	 */
	public final int[] p_Cuts(int t_size,float t_slice){
		int t_first=(int)((float)(t_size)*t_slice);
		if(t_first*2>=t_size){
			t_first=(t_size-1)/2;
		}
		if(t_first<0){
			t_first=0;
		}
		int t_last=t_first;
		int t_middle=t_size-t_first-t_last;
		return new int[]{t_first,t_middle,t_last};
	}
	@Override
	public final int p_OnRender(){
		if(this.m_image==null || this.m_image.p_Loading() || this.m_image.p_Failed()){
			return 0;
		}
		int t_iw=this.m_image.p_Width();
		int t_ih=this.m_image.p_Height();
		if(t_iw<=0 || t_ih<=0 || p_Width()<=0.0f || p_Height()<=0.0f){
			return 0;
		}
		int[] t_cx=p_Cuts(t_iw,this.m_sliceX);
		int[] t_cy=p_Cuts(t_ih,this.m_sliceY);
		float[] t_dx=p_Sizes(t_cx,this.m_sliceScaleX,p_Width());
		float[] t_dy=p_Sizes(t_cy,this.m_sliceScaleY,p_Height());
		int t_sy=0;
		float t_y=0.0f;
		for(int t_j=0;t_j<3;t_j=t_j+1){
			int t_sx=0;
			float t_x=0.0f;
			for(int t_i=0;t_i<3;t_i=t_i+1){
				if(t_cx[t_i]>0 && t_cy[t_j]>0 && t_dx[t_i]>0.0f && t_dy[t_j]>0.0f){
					this.m_image.p_DrawRect6(t_x,t_y,t_sx,t_sy,t_cx[t_i],t_cy[t_j],t_dx[t_i]/(float)(t_cx[t_i]),t_dy[t_j]/(float)(t_cy[t_j]),0.0f);
				}
				t_sx+=t_cx[t_i];
				t_x+=t_dx[t_i];
			}
			t_sy+=t_cy[t_j];
			t_y+=t_dy[t_j];
		}
		return 0;
	}
	/**
	 * Drawn sizes of one axis: corners at their scaled size (shrunk together when the node is too
	 * small for them) and the middle taking the rest.
	 */
	public final float[] p_Sizes(int[] t_cuts,float t_scale,float t_size){
		float t_first=(float)(t_cuts[0])*t_scale;
		float t_last=(float)(t_cuts[2])*t_scale;
		if(t_first+t_last>t_size){
			float t_f=t_size/(t_first+t_last);
			t_first*=t_f;
			t_last*=t_f;
		}
		return new float[]{t_first,t_size-t_first-t_last,t_last};
	}
	@Override
	public final int p_OnDestroy(){
		if(this.m_image!=null){
			this.m_image.p_PopUse();
		}
		this.m_image=null;
		this.m_imageName="";
		this.m_flags=0;
		this.m_sliceX=0.5f;
		this.m_sliceY=0.5f;
		this.m_sliceScaleX=1.0f;
		this.m_sliceScaleY=1.0f;
		return 0;
	}
}

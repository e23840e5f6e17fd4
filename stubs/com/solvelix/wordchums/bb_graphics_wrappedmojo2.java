// Stand-in for the mojo1-style graphics wrapper over mojo2's Canvas (graphics_wrappedmojo2): no
// GPU here. The state is kept for real and every draw is recorded into a per-frame list.
package com.solvelix.wordchums;

import java.util.ArrayList;

/**
 * The default canvas. Matrix, colour, alpha, blend and scissor behave as in mojo: the matrix maps
 * x,y to x*ix+y*jx+tx, x*iy+y*jy+ty; Translate, Scale and Rotate (degrees) apply before the
 * current matrix; colour is 0..255; the scissor is in device pixels. Each draw becomes a DrawOp
 * with its vertices already in device pixels. A frame's ops collect in g_frame from the start;
 * FlushDefaultCanvas moves them to g_lastFrame. ReadPixels rasterises the ops it holds.
 */
class bb_graphics_wrappedmojo2{
	static final int CLS=0;
	static final int RECT=1;
	static final int IMAGE=2;
	static final int POLY=3;

	/**
	 * One recorded draw. Vertices are x,y pairs in device pixels, texture coordinates s,t pairs in
	 * 0..1 over the whole texture, colours r,g,b,a per vertex premultiplied in 0..1. Triangles
	 * index the vertices, three per triangle.
	 */
	static class DrawOp{
		int m_kind;
		int m_texture;
		float[] m_xy;
		float[] m_st;
		float[] m_rgba;
		int[] m_triangles;
		int m_blend;
		float[] m_scissor;
	}

	static float g_ix=1.0f;
	static float g_iy=0.0f;
	static float g_jx=0.0f;
	static float g_jy=1.0f;
	static float g_tx=0.0f;
	static float g_ty=0.0f;
	static float[] g_matrixStack=new float[6*32];
	static int g_matrixSp;
	static float g_red=255.0f;
	static float g_green=255.0f;
	static float g_blue=255.0f;
	static float g_alpha=1.0f;
	static int g_blend;
	static float[] g_scissor=new float[]{0.0f,0.0f,0.0f,0.0f};
	static ArrayList<DrawOp> g_frame=new ArrayList<DrawOp>();
	static ArrayList<DrawOp> g_lastFrame=new ArrayList<DrawOp>();

	//***** Canvas *****

	/**
	 * Resets the state: identity matrix, white, opaque, alpha blend, scissor over the device.
	 */
	public static int g_CreateDefaultCanvas(){
		g_SetMatrix2(1.0f,0.0f,0.0f,1.0f,0.0f,0.0f);
		g_matrixSp=0;
		g_red=255.0f;
		g_green=255.0f;
		g_blue=255.0f;
		g_alpha=1.0f;
		g_blend=0;
		g_scissor=new float[]{0.0f,0.0f,(float)bb_app.g_DeviceWidth(),(float)bb_app.g_DeviceHeight()};
		g_frame=new ArrayList<DrawOp>();
		g_lastFrame=new ArrayList<DrawOp>();
		return 0;
	}
	/**
	 * Ends the frame: its ops become g_lastFrame and the next frame starts empty.
	 */
	public static int g_FlushDefaultCanvas(){
		g_lastFrame=g_frame;
		g_frame=new ArrayList<DrawOp>();
		return 0;
	}
	/**
	 * Fills the scissor area with an opaque colour (0..255 channels).
	 */
	public static int g_Cls(float t_r,float t_g,float t_b){
		DrawOp t_op=new DrawOp();
		t_op.m_kind=CLS;
		t_op.m_rgba=new float[]{t_r/255.0f,t_g/255.0f,t_b/255.0f,1.0f};
		t_op.m_blend=-1;
		t_op.m_scissor=g_scissor.clone();
		g_frame.add(t_op);
		return 0;
	}

	//***** Matrix *****

	static int g_SetMatrix2(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		g_ix=t_ix;
		g_iy=t_iy;
		g_jx=t_jx;
		g_jy=t_jy;
		g_tx=t_tx;
		g_ty=t_ty;
		return 0;
	}
	/**
	 * t_m is ix,iy,jx,jy,tx,ty.
	 */
	public static int g_SetMatrix(float[] t_m){
		return g_SetMatrix2(t_m[0],t_m[1],t_m[2],t_m[3],t_m[4],t_m[5]);
	}
	static int g_Transform(float t_ix,float t_iy,float t_jx,float t_jy,float t_tx,float t_ty){
		float t_ix2=t_ix*g_ix+t_iy*g_jx;
		float t_iy2=t_ix*g_iy+t_iy*g_jy;
		float t_jx2=t_jx*g_ix+t_jy*g_jx;
		float t_jy2=t_jx*g_iy+t_jy*g_jy;
		float t_tx2=t_tx*g_ix+t_ty*g_jx+g_tx;
		float t_ty2=t_tx*g_iy+t_ty*g_jy+g_ty;
		return g_SetMatrix2(t_ix2,t_iy2,t_jx2,t_jy2,t_tx2,t_ty2);
	}
	public static int g_Translate(float t_x,float t_y){
		return g_Transform(1.0f,0.0f,0.0f,1.0f,t_x,t_y);
	}
	public static int g_Scale(float t_x,float t_y){
		return g_Transform(t_x,0.0f,0.0f,t_y,0.0f,0.0f);
	}
	public static int g_Rotate(float t_angle){
		float t_c=(float)Math.cos(t_angle*bb_std_lang.D2R);
		float t_s=(float)Math.sin(t_angle*bb_std_lang.D2R);
		return g_Transform(t_c,-t_s,t_s,t_c,0.0f,0.0f);
	}
	public static int g_PushMatrix(){
		if(g_matrixSp+6>g_matrixStack.length){
			g_matrixStack=(float[])bb_std_lang.resize(g_matrixStack,g_matrixStack.length*2,float.class);
		}
		g_matrixStack[g_matrixSp]=g_ix;
		g_matrixStack[g_matrixSp+1]=g_iy;
		g_matrixStack[g_matrixSp+2]=g_jx;
		g_matrixStack[g_matrixSp+3]=g_jy;
		g_matrixStack[g_matrixSp+4]=g_tx;
		g_matrixStack[g_matrixSp+5]=g_ty;
		g_matrixSp+=6;
		return 0;
	}
	public static int g_PopMatrix(){
		g_matrixSp-=6;
		return g_SetMatrix2(g_matrixStack[g_matrixSp],g_matrixStack[g_matrixSp+1],g_matrixStack[g_matrixSp+2],g_matrixStack[g_matrixSp+3],g_matrixStack[g_matrixSp+4],g_matrixStack[g_matrixSp+5]);
	}

	//***** Colour, alpha, blend, scissor *****

	public static int g_SetColor(float t_r,float t_g,float t_b){
		g_red=t_r;
		g_green=t_g;
		g_blue=t_b;
		return 0;
	}
	/**
	 * A new array r,g,b, so callers may keep it to restore the colour later.
	 */
	public static float[] g_GetColor(){
		return new float[]{g_red,g_green,g_blue};
	}
	public static int g_SetAlpha(float t_alpha){
		g_alpha=t_alpha;
		return 0;
	}
	public static float g_GetAlpha(){
		return g_alpha;
	}
	/**
	 * 0 alpha blending, 1 additive.
	 */
	public static int g_SetBlend(int t_blend){
		g_blend=t_blend;
		return 0;
	}
	public static int g_GetBlend(){
		return g_blend;
	}
	public static int g_SetScissor(float t_x,float t_y,float t_width,float t_height){
		g_scissor=new float[]{t_x,t_y,t_width,t_height};
		return 0;
	}

	//***** Images *****

	/**
	 * Loads through c_Image with a top-left handle and the default shader; null when the file is
	 * missing. Every caller loads a single frame, so t_frames is not used.
	 */
	public static c_Image g_LoadImage(String t_path,int t_frames,int t_flags){
		return c_Image.m_Load(t_path,0.0f,0.0f,t_flags,null);
	}
	/**
	 * A blank image with a top-left handle, its texture cleared to transparent.
	 */
	public static c_Image g_CreateImage(int t_width,int t_height,int t_frames,int t_flags){
		return new c_Image().m_Image_new(t_width,t_height,0.0f,0.0f,t_flags);
	}

	//***** Draws *****

	public static int g_DrawRect(float t_x,float t_y,float t_width,float t_height){
		g_AddQuad(RECT,null,t_x,t_y,t_x+t_width,t_y+t_height,0.0f,0.0f,0.0f,0.0f);
		return 0;
	}
	/**
	 * Drawn at x,y less the image's handle. The frame is always 0 (images hold one frame).
	 */
	public static int g_DrawImage(c_Image t_image,float t_x,float t_y,int t_frame){
		g_AddQuad(IMAGE,t_image,t_x+t_image.m__x0,t_y+t_image.m__y0,t_x+t_image.m__x1,t_y+t_image.m__y1,t_image.m__s0,t_image.m__t0,t_image.m__s1,t_image.m__t1);
		return 0;
	}
	/**
	 * Moved to x,y, then rotated (degrees) and scaled about that point.
	 */
	public static int g_DrawImage2(c_Image t_image,float t_x,float t_y,float t_scaleX,float t_scaleY,float t_rotation,int t_frame){
		g_PushMatrix();
		g_Translate(t_x,t_y);
		g_Rotate(t_rotation);
		g_Scale(t_scaleX,t_scaleY);
		g_DrawImage(t_image,0.0f,0.0f,t_frame);
		g_PopMatrix();
		return 0;
	}
	/**
	 * Draws the part of the image at srcX,srcY (pixels within the image) of the given size.
	 */
	public static int g_DrawImageRect(c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,int t_frame){
		float t_tw=(float)t_image.m__material.p_Width();
		float t_th=(float)t_image.m__material.p_Height();
		float t_s0=(float)(t_image.m__x+t_srcX)/t_tw;
		float t_t0=(float)(t_image.m__y+t_srcY)/t_th;
		float t_s1=(float)(t_image.m__x+t_srcX+t_srcWidth)/t_tw;
		float t_t1=(float)(t_image.m__y+t_srcY+t_srcHeight)/t_th;
		float t_x0=t_x+t_image.m__x0;
		float t_y0=t_y+t_image.m__y0;
		g_AddQuad(IMAGE,t_image,t_x0,t_y0,t_x0+(float)t_srcWidth,t_y0+(float)t_srcHeight,t_s0,t_t0,t_s1,t_t1);
		return 0;
	}
	public static int g_DrawImageRect2(c_Image t_image,float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,float t_scaleX,float t_scaleY,float t_rotation,int t_frame){
		g_PushMatrix();
		g_Translate(t_x,t_y);
		g_Rotate(t_rotation);
		g_Scale(t_scaleX,t_scaleY);
		g_DrawImageRect(t_image,0.0f,0.0f,t_srcX,t_srcY,t_srcWidth,t_srcHeight,t_frame);
		g_PopMatrix();
		return 0;
	}
	/**
	 * A textured polygon, drawn as a fan: t_vertices is x,y,u,v per vertex, u,v in pixels within
	 * the image.
	 */
	public static int g_DrawPoly2(float[] t_vertices,c_Image t_image,int t_frame){
		return g_DrawPoly3(t_vertices,t_image,0,0,t_frame);
	}
	/**
	 * As DrawPoly2, with u,v counted from srcX,srcY within the image.
	 */
	public static int g_DrawPoly3(float[] t_vertices,c_Image t_image,int t_srcX,int t_srcY,int t_frame){
		int t_n=t_vertices.length/4;
		if(t_n<3){
			return 0;
		}
		float t_tw=(float)t_image.m__material.p_Width();
		float t_th=(float)t_image.m__material.p_Height();
		float[] t_xy=new float[t_n*2];
		float[] t_st=new float[t_n*2];
		for(int t_i=0;t_i<t_n;t_i++){
			t_st[t_i*2]=((float)(t_image.m__x+t_srcX)+t_vertices[t_i*4+2])/t_tw;
			t_st[t_i*2+1]=((float)(t_image.m__y+t_srcY)+t_vertices[t_i*4+3])/t_th;
			g_TransformPoint(t_vertices[t_i*4],t_vertices[t_i*4+1],t_xy,t_i*2);
		}
		int[] t_tris=new int[(t_n-2)*3];
		for(int t_i=0;t_i<t_n-2;t_i++){
			t_tris[t_i*3]=0;
			t_tris[t_i*3+1]=t_i+1;
			t_tris[t_i*3+2]=t_i+2;
		}
		g_AddOp(POLY,t_image,t_xy,t_st,g_CurrentColors(t_n),t_tris);
		return 0;
	}
	/**
	 * Indexed triangles with their own colours: t_xyuv is x,y,u,v per vertex (u,v in 0..1 over the
	 * image), t_rgba is r,g,b (0..255) and alpha (0..1) per vertex.
	 */
	public static int g_DrawSpinePoly(float[] t_xyuv,c_Image t_image,int[] t_indexes,float[] t_rgba){
		int t_n=t_xyuv.length/4;
		float[] t_xy=new float[t_n*2];
		float[] t_st=new float[t_n*2];
		float[] t_colors=new float[t_n*4];
		float t_ds=t_image.m__s1-t_image.m__s0;
		float t_dt=t_image.m__t1-t_image.m__t0;
		for(int t_i=0;t_i<t_n;t_i++){
			g_TransformPoint(t_xyuv[t_i*4],t_xyuv[t_i*4+1],t_xy,t_i*2);
			t_st[t_i*2]=t_image.m__s0+t_xyuv[t_i*4+2]*t_ds;
			t_st[t_i*2+1]=t_image.m__t0+t_xyuv[t_i*4+3]*t_dt;
			float t_a=t_rgba[t_i*4+3];
			t_colors[t_i*4]=t_rgba[t_i*4]/255.0f*t_a;
			t_colors[t_i*4+1]=t_rgba[t_i*4+1]/255.0f*t_a;
			t_colors[t_i*4+2]=t_rgba[t_i*4+2]/255.0f*t_a;
			t_colors[t_i*4+3]=t_a;
		}
		g_AddOp(POLY,t_image,t_xy,t_st,t_colors,t_indexes.clone());
		return 0;
	}

	static void g_TransformPoint(float t_x,float t_y,float[] t_out,int t_at){
		t_out[t_at]=t_x*g_ix+t_y*g_jx+g_tx;
		t_out[t_at+1]=t_x*g_iy+t_y*g_jy+g_ty;
	}
	/**
	 * The current colour and alpha, premultiplied, once per vertex.
	 */
	static float[] g_CurrentColors(int t_n){
		float[] t_colors=new float[t_n*4];
		for(int t_i=0;t_i<t_n;t_i++){
			t_colors[t_i*4]=g_red/255.0f*g_alpha;
			t_colors[t_i*4+1]=g_green/255.0f*g_alpha;
			t_colors[t_i*4+2]=g_blue/255.0f*g_alpha;
			t_colors[t_i*4+3]=g_alpha;
		}
		return t_colors;
	}
	/**
	 * An axis-aligned rectangle in local coordinates, corners clockwise from x0,y0.
	 */
	static void g_AddQuad(int t_kind,c_Image t_image,float t_x0,float t_y0,float t_x1,float t_y1,float t_s0,float t_t0,float t_s1,float t_t1){
		float[] t_xy=new float[8];
		g_TransformPoint(t_x0,t_y0,t_xy,0);
		g_TransformPoint(t_x1,t_y0,t_xy,2);
		g_TransformPoint(t_x1,t_y1,t_xy,4);
		g_TransformPoint(t_x0,t_y1,t_xy,6);
		float[] t_st=new float[]{t_s0,t_t0,t_s1,t_t0,t_s1,t_t1,t_s0,t_t1};
		g_AddOp(t_kind,t_image,t_xy,t_st,g_CurrentColors(4),new int[]{0,1,2,0,2,3});
	}
	static void g_AddOp(int t_kind,c_Image t_image,float[] t_xy,float[] t_st,float[] t_rgba,int[] t_triangles){
		DrawOp t_op=new DrawOp();
		t_op.m_kind=t_kind;
		if(t_image!=null && t_image.m__material!=null && t_image.m__material.p_ColorTexture()!=null){
			t_op.m_texture=t_image.m__material.p_ColorTexture().p_GLTexture();
		}
		t_op.m_xy=t_xy;
		t_op.m_st=t_st;
		t_op.m_rgba=t_rgba;
		t_op.m_triangles=t_triangles;
		t_op.m_blend=g_blend;
		t_op.m_scissor=g_scissor.clone();
		g_frame.add(t_op);
	}

	//***** Reading back *****

	/**
	 * Rasterises the frame being drawn (or, between frames, the last one) over the area x,y,w,h
	 * and writes it as ARGB ints, row by row, pitch ints apart (0 means width). Texels are
	 * sampled at the nearest pixel; blend 1 adds, any other blend is alpha blending.
	 */
	public static int g_ReadPixels(int[] t_pixels,int t_x,int t_y,int t_width,int t_height,int t_offset,int t_pitch){
		if(t_pitch==0){
			t_pitch=t_width;
		}
		ArrayList<DrawOp> t_ops=g_frame.isEmpty() ? g_lastFrame : g_frame;
		float[] t_buf=new float[t_width*t_height*4];
		for(DrawOp t_op : t_ops){
			g_RasteriseOp(t_op,t_buf,t_x,t_y,t_width,t_height);
		}
		for(int t_row=0;t_row<t_height;t_row++){
			for(int t_col=0;t_col<t_width;t_col++){
				int t_i=(t_row*t_width+t_col)*4;
				int t_r=g_ToByte(t_buf[t_i]);
				int t_g=g_ToByte(t_buf[t_i+1]);
				int t_b=g_ToByte(t_buf[t_i+2]);
				int t_a=g_ToByte(t_buf[t_i+3]);
				t_pixels[t_offset+t_row*t_pitch+t_col]=(t_a<<24)|(t_r<<16)|(t_g<<8)|t_b;
			}
		}
		return 0;
	}

	static int g_ToByte(float t_v){
		int t_b=(int)(t_v*255.0f+0.5f);
		return t_b<0 ? 0 : (t_b>255 ? 255 : t_b);
	}

	static void g_RasteriseOp(DrawOp t_op,float[] t_buf,int t_rx,int t_ry,int t_rw,int t_rh){
		int t_x0=Math.max(t_rx,(int)Math.floor(t_op.m_scissor[0]));
		int t_y0=Math.max(t_ry,(int)Math.floor(t_op.m_scissor[1]));
		int t_x1=Math.min(t_rx+t_rw,(int)Math.ceil(t_op.m_scissor[0]+t_op.m_scissor[2]));
		int t_y1=Math.min(t_ry+t_rh,(int)Math.ceil(t_op.m_scissor[1]+t_op.m_scissor[3]));
		if(t_op.m_kind==CLS){
			for(int t_py=t_y0;t_py<t_y1;t_py++){
				for(int t_px=t_x0;t_px<t_x1;t_px++){
					int t_i=((t_py-t_ry)*t_rw+(t_px-t_rx))*4;
					System.arraycopy(t_op.m_rgba,0,t_buf,t_i,4);
				}
			}
			return;
		}
		bb_opengl_gles20.FakeTexture t_tex=t_op.m_texture!=0 ? bb_opengl_gles20.g_Texture(t_op.m_texture) : null;
		boolean t_textured=t_op.m_kind!=RECT;
		float[] t_xy=t_op.m_xy;
		for(int t_k=0;t_k+2<t_op.m_triangles.length;t_k+=3){
			int t_a=t_op.m_triangles[t_k];
			int t_b=t_op.m_triangles[t_k+1];
			int t_c=t_op.m_triangles[t_k+2];
			float t_ax=t_xy[t_a*2],t_ay=t_xy[t_a*2+1];
			float t_bx=t_xy[t_b*2],t_by=t_xy[t_b*2+1];
			float t_cx=t_xy[t_c*2],t_cy=t_xy[t_c*2+1];
			float t_area=(t_bx-t_ax)*(t_cy-t_ay)-(t_by-t_ay)*(t_cx-t_ax);
			if(t_area==0.0f){
				continue;
			}
			int t_minX=Math.max(t_x0,(int)Math.floor(Math.min(t_ax,Math.min(t_bx,t_cx))));
			int t_maxX=Math.min(t_x1,(int)Math.ceil(Math.max(t_ax,Math.max(t_bx,t_cx))));
			int t_minY=Math.max(t_y0,(int)Math.floor(Math.min(t_ay,Math.min(t_by,t_cy))));
			int t_maxY=Math.min(t_y1,(int)Math.ceil(Math.max(t_ay,Math.max(t_by,t_cy))));
			for(int t_py=t_minY;t_py<t_maxY;t_py++){
				// Pixel centres are nudged off exact edges, so a pixel on the edge two triangles
				// share is drawn by one of them only.
				float t_fy=(float)t_py+0.50013f;
				for(int t_px=t_minX;t_px<t_maxX;t_px++){
					float t_fx=(float)t_px+0.50007f;
					// Barycentric weights of the pixel centre; all of one sign means inside.
					float t_wa=((t_bx-t_fx)*(t_cy-t_fy)-(t_by-t_fy)*(t_cx-t_fx))/t_area;
					float t_wb=((t_cx-t_fx)*(t_ay-t_fy)-(t_cy-t_fy)*(t_ax-t_fx))/t_area;
					float t_wc=1.0f-t_wa-t_wb;
					if(t_wa<0.0f || t_wb<0.0f || t_wc<0.0f){
						continue;
					}
					float[] t_col=t_op.m_rgba;
					float t_sr=t_col[t_a*4]*t_wa+t_col[t_b*4]*t_wb+t_col[t_c*4]*t_wc;
					float t_sg=t_col[t_a*4+1]*t_wa+t_col[t_b*4+1]*t_wb+t_col[t_c*4+1]*t_wc;
					float t_sb=t_col[t_a*4+2]*t_wa+t_col[t_b*4+2]*t_wb+t_col[t_c*4+2]*t_wc;
					float t_sa=t_col[t_a*4+3]*t_wa+t_col[t_b*4+3]*t_wb+t_col[t_c*4+3]*t_wc;
					if(t_textured){
						int t_texel=0;
						if(t_tex!=null && t_tex.m_width>0 && t_tex.m_height>0){
							float t_s=t_op.m_st[t_a*2]*t_wa+t_op.m_st[t_b*2]*t_wb+t_op.m_st[t_c*2]*t_wc;
							float t_t=t_op.m_st[t_a*2+1]*t_wa+t_op.m_st[t_b*2+1]*t_wb+t_op.m_st[t_c*2+1]*t_wc;
							int t_tx=Math.max(0,Math.min(t_tex.m_width-1,(int)Math.floor(t_s*(float)t_tex.m_width)));
							int t_ty=Math.max(0,Math.min(t_tex.m_height-1,(int)Math.floor(t_t*(float)t_tex.m_height)));
							t_texel=t_tex.m_pixels[t_ty*t_tex.m_width+t_tx];
						}
						t_sr*=(float)(t_texel&255)/255.0f;
						t_sg*=(float)((t_texel>>8)&255)/255.0f;
						t_sb*=(float)((t_texel>>16)&255)/255.0f;
						t_sa*=(float)((t_texel>>>24)&255)/255.0f;
					}
					int t_i=((t_py-t_ry)*t_rw+(t_px-t_rx))*4;
					if(t_op.m_blend==1){
						t_buf[t_i]=Math.min(1.0f,t_buf[t_i]+t_sr);
						t_buf[t_i+1]=Math.min(1.0f,t_buf[t_i+1]+t_sg);
						t_buf[t_i+2]=Math.min(1.0f,t_buf[t_i+2]+t_sb);
						t_buf[t_i+3]=Math.min(1.0f,t_buf[t_i+3]+t_sa);
					}else{
						float t_inv=1.0f-t_sa;
						t_buf[t_i]=t_sr+t_buf[t_i]*t_inv;
						t_buf[t_i+1]=t_sg+t_buf[t_i+1]*t_inv;
						t_buf[t_i+2]=t_sb+t_buf[t_i+2]*t_inv;
						t_buf[t_i+3]=t_sa+t_buf[t_i+3]*t_inv;
					}
				}
			}
		}
	}
}

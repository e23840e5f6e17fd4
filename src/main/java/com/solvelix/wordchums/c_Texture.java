/*
 * Wraps a GLES 2.0 RGBA texture, optionally with a framebuffer, and rebuilds it whenever
 * gxtkGraphics.seq differs from the sequence it was created under. Constructors call p_Init6 to
 * check and store size, format and flags, and p_Init5 to create the GL objects. p_Validate, run by
 * p_GLTexture and p_GLFramebuffer, recreates those objects and reloads m__data after the sequence
 * changes. Flag bits select filtering (1), mipmaps (2), edge clamping (4, 8), a framebuffer (16)
 * and a CPU-side pixel copy (256), which p_WritePixels keeps in step. Static helpers cache 1x1
 * solid-colour textures and load images from paths.
 */
package com.solvelix.wordchums;

import android.opengl.GLES20;

class c_Texture extends c_RefCounted{
	int m__flags;
	int m__width;
	int m__height;
	int m__format;
	int m__seq;
	int m__glTexture;
	int m__glFramebuffer;
	/**
	 * Pixels kept for re-uploading after a sequence change: either the loaded image data or the
	 * CPU copy when flag 256 is set.
	 */
	Object m__data;
	public final c_Texture m_Texture_new(int width,int height,int format,int flags){
		super.m_RefCounted_new();
		p_Init6(width,height,format,flags);
		// Flag 256 allocates 4 bytes per pixel and writes one int into each; a 2x2 texture gets 16
		// bytes and four writes.
		if((m__flags&256)!=0){
			c_DataBuffer t_data=new c_DataBuffer();
			int t_length=width*height*4;
			BBDataBuffer t_buffer=t_data.m_DataBuffer_new(t_length,false);
			for(int t_i=0;t_i<t_length;t_i=t_i+4){
				t_buffer.PokeInt(t_i,-65281);
			}
			m__data=t_buffer;
		}
		return this;
	}
	public final c_Texture m_Texture_new2(int width,int height,int format,int flags,Object data){
		super.m_RefCounted_new();
		p_Init6(width,height,format,flags);
		// The data is uploaded now and also kept, so p_Validate can upload it again.
		p_LoadData2(data);
		m__data=data;
		return this;
	}
	public final c_Texture m_Texture_new3(){
		super.m_RefCounted_new();
		return this;
	}
	public final void p_Destroy(){
		// GL handles from an older sequence are only zeroed, never passed to the delete calls.
		if(m__seq==gxtkGraphics.seq){
			if(m__glTexture!=0){
				bb_opengl_gles20._glDeleteTexture(m__glTexture);
			}
			if(m__glFramebuffer!=0){
				bb_opengl_gles20._glDeleteFramebuffer(m__glFramebuffer);
			}
		}
		m__glTexture=0;
		m__glFramebuffer=0;
	}
	public final int p_Flags(){
		return m__flags;
	}
	public final int p_GLFramebuffer(){
		// Validates first, so a handle from an outdated sequence is never returned.
		p_Validate();
		return m__glFramebuffer;
	}
	public final int p_GLTexture(){
		p_Validate();
		return m__glTexture;
	}
	public final int p_Height(){
		return m__height;
	}
	public final void p_Init5(){
		m__seq=gxtkGraphics.seq;
		m__glTexture=bb_opengl_gles20._glCreateTexture();
		bb_glutil.g_glPushTexture2d(m__glTexture);
		// Bit 1 selects linear magnification; without it, nearest is used.
		if((m__flags&1)!=0){
			GLES20.glTexParameteri(3553,10240,9729);
		}else{
			GLES20.glTexParameteri(3553,10240,9728);
		}
		// Minification: bits 2 and 1 together give linear mipmap filtering, bit 2 alone gives
		// nearest mipmap, bit 1 alone gives linear, and neither gives nearest.
		if((m__flags&2)!=0 && (m__flags&1)!=0){
			GLES20.glTexParameteri(3553,10241,9987);
		}else if((m__flags&2)!=0){
			GLES20.glTexParameteri(3553,10241,9984);
		}else if((m__flags&1)!=0){
			GLES20.glTexParameteri(3553,10241,9729);
		}else{
			GLES20.glTexParameteri(3553,10241,9728);
		}
		// Bits 4 and 8 clamp to edge on S and T respectively; otherwise the GL default wrap stays.
		if((m__flags&4)!=0){
			GLES20.glTexParameteri(3553,10242,33071);
		}
		if((m__flags&8)!=0){
			GLES20.glTexParameteri(3553,10243,33071);
		}
		// Allocates storage with no pixels; the contents come later from p_LoadData2 or
		// p_WritePixels.
		bb_opengl_gles20._glTexImage2D(3553,0,6408,m__width,m__height,0,6408,5121,null);
		bb_glutil.g_glPopTexture2d();
		// Bit 16 attaches the texture as the colour attachment of a new framebuffer; an incomplete
		// framebuffer is raised as an error.
		if((m__flags&16)!=0){
			m__glFramebuffer=bb_opengl_gles20._glCreateFramebuffer();
			bb_glutil.g_glPushFramebuffer(m__glFramebuffer);
			GLES20.glBindFramebuffer(36160,m__glFramebuffer);
			GLES20.glFramebufferTexture2D(36160,36064,3553,m__glTexture,0);
			int t_err=GLES20.glCheckFramebufferStatus(36160);
			if(t_err!=36053){
				bb_std_lang.error("Incomplete framebuffer");
			}
			bb_glutil.g_glPopFramebuffer();
		}
	}
	public final void p_Init6(int width,int height,int format,int flags){
		bb_graphics2.g_InitMojo2();
		// Only format 4 is accepted.
		if(format!=4){
			bb_std_lang.error("Invalid texture format: "+String.valueOf(format));
		}
		// Clears bit 2 (mipmaps) for non-power-of-two sizes, so flags 3 with width 100 become 1.
		if(!bb_graphics2.g_IsPow2(width) || !bb_graphics2.g_IsPow2(height)){
			flags&=-3;
		}
		m__width=width;
		m__height=height;
		m__format=format;
		m__flags=flags;
		p_Init5();
	}
	public final void p_LoadData2(Object data){
		bb_glutil.g_glPushTexture2d(p_GLTexture());
		// Data buffers are uploaded using the stored width and height; any other data uses the
		// overload that takes no size.
		if(bb_std_lang.as(c_DataBuffer.class,data)!=null){
			bb_opengl_gles20._glTexImage2D(3553,0,6408,m__width,m__height,0,6408,5121,bb_std_lang.as(c_DataBuffer.class,data));
		}else{
			bb_opengl_gles20._glTexImage2D2(3553,0,6408,6408,5121,data);
		}
		bb_glutil.g_glPopTexture2d();
		p_UpdateMipmaps();
	}
	public final void p_UpdateMipmaps(){
		// Skipped when the sequence is stale; p_Validate reloads the data and regenerates the
		// mipmaps later.
		if((m__flags&2)!=0 && m__seq==gxtkGraphics.seq){
			bb_glutil.g_glPushTexture2d(p_GLTexture());
			GLES20.glGenerateMipmap(3553);
			bb_glutil.g_glPopTexture2d();
		}
	}
	public final void p_Validate(){
		// A changed sequence means the GL objects are gone, so they are recreated and the kept
		// data is uploaded again.
		if(m__seq!=gxtkGraphics.seq){
			p_Init5();
			if(m__data!=null){
				p_LoadData2(m__data);
			}
		}
	}
	public final int p_Width(){
		return m__width;
	}
	public final void p_WritePixels(int x,int y,int width,int height,c_DataBuffer data,int offset,int pitch){
		bb_glutil.g_glPushTexture2d(p_GLTexture());
		// Pitch 0 or width*4 means the rows are packed, so a single upload is enough. Otherwise
		// rows go one at a time: with width 10 and pitch 48, each row i uploads 40 bytes from
		// offset+i*48.
		if(pitch==0 || pitch==width*4){
			bb_opengl_gles20._glTexSubImage2D(3553,0,x,y,width,height,6408,5121,data,offset);
		}else{
			for(int i=0;i<height;i=i+1){
				bb_opengl_gles20._glTexSubImage2D(3553,0,x,y+i,width,1,6408,5121,data,offset+i*pitch);
			}
		}
		bb_glutil.g_glPopTexture2d();
		// Mirrors the rectangle into the CPU copy, whose rows are m__width*4 bytes long. With x=2
		// and y=3 in a 16-wide texture, row 0 lands at byte 3*64+8=200.
		if((m__flags&256)!=0){
			int t_dstPitch=m__width*4;
			if(pitch==0){
				pitch=width*4;
			}
			for(int i2=0;i2<height;i2=i2+1){
				data.p_CopyBytes(offset+i2*pitch,bb_std_lang.as(c_DataBuffer.class,m__data),(y+i2)*t_dstPitch+x*4,width*4);
			}
		}
	}
	/**
	 * Always reports that nothing is loading.
	 */
	public final boolean p_Loading(){
		boolean t_anyLoading=false;
		return t_anyLoading;
	}
	static c_Texture m__white;
	static c_Texture m__black;
	static c_Texture m__flat;
	static c_IntMap3 m__colors;
	public static c_Texture m_White(){
		if(m__white==null){
			m__white=m_Color(-1);
		}
		return m__white;
	}
	public static c_Texture m_Black(){
		if(m__black==null){
			m__black=m_Color(-16777216);
		}
		return m__black;
	}
	public static c_Texture m_Flat(){
		if(m__flat==null){
			m__flat=m_Color(-7829368);
		}
		return m__flat;
	}
	/**
	 * Colours are cached in m__colors, so repeated calls return the same texture. A new one is
	 * 1x1, format 4, with flags 12, which clamps on both axes.
	 */
	public static c_Texture m_Color(int color){
		c_Texture t_t=m__colors.p_Get2(color);
		if(t_t!=null){
			return t_t;
		}
		BBDataBuffer t_buffer=new c_DataBuffer().m_DataBuffer_new(4,false);
		t_buffer.PokeInt(0,color);
		t_t=new c_Texture().m_Texture_new2(1,1,4,12,t_buffer);
		m__colors.p_Set23(color,t_t);
		return t_t;
	}
	/**
	 * t_info receives the width and then the height from the loader; returns null when the image
	 * cannot be loaded.
	 */
	public static c_Texture m_Load(String path,int format,int flags){
		int[] t_info=new int[]{0,0};
		Object t_data=bb_gles20.g_LoadStaticTexImage(bb_graphics2.g_KludgePath(path),t_info);
		if(t_data==null){
			return null;
		}
		return new c_Texture().m_Texture_new2(t_info[0],t_info[1],format,flags,t_data);
	}
	public c_Texture(){
		m__flags=0;
		m__width=0;
		m__height=0;
		m__format=0;
		m__seq=0;
		m__glTexture=0;
		m__glFramebuffer=0;
		m__data=null;
	}
}

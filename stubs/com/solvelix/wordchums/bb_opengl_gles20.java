// Stand-in for the GLES20 wrapper module (opengl.gles20 externs): texture and framebuffer names,
// sizes and pixels are kept in memory, no GPU here.
package com.solvelix.wordchums;

import android.graphics.Bitmap;
import java.util.HashMap;

/**
 * Texture pixels are held as one int per pixel, premultiplied RGBA packed as r | g<<8 | b<<16 |
 * a<<24, which is the byte order of a data buffer read with PeekInt. Uploads go to the texture
 * bound through bb_glutil. Uniform uploads do nothing: no program runs here.
 */
class bb_opengl_gles20{
	/**
	 * One texture's storage.
	 */
	static class FakeTexture{
		int m_width;
		int m_height;
		int[] m_pixels=new int[0];
	}

	static HashMap<Integer,FakeTexture> g_textures=new HashMap<Integer,FakeTexture>();
	static int g_nextTexture=1;
	static int g_nextFramebuffer=1;
	static int g_boundTexture;
	static int g_boundFramebuffer;

	static FakeTexture g_Texture(int t_name){
		return g_textures.get(t_name);
	}

	public static int _glCreateTexture(){
		int t_name=g_nextTexture++;
		g_textures.put(t_name,new FakeTexture());
		return t_name;
	}
	public static void _glDeleteTexture(int t_texture){
		g_textures.remove(t_texture);
	}
	public static int _glCreateFramebuffer(){
		return g_nextFramebuffer++;
	}
	public static void _glDeleteFramebuffer(int t_framebuffer){
	}
	/**
	 * (Re)allocates the bound texture at width x height, cleared to transparent, then copies
	 * width*height pixels from t_pixels when it is given.
	 */
	public static void _glTexImage2D(int t_target,int t_level,int t_internalformat,int t_width,int t_height,int t_border,int t_format,int t_type,c_DataBuffer t_pixels){
		FakeTexture t_tex=g_textures.get(g_boundTexture);
		if(t_tex==null){
			return;
		}
		t_tex.m_width=t_width;
		t_tex.m_height=t_height;
		t_tex.m_pixels=new int[t_width*t_height];
		if(t_pixels!=null){
			g_CopyFromBuffer(t_tex,0,0,t_width,t_height,t_pixels,0);
		}
	}
	/**
	 * The image form: a data buffer fills the size the texture already has; a Bitmap sets the
	 * size from itself.
	 */
	public static void _glTexImage2D2(int t_target,int t_level,int t_internalformat,int t_format,int t_type,Object t_pixels){
		FakeTexture t_tex=g_textures.get(g_boundTexture);
		if(t_tex==null){
			return;
		}
		if(t_pixels instanceof c_DataBuffer){
			g_CopyFromBuffer(t_tex,0,0,t_tex.m_width,t_tex.m_height,(c_DataBuffer)t_pixels,0);
		}else if(t_pixels instanceof Bitmap){
			Bitmap t_bitmap=(Bitmap)t_pixels;
			int t_w=t_bitmap.getWidth();
			int t_h=t_bitmap.getHeight();
			int[] t_argb=new int[t_w*t_h];
			t_bitmap.getPixels(t_argb,0,t_w,0,0,t_w,t_h);
			t_tex.m_width=t_w;
			t_tex.m_height=t_h;
			t_tex.m_pixels=new int[t_w*t_h];
			for(int t_i=0;t_i<t_argb.length;t_i++){
				t_tex.m_pixels[t_i]=g_PremultipliedFromArgb(t_argb[t_i]);
			}
		}
	}
	/**
	 * Rows are read tightly packed, width*4 bytes apart, from t_offset on.
	 */
	public static void _glTexSubImage2D(int t_target,int t_level,int t_xoffset,int t_yoffset,int t_width,int t_height,int t_format,int t_type,c_DataBuffer t_pixels,int t_offset){
		FakeTexture t_tex=g_textures.get(g_boundTexture);
		if(t_tex==null || t_pixels==null){
			return;
		}
		g_CopyFromBuffer(t_tex,t_xoffset,t_yoffset,t_width,t_height,t_pixels,t_offset);
	}
	public static void _glUniform4fv(int t_location,int t_count,float[] t_value){
	}
	public static void _glUniformMatrix4fv(int t_location,int t_count,boolean t_transpose,float[] t_value){
	}

	static void g_CopyFromBuffer(FakeTexture t_tex,int t_x,int t_y,int t_width,int t_height,c_DataBuffer t_buf,int t_offset){
		int t_avail=t_buf.Length();
		for(int t_row=0;t_row<t_height;t_row++){
			int t_ty=t_y+t_row;
			if(t_ty<0 || t_ty>=t_tex.m_height){
				continue;
			}
			for(int t_col=0;t_col<t_width;t_col++){
				int t_tx=t_x+t_col;
				int t_src=t_offset+(t_row*t_width+t_col)*4;
				if(t_tx<0 || t_tx>=t_tex.m_width || t_src+4>t_avail){
					continue;
				}
				t_tex.m_pixels[t_ty*t_tex.m_width+t_tx]=t_buf.PeekInt(t_src);
			}
		}
	}
	/**
	 * Straight ARGB (as Android and java.awt give it) to premultiplied packed RGBA.
	 */
	static int g_PremultipliedFromArgb(int t_argb){
		int t_a=(t_argb>>>24)&255;
		int t_r=((t_argb>>16)&255)*t_a/255;
		int t_g=((t_argb>>8)&255)*t_a/255;
		int t_b=(t_argb&255)*t_a/255;
		return t_r|(t_g<<8)|(t_b<<16)|(t_a<<24);
	}
}

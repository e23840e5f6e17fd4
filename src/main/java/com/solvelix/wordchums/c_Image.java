/*
 * Wraps a rectangular region of a material's colour texture as a drawable image. It keeps quad
 * corners relative to a handle and texture coordinates for that region. Every constructor except
 * the empty one ends in p_SetHandle, which derives x0..y1 from the size and handle, and s0..t1
 * from the region position divided by the material size. Pixel writes go to the texture at the
 * region's offset. GrabImage splits a material into frame images that share it.
 */
package com.solvelix.wordchums;

class c_Image{
	static int m_DefaultFlags;
	static int m__flagsMask;
	c_Material m__material=null;
	int m__width=0;
	int m__height=0;
	float m__x0=-1.0f;
	float m__x1=1.0f;
	float m__y0=-1.0f;
	float m__y1=1.0f;
	int m__x=0;
	float m__s0=0.0f;
	int m__y=0;
	float m__t0=0.0f;
	float m__s1=1.0f;
	float m__t1=1.0f;
	c_ShadowCaster m__caster=null;
	public final c_Image m_Image_new(int t_width,int t_height,float t_handleX,float t_handleY,int t_flags){
		// Caller flags are masked before bits 28 are added for the new texture.
		t_flags&=m__flagsMask;
		c_Texture t_texture=new c_Texture().m_Texture_new(t_width,t_height,4,28|t_flags);
		m__material=new c_Material().m_Material_new(bb_graphics2.g_fastShader);
		m__material.p_SetTexture("ColorTexture",t_texture);
		t_texture.p_Release();
		this.m__width=t_width;
		this.m__height=t_height;
		p_SetHandle(t_handleX,t_handleY,true);
		return this;
	}
	public final void p_Discard(){
		if(m__material!=null){
			m__material.p_Release();
		}
		m__material=null;
	}
	public final c_Image m_Image_new2(c_Image t_source,int t_x,int t_y,int t_width,int t_height,float t_hx,float t_hy){
		// A sub-image shares the source's material object, and its offset adds onto the source's
		// own offset.
		this.m__material=t_source.m__material;
		this.m__x=t_source.m__x+t_x;
		this.m__y=t_source.m__y+t_y;
		this.m__width=t_width;
		this.m__height=t_height;
		p_SetHandle(t_hx,t_hy,true);
		return this;
	}
	public final c_Image m_Image_new3(c_Material t_material,float t_handleX,float t_handleY){
		if(t_material.p_ColorTexture()==null){
			bb_std_lang.error("Material has no ColorTexture");
		}
		this.m__material=t_material;
		this.m__width=this.m__material.p_Width();
		this.m__height=t_material.p_Height();
		p_SetHandle(t_handleX,t_handleY,true);
		return this;
	}
	public final c_Image m_Image_new4(c_Material t_material,int t_x,int t_y,int t_width,int t_height,float t_handleX,float t_handleY){
		if(t_material.p_ColorTexture()==null){
			bb_std_lang.error("Material has no ColorTexture");
		}
		this.m__material=t_material;
		this.m__x=t_x;
		this.m__y=t_y;
		this.m__width=t_width;
		this.m__height=t_height;
		p_SetHandle(t_handleX,t_handleY,true);
		return this;
	}
	public final void p_SetHandle(float t_hx,float t_hy,boolean t_pixels){
		// When the flag is false, the handle is divided by the width and height into a fraction.
		// Every caller here passes true, so the handle is used as given.
		if(!t_pixels){
			float t_2=(float)p_Width();
			t_hx/=t_2;
			float t_3=(float)p_Height();
			t_hy/=t_3;
		}
		// With a width of 64 and a handle of 0.5, x0 is -32 and x1 is 32.
		float t_4=-t_hx;
		int t_5=this.m__width;
		this.m__x0=(float)t_5*t_4;
		float t_6=1.0f-t_hx;
		int t_7=this.m__width;
		this.m__x1=(float)t_7*t_6;
		float t_8=-t_hy;
		int t_9=this.m__height;
		this.m__y0=(float)t_9*t_8;
		float t_10=1.0f-t_hy;
		int t_11=this.m__height;
		this.m__y1=(float)t_11*t_10;
		// For a region at x=32 of width 64 on a 256-wide material, s0 is 0.125 and s1 is 0.375.
		float t_12=(float)this.m__x;
		float t_13=(float)this.m__material.p_Width();
		this.m__s0=t_12/t_13;
		float t_14=(float)this.m__y;
		float t_15=(float)this.m__material.p_Height();
		this.m__t0=t_14/t_15;
		float t_16=(float)(this.m__x+this.m__width);
		float t_17=(float)this.m__material.p_Width();
		this.m__s1=t_16/t_17;
		float t_18=(float)(this.m__y+this.m__height);
		float t_19=(float)this.m__material.p_Height();
		this.m__t1=t_18/t_19;
	}
	public final int p_Width(){
		return this.m__width;
	}
	public final int p_Height(){
		return this.m__height;
	}
	public final void p_WritePixels(int t_x,int t_y,int t_width,int t_height,c_DataBuffer t_pixels,int t_offset,int t_pitch){
		// The x and y are relative to this image, so the region offset is added before writing.
		this.m__material.p_ColorTexture().p_WritePixels(t_x+this.m__x,t_y+this.m__y,t_width,t_height,t_pixels,t_offset,t_pitch);
	}
	public final void p_WritePixels2(int[] t_pixels,int t_x,int t_y,int t_width,int t_height,int t_offset,int t_pitch){
		// A temporary buffer of 4 bytes per pixel with tightly packed rows. A pitch of 0 or less
		// means the source rows are also tightly packed.
		int t_7=t_width*t_height;
		int t_pixels2Size=t_7*4;
		c_DataBuffer t_pixels2=new c_DataBuffer().m_DataBuffer_new(t_pixels2Size,false);
		if(t_pitch<=0){
			t_pitch=t_width;
		}
		for(int t_py=0;t_py<t_height;t_py=t_py+1){
			t_pixels2.p_PokeInts(t_py*t_width*4,t_pixels,t_offset+t_py*t_pitch,t_width);
		}
		int t_8=t_width;
		int t_9=t_height;
		// Converts in place to r,g,b,a byte order without premultiplying, then writes and discards
		// the buffer.
		c_Image.m_ConvertPixelBufToMojo2(t_pixels2,t_pixels2,t_8,t_9,false,0,0,0);
		p_WritePixels(t_x,t_y,t_width,t_height,t_pixels2,0,0);
		t_pixels2.Discard();
	}
	public final float p_T0(){
		return this.m__t0;
	}
	public final float p_S0(){
		return this.m__s0;
	}
	public final c_Material p_Material(){
		return this.m__material;
	}
	public final c_Image p_GrabImage(int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags){
		// Only the first frame is returned, centred on its handle; the flags argument is passed
		// along but not read by m_GrabImage.
		c_Image[] t_=m_GrabImage2(this,t_x,t_y,t_width,t_height,t_frames,t_flags,0.5f,0.5f,true);
		return t_[0];
	}
	public final c_Image m_Image_new5(){
		return this;
	}
	public static c_Image m_Load(String t_path,float t_hx,float t_hy,int t_flags,c_Shader t_shader){
		// Flags are masked and ORed with 12. A failed material load returns null rather than an
		// image.
		t_flags&=m__flagsMask;
		c_Material t_material=c_Material.m_Load(t_path,12|t_flags,t_shader);
		if(t_material==null){
			return null;
		}
		return new c_Image().m_Image_new3(t_material,t_hx,t_hy);
	}
	public static c_Image[] m_GrabImage2(c_Image t_image,int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags,float t_hx,float t_hy,boolean t_warns){
		return c_Image.m_GrabImage(t_image.p_Material(),t_x,t_y,t_width,t_height,t_frames,t_flags,t_hx,t_hy,t_warns);
	}
	public static void m_ConvertPixelBufToMojo2(c_DataBuffer t_sourceBuf,c_DataBuffer t_destBuf,int t_width,int t_height,boolean t_alphaPremult,int t_srcPitch,int t_srcAddr,int t_dstAddr){
		// The source pitch is counted in pixels, with 0 or less meaning the same as the width; the
		// destination is always packed.
		if(t_srcPitch<=0){
			t_srcPitch=t_width;
		}
		int t_srcWidth=t_srcPitch;
		for(int t_y=0;t_y<t_height;t_y=t_y+1){
			int t_dataBase=t_dstAddr+t_y*t_width*4;
			int t_srcIndex=t_srcAddr+t_y*t_srcWidth*4;
			for(int t_x=0;t_x<t_width;t_x=t_x+1){
				// Source bytes are read in reverse order and written out as r,g,b,a
				int t_a=t_sourceBuf.PeekByte(t_srcIndex+3) & 255;
				int t_r=t_sourceBuf.PeekByte(t_srcIndex+2) & 255;
				int t_g=t_sourceBuf.PeekByte(t_srcIndex+1) & 255;
				int t_b=t_sourceBuf.PeekByte(t_srcIndex) & 255;
				if(t_alphaPremult){
					// Premultiplying truncates: with a=128 and r=200, the scale is about 0.502, so
					// r becomes 100.
					float t_scale=(float)t_a/255.0f;
					t_r=(int)((float)t_r*t_scale);
					t_g=(int)((float)t_g*t_scale);
					t_b=(int)((float)t_b*t_scale);
				}
				t_destBuf.PokeByte(t_dataBase,t_r);
				t_destBuf.PokeByte(t_dataBase+1,t_g);
				t_destBuf.PokeByte(t_dataBase+2,t_b);
				t_destBuf.PokeByte(t_dataBase+3,t_a);
				t_srcIndex+=4;
				t_dataBase+=4;
			}
		}
	}
	public static c_Image[] m_GrabImage(c_Material t_material,int t_x,int t_y,int t_width,int t_height,int t_frames,int t_flags,float t_hx,float t_hy,boolean t_warns){
		int t_tw=t_material.p_Width();
		int t_th=t_material.p_Height();
		// t_width and t_height must be nonzero. A 256x128 material with 64x64 frames caps the
		// count at 4*2=8.
		int t_2=(t_tw/t_width)*(t_th/t_height);
		// Never more frames than the caller asked for.
		int t_frames2=bb_math.g_Min(t_2,t_frames);
		c_Image[] t_p=new c_Image[t_frames2];
		// Frames wrap into rows of the usable width to the right of t_x
		int t_rowWidth=t_tw-t_x;
		for(int t_i=0;t_i<t_frames2;t_i=t_i+1){
			// With a 256-wide material, x=0 and width 64, frame 5 has offset 320, row 1, ix 64 and
			// iy 64+y. When t_warns is false, the t_x shift applies to the first row only.
			int t_offset=t_i*t_width;
			int t_row=t_offset/t_rowWidth;
			int t_ix=t_offset%t_rowWidth;
			int t_iy=t_row*t_height+t_y;
			if(t_warns || t_row==0){
				t_ix+=t_x;
			}
			t_p[t_i]=new c_Image().m_Image_new4(t_material,t_ix,t_iy,t_width,t_height,t_hx,t_hy);
		}
		return t_p;
	}
}

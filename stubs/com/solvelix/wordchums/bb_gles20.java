// Stand-in for mojo2's native image loader (LoadStaticTexImage in the gles20 glue): decodes the
// asset with javax.imageio instead of Android's BitmapFactory and a GL upload.
package com.solvelix.wordchums;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

class bb_gles20{
	/**
	 * Reads the image at t_path (a "monkey://data/..." path is the app's asset) into a data buffer
	 * of premultiplied RGBA bytes, and puts its width and height in t_info[0] and t_info[1]. Null
	 * when the file is missing or is not an image.
	 */
	public static Object g_LoadStaticTexImage(String t_path,int[] t_info){
		InputStream t_in=BBAndroidGame.AndroidGame().OpenInputStream(t_path);
		if(t_in==null){
			return null;
		}
		BufferedImage t_image;
		try{
			t_image=ImageIO.read(t_in);
		}catch(IOException e){
			t_image=null;
		}finally{
			try{
				t_in.close();
			}catch(IOException e){
			}
		}
		if(t_image==null){
			return null;
		}
		int t_width=t_image.getWidth();
		int t_height=t_image.getHeight();
		int[] t_argb=t_image.getRGB(0,0,t_width,t_height,null,0,t_width);
		c_DataBuffer t_data=new c_DataBuffer();
		t_data.m_DataBuffer_new(t_width*t_height*4,false);
		for(int t_i=0;t_i<t_argb.length;t_i++){
			t_data.PokeInt(t_i*4,bb_opengl_gles20.g_PremultipliedFromArgb(t_argb[t_i]));
		}
		t_info[0]=t_width;
		t_info[1]=t_height;
		return t_data;
	}
}

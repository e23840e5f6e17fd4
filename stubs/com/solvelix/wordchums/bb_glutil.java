// Stand-in for mojo2's glutil module: the texture and framebuffer bindings live in memory.
package com.solvelix.wordchums;

/**
 * Push binds a name and remembers the one bound before; pop binds that one again.
 */
class bb_glutil{
	static int[] g_texStack=new int[16];
	static int g_texSp;
	static int[] g_fbStack=new int[16];
	static int g_fbSp;

	public static void g_glPushTexture2d(int t_tex){
		if(g_texSp==g_texStack.length){
			g_texStack=(int[])bb_std_lang.resize(g_texStack,g_texSp*2,int.class);
		}
		g_texStack[g_texSp++]=bb_opengl_gles20.g_boundTexture;
		bb_opengl_gles20.g_boundTexture=t_tex;
	}
	public static void g_glPopTexture2d(){
		bb_opengl_gles20.g_boundTexture=g_texStack[--g_texSp];
	}
	public static void g_glPushFramebuffer(int t_framebuf){
		if(g_fbSp==g_fbStack.length){
			g_fbStack=(int[])bb_std_lang.resize(g_fbStack,g_fbSp*2,int.class);
		}
		g_fbStack[g_fbSp++]=bb_opengl_gles20.g_boundFramebuffer;
		bb_opengl_gles20.g_boundFramebuffer=t_framebuf;
	}
	public static void g_glPopFramebuffer(){
		bb_opengl_gles20.g_boundFramebuffer=g_fbStack[--g_fbSp];
	}
}

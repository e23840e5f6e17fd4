// Stand-in for mojo2's graphics module internals (mojo2.graphics): no GPU here.
package com.solvelix.wordchums;

/**
 * Shaders and the render state the project's c_Material and c_GLProgram read. InitMojo2 runs once;
 * it builds the shaders without compiling anything.
 */
class bb_graphics2{
	static boolean g_inited;
	static c_Shader g_fastShader;
	static c_Shader g_defaultShader;
	static c_Material g_rs_material;
	static c_GLProgram g_rs_program;
	static float[] g_rs_modelViewProjMatrix=new float[16];
	static float[] g_rs_modelViewMatrix=new float[16];
	static float[] g_rs_clipPosScale=new float[]{1.0f,1.0f,1.0f,1.0f};
	static float[] g_rs_globalColor=new float[]{1.0f,1.0f,1.0f,1.0f};
	static float[] g_rs_fogColor=new float[]{0.0f,0.0f,0.0f,0.0f};
	static float[] g_rs_ambientLight=new float[]{0.0f,0.0f,0.0f,1.0f};
	static float[] g_rs_lightColors=new float[16];
	static float[] g_rs_lightVectors=new float[16];
	static int g_rs_numLights;
	static c_Texture g_rs_shadowTexture;

	/**
	 * As in mojo2, the default shader is the bump shader and the fast shader is a plain one.
	 */
	public static void g_InitMojo2(){
		if(g_inited){
			return;
		}
		g_inited=true;
		g_fastShader=new c_Shader().m_Shader_new("fastshader");
		g_defaultShader=new c_BumpShader().m_BumpShader_new("bumpshader");
		for(int t_i=0;t_i<16;t_i+=5){
			g_rs_modelViewProjMatrix[t_i]=1.0f;
			g_rs_modelViewMatrix[t_i]=1.0f;
		}
	}
	public static boolean g_IsPow2(int t_sz){
		return (t_sz&(t_sz-1))==0;
	}
	/**
	 * A bare path is a data path: "a.png" becomes "monkey://data/a.png". Paths starting with "."
	 * or "/", and paths with a scheme, are kept.
	 */
	public static String g_KludgePath(String t_path){
		if(t_path.startsWith(".") || t_path.startsWith("/")){
			return t_path;
		}
		int t_i=t_path.indexOf(":/");
		if(t_i!=-1 && t_path.indexOf("/")==t_i+1){
			return t_path;
		}
		return "monkey://data/"+t_path;
	}
}

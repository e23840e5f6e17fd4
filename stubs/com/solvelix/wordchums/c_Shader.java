// Stand-in for mojo2's Shader: no GLSL is compiled here, materials are set up as mojo2 does.
package com.solvelix.wordchums;

/**
 * Base of c_BumpShader and c_MatteShader. A shader declares a material's parameters in
 * p_OnInitMaterial and loads its textures in p_OnLoadMaterial. Binding makes an empty program
 * current, so c_Material.p_Bind finds no uniforms to upload.
 */
class c_Shader{
	c_GLProgram m__program=null;

	public final c_Shader m_Shader_new(String t_source){
		return this;
	}
	public final c_Shader m_Shader_new2(){
		return this;
	}
	/**
	 * Declares ColorTexture, white until a texture is loaded.
	 */
	public void p_OnInitMaterial(c_Material t_material){
		t_material.p_SetTexture("ColorTexture",c_Texture.m_White());
	}
	/**
	 * Null when the texture cannot be loaded.
	 */
	public c_Material p_OnLoadMaterial(c_Material t_material,String t_path,int t_flags){
		c_Texture t_texture=c_Texture.m_Load(t_path,4,t_flags);
		if(t_texture==null){
			return null;
		}
		t_material.p_SetTexture("ColorTexture",t_texture);
		t_texture.p_Release();
		return t_material;
	}
	/**
	 * A program change forgets the current material, so the next material binds again.
	 */
	public void p_Bind(){
		if(m__program==null){
			m__program=new c_GLProgram().m_GLProgram_new(0,new c_GLUniform[0]);
		}
		if(bb_graphics2.g_rs_program==m__program){
			return;
		}
		bb_graphics2.g_rs_program=m__program;
		bb_graphics2.g_rs_material=null;
	}
}

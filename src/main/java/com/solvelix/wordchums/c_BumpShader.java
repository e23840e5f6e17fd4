/*
 * Shader that sets up materials with color, specular and normal textures. p_OnInitMaterial gives
 * neutral defaults. p_OnLoadMaterial finds texture files by trying suffix variants of one base
 * path, and changes ambient and roughness when a specular or normal map is found.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_BumpShader extends c_Shader{
	public final c_BumpShader m_BumpShader_new(String t_name){
		super.m_Shader_new(t_name);
		return this;
	}
	public final c_BumpShader m_BumpShader_new2(){
		super.m_Shader_new2();
		return this;
	}
	/**
	 * Defaults: white color, black specular, flat normal, full white ambient and roughness 1.
	 */
	@Override public final void p_OnInitMaterial(c_Material t_material){
		t_material.p_SetTexture("ColorTexture",c_Texture.m_White());
		t_material.p_SetTexture("SpecularTexture",c_Texture.m_Black());
		t_material.p_SetTexture("NormalTexture",c_Texture.m_Flat());
		t_material.p_SetVector2("AmbientColor",new float[]{1.0f,1.0f,1.0f,1.0f});
		t_material.p_SetScalar("Roughness",1.0f);
	}
	@Override public final c_Material p_OnLoadMaterial(c_Material t_material,String t_path,int t_flags){
		// A path without an extension is treated as png. With one, the extension is split off so
		// suffixes can go before it: "rock.jpg" tries rock.jpg, rock_d.jpg, rock_diff.jpg, then
		// rock_diffuse.jpg.
		String t_ext=bb_filepath.g_ExtractExt(t_path);
		if(t_ext.length()!=0){
			t_path=bb_filepath.g_StripExt(t_path);
		}else{
			t_ext="png";
		}
		c_Texture t_colorTexture=c_Texture.m_Load(t_path+"."+t_ext,4,t_flags);
		if(t_colorTexture==null){
			t_colorTexture=c_Texture.m_Load(t_path+"_d."+t_ext,4,t_flags);
		}
		if(t_colorTexture==null){
			t_colorTexture=c_Texture.m_Load(t_path+"_diff."+t_ext,4,t_flags);
		}
		if(t_colorTexture==null){
			t_colorTexture=c_Texture.m_Load(t_path+"_diffuse."+t_ext,4,t_flags);
		}
		// Each map stops at the first suffix that loads; later variants are tried only when the
		// earlier ones return null.
		c_Texture t_specularTexture=c_Texture.m_Load(t_path+"_s."+t_ext,4,t_flags);
		if(t_specularTexture==null){
			t_specularTexture=c_Texture.m_Load(t_path+"_spec."+t_ext,4,t_flags);
		}
		if(t_specularTexture==null){
			t_specularTexture=c_Texture.m_Load(t_path+"_specular."+t_ext,4,t_flags);
		}
		if(t_specularTexture==null){
			t_specularTexture=c_Texture.m_Load(t_path+"_SPECULAR."+t_ext,4,t_flags);
		}
		c_Texture t_normalTexture=c_Texture.m_Load(t_path+"_n."+t_ext,4,t_flags);
		if(t_normalTexture==null){
			t_normalTexture=c_Texture.m_Load(t_path+"_norm."+t_ext,4,t_flags);
		}
		if(t_normalTexture==null){
			t_normalTexture=c_Texture.m_Load(t_path+"_normal."+t_ext,4,t_flags);
		}
		if(t_normalTexture==null){
			t_normalTexture=c_Texture.m_Load(t_path+"_NORMALS."+t_ext,4,t_flags);
		}
		// Returns null when no map of any kind was found; otherwise any missing map is set on the
		// material as null.
		if(t_colorTexture==null && t_specularTexture==null && t_normalTexture==null){
			return null;
		}
		t_material.p_SetTexture("ColorTexture",t_colorTexture);
		t_material.p_SetTexture("SpecularTexture",t_specularTexture);
		t_material.p_SetTexture("NormalTexture",t_normalTexture);
		// With a specular or normal map, ambient drops to black and roughness to 0.5; a color map
		// alone keeps the material's existing values.
		if(t_specularTexture!=null || t_normalTexture!=null){
			t_material.p_SetVector2("AmbientColor",new float[]{0.0f,0.0f,0.0f,1.0f});
			t_material.p_SetScalar("Roughness",0.5f);
		}
		// Releases the references taken by m_Load only after each texture has been handed to the
		// material.
		if(t_colorTexture!=null){
			t_colorTexture.p_Release();
		}
		if(t_specularTexture!=null){
			t_specularTexture.p_Release();
		}
		if(t_normalTexture!=null){
			t_normalTexture.p_Release();
		}
		return t_material;
	}
}
//${TRANSCODE_END}

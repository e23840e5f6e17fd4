package com.solvelix.wordchums;

/**
 * One spine asset as loaded by c_SpineDataManager: the atlas text (name.atlas) and the skeleton
 * JSON (name.json). m_state is 0 while loading, 1 when both files are in, 2 when one is missing.
 */
class c_SpineAtlasData{
	String m_name="";
	String m_atlas="";
	String m_data="";
	int m_state=0;
	public final c_SpineAtlasData m_SpineAtlasData_new(String t_name){
		m_name=t_name;
		return this;
	}
	/**
	 * Reads both files; an empty one marks the asset failed.
	 */
	public final int p_Load(){
		m_atlas=bb_app.g_LoadString(m_name+".atlas");
		m_data=bb_app.g_LoadString(m_name+".json");
		if(m_atlas.length()==0 || m_data.length()==0){
			m_state=2;
		}else{
			m_state=1;
		}
		return 0;
	}
	public final boolean p_Loading(){
		return m_state==0;
	}
	public final boolean p_Loaded(){
		return m_state==1;
	}
	public final boolean p_Failed(){
		return m_state==2;
	}
	public final String p_Atlas(){
		return m_atlas;
	}
	public final String p_Data(){
		return m_data;
	}
}

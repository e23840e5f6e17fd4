package com.solvelix.wordchums;

/**
 * Loads spine assets for c_SpineNode and keeps them by name, so nodes showing the same asset
 * share one load.
 */
class c_SpineDataManager{
	static c_StringEnMap3 m_datas;
	/**
	 * t_name is the asset path without extension ("spine/shop_attract"); a trailing ".atlas" or
	 * ".json" is dropped. With t_cache the asset is kept for later calls. The result reports
	 * p_Failed when a file is missing.
	 */
	public static c_SpineAtlasData m_Load(String t_name,boolean t_cache){
		if(t_name.endsWith(".atlas")){
			t_name=bb_std_lang.slice(t_name,0,t_name.length()-6);
		}else if(t_name.endsWith(".json")){
			t_name=bb_std_lang.slice(t_name,0,t_name.length()-5);
		}
		if(m_datas==null){
			m_datas=(new c_StringEnMap3()).m_StringEnMap_new();
		}
		c_SpineAtlasData t_data=m_datas.p_Get(t_name);
		if(t_data!=null){
			return t_data;
		}
		t_data=(new c_SpineAtlasData()).m_SpineAtlasData_new(t_name);
		t_data.p_Load();
		if(t_cache){
			m_datas.p_Set(t_name,t_data);
		}
		return t_data;
	}
}

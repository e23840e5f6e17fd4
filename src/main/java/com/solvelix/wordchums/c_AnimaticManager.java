/*
 * Static cache of animatics by name, loading each from its file on first request.
 */
package com.solvelix.wordchums;

class c_AnimaticManager
{
	public c_AnimaticManager() {}
	static c_StringEnMap7 m_animatics;
	/**
	 * Must run before m_GetAnimatic, which uses the map without a null check; calling it again
	 * drops every cached animatic.
	 */
	public static int m_Create(){
		m_animatics=new c_StringEnMap7().m_StringEnMap_new();
		return 0;
	}
	public static c_AnimaticData m_GetAnimatic( String t_name ){
		c_AnimaticData t_animatic=m_animatics.p_Get( t_name );
		if(t_animatic!=null){
			return t_animatic;
		}
		// Cache miss: the file is loaded once and stored, so later calls with the same name return
		// this same object.
		t_animatic=new c_AnimaticData().m_AnimaticData_new3( t_name );
		m_animatics.p_Add27( t_name,t_animatic );
		return t_animatic;
	}
}

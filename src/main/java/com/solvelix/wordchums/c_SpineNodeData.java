package com.solvelix.wordchums;

/**
 * The files and defaults of one spine asset for c_SpineNodeV2.p_Setup10: skeleton and atlas file
 * names, the folder of its images, and the animation and skin to start with.
 */
class c_SpineNodeData{
	String m_skeleton="";
	String m_atlas="";
	String m_path="";
	String m_animation="";
	String m_skin="";
	public final c_SpineNodeData m_SpineNodeData_new(String t_skeleton,String t_atlas,String t_path,String t_animation,String t_skin){
		m_skeleton=t_skeleton;
		m_atlas=t_atlas;
		m_path=t_path;
		m_animation=t_animation;
		m_skin=t_skin;
		return this;
	}
	public final String p_Skeleton(){
		return m_skeleton;
	}
	public final String p_Atlas(){
		return m_atlas;
	}
	public final String p_Path(){
		return m_path;
	}
	public final String p_Animation(){
		return m_animation;
	}
	public final String p_Skin2(){
		return m_skin;
	}
}

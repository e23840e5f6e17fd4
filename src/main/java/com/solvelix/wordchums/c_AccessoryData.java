/*
 * Holds the description of one accessory: its type, sort key, front and ground flags, particle and
 * extra strings, an optional image override and an ordered stack of named poses. Callers fill it
 * through the setters, each returning 0, then read it back through getters or look a pose up by
 * index or by name.
 */
package com.solvelix.wordchums;

class c_AccessoryData{
	/**
	 * Type, sort and override layer all start at -1 until a setter assigns them.
	 */
	int m_type=-1;
	boolean m_ground=false;
	c_Stack41 m_poses=(new c_Stack41()).m_Stack_new();
	String m_particle="";
	String m_name="";
	boolean m_front=false;
	int m_sort=-1;
	int m_overrideImageLayer=-1;
	String m_overrideImageName="";
	int m_overrideImageColor=16777215;
	String m_extra="";
	int m_jsonIndex=-1;
	public final c_AccessoryData m_AccessoryData_new(){
		return this;
	}
	public final int p_AddPose(c_AccessoryPose t_aPose){
		m_poses.p_Push343(t_aPose);
		return 0;
	}
	public final String p_GetExtra(){
		return m_extra;
	}
	public final boolean p_GetFront(){
		return m_front;
	}
	public final boolean p_GetGround(){
		return m_ground;
	}
	public final String p_GetName(){
		return m_name;
	}
	public final int p_GetOverrideImageColor(){
		return m_overrideImageColor;
	}
	public final int p_GetOverrideImageLayer(){
		return m_overrideImageLayer;
	}
	public final String p_GetOverrideImageName(){
		return m_overrideImageName;
	}
	public final String p_GetParticle(){
		return m_particle;
	}
	/**
	 * Negative indexes and any index at or past the pose count return null instead of reaching the
	 * stack; for example, with 3 poses, index 3 gives null.
	 */
	public final c_AccessoryPose p_GetPose2(int t_index){
		if(t_index>=0 && t_index<m_poses.p_Length()){
			return m_poses.p_Get2(t_index);
		}
		return null;
	}
	/**
	 * Scans in insertion order and returns the first pose whose name compares equal, so a later
	 * pose with a duplicate name is never returned. A missing name yields null. Each stored pose
	 * must be non-null, because its name is read directly.
	 */
	public final c_AccessoryPose p_GetPoseByName(String t_poseName){
		int t_count=m_poses.p_Length();
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			c_AccessoryPose t_f=m_poses.p_Get2(t_i);
			if(t_f.p_GetName().compareTo(t_poseName)==0){
				return t_f;
			}
		}
		return null;
	}
	public final int p_GetSort(){
		return m_sort;
	}
	public final int p_GetType(){
		return m_type;
	}
	public final int p_SetExtra(String t_value){
		m_extra=t_value;
		return 0;
	}
	public final int p_SetFront(boolean t_value){
		m_front=t_value;
		return 0;
	}
	public final int p_SetGround(boolean t_value){
		m_ground=t_value;
		return 0;
	}
	/**
	 * This writes m_jsonIndex; no other index field exists in this class.
	 */
	public final int p_SetIndex(int t_value){
		m_jsonIndex=t_value;
		return 0;
	}
	public final int p_SetName(String t_value){
		m_name=t_value;
		return 0;
	}
	/**
	 * Layer, image name and color are written together, so the three override values always come
	 * from one call.
	 */
	public final int p_SetOverrideImage(int t_overrideLayer,String t_image,int t_color){
		m_overrideImageLayer=t_overrideLayer;
		m_overrideImageName=t_image;
		m_overrideImageColor=t_color;
		return 0;
	}
	public final int p_SetParticle(String t_value){
		m_particle=t_value;
		return 0;
	}
	public final int p_SetSort(int t_value){
		m_sort=t_value;
		return 0;
	}
	public final int p_SetType(int t_value){
		m_type=t_value;
		return 0;
	}
}

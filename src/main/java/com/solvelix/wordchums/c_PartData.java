/*
 * Holds a part's name and a growing array of anchor points, which callers fill through the setters
 * and read back by index in the order they were added.
 */
package com.solvelix.wordchums;

/**
 * Paper-doll part (by image name) with its anchor points, in the order they were added.
 */
class c_PartData{
	String m_name="";
	c_PartPoint[] m_points=new c_PartPoint[0];
	public c_PartData(){
	}
	public final c_PartData m_PartData_new(){
		return this;
	}
	public final String p_GetName(){
		return this.m_name;
	}
	public final int p_SetName(String t_name){
		this.m_name=t_name;
		return 0;
	}
	/**
	 * Each add copies the whole array into a new one that is one slot longer. So n adds copy about
	 * n²/2 elements, which suits only short point lists.
	 */
	public final int p_AddPoint(c_PartPoint t_point){
		int t_n=this.m_points.length;
		c_PartPoint[] t_points=new c_PartPoint[t_n+1];
		System.arraycopy(this.m_points,0,t_points,0,t_n);
		t_points[t_n]=t_point;
		this.m_points=t_points;
		return 0;
	}
	public final int p_GetNumberPoints(){
		return this.m_points.length;
	}
	public final c_PartPoint p_GetPoint(int t_index){
		return this.m_points[t_index];
	}
}

/*
 * Holds one named pose of an accessory: an image name, an integer anchor point, horizontal and
 * vertical scale and a rotation angle. An instance built with m_AccessoryPose_new keeps the
 * defaults of zero anchor and angle and scale 1. m_AccessoryPose_new2 fills everything in one
 * step, and the setters then change single values, each returning 0.
 */
package com.solvelix.wordchums;

class c_AccessoryPose{
	String m_name="";
	String m_image="";
	int m_anchorX=0;
	float m_scaleX=1.0f;
	int m_anchorY=0;
	float m_scaleY=1.0f;
	float m_angle=0.0f;
	public final c_AccessoryPose m_AccessoryPose_new(){
		return this;
	}
	/**
	 * Arguments come in the order name, anchorX, anchorY, scaleX, scaleY, angle, image, which is
	 * not the field order, so callers must match them by position.
	 */
	public final c_AccessoryPose m_AccessoryPose_new2(String t_name,int t_anchorX,int t_anchorY,float t_scaleX,float t_scaleY,float t_angle,String t_image){
		this.m_name=t_name;
		this.m_anchorX=t_anchorX;
		this.m_anchorY=t_anchorY;
		this.m_scaleX=t_scaleX;
		this.m_scaleY=t_scaleY;
		this.m_angle=t_angle;
		this.m_image=t_image;
		return this;
	}
	public final int p_GetAnchorX(){
		return m_anchorX;
	}
	public final int p_GetAnchorY(){
		return m_anchorY;
	}
	public final float p_GetAngle(){
		return m_angle;
	}
	public final String p_GetImage(){
		return m_image;
	}
	public final String p_GetName(){
		return m_name;
	}
	public final float p_GetScaleX(){
		return m_scaleX;
	}
	public final float p_GetScaleY(){
		return m_scaleY;
	}
	public final int p_SetAnchorX(int t_value){
		m_anchorX=t_value;
		return 0;
	}
	public final int p_SetAnchorY(int t_value){
		m_anchorY=t_value;
		return 0;
	}
	public final int p_SetAngle(float t_value){
		m_angle=t_value;
		return 0;
	}
	public final int p_SetImage(String t_value){
		m_image=t_value;
		return 0;
	}
	public final int p_SetName(String t_value){
		m_name=t_value;
		return 0;
	}
	public final int p_SetScaleX(float t_value){
		m_scaleX=t_value;
		return 0;
	}
	public final int p_SetScaleY(float t_value){
		m_scaleY=t_value;
		return 0;
	}
}

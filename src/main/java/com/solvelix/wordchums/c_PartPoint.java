package com.solvelix.wordchums;

/**
 * Anchor point of a paper-doll part: where an accessory of a type attaches (in image pixels),
 * and optionally the image that replaces the part while such an accessory is worn.
 */
class c_PartPoint{
	int m_type=0;
	int m_anchorX=0;
	int m_anchorY=0;
	String m_replacementImage="";
	public c_PartPoint(){
	}
	public final c_PartPoint m_PartPoint_new(){
		return this;
	}
	public final int p_GetType(){
		return this.m_type;
	}
	public final int p_SetType(int t_type){
		this.m_type=t_type;
		return 0;
	}
	public final int p_GetAnchorX(){
		return this.m_anchorX;
	}
	public final int p_SetAnchorX(int t_x){
		this.m_anchorX=t_x;
		return 0;
	}
	public final int p_GetAnchorY(){
		return this.m_anchorY;
	}
	public final int p_SetAnchorY(int t_y){
		this.m_anchorY=t_y;
		return 0;
	}
	public final String p_GetReplacementImage(){
		return this.m_replacementImage;
	}
	public final int p_SetReplacementImage(String t_image){
		this.m_replacementImage=t_image;
		return 0;
	}
	public final boolean p_HasReplacementImage(){
		return this.m_replacementImage.length()!=0;
	}
}

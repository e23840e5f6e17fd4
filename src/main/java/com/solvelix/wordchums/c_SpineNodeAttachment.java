package com.solvelix.wordchums;

/**
 * A node (e.g. a particle effect) that follows one bone of a c_SpineNode's skeleton, with an
 * offset, scale and rotation on top of the bone's.
 */
class c_SpineNodeAttachment{
	String m_name="";
	c_BaseNode m_node=null;
	String m_boneName="";
	c_SpineBone m_bone=null;
	float m_rotation=0.0f;
	float m_offsetX=0.0f;
	float m_offsetY=0.0f;
	float m_scaleX=1.0f;
	float m_scaleY=1.0f;
	boolean m_vis=true;
	boolean m_autoKill=false;
	boolean m_killNow=false;
	public final c_SpineNodeAttachment m_SpineNodeAttachment_new(){
		return this;
	}
	public static c_SpineNodeAttachment m_Create(String t_name,c_BaseNode t_node,String t_boneName,c_SpineBone t_bone,float t_rotation,float t_offsetX,float t_offsetY,float t_scaleX,float t_scaleY){
		c_SpineNodeAttachment t_a=(new c_SpineNodeAttachment()).m_SpineNodeAttachment_new();
		t_a.m_name=t_name;
		t_a.m_node=t_node;
		t_a.m_boneName=t_boneName;
		t_a.m_bone=t_bone;
		t_a.m_rotation=t_rotation;
		t_a.m_offsetX=t_offsetX;
		t_a.m_offsetY=t_offsetY;
		t_a.m_scaleX=t_scaleX;
		t_a.m_scaleY=t_scaleY;
		return t_a;
	}
	public final String p_Name(){
		return m_name;
	}
	public final boolean p_AutoKill(){
		return m_autoKill;
	}
	public final int p_AutoKill2(boolean t_autoKill){
		m_autoKill=t_autoKill;
		return 0;
	}
	/**
	 * An auto-kill attachment is removed at the next update.
	 */
	public final int p_AutoKillNow(){
		m_killNow=true;
		return 0;
	}
	public final int p_Visible(boolean t_vis){
		m_vis=t_vis;
		if(m_node!=null){
			m_node.p_Visible(t_vis);
		}
		return 0;
	}
	/**
	 * Moves the node onto its bone (mirrored in x with t_flipX, in y with t_flipY). Returns true
	 * when an auto-kill attachment is done: asked to stop, or its node destroyed itself.
	 */
	public final boolean p_Update4(boolean t_flipX,boolean t_flipY){
		if(m_node==null || m_node.p_Destroyed()){
			return m_autoKill;
		}
		if(m_bone!=null){
			float t_x=m_bone.m_WorldX+m_offsetX;
			float t_y=m_bone.m_WorldY+m_offsetY;
			float t_rot=m_bone.m_WorldRotation+m_rotation;
			if(t_flipX){
				t_x=-t_x;
				t_rot=-t_rot;
			}
			if(t_flipY){
				t_y=-t_y;
				t_rot=-t_rot;
			}
			m_node.p_SetPosition(t_x,t_y);
			m_node.p_SetScale(m_bone.m_WorldScaleX*m_scaleX,m_bone.m_WorldScaleY*m_scaleY);
			m_node.p_Rotation(t_rot);
		}
		return m_autoKill && m_killNow;
	}
	/**
	 * Destroys the attached node unless it already went away.
	 */
	public final int p_Destroy(){
		if(m_node!=null && !m_node.p_Destroyed()){
			m_node.p_Destroy();
		}
		m_node=null;
		m_bone=null;
		return 0;
	}
}

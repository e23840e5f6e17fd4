package com.solvelix.wordchums;

/**
 * A node that follows one bone of a native skeleton (c_SpineNodeV2) through its bone handle,
 * with an offset position, rotation and scale on top of the bone's.
 */
class c_SpineNodeAttachmentV2{
	String m_name="";
	c_BaseNode m_node=null;
	String m_boneName="";
	c_SpineBoneHandle m_boneHandle=null;
	float m_offsetRot=0.0f;
	float m_offsetX=0.0f;
	float m_offsetY=0.0f;
	float m_offsetWidth=1.0f;
	float m_offsetHeight=1.0f;
	boolean m_visible=true;
	boolean m_autoKill=false;
	public final c_SpineNodeAttachmentV2 m_SpineNodeAttachmentV2_new(){
		return this;
	}
	/**
	 * t_offsetWidth and t_offsetHeight scale the node on top of the bone's scale.
	 */
	public static c_SpineNodeAttachmentV2 m_Create(String t_name,c_BaseNode t_node,String t_boneName,c_SpineBoneHandle t_boneHandle,float t_offsetRot,float t_offsetX,float t_offsetY,float t_offsetWidth,float t_offsetHeight){
		c_SpineNodeAttachmentV2 t_a=(new c_SpineNodeAttachmentV2()).m_SpineNodeAttachmentV2_new();
		t_a.m_name=t_name;
		t_a.m_node=t_node;
		t_a.m_boneName=t_boneName;
		t_a.m_boneHandle=t_boneHandle;
		t_a.m_offsetRot=t_offsetRot;
		t_a.m_offsetX=t_offsetX;
		t_a.m_offsetY=t_offsetY;
		t_a.m_offsetWidth=t_offsetWidth;
		t_a.m_offsetHeight=t_offsetHeight;
		return t_a;
	}
	public final String p_Name(){
		return m_name;
	}
	public final int p_AutoKill2(boolean t_autoKill){
		m_autoKill=t_autoKill;
		return 0;
	}
	/**
	 * True for an auto-kill attachment whose node has destroyed itself (an effect that ended).
	 */
	public final boolean p_ShouldAutoKill(){
		return m_autoKill && (m_node==null || m_node.p_Destroyed());
	}
	public final int p_Visible(boolean t_visible){
		m_visible=t_visible;
		if(m_node!=null){
			m_node.p_Visible(t_visible);
		}
		return 0;
	}
	/**
	 * Moves the node onto the bone last reported for its handle (mirrored in x with t_flipX, in y
	 * with t_flipY). Nothing moves before a frame has reported the bone.
	 */
	public final int p_Update4(boolean t_flipX,boolean t_flipY){
		if(m_node==null || m_node.p_Destroyed() || m_boneHandle==null || m_boneHandle.m_bone==null){
			return 0;
		}
		NativeSpineBone t_bone=m_boneHandle.m_bone;
		float t_x=t_bone.GetX()+m_offsetX;
		float t_y=t_bone.GetY()+m_offsetY;
		float t_rot=t_bone.GetRotationX()+m_offsetRot;
		if(t_flipX){
			t_x=-t_x;
			t_rot=-t_rot;
		}
		if(t_flipY){
			t_y=-t_y;
			t_rot=-t_rot;
		}
		m_node.p_SetPosition(t_x,t_y);
		m_node.p_SetScale(t_bone.GetScaleX()*m_offsetWidth,t_bone.GetScaleY()*m_offsetHeight);
		m_node.p_Rotation(t_rot);
		return 0;
	}
	public final int p_Destroy(){
		if(m_node!=null && !m_node.p_Destroyed()){
			m_node.p_Destroy();
		}
		m_node=null;
		m_boneHandle=null;
		return 0;
	}
}

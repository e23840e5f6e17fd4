// Stand-in for the Spine runtime (Monkey spine module, outside code no registry serves): SpineBone.
package com.solvelix.wordchums;

/**
 * Stand-in for the Spine runtime's SpineBone (outside code no registry serves): a bone of the
 * skeleton file in its setup pose, in node space (y down). The stand-in does not animate bones.
 */
class c_SpineBone{
	String m_Name="";
	float m_WorldX=0.0f;
	float m_WorldY=0.0f;
	float m_WorldRotation=0.0f;
	float m_WorldScaleX=1.0f;
	float m_WorldScaleY=1.0f;
	public final c_SpineBone m_SpineBone_new(String t_name){
		m_Name=t_name;
		return this;
	}
}

// Stand-in for the Spine runtime (Monkey spine module, outside code no registry serves): SpineSkin.
package com.solvelix.wordchums;

/**
 * Stand-in for the Spine runtime's SpineSkin (outside code no registry serves): a skin named in
 * the skeleton file.
 */
class c_SpineSkin{
	String m_Name="";
	public final c_SpineSkin m_SpineSkin_new(String t_name){
		m_Name=t_name;
		return this;
	}
}

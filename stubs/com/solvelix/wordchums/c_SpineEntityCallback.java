// Stand-in for the Spine runtime (Monkey spine module, outside code no registry serves): SpineEntityCallback.
package com.solvelix.wordchums;

/**
 * Stand-in for the Spine runtime's SpineEntityCallback (the Monkey spine module, outside code no
 * registry serves): what a c_SpineEntity reports to its owner.
 */
interface c_SpineEntityCallback{
	public void p_OnSpineEntityAnimationComplete(c_SpineEntity t_entity,String t_name);
	public void p_OnSpineEntityEvent(c_SpineEntity t_entity,String t_name,int t_intValue,float t_floatValue,String t_stringValue);
	public void p_OnSpineEntityNewAnimation(String t_name);
}

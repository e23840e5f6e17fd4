// Stand-in for the Spine runtime (Monkey spine module, outside code no registry serves): SpineTimeline.
package com.solvelix.wordchums;

/**
 * Stand-in for the Spine runtime's timeline base (outside code no registry serves). The stand-in
 * poses no bones, so applying a timeline changes nothing; animation events are fired by the
 * stand-in c_SpineEntity itself.
 */
class c_SpineTimeline{
	public final c_SpineTimeline m_SpineTimeline_new(){
		return this;
	}
	public final void p_AddEventsToStack2(c_Stack63 t_pStack){
	}
	public final void p_Apply3(c_SpineSkeleton t_pSkeleton,float t_Time,float t_LastTime,float t_Alpha,c_Stack63 t_pEvents,boolean t_mixInComplete){
	}
	public final void p_LoopingNow(c_SpineSkeleton t_pSkeleton,float t_Time,c_Stack63 t_pEvents){
	}
}

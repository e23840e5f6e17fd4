/*
 * Holds preload settings: a map of animations to check, a character sound and a flag that marks
 * the entry as non-discardable.
 */
package com.solvelix.wordchums;

class c_PreLoadInfo{
	c_StringMap13 m_animationsToCheck=null;
	String m_charSound="";
	boolean m_nonDiscardable=false;
	public final c_PreLoadInfo m_PreLoadInfo_new(c_StringMap13 t_pAnimations,
		String t_pCharSound,boolean t_pNonDiscardable){
		this.m_animationsToCheck=t_pAnimations;
		this.m_charSound=t_pCharSound;
		this.m_nonDiscardable=t_pNonDiscardable;
		return this;
	}
}

/*
 * Reference count starting at 1 for the creator; p_Retain adds one and p_Release removes one. On
 * reaching zero the count is set to -1 and p_Destroy runs once, so any later retain or release
 * raises an error.
 */
package com.solvelix.wordchums;

abstract class c_RefCounted
{
	int m__refs;
	public c_RefCounted(){
		m__refs=1;
	}
	public final void p_Release(){
		if(m__refs<=0){
			bb_std_lang.error("Internal error");
		}
		m__refs-=1;
		if(m__refs!=0){
			return;
		}
		m__refs=-1;
		p_Destroy();
	}
	public abstract void p_Destroy();
	public final void p_Retain(){
		if(m__refs<=0){
			bb_std_lang.error("Internal error");
		}
		m__refs+=1;
	}
	public final c_RefCounted m_RefCounted_new(){
		return this;
	}
}

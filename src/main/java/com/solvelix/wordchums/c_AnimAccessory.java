/*
 * Plain holder for one animation accessory's type code, pose name and draw order, filled by the
 * animation loader.
 */
package com.solvelix.wordchums;

class c_AnimAccessory
{
	/**
	 * -1 marks an accessory whose type was never set.
	 */
	int m_mType=-1;
	String m_mPose="";
	int m_mOrder=0;
	public final c_AnimAccessory m_AnimAccessory_new(){
		return this;
	}
	public final int p_SetType( int t_val ){
		m_mType=t_val;
		return 0;
	}
	public final int p_GetType(){
		return m_mType;
	}
	public final int p_SetPose( String t_val ){
		m_mPose=t_val;
		return 0;
	}
	public final String p_GetPose(){
		return m_mPose;
	}
	public final int p_SetOrder( int t_val ){
		m_mOrder=t_val;
		return 0;
	}
	public final int p_GetOrder(){
		return m_mOrder;
	}
}

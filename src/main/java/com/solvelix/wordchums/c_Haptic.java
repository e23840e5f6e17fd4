/*
 * Each haptic method does nothing and returns 0, so calls produce no feedback and no error.
 */
package com.solvelix.wordchums;

class c_Haptic{
	public static int m_Create(){
		return 0;
	}
	public static int m_PrepareImpact(){
		return 0;
	}
	public static int m_PrepareNotification(){
		return 0;
	}
	public static int m_PrepareSelection(){
		return 0;
	}
	public static int m_PlayImpact(int t_style){
		return 0;
	}
	public static int m_PlayNotification(int t_type){
		return 0;
	}
	public static int m_PlaySelection(){
		return 0;
	}
}

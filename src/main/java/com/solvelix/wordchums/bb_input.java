/*
 * Global input queries that all read the c_InputDevice stored by g_SetInputDevice, so that call
 * must come before any other here.
 */
package com.solvelix.wordchums;

class bb_input{
	static c_InputDevice g_device;
	public static int g_SetInputDevice(c_InputDevice t_dev){
		g_device=t_dev;
		return 0;
	}
	/**
	 * 1 while touch t_index is down, else 0.
	 */
	public static int g_TouchDown(int t_index){
		// Touches use the device's key codes from 384 up: touch 0 is code 384, touch 3 is code
		// 387.
		return g_device.p_KeyDown(384+t_index)?1:0;
	}
	/**
	 * How often touch t_index went down during this update.
	 */
	public static int g_TouchHit(int t_index){
		return g_device.p_KeyHit(384+t_index);
	}
	public static float g_TouchX(int t_index){
		return g_device.p_TouchX(t_index);
	}
	public static float g_TouchY(int t_index){
		return g_device.p_TouchY(t_index);
	}
	public static float g_MouseX(){
		return g_device.p_MouseX();
	}
	public static float g_MouseY(){
		return g_device.p_MouseY();
	}
	public static float g_AccelX(){
		return g_device.p_AccelX();
	}
	public static float g_AccelY(){
		return g_device.p_AccelY();
	}
	public static int g_GetChar(){
		return g_device.p_GetChar();
	}
	/**
	 * Both keyboard calls go through one device setter, true to enable and false to disable.
	 */
	public static int g_EnableKeyboard(){
		g_device.p_SetKeyboardEnabled(true);
		return 0;
	}
	public static int g_DisableKeyboard(){
		g_device.p_SetKeyboardEnabled(false);
		return 0;
	}
}

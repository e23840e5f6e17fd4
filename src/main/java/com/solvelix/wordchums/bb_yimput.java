package com.solvelix.wordchums;

/**
 * Extra pointer input (the mouse wheel). A touch screen has no wheel, so it never turns here.
 */
class bb_yimput{
	static float g_yimput_wheel;
	public static int g_yimput_init(){
		g_yimput_wheel=0.0f;
		return 0;
	}
	/**
	 * Wheel movement since the last call.
	 */
	public static float g_yimput_mouseWheel(){
		float t_wheel=g_yimput_wheel;
		g_yimput_wheel=0.0f;
		return t_wheel;
	}
}

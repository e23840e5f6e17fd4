package com.solvelix.wordchums;

/**
 * Monkey's random module: a linear congruential generator over the 32-bit g_Seed. Setting g_Seed
 * restarts the sequence.
 */
class bb_random{
	static int g_Seed=1234;
	/**
	 * A float in [0,1) from bits 8..31 of the next seed.
	 */
	public static float g_Rnd(){
		g_Seed=g_Seed*1664525+1013904223;
		return (float)((g_Seed>>>8)&0xffffff)/16777216.0f;
	}
	public static float g_Rnd2(float t_low,float t_high){
		return g_Rnd3(t_high-t_low)+t_low;
	}
	/**
	 * A float in [0,t_range). Takes a double so callers may pass either width.
	 */
	public static float g_Rnd3(double t_range){
		return g_Rnd()*(float)t_range;
	}
}

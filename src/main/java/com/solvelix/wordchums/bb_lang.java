package com.solvelix.wordchums;

/**
 * Monkey's lang module: only DebugLog is used.
 */
class bb_lang{
	public static int g_DebugLog(String t_message){
		bb_std_lang.print(t_message);
		return 0;
	}
}

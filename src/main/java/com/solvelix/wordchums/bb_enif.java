package com.solvelix.wordchums;

/**
 * The engine's inline if: the first value when the condition holds, else the second. Both values
 * are evaluated by the caller either way.
 */
class bb_enif{
	public static String g_EnIf(boolean t_condition,String t_a,String t_b){
		if(t_condition){
			return t_a;
		}
		return t_b;
	}
	public static int g_EnIf2(boolean t_condition,int t_a,int t_b){
		if(t_condition){
			return t_a;
		}
		return t_b;
	}
	public static float g_EnIf3(boolean t_condition,float t_a,float t_b){
		if(t_condition){
			return t_a;
		}
		return t_b;
	}
	public static boolean g_EnIf4(boolean t_condition,boolean t_a,boolean t_b){
		if(t_condition){
			return t_a;
		}
		return t_b;
	}
}

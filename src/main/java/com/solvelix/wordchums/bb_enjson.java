package com.solvelix.wordchums;

/**
 * Parse error report of the engine's JSON parser. c_EnJsonParser latches its error flag before
 * calling here and goes on to return empty containers, and no caller catches anything, so the
 * error is printed and control returns to the parser.
 */
class bb_enjson{
	public static int g_EnThrowParseError(String t_where,String t_text,String t_toke,int t_type,int t_pos){
		bb_std_lang.print("JSON parse error in "+t_where+" at "+String.valueOf(t_pos)+": token \""+t_toke+"\" (type "+String.valueOf(t_type)+") in "+bb_std_lang.slice(t_text,t_pos-40,t_pos+40));
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * Monkey's filepath module. A dot counts as the extension's start only when no path separator
 * follows it.
 */
class bb_filepath{
	public static String g_StripExt(String t_path){
		int t_i=t_path.lastIndexOf(".");
		if(t_i!=-1 && t_path.indexOf("/",t_i+1)==-1 && t_path.indexOf("\\",t_i+1)==-1){
			return bb_std_lang.slice(t_path,0,t_i);
		}
		return t_path;
	}
	public static String g_ExtractExt(String t_path){
		int t_i=t_path.lastIndexOf(".");
		if(t_i!=-1 && t_path.indexOf("/",t_i+1)==-1 && t_path.indexOf("\\",t_i+1)==-1){
			return bb_std_lang.slice(t_path,t_i+1);
		}
		return "";
	}
}

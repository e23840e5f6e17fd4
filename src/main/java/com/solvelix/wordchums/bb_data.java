package com.solvelix.wordchums;

class bb_data{
	/**
	 * A path with a scheme ("monkey://internal/...", "http://...") or starting with "./" or "/"
	 * is returned as is; any other path names a data file and gets the "monkey://data/" prefix.
	 */
	public static String g_FixDataPath(String t_path){
		int t_i=t_path.indexOf(":/",0);
		if(t_i!=-1 && t_path.indexOf("/",0)==t_i+1){
			return t_path;
		}
		if(t_path.startsWith("./") || t_path.startsWith("/")){
			return t_path;
		}
		return "monkey://data/"+t_path;
	}
}

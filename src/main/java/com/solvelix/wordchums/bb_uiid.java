package com.solvelix.wordchums;

/**
 * Packs a UI type and a tag into one int id: the type in the high 16 bits, the tag in the low 16.
 * Tags run from -1 (none) to 65534, so g_UIId(0,-1) is -1 and every id splits back into the type
 * and tag it was made from.
 */
class bb_uiid{
	public static int g_UIId(int t_type,int t_tag){
		return (t_type<<16)+t_tag;
	}
	public static int g_GetUIIdTag(int t_id){
		return ((t_id+1)&0xffff)-1;
	}
	public static int g_GetUIIdType(int t_id){
		return (t_id-g_GetUIIdTag(t_id))>>16;
	}
}

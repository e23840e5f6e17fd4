package com.solvelix.wordchums;

/**
 * Tree node of c_Map19: String key, c_AssetFile2 value.
 */
class c_Node19{
	String m_key="";
	c_Node19 m_right=null;
	c_Node19 m_left=null;
	c_AssetFile2 m_value=null;
}

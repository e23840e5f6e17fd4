/*
 * Plain holder pairing a string id with a bounding rectangle, initially null.
 */
package com.solvelix.wordchums;

class c_Hypertext{
	c_Rectangle m_boundingBox=null;
	String m_id="";
	public final c_Hypertext m_Hypertext_new(){
		return this;
	}
}

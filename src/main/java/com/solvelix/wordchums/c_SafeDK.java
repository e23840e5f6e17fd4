/*
 * Returns an empty string as the user ID on every call.
 */
package com.solvelix.wordchums;

class c_SafeDK{
	c_SafeDK(){
	}
	public static String m_GetUserID(){
		return "";
	}
}

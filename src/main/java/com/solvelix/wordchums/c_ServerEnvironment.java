/*
 * Names the server environment; the value is always the fixed string "Prod".
 */
package com.solvelix.wordchums;

class c_ServerEnvironment{
	public static String m_Current(){
		return "Prod";
	}
}

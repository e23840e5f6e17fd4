/*
 * Declares enAssert, a static method that accepts a message and returns.
 */
package com.solvelix.wordchums;

class Assert{

	public static void enAssert( String message ){
	}
}

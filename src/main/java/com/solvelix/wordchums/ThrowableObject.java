/*
 * Defines an unchecked exception whose message is always "Uncaught Cerberus Exception".
 */
package com.solvelix.wordchums;

class ThrowableObject extends RuntimeException{
	ThrowableObject(){
		super( "Uncaught Cerberus Exception" );
	}
}

package com.solvelix.wordchums;

/**
 * Engine stack of c_EnList; nothing pushes to it, so it keeps no slots.
 */
class c_EnStack20
{
	c_EnStack20(){
	}
}

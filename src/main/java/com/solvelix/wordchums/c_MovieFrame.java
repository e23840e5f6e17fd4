/*
 * One movie frame: the commands to run for it, in file order.
 */
package com.solvelix.wordchums;

class c_MovieFrame
{
	c_MovieCommand[] m_commands = new c_MovieCommand[0];
	public final c_MovieFrame m_MovieFrame_new(){
		return this;
	}
}

package com.solvelix.wordchums;

class MovieFrame
{
	/**
	 * Commands in file order for one frame.
	 */
	MovieCommand[] commands = new MovieCommand[0];
	public final MovieFrame init(){
		return this;
	}
}

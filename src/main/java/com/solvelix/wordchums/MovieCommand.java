package com.solvelix.wordchums;

class MovieCommand
{
	/**
	 * Zero means the command's JSON entry was null. Loaded commands store the file value plus one.
	 */
	int type = 0;
	int layer = 0;
	int shape = 0;
	float x = 0.0f;
	float y = 0.0f;
	float scaleX = 0.0f;
	float scaleY = 0.0f;
	float angle = 0.0f;
	boolean hasPosition = false;
	float alpha = 0.0f;
	boolean hasAlpha = false;
	public final MovieCommand init(){
		return this;
	}
}

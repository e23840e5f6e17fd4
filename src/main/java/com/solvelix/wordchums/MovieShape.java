package com.solvelix.wordchums;

/**
 * Fields missing from the shape's JSON entry stay 0.
 */
class MovieShape
{
	int image = 0;
	int width = 0;
	int height = 0;
	int offsetX = 0;
	int offsetY = 0;
	public final MovieShape init(){
		return this;
	}
}

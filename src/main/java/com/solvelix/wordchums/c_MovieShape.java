/*
 * One shape entry: the image index it uses, its size and its draw offset.
 */
package com.solvelix.wordchums;

class c_MovieShape
{
	int m_image = 0;
	int m_width = 0;
	int m_height = 0;
	int m_offsetX = 0;
	int m_offsetY = 0;
	public final c_MovieShape m_MovieShape_new(){
		return this;
	}
}

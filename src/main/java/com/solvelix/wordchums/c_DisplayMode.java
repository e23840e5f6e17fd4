/*
 * Holds a width and height pair: m_DisplayMode_new sets both, while m_DisplayMode_new2 leaves both
 * at 0.
 */
package com.solvelix.wordchums;

class c_DisplayMode {
	int m__width = 0;
	int m__height = 0;

	public final c_DisplayMode m_DisplayMode_new(int t_width,int t_height) {
		m__width=t_width;
		m__height=t_height;
		return this;
	}

	public final c_DisplayMode m_DisplayMode_new2() {
		return this;
	}
}

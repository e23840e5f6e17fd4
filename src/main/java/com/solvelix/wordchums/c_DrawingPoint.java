/*
 * Holds one 2D float point: the first constructor sets x and y, and the second keeps both at 0.
 */
package com.solvelix.wordchums;

class c_DrawingPoint {
	float m_x = .0f;
	float m_y = .0f;

	public final c_DrawingPoint m_DrawingPoint_new(float t_px,float t_py) {
		m_x=t_px;
		m_y=t_py;
		return this;
	}

	public final c_DrawingPoint m_DrawingPoint_new2() {
		return this;
	}
}

/*
 * Plain record of one draw operation's material, blend, order and count, which its constructor
 * leaves at defaults.
 */
package com.solvelix.wordchums;

class c_DrawOp {
	c_Material m_material = null;
	int m_blend = 0;
	int m_order = 0;
	int m_count = 0;

	public final c_DrawOp m_DrawOp_new() {
		return this;
	}
}

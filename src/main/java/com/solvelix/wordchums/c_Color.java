/*
 * Holds one colour as three 0–255 channel fields plus stored HSB and sync values. Each
 * constructor-style method sends its input to one setter and returns this, so calls can chain.
 * GetHex (and ToInt) packs the channels back into a single 0xRRGGBB integer.
 */
package com.solvelix.wordchums;

class c_Color {
	int m_r = 0;
	int m_g = 0;
	int m_b = 0;
	/**
	 * The hue, saturation, brightness and HsbSync fields are only copied, by Set29; no method in
	 * this class computes them.
	 */
	float m__hue = .0f;
	float m__sat = .0f;
	float m__bri = .0f;
	int m__HsbSyncRed = 0;
	int m__HsbSyncGrn = 0;
	int m__HsbSyncBlu = 0;
	public final c_Color m_Color_new(int t_r, int t_g, int t_b) {
		p_Set27(t_r, t_g, t_b);
		return this;
	}
	public final c_Color m_Color_new2(int[] t_rgb) {
		p_Set28(t_rgb);
		return this;
	}
	public final c_Color m_Color_new3(c_Color t_col) {
		p_Set29(t_col);
		return this;
	}
	public final c_Color m_Color_new4(String t_hexCode) {
		p_Set30(t_hexCode);
		return this;
	}
	public final c_Color m_Color_new5(int t_hexCode2) {
		p_Set26(t_hexCode2);
		return this;
	}
	public final c_Color m_Color_new6() {
		p_Set26(0);
		return this;
	}
	public final int p_GetHex() {
		return (m_r << 16) | (m_g << 8) | m_b;
	}
	/**
	 * Unpacks a 0xRRGGBB integer, and masking with 255 keeps each channel in 0–255, e.g. 0xFF8000
	 * gives r=255, g=128, b=0, with any bits above the low 24 ignored.
	 */
	public final void p_Set26(int t_hex) {
		m_r = t_hex >> 16 & 255;
		m_g = t_hex >> 8 & 255;
		m_b = t_hex & 255;
	}
	/**
	 * Each channel passes through g_Clamp with bounds 0 and 255 before it is stored.
	 */
	public final void p_Set27(int t_r2, int t_g2, int t_b2) {
		m_r = bb_math.g_Clamp(t_r2, 0, 255);
		m_g = bb_math.g_Clamp(t_g2, 0, 255);
		m_b = bb_math.g_Clamp(t_b2, 0, 255);
	}
	/**
	 * Reads only elements 0, 1 and 2; an array shorter than three throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public final void p_Set28(int[] t_rgb2) {
		m_r = bb_math.g_Clamp(t_rgb2[0], 0, 255);
		m_g = bb_math.g_Clamp(t_rgb2[1], 0, 255);
		m_b = bb_math.g_Clamp(t_rgb2[2], 0, 255);
	}
	public final void p_Set29(c_Color t_col2) {
		m_r = t_col2.m_r;
		m_g = t_col2.m_g;
		m_b = t_col2.m_b;
		m__hue = t_col2.m__hue;
		m__sat = t_col2.m__sat;
		m__bri = t_col2.m__bri;
		m__HsbSyncRed = t_col2.m__HsbSyncRed;
		m__HsbSyncGrn = t_col2.m__HsbSyncGrn;
		m__HsbSyncBlu = t_col2.m__HsbSyncBlu;
	}
	/**
	 * Resolves the name through g_NamedHtmlColor and unpacks the integer it returns with Set26.
	 */
	public final void p_Set30(String t_htmlName) {
		p_Set26(bb_colornames.g_NamedHtmlColor(t_htmlName));
	}
	public final int p_ToInt() {
		return p_GetHex();
	}
}

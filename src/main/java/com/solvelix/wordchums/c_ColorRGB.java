/*
 * Static helpers that treat a colour as a packed 0xRRGGBB integer. They split it into float
 * channels, pack floats back, and offer two ways of multiplying colours.
 */
package com.solvelix.wordchums;

class c_ColorRGB {
	public static float m_R(int t_col) {
		return (float)(t_col >> 16 & 255);
	}
	/**
	 * The int casts truncate fractions, so 127.9 packs as 127; channels are shifted into place
	 * without masking.
	 */
	public static int m_Color(float t_r, float t_g, float t_b) {
		return ((int)t_r << 16) | ((int)t_g << 8) | (int)t_b;
	}
	public static float m_G(int t_col2) {
		return (float)(t_col2 >> 8 & 255);
	}
	public static float m_B(int t_col3) {
		return (float)(t_col3 & 255);
	}
	public static int m_Color2(float[] t_rgb) {
		return ((int)t_rgb[0] << 16) | ((int)t_rgb[1] << 8) | (int)t_rgb[2];
	}
	public static float[] m_Components(int t_col4) {
		return new float[]{m_R(t_col4), m_G(t_col4), m_B(t_col4)};
	}
	/**
	 * Reuses the caller's array when it has exactly three elements, which saves an allocation, and
	 * otherwise returns a fresh array.
	 */
	public static float[] m_Components2(float[] t_arr,int t_col5) {
		if (bb_std_lang.length(t_arr) == 3) {
			t_arr[0] = m_R(t_col5);
			t_arr[1] = m_G(t_col5);
			t_arr[2] = m_B(t_col5);
			return t_arr;
		}
		return new float[]{m_R(t_col5), m_G(t_col5), m_B(t_col5)};
	}
	/**
	 * Scales each channel and caps it at 255. For example, 0x804020 times 1.5 gives 192, 96, 48,
	 * while times 3 the red 384 is capped to 255.
	 */
	public static int m_Multiply(int t_col6, float t_mult) {
		float[] t_rgb = m_Components(t_col6);
		for (int t_i = 0; t_i < 3; t_i = t_i + 1) {
			t_rgb[t_i] *= t_mult;
			if (t_rgb[t_i] > 255.0f) {
				t_rgb[t_i] = 255.0f;
			}
		}
		return m_Color2(t_rgb);
	}
	/**
	 * Multiplies two float colours channel by channel and divides by 255, so a 255 channel leaves
	 * the other unchanged, e.g. 128 * 255 / 255 = 128.
	 */
	public static float[] m_Multiply2(float[] t_col11, float[] t_col4) {
		return new float[]{t_col11[0] * t_col4[0] / 255.0f, t_col11[1] * t_col4[1] / 255.0f, t_col11[2] * t_col4[2] / 255.0f};
	}
	public static float[] m_Multiply3(int t_col1,float[] t_col21) {
		return m_Multiply2(m_Components(t_col1), t_col21);
	}
}

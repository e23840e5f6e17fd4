/*
 * Current drawn state of one movie layer, starting with shape -1. Destroy frees any override
 * image.
 */
package com.solvelix.wordchums;

class c_MovieItem
{
	boolean m_visible = true;
	int m_shape = -1;
	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_scaleX = 1.0f;
	float m_scaleY = 1.0f;
	float m_angle = 0.0f;
	float m_alpha = 1.0f;
	c_MovieImage m_overrideImage = null;
	public final c_MovieItem m_MovieItem_new(){
		return this;
	}
	public final int p_Destroy(){
		if((this.m_overrideImage)!=null){
			this.m_overrideImage.p_Destroy();
		}
		return 0;
	}
}

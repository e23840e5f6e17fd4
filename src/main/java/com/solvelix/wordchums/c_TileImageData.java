/*
 * Pooled record of where and how to draw a rectangle of an image. m_Create takes an object from
 * the static pool, or allocates one when the pool is empty, and sets all eight fields; p_Draw3
 * draws with them and p_Destroy returns the object for reuse.
 */
package com.solvelix.wordchums;

class c_TileImageData{
	float m_x;
	float m_y;
	float m_scaleX;
	float m_scaleY;
	float m_srcX;
	float m_srcY;
	float m_srcW;
	float m_srcH;
	static c_Stack57 m_pool;
	public final c_TileImageData m_TileImageData_new(){
		this.m_x=0.0f;
		this.m_y=0.0f;
		this.m_scaleX=0.0f;
		this.m_scaleY=0.0f;
		this.m_srcX=0.0f;
		this.m_srcY=0.0f;
		this.m_srcW=0.0f;
		this.m_srcH=0.0f;
		return this;
	}
	public static c_TileImageData m_GetObj(){
		// A reused object keeps its old values until m_Create overwrites every field.
		if(c_TileImageData.m_pool.p_IsEmpty()){
			return new c_TileImageData().m_TileImageData_new();
		}
		return c_TileImageData.m_pool.p_Pop();
	}
	public final int p_Init29(float t_x,float t_y,float t_scaleX,float t_scaleY,float t_srcX,float t_srcY,float t_srcW,float t_srcH){
		m_x=t_x;
		m_y=t_y;
		m_scaleX=t_scaleX;
		m_scaleY=t_scaleY;
		m_srcX=t_srcX;
		m_srcY=t_srcY;
		m_srcW=t_srcW;
		m_srcH=t_srcH;
		return 0;
	}
	public static c_TileImageData m_Create(float t_x,float t_y,float t_scaleX,float t_scaleY,float t_srcX,float t_srcY,float t_srcW,float t_srcH){
		c_TileImageData t_tid=c_TileImageData.m_GetObj();
		t_tid.p_Init29(t_x,t_y,t_scaleX,t_scaleY,t_srcX,t_srcY,t_srcW,t_srcH);
		return t_tid;
	}
	public final int p_Destroy(){
		// m_GetObj may hand this object out again, so the caller must stop using it.
		c_TileImageData.m_pool.p_Push445(this);
		return 0;
	}
	public final int p_Draw3(c_EnImage t_image){
		// Source rectangle fields are truncated to int, e.g. 12.7 becomes 12.
		t_image.p_DrawRect6(m_x,m_y,(int)m_srcX,(int)m_srcY,(int)m_srcW,(int)m_srcH,0.0f,m_scaleX,m_scaleY);
		return 0;
	}
}

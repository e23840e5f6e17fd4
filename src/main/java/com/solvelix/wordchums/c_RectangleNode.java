/*
 * Filled rectangle scene node whose instances come from object pool 11 rather than always being
 * allocated. Both factories take a pooled or new node and initialise it through the base class
 * with either explicit bounds or a panel, then set its color. Rendering draws a rectangle of the
 * node's width and height at its local origin.
 */
package com.solvelix.wordchums;

class c_RectangleNode extends c_BaseNode
{
	public c_RectangleNode(){
	}
	public static c_RectangleNode m_CreateRectangleNode(c_BaseNode t_parent,int t_id,float t_originX,float t_originY,float t_width,float t_height,int t_color){
		c_RectangleNode t_node=(c_RectangleNode)bb_std_lang.as(c_RectangleNode.class, c_RectangleNode.m_GetFromPool());
		t_node.p_OnCreateRectangleNode(t_parent,t_id,t_originX,t_originY,t_width,t_height,t_color);
		return t_node;
	}
	public static c_RectangleNode m_CreateRectangleNode2(c_BaseNode t_parent,int t_id,c_Panel t_initPanel,int t_color){
		c_RectangleNode t_node=(c_RectangleNode)bb_std_lang.as(c_RectangleNode.class, c_RectangleNode.m_GetFromPool());
		t_node.p_OnCreateRectangleNode2(t_parent,t_id,t_initPanel,t_color);
		return t_node;
	}
	/**
	 * Pops a recycled node when pool 11 has one, otherwise builds a new node tagged with recycle
	 * ID 11. The cast in the factories relies on this pool holding only this class.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_rs=c_ObjectPool.m_GetPool(11);
		if(t_rs.p_Length()>0){
			return t_rs.p_Pop();
		}
		return (new c_RectangleNode().m_RectangleNode_new(11));
	}
	public final c_RectangleNode m_RectangleNode_new(int t_recycleID){
		super.m_BaseNode_new(t_recycleID);
		return this;
	}
	public final int p_OnCreateRectangleNode(c_BaseNode t_parent,int t_id,float t_originX,float t_originY,float t_width,float t_height,int t_color){
		super.p_OnCreate2(t_parent,t_id,t_originX,t_originY,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		p_Color2(t_color);
		return 0;
	}
	public final int p_OnCreateRectangleNode2(c_BaseNode t_parent,int t_id,c_Panel t_initPanel,int t_color){
		super.p_OnCreate3(t_parent,t_id,t_initPanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		p_Color2(t_color);
		return 0;
	}
	public final int p_OnRender(){
		bb_graphics_wrappedmojo2.g_DrawRect(0.0f,0.0f,p_Width(),p_Height());
		return 0;
	}
}

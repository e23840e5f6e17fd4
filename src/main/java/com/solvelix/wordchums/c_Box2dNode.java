/*
 * Pooled scene node whose create methods take an instance from pool 14 and lay it out through the
 * base class, either from an explicit rectangle or from a panel. Updates defer to the base class,
 * while rendering and destruction do nothing of their own.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_Box2dNode extends c_BaseNode{
	public final c_Box2dNode m_Box2dNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static c_Box2dNode m_CreateBox2dNode(c_BaseNode t_parent,int t_layer,float t_posX,float t_posY,float t_sizeX,float t_sizeY,float t_gravityX,float t_gravityY,float t_dynamicScale){
		c_Box2dNode t_node=(c_Box2dNode)bb_std_lang.as(c_Box2dNode.class,c_Box2dNode.m_GetFromPool());
		t_node.p_OnCreateBox2dNode(t_parent,t_layer,t_posX,t_posY,t_sizeX,t_sizeY,t_gravityX,t_gravityY,t_dynamicScale);
		return t_node;
	}
	public final int p_OnCreateBox2dNode(c_BaseNode t_parent,int t_layer,float t_posX,float t_posY,float t_sizeX,float t_sizeY,float t_gravityX,float t_gravityY,float t_dynamicScale){
		super.p_OnCreate2(t_parent,t_layer,t_posX,t_posY,t_sizeX,t_sizeY,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		return 0;
	}
	/**
	 * Pops a recycled node when pool 14 has one; otherwise builds a new node tagged with pool 14
	 * so it can go back there.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(14);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_Box2dNode().m_Box2dNode_new(14));
	}
	@Override public final int p_OnDestroy(){
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_elapsed){
		super.p_OnUpdate2(t_elapsed);
		return 0;
	}
	/**
	 * Returns without calling the base render, so the node draws nothing itself.
	 */
	@Override public final int p_OnRender(){
		return 0;
	}
	public static c_Box2dNode m_CreateBox2dNode2(c_BaseNode t_parent,int t_layer,c_Panel t_panel,float t_gravityX,float t_gravityY,float t_dynamicScale){
		c_Box2dNode t_node=(c_Box2dNode)bb_std_lang.as(c_Box2dNode.class,c_Box2dNode.m_GetFromPool());
		t_node.p_OnCreateBox2dNode2(t_parent,t_layer,t_panel,t_gravityX,t_gravityY,t_dynamicScale);
		return t_node;
	}
	public final int p_OnCreateBox2dNode2(c_BaseNode t_parent,int t_layer,c_Panel t_panel,float t_gravityX,float t_gravityY,float t_dynamicScale){
		super.p_OnCreate3(t_parent,t_layer,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		return 0;
	}
}
//${TRANSCODE_END}

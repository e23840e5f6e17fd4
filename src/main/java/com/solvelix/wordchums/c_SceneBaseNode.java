/*
 * Acts as a full-screen root node that belongs to a scene and passes every touch callback to that
 * scene. m_CreateSceneNode takes a pooled instance or builds a new one, then p_OnCreateSceneNode
 * sizes the node to the screen and attaches the scene. p_OnDestroy detaches the scene, so a pooled
 * node holds no reference to an old scene. p_ApplyMPanel resizes the node to the screen and passes
 * matching child panels on to its managed components.
 */
package com.solvelix.wordchums;

class c_SceneBaseNode extends c_BaseNode{
    public final c_SceneBaseNode m_SceneBaseNode_new(int t_id){
        super.m_BaseNode_new(t_id);
        return this;
    }
    /**
     * Pooled instances are reinitialised here, so whatever state a reused node had is overwritten
     * before it is returned.
     */
    public static c_SceneBaseNode m_CreateSceneNode(c_Scene t_scene){
        c_SceneBaseNode t_node = bb_std_lang.as(c_SceneBaseNode.class,m_GetFromPool());
        t_node.p_OnCreateSceneNode(t_scene);
        return t_node;
    }
    public final int p_OnCreateSceneNode(c_Scene t_scene){
        // Passes no parent, id 0, origin 0,0 and the current screen width and height, so the node
        // covers the whole screen.
        super.p_OnCreate2(null,0,0.0f,0.0f,(float)(c_EngineApp.m_GetScreenWidth()),(float)(c_EngineApp.m_GetScreenHeight()),0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        p_Scene(t_scene);
        return 0;
    }
    @Override
    public final int p_OnDestroy(){
        p_Scene(null);
        return 0;
    }
    @Override
    public final int p_OnTouchDown(float t_x_pos,float t_y_pos){
        // Touch handlers do no hit-testing of their own and leave every decision to the attached
        // scene.
        p_Scene2().p_OnTouchDown(t_x_pos,t_y_pos);
        return 0;
    }
    @Override
    public final int p_OnTouchMove(float t_x_pos,float t_y_pos){
        p_Scene2().p_OnTouchMove(t_x_pos,t_y_pos);
        return 0;
    }
    @Override
    public final int p_OnTouchUp(float t_x_pos,float t_y_pos){
        p_Scene2().p_OnTouchUp(t_x_pos,t_y_pos);
        return 0;
    }
    @Override
    public final int p_OnTouch(float t_x_pos,float t_y_pos){
        p_Scene2().p_OnTouch(t_x_pos,t_y_pos);
        return 0;
    }
    @Override
    public final int p_OnTouchCancel(){
        p_Scene2().p_OnTouchCancel();
        return 0;
    }
    /**
     * Pool key 20 is also the id given to freshly built nodes, so new and recycled nodes share one
     * pool.
     */
    public static Object m_GetFromPool(){
        c_Stack15 t_pool = c_ObjectPool.m_GetPool(20);
        if(t_pool.p_Length()>0){
            return t_pool.p_Pop();
        }
        return (new c_SceneBaseNode().m_SceneBaseNode_new(20));
    }
    @Override
    public final int p_ApplyMPanel(c_Panel t_panel,float t_xOffset,float t_yOffset){
        // The node is resized to the screen first, whatever size the panel describes.
        p_SetSize((float)(c_EngineApp.m_GetScreenWidth()),(float)(c_EngineApp.m_GetScreenHeight()));
        if(p_ManagedComponents()!=null){
            c_NodeEnumerator3 t_=p_ManagedComponents().p_ObjectEnumerator();
            while(t_.p_HasNext()){
                c_BaseNode t_node=t_.p_NextObject().p_Value();
                // Each managed component finds its own child panel by the component's panel id,
                // and a component with no matching panel is left unchanged.
                c_Panel t_panel2=t_panel.p_GetPanel(t_node.p_ManagedPanel2().p_PanelId(),false);
                if(t_panel2!=null){
                    t_node.p_ApplyMPanel(t_panel2,t_xOffset,t_yOffset);
                }
            }
        }
        return 0;
    }
    public c_SceneBaseNode(){
    }
}

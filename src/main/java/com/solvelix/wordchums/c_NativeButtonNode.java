/*
 * Provides a pooled button node backed by a native view that turns native clicks into events for
 * an optional handler. Both factories take an instance from pool 24, or build a new one, and then
 * run the matching OnCreate. Each OnCreate sets up the base node, creates the native view and then
 * registers the handler for an event id made from 100 and this node's unique id.
 * p_OnNativeNodeClick fires that same id, and p_OnDestroy stops watching it before the base
 * teardown runs.
 */
package com.solvelix.wordchums;

class c_NativeButtonNode extends c_NativeNode
{
	/**
	 * When null, no event id is watched and native clicks are ignored.
	 */
	c_EventWatcher m_handler = null;
	public static c_NativeButtonNode m_CreateNativeButtonNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,c_EventWatcher thehandler){
		c_NativeButtonNode object = bb_std_lang.as(c_NativeButtonNode.class,c_NativeButtonNode.m_GetFromPool());
		object.p_OnCreateNativeButtonNode(thebase, thestate, thex, they, thewidth, theheight, thehandler);
		return object;
	}
	public static c_NativeButtonNode m_CreateNativeButtonNode2(c_BaseNode thebase,int theid,c_Panel theparent,c_EventWatcher thehandler){
		c_NativeButtonNode object = bb_std_lang.as(c_NativeButtonNode.class,c_NativeButtonNode.m_GetFromPool());
		object.p_OnCreateNativeButtonNode2(thebase, theid, theparent, thehandler);
		return object;
	}
	/**
	 * Reuses the top instance of pool 24 when the stack is non-empty, otherwise builds a new one
	 * with the same class id; the factories always follow this with an OnCreate call.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 pool = c_ObjectPool.m_GetPool(24);
		if(pool.p_Length()>0){
			return pool.p_Pop();
		}
		c_NativeButtonNode object = new c_NativeButtonNode().m_NativeButtonNode_new(24);
		return object;
	}
	public final c_NativeButtonNode m_NativeButtonNode_new(int classid){
		super.m_NativeNode_new(classid);
		return this;
	}
	public final int p_OnCreateNativeButtonNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,c_EventWatcher thehandler){
		// Only the position, size and state come from the caller; every other base setting is a
		// fixed default.
		super.p_OnCreate2(thebase, thestate, thex, they, thewidth, theheight, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.p_CreateNativeNode();
		this.m_handler = thehandler;
		if(this.m_handler!=null){
			// The same id expression is used in p_OnDestroy and p_OnNativeNodeClick, so all three
			// must stay in step or clicks reach nothing or the watch is never stopped.
			this.m_handler.p_WatchEvent(bb_uiid.g_UIId(100, this.p_UniqueId()));
		}
		return 0;
	}
	public final int p_OnCreateNativeButtonNode2(c_BaseNode thebase,int theid,c_Panel theparent,c_EventWatcher thehandler){
		super.p_OnCreate3(thebase, theid, theparent, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.p_CreateNativeNode();
		this.m_handler = thehandler;
		if(this.m_handler!=null){
			this.m_handler.p_WatchEvent(bb_uiid.g_UIId(100, this.p_UniqueId()));
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		if(this.m_handler!=null){
			// Runs before m_handler is cleared, because the stop call goes through the handler,
			// and before the base teardown.
			this.m_handler.p_WatchEventStop(bb_uiid.g_UIId(100, this.p_UniqueId()));
		}
		this.m_handler = null;
		super.p_OnDestroy();
		return 0;
	}
	@Override
	public final int p_OnNativeNodeClick(){
		if(this.m_handler!=null){
			c_EventData eobj = this.p_UserEventData();
			// The event carries this node's tag as data, and the user event data is passed in both
			// of the last two slots.
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(100, this.p_UniqueId()), c_EventData.m_Create2(this.p_Tag()), eobj, eobj);
		}
		return 0;
	}
	@Override
	public final boolean p_Touchable(){
		return super.p_Touchable();
	}
	@Override
	public final int p_Touchable2(boolean touchable){
		// The native view is refreshed only when the flag actually changes, so repeated calls with
		// the same value cost nothing.
		if(touchable!=super.p_Touchable()){
			super.p_Touchable2(touchable);
			this.p_UpdateNativeNode(false);
		}
		return 0;
	}
}

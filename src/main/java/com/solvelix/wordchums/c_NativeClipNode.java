/*
 * Both factories get an object from pool 25, or construct one with class id 25 when the pool is
 * empty, and then run the matching onCreate. Each onCreate sets up the base node first and then
 * builds the native node.
 */
package com.solvelix.wordchums;

/**
 * Pooled native clip node with two creation forms: explicit geometry, or an id inside a parent
 * panel.
 */
class c_NativeClipNode extends c_NativeNode
{
	/**
	 * Only the caller's state and geometry vary here; onCreate supplies fixed values for the
	 * remaining base parameters.
	 */
	public static c_NativeClipNode m_CreateNativeClipNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight){
		c_NativeClipNode object = bb_std_lang.as(c_NativeClipNode.class,c_NativeClipNode.m_GetFromPool());
		object.p_OnCreateNativeClipNode(thebase, thestate, thex, they, thewidth, theheight);
		return object;
	}
	/**
	 * This form places the node by id inside theparent instead of by explicit coordinates.
	 */
	public static c_NativeClipNode m_CreateNativeClipNode2(c_BaseNode thebase,int theid,c_Panel theparent){
		c_NativeClipNode object = bb_std_lang.as(c_NativeClipNode.class,c_NativeClipNode.m_GetFromPool());
		object.p_OnCreateNativeClipNode2(thebase, theid, theparent);
		return object;
	}
	public static Object m_GetFromPool(){
		// Pool 25 must match initNativeClipNode's class id. Popped objects skip construction, so
		// onCreate must set every field.
		c_Stack15 pool = c_ObjectPool.m_GetPool(25);
		if(pool.p_Length()>0){
			return pool.p_Pop();
		}
		// A new object is constructed only when the pool is empty.
		c_NativeClipNode object = new c_NativeClipNode().m_NativeClipNode_new(25);
		return object;
	}
	public final c_NativeClipNode m_NativeClipNode_new(int classid){
		super.m_NativeNode_new(classid);
		return this;
	}
	public final int p_OnCreateNativeClipNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight){
		super.p_OnCreate2(thebase, thestate, thex, they, thewidth, theheight, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		// In both onCreate forms, the native node is created only after the base setup call.
		super.p_CreateNativeNode();
		return 0;
	}
	public final int p_OnCreateNativeClipNode2(c_BaseNode thebase,int theid,c_Panel theparent){
		super.p_OnCreate3(thebase, theid, theparent, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.p_CreateNativeNode();
		return 0;
	}
}

/*
 * Provides a pooled native node that shows HTML from a source string, a content string and a
 * content width. The two factories take an instance from pool 26, or build a new one, and then run
 * the matching OnCreate, which sets up the base node and stores the three values before
 * p_CreateNativeNode. This order means the native view is first built with them. Each setter
 * stores its value and pushes it with p_UpdateNativeNode(false), while p_OnUpdate2 forces a
 * p_UpdateNativeNode(true) on a timer.
 */
package com.solvelix.wordchums;

class c_NativeHtmlNode extends c_NativeNode
{
	String m_source = "";
	String m_content = "";
	int m_contentWidth = 0;
	/**
	 * Countdown in the same units as the delta passed to p_OnUpdate2; it is never reset on create
	 * or destroy, so a reused instance keeps its old countdown.
	 */
	float m_timer = 1.0f;
	public static c_NativeHtmlNode m_CreateNativeHtmlNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String thesource,String thecontent,int thecontentwidth){
		c_NativeHtmlNode object = bb_std_lang.as(c_NativeHtmlNode.class,c_NativeHtmlNode.m_GetFromPool());
		object.p_OnCreateNativeHtmlNode(thebase, thestate, thex, they, thewidth, theheight, thesource, thecontent, thecontentwidth);
		return object;
	}
	public static c_NativeHtmlNode m_CreateNativeHtmlNode2(c_BaseNode thebase,int theid,c_Panel theparent,String thesource,String thecontent,int thecontentwidth){
		c_NativeHtmlNode object = bb_std_lang.as(c_NativeHtmlNode.class,c_NativeHtmlNode.m_GetFromPool());
		object.p_OnCreateNativeHtmlNode2(thebase, theid, theparent, thesource, thecontent, thecontentwidth);
		return object;
	}
	/**
	 * Pops a recycled instance from pool 26 if there is one, otherwise creates a new one tagged
	 * with the same class id.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 pool = c_ObjectPool.m_GetPool(26);
		if(pool.p_Length()>0){
			return pool.p_Pop();
		}
		c_NativeHtmlNode object = new c_NativeHtmlNode().m_NativeHtmlNode_new(26);
		return object;
	}
	public final c_NativeHtmlNode m_NativeHtmlNode_new(int classid){
		super.m_NativeNode_new(classid);
		return this;
	}
	/**
	 * Setters like this one push only the changed value to the native view with a non-forced
	 * update.
	 */
	public final int p_Content2(String thevalue){
		this.m_content = thevalue;
		super.p_UpdateNativeNode(false);
		return 0;
	}
	public final String p_Content(){
		return this.m_content;
	}
	public final int p_ContentWidth(){
		return this.m_contentWidth;
	}
	public final int p_ContentWidth2(int thevalue){
		this.m_contentWidth = thevalue;
		super.p_UpdateNativeNode(false);
		return 0;
	}
	public final int p_OnCreateNativeHtmlNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String thesource,String thecontent,int thecontentwidth){
		super.p_OnCreateNativeNode(thebase, thestate, thex, they, thewidth, theheight);
		this.m_source = thesource;
		this.m_content = thecontent;
		this.m_contentWidth = thecontentwidth;
		super.p_CreateNativeNode();
		return 0;
	}
	public final int p_OnCreateNativeHtmlNode2(c_BaseNode thebase,int theid,c_Panel theparent,String thesource,String thecontent,int thecontentwidth){
		super.p_OnCreateNativeNode2(thebase, theid, theparent);
		this.m_source = thesource;
		this.m_content = thecontent;
		this.m_contentWidth = thecontentwidth;
		super.p_CreateNativeNode();
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		// Only the content is cleared here; the source and the content width keep their values
		// until the next OnCreate overwrites them.
		super.p_OnDestroy();
		this.m_content = "";
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float delta){
		// refresh the native view once per second
		if(this.m_timer>0.0f){
			// With deltas of 0.4 the timer goes 1.0, 0.6, 0.2, -0.2; the third call refreshes and
			// resets it to exactly 1.0, dropping the 0.2 overshoot. If m_timer were ever 0 or
			// below, this block would stop running and no more forced refreshes would happen.
			this.m_timer -= delta;
			if(this.m_timer<=0.0f){
				super.p_UpdateNativeNode(true);
				this.m_timer = 1.0f;
			}
		}
		return 0;
	}
	public final int p_Source2(String thevalue){
		this.m_source = thevalue;
		super.p_UpdateNativeNode(false);
		return 0;
	}
	public final String p_Source(){
		return this.m_source;
	}
}

/*
 * Provides a pooled native node that shows an image named by m_imageName. The factories take an
 * instance from pool 27, or build a new one, and the OnCreate methods store the name before
 * p_CreateNativeNode so the native view is built with it. p_ImagePath turns the name into a full
 * path.
 */
package com.solvelix.wordchums;

class c_NativeImageNode extends c_NativeNode
{
	String m_imageName = "";
	public static c_NativeImageNode m_CreateNativeImageNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String theimagename){
		c_NativeImageNode object = bb_std_lang.as(c_NativeImageNode.class,c_NativeImageNode.m_GetFromPool());
		object.p_OnCreateNativeImageNode(thebase, thestate, thex, they, thewidth, theheight, theimagename);
		return object;
	}
	public static c_NativeImageNode m_CreateNativeImageNode2(c_BaseNode thebase,int theid,c_Panel theparent,String theimagename){
		c_NativeImageNode object = bb_std_lang.as(c_NativeImageNode.class,c_NativeImageNode.m_GetFromPool());
		object.p_OnCreateNativeImageNode2(thebase, theid, theparent, theimagename);
		return object;
	}
	/**
	 * Pops a recycled instance from pool 27 when one is available, otherwise builds a new one
	 * tagged with the same class id.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 pool = c_ObjectPool.m_GetPool(27);
		if(pool.p_Length()>0){
			return pool.p_Pop();
		}
		c_NativeImageNode object = new c_NativeImageNode().m_NativeImageNode_new(27);
		return object;
	}
	public final c_NativeImageNode m_NativeImageNode_new(int classid){
		super.m_NativeNode_new(classid);
		return this;
	}
	/**
	 * A name beginning with "http" is used as is, and any other name gets the image manager's path
	 * in front. A ".png" suffix is added only when the name contains no dot anywhere, so "avatar"
	 * becomes base + "avatar.png" while "photo.jpg" becomes base + "photo.jpg". An empty name
	 * yields base + ".png".
	 */
	public final String p_ImagePath(){
		String path = "";
		if(this.m_imageName.startsWith("http")==false){
			path = c_ImageManager.m_GetImagePath();
		}
		path = path + this.m_imageName;
		if(this.m_imageName.indexOf(".")==-1){
			path = path + ".png";
		}
		return path;
	}
	public final int p_OnCreateNativeImageNode(c_BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String theimagename){
		super.p_OnCreateNativeNode(thebase, thestate, thex, they, thewidth, theheight);
		this.m_imageName = theimagename;
		super.p_CreateNativeNode();
		return 0;
	}
	public final int p_OnCreateNativeImageNode2(c_BaseNode thebase,int theid,c_Panel theparent,String theimagename){
		super.p_OnCreateNativeNode2(thebase, theid, theparent);
		this.m_imageName = theimagename;
		super.p_CreateNativeNode();
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		// The name is cleared after the base teardown, so a pooled instance keeps no old name
		// until the next OnCreate sets one.
		super.p_OnDestroy();
		this.m_imageName = "";
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * Pooled native HTML view. Each setter pushes its change to the native node right away.
 */
class NativeHtmlNode extends NativeNode
{
	String source = "";
	String content = "";
	int contentWidth = 0;
	float timer = 1.0f;
	public static NativeHtmlNode create(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String thesource,String thecontent,int thecontentwidth){
		NativeHtmlNode object = bb_std_lang.as(NativeHtmlNode.class,NativeHtmlNode.getFromPool());
		object.onCreateNativeHtmlNode(thebase, thestate, thex, they, thewidth, theheight, thesource, thecontent, thecontentwidth);
		return object;
	}
	public static NativeHtmlNode create(BaseNode thebase,int theid,Panel theparent,String thesource,String thecontent,int thecontentwidth){
		NativeHtmlNode object = bb_std_lang.as(NativeHtmlNode.class,NativeHtmlNode.getFromPool());
		object.onCreateNativeHtmlNode2(thebase, theid, theparent, thesource, thecontent, thecontentwidth);
		return object;
	}
	public static Object getFromPool(){
		// Pool 26 must match the class id. Reused objects keep their timer value from the previous
		// use.
		ObjectPoolStack pool = ObjectPool.getPool(26);
		if(pool.length()>0){
			return pool.pop();
		}
		NativeHtmlNode object = new NativeHtmlNode().initNativeHtmlNode(26);
		return object;
	}
	public final NativeHtmlNode initNativeHtmlNode(int classid){
		super.init(classid);
		return this;
	}
	public final int content(String thevalue){
		this.content = thevalue;
		super.updateNativeNode(false);
		return 0;
	}
	public final String content(){
		return this.content;
	}
	public final int contentWidth(){
		return this.contentWidth;
	}
	public final int contentWidth(int thevalue){
		this.contentWidth = thevalue;
		super.updateNativeNode(false);
		return 0;
	}
	public final int onCreateNativeHtmlNode(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String thesource,String thecontent,int thecontentwidth){
		// source, content and contentWidth are assigned before createNativeNode so they are set
		// when the native view is built.
		super.onCreateNativeNode(thebase, thestate, thex, they, thewidth, theheight);
		this.source = thesource;
		this.content = thecontent;
		this.contentWidth = thecontentwidth;
		super.createNativeNode();
		return 0;
	}
	public final int onCreateNativeHtmlNode2(BaseNode thebase,int theid,Panel theparent,String thesource,String thecontent,int thecontentwidth){
		super.onCreateNativeNode2(thebase, theid, theparent);
		this.source = thesource;
		this.content = thecontent;
		this.contentWidth = thecontentwidth;
		super.createNativeNode();
		return 0;
	}
	@Override
	public final int onDestroy(){
		super.onDestroy();
		// Clears the content held by a pooled object once it goes back.
		this.content = "";
		return 0;
	}
	@Override
	public final int onUpdate(float delta){
		// refresh the native view once per second
		if(this.timer>0.0f){
			this.timer -= delta;
			if(this.timer<=0.0f){
				// Timed refreshes pass true, while the setters pass false.
				super.updateNativeNode(true);
				this.timer = 1.0f;
			}
		}
		return 0;
	}
	public final int source(String thevalue){
		this.source = thevalue;
		super.updateNativeNode(false);
		return 0;
	}
	public final String source(){
		return this.source;
	}
}

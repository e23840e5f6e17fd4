package com.solvelix.wordchums;

/**
 * Pooled native clip node with two creation forms: explicit geometry, or an id inside a parent
 * panel.
 */
class NativeClipNode extends NativeNode
{
	public static NativeClipNode create(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight){
		NativeClipNode object = bb_std_lang.as(NativeClipNode.class,NativeClipNode.getFromPool());
		object.onCreateNativeClipNode(thebase, thestate, thex, they, thewidth, theheight);
		return object;
	}
	public static NativeClipNode create(BaseNode thebase,int theid,Panel theparent){
		NativeClipNode object = bb_std_lang.as(NativeClipNode.class,NativeClipNode.getFromPool());
		object.onCreateNativeClipNode2(thebase, theid, theparent);
		return object;
	}
	public static Object getFromPool(){
		// Pool 25 must match initNativeClipNode's class id. Popped objects skip construction, so
		// onCreate must set every field.
		ObjectPoolStack pool = ObjectPool.getPool(25);
		if(pool.length()>0){
			return pool.pop();
		}
		NativeClipNode object = new NativeClipNode().initNativeClipNode(25);
		return object;
	}
	public final NativeClipNode initNativeClipNode(int classid){
		super.init(classid);
		return this;
	}
	public final int onCreateNativeClipNode(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight){
		super.onCreate2(thebase, thestate, thex, they, thewidth, theheight, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.createNativeNode();
		return 0;
	}
	public final int onCreateNativeClipNode2(BaseNode thebase,int theid,Panel theparent){
		super.onCreate3(thebase, theid, theparent, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.createNativeNode();
		return 0;
	}
}

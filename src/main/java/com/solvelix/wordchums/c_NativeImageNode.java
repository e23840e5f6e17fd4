package com.solvelix.wordchums;

/**
 * Pooled native image node. imageName is resolved to a path by imagePath.
 */
class NativeImageNode extends NativeNode
{
	String imageName = "";
	public static NativeImageNode create(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String theimagename){
		NativeImageNode object = bb_std_lang.as(NativeImageNode.class,NativeImageNode.getFromPool());
		object.onCreateNativeImageNode(thebase, thestate, thex, they, thewidth, theheight, theimagename);
		return object;
	}
	public static NativeImageNode create(BaseNode thebase,int theid,Panel theparent,String theimagename){
		NativeImageNode object = bb_std_lang.as(NativeImageNode.class,NativeImageNode.getFromPool());
		object.onCreateNativeImageNode2(thebase, theid, theparent, theimagename);
		return object;
	}
	public static Object getFromPool(){
		// Pool 27 must match the class id given to initNativeImageNode.
		ObjectPoolStack pool = ObjectPool.getPool(27);
		if(pool.length()>0){
			return pool.pop();
		}
		NativeImageNode object = new NativeImageNode().initNativeImageNode(27);
		return object;
	}
	public final NativeImageNode initNativeImageNode(int classid){
		super.init(classid);
		return this;
	}
	public final String imagePath(){
		String path = "";
		// Any name starting with "http" skips the image path prefix, including names like
		// "httpicon".
		if(this.imageName.startsWith("http")==false){
			path = ImageManager.getImagePath();
		}
		path = path + this.imageName;
		// A dot anywhere counts as an extension. For example, "star" becomes prefix + "star.png",
		// while "star.jpg" stays unchanged.
		if(this.imageName.indexOf(".")==-1){
			path = path + ".png";
		}
		return path;
	}
	public final int onCreateNativeImageNode(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,String theimagename){
		super.onCreateNativeNode(thebase, thestate, thex, they, thewidth, theheight);
		// Assigned before createNativeNode so the name is set when the native view is built.
		this.imageName = theimagename;
		super.createNativeNode();
		return 0;
	}
	public final int onCreateNativeImageNode2(BaseNode thebase,int theid,Panel theparent,String theimagename){
		super.onCreateNativeNode2(thebase, theid, theparent);
		this.imageName = theimagename;
		super.createNativeNode();
		return 0;
	}
	@Override
	public final int onDestroy(){
		super.onDestroy();
		// Cleared after base teardown so a reused node starts with no image.
		this.imageName = "";
		return 0;
	}
}

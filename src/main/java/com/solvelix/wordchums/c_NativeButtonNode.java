package com.solvelix.wordchums;

/**
 * Pooled native button. Click events go out under UiIdUtil.uiId(100, uniqueId()).
 */
class NativeButtonNode extends NativeNode
{
	EventWatcher handler = null;
	public static NativeButtonNode create(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,EventWatcher thehandler){
		// A pooled object may be reused, so the onCreate methods must reset all per-use state.
		NativeButtonNode object = bb_std_lang.as(NativeButtonNode.class,NativeButtonNode.getFromPool());
		object.onCreateNativeButtonNode(thebase, thestate, thex, they, thewidth, theheight, thehandler);
		return object;
	}
	public static NativeButtonNode create(BaseNode thebase,int theid,Panel theparent,EventWatcher thehandler){
		NativeButtonNode object = bb_std_lang.as(NativeButtonNode.class,NativeButtonNode.getFromPool());
		object.onCreateNativeButtonNode2(thebase, theid, theparent, thehandler);
		return object;
	}
	public static Object getFromPool(){
		// Pool 24 must match the class id passed at construction, or objects land in the wrong
		// pool.
		ObjectPoolStack pool = ObjectPool.getPool(24);
		if(pool.length()>0){
			return pool.pop();
		}
		NativeButtonNode object = new NativeButtonNode().initNativeButtonNode(24);
		return object;
	}
	public final NativeButtonNode initNativeButtonNode(int classid){
		super.init(classid);
		return this;
	}
	public final int onCreateNativeButtonNode(BaseNode thebase,int thestate,float thex,float they,float thewidth,float theheight,EventWatcher thehandler){
		// The handler is attached after the native node exists. A null handler means no event is
		// watched.
		super.onCreate2(thebase, thestate, thex, they, thewidth, theheight, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.createNativeNode();
		this.handler = thehandler;
		if(this.handler!=null){
			this.handler.watchEvent(UiIdUtil.uiId(100, this.uniqueId()));
		}
		return 0;
	}
	public final int onCreateNativeButtonNode2(BaseNode thebase,int theid,Panel theparent,EventWatcher thehandler){
		super.onCreate3(thebase, theid, theparent, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		super.createNativeNode();
		this.handler = thehandler;
		if(this.handler!=null){
			this.handler.watchEvent(UiIdUtil.uiId(100, this.uniqueId()));
		}
		return 0;
	}
	@Override
	public final int onDestroy(){
		// Watching stops under the same uniqueId before base teardown, so the event id still
		// matches.
		if(this.handler!=null){
			this.handler.watchEventStop(UiIdUtil.uiId(100, this.uniqueId()));
		}
		this.handler = null;
		super.onDestroy();
		return 0;
	}
	@Override
	public final int onNativeNodeClick(){
		// Clicks with no handler are dropped.
		if(this.handler!=null){
			EventData eobj = this.userEventData();
			EventManager.callEvent(UiIdUtil.uiId(100, this.uniqueId()), EventData.create2(this.tag()), eobj, eobj);
		}
		return 0;
	}
	@Override
	public final boolean touchable(){
		return super.touchable();
	}
	@Override
	public final int touchable(boolean touchable){
		// The native node is refreshed only when the value actually changes.
		if(touchable!=super.touchable()){
			super.touchable(touchable);
			this.updateNativeNode(false);
		}
		return 0;
	}
}

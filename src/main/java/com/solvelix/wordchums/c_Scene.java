package com.solvelix.wordchums;

/**
 * A Panel that owns one scene node, a stack of child scenes, at most one dialog scene and optional
 * tracked timers. Only scenes without a parent are kept in the shared sceneZOrderList.
 */
class Scene extends Panel implements ListHandler,EventParser,TimerHandler{
	public static SceneList zOrderList(){ return sceneZOrderList; }
	static SceneList sceneZOrderList;
	static Scene currentMainScene;
	static Scene nextMainScene;
	int sceneMode=0;
	Panel scenePanel=null;
	SceneBaseNode sceneNode=null;
	SceneStack childScenes=new SceneStack().init();
	int notTouchable=0;
	EventWatcher eventWatcher=null;
	Scene dialogScene=null;
	boolean foregroundScene=false;
	String name="";
	Scene parentScene=null;
	SceneListNode sceneZOrderNode=null;
	boolean reusingPanels=false;
	TimerTracker timers=null;
	public int onTouchCancel(){
		return 0;
	}
	public final int onTouchable(final boolean touchable){
		return 0;
	}
	public PanelIntMap getReusablePanels(){
		return null;
	}
	/**
	 * The order matters. The scene node must exist before the design sizes are applied and before
	 * updateSceneOrderList reads its z. The portrait and landscape panels come from
	 * setupSceneModes.
	 */
	public final Scene _init(final String in_name){
		super._init(EngineApp.getDesignWidth(),EngineApp.getDesignHeight());
		CodeTrace.locPlot(in_name,true);
		this.eventWatcher=EventWatcher.create(this);
		this.name=in_name;
		final float dw=EngineApp.getDesignWidth();
		final float dh=EngineApp.getDesignHeight();
		this.sceneNode=SceneBaseNode.createSceneNode(this);
		this.setupSceneModes();
		// The portrait size always takes the shorter side as its width. For example, a design size
		// of 1920x1080 gives portrait 1080x1920 and landscape 1920x1080.
		if(dw>dh){
			this.setSceneDesignSizes(dh,dw,dw,dh);
		}else{
			this.setSceneDesignSizes(dw,dh,dh,dw);
		}
		this.sceneNode.renderNode().setAsScene();
		this.updateSceneOrderList();
		return this;
	}
	/**
	 * Builds one node for a layout panel according to its UI id type. An unknown type creates
	 * nothing.
	 */
	public int autoGenMNode(final Panel panel,final BaseNode parent){
		final int itype=UiIdUtil.getUIIdType(panel.panelId());
		final int itag=UiIdUtil.getUIIdTag(panel.panelId());
		if(itype==1011){
			final RoundedImageNode node1=parent.createMRoundedImage(panel,itag,this,panel.getMod(4,""),panel.getModInt(6,16777215),panel.getModFloat(73,1.0f),panel.hasMod(46));
			if(panel.hasMod(35)){
				node1.setFlipY(true);
			}
			if(panel.hasMod(34)){
				node1.setFlipX(true);
			}
			if(panel.hasMod(63)){
				node1.setAutoPreserveImageShape(true);
			}
		}else if(itype==1012){
			final ImageNode node2=parent.createMImage(panel,itag,this,panel.getMod(4,""),panel.getModInt(6,16777215),panel.hasMod(46));
			if(panel.hasMod(35)){
				node2.setFlipY(true);
			}
			if(panel.hasMod(34)){
				node2.setFlipX(true);
			}
			if(panel.hasMod(63)){
				node2.setAutoPreserveImageShape(true);
			}
		}else if(itype==1014){
			final ButtonNode node3=parent.createMButton(panel,itag,this,panel.getMod(4,""),panel.getMod(18,""),panel.hasMod(45),panel.hasMod(62));
			if(panel.hasMod(35)){
				node3.setFlipY(true);
			}
			if(panel.hasMod(34)){
				node3.setFlipX(true);
			}
			if(panel.hasMod(31)){
				node3.setSliceX(panel.getModFloat(31,0.5f));
			}
			if(panel.hasMod(32)){
				node3.setSliceY(panel.getModFloat(32,0.5f));
			}
			// A border of 0 means none is set, so the button keeps its default.
			final float touchBorder=panel.getModFloat(56,0.0f);
			if(touchBorder!=0.0f){
				node3.setTouchBorderPercent(touchBorder);
			}
		}else if(itype==1013){
			parent.createMGesture(panel,itag,this);
		}else if(itype==1000){
			parent.createMNode(panel,itag,this);
		}else if(itype==1001){
			parent.createMRectangle(panel,itag,this,panel.getModInt(6,16777215));
		}else if(itype==1010){
			parent.createMCircleSlice(panel,itag,this,panel.getMod(4,""),panel.getModInt(61,0),panel.getModInt(6,16777215),panel.hasMod(46));
		}else if(itype==1008){
			parent.createMSlicedImage(panel,itag,this,panel.getMod(4,""),panel.getModInt(61,0),panel.getModFloat(31,0.5f),panel.getModFloat(32,0.5f),panel.getSizeDeltaScaleX(),panel.getSizeDeltaScaleY(),panel.getModInt(6,16777215));
		}else if(itype==1009){
			parent.createMTiledImage(panel,itag,this,panel.getMod(4,""),panel.getModInt(61,0),panel.getModFloat(57,0.3333f),panel.getModFloat(59,0.6667f),panel.getModFloat(58,0.3333f),panel.getModFloat(60,0.6667f),panel.getSizeDeltaScaleX(),panel.getSizeDeltaScaleY(),panel.getModInt(6,16777215),panel.hasMod(77));
		}else if(itype==1015){
			parent.createMLabel(panel,itag,this,panel.getMod(8,""),panel.getMod(9,""),panel.getModFloat(10,0.0f),panel.getModInt(6,0),panel.getModInt(7,-1),panel.getModInt(11,0),panel.hasMod(12),panel.hasMod(72));
		}else if(itype==1016){
			parent.createMInput(panel,itag,this,panel.getMod(8,""),panel.getMod(9,""),panel.getModFloat(10,0.0f),panel.getModInt(6,0),panel.getModInt(7,-1),panel.getModInt(11,1),false);
		}else if(itype==1005){
			parent.createMList(panel,itag,this,panel.hasMod(19),0);
		}else if(itype==1004){
			parent.createMScroll(panel,itag,this,panel.getModFloat(23,0.0f),panel.getModFloat(24,0.0f),0.0f,0.0f,panel.hasMod(25),panel.hasMod(26));
		}else if(itype==1017){
			parent.createMMovie(panel,itag,this,panel.getMod(4,""),panel.getMod(27,""),panel.getMod(36,""),panel.hasMod(28),panel.hasMod(37),panel.getModInt(6,16777215));
		}else if(itype==1019){
			parent.createMParticle(panel,itag,this,panel.getMod(4,""));
		}else if(itype==1007){
			parent.createMSlider(panel,itag,this,panel.getMod(4,""),panel.getMod(5,""),panel.hasMod(62));
		}else if(itype==1018){
			parent.createMSpine(panel,itag,this,panel.getMod(33,""),panel.getMod(4,""),panel.getMod(27,""),panel.getMod(40,""),panel.getModInt(6,16777215));
		}else if(itype==1030){
			parent.createMSpineV2(panel,itag,this,panel.getMod(33,""),panel.getMod(4,""),panel.getMod(27,""),panel.getMod(40,""),panel.getMod(78,""),panel.getModInt(6,16777215));
		}else if(itype==1002){
			parent.createMCircle(panel,itag,this,panel.getModInt(6,16777215));
		}else if(itype==1020){
			parent.createMAudio(panel,itag,this,panel.getMod(41,""),panel.getModInt(42,0),panel.getModFloat(43,1.0f),panel.getModFloat(44,0.0f));
		}else if(itype==1021){
			parent.createMParallax(panel,itag,this,panel.getMod(4,""),panel.getModInt(47,0),panel.getModInt(48,0),panel.getModInt(49,0),panel.getModInt(50,0),panel.hasMod(53),panel.hasMod(54),panel.getModFloat(51,0.0f),panel.getModFloat(52,0.0f),panel.hasMod(55),panel.hasMod(46));
		}else if(itype==1022){
			parent.createMNativeButton(panel,itag,this);
		}else if(itype==1023){
			parent.createMNativeClip(panel,itag,this);
		}else if(itype==1024){
			parent.createMNativeHtml(panel,itag,this,panel.getMod(4,""),panel.getMod(8,""),panel.getModInt(23,0));
		}else if(itype==1025){
			parent.createMNativeImage(panel,itag,this,panel.getMod(4,""));
		}else if(itype==1026){
			parent.createMNativeLabel(panel,itag,this,panel.getMod(8,""),panel.getMod(9,""),panel.getModFloat(10,0.0f),panel.getModInt(6,0),panel.getModInt(7,-1),panel.getModInt(11,0),panel.hasMod(12),panel.getMod(74,""));
		}else if(itype==1027){
			parent.createMNativeInput(panel,itag,this,panel.getMod(8,""),panel.getMod(9,""),panel.getModFloat(10,0.0f),panel.getModInt(6,0),panel.getModInt(7,-1),panel.hasMod(66),panel.hasMod(68),panel.hasMod(67));
		}else if(itype==1003){
			parent.createMAnimatic(panel,itag,this,panel.getMod(27,""),panel.getMod(36,""));
		}else if(itype==1028){
			parent.createMScreenCapture(panel,itag,this);
		}else if(itype==1029){
			parent.createMBox2d(panel,itag,this,0.0f,0.0f,0.015625f);
		}
		return 0;
	}
	public final int autoGenScene(){
		this.updateScenePanel();
		this.scenePanel.autoGenMNodes(this.sceneNode,this);
		return 0;
	}
	/**
	 * Only a touchable, visible scene handles back. Child scenes are not asked.
	 */
	public final boolean back(){
		if(this.getTouchable() && this.getVisible()){
			return this.onBack();
		}
		return false;
	}
	public final int clearTimers(){
		if(this.sceneNode!=null && this.timers!=null){
			this.timers.destroy();
			this.timers=null;
		}
		return 0;
	}
	public int closeDialog(){
		if(this.dialogScene!=null){
			this.dialogScene.forceClose();
			this.dialogScene=null;
		}
		return 0;
	}
	/**
	 * onDestroy runs first, while the node, children and timers still exist.
	 */
	@Override
	public final int destroy(){
		CodeTrace.locPlot(this.name,false);
		this.onDestroy();
		if(Scene.currentMainScene==this){
			Scene.currentMainScene=null;
		}
		if(Scene.nextMainScene==this){
			Scene.nextMainScene=null;
		}
		this.closeDialog();
		// Terminates only because killScene removes the child from this stack through
		// removeParentScene. Children are killed last-added first.
		while(this.childScenes.length()!=0){
			this.childScenes.get(this.childScenes.length()-1).killScene();
		}
		if(this.eventWatcher!=null){
			this.eventWatcher.destroy();
			this.eventWatcher=null;
		}
		// clearTimers does nothing once sceneNode is null, so it must run before the node is
		// destroyed.
		this.clearTimers();
		if(this.sceneNode!=null){
			this.sceneNode.destroy();
			this.sceneNode=null;
		}
		// The z-order node is unlinked last, after everything else is torn down.
		this.sceneZOrderNode.remove();
		return 0;
	}
	/**
	 * Any existing dialog is force-closed before it is replaced.
	 */
	public final int setDialog(final Scene in_scene){
		if(this.dialogScene!=null){
			this.closeDialog();
		}
		this.dialogScene=in_scene;
		return 0;
	}
	public final Scene getDialogScene(){
		return this.dialogScene;
	}
	@Override
	public final EventWatcher eventWatcher(){
		return this.eventWatcher;
	}
	public int forceClose()
	{
		EngineApp.removeScene(this,true);
		return 0;
	}
	public final int setForegroundScene(final boolean foreground){
		this.foregroundScene=foreground;
		return 0;
	}
	public final boolean isForegroundScene(){
		return this.foregroundScene;
	}
	public final ButtonNode getMButton(final int in_id,final boolean in_deep){
		return bb_std_lang.as(ButtonNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1014,in_id),in_deep,0));
	}
	public final GestureNode getMGesture(final int in_id,final boolean in_deep){
		return bb_std_lang.as(GestureNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1013,in_id),in_deep,0));
	}
	public final ImageNode getMImage(final int in_id,final boolean in_deep){
		return bb_std_lang.as(ImageNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1012,in_id),in_deep,0));
	}
	public final InputNode getMInput(final int in_id,final boolean in_deep){
		return bb_std_lang.as(InputNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1016,in_id),in_deep,0));
	}
	@Override
	public final Panel getMItemPanel(final int in_id,final boolean in_deep){
		return this.scenePanel.getPanel(UiIdUtil.uiId(1006,in_id),in_deep);
	}
	public final LabelNode getMLabel(final int in_id,final boolean in_deep){
		return bb_std_lang.as(LabelNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1015,in_id),in_deep,0));
	}
	public final ListNode getMList(final int in_id,final boolean in_deep){
		return bb_std_lang.as(ListNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1005,in_id),in_deep,0));
	}
	@Override
	public final Panel getMListPanel(final int in_id,final boolean in_deep){
		return this.scenePanel.getPanel(UiIdUtil.uiId(1005,in_id),in_deep);
	}
	public final MovieNode getMMovie(final int in_id,final boolean in_deep){
		return bb_std_lang.as(MovieNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1017,in_id),in_deep,0));
	}
	@Override
	public final Panel getMNativeClipPanel(final int in_id,final boolean in_deep){
		return this.scenePanel.getPanel(UiIdUtil.uiId(1023,in_id),in_deep);
	}
	public final NativeHtmlNode getMNativeHtml(final int in_id,final boolean in_deep){
		return bb_std_lang.as(NativeHtmlNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1024,in_id),in_deep,0));
	}
	public final NativeInputNode getMNativeInput(final int in_id,final boolean in_deep){
		return bb_std_lang.as(NativeInputNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1027,in_id),in_deep,0));
	}
	public final BaseNode getMNode(final int in_id,final boolean in_deep){
		return this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1000,in_id),in_deep,0);
	}
	@Override
	public final Panel getMNodePanel(final int in_id,final boolean in_deep){
		return this.scenePanel.getPanel(UiIdUtil.uiId(1000,in_id),in_deep);
	}
	public final RectangleNode getMRectangle(final int in_id,final boolean in_deep){
		return bb_std_lang.as(RectangleNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1001,in_id),in_deep,0));
	}
	@Override
	public final Panel getMRectanglePanel(final int in_id,final boolean in_deep){
		return this.scenePanel.getPanel(UiIdUtil.uiId(1001,in_id),in_deep);
	}
	public final ScreenCaptureNode getMScreenCapture(final int in_id,final boolean in_deep){
		return bb_std_lang.as(ScreenCaptureNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1028,in_id),in_deep,0));
	}
	public final SlicedImageNode getMSlicedImage(final int in_id,final boolean in_deep){
		return bb_std_lang.as(SlicedImageNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1008,in_id),in_deep,0));
	}
	@Override
	public final Panel getMSlicedImagePanel(final int in_id,final boolean in_deep){
		return this.getPanel(UiIdUtil.uiId(1008,in_id),in_deep);
	}
	public final SliderNode getMSlider(final int in_id,final boolean in_deep){
		return bb_std_lang.as(SliderNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1007,in_id),in_deep,0));
	}
	public final SpineNode getMSpine(final int in_id,final boolean in_deep){
		return bb_std_lang.as(SpineNode.class,this.sceneNode().getMNodeByUIId(UiIdUtil.uiId(1018,in_id),in_deep,0));
	}
	public final BaseNode sceneNode(){
		return this.sceneNode;
	}
	public final int getSceneZOrder(){
		if(this.sceneNode!=null){
			return this.sceneNode.globalZ();
		}
		return 0;
	}
	public final Timer getTimer(final int in_timerId){
		if(this.sceneNode!=null && this.timers!=null){
			return this.timers.getTimer(in_timerId);
		}
		return null;
	}
	public final boolean getTouchable(){
		return this.notTouchable<=0;
	}
	public final boolean getVisible(){
		if(this.sceneNode!=null){
			return this.sceneNode.isVisible();
		}
		return false;
	}
	/**
	 * Tags of type 100 carry a node action and need int data. Other data on those tags is dropped.
	 * All other tags go to onEvent.
	 */
	@Override
	public int handleEvent(final int eventWatcherTag,final EventData data,final EventData pt,final EventData uv)
	{
		if(UiIdUtil.getUIIdType(eventWatcherTag)==100){
			if(data.isInt()){
				final int action=data.getInt();
				CodeTrace.plot(" Node event("+String.valueOf(action)+")");
				this.onNodeAction(action,pt,uv);
			}
		}else{
			this.onEvent(eventWatcherTag,data,pt,uv);
		}
		return 0;
	}
	/**
	 * The scene's own handler runs first, then each child's onKeyboardInput, stopping at the first
	 * one that consumes the input. Children's touchable and visible state is not checked, and
	 * grandchildren are not asked.
	 */
	public final boolean handleKeyboardInput(final String c){
		if(this.getTouchable() && this.getVisible()){
			if(this.onKeyboardInput(c)){
				return true;
			}
			SceneStackEnumerator obj_enum=this.childScenes.objectEnumerator();
			while(obj_enum.hasNext()){
				final Scene s=obj_enum.nextObject();
				if(s.onKeyboardInput(c)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * onResize runs last, after this node and every child have been resized.
	 */
	public int handleResize(){
		if(this.sceneNode!=null){
			this.sceneNode.handleResize();
		}
		final SceneStackEnumerator sub_enum=this.childScenes.objectEnumerator();
		while(sub_enum.hasNext()){
			final Scene subScene=sub_enum.nextObject();
			subScene.handleResize();
		}
		this.onResize();
		return 0;
	}
	@Override
	public final float height(){
		return this.sceneNode.height();
	}
	public final boolean isMainScene(){
		return Scene.currentMainScene==this;
	}
	/**
	 * The order matters. nextMainScene is set before the new scene's start hook runs. The delay
	 * that hook returns is passed to the old scene's stop hook, and the base onMainSceneStop kills
	 * that scene.
	 */
	public final int setMainScene(final boolean on){
		if(on){
			if(!this.isMainScene()){
				Scene.nextMainScene=this;
				final float delay=this.onMainSceneStart(-1.0f);
				if(Scene.currentMainScene!=null){
					Scene.currentMainScene.onMainSceneStop(delay);
				}
				Scene.currentMainScene=this;
			}
		}else{
			if(this.isMainScene()){
				if(Scene.nextMainScene==this){
					Scene.nextMainScene=null;
				}
				// Stopping passes -1, the same value the start hook receives above.
				this.onMainSceneStop(-1.0f);
				Scene.currentMainScene=null;
			}
		}
		return 0;
	}
	public final int killScene(){
		if(this.parentScene!=null){
			this.removeParentScene();
		}
		EngineApp.killScene(this);
		return 0;
	}
	public final Panel landscapePanel(){
		return this.getPanel(UiIdUtil.uiId(997,999),false);
	}
	/**
	 * A groupIndex of -1 has no item layout. A pooled item is set up with pooled=false before it
	 * is returned, and may be null.
	 */
	@Override
	public final ItemNode listItemType(final ListNode list,final int type,final int index,final int groupIndex)
	{
		if(groupIndex==-1)
		{
			return null;
		}
		final Panel root=list.managedPanel();
		if(root!=null)
		{
			final ItemNode node=list.getMPooledItem(root,groupIndex,type,index,this);
			if(node!=null)
			{
				this.listSetupItem(node,index,groupIndex,false);
			}
			return node;
		}
		return null;
	}
	@Override
	public final float listItemTypeSize(final ListNode list,final int type,final int groupIndex)
	{
		if(groupIndex==-1)
		{
			return 0.0f;
		}
		final Panel root=list.managedPanel();
		if(root!=null)
		{
			final Panel itemPanel=root.getPanel(UiIdUtil.uiId(1006,groupIndex),false);
			if(itemPanel!=null)
			{
				if(list.horizontal())
				{
					return itemPanel.width();
				}
				return itemPanel.height();
			}
		}
		return 0.0f;
	}
	public final String name(){
		return this.name;
	}
	public boolean onBack(){
		return false;
	}
	public int onDestroy(){
		return 0;
	}
	public int onEvent(final int eventId,final EventData token,final EventData pt,final EventData uv){
		return 0;
	}
	public boolean onKeyboardInput(final String c){
		return false;
	}
	public final int onLeave(){
		return 0;
	}
	public int onNodeAction(final int type,final EventData pt,final EventData uv){
		return 0;
	}
	public float onMainSceneStart(final float delay){
		return 0.0f;
	}
	public int onMainSceneStop(final float delay){
		EngineApp.killScene(this);
		return 0;
	}
	public int onResize(){
		return 0;
	}
	public int onResume(){
		return 0;
	}
	public int onSuspend(){
		return 0;
	}
	@Override
	public int onTimer(final int timerId){
		return 0;
	}
	public int onTouch(final float x,final float y){
		return 0;
	}
	public int onTouchMove(final float x,final float y){
		return 0;
	}
	public int onTouchDown(final float x,final float y){
		return 0;
	}
	public int onTouchUp(final float x,final float y){
		return 0;
	}
	public int onUpdate(final float dt){
		return 0;
	}
	public final Panel portraitPanel(){
		return this.getPanel(UiIdUtil.uiId(997,998),false);
	}
	/**
	 * Does nothing for null or for a scene that is not a child. Once detached, the scene rejoins
	 * the shared z-order list as a root.
	 */
	public final int removeChildScene(final Scene scene){
		if(scene!=null){
			if(this.childScenes.contains(scene)){
				this.childScenes.removeEach(scene);
				scene.parentScene=null;
				scene.updateSceneOrderList();
			}
		}
		return 0;
	}
	public final int removeParentScene(){
		if(this.parentScene!=null){
			this.parentScene.removeChildScene(this);
		}
		return 0;
	}
	public final int removeTimer(final int in_timerId){
		if(this.sceneNode!=null && this.timers!=null){
			this.timers.removeTimer(in_timerId);
		}
		return 0;
	}
	public final int sceneMode(){
		return this.sceneMode;
	}
	public final int setSceneMode(final int mode){
		this.sceneMode=mode;
		return 0;
	}
	public final Panel scenePanel(){
		return this.scenePanel;
	}
	public final int setScenePanel(final Panel panel){
		this.scenePanel=panel;
		return 0;
	}
	public final int setSceneDesignSizes(final float portrait_w,final float portrait_h,final float landscape_w,final float landscape_h){
		this.portraitPanel().setBaseSize(portrait_w,portrait_h);
		this.landscapePanel().setBaseSize(landscape_w,landscape_h);
		return 0;
	}
	/**
	 * Only children whose z equals this scene's old z follow the new value. Children placed at
	 * their own z keep it.
	 */
	public final int setSceneZOrder(final int z){
		final int old_z=this.sceneNode.globalZ();
		if(this.sceneNode!=null){
			this.sceneNode.setGlobalZ(z);
		}
		SceneStackEnumerator obj_enum=this.childScenes.objectEnumerator();
		while(obj_enum.hasNext()){
			final Scene subScene=obj_enum.nextObject();
			if(subScene.getSceneZOrder()==old_z){
				subScene.setSceneZOrder(z);
			}
		}
		this.updateSceneOrderList();
		return 0;
	}
	/**
	 * Timers marked autoDestroy are not tracked, so clearTimers and removeTimer never reach them.
	 * Returns null while the scene has no node.
	 */
	public final Timer setTimer(final int timerId,final float delay,final boolean autoDestroy){
		if(this.sceneNode!=null){
			final Timer timer=Timer.create(this,timerId,delay);
			if(autoDestroy){
				timer.autoDestroy();
			}else{
				if(this.timers==null){
					this.timers=TimerTracker.create();
				}
				this.timers.push(timer);
			}
			return timer;
		}
		return null;
	}
	/**
	 * notTouchable counts outstanding disables. The node only changes on the 0→1 and 1→0
	 * transitions. For example, false, false, true leaves the count at 1, so the scene is still
	 * untouchable. Extra true calls drive the count below 0, and a later false then reaches 0
	 * instead of 1, so it disables nothing.
	 */
	public final int setTouchable(final boolean value){
		if(value){
			--this.notTouchable;
		}else{
			++this.notTouchable;
		}
		if(this.notTouchable==0 && value){
			if(this.sceneNode!=null){
				this.sceneNode.setTouchable(true);
			}
			this.onTouchable(true);
		}
		if(this.notTouchable==1 && !value){
			if(this.sceneNode!=null){
				this.sceneNode.setTouchable(false);
			}
			this.onTouchable(false);
		}
		// Every call is repeated on each child, so a child's counter moves in step with its
		// parent's counter.
		final SceneStackEnumerator objEnum=this.childScenes.objectEnumerator();
		while(objEnum.hasNext()){
			final Scene subScene=objEnum.nextObject();
			subScene.setTouchable(value);
		}
		return 0;
	}
	/**
	 * Existing layout panels are removed first, so calling this again does not add them twice. The
	 * landscape panel swaps the base width and height.
	 */
	public final int setupSceneModes(){
		// 998 is the portrait panel, 999 the landscape panel
		this.removePanel(UiIdUtil.uiId(997,998));
		this.removePanel(UiIdUtil.uiId(997,999));
		final Panel ref=this.addPanel(0.0f,0.0f,EngineApp.getBaseWidth(),EngineApp.getBaseHeight(),131072,UiIdUtil.uiId(997,998),null);
		this.addPanel(0.0f,0.0f,EngineApp.getBaseHeight(),EngineApp.getBaseWidth(),131072,UiIdUtil.uiId(997,999),null);
		if(EngineApp.getLandscape()){
			this.sceneMode=999;
			this.scenePanel=ref;
		}else{
			this.sceneMode=998;
			this.scenePanel=this.portraitPanel();
		}
		return 0;
	}
	/**
	 * A relative shift, applied to every child whatever its z. A shift of 0 returns at once.
	 */
	public final int shiftSceneZOrder(final int order){
		if(order==0){
			return 0;
		}
		if(this.sceneNode!=null){
			this.sceneNode.shiftZOrder(order);
		}
		final SceneStackEnumerator obj_enum=this.childScenes.objectEnumerator();
		while(obj_enum.hasNext()){
			final Scene subScene=obj_enum.nextObject();
			subScene.shiftSceneZOrder(order);
		}
		this.updateSceneOrderList();
		return 0;
	}
	/**
	 * Resizes to the base size, then moves the node to the device offsets. Children are sized the
	 * same way, with the same delay.
	 */
	public final int sizeToScreen(final float delay){
		this.updateScenePanel();
		this.scenePanel.resize(EngineApp.getBaseWidth(),EngineApp.getBaseHeight(),false);
		this.sceneNode().applyMPanel(this.scenePanel,0.0f,0.0f);
		MoveAction.createMoveAction(this.sceneNode(),EngineApp.deviceLeftOffset,EngineApp.deviceTopOffset,0.0f,1);
		this.sceneNode().actionsReadyUp(false);
		if(this.childScenes!=null){
			final SceneStackEnumerator Enum=this.childScenes.objectEnumerator();
			while(Enum.hasNext()){
				final Scene subScene=Enum.nextObject();
				subScene.sizeToScreen(delay);
			}
		}
		return 0;
	}
	/**
	 * onUpdate runs before the node and the children advance by dt.
	 */
	public int update(final float dt){
		this.onUpdate(dt);
		if(this.sceneNode!=null){
			this.sceneNode.update(dt);
		}
		final SceneStackEnumerator obj_enum=this.childScenes.objectEnumerator();
		while(obj_enum.hasNext()){
			final Scene subScene=obj_enum.nextObject();
			subScene.update(dt);
		}
		return 0;
	}
	/**
	 * Keeps the shared list sorted from highest to lowest z. A child scene is taken out of the
	 * list, because its parent stands for it there. A root scene is appended and then moved until
	 * its neighbours are in order.
	 */
	public final int updateSceneOrderList(){
		if(this.parentScene!=null){
			if(this.sceneZOrderNode!=null){
				this.sceneZOrderNode.remove();
			}
			return 0;
		}
		if(this.sceneZOrderNode==null){
			// sceneZOrderList must already exist before the first scene is initialised.
			this.sceneZOrderNode=Scene.sceneZOrderList.addLast(this);
		}else{
			// The node is detached after this scene served as a child, so it is linked back in
			// here once the scene has no parent.
			if(this.sceneZOrderNode.detached()){
				Scene.sceneZOrderList.addNodeLast(this.sceneZOrderNode);
			}
		}
		int optimized;
		optimized=0;
		// Read once. This needs sceneNode to be set and is the value the loop compares against.
		final int z=this.sceneNode.globalZ();
		// move this scene's node until its neighbours are ordered by z
		while(optimized==0){
			final SceneListNode nxt=this.sceneZOrderNode.nextNode();
			final SceneListNode prv=this.sceneZOrderNode.prevNode();
			// A higher z further on means this node must move past it. Each step is one swap, so
			// the loop ends once no neighbour is out of order.
			if(nxt!=null && nxt.value().getSceneZOrder()>z){
				this.sceneZOrderNode.move(nxt,null);
				continue;
			}
			if(prv!=null && prv.value().getSceneZOrder()<z){
				this.sceneZOrderNode.move(prv.realPrevNode(),null);
				continue;
			}
			optimized=1;
		}
		return 0;
	}
	public int updateScenePanel(){
		final Panel lpRef=this.landscapePanel();
		final Panel ppRef=this.portraitPanel();
		if(EngineApp.getLandscape()){
			this.sceneMode=999;
		}else{
			this.sceneMode=998;
		}
		// The landscape layout is used only when it has content, and it is also used whenever the
		// portrait layout is empty. An empty landscape layout falls back to portrait.
		if((this.sceneMode==999 && !lpRef.isEmpty()) || ppRef.isEmpty()){
			this.scenePanel=lpRef;
		}else{
			this.scenePanel=this.portraitPanel();
		}
		return 0;
	}
	/**
	 * With a filled cache, this scene's sub-panels are replaced by the cached ones and resized to
	 * the screen. With an empty cache, the panels are built once by setupReusablePanels and copied
	 * into the cache for later scenes. A null cache asserts and changes nothing.
	 */
	public final int useReusablePanels(){
		final PanelMap reuse=this.getReusablePanels();
		if(reuse==null){
			AssertUtil.enAssert("0");
			return 0;
		}
		final PanelMap src=this.subPanels();
		if(reuse.count()!=0){
			src.clear();
			final PanelMapKeyEnumerator objEnum=reuse.keys().objectEnumerator();
			while(objEnum.hasNext()){
				final int key=objEnum.nextObject();
				src.set(key,reuse.get(key));
			}
			this.sizeToScreen(0.0f);
		}else{
			this.setupReusablePanels();
			final PanelMapKeyEnumerator keys=src.keys().objectEnumerator();
			while(keys.hasNext()){
				final int key=keys.nextObject();
				reuse.set(key,src.get(key));
			}
		}
		this.reusingPanels=true;
		return 0;
	}
	@Override
	public final float width(){
		return this.sceneNode.width();
	}
	public int setupReusablePanels(){
		return 0;
	}
	@Override
	public final ItemNode listItem(final ListNode list,final int index){
		return null;
	}
	@Override
	public final int listItemCount(final ListNode list){
		return 0;
	}
	@Override
	public final float listItemSize(final ListNode list,final int index){
		return 0.0f;
	}
	@Override
	public int listSetupItem(final ItemNode item,final int index,final int list_index,final boolean pooled){
		return 0;
	}
	public Scene(){
	}
}

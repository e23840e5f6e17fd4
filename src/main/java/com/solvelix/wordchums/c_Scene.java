/*
 * Implements a screen of the app as a panel that owns a root scene node, a portrait and a
 * landscape layout panel, a stack of child scenes, an optional dialog scene, timers and an event
 * watcher. Top-level scenes sit in one static list kept ordered by the z order of their nodes, and
 * two static fields track the current and the pending main scene. Update, resize, touchability,
 * sizing and z changes walk down recursively into child scenes. Subclasses react through the
 * overridable On* hooks, which the dispatch methods here call. The constructor must create the
 * layout panels before sizing them and the scene node before joining the order list.
 */
package com.solvelix.wordchums;

/**
 * Base scene that also answers list, event and timer callbacks for the nodes it builds.
 */
class c_Scene extends c_Panel implements c_ListHandler,c_EventParser,c_TimerHandler{
	public static c_EnList4 m_ZOrderList(){ return m_sceneZOrderList; }
	/**
	 * Holds only scenes with no parent scene; child scenes are taken out so that the parent alone
	 * carries their place in the order.
	 */
	static c_EnList4 m_sceneZOrderList;
	static c_Scene m_currentMainScene;
	static c_Scene m_nextMainScene;
	/**
	 * Holds 998 for portrait or 999 for landscape once the mode panels exist, matching the panel
	 * id chosen by p_SetupSceneModes and p_UpdateScenePanel.
	 */
	int m_sceneMode=0;
	c_Panel m_scenePanel=null;
	c_SceneBaseNode m_sceneNode=null;
	c_EnStack26 m_childScenes=new c_EnStack26().m_EnStack_new();
	/**
	 * Counts pending disable calls: the scene counts as touchable while this is zero or below.
	 */
	int m_notTouchable=0;
	c_EventWatcher m_eventWatcher=null;
	c_Scene m_dialogScene=null;
	boolean m_foregroundScene=false;
	String m_name="";
	c_Scene m_parentScene=null;
	/**
	 * This scene's entry in m_sceneZOrderList; it stays set after removal so
	 * p_UpdateSceneOrderList can re-attach the same node.
	 */
	c_EnNode4 m_sceneZOrderNode=null;
	boolean m_reusingPanels=false;
	c_TimerTracker m_timers=null;
	public int p_OnTouchCancel(){
		return 0;
	}
	public final int p_OnTouchable(final boolean touchable){
		return 0;
	}
	public c_IntMap5 p_GetReusablePanels(){
		return null;
	}
	/**
	 * The steps run in a fixed order: the mode panels must exist before p_SetSceneDesignSizes
	 * looks them up, and the scene node must exist before p_UpdateSceneOrderList reads its z.
	 */
	public final c_Scene m_Scene_new(final String in_name){
		super.m_Panel_new(c_EngineApp.m_GetDesignWidth(),c_EngineApp.m_GetDesignHeight());
		c_CodeTrace.m_LocPlot(in_name,true);
		this.m_eventWatcher=c_EventWatcher.m_Create(this);
		this.m_name=in_name;
		final float dw=c_EngineApp.m_GetDesignWidth();
		final float dh=c_EngineApp.m_GetDesignHeight();
		this.m_sceneNode=c_SceneBaseNode.m_CreateSceneNode(this);
		this.p_SetupSceneModes();
		// Both branches give the portrait panel the short side as width; a 1024x768 design yields
		// portrait 768x1024 and landscape 1024x768, and a 768x1024 design yields the same pair.
		if(dw>dh){
			this.p_SetSceneDesignSizes(dh,dw,dw,dh);
		}else{
			this.p_SetSceneDesignSizes(dw,dh,dh,dw);
		}
		this.m_sceneNode.p_RenderNode().p_SetAsScene();
		this.p_UpdateSceneOrderList();
		return this;
	}
	/**
	 * Builds one node for a layout panel according to its UI id type (c_Panel's
	 * p_AutoGenMNodeFromPanel). An unknown type creates nothing.
	 */
	public int p_AutoGenMNode(final c_Panel panel,final c_BaseNode parent){
		panel.p_AutoGenMNodeFromPanel(parent,this);
		return 0;
	}
	/**
	 * Picks the panel for the current orientation first, then builds nodes from it under the scene
	 * node.
	 */
	public final int p_AutoGenScene(){
		this.p_UpdateScenePanel();
		this.m_scenePanel.p_AutoGenMNodes(this.m_sceneNode,this);
		return 0;
	}
	/**
	 * Ignores the back action while the scene is disabled or hidden, so p_OnBack is asked only
	 * when the user can see and touch the scene.
	 */
	public final boolean p_Back(){
		if(this.p_GetTouchable() && this.p_GetVisible()){
			return this.p_OnBack();
		}
		return false;
	}
	/**
	 * Destroys only timers kept in the tracker; timers created with autoDestroy were never added
	 * to it and keep running.
	 */
	public final int p_ClearTimers(){
		if(this.m_sceneNode!=null && this.m_timers!=null){
			this.m_timers.p_Destroy();
			this.m_timers=null;
		}
		return 0;
	}
	public int p_CloseDialog(){
		if(this.m_dialogScene!=null){
			this.m_dialogScene.p_ForceClose();
			this.m_dialogScene=null;
		}
		return 0;
	}
	/**
	 * The p_OnDestroy hook runs first, while the node, dialog and child scenes are still present
	 * for the subclass to use.
	 */
	@Override
	public final int p_Destroy(){
		c_CodeTrace.m_LocPlot(this.m_name,false);
		this.p_OnDestroy();
		if(c_Scene.m_currentMainScene==this){
			c_Scene.m_currentMainScene=null;
		}
		if(c_Scene.m_nextMainScene==this){
			c_Scene.m_nextMainScene=null;
		}
		this.p_CloseDialog();
		// Kills children from the last one down; the loop ends only because p_KillScene detaches
		// each child from this stack through p_RemoveParentScene.
		while(this.m_childScenes.p_Length()!=0){
			this.m_childScenes.p_Get2(this.m_childScenes.p_Length()-1).p_KillScene();
		}
		if(this.m_eventWatcher!=null){
			this.m_eventWatcher.p_Destroy();
			this.m_eventWatcher=null;
		}
		this.p_ClearTimers();
		if(this.m_sceneNode!=null){
			this.m_sceneNode.p_Destroy();
			this.m_sceneNode=null;
		}
		this.m_sceneZOrderNode.p_Remove3();
		return 0;
	}
	/**
	 * Setting a new dialog force-closes any current one first, so a scene holds at most one
	 * dialog.
	 */
	public final int p_Dialog(final c_Scene in_scene){
		if(this.m_dialogScene!=null){
			this.p_CloseDialog();
		}
		this.m_dialogScene=in_scene;
		return 0;
	}
	public final c_Scene p_Dialog2(){
		return this.m_dialogScene;
	}
	@Override
	public final c_EventWatcher p_EventWatcher(){
		return this.m_eventWatcher;
	}
	public int p_ForceClose()
	{
		c_EngineApp.m_RemoveScene(this,true);
		return 0;
	}
	public final int p_ForegroundScene(final boolean foreground){
		this.m_foregroundScene=foreground;
		return 0;
	}
	public final boolean p_ForegroundScene2(){
		return this.m_foregroundScene;
	}
	/**
	 * Each typed getter builds a UI id from a fixed type code and the given id, searches the scene
	 * node tree (deeply when in_deep is set) and narrows the match with bb_std_lang.as.
	 */
	public final c_ButtonNode p_GetMButton(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_ButtonNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1014,in_id),in_deep,0));
	}
	public final c_GestureNode p_GetMGesture(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_GestureNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1013,in_id),in_deep,0));
	}
	public final c_ImageNode p_GetMImage(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_ImageNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1012,in_id),in_deep,0));
	}
	public final c_InputNode p_GetMInput(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_InputNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1016,in_id),in_deep,0));
	}
	/**
	 * The panel getters search the layout panel chosen for the current orientation, not the node
	 * tree.
	 */
	@Override
	public final c_Panel p_GetMItemPanel(final int in_id,final boolean in_deep){
		return this.m_scenePanel.p_GetPanel(bb_uiid.g_UIId(1006,in_id),in_deep);
	}
	public final c_LabelNode p_GetMLabel(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_LabelNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1015,in_id),in_deep,0));
	}
	public final c_ListNode p_GetMList(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_ListNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1005,in_id),in_deep,0));
	}
	@Override
	public final c_Panel p_GetMListPanel(final int in_id,final boolean in_deep){
		return this.m_scenePanel.p_GetPanel(bb_uiid.g_UIId(1005,in_id),in_deep);
	}
	public final c_MovieNode p_GetMMovie(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_MovieNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1017,in_id),in_deep,0));
	}
	@Override
	public final c_Panel p_GetMNativeClipPanel(final int in_id,final boolean in_deep){
		return this.m_scenePanel.p_GetPanel(bb_uiid.g_UIId(1023,in_id),in_deep);
	}
	public final c_NativeHtmlNode p_GetMNativeHtml(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_NativeHtmlNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1024,in_id),in_deep,0));
	}
	public final c_NativeInputNode p_GetMNativeInput(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_NativeInputNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1027,in_id),in_deep,0));
	}
	public final c_BaseNode p_GetMNode(final int in_id,final boolean in_deep){
		return this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1000,in_id),in_deep,0);
	}
	@Override
	public final c_Panel p_GetMNodePanel(final int in_id,final boolean in_deep){
		return this.m_scenePanel.p_GetPanel(bb_uiid.g_UIId(1000,in_id),in_deep);
	}
	public final c_RectangleNode p_GetMRectangle(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_RectangleNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1001,in_id),in_deep,0));
	}
	@Override
	public final c_Panel p_GetMRectanglePanel(final int in_id,final boolean in_deep){
		return this.m_scenePanel.p_GetPanel(bb_uiid.g_UIId(1001,in_id),in_deep);
	}
	public final c_ScreenCaptureNode p_GetMScreenCapture(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_ScreenCaptureNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1028,in_id),in_deep,0));
	}
	public final c_SlicedImageNode p_GetMSlicedImage(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_SlicedImageNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1008,in_id),in_deep,0));
	}
	@Override
	public final c_Panel p_GetMSlicedImagePanel(final int in_id,final boolean in_deep){
		return this.m_scenePanel.p_GetPanel(bb_uiid.g_UIId(1008,in_id),in_deep);
	}
	public final c_SliderNode p_GetMSlider(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_SliderNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1007,in_id),in_deep,0));
	}
	public final c_SpineNode p_GetMSpine(final int in_id,final boolean in_deep){
		return bb_std_lang.as(c_SpineNode.class,this.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1018,in_id),in_deep,0));
	}
	public final c_BaseNode p_SceneNode(){
		return this.m_sceneNode;
	}
	/**
	 * Returns 0 once the scene node has been destroyed.
	 */
	public final int p_GetSceneZOrder(){
		if(this.m_sceneNode!=null){
			return this.m_sceneNode.p_GlobalZ2();
		}
		return 0;
	}
	/**
	 * Finds only tracked timers, so a timer created with autoDestroy is not returned here.
	 */
	public final c_Timer p_GetTimer(final int in_timerId){
		if(this.m_sceneNode!=null && this.m_timers!=null){
			return this.m_timers.p_GetTimer(in_timerId);
		}
		return null;
	}
	public final boolean p_GetTouchable(){
		return this.m_notTouchable<=0;
	}
	public final boolean p_GetVisible(){
		if(this.m_sceneNode!=null){
			return this.m_sceneNode.p_Visible2();
		}
		return false;
	}
	/**
	 * Watcher tags of UI id type 100 carry node actions as an integer; a non-integer payload on
	 * such a tag is dropped, and every other tag goes to p_OnEvent unchanged.
	 */
	@Override
	public int p_HandleEvent(final int eventWatcherTag,final c_EventData data,final c_EventData pt,final c_EventData uv)
	{
		if(bb_uiid.g_GetUIIdType(eventWatcherTag)==100){
			if(data.p_IsInt()){
				final int action=data.p_GetInt3();
				c_CodeTrace.m_Plot(" Node event("+String.valueOf(action)+")");
				this.p_OnNodeAction(action,pt,uv);
			}
		}else{
			this.p_OnEvent(eventWatcherTag,data,pt,uv);
		}
		return 0;
	}
	/**
	 * The scene itself gets the first chance, then each direct child through its p_OnKeyboardInput
	 * hook; the first one returning true stops the search, and grandchildren are not asked.
	 */
	public final boolean p_HandleKeyboardInput(final String c){
		if(this.p_GetTouchable() && this.p_GetVisible()){
			if(this.p_OnKeyboardInput(c)){
				return true;
			}
			c_EnStackEnumerator6 obj_enum=this.m_childScenes.p_ObjectEnumerator();
			while(obj_enum.p_HasNext()){
				final c_Scene s=obj_enum.p_NextObject();
				if(s.p_OnKeyboardInput(c)){
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * Child scenes resize before this scene's p_OnResize hook runs, so the hook sees children
	 * already laid out.
	 */
	public int p_HandleResize(){
		if(this.m_sceneNode!=null){
			this.m_sceneNode.p_HandleResize();
		}
		final c_EnStackEnumerator6 sub_enum=this.m_childScenes.p_ObjectEnumerator();
		while(sub_enum.p_HasNext()){
			final c_Scene subScene=sub_enum.p_NextObject();
			subScene.p_HandleResize();
		}
		this.p_OnResize();
		return 0;
	}
	@Override
	public final float p_Height(){
		return this.m_sceneNode.p_Height();
	}
	public final boolean p_IsMainScene(){
		return c_Scene.m_currentMainScene==this;
	}
	/**
	 * Switching on asks this scene for a start delay and hands it to the old main scene's stop
	 * hook; the default stop hook kills that scene, so turning a scene off as main also kills it
	 * unless a subclass overrides p_OnMainSceneStop.
	 */
	public final int p_IsMainScene2(final boolean on){
		if(on){
			if(!this.p_IsMainScene()){
				c_Scene.m_nextMainScene=this;
				final float delay=this.p_OnMainSceneStart(-1.0f);
				if(c_Scene.m_currentMainScene!=null){
					c_Scene.m_currentMainScene.p_OnMainSceneStop(delay);
				}
				c_Scene.m_currentMainScene=this;
			}
		}else{
			if(this.p_IsMainScene()){
				if(c_Scene.m_nextMainScene==this){
					c_Scene.m_nextMainScene=null;
				}
				this.p_OnMainSceneStop(-1.0f);
				c_Scene.m_currentMainScene=null;
			}
		}
		return 0;
	}
	/**
	 * Detaches from the parent first so the parent's child stack no longer holds this scene when
	 * the engine removes it.
	 */
	public final int p_KillScene(){
		if(this.m_parentScene!=null){
			this.p_RemoveParentScene();
		}
		c_EngineApp.m_KillScene(this);
		return 0;
	}
	public final c_Panel p_LandscapePanel(){
		return this.p_GetPanel(bb_uiid.g_UIId(997,999),false);
	}
	/**
	 * Group index -1 yields no item; otherwise a pooled item is taken from the list's managed
	 * panel and set up through p_ListSetupItem with pooled passed as false.
	 */
	@Override
	public final c_ItemNode p_ListItemType(final c_ListNode list,final int type,final int index,final int groupIndex)
	{
		if(groupIndex==-1)
		{
			return null;
		}
		final c_Panel root=list.p_ManagedPanel2();
		if(root!=null)
		{
			final c_ItemNode node=list.p_GetMPooledItem(root,groupIndex,type,index,this);
			if(node!=null)
			{
				this.p_ListSetupItem(node,index,groupIndex,false);
			}
			return node;
		}
		return null;
	}
	/**
	 * The size along the scroll axis comes from the item panel of the group: width for a
	 * horizontal list, height otherwise, and 0 when the group index is -1 or no panel is found.
	 */
	@Override
	public final float p_ListItemTypeSize(final c_ListNode list,final int type,final int groupIndex)
	{
		if(groupIndex==-1)
		{
			return 0.0f;
		}
		final c_Panel root=list.p_ManagedPanel2();
		if(root!=null)
		{
			final c_Panel itemPanel=root.p_GetPanel(bb_uiid.g_UIId(1006,groupIndex),false);
			if(itemPanel!=null)
			{
				if(list.p_Horizontal())
				{
					return itemPanel.p_Width();
				}
				return itemPanel.p_Height();
			}
		}
		return 0.0f;
	}
	public final String p_Name(){
		return this.m_name;
	}
	public boolean p_OnBack(){
		return false;
	}
	public int p_OnDestroy(){
		return 0;
	}
	public int p_OnEvent(final int eventId,final c_EventData token,final c_EventData pt,final c_EventData uv){
		return 0;
	}
	public boolean p_OnKeyboardInput(final String c){
		return false;
	}
	public final int p_OnLeave(){
		return 0;
	}
	public int p_OnNodeAction(final int type,final c_EventData pt,final c_EventData uv){
		return 0;
	}
	public float p_OnMainSceneStart(final float delay){
		return 0.0f;
	}
	/**
	 * Default stop kills the scene; overrides that keep a scene alive after it stops being main
	 * must not call this version.
	 */
	public int p_OnMainSceneStop(final float delay){
		c_EngineApp.m_KillScene(this);
		return 0;
	}
	public int p_OnResize(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	@Override
	public int p_OnTimer(final int timerId){
		return 0;
	}
	public int p_OnTouch(final float x,final float y){
		return 0;
	}
	public int p_OnTouchMove(final float x,final float y){
		return 0;
	}
	public int p_OnTouchDown(final float x,final float y){
		return 0;
	}
	public int p_OnTouchUp(final float x,final float y){
		return 0;
	}
	public int p_OnUpdate2(final float dt){
		return 0;
	}
	public final c_Panel p_PortraitPanel(){
		return this.p_GetPanel(bb_uiid.g_UIId(997,998),false);
	}
	/**
	 * A removed child becomes a top-level scene again and re-enters the global order list through
	 * p_UpdateSceneOrderList.
	 */
	public final int p_RemoveChildScene(final c_Scene scene){
		if(scene!=null){
			if(this.m_childScenes.p_Contains4(scene)){
				this.m_childScenes.p_RemoveEach2(scene);
				scene.m_parentScene=null;
				scene.p_UpdateSceneOrderList();
			}
		}
		return 0;
	}
	public final int p_RemoveParentScene(){
		if(this.m_parentScene!=null){
			this.m_parentScene.p_RemoveChildScene(this);
		}
		return 0;
	}
	public final int p_RemoveTimer(final int in_timerId){
		if(this.m_sceneNode!=null && this.m_timers!=null){
			this.m_timers.p_RemoveTimer(in_timerId);
		}
		return 0;
	}
	public final int p_SceneMode(){
		return this.m_sceneMode;
	}
	public final int p_SceneMode2(final int mode){
		this.m_sceneMode=mode;
		return 0;
	}
	public final c_Panel p_ScenePanel(){
		return this.m_scenePanel;
	}
	public final int p_ScenePanel2(final c_Panel panel){
		this.m_scenePanel=panel;
		return 0;
	}
	public final int p_SetSceneDesignSizes(final float portrait_w,final float portrait_h,final float landscape_w,final float landscape_h){
		this.p_PortraitPanel().p_SetBaseSize(portrait_w,portrait_h);
		this.p_LandscapePanel().p_SetBaseSize(landscape_w,landscape_h);
		return 0;
	}
	/**
	 * Children whose z equalled this scene's old z follow it to the new value; children that had
	 * their own z keep it.
	 */
	public final int p_SetSceneZOrder(final int z){
		final int old_z=this.m_sceneNode.p_GlobalZ2();
		if(this.m_sceneNode!=null){
			this.m_sceneNode.p_GlobalZ(z);
		}
		c_EnStackEnumerator6 obj_enum=this.m_childScenes.p_ObjectEnumerator();
		while(obj_enum.p_HasNext()){
			final c_Scene subScene=obj_enum.p_NextObject();
			if(subScene.p_GetSceneZOrder()==old_z){
				subScene.p_SetSceneZOrder(z);
			}
		}
		this.p_UpdateSceneOrderList();
		return 0;
	}
	public final c_Timer p_SetTimer(final int timerId,final float delay,final boolean autoDestroy){
		if(this.m_sceneNode!=null){
			final c_Timer timer=c_Timer.m_Create(this,timerId,delay);
			if(autoDestroy){
				timer.p_AutoDestroy();
			}else{
				if(this.m_timers==null){
					this.m_timers=c_TimerTracker.m_Create();
				}
				this.m_timers.p_Push272(timer);
			}
			return timer;
		}
		return null;
	}
	/**
	 * The node and the p_OnTouchable hook change only on the edges: the disable that lifts the
	 * count to 1 and the enable that brings it back to 0. Two false calls give 2, one true gives 1
	 * and the scene stays untouchable, and the second true gives 0 and re-enables it. Children get
	 * the same call and keep their own counts.
	 */
	public final int p_SetTouchable(final boolean value){
		if(value){
			--this.m_notTouchable;
		}else{
			++this.m_notTouchable;
		}
		if(this.m_notTouchable==0 && value){
			if(this.m_sceneNode!=null){
				this.m_sceneNode.p_SetTouchable(true);
			}
			this.p_OnTouchable(true);
		}
		if(this.m_notTouchable==1 && !value){
			if(this.m_sceneNode!=null){
				this.m_sceneNode.p_SetTouchable(false);
			}
			this.p_OnTouchable(false);
		}
		final c_EnStackEnumerator6 objEnum=this.m_childScenes.p_ObjectEnumerator();
		while(objEnum.p_HasNext()){
			final c_Scene subScene=objEnum.p_NextObject();
			subScene.p_SetTouchable(value);
		}
		return 0;
	}
	public final int p_SetupSceneModes(){
		// 998 is the portrait panel, 999 the landscape panel
		this.p_RemovePanel(bb_uiid.g_UIId(997,998));
		this.p_RemovePanel(bb_uiid.g_UIId(997,999));
		// Both panels use base sizes, with width and height swapped for the landscape panel.
		final c_Panel ref=this.p_AddPanel3(0.0f,0.0f,c_EngineApp.m_GetBaseWidth(),c_EngineApp.m_GetBaseHeight(),131072,bb_uiid.g_UIId(997,998),null);
		this.p_AddPanel3(0.0f,0.0f,c_EngineApp.m_GetBaseHeight(),c_EngineApp.m_GetBaseWidth(),131072,bb_uiid.g_UIId(997,999),null);
		if(c_EngineApp.m_GetLandscape()){
			this.m_sceneMode=999;
			this.m_scenePanel=ref;
		}else{
			this.m_sceneMode=998;
			this.m_scenePanel=this.p_PortraitPanel();
		}
		return 0;
	}
	/**
	 * Shifting by zero returns at once; any other amount moves this scene's node and every child
	 * scene recursively by the same amount.
	 */
	public final int p_ShiftSceneZOrder(final int order){
		if(order==0){
			return 0;
		}
		if(this.m_sceneNode!=null){
			this.m_sceneNode.p_ShiftZOrder(order);
		}
		final c_EnStackEnumerator6 obj_enum=this.m_childScenes.p_ObjectEnumerator();
		while(obj_enum.p_HasNext()){
			final c_Scene subScene=obj_enum.p_NextObject();
			subScene.p_ShiftSceneZOrder(order);
		}
		this.p_UpdateSceneOrderList();
		return 0;
	}
	/**
	 * The delay parameter is only forwarded to child scenes; the move to the device offsets uses a
	 * duration of 0.
	 */
	public final int p_SizeToScreen(final float delay){
		this.p_UpdateScenePanel();
		this.m_scenePanel.p_Resize(c_EngineApp.m_GetBaseWidth(),c_EngineApp.m_GetBaseHeight(),false);
		this.p_SceneNode().p_ApplyMPanel(this.m_scenePanel,0.0f,0.0f);
		c_MoveAction.m_CreateMoveAction2(this.p_SceneNode(),c_EngineApp.m_DeviceLeftOffset,c_EngineApp.m_DeviceTopOffset,0.0f,1);
		this.p_SceneNode().p_ActionsReadyUp(false);
		if(this.m_childScenes!=null){
			final c_EnStackEnumerator6 Enum=this.m_childScenes.p_ObjectEnumerator();
			while(Enum.p_HasNext()){
				final c_Scene subScene=Enum.p_NextObject();
				subScene.p_SizeToScreen(delay);
			}
		}
		return 0;
	}
	/**
	 * The scene's own p_OnUpdate2 hook runs before its nodes and child scenes advance by dt.
	 */
	public int p_Update(final float dt){
		this.p_OnUpdate2(dt);
		if(this.m_sceneNode!=null){
			this.m_sceneNode.p_Update(dt);
		}
		final c_EnStackEnumerator6 obj_enum=this.m_childScenes.p_ObjectEnumerator();
		while(obj_enum.p_HasNext()){
			final c_Scene subScene=obj_enum.p_NextObject();
			subScene.p_Update(dt);
		}
		return 0;
	}
	/**
	 * A scene with a parent leaves the global list, because its place follows its parent's.
	 */
	public final int p_UpdateSceneOrderList(){
		if(this.m_parentScene!=null){
			if(this.m_sceneZOrderNode!=null){
				this.m_sceneZOrderNode.p_Remove3();
			}
			return 0;
		}
		if(this.m_sceneZOrderNode==null){
			this.m_sceneZOrderNode=c_Scene.m_sceneZOrderList.p_AddLast(this);
		}else{
			if(this.m_sceneZOrderNode.p_Detached()){
				c_Scene.m_sceneZOrderList.p_AddNodeLast(this.m_sceneZOrderNode);
			}
		}
		int optimized;
		optimized=0;
		final int z=this.m_sceneNode.p_GlobalZ2();
		// move this scene's node until its neighbours are ordered by z
		while(optimized==0){
			final c_EnNode4 nxt=this.m_sceneZOrderNode.p_NextNode();
			final c_EnNode4 prv=this.m_sceneZOrderNode.p_PrevNode();
			if(nxt!=null && nxt.p_Value().p_GetSceneZOrder()>z){
				this.m_sceneZOrderNode.p_Move2(nxt,null);
				continue;
			}
			if(prv!=null && prv.p_Value().p_GetSceneZOrder()<z){
				this.m_sceneZOrderNode.p_Move2(prv.p_RealPrevNode(),null);
				continue;
			}
			optimized=1;
		}
		return 0;
	}
	/**
	 * The landscape panel is used when the device is landscape and that panel has content, or
	 * whenever the portrait panel is empty; a portrait device with an empty portrait panel
	 * therefore still shows the landscape layout.
	 */
	public int p_UpdateScenePanel(){
		final c_Panel lpRef=this.p_LandscapePanel();
		final c_Panel ppRef=this.p_PortraitPanel();
		if(c_EngineApp.m_GetLandscape()){
			this.m_sceneMode=999;
		}else{
			this.m_sceneMode=998;
		}
		if((this.m_sceneMode==999 && !lpRef.p_IsEmpty()) || ppRef.p_IsEmpty()){
			this.m_scenePanel=lpRef;
		}else{
			this.m_scenePanel=this.p_PortraitPanel();
		}
		return 0;
	}
	/**
	 * A subclass must return a map from p_GetReusablePanels; the default returns null and this
	 * method then changes nothing.
	 */
	public final int p_UseReusablePanels(){
		final c_IntMap5 reuse=this.p_GetReusablePanels();
		if(reuse==null){
			Assert.enAssert("0");
			return 0;
		}
		final c_IntMap5 src=this.p_SubPanels();
		// A filled cache replaces this scene's sub panels and re-sizes the scene; an empty cache
		// is filled from the panels that p_SetupReusablePanels builds, so the first call builds
		// and later calls reuse.
		if(reuse.p_Count()!=0){
			src.p_Clear();
			final c_KeyEnumerator7 objEnum=reuse.p_Keys().p_ObjectEnumerator();
			while(objEnum.p_HasNext()){
				final int key=objEnum.p_NextObject();
				src.p_Set31(key,reuse.p_Get2(key));
			}
			this.p_SizeToScreen(0.0f);
		}else{
			this.p_SetupReusablePanels();
			final c_KeyEnumerator7 keys=src.p_Keys().p_ObjectEnumerator();
			while(keys.p_HasNext()){
				final int key=keys.p_NextObject();
				reuse.p_Set31(key,src.p_Get2(key));
			}
		}
		this.m_reusingPanels=true;
		return 0;
	}
	@Override
	public final float p_Width(){
		return this.m_sceneNode.p_Width();
	}
	/**
	 * Hook for subclasses to build their panels the first time p_UseReusablePanels runs with an
	 * empty cache; the default builds nothing.
	 */
	public int p_SetupReusablePanels(){
		return 0;
	}
	@Override
	public final c_ItemNode p_ListItem(final c_ListNode list,final int index){
		return null;
	}
	@Override
	public final int p_ListItemCount(final c_ListNode list){
		return 0;
	}
	@Override
	public final float p_ListItemSize(final c_ListNode list,final int index){
		return 0.0f;
	}
	/**
	 * Hook called by p_ListItemType after a pooled item is fetched, letting a subclass fill it for
	 * the given index and group.
	 */
	@Override
	public int p_ListSetupItem(final c_ItemNode item,final int index,final int list_index,final boolean pooled){
		return 0;
	}
	public c_Scene(){
	}
}

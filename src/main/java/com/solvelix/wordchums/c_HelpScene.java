/*
 * Shows a help dialog with three tabs, each a page node holding a native HTML view, and hands
 * closing back to whichever scene opened it. The layout comes from p_SetupReusablePanels, whose
 * panels sit in a static map shared by every instance. Nodes are fetched by numeric id: 1 for the
 * dialog, 2 for the title, 11–13 for the tab buttons and 20–22 for the pages, each page holding
 * HTML view 30. Tab actions 11–13 call p_setTab, and action 4 calls the owner's p_closeHelp. Once
 * p_Close marks the scene done, p_OnUpdate2 removes it as soon as the dialog node has no running
 * actions.
 */
package com.solvelix.wordchums;

class c_HelpScene extends c_WordChumsScene{
	c_SettingsScene m_mSettingsScene=null;
	boolean m_mDone=false;
	c_BaseNode m_mBackPanel=null;
	c_LabelNode m_mTitleLabel=null;
	c_GameScene m_mGameScene=null;
	int m_mCurPage=0;
	static c_IntMap5 m_mReuseablePanels;
	c_NativeHtmlNode m_mNativePage1=null;
	c_NativeHtmlNode m_mNativePage2=null;
	c_NativeHtmlNode m_mNativePage3=null;
	c_MainScene m_mMainScene=null;
	public final c_HelpScene m_HelpScene_new(c_SettingsScene t_settingsScene,c_GameScene t_gameScene,c_MainScene t_mainScene){
		super.m_WordChumsScene_new("HELP");
		this.m_mSettingsScene=t_settingsScene;
		this.m_mGameScene=t_gameScene;
		this.m_mMainScene=t_mainScene;
		p_UseReusablePanels();
		p_AutoGenScene();
		this.m_mBackPanel=p_GetMNode(1,true);
		this.m_mNativePage1=this.m_mBackPanel.p_GetMNode(20,false).p_GetMNativeHtml(30,false);
		this.m_mNativePage2=this.m_mBackPanel.p_GetMNode(21,false).p_GetMNativeHtml(30,false);
		this.m_mNativePage3=this.m_mBackPanel.p_GetMNode(22,false).p_GetMNativeHtml(30,false);
		this.m_mTitleLabel=p_GetMLabel(2,true);
		// The title label is shown only when the help is opened from a game scene.
		if(this.m_mGameScene!=null){
			this.m_mTitleLabel.p_Visible(true);
		}
		c_EngineApp.m_AddForegroundScene(this);
		// mCurPage is set to 1 first because p_setTab returns early when the index already
		// matches. This forces tab 0 to be selected and resets tab 1's button and page.
		this.m_mCurPage=1;
		p_setTab(0);
		return this;
	}
	public final c_HelpScene m_HelpScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	public final int p_Close(){
		// Only the first call takes effect: it turns off touch input and flags the scene for
		// removal in p_OnUpdate2.
		if(!this.m_mDone){
			p_SetTouchable(false);
			this.m_mDone=true;
		}
		return 0;
	}
	public final int p_ForceClose(){
		p_Close();
		return 0;
	}
	/**
	 * Returns the static map, so every help scene shares the same set of panels.
	 */
	public final c_IntMap5 p_GetReusablePanels(){
		return c_HelpScene.m_mReuseablePanels;
	}
	/**
	 * Indexes 0, 1 and 2 map to the L, C and R tab images, and a selected tab adds "2"; for
	 * example, (1, true) gives "tile_tab_C2". Any other index gives "" or "2".
	 */
	public final String p_GetTabImageName(int t_index,boolean t_bSelected){
		String t_tabName="";
		if(t_index==0){
			t_tabName="tile_tab_L";
		}else{
			if(t_index==1){
				t_tabName="tile_tab_C";
			}else{
				if(t_index==2){
					t_tabName="tile_tab_R";
				}
			}
		}
		if(t_bSelected){
			return t_tabName+"2";
		}else{
			return t_tabName;
		}
	}
	/**
	 * The back key takes the same path as the back button's action 4.
	 */
	public final boolean p_OnBack(){
		p_OnNodeAction(4,null,null);
		return true;
	}
	public final int p_OnDestroy(){
		return 0;
	}
	public final int p_OnNodeAction(int t_action,c_EventData t_data0,c_EventData t_data1){
		// Only the first non-null owner is notified, checked in the order settings, game, then
		// main.
		if(t_action==4){
			if(this.m_mSettingsScene!=null){
				this.m_mSettingsScene.p_closeHelp();
			}else{
				if(this.m_mGameScene!=null){
					this.m_mGameScene.p_closeHelp();
				}else{
					if(this.m_mMainScene!=null){
						this.m_mMainScene.p_closeHelp();
					}
				}
			}
		}else{
			// Actions 11–13 select tabs 0–2, matching the button ids built in
			// p_SetupReusablePanels; other actions are ignored.
			if(t_action==11){
				p_setTab(0);
			}else{
				if(t_action==12){
					p_setTab(1);
				}else{
					if(t_action==13){
						p_setTab(2);
					}
				}
			}
		}
		return 0;
	}
	public final int p_OnUpdate2(float t_dt){
		c_BaseNode t_baseNode=null;
		if(this.m_mDone){
			t_baseNode=this.p_GetMNode(1,false);
			// Removal waits until p_HasActions(0,true) on node 1 returns false, so any action
			// still running on the dialog finishes first.
			if(!t_baseNode.p_HasActions(0,true)){
				c_EngineApp.m_RemoveScene(this,true);
			}
		}
		return 0;
	}
	/**
	 * Builds the portrait layout: a back button sending action 4, the hidden title label 2, and
	 * dialog node 1 with a tiled background. Inside the dialog go three tab buttons 11–13 at x
	 * -205, 0 and 205, a border and a background rectangle, and page nodes 20–22 holding HTML
	 * views 30.
	 */
	public final int p_SetupReusablePanels(){
		c_Panel t_panel=p_PortraitPanel();
		c_EngineApp.m_IsWide();
		c_WordChumsScene.m_AddBackButton(t_panel,4);
		c_Panel.m_AddMLabelPanel(t_panel,0.0f,0.0f,640.0f,72.0f,90,2,"Help","hdr",32.0f,16777215,2,0,false,false).p_Visible(false);
		c_Panel t_dialogPanel=c_Panel.m_AddMNodePanel(t_panel,0.0f,0.0f,640.0f,889.0f,1948,1);
		c_Panel.m_AddMTiledImagePanel(t_dialogPanel,0.0f,0.0f,640.0f,889.0f,0,1,"tile_menu_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,16777215,false);
		c_Panel t_tabButtonContainerPanel=c_Panel.m_AddMNodePanel(t_dialogPanel,0.0f,16.0f,615.0f,104.0f,1754,10);
		c_Panel t_tempBtnPanel=null;
		t_tempBtnPanel=c_Panel.m_AddMButtonPanel(t_tabButtonContainerPanel,-205.0f,0.0f,205.0f,104.0f,26,11,"tile_tab_L","ui_tab",false,0.0f,true);
		c_Panel.m_AddMLabelPanel(t_tempBtnPanel,0.0f,0.0f,205.0f,104.0f,30,1,"RULES","hdr",26.0f,16777215,2,0,false,false).p_AddMod(12);
		t_tempBtnPanel=c_Panel.m_AddMButtonPanel(t_tabButtonContainerPanel,0.0f,0.0f,205.0f,104.0f,26,12,"tile_tab_C","ui_tab",false,0.0f,true);
		c_Panel.m_AddMLabelPanel(t_tempBtnPanel,0.0f,0.0f,205.0f,104.0f,30,1,"SCREENS","hdr",26.0f,16777215,2,0,false,false).p_AddMod(12);
		t_tempBtnPanel=c_Panel.m_AddMButtonPanel(t_tabButtonContainerPanel,205.0f,0.0f,205.0f,104.0f,26,13,"tile_tab_R","ui_tab",false,0.0f,true);
		c_Panel.m_AddMLabelPanel(t_tempBtnPanel,0.0f,0.0f,205.0f,104.0f,30,1,"STRATEGY","hdr",26.0f,16777215,2,0,false,false).p_AddMod(12);
		c_Panel.m_AddMSlicedImagePanel(t_dialogPanel,0.0f,16.0f,616.0f,743.0f,1948,200,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215).p_LocalZ(1);
		c_Panel.m_AddMRectanglePanel(t_dialogPanel,0.0f,24.0f,600.0f,727.0f,1948,3,5530796).p_LocalZ(0);
		// Tab 0 (node 20) loads index3.html, tab 1 (node 21) loads index2.html and tab 2 (node 22)
		// loads index1.html, so the file numbers run opposite to the tabs.
		c_Panel t_p1=c_Panel.m_AddMNativeHtmlPanel(c_Panel.m_AddMNodePanel(t_dialogPanel,0.0f,24.0f,596.0f,722.0f,1948,20).p_Visible(false),0.0f,0.0f,596.0f,722.0f,30,30,"data/Help/index3.html","",596);
		t_p1.p_Visible(false);
		c_Panel t_p2=c_Panel.m_AddMNodePanel(t_dialogPanel,0.0f,24.0f,596.0f,722.0f,1948,21).p_Visible(false);
		// On tall screens the second page's view is 722 × 0.8 = 577.6 units high.
		if(c_EngineApp.m_IsTall()){
			c_Panel.m_AddMNativeHtmlPanel(t_p2,0.0f,0.0f,596.0f,722.0f*0.8f,26,30,"data/Help/index2.html","",596).p_Visible(false);
		}else{
			c_Panel.m_AddMNativeHtmlPanel(t_p2,0.0f,0.0f,596.0f,722.0f,30,30,"data/Help/index2.html","",596).p_Visible(false);
		}
		c_Panel.m_AddMNativeHtmlPanel(c_Panel.m_AddMNodePanel(t_dialogPanel,0.0f,24.0f,596.0f,722.0f,1948,22).p_Visible(false),0.0f,0.0f,596.0f,722.0f,30,30,"data/Help/index1.html","",596).p_Visible(false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	/**
	 * Selecting the current tab does nothing. Otherwise the new tab's button gets its selected
	 * image and the old tab's button its plain one. The page nodes and their HTML views are shown
	 * or hidden by ids tab+20 and 30, and mCurPage is updated last, since the steps before it
	 * still need the old index.
	 */
	public final int p_setTab(int t_tabIndex){
		c_ButtonNode t_b=null;
		if(this.m_mCurPage==t_tabIndex){
			return 0;
		}
		t_b=p_GetMButton(t_tabIndex+11,true);
		t_b.p_ImageName2(p_GetTabImageName(t_tabIndex,true));
		t_b=p_GetMButton(this.m_mCurPage+11,true);
		t_b.p_ImageName2(p_GetTabImageName(this.m_mCurPage,false));
		p_GetMNode(t_tabIndex+20,true).p_Visible(true);
		p_GetMNode(this.m_mCurPage+20,true).p_Visible(false);
		p_GetMNode(t_tabIndex+20,true).p_GetMNativeHtml(30,false).p_Visible(true);
		p_GetMNode(this.m_mCurPage+20,true).p_GetMNativeHtml(30,false).p_Visible(false);
		this.m_mCurPage=t_tabIndex;
		return 0;
	}
}

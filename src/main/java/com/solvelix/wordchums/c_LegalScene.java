/*
 * Shows a legal-information scene with two tabs, terms of service and attribution, each holding a
 * native HTML page. The constructor builds the panels, adds the scene to the foreground and opens
 * tab 0. The tab buttons (tags 5 and 6) switch pages through p_setTab. The back button (tag 3) and
 * the back key both call closeHelp on the owning settings scene. p_Close only disables touch and
 * sets m_mDone; p_OnUpdate2 then removes the scene once node 1 has no pending actions.
 */
package com.solvelix.wordchums;

class c_LegalScene extends c_WordChumsScene
{
	c_SettingsScene m_mSettingsScene=null;
	int m_mCurPage=0;
	boolean m_mDone=false;
	public final c_LegalScene m_LegalScene_new(c_SettingsScene t_settingsScene){
		super.m_WordChumsScene_new("LEGAL");
		m_mSettingsScene=t_settingsScene;
		p_UseReusablePanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		// The current page is set to 1 first so that p_setTab(0) gets past its same-page guard: it
		// shows page 0 and hides page 1, and both pages are built hidden.
		m_mCurPage=1;
		p_setTab(0);
		return this;
	}
	public final c_LegalScene m_LegalScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Static, so every instance of this scene returns the same panel map from p_GetReusablePanels.
	 */
	static c_IntMap5 m_mReuseablePanels;
	public final int p_Close(){
		// Guarded by m_mDone, so repeated calls do nothing; the actual removal happens later in
		// p_OnUpdate2.
		if(!m_mDone){
			p_SetTouchable(false);
			m_mDone=true;
		}
		return 0;
	}
	public int p_ForceClose(){
		p_Close();
		return 0;
	}
	public final c_IntMap5 p_GetReusablePanels(){
		return m_mReuseablePanels;
	}
	/**
	 * Tab 0 gives "tile_tab_L" and tab 1 gives "tile_tab_R"; the active state appends "2", so tab
	 * 1 active gives "tile_tab_R2". Any other tab index yields "" or "2".
	 */
	public final String p_GetTabImageName(int t_tab,boolean t_active){
		String t_name="";
		if(t_tab==0){
			t_name="tile_tab_L";
		}else{
			if(t_tab==1){
				t_name="tile_tab_R";
			}
		}
		if(t_active){
			t_name+="2";
		}
		return t_name;
	}
	public boolean p_OnBack(){
		m_mSettingsScene.p_closeHelp();
		return true;
	}
	public int p_OnNodeAction(int t_node_id,c_EventData t_e,c_EventData t_srcEvent){
		// Tag 3 is the back button and tags 5 and 6 are the two tab buttons; any other tag is
		// ignored.
		if(t_node_id==3){
			m_mSettingsScene.p_closeHelp();
		}else{
			if(t_node_id==5){
				p_setTab(0);
			}else{
				if(t_node_id==6){
					p_setTab(1);
				}
			}
		}
		return 0;
	}
	public int p_OnUpdate2(float t_dt){
		// Removal waits until node 1 has no pending actions, so the scene is not dropped while
		// node 1 still has actions queued.
		if(m_mDone && !p_GetMNode(1,false).p_HasActions(0,true)){
			c_EngineApp.m_RemoveScene(this,true);
		}
		return 0;
	}
	public final int p_SetupReusablePanels(){
		c_Panel t_root=p_PortraitPanel();
		c_EngineApp.m_IsWide();
		c_WordChumsScene.m_AddBackButton(t_root,3);
		int t_dialog_w=640;
		int t_dialog_h=889;
		// The dialog node, tag 1, is 640 by 889 and is the node p_OnUpdate2 polls.
		c_Panel t_dialog=c_Panel.m_AddMNodePanel(t_root,0.0f,0.0f,(float)(t_dialog_w),(float)(t_dialog_h),2044,1);
		c_Panel.m_AddMTiledImagePanel(t_dialog,0.0f,0.0f,(float)(t_dialog_w),(float)(t_dialog_h),0,1,"tile_menu_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,16777215,false);
		c_Panel t_tab_w=c_Panel.m_AddMNodePanel(t_dialog,0.0f,16.0f,615.0f,104.0f,1754,4);
		float t_tab_half_w=307.0f;
		float t_tab_h=104.0f;
		float t_tab_y=0.0f;
		// t_curTab starts at 1. The first pass places the left tab at -153.5 (half of 307 to the
		// left) with the terms text and the inactive tab-0 image; the second pass places the right
		// tab at +153.5.
		int t_curTab=1;
		int t_tab=0;
		// two tab buttons: tag 5 on the left, tag 6 on the right
		while(t_tab<2){
			t_tab+=1;
			float t_tab_x=0.0f;
			int t_tab_halign=5;
			String t_tab_text="";
			if(t_curTab==1){
				t_tab_x=(float)(-t_tab_half_w*0.5f);
				t_tab_halign=5;
				t_tab_text="TERMS OF\nSERVICE";
			}else{
				t_tab_x=(float)(t_tab_half_w*0.5f);
				t_tab_halign=6;
				t_tab_text="ATTRIBUTION";
			}
			c_Panel t_tab_button=c_Panel.m_AddMButtonPanel(t_tab_w,t_tab_x,t_tab_y,t_tab_half_w,t_tab_h,26,t_tab_halign,p_GetTabImageName(t_curTab-1,false),"ui_tab",false,0.0f,true);
			c_Panel.m_AddMLabelPanel(t_tab_button,0.0f,0.0f,t_tab_half_w,t_tab_h,30,1,t_tab_text,"hdr",26.0f,16777215,2,0,false,false).p_AddMod(12);
			t_curTab+=1;
		}
		c_Panel.m_AddMSlicedImagePanel(t_dialog,0.0f,16.0f,616.0f,743.0f,1948,8,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215).p_LocalZ(1);
		c_Panel.m_AddMRectanglePanel(t_dialog,0.0f,24.0f,600.0f,727.0f,1948,2,16777215).p_LocalZ(0);
		// Page containers use tags 10 and 11, each holding HTML tag 13; p_setTab maps tab n to
		// node n+10 and button n+5.
		c_Panel t_legal1=c_Panel.m_AddMNodePanel(t_dialog,0.0f,24.0f,596.0f,722.0f,1948,10).p_Visible(false);
		c_Panel.m_AddMNativeHtmlPanel(t_legal1,0.0f,0.0f,596.0f,722.0f,30,13,"data/legal1.html","",620).p_Visible(false);
		c_Panel t_legal3=c_Panel.m_AddMNodePanel(t_dialog,0.0f,24.0f,596.0f,722.0f,1948,11).p_Visible(false);
		c_Panel.m_AddMNativeHtmlPanel(t_legal3,0.0f,0.0f,596.0f,722.0f,30,13,"data/legal3.html","",620).p_Visible(false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_setTab(int t_tab){
		// Asking for the tab already shown changes nothing.
		if(m_mCurPage==t_tab){
			return 0;
		}
		// The new tab is activated before the old one is deactivated, and m_mCurPage is updated
		// last because the old value is still needed to find the page to hide.
		p_GetMButton(t_tab+5,true).p_ImageName2(p_GetTabImageName(t_tab,true));
		p_GetMButton(m_mCurPage+5,true).p_ImageName2(p_GetTabImageName(m_mCurPage,false));
		p_GetMNode(t_tab+10,true).p_Visible(true);
		p_GetMNode(m_mCurPage+10,true).p_Visible(false);
		p_GetMNode(t_tab+10,true).p_GetMNativeHtml(13,false).p_Visible(true);
		p_GetMNode(m_mCurPage+10,true).p_GetMNativeHtml(13,false).p_Visible(false);
		m_mCurPage=t_tab;
		return 0;
	}
}

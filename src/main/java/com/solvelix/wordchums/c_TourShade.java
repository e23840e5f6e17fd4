/*
 * Dims the screen around a rectangular opening using four rectangle nodes: top, bottom, left and
 * right bands. p_initDialog builds transparent rectangle panels with ids 1 to 4, registers the
 * scene at z order 100 and caches the generated nodes. p_openBackground then sizes the bands
 * around the opening, and it needs that cache, so it must run after construction. The fade methods
 * move all four bands together to opacity 0.66 or 0 over the given time.
 */
package com.solvelix.wordchums;

class c_TourShade extends c_WordChumsScene{
	c_RectangleNode m_mBackgroundTop;
	c_RectangleNode m_mBackgroundBottom;
	c_RectangleNode m_mBackgroundLeft;
	c_RectangleNode m_mBackgroundRight;
	c_TourShade() {
		m_mBackgroundTop=null;
		m_mBackgroundBottom=null;
		m_mBackgroundLeft=null;
		m_mBackgroundRight=null;
	}
	public final c_TourShade m_TourShade_new() {
		super.m_WordChumsScene_new("tour shade");
		p_initDialog();
		return this;
	}
	public final int p_SetupDialogPanels() {
		c_Panel t_panelPort=p_PortraitPanel();
		// Only the top panel gets a real size at first: design width 640, full design height,
		// starting above the safe area. The other three stay zero-sized until p_openBackground
		// lays them out.
		c_Panel t_panel=c_Panel.m_AddMRectanglePanel(t_panelPort,0.0f,-c_GameApp.m_SafeAreaTopDesignHeight(),640.0f,c_GameApp.m_FullDesignHeight(),0,1,0);
		// Every band starts invisible, so nothing is dimmed until p_fadeInBackground runs.
		t_panel.p_Opacity(0.0f);
		c_Panel t_panel2=c_Panel.m_AddMRectanglePanel(t_panelPort,0.0f,0.0f,0.0f,0.0f,0,2,0);
		t_panel2.p_Opacity(0.0f);
		c_Panel t_panel3=c_Panel.m_AddMRectanglePanel(t_panelPort,0.0f,0.0f,0.0f,0.0f,0,3,0);
		t_panel3.p_Opacity(0.0f);
		c_Panel t_panel4=c_Panel.m_AddMRectanglePanel(t_panelPort,0.0f,0.0f,0.0f,0.0f,0,4,0);
		t_panel4.p_Opacity(0.0f);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_fadeInBackground(float t_time) {
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundTop,0.66f,t_time,2);
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundBottom,0.66f,t_time,2);
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundLeft,0.66f,t_time,2);
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundRight,0.66f,t_time,2);
		return 0;
	}
	public final int p_fadeOutBackground(float t_time) {
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundTop,0.0f,t_time,2);
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundBottom,0.0f,t_time,2);
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundLeft,0.0f,t_time,2);
		c_FadeAction.m_CreateFadeAction2(this.m_mBackgroundRight,0.0f,t_time,2);
		return 0;
	}
	public final int p_initDialog() {
		p_SetupDialogPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		p_SetSceneZOrder(100);
		p_SceneNode().p_CanParseTouch2(true);
		// The ids match the panels built in p_SetupDialogPanels, and the nodes exist only after
		// p_AutoGenScene.
		this.m_mBackgroundTop=p_GetMRectangle(1,true);
		this.m_mBackgroundBottom=p_GetMRectangle(2,true);
		this.m_mBackgroundLeft=p_GetMRectangle(3,true);
		this.m_mBackgroundRight=p_GetMRectangle(4,true);
		return 0;
	}
	/**
	 * t_x and t_y are the opening's left and top edges, and t_w and t_h are its right and bottom
	 * edges, not sizes. For an opening from (100,200) to (300,400) on a 640-wide screen, the left
	 * band is 100x200 at (0,200). The right band starts at x 300 and is 340 wide. The bottom band
	 * starts at y 400.
	 */
	public final int p_openBackground(int t_x,int t_y,int t_w,int t_h) {
		int t_screenWidth=(int)c_EngineApp.m_GetScreenWidth();
		int t_screenHeight=(int)c_GameApp.m_FullScreenHeight();
		c_GameApp.m_FullDesignHeight();
		// The top band starts above y 0 by the safe-area inset times the native screen scale and
		// grows by the same amount, so its bottom edge stays at t_y.
		this.m_mBackgroundTop.p_SetPosition(0.0f,0.0f-c_GameApp.m_SafeAreaTop()*c_EngineApp.m_NativeScreenScale2());
		this.m_mBackgroundTop.p_SetSize((float)(t_screenWidth),(float)(t_y)+c_GameApp.m_SafeAreaTop()*c_EngineApp.m_NativeScreenScale2());
		this.m_mBackgroundBottom.p_SetPosition(0.0f,(float)(t_h));
		// The bottom band fills the full screen height below t_h.
		this.m_mBackgroundBottom.p_SetSize((float)(t_screenWidth),(float)(t_screenHeight-t_h));
		this.m_mBackgroundLeft.p_SetPosition(0.0f,(float)(t_y));
		this.m_mBackgroundLeft.p_SetSize((float)(t_x),(float)(t_h-t_y));
		this.m_mBackgroundRight.p_SetPosition((float)(t_w),(float)(t_y));
		this.m_mBackgroundRight.p_SetSize((float)(t_screenWidth-t_w),(float)(t_h-t_y));
		return 0;
	}
}

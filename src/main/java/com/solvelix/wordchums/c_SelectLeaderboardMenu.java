/*
 * Pops up a four-option leaderboard menu next to the main scene's leaderboard menu button. Setup
 * saves the button's global Z first, because the panels are placed from that button. It then
 * registers the scene, animates the menu in, locks the tile for the current leaderboard, raises
 * the menu button above this scene and watches event 306. Picking a tile fires event 10017 with a
 * value from 0 to 3. A tap outside the locked tile, a back press or the event-306 handler closes
 * the menu. After the close animation the update restores the button's Z, clears m_isOpen and
 * removes the scene.
 */
package com.solvelix.wordchums;

class c_SelectLeaderboardMenu extends c_WordChumsScene
{
	/**
	 * Set in p_Setup4 and cleared only when the scene is removed; read through m_IsOpen2.
	 */
	static boolean m_isOpen;
	c_MainScene m_mainScene = null;
	c_BaseNode m_menuButton = null;
	/**
	 * Recorded before p_HighlightMenuButton raises the button, and restored by p_ResetMenuButton.
	 */
	int m_menuButtonGlobalZ = 0;
	c_RectangleNode m_background = null;
	c_BaseNode m_menu = null;
	/**
	 * Tile for the leaderboard already shown; p_OnTouchDown ignores touches inside it, so they do
	 * not close the menu.
	 */
	c_ButtonNode m_lockedButton = null;
	boolean m_done = false;
	public final c_SelectLeaderboardMenu m_SelectLeaderboardMenu_new(c_MainScene t_mainScene){
		super.m_WordChumsScene_new("SelectLeaderboard");
		this.m_mainScene = t_mainScene;
		p_Setup4();
		return this;
	}
	/**
	 * Runs only the base constructor; no panels or nodes are created.
	 */
	public final c_SelectLeaderboardMenu m_SelectLeaderboardMenu_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	public static boolean m_IsOpen2(){
		return m_isOpen;
	}
	/**
	 * The animated path shrinks the menu to scale 0 over 0.3 seconds, and p_OnUpdate2 waits for
	 * that before removal. Either path sets m_done. It always returns false.
	 */
	public final boolean p_Close2(boolean t_animated){
		if(!m_done){
			if(t_animated){
				m_background.p_FadeOut(0.3f,false,false,0);
				m_menu.p_FadeOut(0.3f,false,false,0);
				c_ScaleAction.m_CreateScaleAction2(m_menu,0.0f,0.0f,0.3f,8);
			} else {
				m_background.p_Visible(false);
				m_menu.p_Visible(false);
			}
			m_done = true;
		}
		return false;
	}
	public final int p_HighlightMenuButton(){
		if(m_mainScene!=null){
			m_menuButton = m_mainScene.p_GetLeaderboardMenuButton();
		}
		if(m_menuButton!=null){
			m_menuButton.p_BroadcastEvents2(true);
			m_menuButton.p_Touchable2(true);
			m_menuButton.p_CanParseTouch2(true);
			m_menuButton.p_CanParseChildTouch(true);
			// One above this scene's node, so the button draws over the shade and can still be
			// tapped.
			m_menuButton.p_GlobalZ(p_SceneNode().p_GlobalZ2()+1);
		}
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		boolean t_8=false;
		if(!m_done){
			p_Close2(true);
			t_8 = true;
		} else {
			t_8 = false;
		}
		return t_8;
	}
	@Override
	public final int p_OnEvent(int t_eventID,c_EventData t_data1,c_EventData t_data2,c_EventData t_data3){
		super.p_OnEvent(t_eventID,t_data1,t_data2,t_data3);
		if(t_eventID==306){
			if(m_menuButton!=null && t_data1!=null){
				// Closes only when the event's integer matches this menu button's unique ID.
				if(t_data1.p_GetInt3()==m_menuButton.p_UniqueId()){
					c_SoundManager.m_PlaySound2("ui_back",0,1.0f,0,false,false);
					p_Close2(true);
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnNodeAction(int t_event,c_EventData t_data1,c_EventData t_data2){
		if(m_done){
			return 0;
		}
		int t_eventCode = 0;
		c_EventData t_data = null;
		// Tile tags 10 to 13 map to data 0 to 3 (best word, best game, XP and level,
		// alphabetical); for example tag 12 sends 10017 with 2.
		if(t_event==10){
			t_eventCode = 10017;
			t_data = c_EventData.m_Create2(0);
		} else {
			if(t_event==11){
				t_eventCode = 10017;
				t_data = c_EventData.m_Create2(1);
			} else {
				if(t_event==12){
					t_eventCode = 10017;
					t_data = c_EventData.m_Create2(2);
				} else {
					if(t_event==13){
						t_eventCode = 10017;
						t_data = c_EventData.m_Create2(3);
					} else {
						return 0;
					}
				}
			}
		}
		c_EventManager.m_CallEvent(t_eventCode,t_data,null,null);
		p_Close2(true);
		return 0;
	}
	@Override
	public final int p_OnResize(){
		p_UpdateBackground();
		p_HighlightMenuButton();
		p_UpdatePosition();
		return 0;
	}
	@Override
	public final int p_OnTouchDown(float t_x,float t_y){
		if(!m_done){
			if(m_lockedButton!=null){
				if(m_lockedButton.p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f)){
					return 0;
				}
			}
			c_SoundManager.m_PlaySound2("ui_back",0,1.0f,0,false,false);
			p_Close2(true);
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		if(m_done){
			// Waits for the fade and scale-out on the menu to end before restoring the button's Z
			// and removing the scene.
			if(!m_menu.p_HasActions(0,true)){
				m_isOpen = false;
				p_ResetMenuButton();
				c_EngineApp.m_RemoveForegroundScene(this,true);
			}
			return 0;
		}
		return 0;
	}
	public final int p_ResetMenuButton(){
		if(m_menuButton!=null){
			m_menuButton.p_GlobalZ(m_menuButtonGlobalZ);
		}
		return 0;
	}
	public final int p_Setup4(){
		m_isOpen = true;
		if(m_mainScene!=null){
			// Must run before p_SetupPanels, which places the dialog at this button's panel
			// position.
			m_menuButton = m_mainScene.p_GetLeaderboardMenuButton();
			if(m_menuButton!=null){
				m_menuButtonGlobalZ = m_menuButton.p_GlobalZ2();
			}
		}
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		{
			p_SceneNode().p_CanParseTouch2(true);
			m_background = p_GetMRectangle(1,false);
			m_background.p_FadeIn(0.3f,false);
			p_UpdateBackground();
		}
		{
			m_menu = p_GetMSlicedImage(2,false);
			p_UpdatePosition();
			// Without a main scene, the menu appears without animation and no tile is locked.
			if(m_mainScene!=null){
				m_menu.p_FadeIn(0.3f,false);
				m_menu.p_SetScale(0.0f,0.0f);
				c_ScaleAction.m_CreateScaleAction2(m_menu,1.0f,1.0f,0.3f,16);
				// The leaderboard index added to 10 gives the tile tag of the current leaderboard.
				m_lockedButton = p_GetMButton(10+m_mainScene.p_GetLeaderboardIndex(),true);
				c_WordChumsScene.m_LockButton(m_lockedButton);
			}
		}
		p_HighlightMenuButton();
		// Needed for p_OnEvent to receive event 306.
		p_EventWatcher().p_WatchEvent(306);
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_1 = p_PortraitPanel();
		p_AddShadePanel(t_1,1).p_Visible(false);
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_1,m_menuButton.p_ManagedPanel2().p_X(),m_menuButton.p_ManagedPanel2().p_Y(),340.0f,340.0f,746,2,"tile_dialog",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Visible(false).p_LocalZ(3);
		{
			// Tiles are 63 tall and step 75 apart (y 12, 87, 162, 237), so the last ends at 300
			// inside the 340 dialog.
			c_Panel t_bestWord = c_WordChumsScene.m_AddTileButton(t_dialog,12.0f,12.0f,308.0f,63.0f,0,10,0);
			c_Panel.m_AddMLabelPanel(t_bestWord,72.0f,1.0f,308.0f,63.0f,0,1,"BEST WORD","hdr",24.0f,16777215,2,1,false,false).p_Anchor(0.5f,0.5f);
			c_Panel.m_AddMImagePanel(t_bestWord,10.0f,-4.0f,56.0f,56.0f,14,2,"leaderboard_word",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		}
		{
			c_Panel t_bestGame = c_WordChumsScene.m_AddTileButton(t_dialog,12.0f,87.0f,308.0f,63.0f,0,11,0);
			c_Panel.m_AddMLabelPanel(t_bestGame,72.0f,1.0f,308.0f,63.0f,0,1,"BEST GAME","hdr",24.0f,16777215,2,1,false,false).p_Anchor(0.5f,0.5f);
			c_Panel.m_AddMImagePanel(t_bestGame,10.0f,-4.0f,56.0f,56.0f,14,2,"leaderboard_game",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		}
		{
			c_Panel t_level = c_WordChumsScene.m_AddTileButton(t_dialog,12.0f,162.0f,308.0f,63.0f,0,12,0);
			c_Panel.m_AddMLabelPanel(t_level,72.0f,1.0f,308.0f,63.0f,0,1,"XP & LEVEL","hdr",24.0f,16777215,2,1,false,false).p_Anchor(0.5f,0.5f);
			c_Panel.m_AddMImagePanel(t_level,10.0f,-4.0f,56.0f,56.0f,14,2,"leaderboard_level",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		}
		{
			c_Panel t_alphabetical = c_WordChumsScene.m_AddTileButton(t_dialog,12.0f,237.0f,308.0f,63.0f,0,13,0);
			c_Panel.m_AddMLabelPanel(t_alphabetical,72.0f,1.0f,308.0f,63.0f,0,1,"ALPHABETICAL","hdr",24.0f,16777215,2,1,false,false).p_Anchor(0.5f,0.5f);
			c_Panel.m_AddMImagePanel(t_alphabetical,14.0f,-2.0f,52.0f,52.0f,14,2,"icon_search",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		}
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_UpdateBackground(){
		c_RectangleNode t_bg = p_GetMRectangle(1,true);
		if(t_bg!=null){
			{
				p_FillScreen(t_bg);
			}
		}
		return 0;
	}
	public final int p_UpdatePosition(){
		if(m_menuButton!=null){
			// Puts the menu at the button's right edge and 5% down its height; for example, a
			// 80x80 button at (20, 100) places the menu at (100, 104).
			float t_x = m_menuButton.p_AbsoluteX()+m_menuButton.p_Width()*1.0f;
			float t_y = m_menuButton.p_AbsoluteY()+m_menuButton.p_Height()*0.05f;
			m_menu.p_SetPosition(t_x,t_y);
		}
		return 0;
	}
}

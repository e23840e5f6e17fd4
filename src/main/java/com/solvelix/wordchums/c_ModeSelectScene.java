/*
 * Shows a popup where the user picks between two game modes (0 "Classic Game", 1 "Quick Game") and
 * reports the choice to a c_ModeSelectHandler. START reports the current mode; back and the close
 * button report -1 and set a flag that p_wasBackPressed returns. Opening fades in and grows the
 * main node from 0.66 scale, p_Close reverses this, and p_OnUpdate2 removes the scene once those
 * actions finish. A non-empty player name adds a header line naming the player, which makes the
 * dialog taller.
 */
package com.solvelix.wordchums;

class c_ModeSelectScene extends c_WordChumsScene
{
	public final c_ModeSelectScene m_ModeSelectScene_new(c_ModeSelectHandler t_handler,String t_playerName) {
		super.m_WordChumsScene_new("ModeSelect");
		this.m_mHandler = t_handler;
		this.m_mPlayerName = t_playerName;
		this.p_SetupPanels();
		this.p_AutoGenScene();
		// With a name, label 12 shows it in the label's markup and tilde processing is turned off
		// for it; without one, both name labels are blanked and the "CHOOSE A GAME TYPE" header
		// (label 13) is shown instead.
		if (this.m_mPlayerName.compareTo("") != 0) {
			this.p_GetMLabel(12, true).p_Text2("{$FFFF00}" + t_playerName + "{$}?");
			this.p_GetMLabel(12, true).p_DontProcessTildes();
		} else {
			this.p_GetMLabel(12, true).p_Text2("");
			this.p_GetMLabel(11, true).p_Text2("");
			this.p_GetMLabel(13, true).p_Visible(true);
		}
		// p_SetGameMode turns any stored default other than 0 or 1 into 0.
		this.p_SetGameMode(c_Data.m_GetDefaultGameMode());
		c_EngineApp.m_AddForegroundScene(this);
		this.p_GetMRectangle(1, false).p_FadeIn(0.3f, false);
		c_BaseNode t_mainNode = this.p_GetMNode(2, false);
		t_mainNode.p_FadeIn(0.25f, false);
		t_mainNode.p_SetScale(0.66f, 0.66f);
		c_ScaleAction.m_CreateScaleAction2(t_mainNode, 1.0f, 1.0f, 0.3f, 2);
		// The tutorial is shown after a 0.5 second delay through timer 0, which p_OnTimer handles.
		if (c_Data.m_NeedTutorial(41)) {
			this.p_SetTimer(0, 0.5f, false);
		}
		return this;
	}
	public final c_ModeSelectScene m_ModeSelectScene_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}
	public final int p_Close() {
		// m_mDone makes repeated calls harmless, and turning off touch stops further button
		// presses during the fade.
		if (!this.m_mDone) {
			this.p_SetTouchable(false);
			c_BaseNode t_windowRect = this.p_GetMRectangle(1, false);
			c_BaseNode t_mainNode = this.p_GetMNode(2, false);
			if (t_windowRect != null) {
				t_windowRect.p_FadeOut(0.3f, false, false, 0);
			}
			if (t_mainNode != null) {
				t_mainNode.p_FadeOut(0.3f, false, false, 0);
				c_ScaleAction.m_CreateScaleAction2(t_mainNode, 0.66f, 0.66f, 0.3f, 2);
			}
			this.m_mDone = true;
		}
		return 0;
	}
	@Override
	public final int p_ForceClose() {
		this.p_Close();
		return 0;
	}
	@Override
	public final boolean p_OnBack() {
		this.m_mBackPressed = true;
		// The handler is notified before the close animation starts.
		this.m_mHandler.p_modeSelectAction(this, -1);
		this.p_Close();
		return true;
	}
	@Override
	public final int p_OnNodeAction(int t_message, c_EventData t_eventData1, c_EventData t_eventData2) {
		// Message 3 is the close button added in p_SetupPanels and is treated exactly like back.
		if (t_message == 3) {
			this.m_mBackPressed = true;
			this.m_mHandler.p_modeSelectAction(this, -1);
			this.p_Close();
		} else {
			if (t_message == 21) {
				this.p_SetGameMode(0);
			} else {
				if (t_message == 22) {
					this.p_SetGameMode(1);
				} else {
					if (t_message == 14) {
						this.m_mHandler.p_modeSelectAction(this, this.m_mGameMode);
						this.p_Close();
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTimer(int t_id) {
		if (t_id == 0) {
			// The tutorial need is checked again because it may have changed during the 0.5 second
			// delay; it points at the tab for the mode other than the starting one, for example
			// button 22 (Quick Game) when the starting mode is 0.
			if (c_Data.m_NeedTutorial(41)) {
				if (c_Data.m_GetStartingGameMode() == 0) {
					(new c_TutorialSceneGameMode()).m_TutorialSceneGameMode_new(this.p_GetMButton(22, true));
				} else {
					(new c_TutorialSceneGameMode()).m_TutorialSceneGameMode_new(this.p_GetMButton(21, true));
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt) {
		if (this.m_mDone) {
			c_BaseNode t_mainNode = this.p_GetMNode(2, false);
			if (t_mainNode != null) {
				// Removal waits while node 2 still has actions, such as the fade and scale from
				// p_Close; if the node is missing, the scene is removed at once.
				if (t_mainNode.p_HasActions(0, true)) {
					return 0;
				}
			}
			c_EngineApp.m_RemoveScene(this, true);
		}
		return 0;
	}
	public final int p_SetGameMode(int t_mode) {
		// Out-of-range modes fall back to 0, for example p_SetGameMode(5) selects the left Classic
		// Game tab image.
		if (t_mode != 0 && t_mode != 1) {
			t_mode = 0;
		}
		if (t_mode == 0) {
			this.p_GetMButton(21, true).p_ImageName2("startgame_tab_left_selected");
			this.p_GetMButton(22, true).p_ImageName2("startgame_tab_right");
		} else {
			if (t_mode == 1) {
				this.p_GetMButton(21, true).p_ImageName2("startgame_tab_left");
				this.p_GetMButton(22, true).p_ImageName2("startgame_tab_right_selected");
			}
		}
		this.m_mGameMode = t_mode;
		return 0;
	}
	public final int p_SetupPanels() {
		c_Panel t_portraitP = this.p_PortraitPanel();
		float t_h = 324.0f;
		float t_y = 96.0f;
		// A player name adds 32 units for the extra label: the height grows from 324 to 356 and
		// the tab row moves from y 96 to 128.
		if (this.m_mPlayerName.compareTo("") != 0) {
			t_h = 356.0f;
			t_y = 128.0f;
		}
		c_Panel t_shadeP = this.p_AddShadePanel(t_portraitP, 1);
		t_shadeP.p_Visible(false);
		c_Panel t_mainP = c_WordChumsScene.m_AddDialogPanel(t_portraitP, 0.0f, 0.0f, 532.0f, t_h, 126, 2);
		t_mainP.p_Anchor(0.5f, 0.5f);
		t_mainP.p_Visible(false);
		c_WordChumsScene.m_AddMCloseButtonPanel2(t_mainP, 3);
		c_Panel.m_AddMLabelPanel(t_mainP, 0.0f, 32.0f, 524.0f, 32.0f, 26, 11, "Start a game with", "txt", 32.0f, 16777215, 1, 0, true, false);
		c_Panel.m_AddMLabelPanel(t_mainP, 0.0f, 72.0f, 524.0f, 32.0f, 26, 12, "name_here?", "txt", 32.0f, 16777215, 1, 0, true, false);
		c_Panel.m_AddMLabelPanel(t_mainP, 0.0f, 36.0f, 524.0f, 32.0f, 26, 13, "CHOOSE A GAME TYPE", "hdr", 30.0f, 16777215, 2, 0, true, false).p_Visible(false);
		c_Panel t_tabNode = c_Panel.m_AddMNodePanel(t_mainP, 0.0f, t_y, 524.0f, 70.0f, 26, 20);
		c_Panel t_leftTab = c_Panel.m_AddMButtonPanel(t_tabNode, -122.0f, 0.0f, 244.0f, 70.0f, 30, 21, "startgame_tab_left", "ui_tab", false, 0.0f, true);
		c_Panel.m_AddMLabelPanel(t_leftTab, 0.0f, -3.0f, 244.0f, 70.0f, 30, 21, "Classic Game", "hdr", 28.0f, 16777215, 2, 0, true, false);
		c_Panel t_rightTab = c_Panel.m_AddMButtonPanel(t_tabNode, 122.0f, 0.0f, 244.0f, 70.0f, 30, 22, "startgame_tab_right", "ui_tab", false, 0.0f, true);
		c_Panel.m_AddMLabelPanel(t_rightTab, 0.0f, -3.0f, 244.0f, 70.0f, 30, 22, "Quick Game", "hdr", 28.0f, 16777215, 2, 0, true, false);
		c_WordChumsScene.m_AddCenteredButton(t_mainP, 0.0f, 32.0f, 402.0f, 100.0f, 28, 14, "START", 2, 40.0f, "hdr", "ui_button");
		c_Panel.m_AddMImagePanel(t_mainP, -22.0f, -32.0f, 132.0f, 114.0f, 10, 4, "popup_quickplay", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	public final String p_getUserString1() {
		return this.m_mUserString1;
	}
	public final String p_getUserString2() {
		return this.m_mUserString2;
	}
	public final int p_setUserString1(String t_s) {
		this.m_mUserString1 = t_s;
		return 0;
	}
	public final int p_setUserString2(String t_s) {
		this.m_mUserString2 = t_s;
		return 0;
	}
	public final boolean p_wasBackPressed() {
		return this.m_mBackPressed;
	}
	c_ModeSelectHandler m_mHandler = null;
	String m_mPlayerName = "";
	String m_mUserString1 = "";
	String m_mUserString2 = "";
	/**
	 * Stays -1 only until the constructor calls p_SetGameMode, after which it holds 0 or 1.
	 */
	int m_mGameMode = -1;
	boolean m_mBackPressed = false;
	boolean m_mDone = false;
}

/*
 * Shows a modal grid of 26 letter tiles and reports the pick to the owning game scene through
 * p_setPickLetterResult. The scene slides in from the bottom as a foreground scene. Choosing a
 * letter or cancelling only reports a result. p_Close slides it out and sets m_mDone, and
 * p_OnUpdate2 removes the scene once the slide-out finishes.
 */
package com.solvelix.wordchums;

class c_PickLetterScene extends c_WordChumsScene
{
	c_PickLetterScene() { }

	c_GameScene m_mGameScene = null;
	boolean m_mDone = false;

	public final c_PickLetterScene m_PickLetterScene_new(c_GameScene f_gameScene) {
		super.m_WordChumsScene_new("PickLetter");
		m_mGameScene = f_gameScene;
		p_SetupPanels();
		p_AutoGenScene();
		// Node 2 is the dialog panel and rectangle 1 is the shade, both created hidden in
		// p_SetupPanels.
		c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2, false), p_GetMRectangle(1, false));
		c_EngineApp.m_AddForegroundScene(this);
		return this;
	}

	public final c_PickLetterScene m_PickLetterScene_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}

	public final int p_Close() {
		if (!m_mDone) {
			p_SetTouchable(false);
			c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2, false), p_GetMRectangle(1, false));
			m_mDone = true;
		}
		return 0;
	}

	public final int p_ForceClose() {
		p_Close();
		return 0;
	}

	/**
	 * Back is routed as the CANCEL button, id 4, so it reports 0.
	 */
	public final boolean p_OnBack() {
		p_OnNodeAction(4, null, null);
		return true;
	}

	public final int p_OnNodeAction(int f_id, c_EventData f_eventData, c_EventData f_eventData2) {
		if (!m_mDone) {
			// Tile ids start at 10, so adding 87 gives the lowercase character code: 'a' is id 10,
			// giving 97, and 'z' is id 35, giving 122. Lower ids report 0 as a cancel. Taps are
			// ignored once closing has begun.
			if (f_id >= 10) {
				c_ButtonNode f_button = p_GetMButton(f_id, true);
				f_button.p_ImageName2("tile_big_play1");
				m_mGameScene.p_setPickLetterResult(f_id + 87);
			}
			else {
				m_mGameScene.p_setPickLetterResult(0);
			}
		}
		return 0;
	}

	public final int p_OnUpdate2(float f_updateRate) {
		if (m_mDone) {
			c_BaseNode f_node = p_GetMNode(2, false);
			// A missing node also lets the scene be removed, so it cannot stay stuck.
			if (f_node == null || f_node.p_HasActions(0, true) == false) {
				c_EngineApp.m_RemoveScene(this, true);
			}
		}
		return 0;
	}

	public final int p_SetupPanels() {
		c_Panel f_portPanel = p_PortraitPanel();

		float f_listHeight = 524.0f;
		float f_buttonHeight = 65.625f;

		if (c_EngineApp.m_IsWide()) {
			f_listHeight = 524.0f;
			f_buttonHeight = 65.625f;
		}
		else {
			f_listHeight = 548.0f;
			f_buttonHeight = 71.7375f;
		}

		p_AddShadePanel(f_portPanel, 1).p_Alpha2(0.6f).p_Visible(false);
		c_Panel f_dialogPanel = c_WordChumsScene.m_AddMenuDialogPanel(f_portPanel, 0.0f, 0.0f, 640.0f, f_listHeight, 6172, 2);
		f_dialogPanel.p_Visible(false);

		c_Panel.m_AddMLabelPanel(f_dialogPanel, 0.0f, 0.0f, 584.0f, 84.0f, 26, 3, "SELECT A LETTER", "hdr", 32.0f, 16777215, 2, 0, false, false);

		// Rows are spaced by the tile height plus 5, and columns by 80 for 75-wide tiles.
		float f_buttonA = f_buttonHeight + 5.0f;
		float f_buttonAB = f_buttonHeight;
		float f_buttonX = 80.0f;

		int f_y = 0;

		int f_ascii = 97;
		int f_col = 0;
		// 26 letter tiles in rows of 7; the last row is shifted one column to the right
		for (int f_display = 0; f_display < 26; f_display++) {
			float f_sy = f_buttonA * f_y + 84.0f;
			c_Panel f_panel = c_Panel.m_AddMButtonPanel(f_dialogPanel, f_col * f_buttonX + 42.0f, f_sy, 75.0f, f_buttonAB, 0, f_display + 10, "tile_big_base1", "ui_button", false, 0.0f, false);
			f_panel.p_Anchor(0.5f, 0.5f);
			c_Panel.m_AddMImagePanel(f_panel, 0.0f, 0.0f, 75.0f, f_buttonAB, 0, 1, "letter_big1_" + String.valueOf((char) (f_display + f_ascii)), -1, 0.0f, 0.0f, 1.0f, 1.0f);
			f_col++;
			if (f_col == 7) {
				f_col = 0;
				f_y++;
				if (f_y == 3) {
					f_col = 1;
				}
			}
		}

		c_WordChumsScene.m_AddCenteredButton(f_dialogPanel, 0.0f, f_listHeight - 128.0f, 584.0f, 100.0f, 26, 4, "CANCEL", 0, 32.0f, "hdr", "ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
}

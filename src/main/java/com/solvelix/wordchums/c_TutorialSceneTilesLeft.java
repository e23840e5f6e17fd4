/*
 * Shows a tutorial prompt with the number of letters left to draw, pointing an arrow at the game
 * scene's tile-bag button. That target is fetched again from the game scene on every resize and on
 * event 10013. When node action 4 arrives, the prompt may open the last-tile tutorial and then
 * closes. The game scene is kept only for those refetches.
 */
package com.solvelix.wordchums;

class c_TutorialSceneTilesLeft extends c_TutorialScene
{
	c_GameScene m_gameScene;
	public final c_TutorialSceneTilesLeft m_TutorialSceneTilesLeft_new(int t_tileCount, c_GameScene t_gameScene)
	{
		super.m_TutorialScene_new(22);
		this.m_gameScene = t_gameScene;
		// The image lookup passes true here, unlike the other prompts, and the target uses 6 as
		// its last argument. The same call is repeated in p_OnResize and p_OnEvent.
		p_AddTarget(t_gameScene.p_GetTileBagButton(), true, p_GetMImage(10, true), 6);
		// Picks the singular or plural form. A count of 1 gives "1 letter{$} is left to…", and 3
		// gives "3 letters{$} are left to…".
		String t_text = "{$00A51C}" + String.valueOf(t_tileCount) + " letter";
		if (t_tileCount == 1) {
			t_text += "{$} is ";
		} else {
			t_text += "s{$} are ";
		}
		t_text += "left to\ndraw. The game ends\nwhen someone plays their last letter.";
		p_GetMLabel(3, true).p_Text2(t_text);
		p_EventWatcher().p_WatchEvent(10013);
		return this;
	}
	public c_TutorialSceneTilesLeft()
	{
	}
	public final c_TutorialSceneTilesLeft m_TutorialSceneTilesLeft_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 0.0f, -48.0f, 358.0f, 184.0f, 126, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 334.0f, 160.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog, 4);
		c_Panel t_arrow = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 92.0f, 92.0f, 96, 10, "tutorial_arrow", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow.p_Anchor(0.5f, 0.5f);
		t_arrow.p_Rotation(-135.0f);
		t_arrow.p_Visible(false);
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, -3.0f, -3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_OnResize()
	{
		p_ClearTargets();
		// The button is asked for again from the game scene rather than cached, and the targets
		// are then updated with the new layout.
		p_AddTarget(m_gameScene.p_GetTileBagButton(), true, p_GetMImage(10, true), 6);
		p_UpdateTargets();
		return 0;
	}
	public final int p_OnEvent(int t_event, c_EventData t_data, c_EventData t_sender, c_EventData t_extra)
	{
		super.p_OnEvent(t_event, t_data, t_sender, t_extra);
		if (t_event == 10013) {
			p_ClearTargets();
			p_AddTarget(m_gameScene.p_GetTileBagButton(), true, p_GetMImage(10, true), 6);
			p_UpdateTargets();
		}
		return 0;
	}
	public final int p_OnNodeAction(int t_id, c_EventData t_data, c_EventData t_sender)
	{
		// Actions are ignored once the prompt is done, so a second 4 cannot open the next prompt
		// twice.
		if (m_done) {
			return 0;
		}
		// The 4 is the same number the close button panel gets in p_SetupPanels. The follow-up
		// prompt is created before this one closes, and only when c_Data.m_NeedTutorial(32) is
		// true.
		if (t_id == 4) {
			if (c_Data.m_NeedTutorial(32)) {
				new c_TutorialSceneLastTile().m_TutorialSceneLastTile_new();
			}
			p_Close();
		}
		return 0;
	}
}

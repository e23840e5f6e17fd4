/*
 * Shows a tutorial prompt telling the player to tap PLAY to submit the turn, with an arrow aimed
 * at the play button. The constructor makes that button the target and fills the label.
 * p_SetupPanels builds the hidden shade, dialog, label, close button and arrows.
 */
package com.solvelix.wordchums;

class c_TutorialSceneSubmit extends c_TutorialScene
{
	public final c_TutorialSceneSubmit m_TutorialSceneSubmit_new(c_ButtonNode t_playButton)
	{
		super.m_TutorialScene_new(6);
		// The 10 matches the arrow image number in p_SetupPanels, and the label fetched next is
		// panel 3.
		p_AddTarget(t_playButton, true, p_GetMImage(10, false), 0);
		p_GetMLabel(3, true).p_Text2("Great! Tap {$00A51C}PLAY{$}\nto submit your turn");
		return this;
	}
	public c_TutorialSceneSubmit()
	{
	}
	public final c_TutorialSceneSubmit m_TutorialSceneSubmit_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		// The dialog sits 204 units below the panel's reference point and is anchored at its
		// centre.
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 0.0f, 204.0f, 336.0f, 124.0f, 250, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 312.0f, 100.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog, 4);
		c_Panel t_arrow = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 92.0f, 92.0f, 96, 10, "tutorial_arrow", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow.p_Anchor(0.5f, 0.5f);
		t_arrow.p_Rotation(90.0f);
		t_arrow.p_Visible(false);
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, -3.0f, 3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

/*
 * Shows a tutorial prompt telling the player to tap a chum for stats and achievements. The
 * constructor sets two targets: the stats wheel, which gets the arrow, and a second button that
 * gets no image.
 */
package com.solvelix.wordchums;

class c_TutorialSceneStats extends c_TutorialScene
{
	public final c_TutorialSceneStats m_TutorialSceneStats_new(c_BaseNode t_statsWheel, c_ButtonNode t_mesosphereButton)
	{
		super.m_TutorialScene_new(28);
		// The arrow image numbered 10 goes to the wheel only. The last argument differs between
		// the two targets (1 here, -1 below).
		p_AddTarget(t_statsWheel, false, p_GetMImage(10, false), 1);
		// A null image means this target is registered without an arrow of its own.
		p_AddTarget(t_mesosphereButton, true, null, -1);
		p_GetMLabel(3, true).p_Text2("Tap a chum to see\n{$00A51C}stats & achievements{$}");
		return this;
	}
	public c_TutorialSceneStats()
	{
	}
	public final c_TutorialSceneStats m_TutorialSceneStats_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 0.0f, 360.0f, 348.0f, 112.0f, 380, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 324.0f, 88.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog, 4);
		c_Panel t_arrow = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 92.0f, 92.0f, 96, 10, "tutorial_arrow", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow.p_Anchor(0.5f, 0.5f);
		// A rotation of -90 with the second arrow offset by (3, -3) mirrors the +90 and (-3, 3)
		// pair used by the prompts that point the other way.
		t_arrow.p_Rotation(-90.0f);
		t_arrow.p_Visible(false);
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, 3.0f, -3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

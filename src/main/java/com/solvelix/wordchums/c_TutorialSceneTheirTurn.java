/*
 * Shows a tutorial prompt saying it is the other player's turn and pointing an arrow at the
 * new-game button. The constructor makes that button the target and fills a three-line label.
 */
package com.solvelix.wordchums;

class c_TutorialSceneTheirTurn extends c_TutorialScene
{
	public final c_TutorialSceneTheirTurn m_TutorialSceneTheirTurn_new(c_ButtonNode t_newGameButton)
	{
		super.m_TutorialScene_new(18);
		// The arrow image is the one numbered 10 in p_SetupPanels.
		p_AddTarget(t_newGameButton, true, p_GetMImage(10, false), 0);
		p_GetMLabel(3, true).p_Text2("It's their turn.\nStart a {$00A51C}NEW GAME{$}\nwhile they play.");
		return this;
	}
	public c_TutorialSceneTheirTurn()
	{
	}
	public final c_TutorialSceneTheirTurn m_TutorialSceneTheirTurn_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 0.0f, 200.0f, 316.0f, 148.0f, 250, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 292.0f, 124.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		// No close-button panel is added to this dialog, unlike the other prompts, so it has no
		// panel numbered 4.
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

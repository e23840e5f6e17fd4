/*
 * Shows a tutorial prompt that explains the star rating of a word score, with an arrow aimed at
 * whatever GUI node the caller passes. The constructor makes that node the target and fills the
 * label. p_SetupPanels builds the shade, dialog, label, close button and arrows, all hidden at
 * first.
 */
package com.solvelix.wordchums;

class c_TutorialSceneStars extends c_TutorialScene
{
	public final c_TutorialSceneStars m_TutorialSceneStars_new(c_BaseNode t_guiNode)
	{
		super.m_TutorialScene_new(31);
		// Any c_BaseNode is accepted here, not only a button. The arrow image is the one numbered
		// 10 in p_SetupPanels.
		p_AddTarget(t_guiNode, true, p_GetMImage(10, false), 0);
		p_GetMLabel(3, true).p_Text2("{$00A51C}STARS{$} rate your word score.\nA three-star word is at least\nhalfway to the best word!");
		return this;
	}
	public c_TutorialSceneStars()
	{
	}
	public final c_TutorialSceneStars m_TutorialSceneStars_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		// The dialog is wider and taller than the other prompts (436 by 148) so that the
		// three-line message fits.
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 0.0f, 204.0f, 436.0f, 148.0f, 250, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 412.0f, 124.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog, 4);
		c_Panel t_arrow = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 92.0f, 92.0f, 96, 10, "tutorial_arrow", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		// The x anchor of 0.6 moves the arrow's pivot off centre horizontally, unlike the 0.5 used
		// for the dialog.
		t_arrow.p_Anchor(0.6f, 0.5f);
		t_arrow.p_Rotation(90.0f);
		t_arrow.p_Visible(false);
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, -3.0f, 3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

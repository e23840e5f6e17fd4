/*
 * Shows a tutorial prompt about sharing the word just played, with an arrow aimed at the share
 * button, and closes it once that button is gone or hidden. The constructor keeps the button,
 * makes it a target and fills the label. p_SetupPanels builds the hidden panels that the
 * constructor's lookups use, and p_OnUpdate2 checks the button every frame.
 */
package com.solvelix.wordchums;

class c_TutorialSceneShareWord extends c_TutorialScene
{
	/**
	 * Read each frame by p_OnUpdate2. It is null after the no-argument constructor, and the prompt
	 * then closes on the first update.
	 */
	c_ButtonNode m_shareButton;
	public final c_TutorialSceneShareWord m_TutorialSceneShareWord_new(c_ButtonNode t_shareButton)
	{
		super.m_TutorialScene_new(42);
		this.m_shareButton = t_shareButton;
		// The 10 passed to p_GetMImage is the number p_SetupPanels gives the arrow image, and the
		// 3 used for the label matches the label panel.
		p_AddTarget(t_shareButton, true, p_GetMImage(10, false), 0);
		p_GetMLabel(3, true).p_Text2("Tap here to {$00A51C}SHARE{$} the\nword you just played");
		return this;
	}
	public c_TutorialSceneShareWord()
	{
		m_shareButton = null;
	}
	public final c_TutorialSceneShareWord m_TutorialSceneShareWord_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_OnUpdate2(float t_dt)
	{
		super.p_OnUpdate2(t_dt);
		// The test comes down to "null or not visible". It runs after super.p_OnUpdate2, so the
		// base scene still updates on the frame the prompt closes.
		if ((m_shareButton != null && !m_shareButton.p_Visible2()) || m_shareButton == null) {
			p_Close();
		}
		return 0;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 64.0f, 204.0f, 342.0f, 124.0f, 746, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 318.0f, 100.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog, 4);
		c_Panel t_arrow = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 92.0f, 92.0f, 96, 10, "tutorial_arrow", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow.p_Anchor(0.5f, 0.5f);
		t_arrow.p_Rotation(90.0f);
		t_arrow.p_Visible(false);
		// A second arrow image, offset by (-3, 3) inside the first. LocalZ -1 gives it a lower
		// local Z than its siblings.
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, -3.0f, 3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

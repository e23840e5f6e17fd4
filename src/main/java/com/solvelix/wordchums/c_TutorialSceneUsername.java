/*
 * Shows a tutorial prompt telling the player to tap their sign to change their username, with an
 * arrow aimed at the given node. The constructor makes the node the target and subscribes to event
 * 10014. p_OnEvent closes the prompt when that event arrives.
 */
package com.solvelix.wordchums;

class c_TutorialSceneUsername extends c_TutorialScene
{
	public final c_TutorialSceneUsername m_TutorialSceneUsername_new(c_BaseNode t_mesoSquare)
	{
		super.m_TutorialScene_new(37);
		// The arrow image numbered 10 goes to the target, with 1 as the last argument, as for the
		// stats wheel prompt.
		p_AddTarget(t_mesoSquare, true, p_GetMImage(10, false), 1);
		p_GetMLabel(3, true).p_Text2("Tap your sign to\nchange your {$00A51C}username{$}");
		// Without this subscription p_OnEvent would never see 10014, and the prompt would close
		// only through its close button.
		p_EventWatcher().p_WatchEvent(10014);
		return this;
	}
	public c_TutorialSceneUsername()
	{
	}
	public final c_TutorialSceneUsername m_TutorialSceneUsername_new2()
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
		// The rotation of -90 and the second arrow's offset of (3, -3) match the stats prompt's
		// layout.
		t_arrow.p_Rotation(-90.0f);
		t_arrow.p_Visible(false);
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, 3.0f, -3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_OnEvent(int t_event, c_EventData t_data, c_EventData t_sender, c_EventData t_extra)
	{
		// The base handler runs first for every event, and only 10014 triggers p_Close.
		super.p_OnEvent(t_event, t_data, t_sender, t_extra);
		if (t_event == 10014) {
			p_Close();
		}
		return 0;
	}
}

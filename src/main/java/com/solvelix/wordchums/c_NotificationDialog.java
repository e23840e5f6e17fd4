/*
 * Shows a foreground prompt asking the player to turn on turn notifications, with ENABLE and NOT
 * YET buttons. m_CanShow decides whether to show it; the constructor builds one of three text
 * layouts, adds the scene and animates the dimmed background and the dialog in. Both buttons and
 * the back key end in p_Close, which sets m_done and starts fade and scale actions. p_OnUpdate2
 * then removes the scene once those actions finish.
 */
package com.solvelix.wordchums;

class c_NotificationDialog extends c_WordChumsScene {
	public static boolean m_CanShow() {
		// Needs an OS version that requires the prompt, no granted permission, no recorded device
		// prompt yet, and more than 3 × 60 × 60 = 10800 seconds since the last recorded showing.
		return c_Util.m_AndroidVersionNeedsNotificationPrompt() && !c_Util.m_HasNotificationPermission() && !c_Data.m_NotificationDialogShownDevicePrompt() && c_Util.m_UTCTime() - c_Data.m_NotificationDialogShownUTC() > 3 * 60 * 60;
	}

	c_RectangleNode m_background = null;
	c_BaseNode m_dialog = null;
	boolean m_done = false;

	public final c_NotificationDialog m_NotificationDialog_new(boolean t_showReminder) {
		super.m_WordChumsScene_new("Notification");
		p_SetupPanels5(t_showReminder);
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		// The reminder is not counted. The count rises only after p_SetupPanels5 has run, so the
		// first showing still sees 0 and gets the plain wording, and later showings get the longer
		// "a while back" text.
		if (!t_showReminder) {
			c_Data.m_NotificationDialogIncrementShownCount();
		}
		m_background = p_GetMRectangle(1, true);
		m_background.p_FadeIn(0.25f, false);
		p_FillScreen(m_background);
		m_dialog = p_GetMNode(2, true);
		m_dialog.p_SetScale(0.75f, 0.75f);
		c_ScaleAction.m_CreateScaleAction2(m_dialog, 1.0f, 1.0f, 0.3f, 16);
		c_FadeAction.m_CreateFadeAction2(m_dialog, 1.0f, 0.3f, 65552);
		c_SoundManager.m_PlaySound2("chum_sez", 0, 1.0f, 0, false, false);
		return this;
	}

	public final int p_Close() {
		// m_done keeps the close animations from starting twice, for example when back is pressed
		// after a button tap.
		if (!m_done) {
			m_done = true;
			p_SetTouchable(false);
			if ((m_background) != null) {
				m_background.p_FadeOut(0.3f, false, false, 0);
			}
			if ((m_dialog) != null) {
				c_FadeAction.m_CreateFadeAction2(m_dialog, 0.0f, 0.3f, 131074);
				c_ScaleAction.m_CreateScaleAction2(m_dialog, 0.75f, 0.75f, 0.3f, 2);
			}
		}
		return 0;
	}

	@Override
	public final boolean p_OnBack() {
		p_Close();
		return true;
	}

	@Override
	public final int p_OnNodeAction(int t_action, c_EventData t_eventData, c_EventData t_dispatcher) {
		// Action 4 registers for notifications and records the device prompt, which keeps
		// m_CanShow false from then on. Action 5 only logs the event. Any other action returns
		// before p_Close.
		if (t_action == 4) {
			c_Analytics.m_Event("notificationDialogShown", 0).p_Parameter("notificationsAccepted", 0).p_Track();
			c_Util.m_RegisterForNotification();
			c_Data.m_NotificationDialogSetShownDevicePrompt();
		} else {
			if (t_action != 5) {
				return 0;
			}
			c_Analytics.m_Event("notificationDialogShown", 0).p_Parameter("notificationsAccepted", 1).p_Track();
		}
		p_Close();
		return 0;
	}

	@Override
	public final int p_OnResize() {
		if ((m_background) != null) {
			p_FillScreen(m_background);
		}
		return 0;
	}

	@Override
	public final int p_OnUpdate2(float t_delta) {
		super.p_OnUpdate2(t_delta);
		if (m_done) {
			// Removal waits until the dialog's fade and scale actions are over, or happens at once
			// if there is no dialog node.
			if ((m_dialog) != null && !m_dialog.p_HasActions(0, true) || (m_dialog) == null) {
				c_EngineApp.m_RemoveForegroundScene(this, true);
			}
		}
		return 0;
	}

	public final int p_SetupPanels5(boolean t_showReminder) {
		c_Panel t_p = p_PortraitPanel();
		p_AddShadePanel(t_p, 1).p_Visible(false);
		float t_width = 0.0f;
		float t_height = 0.0f;
		String t_text = "";
		float t_textSize = 0.0f;
		c_Panel t_panel = null;
		// The reminder and first-time prompts share the 584x288 panel with 32-point text. The
		// repeat prompt uses a taller 338 panel and 38-point text.
		if (t_showReminder) {
			t_panel = c_WordChumsScene.m_AddDialogPanel(t_p, 0.0f, 0.0f, 584.0f, 288.0f, 126, 2).p_Anchor(0.5f, 0.5f);
			t_width = 488.0f;
			t_height = 95.0f;
			t_text = "Re-installing requires re-enabling notifications. Enable now?";
			t_textSize = 32.0f;
		} else if (c_Data.m_NotificationDialogShownCount() != 0) {
			t_panel = c_WordChumsScene.m_AddDialogPanel(t_p, 0.0f, 0.0f, 584.0f, 338.0f, 126, 2).p_Anchor(0.5f, 0.5f);
			t_width = 472.0f;
			t_height = 142.0f;
			t_text = "It became your turn a while back. Get a notification next time?";
			t_textSize = 38.0f;
		} else {
			t_panel = c_WordChumsScene.m_AddDialogPanel(t_p, 0.0f, 0.0f, 584.0f, 288.0f, 126, 2).p_Anchor(0.5f, 0.5f);
			t_width = 488.0f;
			t_height = 95.0f;
			t_text = "Get a notification when it becomes your turn?";
			t_textSize = 32.0f;
		}
		c_Panel.m_AddMLabelPanel(t_panel, 0.0f, 38.0f, t_width, t_height, 26, 3, t_text, "txt", t_textSize, 16777215, 2, 0, true, false);
		c_WordChumsScene.m_AddCenteredButton(t_panel, 28.0f, 28.0f, 250.0f, 100.0f, 20, 4, "ENABLE", 0, 32.0f, "hdr", "ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_panel, 28.0f, 28.0f, 250.0f, 100.0f, 12, 5, "NOT YET", 1, 32.0f, "hdr", "ui_back");
		p_SizeToScreen(0.0f);
		return 0;
	}
}

/*
 * Shows an in-app banner for a game, with a name, a message and a player portrait. It slides in
 * from the top, stays about 3.33 seconds and leaves. Live banners sit in the static m_instances
 * stack, and a new banner tells earlier ones to hide. p_Close, p_Hide and p_OnUpdate2 each take
 * this banner off the stack through p_RemoveInstance. p_GetReusablePanels gives the base scene the
 * shared static m_reuseablePanels map, and p_SetupReusablePanels defines the layout whose ids (1,
 * 2, 10, 11, 12, 23) the other methods look up.
 */
package com.solvelix.wordchums;

class c_NotificationScene extends c_WordChumsScene {
	static c_EnStack62 m_instances;
	static c_IntMap5 m_reuseablePanels;
	String m_gameID = "";
	String m_message = "";
	
	public c_NotificationScene(){}

	public final c_NotificationScene m_NotificationScene_new(String t_gameID, String t_userID, String t_name, String t_message) {
		super.m_WordChumsScene_new("Notification");
		this.m_gameID = t_gameID;
		this.m_message = t_message;
		this.p_UseReusablePanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		p_SetSceneZOrder(8000);
		p_GetMLabel(11, true).p_Text2(t_name);
		p_GetMLabel(12, true).p_Text2(m_message);
		p_GetMLabel(12, true).p_AutoShrinkToFit2(true);
		p_GetMPortrait(23, true).p_setUserID3(t_userID, null, false);
		p_GetMNode(1, true).p_EnterTop(p_TransitionSeconds(), 0);
		// The container starts invisible. With 0.5 s transitions it fades in over 0.33 s after a
		// 0.165 s delay. The fade-out and the exit both wait 0.5 + 3.33 = 3.83 s.
		p_GetMNode(1, true).p_Opacity(0.0f);
		p_GetMNode(1, true).p_FadeIn(p_TransitionSeconds() * 0.66f, false).p_Delayed(p_TransitionSeconds() * 0.33f);
		p_GetMNode(1, true).p_FadeOut(p_TransitionSeconds() * 0.66f, false, false, 0).p_Delayed(p_TransitionSeconds() + 3.33f);
		p_GetMNode(1, true).p_ExitTop(p_TransitionSeconds(), 0).p_Delayed(p_TransitionSeconds() + 3.33f);
		// Earlier banners still in the stack are told to fade and leave it, so the newest is the
		// one listed.
		if (m_instances.p_Length() > 0) {
			for (int i = 0; i < m_instances.p_Length(); i = i + 1) {
				m_instances.p_Get2(i).p_Hide();
			}
		}
		m_instances.p_Push635(this);
		c_SoundManager.m_PlaySound2("push", 0, 1.0f, 0, false, false);
		return this;
	}

	public final c_NotificationScene m_NotificationScene_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}

	public final int p_Close() {
		// The pending delayed fade and exit are cancelled first, so the quicker 0.25 s fade and an
		// immediate exit replace them.
		p_GetMNode(1, true).p_RemoveAllActions();
		p_GetMNode(1, true).p_FadeOut(0.25f, false, false, 0);
		p_GetMNode(1, true).p_ExitTop(p_TransitionSeconds(), 0);
		p_RemoveInstance();
		return 0;
	}

	@Override
	public final c_IntMap5 p_GetReusablePanels() {
		return m_reuseablePanels;
	}

	public final int p_Hide() {
		c_BaseNode t_container = p_GetMNode(1, true);
		if ((t_container) != null) {
			t_container.p_FadeOut(0.2f, false, false, 0).p_Delayed(p_TransitionSeconds());
		}
		p_RemoveInstance();
		return 0;
	}

	@Override
	public final int p_OnNodeAction(int t_action, c_EventData t_eventData, c_EventData t_dispatcher) {
		// For action 2 the event's int picks the element that was touched. Tags 4, 6 and 7 dismiss
		// with the back sound, tags 1 and 3 open the game found by m_gameID, and any other tag
		// leaves the banner up.
		if (t_action == 2) {
			int t_tag = t_eventData.p_GetInt3();
			if (t_tag == 4 || t_tag == 6 || t_tag == 7) {
				c_SoundManager.m_PlaySound2("ui_back", 0, 1.0f, 0, false, false);
			} else {
				if (t_tag == 1 || t_tag == 3) {
					c_SoundManager.m_PlaySound2("ui_button", 0, 1.0f, 0, false, false);
					c_GameApp.m_showGame(c_Data.m_getGameByID(m_gameID), 0, false);
				} else {
					return 0;
				}
			}
			p_Close();
		}
		return 0;
	}

	@Override
	public final int p_OnUpdate2(float t_delta) {
		// Once the container has no actions left, meaning the exit animation has ended, the scene
		// takes itself off the stack and out of the engine.
		if (!p_GetMNode(1, true).p_HasActions(0, true)) {
			p_RemoveInstance();
			c_EngineApp.m_RemoveScene(this, true);
			return 0;
		}
		// Switches the button image while gesture area 2 is held, as touch feedback.
		if (p_GetMGesture(2, true) != null) {
			boolean t_touched = p_GetMGesture(2, true).p_Touched();
			p_GetMButton(10, true).p_ImageName2(t_touched ? "button_tile_blue2" : "button_tile_blue_shadow");
		}
		return 0;
	}

	public final int p_RemoveInstance() {
		// Walks backwards so that p_Remove does not shift indices still to be checked. It removes
		// every entry that is this scene.
		for (int i = m_instances.p_Length() - 1; i >= 0; i = i - 1) {
			if (m_instances.p_Get2(i) == this) {
				m_instances.p_Remove(i);
			}
		}
		return 0;
	}

	@Override
	public final int p_SetupReusablePanels() {
		c_Panel t_panel = null;
		c_Panel t_container = c_Panel.m_AddMNodePanel(p_PortraitPanel(), 0.0f, 12.0f, 640.0f, 124.0f, 122, 1).p_Visible(false);
		c_Panel.m_AddMGesturePanel(t_container, 0.0f, -16.0f, 640.0f, 156.0f, 0, 2);
		t_panel = c_Panel.m_AddMButtonPanel(t_container, 6.0f, 0.0f, 624.0f, 124.0f, 1562, 10, "button_tile_blue_shadow", "ui_button", false, 0.0f, true).p_LocalZ(-1);
		c_Panel.m_AddMRectanglePanel(t_panel, 16.0f, 16.0f, 80.0f, 80.0f, 618, 21, 0);
		c_Panel.m_AddMRectanglePanel(t_panel, 19.0f, 19.0f, 80.0f, 80.0f, 618, 20, 0).p_Alpha2(0.33f);
		c_Panel.m_AddMRectanglePanel(t_panel, 19.0f, 19.0f, 74.0f, 74.0f, 618, 22, 16777215);
		c_WordChumsScene.m_AddMPortraitPanel(t_panel, 18.0f, 18.0f, 76.0f, 76.0f, 618, 23, "", false, true);
		c_Panel.m_AddMLabelPanel(t_panel, 110.0f, 20.0f, 498.0f, 36.0f, 522, 11, "YOUR TURN", "hdr", 28.0f, 16776960, 2, 1, false, false).p_Anchor(0.5f, 0.5f);
		c_Panel.m_AddMLabelPanel(t_panel, 110.0f, 60.0f, 490.0f, 32.0f, 522, 12, m_message, "txt", 24.0f, 16777215, 2, 1, false, false).p_Anchor(0.5f, 0.5f);
		p_SizeToScreen(0.0f);
		return 0;
	}

	public final float p_TransitionSeconds() {
		return 0.5f;
	}
}

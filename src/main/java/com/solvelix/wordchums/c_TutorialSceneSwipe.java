/*
 * Shows an animated swipe hint over the game list: a dashed line of white rectangles and a hand
 * image that slides along it, fading out and repeating. While the prompt is up, touches are passed
 * on to the list, so the real swipe works. p_SetTargets builds the line and starts the hand's
 * animation. p_OnUpdate2 restarts it each time the hand's fade-out finishes, and event 10013
 * rebuilds it at once. Dashes are owned by m_lineNodes, and every rebuild destroys them before
 * making new ones.
 */
package com.solvelix.wordchums;

class c_TutorialSceneSwipe extends c_TutorialScene
{
	c_GameScene m_gameScene;
	c_ListNode m_gameList;
	c_ImageNode m_handNode;
	/**
	 * Holds every dash made by p_CreateLine. Rebuilds destroy and clear them, and p_Close fades
	 * them out.
	 */
	c_EnStack55 m_lineNodes;
	/**
	 * The delayed fade-out action of the hand. Its p_Done is polled to know when a cycle of the
	 * animation has ended.
	 */
	c_NodeAction m_handMoveAction;
	public final c_TutorialSceneSwipe m_TutorialSceneSwipe_new(c_GameScene t_gameScene, c_ListNode t_gameList)
	{
		super.m_TutorialScene_new(23);
		this.m_gameScene = t_gameScene;
		this.m_gameList = t_gameList;
		// Image 100 is the hand panel built in p_SetupPanels. It must be fetched before
		// p_SetTargets, which positions it.
		this.m_handNode = p_GetMImage(100, true);
		p_SetTargets();
		// The dialog is placed 2 above the scene node, the same level as the dashes. The hand goes
		// to 3 so it is drawn over both.
		m_dialog.p_GlobalZ(p_SceneNode().p_GlobalZ2() + 2);
		p_GetMLabel(3, true).p_Text2("{$00A51C}SWIPE{$} the board right\nto go to your next game");
		p_EventWatcher().p_WatchEvent(10013);
		p_EventWatcher().p_WatchEvent(10018);
		return this;
	}
	public c_TutorialSceneSwipe()
	{
		m_gameScene = null;
		m_gameList = null;
		m_handNode = null;
		m_lineNodes = new c_EnStack55().m_EnStack_new();
		m_handMoveAction = null;
	}
	public final c_TutorialSceneSwipe m_TutorialSceneSwipe_new2()
	{
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_OnTouchDown(float t_x, float t_y)
	{
		// Each touch handler only forwards to the game list, so the board scrolls under the
		// overlay.
		m_gameList.p_TouchDown(t_x, t_y);
		return 0;
	}
	public final int p_OnTouchUp(float t_x, float t_y)
	{
		m_gameList.p_TouchUp(t_x, t_y);
		return 0;
	}
	public final int p_OnTouchMove(float t_x, float t_y)
	{
		m_gameList.p_TouchMove(t_x, t_y);
		return 0;
	}
	public final int p_OnTouchCancel()
	{
		m_gameList.p_TouchCancel();
		return 0;
	}
	public final int p_OnUpdate2(float t_dt)
	{
		super.p_OnUpdate2(t_dt);
		if (!m_done) {
			// When the hand has faded out, the old dashes are destroyed and a fresh line and hand
			// animation are built, which makes the hint loop. Nothing runs once m_done is set.
			if (m_handMoveAction != null && m_handMoveAction.p_Done()) {
				for (int t_i = 0; t_i < m_lineNodes.p_Length(); t_i++) {
					m_lineNodes.p_Get2(t_i).p_Destroy();
				}
				m_lineNodes.p_Clear();
				p_ClearTargets();
				p_SetTargets();
			}
		}
		return 0;
	}
	/**
	 * Lays dashes from (fromX, fromY) toward (toX, toY), each spaced half of a quarter of the
	 * hand's width. Example: a hand 172 wide gives width 43, a step of 21.5, dashes 15.05 long and
	 * 5.16 wide. A distance of 200 gives (int)(9.30 + 0.5) = 9 dashes. A zero distance gives no
	 * dashes, so the NaN unit vector is never used. The method always returns null.
	 */
	public final c_RectangleNode p_CreateLine(float t_fromX, float t_fromY, float t_toX, float t_toY)
	{
		float t_width = p_GetMImage(100, true).p_Width() * 0.25f;
		float t_nodeWidth = t_width * 0.15f * 0.800000011920929f;
		float t_diffX = t_fromX - t_toX;
		float t_diffY = t_fromY - t_toY;
		float t_distance = (float)Math.sqrt((double)(t_diffX * t_diffX + t_diffY * t_diffY));
		// The angle is atan2(diffX, diffY) converted with R2D. A left-to-right line has a negative
		// diffX and a zero diffY, which gives -90 degrees.
		float t_rotation = (float)(Math.atan2((double)t_diffX, (double)t_diffY) * bb_std_lang.R2D);
		float t_unitX = t_diffX / t_distance;
		float t_unitY = t_diffY / t_distance;
		float t_addStep = t_width * 0.5f;
		int t_dashCount = (int)(t_distance / t_addStep + 0.5f);
		float t_nodeLength = t_addStep - t_addStep * 0.3f;
		for (int t_i = 0; t_i < t_dashCount; t_i++) {
			c_RectangleNode t_line = c_RectangleNode.m_CreateRectangleNode(p_SceneNode(), 0, t_fromX, t_fromY, t_nodeWidth, t_nodeLength, 16777215);
			t_line.p_SetAnchor(0.5f, 1.0f);
			t_line.p_Rotation(t_rotation);
			t_line.p_GlobalZ(p_SceneNode().p_GlobalZ2() + 2);
			t_line.p_Color2(16777215);
			t_line.p_Alpha2(0.66f);
			t_line.p_Visible(false);
			t_line.p_FadeIn(0.25f, false);
			m_lineNodes.p_Push563(t_line);
			// The unit vector points from the end back to the start, so subtracting it moves each
			// new dash toward the end point.
			t_fromX -= t_addStep * t_unitX;
			t_fromY -= t_addStep * t_unitY;
		}
		return null;
	}
	public final int p_SetTargets()
	{
		if (m_gameList != null) {
			// The line spans the middle half of the list's width, at its vertical centre.
			float t_beginX = m_gameList.p_AbsoluteX() + m_gameList.p_Width() * 0.25f;
			float t_nodeY = m_gameList.p_AbsoluteY() + m_gameList.p_Height() * 0.5f;
			float t_endX = m_gameList.p_AbsoluteX() + m_gameList.p_Width() * 0.75f;
			p_CreateLine(t_beginX, t_nodeY, t_endX, t_nodeY);
			m_handNode.p_GlobalZ(p_SceneNode().p_GlobalZ2() + 3);
			m_handNode.p_FadeIn(0.25f, false);
			// The hand starts at the line's end point, offset by half its size, and moves to the
			// start point over 2.0.
			m_handNode.p_SetPosition(t_endX + m_handNode.p_Width() * 0.5f, t_nodeY + m_handNode.p_Height() * 0.5f);
			m_handNode.p_Visible(false);
			m_handNode.p_FadeIn(0.25f, false);
			c_MoveAction.m_CreateMoveAction2(m_handNode, t_beginX + m_handNode.p_Width() * 0.5f, t_nodeY + m_handNode.p_Height() * 0.5f, 2.0f, 2);
			// The fade-out is delayed by 2.0, the same as the move time, so this action completes
			// only after the slide. p_OnUpdate2 relies on that.
			m_handMoveAction = m_handNode.p_FadeOut(0.25f, false, false, 0).p_Delayed(2.0f);
		}
		return 0;
	}
	public final int p_OnEvent(int t_event, c_EventData t_data, c_EventData t_sender, c_EventData t_extra)
	{
		super.p_OnEvent(t_event, t_data, t_sender, t_extra);
		// Event 10013 rebuilds the line and hand at once, just as a finished cycle does, and then
		// updates the targets. Event 10018 closes the prompt.
		if (t_event == 10013) {
			for (int t_i = 0; t_i < m_lineNodes.p_Length(); t_i++) {
				m_lineNodes.p_Get2(t_i).p_Destroy();
			}
			m_lineNodes.p_Clear();
			p_ClearTargets();
			p_SetTargets();
			p_UpdateTargets();
		} else if (t_event == 10018) {
			p_Close();
		}
		return 0;
	}
	public final int p_OnResize()
	{
		// Resizing makes a fresh swipe prompt from the same scene and list, so every position is
		// recomputed, and then removes this one. The new instance is not stored here.
		new c_TutorialSceneSwipe().m_TutorialSceneSwipe_new(m_gameScene, m_gameList);
		c_EngineApp.m_RemoveForegroundScene(this, true);
		return 0;
	}
	public final boolean p_Close()
	{
		// After the base close, the dashes and the hand are faded out rather than destroyed. The
		// method returns false whatever super.p_Close returns.
		super.p_Close();
		for (int t_i = 0; t_i < m_lineNodes.p_Length(); t_i++) {
			m_lineNodes.p_Get2(t_i).p_FadeOut(0.25f, false, false, 0);
		}
		m_handNode.p_FadeOut(0.25f, false, false, 0);
		return false;
	}
	public final int p_SetupPanels()
	{
		c_Panel t_panel = p_PortraitPanel();
		c_Panel t_shade = p_AddShadePanel(t_panel, 1);
		t_shade.p_Visible(false);
		c_Panel t_dialog = c_Panel.m_AddMSlicedImagePanel(t_panel, 0.0f, 124.0f, 364.0f, 124.0f, 250, 2, "tutorial", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		t_dialog.p_Anchor(0.5f, 0.5f);
		t_dialog.p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog, 0.0f, 0.0f, 340.0f, 100.0f, 30, 3, "", "txt", 28.0f, 0, 0, 0, true, false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog, 4);
		c_Panel t_arrow = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 92.0f, 92.0f, 96, 10, "tutorial_arrow", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow.p_Anchor(0.5f, 0.5f);
		// This arrow is flipped horizontally instead of rotated. Its second image is flipped the
		// same way, at offset (3, 3).
		t_arrow.p_Flip(true, false);
		t_arrow.p_Visible(false);
		c_Panel t_arrow2 = c_Panel.m_AddMImagePanel(t_arrow, 3.0f, 3.0f, 92.0f, 92.0f, 96, 1, "tutorial_arrow2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_arrow2.p_Flip(true, false);
		t_arrow2.p_LocalZ(-1);
		// Panel 100 is the hand that the constructor fetches. Its pivot sits at 0.6 of its size.
		c_Panel t_hand = c_Panel.m_AddMImagePanel(t_panel, 0.0f, 0.0f, 172.0f, 172.0f, 96, 100, "tutorial_hand", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		t_hand.p_Anchor(0.600000023841858f, 0.600000023841858f);
		t_hand.p_Visible(false);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

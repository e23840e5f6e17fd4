/*
 * Moves a node's anchor from its current value to a target over m_time seconds, as a pooled node
 * action. Instances come from pool 114 through m_GetFromPool. p_OnNewAction sets the target,
 * p_OnStart captures the start, p_OnUpdate2 moves the anchor each frame, and p_OnDestroy zeroes
 * the fields.
 */
package com.solvelix.wordchums;

class c_OffsetAction extends c_NodeAction {
	float m_offsetX = 0.0f;
	float m_offsetY = 0.0f;
	float m_time = 0.0f;
	float m_timeRemaining = 0.0f;
	float m_vOffsetX = 0.0f;
	float m_vOffsetY = 0.0f;

	public static c_OffsetAction m_CreateOffsetAction(c_NodeAction t_target, float t_offsetX, float t_offsetY, float t_time, int t_controlFlags) {
		if ((t_target) == null) {
			return null;
		}
		c_OffsetAction t_action = bb_std_lang.as(c_OffsetAction.class, m_GetFromPool());
		t_action.p_OnNewAction(t_target, t_offsetX, t_offsetY, t_time, t_controlFlags);
		return t_action;
	}

	public static c_OffsetAction m_CreateOffsetAction2(c_BaseNode t_node, float t_offsetX, float t_offsetY, float t_time, int t_controlFlags) {
		if (t_node == null || t_node.p_Destroyed()) {
			return null;
		}
		c_OffsetAction t_action = bb_std_lang.as(c_OffsetAction.class, m_GetFromPool());
		t_action.p_OnNewAction(t_node.p_Actions(), t_offsetX, t_offsetY, t_time, t_controlFlags);
		return t_action;
	}

	public static Object m_GetFromPool() {
		c_Stack15 t_pool = c_ObjectPool.m_GetPool(114);
		if (t_pool.p_Length() > 0) {
			return t_pool.p_Pop();
		}
		// A new action is built only when pool 114 has none to hand back.
		return new c_OffsetAction().m_OffsetAction_new(114);
	}

	public final c_OffsetAction m_OffsetAction_new(int t_poolId) {
		super.m_NodeAction_new(t_poolId);
		return this;
	}

	@Override
	public final int p_CleanUp() {
		if (p_Done()) {
			return 0;
		}
		super.p_CleanUp();
		// When flag 1 is set, a cleanup before the action finishes snaps the anchor to the target.
		if (p_HasFlagSet(1)) {
			p_Node().p_SetAnchor(m_offsetX, m_offsetY);
		}
		return 0;
	}

	@Override
	public final int p_OnDestroy() {
		m_time = 0.0f;
		m_timeRemaining = 0.0f;
		m_offsetX = 0.0f;
		m_offsetY = 0.0f;
		m_vOffsetX = 0.0f;
		m_vOffsetY = 0.0f;
		return 0;
	}

	public final int p_OnNewAction(c_NodeAction t_target, float t_offsetX, float t_offsetY, float t_time, int t_controlFlags) {
		super.p_Init9(t_target, 128, t_controlFlags, 0);
		if (p_Done()) {
			return 0;
		}
		m_offsetX = t_offsetX;
		m_offsetY = t_offsetY;
		m_time = t_time;
		return 0;
	}

	@Override
	public final int p_OnStart() {
		// A time of zero or less sets the target at once and ends the action.
		if (m_time <= 0.0f) {
			p_Node().p_SetAnchor(m_offsetX, m_offsetY);
			p_Done2(true);
		} else {
			// Stores start minus target, so the anchor becomes target + progress × difference.
			// Going from 100 to 40, the difference is 60, and progress 0.25 gives 40 + 15 = 55.
			m_vOffsetX = p_Node().p_AnchorX() - m_offsetX;
			m_vOffsetY = p_Node().p_AnchorY() - m_offsetY;
			m_timeRemaining = m_time;
		}
		return 0;
	}

	@Override
	public final int p_OnUpdate2(float t_delta) {
		m_timeRemaining -= t_delta;
		// The final step writes the exact target, so a frame whose t_delta overshoots the
		// remaining time still ends on it.
		if (m_timeRemaining <= 0.0f) {
			p_Node().p_SetAnchor(m_offsetX, m_offsetY);
			p_Done2(true);
		} else {
			// Progress comes from the remaining fraction of time, so it runs from near 1 at the
			// start towards 0 at the end.
			float t_progress = p_CalcProgress(m_timeRemaining / m_time);
			p_Node().p_SetAnchor(m_offsetX + t_progress * m_vOffsetX, m_offsetY + t_progress * m_vOffsetY);
		}
		return 0;
	}
}

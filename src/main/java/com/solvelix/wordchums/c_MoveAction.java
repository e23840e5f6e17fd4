/*
 * Moves a node toward a target position over a set time using an easing pattern, with optional
 * flags for targets relative to the node, looping and ping-pong. Instances come from object pool
 * 102. p_OnStart stores the offset from the target back to the start point, and each p_OnUpdate2
 * places the node at the target plus that offset scaled by p_CalcProgress of the remaining time
 * fraction.
 */
package com.solvelix.wordchums;

class c_MoveAction extends c_NodeAction
{
	float m_time;
	float m_x;
	float m_y;
	float m_timeRemaining;
	float m_vx;
	float m_vy;
	public c_MoveAction() {
		super();
		this.m_time = 0.0f;
		this.m_x = 0.0f;
		this.m_y = 0.0f;
		this.m_timeRemaining = 0.0f;
		this.m_vx = 0.0f;
		this.m_vy = 0.0f;
	}
	public static c_MoveAction m_CreateMoveAction2(c_BaseNode t_node, float t_x, float t_y, float t_time, int t_pattern) {
		// Returns null for a missing or destroyed node, so callers must check the result.
		if (t_node == null || t_node.p_Destroyed()) {
			return null;
		}
		c_MoveAction t_action = bb_std_lang.as(c_MoveAction.class, c_MoveAction.m_GetFromPool());
		t_action.p_OnNewAction(t_node.p_Actions(), t_x, t_y, t_time, t_pattern);
		return t_action;
	}
	public static c_MoveAction m_CreateMoveAction(c_NodeAction t_action, float t_x, float t_y, float t_time, int t_pattern) {
		if (t_action == null) {
			return null;
		}
		c_MoveAction t_newAction = bb_std_lang.as(c_MoveAction.class, c_MoveAction.m_GetFromPool());
		t_newAction.p_OnNewAction(t_action, t_x, t_y, t_time, t_pattern);
		return t_newAction;
	}
	public static Object m_GetFromPool() {
		c_Stack15 t_pool = c_ObjectPool.m_GetPool(102);
		// Reuses a pooled instance when one is available; otherwise creates one tagged with pool
		// id 102.
		if (t_pool.p_Length() > 0) {
			return t_pool.p_Pop();
		} else {
			return (new c_MoveAction()).m_MoveAction_new(102);
		}
	}
	public final c_MoveAction m_MoveAction_new(int t_poolId) {
		super.m_NodeAction_new(t_poolId);
		return this;
	}
	@Override
	public final int p_CleanUp() {
		if (this.p_Done()) {
			return 0;
		}
		super.p_CleanUp();
		// When flag 1 is set, cleaning up before completion snaps the node to its target.
		if (this.p_HasFlagSet(1)) {
			this.p_Node().p_SetPosition(this.m_x, this.m_y);
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy() {
		this.m_timeRemaining = 0.0f;
		this.m_vx = 0.0f;
		this.m_vy = 0.0f;
		return 0;
	}
	public final int p_OnNewAction(c_NodeAction t_action, float t_x, float t_y, float t_time, int t_pattern) {
		this.p_Init9(t_action, 512, t_pattern, 0);
		// If p_Init9 has already marked the action done, the target and time are not stored.
		if (this.p_Done()) {
			return 0;
		}
		this.m_time = t_time;
		this.m_x = t_x;
		this.m_y = t_y;
		return 0;
	}
	@Override
	public final int p_OnStart() {
		// A zero or negative time jumps straight to the target and finishes in p_OnStart.
		if (this.m_time <= 0.0f) {
			if (this.p_HasFlagSet(131072)) {
				this.m_x += this.p_Node().p_X();
				this.m_y += this.p_Node().p_Y();
			}
			this.p_Node().p_SetPosition(this.m_x, this.m_y);
			this.p_Done2(true);
		} else {
			if (this.p_HasFlagSet(131072)) {
				this.m_x += this.p_Node().p_X();
				this.m_y += this.p_Node().p_Y();
			}
			// The offset points from the target back to the start; for example, a node at (100,0)
			// moving to (300,0) gives m_vx = -200.
			this.m_vx = this.p_Node().p_X() - this.m_x;
			this.m_vy = this.p_Node().p_Y() - this.m_y;
			this.m_timeRemaining = this.m_time;
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt) {
		this.m_timeRemaining -= t_dt;
		if (this.m_timeRemaining <= 0.0f) {
			// For looping moves (flag 65536), the overshoot is carried into the next cycle. With
			// ping-pong (262144) the offset flips and the target becomes the old start: with m_vx
			// = -200 it becomes 200 and m_x goes from 300 to 100. Without ping-pong and without
			// 524288, the target moves on by the same distance, from 300 to 500.
			if (this.p_HasFlagSet(65536)) {
				if (this.p_HasFlagSet(262144)) {
					this.m_vx = -this.m_vx;
					this.m_vy = -this.m_vy;
				}
				if (!this.p_HasFlagSet(524288) || this.p_HasFlagSet(262144)) {
					this.m_x -= this.m_vx;
					this.m_y -= this.m_vy;
				}
				this.m_timeRemaining += this.m_time;
				float t_progress = this.p_CalcProgress(this.m_timeRemaining / this.m_time);
				this.p_Node().p_SetPosition(this.m_x + this.m_vx * t_progress, this.m_y + this.m_vy * t_progress);
			} else {
				this.p_Node().p_SetPosition(this.m_x, this.m_y);
				// A finished move snaps the node to its exact target, then fires UI event 200 for
				// the node's unique id before marking itself done.
				c_EventManager.m_CallEvent(bb_uiid.g_UIId(200, this.p_Node().p_UniqueId()), null, null, null);
				this.p_Done2(true);
			}
		} else {
			// For example, with m_time 2 and 1.5 seconds left, p_CalcProgress receives 0.75, and
			// the x position is 300 - 200 times that progress.
			float t_progress2 = this.p_CalcProgress(this.m_timeRemaining / this.m_time);
			this.p_Node().p_SetPosition(this.m_x + this.m_vx * t_progress2, this.m_y + this.m_vy * t_progress2);
		}
		return 0;
	}
}

/*
 * Moves a node from its current position to a target along a path bent sideways, over a set
 * duration, as a pooled node action. A factory takes an instance from pool 117 and stores the
 * target, curve strength and duration. At start the target can be made relative, and the
 * start-minus-target vector and a perpendicular curve offset are computed. Each update positions
 * the node between start and target, then either restarts the motion or snaps to the target, fires
 * an event and finishes.
 */
package com.solvelix.wordchums;

class c_CurvedMoveAction extends c_NodeAction {
    // Static Methods
    public static c_CurvedMoveAction m_CreateCurvedMoveAction(c_NodeAction action, float targetX, float targetY, float curveStrength, float duration, int flags) {
        // A null parent action yields no action at all, so callers must check for null.
        if (action == null) {
            return null;
        }
        c_CurvedMoveAction ret = bb_std_lang.as(c_CurvedMoveAction.class, c_CurvedMoveAction.m_GetFromPool());
        ret.p_OnNewAction(action, targetX, targetY, curveStrength, duration, flags);
        return ret;
    }

    public static c_CurvedMoveAction m_CreateCurvedMoveAction2(c_BaseNode node, float targetX, float targetY, float curveStrength, float duration, int flags) {
        // Destroyed or null nodes get no action; otherwise the action attaches to the node's own
        // action list.
        if (node != null && node.p_Destroyed() == false) {
            c_CurvedMoveAction ret = bb_std_lang.as(c_CurvedMoveAction.class, c_CurvedMoveAction.m_GetFromPool());
            ret.p_OnNewAction(node.p_Actions(), targetX, targetY, curveStrength, duration, flags);
            return ret;
        }
        return null;
    }

    public static Object m_GetFromPool() {
        // Reuses a recycled instance when pool 117 has one, else builds a new one tagged with the
        // same pool id so it can return there.
        c_Stack15 pool = c_ObjectPool.m_GetPool(117);
        if (pool.p_Length() > 0) {
            return pool.p_Pop();
        }
        return new c_CurvedMoveAction().m_CurvedMoveAction_new(117);
    }

    // Fields
    float m_time = 0.0f;
    float m_x = 0.0f;
    float m_y = 0.0f;
    float m_curveVal = 0.0f;
    float m_timeRemaining = 0.0f;
    float m_vx = 0.0f;
    float m_vy = 0.0f;
    float m_cx = 0.0f;
    float m_cy = 0.0f;

    // Constructors
    public final c_CurvedMoveAction m_CurvedMoveAction_new(int poolId) {
        super.m_NodeAction_new(poolId);
        return this;
    }

    // Methods
    public final float p_CalcCurve(float delta) {
        float val = (float) Math.sin(delta * 180.0f * bb_std_lang.D2R);
        return val;
    }

    @Override
    public final int p_CleanUp() {
        // An action that already finished needs no cleanup; otherwise flag 1 snaps the node
        // straight to the target.
        if (this.p_Done()) {
            return 0;
        }
        super.p_CleanUp();
        if (this.p_HasFlagSet(1)) {
            this.p_Node().p_SetPosition(this.m_x, this.m_y);
        }
        return 0;
    }

    @Override
    public final int p_OnDestroy() {
        // Clears timing and vectors so a recycled instance starts fresh.
        this.m_time = 0.0f;
        this.m_timeRemaining = 0.0f;
        this.m_x = 0.0f;
        this.m_y = 0.0f;
        this.m_vx = 0.0f;
        this.m_vy = 0.0f;
        this.m_cx = 0.0f;
        this.m_cy = 0.0f;
        return 0;
    }

    public final int p_OnNewAction(c_NodeAction action, float targetX, float targetY, float curveStrength, float duration, int flags) {
        this.p_Init9(action, 512, flags, 0);
        // If initialisation already marked the action done, the motion values are not stored.
        if (this.p_Done()) {
            return 0;
        }
        this.m_time = duration;
        this.m_x = targetX;
        this.m_y = targetY;
        this.m_curveVal = curveStrength;
        return 0;
    }

    @Override
    public final int p_OnStart() {
        // A zero or negative duration jumps directly to the target and finishes without any
        // update.
        if (this.m_time <= 0.0f) {
            if (this.p_HasFlagSet(131072)) {
                this.m_x = this.p_Node().p_X() + this.m_x;
                this.m_y = this.p_Node().p_Y() + this.m_y;
            }
            this.p_Node().p_SetPosition(this.m_x, this.m_y);
            this.p_Done2(true);
        } else {
            if (this.p_HasFlagSet(131072)) {
                this.m_x = this.p_Node().p_X() + this.m_x;
                this.m_y = this.p_Node().p_Y() + this.m_y;
            }
            // The vector runs from target back to start, so target plus vector times progress
            // gives the start at progress 1 and the target at 0. Example: start (0,0), target
            // (10,0), curve 0.5 gives v (-10,0) and offset (0,-5).
            this.m_vx = this.p_Node().p_X() - this.m_x;
            this.m_vy = this.p_Node().p_Y() - this.m_y;
            // Curve offset is perpendicular to the movement vector
            if (this.m_curveVal != 0.0f && (this.m_vx != 0.0f || this.m_vy != 0.0f)) {
                this.m_cx = -this.m_vy * this.m_curveVal;
                this.m_cy = this.m_vx * this.m_curveVal;
            }
            this.m_timeRemaining = this.m_time;
        }
        return 0;
    }

    @Override
    public final int p_OnUpdate2(float delta) {
        this.m_timeRemaining -= delta;
        if (this.m_timeRemaining <= 0.0f) {
            // Flag 65536 repeats the motion. With 262144 the vector flips and the target moves to
            // the old start, so the node travels back and forth. Without 262144 or 524288 the
            // target shifts one more segment onward. With 524288 alone the same segment replays.
            if (this.p_HasFlagSet(65536)) {
                if (this.p_HasFlagSet(262144)) {
                    this.m_vx = -this.m_vx;
                    this.m_vy = -this.m_vy;
                }
                if (!this.p_HasFlagSet(524288) || this.p_HasFlagSet(262144)) {
                    this.m_x = this.m_x - this.m_vx;
                    this.m_y = this.m_y - this.m_vy;
                }
                // Adding the duration keeps the overshoot past zero, so timing does not drift
                // across cycles.
                this.m_timeRemaining = this.m_timeRemaining + this.m_time;
                float progress = this.p_CalcProgress(this.m_timeRemaining / this.m_time);
                float curve = this.p_CalcCurve(progress);
                this.p_Node().p_SetPosition(this.m_x + this.m_vx * progress + this.m_cx * (float) curve, this.m_y + this.m_vy * progress + this.m_cy * (float) curve);
            } else {
                this.p_Node().p_SetPosition(this.m_x, this.m_y);
                c_EventManager.m_CallEvent(bb_uiid.g_UIId(200, this.p_Node().p_UniqueId()), null, null, null);
                this.p_Done2(true);
            }
        } else {
            // Remaining time over duration falls from 1 to 0 as the move runs.
            float progress = this.p_CalcProgress(this.m_timeRemaining / this.m_time);
            float curve = this.p_CalcCurve(progress);
            this.p_Node().p_SetPosition(this.m_x + this.m_vx * progress + this.m_cx * curve, this.m_y + this.m_vy * progress + this.m_cy * curve);
        }
        return 0;
    }
}

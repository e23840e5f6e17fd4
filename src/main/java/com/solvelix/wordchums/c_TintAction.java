/*
 * Animates a scene node's tint, or its color when flag 65536 is set, from its current value to a
 * target over a given time, as a pooled node action. An instance is taken from pool 106 by a
 * create method, gets its target and duration in p_OnNewAction8, captures the start value in
 * p_OnStart, and blends toward the target on each p_OnUpdate2. When time runs out the exact target
 * is applied, UI event 203 is raised for the node and the action marks itself done. p_OnDestroy
 * zeroes the fields so a reused pooled instance starts clean.
 */
package com.solvelix.wordchums;

class c_TintAction extends c_NodeAction {
    int m_tint = 0;
    float m_time = 0.0F;
    float m_timeRemaining = 0.0F;
    float m_r = 0.0F;
    float m_g = 0.0F;
    float m_b = 0.0F;
    float m_vr = 0.0F;
    float m_vg = 0.0F;
    float m_vb = 0.0F;

    public static c_TintAction m_CreateTintAction(c_NodeAction a, int tint, float time, int flags) {
        // A null parent action yields null instead of a pooled instance.
        if (a == null) {
            return null;
        }
        c_TintAction ta = bb_std_lang.as(c_TintAction.class, m_GetFromPool());
        ta.p_OnNewAction8(a, tint, time, flags);
        return ta;
    }

    public static c_TintAction m_CreateTintAction2(c_BaseNode n, int tint, float time, int flags) {
        // Returns null for a missing or destroyed node; otherwise the action is attached to that
        // node's action list.
        if (n == null || n.p_Destroyed()) {
            return null;
        }
        c_TintAction ta = bb_std_lang.as(c_TintAction.class, m_GetFromPool());
        ta.p_OnNewAction8(n.p_Actions(), tint, time, flags);
        return ta;
    }

    public static Object m_GetFromPool() {
        c_Stack15 pool = c_ObjectPool.m_GetPool(106);
        // Reuses a pooled instance when one exists; new ones are built with the same pool id so
        // they go back to pool 106.
        if (pool.p_Length() > 0) {
            return pool.p_Pop();
        }
        return new c_TintAction().m_TintAction_new(106);
    }

    public final c_TintAction m_TintAction_new(int poolId) {
        super.m_NodeAction_new(poolId);
        return this;
    }

    @Override
    public final int p_CleanUp() {
        // An action that already finished has applied its target, so cleanup does nothing more.
        if (p_Done()) {
            return 0;
        }
        super.p_CleanUp();
        // With flag 1, an action cut short still snaps the node to the final target value.
        if (p_HasFlagSet(1)) {
            if (p_HasFlagSet(65536)) {
                this.p_Node().p_Color2(this.m_tint);
            } else {
                this.p_Node().p_Tint2(this.m_tint);
            }
        }
        return 0;
    }

    @Override
    public final int p_OnDestroy() {
        this.m_time = 0.0F;
        this.m_timeRemaining = 0.0F;
        this.m_tint = 0;
        this.m_r = 0.0F;
        this.m_g = 0.0F;
        this.m_b = 0.0F;
        this.m_vr = 0.0F;
        this.m_vg = 0.0F;
        this.m_vb = 0.0F;
        return 0;
    }

    public final int p_OnNewAction8(c_NodeAction a, int tint, float time, int flags) {
        p_Init9(a, 32, flags, 0);
        // If initialisation already marked the action done, the target and duration are not
        // stored.
        if (p_Done()) {
            return 0;
        }
        this.m_tint = tint;
        this.m_time = time;
        return 0;
    }

    @Override
    public final int p_OnStart() {
        // A zero or negative duration applies the target at once and finishes without raising
        // event 203; this also keeps the progress ratio in p_OnUpdate2 from dividing by zero.
        if (this.m_time <= 0.0F) {
            if (p_HasFlagSet(65536)) {
                this.p_Node().p_Color2(this.m_tint);
            } else {
                this.p_Node().p_Tint2(this.m_tint);
            }
            p_Done2(true);
            return 0;
        }
        float[] comp = c_ColorRGB.m_Components(this.m_tint);
        this.m_r = comp[0];
        this.m_g = comp[1];
        this.m_b = comp[2];
        float[] col;
        if (p_HasFlagSet(65536)) {
            col = c_ColorRGB.m_Components(this.p_Node().p_Color());
        } else {
            col = this.p_Node().p_TintVals();
        }
        // Stores the offset from target to start, so target plus offset times progress gives the
        // start value at progress 1 and the target at progress 0.
        this.m_vr = col[0] - this.m_r;
        this.m_vg = col[1] - this.m_g;
        this.m_vb = col[2] - this.m_b;
        this.m_timeRemaining = this.m_time;
        return 0;
    }

    @Override
    public final int p_OnUpdate2(float delta) {
        this.m_timeRemaining -= delta;
        if (this.m_timeRemaining <= 0.0F) {
            if (p_HasFlagSet(65536)) {
                this.p_Node().p_Color2(this.m_tint);
            } else {
                this.p_Node().p_Tint2(this.m_tint);
            }
            c_EventManager.m_CallEvent(bb_uiid.g_UIId(203, p_Node().p_UniqueId()), null, null, null);
            p_Done2(true);
            return 0;
        }
        // The ratio runs from 1 down to 0; with a time of 2 and 0.5 elapsed, 1.5 / 2 = 0.75 is
        // passed to p_CalcProgress.
        float progress = p_CalcProgress(this.m_timeRemaining / this.m_time);
        if (p_HasFlagSet(65536)) {
            this.p_Node().p_Color2(c_ColorRGB.m_Color(this.m_r + this.m_vr * progress, this.m_g + this.m_vg * progress, this.m_b + this.m_vb * progress));
        } else {
            this.p_Node().p_Tint2(c_ColorRGB.m_Color(this.m_r + this.m_vr * progress, this.m_g + this.m_vg * progress, this.m_b + this.m_vb * progress));
        }
        return 0;
    }
}

package com.solvelix.wordchums;

/**
 * Moves a node to a target along a sine-bowed path. Instances are pooled under id 117 and reset in
 * onDestroy for reuse.
 */
class CurvedMoveAction extends NodeAction {
    // Static Methods
    public static CurvedMoveAction createCurvedMoveAction(NodeAction action, float targetX, float targetY, float curveStrength, float duration, int flags) {
        if (action == null) {
            return null;
        }
        CurvedMoveAction ret = bb_std_lang.as(CurvedMoveAction.class, CurvedMoveAction.getFromPool());
        ret.onNewAction(action, targetX, targetY, curveStrength, duration, flags);
        return ret;
    }

    public static CurvedMoveAction createCurvedMoveAction2(BaseNode node, float targetX, float targetY, float curveStrength, float duration, int flags) {
        if (node != null && node.destroyed() == false) {
            CurvedMoveAction ret = bb_std_lang.as(CurvedMoveAction.class, CurvedMoveAction.getFromPool());
            ret.onNewAction(node.actions(), targetX, targetY, curveStrength, duration, flags);
            return ret;
        }
        return null;
    }

    /**
     * Reuses a pooled instance when one is available; otherwise it creates a new one bound to pool
     * 117.
     */
    public static Object getFromPool() {
        ObjectStack pool = ObjectPool.getPool(117);
        if (pool.length() > 0) {
            return pool.pop();
        }
        return new CurvedMoveAction().initCurvedMoveAction(117);
    }

    // Fields
    float time = 0.0f;
    float x = 0.0f;
    float y = 0.0f;
    float curveVal = 0.0f;
    float timeRemaining = 0.0f;
    float vx = 0.0f;
    float vy = 0.0f;
    float cx = 0.0f;
    float cy = 0.0f;

    // Constructors
    public final CurvedMoveAction initCurvedMoveAction(int poolId) {
        super.init(poolId);
        return this;
    }

    // Methods
    public final float calcCurve(float delta) {
        // Maps progress 0..1 onto sin(0..180°): 0 at both ends and 1 at 0.5, so the curve offset
        // vanishes at the start and the target.
        float val = (float) Math.sin(delta * 180.0f * bb_std_lang.D2R);
        return val;
    }

    @Override
    public final int cleanUp() {
        // An already finished action skips cleanup. With flag 1 set, an interrupted move snaps the
        // node to its target.
        if (this.done()) {
            return 0;
        }
        super.cleanUp();
        if (this.hasFlagSet(1)) {
            this.node().setPosition(this.x, this.y);
        }
        return 0;
    }

    @Override
    public final int onDestroy() {
        this.time = 0.0f;
        this.timeRemaining = 0.0f;
        this.x = 0.0f;
        this.y = 0.0f;
        this.vx = 0.0f;
        this.vy = 0.0f;
        this.cx = 0.0f;
        this.cy = 0.0f;
        return 0;
    }

    public final int onNewAction(NodeAction action, float targetX, float targetY, float curveStrength, float duration, int flags) {
        // If init leaves the action done, the move parameters are not stored.
        this.init(action, 512, flags, 0);
        if (this.done()) {
            return 0;
        }
        this.time = duration;
        this.x = targetX;
        this.y = targetY;
        this.curveVal = curveStrength;
        return 0;
    }

    @Override
    public final int onStart() {
        // A non-positive duration jumps straight to the target and finishes, which also avoids
        // dividing by zero time later.
        if (this.time <= 0.0f) {
            this.node().setPosition(this.x, this.y);
            this.setDone(true);
        } else {
            // Flag 131072 makes the target relative to the node's current position.
            if (this.hasFlagSet(131072)) {
                this.x = this.node().getX() + this.x;
                this.y = this.node().getY() + this.y;
            }
            // With v = start − target, the position x + v·progress is the start at progress 1 and
            // the target at 0.
            this.vx = this.node().getX() - this.x;
            this.vy = this.node().getY() - this.y;
            // Curve offset is perpendicular to the movement vector
            if (this.curveVal != 0.0f && (this.vx != 0.0f || this.vy != 0.0f)) {
                // For example, v = (10, 0) with strength 0.5 gives c = (0, 5), a sideways bulge of
                // 5 at the midpoint.
                this.cx = -this.vy * this.curveVal;
                this.cy = this.vx * this.curveVal;
            }
            this.timeRemaining = this.time;
        }
        return 0;
    }

    @Override
    public final int onUpdate2(float delta) {
        this.timeRemaining -= delta;
        if (this.timeRemaining <= 0.0f) {
            // Flag 65536 loops, carrying any overshoot into the next cycle. 262144 swaps the ends
            // (ping-pong); 524288 alone replays the same segment; with neither, the path continues
            // by another v past the target.
            if (this.hasFlagSet(65536)) {
                if (this.hasFlagSet(262144)) {
                    this.vx = -this.vx;
                    this.vy = -this.vy;
                }
                if (!this.hasFlagSet(524288) || this.hasFlagSet(262144)) {
                    this.x = this.x - this.vx;
                    this.y = this.y - this.vy;
                }
                this.timeRemaining = this.timeRemaining + this.time;
                float progress = this.calcProgress(this.timeRemaining / this.time);
                int curve = (int) this.calcCurve(progress);
                this.node().setPosition(this.x + this.vx * progress + this.cx * (float) curve, this.y + this.vy * progress + this.cy * (float) curve);
            } else {
                this.node().setPosition(this.x, this.y);
                // A finished non-looping move lands exactly on the target and fires ui event 200
                // for this node before marking itself done.
                EventManager.callEvent(UiIdUtil.uiId(200, this.node().uniqueId()), null, null, null);
                this.setDone(true);
            }
        } else {
            float progress = this.calcProgress(this.timeRemaining / this.time);
            float curve = this.calcCurve(progress);
            this.node().setPosition(this.x + this.vx * progress + this.cx * curve, this.y + this.vy * progress + this.cy * curve);
        }
        return 0;
    }
}

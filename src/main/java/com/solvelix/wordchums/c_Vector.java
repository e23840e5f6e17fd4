/*
 * A mutable 2D float point with copying, exact equality and straight-line distance; the
 * constructors and setters return the same instance so calls can be chained.
 */
package com.solvelix.wordchums;

class c_Vector {
    float m_X = 0.0f;
    float m_Y = 0.0f;

    c_Vector() {
    }

    public final c_Vector m_Vector_new(float t_x, float t_y) {
        this.m_X = t_x;
        this.m_Y = t_y;
        return this;
    }

    public final c_Vector m_Vector_new2(c_Vector t_v) {
        this.m_X = t_v.m_X;
        this.m_Y = t_v.m_Y;
        return this;
    }

    public final float p_DistanceTo(float t_x, float t_y) {
        float t_dx = t_x - this.m_X;
        float t_dy = t_y - this.m_Y;
        // Euclidean distance, computed in double and then narrowed to float: from (0,0) to (3,4),
        // dx 3 and dy 4 give sqrt(25) = 5.
        return (float) Math.sqrt((double) ((t_dx * t_dx) + (t_dy * t_dy)));
    }

    public final float p_DistanceTo2(c_Vector t_v) {
        return p_DistanceTo(t_v.m_X, t_v.m_Y);
    }

    public final boolean p_IsEqual(c_Vector t_v) {
        // The comparison is exact, so values that differ only by float rounding count as unequal.
        return this.m_X == t_v.m_X && this.m_Y == t_v.m_Y;
    }

    public final c_Vector p_Set18(c_Vector t_v) {
        this.m_X = t_v.m_X;
        this.m_Y = t_v.m_Y;
        return this;
    }

    public final c_Vector p_Set19(float t_x, float t_y) {
        this.m_X = t_x;
        this.m_Y = t_y;
        return this;
    }
}

/*
 * Stack of c_EnAppModule references, backed by an array with spare capacity beyond m_length.
 * Besides push and resize, it supports removal by index or by identity, with p_RemoveFirst2
 * combining p_Find3 and p_Remove. Iteration goes through pooled enumerators chosen in
 * p_ObjectEnumerator. The static m_forwards flag is shared by every instance and is reset there
 * after each call.
 */
package com.solvelix.wordchums;

class c_EnStack8 {
    c_EnAppModule[] m_data;
    int m_length;
    /**
     * When true, p_Remove fills the gap with the last entry instead of shifting, which does not
     * preserve order.
     */
    boolean m_fast;

    c_EnStack8() {
        this.m_data = new c_EnAppModule[0];
        this.m_length = 0;
        this.m_fast = false;
    }

    public final c_EnStack8 m_EnStack_new2(c_EnStack8 t_other) {
        this.m_data = (c_EnAppModule[]) bb_std_lang.sliceArray(t_other.m_data, 0);
        this.m_length = t_other.m_length;
        return this;
    }

    public final c_EnStack8 m_EnStack_new3(c_EnAppModule[] t_data) {
        this.m_data = (c_EnAppModule[]) bb_std_lang.sliceArray(t_data, 0);
        this.m_length = bb_std_lang.length(t_data);
        return this;
    }

    /**
     * Blanks only the live slots with m_NIL and keeps the array, so its capacity is reused by
     * later pushes.
     */
    public final void p_Clear() {
        for (int t_i = 0; t_i < this.m_length; t_i++) {
            this.m_data[t_i] = c_EnStack8.m_NIL;
        }
        this.m_length = 0;
    }

    /**
     * Scans from t_start to m_length using identity comparison through p_Equals4. It returns the
     * first matching index, or -1 when nothing matches.
     */
    public final int p_Find3(c_EnAppModule t_value, int t_start) {
        for (int t_i = t_start; t_i < this.m_length; t_i++) {
            if (p_Equals4(this.m_data[t_i], t_value)) {
                return t_i;
            }
        }
        return -1;
    }

    public final int p_Length() {
        return this.m_length;
    }

    /**
     * Shrinking writes m_NIL over slots from the new length to the old one. Growing beyond the
     * array reallocates to the larger of twice the length plus ten and the request. For example,
     * length 5 in a 5-slot array asked for 8 gets 20 slots.
     */
    public final void p_Length2(int t_newlength) {
        if (t_newlength < this.m_length) {
            for (int t_i = t_newlength; t_i < this.m_length; t_i++) {
                this.m_data[t_i] = c_EnStack8.m_NIL;
            }
        } else {
            if (t_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnAppModule[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, t_newlength), c_EnAppModule.class);
            }
        }
        this.m_length = t_newlength;
    }

    // Walks forwards; m_forwards set to 0 gives one reverse walk.
    public final c_EnStackEnumerator p_ObjectEnumerator() {
        c_EnStackEnumerator t_enumerator = null;
        // m_forwards is static, so a 0 reverses the next call on any c_EnStack8, which sets it back
        // to forward order.
        if (c_EnStack8.m_forwards != 0) {
            t_enumerator = c_EnStackEnumerator.m_Create(this);
        } else {
            t_enumerator = c_EnStackReverseEnumerator.m_Create(this);
        }
        c_EnStack8.m_forwards = 1;
        return t_enumerator;
    }

    /**
     * Appends at m_length, first resizing a full array to twice its length plus ten, which gives
     * capacities 10, 30, 70 from empty.
     */
    public final void p_Push67(c_EnAppModule t_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnAppModule[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnAppModule.class);
        }
        this.m_data[this.m_length] = t_value;
        this.m_length += 1;
    }

    /**
     * Because the end is computed before a negative offset is clamped, offset -3 with count 5
     * pushes only indices 0 and 1. The end is also capped at the array length.
     */
    public final void p_Push68(c_EnAppModule[] t_values, int t_offset, int t_count) {
        int t_end = t_offset + t_count;
        if (t_offset < 0) {
            t_offset = 0;
        }
        if (t_end > bb_std_lang.length(t_values)) {
            t_end = bb_std_lang.length(t_values);
        }
        for (int t_i = t_offset; t_i < t_end; t_i++) {
            p_Push67(t_values[t_i]);
        }
    }

    public final void p_Push69(c_EnAppModule[] t_values, int t_offset) {
        p_Push68(t_values, t_offset, bb_std_lang.length(t_values));
    }

    public final void p_Push70(c_EnAppModule[] t_values) {
        p_Push68(t_values, 0, bb_std_lang.length(t_values));
    }

    public final void p_Push71(c_EnStack8 t_stack, int t_offset, int t_count) {
        p_Push68(t_stack.m_data, t_offset, t_count);
    }

    public final void p_Push72(c_EnStack8 t_stack, int t_offset) {
        p_Push68(t_stack.m_data, t_offset, t_stack.p_Length() - t_offset);
    }

    public final void p_Push73(c_EnStack8 t_stack) {
        p_Push68(t_stack.m_data, 0, t_stack.p_Length());
    }

    /**
     * An index outside 0 to m_length - 1 returns false and leaves the stack untouched. For
     * [a,b,c,d], removing index 1 in fast mode gives [a,d,c], and otherwise gives [a,c,d]. In both
     * modes the old last slot is then set to m_NIL.
     */
    public final boolean p_Remove(int t_index) {
        if (t_index < 0 || t_index >= this.m_length) {
            return false;
        }
        if (this.m_fast) {
            if (this.m_length > 0) {
                this.m_data[t_index] = this.m_data[this.m_length - 1];
            }
        } else {
            while (t_index < this.m_length - 1) {
                this.m_data[t_index] = this.m_data[t_index + 1];
                t_index += 1;
            }
        }
        this.m_length -= 1;
        this.m_data[this.m_length] = c_EnStack8.m_NIL;
        return true;
    }

    /**
     * A value that is absent makes p_Find3 return -1, which p_Remove rejects, so the result is
     * false.
     */
    public final boolean p_RemoveFirst2(c_EnAppModule t_value) {
        return p_Remove(p_Find3(t_value, 0));
    }

    public final c_EnStack8 m_EnStack_new() {
        return this;
    }

    /**
     * Compares references with ==, so only the same instance counts as a match.
     */
    public final boolean p_Equals4(c_EnAppModule t_lhs, c_EnAppModule t_rhs) {
        return t_lhs == t_rhs;
    }

    static c_EnAppModule m_NIL;
    static int m_forwards = 1;
}

/*
 * Manages c_EnStackEnumerator9 references as a stack held in a resizable array. The pair m_data
 * and m_length is the shared state: entries live at indices 0 to m_length-1, and pushes add at
 * m_length after growing a full array. Pops, or a shorter Length2, drop the top entries and write
 * m_NIL into their slots. Bulk pushes from arrays or other stacks delegate to the offset/count
 * overload.
 */
package com.solvelix.wordchums;

class c_EnStack52 {
    // written into slots that are vacated or cleared
    static c_EnStackEnumerator9 m_NIL;
    /**
     * Holds capacity, not size; it begins at zero length, so the first push on a default-built
     * stack reallocates.
     */
    c_EnStackEnumerator9[] m_data = new c_EnStackEnumerator9[0];
    int m_length = 0;

    public final c_EnStack52 m_EnStack_new() {
        return this;
    }

    public final c_EnStack52 m_EnStack_new2(c_EnStack52 bb_enstack_stack) {
        this.m_data = (c_EnStackEnumerator9[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    public final c_EnStack52 m_EnStack_new3(c_EnStackEnumerator9[] bb_enstack_data) {
        this.m_data = (c_EnStackEnumerator9[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
        this.m_length = bb_std_lang.length(bb_enstack_data);
        return this;
    }

    public final boolean p_IsEmpty() {
        return this.m_length == 0;
    }

    public final int p_Length() {
        return this.m_length;
    }

    /**
     * Growing past capacity requests max(m_length*2+10, newlength). From 0 to 5 that is max(10, 5)
     * = 10; from 0 to 40 it is 40.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnStackEnumerator9[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_EnStackEnumerator9.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    public final c_EnStackEnumerator9 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnStackEnumerator9 bb_enstack_tmp = this.m_data[this.m_length];
            this.m_data[this.m_length] = m_NIL;
            return bb_enstack_tmp;
        }
        return null;
    }

    /**
     * The capacity check is an equality test, so it triggers only once the array is exactly full.
     */
    public final void p_Push542(c_EnStackEnumerator9 bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnStackEnumerator9[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnStackEnumerator9.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * The loop runs from the clamped start to the clamped end and pushes one element at a time, so
     * growth can happen mid-loop. Any count of zero or less pushes nothing.
     */
    public final void p_Push543(c_EnStackEnumerator9[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
        int bb_enstack_i = 0;
        int bb_enstack_j = bb_std_lang.length(bb_enstack_values);
        if (bb_enstack_offset < 0) {
            bb_enstack_i = 0;
        } else {
            bb_enstack_i = bb_enstack_offset;
        }
        if (bb_enstack_offset + bb_enstack_count > bb_enstack_j) {
            bb_enstack_j = bb_std_lang.length(bb_enstack_values);
        } else {
            bb_enstack_j = bb_enstack_offset + bb_enstack_count;
        }
        while (bb_enstack_i < bb_enstack_j) {
            p_Push542(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    public final void p_Push544(c_EnStackEnumerator9[] bb_enstack_values, int bb_enstack_offset) {
        p_Push543(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push545(c_EnStackEnumerator9[] bb_enstack_values) {
        p_Push543(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    /**
     * Works on the source's backing array, so the end is capped by that array's capacity rather
     * than by the source's m_length.
     */
    public final void p_Push546(c_EnStack52 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push543(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    /**
     * Count is the source's length minus the offset, so for a non-negative offset the end lands
     * exactly on the source's m_length.
     */
    public final void p_Push547(c_EnStack52 bb_enstack_stack, int bb_enstack_offset) {
        p_Push543(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    public final void p_Push548(c_EnStack52 bb_enstack_stack) {
        p_Push543(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

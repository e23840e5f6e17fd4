/*
 * Keeps c_EnStack4 references in an array-backed stack: m_data holds the entries and m_length
 * counts the live ones at its front. Push appends at index m_length and grows the array when it is
 * full, while Pop and a shrinking Length2 remove entries from the end and overwrite the freed
 * slots with m_NIL. Every bulk Push overload ends in the offset/count version, which pushes
 * element by element.
 */
package com.solvelix.wordchums;

class c_EnStack5 {
    // written into slots that are vacated or cleared
    static c_EnStack4 m_NIL;
    /**
     * Capacity can exceed m_length; it starts at zero, so the first push on a default-built stack
     * always grows it.
     */
    c_EnStack4[] m_data = new c_EnStack4[0];
    int m_length = 0;

    public final c_EnStack5 m_EnStack_new3(c_EnStack4[] bb_enstack_data) {
        this.m_data = (c_EnStack4[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
        this.m_length = bb_std_lang.length(bb_enstack_data);
        return this;
    }

    public final c_EnStack5 m_EnStack_new2(c_EnStack5 bb_enstack_stack) {
        this.m_data = (c_EnStack4[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    public final c_EnStack5 m_EnStack_new() {
        return this;
    }

    public final boolean p_IsEmpty() {
        return this.m_length == 0;
    }

    public final int p_Length() {
        return this.m_length;
    }

    /**
     * Shrinking clears the dropped slots. Growing past capacity requests max(m_length*2+10,
     * newlength), so going from 4 to 25 asks for max(18, 25) = 25. Growing within capacity reuses
     * the slots as they stand.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnStack4[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_EnStack4.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    /**
     * Returns null on an empty stack; the top entry is read before its slot is overwritten.
     */
    public final c_EnStack4 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnStack4 bb_enstack_tmp = this.m_data[this.m_length];
            this.m_data[this.m_length] = m_NIL;
            return bb_enstack_tmp;
        }
        return null;
    }

    /**
     * When the array is full, requests capacity m_length*2+10: 10 on the first push, then 30 on
     * the eleventh.
     */
    public final void p_Push40(c_EnStack4 bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnStack4[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnStack4.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * A negative offset starts at 0, and the end offset+count is capped at the array length. With
     * 10 values, offset 3 and count 100 push indices 3 to 9, while offset -2 and count 5 push
     * indices 0 to 2.
     */
    public final void p_Push41(c_EnStack4[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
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
            p_Push40(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    public final void p_Push42(c_EnStack4[] bb_enstack_values, int bb_enstack_offset) {
        p_Push41(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push43(c_EnStack4[] bb_enstack_values) {
        p_Push41(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push44(c_EnStack5 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push41(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    public final void p_Push45(c_EnStack5 bb_enstack_stack, int bb_enstack_offset) {
        p_Push41(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    public final void p_Push46(c_EnStack5 bb_enstack_stack) {
        p_Push41(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

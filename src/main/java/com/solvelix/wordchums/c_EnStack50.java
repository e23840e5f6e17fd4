/*
 * Stores c_EnMapValues3 references as a stack on a growable array, where m_data is the storage and
 * m_length is the number of live entries counted from index 0. Single pushes write at m_length and
 * enlarge the array once it is full. Popping and shortening take entries off the top and put m_NIL
 * in the vacated slots. The array and stack Push overloads all route through the offset/count
 * method.
 */
package com.solvelix.wordchums;

class c_EnStack50 {
    // written into slots that are vacated or cleared
    static c_EnMapValues3 m_NIL;
    c_EnMapValues3[] m_data = new c_EnMapValues3[0];
    int m_length = 0;

    public final c_EnStack50 m_EnStack_new() {
        return this;
    }

    /**
     * Starts from another stack: takes sliceArray's result for that stack's backing array from
     * index 0, together with its m_length, and returns this.
     */
    public final c_EnStack50 m_EnStack_new2(c_EnStack50 bb_enstack_stack) {
        this.m_data = (c_EnMapValues3[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    public final c_EnStack50 m_EnStack_new3(c_EnMapValues3[] bb_enstack_data) {
        this.m_data = (c_EnMapValues3[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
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
     * Sets m_length directly. When lengthening beyond capacity, it asks for the larger of
     * m_length*2+10 and the new length; for example, going from 12 to 20 asks for max(34, 20) =
     * 34.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnMapValues3[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_EnMapValues3.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    /**
     * Yields null when m_length is 0 instead of touching the array.
     */
    public final c_EnMapValues3 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnMapValues3 bb_enstack_tmp = this.m_data[this.m_length];
            this.m_data[this.m_length] = m_NIL;
            return bb_enstack_tmp;
        }
        return null;
    }

    /**
     * Grows only when m_length equals the array length, requesting m_length*2+10, so a full
     * 10-slot array goes to 30.
     */
    public final void p_Push483(c_EnMapValues3 bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnMapValues3[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnMapValues3.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * Clamps the range before looping. The start is the offset, or 0 if the offset is negative,
     * and the end is offset+count unless that passes the array length. For example, 6 values with
     * offset 4 and count 5 push indices 4 and 5.
     */
    public final void p_Push484(c_EnMapValues3[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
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
            p_Push483(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    public final void p_Push485(c_EnMapValues3[] bb_enstack_values, int bb_enstack_offset) {
        p_Push484(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push486(c_EnMapValues3[] bb_enstack_values) {
        p_Push484(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push487(c_EnStack50 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push484(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    public final void p_Push488(c_EnStack50 bb_enstack_stack, int bb_enstack_offset) {
        p_Push484(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    public final void p_Push489(c_EnStack50 bb_enstack_stack) {
        p_Push484(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

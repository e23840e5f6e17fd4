/*
 * Maintains a stack of c_EnValueEnumerator5 references in an array whose capacity grows ahead of
 * m_length. Pushing appends at m_length, and a full array is first reallocated to twice the length
 * plus ten. Popping and shrinking through p_Length2 put m_NIL into the freed slots. The overloads
 * that take arrays or other stacks all end in p_Push730, which clamps the range and then pushes
 * each element singly.
 */
package com.solvelix.wordchums;

class c_EnStack78 {
    c_EnValueEnumerator5[] m_data;
    int m_length;

    c_EnStack78() {
        this.m_data = new c_EnValueEnumerator5[0];
        this.m_length = 0;
    }

    public final c_EnStack78 m_EnStack_new() {
        return this;
    }

    /**
     * Takes the other stack's array from index 0, spare capacity included, and copies its live
     * count.
     */
    public final c_EnStack78 m_EnStack_new2(c_EnStack78 t_other) {
        this.m_data = (c_EnValueEnumerator5[]) bb_std_lang.sliceArray(t_other.m_data, 0);
        this.m_length = t_other.m_length;
        return this;
    }

    public final c_EnStack78 m_EnStack_new3(c_EnValueEnumerator5[] t_data) {
        this.m_data = (c_EnValueEnumerator5[]) bb_std_lang.sliceArray(t_data, 0);
        this.m_length = bb_std_lang.length(t_data);
        return this;
    }

    public final boolean p_IsEmpty() {
        return this.m_length == 0;
    }

    public final int p_Length() {
        return this.m_length;
    }

    /**
     * The new capacity is the larger of 2 * m_length + 10 and the request. Length 3 in a 3-slot
     * array asked for 40 therefore gets 40 slots. A smaller request instead blanks the trimmed
     * slots with m_NIL.
     */
    public final void p_Length2(int t_newlength) {
        if (t_newlength < this.m_length) {
            for (int t_i = t_newlength; t_i < this.m_length; t_i++) {
                this.m_data[t_i] = c_EnStack78.m_NIL;
            }
        } else {
            if (t_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnValueEnumerator5[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, t_newlength), c_EnValueEnumerator5.class);
            }
        }
        this.m_length = t_newlength;
    }

    /**
     * Empty stacks return null. Otherwise the top slot is read, then replaced by m_NIL.
     */
    public final c_EnValueEnumerator5 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnValueEnumerator5 t_v = this.m_data[this.m_length];
            this.m_data[this.m_length] = c_EnStack78.m_NIL;
            return t_v;
        } else {
            return null;
        }
    }

    /**
     * Reallocation happens only when m_length equals the array length. Capacity then steps 0, 10,
     * 30, 70.
     */
    public final void p_Push729(c_EnValueEnumerator5 t_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnValueEnumerator5[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnValueEnumerator5.class);
        }
        this.m_data[this.m_length] = t_value;
        this.m_length += 1;
    }

    /**
     * The end is offset plus count, taken before a negative offset is raised to zero and then
     * capped at the array length. Offset -1 with count 4 pushes indices 0 to 2.
     */
    public final void p_Push730(c_EnValueEnumerator5[] t_values, int t_offset, int t_count) {
        int t_end = t_offset + t_count;
        if (t_offset < 0) {
            t_offset = 0;
        }
        if (t_end > bb_std_lang.length(t_values)) {
            t_end = bb_std_lang.length(t_values);
        }
        for (int t_i = t_offset; t_i < t_end; t_i++) {
            p_Push729(t_values[t_i]);
        }
    }

    public final void p_Push731(c_EnValueEnumerator5[] t_values, int t_offset) {
        p_Push730(t_values, t_offset, bb_std_lang.length(t_values));
    }

    public final void p_Push732(c_EnValueEnumerator5[] t_values) {
        p_Push730(t_values, 0, bb_std_lang.length(t_values));
    }

    public final void p_Push733(c_EnStack78 t_stack, int t_offset, int t_count) {
        p_Push730(t_stack.m_data, t_offset, t_count);
    }

    /**
     * The count subtracts the offset floored at zero. Offset 2 on a stack of length 5 gives count
     * 3 and end 5, so indices 2 to 4 are pushed.
     */
    public final void p_Push734(c_EnStack78 t_stack, int t_offset) {
        p_Push730(t_stack.m_data, t_offset, t_stack.p_Length() - Math.max(t_offset, 0));
    }

    public final void p_Push735(c_EnStack78 t_stack) {
        p_Push730(t_stack.m_data, 0, t_stack.p_Length());
    }

    static c_EnValueEnumerator5 m_NIL;
}

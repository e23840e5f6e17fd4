/*
 * Provides a stack of c_EnStackReverseEnumerator9 references backed by an array that grows when it
 * fills. Both m_data and m_length are read and written throughout. m_length counts the used slots
 * from index 0, the next push lands at m_length, and removals from the top reset the freed slots
 * to m_NIL. The array- and stack-based Push variants end in the offset/count overload, which
 * pushes each chosen element singly.
 */
package com.solvelix.wordchums;

class c_EnStack53 {
    // written into slots that are vacated or cleared
    static c_EnStackReverseEnumerator9 m_NIL;
    c_EnStackReverseEnumerator9[] m_data = new c_EnStackReverseEnumerator9[0];
    int m_length = 0;

    public final c_EnStack53 m_EnStack_new() {
        return this;
    }

    public final c_EnStack53 m_EnStack_new2(c_EnStack53 bb_enstack_stack) {
        this.m_data = (c_EnStackReverseEnumerator9[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    /**
     * Builds from an array, keeping sliceArray's result from index 0 and making every entry of the
     * array live; returns this.
     */
    public final c_EnStack53 m_EnStack_new3(c_EnStackReverseEnumerator9[] bb_enstack_data) {
        this.m_data = (c_EnStackReverseEnumerator9[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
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
     * On the shrink path, going from length 7 down to 3 writes m_NIL into indices 3 to 6 before
     * m_length becomes 3.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnStackReverseEnumerator9[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_EnStackReverseEnumerator9.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    /**
     * Decrements first so that m_length indexes the top entry, then saves that entry before
     * clearing its slot. An empty stack gives null.
     */
    public final c_EnStackReverseEnumerator9 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnStackReverseEnumerator9 bb_enstack_tmp = this.m_data[this.m_length];
            this.m_data[this.m_length] = m_NIL;
            return bb_enstack_tmp;
        }
        return null;
    }

    /**
     * A full array is reallocated to m_length*2+10 before the write so that index m_length exists;
     * for example, 30 full slots become a request for 70.
     */
    public final void p_Push549(c_EnStackReverseEnumerator9 bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnStackReverseEnumerator9[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnStackReverseEnumerator9.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * The start is the offset, or 0 when the offset is negative. The end is offset+count capped at
     * the array length, so 4 values with offset 1 and count 10 push indices 1 to 3.
     */
    public final void p_Push550(c_EnStackReverseEnumerator9[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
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
            p_Push549(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    public final void p_Push551(c_EnStackReverseEnumerator9[] bb_enstack_values, int bb_enstack_offset) {
        p_Push550(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push552(c_EnStackReverseEnumerator9[] bb_enstack_values) {
        p_Push550(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push553(c_EnStack53 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push550(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    public final void p_Push554(c_EnStack53 bb_enstack_stack, int bb_enstack_offset) {
        p_Push550(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    /**
     * Appends every live entry of another stack, bottom first, from index 0 up to its m_length.
     */
    public final void p_Push555(c_EnStack53 bb_enstack_stack) {
        p_Push550(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

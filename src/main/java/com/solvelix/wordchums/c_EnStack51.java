/*
 * Implements a last-in, first-out collection of c_EnValueEnumerator3 references over an array that
 * is grown on demand. m_data is the storage and m_length marks how many of its leading slots are
 * in use. Pushes append at m_length and removals come off the top, with cleared slots set to
 * m_NIL. The overloads taking arrays or other stacks feed the offset/count Push, which in turn
 * calls the single-value Push for each element.
 */
package com.solvelix.wordchums;

class c_EnStack51 {
    // written into slots that are vacated or cleared
    static c_EnValueEnumerator3 m_NIL;
    c_EnValueEnumerator3[] m_data = new c_EnValueEnumerator3[0];
    int m_length = 0;

    public final c_EnStack51 m_EnStack_new() {
        return this;
    }

    public final c_EnStack51 m_EnStack_new2(c_EnStack51 bb_enstack_stack) {
        this.m_data = (c_EnValueEnumerator3[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    /**
     * Takes sliceArray's result for the given array from index 0 and treats the array's whole
     * length as live.
     */
    public final c_EnStack51 m_EnStack_new3(c_EnValueEnumerator3[] bb_enstack_data) {
        this.m_data = (c_EnValueEnumerator3[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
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
     * Shortening overwrites indices newlength to m_length-1. Lengthening reallocates only when the
     * new length exceeds capacity, and otherwise leaves the extra slots as they are.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnValueEnumerator3[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_EnValueEnumerator3.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    /**
     * The element is taken out before the slot is set to m_NIL, and null comes back from an empty
     * stack.
     */
    public final c_EnValueEnumerator3 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnValueEnumerator3 bb_enstack_tmp = this.m_data[this.m_length];
            this.m_data[this.m_length] = m_NIL;
            return bb_enstack_tmp;
        }
        return null;
    }

    public final void p_Push490(c_EnValueEnumerator3 bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnValueEnumerator3[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnValueEnumerator3.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * If offset+count exceeds the array length, the end becomes the array length. A negative
     * offset starts at 0 but does not move the end. For example, 8 values with offset 2 and count
     * 3 push indices 2, 3 and 4.
     */
    public final void p_Push491(c_EnValueEnumerator3[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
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
            p_Push490(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    /**
     * Passing the full array length as count means any positive offset runs to the end of the
     * array; for example, 8 values with offset 5 push indices 5 to 7.
     */
    public final void p_Push492(c_EnValueEnumerator3[] bb_enstack_values, int bb_enstack_offset) {
        p_Push491(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push493(c_EnValueEnumerator3[] bb_enstack_values) {
        p_Push491(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push494(c_EnStack51 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push491(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    public final void p_Push495(c_EnStack51 bb_enstack_stack, int bb_enstack_offset) {
        p_Push491(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    public final void p_Push496(c_EnStack51 bb_enstack_stack) {
        p_Push491(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

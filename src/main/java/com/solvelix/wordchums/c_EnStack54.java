/*
 * Keeps c_TutorialTarget references in an array-backed stack that also allows indexed reads.
 * m_data is the storage and m_length is the number of live entries from index 0. Pushes append at
 * m_length and grow a full array, while Clear and a shrinking Length2 overwrite the freed slots
 * with m_NIL. Every bulk Push overload delegates to the offset/count version, which calls the
 * single-value Push for each element.
 */
package com.solvelix.wordchums;

class c_EnStack54 {
    // written into slots that are vacated or cleared
    static c_TutorialTarget m_NIL;
    c_TutorialTarget[] m_data = new c_TutorialTarget[0];
    int m_length = 0;

    public final c_EnStack54 m_EnStack_new() {
        return this;
    }

    public final c_EnStack54 m_EnStack_new2(c_EnStack54 bb_enstack_stack) {
        this.m_data = (c_TutorialTarget[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    public final c_EnStack54 m_EnStack_new3(c_TutorialTarget[] bb_enstack_data) {
        this.m_data = (c_TutorialTarget[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
        this.m_length = bb_std_lang.length(bb_enstack_data);
        return this;
    }

    /**
     * Resets every live slot to m_NIL and sets m_length to 0. The backing array is kept, so
     * capacity is unchanged.
     */
    public final void p_Clear() {
        for (int bb_enstack_i = 0; bb_enstack_i < this.m_length; bb_enstack_i++) {
            this.m_data[bb_enstack_i] = m_NIL;
        }
        this.m_length = 0;
    }

    /**
     * Returns null for an index below 0 or at or past m_length instead of throwing, so indices
     * beyond m_length never reach the backing array.
     */
    public final c_TutorialTarget p_Get2(int bb_enstack_index) {
        if (bb_enstack_index < 0 || bb_enstack_index >= this.m_length) {
            return null;
        }
        return this.m_data[bb_enstack_index];
    }

    public final int p_Length() {
        return this.m_length;
    }

    /**
     * Going from length 10 to 11 in a 10-slot array requests max(30, 11) = 30; going from 10 to 5
     * clears indices 5 to 9.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_TutorialTarget[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_TutorialTarget.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    /**
     * Growth to m_length*2+10 happens only when the array is exactly full; from empty, the first
     * request is 10.
     */
    public final void p_Push556(c_TutorialTarget bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_TutorialTarget[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_TutorialTarget.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * Clamps the source range: 5 values with offset -1 and count 4 start at 0 and end at 3,
     * pushing indices 0 to 2.
     */
    public final void p_Push557(c_TutorialTarget[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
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
            p_Push556(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    /**
     * Passing the whole array length as count makes the end equal to the array length for any
     * non-negative offset.
     */
    public final void p_Push558(c_TutorialTarget[] bb_enstack_values, int bb_enstack_offset) {
        p_Push557(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push559(c_TutorialTarget[] bb_enstack_values) {
        p_Push557(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push560(c_EnStack54 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push557(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    public final void p_Push561(c_EnStack54 bb_enstack_stack, int bb_enstack_offset) {
        p_Push557(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    public final void p_Push562(c_EnStack54 bb_enstack_stack) {
        p_Push557(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

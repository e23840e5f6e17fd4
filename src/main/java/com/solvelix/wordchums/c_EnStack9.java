/*
 * Stack of c_EnStackEnumerator references that c_EnStackEnumerator uses as its static recycling
 * pool, through p_Push74 on destroy and p_Pop on reuse. m_data holds entries below m_length and
 * spare capacity above it. Pushes grow a full array to twice its length plus ten. Pops and shrinks
 * write m_NIL into the freed slots. Every bulk push passes through p_Push75.
 */
package com.solvelix.wordchums;

class c_EnStack9 {
    c_EnStackEnumerator[] m_data;
    int m_length;

    c_EnStack9() {
        this.m_data = new c_EnStackEnumerator[0];
        this.m_length = 0;
    }

    /**
     * Takes the given stack's array from index 0, capacity and all, along with its count.
     */
    public final c_EnStack9 m_EnStack_new2(c_EnStack9 t_other) {
        this.m_data = (c_EnStackEnumerator[]) bb_std_lang.sliceArray(t_other.m_data, 0);
        this.m_length = t_other.m_length;
        return this;
    }

    public final c_EnStack9 m_EnStack_new3(c_EnStackEnumerator[] t_data) {
        this.m_data = (c_EnStackEnumerator[]) bb_std_lang.sliceArray(t_data, 0);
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
     * A smaller length blanks the cut slots with m_NIL. A length past capacity reallocates to the
     * larger of 2 * m_length + 10 and the request. Length 10 in a 10-slot array asked for 11 gets
     * 30 slots.
     */
    public final void p_Length2(int t_newlength) {
        if (t_newlength < this.m_length) {
            for (int t_i = t_newlength; t_i < this.m_length; t_i++) {
                this.m_data[t_i] = c_EnStack9.m_NIL;
            }
        } else {
            if (t_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnStackEnumerator[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, t_newlength), c_EnStackEnumerator.class);
            }
        }
        this.m_length = t_newlength;
    }

    /**
     * An empty stack returns null. c_EnStackEnumerator.m_GetEnum checks p_IsEmpty before calling
     * this, so that path never receives null.
     */
    public final c_EnStackEnumerator p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnStackEnumerator t_v = this.m_data[this.m_length];
            this.m_data[this.m_length] = c_EnStack9.m_NIL;
            return t_v;
        } else {
            return null;
        }
    }

    /**
     * Grows only when full, so 0 slots become 10, then 30, then 70.
     */
    public final void p_Push74(c_EnStackEnumerator t_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnStackEnumerator[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnStackEnumerator.class);
        }
        this.m_data[this.m_length] = t_value;
        this.m_length += 1;
    }

    /**
     * The end is fixed from the unclamped offset and then capped at the array length. Offset -1
     * with count 3 pushes indices 0 and 1.
     */
    public final void p_Push75(c_EnStackEnumerator[] t_values, int t_offset, int t_count) {
        int t_end = t_offset + t_count;
        if (t_offset < 0) {
            t_offset = 0;
        }
        if (t_end > bb_std_lang.length(t_values)) {
            t_end = bb_std_lang.length(t_values);
        }
        for (int t_i = t_offset; t_i < t_end; t_i++) {
            p_Push74(t_values[t_i]);
        }
    }

    public final void p_Push76(c_EnStackEnumerator[] t_values, int t_offset) {
        p_Push75(t_values, t_offset, bb_std_lang.length(t_values));
    }

    public final void p_Push77(c_EnStackEnumerator[] t_values) {
        p_Push75(t_values, 0, bb_std_lang.length(t_values));
    }

    public final void p_Push78(c_EnStack9 t_stack, int t_offset, int t_count) {
        p_Push75(t_stack.m_data, t_offset, t_count);
    }

    public final void p_Push79(c_EnStack9 t_stack, int t_offset) {
        p_Push75(t_stack.m_data, t_offset, t_stack.p_Length() - t_offset);
    }

    public final void p_Push80(c_EnStack9 t_stack) {
        p_Push75(t_stack.m_data, 0, t_stack.p_Length());
    }

    /**
     * Returns the instance as built. The constructor already set up an empty array and a zero
     * count.
     */
    public final c_EnStack9 m_EnStack_new() {
        return this;
    }

    static c_EnStackEnumerator m_NIL;
}

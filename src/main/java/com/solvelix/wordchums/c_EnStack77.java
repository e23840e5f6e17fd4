/*
 * Stores c_EnMapValues5 references in a stack backed by an array that is usually larger than the
 * live count. m_length marks the next free slot, and entries below it are live. Single pushes
 * reallocate only when the array is full. Pops and shrinks reset freed slots to m_NIL. The array
 * and stack push overloads all delegate to p_Push723, so its range clamping applies to every bulk
 * push.
 */
package com.solvelix.wordchums;

class c_EnStack77 {
    c_EnMapValues5[] m_data;
    int m_length;

    c_EnStack77() {
        this.m_data = new c_EnMapValues5[0];
        this.m_length = 0;
    }

    public final c_EnStack77 m_EnStack_new() {
        return this;
    }

    /**
     * Takes the source stack's array from index 0, whatever its capacity, and copies over the
     * source's live count.
     */
    public final c_EnStack77 m_EnStack_new2(c_EnStack77 t_other) {
        this.m_data = (c_EnMapValues5[]) bb_std_lang.sliceArray(t_other.m_data, 0);
        this.m_length = t_other.m_length;
        return this;
    }

    public final c_EnStack77 m_EnStack_new3(c_EnMapValues5[] t_data) {
        this.m_data = (c_EnMapValues5[]) bb_std_lang.sliceArray(t_data, 0);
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
     * Shrinking overwrites slots from the new length up to the old length with m_NIL. Growing
     * reallocates only when the array is too small, to at least twice the length plus ten. A
     * length of 20 asked for 25 in a 20-slot array becomes 50 slots.
     */
    public final void p_Length2(int t_newlength) {
        if (t_newlength < this.m_length) {
            for (int t_i = t_newlength; t_i < this.m_length; t_i++) {
                this.m_data[t_i] = c_EnStack77.m_NIL;
            }
        } else {
            if (t_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnMapValues5[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, t_newlength), c_EnMapValues5.class);
            }
        }
        this.m_length = t_newlength;
    }

    /**
     * Decrements first so that m_length indexes the top entry. An empty stack yields null.
     */
    public final c_EnMapValues5 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnMapValues5 t_v = this.m_data[this.m_length];
            this.m_data[this.m_length] = c_EnStack77.m_NIL;
            return t_v;
        } else {
            return null;
        }
    }

    /**
     * A full array is resized to m_length * 2 + 10, so the first push on an empty stack allocates
     * 10 slots.
     */
    public final void p_Push722(c_EnMapValues5 t_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnMapValues5[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnMapValues5.class);
        }
        this.m_data[this.m_length] = t_value;
        this.m_length += 1;
    }

    /**
     * The end index is fixed from the raw offset before the offset is clamped to zero, and then it
     * is cut to the array length. Offset 1 with count 10 on a 4-element array pushes indices 1 to
     * 3.
     */
    public final void p_Push723(c_EnMapValues5[] t_values, int t_offset, int t_count) {
        int t_end = t_offset + t_count;
        if (t_offset < 0) {
            t_offset = 0;
        }
        if (t_end > bb_std_lang.length(t_values)) {
            t_end = bb_std_lang.length(t_values);
        }
        for (int t_i = t_offset; t_i < t_end; t_i++) {
            p_Push722(t_values[t_i]);
        }
    }

    public final void p_Push724(c_EnMapValues5[] t_values, int t_offset) {
        p_Push723(t_values, t_offset, bb_std_lang.length(t_values));
    }

    public final void p_Push725(c_EnMapValues5[] t_values) {
        p_Push723(t_values, 0, bb_std_lang.length(t_values));
    }

    public final void p_Push726(c_EnStack77 t_stack, int t_offset, int t_count) {
        p_Push723(t_stack.m_data, t_offset, t_count);
    }

    public final void p_Push727(c_EnStack77 t_stack, int t_offset) {
        p_Push723(t_stack.m_data, t_offset, t_stack.p_Length() - t_offset);
    }

    public final void p_Push728(c_EnStack77 t_stack) {
        p_Push723(t_stack.m_data, 0, t_stack.p_Length());
    }

    static c_EnMapValues5 m_NIL;
}

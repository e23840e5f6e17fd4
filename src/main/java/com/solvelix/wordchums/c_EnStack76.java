/*
 * Keeps c_EnStackReverseEnumerator13 references in a growable array. m_data is the backing array
 * and m_length counts the live entries at its front, so capacity can exceed length. Pushes append
 * at m_length and reallocate when the array is full. p_Pop and a shrinking p_Length2 write m_NIL
 * into the slots they vacate. Every bulk push overload routes through p_Push716, which pushes one
 * element at a time.
 */
package com.solvelix.wordchums;

class c_EnStack76 {
    c_EnStackReverseEnumerator13[] m_data;
    int m_length;

    c_EnStack76() {
        this.m_data = new c_EnStackReverseEnumerator13[0];
        this.m_length = 0;
    }

    /**
     * Returns the instance unchanged, because the constructor has already left an empty stack with
     * a zero-length array.
     */
    public final c_EnStack76 m_EnStack_new() {
        return this;
    }

    /**
     * Takes the other stack's backing array from index 0, including any spare capacity past its
     * count, and then its live count.
     */
    public final c_EnStack76 m_EnStack_new2(c_EnStack76 t_other) {
        this.m_data = (c_EnStackReverseEnumerator13[]) bb_std_lang.sliceArray(t_other.m_data, 0);
        this.m_length = t_other.m_length;
        return this;
    }

    public final c_EnStack76 m_EnStack_new3(c_EnStackReverseEnumerator13[] t_data) {
        this.m_data = (c_EnStackReverseEnumerator13[]) bb_std_lang.sliceArray(t_data, 0);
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
     * Shrinking writes m_NIL over the dropped slots. Growing past capacity reallocates to the
     * larger of twice the old length plus ten and the requested length. For example, length 4 in a
     * 4-slot array asked for 6 gets 18 slots.
     */
    public final void p_Length2(int t_newlength) {
        if (t_newlength < this.m_length) {
            for (int t_i = t_newlength; t_i < this.m_length; t_i++) {
                this.m_data[t_i] = c_EnStack76.m_NIL;
            }
        } else {
            if (t_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_EnStackReverseEnumerator13[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, t_newlength), c_EnStackReverseEnumerator13.class);
            }
        }
        this.m_length = t_newlength;
    }

    /**
     * When the stack is empty this returns null instead of throwing. Otherwise it reads the top
     * slot and blanks it before returning the value.
     */
    public final c_EnStackReverseEnumerator13 p_Pop() {
        if (this.m_length > 0) {
            this.m_length -= 1;
            c_EnStackReverseEnumerator13 t_v = this.m_data[this.m_length];
            this.m_data[this.m_length] = c_EnStack76.m_NIL;
            return t_v;
        } else {
            return null;
        }
    }

    /**
     * Grows only when the array is full, to twice the length plus ten, so capacity goes 0, 10, 30,
     * 70.
     */
    public final void p_Push715(c_EnStackReverseEnumerator13 t_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_EnStackReverseEnumerator13[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_EnStackReverseEnumerator13.class);
        }
        this.m_data[this.m_length] = t_value;
        this.m_length += 1;
    }

    /**
     * The end is computed before the offset is clamped, so a negative offset shortens the range.
     * Offset -2 with count 5 pushes indices 0 to 2. The end is also cut to the array length.
     */
    public final void p_Push716(c_EnStackReverseEnumerator13[] t_values, int t_offset, int t_count) {
        int t_end = t_offset + t_count;
        if (t_offset < 0) {
            t_offset = 0;
        }
        if (t_end > bb_std_lang.length(t_values)) {
            t_end = bb_std_lang.length(t_values);
        }
        for (int t_i = t_offset; t_i < t_end; t_i++) {
            p_Push715(t_values[t_i]);
        }
    }

    public final void p_Push717(c_EnStackReverseEnumerator13[] t_values, int t_offset) {
        p_Push716(t_values, t_offset, bb_std_lang.length(t_values));
    }

    public final void p_Push718(c_EnStackReverseEnumerator13[] t_values) {
        p_Push716(t_values, 0, bb_std_lang.length(t_values));
    }

    public final void p_Push719(c_EnStack76 t_stack, int t_offset, int t_count) {
        p_Push716(t_stack.m_data, t_offset, t_count);
    }

    public final void p_Push720(c_EnStack76 t_stack, int t_offset) {
        p_Push716(t_stack.m_data, t_offset, t_stack.p_Length() - t_offset);
    }

    public final void p_Push721(c_EnStack76 t_stack) {
        p_Push716(t_stack.m_data, 0, t_stack.p_Length());
    }

    static c_EnStackReverseEnumerator13 m_NIL;
}

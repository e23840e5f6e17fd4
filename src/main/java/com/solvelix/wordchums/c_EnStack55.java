/*
 * Maintains a stack of c_RectangleNode references in a growable array, with a bounds-checked
 * indexed getter. m_data and m_length form its only instance state: the first m_length slots are
 * live, and pushes write at m_length after enlarging a full array. Clear, or a shorter Length2,
 * puts m_NIL into the slots it releases. The bulk Push forms for arrays and other stacks all go
 * through the offset/count overload.
 */
package com.solvelix.wordchums;

class c_EnStack55 {
    // written into slots that are vacated or cleared
    static c_RectangleNode m_NIL;
    c_RectangleNode[] m_data = new c_RectangleNode[0];
    int m_length = 0;

    public final c_EnStack55 m_EnStack_new() {
        return this;
    }

    /**
     * Takes sliceArray's result for the other stack's backing array from index 0, plus its
     * m_length; returns this.
     */
    public final c_EnStack55 m_EnStack_new2(c_EnStack55 bb_enstack_stack) {
        this.m_data = (c_RectangleNode[]) bb_std_lang.sliceArray(bb_enstack_stack.m_data, 0);
        this.m_length = bb_enstack_stack.m_length;
        return this;
    }

    public final c_EnStack55 m_EnStack_new3(c_RectangleNode[] bb_enstack_data) {
        this.m_data = (c_RectangleNode[]) bb_std_lang.sliceArray(bb_enstack_data, 0);
        this.m_length = bb_std_lang.length(bb_enstack_data);
        return this;
    }

    /**
     * Only indices below m_length are overwritten. Capacity stays, so refilling needs no
     * reallocation until it is exceeded.
     */
    public final void p_Clear() {
        for (int bb_enstack_i = 0; bb_enstack_i < this.m_length; bb_enstack_i++) {
            this.m_data[bb_enstack_i] = m_NIL;
        }
        this.m_length = 0;
    }

    /**
     * An out-of-range index, whether negative or not below m_length, yields null rather than an
     * exception.
     */
    public final c_RectangleNode p_Get2(int bb_enstack_index) {
        if (bb_enstack_index < 0 || bb_enstack_index >= this.m_length) {
            return null;
        }
        return this.m_data[bb_enstack_index];
    }

    public final int p_Length() {
        return this.m_length;
    }

    /**
     * Lengthening inside capacity only moves m_length. Beyond capacity, the request is
     * max(m_length*2+10, newlength); for example, going from 3 to 50 asks for 50.
     */
    public final void p_Length2(int bb_enstack_newlength) {
        if (bb_enstack_newlength < this.m_length) {
            for (int bb_enstack_i = bb_enstack_newlength; bb_enstack_i < this.m_length; bb_enstack_i++) {
                this.m_data[bb_enstack_i] = m_NIL;
            }
        } else {
            if (bb_enstack_newlength > bb_std_lang.length(this.m_data)) {
                this.m_data = (c_RectangleNode[]) bb_std_lang.resize(this.m_data, bb_math.g_Max(this.m_length * 2 + 10, bb_enstack_newlength), c_RectangleNode.class);
            }
        }
        this.m_length = bb_enstack_newlength;
    }

    public final void p_Push563(c_RectangleNode bb_enstack_value) {
        if (this.m_length == bb_std_lang.length(this.m_data)) {
            this.m_data = (c_RectangleNode[]) bb_std_lang.resize(this.m_data, this.m_length * 2 + 10, c_RectangleNode.class);
        }
        this.m_data[this.m_length] = bb_enstack_value;
        this.m_length += 1;
    }

    /**
     * Each element is pushed singly, so growth may occur several times in one call; for example,
     * pushing 25 values into an empty stack causes requests of 10 and then 30.
     */
    public final void p_Push564(c_RectangleNode[] bb_enstack_values, int bb_enstack_offset, int bb_enstack_count) {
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
            p_Push563(bb_enstack_values[bb_enstack_i]);
            bb_enstack_i += 1;
        }
    }

    public final void p_Push565(c_RectangleNode[] bb_enstack_values, int bb_enstack_offset) {
        p_Push564(bb_enstack_values, bb_enstack_offset, bb_std_lang.length(bb_enstack_values));
    }

    public final void p_Push566(c_RectangleNode[] bb_enstack_values) {
        p_Push564(bb_enstack_values, 0, bb_std_lang.length(bb_enstack_values));
    }

    /**
     * The cap on offset+count is the length of the source's backing array, which can be larger
     * than its m_length.
     */
    public final void p_Push567(c_EnStack55 bb_enstack_stack, int bb_enstack_offset, int bb_enstack_count) {
        p_Push564(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_count);
    }

    public final void p_Push568(c_EnStack55 bb_enstack_stack, int bb_enstack_offset) {
        p_Push564(bb_enstack_stack.m_data, bb_enstack_offset, bb_enstack_stack.p_Length() - bb_enstack_offset);
    }

    public final void p_Push569(c_EnStack55 bb_enstack_stack) {
        p_Push564(bb_enstack_stack.m_data, 0, bb_enstack_stack.p_Length());
    }
}

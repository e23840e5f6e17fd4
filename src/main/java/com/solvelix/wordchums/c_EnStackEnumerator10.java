/*
 * Iterates a c_EnStack12 from index 0 upward, returning its int entries. m_Create reuses an
 * enumerator popped from the static m_pool when one is available, then resets the stack and index
 * and calls p_Active. p_Destroy clears the stack reference and pushes the enumerator back into the
 * pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator10 extends c_EnEnumerator {
    c_EnStack12 m_stack=null;
    int m_index;

    c_EnStackEnumerator10() {
        super();
        this.m_stack = null;
        this.m_index = 0;
    }

    public final c_EnStackEnumerator10 m_EnStackEnumerator_new() {
        super.m_EnEnumerator_new();
        return this;
    }

    @Override public int p_Destroy() {
        this.m_stack = null;
        c_EnStackEnumerator10.m_pool.p_Push573(this);
        return 0;
    }

    public static c_EnStackEnumerator10 m_Create(c_EnStack12 t_v) {
        c_EnStackEnumerator10 t_e = c_EnStackEnumerator10.m_GetEnum();
        t_e.m_stack = t_v;
        t_e.m_index = 0;
        t_e.p_Active();
        return t_e;
    }

    /**
     * The length is read live on each call, so the end of the walk follows changes made to the
     * stack while iterating.
     */
    public boolean p_HasNext() {
        return this.m_index < this.m_stack.p_Length();
    }

    /**
     * Advances m_index and then returns the entry it just passed. There is no bounds check, so
     * calls must follow a true p_HasNext.
     */
    public int p_NextObject() {
        this.m_index += 1;
        return this.m_stack.m_data[this.m_index - 1];
    }

    public static c_EnStackEnumerator10 m_GetEnum() {
        if (c_EnStackEnumerator10.m_pool.p_IsEmpty()) {
            return new c_EnStackEnumerator10().m_EnStackEnumerator_new();
        }
        return c_EnStackEnumerator10.m_pool.p_Pop();
    }

    static c_EnStack56 m_pool;
}

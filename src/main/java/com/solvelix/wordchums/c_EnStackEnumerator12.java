/*
 * Steps through the c_IOnCDNDownloadComplete entries of a c_EnStack71 from the bottom up.
 * Instances are pooled in a static m_pool: m_GetEnum pops one or constructs a new one when empty,
 * m_Create rebinds it at index 0, and p_Destroy clears the reference and pushes it back.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator12 extends c_EnEnumerator {
    c_EnStack71 m_stack=null;
    int m_index;

    c_EnStackEnumerator12() {
        super();
        this.m_stack = null;
        this.m_index = 0;
    }

    public final c_EnStackEnumerator12 m_EnStackEnumerator_new() {
        super.m_EnEnumerator_new();
        return this;
    }

    @Override public int p_Destroy() {
        this.m_stack = null;
        c_EnStackEnumerator12.m_pool.p_Push694(this);
        return 0;
    }

    public static c_EnStackEnumerator12 m_Create(c_EnStack71 t_v) {
        c_EnStackEnumerator12 t_e = c_EnStackEnumerator12.m_GetEnum();
        t_e.m_stack = t_v;
        t_e.m_index = 0;
        t_e.p_Active();
        return t_e;
    }

    /**
     * Checks against the stack's live length on each call, so elements pushed or popped during
     * iteration change how far the walk goes.
     */
    public boolean p_HasNext() {
        return this.m_index < this.m_stack.p_Length();
    }

    /**
     * Increments first and returns the element at the previous index. The method does not check
     * bounds itself, so p_HasNext must return true before each call.
     */
    public c_IOnCDNDownloadComplete p_NextObject() {
        this.m_index += 1;
        return this.m_stack.m_data[this.m_index - 1];
    }

    public static c_EnStackEnumerator12 m_GetEnum() {
        if (c_EnStackEnumerator12.m_pool.p_IsEmpty()) {
            return new c_EnStackEnumerator12().m_EnStackEnumerator_new();
        }
        return c_EnStackEnumerator12.m_pool.p_Pop();
    }

    static c_EnStack72 m_pool;
}

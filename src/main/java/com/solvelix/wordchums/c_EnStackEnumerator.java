/*
 * Walks a c_EnStack8 front to back, returning entries by index. Instances are recycled: m_Create
 * takes one from the static c_EnStack9 pool, or builds one if the pool is empty, and binds it to
 * the stack. p_Destroy unbinds it and pushes it back for reuse.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator extends c_EnEnumerator {
    c_EnStack8 m_stack=null;
    int m_index;

    c_EnStackEnumerator() {
        super();
        this.m_stack = null;
        this.m_index = 0;
    }

    public final c_EnStackEnumerator m_EnStackEnumerator_new() {
        super.m_EnEnumerator_new();
        return this;
    }

    @Override public int p_Destroy() {
        this.m_stack = null;
        c_EnStackEnumerator.m_pool.p_Push74(this);
        return 0;
    }

    public static c_EnStackEnumerator m_Create(c_EnStack8 t_v) {
        c_EnStackEnumerator t_e = c_EnStackEnumerator.m_GetEnum();
        t_e.m_stack = t_v;
        t_e.m_index = 0;
        t_e.p_Active();
        return t_e;
    }

    /**
     * Reads the stack's length on every call, so pushes or pops made during the walk change where
     * it stops.
     */
    public boolean p_HasNext() {
        return this.m_index < this.m_stack.p_Length();
    }

    /**
     * Increments before reading. It does not check bounds, so callers must test p_HasNext first.
     */
    public c_EnAppModule p_NextObject() {
        this.m_index += 1;
        return this.m_stack.m_data[this.m_index - 1];
    }

    public static c_EnStackEnumerator m_GetEnum() {
        if (c_EnStackEnumerator.m_pool.p_IsEmpty()) {
            return new c_EnStackEnumerator().m_EnStackEnumerator_new();
        }
        return c_EnStackEnumerator.m_pool.p_Pop();
    }

    static c_EnStack9 m_pool;
}

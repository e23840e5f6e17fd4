/*
 * Enumerates the c_EnJsonValue entries of a c_EnStack in insertion order. Enumerators come from a
 * static m_pool through m_GetEnum, which creates a fresh one only when the pool is empty. m_Create
 * binds the stack and restarts at index 0. p_Destroy drops the stack and returns the instance to
 * the pool.
 */
package com.solvelix.wordchums;

class c_EnStackEnumerator11 extends c_EnEnumerator {
    c_EnStack m_stack=null;
    int m_index;

    c_EnStackEnumerator11() {
        super();
        this.m_stack = null;
        this.m_index = 0;
    }

    public final c_EnStackEnumerator11 m_EnStackEnumerator_new() {
        super.m_EnEnumerator_new();
        return this;
    }

    @Override public int p_Destroy() {
        this.m_stack = null;
        c_EnStackEnumerator11.m_pool.p_Push666(this);
        return 0;
    }

    public static c_EnStackEnumerator11 m_Create(c_EnStack t_v) {
        c_EnStackEnumerator11 t_e = c_EnStackEnumerator11.m_GetEnum();
        t_e.m_stack = t_v;
        t_e.m_index = 0;
        t_e.p_Active();
        return t_e;
    }

    /**
     * Compares against the stack's current length, so the walk sees elements pushed mid-iteration
     * and stops early after pops.
     */
    public boolean p_HasNext() {
        return this.m_index < this.m_stack.p_Length();
    }

    /**
     * Moves the index forward and returns the entry before it. Without a prior p_HasNext check
     * this can read past the live entries.
     */
    public c_EnJsonValue p_NextObject() {
        this.m_index += 1;
        return this.m_stack.m_data[this.m_index - 1];
    }

    public static c_EnStackEnumerator11 m_GetEnum() {
        if (c_EnStackEnumerator11.m_pool.p_IsEmpty()) {
            return new c_EnStackEnumerator11().m_EnStackEnumerator_new();
        }
        return c_EnStackEnumerator11.m_pool.p_Pop();
    }

    static c_EnStack68 m_pool;
}

/*
 * Iterates the values of a chain of c_Node48 nodes, from the start node until p_NextNode gives
 * null, yielding each node's c_PaperDollAnim value.
 */
package com.solvelix.wordchums;

class c_ValueEnumerator7 {
    c_Node48 m_node = null;

    c_ValueEnumerator7() {
    }

    public final c_ValueEnumerator7 m_ValueEnumerator_new(c_Node48 t_node) {
        this.m_node = t_node;
        return this;
    }

    public final c_ValueEnumerator7 m_ValueEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        return this.m_node != null;
    }

    public final c_PaperDollAnim p_NextObject() {
        // Call only after p_HasNext is true, because a null m_node throws here.
        c_Node48 t_t = this.m_node;
        this.m_node = t_t.p_NextNode();
        return t_t.m_value;
    }
}

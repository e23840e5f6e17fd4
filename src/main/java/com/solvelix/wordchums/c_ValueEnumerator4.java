/*
 * Iterates the values of a chain of c_Node36 nodes, from the start node until p_NextNode gives
 * null, yielding each node's c_Gear value.
 */
package com.solvelix.wordchums;

class c_ValueEnumerator4 {
    c_Node36 m_node = null;

    c_ValueEnumerator4() {
    }

    public final c_ValueEnumerator4 m_ValueEnumerator_new(c_Node36 t_node) {
        this.m_node = t_node;
        return this;
    }

    public final c_ValueEnumerator4 m_ValueEnumerator_new2() {
        return this;
    }

    public final boolean p_HasNext() {
        return this.m_node != null;
    }

    public final c_Gear p_NextObject() {
        // Call only after p_HasNext is true, because a null m_node throws here.
        c_Node36 t_t = this.m_node;
        this.m_node = t_t.p_NextNode();
        return t_t.m_value;
    }
}

/*
 * Yields the string keys of a chain of c_Node20 entries in order, following p_NextNode from the
 * start node until it reaches null.
 */
package com.solvelix.wordchums;

class c_KeyEnumerator11 extends Object{
    c_Node20 m_node = null;
    public final c_KeyEnumerator11 m_KeyEnumerator_new(c_Node20 t_node) {
        this.m_node = t_node;
        return this;
    }
    public final c_KeyEnumerator11 m_KeyEnumerator_new2() {
        return this;
    }
    public final boolean p_HasNext() {
        return this.m_node != null;
    }
    /**
     * Call only while p_HasNext is true; it returns the current key, then advances.
     */
    public final String p_NextObject() {
        c_Node20 t_t = this.m_node;
        this.m_node = this.m_node.p_NextNode();
        return t_t.m_key;
    }
}

/*
 * Wraps one c_Map44 and hands out c_ValueEnumerator7 objects that walk its values, starting from
 * the map's first node.
 */
package com.solvelix.wordchums;

class c_MapValues7 {
    c_Map44 m_map=null;

    c_MapValues7() {
    }

    public final c_MapValues7 m_MapValues_new(c_Map44 t_map) {
        m_map = t_map;
        return this;
    }

    public final c_MapValues7 m_MapValues_new2() {
        return this;
    }

    public final c_ValueEnumerator7 p_ObjectEnumerator() {
        // A new enumerator is made on each call, so each loop over the values starts again from
        // the first node.
        return new c_ValueEnumerator7().m_ValueEnumerator_new(m_map.p_FirstNode());
    }
}

/*
 * Wraps one c_Map37 and hands out c_ValueEnumerator6 objects that walk its values, starting from
 * the map's first node.
 */
package com.solvelix.wordchums;

class c_MapValues6 {
    c_Map37 m_map=null;

    c_MapValues6() {
    }

    public final c_MapValues6 m_MapValues_new(c_Map37 t_map) {
        m_map = t_map;
        return this;
    }

    public final c_MapValues6 m_MapValues_new2() {
        return this;
    }

    public final c_ValueEnumerator6 p_ObjectEnumerator() {
        // A new enumerator is made on each call, so each loop over the values starts again from
        // the first node.
        return new c_ValueEnumerator6().m_ValueEnumerator_new(m_map.p_FirstNode());
    }
}

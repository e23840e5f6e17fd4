/*
 * Holds one record's string under its key; m_dirty marks data waiting to be saved.
 */
package com.solvelix.wordchums;

class c_DataRecord {
    // Fields
    String m_data = "";
    String m_key = "";
    boolean m_dirty = false;

    // Constructor
    public final c_DataRecord m_DataRecord_new() {
        return this;
    }
}

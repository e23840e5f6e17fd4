package com.solvelix.wordchums;

/**
 * dirty is set while data has changed since it was last written to storage.
 */
class DataRecord {
    // Fields
    String data = "";
    String key = "";
    boolean dirty = false;

    // Constructor
    public final DataRecord init() {
        return this;
    }
}

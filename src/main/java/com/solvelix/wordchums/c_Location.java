/*
 * Mutable pair of integer x and y coordinates, both 0 until m_Location_new2 sets them.
 */
package com.solvelix.wordchums;

class c_Location {
    int m_x = 0;
    int m_y = 0;

    public final c_Location m_Location_new() {
        return this;
    }

    public final c_Location m_Location_new2(int i, int i2) {
        this.m_x = i;
        this.m_y = i2;
        return this;
    }
}

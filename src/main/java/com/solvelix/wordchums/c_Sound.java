/*
 * Holds a platform sample handle, set by the first constructor and left null by the second.
 */
package com.solvelix.wordchums;

class c_Sound {
    gxtkSample m_sample = null;
    public c_Sound() {
    }
    public final c_Sound m_Sound_new(gxtkSample t_sample) {
        this.m_sample=t_sample;
        return this;
    }
    public final c_Sound m_Sound_new2() {
        return this;
    }
}

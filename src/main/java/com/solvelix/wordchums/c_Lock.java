/*
 * Lock whose lock and unlock calls do nothing and just return 0.
 */
package com.solvelix.wordchums;

class c_Lock {
    public final c_Lock m_Lock_new() {
        return this;
    }

    public final int p_Lock() {
        return 0;
    }

    public final int p_Unlock() {
        return 0;
    }
}

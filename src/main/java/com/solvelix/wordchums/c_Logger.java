/*
 * Static wrappers that pass logging setup and messages on to NativeLogger.
 */
package com.solvelix.wordchums;

class c_Logger {
    public static int m_Initialize() {
        NativeLogger.Initialize();
        return 0;
    }

    public static void m_Log(String str) {
        NativeLogger.Log(str);
    }
}

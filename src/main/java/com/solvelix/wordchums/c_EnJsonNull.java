/*
 * Represents JSON null, written out as null; m_Instance returns the single object in m__instance,
 * which this class never assigns itself.
 */
package com.solvelix.wordchums;

class c_EnJsonNull extends c_EnJsonValue{
    public final c_EnJsonNull m_EnJsonNull_new(){
        super.m_EnJsonValue_new();
        return this;
    }
    static c_EnJsonNull m__instance;
    public static c_EnJsonNull m_Instance(){
        return c_EnJsonNull.m__instance;
    }
    public final String p_ToJson(){
        return "null";
    }
}

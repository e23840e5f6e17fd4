/*
 * Collects values into one JSON array: each write method passes its value to m_mData and returns
 * 0, and p_getString serializes the array with p_ToJson, caches the text in m_mBytes and returns
 * it.
 */
package com.solvelix.wordchums;

class c_ByteRecordWriter extends Object{
    c_EnJsonArray m_mData = new c_EnJsonArray().m_EnJsonArray_new();
    String m_mBytes = "";
    public final c_EnJsonArray p_getArray(){
        return m_mData;
    }
    public final String p_getString(){
        m_mBytes = m_mData.p_ToJson();
        return m_mBytes;
    }
    public final int p_writeBool(boolean t_b){
        m_mData.p_Add2(t_b);
        return 0;
    }
    public final int p_writeDate(int t_date){
        // Dates go through the same p_Add3 call as p_writeInt, so they are stored exactly like
        // plain ints.
        m_mData.p_Add3(t_date);
        return 0;
    }
    public final int p_writeFloat(float t_f){
        m_mData.p_Add5(t_f);
        return 0;
    }
    public final int p_writeInt(int t_i){
        m_mData.p_Add3(t_i);
        return 0;
    }
    public final int p_writeObject(c_EnJsonObject t_obj){
        m_mData.p_Add(t_obj);
        return 0;
    }
    public final int p_writeString(String t_s){
        m_mData.p_Add6(t_s);
        return 0;
    }
    public final c_ByteRecordWriter m_ByteRecordWriter_new(){
        return this;
    }
}

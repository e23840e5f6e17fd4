/*
 * Reads values one at a time from a JSON array, which is either parsed from an encoded string or
 * passed in directly. Each read takes the element at the current index and moves the index on by
 * one. Callers must therefore read in the same order, and with the same types, that the record was
 * written.
 */
package com.solvelix.wordchums;

class c_ByteRecordReader{
    c_EnJsonArray m_mData=new c_EnJsonArray().m_EnJsonArray_new();
    int m_mIndex=0;
    public final c_ByteRecordReader m_ByteRecordReader_new(String t_encodedData){
        m_mData.p_FromString(t_encodedData);
        m_mIndex=0;
        return this;
    }
    public final c_ByteRecordReader m_ByteRecordReader_new2(c_EnJsonArray t_data){
        m_mData=t_data;
        m_mIndex=0;
        return this;
    }
    /**
     * Keeps the initial empty array and index 0.
     */
    public final c_ByteRecordReader m_ByteRecordReader_new3(){
        return this;
    }
    public final c_EnJsonObject p_readObject(){
        c_EnJsonObject t_ret=m_mData.p_GetObject(m_mIndex);
        m_mIndex+=1;
        return t_ret;
    }
    public final String p_readString(){
        String t_ret=m_mData.p_GetString(m_mIndex,"");
        m_mIndex+=1;
        return t_ret;
    }
    public final float p_readFloat(){
        float t_ret=m_mData.p_GetFloat(m_mIndex,0.0f);
        m_mIndex+=1;
        return t_ret;
    }
    public final int p_readInt(){
        int t_ret=m_mData.p_GetInt(m_mIndex,0);
        m_mIndex+=1;
        return t_ret;
    }
    /**
     * Dates are stored as plain ints and read exactly like readInt.
     */
    public final int p_readDate(){
        int t_ret=m_mData.p_GetInt(m_mIndex,0);
        m_mIndex+=1;
        return t_ret;
    }
    public final boolean p_readBool(){
        boolean t_ret=m_mData.p_GetBool(m_mIndex,false);
        m_mIndex+=1;
        return t_ret;
    }
}

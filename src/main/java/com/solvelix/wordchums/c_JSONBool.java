/*
 * A JSON boolean value holding one flag, which p_ToBool returns and p_ToString prints.
 */
package com.solvelix.wordchums;

class c_JSONBool extends c_JSONDataItem{
    boolean m_value=false;
    public c_JSONBool(){
    }
    /**
     * Sets data type 6 and stores the initial flag.
     */
    public final c_JSONBool m_JSONBool_new(boolean t_initValue){
        super.m_JSONDataItem_new();
        m_dataType=6;
        m_value=t_initValue;
        return this;
    }
    public final c_JSONBool m_JSONBool_new2(){
        super.m_JSONDataItem_new();
        return this;
    }
    public final boolean p_ToBool(){
        return m_value;
    }
    /**
     * Writes lowercase true or false.
     */
    public final String p_ToString(){
        if(m_value){
            return "true";
        }
        return "false";
    }
}

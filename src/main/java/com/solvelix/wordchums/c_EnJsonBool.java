/*
 * Wraps a boolean as a JSON value, giving 1 or 0 for numeric reads and true or false for text.
 */
package com.solvelix.wordchums;

class c_EnJsonBool extends c_EnJsonValue{
    boolean m__value=false;
    public final c_EnJsonBool m_EnJsonBool_new(boolean t_value){
        super.m_EnJsonValue_new();
        this.m__value=t_value;
        return this;
    }
    /**
     * Shared true and false objects returned by m_Instance; this class never assigns them itself.
     */
    static c_EnJsonBool m__true;
    static c_EnJsonBool m__false;
    public static c_EnJsonBool m_Instance(boolean t_value){
        if(t_value){
            return c_EnJsonBool.m__true;
        }
        return c_EnJsonBool.m__false;
    }
    /**
     * Leaves the value false.
     */
    public final c_EnJsonBool m_EnJsonBool_new2(){
        super.m_EnJsonValue_new();
        return this;
    }
    public final boolean p_BoolValue(){
        return this.m__value;
    }
    public final int p_IntValue(){
        return(this.m__value)?1:0;
    }
    public final float p_FloatValue(){
        return(float)((this.m__value)?1:0);
    }
    public final c_Long p_LongValue(){
        return new c_Long().m_Long_new3((this.m__value)?1:0);
    }
    public final String p_StringValue(){
        if(this.m__value){
            return "true";
        }
        return "false";
    }
    public final String p_ToJson(){
        if(this.m__value){
            return "true";
        }
        return "false";
    }
}

/*
 * Holds a JSON number as text, an int or a float, and converts between these forms lazily. Each
 * constructor fills one form and marks the other two as pending in m__state. Each accessor
 * computes its form on the first request from a form already present, clears that bit and keeps
 * the result. The static m_Instance methods share one zero object, built on first need.
 */
package com.solvelix.wordchums;

class c_EnJsonNumber extends c_EnJsonValue{
    String m__value="";
    // Bits mark representations still to be computed: 1 = int, 2 = float, 4 = string.
    int m__state=0;
    int m__intValue=0;
    float m__floatValue=.0f;
    public final c_EnJsonNumber m_EnJsonNumber_new(String t_value){
        super.m_EnJsonValue_new();
        this.m__value=t_value;
        // From text, the int and float are pending, so "42" is parsed once on the first
        // p_IntValue.
        this.m__state=3;
        return this;
    }
    public final c_EnJsonNumber m_EnJsonNumber_new2(c_Long t_value){
        super.m_EnJsonValue_new();
        this.m__value=t_value.ToString();
        this.m__state=3;
        return this;
    }
    public final c_EnJsonNumber m_EnJsonNumber_new3(int t_value){
        super.m_EnJsonValue_new();
        this.m__intValue=t_value;
        // From an int, the float and text are pending.
        this.m__state=6;
        return this;
    }
    public final c_EnJsonNumber m_EnJsonNumber_new4(float t_value){
        super.m_EnJsonValue_new();
        this.m__floatValue=t_value;
        // From a float, the int and text are pending.
        this.m__state=5;
        return this;
    }
    /**
     * State 0 marks every form as ready, so nothing is ever recomputed.
     */
    public final c_EnJsonNumber m_EnJsonNumber_new5(){
        super.m_EnJsonValue_new();
        return this;
    }
    public final boolean p_BoolValue(){
        if((this.m__state&4)!=0){
            // The float-pending bit shows whether the int or the float is the source: a number
            // built from 7 gives "7", and one built from 7.0f gives "7.0".
            if((this.m__state&2)!=0){
                this.m__value=String.valueOf(this.m__intValue);
            }else{
                this.m__value=String.valueOf(this.m__floatValue);
            }
            // XOR clears the bit, which is known to be set at this point.
            this.m__state^=4;
        }
        // True when the text parses to a nonzero int or equals true, ignoring case.
        return this.m__value.length()!=0 && (c_Util.m_StrToInt(this.m__value)!=0 || this.m__value.toLowerCase().compareTo("true")==0);
    }
    public final int p_IntValue(){
        if((this.m__state&1)!=0){
            // If the float is also pending, the number came from text and the text is parsed;
            // otherwise the float is truncated toward zero, so 2.9f gives 2.
            if((this.m__state&2)!=0){
                this.m__intValue=c_Util.m_StrToInt(this.m__value);
            }else{
                this.m__intValue=(int)(this.m__floatValue);
            }
            this.m__state^=1;
        }
        return this.m__intValue;
    }
    public final c_Long p_LongValue(){
        if((this.m__state&4)!=0){
            if((this.m__state&2)!=0){
                this.m__value=String.valueOf(this.m__intValue);
            }else{
                this.m__value=String.valueOf(this.m__floatValue);
            }
            this.m__state^=4;
        }
        // The Long is built from the text form, which is computed first if it is pending.
        return new c_Long().m_Long_new4(this.m__value);
    }
    public final float p_FloatValue(){
        if((this.m__state&2)!=0){
            if((this.m__state&4)!=0){
                this.m__floatValue=(float)(this.m__intValue);
            }else{
                // Float.parseFloat throws NumberFormatException when the trimmed text is not a
                // number.
                this.m__floatValue=Float.parseFloat(this.m__value.trim());
            }
            this.m__state^=2;
        }
        return this.m__floatValue;
    }
    public final String p_StringValue(){
        if((this.m__state&4)!=0){
            if((this.m__state&2)!=0){
                this.m__value=String.valueOf(this.m__intValue);
            }else{
                this.m__value=String.valueOf(this.m__floatValue);
            }
            this.m__state^=4;
        }
        return this.m__value;
    }
    static c_EnJsonNumber m__zero;
    public static c_EnJsonNumber m_Instance(String t_value){
        // Text "0" and int 0 return the same cached object, built from int 0 on first need; other
        // texts, such as "0.0", get a new object.
        if(t_value.compareTo("0")!=0){
            return new c_EnJsonNumber().m_EnJsonNumber_new(t_value);
        }
        if(c_EnJsonNumber.m__zero==null){
            c_EnJsonNumber.m__zero=new c_EnJsonNumber().m_EnJsonNumber_new3(0);
        }
        return c_EnJsonNumber.m__zero;
    }
    public static c_EnJsonNumber m_Instance2(int t_value){
        if(t_value!=0){
            return new c_EnJsonNumber().m_EnJsonNumber_new3(t_value);
        }
        if(c_EnJsonNumber.m__zero==null){
            c_EnJsonNumber.m__zero=new c_EnJsonNumber().m_EnJsonNumber_new3(0);
        }
        return c_EnJsonNumber.m__zero;
    }
    public static c_EnJsonNumber m_Instance3(float t_value){
        // -0.0f compares equal to 0, so it also returns the shared zero.
        if((float)t_value!=(float)0){
            return new c_EnJsonNumber().m_EnJsonNumber_new4(t_value);
        }
        if(c_EnJsonNumber.m__zero==null){
            c_EnJsonNumber.m__zero=new c_EnJsonNumber().m_EnJsonNumber_new3(0);
        }
        return c_EnJsonNumber.m__zero;
    }
    /**
     * Uses the same lazy text conversion as p_StringValue.
     */
    public final String p_ToJson(){
        if((this.m__state&4)!=0){
            if((this.m__state&2)!=0){
                this.m__value=String.valueOf(this.m__intValue);
            }else{
                this.m__value=String.valueOf(this.m__floatValue);
            }
            this.m__state^=4;
        }
        return this.m__value;
    }
}

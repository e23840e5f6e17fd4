/*
 * Holds an ordered list of JSON values in a c_EnStack and gives typed access to it. Values added
 * or set from plain Java types are wrapped in the matching JSON value classes. Getters never see a
 * null entry, because p_Get2 substitutes the shared JSON null value. p_PushJson writes the list
 * into a string accumulator, and p_FromString replaces the whole contents with a parse of JSON
 * text.
 */
package com.solvelix.wordchums;

class c_EnJsonArray extends c_EnJsonValue{
    /**
     * Entries in order; a slot may be null, which reads back as JSON null and is written out as
     * null.
     */
    c_EnStack m__data=null;
    public final c_EnJsonArray m_EnJsonArray_new(){
        super.m_EnJsonValue_new();
        this.m__data=new c_EnStack().m_EnStack_new();
        return this;
    }
    /**
     * Copies by serialising t_copy and parsing the text, so the new array shares no value objects
     * with the original.
     */
    public final c_EnJsonArray m_EnJsonArray_new2(c_EnJsonArray t_copy){
        super.m_EnJsonValue_new();
        if((t_copy)!=null){
            this.p_FromString(t_copy.p_ToJson());
        }else{
            this.m__data=new c_EnStack().m_EnStack_new();
        }
        return this;
    }
    /**
     * Stores null at index t_resize-1 (a value of 3 stores at index 2); 0 leaves the stack empty.
     */
    public final c_EnJsonArray m_EnJsonArray_new3(int t_resize){
        super.m_EnJsonValue_new();
        this.m__data=new c_EnStack().m_EnStack_new();
        if(t_resize!=0){
            this.m__data.p_Set2(t_resize-1,null);
        }
        return this;
    }
    /**
     * Keeps the given stack itself, so changes made through either reference show in both.
     */
    public final c_EnJsonArray m_EnJsonArray_new4(c_EnStack t_data){
        super.m_EnJsonValue_new();
        this.m__data=t_data;
        return this;
    }
    /**
     * Empty text gives an empty array and is never handed to the parser.
     */
    public final c_EnJsonArray m_EnJsonArray_new5(String t_jsonData){
        super.m_EnJsonValue_new();
        if(t_jsonData.length()!=0){
            this.m__data=new c_EnJsonParser().m_EnJsonParser_new(t_jsonData).p_ParseArray();
        }else{
            this.m__data=new c_EnStack().m_EnStack_new();
        }
        return this;
    }
    /**
     * Discards the current contents; any stack given to m_EnJsonArray_new4 is no longer referenced
     * by this array.
     */
    public final int p_FromString(String t_jsonData){
        if(t_jsonData.length()!=0){
            this.m__data=new c_EnJsonParser().m_EnJsonParser_new(t_jsonData).p_ParseArray();
        }else{
            this.m__data=new c_EnStack().m_EnStack_new();
        }
        return 0;
    }
    public final int p_FromFile(String t_path){
        this.p_FromString(bb_app.g_LoadString(t_path));
        return 0;
    }
    /**
     * Writes a comma before every element except the first, and a null slot writes null; a number
     * 1 followed by a null slot becomes [1,null].
     */
    public final void p_PushJson(c_StringStack t_accum){
        t_accum.p_Push8("[");
        boolean t_isfirst=false;
        c_EnJsonValue t_val=null;
        int t_=this.m__data.p_Length();
        int t_2=0;
        while(t_2<t_){
            t_val=this.m__data.p_Get2(t_2);
            if(t_isfirst){
                t_accum.p_Push8(",");
            }else{
                t_isfirst=true;
            }
            if((t_val)!=null){
                t_val.p_PushJson(t_accum);
            }else{
                t_accum.p_Push8("null");
            }
            t_2=t_2+1;
        }
        t_accum.p_Push8("]");
        return;
    }
    public final int p_Length(){
        return this.m__data.p_Length();
    }
    public final boolean p_IsEmpty(){
        return this.m__data.p_Length()<=0;
    }
    public final int p_Add(c_EnJsonValue t_value){
        this.m__data.p_Push(t_value);
        return 0;
    }
    public final int p_Add2(boolean t_value){
        this.m__data.p_Push(new c_EnJsonBool().m_EnJsonBool_new(t_value));
        return 0;
    }
    public final int p_Add3(int t_value){
        this.m__data.p_Push(new c_EnJsonNumber().m_EnJsonNumber_new3(t_value));
        return 0;
    }
    public final int p_Add4(c_Long t_value){
        this.m__data.p_Push(new c_EnJsonNumber().m_EnJsonNumber_new2(t_value));
        return 0;
    }
    public final int p_Add5(float t_value){
        this.m__data.p_Push(new c_EnJsonNumber().m_EnJsonNumber_new4(t_value));
        return 0;
    }
    public final int p_Add6(String t_value){
        this.m__data.p_Push(new c_EnJsonString().m_EnJsonString_new(t_value));
        return 0;
    }
    /**
     * Never returns null itself: a negative or too-large index, or a null slot, yields
     * c_EnJsonNull.m_Instance().
     */
    public final c_EnJsonValue p_Get2(int t_index){
        if(t_index<0 || t_index>=this.m__data.p_Length()){
            return c_EnJsonNull.m_Instance();
        }
        c_EnJsonValue t_j=this.m__data.p_Get2(t_index);
        if((t_j)!=null){
            return t_j;
        }
        return c_EnJsonNull.m_Instance();
    }
    /**
     * Because p_Get2 substitutes the JSON null value, t_defaultVal here and in the typed getters
     * below is returned only if that value is itself null; otherwise a missing index converts
     * through the null value's own methods.
     */
    public final String p_Get3(int t_index,String t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_StringValue();
        }
        return t_defaultVal;
    }
    public final int p_Get6(int t_index,int t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_IntValue();
        }
        return t_defaultVal;
    }
    public final c_Long p_Get5(int t_index,c_Long t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_LongValue();
        }
        return t_defaultVal;
    }
    public final float p_Get4(int t_index,float t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_FloatValue();
        }
        return t_defaultVal;
    }
    public final boolean p_Get7(int t_index,boolean t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_BoolValue();
        }
        return t_defaultVal;
    }
    public final c_EnJsonArray p_GetArray(int t_index){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_ArrayValue();
        }
        return null;
    }
    public final c_EnJsonObject p_GetObject(int t_index){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_ObjectValue();
        }
        return null;
    }
    public final String p_GetString(int t_index,String t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_StringValue();
        }
        return t_defaultVal;
    }
    public final boolean p_GetBool(int t_index,boolean t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_BoolValue();
        }
        return t_defaultVal;
    }
    public final int p_GetInt(int t_index,int t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_IntValue();
        }
        return t_defaultVal;
    }
    public final float p_GetFloat(int t_index,float t_defaultVal){
        c_EnJsonValue t_item=this.p_Get2(t_index);
        if((t_item)!=null){
            return t_item.p_FloatValue();
        }
        return t_defaultVal;
    }
    public final int p_Clear(){
        this.m__data.p_Clear();
        return 0;
    }
    public final int p_Remove(int t_index){
        c_EnStack t_startData=this.m__data;
        t_startData.p_Length();
        this.m__data.p_Remove(t_index);
        return 0;
    }
    /**
     * The setters wrap primitives in new JSON value objects, just as the p_Add methods do.
     */
    public final void p_Set2(int t_index,c_EnJsonValue t_value){
        this.m__data.p_Set2(t_index,t_value);
    }
    public final void p_Set3(int t_index,boolean t_value){
        this.m__data.p_Set2(t_index,new c_EnJsonBool().m_EnJsonBool_new(t_value));
    }
    public final void p_Set4(int t_index,int t_value){
        this.m__data.p_Set2(t_index,new c_EnJsonNumber().m_EnJsonNumber_new3(t_value));
    }
    public final void p_Set5(int t_index,c_Long t_value){
        this.m__data.p_Set2(t_index,new c_EnJsonNumber().m_EnJsonNumber_new2(t_value));
    }
    public final void p_Set6(int t_index,float t_value){
        this.m__data.p_Set2(t_index,new c_EnJsonNumber().m_EnJsonNumber_new4(t_value));
    }
    public final void p_Set7(int t_index,String t_value){
        this.m__data.p_Set2(t_index,new c_EnJsonString().m_EnJsonString_new(t_value));
    }
    public final c_EnStackEnumerator11 p_ObjectEnumerator(){
        return this.m__data.p_ObjectEnumerator();
    }
    public final c_EnJsonArray p_ArrayValue(){
        return this;
    }
}

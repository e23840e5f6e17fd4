/*
 * A JSON array value that keeps its items in insertion order. It serializes them as a
 * comma-separated list inside square brackets, rendering each item with that item's own
 * p_ToString.
 */
package com.solvelix.wordchums;

class c_JSONArray extends c_JSONDataItem{
    c_List2 m_values=new c_List2().m_List_new();
    public c_JSONArray(){
    }
    public final c_JSONArray m_JSONArray_new(){
        super.m_JSONDataItem_new();
        m_dataType=2;
        return this;
    }
    public final void p_AddItem2(c_JSONDataItem t_item){
        m_values.p_AddLast6(t_item);
    }
    public final c_Enumerator12 p_ObjectEnumerator(){
        return m_values.p_ObjectEnumerator();
    }
    public final String p_ToString(){
        // Reserves two characters per item plus five as a starting capacity. An empty array yields
        // "[]".
        c_StringBuilder t_sb=new c_StringBuilder().m_StringBuilder_new(m_values.p_Count()*2+5);
        t_sb.p_AddString("[");
        c_Enumerator12 t_enumerator=m_values.p_ObjectEnumerator();
        boolean t_first=true;
        while(t_enumerator.p_HasNext()){
            c_JSONDataItem t_value=t_enumerator.p_NextObject();
            if(t_first){
                t_first=false;
            }else{
                t_sb.p_AddString(",");
            }
            t_sb.p_AddString(t_value.p_ToString());
        }
        t_sb.p_AddString("]");
        return t_sb.p_ToString();
    }
}

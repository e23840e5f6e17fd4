/*
 * Holds one address-book contact parsed from a compact JSON object with keys i, f, l, p and e.
 */
package com.solvelix.wordchums;

class c_Contact{
    String m_Id="";
    String m_FirstName="";
    String m_LastName="";
    c_StringStack m_Phones=(new c_StringStack().m_StringStack_new2());
    c_StringStack m_Emails=(new c_StringStack().m_StringStack_new2());
    /**
     * A null object leaves every field empty. Names and each phone and email pass through
     * m_DecodeString, while the id is kept as stored.
     */
    public final c_Contact m_Contact_new(c_EnJsonObject t_json){
        if(t_json!=null){
            this.m_Id=t_json.p_Get9("i","");
            this.m_FirstName=c_Util.m_DecodeString(t_json.p_Get9("f",""));
            this.m_LastName=c_Util.m_DecodeString(t_json.p_Get9("l",""));
            // Phones arrive as a JSON array encoded inside a string, so backslashes are stripped
            // before parsing: [\"a\"] becomes ["a"].
            String t_p=t_json.p_GetString2("p","");
            t_p=bb_std_lang.replace(t_p,"\\","");
            c_EnJsonArray t_phones=new c_EnJsonArray().m_EnJsonArray_new5(t_p);
            if(t_phones!=null){
                int t_count=t_phones.p_Length();
                for(int t_i=0;t_i<t_count;t_i=t_i+1){
                    m_Phones.p_Push8(c_Util.m_DecodeString(t_phones.p_GetString(t_i,"")));
                }
            }
            // Emails are unpacked the same way as phones.
            String t_e=t_json.p_GetString2("e","");
            t_e=bb_std_lang.replace(t_e,"\\","");
            c_EnJsonArray t_emails=new c_EnJsonArray().m_EnJsonArray_new5(t_e);
            if(t_emails!=null){
                int t_count2=t_emails.p_Length();
                for(int t_i2=0;t_i2<t_count2;t_i2=t_i2+1){
                    m_Emails.p_Push8(c_Util.m_DecodeString(t_emails.p_GetString(t_i2,"")));
                }
            }
        }
        return this;
    }
}

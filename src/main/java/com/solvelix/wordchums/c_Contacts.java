/*
 * Loads the device address book asynchronously. m_RequestContacts starts a native fetch and
 * registers an async event source. Each update drains every contact string queued so far, parses
 * it into a c_Contact, stores it and passes it to the handler. When the native side stops
 * fetching, the source is removed and the handler is told the request is complete.
 */
package com.solvelix.wordchums;

class c_Contacts implements c_IAsyncEventSource{
    static c_Stack98 m_contacts;
    static boolean m_requestingContacts;
    static c_IContactsHandler m_handler;
    static c_Contacts m_instance;
    public static void m_Create(){
        NativeContacts.Create();
    }
    public static void m_RequestContacts(c_IContactsHandler t_handler){
        // A call made while a request is in progress is ignored, including its handler.
        if(!m_requestingContacts){
            m_handler=t_handler;
            if(m_instance==null){
                m_instance=new c_Contacts().m_Contacts_new();
            }
            bb_asyncevent.g_AddAsyncEventSource(m_instance,"Contacts");
            m_requestingContacts=true;
            // Clears the results of any previous request.
            m_contacts.p_Clear();
            NativeContacts.GetContacts();
        }
    }
    public final c_Contacts m_Contacts_new(){
        return this;
    }
    public void p_UpdateAsyncEvents(){
        if(m_requestingContacts){
            do{
                String t_contactStr=NativeContacts.NextContact();
                // An empty string means no more contacts are queued for now.
                if(t_contactStr.length()==0){
                    break;
                }
                c_EnJsonObject t_json=new c_EnJsonObject().m_EnJsonObject_new2(t_contactStr);
                c_Contact t_contact=new c_Contact().m_Contact_new(t_json);
                m_contacts.p_Push645(t_contact);
                if(m_handler!=null){
                    m_handler.p_OnRequestContact(t_contact);
                }
            }while(!(false));
            // Checked after draining, so contacts queued before the fetch ended are still
            // delivered.
            if(!NativeContacts.GettingContacts()){
                bb_asyncevent.g_RemoveAsyncEventSource(m_instance,"Contacts");
                m_requestingContacts=false;
                if(m_handler!=null){
                    m_handler.p_OnRequestContactsComplete();
                }
            }
        }
    }
}

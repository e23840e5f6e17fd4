/*
 * Static registry that routes events by integer id. m_eventIds maps names to ids, handing out ids
 * 0, 1, 2 and so on from m_nextAutoEventId the first time a name is looked up. m_events maps ids
 * to c_Event objects, which dispatch to their handlers. The CallEvent variants either pass
 * prebuilt c_EventData or wrap one primitive as the first argument with the other two null, and
 * the string variants resolve the name first. Firing an id that has no c_Event does nothing.
 */
package com.solvelix.wordchums;

class c_EventManager  {
	static c_IntEnMap m_events;
	static c_StringEnMap m_eventIds;
	static int m_nextAutoEventId = 0;
	public c_EventManager() {
	}
	static public int m_CallEvent(int t_id,c_EventData t_p1,c_EventData t_p2,c_EventData t_p3){
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_event!=null) {
			t_event.p_CallEvent(t_p1,t_p2,t_p3);
		}
		return 0;
	}
	/**
	 * Resolving the name registers it, so firing a never-seen name uses up a new id even though no
	 * c_Event exists for it.
	 */
	static public int m_CallEvent10(String t_id,int t_p1){
		m_CallEvent3(m_GetEventId(t_id),t_p1);
		return 0;
	}
	static public int m_CallEvent11(String t_id,boolean t_p1){
		m_CallEvent2(m_GetEventId(t_id),t_p1);
		return 0;
	}
	static public int m_CallEvent12(String t_id,c_EventData t_p1,c_EventData t_p2,c_EventData t_p3){
		m_CallEvent(m_GetEventId(t_id),t_p1,t_p2,t_p3);
		return 0;
	}
	static public int m_CallEvent2(int t_id,boolean t_p1){
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_event!=null) {
			// The wrapper is created only when the event exists, so an unknown id takes nothing
			// from the data pool.
			t_event.p_CallEvent(c_EventData.m_Create(t_p1),null,null);
		}
		return 0;
	}
	static public int m_CallEvent3(int t_id,int t_p1){
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_event!=null) {
			t_event.p_CallEvent(c_EventData.m_Create2(t_p1),null,null);
		}
		return 0;
	}
	static public int m_CallEvent4(int t_id,float t_p1){
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_event!=null) {
			t_event.p_CallEvent(c_EventData.m_Create3(t_p1),null,null);
		}
		return 0;
	}
	static public int m_CallEvent5(int t_id,String t_p1){
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_event!=null) {
			t_event.p_CallEvent(c_EventData.m_Create4(t_p1),null,null);
		}
		return 0;
	}
	static public int m_CallEvent6(int t_id,c_Vector t_p1){
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_event!=null) {
			t_event.p_CallEvent(c_EventData.m_Create5(t_p1),null,null);
		}
		return 0;
	}
	static public int m_CallEvent7(String t_id,c_Vector t_p1){
		m_CallEvent6(m_GetEventId(t_id),t_p1);
		return 0;
	}
	static public int m_CallEvent8(String t_id,String t_p1){
		m_CallEvent5(m_GetEventId(t_id),t_p1);
		return 0;
	}
	static public int m_CallEvent9(String t_id,float t_p1){
		m_CallEvent4(m_GetEventId(t_id),t_p1);
		return 0;
	}
	/**
	 * With t_create false an unknown id yields null; with true the new c_Event is stored, so later
	 * lookups return that same instance.
	 */
	static public c_Event m_GetEvent(int t_id,boolean t_create) {
		c_Event t_event = m_events.p_Get2(t_id);
		if (t_create && t_event==null) {
			t_event = c_Event.m_Create(t_id);
			m_events.p_Add7(t_id,t_event);
		}
		return t_event;
	}
	/**
	 * For example, looking up "a" and then "b" assigns 0 and 1, and asking for "a" again returns
	 * 0; nothing here ever releases an id.
	 */
	static public int m_GetEventId(String t_idName) {
		c_EnMapNode t_node = m_eventIds.p_FindNode(t_idName);
		if (t_node!=null) {
			return t_node.p_Value();
		} else {
			int t_newId = m_nextAutoEventId;
			m_eventIds.p_Set13(t_idName,t_newId);
			m_nextAutoEventId += 1;
			return t_newId;
		}
	}
	/**
	 * Removing an unknown id is a no-op; p_Destroy runs only on an event that was actually
	 * removed.
	 */
	static public int m_RemoveEvent(int t_id) {
		c_Event t_event = m_events.p_Remove(t_id);
		if (t_event!=null) {
			t_event.p_Destroy();
		}
		return 0;
	}
	/**
	 * t_delta only passes through; this is what recycles all event data created since the previous
	 * call.
	 */
	static public int m_Update(float t_delta) {
		c_EventData.m_Update(t_delta);
		return 0;
	}
}

/*
 * Reference-counted subscriptions for one c_EventParser. m_eventsWatched maps each c_Event to the
 * number of times it is watched. The parser is added to an event only on the first watch and
 * removed when the count drops back to zero. Watching creates the event through c_EventManager if
 * needed. Instances come from m_pool in m_Create and return there through p_Destroy.
 */
package com.solvelix.wordchums;

class c_EventWatcher  {
	c_EventParser m_parser = null;
	c_EventMap m_eventsWatched = (new c_EventMap()).m_EventMap_new();
	static c_EnStack2 m_pool;
	public c_EventWatcher() {
	}
	final public int p_Destroy() {
		// A watcher that is already destroyed has a null parser, so a second call returns here and
		// is not pushed into the pool twice.
		if (m_parser==null) {
			return 0;
		}
		while(!m_eventsWatched.p_IsEmpty()) {
			c_EnMapNode3 t_node = m_eventsWatched.p_FirstNode();
			t_node.p_Key().p_RemoveWatcher(m_parser);
			m_eventsWatched.p_RemoveNode4(t_node);
		}
		m_parser = null;
		m_eventsWatched.p_Clear();
		m_pool.p_Push11(this);
		return 0;
	}
	final public int p_WatchEvent(int t_id) {
		c_Event t_event = c_EventManager.m_GetEvent(t_id,true);
		c_EnMapNode3 t_node = m_eventsWatched.p_FindNode3(t_event);
		if (t_node!=null) {
			// Repeat watches only raise the count; for example, watching id 5 twice and stopping
			// once leaves the parser registered.
			t_node.p_Value2(t_node.p_Value()+1);
		} else {
			m_eventsWatched.p_Add8(t_event,1);
			t_event.p_AddWatcher(m_parser);
		}
		return 0;
	}
	final public int p_WatchEvent2(String t_id) {
		p_WatchEvent(c_EventManager.m_GetEventId(t_id));
		return 0;
	}
	final public int p_WatchEventStop(int t_id) {
		// Passing false avoids creating an event just to stop watching it; an id that is not
		// watched changes nothing.
		c_Event t_event = c_EventManager.m_GetEvent(t_id,false);
		if (t_event!=null) {
			c_EnMapNode3 t_node = m_eventsWatched.p_FindNode3(t_event);
			if (t_node!=null) {
				t_node.p_Value2(t_node.p_Value()-1);
				if (t_node.p_Value()==0) {
					t_node.p_Key().p_RemoveWatcher(m_parser);
					m_eventsWatched.p_RemoveNode4(t_node);
				}
			}
		}
		return 0;
	}
	/**
	 * The name is resolved through m_GetEventId, so even stopping registers an unknown name.
	 */
	final public int p_WatchEventStop2(String t_id) {
		p_WatchEventStop(c_EventManager.m_GetEventId(t_id));
		return 0;
	}
	static public c_EventWatcher m_Create(c_EventParser t_parser) {
		c_EventWatcher t_watcher;
		if (m_pool.p_IsEmpty()) {
			t_watcher = (new c_EventWatcher()).m_EventWatcher_new();
		} else {
			t_watcher = m_pool.p_Pop();
		}
		t_watcher.m_parser = t_parser;
		return t_watcher;
	}
	final public c_EventWatcher m_EventWatcher_new() {
		return this;
	}
}

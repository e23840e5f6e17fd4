/*
 * Holds the event parsers registered for one event id and calls HandleEvent on each of them when
 * p_CallEvent fires. While a call is running (m_callEventCount above zero), adds and removes are
 * queued in side stacks taken from a static pool. Those queues are applied only when the outermost
 * call ends, removals first. Removing the last parser reports the id to
 * c_EventManager.m_RemoveEvent, and p_Destroy returns the queues and puts the event back in the
 * static event pool.
 */
package com.solvelix.wordchums;

class c_Event {
	public static c_Event m_Create(int t_id) {
		c_Event t_event=null;
		// A pooled event is reused when one is available, and the id is set in both cases because
		// p_Destroy resets it to zero.
		if(m_pool.p_IsEmpty()) {
			t_event=new c_Event().m_Event_new2();
		} else {
			t_event=m_pool.p_Pop();
		}
		t_event.m_id=t_id;
		return t_event;
	}
	int m_id=0;
	int m_callEventCount=0;
	c_EnStack4 m_parsersToAdd=null;
	c_EnStack4 m_eventParsers=new c_EnStack4().m_EnStack_new();
	c_EnStack4 m_parsersToRemove=null;
	public final c_Event m_Event_new(int t_id) {
		this.m_id=t_id;
		return this;
	}
	public final int p_AddWatcher(c_EventParser t_eventParser) {
		if(this.m_callEventCount>0) {
			if(this.m_parsersToAdd==null) {
				this.m_parsersToAdd=this.p_GetParserStack();
			}
			this.m_parsersToAdd.p_Push34(t_eventParser);
		} else {
			this.m_eventParsers.p_Push34(t_eventParser);
		}
		return 0;
	}
	public final int p_CallEvent(c_EventData t_data, c_EventData t_player, c_EventData t_value) {
		this.m_callEventCount+=1;
		// The count is taken once, before the loop; any add made during the call goes to
		// m_parsersToAdd rather than this stack.
		int t_count=m_eventParsers.p_Length();
		for(int t_index=0;t_index<t_count;t_index=t_index+1) {
			this.m_eventParsers.p_Get2(t_index).p_HandleEvent(this.m_id,t_data,t_player,t_value);
		}
		this.m_callEventCount-=1;
		// Only the outermost call, where the count is back to zero, applies the queued changes; a
		// nested call leaves them for that outer call.
		if(this.m_parsersToRemove!=null && this.m_callEventCount==0) {
			t_count=this.m_parsersToRemove.p_Length();
			for(int t_index2=0;t_index2<t_count;t_index2=t_index2+1) {
				this.p_RemoveWatcher(this.m_parsersToRemove.p_Get2(t_index2));
			}
			this.p_ReturnParserStack(this.m_parsersToRemove);
			this.m_parsersToRemove=null;
		}
		if(this.m_parsersToAdd!=null && this.m_callEventCount==0) {
			t_count=this.m_parsersToAdd.p_Length();
			for(int t_index3=0;t_index3<t_count;t_index3=t_index3+1) {
				this.p_AddWatcher(this.m_parsersToAdd.p_Get2(t_index3));
			}
			this.p_ReturnParserStack(this.m_parsersToAdd);
			this.m_parsersToAdd=null;
		}
		return 0;
	}
	public final int p_Destroy() {
		if(this.m_parsersToRemove!=null) {
			this.p_ReturnParserStack(this.m_parsersToRemove);
			this.m_parsersToRemove=null;
		}
		if(this.m_parsersToAdd!=null) {
			this.p_ReturnParserStack(this.m_parsersToAdd);
			this.m_parsersToAdd=null;
		}
		this.m_id=0;
		m_pool.p_Push24(this);
		return 0;
	}
	public final c_EnStack4 p_GetParserStack() {
		if(m_parserStackPool.p_IsEmpty()) {
			return new c_EnStack4().m_EnStack_new();
		} else {
			return m_parserStackPool.p_Pop();
		}
	}
	public final int p_RemoveWatcher(c_EventParser t_eventParser) {
		// When no parsers are registered, the remove returns early, so nothing is queued even
		// during a call.
		if(this.m_eventParsers.p_IsEmpty()) {
			return 0;
		}
		if(this.m_callEventCount>0) {
			if(this.m_parsersToRemove==null) {
				this.m_parsersToRemove=this.p_GetParserStack();
			}
			this.m_parsersToRemove.p_Push34(t_eventParser);
		} else {
			this.m_eventParsers.p_RemoveEach(t_eventParser);
			if(this.m_eventParsers.p_IsEmpty()) {
				c_EventManager.m_RemoveEvent(this.m_id);
			}
		}
		return 0;
	}
	public final void p_ReturnParserStack(c_EnStack4 t_parserStack) {
		if(t_parserStack==null) {
			return;
		}
		t_parserStack.p_Clear();
		m_parserStackPool.p_Push40(t_parserStack);
	}
	public final c_Event m_Event_new2() {
		return this;
	}
	static c_EnStack3 m_pool;
	static c_EnStack5 m_parserStackPool;
}

/*
 * Holds one database listener: its event type, callbacks, tag and a stack of received snapshots.
 * Listeners chain into a doubly linked list through m_prevLink and m_nextLink.
 */
package com.solvelix.wordchums;

class c_FirebaseListener
{
	c_IFirebaseQueryOnCancel m_onCancel;
	c_FirebaseQuery m_query;
	int m_tag;
	String m_eventType;
	c_FirebaseListener m_nextLink;
	c_FirebaseListener m_prevLink;
	c_IFirebaseQueryOnData m_onData;
	c_EnStack67 m_snapshots;
	boolean m_once;
	public final int p_ClearSnapshots(){
		m_snapshots.p_Clear();
		return 0;
	}
	/**
	 * Index -1 returns the newest, last-pushed snapshot. Any other index outside 0 to length-1, or
	 * -1 on an empty stack, returns null.
	 */
	public final c_FirebaseSnapshot p_GetSnapshot(int t_idx){
		int t_length=m_snapshots.p_Length();
		if(t_idx==-1){
			if(t_length!=0){
				return m_snapshots.p_Get2(t_length-1);
			}
		}else{
			if(t_idx>=0 && t_idx<t_length){
				return m_snapshots.p_Get2(t_idx);
			}
		}
		return null;
	}
	public final int p_InitSnapshots(){
		return 0;
	}
	public final boolean p_IsDone(){
		return true;
	}
	public final boolean p_IsError(){
		return true;
	}
	/**
	 * Detaches from any list first, then splices in just ahead of t_next, taking over t_next's old
	 * predecessor. With a null t_next the node ends up unlinked.
	 */
	public final int p_LinkBefore(c_FirebaseListener t_next){
		if(m_prevLink!=null || m_nextLink!=null){
			p_UnLink();
		}
		if(t_next!=null){
			if(t_next.m_prevLink!=null){
				t_next.m_prevLink.m_nextLink=this;
				m_prevLink=t_next.m_prevLink;
			}
			t_next.m_prevLink=this;
		}
		m_nextLink=t_next;
		return 0;
	}
	public final int p_NumSnapshots(){
		return m_snapshots.p_Length();
	}
	/**
	 * Joins the two neighbours to each other before clearing both links, so the rest of the list
	 * stays connected.
	 */
	public final int p_UnLink(){
		if(m_nextLink!=null){
			m_nextLink.m_prevLink=m_prevLink;
		}
		if(m_prevLink!=null){
			m_prevLink.m_nextLink=m_nextLink;
		}
		m_prevLink=null;
		m_nextLink=null;
		return 0;
	}
	c_FirebaseListener(){
		m_onCancel=null;
		m_query=null;
		m_tag=0;
		m_eventType="";
		m_nextLink=null;
		m_prevLink=null;
		m_onData=null;
		m_snapshots=new c_EnStack67().m_EnStack_new();
		m_once=false;
	}
}

/*
 * Static hub driven by p_UpdateAsyncEvents. When m_Loaded reports true, it creates the database
 * and storage once and requests the server time offset once. Each pass also delivers completions
 * for pending actions and data or cancel callbacks for registered listeners. Listeners form a
 * linked list headed by m_listeners; while that list is being walked, calls to add or remove a
 * listener are pushed onto stacks and applied after the walk.
 */
package com.solvelix.wordchums;

class c_Firebase implements c_IAsyncEventSource,c_IFirebaseQueryOnData{
	static c_Firebase m_instance;
	static c_FirebaseDatabase m_database;
	static c_FirebaseStorage m_storage;
	static boolean m_staticDataMode;
	static int m_updateCounter;
	static c_Long m_startServerTime;
	static int m_startLocalTime;
	static int m_serverTimeOffset;
	static boolean m_haveServerTimeOffset;
	static boolean m_updateServerTimeOffset;
	static c_EnStack65 m_actions;
	static c_FirebaseListener m_listeners;
	static boolean m_updatingListeners;
	static c_EnStack66 m_listenersToAdd;
	static c_EnStack66 m_listenersToRemove;
	public static boolean m_Loaded(){
		return false;
	}
	public static c_FirebaseDatabase m_Database2(){
		return c_Firebase.m_database;
	}
	public static int m_AddListener(c_FirebaseListener listener){
		if(c_Firebase.m_updatingListeners){
			c_Firebase.m_listenersToAdd.p_Push659(listener);
		}else{
			// A new listener is linked in at the head of the list.
			listener.p_LinkBefore(c_Firebase.m_listeners);
			c_Firebase.m_listeners=listener;
		}
		return 0;
	}
	public static int m_RemoveListener(c_FirebaseListener listener){
		if(c_Firebase.m_updatingListeners){
			c_Firebase.m_listenersToRemove.p_Push659(listener);
		}else{
			// When the head is removed, m_listeners moves to the next listener before the unlink.
			if(c_Firebase.m_listeners==listener){
				c_Firebase.m_listeners=listener.m_nextLink;
			}
			listener.p_UnLink();
		}
		return 0;
	}
	public final int p_FirebaseQueryOnData(c_FirebaseQuery query,int tag,String eventType,c_FirebaseListener listener){
		c_Firebase.m_haveServerTimeOffset=true;
		c_Firebase.m_serverTimeOffset=listener.p_GetSnapshot(-1).p_ValInt();
		c_Firebase.m_startServerTime.SetTime();
		c_Firebase.m_startLocalTime=bb_app.g_Millisecs();
		// SetTime stores a value and Increment adds the offset to it; an offset of 1500 puts the
		// start server time 1500 ahead of the stored value.
		c_Firebase.m_startServerTime.p_Increment(c_Firebase.m_serverTimeOffset);
		return 0;
	}
	public final void p_UpdateAsyncEvents(){
		c_Firebase.m_updateCounter++;
		if(c_Firebase.m_Loaded()){
			if(c_Firebase.m_database==null){
				c_Firebase.m_database=new c_FirebaseDatabase().m_FirebaseDatabase_new();
				c_Firebase.m_database.p_FromDatabase();
			}
			if(c_Firebase.m_storage==null){
				c_Firebase.m_storage=new c_FirebaseStorage().m_FirebaseStorage_new();
				c_Firebase.m_storage.p_FromStorage();
			}
			if(c_Firebase.m_updateServerTimeOffset){
				c_Firebase.m_updateServerTimeOffset=false;
				c_Firebase.m_database.p_Child(".info/serverTimeOffset").p_Query().p_On("value",c_Firebase.m_instance,null,0);
			}
		}
		int i=c_Firebase.m_actions.p_Length();
		if(i!=0){
			// Walks backwards so p_Remove(j) does not shift entries that have not been visited
			// yet.
			for(int j=i-1;j>=0;j=j+-1){
				c_FirebaseAction action=c_Firebase.m_actions.p_Get2(j);
				if(action.p_IsDone()){
					action.m_onComplete.p_FirebaseDatabaseOnComplete(action.m_database,action.m_tag,action.p_IsError());
					c_Firebase.m_actions.p_Remove(j);
				}
			}
		}
		c_FirebaseListener listener=c_Firebase.m_listeners;
		if(listener!=null){
			// While this flag is set, the m_RemoveListener call below is deferred, so
			// listener.m_nextLink stays valid for the next step.
			c_Firebase.m_updatingListeners=true;
			while(listener!=null){
				if(listener.p_IsDone()){
					if(listener.p_IsError()){
						if(listener.m_onCancel!=null){
							listener.m_onCancel.p_FirebaseQueryOnCancel(listener.m_query,listener.m_tag,listener.m_eventType,listener);
						}
					}else{
						listener.p_InitSnapshots();
						listener.m_onData.p_FirebaseQueryOnData(listener.m_query,listener.m_tag,listener.m_eventType,listener);
						listener.p_ClearSnapshots();
						// A persistent listener stays linked; a once-only listener, or one that
						// reported an error, is removed.
						if(!listener.m_once){
							listener=listener.m_nextLink;
							continue;
						}
					}
					c_Firebase.m_RemoveListener(listener);
				}
				listener=listener.m_nextLink;
			}
			c_Firebase.m_updatingListeners=false;
			// Adds are applied before removes, so a listener both added and removed during the
			// walk ends up removed.
			while(!c_Firebase.m_listenersToAdd.p_IsEmpty()){
				c_Firebase.m_AddListener(c_Firebase.m_listenersToAdd.p_Pop());
			}
			while(!c_Firebase.m_listenersToRemove.p_IsEmpty()){
				c_Firebase.m_RemoveListener(c_Firebase.m_listenersToRemove.p_Pop());
			}
		}
	}
}

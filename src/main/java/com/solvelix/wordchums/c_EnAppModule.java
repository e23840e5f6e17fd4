/*
 * Base for named app modules, which add themselves to a static registry when constructed. The
 * static HandleAppModules methods fan each lifecycle step out to every registered module, in
 * registration order: pre-load, load, post-load, app-loaded, login, first-time setup, update and
 * save. A module's int stacks and JSON data are saved under "md_" plus its name, with a version
 * "v", inside a shared save object. The overridable OnLoadData and OnSaveData hooks work on a
 * nested "mdo" object. Saves and remote-dirty marks are forwarded to the static appData only when
 * it is set.
 */
package com.solvelix.wordchums;

class c_EnAppModule extends Object implements c_EventParser,c_CDNListener{
	static c_EnAppData m_appData;
	/**
	 * Every module built through m_EnAppModule_new is pushed here, so this stack must exist before
	 * any module is constructed.
	 */
	static c_EnStack8 m_registeredModules;
	/**
	 * Modules placed here get OnDestroy and leave the registry at the end of the next update pass.
	 */
	static c_EnStack8 m_destroyModules;
	c_IntEnStack m_items=new c_IntEnStack().m_IntEnStack_new3();
	public int p_OnLoadFinished(int t_dataVersion){
		return 0;
	}
	c_IntEnStack m_flags=new c_IntEnStack().m_IntEnStack_new3();
	public int p_OnSaveData(c_EnJsonObject t_obj){
		return 0;
	}
	c_EnJsonObject m_jsonData=(new c_EnJsonObject().m_EnJsonObject_new());
	c_IntEnStack m_remoteItems=new c_IntEnStack().m_IntEnStack_new3();
	public int p_OnUpdate2(float t_delta){
		return 0;
	}
	c_IntEnStack m_tutorials=new c_IntEnStack().m_IntEnStack_new3();
	public final int p_OnMigrateData(c_EnJsonObject t_levelSave){
		return 0;
	}
	@Override
	public final int p_OnCDNDownloadCompleted(c_CDNDownloadGroup t_group,int t_status){
		return 0;
	}
	public final int p_OnDestroy(){
		return 0;
	}
	@Override
	public final int p_OnCDNCatalogueUpdated(c_EnStack70 t_updatedGroups){
		return 0;
	}
	public final int p_OnFirstTimeSetup(){
		return 0;
	}
	/**
	 * Written as "v" on each save; loadedVersion holds the value read back, or 0 when there was no
	 * saved entry.
	 */
	int m_currentDataVersion=0;
	public final int p_OnPreLoad(){
		return 0;
	}
	String m_name="";
	public final int p_OnAppLoaded(){
		return 0;
	}
	public final c_EnAppModule m_EnAppModule_new2(){
		return this;
	}
	boolean m_remoteDirty=false;
	boolean m_remoteSent=false;
	public int p_OnLoadData(c_EnJsonObject t_data){
		return 0;
	}
	public int p_OnPostLoad(){
		return 0;
	}
	c_EventWatcher m_eventWatcher=null;
	public int p_OnEvent(int t_eventId,c_EventData t_data,c_EventData t_extra,c_EventData t_extra2){
		return 0;
	}
	int m_loadedVersion=0;
	public int p_OnLoggedIn(){
		return 0;
	}
	c_IntEnStack m_remoteTypes=new c_IntEnStack().m_IntEnStack_new3();
	public final c_EnAppModule m_EnAppModule_new(String t_name,int t_dataVersion){
		m_name=t_name;
		m_currentDataVersion=t_dataVersion;
		m_registeredModules.p_Push67(this);
		return this;
	}
	/**
	 * Empties all five stores; the loaders rely on this because DoLoadData pushes onto the stacks
	 * rather than replacing them.
	 */
	public final int p_ClearData(boolean t_queueSave,boolean t_fullSave,boolean t_callListeners){
		m_items.p_Clear();
		m_flags.p_Clear();
		m_remoteItems.p_Clear();
		m_jsonData.p_Clear();
		m_tutorials.p_Clear();
		if(t_queueSave){
			p_QueueAppDataSave(t_fullSave,t_callListeners);
		}
		return 0;
	}
	/**
	 * The stored stacks come from the keys "it", "fl", "tut" and "rit". A missing "jd" clears the
	 * JSON store instead of keeping stale data.
	 */
	public final int p_DoLoadData(c_EnJsonObject t_data){
		m_items.p_PushJsonArray(t_data.p_GetArray2("it"));
		m_flags.p_PushJsonArray(t_data.p_GetArray2("fl"));
		m_tutorials.p_PushJsonArray(t_data.p_GetArray2("tut"));
		c_EnJsonObject t_jd=t_data.p_GetObject2("jd");
		if((t_jd)!=null){
			m_jsonData=t_jd;
		}else{
			m_jsonData.p_Clear();
		}
		m_remoteItems.p_PushJsonArray(t_data.p_GetArray2("rit"));
		// Remote items are cut to the number of remote types, e.g. three saved entries with two
		// types drop the last one.
		while(m_remoteItems.p_Length()>m_remoteTypes.p_Length()){
			m_remoteItems.p_Pop();
		}
		int t_tut1=t_data.p_Get12("t1",0);
		int t_tut2=t_data.p_Get12("t2",0);
		// Separate "t1" and "t2" values, when non-zero, overwrite tutorial slots 0 and 1 after the
		// "tut" array is loaded.
		if(t_tut1!=0){
			m_tutorials.p_Set4(0,t_tut1);
		}
		if(t_tut2!=0){
			m_tutorials.p_Set4(1,t_tut2);
		}
		// Older saves without "mdo" hand the whole module object to OnLoadData.
		c_EnJsonObject t_mobj=t_data.p_GetObject2("mdo");
		if((t_mobj)!=null){
			p_OnLoadData(t_mobj);
		}else{
			p_OnLoadData(t_data);
		}
		return 0;
	}
	/**
	 * Empty stores are left out of the save, but "mdo" is always written, even when OnSaveData
	 * adds nothing.
	 */
	public final int p_DoSaveData(c_EnJsonObject t_data){
		if(m_items.p_IsNotEmpty()){
			t_data.p_Set9("it",m_items.p_ToJsonArray());
		}
		if(m_flags.p_IsNotEmpty()){
			t_data.p_Set9("fl",m_flags.p_ToJsonArray());
		}
		if(m_jsonData.p_IsNotEmpty()){
			t_data.p_Set9("jd",m_jsonData);
		}
		if(m_remoteItems.p_IsNotEmpty()){
			t_data.p_Set9("rit",m_remoteItems.p_ToJsonArray());
		}
		if(m_tutorials.p_IsNotEmpty()){
			t_data.p_Set9("tut",m_tutorials.p_ToJsonArray());
		}
		c_EnJsonObject t_mobj=(new c_EnJsonObject().m_EnJsonObject_new());
		t_data.p_Set9("mdo",t_mobj);
		p_OnSaveData(t_mobj);
		return 0;
	}
	@Override
	public final int p_HandleEvent(int t_eventId,c_EventData t_data,c_EventData t_extra,c_EventData t_extra2){
		p_OnEvent(t_eventId,t_data,t_extra,t_extra2);
		return 0;
	}
	public static int m_HandleAppModulesAppLoaded(){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_OnAppLoaded();
		}
		return 0;
	}
	/**
	 * A null save skips clearing and reports version 0. A save without this module's entry clears
	 * the data, runs first-time setup and migration, and also reports 0.
	 */
	public final int p_LoadData(c_EnJsonObject t_data){
		m_loadedVersion=0;
		if((t_data)!=null){
			c_EnJsonObject t_obj=t_data.p_GetObject2("md_"+m_name);
			p_ClearData(false,false,false);
			if((t_obj)!=null){
				m_loadedVersion=t_obj.p_Get12("v",0);
				p_DoLoadData(t_obj);
			}else{
				p_OnFirstTimeSetup();
				p_OnMigrateData(t_data);
			}
		}
		p_OnLoadFinished(m_loadedVersion);
		return 0;
	}
	/**
	 * With no appData set, the request is silently dropped.
	 */
	public final int p_QueueAppDataSave(boolean t_fullSave,boolean t_callListeners){
		if((c_EnAppModule.m_appData)!=null){
			c_EnAppModule.m_appData.p_SetAppDataSave(t_fullSave,t_callListeners);
		}
		return 0;
	}
	/**
	 * Writes into a fresh object and then replaces any earlier "md_" entry for this name.
	 */
	public final int p_SaveData(c_EnJsonObject t_data){
		if(t_data==null){
			return 0;
		}
		c_EnJsonObject t_obj=(new c_EnJsonObject().m_EnJsonObject_new());
		p_DoSaveData(t_obj);
		t_obj.p_Set13("v",m_currentDataVersion);
		t_data.p_Set9("md_"+m_name,t_obj);
		return 0;
	}
	/**
	 * Besides marking remote data dirty, this always queues a full save with listeners called,
	 * whatever the arguments.
	 */
	public final int p_SetRemoteDirty(boolean t_remoteSave,boolean t_callListeners){
		m_remoteDirty=true;
		m_remoteSent=false;
		if((c_EnAppModule.m_appData)!=null){
			c_EnAppModule.m_appData.p_SetRemoteDirty(t_remoteSave,t_callListeners);
		}
		p_QueueAppDataSave(true,true);
		return 0;
	}
	public final int p_Update(float t_delta){
		p_OnUpdate2(t_delta);
		return 0;
	}
	/**
	 * The watcher is created on the first watch and reused afterwards, so events reach OnEvent
	 * through HandleEvent.
	 */
	public final int p_WatchEvent(int t_id){
		if(m_eventWatcher==null){
			m_eventWatcher=c_EventWatcher.m_Create(this);
		}
		m_eventWatcher.p_WatchEvent(t_id);
		return 0;
	}
	public final int p_WatchEvent2(String t_eventName){
		int t_eventId=c_EventManager.m_GetEventId(t_eventName);
		p_WatchEvent(t_eventId);
		return 0;
	}
	public static int m_HandleAppModulesPostLoad(){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_OnPostLoad();
		}
		return 0;
	}
	public static int m_HandleAppModulesPreLoad(){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_OnPreLoad();
		}
		return 0;
	}
	public static int m_HandleAppModulesLoggedIn(){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_OnLoggedIn();
		}
		return 0;
	}
	public static int m_HandleAppModulesFirstTimeSetup(){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_OnFirstTimeSetup();
		}
		return 0;
	}
	public static int m_HandleAppModulesLoad(c_EnJsonObject t_data){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_LoadData(t_data);
		}
		return 0;
	}
	public static int m_HandleAppModulesSave(c_EnJsonObject t_data){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_SaveData(t_data);
		}
		return 0;
	}
	public static int m_HandleAppModulesUpdate(float t_delta){
		c_EnStackEnumerator t_enumerator=m_registeredModules.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_EnAppModule t_module=t_enumerator.p_NextObject();
			t_module.p_Update(t_delta);
		}
		// modules queued for removal are destroyed after the update pass
		if(m_destroyModules.p_Length()!=0){
			c_EnStackEnumerator t_enumerator2=m_destroyModules.p_ObjectEnumerator();
			while(t_enumerator2.p_HasNext()){
				c_EnAppModule t_module2=t_enumerator2.p_NextObject();
				// Each destroyed module gets OnDestroy before its first matching registry entry is
				// removed.
				t_module2.p_OnDestroy();
				m_registeredModules.p_RemoveFirst2(t_module2);
			}
			m_destroyModules.p_Clear();
		}
		return 0;
	}
}

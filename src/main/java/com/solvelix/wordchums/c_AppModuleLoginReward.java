/*
 * Runs a daily login-reward feature for the signed-in user. It keeps the remote config arm, the
 * current gift, the date key of the last claim, the cycle progress, a queue of booster grants and
 * a daily counter for free-coin video views. A gift goes through three steps: BeginGift rolls
 * boxes from the cycle, OpenBox grants one booster from the chosen box, and OnDoubleRewarded adds
 * the extra quantity after a rewarded ad. OnUpdate2 runs every frame, spots changes in readiness
 * and fires event 10020 through NotifyChanged. State goes to and from JSON in OnSaveData and
 * OnLoadData, and Save writes nothing until OnLoadFinished has run.
 */
package com.solvelix.wordchums;

class c_AppModuleLoginReward extends c_EnAppModule{
	/**
	 * Counts OnHomeVisit calls, so that only the first visit labels its auto-open "launch".
	 */
	int m_homeVisits=0;
	c_LoginRewardConfigData m_remoteConfig=null;
	c_LoginRewardGift m_gift=null;
	/**
	 * YYYYMMDD key of the latest claimed gift's date. A gift is ready again once this is below
	 * today's key.
	 */
	int m_lastClaimKey=0;
	/**
	 * When true, auto-open is used up or not wanted. ArmAutoOpen also sets it to true when no gift
	 * is ready.
	 */
	boolean m_autoOpened=false;
	String m_autoOpenSource="";
	c_LoginRewardCycle m_cycle=new c_LoginRewardCycle();
	String m_configRevisionId="";
	boolean m_loaded=false;
	/**
	 * Readiness as of the last NotifyChanged. OnUpdate2 compares against it so it only notifies on
	 * a change.
	 */
	boolean m_wasReady=false;
	String m_userId="";
	static c_AppModuleLoginReward m_instance;
	public final c_AppModuleLoginReward m_AppModuleLoginReward_new(){
		super.m_EnAppModule_new("LoginReward",1);
		p_WatchEvent(c_AppModulePTRemoteConfig.m_PT_REMOTE_CONFIG_DOWNLOADED);
		p_WatchEvent(10007);
		return this;
	}
	public static void m_Create(){
		if(m_instance==null){
			m_instance=(new c_AppModuleLoginReward()).m_AppModuleLoginReward_new();
		}
	}
	/**
	 * Queue of booster grants. OnUpdate2 saves whenever its Update6 reports a change.
	 */
	c_LoginRewardGrantQueue m_grants=(new c_LoginRewardGrantQueue()).m_LoginRewardGrantQueue_new();
	/**
	 * The m_lastClaimKey value that the ready analytics event was last sent for, so it fires once
	 * per claim cycle. -1 means never sent.
	 */
	int m_readyReportedKey=-1;
	int m_freeCoinsCount=0;
	/**
	 * Day key that m_freeCoinsCount belongs to. On any other day the count reads as zero.
	 */
	int m_freeCoinsDayKey=0;
	public final void p_Save(){
		if(m_loaded){
			c_Data.m_SaveLocalToState();
		}
	}
	public final int p_TodayKey(){
		return m_DateKey(c_Util.m_UTCDate(p_Now()));
	}
	public final int p_Now(){
		return c_Account.m_GetServerTime();
	}
	public final void p_NotifyChanged(){
		// Readiness is cached before the event fires, so OnUpdate2 does not notify again for the
		// same state.
		m_wasReady=p_IsGiftReady();
		c_EventManager.m_CallEvent(10020,null,null,null);
	}
	public final int p_DoubleQuantity(c_LoginRewardConfigData t_cfg){
		if(t_cfg==null){
			t_cfg=p_Config();
		}
		if(t_cfg==null){
			return 0;
		}
		// Extra boosters added on top of the base one, e.g. multiplier 3 gives 2 extra for 3 in
		// total. With no config it gives 0.
		return t_cfg.p_Multiplier()-1;
	}
	public final void p_Grant(int t_boosterType,int t_quantity,String t_grantType){
		// Needs m_gift to be non-null, because the grant is tagged with the gift's date key and
		// index. OpenBox and OnDoubleRewarded both check for a gift first.
		m_grants.p_Add29((new c_LoginRewardGrant()).m_LoginRewardGrant_new(c_Data.m_getUserID(false),m_gift.m_dateKey,t_grantType,t_boosterType,t_quantity,m_gift.m_giftIndex,0));
		p_Save();
		c_LoginRewardAnalytics.m_BoosterGranted(t_boosterType,t_quantity,t_grantType.compareTo("d")==0?"login_rv":"login_base");
		// Also applies the boosters to the local stats and saves them straight away.
		c_Data.m_getStatsData().p_adjustLifelineCount(t_boosterType,t_quantity);
		c_Data.m_open();
		c_Data.m_saveStats();
		c_Data.m_close(false);
	}
	// Packs a year/month/day date array into a sortable YYYYMMDD integer.
	public static int m_DateKey(int[] t_date){
		return t_date[0]*10000+t_date[1]*100+t_date[2];
	}
	public final void p_ArmAutoOpen(String t_source){
		// If no gift is ready, the flag is set as if already opened, so ShouldAutoOpen stays false
		// until the next arming.
		m_autoOpened=!p_IsGiftReady();
		m_autoOpenSource=t_source;
	}
	public final String p_ArmName(){
		c_LoginRewardConfigData t_cfg=p_Config();
		if(t_cfg==null){
			return "none";
		}
		if(t_cfg.p_IsFreeCoinsArm()){
			return "login_reward_free_coins";
		}
		if(t_cfg.p_IsLoginRewardArm()){
			return "login_reward";
		}
		return "control";
	}
	public final c_LoginRewardConfigData p_Config(){
		return m_remoteConfig;
	}
	public final String p_ConfigRevisionId(){
		return m_configRevisionId;
	}
	public final int p_CycleDay(){
		return m_cycle.p_CycleDay();
	}
	public final boolean p_IsBalanceOutdated(int t_boosterType,int t_serverBalance){
		return m_grants.p_IsBalanceOutdated(t_boosterType,t_serverBalance);
	}
	public final int p_PendingQuantity(int t_boosterType){
		return m_grants.p_PendingQuantity2(c_Data.m_getUserID(false),t_boosterType);
	}
	public final void p_GetRemoteConfig(){
		c_EnJsonObject t_data=c_AppModulePTRemoteConfig.m_Shared.p_GetExperimentData("loginReward");
		if(t_data==null){
			bb_std_lang.print("Daily Gift remote config not found for key: loginReward");
			return;
		}
		// Activity is checked before the config is replaced, so auto-open is armed only when this
		// download turns the feature on.
		boolean t_wasActive=p_IsActive();
		m_remoteConfig=(new c_LoginRewardConfigData()).m_LoginRewardConfigData_new(t_data);
		m_configRevisionId=c_AppModulePTRemoteConfig.m_Shared.p_GetConfigRevisionId("loginReward");
		if(!t_wasActive && p_IsActive()){
			p_ArmAutoOpen("launch");
		}
		p_Save();
		p_NotifyChanged();
	}
	public final boolean p_IsActive(){
		c_LoginRewardConfigData t_cfg=p_Config();
		return t_cfg!=null && t_cfg.p_IsLoginRewardArm() && c_Data.m_getUserID(false).compareTo("")!=0;
	}
	public final boolean p_IsGiftReady(){
		if(!p_IsActive()){
			return false;
		}
		// A rolled but unclaimed gift stays ready whatever its date.
		if(m_gift!=null && !m_gift.m_baseGranted){
			return true;
		}
		// E.g. last claim 10203 and today 10204 gives ready.
		return m_lastClaimKey<p_TodayKey();
	}
	public final c_LoginRewardGift p_BeginGift(){
		if(!p_IsGiftReady()){
			return null;
		}
		int t_todayKey=p_TodayKey();
		// A claimed gift is dropped so a fresh one is rolled below.
		if(m_gift!=null && m_gift.m_baseGranted){
			m_gift=null;
		}
		if(m_gift!=null){
			if(!m_gift.m_baseGranted){
				// An unclaimed gift from yesterday keeps its date. Claiming it then sets
				// m_lastClaimKey to yesterday, so today's gift is still ready afterwards. Gifts
				// dated in the future or before yesterday are moved to today.
				if(m_gift.m_dateKey>t_todayKey || m_gift.m_dateKey<p_YesterdayKey()){
					m_gift.m_dateKey=t_todayKey;
					p_Save();
				}
			}
			return m_gift;
		}
		int[] t_pool=m_cycle.p_RollBoxes(p_Config());
		// An empty roll creates no gift, and the caller gets null.
		if(bb_std_lang.length(t_pool)==0){
			return null;
		}
		m_gift=(new c_LoginRewardGift()).m_LoginRewardGift_new();
		m_gift.m_dateKey=t_todayKey;
		m_gift.m_boxes=t_pool;
		p_Save();
		p_NotifyChanged();
		return m_gift;
	}
	public final boolean p_OpenBox(int t_index){
		c_LoginRewardGift t_g=m_gift;
		if(t_g==null || t_g.m_baseGranted){
			return false;
		}
		if(t_index<0 || t_index>=bb_std_lang.length(t_g.m_boxes)){
			return false;
		}
		if(c_Data.m_getUserID(false).compareTo("")==0){
			return false;
		}
		int t_boosterType=t_g.m_boxes[t_index];
		t_g.m_pick=t_index;
		// The index is read before RecordClaim is called.
		t_g.m_giftIndex=m_cycle.p_GiftCount();
		t_g.m_baseGranted=true;
		m_cycle.p_RecordClaim(t_boosterType,1);
		// Max stops m_lastClaimKey from going back when a gift from yesterday is claimed after a
		// later one.
		m_lastClaimKey=bb_math.g_Max(m_lastClaimKey,t_g.m_dateKey);
		p_Grant(c_LoginRewardCycle.m_EntryType(t_boosterType),1,"b");
		p_NotifyChanged();
		return true;
	}
	public final boolean p_IsDoubleAllowed(){
		c_LoginRewardGift t_g=m_gift;
		if(t_g==null || !t_g.m_baseGranted || t_g.m_doubleGranted){
			return false;
		}
		// A pick below zero means no box was chosen.
		if(t_g.m_pick<0){
			return false;
		}
		c_LoginRewardConfigData t_cfg=p_Config();
		if(t_cfg==null || t_cfg.p_Multiplier()<=1){
			return false;
		}
		int t_box=t_g.m_boxes[t_g.m_pick];
		// Spotlight boxes can be doubled only if the config allows doubling on day 7.
		if(c_LoginRewardCycle.m_IsSpotlight(t_box) && !t_cfg.p_Day7Doubleable()){
			return false;
		}
		return m_cycle.p_CanGrant(t_cfg,c_LoginRewardCycle.m_EntryType(t_box),p_DoubleQuantity(t_cfg));
	}
	public final boolean p_CanDouble(){
		return p_IsDoubleAllowed() && c_RewardedAds.m_IsReady();
	}
	public final boolean p_CanShowHomeFreeCoins(){
		c_LoginRewardConfigData t_cfg=p_Config();
		if(t_cfg==null || !t_cfg.p_IsFreeCoinsArm() || c_Data.m_getUserID(false).compareTo("")==0){
			return false;
		}
		// A cap of 0 means no daily limit.
		return t_cfg.p_FreeCoinsDailyCap()==0 || p_HomeFreeCoinsWatchedToday()<t_cfg.p_FreeCoinsDailyCap();
	}
	public final int p_HomeFreeCoinsWatchedToday(){
		if(m_freeCoinsDayKey!=p_TodayKey()){
			return 0;
		}
		return m_freeCoinsCount;
	}
	public final void p_NoteHomeFreeCoinsWatched(){
		int t_todayKey=p_TodayKey();
		if(m_freeCoinsDayKey!=t_todayKey){
			m_freeCoinsDayKey=t_todayKey;
			m_freeCoinsCount=0;
		}
		m_freeCoinsCount+=1;
		p_Save();
		p_NotifyChanged();
	}
	public final void p_OnDoubleRewarded(){
		c_LoginRewardGift t_g=m_gift;
		if(t_g==null || !t_g.m_baseGranted || t_g.m_doubleGranted){
			return;
		}
		if(t_g.m_pick<0){
			return;
		}
		if(c_Data.m_getUserID(false).compareTo("")==0){
			return;
		}
		c_LoginRewardConfigData t_cfg=p_Config();
		if(t_cfg==null){
			// With no config, a default one built from null supplies the multiplier.
			t_cfg=(new c_LoginRewardConfigData()).m_LoginRewardConfigData_new(null);
		}
		int t_boosterType=c_LoginRewardCycle.m_EntryType(t_g.m_boxes[t_g.m_pick]);
		int t_quantity=p_DoubleQuantity(t_cfg);
		// The flag is set before granting, so a repeated ad callback returns at the checks above.
		t_g.m_doubleGranted=true;
		m_cycle.p_AddGranted(t_boosterType,t_quantity);
		// A zero extra quantity queues no grant but still saves the flag.
		if(t_quantity>0){
			p_Grant(t_boosterType,t_quantity,"d");
		}else{
			p_Save();
		}
		c_LoginRewardAnalytics.m_VideoRewardGranted(t_boosterType,t_quantity);
		p_NotifyChanged();
	}
	public final void p_OnHomeVisit(){
		m_homeVisits+=1;
		p_ArmAutoOpen(m_homeVisits<=1?"launch":"home_return");
	}
	public final boolean p_ShouldAutoOpen(){
		return !m_autoOpened && p_IsGiftReady();
	}
	public final void p_MarkAutoOpened(){
		m_autoOpened=true;
		c_LoginRewardAnalytics.m_GiftAutoOpened(m_autoOpenSource);
	}
	boolean m_sawNotReady=false;
	public final int p_GiftNumber(){
		// A claimed gift reports its own index. Otherwise the cycle's gift count is the number of
		// the next gift.
		if(m_gift!=null && m_gift.m_baseGranted && m_gift.m_giftIndex>=0){
			return m_gift.m_giftIndex;
		}
		return m_cycle.p_GiftCount();
	}
	public final int p_YesterdayKey(){
		return m_DateKey(c_Util.m_UTCDate(p_Now()-86400));
	}
	/**
	 * Keeps the config and user id. It neither saves nor notifies, so callers must do that.
	 */
	public final void p_ResetProgress(){
		m_lastClaimKey=0;
		m_readyReportedKey=-1;
		m_cycle.p_Reset();
		m_gift=null;
		m_freeCoinsDayKey=0;
		m_freeCoinsCount=0;
	}
	int m_lastTickTime=0;
	public final int p_SecondsUntilReady(){
		if(p_IsGiftReady()){
			return 0;
		}
		int[] t_date=c_Util.m_UTCDate(p_Now());
		// Seconds until the next UTC midnight, using date fields 3 to 5 (hour, minute, second).
		// E.g. 23:00:00 gives 86400-82800=3600.
		return 86400-(t_date[3]*3600+t_date[4]*60+t_date[5]);
	}
	public final void p_TrackGiftReady(){
		if(!p_IsActive()){
			return;
		}
		if(!p_IsGiftReady()){
			m_sawNotReady=true;
			return;
		}
		// Reports only once for each m_lastClaimKey value.
		if(m_readyReportedKey==m_lastClaimKey){
			return;
		}
		m_readyReportedKey=m_lastClaimKey;
		// Passes true if this session never saw the gift in a not-ready state.
		c_LoginRewardAnalytics.m_GiftReady(!m_sawNotReady);
		p_Save();
	}
	public final int p_GiftQuantity(){
		// Returns 0 before a claim, 1 after the base grant and the full multiplier after doubling.
		if(m_gift!=null && m_gift.m_baseGranted){
			if(m_gift.m_doubleGranted){
				c_LoginRewardConfigData t_cfg=p_Config();
				if(t_cfg==null){
					t_cfg=(new c_LoginRewardConfigData()).m_LoginRewardConfigData_new(null);
				}
				return t_cfg.p_Multiplier();
			}
			return 1;
		}
		return 0;
	}
	public final int p_WeekIndex(){
		return m_cycle.p_WeekIndex();
	}
	public final int p_GiftType(){
		if(m_gift!=null && m_gift.m_pick>=0){
			return c_LoginRewardCycle.m_EntryType(m_gift.m_boxes[m_gift.m_pick]);
		}
		return -1;
	}
	public final int p_GiftWeekIndex(){
		// E.g. gift number 9 gives week 1 and cycle day 3.
		return p_GiftNumber()/7;
	}
	public final int p_GiftCycleDay(){
		return p_GiftNumber()%7+1;
	}
	public final int p_OnEvent(int t_event,c_EventData t_data,c_EventData t_data2,c_EventData t_data3){
		if(t_event==c_AppModulePTRemoteConfig.m_PT_REMOTE_CONFIG_DOWNLOADED){
			p_GetRemoteConfig();
		}else if(t_event==10007){
			p_NotifyChanged();
		}
		return 0;
	}
	public final int p_OnUpdate2(float t_dt){
		if(m_grants.p_Update6()){
			p_Save();
		}
		int t_now=c_Util.m_UTCTime();
		// The rest runs at most once for each distinct UTC second.
		if(t_now==m_lastTickTime){
			return 0;
		}
		int t_elapsed=0;
		// On the first tick the elapsed time stays 0.
		if(m_lastTickTime>0){
			t_elapsed=t_now-m_lastTickTime;
		}
		m_lastTickTime=t_now;
		int t_todayKey=p_TodayKey();
		// If the clock moves back below the stored claim day, the key is clamped to today.
		// Otherwise the gift would stay locked until that later date.
		if(m_lastClaimKey>t_todayKey){
			m_lastClaimKey=t_todayKey;
			p_Save();
		}
		p_TrackGiftReady();
		boolean t_ready=p_IsGiftReady();
		if(t_ready!=m_wasReady){
			if(t_ready){
				// A gap of 10 or more seconds between ticks is labelled "launch". The first tick,
				// with 0 elapsed, is labelled "home".
				p_ArmAutoOpen(t_elapsed>=10?"launch":"home");
			}
			p_NotifyChanged();
		}
		return 0;
	}
	public final int p_OnLoadData(c_EnJsonObject t_json){
		// Everything is reset first, so keys missing from the JSON fall back to defaults.
		p_ResetProgress();
		m_remoteConfig=null;
		m_configRevisionId="";
		m_userId="";
		if(t_json==null){
			return 0;
		}
		m_userId=t_json.p_GetString2("us","");
		m_lastClaimKey=t_json.p_GetInt2("lc",0);
		m_readyReportedKey=t_json.p_GetInt2("rr",-1);
		m_configRevisionId=t_json.p_GetString2("cr","");
		m_cycle.p_FromJson(t_json.p_GetObject2("cy"));
		m_gift=c_LoginRewardGift.m_FromJson(t_json.p_GetObject2("gf"));
		m_grants.p_FromJson2(t_json.p_GetArray2("pg"));
		c_EnJsonObject t_freeCoins=t_json.p_GetObject2("fc");
		if(t_freeCoins!=null){
			m_freeCoinsDayKey=t_freeCoins.p_GetInt2("dk",0);
			m_freeCoinsCount=t_freeCoins.p_GetInt2("n",0);
		}
		c_EnJsonObject t_cfg=t_json.p_GetObject2("cfg");
		if(t_cfg!=null){
			m_remoteConfig=(new c_LoginRewardConfigData()).m_LoginRewardConfigData_new(t_cfg);
		}
		return 0;
	}
	public final int p_OnLoadFinished(int t_loaded){
		m_loaded=true;
		return 0;
	}
	public final int p_OnLoggedIn(){
		String t_uid=c_Data.m_getUserID(false);
		if(t_uid.compareTo("")==0){
			return 0;
		}
		// On a change of user, the previous user's progress and config are wiped. The first login
		// with no stored id only adopts the new id.
		if(t_uid.compareTo(m_userId)!=0){
			if(m_userId.compareTo("")!=0){
				p_ResetProgress();
				m_remoteConfig=null;
				m_configRevisionId="";
			}
			m_userId=t_uid;
			p_Save();
		}
		p_NotifyChanged();
		return 0;
	}
	public final int p_OnSaveData(c_EnJsonObject t_json){
		t_json.p_Set10("us",m_userId);
		t_json.p_Set13("lc",m_lastClaimKey);
		t_json.p_Set9("cy",m_cycle.p_ToJson());
		// Optional keys are left out when they hold defaults, and OnLoadData restores those
		// defaults.
		if(m_gift!=null){
			t_json.p_Set9("gf",m_gift.p_ToJson());
		}
		if(m_remoteConfig!=null && m_remoteConfig.p_ConfigData()!=null){
			t_json.p_Set9("cfg",m_remoteConfig.p_ConfigData());
		}
		if(m_configRevisionId.length()!=0){
			t_json.p_Set10("cr",m_configRevisionId);
		}
		if(!m_grants.p_IsEmpty()){
			t_json.p_Set9("pg",m_grants.p_ToJson());
		}
		if(m_readyReportedKey>=0){
			t_json.p_Set13("rr",m_readyReportedKey);
		}
		// When the count is zero, "fc" is left out, and loading then gives day key 0 and count 0.
		if(m_freeCoinsCount>0){
			c_EnJsonObject t_freeCoins=(new c_EnJsonObject()).m_EnJsonObject_new();
			t_freeCoins.p_Set13("dk",m_freeCoinsDayKey);
			t_freeCoins.p_Set13("n",m_freeCoinsCount);
			t_json.p_Set9("fc",t_freeCoins);
		}
		return 0;
	}
}

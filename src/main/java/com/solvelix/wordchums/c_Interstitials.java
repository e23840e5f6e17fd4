/*
 * Paces interstitial ads by keeping the share of counted turns that showed an ad at or below a
 * target frequency. The event watcher registered in the constructor drives the counters: one event
 * adds a turn, one records a shown ad, and one reloads the minimum gap from a campaign. Due checks
 * the reward gap, the last-shown turn, the minimum interval and the shown ratio. Fetch passes
 * m_instance as the handler, so Create must run first. All counters are static and persisted
 * through c_Data after every change.
 */
package com.solvelix.wordchums;

class c_Interstitials implements c_EventParser,c_IOnMoPubFetchAd,c_IOnMaxAds{
	static c_Interstitials m_instance;
	c_EventWatcher m_eventWatcher;
	static boolean m_testModeEnabled;
	static int m_numTurns;
	static int m_numShown;
	static float m_frequency;
	static int m_turnCountLastShown;
	static String m_lastGameID;
	static int m_epochLastShown;
	static int m_minimumIntervalSeconds;
	public c_Interstitials(){
		this.m_eventWatcher=null;
	}
	/**
	 * Ads are on for free-app users who are not exempted as spenders and have played at least 10
	 * words; test mode forces them on regardless.
	 */
	public static boolean m_AdsEnabled(){
		if(c_Data.m_freeApp() && !c_Data.m_GetDisableAdsForSpenders() && c_Data.m_WordsPlayed()>=10){
			return true;
		}
		if(m_testModeEnabled){
			return true;
		}
		return false;
	}
	public static int m_ClearShown(){
		m_numTurns=0;
		m_numShown=0;
		return 0;
	}
	public static int m_Create(){
		if(m_instance==null){
			c_Interstitials t_obj=new c_Interstitials();
			t_obj.m_Interstitials_new();
		}
		return 0;
	}
	public static int m_DebugPrintStatus(){
		if(m_AdsEnabled() || m_TipsAvailable()){
			m_DebugPrint("Turns: "+String.valueOf(m_numTurns)+", shown: "+String.valueOf(m_numShown)+" -> "+String.valueOf((int)(m_ShownPercent(m_numTurns)*100.0f))+"% shown vs desired "+String.valueOf((int)(m_frequency*100.0f))+"%");
			if(m_turnCountLastShown>0){
				m_DebugPrint("---Last shown on turn "+String.valueOf(m_turnCountLastShown)+", "+String.valueOf(m_SecondsSinceLastShown())+" seconds ago");
			}
		}else{
			m_DebugPrint("Ads disabled, no tips available");
		}
		return 0;
	}
	public static boolean m_Due(){
		m_DebugPrintStatus();
		if(!m_AdsEnabled() && !m_TipsAvailable()){
			return false;
		}
		return m_DueForTurn(m_numTurns);
	}
	/**
	 * The same-turn check reads m_numTurns, not t_turn, so a lookahead call with a later turn
	 * still compares against the current turn.
	 */
	public static boolean m_DueForTurn(int t_turn){
		if(c_RewardedAds.m_WithinPostRewardGap()){
			return false;
		}
		if(m_numTurns==m_turnCountLastShown || m_LastShownWithinMinimumInterval()){
			return false;
		}
		return m_ShownPercentBelowFrequency(t_turn);
	}
	public static int m_Fetch(){
		if(m_AdsEnabled() && !m_TipsAvailable() && !c_MaxAds.m_GetInterstitialAdFetching()){
			c_MaxAds.m_SetInterstitialAdHandler(m_instance);
			c_MaxAds.m_FetchInterstitialAd();
		}
		return 0;
	}
	public static boolean m_FetchForTurn(int t_turn){
		return m_ShownPercentBelowFrequency(t_turn);
	}
	/**
	 * Looks one turn ahead so an ad can be preloaded. With frequency 0.25 and 1 shown in 4 turns,
	 * turn 5 gives 0.2, which is below 0.25, so a fetch starts if nothing is ready.
	 */
	public static int m_FetchIfDueNextTurn(){
		if(m_FetchForTurn(m_numTurns+1) && m_Fetched()==0){
			m_Fetch();
		}
		return 0;
	}
	public static int m_Fetched(){
		if(m_TipsAvailable()){
			return 1;
		}else{
			if(m_AdsEnabled()){
				return (((c_MaxAds.m_GetInterstitialAdReady())?1:0));
			}
		}
		return 0;
	}
	public static float m_GetFrequency(){
		return m_frequency;
	}
	/**
	 * Stores the turn and time of this showing, which DueForTurn and the minimum-interval check
	 * read. It then saves and preloads for the next turn.
	 */
	public static int m_IncrementShown(){
		m_numShown+=1;
		m_turnCountLastShown=m_numTurns;
		m_epochLastShown=c_Util.m_UTCTime();
		c_Analytics.m_Event("debug",0).p_Parameter3("debugName","interstitialsIncrementShown").p_Parameter("debugVal1",m_numTurns).p_Parameter("debugVal2",m_numShown).p_Parameter("debugVal3",m_turnCountLastShown).p_Parameter3("debugMessage",String.valueOf(m_frequency)).p_Track();
		m_PersistData();
		m_FetchIfDueNextTurn();
		return 0;
	}
	/**
	 * Turns are only counted while ads are enabled, so ad-free turns do not lower the shown ratio.
	 */
	public static int m_IncrementTurns(){
		if(m_AdsEnabled()){
			m_numTurns+=1;
			c_Analytics.m_Event("debug",0).p_Parameter3("debugName","interstitialsIncrementTurns").p_Parameter("debugVal1",m_numTurns).p_Parameter("debugVal2",m_numShown).p_Parameter("debugVal3",m_turnCountLastShown).p_Parameter3("debugMessage",String.valueOf(m_frequency)).p_Track();
			m_PersistData();
			m_FetchIfDueNextTurn();
		}
		return 0;
	}
	public static String m_LastGameID2(){
		return m_lastGameID;
	}
	/**
	 * With a 120-second interval and an ad shown 60 seconds ago this returns true. If the clock is
	 * not later than the stored time, the stored time is reset to -1, which stops the check from
	 * blocking.
	 */
	public static boolean m_LastShownWithinMinimumInterval(){
		if(m_MinimumIntervalSeconds2()>0 && m_epochLastShown>0){
			if(c_Util.m_UTCTime()>m_epochLastShown){
				if(m_SecondsSinceLastShown()<m_minimumIntervalSeconds){
					return true;
				}
			}else{
				m_epochLastShown=-1;
			}
		}
		return false;
	}
	/**
	 * Fields are gated by save version. Older saves leave the missing statics at their current
	 * values. The read order must match Save.
	 */
	public static int m_Load(c_ByteRecordReader t_byteReader,int t_version){
		if(bb_gameapp.g_DebugAssert2(t_byteReader,"Interstitials.Load")){
			if(t_version>=101){
				m_numTurns=t_byteReader.p_readInt();
				m_numShown=t_byteReader.p_readInt();
				m_frequency=t_byteReader.p_readFloat();
				m_turnCountLastShown=t_byteReader.p_readInt();
			}
			if(t_version>=102){
				m_epochLastShown=t_byteReader.p_readInt();
			}
			if(t_version>=106){
				m_minimumIntervalSeconds=t_byteReader.p_readInt();
			}
		}
		return 0;
	}
	/**
	 * A negative value means the interval has not been loaded yet. A -1 result from the server
	 * keeps it negative, so it is fetched again on the next call.
	 */
	public static int m_MinimumIntervalSeconds2(){
		if(m_minimumIntervalSeconds<0){
			m_minimumIntervalSeconds=c_Data.m_getServerInt(100,-1);
		}
		return m_minimumIntervalSeconds;
	}
	public static int m_PersistData(){
		c_Data.m_open();
		c_Data.m_saveClient();
		c_Data.m_close(true);
		return 0;
	}
	public static int m_Save(c_ByteRecordWriter t_byteWriter,int t_version){
		if(bb_gameapp.g_DebugAssert2(t_byteWriter,"Interstitials.Save")){
			t_byteWriter.p_writeInt(m_numTurns);
			t_byteWriter.p_writeInt(m_numShown);
			t_byteWriter.p_writeFloat(m_frequency);
			t_byteWriter.p_writeInt(m_turnCountLastShown);
			t_byteWriter.p_writeInt(m_epochLastShown);
			t_byteWriter.p_writeInt(m_minimumIntervalSeconds);
		}
		return 0;
	}
	/**
	 * Returns -1 when nothing has been shown yet or the clock has not passed the stored time.
	 */
	public static int m_SecondsSinceLastShown(){
		int t_now=c_Util.m_UTCTime();
		int t_lastPlayedFree=c_Interstitials.m_epochLastShown;
		if(t_lastPlayedFree<=0 || t_now<=t_lastPlayedFree){
			return -1;
		}
		return t_now-t_lastPlayedFree;
	}
	/**
	 * Values outside 0..1, and the current value, are ignored. Any real change clears both
	 * counters so the ratio restarts.
	 */
	public static int m_SetFrequency(float t_percentFlt){
		if(t_percentFlt>=0.0f && t_percentFlt<=1.0f){
			if(t_percentFlt!=c_Interstitials.m_frequency){
				c_Interstitials.m_frequency=t_percentFlt;
				m_ClearShown();
				m_PersistData();
			}
		}
		return 0;
	}
	/**
	 * For example, 3 shown over 10 turns gives 0.3; zero or negative turns give 0.
	 */
	public static float m_ShownPercent(int t_turns){
		if(t_turns>0){
			return (float)m_numShown/(float)t_turns;
		}
		return 0.0f;
	}
	/**
	 * A frequency of 0 never allows an ad and 1 always does. Between those, turn 0 always fails.
	 */
	public static boolean m_ShownPercentBelowFrequency(int t_turn){
		if(c_Interstitials.m_frequency<=0.0f){
			return false;
		}
		if(c_Interstitials.m_frequency>=1.0f){
			return true;
		}
		if(t_turn>0){
			float t_percentShown=m_ShownPercent(t_turn);
			if(t_percentShown<c_Interstitials.m_frequency){
				return true;
			}
		}
		return false;
	}
	public static boolean m_TestModeEnabled2(){
		return m_testModeEnabled;
	}
	public static int m_ToggleTestMode(){
		m_testModeEnabled=!m_testModeEnabled;
		return 0;
	}
	/**
	 * When an instance already exists, this returns without registering any events, so only the
	 * first instance watches them.
	 */
	public final c_Interstitials m_Interstitials_new(){
		if(m_instance!=null){
			return this;
		}
		this.m_eventWatcher=c_EventWatcher.m_Create(this);
		this.m_eventWatcher.p_WatchEvent(10003);
		this.m_eventWatcher.p_WatchEvent(10004);
		this.m_eventWatcher.p_WatchEvent(10008);
		m_instance=this;
		return this;
	}
	/**
	 * The campaign event only updates the gap when its string is "interstitials", and the current
	 * gap is passed as the default.
	 */
	public final int p_HandleEvent(int t_eventId,c_EventData t_eventData,c_EventData t_registrationData,c_EventData t_requestData){
		if(t_eventId==10003){
			c_Interstitials.m_IncrementTurns();
			c_Interstitials.m_lastGameID=t_eventData.p_GetString3();
		}else{
			if(t_eventId==10004){
				c_Interstitials.m_IncrementShown();
			}else{
				if(t_eventId==10008){
					if(t_eventData.p_GetString3().compareTo("interstitials")==0){
						c_Interstitials.m_minimumIntervalSeconds=c_Campaigns.m_GetParamInt("interstitials","interstitialInterval",c_Interstitials.m_minimumIntervalSeconds);
						c_Interstitials.m_PersistData();
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Discards the message, so DebugPrintStatus produces no output.
	 */
	public static int m_DebugPrint(String t_msg){
		return 0;
	}
	/**
	 * Always false, so Fetched depends only on whether MaxAds reports an interstitial ready.
	 */
	public static boolean m_TipsAvailable(){
		return false;
	}
	public final int p_OnMaxAdsFetched(boolean t_success){
		return 0;
	}
	public final int p_OnMaxAdsShown(boolean t_success,boolean t_rewarded){
		return 0;
	}
	public final int p_OnMaxAdsFailed(int t_error,String t_errorMessage){
		return 0;
	}
}

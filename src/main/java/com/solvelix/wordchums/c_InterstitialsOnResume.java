/*
 * Decides whether an ad should appear when the app returns to the foreground and preloads it
 * through MaxAds. Unlike turn-based interstitials, there is no frequency ratio: it is due whenever
 * ads are enabled and neither the post-reward gap nor the minimum interval blocks it. Create must
 * run before Fetch, which passes m_instance as the handler.
 */
package com.solvelix.wordchums;

class c_InterstitialsOnResume implements c_IOnMaxAds{
	static c_InterstitialsOnResume m_instance;
	static boolean m_testModeEnabled;
	static int m_minimumIntervalSeconds;
	static int m_epochLastShown;
	public static boolean m_AdsEnabled(){
		if(c_Data.m_freeApp() && !c_Data.m_GetDisableAdsForSpenders() && c_Data.m_WordsPlayed()>=10){
			return true;
		}
		if(m_testModeEnabled){
			return true;
		}
		return false;
	}
	public static int m_Create(){
		if(m_instance==null){
			c_InterstitialsOnResume t_obj=new c_InterstitialsOnResume();
			t_obj.m_InterstitialsOnResume_new();
		}
		return 0;
	}
	public static boolean m_Due(){
		if(c_RewardedAds.m_WithinPostRewardGap()){
			return false;
		}
		if(m_AdsEnabled()){
			if(m_LastShownWithinMinimumInterval()){
				return false;
			}
			return true;
		}
		return false;
	}
	public static int m_Fetch(){
		if(m_AdsEnabled() && !c_MaxAds.m_GetForegroundAdFetching()){
			c_Crashlytics.m_Breadcrumb("ad","interstitial-on-resume fetch");
			c_MaxAds.m_SetForegroundAdHandler(m_instance);
			c_MaxAds.m_FetchForegroundAd();
		}
		return 0;
	}
	public static int m_Fetched(){
		if(m_AdsEnabled()){
			return (((c_MaxAds.m_GetForegroundAdReady())?1:0));
		}
		return 0;
	}
	public static boolean m_LastShownWithinMinimumInterval(){
		// A negative interval is loaded lazily from the server on each call until a non-negative
		// value arrives.
		if(m_minimumIntervalSeconds<0){
			m_minimumIntervalSeconds=c_Data.m_getServerInt(100,-1);
		}
		if(m_minimumIntervalSeconds>0 && m_epochLastShown>0){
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
	public static int m_SecondsSinceLastShown(){
		int t_now=c_Util.m_UTCTime();
		int t_lastPlayedFree=c_InterstitialsOnResume.m_epochLastShown;
		if(t_lastPlayedFree<=0 || t_now<=t_lastPlayedFree){
			return -1;
		}
		return t_now-t_lastPlayedFree;
	}
	public final c_InterstitialsOnResume m_InterstitialsOnResume_new(){
		if(m_instance!=null){
			return this;
		}
		m_instance=this;
		return this;
	}
	/**
	 * Only a successful fetch leaves a breadcrumb; failures are ignored here.
	 */
	public final int p_OnMaxAdsFetched(boolean t_success){
		if(t_success){
			c_Crashlytics.m_Breadcrumb("ad","interstitial-on-resume fetched");
		}
		return 0;
	}
	public final int p_OnMaxAdsShown(boolean t_success,boolean t_rewarded){
		return 0;
	}
	public final int p_OnMaxAdsFailed(int t_error,String t_errorMessage){
		return 0;
	}
}

/*
 * Wraps c_MaxAds rewarded video: it fetches only when needed, shows a video for a named placement
 * and handles the callbacks. m_Show must run first, because it creates the lone handler instance
 * and registers it with c_MaxAds. Shared static fields keep the last placement, the open and
 * failed states, and the UTC second of the last video event. m_WithinPostRewardGap reads that
 * second to hold off other ads after a reward.
 */
package com.solvelix.wordchums;

class c_RewardedAds implements c_IOnMaxAds{
	static c_RewardedAds m_instance;
	public static int m_Fetch(){
		if(m_IsReady() || m_IsFetching()){
		}else{
			c_MaxAds.m_FetchRewardedAd();
		}
		return 0;
	}
	public static boolean m_IsFetching(){
		return c_MaxAds.m_GetRewardedAdFetching();
	}
	public static boolean m_IsReady(){
		return c_MaxAds.m_GetRewardedAdReady();
	}
	public static boolean m_IsShowing(){
		return c_MaxAds.m_GetRewardedAdShowing();
	}
	public static boolean m_LastShowFailed(){
		return m_showFailed;
	}
	public static int m_OnRewardReceived(){
		m_epochLastVideo = c_Util.m_UTCTime();
		// The placement from the last successful m_Show decides the payout. loginReward only
		// triggers the doubled login reward. Every other placement gets 25 through the game app,
		// and homeFreeCoins is also noted first.
		if(m_lastPlacement.compareTo("loginReward")==0){
			if(c_AppModuleLoginReward.m_instance!=null){
				c_AppModuleLoginReward.m_instance.p_OnDoubleRewarded();
			}
		}else{
			if(m_lastPlacement.compareTo("homeFreeCoins")==0){
				if(c_AppModuleLoginReward.m_instance!=null){
					c_AppModuleLoginReward.m_instance.p_NoteHomeFreeCoinsWatched();
				}
			}
			c_GameApp t_app = bb_std_lang.as(c_GameApp.class,c_EngineApp.m_instance);
			if(t_app!=null){
				t_app.p_OnReward(25,m_lastPlacement);
			}
		}
		return 0;
	}
	public static int m_PostRewardGapSeconds(){
		// The interstitial interval is reused when it is positive; zero or a negative value falls
		// back to 75 seconds.
		int t_gap=c_Interstitials.m_MinimumIntervalSeconds2();
		if(t_gap>0){
			return t_gap;
		}
		return 75;
	}
	public static int m_SecondsSinceLastVideo(){
		int t_now=c_Util.m_UTCTime();
		if(m_epochLastVideo>t_now){
			m_epochLastVideo=t_now;
		}
		return t_now-m_epochLastVideo;
	}
	public static boolean m_Show(String t_placement){
		if(m_instance==null){
			m_instance=new c_RewardedAds().m_RewardedAds_new();
		}
		c_MaxAds.m_SetRewardedAdHandler(m_instance);
		if(c_MaxAds.m_ShowRewardedAd(t_placement)){
			m_lastPlacement=t_placement;
			m_videoOpen=true;
			m_showFailed=false;
			m_epochLastVideo=c_Util.m_UTCTime();
			return true;
		}
		return false;
	}
	static boolean m_showFailed;
	static String m_lastPlacement;
	static int m_epochLastVideo;
	static boolean m_videoOpen;
	public static boolean m_WithinPostRewardGap(){
		if(m_IsShowing()){
			return true;
		}
		if(m_epochLastVideo<0){
			return false;
		}
		int t_elapsed=m_SecondsSinceLastVideo();
		// A video counts as open from m_Show until the shown callback arrives. While it is open,
		// the gap lasts up to 600 seconds; e.g. 700 seconds after opening with no callback, the
		// check falls through to the normal gap.
		if(m_videoOpen && t_elapsed<600){
			return true;
		}
		return t_elapsed<m_PostRewardGapSeconds();
	}
	public final c_RewardedAds m_RewardedAds_new(){
		return this;
	}
	@Override public final int p_OnMaxAdsFailed(int t_impressionType,String t_placement){
		if(t_impressionType!=1){
			return 0;
		}
		m_showFailed=true;
		if(m_lastPlacement.compareTo("loginReward")==0){
			c_LoginRewardAnalytics.m_VideoFailed(t_placement);
		}
		return 0;
	}
	@Override public final int p_OnMaxAdsFetched(boolean t_ready){
		return 0;
	}
	@Override public final int p_OnMaxAdsShown(boolean t_started,boolean t_closed){
		m_videoOpen=false;
		m_epochLastVideo=c_Util.m_UTCTime();
		return 0;
	}
}

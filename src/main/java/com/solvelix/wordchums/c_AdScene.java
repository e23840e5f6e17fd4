/*
 * Runs a full-screen interstitial ad as a three-state scene. State 0 fades in a shade panel and
 * pauses audio. State 1 asks the ad library to show the ad and checks each second whether it is
 * still showing. State 2 clears the dead-ad flag and fades the shade out. p_OnUpdate2 drives each
 * transition, while the ad-shown callback and the close button can jump straight to state 2. Once
 * the fade-out ends, audio resumes and either the handler is told or the scene removes itself.
 */
package com.solvelix.wordchums;

class c_AdScene extends c_WordChumsScene implements c_IOnMoPubShowAd, c_IOnMaxAds{
	String m_mPlacement="";
	c_AdSceneHandler m_mHandler=null;
	boolean m_mUseInterstitialOnResume=false;
	int m_mState=-1;
	float m_mCheckTimer=0.0f;
	boolean m_mDone=false;
	public final c_AdScene m_AdScene_new(String t_placement,c_AdSceneHandler t_handler,boolean t_useInterstitialOnResume){
		super.m_WordChumsScene_new("Ad");
		this.m_mPlacement=t_placement;
		this.m_mHandler=t_handler;
		this.m_mUseInterstitialOnResume=t_useInterstitialOnResume;
		this.p_UseReusablePanels();
		this.p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		// Entering state 0 only after the scene is generated starts the shade fade-in, which
		// p_OnUpdate2 waits on.
		this.p_SetState2(0);
		return this;
	}
	public final boolean p_ShowInterstitialAd(String t_placement){
		c_MaxAds.m_SetInterstitialAdHandler(this);
		return c_MaxAds.m_ShowInterstitialAd(t_placement);
	}
	public final boolean p_ShowInterstitialAdOnResume(String t_placement){
		c_MaxAds.m_SetForegroundAdHandler(this);
		return c_MaxAds.m_ShowForegroundAd(t_placement);
	}
	public final boolean p_GetInterstitialAdShowing(){
		return c_MaxAds.m_GetInterstitialAdShowing();
	}
	public final c_AdScene m_AdScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	public final int p_DebugPrint(String t_line){
		return 0;
	}
	public final int p_OnMaxAdsShown(boolean t_paused,boolean t_fullscreen){
		p_DebugPrint("OnShowAd success: "+String.valueOf((int)(t_paused?1:0))+", done: "+String.valueOf((int)(m_mDone?1:0)));
		// Only state 1 moves on; the callback arriving in any other state changes nothing.
		if(m_mState==1){
			p_SetState2(2);
		}
		return 0;
	}
	public final int p_OnMaxAdsFetched(boolean t_fullscreen){
		return 0;
	}
	public final int p_OnMaxAdsFailed(int t_operation,String t_reason){
		p_DebugPrint("OnMaxAdsFailed operation: "+String.valueOf(t_operation)+", reason: "+t_reason);
		return 0;
	}
	public final int p_SetupReusablePanels(){
		c_Panel t_rootPanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_rootPanel,1).p_Alpha2(1.0f).p_Visible(false);
		// Tag 2 is the X label: it starts hidden and state 0 fades it in after a three-second
		// delay. Tag 3 is the button whose action ends the ad.
		c_Panel.m_AddMLabelPanel(t_rootPanel,8.0f,8.0f,64.0f,64.0f,114,2,"X","hdr",32.0f,6908265,-1,0,false,false).p_Visible(false);
		c_Panel.m_AddMButtonPanel(t_rootPanel,8.0f,8.0f,100.0f,100.0f,114,3,"","ui_button",false,0.0f,false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_OnNodeAction(int t_action,c_EventData t_format,c_EventData t_ev){
		// Action 3 comes from the tag 3 button and lets the player close the scene while waiting.
		// It is logged as a debug event before state 2 is entered.
		if(t_action==3){
			c_Analytics.m_Event("debug",0).p_Parameter3("debugName","blackScreenAd").p_Track();
			p_SetState2(2);
		}
		return 0;
	}
	public final int p_SetState2(int t_state){
		// A request for the current state returns early, so each state's entry work runs once per
		// transition.
		if(t_state==m_mState){
			return 0;
		}
		// Values outside 0 to 2 leave m_mState unchanged, and the entry branch below then runs for
		// the state already current.
		if(t_state>=0 && t_state<3){
			m_mState=t_state;
		}
		if(m_mState==0){
			c_Crashlytics.m_Breadcrumb("ad","scene opening "+m_mPlacement);
			p_GetMRectangle(1,false).p_FadeIn(0.3f,false);
			c_SoundManager.m_PauseAudio();
			c_Analytics.m_Event("adShown",0).p_Parameter("adsViewed",1).p_Track();
			c_EventManager.m_CallEvent(10004,null,null,null);
			p_GetMLabel(2,true).p_FadeIn(0.3f,false).p_Delayed(3.0f);
		}else{
			if(m_mState==1){
				boolean t_ok=false;
				if(m_mUseInterstitialOnResume){
					c_Crashlytics.m_Breadcrumb("ad","show resume placement=onResume");
					t_ok=p_ShowInterstitialAdOnResume("onResume");
				}else{
					c_Crashlytics.m_Breadcrumb("ad","show placement="+m_mPlacement);
					t_ok=p_ShowInterstitialAd(m_mPlacement);
				}
				// If the library does not show the ad, the scene enters state 2 through a nested
				// call. The lines after that call still run once it returns.
				if(!t_ok){
					p_SetState2(2);
				}
				m_mCheckTimer=1.0f;
				// Appends "1" to the stored dead-ad record each time a show starts. State 2 stores
				// "0" in its place.
				c_Util.m_StoreRecordString(c_GameApp.m_cKeyDeadAdFlag,c_Util.m_GetRecordString(c_GameApp.m_cKeyDeadAdFlag)+"1");
			}else{
				if(m_mState==2){
					c_Util.m_StoreRecordString(c_GameApp.m_cKeyDeadAdFlag,"0");
					m_mDone=true;
					// Checks that the scene node and the shade still exist before fading or hiding
					// anything.
					if(this.p_SceneNode()!=null && p_GetMRectangle(1,false)!=null){
						p_GetMRectangle(1,false).p_FadeOut(0.3f,false,false,0);
						p_GetMLabel(2,false).p_Visible(false);
					}
				}
			}
		}
		return 0;
	}
	public final int p_OnUpdate2(float t_dt){
		if(m_mState==0){
			if(!p_GetMRectangle(1,false).p_HasActions(0,true)){
				p_SetState2(1);
			}
		}else{
			if(m_mState==1){
				// Counts the timer down by frame time. When it runs out, an ad still showing
				// restarts a one-second wait; otherwise state 2 begins.
				if(m_mCheckTimer>0.0f){
					m_mCheckTimer-=t_dt;
				}else{
					if(p_GetInterstitialAdShowing()){
						m_mCheckTimer=1.0f;
					}else{
						p_SetState2(2);
					}
				}
			}else{
				if(m_mState==2){
					// Finishes only when the shade is missing or has no running actions. This
					// check runs on every frame while the state is 2.
					if(p_GetMRectangle(1,false)==null || p_GetMRectangle(1,false)!=null && !p_GetMRectangle(1,false).p_HasActions(0,true)){
						c_SoundManager.m_ResumeAudio();
						// When a handler is set, the scene does not remove itself here.
						if(m_mHandler!=null){
							m_mHandler.p_OnAdSceneDone();
						}else{
							c_EngineApp.m_RemoveForegroundScene(this,true);
						}
					}
				}
			}
		}
		return 0;
	}
	public final c_IntMap5 p_GetReusablePanels(){
		return m_reuseablePanels;
	}
	static c_IntMap5 m_reuseablePanels;
}

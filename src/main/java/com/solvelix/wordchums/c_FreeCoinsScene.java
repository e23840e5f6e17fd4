/*
 * Shows a free-coins dialog with three buttons: watch a rewarded video, invite friends, or close.
 * The constructor builds the panels, locks the video button behind a spinner, starts an ad fetch,
 * slides the dialog in and subscribes to event 10001. Each frame, p_OnUpdate2 counts the coin
 * label up and sets the video button's state from the c_RewardedAds ready, fetching and showing
 * flags. Button presses set flags and call p_Close; once node 2's exit animation ends, the update
 * loop closes the dialog on the parent scene and may open the invite menu instead.
 */
package com.solvelix.wordchums;

class c_FreeCoinsScene extends c_WordChumsScene
{
	c_Scene m_mParentScene = null;
	String m_mPlacement = "";
	c_LabelNode m_mCoinsLabel = null;
	c_ButtonNode m_mVideoButton = null;
	/**
	 * Millisecond time of the last fetch request; while it is 0, the elapsed time in p_UpdateVideo
	 * stays 0, so no timeout or retry is triggered.
	 */
	int m_mVideoFetchTime = 0;
	boolean m_mDone = false;
	/**
	 * Seconds left before p_ShowVideo runs after a video press; it gives shade 70 time to fade in
	 * first.
	 */
	float m_mVideoDelay = .0f;
	boolean m_mOpenInviteMenu = false;
	/**
	 * Running value, target, start delay and active flag for the coin count-up started by event
	 * 10001.
	 */
	float m_mAnimatingCoinsVal = .0f;
	float m_mAnimatingCoinsEndVal = .0f;
	float m_mAnimatingCoinsDelay = .0f;
	boolean m_mAnimatingCoins = false;
	boolean m_mVideoShowing = false;
	public c_FreeCoinsScene m_FreeCoinsScene_new(c_Scene t_scene,String t_placement){
		super.m_WordChumsScene_new("Free Coins");
		m_mParentScene=t_scene;
		m_mPlacement=t_placement;
		p_SetupPanels();
		p_AutoGenScene();
		// Node ids match p_SetupPanels: 14 is the coin label, 20 the video button and 22 the
		// spinner image inside it.
		m_mCoinsLabel=p_GetMLabel(14,true);
		m_mVideoButton=p_GetMButton(20,true);
		if((m_mVideoButton)!=null){
			c_WordChumsScene.m_LockButton(m_mVideoButton);
			m_mVideoButton.p_GetMImage(22,false).p_Visible(true);
			c_SpinnerAction.m_CreateSpinnerAction(m_mVideoButton.p_GetMImage(22,false),1.5f,-1);
		}
		p_FetchVideo(false);
		c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2,true),p_GetMRectangle(1,false));
		c_EngineApp.m_AddForegroundScene(this);
		p_EventWatcher().p_WatchEvent(10001);
		return this;
	}
	public c_FreeCoinsScene m_FreeCoinsScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	public int p_Close(){
		c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2,true),p_GetMRectangle(1,false));
		// Once this is set, p_OnUpdate2 stops updating coins and video and only waits for the exit
		// slide to finish.
		m_mDone=true;
		return 0;
	}
	public int p_FetchVideo(boolean t_skipFadeOut){
		// A new fetch is started only when no video is ready and none is being fetched; the
		// fetching check ignores t_skipFadeOut.
		if(p_GetVideoReady()){
			return 0;
		}
		if(p_GetVideoFetching(t_skipFadeOut)){
			return 0;
		}
		m_mVideoFetchTime=c_Util.m_Millisecs();
		c_RewardedAds.m_Fetch();
		return 0;
	}
	public boolean p_GetVideoFetching(boolean t_skipFadeOut){
		return c_RewardedAds.m_IsFetching();
	}
	public boolean p_GetVideoReady(){
		return c_RewardedAds.m_IsReady();
	}
	public boolean p_GetVideoShowing(){
		return c_RewardedAds.m_IsShowing();
	}
	public boolean p_OnBack(){
		p_Close();
		return true;
	}
	public int p_OnEvent(int t_id,c_EventData t_data1,c_EventData t_data2,c_EventData t_data3){
		// data1 holds the coins added and data2 the starting total; for example, start 100 and
		// count 5 counts the label from 100 to 105 and shows "+5" on label 15.
		if(t_id==10001){
			int t_killCount=t_data1.p_GetInt3();
			int t_startCoins=t_data2.p_GetInt3();
			m_mAnimatingCoinsVal=(float)t_startCoins;
			m_mAnimatingCoinsEndVal=(float)(t_startCoins+t_killCount);
			m_mAnimatingCoinsDelay=.5f;
			m_mAnimatingCoins=true;
			p_GetMLabel(15,true).p_Text2("+"+String.valueOf(t_killCount));
			p_GetMLabel(15,true).p_FadeIn(.25f,false);
		}
		return 0;
	}
	public int p_OnNodeAction(int t_id,c_EventData t_data1,c_EventData t_data2){
		// Id 60 is close, 20 is video and 50 is invite; close and invite both reach p_Close, while
		// video returns early so the dialog stays open.
		if(t_id==60){
			c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","cancelButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","FreeCoinsScene").p_Track();
		}else{
			if(t_id==20){
				c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","videoButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","FreeCoinsScene").p_Track();
				m_mVideoDelay=.3f;
				p_SetTouchable(false);
				p_GetMRectangle(70,true).p_FadeIn(.3f,false);
				return 0;
			}else{
				if(t_id!=50){
					return 0;
				}
				c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","inviteButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","FreeCoinsScene").p_Track();
				m_mOpenInviteMenu=true;
			}
		}
		p_Close();
		return 0;
	}
	public int p_OnUpdate2(float t_dt){
		super.p_OnUpdate2(t_dt);
		if(m_mDone){
			// Node 2 still holds the exit slide actions; the parent is told to close only after
			// they end.
			if(!p_GetMNode(2,true).p_HasActions(0,true)){
				if(m_mOpenInviteMenu){
					c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","inviteMenuButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","FreeCoinsScene").p_Track();
					m_mParentScene.p_CloseDialog();
					m_mParentScene.p_Dialog(new c_InviteMenuScene().m_InviteMenuScene_new());
				}else{
					m_mParentScene.p_CloseDialog();
				}
			}
			return 0;
		}
		// Coins are updated before the video state, and neither runs once the dialog is closing.
		p_UpdateCoins(t_dt);
		p_UpdateVideo(t_dt);
		return 0;
	}
	public int p_SetupPanels(){
		c_Panel t_screen=p_PortraitPanel();
		p_AddShadePanel(t_screen,1).p_Visible(false);
		p_AddShadePanel(t_screen,70).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMNodePanel(t_screen,.0f,.0f,640.0f,660.0f,6172,2).p_Visible(false);
		t_dialog=c_WordChumsScene.m_AddMenuDialogPanel(t_dialog,.0f,0.0f,640.0f,580.0f,6172,10);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,32.0f,640.0f,32.0f,0,13,"FREE COINS","hdr",32.0f,16777215,2,0,false,false);
		c_Panel.m_AddMImagePanel(t_dialog,0.0f,-108.0f,417.0f,196.0f,0,12,"popup_treasure",-1,0.0f,0.0f,1.0f,1.0f);
		// The coin label starts as the stored integer total, which p_UpdateCoins later parses back
		// with Integer.parseInt.
		c_Panel.m_AddMLabelPanel(t_dialog,40.0f,38.0f,132.0f,40.0f,0,14,String.valueOf((int)(c_Data.m_getStatsData().p_getCoins())),"hdr",32.0f,16777215,11,0,false,false).p_AddMod3(20,1000);
		c_Panel.m_AddMLabelPanel(t_dialog,140.0f,48.0f,64.0f,40.0f,0,15,"","txt",22.0f,16777215,2,1,false,false);
		c_Panel t_videoButton=c_WordChumsScene.m_AddStandardButton(t_dialog,0.0f,96.0f,584.0f,100.0f,26,20,"VIDEO","Looking for available videos...",0,false);
		t_videoButton.p_Opacity(.5f);
		c_Panel.m_AddMImagePanel(t_videoButton,28.0f,-4.0f,99.0f,83.0f,118,21,"icon_movie",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(t_videoButton,180.0f,0.0f,32.0f,32.0f,118,22,"spinner",16777215,.5f,.5f,1.0f,1.0f);
		c_Panel t_inviteButton=c_WordChumsScene.m_AddStandardButton(t_dialog,0.0f,210.0f,584.0f,100.0f,26,50,"ADD FRIENDS","Get free coins for spreading the word!",0,false);
		c_Panel.m_AddMImagePanel(t_inviteButton,16.0f,-2.0f,124.0f,86.0f,118,51,"invite2_1",-1,0.0f,0.0f,1.0f,1.0f);
		c_WordChumsScene.m_AddCenteredButton(t_dialog,0.0f,338.0f,584.0f,100.0f,26,60,"CLOSE",1,32.0f,"hdr","ui_button");
		p_SizeToScreen(.0f);
		return 0;
	}
	public int p_ShowVideo(){
		c_SoundManager.m_PauseAudio();
		// If the ad cannot be shown, audio, the shade and touch input are restored at once,
		// because p_UpdateVideo only restores them after a video that actually showed.
		if(c_RewardedAds.m_Show(m_mPlacement)){
			m_mVideoShowing=true;
		}else{
			c_SoundManager.m_ResumeAudio();
			p_GetMRectangle(70,true).p_FadeOut(.3f,false,false,0);
			p_SetTouchable(true);
		}
		return 0;
	}
	public int p_UpdateCoins(float t_dt){
		// The count-up waits while a video plays or the shade is still fading, so the player sees
		// the reward arrive.
		if(m_mVideoShowing || p_GetMRectangle(70,true).p_HasActions(0,true)){
			return 0;
		}
		float t_coins=.0f;
		if(m_mAnimatingCoins){
			if(m_mAnimatingCoinsDelay>.0f){
				m_mAnimatingCoinsDelay-=t_dt;
				return 0;
			}
			// The count rises at 10 coins per second; 100 to 105 takes 0.5 s after the 0.5 s
			// delay. The label then snaps to the exact target.
			t_coins=m_mAnimatingCoinsVal+t_dt*10.0f;
			m_mAnimatingCoinsVal=t_coins;
			if(t_coins>=m_mAnimatingCoinsEndVal){
				c_SoundManager.m_PlaySound2("ui_coins_01",0,1.0f,0,false,false);
				m_mAnimatingCoins=false;
				m_mCoinsLabel.p_Text2(String.valueOf((int)(m_mAnimatingCoinsEndVal)));
				p_GetMLabel(15,true).p_FadeOut(.25f,false,false,0).p_Delayed(.5f);
				return 0;
			}
			m_mCoinsLabel.p_Text2(String.valueOf((int)(t_coins)));
			return 0;
		}
		// When no count-up is running, the label only catches up upward to the stored total and
		// never counts down.
		int t_labelCoins=Integer.parseInt((m_mCoinsLabel.p_Text()).trim());
		int t_realCoins=(int)(c_Data.m_getStatsData().p_getCoins());
		if(t_labelCoins<t_realCoins){
			m_mCoinsLabel.p_Text2(String.valueOf((int)(c_Data.m_getStatsData().p_getCoins())));
		}
		return 0;
	}
	public int p_UpdateVideo(float t_dt){
		String t_text="";
		c_LabelNode t_label=null;
		float t_elapsed=.0f;
		if((m_mVideoButton)!=null){
			if(m_mVideoShowing){
				// When the ad closes, the next video is prefetched, the dialog is made usable
				// again and the portrait orientation is restored.
				if(!p_GetVideoShowing()){
					m_mVideoShowing=false;
					p_FetchVideo(false);
					c_SoundManager.m_ResumeAudio();
					p_GetMRectangle(70,true).p_FadeOut(.3f,false,false,0);
					p_SetTouchable(true);
					c_Util.m_SetOrientationPortrait();
				}
			}else{
				if(m_mVideoDelay>.0f){
					m_mVideoDelay-=t_dt;
					if(m_mVideoDelay<=.0f){
						m_mVideoDelay=.0f;
						p_ShowVideo();
					}
				}else{
					if(m_mVideoFetchTime>0){
						t_elapsed=(float)(c_Util.m_Millisecs()-m_mVideoFetchTime);
					}
					// A fetch is retried once 10 s have passed since the last request, if nothing
					// is ready or in progress.
					if(!p_GetVideoReady() && !p_GetVideoFetching(false) && t_elapsed>10000.0f){
						p_FetchVideo(false);
					}
					if(p_GetVideoReady()){
						// In the ready and fetching states the button is changed only on a state
						// change, and the early return avoids rewriting the subtitle every frame.
						if(m_mVideoButton.p_Locked()){
							c_WordChumsScene.m_UnlockButton(m_mVideoButton);
							m_mVideoButton.p_GetMImage(22,false).p_Visible(false);
							t_label=c_WordChumsScene.m_GetStandardButtonSubtitleLabel(m_mVideoButton);
							t_text="Watch a video for free coins";
						}else{
							return 0;
						}
					}else{
						// A fetch running longer than 30 s is treated the same as no video being
						// available.
						if(p_GetVideoFetching(false) && t_elapsed<=30000.0f){
							if(!m_mVideoButton.p_Locked()){
								c_WordChumsScene.m_LockButton(m_mVideoButton);
								m_mVideoButton.p_GetMImage(22,false).p_Visible(true);
								t_label=c_WordChumsScene.m_GetStandardButtonSubtitleLabel(m_mVideoButton);
								t_text="Looking for available videos...";
							}else{
								return 0;
							}
						}else{
							// The unavailable state sets the lock and the subtitle again on every
							// frame.
							c_WordChumsScene.m_LockButton(m_mVideoButton);
							m_mVideoButton.p_GetMImage(22,false).p_Visible(false);
							t_label=c_WordChumsScene.m_GetStandardButtonSubtitleLabel(m_mVideoButton);
							t_text="No videos available, please try again later";
						}
					}
					t_label.p_Text2(t_text);
				}
			}
		}
		return 0;
	}
}

/*
 * Shows the startup screen with a loading bar while it drives several preloads (images,
 * spritesheets, sounds, word list, fonts, paper doll manager, animations, external friends) one
 * step per update. Each update polls those loaders, sets a flag once each reports done, and
 * advances an animated bar toward a percentage taken from how many files are still pending. When
 * all flags are set and the bar has reached full, it initialises shared UI, routes to the menu, a
 * pushed game or login, fires loaded events and fades out. The scene is removed once the fade has
 * no actions left.
 */
package com.solvelix.wordchums;

class c_IntroScene extends c_Scene{
	boolean m_firebaseLoaded = false;
	c_SlicedImageNode m_loadingBar = null;
	int m_filesRemaining = 0;
	int m_filesTotal = 0;
	float m_loadPercent = .0f;
	float m_loadProgressVisual = .0f;
	boolean m_loadBarFinished = false;
	boolean m_done = false;
	boolean m_preloadedImages = false;
	boolean m_preloadedSpritesheets = false;
	boolean m_preloadedSounds = false;
	boolean m_loadedWordCheck = false;
	int m_wordCheckReloadTimer = 0;
	int m_wordCheckReloadCount = 0;
	boolean m_loadedFonts = false;
	boolean m_loadedPaperDollManager = false;
	boolean m_loadedAnimations = false;
	boolean m_loadedExternalFriends = false;
	public final c_IntroScene m_IntroScene_new(boolean t_bks){
		super.m_Scene_new("Intro");
		p_LogTiming("Loaded start");
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		// Set here so the paper doll preload in p_OnUpdate2 can start on the first resumed update.
		m_firebaseLoaded = true;
		c_GameApp.m_ResizeNodeToCoverScreen(p_GetMRectangle(1,true));
		m_loadingBar = p_GetMSlicedImage(3,true);
		p_UpdateLoadBar(.0f);
		c_GameApp.m_setBackgroundVolume(c_Data.m_getSoundVolume());
		c_SoundManager.m_PlayMusic("startup",false);
		return this;
	}
	public final int p_Close(){
		// The m_done guard makes closing happen once: the fade starts a single time, and
		// p_OnUpdate2 then only waits for it to end.
		if(m_done==false){
			m_done=true;
			p_SceneNode().p_FadeOut(0.25f, false,false,0);
		}
		return 0;
	}
	public final boolean p_FinishedLoading(){
		// Also requires the visual bar to have reached 1.0, so the bar always animates to full
		// before the scene moves on.
		if(m_preloadedImages && m_preloadedSpritesheets && m_preloadedSounds && m_loadedWordCheck && m_loadedPaperDollManager && m_loadedFonts && m_loadedAnimations && m_loadedExternalFriends && c_SoundManager.m_FinishedPreLoading() && c_ImageManager.m_FinishedPreLoading()){
			return m_loadBarFinished;
		}else{
			return false;
		}
	}
	public final int p_LogTiming(String t_message){
		return 0;
	}
	@Override
	public final int p_OnResize(){
		c_GameApp.m_ResizeNodeToCoverScreen(p_GetMRectangle(1,true));
		// A zero dt recomputes the percentage and redraws the bar at its new size without
		// advancing it.
		p_UpdateLoadProgress(.0f);
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		if(m_done){
			// Killing waits until the fade-out actions finish so the fade is not cut short.
			if((p_SceneNode().p_HasActions(0, true))==false){
				c_EngineApp.m_KillScene(this);
			}
		}else{
			if(c_GameApp.m_resumeUpdate()){
				if(m_preloadedImages==false){
					// Images report done with 0; the spritesheet, font, paper doll, animation and
					// friend preloads return true while work remains, hence the negations below.
					m_preloadedImages=c_GameApp.m_PreloadImages()==0;
					if(m_preloadedImages){
						p_LogTiming("Loaded images");
					}
				}
				if(m_preloadedImages && m_preloadedSpritesheets==false){
					m_preloadedSpritesheets = !c_GameApp.m_PreloadSpritesheets();
					if(m_preloadedSpritesheets){
						p_LogTiming("Loaded spritesheets");
					}
				}
				if(m_preloadedSounds==false){
					// Sounds are requested once and flagged at once; real completion is checked
					// through c_SoundManager.m_FinishedPreLoading in p_FinishedLoading.
					c_GameApp.m_PreloadSounds();
					m_preloadedSounds=true;
					p_LogTiming("Loaded sounds");
				}
				if(m_loadedWordCheck==false && c_WordCheck.m_Loaded()){
					if(c_WordCheck.m_Failed()){
						// retry loading the word list after a one second delay
						if(m_wordCheckReloadTimer==0){
							if(m_wordCheckReloadCount>=5){
								c_WordCheck.m_Check4("fail");
							}
							m_wordCheckReloadTimer = bb_app.g_Millisecs() + 1000;
						}else if(bb_app.g_Millisecs()>=m_wordCheckReloadTimer){
							m_wordCheckReloadTimer = 0;
							m_wordCheckReloadCount = m_wordCheckReloadCount+1;
							c_Data.m_loadWordList();
						}
					}else{
						m_loadedWordCheck=true;
						p_LogTiming("Loaded word check");
					}
				}
				if(c_GameApp.m_ReadyToLoadFonts() && m_loadedFonts==false){
					m_loadedFonts = !c_GameApp.m_PreloadFonts();
					if(m_loadedFonts){
						p_LogTiming("Loaded fonts");
					}
				}
				if(m_firebaseLoaded && m_loadedPaperDollManager==false){
					m_loadedPaperDollManager = !c_GameApp.m_PreloadPaperDollManager();
					if(m_loadedPaperDollManager){
						p_LogTiming("Loaded paper doll manager");
					}
				}
				if(m_loadedPaperDollManager && m_loadedAnimations==false){
					m_loadedAnimations = !c_GameApp.m_PreloadAnimations();
					if(m_loadedAnimations){
						p_LogTiming("Loaded animations");
					}
				}
				if(m_loadedExternalFriends==false){
					m_loadedExternalFriends=!c_GameApp.m_PreloadExternalFriends();
					if(m_loadedExternalFriends){
						p_LogTiming("Loaded external friends");
					}
				}
				p_UpdateLoadProgress(t_dt);
				// The m_done check keeps this finishing block from running again during the fade.
				if(m_done==false && p_FinishedLoading()){
					c_GameApp.m_preloadComplete();
					c_GameApp.m_SetDeviceHeight();
					c_BackgroundScene.m_init();
					c_XpBar.m_init();
					c_CommandBar.m_Init();
					// A non-empty user id other than "-1" counts as signed in; anything else shows
					// login.
					if(c_Data.m_getUserID(false).length()!=0 && c_Data.m_getUserID(false).compareTo("-1")!=0){
						if(!c_Facebook.m_GetConnected()){
							// With a cached but unconnected Facebook session, login is requested
							// once with retry turned off.
							if(c_Facebook.m_Cached()){
								c_FacebookLogin tempLogin = bb_std_lang.as(c_ExternalFriendsProviderFacebook.class,c_GameApp.m_getContactsManagerFacebook().p_getProvider()).p_getFacebookLogin();
								tempLogin.p_setRetry(false);
								tempLogin.p_requestLogin2("IntroScene");
							}
						}
						c_GameApp.m_getContactsManagerAddressBook().p_loadFriends("IntroScene");
						c_GameApp.m_onUserID(c_Data.m_getUserID(false));
						c_Analytics.m_Event("gameReady",0).p_Track();
						// An empty push notification game id goes to the menu; otherwise event
						// 10009 fires and the background switches to mode 2.
						if(c_Data.m_getPushNotificationGameID().compareTo("")==0){
							c_GameApp.m_showMenu(false,true,false);
						}else{
							c_EventManager.m_CallEvent(10009,null,null, null);
							c_BackgroundScene.m_setMode(2);
						}
					}else{
						c_GameApp.m_showLogin();
					}
					// Logs the crash recovery string when it has "BackPressed" or "GameRemoved"
					// but not "NewMainscene".
					if((c_CrashRecovery.m_ErrorString().indexOf("BackPressed")!=-1 || c_CrashRecovery.m_ErrorString().indexOf("GameRemoved")!=-1) && c_CrashRecovery.m_ErrorString().indexOf("NewMainscene")==-1){
						c_Analytics.m_Event("debug",0).p_Parameter3("debugName","BackButtonErrorLog").p_Parameter3("debugMessage",c_CrashRecovery.m_ErrorString()).p_Track();
					}
					c_EnAppModule.m_HandleAppModulesAppLoaded();
					c_EventManager.m_CallEvent(10005,null,null, null);
					p_Close();
					p_LogTiming("Loaded done");
				}
			}
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_mPanel=p_PortraitPanel();
		c_Panel.m_AddMRectanglePanel(t_mPanel,0.0f,0.0f-c_GameApp.m_SafeAreaTopDesignHeight(),640.0f,c_GameApp.m_FullDesignHeight(),0,1,3315450);
		c_Panel.m_AddMImagePanel(t_mPanel,0.0f,0.0f,540.0f,960.0f,126,2,"load_img1",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel t_LoadPanel=c_Panel.m_AddMSlicedImagePanel(t_mPanel,0.0f,80.0f,320.0f,24.0f,380,4,"loadingbar_frame",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel t_mSlicedImage=c_Panel.m_AddMSlicedImagePanel(t_LoadPanel,0.0f,0.0f,320.0f,24.0f,0,3,"loadingbar_fill",0,0.5f,1.0f,1.0f,1.0f,16777215);
		t_mSlicedImage.p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_UpdateLoadBar(float t_percentComplete){
		c_Panel t_loadBarPanel=m_loadingBar.p_ManagedPanel2();
		// The fill width is the frame panel width times the fraction, e.g. 320 × 0.25 gives 80.
		m_loadingBar.p_Width2(t_loadBarPanel.p_Width()*t_percentComplete);
		m_loadingBar.p_SetImageSlicing(0.5f, 0.5f , t_loadBarPanel.p_GetSizeDeltaScaleX(), t_loadBarPanel.p_GetSizeDeltaScaleY());
		return 0;
	}
	public final float p_UpdateLoadProgress(float t_dt){
		float t_targetPerc=.0f;
		m_filesRemaining=c_ImageManager.m_FilesPreLoading()+c_AssetManager.m_GetActiveFileCount()+c_AssetManager.m_GetPendingFileCount();
		m_filesRemaining+=c_GameApp.m_FontsPreloading()+c_GameApp.m_AnimationsPreloading();
		m_filesRemaining+=c_SoundManager.m_FilesPreLoading();
		// m_filesTotal keeps the highest pending count seen, e.g. peak 40 with 10 left gives 1 −
		// 10/40 = 0.75; with no files the previous percent stays, and the clamp below keeps it at
		// least 0.1.
		if(m_filesRemaining>m_filesTotal){
			m_filesTotal=m_filesRemaining;
		}
		if(m_filesTotal>0){
			m_loadPercent=1.0f-(float)(m_filesRemaining)/(float)(m_filesTotal);
		}
		if(m_loadPercent>1.0f){
			m_loadPercent=1.0f;
		}else if(m_loadPercent<0.1f){
			m_loadPercent=0.1f;
		}
		// The bar moves dt/3 per update, about three seconds for a full bar, scaled by |gap|/0.02
		// capped at 5: with target 0.6, bar 0.4 and dt 0.03 the gap is 0.19, the factor caps at 5
		// and the bar gains 0.05. When the bar is ahead it divides instead, and the division only
		// happens when the factor exceeds 1, so the bar always moves forward.
		if(m_loadProgressVisual<1.0f){
			//speed up if proper percent is getting farther ahead of progress bar
			t_targetPerc=bb_math.g_Abs2(m_loadPercent-(m_loadProgressVisual+t_dt/3.0f))/0.02f;
			if(t_targetPerc>5.0f){
				t_targetPerc=5.0f;
			}
			if(m_loadPercent-(m_loadProgressVisual+t_dt/3.0f)>0.02f){
				m_loadProgressVisual+=t_dt/3.0f*t_targetPerc;
			}else if(m_loadPercent-(m_loadProgressVisual+t_dt/3.0f)<-0.02f){
				m_loadProgressVisual+=t_dt/3.0f/t_targetPerc;
			}else{
				m_loadProgressVisual+=t_dt/3.0f;
			}
			// Once full, the flag is set and this block is skipped on later updates.
			if(m_loadProgressVisual>=1.0f){
				m_loadProgressVisual=1.0f;
				m_loadBarFinished=true;
			}
			p_UpdateLoadBar(m_loadProgressVisual);
		}
		return .0f;
	}
}

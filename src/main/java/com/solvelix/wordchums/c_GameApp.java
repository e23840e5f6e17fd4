package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The word game's application. It starts the game's systems on top of c_EngineApp, opens the
 * screens, keeps the game in step with the server through one periodic update request, creates new
 * games and answers the preload steps polled by c_IntroScene. Nearly all state is static; the one
 * instance is c_EngineApp.m_instance.
 */
class c_GameApp extends c_EngineApp implements c_IStoreHandler,c_IOnStoreGetOwnedProductsComplete{
	public final c_GameApp m_GameApp_new(){
		super.m_EngineApp_new();
		return this;
	}
	/**
	 * Build number, the same one c_AppAnalytics reports. Stored with the app data and compared
	 * with the server's "av".
	 */
	static int m_cAppVersion=1778;
	/**
	 * Fill of list section headers.
	 */
	static int m_cColorListHeader=1854911;
	/**
	 * Record counting ad shows that never reached their shown state.
	 */
	static String m_cKeyDeadAdFlag="deadAdFlag";
	static String m_cProductionServerUrl="https://wordchums-api.gamestudio.example/app";
	static String m_cSharedSecret="local-dev-secret";
	static float m_cDesignWidth=640.0f;
	static float m_cDesignHeight=960.0f;
	/**
	 * Milliseconds between two periodic update requests when none is forced.
	 */
	static int m_cUpdateInterval=30000;
	static boolean m_mDataLoaded=false;
	static boolean m_mFreshlyResumed=true;
	static c_EnHttpRequest m_mUpdateRequest=null;
	static boolean m_mDisableServerUpdate=false;
	static boolean m_mForceServerUpdate=false;
	static boolean m_mForceFullUpdate=false;
	static String m_mForceUpdateGameIDs="";
	static int m_mLastUpdateStart=0;
	static int m_mLastUpdateTime=0;
	static int m_mLastUpdateNeededTime=0;
	static boolean m_mLastUpdateFailed=false;
	static int m_mCoinsPushed=0;
	static boolean m_mGameListUpdated=false;
	static boolean m_mFriendListUpdated=false;
	static boolean m_mInvitesUpdated=false;
	static boolean m_mLeaderboardUpdated=false;
	static boolean m_mStatsUpdated=false;
	static boolean m_mChatListUpdated=false;
	static String m_mRemoveGameID="";
	static c_EnHttpRequest m_mNewGameRequest=null;
	static boolean m_mNewGameDone=false;
	static int m_mNewGameFailed=0;
	static boolean m_mShowNewGame=false;
	static String[] m_mNewGameInvalidNames=new String[0];
	static c_Game m_mGame=null;
	static boolean m_mShowToasts=false;
	static c_ExternalFriendsManager m_mContactsManagerFacebook=null;
	static c_ExternalFriendsManager m_mContactsManagerAddressBook=null;
	static int m_mFacebookFriendsStatus=1;
	static int m_mAddressBookFriendsStatus=1;
	static boolean m_mExternalFriendsPreloaded=false;
	static c_ExternalFriendsUpdatedHandler[] m_mExternalFriendsHandlers=new c_ExternalFriendsUpdatedHandler[0];
	static c_AppleLogin m_mAppleLogin=null;
	static String m_mPushToken="";
	static String m_mPushService="";
	static boolean m_mSendPushNotificationDeviceToken=false;
	static c_EnHttpRequest m_mPushTokenRequest=null;
	static c_EnHttpRequest m_mGDPRRequest=null;
	static boolean m_mStoreCreated=false;
	static boolean m_mProductsAdded=false;
	static boolean m_mProductsValidated=false;
	static int m_mImagesQueued=0;
	static String[] m_cPreloadImages=new String[]{"logo","spinner","tile_dialog","tile_menu_dialog","button_back","button_close","button_green","notice"};
	static String[] m_cPreloadSounds=new String[]{"ui_button","ui_back","ui_item","ui_popup","ui_tab","ui_cantdo","push","tutorial"};
	static String[] m_cFontNames=new String[]{"hdr","txt"};
	static float[] m_cFontSizes=new float[]{32.0f,24.0f};
	static String[] m_cFontPaths=new String[]{"fonts/hdr","fonts/txt"};
	static int m_mFontsLoaded=0;
	static String[] m_cBaseAnims=new String[]{"idle_neutral","idle_happy","idle_unhappy","idle_sleep","idle_thinking","idle_anticipation","idle_knockedout","outburst_happy","outburst_unhappy","outburst_veryhappy","outburst_veryunhappy","fidget_waving"};
	static int m_mAnimsLoaded=0;
	/**
	 * Runs once after c_EngineApp has created the managers. The order matters: design size and
	 * sound folders are needed by the intro scene, the app modules must exist before c_Data loads
	 * because loading hands them their saved data, and the intro scene comes last.
	 */
	public final int p_OnCreate(){
		NativeGameApp.PreInit();
		super.p_OnCreate();
		NativeGameApp.InitializeNotificationHandler();
		NativeGameApp.OnCreate();
		bb_app.g_SetUpdateRate(60);
		c_Util.m_SetOrientationPortrait();
		c_EngineApp.m_SetDesignSize(m_cDesignWidth,m_cDesignHeight);
		c_EngineApp.m_SetTextScale(1.0f);
		c_SoundManager.m_SoundFolder2("sounds/");
		c_SoundManager.m_MusicFolder2("music/");
		c_CrashRecovery.m_Create();
		c_Haptic.m_Create();
		c_Offers.m_Create();
		c_Commands.m_Create();
		c_AppModulePTCore.m_Create();
		c_AppModulePTRemoteConfig.m_Create();
		c_AppModulePTAnalytics.m_Create();
		c_AppModuleLoginReward.m_Create();
		c_AppModulePrivacyAnnouncementConfig.m_Create();
		c_AppAnalytics.m_Create();
		// The app id and language come from the SDK's own settings; pictures are asked at 100 px.
		c_Facebook.m_Create("","",100,false,false);
		c_Facebook.m_Init();
		c_BannerAds.m_Create();
		c_Interstitials.m_Create();
		c_Data.m_init("");
		// A pending record load is finished from p_OnPreUpdateScenes.
		if(!c_DataFile.m_loadRequestActive()){
			p_DataLoaded();
		}
		new c_IntroScene().m_IntroScene_new(false);
		return 0;
	}
	/**
	 * Everything that needs the saved data: analytics identity and a push notification that
	 * launched the app.
	 */
	public final int p_DataLoaded(){
		m_mDataLoaded=true;
		c_AppAnalytics.m_Initialize();
		p_TakePushNotification();
		return 0;
	}
	/**
	 * Moves a game opened from a push notification into c_Data, where the intro and background
	 * scenes look for it.
	 */
	public final int p_TakePushNotification(){
		String t_gameID=NativeGameApp.GetPushNotificationGameID();
		if(t_gameID.length()!=0){
			c_Data.m_setPushNotificationGameID(t_gameID);
			c_Data.m_setPushNotificationChatType(NativeGameApp.GetPushNotificationChatType());
			NativeGameApp.ResetPushNotificationInfo();
		}
		return 0;
	}
	public final int p_OnSuspend(){
		// Records still waiting for the save timer are written now.
		c_Data.m_open();
		c_Data.m_close(true);
		c_AppAnalytics.m_Suspend();
		c_Facebook.m_Suspend();
		NativeGameApp.OnSuspend();
		super.p_OnSuspend();
		return 0;
	}
	/**
	 * The first sync after a resume does not raise turn banners or chat notices: the player was
	 * told by push notifications meanwhile.
	 */
	public final int p_OnResume(){
		super.p_OnResume();
		NativeGameApp.OnResume();
		c_AppAnalytics.m_Resume();
		c_Facebook.m_Resume();
		m_mFreshlyResumed=true;
		p_TakePushNotification();
		m_setForceServerUpdate(true,false);
		return 0;
	}
	public final int p_OnClose(){
		NativeGameApp.OnClose();
		super.p_OnClose();
		return 0;
	}
	public final int p_OnPushNotificationDeviceToken(String t_token){
		p_OnPushNotificationDeviceToken2(t_token,"");
		return 0;
	}
	/**
	 * An empty token (failed query) keeps the one already known.
	 */
	public final int p_OnPushNotificationDeviceToken2(String t_token,String t_service){
		if(t_token.length()!=0){
			m_mPushToken=t_token;
			m_mPushService=t_service;
		}
		return 0;
	}
	/**
	 * A watched rewarded video grants t_coins. They are added locally at once and sent to the
	 * server with the next update.
	 */
	public final int p_OnReward(int t_coins,String t_placement){
		c_StatsData t_stats=c_Data.m_getStatsData();
		if(t_stats!=null){
			t_stats.p_setCoins(t_stats.p_getCoins()+(float)(t_coins));
			c_XpBar.m_delayCoins(t_coins);
		}
		c_Data.m_addCoinsToPush(t_coins);
		c_Data.m_open();
		c_Data.m_saveStats();
		c_Data.m_close(false);
		m_setForceServerUpdate(true,false);
		return 0;
	}
	/**
	 * Per-frame work before the scenes update. The updated flags live for exactly one frame: they
	 * are cleared here and set again only by a response handled in this call.
	 */
	public final int p_OnPreUpdateScenes(float t_deltaTime){
		m_mGameListUpdated=false;
		m_mFriendListUpdated=false;
		m_mInvitesUpdated=false;
		m_mLeaderboardUpdated=false;
		m_mStatsUpdated=false;
		m_mChatListUpdated=false;
		if(!m_mDataLoaded){
			if(!c_Data.m_continueLoad()){
				return 0;
			}
			c_Data.m_load();
			p_DataLoaded();
		}
		c_Data.m_update(t_deltaTime);
		if(m_mStoreCreated){
			c_Store.m_Update();
		}
		c_AppAnalytics.m_Update();
		c_Facebook.m_Update();
		c_BannerAds.m_Update();
		c_Offers.m_Update();
		c_AssetManager.m_Update();
		c_EnAppModule.m_HandleAppModulesUpdate(t_deltaTime);
		m_UpdateExternalFriends();
		m_UpdateServer();
		m_UpdateNewGame();
		m_UpdatePushToken();
		m_UpdateGDPR();
		return 0;
	}
	// ----- Server -----
	/**
	 * Base of every game server path, without the trailing slash; callers append "/path?...".
	 */
	public static String m_getServerUrl(){
		if(m_usingTestServer()){
			return c_Data.m_getTestServerUrl();
		}
		return m_cProductionServerUrl;
	}
	/**
	 * The test server choice is kept with the app data, so it survives a restart.
	 */
	public static boolean m_usingTestServer(){
		return c_Data.m_mLocalServer;
	}
	public static int m_setUsingTestServer(boolean t_test){
		c_Data.m_open();
		c_Data.m_mLocalServer=t_test;
		c_Data.m_saveAppData();
		c_Data.m_close(false);
		m_setForceServerUpdate(true,true);
		return 0;
	}
	/**
	 * A request signed with the shared secret: c_EnHttpRequest appends "&ch=" and the hash of
	 * query, body and secret. t_responseType 0 expects a JSON object, 1 an array, 3 nothing.
	 */
	public static c_EnHttpRequest m_newHashHttpRequest(int t_requestType,String t_url,int t_responseType,boolean t_dontEscape){
		return new c_EnHttpRequest().m_EnHttpRequest_new(t_requestType,t_url,t_responseType,m_cSharedSecret,t_dontEscape);
	}
	/**
	 * For requests made as the signed-in player: the secret is followed by the user id, so the
	 * hash only matches for the "us" the request names.
	 */
	public static c_EnHttpRequest m_newHashIdHttpRequest(int t_requestType,String t_url,int t_responseType,boolean t_dontEscape){
		return new c_EnHttpRequest().m_EnHttpRequest_new(t_requestType,t_url,t_responseType,m_cSharedSecret+c_Data.m_getUserID(false),t_dontEscape);
	}
	/**
	 * Appends the build number to a page URL, with "?" or "&" as the URL needs.
	 */
	public static String m_appVersionParam2(String t_url){
		if(t_url.indexOf("?")!=-1){
			return "&av="+String.valueOf(m_cAppVersion);
		}
		return "?av="+String.valueOf(m_cAppVersion);
	}
	public static String m_Platform(){
		return "android";
	}
	public static boolean m_getUpdatingServer(){
		return m_mUpdateRequest!=null;
	}
	/**
	 * True while an update or a new game request is out.
	 */
	public static boolean m_getCommunicating(){
		return m_mUpdateRequest!=null || m_mNewGameRequest!=null;
	}
	public static int m_setDisableServerUpdate(boolean t_disable){
		m_mDisableServerUpdate=t_disable;
		return 0;
	}
	/**
	 * t_force starts the update as soon as updates are allowed. t_full also sends every stamp as
	 * 0, so the server answers with all data.
	 */
	public static int m_setForceServerUpdate(boolean t_force,boolean t_full){
		m_mForceServerUpdate=t_force;
		if(t_force){
			m_mLastUpdateNeededTime=c_Util.m_Millisecs();
			if(t_full){
				m_mForceFullUpdate=true;
			}
		}
		return 0;
	}
	/**
	 * Games named here are listed in the next update's "fg", so the server sends them even when
	 * their stamp has not moved.
	 */
	public static int m_setForceUpdateForGame(c_Game t_game,boolean t_force){
		if(t_game==null){
			return 0;
		}
		String t_id=t_game.p_getGameID();
		boolean t_listed=(","+m_mForceUpdateGameIDs+",").indexOf(","+t_id+",")!=-1;
		if(t_force && !t_listed){
			if(m_mForceUpdateGameIDs.length()!=0){
				m_mForceUpdateGameIDs=m_mForceUpdateGameIDs+",";
			}
			m_mForceUpdateGameIDs=m_mForceUpdateGameIDs+t_id;
		}else{
			if(!t_force && t_listed){
				String t_list=bb_std_lang.replace(","+m_mForceUpdateGameIDs+",",","+t_id+",",",");
				m_mForceUpdateGameIDs=bb_std_lang.slice(t_list,1,t_list.length()-1);
			}
		}
		return 0;
	}
	public static boolean m_getLastUpdateFailed(){
		return m_mLastUpdateFailed;
	}
	/**
	 * Millisecs when the last update response arrived.
	 */
	public static int m_getLastUpdateTime(){
		return m_mLastUpdateTime;
	}
	/**
	 * Millisecs when an update was last forced.
	 */
	public static int m_getLastUpdateNeededTime(){
		return m_mLastUpdateNeededTime;
	}
	public static boolean m_getFreshlyResumed(){
		return m_mFreshlyResumed;
	}
	/**
	 * The intro's preload steps wait until the saved data is loaded.
	 */
	public static boolean m_resumeUpdate(){
		return m_mDataLoaded;
	}
	public static boolean m_getGameListUpdated(){
		return m_mGameListUpdated;
	}
	public static boolean m_getFriendListUpdated(){
		return m_mFriendListUpdated;
	}
	public static boolean m_getInvitesUpdated(){
		return m_mInvitesUpdated;
	}
	public static boolean m_getLeaderboardUpdated(){
		return m_mLeaderboardUpdated;
	}
	public static boolean m_getStatsUpdated(){
		return m_mStatsUpdated;
	}
	public static boolean m_getChatListUpdated(){
		return m_mChatListUpdated;
	}
	public static int m_setFriendListUpdated(){
		m_mFriendListUpdated=true;
		return 0;
	}
	/**
	 * Called by c_Data for every game a response applied; the game no longer needs forcing.
	 */
	public static int m_setGameUpdated(c_Game t_game){
		m_mGameListUpdated=true;
		m_setForceUpdateForGame(t_game,false);
		return 0;
	}
	/**
	 * The id of a game on its way out, left out of the game lists.
	 */
	public static String m_getRemoveGameID(){
		return m_mRemoveGameID;
	}
	/**
	 * c_Data is dropping t_game; nothing here may keep pointing at it.
	 */
	public static int m_deleteGame(c_Game t_game){
		m_setForceUpdateForGame(t_game,false);
		if(t_game.p_getGameID().compareTo(m_mRemoveGameID)==0){
			m_mRemoveGameID="";
		}
		if(m_mGame==t_game){
			m_mGame=null;
		}
		return 0;
	}
	/**
	 * Starts the periodic update when it is due, or applies its response. The response carries
	 * the same fields as the login reply and goes through the same c_Data parsers.
	 */
	public static int m_UpdateServer(){
		if(m_mUpdateRequest!=null){
			if(!m_mUpdateRequest.p_GetDone()){
				return 0;
			}
			c_EnHttpRequest t_request=m_mUpdateRequest;
			m_mUpdateRequest=null;
			// Set before parsing: c_Data compares it with each friend's last update.
			m_mLastUpdateTime=c_Util.m_Millisecs();
			m_mLastUpdateFailed=t_request.p_GetResponseCode()!=0;
			if(!m_mLastUpdateFailed){
				m_ApplyUpdate(t_request);
			}
			return 0;
		}
		if(m_mDisableServerUpdate || !m_UserLoggedIn() || !m_mDataLoaded){
			return 0;
		}
		int t_now=c_Util.m_Millisecs();
		if(!m_mForceServerUpdate && m_mLastUpdateStart!=0 && t_now-m_mLastUpdateStart<m_cUpdateInterval){
			return 0;
		}
		boolean t_full=m_mForceFullUpdate;
		m_mForceServerUpdate=false;
		m_mForceFullUpdate=false;
		m_mLastUpdateStart=t_now;
		m_mCoinsPushed=c_Data.m_getCoinsToPush();
		String t_url=m_getServerUrl()+"/updt?us="+c_Data.m_getUserID(false);
		t_url=t_url+"&dv="+String.valueOf(c_Data.m_getDataVersion());
		t_url=t_url+"&av="+String.valueOf(m_cAppVersion);
		if(t_full){
			t_url=t_url+"&cls=0&frblst=0&lv=0&mv=0&cv=0";
		}else{
			t_url=t_url+"&cls="+String.valueOf(c_Data.m_getStamp(3));
			t_url=t_url+"&frblst="+String.valueOf(c_Data.m_getStamp(4));
			t_url=t_url+"&lv="+String.valueOf(c_Data.m_getLeaderboardStamp());
			t_url=t_url+"&mv="+String.valueOf(c_Data.m_getMessageStamp());
			t_url=t_url+"&cv="+String.valueOf(c_Data.m_mChatStamp);
		}
		if(m_mForceUpdateGameIDs.length()!=0){
			t_url=t_url+"&fg="+m_mForceUpdateGameIDs;
		}
		if(m_mCoinsPushed!=0){
			t_url=t_url+"&cp="+String.valueOf(m_mCoinsPushed);
		}
		m_mUpdateRequest=m_newHashIdHttpRequest(1,t_url,0,false);
		m_mUpdateRequest.p_Start();
		return 0;
	}
	/**
	 * Same parse order and saves as the login reply in c_LoginScene.p_restoreUser.
	 */
	public static int m_ApplyUpdate(c_EnHttpRequest t_request){
		c_Data.m_open();
		c_Data.m_updateAppVersion(t_request);
		c_Data.m_updateData(t_request);
		if(c_Data.m_updateLeaderboard(t_request)){
			m_mLeaderboardUpdated=true;
		}
		c_Data.m_updateMessage(t_request);
		if(c_Data.m_updateBlockedUsers(t_request)){
			m_mFriendListUpdated=true;
		}
		if(c_Data.m_updateFriendList(t_request)!=0){
			m_mFriendListUpdated=true;
		}
		if(c_Data.m_updateInvitations(t_request)){
			m_mInvitesUpdated=true;
		}
		if(c_Data.m_updateGameList(t_request)){
			m_mGameListUpdated=true;
		}
		if(c_Data.m_updateChatList(t_request)){
			m_mChatListUpdated=true;
		}
		if(c_Data.m_updateStats(t_request)){
			m_mStatsUpdated=true;
		}
		c_Data.m_updateContactKeyList(t_request);
		if(t_request.p_HasObjectKey("cls")){
			c_Data.m_updateStamp(3,t_request.p_GetObjectInt("cls"),false);
		}
		if(t_request.p_HasObjectKey("frblst")){
			c_Data.m_updateStamp(4,t_request.p_GetObjectInt("frblst"),true);
		}
		if(m_mCoinsPushed!=0){
			m_mCoinsPushed=0;
			c_Data.m_resetCoinsPushed();
		}
		c_Data.m_checkDeletedGames();
		c_Data.m_saveAppData();
		c_Data.m_saveUserData();
		c_Data.m_saveFriendList();
		c_Data.m_saveGameList();
		c_Data.m_saveLocal();
		c_Data.m_saveChatList();
		c_Data.m_saveNewChatGames();
		c_Data.m_saveStats();
		c_Data.m_saveInvites();
		c_Data.m_saveBlockedUsers();
		c_Data.m_close(false);
		m_mFreshlyResumed=false;
		m_ShowTurnNotification();
		return 0;
	}
	/**
	 * After a sync that made it the player's turn somewhere, the in-game notification setting
	 * decides: 2 shows the turn banner, 1 vibrates, 0 stays quiet. No banner for the game on
	 * screen.
	 */
	public static int m_ShowTurnNotification(){
		if(!c_Data.m_getNewlyThisPlayersTurn()){
			return 0;
		}
		String t_gameID=c_Data.m_getNewlyThisPlayersTurnGameID();
		c_Game t_shown=m_getGame();
		if(t_shown==null || t_shown.p_getGameID().compareTo(t_gameID)!=0){
			int t_style=c_Data.m_getInGameNotification();
			if(t_style==2){
				new c_NotificationScene().m_NotificationScene_new(t_gameID,c_Data.m_getNewlyThisPlayersTurnPlayerID(),c_Data.m_getNewlyThisPlayersTurnMessage1(),c_Data.m_getNewlyThisPlayersTurnMessage2());
			}else{
				if(t_style==1){
					c_Util.m_Vibrate();
				}
			}
		}
		c_Data.m_clearNewlyThisPlayersTurn();
		return 0;
	}
	/**
	 * Sends the push token once it is known and a player is signed in, until the server took it.
	 */
	public static int m_UpdatePushToken(){
		if(m_mPushTokenRequest!=null){
			if(m_mPushTokenRequest.p_GetDone()){
				if(m_mPushTokenRequest.p_GetResponseCode()==0){
					m_mSendPushNotificationDeviceToken=false;
				}
				m_mPushTokenRequest=null;
			}
			return 0;
		}
		if(m_mSendPushNotificationDeviceToken && m_mPushToken.length()!=0 && m_UserLoggedIn()){
			m_mPushTokenRequest=m_newHashIdHttpRequest(1,m_getServerUrl()+"/stpt?us="+c_Data.m_getUserID(false)+"&pt="+m_mPushToken+"&ps="+m_mPushService,0,false);
			m_mPushTokenRequest.p_Start();
		}
		return 0;
	}
	public static int m_setSendPushNotificationDeviceToken(boolean t_send){
		m_mSendPushNotificationDeviceToken=t_send;
		return 0;
	}
	public static int m_RegisterDeviceForNotifications(){
		c_Util.m_RegisterForNotification();
		c_Data.m_NotificationDialogSetShownDevicePrompt();
		NativeGameApp.RegisterDeviceForNotifications();
		return 0;
	}
	/**
	 * Sends the consent choice stored in c_Data; the saved flag is set once the server answers.
	 */
	public static int m_SaveGDPRConsentToServer(){
		if(!m_UserLoggedIn()){
			return 0;
		}
		String t_consent="0";
		if(c_Data.m_GetGDPRConsent()){
			t_consent="1";
		}
		m_mGDPRRequest=m_newHashIdHttpRequest(1,m_getServerUrl()+"/stgd?us="+c_Data.m_getUserID(false)+"&gd="+t_consent,0,false);
		m_mGDPRRequest.p_Start();
		return 0;
	}
	public static int m_UpdateGDPR(){
		if(m_mGDPRRequest!=null && m_mGDPRRequest.p_GetDone()){
			if(m_mGDPRRequest.p_GetResponseCode()==0){
				c_Data.m_open();
				c_Data.m_SetSavedGDPRConsentToServer(true);
				c_Data.m_saveUserData();
				c_Data.m_close(false);
			}
			m_mGDPRRequest=null;
		}
		return 0;
	}
	public static int m_SetNativeUserConsent(boolean t_allowed){
		NativeGameApp.SetNativeUserConsent(t_allowed);
		return 0;
	}
	// ----- New games -----
	/**
	 * Asks the server for a new game. t_userID1 is the opponent: a user id, "0" for a random
	 * player, "-2" for the computer t_computerID, or "-1" with a name or email in t_userID2.
	 * Otherwise t_userID2 is a second opponent. t_option is sent only when 0 or more. With
	 * t_showGame the game opens once it is created.
	 */
	public static int m_startGame(int t_gameMode,String t_userID1,String t_userID2,int t_computerID,int t_option,boolean t_showGame){
		String t_url=m_getServerUrl()+"/crgm?us="+c_Data.m_getUserID(false)+"&gt="+String.valueOf(t_gameMode)+"&o1="+t_userID1;
		if(t_userID2.length()!=0){
			t_url=t_url+"&o2="+t_userID2;
		}
		if(t_computerID!=0){
			t_url=t_url+"&cpu="+String.valueOf(t_computerID);
		}
		if(t_option>=0){
			t_url=t_url+"&op="+String.valueOf(t_option);
		}
		m_StartNewGameRequest(t_url,t_showGame);
		return 0;
	}
	/**
	 * Multiplayer form: players type 1 or 2 with parallel id and name stacks (an id may be empty
	 * when only a name or email is known).
	 */
	public static int m_startGame2(int t_gameMode,int t_playersType,c_StringStack t_playerIDs,c_StringStack t_playerNames){
		String t_ids="";
		String t_names="";
		for(int t_i=0;t_i<t_playerIDs.p_Length();t_i=t_i+1){
			if(t_i>0){
				t_ids=t_ids+",";
			}
			t_ids=t_ids+t_playerIDs.p_Get2(t_i);
		}
		for(int t_i2=0;t_i2<t_playerNames.p_Length();t_i2=t_i2+1){
			if(t_i2>0){
				t_names=t_names+",";
			}
			t_names=t_names+t_playerNames.p_Get2(t_i2);
		}
		String t_url=m_getServerUrl()+"/crgm?us="+c_Data.m_getUserID(false)+"&gt="+String.valueOf(t_gameMode)+"&pt="+String.valueOf(t_playersType)+"&ids="+t_ids+"&nms="+t_names;
		m_StartNewGameRequest(t_url,true);
		return 0;
	}
	public static int m_StartNewGameRequest(String t_url,boolean t_showGame){
		m_mNewGameDone=false;
		m_mNewGameFailed=0;
		m_mNewGameInvalidNames=new String[0];
		m_mShowNewGame=t_showGame;
		m_mNewGameRequest=m_newHashIdHttpRequest(1,t_url,0,false);
		m_mNewGameRequest.p_Start();
		return 0;
	}
	/**
	 * A good reply holds the new game as "gm0"... in the sync format. A failure is the reply's
	 * "e" (2 not accepting invites, 3 no computer ticket, 4 outdated app, else general) with the
	 * names not found or refusing as "ivn0", "ivn1"...
	 */
	public static int m_UpdateNewGame(){
		if(m_mNewGameRequest==null || !m_mNewGameRequest.p_GetDone()){
			return 0;
		}
		c_EnHttpRequest t_request=m_mNewGameRequest;
		m_mNewGameRequest=null;
		int t_count=0;
		while(t_request.p_GetObjectString("ivn"+String.valueOf(t_count)).length()!=0){
			t_count+=1;
		}
		m_mNewGameInvalidNames=new String[t_count];
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			m_mNewGameInvalidNames[t_i]=t_request.p_GetObjectString("ivn"+String.valueOf(t_i));
		}
		String t_gameID=t_request.p_GetObjectString("gm0");
		if(t_request.p_GetResponseCode()==0 && t_gameID.length()!=0){
			c_Data.m_open();
			c_Data.m_updateFriendList(t_request);
			c_Data.m_updateGameList(t_request);
			c_Data.m_updateStats(t_request);
			c_Data.m_saveFriendList();
			c_Data.m_saveGameList();
			c_Data.m_saveStats();
			c_Data.m_close(false);
			m_mNewGameFailed=0;
			c_Game t_game=c_Data.m_getGameByID(t_gameID);
			if(m_mShowNewGame && t_game!=null){
				m_showGame(t_game,0,false);
			}
		}else{
			if(t_request.p_GetResponseCode()>0){
				m_mNewGameFailed=t_request.p_GetResponseCode();
			}else{
				m_mNewGameFailed=1;
			}
		}
		m_mNewGameDone=true;
		return 0;
	}
	public static boolean m_getNewGameDone(){
		return m_mNewGameDone;
	}
	public static int m_getNewGameFailed(){
		return m_mNewGameFailed;
	}
	public static int m_getNumberNewGameInvalidNames(){
		return m_mNewGameInvalidNames.length;
	}
	public static String m_getNewGameInvalidName(int t_index){
		if(t_index>=0 && t_index<m_mNewGameInvalidNames.length){
			return m_mNewGameInvalidNames[t_index];
		}
		return "";
	}
	/**
	 * The alert for the failure code of the last new game request; the caller shows it.
	 */
	public static c_AlertNode m_showNewGameFailedDialog(c_AlertHandler t_handler){
		String t_text="Sorry, there was a problem starting the game. Please try again later.";
		if(m_mNewGameFailed==2){
			if(m_getNumberNewGameInvalidNames()>0){
				t_text="Sorry, "+m_getNewGameInvalidName(0)+" isn't accepting game invites.";
			}else{
				t_text="Sorry, one of the users isn't accepting game invites.";
			}
		}else{
			if(m_mNewGameFailed==3){
				t_text="You need a Chumbot Ticket to play the computer.";
			}else{
				if(m_mNewGameFailed==4){
					t_text="Sorry, someone you invited needs to update to a version that supports Quick Games.";
				}else{
					if(m_getNumberNewGameInvalidNames()>0){
						t_text="A user with the name or email "+m_getNewGameInvalidName(0)+" wasn't found.";
					}
				}
			}
		}
		return new c_AlertNode().m_AlertNode_new3(t_text,"OK",0,"",0,0,t_handler,false,false,false);
	}
	// ----- Navigation -----
	/**
	 * Opens the game list. t_firstTime replays the first-visit checks (after a login), t_fromIntro
	 * also lets the list animate in, t_showInterstitial offers a due interstitial. The old main
	 * scene is removed by the new one.
	 */
	public static int m_showMenu(boolean t_firstTime,boolean t_fromIntro,boolean t_showInterstitial){
		if(t_fromIntro){
			c_MainScene.m_setFirstTime(true);
			c_MainScene.m_setAllowTransition(true);
		}else{
			if(t_firstTime){
				c_MainScene.m_setFirstTime(true);
			}
		}
		m_mGame=null;
		new c_MainScene().m_MainScene_new(false,0.0f,0,t_showInterstitial);
		return 0;
	}
	public static int m_showGame(c_Game t_game,int t_tab,boolean t_flag){
		if(t_game==null){
			return 0;
		}
		m_mGame=t_game;
		new c_GameScene().m_GameScene_new(t_game,t_tab,t_flag);
		return 0;
	}
	/**
	 * The scripted tour is a local game; a fresh one replaces any earlier tour game.
	 */
	public static int m_showTour(boolean t_fromSettings){
		c_Data.m_deleteTourGame();
		m_showGame(c_Data.m_createTourGame(),0,false);
		return 0;
	}
	public static int m_showStore(int t_tab,int t_gearID){
		new c_StoreScene().m_StoreScene_new(t_tab,t_gearID);
		return 0;
	}
	public static int m_showSettings(boolean t_editUserName){
		new c_SettingsScene().m_SettingsScene_new(t_editUserName);
		return 0;
	}
	public static int m_showStats(String t_userID,int t_tab,boolean t_overlay,c_ChumSceneHandler t_handler){
		new c_ChumScene().m_ChumScene_new(null,t_userID,t_tab,t_overlay,null,t_handler,null,null);
		return 0;
	}
	public static int m_showLogin(){
		m_mGame=null;
		new c_LoginScene().m_LoginScene_new(0);
		return 0;
	}
	/**
	 * Shown only while toasts are switched on in the settings.
	 */
	public static int m_showToast(String t_message){
		if(m_mShowToasts){
			NativeGameApp.ShowToast(t_message);
		}
		return 0;
	}
	public static boolean m_getShowToasts(){
		return m_mShowToasts;
	}
	public static int m_setShowToasts(boolean t_show){
		m_mShowToasts=t_show;
		return 0;
	}
	/**
	 * The game scene on the scene stack, if one is open and not on its way out.
	 */
	public static c_GameScene m_getGameScene(){
		if(c_EngineApp.m_scenes==null){
			return null;
		}
		c_Enumerator t_enum=c_EngineApp.m_scenes.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_Scene t_scene=t_enum.p_NextObject();
			c_GameScene t_gameScene=bb_std_lang.as(c_GameScene.class,t_scene);
			if(t_gameScene!=null && !c_EngineApp.m_oldScenes.p_Contains4(t_scene)){
				return t_gameScene;
			}
		}
		return null;
	}
	/**
	 * The game last opened by m_showGame while its scene is still open.
	 */
	public static c_Game m_getGame(){
		if(m_getGameScene()==null){
			return null;
		}
		return m_mGame;
	}
	/**
	 * Closes every tutorial overlay that is open.
	 */
	public static int m_dismissTutorial(){
		if(c_EngineApp.m_foregroundScenes==null){
			return 0;
		}
		c_Enumerator t_enum=c_EngineApp.m_foregroundScenes.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_TutorialScene t_tutorial=bb_std_lang.as(c_TutorialScene.class,t_enum.p_NextObject());
			if(t_tutorial!=null){
				t_tutorial.p_Close();
			}
		}
		return 0;
	}
	/**
	 * Puts the first unseen chat into the notifier button: player name in label 1, message in
	 * label 2, game id and chat type on the button for the tap. Chats of t_game (the open game)
	 * are only dropped.
	 */
	public static int m_showChatNotifier2(c_Game t_game,c_ButtonNode t_notifier){
		c_ChatData t_chat=c_Data.m_getFirstUnviewedChat();
		if(t_chat==null){
			return 0;
		}
		c_Data.m_clearUnviewedChat();
		if(t_game!=null && t_game.p_getGameID().compareTo(t_chat.p_getGameID())==0){
			return 0;
		}
		t_notifier.p_GetMLabel(1,true).p_Text2(c_Data.m_getName(t_chat.p_getChatterID()));
		t_notifier.p_GetMLabel(2,true).p_Text2(t_chat.p_getMessage());
		t_notifier.p_UserString(t_chat.p_getGameID());
		if(t_chat.p_getTeammateOnly()){
			t_notifier.p_UserInt2(1);
		}else{
			t_notifier.p_UserInt2(0);
		}
		t_notifier.p_Visible(true);
		return 0;
	}
	/**
	 * Hides a notifier whose game is gone or whose chat has been read meanwhile.
	 */
	public static int m_updateChatNotifier(c_ButtonNode t_notifier){
		String t_gameID=t_notifier.p_UserString2();
		if(t_gameID.length()==0 || c_Data.m_getGameByID(t_gameID)==null || !c_Data.m_getNewGameChat(t_gameID)){
			t_notifier.p_Visible(false);
		}
		return 0;
	}
	/**
	 * Opens support. Without the connected account a reply could not reach the player, so
	 * t_needAccount asks for the account first.
	 */
	public static int m_displayFeedback(boolean t_needAccount){
		c_EnJsonObject t_meta=new c_EnJsonObject().m_EnJsonObject_new();
		t_meta.p_Set10("userID",c_Data.m_getUserID(false));
		t_meta.p_Set10("userName",c_Data.m_getUserName());
		t_meta.p_Set10("build",String.valueOf(m_cAppVersion));
		c_Helpshift.m_Show("conversation","",t_meta);
		return 0;
	}
	public static int m_OpenAppStore(String t_package,int t_appID,boolean t_askLeave){
		c_Util.m_OpenAppStore(t_package,t_appID,t_askLeave,!c_Util.m_IsKindle());
		return 0;
	}
	/**
	 * The app's page in the system settings, where notifications can be switched back on.
	 */
	public static int m_OpenDeviceSettings(){
		try{
			Activity t_activity=BBAndroidGame.AndroidGame().GetActivity();
			Intent t_intent=new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,Uri.parse("package:"+t_activity.getPackageName()));
			t_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			t_activity.startActivity(t_intent);
		}catch(Exception t_e){
			bb_std_lang.print("OpenDeviceSettings: "+t_e.toString());
		}
		return 0;
	}
	// ----- Settings -----
	/**
	 * Volume steps as stored by the settings: 0 off, 1 low, 2 normal.
	 */
	public static float m_VolumeFromSetting(float t_setting){
		if(t_setting<=0.0f){
			return 0.0f;
		}
		if(t_setting<2.0f){
			return 0.5f;
		}
		return 1.0f;
	}
	public static int m_setBackgroundVolume(float t_setting){
		c_SoundManager.m_SetMusicVolume(m_VolumeFromSetting(t_setting));
		return 0;
	}
	public static int m_setSoundVolume(int t_setting){
		c_SoundManager.m_SetSoundVolume(m_VolumeFromSetting((float)(t_setting)));
		return 0;
	}
	// ----- Accounts and friends -----
	public static c_ExternalFriendsManager m_getContactsManagerFacebook(){
		if(m_mContactsManagerFacebook==null){
			m_mContactsManagerFacebook=new c_ExternalFriendsManager().m_ExternalFriendsManager_new2(new c_ExternalFriendsProviderFacebook().m_ExternalFriendsProviderFacebook_new());
		}
		return m_mContactsManagerFacebook;
	}
	public static c_ExternalFriendsManager m_getContactsManagerAddressBook(){
		if(m_mContactsManagerAddressBook==null){
			m_mContactsManagerAddressBook=new c_ExternalFriendsManager().m_ExternalFriendsManager_new2(new c_ExternalFriendsProviderDevice().m_ExternalFriendsProviderDevice_new());
		}
		return m_mContactsManagerAddressBook;
	}
	public static int m_addExternalFriendsUpdatedHandler(c_ExternalFriendsUpdatedHandler t_handler){
		for(int t_i=0;t_i<m_mExternalFriendsHandlers.length;t_i=t_i+1){
			if(m_mExternalFriendsHandlers[t_i]==t_handler){
				return 0;
			}
		}
		c_ExternalFriendsUpdatedHandler[] t_handlers=new c_ExternalFriendsUpdatedHandler[m_mExternalFriendsHandlers.length+1];
		for(int t_i2=0;t_i2<m_mExternalFriendsHandlers.length;t_i2=t_i2+1){
			t_handlers[t_i2]=m_mExternalFriendsHandlers[t_i2];
		}
		t_handlers[m_mExternalFriendsHandlers.length]=t_handler;
		m_mExternalFriendsHandlers=t_handlers;
		return 0;
	}
	public static int m_removeExternalFriendsUpdatedHandler(c_ExternalFriendsUpdatedHandler t_handler){
		int t_count=0;
		for(int t_i=0;t_i<m_mExternalFriendsHandlers.length;t_i=t_i+1){
			if(m_mExternalFriendsHandlers[t_i]!=t_handler){
				t_count+=1;
			}
		}
		c_ExternalFriendsUpdatedHandler[] t_handlers=new c_ExternalFriendsUpdatedHandler[t_count];
		int t_j=0;
		for(int t_i2=0;t_i2<m_mExternalFriendsHandlers.length;t_i2=t_i2+1){
			if(m_mExternalFriendsHandlers[t_i2]!=t_handler){
				t_handlers[t_j]=m_mExternalFriendsHandlers[t_i2];
				t_j+=1;
			}
		}
		m_mExternalFriendsHandlers=t_handlers;
		return 0;
	}
	/**
	 * Polls both contact managers; when a friends request finishes, the registered handlers are
	 * told. The handler list is copied first, since a handler may unregister itself.
	 */
	public static int m_UpdateExternalFriends(){
		boolean t_updated=false;
		if(m_mContactsManagerFacebook!=null){
			int t_status=m_mContactsManagerFacebook.p_requestStatus();
			if(m_mFacebookFriendsStatus==3 && t_status!=3){
				t_updated=true;
			}
			m_mFacebookFriendsStatus=t_status;
		}
		if(m_mContactsManagerAddressBook!=null){
			int t_status2=m_mContactsManagerAddressBook.p_requestStatus();
			if(m_mAddressBookFriendsStatus==3 && t_status2!=3){
				t_updated=true;
			}
			m_mAddressBookFriendsStatus=t_status2;
		}
		if(t_updated){
			c_ExternalFriendsUpdatedHandler[] t_handlers=m_mExternalFriendsHandlers;
			for(int t_i=0;t_i<t_handlers.length;t_i=t_i+1){
				t_handlers[t_i].p_onExternalFriendsUpdated();
			}
		}
		return 0;
	}
	public static int m_clearNewFriends(){
		c_Data.m_open();
		c_Data.m_ClearNewFriends();
		c_Data.m_saveFriendList();
		c_Data.m_close(false);
		return 0;
	}
	/**
	 * An existing account was restored, so it no longer counts as freshly created.
	 */
	public static int m_clearIsNewAccount(){
		c_Data.m_setAccountFreshlyCreated(false);
		return 0;
	}
	/**
	 * An email, a Facebook login or an Apple id lets the player get the account back.
	 */
	public static boolean m_AccountConnected(){
		return c_Data.m_getUserEmail().length()!=0 || m_AccountConnectedFacebook() || c_Data.m_getAppleID().length()!=0;
	}
	public static boolean m_AccountConnectedFacebook(){
		return c_Facebook.m_GetConnected();
	}
	/**
	 * "-1" is the placeholder id of a player who never logged in.
	 */
	public static boolean m_UserLoggedIn(){
		String t_userID=c_Data.m_getUserID(false);
		return t_userID.length()!=0 && t_userID.compareTo("-1")!=0;
	}
	public static int m_OnFacebookConnected(){
		c_Analytics.m_Event("social",0).p_Parameter3("socialProvider","Facebook").p_Parameter3("socialType","connected").p_Track();
		m_setForceServerUpdate(true,false);
		return 0;
	}
	public static int m_fbPostLike(){
		c_FacebookLogin.m_postLike();
		return 0;
	}
	public static c_AppleLogin m_GetAppleLoginInstance(){
		if(m_mAppleLogin==null){
			m_mAppleLogin=new c_AppleLogin();
		}
		return m_mAppleLogin;
	}
	/**
	 * The signed-in player's id goes to every service that reports per player, and the app
	 * modules learn that a player is logged in; the background's chum and sign show the player.
	 */
	public static int m_onUserID(String t_userID){
		c_BackgroundScene.m_updatePlayer();
		c_Analytics.m_SetUserID(t_userID);
		c_Crashlytics.m_SetUserId(t_userID);
		NativeGameApp.SetCrashTrackingUserContext(t_userID,c_Data.m_getUserName());
		if(m_mStoreCreated){
			c_Store.m_SetUserId(t_userID);
		}
		c_EnAppModule.m_HandleAppModulesLoggedIn();
		return 0;
	}
	public static int m_BlockUser(String t_userID){
		c_Data.m_open();
		c_Data.m_setBlockedUser(t_userID,true);
		c_Data.m_saveBlockedUsers();
		c_Data.m_close(false);
		return 0;
	}
	public static int m_UnblockUser(String t_userID){
		c_Data.m_open();
		c_Data.m_setBlockedUser(t_userID,false);
		c_Data.m_saveBlockedUsers();
		c_Data.m_close(false);
		return 0;
	}
	/**
	 * Returns the address trimmed and lower-cased, or "" when it is not of the form a@b.c without
	 * spaces.
	 */
	public static String m_validizeEmailAddress(String t_text){
		String t_email=t_text.trim().toLowerCase();
		int t_at=t_email.indexOf("@");
		if(t_at<1 || t_email.indexOf("@",t_at+1)!=-1 || t_email.indexOf(" ")!=-1){
			return "";
		}
		int t_dot=t_email.lastIndexOf(".");
		if(t_dot<t_at+2 || t_dot==t_email.length()-1){
			return "";
		}
		return t_email;
	}
	/**
	 * Returns the name trimmed, or "" when it is empty or holds anything but letters, digits,
	 * spaces, '_', '-' and '.'.
	 */
	public static String m_validizeUserName(String t_text){
		String t_name=t_text.trim();
		if(t_name.length()==0){
			return "";
		}
		for(int t_i=0;t_i<t_name.length();t_i=t_i+1){
			char t_c=t_name.charAt(t_i);
			if(!Character.isLetterOrDigit(t_c) && t_c!=' ' && t_c!='_' && t_c!='-' && t_c!='.'){
				return "";
			}
		}
		return t_name;
	}
	/**
	 * Alphabetical order of two names. With t_orEqual an equal name also counts as before.
	 */
	public static boolean m_IsNameBefore(String t_name,String t_other,boolean t_orEqual){
		int t_cmp=t_name.compareTo(t_other);
		if(t_orEqual){
			return t_cmp<=0;
		}
		return t_cmp<0;
	}
	/**
	 * The sidebar code of a name: its first letter 'A'..'Z' as a char code, or 42 ('*') for any
	 * other start. Without t_caseSensitive the letter is upper-cased first.
	 */
	public static int m_GetNameIndex(String t_name,boolean t_caseSensitive){
		if(t_name.length()==0){
			return 42;
		}
		int t_c=(int)t_name.charAt(0);
		if(!t_caseSensitive){
			t_c=c_Util.m_CharUpper(t_c);
		}
		if(t_c>=65 && t_c<=90){
			return t_c;
		}
		return 42;
	}
	// ----- Purchases -----
	/**
	 * Creates the store with every econ item that has a sku; products count as validated once
	 * the store reports success. A failed creation is retried by the next call.
	 */
	public static int m_retrieveProducts(){
		if(m_mProductsValidated || m_mStoreCreated && c_Store.m_creating){
			return 0;
		}
		if(!m_mProductsAdded){
			m_mProductsAdded=true;
			for(int t_i=0;t_i<c_Data.m_getNumberEconItems();t_i=t_i+1){
				c_EconItem t_item=c_Data.m_getEconItem(t_i);
				if(t_item!=null && t_item.p_getSku().length()!=0){
					int t_type=1;
					if(t_item.p_getSku().compareTo("removeads")==0){
						t_type=2;
					}
					c_Store.m_AddProduct(t_item.p_getSku(),t_item.p_getProductId(),t_type,t_item.p_getName(),"",t_item.p_getID());
				}
			}
		}
		m_mStoreCreated=true;
		c_Store.m_Create((c_GameApp)c_EngineApp.m_instance,"","",c_Data.m_getUserID(false),"","");
		return 0;
	}
	public static boolean m_getProductsValidated(){
		return m_mProductsValidated;
	}
	/**
	 * Asks the store for owned products; permanent ones are marked owned again.
	 */
	public static int m_restorePurchases(){
		m_retrieveProducts();
		c_Store.m_GetOwnedProducts((c_GameApp)c_EngineApp.m_instance);
		return 0;
	}
	public final int p_OnStoreCreateComplete(int t_tag){
		m_mProductsValidated=t_tag==0;
		return 0;
	}
	public final int p_OnStoreQueryProductsComplete(int t_tag){
		m_mProductsValidated=t_tag==0;
		return 0;
	}
	/**
	 * A validated permanent product (the ad removal) is recorded as owned; coin packs are
	 * granted by the dialog that bought them.
	 */
	public final int p_OnPurchaseValidated(String t_productID,String t_transactionID,int t_waitingID,int t_numGold,c_IntStack t_consumableIDs,c_IntStack t_subscriptionIDs,c_IntStack t_removeAdsIDs,String t_request){
		c_StoreProduct t_product=c_Store.m_GetProduct(t_transactionID);
		if(t_product==null){
			t_product=c_Store.m_GetProduct(t_productID);
		}
		if(t_product!=null && t_product.type==2){
			c_Data.m_open();
			c_Data.m_setProductOwned(t_product.sku);
			c_Data.m_saveAppData();
			c_Data.m_close(false);
		}
		return 0;
	}
	public final int p_OnStoreGetOwnedProductsComplete(int t_errorCode,c_StoreProduct[] t_products){
		if(t_errorCode!=0){
			return 0;
		}
		c_Data.m_open();
		for(int t_i=0;t_i<t_products.length;t_i=t_i+1){
			if(t_products[t_i]!=null && t_products[t_i].type==2){
				c_Data.m_setProductOwned(t_products[t_i].sku);
			}
		}
		c_Data.m_saveAppData();
		c_Data.m_close(false);
		return 0;
	}
	/**
	 * Campaign parameters may carry item overrides under "econItemOverrides".
	 */
	public static int m_SetEconItemsOverrides(c_EnJsonObject t_parameters){
		if(t_parameters!=null){
			c_Data.m_SetEconItemOverrides(t_parameters.p_GetArray2("econItemOverrides"));
		}
		return 0;
	}
	// ----- Preloading (polled by c_IntroScene) -----
	/**
	 * Queues the common images on the first call. Returns how many images are still loading; 0
	 * means done.
	 */
	public static int m_PreloadImages(){
		if(m_mImagesQueued==0){
			for(int t_i=0;t_i<m_cPreloadImages.length;t_i=t_i+1){
				c_ImageManager.m_PreloadImage(m_cPreloadImages[t_i],false,false);
			}
			m_mImagesQueued=m_cPreloadImages.length;
		}
		return c_ImageManager.m_FilesPreLoading();
	}
	/**
	 * The game's images are all single files; no sprite sheet is loaded. False means done.
	 */
	public static boolean m_PreloadSpritesheets(){
		return false;
	}
	public static int m_PreloadSounds(){
		for(int t_i=0;t_i<m_cPreloadSounds.length;t_i=t_i+1){
			c_SoundManager.m_PreloadSound(m_cPreloadSounds[t_i],0,true);
		}
		return 0;
	}
	/**
	 * Font pages are images, so fonts wait for the image preload to finish.
	 */
	public static boolean m_ReadyToLoadFonts(){
		return m_mImagesQueued!=0 && c_ImageManager.m_FilesPreLoading()==0;
	}
	/**
	 * Registers and loads one font per call. True while fonts remain.
	 */
	public static boolean m_PreloadFonts(){
		if(m_mFontsLoaded<m_cFontNames.length){
			c_FontManager.m_AddFont(m_cFontNames[m_mFontsLoaded],m_cFontSizes[m_mFontsLoaded],m_cFontPaths[m_mFontsLoaded],0.0f,0.0f,true,0.0f,0.0f);
			m_mFontsLoaded+=1;
		}
		return m_mFontsLoaded<m_cFontNames.length;
	}
	public static int m_FontsPreloading(){
		return m_cFontNames.length-m_mFontsLoaded;
	}
	/**
	 * Chum accessories and parts come from the bundled files, not from Firebase.
	 */
	public static boolean m_PreloadPaperDollManager(){
		c_GearManager.m_Create(false);
		return c_GearManager.m_instance==null;
	}
	/**
	 * Loads one base chum movie per call. True while movies remain.
	 */
	public static boolean m_PreloadAnimations(){
		if(m_mAnimsLoaded<m_cBaseAnims.length){
			c_MovieManager.m_GetMovie("chums/base/base_"+m_cBaseAnims[m_mAnimsLoaded]);
			m_mAnimsLoaded+=1;
		}
		return m_mAnimsLoaded<m_cBaseAnims.length;
	}
	public static int m_AnimationsPreloading(){
		return m_cBaseAnims.length-m_mAnimsLoaded;
	}
	/**
	 * Puts the saved external friends of both providers back into their managers, once.
	 */
	public static boolean m_PreloadExternalFriends(){
		if(!m_mExternalFriendsPreloaded){
			m_mExternalFriendsPreloaded=true;
			c_Data.m_open();
			c_ExternalFriendsManager t_facebook=m_getContactsManagerFacebook();
			t_facebook.p_loadFromData(c_Data.m_loadExternalFriends(t_facebook.p_getProviderName()));
			c_ExternalFriendsManager t_addressBook=m_getContactsManagerAddressBook();
			t_addressBook.p_loadFromData(c_Data.m_loadExternalFriends(t_addressBook.p_getProviderName()));
			c_Data.m_close(false);
		}
		return false;
	}
	/**
	 * Loading is over: the first periodic update may start right away.
	 */
	public static int m_preloadComplete(){
		m_setForceServerUpdate(true,false);
		return 0;
	}
	// ----- Layout -----
	/**
	 * Design units per screen pixel vertically: the portrait design height is stretched over
	 * the screen height left after the device offsets.
	 */
	public static float m_DesignScaleY(){
		float t_screenHeight=c_EngineApp.m_GetScreenHeight();
		if(t_screenHeight<=0.0f){
			return 1.0f;
		}
		return m_cDesignHeight/t_screenHeight;
	}
	/**
	 * The whole device height in pixels, including the safe areas and the banner.
	 */
	public static float m_FullScreenHeight(){
		return (float)(bb_app.g_DeviceHeight());
	}
	public static float m_FullDesignHeight(){
		return m_FullScreenHeight()*m_DesignScaleY();
	}
	/**
	 * The top offset in pixels that the scenes are moved down by.
	 */
	public static float m_SafeAreaTop(){
		return (float)(c_EngineApp.m_GetDeviceTopOffset());
	}
	public static float m_SafeAreaTopDesignHeight(){
		return m_SafeAreaTop()*m_DesignScaleY();
	}
	public static float m_SafeAreaBottomDesignHeight(){
		return (float)(c_EngineApp.m_DeviceBotOffset)*m_DesignScaleY();
	}
	/**
	 * 1.0 on screens at least as tall as the design (2:3), smaller on wider screens so tall
	 * content still fits.
	 */
	public static float m_UIScale(){
		float t_width=c_EngineApp.m_GetScreenWidth();
		float t_height=c_EngineApp.m_GetScreenHeight();
		if(t_width<=0.0f || t_height<=0.0f){
			return 1.0f;
		}
		float t_scale=(t_height/t_width)/(m_cDesignHeight/m_cDesignWidth);
		if(t_scale>1.0f){
			return 1.0f;
		}
		return t_scale;
	}
	/**
	 * Keeps the scenes clear of the display cutouts and of a banner at the bottom. Changing an
	 * offset resizes the screen.
	 */
	public static int m_SetDeviceHeight(){
		int t_top=(int)(c_EngineApp.m_SafeAreaTop());
		int t_bottom=(int)(c_EngineApp.m_SafeAreaBottom()+c_BannerAds.m_Height());
		c_EngineApp.m_SetDeviceTopOffset(t_top);
		c_EngineApp.m_SetDeviceHeightDelta(t_top+t_bottom);
		return 0;
	}
	/**
	 * Stretches a top-left anchored node over the whole device, safe areas included.
	 */
	public static int m_ResizeNodeToCoverScreen(c_BaseNode t_node){
		if(t_node==null){
			return 0;
		}
		t_node.p_SetPosition((float)(-c_EngineApp.m_DeviceLeftOffset),(float)(-c_EngineApp.m_GetDeviceTopOffset()));
		t_node.p_SetSize((float)(bb_app.g_DeviceWidth()),m_FullScreenHeight());
		return 0;
	}
}

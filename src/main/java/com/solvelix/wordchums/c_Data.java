/*
 * Keeps client state in static fields and moves it between memory, versioned byte records in
 * c_DataFile, a scrambled JSON state string and server responses. m_init sets display defaults
 * and, unless c_DataFile still has a load pending, runs m_load. m_load reads the records in a
 * fixed order, falls back to bundled economy data and writes every record on a first run. Each
 * m_save method writes its record at the newest version, and the matching loader skips or defaults
 * fields of older versions, so both orders must change together. m_update methods merge numbered
 * server fields, and m_open/m_close keep a nesting count that decides when c_DataFile closes.
 */
package com.solvelix.wordchums;

/**
 * All members are static, so there is one shared state per process. The economy item list and its
 * lookup maps (by ID, by type:enum lookup ID, by SKU, by product ID) are filled together with the
 * gear map, chums and gear stacks, and m_clearEconItems empties them together.
 */
class c_Data{
    static String m_mGameUserID;
    static int m_mNextGameNumber;
    static String m_mUserID;
    static String m_mUserEmail;
    static String m_mUserPassword;
    static String m_mUserName;
    static String m_mFacebookID;
    static String m_mFacebookToken;
    static String m_mFacebookPicURL;
    static String m_mFacebookEmail;
    static String m_mFacebookFirstName;
    static String m_mFacebookLastName;
    static String m_mFacebookGender;
    static String m_mFacebookLocale;
    static String m_mFacebookAgeRange;
    static boolean m_mATTConsentTracked;
    static boolean m_mPostBestOnFB;
    static int m_mBackgroundVolume;
    static int m_mInGameNotification;
    static String m_mUserFirstName;
    static boolean m_mGaveFBCoins;
    static int m_mPushNotification;
    static String m_mPushNotificationGameID;
    static int m_mPushNotificationChatType;
    /**
     * Gear IDs of category 0, collected while economy items load; m_getRandomHeadGear picks a
     * random entry from here.
     */
    static c_IntStack m_mHeadStack;
    /**
     * Gear IDs of category 1, collected while economy items load; m_getRandomHoldGear picks a
     * random entry from here.
     */
    static c_IntStack m_mHoldStack;
    /**
     * Color entries kept in ascending item sort order; m_calcColorSortIndex finds each insertion
     * point by looking the entries up as type-3 item enums.
     */
    static c_IntStack m_mColorIDs;
    static c_Stack77 m_mChats;
    /**
     * Server chat version from the last chat sync; m_updateChatList drops local chats whose local
     * stamp is at or below it.
     */
    static int m_mChatStamp;
    static c_Stack73 m_mChums;
    static c_Stack79 m_mEconItems;
    static c_IntMap12 m_mEconItemMap;
    static c_StringMap9 m_mItemTypedIDMap;
    static c_StringMap9 m_mItemSkuMap;
    static c_StringMap9 m_mItemProductIdMap;
    static c_IntMap11 m_mGearMap;
    static c_Stack76 m_mFriends;
    static c_StringMap3 m_mFriendMap;
    static int m_mFriendStamp;
    /**
     * Friends flagged as new, keyed by friend ID. The values are the same c_FriendData objects
     * held in m_mFriendMap, so the friend list is saved by ID and relinked on load.
     */
    static c_StringMap3 m_mNewFriends;
    /**
     * Highest created stamp the user has viewed; a new friend counts as unviewed only while its
     * created stamp is above this.
     */
    static int m_mNewFriendViewedStamp;
    /**
     * Highest created stamp shown to the user; on load it is copied into the viewed stamp when it
     * is larger.
     */
    static int m_mNewFriendShownStamp;
    /**
     * Profiles of players who are not friends, filled by m_updateRandomPlayer and used by
     * m_getFriendByID when it is asked to include them.
     */
    static c_StringMap3 m_mRandomFriendMap;
    static String m_mAppleID;
    static c_Stack6 m_mGames;
    static int m_mGameStamp;
    static c_Stack56 m_mTips;
    /**
     * Game returned for the ID "-2" by m_getGameByID; it is kept apart from m_mGames.
     */
    static c_Game m_mTourGame;
    static c_StringMap13 m_mBlockedMap;
    static c_TourData m_mTourData;
    static c_Stack86 m_mComputers;
    static boolean m_mPlayedTurn;
    static boolean m_mAskedAboutPush;
    static int m_mRatingEvents;
    static int m_mRatingTime;
    static int m_mRatedVersion;
    static boolean m_mNeedRatingCoins;
    static boolean m_mGaveRatingCoins;
    /**
     * Product IDs mapped to 1 when owned; stored as an empty-string-terminated list inside the app
     * record.
     */
    static c_StringMap4 m_mOwnedProductsMap;
    static boolean m_mAccountFreshlyCreated;
    static int m_mAddressBookPermission;
    /**
     * Below 1 means the data file has not been set up: stamps and external friends then use
     * string-encoded records, and m_load writes every record once before setting it to 1.
     */
    static int m_mDbVersion;
    static int m_mAppVersion;
    static int m_mDataVersion;
    /**
     * Build that last wrote the app record; when it is older than the running build, m_load
     * discards the cached economy items.
     */
    static int m_mDataBuildVersion;
    /**
     * Version read from the app record, 0 when there is none; a value below 1 makes m_load reset
     * server data stamps and economy items.
     */
    static int m_mAppLoadVersion;
    static String m_mBonusSpaces;
    static String m_mBonusSpaces2;
    static String m_mCountryCode;
    static int m_mMessageStamp;
    static String m_mMessage;
    static String m_mLeaderboardDate;
    static int m_mLeaderboardStamp;
    static int m_mInviteWeek;
    static int m_mShowConnectAtLevel;
    static int m_mLastMessageViewed;
    static int m_mLastVersionDeviceIDsSent;
    /**
     * Games taken out of m_mGames but not yet reset; m_update resets each one once its best-word
     * search is no longer running.
     */
    static c_Stack6 m_mDeletedGames;
    /**
     * Counts down to the next sweep of m_mDeletedGames; m_update refills it to 1 second after each
     * sweep.
     */
    static float m_mDeleteGameTimer;
    static boolean m_mLocalServer;
    static boolean m_mInited;
    static boolean m_mFirstRun;
    static int m_mFirstRunStartTime;
    static boolean m_mD1RetentionTracked;
    static boolean m_mD7RetentionTracked;
    static int m_mFuseLevel;
    static int m_mFuseCoins;
    static String m_mReferrerToken;
    static String m_mReferrerTokenToSet;
    static boolean m_mSetReferrerToken;
    static String m_mDeviceID;
    static boolean m_mAutoZoom;
    /**
     * Set when a synced game has finished; m_checkDeletedGames clears it and trims old finished
     * games.
     */
    static boolean m_mCheckDeletedGames;
    static int m_loadedVersion;
    static boolean m_mUpdateFuseData;
    static c_EnJsonObject m_mCurPromo;
    static int m_mCurPromoShownCount;
    static c_EnJsonObject m_mPromoStats;
    /**
     * While true, m_SaveLocalToState skips writing the JSON state.
     */
    static boolean m_dataCleared;
    static int m_mTheme;
    static c_EnJsonObject m_mSuggestedInvites;
    static boolean m_mUpgradeNewlyAvailable;
    static int m_mHintReminder;
    static int m_mTipIndex;
    static boolean m_mNewlyThisPlayersTurn;
    static String m_mNewlyThisPlayersTurnMessage1;
    static String m_mNewlyThisPlayersTurnMessage2;
    static String m_mNewlyThisPlayersTurnGameID;
    static String m_mNewlyThisPlayersTurnPlayerID;
    static int m_mNewChumID;
    static int m_mNewChumColor;
    /**
     * Coins added since the last read; m_getCoinsToPush folds them into m_mCoinsToPush and saves.
     */
    static int m_mNewCoinsToPush;
    static int m_mCoinsToPush;
    static c_StatsData m_mStatsData;
    static c_Stack m_mNewChatGames;
    /**
     * Queue of incoming chats from other players; m_updateChatList adds to it only while it holds
     * three or fewer.
     */
    static c_Stack77 m_mUnviewedChats;
    static int m_mMainSceneVisits;
    /**
     * Server sync stamps by slot index (this class reads slots 0, 3 and 5). m_getStamp loads the
     * list lazily, and m_updateStamp only raises a stamp unless forced.
     */
    static c_EnJsonArray m_mStampList;
    static String m_mTestServerUrl;
    static int m_mSoundVolume;
    /**
     * Server overrides as JSON objects with 'tp' and 'en' keys plus new values; kept so they can
     * be reapplied after every item load.
     */
    static c_EnJsonArray m_mEconItemOverrides;
    static int m_mStartingGameMode;
    /**
     * -1 means no explicit choice; m_GetDefaultGameMode then falls back to the starting mode.
     */
    static int m_mDefaultGameMode;
    static boolean m_mUnlockedBothGameModes;
    static boolean m_mProcessedGDPR;
    static boolean m_mGDPRConsent;
    static boolean m_mShowGDPRConsentDialog;
    static boolean m_mSavedGDPRConsentToServer;
    static int m_mDisableAdsForSpendersThreshold;
    static c_EnJsonObject m_mTutorialsContent;
    static c_Flags m_mTutorials;
    static int m_mTutorialTurn;
    /**
     * Copies of economy items taken before overrides changed them, keyed 'type:enum'.
     * m_saveAppData writes these copies, so override values are never stored.
     */
    static c_StringMap9 m_mNonModifiedEconItems;
    static c_StringMap25 m_mInviteMap;
    /**
     * Games built from invites, cached by invite ID in m_getGameFromInvite and dropped by
     * m_clearInvite.
     */
    static c_StringMap26 m_mInviteGameMap;
    static int m_mPushService;
    static boolean m_mNeedShowPrivacyAnnouncement;
    static boolean m_privacyAnnouncementShownThisSession;
    static c_PrivacyAnnouncementConfigData m_privacyAnnouncementConfigData;
    /**
     * Placement chosen for future sessions. m_loadLocal copies it into m_mBannerPlacement, which
     * is the value m_GetBannerAdPlacement reports, so a change shows from the next load.
     */
    static int m_mSavedBannerPlacement;
    static int m_mBannerPlacement;
    static int m_mNotificationDialogShownUTC;
    /**
     * Number of times the notification dialog was shown; -1 records that the device prompt was
     * shown. m_NotificationDialogDueForGame acts only when this is exactly 1.
     */
    static int m_mNotificationDialogShownCount;
    /**
     * Nesting depth of m_open calls; m_close decrements it and closes c_DataFile once it reaches
     * zero.
     */
    static int m_mOpenCount;
    static boolean m_mUserNameAutoGenerated;
    
    public static boolean m_inited(){
        return m_mInited;
    }
    public static int m_setFacebookID(String t_facebookID){
        m_mFacebookID=t_facebookID;
        return 0;
    }
    public static String m_getFacebookID(){
        return m_mFacebookID;
    }
    public static int m_setPostBestOnFB(boolean t_b){
        m_mPostBestOnFB=t_b;
        return 0;
    }
    public static boolean m_getPostBestOnFB(){
        return m_mPostBestOnFB;
    }
    public static int m_setBackgroundVolume(int t_volume){
        m_mBackgroundVolume=t_volume;
        return 0;
    }
    public static int m_getBackgroundVolume(){
        return m_mBackgroundVolume;
    }
    public static int m_setInGameNotification(int t_val){
        m_mInGameNotification=t_val;
        return 0;
    }
    public static int m_getInGameNotification(){
        return m_mInGameNotification;
    }
    public static int m_setGaveFBCoins(boolean t_b){
        m_mGaveFBCoins=t_b;
        return 0;
    }
    public static int m_setHintReminder(int t_val){
        m_mHintReminder=t_val;
        return 0;
    }
    public static int m_getHintReminder(){
        return m_mHintReminder;
    }
    public static int m_setFacebookToken(String t_t){
        m_mFacebookToken=t_t;
        return 0;
    }
    public static int m_setPushService(int t_pushService){
        m_mPushService=t_pushService;
        return 0;
    }
    public static int m_setFacebookPicURL(String t_url){
        m_mFacebookPicURL=t_url;
        return 0;
    }
    public static String m_getFacebookPicURL(){
        return m_mFacebookPicURL;
    }
    public static int m_setUserID(String t_id){
        m_mUserID=t_id;
        return 0;
    }
    /**
     * Returns "-1" in place of an empty ID when the flag is set, so request URLs built from it
     * carry a placeholder instead of nothing.
     */
    public static String m_getUserID(boolean t_defaultIfEmpty){
        if(m_mUserID.length()==0 && t_defaultIfEmpty){
            return "-1";
        }
        return m_mUserID;
    }
    /**
     * Also stores the email as search key slot 0 in the form '0:email'; m_getUserEmail later reads
     * that slot back and copies it over m_mUserEmail.
     */
    public static int m_setUserEmail(String t_email){
        m_mUserEmail=t_email;
        m_setUserSearchKey(0,m_makeSearchKey(0,t_email),false);
        return 0;
    }
    public static int m_setUserFirstName(String t_name){
        m_mUserFirstName=t_name;
        return 0;
    }
    /**
     * For polling after m_init returned early: true once c_DataFile has no active load request, at
     * which point m_load can run.
     */
    public static boolean m_continueLoad(){
        return !c_DataFile.m_loadRequestActive();
    }
    /**
     * Refreshes the cached device ID from c_DeviceID on every call, so m_saveLocal always writes
     * the current value.
     */
    public static String m_getDeviceID(){
        m_mDeviceID=c_DeviceID.m_GetDeviceID();
        return m_mDeviceID;
    }
    /**
     * Appends a blank chat to m_mChats and hands it back for the caller to fill; nothing is saved
     * here.
     */
    public static c_ChatData m_addChat(){
        c_ChatData t_chat=(new c_ChatData()).m_ChatData_new();
        m_mChats.p_Push527(t_chat);
        return t_chat;
    }
    /**
     * Loads everything in a fixed order, repairs or rebuilds missing data, and returns whether
     * this was the first run on this data file. Crash recovery skips the stored user data
     * entirely. The sequence ends with c_CrashRecovery.m_LoadFinished, so a load that never
     * reaches the end can be detected on the next start.
     */
    public static boolean m_load(){
        // Raises the nesting count so the m_close(false) calls made by nested saves leave the data
        // file open until the final close below.
        m_open();
        m_mStatsData=(new c_StatsData()).m_StatsData_new();
        // The db record has a short name built from character codes. Its version field reads as 0
        // when the record is absent, which marks a data file that has never been set up.
        c_EnJsonObject t_dbObject=c_DataFile.m_getRecordObject(String.valueOf((char)100)+String.valueOf((char)98));
        m_mDbVersion=t_dbObject.p_GetInt2(String.valueOf((char)118),0);
        // Crash recovery ignores every stored record and wipes the user; zeroing both versions
        // forces the reset and rebuild branches below.
        if(c_CrashRecovery.m_RecoveryModeEnabled()){
            m_mAppLoadVersion=0;
            m_mDbVersion=0;
            m_clearUser();
            c_AppAnalytics.m_LogAsyncDebugEvent("crashRecoveryEnabledOnLoad","");
        }else{
            // The order matters: games must already be in m_mGames before m_loadLocal attaches
            // per-game local data, and m_mStatsData must exist before m_loadStats fills it.
            m_mAppLoadVersion=m_loadAppData();
            m_loadUserData();
            m_loadFriendList();
            m_loadBlockedUsers();
            m_loadGameList();
            m_loadLocal();
            m_loadClient();
            m_loadChatList();
            m_loadNewChatGames();
            m_loadStats();
            m_loadInvites();
        }
        // Primes m_mStampList from storage; the returned value itself is not used.
        m_getStamp(0);
        // Without an app record, cached server data cannot be relied on, so the data, message and
        // leaderboard stamps are zeroed and the economy items dropped to force a fresh download.
        if(m_mAppLoadVersion<1){
            m_mDataVersion=0;
            m_mMessageStamp=0;
            m_mLeaderboardStamp=0;
            m_setStampsStr("");
            m_clearApp();
            c_AppAnalytics.m_LogAsyncDebugEvent("redownloadDataOnLoad","");
        }
        // There is no app record and no user ID, so any remaining user records are wiped as well.
        if(m_mAppLoadVersion<1 && m_mUserID.compareTo("")==0){
            m_clearUser();
            c_AppAnalytics.m_LogAsyncDebugEvent("clearUserOnLoad","");
        }
        // First run on this data file: every record is written from the current default fields,
        // then the db version is set to 1, so the next launch loads these records instead of
        // rebuilding them.
        if(m_mDbVersion<1){
            c_Rating.m_ResetCoinsForRatingStatus();
            m_mFirstRunStartTime=c_Util.m_UTCTime();
            m_saveAppData();
            m_saveUserData();
            m_saveFriendList();
            m_saveBlockedUsers();
            m_saveGameList();
            m_saveLocal();
            m_saveClient();
            m_saveChatList();
            m_saveNewChatGames();
            m_saveStats();
            m_saveInvites();
            c_DataFile.m_storeRecordArray("stamplist",m_mStampList);
            m_mDbVersion=1;
            t_dbObject.p_Set13(String.valueOf((char)118),1);
            c_DataFile.m_storeRecordObject(String.valueOf((char)100)+String.valueOf((char)98),t_dbObject);
            m_mFirstRun=true;
        }
        m_loadTips();
        m_loadWordList();
        m_loadTutorialsContent();
        // Economy items cached by an older build are discarded; the check just below then reloads
        // them from the bundled JSON.
        if(m_mDataBuildVersion<c_GameApp.m_cAppVersion){
            m_clearEconItems();
        }
        // Bundled items give a usable economy before any server response arrives; unmet
        // achievements are rebuilt afterwards because they depend on the item data.
        if(m_getNumberEconItems()==0){
            m_preloadDataItemsFromFile();
            if(m_getStatsData()!=null){
                m_getStatsData().p_buildUnmetAchievementsByType();
            }
        }
        // Starts the rating delay clock for an install that had no prior app data.
        if(m_mAppLoadVersion<1){
            m_mRatingTime=c_Util.m_UTCTime();
            m_saveAppData();
        }
        // A rating given for an older build no longer counts, so the prompt counters restart for
        // the current build.
        if(m_mRatedVersion>0 && m_mRatedVersion<c_GameApp.m_cAppVersion){
            m_mRatedVersion=0;
            m_mRatingEvents=0;
            m_mRatingTime=0;
            m_saveAppData();
        }
        m_loadTourData();
        m_loadComputers();
        // Friends shown in a previous session count as viewed: for example, shown 500 and viewed
        // 300 becomes viewed 500.
        if(m_mNewFriendShownStamp!=0 && m_mNewFriendShownStamp>m_mNewFriendViewedStamp){
            m_mNewFriendViewedStamp=m_mNewFriendShownStamp;
        }
        // Without a stored new-friend stamp, the current time is used, so only friends created
        // from now on will later be flagged as new.
        if(m_GetNewFriendStamp()<=0){
            m_SetNewFriendStamp(c_Util.m_UTCTime());
        }
        m_close(false);
        c_CrashRecovery.m_LoadFinished();
        return m_mFirstRun;
    }
    /**
     * Resets the signed-in user to defaults, rewrites each affected record, and fires event 10007.
     * Economy items, tips and app versions are kept. Owned products are cleared in memory and
     * reach storage through the m_saveAppData call near the end.
     */
    public static int m_clearUser(){
        m_mUserEmail="";
        m_mUserPassword="";
        m_mUserName="";
        m_mUserID="";
        m_mUserNameAutoGenerated=false;
        m_mDefaultGameMode=-1;
        m_mUnlockedBothGameModes=false;
        m_setTheme(0);
        m_saveClient();
        m_setLastVersionDeviceIDsSent(0);
        m_saveUserData();
        m_clearFriendList();
        m_clearBlockedUsers();
        m_clearGameList();
        m_clearChatList();
        m_clearStats();
        m_clearInvites(true);
        m_setRecordFromString("usersearchkeys","");
        m_setStampsStr("");
        m_clearProductsOwned();
        m_ClearNewFriends();
        m_ResetTutorials();
        c_Offers.m_Clear();
        m_saveAppData();
        c_Campaigns.m_ClearData();
        c_EventManager.m_CallEvent(10007,null,null,null);
        return 0;
    }
    /**
     * Empties the economy list and its lookup maps, gear, chums and colors together, so that the
     * maps stay consistent with m_mEconItems.
     */
    public static int m_clearEconItems(){
        m_mEconItems.p_Clear();
        m_mEconItemMap.p_Clear();
        m_mItemTypedIDMap.p_Clear();
        m_mItemSkuMap.p_Clear();
        m_mItemProductIdMap.p_Clear();
        m_mGearMap.p_Clear();
        m_mChums.p_Clear();
        m_mColorIDs.p_Clear();
        return 0;
    }
    public static int m_clearFriendList(){
        m_mFriends.p_Clear();
        m_mFriendMap.p_Clear();
        m_mFriendStamp=0;
        m_saveFriendList();
        return 0;
    }
    public static int m_clearBlockedUsers(){
        m_mBlockedMap.p_Clear();
        m_saveBlockedUsers();
        return 0;
    }
    /**
     * Walks backwards because m_deleteGame removes each game from m_mGames; chats are kept here
     * (false) because the caller clears them separately.
     */
    public static int m_clearGameList(){
        for(int t_i=m_mGames.p_Length()-1;t_i>=0;t_i=t_i+-1){
            m_deleteGame(m_mGames.p_Get2(t_i),false);
        }
        m_mGames.p_Clear();
        m_mGameStamp=0;
        m_saveGameList();
        m_saveLocal();
        m_clearRandomFriends();
        return 0;
    }
    public static int m_clearChatList(){
        m_mChats.p_Length();
        m_mChats.p_Clear();
        m_mChatStamp=0;
        m_mNewChatGames.p_Clear();
        m_saveChatList();
        m_saveNewChatGames();
        return 0;
    }
    public static int m_clearStats(){
        m_mStatsData.p_reset();
        m_saveStats();
        return 0;
    }
    /**
     * The flag lets a caller clear the map now and save it together with its own changes.
     */
    public static int m_clearInvites(boolean t_save){
        m_mInviteMap.p_Clear();
        if(t_save){
            m_saveInvites();
        }
        return 0;
    }
    public static int m_clearProductsOwned(){
        m_mOwnedProductsMap.p_Clear();
        return 0;
    }
    /**
     * A friend is new only if it is in m_mNewFriends. Unless the view check is ignored, it must
     * also have been created after m_mNewFriendViewedStamp: for example, with a viewed stamp of
     * 1000, a friend created at 1200 is new and one created at 900 is not.
     */
    public static boolean m_IsFriendNew(String t_friendID,boolean t_ignoreView){
        c_FriendData t_friend=m_mNewFriends.p_Get(t_friendID);
        if(t_friend!=null){
            if(t_ignoreView){
                return true;
            }
            if(t_friend.p_getCreatedStamp()>m_mNewFriendViewedStamp){
                return true;
            }
        }
        return false;
    }
    public static boolean m_IsFriendNew2(c_FriendData t_friend,boolean t_ignoreView){
        if(t_friend!=null){
            return m_IsFriendNew(t_friend.p_getFriendID(),t_ignoreView);
        }
        return false;
    }
    /**
     * Returns the new friend with the lowest created stamp among those that have a stamp and no
     * game with the user yet, or null. The viewed stamp is not consulted here. Because the
     * comparison is strict, ties keep whichever friend the map enumerates first.
     */
    public static c_FriendData m_GetNewFriend(){
        c_ValueEnumerator3 t_enumerator=m_mNewFriends.p_Values().p_ObjectEnumerator();
        c_FriendData t_oldestFriend=null;
        int t_oldestStamp=-1;
        while(t_enumerator.p_HasNext()){
            c_FriendData t_friend=t_enumerator.p_NextObject();
            if(t_friend!=null && t_friend.p_hasCreatedStamp() && (t_oldestStamp==-1 || t_friend.p_getCreatedStamp()<t_oldestStamp) && m_GetGameWithFriend(t_friend.p_getFriendID())==null){
                t_oldestStamp=t_friend.p_getCreatedStamp();
                t_oldestFriend=t_friend;
            }
        }
        return t_oldestFriend;
    }
    /**
     * Looks the ID up in m_mNewFriends and returns the friend only if m_IsFriendNew2 accepts it
     * under the same view rule.
     */
    public static c_FriendData m_GetNewFriend2(String t_friendID,boolean t_ignoreView){
        c_FriendData t_friend=m_mNewFriends.p_Get(t_friendID);
        if(m_IsFriendNew2(t_friend,t_ignoreView)){
            return t_friend;
        }
        return null;
    }
    /**
     * With t_ignoreView the map size is the answer; otherwise each entry is tested against the
     * viewed stamp and counted.
     */
    public static int m_NumNewFriends(boolean t_ignoreView){
        if(t_ignoreView){
            return m_mNewFriends.p_Count();
        }
        c_ValueEnumerator3 t_enumerator=m_mNewFriends.p_Values().p_ObjectEnumerator();
        int t_num=0;
        while(t_enumerator.p_HasNext()){
            if(m_IsFriendNew2(t_enumerator.p_NextObject(),t_ignoreView)){
                t_num+=1;
            }
        }
        return t_num;
    }
    /**
     * Saves the friend list only when an entry was actually removed; the m_close(true) that
     * follows closes the data file even inside an outer open.
     */
    public static int m_RemoveNewFriend(String t_friendID){
        if(m_mNewFriends.p_Contains(t_friendID)){
            m_mNewFriends.p_Remove2(t_friendID);
            m_open();
            m_saveFriendList();
            m_close(true);
        }
        return 0;
    }
    /**
     * Stamp slot 5 holds the created stamp of the newest friend already flagged;
     * m_UpdateNewFriends flags only friends created after it.
     */
    public static int m_GetNewFriendStamp(){
        return m_getStamp(5);
    }
    /**
     * Moves the stamp forward only: with a current value of 1500, a request for 1200 does nothing.
     * A raised value is stored locally and posted to the server's stuc endpoint as slot 5.
     */
    public static int m_SetNewFriendStamp(int t_stamp){
        int t_curStamp=m_GetNewFriendStamp();
        if(t_stamp>0 && t_stamp>t_curStamp){
            m_updateStamp(5,t_stamp,false);
            c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/stuc?us="+m_getUserID(false)+"&st=5,"+String.valueOf(t_stamp),3,false).p_Start();
        }
        return 0;
    }
    /**
     * Clears the new-friend state in memory only; the friend record is not saved here.
     */
    public static int m_ClearNewFriends(){
        m_mNewFriends.p_Clear();
        m_mNewFriendViewedStamp=0;
        m_mNewFriendShownStamp=0;
        return 0;
    }
    /**
     * Raises the shown stamp to the highest created stamp among new friends and saves. When there
     * are no new friends, the helper returns -1 and the stamp is left alone.
     */
    public static int m_UpdateNewFriendShownStamp(){
        int t_highestCreatedStamp=m_GetHighestNewFriendCreatedStamp(true);
        if(t_highestCreatedStamp>0 && t_highestCreatedStamp>m_mNewFriendShownStamp){
            m_mNewFriendShownStamp=t_highestCreatedStamp;
            m_saveFriendList();
        }
        return 0;
    }
    /**
     * Raises the viewed stamp to the highest created stamp among new friends and saves, so none of
     * them count as unviewed afterwards. When there are no new friends, the helper returns -1 and
     * nothing changes.
     */
    public static int m_UpdateNewFriendViewedStamp(){
        int t_highestCreatedStamp=m_GetHighestNewFriendCreatedStamp(true);
        if(t_highestCreatedStamp>0 && t_highestCreatedStamp>m_mNewFriendViewedStamp){
            m_mNewFriendViewedStamp=t_highestCreatedStamp;
            m_saveFriendList();
        }
        return 0;
    }
    /**
     * Returns -1 when no entry qualifies, which the callers treat as nothing to record.
     */
    public static int m_GetHighestNewFriendCreatedStamp(boolean t_ignoreView){
        int t_highestStamp=-1;
        c_ValueEnumerator3 t_enumerator=m_mNewFriends.p_Values().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_FriendData t_friend=t_enumerator.p_NextObject();
            if(m_IsFriendNew2(t_friend,t_ignoreView) && t_friend.p_getCreatedStamp()>t_highestStamp){
                t_highestStamp=t_friend.p_getCreatedStamp();
            }
        }
        return t_highestStamp;
    }
    public static int m_clearRandomFriends(){
        m_mRandomFriendMap.p_Clear();
        return 0;
    }
    /**
     * Drops the economy items and the known app version so both are fetched again.
     */
    public static int m_clearApp(){
        m_clearEconItems();
        m_mAppVersion=0;
        return 0;
    }
    public static int m_getAppVersion(){
        return m_mAppVersion;
    }
    public static int m_getDataVersion(){
        return m_mDataVersion;
    }
    /**
     * Drops the oldest queued unviewed chat.
     */
    public static int m_clearUnviewedChat(){
        m_mUnviewedChats.p_Remove(0);
        return 0;
    }
    public static int m_clearNewlyThisPlayersTurn(){
        m_mNewlyThisPlayersTurn=false;
        m_mNewlyThisPlayersTurnMessage1="";
        m_mNewlyThisPlayersTurnMessage2="";
        m_mNewlyThisPlayersTurnGameID="";
        m_mNewlyThisPlayersTurnPlayerID="";
        return 0;
    }
    public static boolean m_getNewlyThisPlayersTurn(){
        return m_mNewlyThisPlayersTurn;
    }
    public static String m_getNewlyThisPlayersTurnGameID(){
        return m_mNewlyThisPlayersTurnGameID;
    }
    public static String m_getNewlyThisPlayersTurnMessage1(){
        return m_mNewlyThisPlayersTurnMessage1;
    }
    public static String m_getNewlyThisPlayersTurnMessage2(){
        return m_mNewlyThisPlayersTurnMessage2;
    }
    public static String m_getNewlyThisPlayersTurnPlayerID(){
        return m_mNewlyThisPlayersTurnPlayerID;
    }
    public static int m_setAppleID(String t_appleID){
        m_mAppleID=t_appleID;
        return 0;
    }
    public static String m_getAppleID(){
        return m_mAppleID;
    }
    /**
     * Also written as a permanent string, so the value is kept outside the user record as well.
     */
    public static int m_setPushNotification(int t_v){
        c_Data.m_mPushNotification=t_v;
        c_Util.m_SetPermaString("push_notification",String.valueOf(t_v));
        return 0;
    }
    public static int m_getPushNotification(){
        return m_mPushNotification;
    }
    public static int m_setPushNotificationGameID(String t_v){
        c_Data.m_mPushNotificationGameID=t_v;
        return 0;
    }
    public static String m_getPushNotificationGameID(){
        return m_mPushNotificationGameID;
    }
    public static int m_setPushNotificationChatType(int t_v){
        c_Data.m_mPushNotificationChatType=t_v;
        return 0;
    }
    public static int m_getPushNotificationChatType(){
        return m_mPushNotificationChatType;
    }
    public static String m_getCountryCode(){
        return m_mCountryCode;
    }
    /**
     * Writes the app record at version 104; the field order must match what m_loadAppData reads
     * for that version. Overridden economy items are written as their pre-override copies from
     * m_mNonModifiedEconItems, so server overrides are reapplied on load rather than stored.
     */
    public static int m_saveAppData(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(104);
        t_writer.p_writeString(m_mGameUserID);
        t_writer.p_writeInt(m_mNextGameNumber);
        t_writer.p_writeInt(m_mAppVersion);
        t_writer.p_writeInt(m_mDataVersion);
        t_writer.p_writeString(m_mBonusSpaces);
        t_writer.p_writeString(m_mBonusSpaces2);
        t_writer.p_writeInt(m_mMessageStamp);
        t_writer.p_writeString(m_mMessage);
        t_writer.p_writeString(m_mLeaderboardDate);
        t_writer.p_writeInt(m_mLeaderboardStamp);
        t_writer.p_writeBool(m_mLocalServer);
        // The item count comes first so the loader knows how many item blocks follow.
        t_writer.p_writeInt(m_mEconItems.p_Length());
        for(int t_i=0;t_i<m_mEconItems.p_Length();t_i=t_i+1){
            c_EconItem t_item=m_mEconItems.p_Get2(t_i);
            String t_key=m_EconItemTypeEnumKey(t_item);
            if(m_mNonModifiedEconItems.p_Contains(t_key)){
                m_mNonModifiedEconItems.p_Get(t_key).p_save(t_writer);
            }else{
                t_item.p_save(t_writer);
            }
        }
        // Rating state follows the items, matching the version 49 and later branch of the loader.
        t_writer.p_writeBool(m_mPlayedTurn);
        t_writer.p_writeBool(m_mAskedAboutPush);
        t_writer.p_writeInt(m_mRatingEvents);
        t_writer.p_writeDate(m_mRatingTime);
        t_writer.p_writeInt(m_mRatedVersion);
        t_writer.p_writeBool(m_mNeedRatingCoins);
        t_writer.p_writeBool(m_mGaveRatingCoins);
        // Owned product IDs are written one after another and ended by an empty string, so an
        // empty product ID would end the list early on load.
        c_KeyEnumerator8 t_productEnumerator=m_mOwnedProductsMap.p_Keys().p_ObjectEnumerator();
        while(t_productEnumerator.p_HasNext()){
            String t_productId=t_productEnumerator.p_NextObject();
            t_writer.p_writeString(t_productId);
        }
        t_writer.p_writeString("");
        // The running build is stored as the data build version, which lets a newer build detect
        // stale cached items.
        t_writer.p_writeInt(c_GameApp.m_cAppVersion);
        // Two placeholder booleans and an int keep the layout m_loadAppData expects for the fields
        // added at versions 54, 55 and 101.
        t_writer.p_writeBool(false);
        t_writer.p_writeBool(false);
        t_writer.p_writeInt(0);
        t_writer.p_writeString(m_mPromoStats.p_ToJson());
        c_DataFile.m_storeRecordArray("app",t_writer.p_getArray());
        return 0;
    }
    /**
     * Reads the app record and returns its version, or 0 when there is none. Every guarded read
     * mirrors a field that some older version wrote, and removing one would shift every later
     * field. Versions 99 and up are the current layout, which dropped several fields older
     * versions carried. Overrides are applied at the end either way.
     */
    public static int m_loadAppData(){
        c_ByteRecordReader t_reader=m_getReader("app");
        int t_version=0;
        if(t_reader!=null){
            t_version=t_reader.p_readInt();
            m_mGameUserID=t_reader.p_readString();
            m_mNextGameNumber=t_reader.p_readInt();
            // Fields that only some pre-99 versions wrote are read and discarded to keep the
            // stream aligned.
            if(t_version>=42 && t_version<45){
                t_reader.p_readInt();
            }
            if(t_version<99 && t_version>=17){
                t_reader.p_readBool();
            }
            if(t_version<99 && t_version>=35){
                t_reader.p_readBool();
            }
            if(t_version<99 && t_version>=36){
                t_reader.p_readBool();
            }
            m_mAppVersion=t_reader.p_readInt();
            m_mDataVersion=t_reader.p_readInt();
            m_mBonusSpaces=t_reader.p_readString();
            m_mBonusSpaces2=t_reader.p_readString();
            m_mMessageStamp=t_reader.p_readInt();
            m_mMessage=t_reader.p_readString();
            m_mLeaderboardDate=t_reader.p_readString();
            if(t_version>=2){
                m_mLeaderboardStamp=t_reader.p_readInt();
            }
            m_mLocalServer=t_reader.p_readBool();
            // Pre-99 records carried one more int here.
            if(t_version<99){
                t_reader.p_readInt();
            }
            if(t_version==15){
                t_reader.p_readBool();
            }else{
                if(t_version<99 && t_version>=16){
                    t_reader.p_readInt();
                }
            }
            // Versions 18 and 19 stored items in an older format. That data is consumed, and five
            // fresh items are built in its place: the first four get the IDs and coin values set
            // below, and the fifth keeps a new item's defaults.
            if(t_version==18 || t_version==19){
                int t_len=t_reader.p_readInt();
                c_EconItem t_item=null;
                if(t_version==18){
                    for(int t_i=0;t_i<t_len;t_i=t_i+1){
                        t_reader.p_readInt();
                    }
                }else{
                    t_item=(new c_EconItem()).m_EconItem_new();
                    for(int t_i2=0;t_i2<t_len;t_i2=t_i2+1){
                        t_item.p_load2(t_reader,t_version);
                    }
                }
                for(int t_i3=0;t_i3<5;t_i3=t_i3+1){
                    c_EconItem t_item2=(new c_EconItem()).m_EconItem_new();
                    if(t_i3==0){
                        t_item2.p_setID(2);
                        t_item2.p_setCoins2(100);
                    }else{
                        if(t_i3==1){
                            t_item2.p_setID(1);
                            t_item2.p_setCoins2(10);
                        }else{
                            if(t_i3==2){
                                t_item2.p_setID(0);
                                t_item2.p_setCoins2(-500);
                            }else{
                                if(t_i3==3){
                                    t_item2.p_setID(1);
                                    t_item2.p_setCoins2(-500);
                                }
                            }
                        }
                    }
                    m_mEconItemMap.p_Set68(t_item2.p_getID(),t_item2);
                    m_mEconItems.p_Push533(t_item2);
                }
            }else{
                // Version 20 and up: each item is registered in every lookup map. Type-3 items
                // also become gear; category 3 additionally yields a chum, and gear of category 0,
                // 1 or 4 goes to the head stack, the hold stack or the sorted color list.
                if(t_version>=20){
                    int t_len2=t_reader.p_readInt();
                    for(int t_i4=0;t_i4<t_len2;t_i4=t_i4+1){
                        c_EconItem t_item3=(new c_EconItem()).m_EconItem_new();
                        t_item3.p_load2(t_reader,t_version);
                        m_mEconItemMap.p_Set68(t_item3.p_getID(),t_item3);
                        m_mItemTypedIDMap.p_Set36(t_item3.p_getLookupID(),t_item3);
                        m_mItemSkuMap.p_Set36(t_item3.p_getSku(),t_item3);
                        m_mItemProductIdMap.p_Set36(t_item3.p_getProductId(),t_item3);
                        m_mEconItems.p_Push533(t_item3);
                        if(t_item3.p_getItemType()==3){
                            if(t_item3.p_getCategory()==3){
                                c_ChumData t_chum=(new c_ChumData()).m_ChumData_new(t_item3);
                                m_mChums.p_Push515(t_chum);
                            }
                            c_Gear t_g=(new c_Gear()).m_Gear_new(t_item3);
                            m_mGearMap.p_Set59(t_g.p_getID(),t_g);
                            if(t_g.p_getCategory()==0){
                                m_mHeadStack.p_Push95(t_g.p_getID());
                            }else{
                                if(t_g.p_getCategory()==1){
                                    m_mHoldStack.p_Push95(t_g.p_getID());
                                }else{
                                    if(t_g.p_getCategory()==4){
                                        m_mColorIDs.p_Insert9(m_calcColorSortIndex(t_item3),t_g.p_getID());
                                    }
                                }
                            }
                        }else{
                            // The type-1 item with enum 6 carries the coin reward that c_Rating
                            // uses.
                            if(t_item3.p_getItemType()==1 && t_item3.p_getEnum()==6){
                                c_Rating.m_SetNumCoinsForRating(t_item3.p_getCoins());
                            }
                        }
                    }
                }
            }
            if(t_version>=38){
                m_mPlayedTurn=t_reader.p_readBool();
            }
            if(t_version>=39){
                m_mAskedAboutPush=t_reader.p_readBool();
            }
            // Records older than 40 have no stored answer, so those users are treated as already
            // asked.
            if(t_version<40){
                m_mAskedAboutPush=true;
            }
            if(t_version>=49){
                m_mRatingEvents=t_reader.p_readInt();
                m_mRatingTime=t_reader.p_readDate();
                m_mRatedVersion=t_reader.p_readInt();
                m_mNeedRatingCoins=t_reader.p_readBool();
                m_mGaveRatingCoins=t_reader.p_readBool();
            }
            // Owned products are read until the empty-string terminator.
            if(t_version>=50){
                while(true){
                    String t_productid=t_reader.p_readString();
                    if(t_productid.length()==0){
                        break;
                    }
                    m_mOwnedProductsMap.p_Set13(t_productid,1);
                }
            }
            if(t_version>=53){
                m_mDataBuildVersion=t_reader.p_readInt();
            }
            // Versions 54 and 55 added booleans that are skipped; version 99 itself did not carry
            // them.
            if(t_version>=54 && t_version!=99){
                t_reader.p_readBool();
            }
            if(t_version>=55 && t_version!=99){
                t_reader.p_readBool();
            }
            if(t_version>=101){
                t_reader.p_readInt();
            }
            // Promo stats exist in versions 56 to 98 and again from 102 on.
            if((t_version>=56) && (t_version<99) || t_version>=102){
                m_mPromoStats=(new c_EnJsonObject()).m_EnJsonObject_new2(t_reader.p_readString());
            }
        }
        // Overrides are reapplied after every load because the saved items hold the values from
        // before any override.
        m_ApplyEconItemOverrides();
        return t_version;
    }
    /**
     * Reads the user record, trying a short-named record first and falling back to 'user'.
     * Versions below 99 use a legacy layout without the extended profile fields and choose auto
     * zoom from the display width. Versions 99 and up read the layout m_saveUserData writes, with
     * fields appended from 101 through 109.
     */
    public static int m_loadUserData(){
        c_ByteRecordReader t_reader=m_getReader("usr");
        if(t_reader==null){
            t_reader=m_getReader("user");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            m_mUserEmail=t_reader.p_readString();
            m_mUserPassword=t_reader.p_readString();
            m_mUserName=t_reader.p_readString();
            m_mUserID=t_reader.p_readString();
            m_mFacebookID=t_reader.p_readString();
            m_mFacebookToken=t_reader.p_readString();
            // Legacy records carried an extra string between the token and the picture URL.
            if(t_version<99){
                t_reader.p_readString();
            }
            m_mFacebookPicURL=t_reader.p_readString();
            m_mFacebookEmail=t_reader.p_readString();
            if(t_version<99){
                if(t_version>=2 && t_version<4){
                    t_reader.p_readInt();
                }
                if(t_version==3){
                    t_reader.p_readInt();
                }
                if(t_version>=5){
                    m_mPostBestOnFB=t_reader.p_readBool();
                }
                if(t_version>=6){
                    m_mBackgroundVolume=t_reader.p_readInt();
                    m_mInGameNotification=t_reader.p_readInt();
                }
                if(t_version==7){
                    t_reader.p_readBool();
                }
                if(t_version>8){
                    m_mUserFirstName=t_reader.p_readString();
                }
                if(t_version>9){
                    m_mGaveFBCoins=t_reader.p_readBool();
                }
                if(t_version>10){
                    m_mPushNotification=t_reader.p_readInt();
                }
                if(t_version>=12){
                    m_mHintReminder=t_reader.p_readInt();
                }
                if(t_version>=13){
                    t_reader.p_readInt();
                }
                // Legacy records have no stored zoom choice, so displays narrower than 2.43 get
                // auto zoom.
                if(c_EngineApp.m_DisplayWidth2()<2.43f){
                    m_mAutoZoom=true;
                }else{
                    m_mAutoZoom=false;
                }
            }else{
                m_mFacebookFirstName=t_reader.p_readString();
                m_mFacebookLastName=t_reader.p_readString();
                m_mFacebookGender=t_reader.p_readString();
                m_mFacebookLocale=t_reader.p_readString();
                m_mFacebookAgeRange=t_reader.p_readString();
                m_mPostBestOnFB=t_reader.p_readBool();
                m_mBackgroundVolume=t_reader.p_readInt();
                m_mInGameNotification=t_reader.p_readInt();
                m_mUserFirstName=t_reader.p_readString();
                m_mGaveFBCoins=t_reader.p_readBool();
                m_mPushNotification=t_reader.p_readInt();
                m_mHintReminder=t_reader.p_readInt();
                // Each later field was appended in a higher version, so these reads must stay in
                // this order.
                if(t_version>=13){
                    m_mSuggestedInvites.p_FromString(t_reader.p_readString());
                }
                if(t_version>=14){
                    m_mSoundVolume=t_reader.p_readInt();
                }
                if(t_version>=101){
                    m_mAutoZoom=t_reader.p_readBool();
                }
                if(t_version>=102){
                    m_mUserNameAutoGenerated=t_reader.p_readBool();
                }
                if(t_version>=103){
                    m_mGDPRConsent=t_reader.p_readBool();
                }
                if(t_version>=103){
                    m_mSavedGDPRConsentToServer=t_reader.p_readBool();
                }
                if(t_version>=103){
                    m_mProcessedGDPR=t_reader.p_readBool();
                }
                if(t_version>=105){
                    m_mDefaultGameMode=t_reader.p_readInt();
                }
                if(t_version>=106){
                    m_mUnlockedBothGameModes=t_reader.p_readBool();
                }
                if(t_version>=107){
                    m_mStartingGameMode=t_reader.p_readInt();
                }
                if(t_version>=108){
                    m_mAppleID=t_reader.p_readString();
                }
                if(t_version>=109){
                    // The content filter's user ID is passed straight to the filter module and not
                    // kept in this class.
                    bb_app_module_content_filter.g_UserContentFilter.p_UserId2(t_reader.p_readString());
                }
            }
        }
        return 0;
    }
    /**
     * Reads blocked user IDs until an empty string. Records older than 99 used "0" as the
     * terminator, which is mapped to empty so the loop ends there too.
     */
    public static int m_loadBlockedUsers(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)98)+String.valueOf((char)108)+String.valueOf((char)107));
        if(t_reader==null){
            t_reader=m_getReader("blocked");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            while(true){
                String t_key=t_reader.p_readString();
                if(t_version<99 && t_key.compareTo("0")==0){
                    t_key="";
                }
                if(!((t_key.length())!=0)){
                    break;
                }
                m_mBlockedMap.p_Set14(t_key,true);
            }
        }
        return 0;
    }
    /**
     * Writes version 100. Empty IDs are skipped because an empty string ends the list; the data
     * goes under 'blocked', and the short-named record is set to an empty string.
     */
    public static int m_saveBlockedUsers(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(100);
        c_KeyEnumerator11 t_enumerator=m_mBlockedMap.p_Keys().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            String t_userID=t_enumerator.p_NextObject();
            if(t_userID.length()!=0){
                t_writer.p_writeString(t_userID);
            }
        }
        t_writer.p_writeString("");
        c_DataFile.m_storeRecordArray("blocked",t_writer.p_getArray());
        c_DataFile.m_storeRecordString("blk","");
        return 0;
    }
    public static boolean m_getBlockedUser(String t_userID){
        if(m_mBlockedMap.p_Contains(t_userID)){
            return true;
        }
        return false;
    }
    /**
     * Reads version, chat stamp and count, then one block per chat; the version is passed to each
     * chat so it can read its own older layouts.
     */
    public static int m_loadChatList(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)99)+String.valueOf((char)104)+String.valueOf((char)116));
        if(t_reader==null){
            t_reader=m_getReader("chat");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            m_mChatStamp=t_reader.p_readInt();
            int t_len=t_reader.p_readInt();
            if(t_len>0){
                for(int t_i=0;t_i<t_len;t_i=t_i+1){
                    c_ChatData t_chat=(new c_ChatData()).m_ChatData_new();
                    t_chat.p_load2(t_reader,t_version);
                    m_mChats.p_Push527(t_chat);
                }
            }
        }
        return 0;
    }
    /**
     * Writes version 100, the chat stamp, the count and each chat's own block, in the order
     * m_loadChatList reads them.
     */
    public static int m_saveChatList(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(100);
        t_writer.p_writeInt(m_mChatStamp);
        int t_len=m_mChats.p_Length();
        t_writer.p_writeInt(t_len);
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_ChatData t_chat=m_mChats.p_Get2(t_i);
            t_chat.p_save(t_writer);
        }
        c_DataFile.m_storeRecordArray("chat",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)99)+String.valueOf((char)104)+String.valueOf((char)116),"");
        return 0;
    }
    /**
     * Reads the client record, skipping by version range the fields only older versions wrote.
     * Offer timing from versions 9 and up is read and dropped. The offer ID and interstitial data
     * go to c_Offers and c_Interstitials, which read their parts inside this stream.
     */
    public static int m_loadClient(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)99)+String.valueOf((char)108)+String.valueOf((char)110));
        if(t_reader==null){
            t_reader=m_getReader("client");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            t_reader.p_readInt();
            if(t_version>=2 && t_version<12){
                t_reader.p_readInt();
            }
            if(t_version>=3){
                m_mInviteWeek=t_reader.p_readInt();
            }
            if(t_version>=4){
                m_mShowConnectAtLevel=t_reader.p_readInt();
            }
            if(t_version>=5 && t_version<=6){
                t_reader.p_readInt();
            }
            if(t_version>=6){
                m_mTipIndex=t_reader.p_readInt();
            }
            int t_offerVersion=0;
            if(t_version>=8){
                t_offerVersion=t_reader.p_readInt();
            }
            if(t_version>=12){
                t_reader.p_readInt();
            }
            if(t_version>=9){
                int t_numOffers=t_reader.p_readInt();
                for(int t_i=0;t_i<t_numOffers;t_i=t_i+1){
                    t_reader.p_readDate();
                    if(t_version>=12){
                        t_reader.p_readInt();
                        t_reader.p_readInt();
                    }
                }
            }
            if(t_version>=10){
                m_mTheme=t_reader.p_readInt();
            }
            if(t_version>=11 && t_version<99){
                t_reader.p_readInt();
            }
            // Called even when the record has no offer version, which sets the ID to 0.
            c_Offers.m_SetNewOfferID(t_offerVersion);
            // c_Interstitials reads its own fields using the record version; m_saveClient writes
            // them at the same position.
            c_Interstitials.m_Load(t_reader,t_version);
            if(t_version>=103){
                m_mFirstRunStartTime=t_reader.p_readInt();
            }
            if(t_version>=104){
                m_mD1RetentionTracked=t_reader.p_readBool();
            }
            if(t_version>=104){
                m_mD7RetentionTracked=t_reader.p_readBool();
            }
        }
        return 0;
    }
    /**
     * Writes version 106. The leading 0 fills the unconditional int the loader skips, and the two
     * zeros after the offer ID fill the skipped version-12 int and an offer count of 0 for the
     * version-9 block.
     */
    public static int m_saveClient(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        int t_version=106;
        t_writer.p_writeInt(106);
        t_writer.p_writeInt(0);
        t_writer.p_writeInt(m_mInviteWeek);
        t_writer.p_writeInt(m_mShowConnectAtLevel);
        t_writer.p_writeInt(m_mTipIndex);
        t_writer.p_writeInt(c_Offers.m_NewOfferID());
        t_writer.p_writeInt(0);
        t_writer.p_writeInt(0);
        t_writer.p_writeInt(m_mTheme);
        c_Interstitials.m_Save(t_writer,t_version);
        t_writer.p_writeInt(m_mFirstRunStartTime);
        t_writer.p_writeBool(m_mD1RetentionTracked);
        t_writer.p_writeBool(m_mD7RetentionTracked);
        c_DataFile.m_storeRecordArray("client",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)99)+String.valueOf((char)108)+String.valueOf((char)110),"");
        return 0;
    }
    /**
     * Reads the stats record, short name first, and lets m_mStatsData parse its body with the
     * stored version.
     */
    public static int m_loadStats(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)115)+String.valueOf((char)116)+String.valueOf((char)115));
        if(t_reader==null){
            t_reader=m_getReader("stats");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            m_mStatsData.p_load2(t_reader,t_version);
        }
        return 0;
    }
    /**
     * Writes version 103 followed by the stats body; the short-named record is set to an empty
     * string.
     */
    public static int m_saveStats(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(103);
        m_mStatsData.p_save(t_writer);
        c_DataFile.m_storeRecordArray("stats",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)115)+String.valueOf((char)116)+String.valueOf((char)115),"");
        return 0;
    }
    /**
     * Loads the module JSON state first, then the local record of per-game UI data. Games must
     * already be loaded, because each entry is matched to a game by ID; entries for unknown games
     * are read and dropped. Fields missing from older versions keep defaults: -1 hint position,
     * direction and turn, 0 points and empty words.
     */
    public static int m_loadLocal(){
        m_LoadLocalFromState();
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)108)+String.valueOf((char)111)+String.valueOf((char)99));
        if(t_reader==null){
            t_reader=m_getReader("local");
        }
        c_EnAppModule.m_HandleAppModulesLoad(new c_EnJsonObject().m_EnJsonObject_new());
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            if(t_version>=8){
                m_mLastMessageViewed=t_reader.p_readInt();
            }
            if(t_version==10){
                t_reader.p_readInt();
            }
            if(t_version>=9){
                m_mAddressBookPermission=t_reader.p_readInt();
            }
            // Per-game entries follow, one for each game m_saveLocal found in m_mGames.
            int t_numgames=t_reader.p_readInt();
            if(t_numgames>0){
                for(int t_i=0;t_i<t_numgames;t_i=t_i+1){
                    String t_id=t_reader.p_readString();
                    float t_lastViewed=0.0f;
                    if(t_version<2){
                        t_reader.p_readDate();
                    }else{
                        t_lastViewed=t_reader.p_readFloat();
                    }
                    int t_placed=t_reader.p_readDate();
                    // Records before version 4 carry no flag, so games from them count as already
                    // notified.
                    boolean t_notifiedGameOver=true;
                    if(t_version>=4){
                        t_notifiedGameOver=t_reader.p_readBool();
                    }
                    int t_hintX=-1;
                    int t_hintY=-1;
                    int t_hintDir=-1;
                    int t_hintTurn=-1;
                    int t_hintPoints=0;
                    String t_hintWord="";
                    int t_highWordPoints=0;
                    int t_highWordTurn=-1;
                    String t_highWord="";
                    if(t_version>=5){
                        t_hintX=t_reader.p_readInt();
                        t_hintY=t_reader.p_readInt();
                        if(t_version>=6){
                            t_hintDir=t_reader.p_readInt();
                        }
                        t_hintTurn=t_reader.p_readInt();
                        if(t_version>=7){
                            t_hintPoints=t_reader.p_readInt();
                            t_hintWord=t_reader.p_readString();
                        }
                        t_highWordPoints=t_reader.p_readInt();
                        t_highWordTurn=t_reader.p_readInt();
                        if(t_version>=16){
                            t_highWord=t_reader.p_readString();
                        }
                    }
                    int t_numServerChecks=0;
                    int t_lastServerCheck=0;
                    if(t_version>=12){
                        t_numServerChecks=t_reader.p_readInt();
                        t_lastServerCheck=t_reader.p_readDate();
                    }
                    int t_hintWordPoints=0;
                    String t_hintHighWord="";
                    if(t_version>=102){
                        t_hintWordPoints=t_reader.p_readInt();
                        t_hintHighWord=t_reader.p_readString();
                    }
                    c_Game t_game=m_getGameByID(t_id);
                    if(t_game!=null){
                        t_game.p_setViewedTime(t_lastViewed);
                        t_game.p_setPlacedTime(t_placed);
                        // Only finished games take the stored game-over notification flag.
                        if(t_game.p_getGameOver()){
                            t_game.p_setNotifiedGameOver(t_notifiedGameOver);
                        }
                        t_game.p_setHint(t_hintX,t_hintY,t_hintDir,t_hintTurn,t_hintPoints,t_hintWord,t_hintWordPoints,t_hintHighWord);
                        t_game.p_setHighWord(t_highWordPoints,t_highWordTurn,t_highWord);
                        t_game.p_setNumServerChecks(t_numServerChecks);
                        t_game.p_setLastServerCheck(t_lastServerCheck);
                    }
                }
            }
            if(t_version>=13){
                m_mLastVersionDeviceIDsSent=t_reader.p_readInt();
            }
            if(t_version>=14){
                m_mFuseLevel=t_reader.p_readInt();
                m_mFuseCoins=t_reader.p_readInt();
            }
            if(t_version>=15){
                m_mReferrerToken=t_reader.p_readString();
            }
            if(t_version>=17){
                m_mDeviceID=t_reader.p_readString();
            }
            if(t_version>=101){
                m_mNotificationDialogShownCount=t_reader.p_readInt();
            }
            if(t_version>=103){
                // Each timed offer has two ints, plus a last-shown time from version 105 on; older
                // records pass -1 for it.
                int t_timedOfferLen=t_reader.p_readInt();
                for(int t_i2=0;t_i2<t_timedOfferLen;t_i2=t_i2+1){
                    c_Offers.m_AddTimedOffer(t_reader.p_readInt(),t_reader.p_readInt(),(t_version>=105?t_reader.p_readInt():-1));
                }
            }
            if(t_version>=104){
                m_mNotificationDialogShownUTC=t_reader.p_readInt();
            }
            if(t_version>=106){
                m_mPushService=t_reader.p_readInt();
            }
            if(t_version>=107){
                m_mSavedBannerPlacement=t_reader.p_readInt();
            }
            // The live placement is copied from the saved one only at load, so
            // m_SetBannerAdPlacement changes take effect from the next session.
            m_mBannerPlacement=m_mSavedBannerPlacement;
            if(t_version>=108){
                m_mDisableAdsForSpendersThreshold=t_reader.p_readInt();
            }
            if(t_version>=109){
                m_mATTConsentTracked=t_reader.p_readBool();
            }
            if(t_version>=110){
                m_mNeedShowPrivacyAnnouncement=t_reader.p_readBool();
            }
            // Records from before version 110 had no flag, so those users are marked to see the
            // announcement.
            if(t_version<110 && t_version>0){
                m_mNeedShowPrivacyAnnouncement=true;
            }
        }
        return 0;
    }
    /**
     * Writes the local record at version 110 in the order m_loadLocal reads it, after first saving
     * the module JSON state through m_SaveLocalToState. The device ID is fetched fresh via
     * m_getDeviceID.
     */
    public static int m_saveLocal(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(110);
        t_writer.p_writeInt(m_mLastMessageViewed);
        t_writer.p_writeInt(m_mAddressBookPermission);
        int t_numgames=m_mGames.p_Length();
        t_writer.p_writeInt(t_numgames);
        for(int t_i=0;t_i<t_numgames;t_i=t_i+1){
            c_Game t_game=m_mGames.p_Get2(t_i);
            t_writer.p_writeString(t_game.p_getGameID());
            t_writer.p_writeFloat(t_game.p_getViewedTime());
            t_writer.p_writeDate(t_game.p_getPlacedTime());
            t_writer.p_writeDate((t_game.p_getNotifiedGameOver()?1:0));
            t_writer.p_writeInt(t_game.p_getHintX());
            t_writer.p_writeInt(t_game.p_getHintY());
            t_writer.p_writeInt(t_game.p_getHintDir());
            t_writer.p_writeInt(t_game.p_getHintTurn());
            t_writer.p_writeInt(t_game.p_getHintPoints());
            t_writer.p_writeString(t_game.p_getHintWord());
            t_writer.p_writeInt(t_game.p_getHighWordPoints());
            t_writer.p_writeInt(t_game.p_getHighWordTurn());
            t_writer.p_writeString(t_game.p_getHighWord());
            t_writer.p_writeInt(t_game.p_getNumServerChecks());
            t_writer.p_writeDate(t_game.p_getLastServerCheck());
            t_writer.p_writeInt(t_game.p_getHintHighWordPoints());
            t_writer.p_writeString(t_game.p_getHintHighWord());
        }
        t_writer.p_writeInt(m_mLastVersionDeviceIDsSent);
        t_writer.p_writeInt(m_mFuseLevel);
        t_writer.p_writeInt(m_mFuseCoins);
        t_writer.p_writeString(m_mReferrerToken);
        t_writer.p_writeString(m_getDeviceID());
        t_writer.p_writeInt(m_mNotificationDialogShownCount);
        c_Map5 t_timedOffers=c_Offers.m_TimedOffers();
        t_writer.p_writeInt(t_timedOffers.p_Count());
        // Three ints per timed offer: the key, its stored value and its last-shown epoch.
        c_KeyEnumerator t_enumerator=t_timedOffers.p_Keys().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            int t_k=t_enumerator.p_NextObject();
            t_writer.p_writeInt(t_k);
            t_writer.p_writeInt(t_timedOffers.p_Get2(t_k));
            t_writer.p_writeInt(c_Offers.m_GetTimedOfferLastShownEpoch(t_k));
        }
        t_writer.p_writeInt(m_mNotificationDialogShownUTC);
        t_writer.p_writeInt(m_mPushService);
        t_writer.p_writeInt(m_mSavedBannerPlacement);
        t_writer.p_writeInt(m_mDisableAdsForSpendersThreshold);
        t_writer.p_writeBool(m_mATTConsentTracked);
        t_writer.p_writeBool(m_mNeedShowPrivacyAnnouncement);
        m_SaveLocalToState();
        c_DataFile.m_storeRecordArray("local",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)108)+String.valueOf((char)111)+String.valueOf((char)99),"");
        return 0;
    }
    /**
     * Writes version 109, the newest layout m_loadUserData understands; a field added here needs a
     * version bump and a matching guarded read there.
     */
    public static int m_saveUserData(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(109);
        t_writer.p_writeString(m_mUserEmail);
        t_writer.p_writeString(m_mUserPassword);
        t_writer.p_writeString(m_mUserName);
        t_writer.p_writeString(m_mUserID);
        t_writer.p_writeString(m_mFacebookID);
        t_writer.p_writeString(m_mFacebookToken);
        t_writer.p_writeString(m_mFacebookPicURL);
        t_writer.p_writeString(m_mFacebookEmail);
        t_writer.p_writeString(m_mFacebookFirstName);
        t_writer.p_writeString(m_mFacebookLastName);
        t_writer.p_writeString(m_mFacebookGender);
        t_writer.p_writeString(m_mFacebookLocale);
        t_writer.p_writeString(m_mFacebookAgeRange);
        t_writer.p_writeBool(m_mPostBestOnFB);
        t_writer.p_writeInt(m_mBackgroundVolume);
        t_writer.p_writeInt(m_mInGameNotification);
        t_writer.p_writeString(m_mUserFirstName);
        t_writer.p_writeBool(m_mGaveFBCoins);
        t_writer.p_writeInt(m_mPushNotification);
        t_writer.p_writeInt(m_mHintReminder);
        t_writer.p_writeString(m_mSuggestedInvites.p_ToJson());
        t_writer.p_writeInt(m_mSoundVolume);
        t_writer.p_writeBool(m_mAutoZoom);
        t_writer.p_writeBool(m_mUserNameAutoGenerated);
        t_writer.p_writeBool(m_mGDPRConsent);
        t_writer.p_writeBool(m_mSavedGDPRConsentToServer);
        t_writer.p_writeBool(m_mProcessedGDPR);
        t_writer.p_writeInt(m_mDefaultGameMode);
        t_writer.p_writeBool(m_mUnlockedBothGameModes);
        t_writer.p_writeInt(m_mStartingGameMode);
        t_writer.p_writeString(m_mAppleID);
        t_writer.p_writeString(bb_app_module_content_filter.g_UserContentFilter.p_UserId());
        c_DataFile.m_storeRecordArray("user",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)117)+String.valueOf((char)115)+String.valueOf((char)114),"");
        return 0;
    }
    /**
     * Returns null when the record is missing or has no elements; loaders use that null to fall
     * back from a short record name to a long one.
     */
    public static c_ByteRecordReader m_getReader(String t_recordName){
        c_EnJsonArray t_ary=c_DataFile.m_getRecordArray(t_recordName);
        if(t_ary!=null && t_ary.p_Length()!=0){
            return (new c_ByteRecordReader()).m_ByteRecordReader_new2(t_ary);
        }
        return null;
    }
    public static int m_setSoundVolume(int t_val){
        m_mSoundVolume=t_val;
        return 0;
    }
    public static int m_getSoundVolume(){
        return m_mSoundVolume;
    }
    /**
     * Before the data file is set up (db version below 1), external friends live in a string
     * record holding JSON text; afterwards they are kept as a JSON array record.
     */
    public static c_EnJsonArray m_loadExternalFriends(String t_recordSuffix){
        if(m_mDbVersion<1){
            String t_s=m_getRecordAsString("ExternalFriends"+t_recordSuffix);
            return (new c_EnJsonArray()).m_EnJsonArray_new5(t_s);
        }else{
            return c_DataFile.m_getRecordArray("ExternalFriends"+t_recordSuffix);
        }
    }
    /**
     * Stores the array in whichever form the db version selects and sets a short-prefixed record
     * with the same suffix to an empty string.
     */
    public static int m_saveExternalFriends(String t_friendsToLoad,c_EnJsonArray t_externalFriendsArray){
        if(m_mDbVersion<1){
            m_setRecordFromString("ExternalFriends"+t_friendsToLoad,t_externalFriendsArray.p_ToJson());
        }else{
            c_DataFile.m_storeRecordArray("ExternalFriends"+t_friendsToLoad,t_externalFriendsArray);
        }
        c_DataFile.m_storeRecordString(String.valueOf((char)101)+String.valueOf((char)120)+String.valueOf((char)102)+t_friendsToLoad,"");
        return 0;
    }
    /**
     * Parses the contact keys as a JSON array and links each matching external friend to the user
     * ID, or unlinks it when t_unset is true; keys with no match are ignored.
     */
    public static int m_setExternalFriendsToFriend(String t_contactKeysJson,String t_userID,boolean t_unset){
        c_EnJsonArray t_contactKeys=(new c_EnJsonArray()).m_EnJsonArray_new5(t_contactKeysJson);
        int t_len=t_contactKeys.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_ExternalFriend t_f=m_findExternalFriendFromContactKeyStr(t_contactKeys.p_GetString(t_i,""));
            if(t_f!=null){
                t_f.p_setUserID2(t_userID,!t_unset);
            }
        }
        return 0;
    }
    /**
     * Reads the friend record; friends with an empty ID are dropped. From version 102 a list of
     * new friend IDs follows, each resolved against the friend map so only known friends become
     * new. The viewed stamp comes next and, from version 103, the shown stamp. m_UpdateNewFriends
     * then flags friends created after the stored stamp.
     */
    public static int m_loadFriendList(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)102)+String.valueOf((char)114)+String.valueOf((char)110));
        if(t_reader==null){
            t_reader=m_getReader("friend");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            int t_indVersion=0;
            // Version 7 and up carry a second version number that each friend's own block is read
            // with.
            if(t_version>=7){
                t_indVersion=t_reader.p_readInt();
            }
            m_mFriendStamp=t_reader.p_readInt();
            int t_len=t_reader.p_readInt();
            if(t_len>0){
                for(int t_i=0;t_i<t_len;t_i=t_i+1){
                    c_FriendData t_friend=(new c_FriendData()).m_FriendData_new();
                    t_friend.p_load(t_reader,t_version,t_indVersion);
                    if((t_friend.p_getFriendID().length())!=0){
                        m_mFriends.p_Push524(t_friend);
                        m_mFriendMap.p_Set15(t_friend.p_getFriendID(),t_friend);
                    }
                }
            }
            // New-friend data exists from version 102 on.
            if(t_version>101){
                int t_newFriendLen=t_reader.p_readInt();
                for(int t_i2=0;t_i2<t_newFriendLen;t_i2=t_i2+1){
                    String t_friendID=t_reader.p_readString();
                    c_FriendData t_friend2=m_mFriendMap.p_Get(t_friendID);
                    if(t_friend2!=null){
                        m_mNewFriends.p_Set15(t_friendID,t_friend2);
                    }
                }
                m_mNewFriendViewedStamp=t_reader.p_readInt();
                if(t_version>102){
                    m_mNewFriendShownStamp=t_reader.p_readInt();
                }
                m_UpdateNewFriends();
            }
        }
        return 0;
    }
    /**
     * Flags friends created after stamp slot 5, except the user and friends already flagged, saves
     * the friend list and advances the stamp. Example: with a stamp of 1000 and friends created at
     * 900, 1200 and 1500, the last two are added and the stamp moves to 1500 through
     * m_SetNewFriendStamp, which also tells the server.
     */
    public static int m_UpdateNewFriends(){
        int t_stamp=m_getStamp(5);
        c_Enumerator27 t_enumerator=m_mFriends.p_ObjectEnumerator();
        int t_num=0;
        int t_highestCreatedStamp=0;
        while(t_enumerator.p_HasNext()){
            c_FriendData t_newFriend=t_enumerator.p_NextObject();
            if(t_newFriend!=null && t_newFriend.p_getFriendID().compareTo(m_getUserID(false))!=0 && t_newFriend.p_getCreatedStamp()>t_stamp && !(m_mNewFriends.p_Contains(t_newFriend.p_getFriendID()))){
                if(t_newFriend.p_getCreatedStamp()>t_highestCreatedStamp){
                    t_highestCreatedStamp=t_newFriend.p_getCreatedStamp();
                }
                t_num+=1;
                m_mNewFriends.p_Set15(t_newFriend.p_getFriendID(),t_newFriend);
            }
        }
        if(t_num>0){
            c_Analytics.m_Event("debug",0).p_Parameter3("debugName","newFriendsAdded").p_Parameter("debugVal1",t_num).p_Track();
        }
        m_open();
        m_saveFriendList();
        m_close(true);
        if(t_highestCreatedStamp>0){
            m_SetNewFriendStamp(t_highestCreatedStamp);
        }
        return 0;
    }
    /**
     * Version 106 is followed by 103, the per-friend block version m_loadFriendList passes to each
     * friend's loader. New friends are saved by ID only and relinked on load.
     */
    public static int m_saveFriendList(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(106);
        t_writer.p_writeInt(103);
        t_writer.p_writeInt(m_mFriendStamp);
        int t_len=m_mFriends.p_Length();
        t_writer.p_writeInt(t_len);
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_FriendData t_friend=m_mFriends.p_Get2(t_i);
            t_friend.p_save(t_writer);
        }
        t_writer.p_writeInt(m_mNewFriends.p_Count());
        c_ValueEnumerator3 t_newFriendEnumerator=m_mNewFriends.p_Values().p_ObjectEnumerator();
        while(t_newFriendEnumerator.p_HasNext()){
            c_FriendData t_friend2=t_newFriendEnumerator.p_NextObject();
            t_writer.p_writeString(t_friend2.p_getFriendID());
        }
        t_writer.p_writeInt(m_mNewFriendViewedStamp);
        t_writer.p_writeInt(m_mNewFriendShownStamp);
        c_DataFile.m_storeRecordArray("friend",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)102)+String.valueOf((char)114)+String.valueOf((char)110),"");
        return 0;
    }
    /**
     * A version below 2 has no game data. A game whose ID is already in the list is skipped, so
     * duplicates in the record collapse to the first.
     */
    public static int m_loadGameList(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)103)+String.valueOf((char)97)+String.valueOf((char)109));
        if(t_reader==null){
            t_reader=m_getReader("game");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            if(t_version<2){
                m_mGameStamp=0;
            }else{
                m_mGameStamp=t_reader.p_readInt();
                int t_numGames=t_reader.p_readInt();
                if(t_numGames>0){
                    for(int t_i=0;t_i<t_numGames;t_i=t_i+1){
                        c_Game t_game=(new c_Game()).m_Game_new();
                        t_game.p_load2(t_reader,t_version);
                        if(m_getGameByID(t_game.p_getGameID())==null){
                            m_mGames.p_Push64(t_game);
                        }
                    }
                }
            }
        }
        return 0;
    }
    /**
     * Writes version 104, the game stamp, the count and each game's block; the short-named record
     * is set to an empty string.
     */
    public static int m_saveGameList(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(104);
        t_writer.p_writeInt(m_mGameStamp);
        int t_numGames=m_mGames.p_Length();
        t_writer.p_writeInt(t_numGames);
        for(int t_i=0;t_i<t_numGames;t_i=t_i+1){
            c_Game t_game=m_mGames.p_Get2(t_i);
            t_game.p_save(t_writer);
        }
        c_DataFile.m_storeRecordArray("game",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)103)+String.valueOf((char)97)+String.valueOf((char)109),"");
        return 0;
    }
    /**
     * Loads the economy snapshot bundled with the app and runs it through the same path as a
     * server response.
     */
    public static int m_preloadDataItemsFromFile(){
        c_EnJsonObject t_response=(new c_EnJsonObject()).m_EnJsonObject_new();
        t_response.p_FromFile("data/econ_items_android.json");
        m_loadDataItems(t_response);
        return 0;
    }
    /**
     * Each override names an item by 'tp' and 'en'. An override with no matching item, including
     * one with missing keys (which read as -1), does nothing. Before an item is changed, a copy is
     * stored as its non-modified version so that saves keep the original values.
     */
    public static int m_ApplyEconItemOverrides(){
        if(m_mEconItemOverrides!=null){
            for(int t_i=0;t_i<m_mEconItemOverrides.p_Length();t_i=t_i+1){
                c_EnJsonObject t_itemObj=m_mEconItemOverrides.p_GetObject(t_i);
                int t_typeEnum=t_itemObj.p_GetInt2("tp",-1);
                int t_itemEnum=t_itemObj.p_GetInt2("en",-1);
                c_EconItem t_existingItem=m_getEconItemByTypeEnum(t_typeEnum,t_itemEnum);
                if(t_existingItem!=null){
                    m_SetNonModifiedEconItem((new c_EconItem()).m_EconItem_new2(t_existingItem));
                    m_getEconItemByTypeEnum(t_typeEnum,t_itemEnum).p_UpdateValues(t_itemObj);
                }
            }
        }
        return 0;
    }
    /**
     * Items with an empty key (negative type or enum) are not tracked.
     */
    public static int m_SetNonModifiedEconItem(c_EconItem t_item){
        String t_key=m_EconItemTypeEnumKey(t_item);
        if(t_key.compareTo("")!=0){
            m_mNonModifiedEconItems.p_Set36(t_key,t_item);
        }
        return 0;
    }
    /**
     * The key has the same form as the lookup ID built by m_getEconItemByTypeEnum: type 3 with
     * enum 12 gives '3:12'.
     */
    public static String m_EconItemTypeEnumKey(c_EconItem t_item){
        String t_key="";
        if(t_item!=null && t_item.p_getItemType()>=0 && t_item.p_getEnum()>=0){
            t_key=String.valueOf(t_item.p_getItemType())+":"+String.valueOf(t_item.p_getEnum());
        }
        return t_key;
    }
    /**
     * New overrides are appended to any held ones; when none are held, the given array is adopted
     * as it is. A null or empty array changes nothing. All held overrides are then reapplied.
     */
    public static int m_SetEconItemOverrides(c_EnJsonArray t_overridesArray){
        if(t_overridesArray!=null && t_overridesArray.p_Length()>0){
            int t_i=0;
            if(m_mEconItemOverrides!=null && m_mEconItemOverrides.p_Length()>0){
                for(t_i=0;t_i<t_overridesArray.p_Length();t_i=t_i+1){
                    m_mEconItemOverrides.p_Add(t_overridesArray.p_Get2(t_i));
                }
            }else{
                m_mEconItemOverrides=t_overridesArray;
            }
            m_ApplyEconItemOverrides();
        }
        return 0;
    }
    /**
     * Merges an economy payload, from the server or the bundled file: data version, bonus spaces,
     * country code, then the 'ecl' item list. Items already known by type and enum are
     * reinitialised in place so existing references stay valid. New items are registered in every
     * map and derived collection.
     */
    public static int m_loadDataItems(c_EnJsonObject t_response){
        m_mDataVersion=t_response.p_GetInt2("dv",0);
        m_mBonusSpaces=t_response.p_GetString2("bs","");
        m_mBonusSpaces2=t_response.p_GetString2("b2","");
        m_mCountryCode=t_response.p_GetString2("coco","");
        c_EnJsonArray t_items=t_response.p_GetArray2("ecl");
        if(t_items!=null){
            int t_numItems=t_items.p_Length();
            for(int t_i=0;t_i<t_numItems;t_i=t_i+1){
                c_EnJsonObject t_itemObj=t_items.p_GetObject(t_i);
                c_EconItem t_ei=m_getEconItemByTypeEnum(t_itemObj.p_GetInt2("tp",0),t_itemObj.p_GetInt2("en",0));
                if(t_ei==null){
                    t_ei=(new c_EconItem()).m_EconItem_new();
                    t_ei.p_init4(t_itemObj);
                    m_mEconItemMap.p_Set68(t_ei.p_getID(),t_ei);
                    m_mItemTypedIDMap.p_Set36(t_ei.p_getLookupID(),t_ei);
                    m_mItemSkuMap.p_Set36(t_ei.p_getSku(),t_ei);
                    m_mItemProductIdMap.p_Set36(t_ei.p_getProductId(),t_ei);
                    m_mEconItems.p_Push533(t_ei);
                    if(t_ei.p_getItemType()==3){
                        if(t_ei.p_getCategory()==3){
                            c_ChumData t_chum=(new c_ChumData()).m_ChumData_new(t_ei);
                            m_mChums.p_Push515(t_chum);
                        }
                        c_Gear t_g=(new c_Gear()).m_Gear_new(t_ei);
                        m_mGearMap.p_Set59(t_g.p_getID(),t_g);
                        if(t_g.p_getCategory()==0){
                            m_mHeadStack.p_Push95(t_g.p_getID());
                        }else{
                            if(t_g.p_getCategory()==1){
                                m_mHoldStack.p_Push95(t_g.p_getID());
                            }
                        }
                    }
                }else{
                    // A known color item is removed from the sorted list before the shared insert
                    // below, so a changed sort order moves the entry instead of duplicating it.
                    t_ei.p_init4(t_itemObj);
                    if(t_ei.p_getCategory()==4){
                        m_mColorIDs.p_RemoveFirst3(t_ei.p_getEnum());
                    }
                }
                // Shared by new and existing items: type-3 items of category 4 are inserted at
                // their sorted position.
                if(t_ei.p_getItemType()==3 && t_ei.p_getCategory()==4){
                    m_mColorIDs.p_Insert9(m_calcColorSortIndex(t_ei),t_ei.p_getEnum());
                }
                if(t_ei.p_getItemType()==1 && t_ei.p_getEnum()==6){
                    c_Rating.m_SetNumCoinsForRating(t_ei.p_getCoins());
                }
            }
        }
        // Overrides are reapplied after every merge because p_init4 has just overwritten the
        // overridden values.
        m_ApplyEconItemOverrides();
        return 0;
    }
    // Insertion index that keeps m_mColorIDs ordered by the items' sort order.
    public static int m_calcColorSortIndex(c_EconItem t_econItem){
        int t_len=m_mColorIDs.p_Length();
        int t_sorttype=t_econItem.p_getSortOrder();
        // Scans from the end while the new item sorts before the entry. Equal sort orders stop the
        // scan, so ties go after existing entries. Example: sort orders 1, 3, 5 and a new 4 give
        // index 2.
        for(int t_i=t_len-1;t_i>=0;t_i=t_i+-1){
            c_EconItem t_comparisonItem=m_getEconItemByTypeEnum(3,m_mColorIDs.p_Get2(t_i));
            if(t_comparisonItem!=null && t_sorttype<t_comparisonItem.p_getSortOrder()){
                t_len=t_i;
            }else{
                break;
            }
        }
        return t_len;
    }
    /**
     * The level is the number of consecutive level items (type 4, enums 1, 2, ...) whose points
     * are within the XP; an argument of -1 uses the user's own XP. Example: points 0, 100 and 250
     * with 120 XP give level 2.
     */
    public static int m_calcLevel(int t_xp){
        if(t_xp==-1){
            t_xp=m_getStatsData().p_getXP();
        }
        int t_level=0;
        while(true){
            c_EconItem t_item=m_getEconItemByTypeEnum(4,t_level+1);
            if(t_item==null || t_item.p_getPoints()>t_xp){
                return t_level;
            }
            t_level=t_level+1;
        }
    }
    /**
     * Levels without an item fall back to a fixed top name.
     */
    public static String m_getLevelName(int t_level){
        c_EconItem t_item=m_getEconItemByTypeEnum(4,t_level);
        if(t_item!=null){
            return t_item.p_getName();
        }
        return "Emperor";
    }
    public static int m_getLevelPoints(int t_level){
        c_EconItem t_item=m_getEconItemByTypeEnum(4,t_level);
        if(t_item!=null){
            return t_item.p_getPoints();
        }
        return 0;
    }
    public static int m_getHeadItem(){
        return m_getHeadItemForUserID(m_mUserID);
    }
    public static int m_getHeadItemForUserID(String t_userID){
        c_FriendData t_friend=m_getFriendByID(t_userID,true);
        if(t_friend!=null){
            return t_friend.p_getHeadItem();
        }
        return 0;
    }
    public static int m_getHoldItem(){
        return m_getHoldItemForUserID(m_mUserID);
    }
    public static int m_getHoldItemForUserID(String t_userID){
        c_FriendData t_friend=m_getFriendByID(t_userID,true);
        if(t_friend!=null){
            return t_friend.p_getHoldItem();
        }
        return 0;
    }
    /**
     * Avatar IDs below 1 and unknown users both map to 1.
     */
    public static int m_getAvatar(String t_userID){
        c_FriendData t_friend=m_getFriendByID(t_userID,true);
        if(t_friend!=null){
            int t_avatar=t_friend.p_getAvatar();
            if(t_avatar<1){
                return 1;
            }
            return t_avatar;
        }
        return 1;
    }
    public static int m_getChumID(){
        return m_getAvatar(m_mUserID);
    }
    public static int m_getChumColor(){
        return m_getChumColorForUserID(m_mUserID);
    }
    public static int m_getChumColorForUserID(String t_userID){
        c_FriendData t_friend=m_getFriendByID(t_userID,true);
        if(t_friend!=null){
            return t_friend.p_getChumColor();
        }
        return 0;
    }
    /**
     * Unknown users get chum 1, which m_getChumByID turns into the first chum when no chum has
     * that ID.
     */
    public static c_ChumData m_getChumForUserID(String t_userID){
        c_FriendData t_friend=m_getFriendByID(t_userID,true);
        if(t_friend!=null){
            return m_getChumByID(t_friend.p_getAvatar());
        }
        return m_getChumByID(1);
    }
    public static String m_getName(String t_userID){
        c_FriendData t_friend=m_getFriendByID(t_userID,true);
        if(t_friend!=null){
            return t_friend.p_getName();
        }
        return "";
    }
    /**
     * Starts an asynchronous build of the word checker from the bundled tree file.
     */
    public static int m_loadWordList(){
        c_WordCheck.m_CreateAsync("data/words_tree.dat");
        return 0;
    }
    // Reversible XOR scrambling of the saved state; the first char carries the key.
    public static String m_Crypt(String t_input){
        int[] t_bytes=bb_std_lang.toChars(t_input);
        int t_len=bb_std_lang.length(t_bytes);
        if(t_len==0){
            return "";
        }
        // The key is the first character's offset above 123. A zero key marks input that has not
        // been scrambled: a random key between 40 and 80 is added into the first character so the
        // output carries it. Otherwise the key is subtracted back out; for example, a first
        // character of 173 gives key 50 and becomes 123 again.
        int t_key=t_bytes[0];
        t_key-=123;
        int t_headerByte=0;
        if(t_key==0){
            t_headerByte=(int)bb_random.g_Rnd2(40.0f,80.0f);
            t_key=t_headerByte;
            t_bytes[0]+=t_headerByte;
        }else{
            t_bytes[0]=t_bytes[0]-t_key;
        }
        // XOR with (i*33 % 152 + key) | 128 undoes itself, so the same call both scrambles and
        // unscrambles. Example with key 50: character 1 uses 83 | 128 = 211.
        for(int t_i=1;t_i<t_len;t_i=t_i+1){
            int t_inv=t_i*33;
            int t_inv2=t_inv%152+t_key;
            t_inv2|=128;
            t_bytes[t_i]=(t_bytes[t_i]^t_inv2);
        }
        return bb_std_lang.fromChars(t_bytes);
    }
    public static int m_LoadLocalFromState(){
        String t_state=bb_app.g_LoadState();
        m_LoadFromState(t_state,false);
        return 0;
    }
    /**
     * With t_readOnly the app-module pre- and post-load hooks are skipped. Text not starting with
     * '{' is treated as scrambled and passed through m_Crypt first. An empty state runs first-time
     * setup and a load with null instead.
     */
    public static int m_LoadFromState(String t_state,boolean t_readOnly){
        if(!t_readOnly){
            c_EnAppModule.m_HandleAppModulesPreLoad();
        }
        if(t_state.length()!=0){
            if(!t_state.startsWith("{")){
                t_state=m_Crypt(t_state);
            }
            m_ReadJson((new c_EnJsonObject()).m_EnJsonObject_new2(t_state));
        }else{
            c_EnAppModule.m_HandleAppModulesFirstTimeSetup();
            c_EnAppModule.m_HandleAppModulesLoad(null);
        }
        if(!t_readOnly){
            c_EnAppModule.m_HandleAppModulesPostLoad();
        }
        return 0;
    }
    /**
     * Skipped while m_dataCleared is set; otherwise the module JSON is scrambled and handed to
     * bb_app.g_SaveState.
     */
    public static int m_SaveLocalToState(){
        if(!m_dataCleared){
            String t_data=m_SaveToState(true);
            bb_app.g_SaveState(t_data);
        }
        return 0;
    }
    public static String m_SaveToState(boolean t_encrypt){
        c_EnJsonObject t_dataObject=m_CreateJson();
        String t_data=t_dataObject.p_ToJson();
        if(t_encrypt){
            t_data=m_Crypt(t_data);
        }
        return t_data;
    }
    /**
     * Writes format version 1 under a one-character key, then lets each app module add its data;
     * m_ReadJson reads that version back with 1 as the default.
     */
    public static c_EnJsonObject m_CreateJson(){
        c_EnJsonObject t_data=(new c_EnJsonObject()).m_EnJsonObject_new();
        int t_dataVersion=1;
        t_data.p_Set13(String.valueOf((char)118),t_dataVersion);
        c_EnAppModule.m_HandleAppModulesSave(t_data);
        return t_data;
    }
    public static c_StatsData m_getStatsData(){
        return m_mStatsData;
    }
    public static int m_WordsPlayed(){
        c_StatsData t_sd=m_getStatsData();
        if(t_sd!=null){
            return t_sd.p_getWordsPlayed();
        }
        return 0;
    }
    /**
     * Whole days since the first run, at 86400 seconds per day: 129600 seconds gives 1.
     */
    public static int m_GetDaysSinceInstall(){
        return (c_Util.m_UTCTime()-m_mFirstRunStartTime)/86400;
    }
    /**
     * Returns 1 once the modes are unlocked explicitly or 20 words have been played, else 0.
     */
    public static int m_UnlockedBothGameModes(){
        if(!m_mUnlockedBothGameModes && m_WordsPlayed()<20){
            return 0;
        }
        return 1;
    }
    /**
     * Saves the user record at once; a value of 0 or more takes priority over the starting mode.
     */
    public static int m_SetDefaultGameMode(int t_mode){
        m_mDefaultGameMode=t_mode;
        m_open();
        m_saveUserData();
        m_close(false);
        return 0;
    }
    public static int m_GetDefaultGameMode(){
        if(m_mDefaultGameMode<0){
            return m_GetStartingGameMode();
        }
        return m_mDefaultGameMode;
    }
    /**
     * Takes effect only while no default mode has been chosen, so an explicit choice always wins.
     */
    public static int m_SetStartingGameMode(int t_mode){
        if(m_mDefaultGameMode<0){
            m_mStartingGameMode=t_mode;
        }
        return 0;
    }
    public static int m_GetStartingGameMode(){
        return m_mStartingGameMode;
    }
    public static int m_SetBothGameModesUnlocked(){
        m_mUnlockedBothGameModes=true;
        m_open();
        m_saveUserData();
        m_close(false);
        return 0;
    }
    public static int m_SetProcessedGDPR(boolean t_state){
        m_mProcessedGDPR=t_state;
        return 0;
    }
    public static boolean m_GetProcessedGDPR(){
        return m_mProcessedGDPR;
    }
    public static int m_SetGDPRConsent(boolean t_state){
        m_mGDPRConsent=t_state;
        return 0;
    }
    public static boolean m_GetGDPRConsent(){
        return m_mGDPRConsent;
    }
    public static int m_SetShowGDPRConsentDialog(boolean t_state){
        m_mShowGDPRConsentDialog=t_state;
        return 0;
    }
    /**
     * A negative threshold turns the check off. When stats counter 16 reaches the threshold, the
     * banner is hidden as a side effect and true is returned, so a threshold of 0 disables ads
     * whenever stats exist.
     */
    public static boolean m_GetDisableAdsForSpenders(){
        int t_freeSpinsLimit=m_GetDisableAdsForSpendersThreshold();
        if(t_freeSpinsLimit>=0 && m_getStatsData()!=null){
            int t_spendCounter=m_getStatsData().p_getCounter(16);
            if(t_spendCounter>=t_freeSpinsLimit){
                c_BannerAds.m_Hide2();
                return true;
            }
        }
        return false;
    }
    public static int m_SetDisableAdsForSpendersThreshold(int t_threshold){
        m_mDisableAdsForSpendersThreshold=t_threshold;
        return 0;
    }
    public static int m_GetDisableAdsForSpendersThreshold(){
        return m_mDisableAdsForSpendersThreshold;
    }
    public static int m_SetSavedGDPRConsentToServer(boolean t_state){
        m_mSavedGDPRConsentToServer=t_state;
        return 0;
    }
    public static boolean m_GetSavedGDPRConsentToServer(){
        return m_mSavedGDPRConsentToServer;
    }
    /**
     * Appends to m_mFriends and registers the friend in m_mFriendMap; nothing is saved.
     */
    public static c_FriendData m_addFriend(String t_userID,String t_name){
        c_FriendData t_friend=(new c_FriendData()).m_FriendData_new();
        t_friend.p_setFriendID(t_userID);
        t_friend.p_setName(t_name);
        m_mFriends.p_Push524(t_friend);
        m_mFriendMap.p_Set15(t_userID,t_friend);
        return t_friend;
    }
    /**
     * Removes the first list entry with this ID and the map entry; nothing is saved.
     */
    public static int m_deleteFriend(String t_userID){
        int t_len=m_mFriends.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_FriendData t_friend=m_mFriends.p_Get2(t_i);
            if(t_friend.p_getFriendID().compareTo(t_userID)==0){
                m_mFriends.p_Remove(t_i);
                break;
            }
        }
        c_FriendData t_friend2=m_getFriendByID(t_userID,false);
        if(t_friend2!=null){
            m_mFriendMap.p_Remove2(t_userID);
        }
        return 0;
    }
    /**
     * Returns true only when the blocked state actually changed, which lets callers skip saving
     * when nothing changed.
     */
    public static boolean m_setBlockedUser(String t_userID,boolean t_status){
        if(m_mBlockedMap.p_Contains(t_userID)){
            if(!t_status){
                m_mBlockedMap.p_Remove2(t_userID);
                return true;
            }
        }else{
            if(t_status){
                m_mBlockedMap.p_Set14(t_userID,true);
                return true;
            }
        }
        return false;
    }
    /**
     * Reads the pairs fi0/bl0, fi1/bl1, ... until an empty user ID and returns true if any block
     * state changed; nothing is saved here.
     */
    public static boolean m_updateBlockedUsers(c_EnHttpRequest t_dataRequest){
        boolean t_changed=false;
        if(t_dataRequest.p_GetObjectString("fi0").length()!=0){
            int t_i=0;
            do{
                String t_userID=t_dataRequest.p_GetObjectString("fi"+String.valueOf(t_i));
                if(!((t_userID.length())!=0)){
                    break;
                }
                boolean t_status=t_dataRequest.p_GetObjectBool("bl"+String.valueOf(t_i));
                if(m_setBlockedUser(t_userID,t_status)){
                    t_changed=true;
                }
                t_i=t_i+1;
            }while(!(false));
        }
        return t_changed;
    }
    public static c_FriendData m_getFriend(int t_index){
        if(t_index>=0 && t_index<m_mFriends.p_Length()){
            return m_mFriends.p_Get2(t_index);
        }
        return null;
    }
    /**
     * A real friend takes priority over a random player with the same ID.
     */
    public static c_FriendData m_getFriendByID(String t_id,boolean t_includeRandom){
        c_FriendData t_friend=m_mFriendMap.p_Get(t_id);
        if(t_friend!=null){
            return t_friend;
        }
        if(t_includeRandom){
            t_friend=m_getRandomFriendByID(t_id);
        }
        return t_friend;
    }
    /**
     * Applies the numbered friend entries fi0, fi1, ... until an empty ID. Returns 0 when fi0 is
     * empty, 2 when an entry carried the fd flag or a friend was created, and 1 otherwise. The
     * stats fields are always applied; the profile fields follow the time rule below.
     */
    public static int m_updateFriendList(c_EnHttpRequest t_dataRequest){
        String t_userID=t_dataRequest.p_GetObjectString("fi0");
        if(t_userID.length()!=0){
            boolean t_addedFriend=false;
            int t_i=0;
            do{
                String t_key=String.valueOf(t_i);
                t_userID=t_dataRequest.p_GetObjectString("fi"+t_key);
                if(!((t_userID.length())!=0)){
                    break;
                }
                // Entries with the fd flag only affect the result code; their other fields are
                // ignored.
                if(t_dataRequest.p_GetObjectBool("fd"+t_key)){
                    t_addedFriend=true;
                }else{
                    boolean t_addNameData=true;
                    c_FriendData t_us=m_getFriendByID(t_userID,false);
                    if(t_us==null){
                        t_us=(new c_FriendData()).m_FriendData_new();
                        t_us.p_setFriendID(t_userID);
                        m_mFriends.p_Push524(t_us);
                        m_mFriendMap.p_Set15(t_userID,t_us);
                        t_addedFriend=true;
                        t_addNameData=false;
                    }else{
                        // The flag passed to the profile setters stays true only for an existing
                        // friend, other than the user, who shares a game with the user.
                        if(m_GetGameWithFriend(t_userID)==null || t_userID.compareTo(m_getUserID(false))==0){
                            t_addNameData=false;
                        }
                    }
                    // Profile fields are applied only when the app's last update time is not older
                    // than the friend's, so a late response cannot overwrite newer profile data.
                    if(c_GameApp.m_getLastUpdateTime()>=t_us.p_getLastUpdateTime()){
                        t_us.p_setLastUpdateTime(c_GameApp.m_getLastUpdateTime());
                        t_us.p_setName(t_dataRequest.p_GetObjectString("fn"+t_key));
                        t_us.p_setAvatar(t_dataRequest.p_GetObjectInt("fa"+t_key),t_addNameData);
                        t_us.p_setChumColor(t_dataRequest.p_GetObjectInt("fco"+t_key),t_addNameData);
                        t_us.p_setHeadItem(t_dataRequest.p_GetObjectInt("hei"+t_key),t_addNameData);
                        t_us.p_setHoldItem(t_dataRequest.p_GetObjectInt("hoi"+t_key),t_addNameData);
                    }
                    t_us.p_setBestWord(t_dataRequest.p_GetObjectString("fw"+t_key));
                    t_us.p_setBestWordPoints(t_dataRequest.p_GetObjectInt("fp"+t_key));
                    t_us.p_setBestWordStamp(t_dataRequest.p_GetObjectInt("fws"+t_key));
                    t_us.p_setBestGameOpponentID(t_dataRequest.p_GetObjectString("fo"+t_key));
                    t_us.p_setBestGameOpponentName(t_dataRequest.p_GetObjectString("fon"+t_key));
                    t_us.p_setBestGamePoints(t_dataRequest.p_GetObjectInt("fg"+t_key));
                    t_us.p_setBestGameStamp(t_dataRequest.p_GetObjectInt("fgs"+t_key));
                    t_us.p_setTotalPoints(t_dataRequest.p_GetObjectInt("ftp"+t_key));
                    t_us.p_setXP(t_dataRequest.p_GetObjectInt("fxp"+t_key));
                    t_us.p_setRibbonWeek(t_dataRequest.p_GetObjectInt("rw"+t_key));
                    t_us.p_setRibbonPlace(t_dataRequest.p_GetObjectInt("rp"+t_key));
                    t_us.p_setWins(t_dataRequest.p_GetObjectInt("fwc"+t_key));
                    t_us.p_setLosses(t_dataRequest.p_GetObjectInt("flc"+t_key));
                    if(t_dataRequest.p_HasObjectKey("cs"+t_key)){
                        t_us.p_setCreatedStamp(t_dataRequest.p_GetObjectInt("cs"+t_key));
                    }
                    String t_contactKeys=t_dataRequest.p_GetObjectString("cks"+t_key);
                    // Contact keys arrive with single quotes, which are swapped for double quotes
                    // before they are stored.
                    t_contactKeys=bb_std_lang.replace(t_contactKeys,"'","\"");
                    t_us.p_setContactKeys(t_contactKeys);
                }
                t_i=t_i+1;
            }while(!(false));
            // When the response marks frblst as 0 and the friend count meets a type-12 achievement
            // check, achievements are pushed to the server.
            if(((t_dataRequest.p_HasObjectKey("frblst")?1:0)!=0) && t_dataRequest.p_GetObjectInt("frblst")==0 && m_mStatsData.p_checkAchievementForTypeAtLeast(12,m_mFriends.p_Length())){
                m_mStatsData.p_updateAchievementsOnServer();
            }
            if(t_addedFriend){
                return 2;
            }
            return 1;
        }
        return 0;
    }
    /**
     * Server value 31 overrides the default of 40 slots; a value of 0 or no value keeps 40.
     */
    public static int m_getMaxGames(){
        int t_defaultSlots=40;
        int t_override=m_getServerInt(31,0);
        if(t_override==0){
            return t_defaultSlots;
        }
        return t_override;
    }
    public static int m_getNumberGames(){
        return m_mGames.p_Length();
    }
    public static int m_getNumberActiveGames(){
        int t_len=m_mGames.p_Length();
        int t_num=0;
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            if(!m_mGames.p_Get2(t_i).p_getGameOver()){
                t_num+=1;
            }
        }
        return t_num;
    }
    public static c_Game m_getGame(int t_index){
        if(t_index>=0 && t_index<m_mGames.p_Length()){
            return m_mGames.p_Get2(t_index);
        }
        return null;
    }
    /**
     * The ID "-2" is reserved for the tour game, which is not kept in m_mGames.
     */
    public static c_Game m_getGameByID(String t_id){
        if(t_id.compareTo("-2")==0){
            return m_mTourGame;
        }
        int t_len=m_mGames.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_Game t_game=m_mGames.p_Get2(t_i);
            if(t_game.p_getGameID().compareTo(t_id)==0){
                return t_game;
            }
        }
        return null;
    }
    /**
     * Returns the first game that has the friend as a player; an empty ID trips a debug assertion.
     */
    public static c_Game m_GetGameWithFriend(String t_friendID){
        bb_gameapp.g_DebugAssert(!(t_friendID.length()==0 || t_friendID.compareTo("")==0),"GetGameWithFriend_emptyUserID");
        c_Enumerator19 t_enumerator=m_mGames.p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_Game t_game=t_enumerator.p_NextObject();
            if(t_game!=null){
                if(t_game.p_getPlayerForUserID(t_friendID)!=null){
                    return t_game;
                }
            }
        }
        return null;
    }
    /**
     * Returns the first color gear (category 4) with the given color value, or 0.
     */
    public static int m_getColorIDFromColor(int t_color){
        c_ValueEnumerator4 t_enumerator=m_mGearMap.p_Values().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_Gear t_g=t_enumerator.p_NextObject();
            if(t_g!=null){
                if(t_g.p_getCategory()==4 && t_g.p_getColor()==t_color){
                    return t_g.p_getID();
                }
            }
        }
        return 0;
    }
    public static int m_getColorIDFromIndex(int t_index){
        if(t_index<m_mColorIDs.p_Length()){
            return m_mColorIDs.p_Get2(t_index);
        }
        return 0;
    }
    public static int m_getNumColors(){
        return m_mColorIDs.p_Length();
    }
    public static int m_getNumGearItemsByCategory(int t_category){
        c_ValueEnumerator4 t_enumerator=m_mGearMap.p_Values().p_ObjectEnumerator();
        int t_num=0;
        while(t_enumerator.p_HasNext()){
            c_Gear t_g=t_enumerator.p_NextObject();
            if(t_g!=null && t_g.p_getCategory()==t_category){
                t_num+=1;
            }
        }
        return t_num;
    }
    /**
     * Picks a random head gear; the range check gives null when the stack is empty.
     */
    public static c_Gear m_getRandomHeadGear(){
        c_Gear t_g=null;
        int t_r=(int)bb_random.g_Rnd3(m_mHeadStack.p_Length());
        if(t_r>=0 && t_r<m_mHeadStack.p_Length()){
            t_g=m_getGearByID(m_mHeadStack.p_Get2(t_r));
        }
        return t_g;
    }
    public static c_Gear m_getRandomHoldGear(){
        c_Gear t_g=null;
        int t_r=(int)bb_random.g_Rnd3(m_mHoldStack.p_Length());
        if(t_r>=0 && t_r<m_mHoldStack.p_Length()){
            t_g=m_getGearByID(m_mHoldStack.p_Get2(t_r));
        }
        return t_g;
    }
    public static c_ChatData m_getChat(int t_index){
        if(t_index>=0 && t_index<m_mChats.p_Length()){
            return m_mChats.p_Get2(t_index);
        }
        return null;
    }
    public static c_ChatData m_getChat2(String t_id){
        for(int t_i=0;t_i<m_mChats.p_Length();t_i=t_i+1){
            c_ChatData t_chat=m_getChat(t_i);
            if(t_chat!=null){
                if(t_chat.p_getID().compareTo(t_id)==0){
                    return t_chat;
                }
            }
        }
        return null;
    }
    public static int m_getNumberChats(){
        return m_mChats.p_Length();
    }
    public static c_ChumData m_getChum(int t_index){
        if(t_index>=0 && t_index<m_mChums.p_Length()){
            return m_mChums.p_Get2(t_index);
        }
        return null;
    }
    /**
     * Falls back to the first chum when no chum has the ID; null only when there are no chums at
     * all.
     */
    public static c_ChumData m_getChumByID(int t_id){
        int t_len=m_mChums.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_ChumData t_chum=m_mChums.p_Get2(t_i);
            if(t_chum.p_getID()==t_id){
                return t_chum;
            }
        }
        if(t_len!=0){
            return m_mChums.p_Get2(0);
        }
        return null;
    }
    /**
     * Server value 95 can lower the number of chums offered but never raises it above the list
     * length.
     */
    public static int m_getNumberChums(){
        int t_limit=m_getServerInt(95,m_mChums.p_Length());
        if(t_limit<m_mChums.p_Length()){
            return t_limit;
        }
        return m_mChums.p_Length();
    }
    /**
     * IDs of 0 and below mean no gear.
     */
    public static c_Gear m_getGearByID(int t_id){
        if(t_id>0){
            return m_mGearMap.p_Get2(t_id);
        }
        return null;
    }
    public static c_ComputerData m_getComputerData(int t_index){
        return m_mComputers.p_Get2(t_index);
    }
    public static c_ComputerData m_getComputerDataByID(int t_id){
        int t_len=m_mComputers.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_ComputerData t_computer=m_mComputers.p_Get2(t_i);
            if(t_computer.p_getComputerID()==t_id){
                return t_computer;
            }
        }
        return null;
    }
    public static String m_getBonusSpaces(){
        return m_mBonusSpaces;
    }
    public static String m_getBonusSpaces2(){
        return "AAEAECAGCAKEBBKBDDBHDBJKCCCCFDCICDBDDEBDGBDJDEACEDBEHBEKCFCDFFFFIDGACGDBGHBGKCHBDHEBHGBHJDICCIFDIICJBKJDDJHDJJKKAEKECKGCKKE";
    }
    /**
     * New games go to the front of the list; nothing is saved.
     */
    public static int m_addGame(c_Game t_game){
        m_mGames.p_Insert2(0,t_game);
        return 0;
    }
    /**
     * Deletes the game together with its chats, then saves the game list and the local record.
     */
    public static int m_removeGame(String t_gameID){
        c_Game t_game=m_getGameByID(t_gameID);
        if(t_game!=null){
            m_deleteGame(t_game,true);
            m_open();
            m_saveGameList();
            m_saveLocal();
            m_close(false);
        }
        return 0;
    }
    /**
     * Builds a fresh tour game, reachable afterwards through the ID "-2".
     */
    public static c_Game m_createTourGame(){
        m_mTourGame=(new c_Game()).m_Game_new();
        m_mTourGame.p_initForTour();
        return m_mTourGame;
    }
    public static int m_deleteTourGame(){
        if(m_mTourGame!=null){
            m_deleteGame(m_mTourGame,true);
            m_mTourGame=null;
        }
        return 0;
    }
    public static c_TourData m_getTourData(){
        return m_mTourData;
    }
    public static c_Game m_getTourGame(){
        return m_mTourGame;
    }
    /**
     * Active games go to index 0. Finished ones go just before the first finished game, that is
     * after all active ones, or to the end. Example: active A and B, then finished C and D; moving
     * a finished E gives A, B, E, C, D.
     */
    public static int m_moveGameToFront(c_Game t_game){
        for(int t_i=0;t_i<m_mGames.p_Length();t_i=t_i+1){
            if(m_mGames.p_Get2(t_i)==t_game){
                m_mGames.p_Remove(t_i);
            }
        }
        if(t_game.p_getGameOver()){
            int t_len2=m_mGames.p_Length();
            int t_i2=0;
            do{
                if(t_i2>=t_len2){
                    break;
                }
                c_Game t_checkGame=m_mGames.p_Get2(t_i2);
                if(t_checkGame.p_getGameOver()){
                    m_mGames.p_Insert2(t_i2,t_game);
                    return 0;
                }
                t_i2=t_i2+1;
            }while(!(false));
            m_mGames.p_Push64(t_game);
            return 0;
        }else{
            m_mGames.p_Insert2(0,t_game);
        }
        return 0;
    }
    /**
     * Runs once for each time m_updateGameList sets the flag. Finished games are sorted by last
     * time, newest first, and all but the five newest are deleted with their chats. Example: times
     * 30, 50 and 40 sort to 50, 40, 30.
     */
    public static int m_checkDeletedGames(){
        if(m_mCheckDeletedGames){
            m_mCheckDeletedGames=false;
            c_Stack6 t_games=(new c_Stack6()).m_Stack_new();
            int t_len=m_mGames.p_Length();
            for(int t_i=0;t_i<t_len;t_i=t_i+1){
                c_Game t_game=m_mGames.p_Get2(t_i);
                if(t_game.p_getGameOver()){
                    int t_stamp=t_game.p_getLastTime();
                    // Finds the first sorted game older than this one and inserts before it; when
                    // there is no older game, the game is appended.
                    int t_j_len=t_games.p_Length();
                    int t_j=0;
                    do{
                        if(t_j>=t_j_len){
                            break;
                        }
                        c_Game t_game2=t_games.p_Get2(t_j);
                        if(t_stamp>t_game2.p_getLastTime()){
                            t_j_len=t_j;
                            break;
                        }
                        t_j=t_j+1;
                    }while(!(false));
                    t_games.p_Insert2(t_j_len,t_game);
                }
            }
            // Keeps the five most recent finished games; deletion works from the oldest end.
            int t_maxGames=5;
            int t_len2=t_games.p_Length();
            if(t_len2>t_maxGames){
                for(int t_i2=t_len2-1;t_i2>=t_maxGames;t_i2=t_i2+-1){
                    m_deleteGame(t_games.p_Get2(t_i2),true);
                }
            }
        }
        return 0;
    }
    /**
     * Stops any best-word search, removes the game's chats when asked (scanning backwards because
     * each removal shifts later entries), tells c_GameApp, and parks the game in m_mDeletedGames
     * so m_update can reset it once no search is running.
     */
    public static int m_deleteGame(c_Game t_game,boolean t_deleteChats){
        t_game.p_cancelFindBestWord();
        if(t_deleteChats){
            String t_gameID=t_game.p_getGameID();
            for(int t_i=m_mChats.p_Length()-1;t_i>=0;t_i=t_i+-1){
                c_ChatData t_chat=m_mChats.p_Get2(t_i);
                if(t_chat!=null){
                    if(t_chat.p_getGameID().compareTo(t_gameID)==0){
                        m_mChats.p_Remove(t_i);
                    }
                }
            }
        }
        c_GameApp.m_deleteGame(t_game);
        m_mDeletedGames.p_Push64(t_game);
        m_mGames.p_RemoveFirst(t_game);
        return 0;
    }
    /**
     * A later invite with the same ID replaces the earlier one.
     */
    public static int m_addInvite(String t_inviteID,String t_gameID,int t_time,String t_playerID){
        c_InviteData t_invite=(new c_InviteData()).m_InviteData_new2(t_inviteID,t_gameID,t_time,t_playerID);
        m_mInviteMap.p_Set64(t_inviteID,t_invite);
        return 0;
    }
    /**
     * For each invite, the first contact key that matches an external friend gets the invite's
     * time and ID; later keys of that invite are not checked.
     */
    public static int m_checkForInvitedExtFriends(){
        c_ValueEnumerator6 t_enumerator=m_mInviteMap.p_Values().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_InviteData t_invite=t_enumerator.p_NextObject();
            for(int t_i=0;t_i<t_invite.p_getNumContactKeys();t_i=t_i+1){
                String t_contactKeyStr=t_invite.p_getContactKey(t_i);
                c_ExternalFriend t_f=m_findExternalFriendFromContactKeyStr(t_contactKeyStr);
                if(t_f!=null){
                    t_f.p_setLastInvited(String.valueOf(t_invite.p_getTime()));
                    t_f.p_setInviteID(t_invite.p_getInviteID());
                    break;
                }
            }
        }
        return 0;
    }
    /**
     * Search keys have the form 'T:text' with a one-digit type, and keys of three characters or
     * fewer are rejected. Type 2 uses one contacts manager, types 0 and 1 the address-book
     * manager, and other types find nothing.
     */
    public static c_ExternalFriend m_findExternalFriendFromContactKeyStr(String t_contactKeyStr){
        if(t_contactKeyStr.length()>3){
            int t_type=m_getTypeFromSearchKey(t_contactKeyStr);
            String t_contactKey=m_getTextFromSearchKey(t_contactKeyStr);
            c_ExternalFriendsManager t_efManager=null;
            if(t_type==2){
                t_efManager=c_GameApp.m_getContactsManagerFacebook();
            }else{
                if(t_type==0 || t_type==1){
                    t_efManager=c_GameApp.m_getContactsManagerAddressBook();
                }
            }
            if(t_efManager!=null){
                c_ExternalFriend t_f=t_efManager.p_getFriendByContactKey(t_contactKey,t_type);
                if(t_f!=null){
                    return t_f;
                }
            }
        }
        return null;
    }
    /**
     * Removes the invite and any game built from it.
     */
    public static int m_clearInvite(String t_inviteID){
        if(m_getInvite(t_inviteID)!=null){
            m_mInviteMap.p_Remove2(t_inviteID);
        }
        if(m_mInviteGameMap.p_Contains(t_inviteID)){
            m_mInviteGameMap.p_Remove2(t_inviteID);
        }
        return 0;
    }
    public static c_InviteData m_getInvite(String t_inviteID){
        return m_mInviteMap.p_Get(t_inviteID);
    }
    /**
     * Builds a game from the invite on first request and caches it by invite ID; returns null when
     * the invite is unknown.
     */
    public static c_Game m_getGameFromInvite(String t_inviteID){
        c_InviteData t_invite=m_getInvite(t_inviteID);
        if(t_invite==null){
            return null;
        }
        c_Game t_game=m_mInviteGameMap.p_Get(t_inviteID);
        if(t_game==null){
            t_game=(new c_Game()).m_Game_new();
            t_game.p_initFromInvite(t_invite);
            m_mInviteGameMap.p_Set65(t_inviteID,t_game);
        }
        return t_game;
    }
    /**
     * Returns the part after the last colon: 'ab:123' gives '123'. A token without a colon is
     * returned whole.
     */
    public static String m_getInviterID(){
        String t_referrerToken=m_mReferrerToken;
        if(t_referrerToken.length()!=0){
            int t_inviterIndex=t_referrerToken.lastIndexOf(":");
            if(t_inviterIndex>=0 && t_inviterIndex<t_referrerToken.length()){
                int t_start=t_inviterIndex+1;
                t_referrerToken=bb_std_lang.slice(t_referrerToken,t_start);
            }
        }
        return t_referrerToken;
    }
    /**
     * Zeroes the pushed total and saves the local record.
     */
    public static int m_resetCoinsPushed(){
        m_mCoinsToPush=0;
        m_open();
        m_saveLocal();
        m_close(false);
        return 0;
    }
    public static int m_addCoinsToPush(int t_num){
        m_mNewCoinsToPush+=t_num;
        return 0;
    }
    /**
     * Pending coins are folded into the total and saved only when there are some: a total of 10
     * with 5 pending returns 15.
     */
    public static int m_getCoinsToPush(){
        if(m_mNewCoinsToPush!=0){
            m_mCoinsToPush+=m_mNewCoinsToPush;
            m_mNewCoinsToPush=0;
            m_open();
            m_saveLocal();
            m_close(false);
        }
        return m_mCoinsToPush;
    }
    public static int m_getNumberTips(){
        return m_mTips.p_Length();
    }
    public static int m_getNumTips(){
        return m_mTips.p_Length();
    }
    public static c_TipData m_getTip(int t_index){
        if(t_index>=0 && t_index<m_mTips.p_Length()){
            return m_mTips.p_Get2(t_index);
        }
        return null;
    }
    public static int m_getTipIndex(){
        return m_mTipIndex;
    }
    public static int m_setTipIndex(int t_index){
        m_mTipIndex=t_index;
        return 0;
    }
    /**
     * True only when the tip names a platform to skip and that name equals the current platform.
     */
    public static boolean m_skipTipOnPlatform(int t_index){
        c_TipData t_tip=m_getTip(t_index);
        return t_tip!=null && t_tip.p_getPlatformIgnore().length()!=0 && t_tip.p_getPlatformIgnore().compareTo("")!=0 && c_GameApp.m_Platform().compareTo(t_tip.p_getPlatformIgnore())==0;
    }
    /**
     * Advances past tips ignored on this platform by recursing, capped at the tip count. At the
     * cap m_getTip returns null, which ends the recursion. The client record is then saved.
     */
    public static int m_incrementTipIndex(){
        m_mTipIndex+=1;
        if(m_mTipIndex>m_getNumTips()){
            m_mTipIndex=m_getNumTips();
        }
        if(m_skipTipOnPlatform(m_mTipIndex)){
            m_incrementTipIndex();
        }
        m_open();
        m_saveClient();
        m_close(false);
        return 0;
    }
    /**
     * Appends the tips from the bundled JSON file to m_mTips.
     */
    public static int m_loadTips(){
        c_EnJsonArray t_tipArray=(new c_EnJsonArray()).m_EnJsonArray_new();
        t_tipArray.p_FromFile("data/tips.json");
        int t_len=t_tipArray.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_TipData t_tip=(new c_TipData()).m_TipData_new();
            t_tip.p_init4(t_tipArray.p_GetObject(t_i));
            m_mTips.p_Push442(t_tip);
        }
        return 0;
    }
    public static int m_loadTourData(){
        m_mTourData=(new c_TourData()).m_TourData_new();
        return 0;
    }
    public static int m_loadTutorialsContent(){
        m_mTutorialsContent=(new c_EnJsonObject()).m_EnJsonObject_new();
        m_mTutorialsContent.p_FromFile("data/tutorials.json");
        return 0;
    }
    /**
     * Records the words-played count as the tutorial turn, stores the flag string in stats, saves
     * the stats and posts the flags to the server's uptu endpoint.
     */
    public static int m_UpdateTutorials(){
        m_mTutorialTurn=m_WordsPlayed();
        String t_tutorialString=m_mTutorials.p_ToString();
        c_StatsData t_sd=m_getStatsData();
        if(t_sd!=null){
            t_sd.p_SetTutorialString(t_tutorialString);
        }
        m_open();
        m_saveStats();
        m_close(true);
        c_GameApp.m_newHashIdHttpRequest(0,c_GameApp.m_getServerUrl()+"/uptu?us="+m_getUserID(false)+"&tu="+t_tutorialString,3,false).p_Start();
        return 0;
    }
    /**
     * Clearing the flags also pushes the empty state to stats and to the server.
     */
    public static int m_ResetTutorials(){
        m_mTutorials.p_Clear();
        m_UpdateTutorials();
        return 0;
    }
    /**
     * Replaces the local flags without saving or telling the server.
     */
    public static int m_SetTutorials(String t_tutorialString){
        c_Flags t_tutorials=(new c_Flags()).m_Flags_new2(t_tutorialString);
        m_mTutorials.p_Set51(t_tutorials);
        return 0;
    }
    /**
     * Saves and notifies only when p_Set3 reports that setting the flag changed something.
     */
    public static int m_SetTutorialDone(int t_tutorial){
        if(m_mTutorials.p_Set3(t_tutorial,true)){
            m_UpdateTutorials();
        }
        return 0;
    }
    /**
     * True when a tutorial was recorded at the current words-played count; the turn-gated
     * tutorials use this to wait for a later turn.
     */
    public static boolean m_TutorialCompletedThisTurn(){
        return m_mTutorialTurn==m_WordsPlayed();
    }
    /**
     * A completed tutorial is never needed. Otherwise each listed ID has a words-played window and
     * extra conditions, and IDs not listed are needed as soon as they are not done. Example:
     * tutorial 4 with 3 words played and no tutorial this turn is needed; with 50 words played it
     * is not.
     */
    public static boolean m_NeedTutorial(int t_tutorial){
        if(!(m_mTutorials.p_Get2(t_tutorial))){
            if(t_tutorial==38){
                return m_WordsPlayed()==0;
            }
            if(t_tutorial==6){
                return m_WordsPlayed()==0;
            }
            if(t_tutorial==18){
                return m_WordsPlayed()>=0;
            }
            if(t_tutorial==23){
                return m_WordsPlayed()>=1 && m_WordsPlayed()<50 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==4){
                return m_WordsPlayed()>=2 && m_WordsPlayed()<50 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==5){
                return m_WordsPlayed()>=4 && m_WordsPlayed()<50 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==22){
                return m_WordsPlayed()>=5;
            }
            // Tutorial 32 waits until 22 is done; 26 likewise waits on 10.
            if(t_tutorial==32){
                return m_WordsPlayed()>=5 && !m_NeedTutorial(22);
            }
            if(t_tutorial==34){
                return false;
            }
            if(t_tutorial==9){
                return m_WordsPlayed()>=8 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==31){
                return m_WordsPlayed()>=12 && m_WordsPlayed()<50 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==35){
                return false;
            }
            // Tutorial 10 shows only while stats counters 3 and 6 sum to zero or less.
            if(t_tutorial==10){
                int t_numSpells=m_getStatsData().p_getCounter(3)+m_getStatsData().p_getCounter(6);
                return m_WordsPlayed()>=16 && !m_TutorialCompletedThisTurn() && t_numSpells<=0;
            }
            if(t_tutorial==26){
                return m_WordsPlayed()>=16 && !m_NeedTutorial(10);
            }
            if(t_tutorial==36){
                return false;
            }
            if(t_tutorial==19){
                return m_WordsPlayed()>=20 || m_getAutoZoom() && m_WordsPlayed()>0;
            }
            if(t_tutorial==28){
                return m_WordsPlayed()>=24 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==21){
                return m_WordsPlayed()>=28;
            }
            if(t_tutorial==20){
                return m_WordsPlayed()>=32 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==8){
                return m_WordsPlayed()>=36 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==44){
                return m_WordsPlayed()>=44 && m_getStatsData()!=null && m_getStatsData().p_getNumUnmetAchievements(15)==0 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==33){
                return m_WordsPlayed()>=48 && !m_TutorialCompletedThisTurn() && m_getStatsData()!=null && m_getStatsData().p_getNumInvItems(-1)>1;
            }
            if(t_tutorial==37){
                return m_WordsPlayed()>=52 && !m_TutorialCompletedThisTurn() && m_UserNameAutoGenerated();
            }
            if(t_tutorial==30){
                return m_WordsPlayed()>=56 && !m_TutorialCompletedThisTurn() && m_getStatsData()!=null && !(m_getStatsData().p_isPremiumStars());
            }
            if(t_tutorial==42){
                return m_WordsPlayed()>=60 && !m_TutorialCompletedThisTurn();
            }
            if(t_tutorial==43){
                return m_WordsPlayed()>=64 && !m_TutorialCompletedThisTurn();
            }
            return true;
        }
        return false;
    }
    public static int m_SetTestTurns(int t_turns){
        c_StatsData t_sd=m_getStatsData();
        if(t_sd!=null){
            t_sd.p_setWordsPlayedTest(t_turns);
        }
        return 0;
    }
    public static int m_getLeaderboardStamp(){
        return m_mLeaderboardStamp;
    }
    /**
     * Each leaderboard stamp spans 168 hours, and its period ends 8 hours into the next span,
     * measured in seconds from a fixed base. Example: stamp 0 ends 176 hours, or 633600 seconds,
     * after the base. Once that time has passed, 'Tallying...' is returned.
     */
    public static String m_getLeaderboardCountdownString(){
        int t_stamp=m_getLeaderboardStamp();
        int t_endTime=168*(t_stamp+1)+8;
        t_endTime=t_endTime*3600+1339372800;
        if(c_Util.m_UTCTime()>t_endTime){
            return "Tallying...";
        }
        String t_countdownString=m_getCountdownTimeAsString(c_Util.m_ElapsedTime(c_Util.m_UTCTime(),t_endTime));
        return t_countdownString;
    }
    /**
     * Splits seconds into days, hours, minutes and seconds, zero-padding the clock fields to two
     * digits: 90061 gives '1 DAY 01:01:01'.
     */
    public static String m_getCountdownTimeAsString(int t_countdownTime){
        int t_hours=0;
        int t_days=0;
        int t_minutes=0;
        if(t_countdownTime>=60){
            t_minutes=t_countdownTime/60;
            t_countdownTime-=t_minutes*60;
            if(t_minutes>=60){
                t_hours=t_minutes/60;
                t_minutes-=t_hours*60;
                if(t_hours>=24){
                    t_days=t_hours/24;
                    t_hours-=t_days*24;
                }
            }
        }
        String t_countdownString=String.valueOf(t_days);
        if(t_days==1){
            t_countdownString+=" DAY ";
        }else{
            t_countdownString+=" DAYS ";
        }
        if(t_hours<10){
            t_countdownString+="0"+String.valueOf(t_hours)+":";
        }else{
            t_countdownString+=String.valueOf(t_hours)+":";
        }
        if(t_minutes<10){
            t_countdownString+="0"+String.valueOf(t_minutes)+":";
        }else{
            t_countdownString+=String.valueOf(t_minutes)+":";
        }
        if(t_countdownTime<10){
            t_countdownString+="0"+String.valueOf(t_countdownTime);
        }else{
            t_countdownString+=String.valueOf(t_countdownTime);
        }
        return t_countdownString;
    }
    /**
     * Two or more days give 'N days left' and one day gives '1 day left'. Under a day the result
     * is a clock string with unpadded hours, so 3725 gives '1:02:05'. Zero or negative input gives
     * '0:00:00'.
     */
    public static String m_getCountdownTimeAsStringNumeric(int t_countdownTime){
        int t_hours=0;
        int t_days=0;
        int t_minutes=0;
        if(t_countdownTime>=60){
            t_minutes=t_countdownTime/60;
            t_countdownTime-=t_minutes*60;
            if(t_minutes>=60){
                t_hours=t_minutes/60;
                t_minutes-=t_hours*60;
                if(t_hours>=24){
                    t_days=t_hours/24;
                    t_hours-=t_days*24;
                }
            }
        }
        String t_countdownString="";
        if(t_days>1){
            t_countdownString+=String.valueOf(t_days)+" days left";
        }else{
            if(t_days>0){
                t_countdownString+=String.valueOf(t_days)+" day left";
            }else{
                if(t_hours<10 && t_days>=1){
                    t_countdownString+="0"+String.valueOf(t_hours)+":";
                }else{
                    t_countdownString+=String.valueOf(t_hours)+":";
                }
                if(t_minutes<10){
                    t_countdownString+="0"+String.valueOf(t_minutes)+":";
                }else{
                    t_countdownString+=String.valueOf(t_minutes)+":";
                }
                if(t_countdownTime<10){
                    t_countdownString+="0"+String.valueOf(t_countdownTime);
                }else{
                    t_countdownString+=String.valueOf(t_countdownTime);
                }
                if((t_days>0) || (t_hours>0) || (t_minutes>0) || t_countdownTime>0){
                }else{
                    t_countdownString="0:00:00";
                }
            }
        }
        return t_countdownString;
    }
    /**
     * An open only raises the nesting count; the data file itself is opened by c_DataFile on
     * demand.
     */
    public static int m_open(){
        m_mOpenCount+=1;
        return 0;
    }
    /**
     * Closes c_DataFile when the count drops to zero or below, and always when t_readOnly is true,
     * even inside an outer open.
     */
    public static int m_close(boolean t_readOnly){
        m_mOpenCount-=1;
        if(m_mOpenCount<=0 || t_readOnly){
            c_DataFile.m_close(t_readOnly);
        }
        return 0;
    }
    /**
     * Marks the class as inited and turns auto zoom on for displays at most 2.31 wide. If
     * c_DataFile reports a load request still running, returns true without loading, and the
     * caller polls m_continueLoad and runs m_load later. Otherwise returns m_load's first-run
     * flag.
     */
    public static boolean m_init(String t_testServerStr){
        m_mInited=true;
        if(c_EngineApp.m_DisplayWidth2()>2.31f){
            m_mAutoZoom=false;
        }else{
            m_mAutoZoom=true;
        }
        m_setUpgradeNewlyAvailable(false);
        c_DataFile.m_init(t_testServerStr);
        if(c_DataFile.m_loadRequestActive()){
            return true;
        }
        return m_load();
    }
    public static boolean m_getFirstRun(){
        return m_mFirstRun;
    }
    public static int m_getFirstRunStartTime(){
        return m_mFirstRunStartTime;
    }
    /**
     * Saves the client record at once.
     */
    public static void m_SetFirstRunStartTime(int t_time){
        m_mFirstRunStartTime=t_time;
        m_open();
        m_saveClient();
        m_close(true);
    }
    public static boolean m_getD1RetentionTracked(){
        return m_mD1RetentionTracked;
    }
    public static int m_setD1RetentionTracked(boolean t_tracked){
        m_mD1RetentionTracked=t_tracked;
        return 0;
    }
    public static boolean m_getD7RetentionTracked(){
        return m_mD7RetentionTracked;
    }
    public static int m_setD7RetentionTracked(boolean t_tracked){
        m_mD7RetentionTracked=t_tracked;
        return 0;
    }
    public static String m_getTestServerUrl(){
        return m_mTestServerUrl;
    }
    public static int m_setTestSeasonPromo(int t_keyID){
        return 0;
    }
    public static int m_getSeasonPromo(){
        return m_getServerInt(57,0);
    }
    /**
     * Does nothing without a promo ID. Otherwise stores, under the promo ID, the current UTC time
     * minus a constant chosen by m_freeApp (less 86400), and under promoId_count the shown count
     * plus one, then saves the app record.
     */
    public static int m_setCurrPromoShown(){
        String t_promoId=m_mCurPromo.p_GetString2("promo","");
        if(t_promoId.compareTo("")!=0){
            int t_secondsShowing=c_Util.m_UTCTime()-(bb_enif.g_EnIf2(c_Data.m_freeApp(),260000,520000)-86400);
            m_mPromoStats.p_Set13(t_promoId,t_secondsShowing);
            m_mPromoStats.p_Set13(t_promoId+"_count",m_mCurPromoShownCount+1);
            m_open();
            m_saveAppData();
            m_close(false);
        }
        return 0;
    }
    /**
     * An empty or missing value gives the default; a value that is not an integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int m_getServerInt(int t_key,int t_defaultVal){
        int t_val=t_defaultVal;
        String t_strVal=m_getServerValue(t_key,"");
        if(t_strVal.length()!=0){
            t_val=Integer.parseInt(t_strVal.trim());
        }
        return t_val;
    }
    /**
     * Server settings are economy items of type 7 looked up as '7:key'; unknown keys give an empty
     * object.
     */
    public static c_EnJsonObject m_getServerValueExtras(int t_key){
        String t_lookupID="7:"+String.valueOf(t_key);
        c_EconItem t_item=m_mItemTypedIDMap.p_Get(t_lookupID);
        if(t_item!=null){
            return t_item.p_Extras();
        }
        return (new c_EnJsonObject()).m_EnJsonObject_new();
    }
    public static boolean m_getFreeLifelines(){
        return m_getServerInt(41,0)!=0;
    }
    public static boolean m_RatingPromptsEnabled(){
        return m_getServerInt(98,1)==1;
    }
    public static String m_getURLWithReferrer2(int t_inviterID,int t_linkKey){
        String t_url=m_getServerValue(t_linkKey,"");
        return m_getURLWithReferrer(t_inviterID,t_url);
    }
    /**
     * Replaces every 'inviter_id' placeholder in the URL with a referrer token.
     */
    public static String m_getURLWithReferrer(int t_inviterID,String t_url){
        String t_finalUrl=bb_std_lang.replace(t_url,"inviter_id",m_genReferrerToken(t_inviterID));
        return t_finalUrl;
    }
    /**
     * The token is '_', then the offer ID, then the user ID in base 62 from c_Util.m_ToStr62.
     */
    public static String m_genReferrerToken(int t_offerID){
        return "_"+String.valueOf(t_offerID)+c_Util.m_ToStr62(m_getUserID(false));
    }
    /**
     * Category-1 values are stored encoded and go through c_Util.m_DecodeString; other values are
     * returned as stored.
     */
    public static String m_getServerValue(int t_key,String t_defaultVal){
        String t_val=t_defaultVal;
        String t_lookupID="7:"+String.valueOf(t_key);
        c_EconItem t_item=m_mItemTypedIDMap.p_Get(t_lookupID);
        if(t_item!=null){
            if(t_item.p_getCategory()==1){
                t_val=c_Util.m_DecodeString(t_item.p_getMessage());
            }else{
                t_val=t_item.p_getMessage();
            }
        }
        return t_val;
    }
    /**
     * Applies a token queued by m_setReferrerStr. The analytics event fires only when no token was
     * stored yet; its type is the token's second character when the first is '_', as
     * m_genReferrerToken writes, and 'na' otherwise. Example: '_5abc' gives type '5'. The token
     * then replaces any stored one and the local record is saved.
     */
    public static int m_persistReferrerIfSet(){
        if(m_mSetReferrerToken){
            if(m_mReferrerToken.length()==0 && m_mReferrerTokenToSet.length()>=2){
                String t_tokenType=bb_std_lang.slice(m_mReferrerTokenToSet,1,2);
                String t_str=bb_std_lang.slice(m_mReferrerTokenToSet,0,1);
                if(t_str.compareTo("_")!=0){
                    t_tokenType="na";
                }
                c_Analytics.m_Event("deviceMatched",0).p_Parameter3("deviceMatchedType",t_tokenType).p_Track();
            }
            m_mReferrerToken=m_mReferrerTokenToSet;
            m_open();
            m_saveLocal();
            m_close(false);
            m_mSetReferrerToken=false;
        }
        return 0;
    }
    /**
     * Empty tokens are ignored; others wait for m_persistReferrerIfSet.
     */
    public static int m_setReferrerStr(String t_referrerToken){
        if(t_referrerToken.length()!=0){
            m_mReferrerTokenToSet=t_referrerToken;
            m_mSetReferrerToken=true;
        }
        return 0;
    }
    /**
     * Adding an ID already listed does nothing, and clearing removes the first match; nothing is
     * saved here.
     */
    public static int m_setNewGameChat(String t_gameID,boolean t_hasChat){
        int t_len=m_mNewChatGames.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            if(m_mNewChatGames.p_Get2(t_i).compareTo(t_gameID)==0){
                if(t_hasChat){
                    return 0;
                }else{
                    m_mNewChatGames.p_Remove(t_i);
                    break;
                }
            }
        }
        if(t_hasChat){
            m_mNewChatGames.p_Push8(t_gameID);
        }
        return 0;
    }
    public static boolean m_getNewGameChat(String t_gameID){
        int t_len=m_mNewChatGames.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            if(m_mNewChatGames.p_Get2(t_i).compareTo(t_gameID)==0){
                return true;
            }
        }
        return false;
    }
    /**
     * Reads the short-named record first, then 'newchatgame'; the leading version is skipped and
     * each game ID is appended.
     */
    public static int m_loadNewChatGames(){
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)99)+String.valueOf((char)103)+String.valueOf((char)109));
        if(t_reader==null){
            t_reader=m_getReader("newchatgame");
        }
        if(t_reader!=null){
            t_reader.p_readInt();
            int t_len=t_reader.p_readInt();
            if(t_len>0){
                for(int t_i=0;t_i<t_len;t_i=t_i+1){
                    String t_gameID=t_reader.p_readString();
                    m_mNewChatGames.p_Push8(t_gameID);
                }
            }
        }
        return 0;
    }
    public static int m_saveNewChatGames(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(100);
        int t_len=m_mNewChatGames.p_Length();
        t_writer.p_writeInt(t_len);
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            String t_gameID=m_mNewChatGames.p_Get2(t_i);
            t_writer.p_writeString(t_gameID);
        }
        c_DataFile.m_storeRecordArray("newchatgame",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)99)+String.valueOf((char)103)+String.valueOf((char)109),"");
        return 0;
    }
    /**
     * Fifteen fixed computer opponents. From the tenth entry on, the list index no longer equals
     * the ID, so code holding an ID must use m_getComputerDataByID rather than m_getComputerData.
     */
    public static int m_loadComputers(){
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(0,0,2006,"Flappy","Likes to chill out while playing."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(1,0,2009,"Brainy","Long words make brain hurt."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(2,0,2007,"Ogie","Don't make angry, I not like it when angry."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(3,1,2013,"Quacky","Likes relaxed and friendly games."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(4,1,2005,"Digger","Great word play but alas poor judgement."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(5,1,2008,"Porkchop","Prefers to defend his pigsty."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(6,2,2011,"Buddy","Do not underestimate the meek."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(7,2,2012,"Scrambles","Plays cat and mouse, so watch out."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(8,2,2014,"Halo","She plays in mysterious ways."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(14,4,2015,"Bananas","A little bananas is a good thing."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(12,4,2017,"Cuddles","Loves hugs and good games."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(13,4,2016,"Hooty","A true intellectual."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(10,3,2004,"Martin","Perhaps the most vexing opponent."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(11,3,2002,"Cinder","Ruthless and definitely not toothless."));
        m_mComputers.p_Push600((new c_ComputerData()).m_ComputerData_new(9,3,2010,"Smokey","The best defense is a good offense."));
        return 0;
    }
    /**
     * Removes every occurrence, stepping the index back after each removal, then saves.
     */
    public static int m_clearNewGameChat(String t_id){
        for(int t_i=0;t_i<m_mNewChatGames.p_Length();t_i=t_i+1){
            String t_curID=m_mNewChatGames.p_Get2(t_i);
            if(t_curID.compareTo(t_id)==0){
                m_mNewChatGames.p_Remove(t_i);
                t_i-=1;
            }
        }
        m_saveNewChatGames();
        return 0;
    }
    public static int m_setLastMessageViewed(int t_messageStamp){
        m_mLastMessageViewed=t_messageStamp;
        return 0;
    }
    public static int m_getLastMessageViewed(){
        return m_mLastMessageViewed;
    }
    public static String m_getMessage(){
        return m_mMessage;
    }
    public static int m_getMessageStamp(){
        return m_mMessageStamp;
    }
    public static int m_setLastVersionDeviceIDsSent(int t_appVersion){
        m_mLastVersionDeviceIDsSent=t_appVersion;
        m_open();
        m_saveLocal();
        m_close(false);
        return 0;
    }
    public static int m_getLastVersionDeviceIDsSent(){
        return m_mLastVersionDeviceIDsSent;
    }
    /**
     * Stores a single string through the byte writer; m_getRecordAsString reverses this.
     */
    public static int m_setRecordFromString(String t_recordName,String t_val){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeString(t_val);
        String t_s=t_writer.p_getString();
        c_DataFile.m_storeRecordString(t_recordName,t_s);
        return 0;
    }
    /**
     * Applies the server chat list. Local chats whose stamp is above -1 and at most the server's
     * 'cv' stamp are dropped first, since the server list now includes them. Each cgm/ctid entry
     * is then added unless a chat with the same non-empty ID is among those kept. Returns true
     * when the response had chats.
     */
    public static boolean m_updateChatList(c_EnHttpRequest t_dataRequest){
        String t_gameID=t_dataRequest.p_GetObjectString("cgm0");
        if(t_gameID.length()!=0){
            m_mChatStamp=t_dataRequest.p_GetObjectInt("cv");
            // Walks backwards so that removals do not skip entries.
            for(int t_i2=m_mChats.p_Length()-1;t_i2>=0;t_i2=t_i2+-1){
                c_ChatData t_chat=m_mChats.p_Get2(t_i2);
                int t_localStamp=t_chat.p_getLocalChatStamp();
                if(t_localStamp>-1 && t_localStamp<=m_mChatStamp){
                    m_mChats.p_Remove(t_i2);
                }
            }
            int t_len=m_mChats.p_Length();
            int t_i=0;
            do{
                t_gameID=t_dataRequest.p_GetObjectString("cgm"+String.valueOf(t_i));
                if(!((t_gameID.length())!=0)){
                    break;
                }
                c_ChatData t_newChat=null;
                String t_newChatID=t_dataRequest.p_GetObjectString("ctid"+String.valueOf(t_i));
                int t_j=0;
                // Only the chats kept before this loop are compared; chats added for this response
                // are not.
                for(int t_k=0;t_k<t_len;t_k=t_k+1){
                    c_ChatData t_chat2=m_mChats.p_Get2(t_j);
                    String t_curID=t_chat2.p_getID();
                    if(t_curID.compareTo(t_newChatID)==0 && t_curID.length()!=0){
                        break;
                    }
                    t_j+=1;
                }
                if(t_j==t_len){
                    t_newChat=m_addChat();
                    t_newChat.p_setGameID(t_gameID);
                    t_newChat.p_setID2(t_dataRequest.p_GetObjectString("ctid"+String.valueOf(t_i)));
                    t_newChat.p_setChatterID(t_dataRequest.p_GetObjectString("cch"+String.valueOf(t_i)));
                    t_newChat.p_setTime(t_dataRequest.p_GetObjectInt("ctm"+String.valueOf(t_i)));
                    String t_messageStr=t_dataRequest.p_GetObjectString("cms"+String.valueOf(t_i));
                    // A '%' within the last two characters is a cut-off escape and is removed
                    // before decoding: 'Hi%2' becomes 'Hi'.
                    int t_msgIndex=t_messageStr.indexOf("%",t_messageStr.length()-2);
                    if(t_msgIndex>=0){
                        t_messageStr=bb_std_lang.slice(t_messageStr,0,t_msgIndex);
                    }
                    t_messageStr=c_Util.m_DecodeString(t_messageStr);
                    t_newChat.p_setMessage(t_messageStr);
                    t_newChat.p_setTeammateOnly(t_dataRequest.p_GetObjectBool("cto"+String.valueOf(t_i)));
                    // Stamp slot 3 at 0 means there was no earlier game sync, so chats from that
                    // first load are not flagged as new.
                    if(m_getStamp(3)!=0){
                        if(t_newChat.p_getChatterID().compareTo(m_getUserID(false))!=0){
                            m_setNewGameChat(t_gameID,true);
                            if(!(c_GameApp.m_getFreshlyResumed())){
                                // The queue grows only while it holds three or fewer, so it tops
                                // out at four entries.
                                if(m_mUnviewedChats.p_Length()<=3){
                                    m_mUnviewedChats.p_Push527(t_newChat);
                                }
                            }
                        }
                    }
                }
                t_i+=1;
            }while(!(false));
            return true;
        }
        return false;
    }
    public static c_ChatData m_getFirstUnviewedChat(){
        if(m_mUnviewedChats.p_Length()!=0){
            return m_mUnviewedChats.p_Get2(0);
        }
        return null;
    }
    /**
     * Returns and removes the first queued chat for the game, or returns null.
     */
    public static c_ChatData m_getFirstUnviewedChatByGameID(String t_gameID){
        int t_num=m_mUnviewedChats.p_Length();
        for(int t_i=0;t_i<t_num;t_i=t_i+1){
            c_ChatData t_chat=m_mUnviewedChats.p_Get2(t_i);
            if(t_chat.p_getGameID().compareTo(t_gameID)==0){
                m_mUnviewedChats.p_Remove(t_i);
                return t_chat;
            }
        }
        return null;
    }
    /**
     * Indexes 0 to 2 give fixed messages with a percent-encoded suffix decoded by
     * c_Util.m_DecodeString; any other index gives an empty string.
     */
    public static String m_RandomQuickChatMessage(int t_index){
        if(t_index==0){
            return "Hello! "+c_Util.m_DecodeString("%F0%9F%91%8B");
        }
        if(t_index==1){
            return "Well played! "+c_Util.m_DecodeString("%F0%9F%98%AE");
        }
        if(t_index==2){
            return "Great look! "+c_Util.m_DecodeString("%F0%9F%91%8D");
        }
        return "";
    }
    /**
     * Clears the map first, so a reload does not keep invites that are no longer stored.
     */
    public static int m_loadInvites(){
        m_mInviteMap.p_Clear();
        c_ByteRecordReader t_reader=m_getReader(String.valueOf((char)105)+String.valueOf((char)110)+String.valueOf((char)118));
        if(t_reader==null){
            t_reader=m_getReader("invites");
        }
        if(t_reader!=null){
            int t_version=t_reader.p_readInt();
            int t_len=t_reader.p_readInt();
            for(int t_i=0;t_i<t_len;t_i=t_i+1){
                c_InviteData t_invite=(new c_InviteData()).m_InviteData_new();
                t_invite.p_load2(t_reader,t_version);
                m_mInviteMap.p_Set64(t_invite.p_getInviteID(),t_invite);
            }
        }
        return 0;
    }
    /**
     * Writes version 100, the count and each invite's block; the short-named record is set to an
     * empty string.
     */
    public static int m_saveInvites(){
        c_ByteRecordWriter t_writer=(new c_ByteRecordWriter()).m_ByteRecordWriter_new();
        t_writer.p_writeInt(100);
        t_writer.p_writeInt(m_mInviteMap.p_Count());
        c_ValueEnumerator6 t_enumerator=m_mInviteMap.p_Values().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_InviteData t_invite=t_enumerator.p_NextObject();
            t_invite.p_save(t_writer);
        }
        c_DataFile.m_storeRecordArray("invites",t_writer.p_getArray());
        c_DataFile.m_storeRecordString(String.valueOf((char)105)+String.valueOf((char)110)+String.valueOf((char)118),"");
        return 0;
    }
    public static int m_setAddressBookPermission(int t_permission){
        m_mAddressBookPermission=t_permission;
        m_open();
        m_saveLocal();
        m_close(false);
        return 0;
    }
    public static int m_getAddressBookPermission(){
        return m_mAddressBookPermission;
    }
    public static int m_setMainSceneVisited(){
        m_mMainSceneVisits+=1;
        return 0;
    }
    public static int m_getMainSceneVisits(){
        return m_mMainSceneVisits;
    }
    public static int m_setNewChumID(int t_v){
        c_Data.m_mNewChumID=t_v;
        return 0;
    }
    public static int m_getNewChumID(){
        return m_mNewChumID;
    }
    public static int m_setNewChumColor(int t_v){
        c_Data.m_mNewChumColor=t_v;
        return 0;
    }
    public static int m_getNewChumColor(){
        return m_mNewChumColor;
    }
    /**
     * Loads the stamp list on first use, from a string record before the data file is set up and
     * from an array record afterwards; an empty list is loaded again on the next call.
     * Out-of-range indexes and entries whose string form is '[]' read as 0.
     */
    public static int m_getStamp(int t_index){
        if(m_mDbVersion<1){
            if(m_mStampList.p_Length()==0){
                String t_s=m_getRecordAsString("stamplist");
                m_mStampList=(new c_EnJsonArray()).m_EnJsonArray_new5(t_s);
            }
        }else{
            if(m_mStampList.p_Length()==0){
                m_mStampList=c_DataFile.m_getRecordArray("stamplist");
            }
        }
        if(t_index<m_mStampList.p_Length() && m_mStampList.p_GetString(t_index,"").compareTo("[]")!=0){
            return m_mStampList.p_GetInt(t_index,0);
        }
        return 0;
    }
    /**
     * Only raises a stamp unless t_force is set: a stamp of 1000 with a new value of 900 returns
     * false. Missing slots are padded with 0 first, so index 5 on a two-entry list adds four
     * zeros, and then the list is saved.
     */
    public static boolean m_updateStamp(int t_index,int t_val,boolean t_force){
        if(t_val<=m_getStamp(t_index) && !t_force){
            return false;
        }
        int t_len=m_mStampList.p_Length();
        for(int t_i=t_len;t_i<=t_index;t_i=t_i+1){
            m_mStampList.p_Add3(0);
        }
        m_mStampList.p_Set4(t_index,t_val);
        m_open();
        if(m_mDbVersion<1){
            m_setRecordFromString("stamplist",m_mStampList.p_ToJson());
        }else{
            c_DataFile.m_storeRecordArray("stamplist",m_mStampList);
        }
        m_close(false);
        return true;
    }
    /**
     * Takes a comma list without brackets: '3,0,7' becomes [3,0,7], and an empty string empties
     * the list.
     */
    public static int m_setStampsStr(String t_s){
        t_s="["+t_s+"]";
        m_mStampList=(new c_EnJsonArray()).m_EnJsonArray_new5(t_s);
        m_open();
        if(m_mDbVersion<1){
            m_setRecordFromString("stamplist",m_mStampList.p_ToJson());
        }else{
            c_DataFile.m_storeRecordArray("stamplist",m_mStampList);
        }
        m_close(false);
        return 0;
    }
    /**
     * A missing or empty record gives an empty string; otherwise the single string written by
     * m_setRecordFromString is read back.
     */
    public static String m_getRecordAsString(String t_recordName){
        String t_s=c_DataFile.m_getRecordString(t_recordName);
        if(t_s.length()==0){
            return "";
        }
        c_ByteRecordReader t_reader=(new c_ByteRecordReader()).m_ByteRecordReader_new(t_s);
        t_s=t_reader.p_readString();
        return t_s;
    }
    public static int m_incrementRatingEvents(){
        m_mRatingEvents+=1;
        return 0;
    }
    /**
     * The prompt shows only when this build has not been rated, after 30 rating events, and at
     * least 259200 seconds (three days) after the last reminder when one is set.
     */
    public static boolean m_getShowRating(){
        if(m_mRatedVersion>=c_GameApp.m_cAppVersion){
            return false;
        }
        if(m_mRatingEvents<30){
            return false;
        }
        if(m_mRatingTime>0){
            if(c_Util.m_UTCTime()-m_mRatingTime<259200){
                return false;
            }
        }
        return true;
    }
    /**
     * Marks this build as rated; a very visible rating queues the coin reward, unless it was
     * already given.
     */
    public static int m_setRated(boolean t_veryVisible){
        m_mRatedVersion=c_GameApp.m_cAppVersion;
        if(t_veryVisible){
            if(!m_mGaveRatingCoins){
                m_mNeedRatingCoins=true;
            }
        }
        return 0;
    }
    public static int m_setRemindRating(){
        m_mRatingTime=c_Util.m_UTCTime();
        m_open();
        m_saveAppData();
        m_close(false);
        return 0;
    }
    /**
     * The app counts as free until the 'removeads' product is owned.
     */
    public static boolean m_freeApp(){
        return !m_isProductOwned("removeads");
    }
    public static boolean m_isProductOwned(String t_productId){
        return m_mOwnedProductsMap.p_Contains(t_productId) && m_mOwnedProductsMap.p_Get(t_productId)==1;
    }
    /**
     * Buying 'removeads' fires event 10010 and shows a toast. The map is not saved here; it
     * reaches storage with the next m_saveAppData.
     */
    public static int m_setProductOwned(String t_productId){
        if(t_productId.compareTo("removeads")==0){
            c_EventManager.m_CallEvent(10010,null,null,null);
            c_GameApp.m_showToast("User upgraded");
        }
        m_mOwnedProductsMap.p_Set13(t_productId,1);
        return 0;
    }
    public static int m_getNumberFriends(){
        return m_mFriends.p_Length();
    }
    public static int m_getNumberEconItems(){
        return m_mEconItems.p_Length();
    }
    /**
     * Counts the items of one type; the variants below also limit the count to one or two
     * categories.
     */
    public static int m_getNumberEconItems2(int t_itemType){
        int t_num=0;
        int t_len=m_mEconItems.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_EconItem t_item=m_mEconItems.p_Get2(t_i);
            if(t_item.p_getItemType()==t_itemType){
                t_num+=1;
            }
        }
        return t_num;
    }
    public static int m_getNumberEconItems3(int t_itemType,int t_categoryType){
        int t_num=0;
        int t_len=m_mEconItems.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_EconItem t_item=m_mEconItems.p_Get2(t_i);
            if(t_item.p_getItemType()==t_itemType){
                if(t_item.p_getCategory()==t_categoryType){
                    t_num+=1;
                }
            }
        }
        return t_num;
    }
    public static int m_getNumberEconItems4(int t_itemType,int t_categoryType,int t_categoryType2){
        int t_num=0;
        int t_len=m_mEconItems.p_Length();
        for(int t_i=0;t_i<t_len;t_i=t_i+1){
            c_EconItem t_item=m_mEconItems.p_Get2(t_i);
            if(t_item.p_getItemType()==t_itemType){
                if(t_item.p_getCategory()==t_categoryType || t_item.p_getCategory()==t_categoryType2){
                    t_num+=1;
                }
            }
        }
        return t_num;
    }
    public static c_EconItem m_getEconItem(int t_index){
        if(t_index>=0 && t_index<m_mEconItems.p_Length()){
            return m_mEconItems.p_Get2(t_index);
        }
        return null;
    }
    /**
     * An empty SKU returns null without a lookup.
     */
    public static c_EconItem m_getEconItemBySKU(String t_sku){
        if(t_sku.length()!=0){
            return m_mItemSkuMap.p_Get(t_sku);
        }
        return null;
    }
    /**
     * Lookup IDs have the form 'type:enum': type 4 with enum 3 gives '4:3'.
     */
    public static c_EconItem m_getEconItemByTypeEnum(int t_itemType,int t_enum){
        String t_lookupID=String.valueOf(t_itemType)+":"+String.valueOf(t_enum);
        return m_mItemTypedIDMap.p_Get(t_lookupID);
    }
    public static int m_getEconItemCoins(int t_itemType,int t_itemID){
        int t_coins=0;
        c_EconItem t_item=m_getEconItemByTypeEnum(t_itemType,t_itemID);
        if(t_item!=null){
            t_coins=t_item.p_getCoins();
        }
        return t_coins;
    }
    public static int m_ReadJson(c_EnJsonObject t_dataObject){
        m_loadedVersion=t_dataObject.p_Get12(String.valueOf((char)118),1);
        c_EnAppModule.m_HandleAppModulesLoad(t_dataObject);
        return 0;
    }
    /**
     * Falls back from the stored email to search key slots 0, 4 and 5 in turn, taking the first
     * non-empty text.
     */
    public static String m_getAnEmail(){
        String t_userEmail=m_getUserEmail();
        if(t_userEmail.length()==0){
            t_userEmail=m_getTextFromSearchKey(m_getUserSearchKey(0));
            if(t_userEmail.length()==0){
                t_userEmail=m_getTextFromSearchKey(m_getUserSearchKey(4));
                if(t_userEmail.length()==0){
                    t_userEmail=m_getTextFromSearchKey(m_getUserSearchKey(5));
                }
            }
        }
        return t_userEmail;
    }
    public static String m_getExtraEmail(){
        String t_email=m_getTextFromSearchKey(m_getUserSearchKey(5));
        return t_email;
    }
    /**
     * Search keys are kept in one JSON object under 'usersearchkeys', keyed by a two-character
     * prefix plus the slot index.
     */
    public static String m_getUserSearchKey(int t_index){
        String t_s=m_getRecordAsString("usersearchkeys");
        c_EnJsonObject t_searchKeyJSON=(new c_EnJsonObject()).m_EnJsonObject_new2(t_s);
        String t_searchKey=t_searchKeyJSON.p_GetString2(String.valueOf((char)99)+String.valueOf((char)107)+String.valueOf(t_index),"");
        return t_searchKey;
    }
    /**
     * Reads, changes and rewrites the whole JSON object; t_remove deletes the slot instead of
     * setting it.
     */
    public static int m_setUserSearchKey(int t_index,String t_searchKey,boolean t_remove){
        m_open();
        String t_s=m_getRecordAsString("usersearchkeys");
        c_EnJsonObject t_searchKeyJSON=(new c_EnJsonObject()).m_EnJsonObject_new2(t_s);
        String t_key=String.valueOf((char)99)+String.valueOf((char)107)+String.valueOf(t_index);
        if(t_remove){
            t_searchKeyJSON.p_Remove2(t_key);
        }else{
            t_searchKeyJSON.p_Set10(t_key,t_searchKey);
        }
        t_s=t_searchKeyJSON.p_ToJson();
        m_setRecordFromString("usersearchkeys",t_s);
        m_close(false);
        return 0;
    }
    /**
     * The first character, parsed by c_Util.m_StrToInt; an empty key gives -1.
     */
    public static int m_getTypeFromSearchKey(String t_searchKey){
        if(t_searchKey.length()!=0){
            String t_str=bb_std_lang.slice(t_searchKey,0,1);
            return c_Util.m_StrToInt(t_str);
        }
        return -1;
    }
    /**
     * The text after the 'T:' prefix, so '0:abc' gives 'abc'; keys of two characters or fewer give
     * an empty string.
     */
    public static String m_getTextFromSearchKey(String t_searchKey){
        if(t_searchKey.length()>2){
            String t_text=bb_std_lang.slice(t_searchKey,2);
            return t_text;
        }
        return "";
    }
    public static String m_makeSearchKey(int t_type,String t_text){
        return String.valueOf(t_type)+":"+t_text;
    }
    /**
     * Overwrites m_mUserEmail with slot 0's text, so an email set without a search key reads back
     * empty.
     */
    public static String m_getUserEmail(){
        String t_userEmail=m_getTextFromSearchKey(m_getUserSearchKey(0));
        m_mUserEmail=t_userEmail;
        return t_userEmail;
    }
    /**
     * Only a 'ud' value of 1 means the response carries economy data.
     */
    public static boolean m_updateData(c_EnHttpRequest t_dataRequest){
        if(t_dataRequest.p_GetObjectInt("ud")==1){
            c_EnJsonObject t_response=t_dataRequest.p_GetResponseObject();
            m_loadDataItems(t_response);
            return true;
        }
        return false;
    }
    /**
     * Stores the newest app version from 'av' and flags the upgrade as newly available.
     */
    public static boolean m_updateAppVersion(c_EnHttpRequest t_dataRequest){
        if(t_dataRequest.p_GetObjectInt("ua")==1){
            m_mAppVersion=t_dataRequest.p_GetObjectInt("av");
            m_setUpgradeNewlyAvailable(true);
            return true;
        }
        return false;
    }
    public static int m_setUpgradeNewlyAvailable(boolean t_val){
        c_Data.m_mUpgradeNewlyAvailable=t_val;
        return 0;
    }
    public static boolean m_getUpgradeNewlyAvailable(){
        return m_mUpgradeNewlyAvailable;
    }
    /**
     * Merges the numbered server games gm0, gm1, ... until an empty ID, and returns false when gm0
     * is empty. Unknown finished games are ignored and unknown active ones are created at the
     * front. Each applied game is reinitialised, checked for achievements and notification text,
     * and marked updated. Afterwards active-game counts and fast finishes are checked too, and
     * achievements are pushed when any check passed.
     */
    public static boolean m_updateGameList(c_EnHttpRequest t_dataRequest){
        String t_oldestFinishedGameID=t_dataRequest.p_GetObjectString("gm0");
        if(t_oldestFinishedGameID.length()!=0){
            // Stamp slot 3 at 0 means the first sync: finished games count as already notified and
            // every game as viewed, so no old activity is announced.
            int t_startTime=m_getStamp(3);
            boolean t_isFirstRequest=false;
            if(t_startTime==0){
                t_isFirstRequest=true;
            }
            c_Game t_oldestFinishedGame=null;
            int t_len=m_mGames.p_Length();
            for(int t_i=0;t_i<t_len;t_i=t_i+1){
                c_Game t_curGame=m_mGames.p_Get2(t_i);
                if(t_curGame.p_getGameOver() && (t_oldestFinishedGame==null || t_curGame.p_getLastTime()<t_oldestFinishedGame.p_getLastTime())){
                    t_oldestFinishedGame=t_curGame;
                }
            }
            m_mNewlyThisPlayersTurn=false;
            boolean t_checkedForDoubleDog=false;
            int t_numActive=0;
            int t_i2=0;
            do{
                String t_key=String.valueOf(t_i2);
                String t_gameID=t_dataRequest.p_GetObjectString("gm"+t_key);
                if(!((t_gameID.length())!=0)){
                    break;
                }
                boolean t_gameOver=t_dataRequest.p_GetObjectBool("go"+t_key);
                boolean t_found=false;
                int t_len2=m_mGames.p_Length();
                c_Game t_g=null;
                for(int t_j=0;t_j<t_len2;t_j=t_j+1){
                    t_g=m_mGames.p_Get2(t_j);
                    if(t_g.p_getGameID().compareTo(t_gameID)==0){
                        t_found=true;
                        break;
                    }
                }
                if(!t_found){
                    if(t_gameOver){
                    }else{
                        t_g=(new c_Game()).m_Game_new();
                        m_addGame(t_g);
                    }
                }
                if(t_found || !t_gameOver){
                    if(t_found){
                        t_g.p_setLastServerCheck(0);
                        t_g.p_setNumServerChecks(0);
                        int t_newStamp=t_dataRequest.p_GetObjectInt("gst"+t_key);
                        int t_newTurnNumber=t_dataRequest.p_GetObjectInt("tn"+t_key);
                        // Accepts only equal or newer data; for example, local turn 12 against
                        // server turn 11 is rejected, and the game is marked stale and skipped.
                        if(!(t_g.p_getTurnNumber()<=t_newTurnNumber) || !(t_g.p_getStamp()<=t_newStamp)){
                            t_g.p_setStampStale(true);
                            c_Analytics.m_Event("debug",0).p_Parameter3("debugName","oldServerGameStamp").p_Parameter3("debugMessage","ClientStamp:"+String.valueOf(t_g.p_getStamp())+" is greater than ServerStamp:"+String.valueOf(t_newStamp)+" for Game:"+t_gameID).p_Track();
                            t_i2=t_i2+1;
                            continue;
                        }
                        t_g.p_setStamp(t_newStamp);
                    }
                    boolean t_oldGameOver=t_g.p_getGameOver();
                    // Captured before p_init2 so that a change into the user's turn can be
                    // detected afterwards.
                    boolean t_wasPlayersTurn=t_g.p_getActivePlayerID()==t_g.p_getCurrentPlayerID();
                    int t_vsUserType=0;
                    if(t_dataRequest.p_HasObjectKey("pc"+t_key)){
                        t_vsUserType=t_dataRequest.p_GetObjectInt("pc"+t_key);
                    }
                    t_g.p_init2(t_gameID,t_dataRequest.p_GetObjectInt("gt"+t_key),t_dataRequest,t_key,t_vsUserType);
                    if(t_gameOver){
                        c_GamePlayer t_player=t_g.p_getActivePlayer();
                        c_StatsData t_stats=m_getStatsData();
                        int t_playerScore=0;
                        if(t_player!=null){
                            t_playerScore=t_player.p_getScore();
                            // Achievement type 2 is checked against the user's final score.
                            if(t_stats.p_checkAchievementForTypeAtLeast(2,t_playerScore)){
                                t_checkedForDoubleDog=true;
                            }
                        }
                        // Achievement type 14 is checked against a game kind: 1 for game type 3, 2
                        // for more than two players, otherwise 0.
                        int t_checkDoubleDogVsType=0;
                        if(t_g.p_getGameType()==3){
                            t_checkDoubleDogVsType=1;
                        }else{
                            if(t_g.p_getNumberPlayers()>2){
                                t_checkDoubleDogVsType=2;
                            }
                        }
                        if((t_g.p_getActivePlayerID()==t_g.p_getWinner()) || (t_g.p_getActivePlayerID()==t_g.p_getWinner2())){
                            if(t_stats.p_checkAchievementForTypeEqual(14,t_checkDoubleDogVsType)){
                                t_checkedForDoubleDog=true;
                            }
                        }
                        // Beating a computer checks achievement type 20 against that opponent's
                        // difficulty.
                        if(t_g.p_isSinglePlayer() && t_g.p_getActivePlayerID()==t_g.p_getWinner()){
                            c_ComputerData t_computerData=m_getComputerDataByID(t_g.p_getComputerID());
                            if(t_computerData!=null){
                                if(t_stats.p_checkAchievementForTypeEqual(20,t_computerData.p_getDifficulty())){
                                    t_checkedForDoubleDog=true;
                                }
                            }
                        }
                    }
                    if(!(c_GameApp.m_getFreshlyResumed())){
                        // The banner text is set only when a multiplayer game turns to the user
                        // during this sync, and not right after the app resumes. Turn types 1 to 4
                        // pick specific wording; any other type uses a generic line.
                        if(!t_wasPlayersTurn && t_g.p_getActivePlayerID()==t_g.p_getCurrentPlayerID() && !(t_g.p_isSinglePlayer())){
                            m_mNewlyThisPlayersTurnGameID=t_g.p_getGameID();
                            t_g.p_getTurnNumber();
                            c_Turn t_scriptTurn=t_g.p_getLastTurn(0);
                            if(t_scriptTurn!=null){
                                m_mNewlyThisPlayersTurn=true;
                                if(t_g.p_getGameOver()){
                                    m_mNewlyThisPlayersTurnMessage1="GAME OVER";
                                }else{
                                    m_mNewlyThisPlayersTurnMessage1="YOUR TURN";
                                }
                                c_GamePlayer t_p=t_g.p_getPlayer(t_scriptTurn.p_getPlayer2());
                                String t_name=t_p.p_getName2(false);
                                m_mNewlyThisPlayersTurnPlayerID=t_p.p_getUserID();
                                int t_turnType=t_scriptTurn.p_getTurnType();
                                if(t_turnType==1){
                                    m_mNewlyThisPlayersTurnMessage2=t_name+" played "+t_scriptTurn.p_getWord2().toUpperCase()+" for "+String.valueOf(t_scriptTurn.p_getPoints())+" pts";
                                }else{
                                    if(t_turnType==2){
                                        m_mNewlyThisPlayersTurnMessage2=t_name+" passed their turn";
                                    }else{
                                        if(t_turnType==3){
                                            m_mNewlyThisPlayersTurnMessage2=t_name+" swapped their tiles";
                                        }else{
                                            if(t_turnType==4){
                                                m_mNewlyThisPlayersTurnMessage2=t_name+" resigned the game";
                                            }else{
                                                m_mNewlyThisPlayersTurnMessage2=t_name+" took their turn";
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    if(t_isFirstRequest && t_gameOver){
                        t_g.p_setNotifiedGameOver(true);
                    }
                    if(t_isFirstRequest){
                        t_g.p_setViewedTime(0.1f);
                    }
                    c_GameApp.m_setGameUpdated(t_g);
                    // A game that has just finished is reported to c_PresenceManager; every other
                    // game keeps its presence monitoring.
                    if(t_gameOver && !(t_oldGameOver)){
                        c_PresenceManager.m_gameOver(t_g.p_getGameID());
                    }else{
                        t_g.p_monitorPresence();
                    }
                    // A finished game triggers the next m_checkDeletedGames trim.
                    if(t_gameOver){
                        m_mCheckDeletedGames=true;
                        if(t_oldestFinishedGame==null){
                            int t_len3=m_mGames.p_Length();
                            for(int t_k=0;t_k<t_len3;t_k=t_k+1){
                                c_Game t_curGame2=m_mGames.p_Get2(t_k);
                                if(t_curGame2.p_getGameOver() && (t_oldestFinishedGame==null || t_curGame2.p_getLastTime()<t_oldestFinishedGame.p_getLastTime())){
                                    t_oldestFinishedGame=t_curGame2;
                                }
                            }
                        }
                    }
                }
                t_i2=t_i2+1;
            }while(!(false));
            for(int t_i3=0;t_i3<m_getNumberGames();t_i3=t_i3+1){
                c_Game t_game=m_getGame(t_i3);
                if(t_game!=null && !t_game.p_getGameOver()){
                    t_numActive+=1;
                    t_game.p_getGameType();
                }
                // Type-1 games that finished with fewer than 7 tiles left are checked against
                // achievement type 23 using their duration, last time minus start time.
                if(t_game!=null && t_game.p_getGameType()==1 && t_game.p_getGameOver() && t_game.p_getTilesRemaining()<7 && m_mStatsData.p_checkAchievementForType(23,999888777,t_game.p_getLastTime()-t_game.p_getStartTime())){
                    t_checkedForDoubleDog=true;
                }
            }
            if((((m_mStatsData.p_checkAchievementForTypeAtLeast(13,t_numActive)?1:0)!=0) || ((t_checkedForDoubleDog?1:0)!=0))){
                m_mStatsData.p_updateAchievementsOnServer();
            }
            return true;
        }
        return false;
    }
    public static boolean m_getAutoZoom(){
        return m_mAutoZoom;
    }
    public static int m_setAutoZoom(boolean t_autoZoom){
        m_mAutoZoom=t_autoZoom;
        return 0;
    }
    public static int m_getTheme(){
        return m_mTheme;
    }
    public static int m_setTheme(int t_theme){
        m_mTheme=t_theme;
        return 0;
    }
    /**
     * -1 means the current theme; unknown values fall back to 'base'.
     */
    public static String m_getThemeSuffix(int t_theme){
        if(t_theme==-1){
            t_theme=m_getTheme();
        }
        if(t_theme==1){
            return "night";
        }
        if(t_theme==2){
            return "storm";
        }
        if(t_theme==3){
            return "fall";
        }
        if(t_theme==4){
            return "winter";
        }
        if(t_theme==5){
            return "xmas";
        }
        if(t_theme==6){
            return "xmas02";
        }
        return "base";
    }
    /**
     * Applied only when 'ul' is 1; stores the leaderboard stamp and date.
     */
    public static boolean m_updateLeaderboard(c_EnHttpRequest t_dataRequest){
        if(t_dataRequest.p_GetObjectInt("ul")==1){
            m_mLeaderboardStamp=t_dataRequest.p_GetObjectInt("lv");
            m_mLeaderboardDate=t_dataRequest.p_GetObjectString("ml");
            return true;
        }
        return false;
    }
    /**
     * Applied only when 'um' is 1; stores the message stamp and text.
     */
    public static boolean m_updateMessage(c_EnHttpRequest t_dataRequest){
        if(t_dataRequest.p_GetObjectInt("um")==1){
            m_mMessageStamp=t_dataRequest.p_GetObjectInt("mv");
            m_mMessage=t_dataRequest.p_GetObjectString("mm");
            return true;
        }
        return false;
    }
    public static boolean m_updateStats(c_EnHttpRequest t_dataRequest){
        return m_mStatsData.p_init(t_dataRequest,m_mUserID);
    }
    /**
     * Walks iid0, iid1, ... until an empty ID. An 'ins' of 0 creates or updates the invite; any
     * other value removes it. For each entry, the first contact key that matches an external
     * friend gets the 'lin' time and the invite ID. Returns true when any entry was present.
     */
    public static boolean m_updateInvitations(c_EnHttpRequest t_dataRequest){
        boolean t_any=false;
        int t_i=0;
        do{
            String t_key=String.valueOf(t_i);
            String t_iid=t_dataRequest.p_GetObjectString("iid"+t_key);
            if(!((t_iid.length())!=0)){
                break;
            }
            t_any=true;
            c_InviteData t_invite=m_getInvite(t_iid);
            int t_inst=t_dataRequest.p_GetObjectInt("ins"+t_key);
            t_dataRequest.p_GetObjectString("inui"+t_key);
            if(t_inst==0){
                if(t_invite==null){
                    t_invite=(new c_InviteData()).m_InviteData_new();
                    m_mInviteMap.p_Set64(t_iid,t_invite);
                }
                t_invite.p_init6(t_dataRequest,t_iid,t_inst,t_key);
            }else{
                if(t_invite!=null){
                    m_mInviteMap.p_Remove2(t_iid);
                }
            }
            c_EnJsonArray t_contactKeys=t_dataRequest.p_GetObjectArray("isk"+t_key);
            if(t_contactKeys.p_Length()!=0){
                int t_j=0;
                do{
                    if(t_j>=t_contactKeys.p_Length()){
                        break;
                    }
                    String t_contactKeyStr=t_contactKeys.p_GetString(t_j,"");
                    c_ExternalFriend t_f=m_findExternalFriendFromContactKeyStr(t_contactKeyStr);
                    if(t_f!=null){
                        t_f.p_setLastInvited(t_dataRequest.p_GetObjectString("lin"+t_key));
                        t_f.p_setInviteID(t_iid);
                        break;
                    }
                    t_j=t_j+1;
                }while(!(false));
            }
            t_i=t_i+1;
        }while(!(false));
        return t_any;
    }
    /**
     * Caches level and coins for the local record, saving only when one of them changed; runs when
     * flagged or forced, then clears the flag. Coins are compared as a float and stored truncated
     * to an int.
     */
    public static int m_updateFuseData(boolean t_force){
        if(m_mUpdateFuseData || t_force){
            c_StatsData t_sd=m_getStatsData();
            if(t_sd!=null){
                int t_level=m_calcLevel(t_sd.p_getXP());
                float t_coins=t_sd.p_getCoins();
                if(m_mFuseLevel!=t_level || m_mFuseCoins!=t_coins){
                    if(m_mFuseLevel!=t_level){
                        m_mFuseLevel=t_level;
                    }
                    if(m_mFuseCoins!=t_coins){
                        m_mFuseCoins=(int)t_coins;
                    }
                    m_open();
                    m_saveLocal();
                    m_close(false);
                }
            }
            m_mUpdateFuseData=false;
        }
        return 0;
    }
    public static int m_setUpdateFuseData(boolean t_update){
        m_mUpdateFuseData=t_update;
        return 0;
    }
    /**
     * The name comes from the user's own entry in the friend map; random players are not
     * consulted.
     */
    public static String m_getUserName(){
        c_FriendData t_us=m_getFriendByID(m_mUserID,false);
        if(t_us!=null){
            return t_us.p_getName();
        }
        return "";
    }
    /**
     * Data that is not newer is ignored: a last-game time at or below the stored one returns at
     * once.
     */
    public static int m_updateRandomPlayer(String t_userid,String t_name,int t_avatar,int t_chumColor,int t_headItem,int t_holdItem,int t_xp,int t_lastGameTimeStamp){
        c_FriendData t_playerData=m_getRandomFriendByID(t_userid);
        if(t_playerData!=null){
            if(t_playerData.p_getLastGameTime()>=t_lastGameTimeStamp){
                return 0;
            }
        }else{
            t_playerData=(new c_FriendData()).m_FriendData_new();
            t_playerData.p_setFriendID(t_userid);
            m_mRandomFriendMap.p_Set15(t_userid,t_playerData);
        }
        t_playerData.p_setName(t_name);
        t_playerData.p_setAvatar(t_avatar,false);
        t_playerData.p_setChumColor(t_chumColor,false);
        t_playerData.p_setHeadItem(t_headItem,false);
        t_playerData.p_setHoldItem(t_holdItem,false);
        t_playerData.p_setXP(t_xp);
        t_playerData.p_setLastGameTime(t_lastGameTimeStamp);
        return 0;
    }
    public static c_FriendData m_getRandomFriendByID(String t_id){
        c_FriendData t_friend=m_mRandomFriendMap.p_Get(t_id);
        if(t_friend!=null){
            return t_friend;
        }
        return null;
    }
    /**
     * Deletes run in a first pass and sets in a second, so a slot that is both cleared and filled
     * in one response ends up filled.
     */
    public static int m_updateContactKeyList(c_EnHttpRequest t_dataRequest){
        m_updateContactKeyListWorker(t_dataRequest,true);
        m_updateContactKeyListWorker(t_dataRequest,false);
        return 0;
    }
    /**
     * Reads the ctk/ctkt/ctki/ctkd groups until an empty key and applies only those that match the
     * current pass.
     */
    public static int m_updateContactKeyListWorker(c_EnHttpRequest t_dataRequest,boolean t_onlyDeletes){
        int t_i=0;
        do{
            String t_ck=t_dataRequest.p_GetObjectString("ctk"+String.valueOf(t_i));
            if(!((t_ck.length())!=0)){
                break;
            }
            int t_t=t_dataRequest.p_GetObjectInt("ctkt"+String.valueOf(t_i));
            int t_index=t_dataRequest.p_GetObjectInt("ctki"+String.valueOf(t_i));
            boolean t_del=t_dataRequest.p_GetObjectBool("ctkd"+String.valueOf(t_i));
            if((t_onlyDeletes && t_del) || (!t_onlyDeletes && !t_del)){
                m_setUserSearchKey(t_index,m_makeSearchKey(t_t,t_ck),t_del);
            }
            t_i=t_i+1;
        }while(!(false));
        return 0;
    }
    /**
     * Needs a user ID; without one, nothing is sent and null is returned. A synchronous call uses
     * priority 3 and returns null, and an asynchronous call returns the started request.
     */
    public static c_EnHttpRequest m_updateSearchKeysOnServer(c_EnJsonArray t_searchKeys,boolean t_sync){
        bb_std_lang.print("UPDATE SEARCH KEYS ON SERVER");
        String t_pid=m_getUserID(false);
        if(t_pid.length()!=0){
            int t_priority=0;
            if(t_sync){
                t_priority=3;
            }
            c_EnHttpRequest t_http=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/stck?us="+t_pid+"&scks="+t_searchKeys.p_ToJson(),t_priority,false);
            t_http.p_Start();
            if(!t_sync){
                return t_http;
            }
        }
        return null;
    }
    /**
     * Drives c_DataFile, resets parked deleted games about once per second of accumulated time,
     * and updates stats.
     */
    public static int m_update(float t_deltaTime){
        c_DataFile.m_update(t_deltaTime);
        m_mDeleteGameTimer-=t_deltaTime;
        if(m_mDeleteGameTimer<=0.0f){
            m_mDeleteGameTimer=1.0f;
            for(int t_i=m_mDeletedGames.p_Length()-1;t_i>=0;t_i=t_i+-1){
                c_Game t_g=m_mDeletedGames.p_Get2(t_i);
                if(!(t_g.p_getFindingBestWord())){
                    t_g.p_reset();
                    m_mDeletedGames.p_Remove(t_i);
                }
            }
        }
        if(m_mStatsData!=null){
            m_mStatsData.p_Update(t_deltaTime);
        }
        return 0;
    }
    /**
     * Due when the game still needs attention (running, or finished without notice), is
     * multiplayer, is on the user's turn, and the last move was more than 10800 seconds (three
     * hours) ago.
     */
    public static boolean m_NotificationDialogCheckDueForGame(c_Game t_game){
        return (!t_game.p_getGameOver() || !t_game.p_getNotifiedGameOver()) && !t_game.p_isSinglePlayer() && t_game.p_getCurrentPlayerID()==t_game.p_getPlayerPosition() && c_Util.m_ElapsedTime(t_game.p_getLastTime(),c_Util.m_UTCTime())>10800;
    }
    /**
     * Acts only when the dialog has been shown exactly once; it then checks the given game, or
     * every game when the argument is null.
     */
    public static boolean m_NotificationDialogDueForGame(c_Game t_game){
        if(m_NotificationDialogShownCount()==1){
            if(t_game!=null){
                return m_NotificationDialogCheckDueForGame(t_game);
            }
            for(int t_i=0;t_i<m_mGames.p_Length();t_i=t_i+1){
                c_Game t_curGame=m_mGames.p_Get2(t_i);
                if(t_curGame!=null && m_NotificationDialogCheckDueForGame(t_curGame)){
                    return true;
                }
            }
        }
        return false;
    }
    /**
     * Records the show time and count, then saves the local record and closes the data file.
     */
    public static int m_NotificationDialogIncrementShownCount(){
        m_mNotificationDialogShownUTC=c_Util.m_UTCTime();
        m_mNotificationDialogShownCount+=1;
        m_open();
        m_saveLocal();
        m_close(true);
        return 0;
    }
    /**
     * Sets the count to -1 to mark the device prompt as shown, which also stops
     * m_NotificationDialogDueForGame from firing.
     */
    public static int m_NotificationDialogSetShownDevicePrompt(){
        m_mNotificationDialogShownCount=-1;
        m_open();
        m_saveLocal();
        m_close(true);
        return 0;
    }
    public static int m_NotificationDialogShownCount(){
        return m_mNotificationDialogShownCount;
    }
    public static boolean m_NotificationDialogShownDevicePrompt(){
        return m_mNotificationDialogShownCount==-1;
    }
    public static int m_NotificationDialogShownUTC(){
        return m_mNotificationDialogShownUTC;
    }
    public static void m_SetPrivacyAnnouncementConfigData(c_PrivacyAnnouncementConfigData t_data){
        m_privacyAnnouncementConfigData=t_data;
    }
    /**
     * Ready at most once per session, and only with enabled config that has an ID, a title and a
     * body, while the stored flag says the announcement is needed. Users whose first run is at or
     * after a positive effective date never see it.
     */
    public static boolean m_IsPrivacyAnnouncementReady(){
        if(m_privacyAnnouncementShownThisSession){
            return false;
        }
        if(c_Data.m_privacyAnnouncementConfigData==null){
            return false;
        }
        if(c_Data.m_privacyAnnouncementConfigData!=null){
            if(!c_Data.m_privacyAnnouncementConfigData.p_Enabled()){
                return false;
            }
            if(c_Data.m_privacyAnnouncementConfigData.p_AnnouncementId().length()==0){
                return false;
            }
        }
        if(!m_mNeedShowPrivacyAnnouncement){
            return false;
        }
        if(c_Data.m_privacyAnnouncementConfigData.p_Title().length()==0 || c_Data.m_privacyAnnouncementConfigData.p_Body().length()==0){
            return false;
        }
        int t_effectiveDate=c_Data.m_privacyAnnouncementConfigData.p_EffectiveDateUtc();
        if(t_effectiveDate>0 && m_mFirstRunStartTime>0 && m_mFirstRunStartTime>=t_effectiveDate){
            return false;
        }
        return true;
    }
    public static void m_SetPrivacyAnnouncementShownThisSession(){
        m_privacyAnnouncementShownThisSession=true;
    }
    /**
     * Clears the need flag and saves the local record right away.
     */
    public static void m_SetPrivacyAnnouncementShown(){
        m_mNeedShowPrivacyAnnouncement=false;
        m_open();
        m_saveLocal();
        m_close(true);
    }
    public static c_PrivacyAnnouncementConfigData m_GetPrivacyAnnouncementConfigData(){
        return m_privacyAnnouncementConfigData;
    }
    public static int m_setAccountFreshlyCreated(boolean t_accountFreshlyCreated){
        c_Data.m_mAccountFreshlyCreated=t_accountFreshlyCreated;
        return 0;
    }
    public static boolean m_GetATTConsentTracked(){
        return m_mATTConsentTracked;
    }
    public static int m_SetATTConsentTracked(boolean t_state){
        c_Data.m_mATTConsentTracked=t_state;
        return 0;
    }
    /**
     * Changes only the saved placement; the live one follows on the next m_loadLocal.
     */
    public static int m_SetBannerAdPlacement(int t_placement){
        c_Data.m_mSavedBannerPlacement=t_placement;
        return 0;
    }
    public static int m_GetBannerAdPlacement(){
        return c_Data.m_mBannerPlacement;
    }
    public static boolean m_UserNameAutoGenerated(){
        return m_mUserNameAutoGenerated;
    }
    public static int m_SetUserNameAutoGenerated(boolean t_autoGenerated){
        c_Data.m_mUserNameAutoGenerated=t_autoGenerated;
        return 0;
    }
}

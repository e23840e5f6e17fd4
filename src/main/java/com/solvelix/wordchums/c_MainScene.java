/*
 * Runs the home screen: a horizontally scrolling list of the player's games in four tabbed
 * sections, four pageable friend leaderboards, a corner promo slot, and a queue of popups checked
 * every frame. The constructor builds nodes from panel templates, fills both lists and arms
 * tutorial timers. After that, p_OnUpdate2 runs each frame: it polls global update flags to
 * rebuild lists, plays the entrance animation, and opens dialogs one condition at a time, each
 * gated by p_getAllowPopup. Rows are not kept as objects. Per-template ID stacks (m_mGameListIDs,
 * m_mLeaderboardFriends) are filled first, and p_ListSetupItem reads them back by template and
 * index when the lists build their rows. Several statics, such as the leaderboard page, the saved
 * scroll positions and the new-friend dialog count, outlive one instance, so a rebuilt scene picks
 * up where the previous one stopped.
 */
package com.solvelix.wordchums;

/**
 * Besides being a scene, the class takes callbacks from the alerts, news, gift, login-reward,
 * mode-select and ad dialogs it opens with itself as handler. It also receives the friend-list and
 * offer-expiry notifications it registers for itself.
 */
class c_MainScene extends c_WordChumsScene implements c_ExternalFriendsUpdatedHandler, c_AlertHandler, c_NewsDialogHandler, c_ReceiveGiftDialogHandler, c_OfferExpirationHandler, c_WordChumsDialogHandler, c_AdSceneHandler, c_ModeSelectHandler, c_LoginRewardDialogHandler {
    static String[] m_cLeaderboardIcons;
    static String[] m_cLeaderboardTitles;
    static boolean m_mAllowTransition;
    static boolean m_mFirstTime;
    /**
     * Leaderboard page, 0 to 3, that is currently centred. It is static, so a new instance reopens
     * on the same page when the constructor is given a leaderboard of 0 or less.
     */
    static int m_mLeaderboardIndex;
    /**
     * Saved scroll position of each page's friend list. It is written every frame for the visible
     * page and restored in p_SetupLeaderboardItem when that page's friend count has barely
     * changed.
     */
    static float[] m_mLeaderboardPositions;
    /**
     * Friend count each page had when its scroll position was last reset. It is compared with the
     * new count to choose between restoring the saved position and jumping to the player's own
     * row.
     */
    static int[] m_mLeaderboardSizes;
    /**
     * Bottom edge passed to the next-gift bubble. It is set while the reusable panels are built.
     */
    static float m_mLoginRewardBubbleBottom;
    /**
     * Counts the start-game dialogs offered for new friends. The constructor and p_OnUpdate2 both
     * stop offering them once it reaches 3, and because it is static the cap spans every instance.
     */
    static int m_mNewFriendDialogsShown;
    /**
     * Template cache handed out by p_GetReusablePanels. It is static, so every instance of the
     * scene shares it.
     */
    static c_IntMap5 m_mReuseablePanels;
    /**
     * Cleared together with m_mBoxAdDisplayed when a dialog is dismissed with result 1.
     */
    static boolean m_mShowBoxAd;
    /**
     * One-shot request, consumed by p_OnUpdate2 on the first frame that allows popups. It clears
     * the saved social-login friends and requests login again in limited mode.
     */
    static boolean m_resetFacebookToLimitedLogin;
    /**
     * Cross-promo slot to advertise. p_checkCrossPromo does nothing while this is negative.
     */
    int m_crossPromoIndex = -1;
    /**
     * Friend IDs per leaderboard page in display order, with new friends first. Page 0 ranks by
     * best word, 1 by best game, 2 by XP and 3 alphabetically, matching the sorts in
     * p_SetupLeaderboards.
     */
    c_StringStack[] m_mLeaderboardFriends = new c_StringStack[4];
    /**
     * Row of the local player in each page's friend list. It is used to scroll to the player when
     * a page's size has changed.
     */
    int[] m_mLeaderboardPlayerPosition = {0, 0, 0, 0};
    c_ListNode m_mLeaderboardList = null;
    /**
     * Page an animated scroll is heading for, or -1. While it names another page, the dot pulse
     * waits until the list arrives there.
     */
    int m_mScrollingToLeaderboard = -1;
    /**
     * Set when the page index changes through scrolling. p_OnUpdate2 refreshes the dots once the
     * list has settled on that page.
     */
    boolean m_mUpdateLeaderboardDots = false;
    /**
     * One stack of game or invite IDs per game-list template, 0 to 15. A row's template and index
     * together select its ID.
     */
    c_StringStack[] m_mGameListIDs = new c_StringStack[16];
    c_ListNode m_mGameList = null;
    boolean m_mOurTurn = false;
    boolean m_mShowDontWaitTutorial = false;
    boolean m_mShowNotificationDialog = false;
    /**
     * Position, counted among games, of a game with unread chat, or -1. The list scrolls to it
     * once the entrance animation has finished.
     */
    int m_mChatWaitingIndex = -1;
    /**
     * True from construction until the background reaches state 1, and only on a first visit that
     * allows the transition. Most popups and the promo choice wait for it to clear.
     */
    boolean m_mTransitioningIn = false;
    c_ImageNode m_mSpinner = null;
    c_ButtonNode m_mChatNotifier = null;
    boolean m_mAskForABPermission = false;
    c_ButtonNode m_mGameListButtonLeft = null;
    c_ButtonNode m_mGameListButtonRight = null;
    boolean m_mShowConnectAccountDialog = false;
    c_TutorialPopup m_mTutorial = null;
    boolean m_mBoxAdDisplayed = false;
    /**
     * App code of the cross-promo target. A non-empty value makes p_DeterminePromoType choose type
     * 1.
     */
    String m_mCurPromoCode = "";
    /**
     * Which promo fills the corner: 0 is the rating button on the background, 1 is cross-promo
     * button 201, and 2 is timed-offer button 202.
     */
    int m_mPromoType = 0;
    c_IntObject m_mTutorialTimer = new c_IntObject().m_IntObject_new3();
    c_ListNode[] m_mLeaderboardLists = new c_ListNode[4];
    int m_mGameListIndex = 0;
    c_ExternalFriendsManager m_mFacebookFriendsManager = null;
    /**
     * ID of the game to open once sound preloading finishes; empty when nothing is pending.
     */
    String m_mShowGameIdAfterPreload = "";
    /**
     * Set after a start-game request so that p_OnUpdate2 can show the failure dialog if the
     * request fails.
     */
    boolean m_mStartingGame = false;
    /**
     * Set in p_OnDestroy so that a login-reward callback arriving afterwards is ignored.
     */
    boolean m_mDestroyed = false;
    /**
     * Seconds left before the prepared cross-promo button appears. It counts down only while
     * positive.
     */
    float m_mCrossPromoTimer = 0.0f;
    /**
     * Makes sure the gift-box analytics event is sent at most once per scene instance.
     */
    boolean m_mLoginRewardTileReported = false;
    /**
     * Reward quantity waiting to be animated. p_UpdateLoginRewardIcons spawns icons while it is
     * positive and then resets it to 0.
     */
    int m_mLoginRewardCollectQuantity = 0;
    int m_mLoginRewardCollectType = 0;
    /**
     * Reward icons flying toward the new-game card. Each is destroyed once its actions have ended.
     */
    c_Stack101 m_mLoginRewardIcons = new c_Stack101().m_Stack_new();
    /**
     * Guards event 10009, which is fired once, on the first frame the scene is idle after its
     * entrance.
     */
    boolean m_mGameReady = false;
    boolean m_mPreloadedGameSounds = false;
    boolean m_mLookingForFriends = false;
    boolean m_mUpdateLeaderboards = false;
    /**
     * Cross-promo eligibility is checked once per instance, on the first frame that allows popups
     * and has stats.
     */
    boolean m_mNeedCheckCrossPromo = true;

    /**
     * The entrance animation needs both this flag and m_mFirstTime.
     */
    public static int m_setAllowTransition(boolean allowTransition) {
        m_mAllowTransition = allowTransition;
        return 0;
    }

    /**
     * The constructor reads this flag and then clears it, so only the first instance built after
     * it is set gets the entrance animation and the connect-account check.
     */
    public static int m_setFirstTime(boolean firstTime) {
        m_mFirstTime = firstTime;
        return 0;
    }

    /**
     * scrollToChat asks the game list to jump to a game with unread chat, and gameListPos restores
     * the list's scroll. leaderboard picks the page; 0 or less keeps the static last page.
     * showInterstitial allows a tip or ad on entry.
     */
    public final c_MainScene m_MainScene_new(boolean scrollToChat, float gameListPos, int leaderboard, boolean showInterstitial) {
        super.m_WordChumsScene_new("Main");
        c_Data.m_getUserID(false);
        c_AppModuleLoginReward loginReward = c_AppModuleLoginReward.m_instance;
        if (loginReward != null) {
            loginReward.p_OnHomeVisit();
            if (loginReward.p_IsActive()) {
                c_RewardedAds.m_Fetch();
            }
        }
        p_UseReusablePanels();
        p_AutoGenScene();
        // p_SetupLeaderboards assigns m_mLeaderboardList, which p_ScrollToLeaderboard and
        // p_UpdateLeaderboardIndex read right after, so this order must hold.
        p_SetupLeaderboards();
        p_ScrollToLeaderboard(leaderboard <= 0 ? m_mLeaderboardIndex : leaderboard, true);
        // With force set, the index is taken from the list position without flagging a dot pulse,
        // and the dots are then coloured once without a pulse.
        p_UpdateLeaderboardIndex(true);
        p_UpdateLeaderboardDots(false);
        // The stacks must exist before p_updateGames runs, because its p_AddGameID pushes into
        // them.
        for (int i = 0; i < 16; i++) {
            this.m_mGameListIDs[i] = new c_StringStack().m_StringStack_new2();
        }
        this.m_mGameList = p_GetMList(21, true);
        p_updateGames();
        // The saved position is applied after p_updateGames has rebuilt the rows, so it refers to
        // the new list.
        this.m_mGameList.p_SetListPos(gameListPos);
        if (scrollToChat) {
            // Walks the games in insertion order: templates 0 to 15, and each stack in order.
            // itemIndex is therefore a game's position among the games, and if several games have
            // unread chat, the last one found wins.
            int itemIndex = 0;
            for (int template = 0; template < 16; template++) {
                for (int i = 0; i < this.m_mGameListIDs[template].p_Length(); i++) {
                    if (c_Data.m_getNewGameChat(this.m_mGameListIDs[template].p_Get2(i))) {
                        this.m_mChatWaitingIndex = itemIndex;
                    }
                    itemIndex++;
                }
            }
        }
        this.m_mTransitioningIn = m_mFirstTime && m_mAllowTransition;
        if (this.m_mTransitioningIn) {
            // The game list, leaderboard and settings button are hidden or scaled to zero here.
            // p_OnUpdate2 animates them in once the background is ready.
            p_GetMNode(20, false).p_Visible(false);
            p_GetMNode(100, true).p_Visible(false);
            p_GetMButton(30, false).p_SetScale(0.0f, 0.0f);
        }
        this.m_mSpinner = p_GetMImage(170, false);
        c_SpinnerAction.m_CreateSpinnerAction(this.m_mSpinner, 1.0f, -1);
        this.m_mChatNotifier = p_GetMButton(180, true);
        c_GameApp.m_addExternalFriendsUpdatedHandler(this);
        c_GameApp.m_setDisableServerUpdate(false);
        // The contacts prompt is queued only when the permission is still 0 and an account is
        // connected. p_alertAction stores 2 for YES and 1 for NO, so the prompt is not queued
        // again.
        this.m_mAskForABPermission = c_Data.m_getAddressBookPermission() == 0 && c_GameApp.m_AccountConnected();
        c_BackgroundScene.m_setMode(1);
        // Keeps the background's store layer one step above the leaderboard list.
        c_BackgroundScene.m_setStoreZOrder(this.m_mLeaderboardList.p_GetZOrder() + 1);
        this.m_mGameListButtonLeft = p_GetMButton(190, true);
        this.m_mGameListButtonRight = p_GetMButton(191, true);
        // The arrow buttons may be missing from the layout, hence the null checks. p_OnUpdate2
        // locks them at each end of the list.
        c_ButtonNode leftButton = this.m_mGameListButtonLeft;
        if (leftButton != null) {
            leftButton.p_AlphaOnLock2(true);
        }
        c_ButtonNode rightButton = this.m_mGameListButtonRight;
        if (rightButton != null) {
            rightButton.p_AlphaOnLock2(true);
        }
        // A pending rating prompt opens on entry when rating prompts are enabled.
        if (c_Data.m_getShowRating() && c_Data.m_RatingPromptsEnabled()) {
            p_Dialog(new c_RatingScene().m_RatingScene_new(this, "mainSceneStart"));
        }
        c_EngineApp.m_AddScene(this);
        p_IsMainScene2(true);
        // Offers account connection only on a first visit, when no account is connected and the
        // level computed from XP is above 1.
        if (m_mFirstTime && !c_GameApp.m_AccountConnected() && c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP()) > 1) {
            this.m_mShowConnectAccountDialog = true;
        }
        // Offers a game with one newly found friend when popups are allowed. The friend needs a
        // contact name, and the static counter caps these offers at 3.
        if (p_getAllowPopup() && m_mNewFriendDialogsShown < 3) {
            c_FriendData newFriend = c_Data.m_GetNewFriend();
            if (newFriend != null && newFriend.p_getContactName().compareTo("") != 0) {
                m_mNewFriendDialogsShown++;
                p_Dialog(new c_StartGameDialog().m_StartGameDialog_new(this, newFriend));
            }
        }
        // During the entrance, the promo is chosen later in p_OnUpdate2, when the animation
        // starts, and with animation.
        if (!this.m_mTransitioningIn) {
            p_SetPromoType(p_DeterminePromoType(), false);
        }
        if (showInterstitial) {
            p_ShowInterstitialIfDue();
        }
        // Cleared only after every check above has read it.
        m_mFirstTime = false;
        if (c_Data.m_getFirstRun()) {
            p_SendInviterDataToServer();
        }
        // Timers 0, 1 and 2 belong to tutorials 1, 28 and 37. p_OnTimer retries each one every
        // half second until a popup is allowed.
        if (c_Data.m_NeedTutorial(1)) {
            p_SetTimer(0, 3.0f, false);
        }
        if (c_Data.m_NeedTutorial(28)) {
            p_SetTimer(1, 0.5f, false);
        }
        if (c_Data.m_NeedTutorial(37)) {
            p_SetTimer(2, 0.5f, false);
        }
        // Registers for the start-game-with-friend and scroll-to-leaderboard events that
        // p_HandleEvent handles.
        p_EventWatcher().p_WatchEvent(10015);
        p_EventWatcher().p_WatchEvent(10017);
        return this;
    }

    /**
     * Bare construction through the parent's second constructor. No lists or nodes are set up.
     */
    public final c_MainScene m_MainScene_new2() {
        super.m_WordChumsScene_new2();
        return this;
    }

    /**
     * Pushes the ID and then appends one row of the same template, keeping each template's stack
     * and its rows in the same order.
     */
    public final int p_AddGame(c_Game game, int template) {
        p_AddGameID(game, template);
        this.m_mGameList.p_InsertMItems(template, 1, -1);
        return 0;
    }

    /**
     * Chooses each game's card shape by its place in the group. A group of one gets
     * singleTemplate; otherwise the first game gets firstTemplate, the last gets lastTemplate and
     * the others get middleTemplate, so three games give first, middle, last. rangeStart and
     * rangeEnd are passed straight to c_Games.m_GetList.
     */
    public final int p_AddGameGroupToList(int gameGroup, int singleTemplate, int firstTemplate, int middleTemplate, int lastTemplate, int rangeStart, int rangeEnd) {
        c_List4 list = c_Games.m_GetList(gameGroup, rangeStart, rangeEnd, null, -1);
        c_Enumerator18 enumerator = list.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            c_Game game = enumerator.p_NextObject();
            if (game == list.p_First() && game == list.p_Last()) {
                p_AddGame(game, singleTemplate);
            } else if (game == list.p_First()) {
                p_AddGame(game, firstTemplate);
            } else if (game == list.p_Last()) {
                p_AddGame(game, lastTemplate);
            } else {
                p_AddGame(game, middleTemplate);
            }
        }
        return 0;
    }

    /**
     * Invites are keyed by invite ID and games by game ID. p_SetupGameItem tries the game lookup
     * first and falls back to the invite lookup.
     */
    public final int p_AddGameID(c_Game game, int template) {
        c_Stack stack;
        String id;
        if (game.p_getInviteID().length() != 0) {
            stack = this.m_mGameListIDs[template];
            id = game.p_getInviteID();
        } else {
            stack = this.m_mGameListIDs[template];
            id = game.p_getGameID();
        }
        stack.p_Push8(id);
        return 0;
    }

    /**
     * Offers need popups to be allowed, validated products, and at least one product in the store.
     */
    public final boolean p_CanShowOffer() {
        return p_getAllowPopup() && c_GameApp.m_getProductsValidated() && c_Store.m_GetNumProducts() > 0;
    }

    /**
     * Empties all 16 ID stacks. p_updateGames clears the list rows at the same time so stacks and
     * rows stay aligned.
     */
    public final int p_ClearGameIDs() {
        for (int i = 0; i < 16; i++) {
            this.m_mGameListIDs[i].p_Clear();
        }
        return 0;
    }

    /**
     * Timed offers take priority: any timed offer gives 2. Otherwise a pending cross-promo code
     * gives 1, and otherwise the result is 0.
     */
    public final int p_DeterminePromoType() {
        return c_Offers.m_NumTimedOffers() > 0 ? 2 : this.m_mCurPromoCode.compareTo("") != 0 ? 1 : 0;
    }

    /**
     * Rank shown beside a friend. The 0-based index becomes 1-based and is shifted past the new
     * friends listed at the top: with 2 new friends, index 5 shows 4. Returns -1 for a friend not
     * placed on this page.
     */
    public final int p_GetLeaderboardFriendPlace(int leaderboard, int index) {
        if (p_GetLeaderboardFriendPlaced(leaderboard, c_Data.m_getFriendByID(this.m_mLeaderboardFriends[leaderboard].p_Get2(index), true))) {
            return (index + 1) - c_Data.m_NumNewFriends(false);
        }
        return -1;
    }

    /**
     * Page 3 never places anyone, and page 2 places every friend that is found. Pages 0 and 1
     * place a friend only if the best word (or best game) score is positive and was set in the
     * current leaderboard stamp, so scores from an earlier stamp are unranked.
     */
    public final boolean p_GetLeaderboardFriendPlaced(int leaderboard, c_FriendData friend) {
        if (friend != null) {
            if (leaderboard == 3) {
                return false;
            }
            if (leaderboard == 0) {
                if (friend.p_getBestWordPoints() <= 0 || friend.p_getBestWordStamp() != c_Data.m_getLeaderboardStamp()) {
                    return false;
                }
            } else if (leaderboard == 1 && (friend.p_getBestGamePoints() <= 0 || friend.p_getBestGameStamp() != c_Data.m_getLeaderboardStamp())) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final int p_GetLeaderboardIndex() {
        return m_mLeaderboardIndex;
    }

    /**
     * Friend list inside the current page, or null when that page has not been set up yet or the
     * index is out of range.
     */
    public final c_ListNode p_GetLeaderboardList() {
        int index = m_mLeaderboardIndex;
        if (index < 0 || index >= bb_std_lang.length(this.m_mLeaderboardLists)) {
            return null;
        }
        return this.m_mLeaderboardLists[m_mLeaderboardIndex];
    }

    /**
     * Menu button on the current page's item, or null when that page item is missing.
     */
    public final c_BaseNode p_GetLeaderboardMenuButton() {
        c_BaseNode item = this.m_mLeaderboardList.p_GetMItem(m_mLeaderboardIndex, false);
        return item != null ? item.p_GetMButton(115, true) : null;
    }

    /**
     * First row of the game list, which is the new-game card inserted first by p_updateGames.
     */
    public final c_BaseNode p_GetNewGameNode() {
        return p_GetMList(21, true) != null ? p_GetMList(21, true).p_GetItem(0) : null;
    }

    @Override
    public final c_IntMap5 p_GetReusablePanels() {
        return m_mReuseablePanels;
    }

    /**
     * Event 10015 carries a friend ID in arg1 and a name in arg2 and asks to start a game. With
     * both modes unlocked a mode-select scene opens; otherwise a START/CANCEL alert opens, and its
     * START sends action 1 to p_alertAction with the ID in the user string. Event 10017 scrolls to
     * the page given in arg1.
     */
    @Override
    public final int p_HandleEvent(int event, c_EventData arg1, c_EventData arg2, c_EventData arg3) {
        super.p_HandleEvent(event, arg1, arg2, arg3);
        if (event == 10015) {
            String friendId = arg1.p_GetString3();
            String friendName = arg2.p_GetString3();
            c_WordChumsScene dialog;
            if (c_Data.m_UnlockedBothGameModes() != 0) {
                c_ModeSelectScene modeSelect = new c_ModeSelectScene().m_ModeSelectScene_new(this, friendName);
                dialog = modeSelect;
                modeSelect.p_setUserString1(friendId);
            } else {
                c_AlertNode alert = new c_AlertNode().m_AlertNode_new3("Start a new game with " + friendName + "?", "START", 1, "CANCEL", -1, -1, this, false, false, false);
                dialog = alert;
                alert.p_setUserString(friendId);
            }
            p_Dialog(dialog);
        } else if (event == 10017) {
            p_ScrollToLeaderboard(arg1.p_GetInt3(), false);
        }
        return 0;
    }

    /**
     * Routes row builds by template: 102 is a leaderboard page, 122 to 125 are friend rows, 135
     * and 136 are find-friends rows, and 0 to 15 are game cards. Friend and find-friends rows are
     * set up only on first build. Game cards and leaderboard pages also refresh on update, which
     * is where the timers and countdowns change. The new-game card, 22, needs no setup here.
     */
    @Override
    public final int p_ListSetupItem(c_ItemNode itemNode, int index, int template, boolean update) {
        if (template == 102) {
            if (update) {
                p_UpdateLeaderboardItem(itemNode, index, template);
            } else {
                p_SetupLeaderboardItem(itemNode, index, template);
            }
        } else if (template == 125 || template == 122 || template == 123 || template == 124) {
            if (!update) {
                p_SetupFriendItem(itemNode, index, template);
            }
        } else if (template == 135 || template == 136) {
            if (!update) {
                p_SetupFindFriendsItem(itemNode, index, template);
            }
        } else if (template >= 0 && template <= 15) {
            if (update) {
                p_UpdateGameItem(itemNode, index, template);
            } else {
                p_SetupGameItem(itemNode, index, template);
            }
        }
        return 0;
    }

    /**
     * An offer has expired, so the promo is chosen again, for example dropping from 2 to 1 or 0,
     * with animation.
     */
    @Override
    public final int p_OfferExpired(int offerId) {
        p_SetPromoType(p_DeterminePromoType(), true);
        return 0;
    }

    @Override
    public final int p_OnAdSceneDone() {
        p_CloseDialog();
        return 0;
    }

    /**
     * Any back press closes an open tutorial first.
     */
    @Override
    public final boolean p_OnBack() {
        p_dismissTutorial();
        return false;
    }

    /**
     * Marks the scene destroyed and unregisters both handlers, so callbacks arriving later find
     * nothing to update.
     */
    @Override
    public final int p_OnDestroy() {
        this.m_mDestroyed = true;
        c_GameApp.m_removeExternalFriendsUpdatedHandler(this);
        this.m_mSpinner.p_Visible(false);
        c_Offers.m_RemoveExpirationHandler(this);
        p_dismissTutorial();
        return 0;
    }

    /**
     * Result 1 advances the tip index and clears both box-ad flags, which lets p_getAllowPopup
     * pass again.
     */
    @Override
    public final int p_OnDialogDismissed(int result, c_EnJsonObject data) {
        p_CloseDialog();
        if (result == 1) {
            c_Data.m_incrementTipIndex();
            m_mShowBoxAd = false;
            this.m_mBoxAdDisplayed = false;
        }
        return 0;
    }

    @Override
    public final boolean p_OnKeyboardInput(String text) {
        if (super.p_OnKeyboardInput(text)) {
            return true;
        }
        return false;
    }

    /**
     * The game list scrolls back to its start so the new-game card, which the reward icons fly to,
     * is on screen. Type and quantity are stored and animated by p_UpdateLoginRewardIcons on the
     * next frame. Zero quantities and type -1 are ignored.
     */
    @Override
    public final int p_OnLoginRewardDialogDone(int collectType, int collectQuantity) {
        if (!this.m_mDestroyed && collectQuantity > 0 && collectType != -1) {
            if (this.m_mGameListIndex > 0) {
                this.m_mGameList.p_ScrollToItem(0, true, 0.0f, 0.6f);
            }
            this.m_mLoginRewardCollectType = collectType;
            this.m_mLoginRewardCollectQuantity = collectQuantity;
        }
        return 0;
    }

    /**
     * The if-else chain handles the fixed controls. Game cards, templates 0 to 15, are handled
     * after it by a separate check on nodeId and itemData.
     */
    @Override
    public final int p_OnNodeAction(int nodeId, c_EventData data, c_EventData itemData) {
        p_dismissTutorial();
        if (nodeId == 201) {
            // The cross-promo button leaves, and the rating button comes back, before the
            // cross-promo dialog opens.
            p_GetMButton(201, true).p_ExitTop(0.25f, 1048578);
            c_BackgroundScene.m_ShowRatingButton(true, true);
            p_Dialog(new c_CrossPromoDialog().m_CrossPromoDialog_new(this, this.m_crossPromoIndex));
        } else if (nodeId == 107) {
            // Moves the current page's friend list to the position carried in data.
            c_ScrollNode leaderboardList = p_GetLeaderboardList();
            if (leaderboardList != null) {
                leaderboardList.p_SetListPos(data.p_GetFloat3());
            }
        } else if (nodeId == 190) {
            // The left arrow jumps back 7 cards, stopping at 0. The right arrow moves 3 cards
            // ahead, stopping at the last card. From card 5 of 20, left goes to 0 and right goes
            // to 8.
            int target = bb_math.g_Max(0, this.m_mGameListIndex - 7);
            this.m_mGameList.p_ScrollToItem(target, false, 0.0f, 0.6f);
        } else if (nodeId == 191) {
            int target = bb_math.g_Min(this.m_mGameList.p_GetItemCount() - 1, this.m_mGameListIndex + 3);
            this.m_mGameList.p_ScrollToItem(target, false, 0.0f, 0.6f);
        } else if (nodeId == 30) {
            c_GameApp.m_showSettings(false);
        } else if (nodeId == 148) {
            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "leaderboardPlusButtonPressed").p_Parameter3("UIAction", "pressed").p_Parameter3("UIType", "button").p_Parameter3("UILocation", "MainScene").p_Track();
            // The plus button on a friend row carries that friend's ID, set in p_SetupFriendItem.
            // It starts a game only below the active-game limit, using the same dialog choice as
            // event 10015.
            if (p_checkMaxGames()) {
                String friendId = data.p_GetString3();
                c_FriendData friend = c_Data.m_getFriendByID(friendId, true);
                if (c_Data.m_UnlockedBothGameModes() != 0) {
                    c_ModeSelectScene modeSelect = new c_ModeSelectScene().m_ModeSelectScene_new(this, friend.p_getName());
                    modeSelect.p_setUserString1(friendId);
                    p_Dialog(modeSelect);
                } else {
                    c_AlertNode alert = new c_AlertNode().m_AlertNode_new3("Start a new game with " + friend.p_getName() + "?", "START", 1, "CANCEL", -1, -1, this, false, false, false);
                    alert.p_setUserString(friendId);
                    p_Dialog(alert);
                }
            }
        } else if (nodeId == 22) {
            // Opens only if the menu is not already open and the game limit allows it. Tutorial 1,
            // which p_ShowTutorial2 anchors on this card, is marked done.
            if (p_checkMaxGames() && !c_NewGameMenu.m_IsOpen2()) {
                c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "mainScene").p_Parameter3("UIAction", "newGameMenu").p_Parameter3("UIType", "button").p_Track();
                c_SoundManager.m_PlaySound2("ui_button", 0, 1.0f, 0, false, false);
                c_Data.m_SetTutorialDone(1);
                new c_NewGameMenu().m_NewGameMenu_new(this);
            }
        } else if (nodeId == 125 || nodeId == 122 || nodeId == 123 || nodeId == 124) {
            // Friend rows carry the friend ID in their user string. Rows with an empty ID, such as
            // a friend that was not found during setup, do nothing.
            if (itemData != null) {
                String friendId = itemData.p_GetString3();
                if (friendId.length() != 0) {
                    c_SoundManager.m_PlaySound2("ui_button", 0, 1.0f, 0, false, false);
                    c_GameApp.m_showStats(friendId, 1, false, null);
                }
            }
        } else if (nodeId == 135) {
            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "leaderboardFacebookButtonPressed").p_Parameter3("UIAction", "pressed").p_Parameter3("UIType", "button").p_Parameter3("UILocation", "MainScene").p_Track();
            // The manager is kept so p_OnUpdate2 can poll its request status, close the working
            // dialog and report the result.
            this.m_mFacebookFriendsManager = c_GameApp.m_getContactsManagerFacebook();
            this.m_mFacebookFriendsManager.p_getProvider().p_setRetry(true);
            this.m_mFacebookFriendsManager.p_loadFriends("MainSceneLeaderboardButton");
            c_WorkingDialog.m_show("Finding friends...", false);
        } else if (nodeId == 136) {
            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "leaderboardContactsButtonPressed").p_Parameter3("UIAction", "pressed").p_Parameter3("UIType", "button").p_Parameter3("UILocation", "MainScene").p_Track();
            // YES sends action 2 and NO sends action 3 to p_alertAction, which records the
            // contacts permission.
            p_Dialog(new c_AlertNode().m_AlertNode_new3("Search your contacts for friends that play Word Chums?", "YES", 2, "NO", 3, -1, this, false, false, false));
        } else if (nodeId == 180) {
            // The notifier holds a game ID in its user string and a chat type in its user int. The
            // chat type is stored before the game opens, and the notifier hides even if the game
            // is gone.
            this.m_mChatNotifier.p_Visible(false);
            c_Game game = c_Data.m_getGameByID(this.m_mChatNotifier.p_UserString2());
            if (game != null) {
                c_Data.m_setPushNotificationChatType(this.m_mChatNotifier.p_UserInt());
                c_GameApp.m_showGame(game, 1, false);
            }
        } else if (nodeId == 202) {
            // Opens the timed offer that expires soonest.
            p_ShowOffer(c_Offers.m_GetTimedOfferIDNearestExpiration());
        } else if (nodeId == 240) {
            // A ready gift opens the reward dialog. Otherwise a bubble showing the next gift
            // appears at the stored bottom edge.
            if (c_AppModuleLoginReward.m_instance.p_IsGiftReady()) {
                c_LoginRewardAnalytics.m_GiftCollectClicked();
                new c_SceneLoginRewardDialog().m_SceneLoginRewardDialog_new(this);
            } else {
                new c_LoginRewardNextGiftBubble().m_LoginRewardNextGiftBubble_new(m_mLoginRewardBubbleBottom);
            }
        } else if (nodeId == 242) {
            p_Dialog(new c_FreeCoinsScene().m_FreeCoinsScene_new(this, "homeFreeCoins"));
        } else if (nodeId == 115 && !c_SelectLeaderboardMenu.m_IsOpen2()) {
            c_SoundManager.m_PlaySound2("ui_button", 0, 1.0f, 0, false, false);
            new c_SelectLeaderboardMenu().m_SelectLeaderboardMenu_new(this);
        }
        // itemData holds the game or invite ID set in p_SetupGameItem. While game sounds are still
        // preloading, the ID is parked, and a fading shade and a spinner cover the scene at z 1000
        // and 1001. p_OnUpdate2 then opens the game and hides both once loading completes.
        if (nodeId >= 0 && nodeId <= 15 && itemData != null) {
            String gameId = itemData.p_GetString3();
            if (gameId.length() != 0) {
                if (c_SoundManager.m_FinishedPreLoading()) {
                    c_GameApp.m_showGame(c_Data.m_getGameByID(gameId), 0, false);
                } else {
                    this.m_mShowGameIdAfterPreload = gameId;
                    p_GetMRectangle(210, true).p_GlobalZ(1000);
                    c_FadeAction.m_CreateFadeAction2(p_GetMRectangle(210, true), 0.6f, 0.33f, 65538);
                    p_GetMImage(211, true).p_GlobalZ(1001);
                    p_GetMImage(211, true).p_FadeIn(0.25f, false);
                    c_SpinnerAction.m_CreateSpinnerAction(p_GetMImage(211, true), 1.0f, -1);
                }
            }
        }
        return 0;
    }

    @Override
    public final int p_OnResize() {
        // Tutorials are closed on resize. The chat notifier, if present, is refreshed for the new
        // size.
        p_dismissTutorial();
        c_ButtonNode chatNotifier = this.m_mChatNotifier;
        if (chatNotifier == null) {
            return 0;
        }
        c_GameApp.m_updateChatNotifier(chatNotifier);
        return 0;
    }

    /**
     * A due rating prompt takes the place of the on-resume interstitial, so at most one of the two
     * opens on a resume.
     */
    @Override
    public final int p_OnResume() {
        if (c_Data.m_getShowRating() && c_Data.m_RatingPromptsEnabled()) {
            p_Dialog(new c_RatingScene().m_RatingScene_new(this, "mainSceneResume"));
            return 0;
        }
        p_ShowInterstitialOnResumeIfDue();
        return 0;
    }

    @Override
    public final int p_OnSuspend() {
        return 0;
    }

    /**
     * Each timer shows its tutorial only if it is still needed. If a popup cannot show yet, the
     * same timer is re-armed for half a second, so the tutorial appears on the first allowed
     * moment after that.
     */
    @Override
    public final int p_OnTimer(int timerId) {
        if (timerId == 0) {
            if (c_Data.m_NeedTutorial(1)) {
                if (p_getAllowPopup()) {
                    p_ShowTutorial2(1);
                } else {
                    p_SetTimer(0, 0.5f, false);
                }
            }
        } else if (timerId == 1) {
            if (c_Data.m_NeedTutorial(28)) {
                if (p_getAllowPopup()) {
                    p_ShowTutorial2(28);
                } else {
                    p_SetTimer(1, 0.5f, false);
                }
            }
        } else if (timerId == 2 && c_Data.m_NeedTutorial(37)) {
            if (p_getAllowPopup()) {
                p_ShowTutorial2(37);
            } else {
                p_SetTimer(2, 0.5f, false);
            }
        }
        return 0;
    }

    /**
     * Runs every frame in a fixed order: commands, the deferred game open, list arrows, promo and
     * reward animations, the entrance, and then a series of popups. Each popup branch tests
     * p_getAllowPopup again, and that test includes p_Dialog2(), so later branches wait for a
     * later frame once something has opened.
     */
    @Override
    public final int p_OnUpdate2(float delta) {
        p_ProcessCommands();
        if (this.m_mShowGameIdAfterPreload.length() != 0 && c_SoundManager.m_FinishedPreLoading()) {
            c_GameApp.m_showGame(c_Data.m_getGameByID(this.m_mShowGameIdAfterPreload), 0, false);
            p_GetMRectangle(210, true).p_Visible(false);
            p_GetMImage(211, true).p_Visible(false);
            this.m_mShowGameIdAfterPreload = "";
        }
        // List position is a fraction of the list, so multiplying by the item count and truncating
        // gives the leading card: position 0.5 of 20 cards is card 10. The right arrow locks once
        // the index passes count minus 4, which for 20 cards is from card 17.
        int listIndex = (int) (this.m_mGameList.p_GetListPos() * this.m_mGameList.p_GetItemCount());
        this.m_mGameListIndex = listIndex;
        c_ButtonNode leftButton = this.m_mGameListButtonLeft;
        if (leftButton != null) {
            leftButton.p_Locked2(listIndex == 0);
        }
        c_ButtonNode rightButton = this.m_mGameListButtonRight;
        if (rightButton != null) {
            rightButton.p_Locked2(this.m_mGameListIndex > this.m_mGameList.p_GetItemCount() - 4);
        }
        p_updateCrossPromo(delta);
        p_UpdateLoginRewardGiftBox();
        p_UpdateLoginRewardIcons();
        p_UpdateLeaderboardPositions();
        p_UpdateLeaderboardSlider(p_GetLeaderboardList());
        // The entrance starts once the background reports state 1 or more. The game list and
        // leaderboard slide in, the settings button scales up, the XP bar appears, and the promo
        // is chosen with animation.
        if (this.m_mTransitioningIn && c_BackgroundScene.m_getState() >= 1) {
            c_EnterAction.m_CreateEnterAction2(p_GetMNode(20, false), 0.5f, 524290);
            c_EnterAction.m_CreateEnterAction2(p_GetMNode(100, true), 0.5f, 262146);
            c_ScaleAction.m_CreateScaleAction2(p_GetMButton(30, false), 1.0f, 1.0f, 0.5f, 2);
            c_XpBar.m_show();
            this.m_mTransitioningIn = false;
            p_SetPromoType(p_DeterminePromoType(), true);
        }
        // The offer button shows the time left until the soonest timed offer expires, recomputed
        // against UTC each frame.
        if (this.m_mPromoType == 2) {
            int expiration = c_Offers.m_GetTimedOfferExpirationNearestExpiration();
            p_GetMButton(202, true).p_GetMLabel(1, true).p_Text2(c_Data.m_getCountdownTimeAsStringNumeric(expiration - c_Util.m_UTCTime()));
        }
        // This block runs once the entrance is over and the game-list node has no actions left.
        // Event 10009 fires once, a pending unread-chat scroll runs once, and the in-game sounds
        // are preloaded once.
        if (!this.m_mTransitioningIn && !p_GetMNode(20, false).p_HasActions(0, true)) {
            if (!this.m_mGameReady) {
                c_EventManager.m_CallEvent(10009, null, null, null);
                this.m_mGameReady = true;
            }
            if (this.m_mChatWaitingIndex != -1) {
                this.m_mGameList.p_ScrollToItem(this.m_mChatWaitingIndex, false, 0.0f, 1.0f);
                this.m_mChatWaitingIndex = -1;
            }
            if (!this.m_mPreloadedGameSounds) {
                c_SoundManager.m_PreloadSound("board_zoomin", 0, true);
                c_SoundManager.m_PreloadSound("board_zoomout", 0, true);
                // Loads tile_drop_01 to tile_drop_08.
                for (int i = 1; i <= 8; i++) {
                    c_SoundManager.m_PreloadSound("tile_drop_0" + String.valueOf(i), 0, true);
                }
                c_SoundManager.m_PreloadSound("tile_pickup", 0, true);
                c_SoundManager.m_PreloadSound("tile_rack", 0, true);
                c_SoundManager.m_PreloadSound("tile_recall", 0, true);
                c_SoundManager.m_PreloadSound("tile_shuffle", 0, true);
                c_SoundManager.m_PreloadSound("tile_word_01", 0, true);
                c_SoundManager.m_PreloadSound("tile_word_best", 0, true);
                c_SoundManager.m_PreloadSound("bang", 0, true);
                this.m_mPreloadedGameSounds = true;
            }
        }
        if (p_getAllowPopup() && c_Data.m_IsPrivacyAnnouncementReady()) {
            new c_ScenePrivacyAnnouncementDialog().m_ScenePrivacyAnnouncementDialog_new();
        }
        if (p_getAllowPopup()) {
            // Marked as auto-opened before the dialog is created, so p_ShouldAutoOpen is not met
            // again on the next frame.
            c_AppModuleLoginReward loginReward = c_AppModuleLoginReward.m_instance;
            if (loginReward != null && loginReward.p_ShouldAutoOpen()) {
                c_AppModuleLoginReward.m_instance.p_MarkAutoOpened();
                new c_SceneLoginRewardDialog().m_SceneLoginRewardDialog_new(this);
            }
        }
        // Consumed before use so it runs once. If a login is connected or connecting, the provider
        // is reset, an empty friend array is saved under its name between m_open and m_close, and
        // a limited login is requested with retry on.
        if (m_resetFacebookToLimitedLogin && p_getAllowPopup()) {
            m_resetFacebookToLimitedLogin = false;
            if (c_Facebook.m_GetConnected() || c_Facebook.m_GetConnecting()) {
                c_GameApp.m_getContactsManagerFacebook().p_reset();
                c_Data.m_open();
                c_Data.m_saveExternalFriends(c_GameApp.m_getContactsManagerFacebook().p_getProviderName(), new c_EnJsonArray().m_EnJsonArray_new5(""));
                c_Data.m_close(false);
                c_ExternalFriendsManager facebookManager = c_GameApp.m_getContactsManagerFacebook();
                c_ExternalFriendsProviderFacebook facebookProvider;
                c_FacebookLogin facebookLogin;
                if (facebookManager != null && (facebookProvider = (c_ExternalFriendsProviderFacebook) bb_std_lang.as(c_ExternalFriendsProviderFacebook.class, facebookManager.p_getProvider())) != null) {
                    facebookLogin = facebookProvider.p_getFacebookLogin();
                } else {
                    facebookLogin = null;
                }
                facebookLogin.p_setRetry(true);
                facebookLogin.p_requestLogin2("Limited Login");
            }
        }
        if (p_getAllowPopup() && this.m_mShowConnectAccountDialog) {
            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "connectAccountDialogOpened").p_Parameter3("UIAction", "dialogOpened").p_Parameter3("UIType", "dialog").p_Parameter3("UILocation", "MainScene").p_Track();
            // The message names the level computed from current XP. The flag is cleared so the
            // dialog is shown once.
            new c_ConnectAccountDialog().m_ConnectAccountDialog_new(null, "You reached level " + String.valueOf(c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP())) + "! Connect now to enable account recovery.", -1);
            this.m_mShowConnectAccountDialog = false;
        }
        // The contacts prompt is cleared before it opens, so it is asked once per instance.
        if (p_getAllowPopup() && this.m_mAskForABPermission) {
            this.m_mAskForABPermission = false;
            p_Dialog(new c_AlertNode().m_AlertNode_new3("Search your contacts for friends that play Word Chums?", "YES", 2, "NO", 3, -1, this, false, false, false));
        }
        // The spinner fades in while communication is under way and out otherwise. No new fade
        // starts while the spinner reports actions for p_HasActions(16, true), so a running fade
        // is not restarted each frame.
        if (c_GameApp.m_getCommunicating() && !this.m_mTransitioningIn) {
            if (!this.m_mSpinner.p_HasActions(16, true)) {
                this.m_mSpinner.p_FadeIn(0.25f, false);
            }
        } else if (!this.m_mSpinner.p_HasActions(16, true)) {
            this.m_mSpinner.p_FadeOut(0.25f, false, false, 0);
        }
        // The game list is rebuilt when games, friends or invites have been updated. While a
        // tutorial is up the rebuild is skipped, because m_mTutorial must be null.
        if ((c_GameApp.m_getGameListUpdated() || c_GameApp.m_getFriendListUpdated() || c_GameApp.m_getInvitesUpdated()) && this.m_mTutorial == null) {
            p_updateGames();
        }
        // Friend, leaderboard or stats updates, or a finished friend search, mark the leaderboards
        // for rebuild and may offer a game to one new friend, still capped at 3 offers.
        if (c_GameApp.m_getFriendListUpdated() || c_GameApp.m_getLeaderboardUpdated() || c_GameApp.m_getStatsUpdated() || (this.m_mLookingForFriends && c_GameApp.m_getContactsManagerFacebook().p_requestStatus() != 3 && c_GameApp.m_getContactsManagerAddressBook().p_requestStatus() != 3)) {
            this.m_mUpdateLeaderboards = true;
            if (p_getAllowPopup() && m_mNewFriendDialogsShown < 3) {
                c_FriendData newFriend = c_Data.m_GetNewFriend();
                if (newFriend != null && newFriend.p_getContactName().compareTo("") != 0) {
                    m_mNewFriendDialogsShown++;
                    p_Dialog(new c_StartGameDialog().m_StartGameDialog_new(this, newFriend));
                }
            }
        }
        // The flag stays set while a tutorial is up, so the rebuild runs on the first frame after
        // the tutorial closes.
        if (this.m_mUpdateLeaderboards && this.m_mTutorial == null) {
            this.m_mUpdateLeaderboards = false;
            p_SetupLeaderboards();
        }
        // A failed start-game request shows the failure dialog once, because the flag is cleared
        // first.
        if (this.m_mStartingGame && c_GameApp.m_getNewGameFailed() != 0) {
            this.m_mStartingGame = false;
            p_Dialog(c_GameApp.m_showNewGameFailedDialog(this));
        }
        c_StatsData stats = c_Data.m_getStatsData();
        // Weekly ribbons come first, word before game, and each place is cleared once its dialog
        // opens. p_Dialog2() is checked again, so an achievement dialog opens only if nothing
        // opened just before it.
        if (p_getAllowPopup() && stats != null && !this.m_mTransitioningIn && !p_GetMNode(20, false).p_HasActions(0, true)) {
            if (p_Dialog2() == null) {
                if (stats.p_getCurrentBestWordPlace() != 0) {
                    p_Dialog(new c_WeeklyRibbonDialog().m_WeeklyRibbonDialog_new("WORD", stats.p_getCurrentBestWordPlace(), this));
                    stats.p_clearCurrentBestWordPlace();
                } else if (stats.p_getCurrentBestGamePlace() != 0) {
                    p_Dialog(new c_WeeklyRibbonDialog().m_WeeklyRibbonDialog_new("GAME", stats.p_getCurrentBestGamePlace(), this));
                    stats.p_clearCurrentBestGamePlace();
                }
            }
            if (p_Dialog2() == null && stats.p_getNumNewAchievements() != 0) {
                c_EconItem newAchievement = stats.p_getNewAchievement(0);
                if (newAchievement != null) {
                    p_Dialog(new c_AchievementDialog().m_AchievementDialog_new(newAchievement, this));
                    stats.p_clearNewAchievement(0);
                }
            }
        }
        if (p_getAllowPopup() && this.m_mShowNotificationDialog) {
            this.m_mShowNotificationDialog = false;
            new c_NotificationDialog().m_NotificationDialog_new(false);
        }
        if (p_getAllowPopup()) {
            c_ButtonNode chatNotifier = this.m_mChatNotifier;
            if (chatNotifier != null) {
                c_GameApp.m_showChatNotifier2(null, chatNotifier);
            }
        }
        // A level-up dialog opens and the new-level flag is cleared, so it shows once per level.
        if (p_getAllowPopup() && c_XpBar.m_getNewLevel() != 0) {
            p_Dialog(new c_LevelupDialog().m_LevelupDialog_new(this));
            c_XpBar.m_clearNewLevel();
        }
        // A news message shows only if it is newer than the last one viewed, the player has games,
        // more than 10 words have been played, and the lowercased message appears within server
        // value 55. The viewed stamp is then saved locally so the message does not repeat.
        if (p_getAllowPopup() && c_Data.m_getLastMessageViewed() < c_Data.m_getMessageStamp() && c_Data.m_getNumberGames() > 0 && c_Data.m_getStatsData().p_getWordsPlayed() > 10) {
            String message = c_Data.m_getMessage().toLowerCase();
            if (message.compareTo("") != 0 && c_Data.m_getServerValue(55, "").toLowerCase().indexOf(message) != -1) {
                p_Dialog(new c_NewsDialog().m_NewsDialog_new(this, 0, -1));
                c_Data.m_setLastMessageViewed(c_Data.m_getMessageStamp());
                c_Data.m_open();
                c_Data.m_saveLocal();
                c_Data.m_close(false);
            }
        }
        // The upgrade dialog needs a newer app version on the server, the upgrade flag to be newly
        // set, and server int 1 to be 0.
        if (p_getAllowPopup() && c_GameApp.m_cAppVersion < c_Data.m_getAppVersion() && c_Data.m_getUpgradeNewlyAvailable() && c_Data.m_getServerInt(1, 0) == 0) {
            p_Dialog(new c_NewsDialog().m_NewsDialog_new(this, 1, -1));
        }
        // A newly available offer takes priority over reshowing a timed offer. p_ShowOffer itself
        // skips offers the player already owns.
        if (p_CanShowOffer()) {
            if (c_Offers.m_NewOfferAvailable()) {
                p_ShowOffer(c_Offers.m_NewOfferID());
            } else if (c_Offers.m_CanReshowTimedOffer()) {
                p_ShowOffer(c_Offers.m_ReshowTimedOfferID());
            }
        }
        // Notice type 0 opens the gift dialog. Other types show their text in an alert, and type 1
        // also logs the invite reward parsed from item 1. The show index then moves to the next
        // notice if it has text; otherwise all notices are marked processed.
        c_StatsData noticeStats = c_Data.m_getStatsData();
        int noticeIndex = noticeStats.p_getShowNoticeIndex();
        if (p_getAllowPopup() && noticeStats.p_getNewNotices() != 0 && noticeStats.p_getNoticeItem(noticeIndex, 0).length() != 0) {
            if (noticeStats.p_getNoticeType(noticeIndex) == 0) {
                p_Dialog(new c_ReceiveGiftDialog().m_ReceiveGiftDialog_new(this));
            } else {
                if (noticeStats.p_getNoticeType(noticeIndex) == 1) {
                    c_AppAnalytics.m_LogEventInviteRewarded(c_Util.m_StrToInt(noticeStats.p_getNoticeItem(noticeStats.p_getShowNoticeIndex(), 1)));
                }
                noticeStats.p_getNoticeItem(noticeStats.p_getShowNoticeIndex(), 0);
                p_Dialog(new c_AlertNode().m_AlertNode_new3(noticeStats.p_getNoticeItem(noticeStats.p_getShowNoticeIndex(), 0), "OK", 0, "", 0, 0, this, false, false, false));
                if (c_Data.m_getStatsData().p_getNoticeItem(noticeIndex + 1, 0).length() != 0) {
                    c_Data.m_getStatsData().p_setShowNoticeIndex(noticeIndex + 1);
                } else {
                    c_Data.m_getStatsData().p_setNoticesProcessed();
                }
            }
        }
        // A friend search started from the leaderboard is polled here. Status 3 leaves it pending,
        // 2 reports that the search started, and -1 reports that the connection failed. Both
        // outcomes drop the manager and close the working dialog.
        c_ExternalFriendsManager facebookFriendsManager = this.m_mFacebookFriendsManager;
        if (facebookFriendsManager != null) {
            int requestStatus = facebookFriendsManager.p_requestStatus();
            if (requestStatus != 3) {
                if (requestStatus == 2) {
                    this.m_mFacebookFriendsManager = null;
                    c_WorkingDialog.m_close();
                    p_ShowAlertFindFriendsStarted();
                } else if (requestStatus == -1) {
                    this.m_mFacebookFriendsManager = null;
                    c_WorkingDialog.m_close();
                    p_Dialog(new c_AlertNode().m_AlertNode_new3("Unable to connect to Facebook", "OK", 0, "", -1, -1, this, false, false, false));
                }
            }
        }
        // Runs p_checkCrossPromo on the first allowed frame that has stats; the flag keeps it to
        // once per instance.
        if (this.m_mNeedCheckCrossPromo && p_getAllowPopup() && stats != null) {
            this.m_mNeedCheckCrossPromo = false;
            p_checkCrossPromo();
        }
        // Pages rest at list positions 0, 1/3, 2/3 and 1, so the dots update once the list is
        // within 0.01 of index/3; page 2 is at 0.667. The pulse plays only when no other page is
        // the scroll target, and the target is cleared once it is reached.
        p_UpdateLeaderboardIndex(false);
        if (this.m_mUpdateLeaderboardDots) {
            c_ScrollNode leaderboardList = this.m_mLeaderboardList;
            if (leaderboardList != null && bb_math.g_Abs2(leaderboardList.p_GetListPos() - (m_mLeaderboardIndex / 3.0f)) < 0.01f) {
                this.m_mUpdateLeaderboardDots = false;
                int scrollingTo = this.m_mScrollingToLeaderboard;
                if (scrollingTo == m_mLeaderboardIndex || scrollingTo == -1) {
                    p_UpdateLeaderboardDots(true);
                }
                if (this.m_mScrollingToLeaderboard == m_mLeaderboardIndex) {
                    this.m_mScrollingToLeaderboard = -1;
                }
            }
        }
        return 0;
    }

    /**
     * Runs the current command step only when the command system names this scene as its owner.
     * Known actions are SetTab, ShowTutorial, ShowInviteMenuScene, ShowOffer and ShowTip. The step
     * is completed whatever the action was, so an unknown action is dropped rather than repeated.
     */
    public final int p_ProcessCommands() {
        if (c_Commands.m_StepOwner().compareTo("MainScene") != 0) {
            return 0;
        }
        String action = c_Commands.m_StepAction();
        if (action.compareTo("SetTab") == 0) {
            p_ScrollToLeaderboard(c_Commands.m_StepData().p_GetInt2("tab", 0), false);
        } else if (action.compareTo("ShowTutorial") == 0) {
            int tutorialId = c_Commands.m_StepData().p_GetInt2("index", 0);
            this.m_mTutorialTimer.m_value = -1;
            p_ShowTutorial2(tutorialId);
        } else if (action.compareTo("ShowInviteMenuScene") == 0) {
            p_ShowInviteMenuScene();
        } else if (action.compareTo("ShowOffer") == 0) {
            p_ShowOffer(c_Commands.m_StepData().p_GetInt2("id", 0));
        } else if (action.compareTo("ShowTip") == 0) {
            p_ShowTip(c_Commands.m_StepData().p_GetInt2("index", c_Data.m_getTipIndex()));
        }
        c_Commands.m_CompleteStep();
        return 0;
    }

    /**
     * With a top-left anchor, a pulse would grow from the corner. The node is re-anchored at its
     * centre and moved by half its size so it stays in place: width 100 at x 20 becomes x 70.
     * Nodes already reporting actions for p_HasActions(8, true) get no second pulse.
     */
    public final int p_PulseFromCenter(c_BaseNode node) {
        if (node != null && !node.p_HasActions(8, true)) {
            if (node.p_AnchorX() == 0.0f && node.p_AnchorY() == 0.0f) {
                node.p_SetAnchor(0.5f, 0.5f);
                node.p_SetPosition(node.p_X() + (node.p_Width() * 0.5f), node.p_Y() + (node.p_Height() * 0.5f));
            }
            c_PulseAction.m_CreatePulseAction2(node, 1, 1.15f, 0.25f, 16777215, 131072);
        }
        return 0;
    }

    /**
     * A page out of the checked range is ignored. An animated scroll to a different page records
     * that page as the target, so the dots wait for the list to arrive. Instant scrolls record
     * nothing.
     */
    public final int p_ScrollToLeaderboard(int leaderboard, boolean instant) {
        if (leaderboard >= 0 && leaderboard <= 4) {
            this.m_mLeaderboardList.p_ScrollToItem(leaderboard, instant, 0.0f, 0.6f);
            if (m_mLeaderboardIndex != leaderboard && !instant) {
                this.m_mScrollingToLeaderboard = leaderboard;
            }
        }
        return 0;
    }

    /**
     * Posts the stored inviter data to the server's inrf path with the user ID, and only when
     * there is data. The constructor calls this on the first run.
     */
    public final int p_SendInviterDataToServer() {
        String inviterData = c_Facebook.m_GetInviterData();
        if (inviterData.length() != 0) {
            c_EnHttpRequest request = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/inrf?us=" + c_Data.m_getUserID(false), 3, false);
            request.p_SetContentData(inviterData);
            request.p_Start();
        }
        return 0;
    }

    /**
     * Only accepts types 0 to 2 that differ from the current one. The old promo is removed first:
     * the rating button hides, or button 201 or 202 exits upward. Then the new one shows. Type 1
     * records that the promo was shown and tracks it. Type 2 takes its icon from the
     * soonest-expiring offer, falling back to coins002, and registers for expiry.
     */
    public final int p_SetPromoType(int promoType, boolean animate) {
        int previousType = this.m_mPromoType;
        if (promoType != previousType && promoType >= 0 && promoType < 3) {
            if (previousType == 0) {
                c_BackgroundScene.m_ShowRatingButton(false, animate);
            } else if (previousType == 1) {
                p_GetMButton(201, true).p_ExitTop(0.25f, 1048578);
            } else if (previousType == 2) {
                p_GetMButton(202, true).p_ExitTop(0.25f, 1048578);
            }
            this.m_mPromoType = promoType;
            if (promoType == 0) {
                c_BackgroundScene.m_ShowRatingButton(true, animate);
            } else if (promoType == 1) {
                c_Data.m_setCurrPromoShown();
                p_GetMButton(201, true).p_EnterTop(0.25f, 1048578);
                c_PulseAction.m_CreatePulseAction2(p_GetMButton(201, true), 1, 1.05f, 2.0f, 16777215, 393216);
                c_Analytics.m_Event("promoShown", 0).p_Parameter3("promoName", this.m_mCurPromoCode).p_Parameter3("offerCreative", "0").p_Track();
            } else if (promoType == 2) {
                c_EconItem offerItem = c_Data.m_getEconItemByTypeEnum(8, c_Offers.m_GetTimedOfferIDNearestExpiration());
                String iconName = offerItem != null ? offerItem.p_Extras().p_GetString2("iconName", "coins002") : "coins002";
                p_GetMButton(202, true).p_ImageName2(iconName);
                c_BaseNode offerButton = p_GetMButton(202, true);
                if (animate) {
                    offerButton.p_EnterTop(0.25f, 1048578);
                } else {
                    offerButton.p_Visible(true);
                }
                c_RotationAction.m_CreateRotationAction2(p_GetMButton(202, true).p_GetMImage(3, false), -4.0f, 1.0f, 65536);
                c_Offers.m_AddExpirationHandler(this);
            }
        }
        return 0;
    }

    /**
     * Rows at even list indexes get a background colour so the find-friends rows alternate. The
     * method returns null instead of the row.
     */
    public final c_ItemNode p_SetupFindFriendsItem(c_ItemNode itemNode, int index, int template) {
        if (itemNode.p_ListIndex() % 2 == 0) {
            c_BaseNode background = itemNode.p_GetMRectangle(137, true);
            if (background != null) {
                background.p_Color2(13622524);
            }
        }
        return null;
    }

    public final c_ItemNode p_SetupFriendItem(c_ItemNode itemNode, int index, int template) {
        // Templates 122 to 125 map to pages 0 to 3 by subtracting 122, so 125 is the alphabetical
        // page.
        int leaderboard = template - 122;
        String friendId = this.m_mLeaderboardFriends[leaderboard].p_Get2(index);
        c_FriendData friend = c_Data.m_getFriendByID(friendId, true);
        if (friend != null) {
            itemNode.p_UserString(friendId);
            // Even rows get a background colour to make stripes.
            if (index % 2 == 0) {
                c_BaseNode background = itemNode.p_GetMRectangle(140, true);
                if (background != null) {
                    background.p_Color2(13622524);
                }
            }
            p_GetMPortrait2(itemNode, 141, false).p_setUserID3(friendId, null, false);
            // Unplaced friends, where the place is -1, have their place label hidden.
            int place = p_GetLeaderboardFriendPlace(leaderboard, index);
            c_LabelNode placeLabel = itemNode.p_GetMLabel(143, true);
            if (placeLabel != null) {
                if (place > 0) {
                    placeLabel.p_Text2(String.valueOf(place));
                } else {
                    placeLabel.p_Visible(false);
                }
            }
            c_LabelNode recordLabel = itemNode.p_GetMLabel(147, true);
            if (recordLabel != null) {
                // New friends show NEW! in place of a record. The local player, and friends with
                // no wins and no losses, show no record; everyone else shows W and L counts, for
                // example W3-L1.
                if (c_Data.m_IsFriendNew(friendId, false)) {
                    recordLabel.p_Text2("NEW!");
                    recordLabel.p_Color2(13382451);
                    recordLabel.p_FontSize2(24.0f);
                    recordLabel.p_FontName2("hdr");
                    recordLabel.p_Visible(true);
                } else {
                    int wins = friend.p_getWins();
                    int losses = friend.p_getLosses();
                    if (friendId.compareTo(c_Data.m_getUserID(false)) == 0 || (wins <= 0 && losses <= 0)) {
                        recordLabel.p_Visible(false);
                    } else {
                        recordLabel.p_Text2("W" + String.valueOf(wins) + "-L" + String.valueOf(losses));
                        recordLabel.p_Visible(true);
                    }
                }
            }
            // The ribbon shows only for a first place earned in the current leaderboard week.
            itemNode.p_GetMImage(142, false).p_Visible(friend.p_getRibbonPlace() == 1 && friend.p_getRibbonWeek() == c_Data.m_getLeaderboardStamp());
            // All three name and score labels start hidden, and each page then shows only the ones
            // it fills. Labels 145 and 146 may be missing from a template, hence the null checks.
            itemNode.p_GetMLabel(144, false).p_Visible(false);
            itemNode.p_GetMLabel(144, false).p_DontProcessTildes();
            itemNode.p_GetMLabel(144, false).p_SmartNameShrink2(true);
            if (itemNode.p_GetMLabel(145, false) != null) {
                itemNode.p_GetMLabel(145, false).p_Visible(false);
                itemNode.p_GetMLabel(145, false).p_DontProcessTildes();
                itemNode.p_GetMLabel(145, false).p_SmartNameShrink2(true);
            }
            if (itemNode.p_GetMLabel(146, false) != null) {
                itemNode.p_GetMLabel(146, false).p_Visible(false);
                itemNode.p_GetMLabel(146, false).p_DontProcessTildes();
            }
            // On pages 0 and 1, placed friends get their name on label 145 and their score line on
            // 146, while unplaced friends get only their name on 144. Page 2 shows name, level and
            // XP, and page 3 shows the name alone.
            if (leaderboard != 3) {
                if (leaderboard == 0) {
                    if (p_GetLeaderboardFriendPlaced(leaderboard, friend)) {
                        itemNode.p_GetMLabel(145, false).p_Text2(friend.p_getName());
                        itemNode.p_GetMLabel(145, false).p_Visible(true);
                        itemNode.p_GetMLabel(146, false).p_Text2(String.valueOf(friend.p_getBestWordPoints()) + " pts for " + friend.p_getBestWord().toUpperCase());
                        itemNode.p_GetMLabel(146, false).p_Visible(true);
                    } else {
                        itemNode.p_GetMLabel(144, false).p_Text2(friend.p_getName());
                        itemNode.p_GetMLabel(144, false).p_Visible(true);
                    }
                } else if (leaderboard == 1) {
                    if (p_GetLeaderboardFriendPlaced(leaderboard, friend)) {
                        String bestGame = String.valueOf(friend.p_getBestGamePoints()) + " pts";
                        // The opponent ID is compared as a string. IDs that sort after "0" are
                        // real users, shown by local name or else by stored name. "-2" is the
                        // computer. Short IDs of -10 or below name a computer profile at minus the
                        // ID minus 10, so "-13" gives profile 3.
                        if (friend.p_getBestGameOpponentID().compareTo("0") > 0) {
                            String opponentName = c_Data.m_getName(friend.p_getBestGameOpponentID());
                            bestGame = opponentName.length() == 0 ? bestGame + " vs " + friend.p_getBestGameOpponentName() : bestGame + " vs " + opponentName;
                        } else if (friend.p_getBestGameOpponentID().compareTo("-2") == 0) {
                            bestGame = bestGame + " vs Computer";
                        } else if (friend.p_getBestGameOpponentID().length() < 5 && Integer.parseInt(friend.p_getBestGameOpponentID().trim()) <= -10) {
                            c_ComputerData computer = c_Data.m_getComputerDataByID(-Integer.parseInt(friend.p_getBestGameOpponentID().trim()) - 10);
                            bestGame = computer == null ? bestGame + " vs Chumbot" : bestGame + " vs Chumbot " + computer.p_getName();
                        }
                        itemNode.p_GetMLabel(145, false).p_Text2(friend.p_getName());
                        itemNode.p_GetMLabel(145, false).p_Visible(true);
                        itemNode.p_GetMLabel(146, false).p_Text2(bestGame);
                        itemNode.p_GetMLabel(146, false).p_Visible(true);
                    } else {
                        itemNode.p_GetMLabel(144, false).p_Text2(friend.p_getName());
                        itemNode.p_GetMLabel(144, false).p_Visible(true);
                    }
                } else if (leaderboard == 2) {
                    // The local player's XP comes from their own stats and not from the friend
                    // record, so it stays current.
                    int xp = friend.p_getFriendID().compareTo(c_Data.m_getUserID(false)) == 0 ? c_Data.m_getStatsData().p_getXP() : friend.p_getXP();
                    int level = c_Data.m_calcLevel(xp);
                    itemNode.p_GetMLabel(144, false).p_Text2(friend.p_getName());
                    itemNode.p_GetMLabel(144, false).p_Visible(true);
                    itemNode.p_GetMLabel(145, false).p_Text2("Level " + String.valueOf(level) + " " + c_Data.m_getLevelName(level));
                    itemNode.p_GetMLabel(145, false).p_Visible(true);
                    itemNode.p_GetMLabel(146, false).p_Text2(c_Util.m_GetNumCommaString(xp) + " XP");
                    itemNode.p_GetMLabel(146, false).p_Visible(true);
                }
            } else {
                itemNode.p_GetMLabel(144, false).p_Text2(friend.p_getName());
                itemNode.p_GetMLabel(144, false).p_Visible(true);
            }
            // The local player gets no plus button. Other rows carry the friend ID for action 148,
            // with a widened touch border.
            if (friendId.compareTo(c_Data.m_getUserID(false)) == 0) {
                itemNode.p_GetMButton(148, false).p_Visible(false);
            } else {
                itemNode.p_GetMButton(148, false).p_UserString(friendId);
                itemNode.p_GetMButton(148, false).p_TouchBorderPercent(0.4f);
            }
        }
        return null;
    }

    /**
     * User int 1 marks a row built from an invite, so p_UpdateGameItem uses the invite lookup for
     * it. Returns the row even when no game or invite matches the ID.
     */
    public final c_ItemNode p_SetupGameItem(c_ItemNode itemNode, int index, int template) {
        String gameId = this.m_mGameListIDs[template].p_Get2(index);
        itemNode.p_UserString(gameId);
        itemNode.p_UserInt2(0);
        c_Game game = c_Data.m_getGameByID(gameId);
        boolean fromInvite;
        if (game == null) {
            game = c_Data.m_getGameFromInvite(gameId);
            itemNode.p_UserInt2(1);
            fromInvite = true;
        } else {
            fromInvite = false;
        }
        if (game != null) {
            c_BaseNode gameNode = itemNode.p_GetMNode(51, false);
            if (game.p_getGameType() == 1) {
                itemNode.p_GetMImage(68, true).p_Visible(false);
            }
            int numberPlayers = game.p_getNumberPlayers();
            int playerId;
            // Chooses whose chum and name the card shows. Two-player games, unfinished games and
            // games whose end has not been notified use the current player. Finished multiplayer
            // games use the winner, or the winner's teammate when the winner is this player in a
            // players-type-1 game.
            if (numberPlayers == 2 || !game.p_getGameOver() || !game.p_getNotifiedGameOver()) {
                playerId = game.p_getCurrentPlayerID();
            } else {
                playerId = game.p_getWinner();
                if (playerId == game.p_getPlayerPosition() && game.p_getPlayersType() == 1) {
                    playerId = game.p_getTeammateID(playerId);
                }
            }
            // If that choice is this player, it moves to the next seat and wraps: in 4 players,
            // seat 3 moves to 4 and then wraps to 0.
            if (playerId == game.p_getPlayerPosition() && ++playerId >= numberPlayers) {
                playerId = 0;
            }
            // With no seat chosen, it falls back to the active player's ID plus one.
            if (playerId == -1) {
                playerId = game.p_getActivePlayerID() + 1;
            }
            gameNode.p_GetMLabel(59, false).p_DontProcessTildes();
            gameNode.p_GetMLabel(60, false).p_DontProcessTildes();
            gameNode.p_GetMLabel(61, false).p_DontProcessTildes();
            gameNode.p_GetMLabel(62, false).p_DontProcessTildes();
            gameNode.p_GetMLabel(63, false).p_DontProcessTildes();
            gameNode.p_GetMLabel(64, false).p_DontProcessTildes();
            c_GamePlayer player = game.p_getPlayer(playerId);
            if (player != null) {
                // Random opponent: a two-player game whose opponent has no real user ID yet and is not the computer.
                boolean randomOpponent = game.p_getNumberPlayers() == 2 && player.p_getUserID().compareTo("0") <= 0 && player.p_getUserID().compareTo("-2") != 0;
                boolean computerOpponent = game.p_getNumberPlayers() == 2 && player.p_getUserID().compareTo("-2") == 0;
                boolean inviteOrComputer = fromInvite || computerOpponent;
                gameNode.p_GetMImage(52, false).p_Visible(randomOpponent && !fromInvite);
                int nameLabels;
                // A random opponent with no invite yet shows Play now in game group 0 and Matching
                // in other groups, instead of a name.
                if (randomOpponent && game.p_getInviteID().compareTo("0") <= 0) {
                    if (game.p_getGameGroup() == 0) {
                        gameNode.p_GetMLabel(59, false).p_Text2("Play now");
                    } else {
                        gameNode.p_GetMLabel(59, false).p_Text2("Matching");
                    }
                    nameLabels = 1;
                } else if (numberPlayers != 2) {
                    nameLabels = 0;
                    for (int i = 0; i < numberPlayers; i++) {
                        c_GamePlayer otherPlayer = game.p_getPlayer(playerId);
                        if (otherPlayer.p_getPlayerID() != game.p_getPlayerPosition()) {
                            int labelId;
                            if (numberPlayers == 3) {
                                labelId = nameLabels + 60;
                                gameNode.p_GetMLabel(labelId, false).p_FontSize();
                            } else {
                                labelId = nameLabels + 62;
                                gameNode.p_GetMLabel(labelId, false).p_FontSize();
                            }
                            gameNode.p_GetMLabel(labelId, false).p_Text2(otherPlayer.p_getName2(false));
                            gameNode.p_GetMLabel(labelId, false).p_SmartNameShrink2(true);
                            nameLabels++;
                        }
                        if (++playerId == numberPlayers) {
                            playerId = 0;
                        }
                    }
                } else {
                    gameNode.p_GetMLabel(59, false).p_FontSize();
                    gameNode.p_GetMLabel(59, false).p_Text2(player.p_getName2(inviteOrComputer));
                    gameNode.p_GetMLabel(59, false).p_SmartNameShrink2(true);
                    nameLabels = 1;
                }
                // The count of names written picks which label set is visible: 1 shows label 59, 2
                // shows 60 and 61, and 3 shows 62 to 64.
                gameNode.p_GetMLabel(59, false).p_Visible(nameLabels == 1);
                gameNode.p_GetMLabel(60, false).p_Visible(nameLabels == 2);
                gameNode.p_GetMLabel(61, false).p_Visible(nameLabels == 2);
                gameNode.p_GetMLabel(62, false).p_Visible(nameLabels == 3);
                gameNode.p_GetMLabel(63, false).p_Visible(nameLabels == 3);
                gameNode.p_GetMLabel(64, false).p_Visible(nameLabels == 3);
                c_LabelNode statusLabel = gameNode.p_GetMLabel(65, false);
                statusLabel.p_UserInt2(0);
                // Results appear only after the end has been notified. Declined comes first;
                // otherwise the game counts as won if either winner slot holds this player. Game
                // type 1 puts a marker character before the text.
                if (game.p_getGameOver() && game.p_getNotifiedGameOver()) {
                    String prefix = "";
                    if (game.p_getGameType() == 1) {
                        prefix = "" + "\u2202";
                    }
                    if (game.p_getDeclined()) {
                        statusLabel.p_Text2(prefix + "Declined");
                    } else if (game.p_getWinner() != game.p_getPlayerPosition() && game.p_getWinner2() != game.p_getPlayerPosition()) {
                        statusLabel.p_Text2(prefix + "You Lost");
                    } else {
                        statusLabel.p_Text2(prefix + "You Won");
                    }
                } else {
                    statusLabel.p_Text2("");
                }
                // The highlight glows when the turn expires within the next hour, between 0 and
                // 3600 seconds. It is started only when it has no actions, so the glow is not
                // restarted.
                if (game.p_TurnExpirationSeconds(true) >= 0 && game.p_TurnExpirationSeconds(true) <= 3600) {
                    c_BaseNode expiringGlow = itemNode.p_GetMRectangle(301, true);
                    if (expiringGlow != null && !expiringGlow.p_HasActions(0, true)) {
                        expiringGlow.p_Visible(true);
                        c_GlowAction.m_CreateGlowAction2(expiringGlow, 0.0f, 1.5f, 0.0f, 0);
                    }
                }
                p_GetMChum2(gameNode, 55, false).p_Visible(false);
                p_GetMChum2(gameNode, 56, false).p_Visible(false);
                gameNode.p_GetMImage(57, false).p_Visible(false);
                gameNode.p_GetMImage(58, false).p_Visible(false);
                gameNode.p_GetMImage(66, false).p_Visible(false);
                gameNode.p_GetMImage(67, false).p_Visible(false);
                // A chum shows unless the opponent is random and the card is not an invite. Games
                // with more than 3 players use chum node 56, others node 55. Z falls with list
                // position so earlier cards draw on top: with 10 items, row 1 gets 10 and row 2
                // gets 9.
                if (!randomOpponent || fromInvite) {
                    c_ChumNode chum;
                    if (numberPlayers > 3) {
                        chum = p_GetMChum2(gameNode, 56, false);
                    } else {
                        chum = p_GetMChum2(gameNode, 55, false);
                    }
                    chum.p_setUserID(player.p_getUserID());
                    chum.p_setGameID(game.p_getGameID());
                    chum.p_setRibbon(true);
                    chum.p_redoChum(true);
                    chum.p_Visible(true);
                    chum.p_GlobalZ(this.m_mGameList.p_GetItemCount() - itemNode.p_ListIndex() + 1);
                    chum.p_setSilent(true);
                    chum.p_setAnim(player.p_getMoodAnimType(), true, false);
                    // Invite cards take the chum sprite and colour from the invite player's data
                    // and tint the invite image with that colour. If the chum is unknown these are
                    // skipped.
                    if (fromInvite) {
                        c_ChumData chumData = c_Data.m_getChumByID(player.p_getChumID(inviteOrComputer));
                        if (chumData != null) {
                            chum.p_setChum(chumData.p_getSpriteName());
                            int color = c_ChumData.m_getColorFromColorID(player.p_getChumColor2(inviteOrComputer));
                            chum.p_setColor(color);
                            gameNode.p_GetMImage(57, false).p_Visible(true);
                            gameNode.p_GetMImage(58, false).p_Visible(true);
                            gameNode.p_GetMImage(58, false).p_Color2(color);
                        }
                    }
                }
            }
        }
        return itemNode;
    }

    /**
     * Builds one leaderboard page: its title and icon from the static tables, then its friend
     * list, and finally its countdown through p_UpdateLeaderboardItem.
     */
    public final int p_SetupLeaderboardItem(c_ItemNode itemNode, int index, int template) {
        c_LabelNode titleLabel = itemNode.p_GetMLabel(105, true);
        if (titleLabel != null && index >= 0 && index < bb_std_lang.length(m_cLeaderboardTitles)) {
            titleLabel.p_Text2(m_cLeaderboardTitles[index]);
        }
        c_ImageNode icon = itemNode.p_GetMImage(109, true);
        if (icon != null && index >= 0 && index < bb_std_lang.length(m_cLeaderboardIcons)) {
            icon.p_ImageName2(m_cLeaderboardIcons[index]);
        }
        c_ListNode friendList = itemNode.p_GetMList(120, true);
        if (friendList != null) {
            friendList.p_UserInt2(index);
            friendList.p_AllowReTouchThrough(true, 0.3f);
            friendList.p_ClearMItems();
            int friendCount = this.m_mLeaderboardFriends[index].p_Length();
            int newFriendCount = c_Data.m_NumNewFriends(false);
            int oldFriendCount = friendCount - newFriendCount;
            // Rows go in this order: a NEW FRIENDS header, the new friends, a closing strip, the
            // other friends, then find-friends rows. With 12 friends of whom 2 are new, that is
            // header, 2 rows, strip and 10 rows. The new-friend shown stamp is updated when the
            // header is added.
            if (newFriendCount > 0) {
                friendList.p_InsertMItems(130, 1, -1);
                friendList.p_InsertMItems(index + 122, newFriendCount, -1);
                friendList.p_InsertMItems(131, 1, -1);
                c_Data.m_UpdateNewFriendShownStamp();
            }
            friendList.p_InsertMItems(index + 122, oldFriendCount, -1);
            // The social-login row shows only while not connected, and the contacts row only after
            // the contacts prompt was declined, permission 1.
            if (!c_Facebook.m_GetConnected()) {
                friendList.p_InsertMItems(135, 1, -1);
            }
            if (c_Data.m_getAddressBookPermission() == 1) {
                friendList.p_InsertMItems(136, 1, -1);
            }
            friendList.p_Reload(false);
            friendList.p_CanParseChildTouch(true);
            this.m_mLeaderboardLists[index] = friendList;
            // A count within 1 of the remembered size restores the saved scroll; going from 10 to
            // 11 keeps the position. A bigger change, such as 10 to 14, remembers the new size
            // and, if there are no new friends, scrolls to the player's own row.
            if (bb_math.g_Abs(friendCount - m_mLeaderboardSizes[index]) <= 1) {
                this.m_mLeaderboardLists[index].p_SetListPos(m_mLeaderboardPositions[index]);
            } else {
                m_mLeaderboardSizes[index] = friendCount;
                if (newFriendCount == 0) {
                    this.m_mLeaderboardLists[index].p_ScrollToItem(this.m_mLeaderboardPlayerPosition[index], true, 0.1f, 0.6f);
                }
            }
            p_UpdateLeaderboardSlider(friendList);
        }
        p_UpdateLeaderboardItem(itemNode, index, template);
        return 0;
    }

    /**
     * Lays out the leaderboard area. Wide screens start it at 376 with height 292, others at 400
     * with height 268. The inner list is 107 shorter, so 185 or 161, and the border is 91 shorter,
     * so 201 or 177.
     */
    public final int p_SetupLeaderboardPanels(c_Panel panel) {
        int top;
        int height;
        if (c_EngineApp.m_IsWide()) {
            top = 376;
            height = 292;
        } else {
            top = 400;
            height = 268;
        }
        int listHeight = height - 107;
        float panelHeight = height;
        c_Panel leaderboardNode = c_Panel.m_AddMNodePanel(panel, 0.0f, top, 640.0f, panelHeight, 1946, 100);
        c_Panel leaderboardItem = c_Panel.m_AddMItemPanel(c_Panel.m_AddMListPanel(leaderboardNode, 0.0f, 0.0f, 640.0f, panelHeight, 1920, 101, true), 0.0f, 0.0f, 640.0f, panelHeight, 0, 102);
        c_Panel.m_AddMSlicedImagePanel(leaderboardItem, 0.0f, 0.0f, 612, panelHeight, 1946, 103, "tile_dialog", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215).p_LocalZ(-2);
        height -= 91;
        c_Panel.m_AddMSlicedImagePanel(leaderboardItem, 0.0f, 55, 588, height, 1946, 104, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215).p_LocalZ(2);
        c_Panel.m_AddMRectanglePanel(leaderboardItem, 0.0f, 63.0f, 572.0f, listHeight, 1946, 108, 0).p_Alpha2(0.5f).p_LocalZ(-1);
        c_Panel.m_AddMImagePanel(leaderboardItem, 28.0f, 10.0f, 48.0f, 36.864f, 746, 109, "", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(false);
        c_Panel.m_AddMLabelPanel(leaderboardItem, 80.0f, 18.0f, 300.0f, 28.0f, 714, 105, "", "hdr", 24.0f, 16777215, 2, 1, false, false).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMLabelPanel(leaderboardItem, 38.0f, 18.0f, 196.0f, 28.0f, 1266, 106, "", "hdr", 24.0f, 16772398, 2, 1, false, false);
        c_Panel.m_AddMButtonPanel(leaderboardItem, 20.0f, 5.0f, 56.0f, 56.0f, 746, 115, "button_circle_menu", "", false, 0.0f, false).p_Anchor(0.5f, 0.5f).p_LocalZ(4).p_AddMod4(56, 0.5f);
        // Wide screens scale row contents by 0.92, so an 80-unit row becomes 73.6.
        float scale = c_EngineApp.m_IsWide() ? 0.92f : 1.0f;
        c_Panel friendList = c_Panel.m_AddMListPanel(leaderboardItem, -0.0f, 63.0f, 572.0f, listHeight, 1946, 120, false);
        float rowHeight = scale * 80.0f;
        c_Panel friendItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 121);
        c_Panel.m_AddMRectanglePanel(friendItem, 0.0f, 0.0f, 572.0f, rowHeight, 0, 140, 16777215);
        c_Panel.m_AddMLabelPanel(friendItem, 0.0f, 0.0f, scale * 26.0f, rowHeight, 608, 143, "", "txt", scale * 18.0f, 1854911, 0, 0, false, false);
        c_WordChumsScene.m_AddMPortraitPanel(friendItem, scale * 26.0f, 0.0f, scale * 72.0f, scale * 72.0f, 614, 141, "", false, false);
        c_Panel.m_AddMImagePanel(friendItem, scale * 66.0f, scale * 40.0f, scale * 40.0f, scale * 40.0f, 608, 142, "achieve_smribbon1", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMLabelPanel(friendItem, scale * 76.0f, scale * 0.0f, 130.0f * scale, rowHeight, 1046, 147, "", "txt", scale * 18.0f, 1854911, 0, 2, false, false);
        c_Panel.m_AddMButtonPanel(friendItem, scale * 12.0f, 0.0f, scale * 56.0f, scale * 56.0f, 1142, 148, "newgame_user", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f);
        // Templates 122 to 125 each copy base row 121 (background, place, portrait, ribbon, record
        // and plus button) and add their own labels 144 to 146 in page-specific places.
        c_Panel alphabeticalItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 125).p_AddTemplate(friendItem, true);
        c_Panel.m_AddMLabelPanel(alphabeticalItem, scale * 106.0f, scale * 0.0f, scale * 324.0f, rowHeight, 1536, 144, "", "hdr", scale * 28.0f, 0, 0, 1, false, false);
        c_Panel wordItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 122).p_AddTemplate(friendItem, true);
        c_Panel.m_AddMLabelPanel(wordItem, scale * 106.0f, scale * 0.0f, scale * 324.0f, rowHeight, 1536, 144, "", "hdr", scale * 28.0f, 0, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(wordItem, scale * 106.0f, scale * 16.0f, scale * 324.0f, scale * 22.0f, 1536, 145, "", "hdr", scale * 28.0f, 0, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(wordItem, scale * 106.0f, scale * 50.0f, scale * 324.0f, scale * 20.0f, 1536, 146, "", "txt", scale * 20.0f, 1854911, 0, 1, false, false);
        c_Panel gameItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 123).p_AddTemplate(friendItem, true);
        c_Panel.m_AddMLabelPanel(gameItem, scale * 106.0f, scale * 0.0f, scale * 324.0f, rowHeight, 1536, 144, "", "hdr", scale * 28.0f, 0, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(gameItem, scale * 106.0f, scale * 16.0f, scale * 324.0f, scale * 22.0f, 1536, 145, "", "hdr", scale * 28.0f, 0, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(gameItem, scale * 106.0f, scale * 50.0f, scale * 324.0f, scale * 20.0f, 1536, 146, "", "txt", scale * 20.0f, 1854911, 0, 1, false, false);
        c_Panel xpItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 124).p_AddTemplate(friendItem, true);
        c_Panel.m_AddMLabelPanel(xpItem, scale * 106.0f, scale * 6.0f, scale * 324.0f, scale * 22.0f, 1536, 144, "", "hdr", scale * 28.0f, 0, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(xpItem, scale * 106.0f, scale * 56.0f, scale * 324.0f, scale * 20.0f, 1536, 145, "", "txt", scale * 20.0f, 1854911, 0, 1, false, false);
        c_Panel.m_AddMLabelPanel(xpItem, scale * 106.0f, scale * 35.0f, scale * 324.0f, scale * 20.0f, 1536, 146, "", "txt", scale * 20.0f, 1854911, 0, 1, false, false);
        // Templates 130 and 131 are the header and closing strip around the new friends, inserted
        // by p_SetupLeaderboardItem.
        c_Panel newFriendsHeader = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, scale * 48.0f, 64, 130);
        c_Panel.m_AddMRectanglePanel(newFriendsHeader, 0.0f, 0.0f, 572.0f, scale * 48.0f, 0, 1, c_GameApp.m_cColorListHeader);
        c_Panel.m_AddMLabelPanel(newFriendsHeader, 10.0f, 0.0f, scale * 320.0f, scale * 48.0f, 526, 2, "NEW FRIENDS!", "hdr", scale * 24.0f, 16777215, 2, 1, false, false);
        c_Panel.m_AddMRectanglePanel(c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, scale * 12.0f, 64, 131), 0.0f, 0.0f, 572.0f, scale * 12.0f, 0, 1, c_GameApp.m_cColorListHeader);
        c_Panel facebookItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 135);
        c_Panel.m_AddMRectanglePanel(facebookItem, 0.0f, 0.0f, 572.0f, rowHeight, 0, 137, 16777215).p_LocalZ(-1);
        c_Panel facebookButton = c_Panel.m_AddMButtonPanel(facebookItem, 4.0f, 4.0f, 564.0f, scale * 72.0f, 30, 135, "button_tile_blue", "ui_button", false, 0.0f, true).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMLabelPanel(facebookButton, 16.0f, -6.0f, scale * 320.0f, scale * 28.0f, 526, 0, "See who's playing!", "hdr", scale * 26.0f, 16777215, 2, 1, false, false);
        c_Panel.m_AddMImagePanel(facebookButton, 10.0f, -3.0f, 50.0f, 50.0f, 1142, 1, "icon_facebook", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel contactsItem = c_Panel.m_AddMItemPanel(friendList, 0.0f, 0.0f, 572.0f, rowHeight, 64, 136);
        c_Panel.m_AddMRectanglePanel(contactsItem, 0.0f, 0.0f, 572.0f, rowHeight, 0, 137, 16777215).p_LocalZ(-1);
        c_Panel contactsButton = c_Panel.m_AddMButtonPanel(contactsItem, 4.0f, 4.0f, 564.0f, scale * 72.0f, 30, 136, "button_tile_blue", "ui_button", false, 0.0f, true).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMLabelPanel(contactsButton, 16.0f, -6.0f, scale * 320.0f, scale * 28.0f, 526, 0, "Find players from contacts!", "hdr", scale * 26.0f, 16777215, 2, 1, false, false);
        c_Panel.m_AddMImagePanel(contactsButton, 10.0f, -1.0f, 64.0f, 64.0f, 1142, 1, "icon_contacts", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        // Four page dots 24 units apart, IDs 111 to 114. p_UpdateLeaderboardDots picks the current
        // dot by adding 111 to the page index.
        c_Panel pageDots = c_Panel.m_AddMNodePanel(leaderboardNode, 0.0f, -6.0f, 76.0f, 24.0f, 124, 110);
        c_Panel.m_AddMImagePanel(pageDots, -36.0f, 0.0f, 24.0f, 24.0f, 122, 111, "pagedot", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(pageDots, -12.0f, 0.0f, 24.0f, 24.0f, 122, 112, "pagedot", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(pageDots, 12.0f, 0.0f, 24.0f, 24.0f, 122, 113, "pagedot", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(pageDots, 36.0f, 0.0f, 24.0f, 24.0f, 122, 114, "pagedot", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        return 0;
    }

    /**
     * Rebuilds all four rankings from the friend data and then recreates the four page items,
     * which rebuild their friend lists through p_ListSetupItem.
     */
    public final int p_SetupLeaderboards() {
        for (int i = 0; i < 4; i++) {
            c_Stack stack = this.m_mLeaderboardFriends[i];
            if (stack != null) {
                stack.p_Clear();
            }
            this.m_mLeaderboardFriends[i] = new c_StringStack().m_StringStack_new2();
        }
        int leaderboardStamp = c_Data.m_getLeaderboardStamp();
        int numberFriends = c_Data.m_getNumberFriends();
        // Each friend's tag is set to the lowercased name, used for ordering on page 3 and as the
        // tie-break on the others.
        for (int i = 0; i < numberFriends; i++) {
            c_FriendData friend = c_Data.m_getFriend(i);
            friend.p_setTag(friend.p_getName().toLowerCase());
        }
        for (int leaderboard = 0; leaderboard < 4; leaderboard++) {
            c_List3 list = new c_List3().m_List_new();
            // Each page is an insertion sort: a friend goes before the first listed friend it
            // beats, or at the end. Page 3 orders alphabetically by tag through
            // c_GameApp.m_IsNameBefore.
            if (leaderboard == 3) {
                for (int j = 0; j < numberFriends; j++) {
                    c_FriendData friend = c_Data.m_getFriend(j);
                    String tag = friend.p_getTag();
                    friend.p_getFriendID();
                    boolean inserted = false;
                    c_Enumerator17 enumerator = list.p_ObjectEnumerator();
                    while (enumerator.p_HasNext()) {
                        c_FriendData other = enumerator.p_NextObject();
                        if (c_GameApp.m_IsNameBefore(tag, other.p_getTag(), true)) {
                            list.p_InsertBefore(other, friend);
                            inserted = true;
                            break;
                        }
                    }
                    if (!inserted) {
                        list.p_AddLast7(friend);
                    }
                }
            } else if (leaderboard == 0) {
                for (int j = 0; j < numberFriends; j++) {
                    c_FriendData friend = c_Data.m_getFriend(j);
                    boolean inserted = false;
                    c_Enumerator17 enumerator = list.p_ObjectEnumerator();
                    while (enumerator.p_HasNext()) {
                        c_FriendData other = enumerator.p_NextObject();
                        // Points count only if they were set in the current leaderboard stamp;
                        // older scores count as 0. Ties go by tag, so a friend with 30 points
                        // lands between friends with 50 and 20, and equal scores sort A before B.
                        int points = friend.p_getBestWordStamp() == leaderboardStamp ? friend.p_getBestWordPoints() : 0;
                        int otherPoints = other.p_getBestWordStamp() == leaderboardStamp ? other.p_getBestWordPoints() : 0;
                        if (points > otherPoints || (points == otherPoints && friend.p_getTag().compareTo(other.p_getTag()) < 0)) {
                            list.p_InsertBefore(other, friend);
                            inserted = true;
                            break;
                        }
                    }
                    if (!inserted) {
                        list.p_AddLast7(friend);
                    }
                }
            } else if (leaderboard == 1) {
                for (int j = 0; j < numberFriends; j++) {
                    c_FriendData friend = c_Data.m_getFriend(j);
                    boolean inserted = false;
                    c_Enumerator17 enumerator = list.p_ObjectEnumerator();
                    while (enumerator.p_HasNext()) {
                        c_FriendData other = enumerator.p_NextObject();
                        int points = friend.p_getBestGameStamp() == leaderboardStamp ? friend.p_getBestGamePoints() : 0;
                        int otherPoints = other.p_getBestGameStamp() == leaderboardStamp ? other.p_getBestGamePoints() : 0;
                        if (points > otherPoints || (points == otherPoints && friend.p_getTag().compareTo(other.p_getTag()) < 0)) {
                            list.p_InsertBefore(other, friend);
                            inserted = true;
                            break;
                        }
                    }
                    if (!inserted) {
                        list.p_AddLast7(friend);
                    }
                }
            } else if (leaderboard == 2) {
                for (int j = 0; j < numberFriends; j++) {
                    c_FriendData friend = c_Data.m_getFriend(j);
                    boolean inserted = false;
                    c_Enumerator17 enumerator = list.p_ObjectEnumerator();
                    while (enumerator.p_HasNext()) {
                        c_FriendData other = enumerator.p_NextObject();
                        // The local player's XP is read from their own stats so the ranking
                        // matches what they see.
                        int xp = friend.p_getFriendID().compareTo(c_Data.m_getUserID(false)) == 0 ? c_Data.m_getStatsData().p_getXP() : friend.p_getXP();
                        int otherXp = other.p_getFriendID().compareTo(c_Data.m_getUserID(false)) == 0 ? c_Data.m_getStatsData().p_getXP() : other.p_getXP();
                        if (xp > otherXp || (xp == otherXp && friend.p_getTag().compareTo(other.p_getTag()) < 0)) {
                            list.p_InsertBefore(other, friend);
                            inserted = true;
                            break;
                        }
                    }
                    if (!inserted) {
                        list.p_AddLast7(friend);
                    }
                }
            }
            String userId = c_Data.m_getUserID(false);
            this.m_mLeaderboardFriends[leaderboard].p_Clear();
            if (list.p_Count() > 0) {
                c_Enumerator17 enumerator = list.p_ObjectEnumerator();
                int newFriendIndex = 0;
                while (enumerator.p_HasNext()) {
                    String friendId = enumerator.p_NextObject().p_getFriendID();
                    if (friendId.compareTo(userId) == 0) {
                        this.m_mLeaderboardFriends[leaderboard].p_Length();
                    }
                    // New friends are kept at the top of each leaderboard.
                    if (c_Data.m_IsFriendNew(friendId, false)) {
                        // Listed friends are moved to the front in their ranked order, and the
                        // others are pushed in ranked order after them.
                        this.m_mLeaderboardFriends[leaderboard].p_Insert(newFriendIndex, friendId);
                        newFriendIndex++;
                    } else {
                        this.m_mLeaderboardFriends[leaderboard].p_Push8(friendId);
                    }
                }
            }
        }
        // Records each page's row for the local player. If the ID repeats, the last match wins.
        for (int leaderboard = 0; leaderboard < 4; leaderboard++) {
            for (int i = 0; i < this.m_mLeaderboardFriends[leaderboard].p_Length(); i++) {
                if (this.m_mLeaderboardFriends[leaderboard].p_Get2(i).compareTo(c_Data.m_getUserID(false)) == 0) {
                    this.m_mLeaderboardPlayerPosition[leaderboard] = i;
                }
            }
        }
        // The outer pager snaps to whole pages and lets touches pass through. Four page items,
        // template 102, are inserted and built.
        this.m_mLeaderboardList = p_GetMList(101, true);
        this.m_mLeaderboardList.p_ForceAlignList(true);
        this.m_mLeaderboardList.p_ForceAlignUnitForce(0.015f);
        this.m_mLeaderboardList.p_AllowReTouchThrough(true, 0.3f);
        this.m_mLeaderboardList.p_ClearMItems();
        this.m_mLeaderboardList.p_InsertMItems(102, 4, -1);
        this.m_mLeaderboardList.p_Reload(false);
        return 0;
    }

    /**
     * Builds the shared panel templates once. It creates the settings and reward buttons, the
     * promo corner, the game list with its 17 card templates, the leaderboard area, then the
     * spinner, chat notifier and loading overlay. Everything is sized to the screen at the end.
     */
    @Override
    public final int p_SetupReusablePanels() {
        c_Panel panel = p_PortraitPanel();
        float scale = c_EngineApp.m_IsWide() ? 0.92f : 1.0f;
        c_Panel.m_AddMButtonPanel(panel, 0.0f, 6.0f, scale * 72.0f, scale * 68.0f, 114, 30, "buttonsettings", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f);
        // The gift box sits with its bottom at 288: 288 minus 83 times 0.92 puts its top near
        // 211.6 on wide screens. The free-coins button is placed the same way with its own height.
        c_LoginRewardGiftBox.m_AddPanel(panel, 10.0f, 288.0f - 83.0f * scale, scale, 876, 240).p_Visible(false);
        m_mLoginRewardBubbleBottom = 296.0f;
        float freeCoinsHeight = scale * 66.0f;
        c_Panel freeCoinsButton = c_Panel.m_AddMButtonPanel(panel, 10.0f, 288.0f - freeCoinsHeight, scale * 125.0f, freeCoinsHeight, 1396, 242, "", "ui_button", false, 0.0f, false).p_Visible(false);
        c_Panel.m_AddMImagePanel(freeCoinsButton, scale * 15.0f, 0.0f, scale * 110.0f, freeCoinsHeight, 0, 1, "dailygift/tile_top", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_LocalZ(1);
        c_Panel.m_AddMImagePanel(freeCoinsButton, 0.0f, scale * 3.0f, scale * 51.0f, scale * 46.0f, 0, 3, "dailygift/icon_free_coins", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_LocalZ(3);
        c_Panel.m_AddMLabelPanel(freeCoinsButton, scale * 36.0f, scale * 6.0f, scale * 82.0f, scale * 26.0f, 0, 4, "FREE", "hdr", scale * 23.0f, 16777215, 7, 0, false, false).p_LocalZ(4);
        c_Panel.m_AddMLabelPanel(freeCoinsButton, scale * 36.0f, scale * 32.0f, scale * 82.0f, scale * 26.0f, 0, 5, "COINS", "hdr", scale * 23.0f, 16777215, 7, 0, false, false).p_LocalZ(4);
        // A fully transparent rectangle holds the cross-promo button 201 and the offer button 202,
        // both hidden until p_SetPromoType shows one.
        c_Panel promoArea = c_Panel.m_AddMRectanglePanel(panel, 7.0f, 7.0f, 170.0f, 138, 736, 200, 16711680).p_Alpha2(0.0f);
        c_Panel.m_AddMRoundedImagePanel(c_Panel.m_AddMButtonPanel(promoArea, 0.0f, 0.0f, 116.0f, 116.0f, 6174, 201, "", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f).p_Visible(false), 0.0f, 0.0f, 116.0f, 116.0f, 0, 201, "", -1, 0.25f, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel offerButton = c_Panel.m_AddMButtonPanel(promoArea, 0.0f, 0.0f, 109.33f, 92.0f, 96, 202, "coins004", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f).p_Visible(false);
        c_Panel.m_AddMLabelPanel(offerButton, 0.0f, -14.0f, 95.0f, 18.0f, 124, 1, "1:12:23:56", "txt", 22.0f, 16777215, 7, 0, false, false);
        c_Panel.m_AddMLabelPanel(offerButton, 0.0f, 20.0f, 95.0f, 24.0f, 122, 2, "OFFER", "hdr", 26.0f, 16777215, 2, 0, false, false).p_Visible(false);
        c_Panel.m_AddMImagePanel(offerButton, 0.0f, 0.0f, 176.0f, 176.0f, 30, 3, "playerglow", 16777215, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(true).p_Anchor(0.5f, 0.5f).p_LocalZ(-1);
        c_Panel gameListNode = c_Panel.m_AddMNodePanel(panel, 0.0f, 152, 640.0f, scale * 192.0f, 192, 20);
        float listHeight = scale * 228.0f;
        c_Panel gameList = c_Panel.m_AddMListPanel(gameListNode, 0.0f, 0.0f, 640.0f, listHeight, 64, 21, true);
        float itemHeight = scale * 240.0f;
        c_Panel newGameItem = c_Panel.m_AddMItemPanel(gameList, 0.0f, 0.0f, scale * 180.0f, itemHeight, 96, 22);
        c_Panel.m_AddMImagePanel(newGameItem, scale * 14.0f, 0.0f, scale * 158.0f, itemHeight, 0, 40, "button_newgame", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMLabelPanel(newGameItem, scale * 33.0f, scale * 154.0f, scale * 118.0f, scale * 32.0f, 0, 41, "NEW", "hdr", scale * 30.0f, 16777215, 2, 0, false, false);
        c_Panel.m_AddMLabelPanel(newGameItem, scale * 33.0f, scale * 186.0f, scale * 118.0f, scale * 32.0f, 0, 42, "GAME", "hdr", scale * 30.0f, 16777215, 2, 0, false, false);
        // Node template 51 holds the card contents: the random icon, chums, invite images, name
        // labels 59 to 64, status 65, chat and presence indicators. Every game card copies it.
        c_Panel gameInfo = gameList.p_AddPanel3(0.0f, 0.0f, 138.0f * scale, listHeight, 64, 51, null);
        c_Panel.m_AddMImagePanel(gameInfo, scale * 20.0f, scale * 24.0f, 112.0f * scale, scale * 110.0f, 0, 52, "icon_random", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_WordChumsScene.m_AddMChumPanel(gameInfo, scale * -14.0f, scale * -28.0f, scale * 180.0f, scale * 180.0f, 0, 55, "", "", 16777215, 0.65f, "", "", false, false);
        c_WordChumsScene.m_AddMChumPanel(gameInfo, scale * -4.0f, scale * -29.0f, scale * 160.0f, scale * 160.0f, 0, 56, "", "", 16777215, 1.0f, "", "", false, false);
        c_Panel.m_AddMImagePanel(gameInfo, scale * 15.0f, freeCoinsHeight, scale * 120.0f, scale * 58.5f, 0, 57, "invite01", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMImagePanel(gameInfo, scale * 15.0f, freeCoinsHeight, scale * 120.0f, scale * 58.5f, 0, 58, "invite01_c", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 16.0f, scale * 148.0f, scale * 118.0f, scale * 26.0f, 0, 59, "Digger", "hdr", scale * 24.0f, 0, 0, 0, false, false);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 16.0f, scale * 134.0f, scale * 118.0f, scale * 26.0f, 0, 60, "me", "hdr", scale * 20.0f, 0, 0, 0, false, false);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 16.0f, scale * 152.0f, scale * 118.0f, scale * 26.0f, 0, 61, "playerone", "hdr", scale * 20.0f, 0, 0, 0, false, false);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 16.0f, scale * 116.0f, scale * 118.0f, scale * 26.0f, 0, 62, "playertwo", "hdr", scale * 20.0f, 0, 0, 0, false, false);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 16.0f, scale * 134.0f, scale * 118.0f, scale * 26.0f, 0, 63, "wer", "hdr", scale * 20.0f, 0, 0, 0, false, false);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 16.0f, scale * 152.0f, scale * 118.0f, scale * 26.0f, 0, 64, "playerthree", "hdr", scale * 20.0f, 0, 0, 0, false, false);
        c_Panel.m_AddMLabelPanel(gameInfo, scale * 14.0f, scale * 174.0f, scale * 120.0f, scale * 24.0f, 0, 65, "1 day", "txt", scale * 18.0f, 7864335, 0, 0, false, false);
        c_Panel.m_AddMImagePanel(gameInfo, scale * 20.0f, scale * 176.0f, scale * 11.0f, scale * 18.0f, 0, 68, "lightning_gamelist", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Visible(false);
        c_Panel.m_AddMImagePanel(gameInfo, scale * 60.0f, scale * -2.0f, scale * 40.0f, scale * 40.0f, 0, 66, "chat_indicator", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(gameInfo, scale * 34.0f, scale * 192.0f, scale * 84.0f, scale * 40.0f, 0, 67, "looking_indicator", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        String[] tabNames = {"expiring", "your", "their", "over"};
        String[] tabTitles = {"EXPIRING", "YOUR TURN", "THEIR TURN", "GAME OVER"};
        // Each game group has four item templates: single, first, middle and last in the group.
        for (int i = 0; i <= 3; i++) {
            int baseTemplate = i * 4;
            float tabWidth = scale * 23.0f;
            float itemWidth = scale * 137.0f;
            float highlightY = scale * 8.0f;
            float highlightWidth = scale * 129.0f;
            float highlightHeight = scale * 210.0f;
            // Single cards have both the tab and the end cap, first cards only the tab, middle
            // cards neither, and last cards only the end cap. A run of cards in one group
            // therefore reads as one strip with one tab. Rectangle 300 backs each card, and
            // rectangle 301 is the hidden glow used for expiring turns.
            c_Panel singleItem = c_Panel.m_AddMItemPanel(gameList, 0.0f, 0.0f, scale * 184.0f, itemHeight, 96, baseTemplate);
            c_Panel.m_AddMImagePanel(singleItem, 0.0f, 0.0f, tabWidth, itemHeight, 0, 46, "game_tab_" + tabNames[i], -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMImagePanel(singleItem, tabWidth, 0.0f, itemWidth, itemHeight, 0, 47, "game_item" + String.valueOf(i), -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMImagePanel(singleItem, scale * 160.0f, 0.0f, scale * 18.0f, itemHeight, 0, 48, "game_item" + String.valueOf(i) + "_end", -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMRectanglePanel(singleItem, scale * 30.0f, highlightY, highlightWidth, highlightHeight, 0, 300, 16777215).p_LocalZ(-1);
            c_Panel.m_AddMRectanglePanel(singleItem, scale * 30.0f, highlightY, highlightWidth, highlightHeight, 0, 301, 16771211).p_LocalZ(-1).p_Visible(false);
            c_Panel.m_AddMNodePanel(singleItem, tabWidth, 0.0f, itemWidth, itemHeight, 0, 51).p_AddTemplate(gameInfo, true);
            c_Panel.m_AddMLabelPanel(singleItem, scale * -188.0f, scale * -104.0f, scale * 208.0f, scale * 32.0f, 6, 49, tabTitles[i], "hdr", scale * 20.0f, 16777215, 10, 0, false, false).p_Anchor(1.0f, 0.5f).p_Rotation(90.0f);
            c_Panel firstItem = c_Panel.m_AddMItemPanel(gameList, 0.0f, 0.0f, scale * 160.0f, itemHeight, 96, baseTemplate + 1);
            c_Panel.m_AddMImagePanel(firstItem, 0.0f, 0.0f, tabWidth, itemHeight, 0, 46, "game_tab_" + tabNames[i], -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMImagePanel(firstItem, tabWidth, 0.0f, itemWidth, itemHeight, 0, 47, "game_item" + String.valueOf(i), -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMNodePanel(firstItem, tabWidth, 0.0f, itemWidth, itemHeight, 0, 51).p_AddTemplate(gameInfo, true);
            c_Panel.m_AddMLabelPanel(firstItem, scale * -188.0f, scale * -104.0f, scale * 208.0f, scale * 32.0f, 6, 49, tabTitles[i], "hdr", scale * 20.0f, 16777215, 10, 0, false, false).p_Anchor(1.0f, 0.5f).p_Rotation(90.0f);
            c_Panel.m_AddMRectanglePanel(firstItem, scale * 30.0f, highlightY, highlightWidth, highlightHeight, 0, 300, 16777215).p_LocalZ(-1);
            c_Panel.m_AddMRectanglePanel(firstItem, scale * 30.0f, highlightY, highlightWidth, highlightHeight, 0, 301, 16771211).p_LocalZ(-1).p_Visible(false);
            c_Panel middleItem = c_Panel.m_AddMItemPanel(gameList, 0.0f, 0.0f, itemWidth, itemHeight, 96, baseTemplate + 2);
            c_Panel.m_AddMImagePanel(middleItem, 0.0f, 0.0f, itemWidth, itemHeight, 0, 47, "game_item" + String.valueOf(i), -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMRectanglePanel(middleItem, scale * 7.0f, highlightY, highlightWidth, highlightHeight, 0, 300, 16777215).p_LocalZ(-1);
            c_Panel.m_AddMRectanglePanel(middleItem, scale * 7.0f, highlightY, highlightWidth, highlightHeight, 0, 301, 16771211).p_LocalZ(-1).p_Visible(false);
            c_Panel.m_AddMNodePanel(middleItem, 0.0f, 0.0f, itemWidth, itemHeight, 0, 51).p_AddTemplate(gameInfo, true);
            c_Panel lastItem = c_Panel.m_AddMItemPanel(gameList, 0.0f, 0.0f, scale * 162.0f, itemHeight, 96, baseTemplate + 3);
            c_Panel.m_AddMImagePanel(lastItem, 0.0f, 0.0f, itemWidth, itemHeight, 0, 47, "game_item" + String.valueOf(i), -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMImagePanel(lastItem, itemWidth, 0.0f, scale * 18.0f, itemHeight, 0, 48, "game_item" + String.valueOf(i) + "_end", -1, 0.0f, 0.0f, 1.0f, 1.0f);
            c_Panel.m_AddMNodePanel(lastItem, 0.0f, 0.0f, itemWidth, itemHeight, 0, 51).p_AddTemplate(gameInfo, true);
            c_Panel.m_AddMRectanglePanel(lastItem, scale * 7.0f, highlightY, highlightWidth, highlightHeight, 0, 300, 16777215).p_LocalZ(-1);
            c_Panel.m_AddMRectanglePanel(lastItem, scale * 7.0f, highlightY, highlightWidth, highlightHeight, 0, 301, 16771211).p_LocalZ(-1).p_Visible(false);
        }
        p_SetupLeaderboardPanels(panel);
        c_Panel.m_AddMImagePanel(panel, 0.0f, 136.0f, 32.0f, 32.0f, 380, 170, "spinner", -1, 0.5f, 0.5f, 1.0f, 1.0f).p_Visible(false);
        c_Panel chatNotifier = c_Panel.m_AddMButtonPanel(panel, 0.0f, -120.0f, 420.0f, 90.0f, 118, 180, "notice", "ui_button", false, 0.0f, true).p_Anchor(1.0f, 0.1f).p_Visible(false);
        c_Panel.m_AddMLabelPanel(chatNotifier, 23.0f, 4.0f, 345.0f, 26.0f, 0, 1, "Player", "txt", 26.0f, 16711680, 0, 0, true, false);
        c_Panel.m_AddMLabelPanel(chatNotifier, 23.0f, 35.0f, 345.0f, 26.0f, 0, 2, "Message message message message", "txt", 26.0f, 0, 0, 1, true, false);
        // The shade 210 and spinner 211 cover the scene while a tapped game waits for sound
        // preloading.
        p_AddShadePanel(panel, 210).p_Visible(false);
        c_Panel.m_AddMImagePanel(panel, 0.0f, 0.0f, 32.0f, 32.0f, 126, 211, "spinner", -1, 0.5f, 0.5f, 1.0f, 1.0f).p_Visible(false);
        p_SizeToScreen(0.0f);
        return 0;
    }

    /**
     * The ad scene reports back through p_OnAdSceneDone, which closes it. It opens only when a
     * popup is allowed.
     */
    public final int p_ShowAd(boolean onResume) {
        if (p_getAllowPopup()) {
            p_Dialog(new c_AdScene().m_AdScene_new("mainScene", this, onResume));
        }
        return 0;
    }

    public final int p_ShowAlertFindFriendsStarted() {
        p_Dialog(new c_AlertNode().m_AlertNode_new3("Search started. New friends, if found, will appear momentarily...", "", -1, "", -1, -1, this, false, false, false));
        return 0;
    }

    /**
     * When an interstitial is due, available tips take priority, and an ad shows only if none are
     * available and one was fetched.
     */
    public final int p_ShowInterstitialIfDue() {
        if (c_Interstitials.m_Due()) {
            if (c_Interstitials.m_TipsAvailable()) {
                p_ShowTip(c_Data.m_getTipIndex());
            } else if (c_Interstitials.m_Fetched() != 0) {
                p_ShowAd(false);
            }
        }
        return 0;
    }

    public final int p_ShowInterstitialOnResumeIfDue() {
        if (c_InterstitialsOnResume.m_Due() && c_InterstitialsOnResume.m_Fetched() != 0) {
            p_ShowAd(true);
        }
        return 0;
    }

    public final int p_ShowInviteMenuScene() {
        if (p_getAllowPopup()) {
            c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "inviteMenuButtonPressed").p_Parameter3("UIAction", "pressed").p_Parameter3("UIType", "button").p_Parameter3("UILocation", "MainScene").p_Track();
            new c_InviteMenuScene().m_InviteMenuScene_new();
        }
        return 0;
    }

    /**
     * Offers of category 1 whose product is already owned are skipped. Other offers open in the
     * news dialog in mode 2.
     */
    public final int p_ShowOffer(int offerId) {
        c_EconItem offerItem = c_Data.m_getEconItemByTypeEnum(8, offerId);
        if (offerItem != null) {
            if (offerItem.p_getCategory() == 1 && c_Data.m_isProductOwned(offerItem.p_getSku())) {
                return 0;
            }
            p_Dialog(new c_NewsDialog().m_NewsDialog_new(this, 2, offerId));
        }
        return 0;
    }

    public final int p_ShowTip(int tipIndex) {
        if (p_getAllowPopup()) {
            p_Dialog(new c_TipDialog().m_TipDialog_new(this, tipIndex));
        }
        return 0;
    }

    /**
     * Tutorial 1 points at the first game-list row, the new-game card. 28 and 37 point at the
     * background's chum and sign. Unknown IDs do nothing.
     */
    public final int p_ShowTutorial2(int tutorialId) {
        if (tutorialId == 1) {
            c_ItemNode newGameItem = p_GetMList(21, true).p_GetItem(0);
            if (newGameItem != null) {
                new c_TutorialSceneNewGame().m_TutorialSceneNewGame_new(newGameItem);
            }
        } else if (tutorialId == 28) {
            new c_TutorialSceneStats().m_TutorialSceneStats_new(c_BackgroundScene.m_getChum(), c_BackgroundScene.m_getChumButton());
        } else if (tutorialId == 37) {
            new c_TutorialSceneUsername().m_TutorialSceneUsername_new(c_BackgroundScene.m_getSign());
        }
        return 0;
    }

    /**
     * Up to 3 icons appear in a row near 40% of the screen height, spaced 0.8 icon widths apart.
     * Three icons sit at offsets -1, 0 and 1. Each pops in 0.3 s after the previous one, curves to
     * the new-game card 0.5 s later, and shrinks to 40% at 0.9 s. Icons keep their aspect ratio
     * within 60% of the card width.
     */
    public final int p_SpawnLoginRewardIcons(int rewardType, int quantity) {
        c_BaseNode newGameNode = p_GetNewGameNode();
        if (newGameNode == null) {
            return 0;
        }
        c_BaseNode newGameImage = newGameNode.p_GetMImage(40, true);
        if (newGameImage == null) {
            return 0;
        }
        float targetX = newGameImage.p_AbsoluteX() + (newGameImage.p_AbsoluteWidth() * 0.5f);
        float targetY = newGameImage.p_AbsoluteY() + (newGameImage.p_AbsoluteHeight() * 0.5f);
        float iconSize = newGameImage.p_AbsoluteWidth() * 0.6f;
        float centerX = (bb_app.g_DeviceWidth() * 0.5f) - c_EngineApp.m_DeviceLeftOffset;
        float centerY = (bb_app.g_DeviceHeight() * 0.4f) - c_EngineApp.m_DeviceTopOffset;
        int count = bb_math.g_Min(quantity, 3);
        for (int i = 0; i < count; i++) {
            c_BaseNode sceneNode = p_SceneNode();
            float position = i;
            c_ImageNode icon = c_ImageNode.m_CreateImageNode2(sceneNode, 0, (position - (count - 1) * 0.5f) * iconSize * 0.8f + centerX, centerY, iconSize, iconSize, "dailygift/prize_" + c_LoginRewardCycle.m_TypeName(rewardType), 16777215, 0.5f, 0.5f, 1.0f, 1.0f, false);
            if (icon.p_ImageWidth() > 0.0f && icon.p_ImageHeight() > 0.0f) {
                float fit = iconSize / bb_math.g_Max2(icon.p_ImageWidth(), icon.p_ImageHeight());
                icon.p_SetSize(icon.p_ImageWidth() * fit, icon.p_ImageHeight() * fit);
            }
            icon.p_GlobalZ(1002);
            icon.p_SetScale(0.0f, 0.0f);
            float delay = position * 0.3f;
            c_ScaleAction.m_CreateScaleAction2(icon, 1.0f, 1.0f, 0.25f, 2).p_Delayed(delay);
            c_CurvedMoveAction.m_CreateCurvedMoveAction2(icon, targetX, targetY, 0.3f, 0.6f, 2).p_Delayed(delay + 0.5f);
            c_ScaleAction.m_CreateScaleAction2(icon, 0.4f, 0.4f, 0.2f, 2).p_Delayed(delay + 0.9f);
            this.m_mLoginRewardIcons.p_Push656(icon);
        }
        return 0;
    }

    /**
     * Refreshes the parts of a game card that change over time: chat and presence indicators and
     * the status text. Finished, notified games keep the result text set in p_SetupGameItem.
     */
    public final c_ItemNode p_UpdateGameItem(c_ItemNode itemNode, int index, int template) {
        c_Game game;
        String gameId = itemNode.p_UserString2();
        if (itemNode.p_UserInt() == 1) {
            game = c_Data.m_getGameFromInvite(gameId);
        } else {
            game = c_Data.m_getGameByID(gameId);
        }
        if (game != null) {
            c_BaseNode gameNode = itemNode.p_GetMNode(51, false);
            gameNode.p_GetMImage(66, false).p_Visible(c_Data.m_getNewGameChat(gameId));
            if (!gameNode.p_GetMImage(66, false).p_HasActions(0, true)) {
                c_PulseAction.m_CreatePulseAction2(gameNode.p_GetMImage(66, false), 1, 1.5f, 1.0f, 16777215, 131072).p_Delayed(0.4f);
                c_PulseAction.m_CreatePulseAction2(gameNode.p_GetMImage(66, false), 1, 1.2f, 0.8f, 16777215, 393216).p_Delayed(1.4f);
            }
            // Item count plus 3 is above any chum's z, which is at most count plus 1, so the chat
            // indicator draws over the chums.
            gameNode.p_GetMImage(66, false).p_GlobalZ(this.m_mGameList.p_GetItemCount() + 3);
            String prefix = "";
            c_PresenceGame presenceGame;
            // The looking indicator shows only when presence tracking is running and reports
            // another player in this game.
            boolean otherPlayerInGame = c_PresenceManager.m_inited() && (presenceGame = c_PresenceManager.m_getGame(gameId)) != null && presenceGame.p_isOtherPlayerInGame("");
            gameNode.p_GetMImage(67, false).p_Visible(otherPlayerInGame);
            if (!game.p_getGameOver() || !game.p_getNotifiedGameOver()) {
                c_LabelNode statusLabel = gameNode.p_GetMLabel(65, false);
                if (game.p_getGameType() == 1) {
                    prefix = "" + "\u2202";
                }
                // Urgent games show the turn countdown followed by left, except when the text is
                // Expiring.
                if (game.p_UrgentExpiration()) {
                    String countdown = game.p_TurnExpirationCountdownString(true);
                    String text = prefix + countdown;
                    if (countdown.compareTo("Expiring") != 0) {
                        text = text + " left";
                    }
                    statusLabel.p_Text2(game.p_getGameType() == 1 ? text + "  " : text);
                } else {
                    int elapsed = c_Util.m_ElapsedTime(game.p_getLastTime(), c_Util.m_UTCTime());
                    // The elapsed value is cached in the label's user int so the text is rebuilt
                    // only when it changes. Values under 60 show Just now.
                    if (statusLabel.p_UserInt() != elapsed) {
                        statusLabel.p_UserInt2(elapsed);
                        String text;
                        if (elapsed < 60) {
                            text = prefix + "Just now";
                        } else {
                            text = prefix + c_Util.m_ElapsedTimeAsString(game.p_getLastTime(), c_Util.m_UTCTime());
                        }
                        statusLabel.p_Text2(game.p_getGameType() == 1 ? text + "  " : text);
                    }
                }
            }
        }
        return null;
    }

    /**
     * All four dots are reset, then the current page's dot gets the highlight colour. With pulse
     * set it also pulses and plays a stop sound.
     */
    public final int p_UpdateLeaderboardDots(boolean pulse) {
        p_GetMImage(111, true).p_Color2(235264);
        p_GetMImage(112, true).p_Color2(235264);
        p_GetMImage(113, true).p_Color2(235264);
        p_GetMImage(114, true).p_Color2(235264);
        c_BaseNode currentDot = p_GetMImage(m_mLeaderboardIndex + 111, true);
        if (currentDot != null) {
            currentDot.p_Color2(8781568);
            if (pulse) {
                currentDot.p_Pulse(0.25f, 1.33f, 0);
                c_SoundManager.m_PlaySound2("swipe_stop", 0, 1.0f, 0, false, false);
            }
        }
        return 0;
    }

    public final int p_UpdateLeaderboardIndex(boolean force) {
        // Pages sit at list positions 0, 1/3, 2/3 and 1, so the position times 3, rounded, gives
        // the page: 0.62 gives 1.86 plus 0.5, which truncates to 2. The result is clamped to 0 to
        // 3.
        int index = (int) ((this.m_mLeaderboardList.p_GetListPos() * 3.0f) + 0.5f);
        if (index >= 4) {
            index = 3;
        } else if (index < 0) {
            index = 0;
        }
        if (m_mLeaderboardIndex != index || force) {
            m_mLeaderboardIndex = index;
            this.m_mUpdateLeaderboardDots = !force;
        }
        return 0;
    }

    /**
     * Only pages 0 and 1, the stamp-based weekly boards, carry a countdown label.
     */
    public final int p_UpdateLeaderboardItem(c_ItemNode itemNode, int index, int template) {
        if (index == 0 || index == 1) {
            c_LabelNode countdownLabel = itemNode.p_GetMLabel(106, true);
            if (countdownLabel != null) {
                countdownLabel.p_Text2(c_Data.m_getLeaderboardCountdownString());
            }
        }
        return 0;
    }

    /**
     * Saves the visible page's scroll into the static array, so a rebuilt page or a new instance
     * can restore it.
     */
    public final int p_UpdateLeaderboardPositions() {
        c_ScrollNode leaderboardList = p_GetLeaderboardList();
        if (leaderboardList != null) {
            int index = m_mLeaderboardIndex;
            if (index >= 0 && index < bb_std_lang.length(m_mLeaderboardPositions)) {
                m_mLeaderboardPositions[m_mLeaderboardIndex] = leaderboardList.p_GetListPos();
            }
        }
        return 0;
    }

    public final int p_UpdateLeaderboardSlider(c_ListNode list) {
        return 0;
    }

    /**
     * The gift box shows while the reward module is active with the gift box enabled, and the
     * free-coins button while the module allows it. Both hide during the entrance.
     */
    public final int p_UpdateLoginRewardGiftBox() {
        c_AppModuleLoginReward loginReward = c_AppModuleLoginReward.m_instance;
        boolean giftBoxVisible = loginReward != null && loginReward.p_IsActive() && loginReward.p_Config().p_GiftBoxEnabled() && !this.m_mTransitioningIn;
        c_LoginRewardGiftBox.m_Refresh(p_GetMButton(240, true), giftBoxVisible);
        if (giftBoxVisible && !this.m_mLoginRewardTileReported) {
            this.m_mLoginRewardTileReported = true;
            c_LoginRewardAnalytics.m_GiftBoxShown(loginReward.p_IsGiftReady(), loginReward.p_SecondsUntilReady());
        }
        c_BaseNode freeCoinsButton = p_GetMButton(242, true);
        if (freeCoinsButton != null) {
            freeCoinsButton.p_Visible(loginReward != null && loginReward.p_CanShowHomeFreeCoins() && !this.m_mTransitioningIn);
        }
        return 0;
    }

    public final int p_UpdateLoginRewardIcons() {
        int collectQuantity = this.m_mLoginRewardCollectQuantity;
        if (collectQuantity > 0) {
            p_SpawnLoginRewardIcons(this.m_mLoginRewardCollectType, collectQuantity);
            this.m_mLoginRewardCollectQuantity = 0;
        }
        // The list is walked backwards so removing index i does not skip the next icon. Each
        // landed icon plays a sound and pulses the new-game card's image and both labels.
        for (int i = this.m_mLoginRewardIcons.p_Length() - 1; i >= 0; i--) {
            c_BaseNode icon = this.m_mLoginRewardIcons.p_Get2(i);
            if (!icon.p_HasActions(0, true)) {
                icon.p_Destroy();
                this.m_mLoginRewardIcons.p_Remove(i);
                c_SoundManager.m_PlaySound2("ui_item", 0, 1.0f, 0, false, false);
                c_BaseNode newGameNode = p_GetNewGameNode();
                if (newGameNode != null) {
                    p_PulseFromCenter(newGameNode.p_GetMImage(40, true));
                    p_PulseFromCenter(newGameNode.p_GetMLabel(41, true));
                    p_PulseFromCenter(newGameNode.p_GetMLabel(42, true));
                }
            }
        }
        return 0;
    }

    /**
     * Actions 1001 and 1002 collect the coins stored in the alert's user int; only 1001 first
     * holds them back in the XP bar. Every action closes the tutorial and the dialog before its
     * own handling.
     */
    @Override
    public final int p_alertAction(c_AlertNode alert, int action) {
        if (action == 1001 || action == 1002) {
            int coins = alert.p_getUserInt();
            if (coins != 0) {
                // A level's coins are in the balance already (the server's): the bar holds them
                // back first, as it does an achievement's, so collecting counts them in once.
                if (action == 1001) {
                    c_XpBar.m_delayCoins(coins);
                }
                c_XpBar.m_collectCoins(coins);
            }
        }
        p_dismissTutorial();
        p_CloseDialog();
        // START from a leaderboard prompt begins a game in the default mode with the friend ID
        // held in the alert and tracks whether that friend was new.
        if (action == 1) {
            c_Analytics.m_Event("matchStartedFromLeaderboard", 0).p_Parameter("newFriend", c_Data.m_IsFriendNew(alert.p_getUserString(), true) ? 1 : 0).p_Track();
            c_GameApp.m_startGame(c_Data.m_GetDefaultGameMode(), alert.p_getUserString(), "", 0, -1, true);
            this.m_mStartingGame = true;
        } else if (action == 1003) {
            p_CloseDialog();
        } else if (action == 2) {
            c_Data.m_setAddressBookPermission(2);
            c_GameApp.m_getContactsManagerAddressBook().p_loadFriends("MainSceneABLogin");
            p_SetupLeaderboards();
            p_ShowAlertFindFriendsStarted();
        } else if (action == 3) {
            c_Data.m_setAddressBookPermission(1);
        } else if (action == 1004) {
            c_GameApp.m_showStore(0, -1);
        }
        return 0;
    }

    /**
     * Counts a home visit. A cross-promo is prepared only on every second visit for the free app,
     * or every fifth otherwise, counted from the first: with 5, that is visits 1, 6, 11. It also
     * needs a slot, no timed offers and a non-empty app code. The button's icon is then set and
     * shown 2 seconds later.
     */
    public final int p_checkCrossPromo() {
        c_Data.m_setMainSceneVisited();
        int visitInterval = c_Data.m_freeApp() ? 2 : 5;
        if (this.m_crossPromoIndex >= 0 && c_Offers.m_NumTimedOffers() <= 0 && (c_Data.m_getMainSceneVisits() - 1) % visitInterval == 0 && (this.m_mCurPromoCode = c_CrossPromo.m_GetAppCode(c_AppMain.m_GetCrossPromoAppId(this.m_crossPromoIndex))).compareTo("") != 0) {
            c_BaseNode promoButton = p_GetMButton(201, true);
            if (promoButton != null) {
                promoButton.p_GetMRoundedImage(201, true).p_ImageName2(c_AppMain.m_GetCrossPromoIcon(this.m_crossPromoIndex));
                this.m_mCrossPromoTimer = 2.0f;
            }
        }
        return 0;
    }

    /**
     * Allows a new game only below the active-game limit; otherwise it explains why and returns
     * false.
     */
    public final boolean p_checkMaxGames() {
        if (c_Data.m_getNumberActiveGames() < c_Data.m_getMaxGames()) {
            return true;
        }
        p_Dialog(new c_AlertNode().m_AlertNode_new3("Sorry, you've reached the max number of active games.", "OK", -1, "", -1, -1, this, false, false, false));
        return false;
    }

    public final int p_closeHelp() {
        p_CloseDialog();
        return 0;
    }

    /**
     * Also resets the tutorial timer's value to 0, which p_ProcessCommands sets to -1 before
     * showing a tutorial.
     */
    public final int p_dismissTutorial() {
        if (this.m_mTutorial != null) {
            c_GameApp.m_dismissTutorial();
            this.m_mTutorial = null;
            this.m_mTutorialTimer.m_value = 0;
        }
        return 0;
    }

    /**
     * Popups wait while a dialog, tutorial, box ad, entrance, game-list animation or foreground
     * scene is active. Every condition must pass.
     */
    public final boolean p_getAllowPopup() {
        return p_Dialog2() == null && this.m_mTutorial == null && !this.m_mBoxAdDisplayed && !this.m_mTransitioningIn && !p_GetMNode(20, false).p_HasActions(0, true) && c_EngineApp.m_GetActiveForegroundScene() == null;
    }

    /**
     * A back press or mode -1 only closes the scene. Modes 0 and 1 start a game with the stored
     * friend and the second user string; any other mode closes without starting.
     */
    @Override
    public final int p_modeSelectAction(c_ModeSelectScene scene, int mode) {
        if ((scene != null && scene.p_wasBackPressed()) || mode == -1) {
            p_CloseDialog();
            return 0;
        }
        if (mode == 0) {
            c_GameApp.m_startGame(0, scene.p_getUserString1(), scene.p_getUserString2(), 0, -1, true);
        } else if (mode == 1) {
            c_GameApp.m_startGame(1, scene.p_getUserString1(), scene.p_getUserString2(), 0, -1, true);
        } else {
            p_CloseDialog();
            return 0;
        }
        this.m_mStartingGame = true;
        return 0;
    }

    /**
     * After a news dialog, which also shows offers, the promo is chosen again, since an offer may
     * have been bought or dismissed.
     */
    @Override
    public final int p_newsDialogDone(c_NewsDialog dialog) {
        p_CloseDialog();
        p_SetPromoType(p_DeterminePromoType(), true);
        return 0;
    }

    /**
     * Only sets a flag. p_OnUpdate2 rebuilds the leaderboards when no tutorial is up.
     */
    @Override
    public final int p_onExternalFriendsUpdated() {
        this.m_mUpdateLeaderboards = true;
        return 0;
    }

    /**
     * If the gift changed the player's chum, the background chum is redrawn.
     */
    @Override
    public final int p_receiveGiftDialogDone(c_ReceiveGiftDialog dialog, boolean chumChanged) {
        p_CloseDialog();
        if (chumChanged) {
            c_BackgroundScene.m_getChum().p_redoChum(false);
        }
        return 0;
    }

    public final int p_updateCrossPromo(float delta) {
        float timer = this.m_mCrossPromoTimer;
        if (timer > 0.0f) {
            this.m_mCrossPromoTimer = timer - delta;
            // When the countdown runs out, the cross-promo button shows, unless a timed offer
            // holds the slot.
            if (this.m_mCrossPromoTimer <= 0.0f && this.m_mPromoType != 2) {
                p_SetPromoType(1, true);
            }
        }
        return 0;
    }

    /**
     * Rebuilds the game list from scratch: deleted games are dropped, all stacks and rows are
     * cleared, and the new-game card goes first. The four groups follow in tab order, and event
     * 10012 fires after all rows are rebuilt.
     */
    public final int p_updateGames() {
        c_Data.m_checkDeletedGames();
        p_ClearGameIDs();
        this.m_mGameList.p_ClearMItems();
        this.m_mGameList.p_InsertMItems(22, 1, -1);
        // Each call uses a block of four templates: 0 to 3, 4 to 7, 8 to 11 and 12 to 15. These
        // match the tabs built in p_SetupReusablePanels, where block i uses tab i.
        p_AddGameGroupToList(0, 0, 1, 2, 3, 2, 2);
        p_AddGameGroupToList(0, 4, 5, 6, 7, 1, 1);
        p_AddGameGroupToList(1, 8, 9, 10, 11, 0, 0);
        p_AddGameGroupToList(2, 12, 13, 14, 15, 0, 0);
        this.m_mGameList.p_Reload(false);
        // m_mOurTurn is true when group 0 has any game.
        this.m_mOurTurn = c_Games.m_Count(0) > 0;
        if (!this.m_mOurTurn) {
            c_Enumerator18 enumerator = c_Games.m_GetList(1, 0, 0, null, -1).p_ObjectEnumerator();
            while (enumerator.p_HasNext()) {
                if (enumerator.p_NextObject().p_getLastTime() > 86400) {
                    this.m_mShowDontWaitTutorial = true;
                }
            }
        }
        // Marks the notification dialog for p_OnUpdate2 when it is due for any game.
        if (c_Data.m_NotificationDialogDueForGame(null)) {
            this.m_mShowNotificationDialog = true;
        }
        c_EventManager.m_CallEvent(10012, null, null, null);
        return 0;
    }
}

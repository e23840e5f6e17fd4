/*
 * Drives one banner ad through the MaxAds wrapper in response to app events. The event handler
 * sets static flags and CheckEligibility turns them into an eligible state that fetches or shows
 * the banner, while Hide2 and Unhide toggle visibility. Most visibility changes reset the game's
 * device height, since Height reports the banner's pixel height or zero. All state is static and
 * shared, and Create must run first so that the singleton is subscribed to events and can be
 * passed to MaxAds as the callback target.
 */
package com.solvelix.wordchums;

class c_BannerAds implements c_EventParser, c_IOnMoPubFetchAd2, c_IOnMaxAds {
    static boolean m_eligible = false;
    static boolean m_userLoggedIn = false;
    static boolean m_campaignEnabled = false;
    static boolean m_gameReady = false;
    static boolean m_requeryHeight = false;
    static boolean m_hide = false;
    static c_EventWatcher m_eventWatcher;
    static c_BannerAds m_instance;

    /**
     * Acts only on transitions: on becoming eligible it shows an already-fetched banner or starts
     * a fetch, and on losing eligibility it hides the banner and resizes. Repeated calls with an
     * unchanged outcome do nothing. Eligibility needs a free app, at least one word played, game
     * ready, logged in, a banner campaign enabled, chat allowing banners, and ads not disabled for
     * spenders.
     */
    public static boolean m_CheckEligibility() {
        if (c_Data.m_freeApp() && c_Data.m_WordsPlayed() >= 1 && m_gameReady && m_userLoggedIn && m_campaignEnabled && c_ChatNode.m_BannerAdsAllowed() && !c_Data.m_GetDisableAdsForSpenders()) {
            if (!m_eligible) {
                m_eligible = true;
                if (m_Fetched()) {
                    m_DebugPrint("CheckEligibility - Fetched");
                    m_Show();
                } else {
                    m_DebugPrint("CheckEligibility - Fetch");
                    m_Fetch();
                }
            }
        } else if (m_eligible) {
            m_eligible = false;
            m_Hide2();
            c_GameApp.m_SetDeviceHeight();
        }
        return false;
    }

    /**
     * The constructor itself stores the singleton and subscribes it to events, so this only builds
     * it once.
     */
    public static int m_Create() {
        if (m_instance == null) {
            new c_BannerAds().m_BannerAds_new();
        }
        return 0;
    }

    public static boolean m_Eligible2() {
        return m_eligible;
    }

    public static int m_Eligible3(boolean z) {
        m_eligible = z;
        return 0;
    }

    public static int m_Fetch() {
        if (m_Eligible2()) {
            m_DebugPrint("Fetch");
            c_EngineApp.m_SafeAreaBottom();
            // Registers the singleton so that the fetch callbacks come back to this class, which
            // is why Create must already have run.
            c_MaxAds.m_SetBannerAdHandler(m_instance);
            c_MaxAds.m_FetchBannerAd();
        }
        return 0;
    }

    public static boolean m_Fetched() {
        return c_MaxAds.m_GetBannerAdReady();
    }

    /**
     * Zero while hidden or ineligible; otherwise the wrapper's height, passing true when the
     * screen is wide or a tablet.
     */
    public static float m_Height() {
        if (m_hide || !m_Eligible2()) {
            return 0.0f;
        }
        return c_MaxAds.m_GetBannerPixelHeight(c_EngineApp.m_IsWide() || c_EngineApp.m_IsTablet2(), 0);
    }

    public static int m_Hide2() {
        // Set before hiding, so a fetch that completes afterwards does not show the banner (see
        // OnMaxAdsFetched); eligibility is left unchanged.
        m_hide = true;
        c_MaxAds.m_HideBannerAd(true);
        c_GameApp.m_SetDeviceHeight();
        m_DebugPrint("Hide");
        return 0;
    }

    public static int m_Show() {
        m_DebugPrint("Try Show");
        // Skipped when the wrapper already reports the banner showing, which avoids a repeat show
        // and height reset.
        if (!m_Showing() && m_Eligible2()) {
            m_DebugPrint("Show");
            c_MaxAds.m_ShowBannerAd();
            c_GameApp.m_SetDeviceHeight();
        }
        return 0;
    }

    public static boolean m_Showing() {
        return c_MaxAds.m_GetBannerAdShowing();
    }

    public static int m_Unhide() {
        if (m_Eligible2()) {
            m_hide = false;
            m_DebugPrint("unhide");
            c_MaxAds.m_HideBannerAd(false);
            // Update resizes at once only if the banner already has a nonzero height; otherwise
            // the flag stays set for a later Update.
            m_requeryHeight = true;
            m_Update();
        }
        return 0;
    }

    public static int m_Update() {
        // While a requery is pending, the device height is reset once the banner reports a nonzero
        // height, and the flag then clears so the reset happens once.
        if (m_requeryHeight && m_Height() != 0.0f) {
            c_GameApp.m_SetDeviceHeight();
            m_requeryHeight = false;
        }
        return 0;
    }

    public static int m_DebugPrint(String str) {
        return 0;
    }

    @Override
    public final int p_OnMaxAdsFailed(int i, String str) {
        m_DebugPrint("OnMaxAdsFailed: operation=" + String.valueOf(i) + " reason=" + str);
        return 0;
    }

    @Override
    public final int p_OnMaxAdsFetched(boolean z) {
        m_DebugPrint("OnMaxAdsFetched: success=" + String.valueOf(z ? 1 : 0));
        // Shows only if the banner was not hidden in the meantime; a failed fetch only resizes.
        if (z && !m_hide) {
            c_MaxAds.m_ShowBannerAd();
        }
        c_GameApp.m_SetDeviceHeight();
        // Height can still read zero right after showing, so a later Update re-checks it.
        if (m_Height() == 0.0f) {
            m_requeryHeight = true;
        }
        return 0;
    }

    @Override
    public final int p_OnMaxAdsShown(boolean z, boolean z2) {
        return 0;
    }

    @Override // com.solvelix.wordchums.c_EventParser
    public final int p_HandleEvent(int i, c_EventData c_eventdata, c_EventData c_eventdata2, c_EventData c_eventdata3) {
        // Game ready, login and campaign added each set their flag, recheck eligibility and
        // unhide; logout clears every flag and hides; 10010 and 10004 only recheck.
        if (i == 10009) {
            m_DebugPrint("GAME_READY_EVENT");
            m_gameReady = true;
            m_CheckEligibility();
            m_Unhide();
        } else if (i == 10006) {
            m_DebugPrint("USER_LOGGED_IN_EVENT");
            m_userLoggedIn = true;
            m_CheckEligibility();
            m_Unhide();
        } else if (i == 10007) {
            m_DebugPrint("USER_LOGGED_OUT_EVENT");
            m_eligible = false;
            m_userLoggedIn = false;
            m_campaignEnabled = false;
            m_gameReady = false;
            m_Hide2();
        } else if (i == 10008) {
            m_DebugPrint("CAMPAIGN_ADDED_EVENT");
            // The campaign flag is re-read for any added campaign; the placement is stored only
            // when the event's string is "banners".
            m_campaignEnabled = c_Campaigns.m_BannersEnabled();
            if (c_eventdata.p_GetString3().compareTo("banners") == 0) {
                c_Data.m_SetBannerAdPlacement(c_Campaigns.m_GetBannerPlacement());
            }
            m_CheckEligibility();
            m_Unhide();
        } else if (i == 10010) {
            m_CheckEligibility();
        } else if (i == 10004) {
            m_CheckEligibility();
        }
        return 0;
    }

    public final c_BannerAds m_BannerAds_new() {
        // Stops a second construction from replacing the singleton or subscribing to events twice.
        if (m_instance == null) {
            m_instance = this;
            m_eventWatcher = c_EventWatcher.m_Create(this);
            m_eventWatcher.p_WatchEvent(10005);
            m_eventWatcher.p_WatchEvent(10008);
            m_eventWatcher.p_WatchEvent(10006);
            m_eventWatcher.p_WatchEvent(10007);
            m_eventWatcher.p_WatchEvent(10009);
            m_eventWatcher.p_WatchEvent(10010);
            m_eventWatcher.p_WatchEvent(10004);
        }
        return this;
    }
}

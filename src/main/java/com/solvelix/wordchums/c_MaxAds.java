/*
 * Static front for the NativeMax ad layer, covering interstitial, foreground, banner and rewarded
 * ads. Most calls first make sure one instance exists; making it registers the class as the
 * "MaxAds" async event source, so its updates get polled. p_UpdateAsyncEvents takes queued JSON
 * status strings from NativeMax, decodes the ad kind, operation and status codes, logs a
 * Crashlytics breadcrumb, and passes the result to the handler set for that ad kind. Reward grants
 * go to a separate handler given to m_Create. Banner hiding keeps the last requested state, and a
 * flag decides whether the native layer applies it in landscape.
 */
package com.solvelix.wordchums;

class c_MaxAds implements c_IAsyncEventSource {
    c_MaxAds() {
    }
    /**
     * Set only by m_LazyInstantiate; once it is non-null, the class is registered for async
     * polling.
     */
    static c_MaxAds m_instance;
    /**
     * These handlers start out null; a status for an ad kind with no handler still gets a
     * breadcrumb, but no callback.
     */
    static c_IOnMaxAds m_interstitialAdHandler;
    static c_IOnMaxAds m_foregroundAdHandler;
    static c_IOnMaxAds m_rewardedAdHandler;
    static c_IOnMaxAds m_bannerAdHandler;
    /**
     * Set only by m_Create; it gets reward events (ad kind 3, operation 2) and not the rewarded ad
     * handler.
     */
    static c_IOnMaxAdsRewardReceived m_rewardHandler;
    /**
     * When false, HideBannerAd calls made in landscape only record the request and do not reach
     * the native layer.
     */
    static boolean m_shouldHideBannersInLandscape = false;
    /**
     * The most recent hide request; a successful ShowBannerAd clears it.
     */
    static boolean m_hideBannerAds = false;

    /**
     * Stores the reward handler, then passes the key and the four ad unit IDs to the native layer;
     * it always returns 0.
     */
    public static int m_Create(String t_applovinSdkKey, String t_interstitialId, String t_foregroundId, String t_bannerId, String t_rewardedId, c_IOnMaxAdsRewardReceived t_rewardHandler) {
        // The null check matters because m_LazyInstantiate registers a new event source each time
        // it runs, so a second call would register twice.
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        m_rewardHandler = t_rewardHandler;
        NativeMax.Create(t_applovinSdkKey, t_interstitialId, t_foregroundId, t_bannerId, t_rewardedId);
        return 0;
    }

    public static int m_CreateAmazonTAM(String t_interstitialSlotId, String t_foregroundSlotId, String t_bannerSlotId, String t_leaderSlotId, String t_mrecSlotId, String t_rewardedSlotId) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        NativeMax.CreateAmazonTAM(t_interstitialSlotId, t_foregroundSlotId, t_bannerSlotId, t_leaderSlotId, t_mrecSlotId, t_rewardedSlotId);
        return 0;
    }

    public static int m_EnableAmazonTestMode() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        NativeMax.EnableAmazonTestMode();
        return 0;
    }

    public static boolean m_FetchBannerAd() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.FetchBannerAd");
        // The native result is returned as it is; true means the fetch call was accepted.
        if (NativeMax.FetchBannerAd()) {
            return true;
        }
        return false;
    }

    public static boolean m_FetchForegroundAd() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.FetchForegroundAd");
        return NativeMax.FetchForegroundAd();
    }

    public static boolean m_FetchInterstitialAd() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.FetchInterstitialAd");
        return NativeMax.FetchInterstitialAd();
    }

    public static boolean m_FetchRewardedAd() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.FetchRewardedAd");
        if (NativeMax.FetchRewardedAd()) {
            return true;
        }
        return false;
    }

    /**
     * The JSON describes the last interstitial, and each field reads "NONE" when the native layer
     * gives an empty string.
     */
    public static c_EnJsonObject m_GetAdMetaData() {
        c_EnJsonObject t_metadata = new c_EnJsonObject().m_EnJsonObject_new();
        t_metadata.p_Set10("ad_network", m_GetLastInterstitialAdNetworkName());
        t_metadata.p_Set10("creative_id", m_GetLastInterstitialAdCreativeID());
        t_metadata.p_Set10("ad_unit_id", m_GetLastInterstitialAdUnitID());
        return t_metadata;
    }

    public static String m_GetBannerAdProvider() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetBannerAdProvider();
    }

    public static boolean m_GetBannerAdReady() {
        // This query and several others below go straight to NativeMax without creating the
        // instance, so they do not start event polling.
        return NativeMax.GetBannerAdReady();
    }

    public static boolean m_GetBannerAdShowing() {
        return NativeMax.GetBannerAdShowing();
    }

    public static float m_GetBannerPixelHeight(boolean t_calculateDeviceInset, int t_adFormat) {
        return NativeMax.GetBannerPixelHeight(t_calculateDeviceInset, t_adFormat);
    }

    public static boolean m_GetForegroundAdFetching() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetForegroundAdFetching();
    }

    public static boolean m_GetForegroundAdReady() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetForegroundAdReady();
    }

    public static boolean m_GetInterstitialAdFetching() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetInterstitialAdFetching();
    }

    public static String m_GetInterstitialAdProvider() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetInterstitialAdProvider();
    }

    public static boolean m_GetInterstitialAdReady() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetInterstitialAdReady();
    }

    public static boolean m_GetInterstitialAdShowing() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetInterstitialAdShowing();
    }

    public static String m_GetLastInterstitialAdCreativeID() {
        String t_result = NativeMax.GetLastInterstitialAdCreativeID();
        // An empty native value turns into "NONE", so metadata never has blank fields; for
        // example, "" gives "NONE" and "abc" stays "abc".
        if (t_result.compareTo("") == 0) {
            return "NONE";
        }
        return t_result;
    }

    public static String m_GetLastInterstitialAdNetworkName() {
        String t_result = NativeMax.GetLastInterstitialAdNetworkName();
        if (t_result.compareTo("") == 0) {
            return "NONE";
        }
        return t_result;
    }

    public static String m_GetLastInterstitialAdUnitID() {
        String t_result = NativeMax.GetLastInterstitialAdUnitID();
        if (t_result.compareTo("") == 0) {
            return "NONE";
        }
        return t_result;
    }

    public static boolean m_GetRewardedAdFetching() {
        return NativeMax.GetRewardedAdFetching();
    }

    public static String m_GetRewardedAdProvider() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        return NativeMax.GetRewardedAdProvider();
    }

    public static boolean m_GetRewardedAdReady() {
        return NativeMax.GetRewardedAdReady();
    }

    public static boolean m_GetRewardedAdShowing() {
        return NativeMax.GetRewardedAdShowing();
    }

    /**
     * Always -1; this is the value sent with event 652 when a consent status (ad kind 5) arrives.
     */
    public static int m_GetUserConsent() {
        return -1;
    }

    public static void m_HideBannerAd(boolean t_hide) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.HideBannerAd");
        // The request is recorded in every case, even when the native call below is skipped.
        m_hideBannerAds = t_hide;
        // For example, in landscape with m_shouldHideBannersInLandscape false, HideBannerAd(true)
        // sets m_hideBannerAds but leaves the native banner as it is; in portrait the call always
        // goes through.
        if (c_EngineApp.m_GetLandscape()) {
            if (m_ShouldHideBannersInLandscape2()) {
                NativeMax.HideBannerAd(t_hide);
            }
        } else {
            NativeMax.HideBannerAd(t_hide);
        }
    }

    public static int m_LazyInstantiate() {
        // This creates and registers a new instance every time, so each caller checks m_instance
        // for null first.
        m_instance = new c_MaxAds().m_MaxAds_new();
        bb_asyncevent.g_AddAsyncEventSource(m_instance, "MaxAds");
        return 0;
    }

    public static int m_PreInit(boolean t_useTPA) {
        // Passes the flag to the native layer without creating the instance or starting polling.
        NativeMax.PreInit(t_useTPA);
        return 0;
    }

    public static int m_SetBannerAdHandler(c_IOnMaxAds t_handler) {
        // Each setter replaces the earlier handler, and passing null stops callbacks for that ad
        // kind.
        m_bannerAdHandler = t_handler;
        return 0;
    }

    public static void m_SetCustomData(String t_customData) {
        NativeMax.SetCustomData(t_customData);
    }

    public static int m_SetForegroundAdHandler(c_IOnMaxAds t_handler) {
        m_foregroundAdHandler = t_handler;
        return 0;
    }

    public static int m_SetInterstitialAdHandler(c_IOnMaxAds t_handler) {
        m_interstitialAdHandler = t_handler;
        return 0;
    }

    public static int m_SetRewardedAdHandler(c_IOnMaxAds t_handler) {
        m_rewardedAdHandler = t_handler;
        return 0;
    }

    public static int m_SetUserConsent(boolean t_hasConsent) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        NativeMax.SetUserConsent(t_hasConsent);
        return 0;
    }

    public static int m_SetUserId(String t_userId) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        NativeMax.SetUserId(t_userId);
        return 0;
    }

    public static boolean m_ShouldHideBannersInLandscape2() {
        return m_shouldHideBannersInLandscape;
    }

    public static int m_ShouldHideBannersInLandscape3(boolean t_value) {
        // Setter to go with m_ShouldHideBannersInLandscape2; it changes only later HideBannerAd
        // calls and does not change a banner that is already hidden or shown.
        m_shouldHideBannersInLandscape = t_value;
        return 0;
    }

    public static boolean m_ShowBannerAd() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.ShowBannerAd");
        // Only a successful native show clears the stored hide request; a failed show leaves it as
        // it was.
        if (NativeMax.ShowBannerAd()) {
            m_hideBannerAds = false;
            return true;
        }
        return false;
    }

    public static boolean m_ShowForegroundAd(String t_context) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.ShowForegroundAd");
        return NativeMax.ShowForegroundAd(t_context);
    }

    public static boolean m_ShowInterstitialAd(String t_context) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.ShowInterstitialAd");
        // The breadcrumb is logged before the native call, so the context string is recorded even
        // if the show itself fails.
        c_Crashlytics.m_Breadcrumb("ad", "interstitial show " + t_context);
        return NativeMax.ShowInterstitialAd(t_context);
    }

    public static boolean m_ShowRewardedAd(String t_context) {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        c_CodeTrace.m_Plot("Max.ShowRewardedAd");
        c_Crashlytics.m_Breadcrumb("ad", "rewarded show " + t_context);
        if (NativeMax.ShowRewardedAd(t_context)) {
            return true;
        }
        return false;
    }

    public static int m_TestMediation() {
        if (m_instance == null) {
            m_LazyInstantiate();
        }
        NativeMax.TestMediation();
        return 0;
    }

    public final c_MaxAds m_MaxAds_new() {
        return this;
    }

    // Drains native status messages: "a" = ad kind, "o" = operation, "s" = status, "e" = error text
    @Override
    public final void p_UpdateAsyncEvents() {
        // Keeps reading until NativeMax returns an empty string, so all queued statuses are
        // handled in one update call.
        do {
            String t_status = NativeMax.NextStatus();
            if (t_status.length() == 0) {
                break;
            }
            // Keys missing from the JSON read as -1 for the codes and as "" for the error text.
            c_EnJsonObject t_obj = new c_EnJsonObject().m_EnJsonObject_new2(t_status);
            int t_a = t_obj.p_Get12("a", -1);
            int t_o = t_obj.p_Get12("o", -1);
            int t_s = t_obj.p_Get12("s", -1);
            // A message without any one of a, o or s is dropped completely, with no breadcrumb and
            // no callback.
            if (t_o != -1 && t_s != -1 && t_a != -1) {
                // s of 1 means success, 3 means success and dismissed, and 2 means error; for
                // example, s=3 gives success=true and dismissed=true, while any other value gives
                // all three flags false.
                boolean t_success = t_s == 1 || t_s == 3;
                boolean t_dismissed = t_s == 3;
                boolean t_error = t_s == 2;
                String t_errorMsg = t_obj.p_Get9("e", "");
                String t_adType = "unknown";
                String t_opType = "unknown";
                // These names are only used in breadcrumbs; codes not listed here are logged as
                // "unknown".
                if (t_a == 0) {
                    t_adType = "interstitial";
                } else {
                    if (t_a == 1) {
                        t_adType = "foreground";
                    } else {
                        if (t_a == 2) {
                            t_adType = "banner";
                        } else {
                            if (t_a == 3) {
                                t_adType = "rewarded";
                            }
                        }
                    }
                }
                if (t_o == 0) {
                    t_opType = "fetch";
                } else {
                    if (t_o == 1) {
                        t_opType = "show";
                    } else {
                        if (t_o == 2) {
                            t_opType = "rewarded";
                        }
                    }
                }
                // Any status other than 2 is logged as "ok", even one that is neither 1 nor 3.
                if (!t_error) {
                    c_Crashlytics.m_Breadcrumb("ad", t_adType + " " + t_opType + " ok");
                } else {
                    c_Crashlytics.m_Breadcrumb("ad", t_adType + " " + t_opType + " failed " + t_errorMsg);
                }
                // Kind 5 is a consent notice: it fires event 652 with m_GetUserConsent() and then
                // moves on to the next message, so no handler gets it.
                if (t_a == 5) {
                    c_EventManager.m_CallEvent3(652, m_GetUserConsent());
                    continue;
                } else {
                    if (t_a == 0) {
                        c_IOnMaxAds t_adHandler2 = m_interstitialAdHandler;
                        if (t_adHandler2 != null) {
                            // A fetch always reports OnMaxAdsFetched(success), and on error it
                            // also calls OnMaxAdsFailed with operation 0; for example, s=2 gives
                            // Fetched(false) and then Failed(0, text). A show does the same with
                            // OnMaxAdsShown and operation 1.
                            if (t_o == 0) {
                                t_adHandler2.p_OnMaxAdsFetched(t_success);
                                if (t_error) {
                                    t_adHandler2.p_OnMaxAdsFailed(0, t_errorMsg);
                                }
                            } else {
                                if (t_o == 1) {
                                    t_adHandler2.p_OnMaxAdsShown(t_success, t_dismissed);
                                    if (t_error) {
                                        t_adHandler2.p_OnMaxAdsFailed(1, t_errorMsg);
                                    }
                                }
                            }
                        }
                    } else {
                        if (t_a == 1) {
                            // The foreground and banner branches below follow the same fetch and
                            // show pattern as the interstitial one.
                            c_IOnMaxAds t_adHandler3 = m_foregroundAdHandler;
                            if (t_adHandler3 != null) {
                                if (t_o == 0) {
                                    t_adHandler3.p_OnMaxAdsFetched(t_success);
                                    if (t_error) {
                                        t_adHandler3.p_OnMaxAdsFailed(0, t_errorMsg);
                                    }
                                } else {
                                    if (t_o == 1) {
                                        t_adHandler3.p_OnMaxAdsShown(t_success, t_dismissed);
                                        if (t_error) {
                                            t_adHandler3.p_OnMaxAdsFailed(1, t_errorMsg);
                                        }
                                    }
                                }
                            }
                        } else {
                            if (t_a == 2) {
                                c_IOnMaxAds t_adHandler4 = m_bannerAdHandler;
                                if (t_adHandler4 != null) {
                                    if (t_o == 0) {
                                        t_adHandler4.p_OnMaxAdsFetched(t_success);
                                        if (t_error) {
                                            t_adHandler4.p_OnMaxAdsFailed(0, t_errorMsg);
                                        }
                                    } else {
                                        if (t_o == 1) {
                                            t_adHandler4.p_OnMaxAdsShown(t_success, t_dismissed);
                                            if (t_error) {
                                                t_adHandler4.p_OnMaxAdsFailed(1, t_errorMsg);
                                            }
                                        }
                                    }
                                }
                            } else {
                                if (t_a == 3) {
                                    // For rewarded ads the handler is looked up inside each
                                    // operation branch, because operation 2 goes to the reward
                                    // handler instead.
                                    if (t_o == 0) {
                                        c_IOnMaxAds t_adHandler5 = m_rewardedAdHandler;
                                        if (t_adHandler5 != null) {
                                            t_adHandler5.p_OnMaxAdsFetched(t_success);
                                            if (t_error) {
                                                t_adHandler5.p_OnMaxAdsFailed(0, t_errorMsg);
                                            }
                                        }
                                    } else {
                                        if (t_o == 1) {
                                            c_IOnMaxAds t_adHandler6 = m_rewardedAdHandler;
                                            if (t_adHandler6 != null) {
                                                t_adHandler6.p_OnMaxAdsShown(t_success, t_dismissed);
                                                if (t_error) {
                                                    t_adHandler6.p_OnMaxAdsFailed(1, t_errorMsg);
                                                }
                                            }
                                        } else {
                                            if (t_o == 2) {
                                                c_IOnMaxAdsRewardReceived t_rewardHandler = m_rewardHandler;
                                                if (t_rewardHandler != null) {
                                                    // The raw status code is passed through as the
                                                    // reward value, so whatever s the native layer sends
                                                    // reaches the handler unchanged.
                                                    t_rewardHandler.p_OnMaxAdsRewardReceived(t_s);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } while(true);
    }

}

/*
 * Wraps AppLovin MAX mediation for a game. It creates and loads an interstitial, a second
 * interstitial held as the foreground ad, a rewarded ad and a banner view, and reports each load,
 * show, click and reward back as small JSON strings that the game drains one at a time through
 * NextStatus. All state lives in static fields, so the class acts as one process-wide controller.
 * Calls made before the SDK finishes initializing are recorded in flags and stored ids, and OnInit
 * replays them once PreInit's init callback fires. Ad objects are created, loaded and shown in
 * runnables posted to a main-looper Handler, while busy flags are set at once on the calling
 * thread. Optional Amazon TAM bid results are attached to the MAX ads as local extra parameters
 * before those ads load.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DTBAdCallback;
import com.amazon.device.ads.DTBAdNetwork;
import com.amazon.device.ads.DTBAdNetworkInfo;
import com.amazon.device.ads.DTBAdRequest;
import com.amazon.device.ads.DTBAdResponse;
import com.amazon.device.ads.DTBAdSize;
import com.amazon.device.ads.MRAIDPolicy;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

/**
 * Holds no instance state; every member is static and shared by the listeners, the game-facing
 * methods and the posted runnables.
 */
class NativeMax {
    /**
     * Built by InitInterstitialAd, InitForegroundAd, InitRewardedAd and InitBannerAd on the main
     * thread and replaced whenever those run again; they stay null until an Init method runs after
     * SDK initialization.
     */
    private static MaxInterstitialAd interstitialAd;
    private static MaxInterstitialAd foregroundAd;
    private static MaxRewardedAd rewardedAd;
    private static MaxAdView bannerAd;
    private static Bitmap adBitmap;

    /**
     * Details of the most recent paid interstitial or foreground impression, written by the
     * revenue callbacks of both listeners and read through the GetLastInterstitialAd getters.
     */
    private static String lastInterstitialAdCreativeID = "";
    private static String lastInterstitialAdUnitID = "";
    private static String lastInterstitialAdNetworkName = "";

    /**
     * Set by the SDK init callback in PreInit; until then Create, the Fetch methods, SetMuted and
     * SetUserId only record what was asked.
     */
    private static boolean initialized = false;
    /**
     * Optional hook; when non-null, LogAdRevenue hands it every paid impression after logging to
     * Firebase Analytics.
     */
    public static IMaxRevenueReporter revenueReporter;

    /**
     * Passed to showAd for full-screen ads and set on the banner view; null or empty means showAd
     * is called with the placement text alone.
     */
    private static String customData;
    /**
     * Cached banner height in pixels; 0 means not yet computed, and Create resets it to 0 so the
     * next GetBannerPixelHeight call measures again.
     */
    private static float bannerPixelHeight;
    /**
     * Busy flags per ad kind. A fetching flag is set before a load is posted and cleared when the
     * load ends, fails or the ad closes; the Get...Fetching and Get...Showing getters report these
     * flags only while the matching ad object exists.
     */
    private static boolean isInterstitialAdFetching = false;
    private static boolean isForegroundAdFetching = false;
    private static boolean isRewardedAdFetching = false;
    private static boolean isBannerAdFetching = false;
    private static boolean isBannerAdReady = false;
    private static boolean isInterstitialAdShowing = false;
    private static boolean isForegroundAdShowing = false;
    private static boolean isRewardedAdShowing = false;
    private static boolean isBannerAdShowing = false;

    /**
     * Requests recorded before initialization, or before Create for isMaxCreated and
     * shouldCreateAmazonTAM, and acted on later by OnInit, Create and the Init methods.
     */
    private static boolean createAdsOnInit = false;
    private static boolean isMaxCreated = false;
    private static boolean fetchInterstitialOnInit = false;
    private static boolean fetchRewardedOnInit = false;
    private static boolean fetchForegroundOnInit = false;
    private static boolean fetchBannerOnInit = false;
    private static boolean shouldShowBannerAd = false;
    private static boolean shouldShowActiveBanner = false;
    private static boolean shouldCreateAmazonTAM = false;

    /**
     * Cleared by the matching Show method and set by onAdClicked, so the status queued on hide
     * says whether that one showing was clicked.
     */
    private static boolean interstitialAdClicked = false;
    private static boolean rewardedAdClicked = false;
    private static boolean foregroundAdClicked = false;

    private static boolean muteOnInit = false;

    /**
     * User id stored by SetUserId before initialization and applied by OnInit.
     */
    private static String userId = null;
    private static boolean isBannerViewAttached = false;
    private static String bannerAdProvider = "";
    private static String interstitialAdProvider = "";
    
    private static String foregroundAdProvider = "";
    private static String rewardedAdProvider = "";
    private static String interstitialAdUnitId = "";
    
    private static String foregroundAdUnitId = "";
    private static String rewardedAdUnitId = "";
    private static String bannerAdUnitId = "";
    /**
     * Posts work to the main thread; runnables run in the order they were posted, which the Init
     * and Fetch methods rely on so a load runs after the view or ad object it needs has been
     * created.
     */
    private static Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Placement name stored with the banner unit; InitBannerAd reads it to pick size, rotation and
	 * gravity.
	 */
	private static String bannerAdUnitPlacement = "";

    static MaxAdView getBannerAd() {
        return bannerAd;
    }

    static void setBannerAd(MaxAdView bannerAd) {
        NativeMax.bannerAd = bannerAd;
    }

    static String getCustomData() {
        return customData;
    }

    static boolean getShouldShowBannerAd() {
        return shouldShowBannerAd;
    }

    static boolean getFetchForegroundOnInit() {
        return fetchForegroundOnInit;
    }

    static boolean getFetchInterstitialOnInit() {
        return fetchInterstitialOnInit;
    }

    static MaxInterstitialAd getInterstitialAd() {
        return interstitialAd;
    }

    static void setInterstitialAd(MaxInterstitialAd interstitialAd) {
        NativeMax.interstitialAd = interstitialAd;
    }

    static MaxInterstitialAd getForegroundAd() {
        return foregroundAd;
    }

    static void setForegroundAd(MaxInterstitialAd foregroundAd) {
        NativeMax.foregroundAd = foregroundAd;
    }

    static MaxRewardedAd getRewardedAd() {
        return rewardedAd;
    }

    static void setRewardedAd(MaxRewardedAd rewardedAd) {
        NativeMax.rewardedAd = rewardedAd;
    }

    static String getInterstitialAdProvider() {
        return interstitialAdProvider;
    }

    static void setInterstitialAdProvider(String interstitialAdProvider) {
        NativeMax.interstitialAdProvider = interstitialAdProvider;
    }

    static String getForegroundAdProvider() {
        return foregroundAdProvider;
    }

    static void setForegroundAdProvider(String foregroundAdProvider) {
        NativeMax.foregroundAdProvider = foregroundAdProvider;
    }

    static void setRewardedAdProvider(String rewardedAdProvider) {
        NativeMax.rewardedAdProvider = rewardedAdProvider;
    }

    static void setBannerAdProvider(String bannerAdProvider) {
        NativeMax.bannerAdProvider = bannerAdProvider;
    }

    public static String GetBannerAdProvider() {
        return bannerAdProvider;
    }

    public static String GetForegroundAdProvider() {
        return foregroundAdProvider;
    }

    public static String GetInterstitialAdProvider() {
        return interstitialAdProvider;
    }

    public static String GetRewardedAdProvider() {
        return rewardedAdProvider;
    }

    static String getInterstitialAdUnitId() {
        return interstitialAdUnitId;
    }

    static void setInterstitialAdUnitId(String interstitialAdUnitId) {
        NativeMax.interstitialAdUnitId = interstitialAdUnitId;
    }

    static String getForegroundAdUnitId() {
        return foregroundAdUnitId;
    }

    static void setForegroundAdUnitId(String foregroundAdUnitId) {
        NativeMax.foregroundAdUnitId = foregroundAdUnitId;
    }

    static String getRewardedAdUnitId() {
        return rewardedAdUnitId;
    }

    static void setRewardedAdUnitId(String rewardedAdUnitId) {
        NativeMax.rewardedAdUnitId = rewardedAdUnitId;
    }

    static void setBannerAdUnitId(String bannerAdUnitId) {
        NativeMax.bannerAdUnitId = bannerAdUnitId;
    }

    static boolean getInterstitialAdClicked() {
        return interstitialAdClicked;
    }

    static void setInterstitialAdClicked(boolean interstitialAdClicked) {
        NativeMax.interstitialAdClicked = interstitialAdClicked;
    }

    static boolean getRewardedAdClicked() {
        return rewardedAdClicked;
    }

    static void setRewardedAdClicked(boolean rewardedAdClicked) {
        NativeMax.rewardedAdClicked = rewardedAdClicked;
    }

    static boolean getForegroundAdClicked() {
        return foregroundAdClicked;
    }

    static void setForegroundAdClicked(boolean foregroundAdClicked) {
        NativeMax.foregroundAdClicked = foregroundAdClicked;
    }

    static void setInterstitialAdShowing(boolean interstitialAdShowing) {
        isInterstitialAdShowing = interstitialAdShowing;
    }

    static void setForegroundAdShowing(boolean foregroundAdShowing) {
        isForegroundAdShowing = foregroundAdShowing;
    }

    static void setRewardedAdShowing(boolean rewardedAdShowing) {
        isRewardedAdShowing = rewardedAdShowing;
    }

    static void setBannerAdShowing(boolean bannerAdShowing) {
        isBannerAdShowing = bannerAdShowing;
    }

    static void setBannerAdReady(boolean bannerAdReady) {
        isBannerAdReady = bannerAdReady;
    }

    static void setRewardedAdFetching(boolean rewardedAdFetching) {
        isRewardedAdFetching = rewardedAdFetching;
    }

    static void setBannerAdFetching(boolean bannerAdFetching) {
        isBannerAdFetching = bannerAdFetching;
    }

    static void setInterstitialAdFetching(boolean interstitialAdFetching) {
        isInterstitialAdFetching = interstitialAdFetching;
    }

    static void setForegroundAdFetching(boolean foregroundAdFetching) {
        isForegroundAdFetching = foregroundAdFetching;
    }

	/**
	 * Ad type codes sent as the "a" field of each status string; INITIALIZED below uses the same
	 * field.
	 */
	public static final int AD_INTERSTITIAL = 0;
	public static final int AD_FOREGROUND = 1;
	public static final int AD_BANNER = 2;
	public static final int AD_REWARDED = 3;
	
	/**
	 * Operation codes sent as the "o" field: a load, the end of a showing, or a reward granted.
	 */
	public static final int OPERATION_FETCH = 0;
	public static final int OPERATION_SHOW = 1;
	public static final int OPERATION_REWARDED = 2; // reward given
	
	/**
	 * Status codes sent as the "s" field; STATUS_CLICKED replaces STATUS_COMPLETED on hide when
	 * the user clicked during that showing.
	 */
	public static final int STATUS_BUSY = 0;
	public static final int STATUS_COMPLETED = 1;
	public static final int STATUS_FAILED = 2;
	public static final int STATUS_CLICKED = 3;
	
	public static final int CONSENT_NO = 0;
	public static final int CONSENT_YES = 1;
	
	public static final int USER_CONSENT = 4;
    public static final String TAG = "NATIVEMAX";
	
	// buffer to communicate ad status back to game
	 
    static ArrayList<String> statusList = new ArrayList<>();
    /**
     * Builds one status record with an error text. For example AddStatus(AD_BANNER,
     * OPERATION_FETCH, STATUS_FAILED, a message a"b) queues {"a":2,"o":0,"s":2,"e":"a'b"}.
     */
    public static synchronized void AddStatus(int adtype, int operation, int status, String errorMsg) {
        // Strip characters that would break the JSON string
        if (errorMsg == null) errorMsg = "";
        // Backslashes and line breaks become spaces and double quotes become single quotes, so the
        // message cannot close the quoted e value early; a null message becomes an empty string.
        errorMsg = errorMsg.replace("\\", " ").replace("\"", "'").replace("\n", " ").replace("\r", " ");

        String ts = "{\"a\":" + adtype + ",\"o\":" + operation + ",\"s\":" + status + ",\"e\":\"" + errorMsg + "\"}";
        statusList.add(ts);
    }
    
    // report status back to game
    public static synchronized String NextStatus() {
        // Returns the oldest queued record and removes it, or an empty string when the queue is
        // empty, so the game can poll until it receives "".
        String status = "";
        if (statusList.size() > 0) {
            status = statusList.get(0);
            statusList.remove(0);
            if (status == null) status = "";
        }
        return status;
    }
        
    /**
     * Sent as the ad type when OnInit finishes, giving the record {"a":5,"o":0,"s":0}.
     */
    public static final int INITIALIZED = 5;
    public static final int TOP_BANNER_PLACEMENT = 1;
    public static final int BOTTOM_BANNER_PLACEMENT = 0;

	/**
	 * Writes a Crashlytics log line such as "[ad] banner clicked network=X", leaving out the
	 * network part when the ad or its network name is null; any Throwable is swallowed so logging
	 * cannot break an ad callback.
	 */
	static void AdBreadcrumb(String prefix, String action, MaxAd ad) {
		try {
			String net = ad != null ? ad.getNetworkName() : null;
			FirebaseCrashlytics.getInstance().log("[ad] " + prefix + " " + action + (net != null ? " network=" + net : ""));
		} catch (Throwable ignored) {}
	}

	/**
	 * Receives load, display and revenue events for interstitialAd; InitInterstitialAd registers
	 * each new instance as both listener and revenue listener.
	 */
	static class InterstitialAdListener implements MaxAdListener, MaxAdRevenueListener {
        /**
         * Delay in milliseconds before a failed interstitial load is retried.
         */
        static final int INTERSTITIAL_FETCH_RETRY_TIME = 2000;
        @Override
        public void onAdDisplayed(MaxAd ad) {
            setInterstitialAdShowing(true);
            AdBreadcrumb("interstitial", "displayed", ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // On hide the showing flag drops, the outcome is queued as completed or clicked, and a
            // new load starts at once; the fetching flag is cleared first because
            // FetchInterstitialAd refuses to load while it is set.
            setInterstitialAdShowing(false);
            AdBreadcrumb("interstitial", "hidden", ad);
            AddStatus(AD_INTERSTITIAL, 1, getInterstitialAdClicked() ? 3 : 1);
            setInterstitialAdFetching(false);
            FetchInterstitialAd();
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Clears the busy flag so GetInterstitialAdReady, which asks the SDK, becomes the only
            // gate for showing.
            setInterstitialAdFetching(false);
            AddStatus(AD_INTERSTITIAL, 0, 1);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display is reported as a failed show, then a fresh load is requested under
            // the same fetch guards.
            AddStatus(AD_INTERSTITIAL, 1, 2);
            setInterstitialAdFetching(false);
            FetchInterstitialAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            setInterstitialAdClicked(true);
			AdBreadcrumb("interstitial", "clicked", maxAd);
        }

        @Override
        public void onAdLoadFailed(String s, MaxError error) {
            // Reports a failed fetch and schedules a retry after 2000 ms; a retry that fails lands
            // here again, so retries repeat every 2000 ms until a load succeeds.
            setInterstitialAdFetching(false);
            AddStatus(AD_INTERSTITIAL, 0, 2);
			
			// This Handler is bound to the looper of the thread running the callback.
			final Handler retryHandler = new Handler();
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FetchInterstitialAd();
                }
            }, INTERSTITIAL_FETCH_RETRY_TIME);
        }


        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            // Logs the revenue, then records the creative id, the configured unit id and the
            // serving network for the GetLastInterstitialAd getters.
            LogAdRevenue(maxAd);
			setLastInterstitialAdCreativeID(maxAd.getCreativeId());
			setLastInterstitialAdUnitID(getInterstitialAdUnitId());
			setInterstitialAdProvider(maxAd.getNetworkName());
            setLastInterstitialAdNetworkName(getInterstitialAdProvider());
        }
    }
	
	/**
	 * Same flow as InterstitialAdListener for foregroundAd, with its own flags, clicked state and
	 * retry timer.
	 */
	static class ForegroundAdListener implements MaxAdListener, MaxAdRevenueListener  {
        static final int FOREGROUND_FETCH_RETRY_TIME = 2000;
        @Override
        public void onAdDisplayed(MaxAd ad) {
            setForegroundAdShowing(true);
            AdBreadcrumb("foreground", "displayed", ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            setForegroundAdShowing(false);
            AdBreadcrumb("foreground", "hidden", ad);
            AddStatus(AD_FOREGROUND, 1, getForegroundAdClicked() ? 3 : 1);
            setForegroundAdFetching(false);
            FetchForegroundAd();
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            setForegroundAdFetching(false);
            AddStatus(AD_FOREGROUND, 0, 1);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            AddStatus(AD_FOREGROUND, 1, 2);
            setForegroundAdFetching(false);
            FetchForegroundAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            setForegroundAdClicked(true);
			AdBreadcrumb("foreground", "clicked", maxAd);
        }

        @Override
        public void onAdLoadFailed(String s, MaxError error) {
            setForegroundAdFetching(false);
            AddStatus(AD_FOREGROUND, 0, 2);
			
			final Handler retryHandler = new Handler();
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FetchForegroundAd();
                }
            }, FOREGROUND_FETCH_RETRY_TIME);
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            LogAdRevenue(maxAd);
            // Writes the shared last-interstitial fields, so those getters return whichever of the
            // interstitial or foreground ad was paid most recently.
            setLastInterstitialAdCreativeID(maxAd.getCreativeId());
			setLastInterstitialAdUnitID(getForegroundAdUnitId());
			setForegroundAdProvider(maxAd.getNetworkName());
            setLastInterstitialAdNetworkName(getForegroundAdProvider());
        }
    }
	
	/**
	 * Receives events for the banner view; nothing here starts a new fetch on hide, and refreshing
	 * is left to the view's auto refresh started by HideBannerAd(false).
	 */
	static class BannerAdListener implements MaxAdViewAdListener, MaxAdRevenueListener {

        @Override
        public void onAdLoaded(MaxAd ad) {
            // Marks the banner ready, records the serving network and reports a successful fetch.
            setBannerAdFetching(false);
            setBannerAdReady(true);
            setBannerAdProvider(ad.getNetworkName());
            AddStatus(AD_BANNER, 0, 1);
            // Applies the last HideBannerAd or ShowBannerAd call made before the load finished: a
            // banner the game asked to show becomes visible, otherwise it stays hidden with
            // refresh stopped.
            if (getShouldShowBannerAd()) {
                ShowBannerAd();
            } else {
                HideBannerAd(true);
            }
        }

        @Override
        public void onAdDisplayed(MaxAd ad) {
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            // Only the showing flag changes; isBannerAdReady stays true.
            setBannerAdShowing(false);
        }

        @Override
        public void onAdClicked(MaxAd ad) {
            // Banner clicks are queued at once as {"a":2,"o":1,"s":3}.
            AdBreadcrumb("banner", "clicked", ad);
            AddStatus(AD_BANNER, 1, STATUS_CLICKED);
        }

        @Override
        public void onAdLoadFailed(String s, MaxError error) {
            setBannerAdFetching(false);
            setBannerAdReady(false);
            // Banner failures carry the SDK error code and message in the e field, and this
            // listener schedules no retry.
            AddStatus(AD_BANNER, 0, 2, "code=" + error.getCode() + " msg=" + error.getMessage());
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            setBannerAdShowing(false);
            AddStatus(AD_BANNER, 1, 2, "code=" + error.getCode() + " msg=" + error.getMessage());
        }

        @Override
        public void onAdExpanded(MaxAd ad) {
            AdBreadcrumb("banner", "expanded", ad);
        }

        @Override
        public void onAdCollapsed(MaxAd ad) {
            AdBreadcrumb("banner", "collapsed", ad);
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            LogAdRevenue(maxAd);
        }
    }

    /**
     * Same flow as the interstitial listener for rewardedAd, plus a reward record and the serving
     * network taken on display.
     */
    static class RewardedAdListener implements MaxRewardedAdListener, MaxAdRevenueListener {
        static final int REWARDED_FETCH_RETRY_TIME = 2000;
        @Override
        public void onAdDisplayed(MaxAd ad) {
            setRewardedAdShowing(true);
            // Taken on display, so GetRewardedAdProvider reports the network of the ad being
            // shown.
            setRewardedAdProvider(ad.getNetworkName());
			AdBreadcrumb("rewarded", "displayed", ad);
        }

        @Override
        public void onAdHidden(MaxAd ad) {
            setRewardedAdShowing(false);
			AdBreadcrumb("rewarded", "hidden", ad);
            AddStatus(AD_REWARDED, 1, getRewardedAdClicked() ? 3 : 1);
			setRewardedAdFetching(false);
            FetchRewardedAd();
        }

        @Override
        public void onUserRewarded(MaxAd ad, MaxReward reward) {
            // Queued as {"a":3,"o":2,"s":1}, a record separate from the hide record, so the game
            // can grant the reward apart from how the ad closed.
            AddStatus(AD_REWARDED, 2, 1); // reward given
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            setRewardedAdFetching(false);
            AddStatus(AD_REWARDED, 0, 1);
        }

        @Override
        public void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // Clears the showing flag here because ShowRewardedAd sets it before the SDK displays
            // anything; without this, GetRewardedAdShowing would stay true and the refetch below
            // would be refused.
            setRewardedAdShowing(false);
            AddStatus(AD_REWARDED, 1, 2);
            setRewardedAdFetching(false);
            FetchRewardedAd();
        }

        @Override
        public void onAdClicked(MaxAd maxAd) {
            setRewardedAdClicked(true);
			AdBreadcrumb("rewarded", "clicked", maxAd);
        }

        @Override
        public void onAdLoadFailed(String s, MaxError error) {
            setRewardedAdFetching(false);
            AddStatus(AD_REWARDED, 0, 2);
			
			final Handler retryHandler = new Handler();
            retryHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    FetchRewardedAd();
                }
            }, REWARDED_FETCH_RETRY_TIME);
        }

        @Override
        public void onAdRevenuePaid(MaxAd maxAd) {
            LogAdRevenue(maxAd);
        }
    }
	
	/**
	 * Runs on the main thread: stores the Amazon TAM bid response or error on interstitialAd under
	 * the given key, then starts a load unless one is running, an ad is showing or one is already
	 * ready; in those cases the parameter stays set on the ad.
	 */
	private static void LoadInterstitialAdForAmazonTAM(String error, Object adError) {
        handler.post(() -> {
            // If no interstitial has been built yet, the bid result is dropped.
            if (interstitialAd == null) return;
            interstitialAd.setLocalExtraParameter(error, adError);
            if (isInterstitialAdFetching || isInterstitialAdShowing || interstitialAd.isReady()) {
				return;
            }
            isInterstitialAdFetching = true;
            interstitialAd.loadAd();
        });
    }
	
	/**
	 * Same as LoadInterstitialAdForAmazonTAM, applied to rewardedAd.
	 */
	private static void LoadRewardedAdForAmazonTAM(String error, Object adError) {
        handler.post(() -> {
            if (rewardedAd == null) return;

            rewardedAd.setLocalExtraParameter(error, adError);
			
            if (isRewardedAdFetching || isRewardedAdShowing || rewardedAd.isReady()) {
				return;
            }
            isRewardedAdFetching = true;
            rewardedAd.loadAd();
        });
    }
	
	/**
	 * Sets the banner bid result and loads the banner without checking or setting the banner busy
	 * flags.
	 */
	private static void LoadBannerAdForAmazonTAM(String error, Object adError) {
        handler.post(() -> {
            if (bannerAd == null) return;
            bannerAd.setLocalExtraParameter(error, adError);
            bannerAd.loadAd();
        });
    }


    /**
     * Form without an e field; for example AddStatus(AD_REWARDED, 2, 1) queues
     * {"a":3,"o":2,"s":1}. It shares the synchronized queue with the four-argument form.
     */
    public static synchronized void AddStatus(int ad, int i, int j) {
        String ts = "{\"a\":" + ad + ",\"o\":" + i + ",\"s\":" + j + "}";
        statusList.add(ts);
    }

    /**
     * After initialization it rebuilds all four ads from the given unit ids through the Init
     * methods, which post their work to the main thread; before it, the ids and placement are
     * stored and OnInit calls Create again with them.
     */
    public static void Create(String inads, String fads, String rads, String bads, String placementBanner) {
		if (initialized) {
			// Forces the banner height to be measured again for the new banner.
			bannerPixelHeight = 0;
            InitInterstitialAd(inads);
            InitForegroundAd(fads);
            InitRewardedAd(rads);
            InitBannerAd(bads, placementBanner);
            // Lets later CreateAmazonTAM calls run at once. A request recorded earlier runs now,
            // and its callbacks post behind the Init runnables queued above, so the ad objects
            // exist when the bid results are applied.
            isMaxCreated = true;
            if (shouldCreateAmazonTAM) {
                DoCreateAmazonTAM(amazonAppId,amazonInterstitialAdUnitId,amazonInterstitialVideoAdUnitId,amazonRewardedAdUnitId, amazonBannerAdUnitId,amazonLeaderAdUnitId);
            }
        } else {
            interstitialAdUnitId = inads;
            foregroundAdUnitId = fads;
            rewardedAdUnitId = rads;
            bannerAdUnitId = bads;
			bannerAdUnitPlacement = placementBanner;
			createAdsOnInit = true;
		}
    }
    
   /**
    * Sends the Amazon TAM bid requests now if Create has already run after initialization;
    * otherwise stores the app id and slot ids for Create to use.
    */
   public static void CreateAmazonTAM(String appID, String inads, String inVidAds, String rads, String bads, String leadersads) {
           if (isMaxCreated) {
               DoCreateAmazonTAM(appID,inads,inVidAds,rads,bads,leadersads);
           } else {
               shouldCreateAmazonTAM = true;
               amazonAppId = appID;
               amazonInterstitialAdUnitId = inads;
               amazonInterstitialVideoAdUnitId = inVidAds;
               amazonRewardedAdUnitId = rads;
               amazonBannerAdUnitId = bads;
               amazonLeaderAdUnitId = leadersads;
           }
       }
    
    /**
     * Ready means the SDK reports a loaded ad; a null ad object counts as not ready.
     */
    public static boolean GetInterstitialAdReady() {
        return (interstitialAd != null && interstitialAd.isReady());
    }
    
   public static boolean GetInterstitialAdFetching() {
        // The fetching and showing getters combine the tracked flag with a null check, so they
        // read false before the ad object is created.
        return (interstitialAd != null && isInterstitialAdFetching);
    }

    public static boolean GetInterstitialAdShowing() {
        return (interstitialAd != null && isInterstitialAdShowing);
    }

    public static boolean GetForegroundAdReady() {
        return (foregroundAd != null && foregroundAd.isReady());
    }

    public static boolean GetForegroundAdFetching() {
        return (foregroundAd != null && isForegroundAdFetching);
    }

    public static boolean GetForegroundAdShowing() {
        return (foregroundAd != null && isForegroundAdShowing);
    }

    public static boolean GetRewardedAdReady() {
        return (rewardedAd != null && rewardedAd.isReady());
    }

    public static boolean GetRewardedAdFetching() {
        return (rewardedAd != null && isRewardedAdFetching);
    }

    public static boolean GetRewardedAdShowing() {
        return (rewardedAd != null && isRewardedAdShowing);
    }

    public static boolean GetBannerAdReady() {
        return (bannerAd != null && isBannerAdReady);
    }

    public static boolean GetBannerAdFetching() {
        return (bannerAd != null && isBannerAdFetching);
    }

    public static boolean GetBannerAdShowing() {
        return (bannerAd != null && isBannerAdShowing);
    }

    /**
     * Resets the banner flags and hides the view without destroying it, which lets FetchBannerAd
     * load again; returns false before initialization.
     */
    public static boolean CancelBannerAd() {
        if (initialized) {
            isBannerAdReady = false;
            isBannerAdShowing = false;
            HideBannerAd(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Treats the interstitial as closed without waiting for the SDK: it queues a completed show
     * and requests a new fetch, which proceeds only if no ad is already ready or loading.
     */
    public static boolean CancelInterstitialAd() {
        if (initialized) {
            setInterstitialAdShowing(false);
            AddStatus(AD_INTERSTITIAL, 1, 1);
            FetchInterstitialAd();
            return true;
        } else {
            return false;
        }
    }

    public static boolean CancelForegroundAd() {
        if (initialized) {
            setForegroundAdShowing(false);
            AddStatus(AD_FOREGROUND, 1, 1);
            FetchForegroundAd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Same as CancelInterstitialAd, except the queued status is STATUS_CLICKED when the current
     * showing was clicked.
     */
    public static boolean CancelRewardedAd() {
        if (initialized) {
            isRewardedAdShowing = false;
            AddStatus(AD_REWARDED, 1, rewardedAdClicked ? 3 : 1);
            FetchRewardedAd();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Ends an interstitial showing with any status code the caller gives, queued unchanged as the
     * s field.
     */
    public static void OnInterstitialAdShowComplete(int value) {
        isInterstitialAdShowing = false;
        AddStatus(AD_INTERSTITIAL, 1, value);
    }

    /**
     * Starts SDK initialization with MAX as mediation provider; the completion callback sets
     * initialized and then runs OnInit, so everything recorded before that point is replayed
     * there.
     */
    public static void PreInit(boolean hasUserConsent) {
        Context application = BBAndroidGame.Activity().getApplicationContext();
        // AppLovin SDK key
        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration
                .builder("YOUR_APPLOVIN_SDK_KEY")
                .setMediationProvider("max").build();

        // Set on the SDK settings before initialize is called.
        AppLovinSdk.getInstance(application).getSettings().setExtraParameter("eifc", "iOf8gUDWef");
        AppLovinSdk.getInstance(application).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {

            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
				setInitialized(true);
				OnInit();
            }
        });
    }

    public static void EnableAmazonTestMode(){
        AdRegistration.enableTesting(true);
        AdRegistration.enableLogging(true);
    }
    
    /**
     * Registers the app id with Amazon, declares MRAID 1.0 to 3.0 support under a custom policy,
     * and sends one bid request each for banner, rewarded, interstitial and interstitial video,
     * all tagged for MAX. Each result, success or failure, reaches a LoadXForAmazonTAM method that
     * hands it to the MAX ad.
     */
    public static void DoCreateAmazonTAM(String appID, String inads, String inVidAds, String rads, String bads, String leadersads) {
        Log.d(TAG, "Initializing Amazon TAM");
        AdRegistration.getInstance(appID, BBAndroidGame.Activity());
        AdRegistration.setMRAIDSupportedVersions(new String[]{"1.0", "2.0", "3.0"});
        AdRegistration.setMRAIDPolicy(MRAIDPolicy.CUSTOM);

        DTBAdNetworkInfo networkInfo = new DTBAdNetworkInfo(DTBAdNetwork.MAX);
        
        InitAmazonTAMBannerAd(bads, leadersads, networkInfo);
        InitAmazonTAMRewardedAd(rads, networkInfo);
        // Both interstitial requests report to the same interstitialAd; the later result still
        // sets its key, but its load is skipped if the earlier load is still running or already
        // produced a ready ad.
        InitAmazonTAMInterstitialAd(inads, networkInfo);
        InitAmazonTAMInterstitialVideoAd(inVidAds, networkInfo);
    }
    
    /**
     * Returns true only when a load is queued. The fetching flag is set here on the calling
     * thread, so a second call before the posted load runs returns false instead of loading twice;
     * before initialization it only records the request for OnInit.
     */
    public static boolean FetchInterstitialAd() {
        if (initialized) {
            if (!GetInterstitialAdFetching() && !GetInterstitialAdReady() && !GetInterstitialAdShowing()
                    && interstitialAd != null) {
                isInterstitialAdFetching = true;
                handler.post(() -> {
                    // Checked again because the ad may still be missing when the runnable runs.
                    if (interstitialAd != null) {
                        interstitialAd.loadAd();
                    }
                });
                return true;
            }
        } else {
            fetchInterstitialOnInit = true;
        }
        return false;
    }

    public static boolean FetchForegroundAd() {
        if (initialized) {
            if (!GetForegroundAdFetching() && !GetForegroundAdReady() && !GetForegroundAdShowing()
                    && foregroundAd != null) {
                isForegroundAdFetching = true;
                handler.post(() -> {
                    if (foregroundAd != null) {
                        foregroundAd.loadAd();
                    }
                });
                return true;
            }
        } else {
            fetchForegroundOnInit = true;
        }
        return false;
    }

    public static boolean FetchRewardedAd() {
        if (initialized) {
            if (!GetRewardedAdFetching() && !GetRewardedAdReady() && !GetRewardedAdShowing()
                    && rewardedAd != null) {
                isRewardedAdFetching = true;
                handler.post(() -> {
                    if (rewardedAd != null) {
                        rewardedAd.loadAd();
                    }
                });
                return true;
            }
        } else {
            fetchRewardedOnInit = true;
        }
        return false;
    }

    /**
     * A missing banner view is first rebuilt from the stored unit id, for example after
     * DestroyBannerAd; the load runnable is posted after that InitBannerAd runnable, so it finds
     * the new view.
     */
    public static boolean FetchBannerAd() {
        if (initialized) {
            if (bannerAd == null) {
				if (bannerAdUnitId != null) {
					if(!bannerAdUnitId.isEmpty()){
						InitBannerAd(bannerAdUnitId, bannerAdUnitPlacement);
					}
				}
            }
            // No null check on bannerAd here because the view may still be pending in the queue;
            // the load runnable skips itself if no view exists when it runs.
            if (!GetBannerAdFetching() && !GetBannerAdReady() && !GetBannerAdShowing()) {
                isBannerAdFetching = true;
                handler.post(() -> {
                    if (bannerAd != null) {
                        bannerAd.loadAd();
                    }
                });
                return true;
            }
        } else {
            fetchBannerOnInit = true;
        }
        return false;
    }

    /**
     * Shows only when initialized, a rewarded ad is ready, and no load or showing is in progress;
     * returns whether the show was queued.
     */
    public static boolean ShowRewardedAd(String msg) {
        if (initialized && !GetRewardedAdFetching() && GetRewardedAdReady() && !GetRewardedAdShowing()
                && rewardedAd != null) {
            // Clicks are tracked per showing, so the flag is cleared before the new one.
            rewardedAdClicked = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // With no custom data set, showAd gets the placement text alone; otherwise
                    // both are passed.
                    if (getCustomData() == null || getCustomData().length() == 0) {
                        rewardedAd.showAd(msg);
                    } else {
                        rewardedAd.showAd(msg, getCustomData());
                    }
                }
            });
            // The showing flag is set at once, before the SDK's display callback, so a second call
            // made before the ad appears returns false.
            isRewardedAdShowing = true;
            return true;
        }
        return false;
    }

    /**
     * Same preconditions as ShowRewardedAd; here the showing flag is left to onAdDisplayed.
     */
    public static boolean ShowInterstitialAd(String msg) {
        if (initialized && !GetInterstitialAdFetching() && GetInterstitialAdReady() && !GetInterstitialAdShowing()
                && interstitialAd != null) {
            interstitialAdClicked = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getCustomData() == null || getCustomData().length() == 0) {
                        interstitialAd.showAd(msg);
                    } else {
                        interstitialAd.showAd(msg, getCustomData());
                    }
                }
            });
            return true;
        }
        return false;
    }

    public static boolean ShowForegroundAd(String msg) {
        if (initialized && !GetForegroundAdFetching() && GetForegroundAdReady() && !GetForegroundAdShowing()
                && foregroundAd != null) {
            foregroundAdClicked = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (getCustomData() == null || getCustomData().length() == 0) {
                        foregroundAd.showAd(msg);
                    } else {
                        foregroundAd.showAd(msg, getCustomData());
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * When given another id, rebuilds the rewarded ad through InitRewardedAd; before
     * initialization that only stores the id.
     */
    public static void SetRewardedAdUnitId(String value) {
        if (rewardedAdUnitId != value) {
            InitRewardedAd(value);
        }
    }

    public static void SetInterstitialAdUnitId(String value) {
        if (interstitialAdUnitId != value) {
            InitInterstitialAd(value);
        }
    }

    public static void SetForegroundAdUnitId(String value) {
        if (foregroundAdUnitId != value) {
            InitForegroundAd(value);
        }
    }

    /**
     * A change of either the unit id or the placement rebuilds the banner view, removing the old
     * one from the layout.
     */
    public static void SetBannerAdUnitId(String value, String placement) {
        if (bannerAdUnitId != value || bannerAdUnitPlacement != placement) {
            InitBannerAd(value, placement);
        }
    }

    /**
     * Stored for later showAd calls and new banner views, and applied to the current banner at
     * once.
     */
    public static void SetCustomData(String value) {
        NativeMax.customData = value;
        if (bannerAd != null) {
            bannerAd.setCustomData(value);
        }
    }

    /*
     * true/false
     */
    public static void SetMuted(boolean value) {
        // Applied to the SDK settings once initialized; before that the value is kept in
        // muteOnInit.
        if (initialized) {
            AppLovinSdk.getInstance(BBAndroidGame.Activity().getApplicationContext()).getSettings().setMuted(value);
			Log.d(TAG, "setMuted " + (value ? "true" : "false"));
        } else {
            muteOnInit = value;
        }
    }

    /*
     * your generated user id
     */
    public static void SetUserId(String value) {
        if (initialized) {
            AppLovinSdk.getInstance(BBAndroidGame.Activity().getApplicationContext()).getSettings().setUserIdentifier(value);
        } else {
            userId = value;
        }
    }

    /**
     * Replays deferred requests in order: the user id, then Create with the stored ids, then the
     * recorded fetches, then muting, and finally the initialized record for the game.
     */
    public static void OnInit() {
        if (userId != null && userId != "") {
            SetUserId(userId);
        }

        // When the Init runnables posted by Create have not yet run, the Fetch calls below find no
        // ad object and return false; the Init runnables check the same fetch flags and start
        // those loads once the objects exist.
        if (createAdsOnInit) {
            Create(interstitialAdUnitId, foregroundAdUnitId, rewardedAdUnitId, bannerAdUnitId, bannerAdUnitPlacement);
        }

        if (getFetchInterstitialOnInit()) {
            FetchInterstitialAd();
            Log.d(TAG, "fetch interstitial on init");
        }

        if (getFetchForegroundOnInit()) {
            FetchForegroundAd();
            Log.d(TAG, "fetch foreground on init");
        }

        if (fetchRewardedOnInit) {
            FetchRewardedAd();
            Log.d(TAG, "fetch rewarded on init");
        }

        if (fetchBannerOnInit) {
            FetchBannerAd();
            Log.d(TAG, "fetch banner on init");
        }

        // Mutes the SDK at the end of every OnInit run.
        SetMuted(true);
	
		// Queued last, after all replayed work has been requested.
		AddStatus(INITIALIZED, 0, 0);
    }

    /**
     * Posts the rebuild to the main thread: the unit id is stored even before initialization, and
     * once initialized a new MaxInterstitialAd on the game activity replaces the old one with a
     * fresh listener.
     */
    public static void InitInterstitialAd(String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setInterstitialAdUnitId(id);
                if (isInitialized()) {
                    setInterstitialAd(null);
                    Activity patchedActivity = BBAndroidGame.Activity();
                    InterstitialAdListener interstitialAdListener = new InterstitialAdListener();
                    setInterstitialAd(new MaxInterstitialAd(getInterstitialAdUnitId(), patchedActivity));
                    getInterstitialAd().setListener(interstitialAdListener);
                    getInterstitialAd().setRevenueListener(interstitialAdListener);

                    // The fetch flag stays set after its first use, so every rebuild after a
                    // pre-init fetch request also starts a load.
                    if (getFetchInterstitialOnInit()) {
                        FetchInterstitialAd();
                    }
                }


            }
        });

    }

    /**
     * Same as InitInterstitialAd for the foreground ad, which is also a MaxInterstitialAd.
     */
    public static void InitForegroundAd(String id) {

        handler.post(new Runnable() {
            @Override
            public void run() {
                setForegroundAdUnitId(id);
                if (isInitialized()) {

                    setForegroundAd(null);
                    Activity patchedActivity = BBAndroidGame.Activity();
                    ForegroundAdListener interstitialAdListener = new ForegroundAdListener();
                    setForegroundAd(new MaxInterstitialAd(getForegroundAdUnitId(), patchedActivity));
                    getForegroundAd().setListener(interstitialAdListener);
                    getForegroundAd().setRevenueListener(interstitialAdListener);

                    if (getFetchForegroundOnInit()) {
                        FetchForegroundAd();
                    }
                }
            }
        });

    }

    public static void InitRewardedAd(String id) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setRewardedAdUnitId(id);
                if (isInitialized()) {
                    setRewardedAd(null);
                    Activity patchedActivity = BBAndroidGame.Activity();
                    RewardedAdListener rewardedAdListener = new RewardedAdListener();
                    // The rewarded ad is obtained through MaxRewardedAd.getInstance, and a new
                    // listener is set on it.
                    setRewardedAd(MaxRewardedAd.getInstance(getRewardedAdUnitId(), patchedActivity));
                    getRewardedAd().setListener(rewardedAdListener);
                    getRewardedAd().setRevenueListener(rewardedAdListener);

                    if (fetchRewardedOnInit) {
                        FetchRewardedAd();
                    }
                }
            }
        });
    }

    /**
     * Tears down any old banner view, creates a MaxAdView for the unit id, sizes and places it in
     * the activity's content view by placement, and leaves it hidden until a show request makes it
     * visible.
     */
    private static void InitBannerAd(String id, String placement) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setBannerAdUnitId(id);
				setBannerAdUnitPlacement(placement);
                    if (isInitialized()) {
                        // The old view stops refreshing, leaves its parent and is destroyed before
                        // the new one is made, so one banner view at a time is attached.
                        MaxAdView oldBannerAd = getBannerAd();
                        if (oldBannerAd != null) {
                            oldBannerAd.stopAutoRefresh();
                            ViewGroup oldParent = (ViewGroup) oldBannerAd.getParent();
                            if (oldParent != null)
                                oldParent.removeView(oldBannerAd);
                            oldBannerAd.destroy();
                        }
                        setBannerAd(null);
                        Activity patchedActivity = BBAndroidGame.Activity();
                        Context patchedContext = patchedActivity.getApplicationContext();
                        BannerAdListener bannerAdListener = new BannerAdListener();
                        setBannerAd(new MaxAdView(id, patchedActivity));
                        getBannerAd().setListener(bannerAdListener);
                        getBannerAd().setRevenueListener(bannerAdListener);
            
                        // The banner is added to the view with android.R.id.content, using
                        // FrameLayout.LayoutParams.
                        ViewGroup container = patchedActivity.findViewById(android.R.id.content);

                        // Placements starting with tablet_ use the 90 dp tablet height; the value
                        // is cached, so later calls keep the first result until Create resets it.
                        int heightPx = (int) GetBannerPixelHeight(bannerAdUnitPlacement.startsWith("tablet_"), 0);
                        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
                        // The left tablet placement lays the banner along the left edge: its width
                        // is the short side of the visible window frame and the view is turned 90
                        // degrees. Placements containing banner_top_placeholder keep the
                        // full-width layout with no gravity set, which FrameLayout places at the
                        // top left.
                        if ("tablet_banner_left_placeholder".equals(bannerAdUnitPlacement)) {

                            Rect windowFrame = new Rect();
                            container.getWindowVisibleDisplayFrame(windowFrame);
                            int shortSide = Math.min(windowFrame.width(), windowFrame.height());

                            layout = new FrameLayout.LayoutParams(shortSide, heightPx);
                            // Rotation is about the view's center, which starts at shortSide/2
                            // from the left; shifting by -shortSide/2 + heightPx/2 puts the turned
                            // strip against the left edge. For example shortSide 1080 and heightPx
                            // 135 give -540 + 67 = -473 with integer division.
                            float translate = (-shortSide / 2) + (heightPx / 2);
                            getBannerAd().setTranslationX(translate);
                            getBannerAd().setRotation(90);
                            getBannerAd().setBackgroundColor(patchedActivity.getResources().getColor(android.R.color.black));
                            layout.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                        } else if (bannerAdUnitPlacement.contains("banner_top_placeholder")) {
                        } else {
                            // All other placements use MAX's adaptive banner height for the
                            // activity, converted from dp to pixels, anchored bottom center and
                            // flagged to the SDK as adaptive.
                            MaxAdFormat stdBannerFmt = MaxAdFormat.BANNER;
                            AppLovinSdkUtils.Size p = stdBannerFmt.getAdaptiveSize(patchedActivity);
                            heightPx = AppLovinSdkUtils.dpToPx(patchedContext, p.getHeight());
                            layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, heightPx);
                            layout.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                            getBannerAd().setExtraParameter("adaptive_banner", "true");
                        }
                        getBannerAd().setLayoutParams(layout);
                        // Added hidden; BannerAdListener.onAdLoaded or HideBannerAd(false) makes
                        // it visible.
                        container.addView(getBannerAd());

                        getBannerAd().setVisibility(View.GONE);
                        // Custom data set earlier through SetCustomData is carried over to the new
                        // view.
                        getBannerAd().setCustomData(getCustomData());

                }
            }
        });

    }
    
    /**
     * Requests an Amazon interstitial bid for the given slot id; success and failure are passed on
     * under the keys amazon_ad_response and amazon_ad_error.
     */
    private static void InitAmazonTAMInterstitialAd(String inads, DTBAdNetworkInfo networkInfo) {
		DTBAdRequest adLoader2 = new DTBAdRequest(networkInfo);
        adLoader2.setSizes(new DTBAdSize.DTBInterstitialAdSize(inads));
        
        adLoader2.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError error) {
                Log.d(NativeMax.TAG, "Amazon TAM Interstitial Ad onFailure: " + error.getMessage());
                NativeMax.reportInterstitialAmazonTAMResult("amazon_ad_error", error);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                Log.d(NativeMax.TAG, "Amazon TAM Interstitial Ad onSuccess");
                NativeMax.reportInterstitialAmazonTAMResult("amazon_ad_response", response);
            }
        });
	}
    
    /**
     * Requests a 320 by 480 video bid for the interstitial video slot; its result goes to the same
     * interstitial ad as the display bid.
     */
    private static void InitAmazonTAMInterstitialVideoAd(String inads, DTBAdNetworkInfo networkInfo) {
		DTBAdRequest adLoader2 = new DTBAdRequest(networkInfo);
        adLoader2.setSizes(new DTBAdSize.DTBVideo(320, 480, inads));
        
		adLoader2.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError error) {
                Log.d(NativeMax.TAG, "Amazon TAM Interstitial Video Ad onFailure: " + error.getMessage());
                NativeMax.reportInterstitialAmazonTAMResult("amazon_ad_error", error);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                Log.d(NativeMax.TAG, "Amazon TAM Interstitial Video Ad onSuccess");
                NativeMax.reportInterstitialAmazonTAMResult("amazon_ad_response", response);
            }
        });
	}

	/**
	 * Requests a 320 by 480 video bid for the rewarded slot and forwards the result to the
	 * rewarded ad.
	 */
	private static void InitAmazonTAMRewardedAd(String rads, DTBAdNetworkInfo networkInfo) {
		DTBAdRequest adLoader2 = new DTBAdRequest(networkInfo);
        adLoader2.setSizes(new DTBAdSize.DTBVideo(320, 480, rads));
        
        adLoader2.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError error) {
                Log.d(NativeMax.TAG, "Amazon TAM Rewarded Ad onFailure: " + error.getMessage());
                NativeMax.reportRewardedAmazonTAMResult("amazon_ad_error", error);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                Log.d(NativeMax.TAG, "Amazon TAM Rewarded Ad onSuccess");
                NativeMax.reportRewardedAmazonTAMResult("amazon_ad_response", response);
            }
        });
	}
    
	private static void InitAmazonTAMBannerAd(String bads, String leadersads, DTBAdNetworkInfo networkInfo) {

        MaxAdFormat format;
        String adUnitId;
        // Tablets bid with the MAX leader size and the leader slot id, other devices with the
        // banner size and the banner slot id; the width and height come from the MAX format.
        boolean isTablet = AppLovinSdkUtils.isTablet(BBAndroidGame.Activity().getApplicationContext());
        if (isTablet) {
            format = MaxAdFormat.LEADER;
            adUnitId = leadersads;
        } else {
            format = MaxAdFormat.BANNER;
            adUnitId = bads;
        }
        AppLovinSdkUtils.Size size = format.getSize();
        DTBAdSize dtbBannerAdSize = new DTBAdSize(size.getWidth(), size.getHeight(), adUnitId);
                 
        DTBAdRequest adLoader2 = new DTBAdRequest(networkInfo);

        adLoader2.setSizes(dtbBannerAdSize);

        adLoader2.loadAd(new DTBAdCallback() {
            @Override
            public void onFailure(@NonNull AdError error) {
                Log.d(NativeMax.TAG, "Amazon TAM Banner Ad onFailure: " + error.getMessage());
                NativeMax.reportBannerAmazonTAMResult("amazon_ad_error", error);
            }

            @Override
            public void onSuccess(@NonNull DTBAdResponse response) {
                Log.d("MAXADS", "Amazon TAM Banner Ad onSuccess");
                NativeMax.reportBannerAmazonTAMResult("amazon_ad_response", response);
            }
        });
	}
    
    /*
     *
     * return NativeView wrapping the banner
     */
    public static com.solvelix.wordchums.NativeView GetAdBannerView() {
        // Wraps whatever banner view is current, null when none exists, in a new NativeView on
        // each call.
        return new com.solvelix.wordchums.NativeView(bannerAd);
    }

    public static String GetLastInterstitialAdCreativeID() {
        return lastInterstitialAdCreativeID;
    }

    static void setLastInterstitialAdCreativeID(String lastInterstitialAdCreativeId) {
        NativeMax.lastInterstitialAdCreativeID = lastInterstitialAdCreativeId;
    }

    public static String GetLastInterstitialAdNetworkName() {
        return lastInterstitialAdNetworkName;
    }

    public static String GetLastInterstitialAdUnitID() {
        return lastInterstitialAdUnitID;
    }

    static void setLastInterstitialAdNetworkName(String lastInterstitialAdNetworkName) {
        NativeMax.lastInterstitialAdNetworkName = lastInterstitialAdNetworkName;
    }

    static void setLastInterstitialAdUnitID(String lastInterstitialAdUnitID) {
        NativeMax.lastInterstitialAdUnitID = lastInterstitialAdUnitID;
    }

    /**
     * The argument chooses the direction: true hides the banner and stops its refresh, false shows
     * it and restarts refresh. The wish is stored in shouldShowBannerAd even with no view, so
     * onAdLoaded applies it later; the return value is true only when a view exists and the change
     * was posted.
     */
    public static boolean HideBannerAd(boolean value) {
        shouldShowBannerAd = !value;

        if (value) {
            if (bannerAd != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view can be destroyed between posting and running, so the runnable
                        // checks again.
                        if (getBannerAd() == null) return;
                        getBannerAd().setVisibility(View.GONE);
                        getBannerAd().stopAutoRefresh();
                        setBannerAdShowing(false);
                    }
                });
                return true;
            }
        } else {
            if (bannerAd != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getBannerAd() == null) return;
                        getBannerAd().setVisibility(View.VISIBLE);
                        getBannerAd().startAutoRefresh();
                        setBannerAdShowing(true);
                    }
                });
                return true;
            }

        }
        return false;
    }

    /**
     * Shares HideBannerAd's return rule: true only when a banner view exists.
     */
    public static boolean ShowBannerAd() {
        return HideBannerAd(false);
    }


    /**
     * Clears every banner flag and the pending show and fetch requests at once, so the getters
     * report no banner right away; the view itself is detached and destroyed later on the main
     * thread. Always returns true.
     */
    public static boolean DestroyBannerAd() {

        setBannerAdFetching(false);
        setBannerAdReady(false);
        setBannerAdShowing(false);
        shouldShowBannerAd = false;
        fetchBannerOnInit = false;
        if (bannerAd != null) {
            // The view is captured in a local before the field is cleared, so the posted teardown
            // still reaches it while a later InitBannerAd can set a new one.
            MaxAdView bannerAdToDestroy = bannerAd;
            bannerAd = null;
            handler.post(() -> {
                bannerAdToDestroy.stopAutoRefresh();
                ViewGroup container = (ViewGroup) bannerAdToDestroy.getParent();
                if (container != null)
                    container.removeView(bannerAdToDestroy);
                bannerAdToDestroy.destroy();
            });
        }

        return true;
    }

    public static void SetVerboseLogging(boolean value) {
        AppLovinSdk.getInstance(BBAndroidGame.Activity().getApplicationContext()).getSettings().setVerboseLogging(value);
    }

    /**
     * Ends a foreground showing with the given status code, queued unchanged.
     */
    public static void OnForegroundAdShowComplete(int value) {
        isForegroundAdShowing = false;
        AddStatus(AD_FOREGROUND, 1, value);
    }

    /**
     * Reports a banner fetch result from outside the listener: true becomes STATUS_COMPLETED,
     * false STATUS_FAILED.
     */
    public static void OnBannerAdFetchComplete(boolean value) {
        isBannerAdFetching = false;
        AddStatus(AD_BANNER, 0, value ? 1 : 2);
    }

    /**
     * Returns the banner height in pixels, computed once as the design height in dp times the
     * display density; for example a tablet at density 1.5 gets 90 x 1.5 = 135. Later calls return
     * the cached value whatever isTablet says, until Create resets it.
     */
    public static float GetBannerPixelHeight(boolean isTablet, int adaptive) {
        if (bannerPixelHeight == 0) {
            DisplayMetrics metrics;
  
            Activity gameActivity = BBAndroidGame.Activity();

            try {
                Context context = gameActivity.getApplicationContext();
                metrics = context.getResources().getDisplayMetrics();
            } catch (Exception ex) {
                // Falls back to the activity's default display; if that also throws, the height
                // stays 0 and is measured again on the next call.
                try {
                    Display display = gameActivity.getWindowManager().getDefaultDisplay();
                    metrics = new DisplayMetrics();
                    display.getMetrics(metrics);
                } catch (Exception ex2) {
                    metrics = null;
                }
            }
        
            float height = GetBannerDesignHeight(isTablet);
        
            if (metrics != null)
                bannerPixelHeight = height * metrics.density;
        } 

        return bannerPixelHeight;
    }
	
	/**
	 * Design height in dp: 90 on tablets, otherwise the height of AppLovin's standard banner size.
	 */
	public static int GetBannerDesignHeight(boolean isTablet) {
		if (isTablet) {
			return 90;
		} else {
			return AppLovinAdSize.BANNER.getHeight();
		}
	}
	
	public static void SetUserConsent(boolean value) {
		// No-op
	}
	
	/**
	 * Opens the AppLovin mediation debugger.
	 */
	public static void TestMediation() {
		AppLovinSdk.getInstance(BBAndroidGame.Activity().getApplicationContext()).showMediationDebugger();
	}
	
	static void setInitialized(boolean initialized) {
      NativeMax.initialized = initialized;
    }

    static boolean isInitialized() {
      return initialized;
    }

    static void setBannerAdUnitPlacement(String bannerAdUnitPlacement) {
        NativeMax.bannerAdUnitPlacement = bannerAdUnitPlacement;
    }
    
    /**
     * The three report methods route Amazon TAM callbacks to the matching main-thread load method;
     * the first argument becomes the extra parameter key.
     */
    static void reportInterstitialAmazonTAMResult(String error, Object adError) {
		LoadInterstitialAdForAmazonTAM(error, adError);
	}
  
	static void reportRewardedAmazonTAMResult(String error, Object adError) {
		LoadRewardedAdForAmazonTAM(error, adError);
	}
  
    static void reportBannerAmazonTAMResult(String error, Object adError) {
		LoadBannerAdForAmazonTAM(error, adError);
	}
	
	/**
	 * Amazon ids stored by CreateAmazonTAM when it runs before Create, and used by Create once the
	 * MAX ads are requested.
	 */
	private static String amazonAppId = "";
	private	static String amazonInterstitialAdUnitId = "";
	private	static String amazonInterstitialVideoAdUnitId = "";
	private	static String amazonRewardedAdUnitId = "";
    private	static String amazonBannerAdUnitId = "";
    private	static String amazonLeaderAdUnitId = "";

	// Ad Revenue

    public static void LogAdRevenue(MaxAd ad) {
        // Logs each paid impression to Firebase Analytics as an ad_impression event with the
        // network, the format's display name, the unit id and the revenue value, with currency
        // fixed to USD, then forwards the ad to revenueReporter if one is set.
        double revenue = ad.getRevenue();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(BBAndroidGame.Activity());
        Bundle params = new Bundle();
        params.putString("ad_platform", "appLovin");
        params.putString("ad_source", ad.getNetworkName());
        params.putString("ad_format", ad.getFormat().getDisplayName());
        params.putString("ad_unit_name", ad.getAdUnitId());
        params.putDouble("value", revenue);
        params.putString("currency", "USD");
        firebaseAnalytics.logEvent("ad_impression", params);

        if (revenueReporter != null) {
            revenueReporter.RecordMaxAdRevenue(ad);
        }
    }
}

/*
 * Static bridge from the game to the Adjust SDK. Create configures and starts the SDK and
 * prefetches the Adjust id and SDK version. It also installs an instance as NativeMax's revenue
 * reporter so that AppLovin MAX ad revenue goes through RecordMaxAdRevenue. The id and version are
 * fetched asynchronously into static caches, which the getters return at once and which stay empty
 * until the callbacks arrive. Attribution changes are passed on to bb_adjust, and the remaining
 * methods forward lifecycle, consent, callback parameters and events directly.
 */
package com.solvelix.wordchums;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAdidReadListener;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnSdkVersionReadListener;
import com.applovin.mediation.MaxAd;

import java.util.Arrays;

class NativeAdjust implements IMaxRevenueReporter {
    private static NativeAdjust instance;
    private static String cachedAdid = "";
    private static String cachedSdkVersion = "";
    /**
     * Volatile because the read callbacks may run on another thread. Each flag stays true while
     * its request is pending, so repeated getter calls start only one request.
     */
    private static volatile boolean isRequestingAdid = false;
    private static volatile boolean isRequestingVersion = false;
    /**
     * Set by Create. It also stops TrackRevenue from attaching deduplication ids in sandbox mode.
     */
    private static boolean isSandbox = false;

    public static void Create(String appToken, boolean isSandboxMode, boolean enableCoppaCompliance, boolean enableFirstSessionDelay) {
        isSandbox = isSandboxMode;

        String environment = AdjustConfig.ENVIRONMENT_PRODUCTION;

        if(isSandbox == true) {
            environment = AdjustConfig.ENVIRONMENT_SANDBOX;
        }

        AdjustConfig config = new AdjustConfig(BBAndroidGame.Activity().getApplicationContext(), appToken, environment);
        config.setUrlStrategy(Arrays.asList("adjust.net.in","adjust.com"), true, false);

        if (isSandbox) {
            config.setLogLevel(LogLevel.VERBOSE);
        } else {
            config.setLogLevel(LogLevel.WARN);
        }

        if (enableCoppaCompliance) {
            config.enableCoppaCompliance();
        }

        if (enableFirstSessionDelay) {
            config.enableFirstSessionDelay();
        }

        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                // Refreshes the cached id and version on each attribution change. Each getter only
                // sends a request when its cache is empty and none is pending.
                GetAdjustId();
                GetAdjustVersion();

                if(attribution == null) {
                    return;
                }

                String network = attribution.network;
                String campaign = attribution.campaign;
                String creative = attribution.creative;
                String adgroup = attribution.adgroup;
                String trackerName = attribution.trackerName;
                String trackerToken = attribution.trackerToken;
                String clickLabel = attribution.clickLabel;

                // Null fields become empty strings, so bb_adjust receives seven non-null values.
                if(network == null) network = "";
                if(campaign == null) campaign = "";
                if(adgroup == null) adgroup = "";
                if(creative == null) creative = "";
                if(trackerName == null) trackerName = "";
                if(trackerToken == null) trackerToken = "";
                if(clickLabel == null) clickLabel = "";

                bb_adjust.g_AdjustOnAttributionChanged(network, campaign, adgroup, creative, trackerName, trackerToken, clickLabel, true);
            }
        });

        Adjust.initSdk(config);

        GetAdjustId();
        GetAdjustVersion();

        // Marks the app as resumed right after init, as Resume does later; Suspend is the matching
        // pause.
        Adjust.onResume();

        instance = new NativeAdjust();
        // Lets NativeMax hand ad revenue to RecordMaxAdRevenue.
        NativeMax.revenueReporter = instance;
    }

    public static void EnableCoppaComplianceInDelay() {
        Adjust.enableCoppaComplianceInDelay();
    }

    public static void AddGlobalCallbackParameter(String key, String value) {
        Adjust.addGlobalCallbackParameter(key, value);
    }

    public static void RemoveGlobalCallbackParameter(String key) {
        // Empty keys are ignored.
        if(key.length() > 0) Adjust.removeGlobalCallbackParameter(key);
    }

    public static void Resume() {
        Adjust.onResume();
    }

    public static void Suspend() {
        Adjust.onPause();
    }

    public static void Update() {

    }

    public static void SetUserConsent(boolean consent) {
        Adjust.trackMeasurementConsent(consent);
    }

    public static String GetAdjustId() {
        // The first call returns "" and starts the request, and once the callback caches a
        // non-null adid later calls return it. A null adid clears the pending flag without caching
        // anything, so the next call asks again.
        if(cachedAdid.isEmpty() && !isRequestingAdid) {
            isRequestingAdid = true;
            Adjust.getAdid(new OnAdidReadListener() {
                @Override
                public void onAdidRead(String adid) {
                    if(adid != null) setCachedAdid(adid);
                    setRequestingAdid(false);
                }
            });
        }

        return cachedAdid != null ? cachedAdid : "";
    }

    public static String GetAdjustVersion() {
        // Same caching and retry rules as GetAdjustId, applied to the SDK version string.
        if(cachedSdkVersion.isEmpty() && !isRequestingVersion) {
            isRequestingVersion = true;
            Adjust.getSdkVersion(new OnSdkVersionReadListener() {
                @Override
                public void onSdkVersionRead(String sdkVersion) {
                    if(sdkVersion != null) setCachedSdkVersion(sdkVersion);
                    setRequestingVersion(false);
                }
            });
        }

        return cachedSdkVersion != null ? cachedSdkVersion : "";
    }

    public static void TrackEvent(String eventToken) {
        AdjustEvent event = new AdjustEvent(eventToken);
        Adjust.trackEvent(event);
    }

    public static void TrackRevenue(String eventToken, float amount, String orderId) {
        AdjustEvent event = new AdjustEvent(eventToken);
        // The amount is always reported in USD. For example, TrackRevenue("tok", 1.99f, "A1")
        // outside sandbox sends 1.99 USD with deduplication id A1, while an empty order id or
        // sandbox mode sends no deduplication id.
        event.setRevenue(amount, "USD");
        if(orderId.length() > 0 && !isSandbox) event.setDeduplicationId(orderId);
        Adjust.trackEvent(event);
    }

    public static void EndFirstSessionDelay() {
        Adjust.endFirstSessionDelay();
    }

    @Override
    public void RecordMaxAdRevenue(MaxAd ad) {
        // Reports each MAX ad's revenue in USD with its network, ad unit and placement, under the
        // source applovin_max_sdk.
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        adjustAdRevenue.setRevenue(ad.getRevenue(), "USD");
        adjustAdRevenue.setAdRevenueNetwork(ad.getNetworkName());
        adjustAdRevenue.setAdRevenueUnit(ad.getAdUnitId());
        adjustAdRevenue.setAdRevenuePlacement(ad.getPlacement());
        Adjust.trackAdRevenue(adjustAdRevenue);
    }

    public static void RegisterUninstall(String appToken) {
        // Passes its argument to Adjust as the device push token.
        Adjust.setPushToken(appToken, BBAndroidGame.Activity().getApplicationContext());
    }

    /**
     * Package-level setters that the read callbacks use to write the caches and flags.
     */
    static void setCachedAdid(String adid) {
        cachedAdid = adid;
    }

    static void setCachedSdkVersion(String version) {
        cachedSdkVersion = version;
    }

    static void setRequestingAdid(boolean b) {
        isRequestingAdid = b;
    }

    static void setRequestingVersion(boolean b) {
        isRequestingVersion = b;
    }
}

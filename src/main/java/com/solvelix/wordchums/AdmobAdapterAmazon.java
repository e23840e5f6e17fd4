package com.solvelix.wordchums;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

/**
 * Bridges Amazon interstitial callbacks to the AdMob custom-event listener.
 */
public class AdmobAdapterAmazon implements AdListener, CustomEventInterstitial {
    private InterstitialAd mAmazonAd = null;
    private CustomEventInterstitialListener mAdmobListener;

    /**
     * Request an interstitial ad.
     *
     */
    @Override
    public void requestInterstitialAd(Context context, CustomEventInterstitialListener listener, String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {

        mAdmobListener = listener;

        try {
            // The app key is set only for parameters longer than two characters; null or shorter
            // values leave registration unchanged.
            if (serverParameter != null && serverParameter.length() > 2)
                AdRegistration.setAppKey(serverParameter);

            // Built with the game's activity, not the passed context.
            mAmazonAd = new InterstitialAd(BBAndroidGame.AndroidGame().GetActivity());
            mAmazonAd.setListener(this);
            mAmazonAd.loadAd();
        } catch (Exception e) {
            // Failures here are only logged; no listener callback is made for them.
            Log.d("AdmobAdapterAmazon.requestInterstitialAd", "error: " + e.getMessage());
        }
    }

    /**
     * Display an interstitial ad.
     */
    @Override
    public void showInterstitial() {
        // Requires a prior requestInterstitialAd that created mAmazonAd.
        mAmazonAd.showAd();
    }

    /**
     * Clean up resources; nothing to release here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    /**
     * Amazon callback to notify that ads are loaded.
     */
    @Override
    public void onAdLoaded(final Ad ad, final AdProperties adProperties) {
        mAdmobListener.onAdLoaded();
    }

    /**
     * Amazon callback to notify if ads fail to load.
     */
    @Override
    public void onAdFailedToLoad(final Ad ad, final AdError error) {
        String errorCode = error.getCode().toString();
        String errorString = error.getMessage();

        // Every Amazon failure is reported with the same fixed code, whatever its code and
        // message.
        mAdmobListener.onAdFailedToLoad(3);
    }

    /**
     * Amazon callback to notify when ads are dismissed.
     */
    @Override
    public void onAdDismissed(final Ad ad) {
        mAdmobListener.onAdClosed();
    }

    /**
     * Amazon callback to notify when ads are collapsed.
     */
    @Override
    public void onAdCollapsed(final Ad ad) {
        // Both dismissal and collapse report a close.
        mAdmobListener.onAdClosed();
    }

    /**
     * Amazon callback to notify when ads are Expanded.
     */
    @Override
    public void onAdExpanded(final Ad ad) {
        // An expansion is reported to AdMob as a click.
        mAdmobListener.onAdClicked();
    }
}

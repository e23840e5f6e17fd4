// Stand-in for AppLovin's com.applovin.mediation.ads.MaxInterstitialAd. No fill: every load reports
// onAdLoadFailed on the main looper, the ad is never ready, and a show reports onAdDisplayFailed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFillError;

public class MaxInterstitialAd {
	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MaxAdListener listener;

	public MaxInterstitialAd(String adUnitId, Activity activity) {
		this.adUnitId = adUnitId;
	}

	public void setListener(MaxAdListener listener) {
		this.listener = listener;
	}

	/**
	 * Dropped here; MAX calls this listener with each ad's revenue.
	 */
	public void setRevenueListener(MaxAdRevenueListener revenueListener) {
	}

	public void setLocalExtraParameter(String key, Object value) {
	}

	public void loadAd() {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) listener.onAdLoadFailed(adUnitId, NoFillError.NO_FILL);
			}
		});
	}

	/**
	 * Always false here, while MAX answers true after a successful load.
	 */
	public boolean isReady() {
		return false;
	}

	public void showAd(String placement) {
		showAd(placement, null);
	}

	public void showAd(String placement, String customData) {
		handler.post(new Runnable() {
			public void run() {
				if (listener != null) listener.onAdDisplayFailed(null, NoFillError.NOT_READY);
			}
		});
	}
}

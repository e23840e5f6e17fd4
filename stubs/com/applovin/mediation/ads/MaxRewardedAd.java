// Stand-in for AppLovin's com.applovin.mediation.ads.MaxRewardedAd. No fill: every load reports
// onAdLoadFailed on the main looper, the ad is never ready, and a show reports onAdDisplayFailed.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFillError;

import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MaxRewardedAdListener listener;

	private static final Map<String, MaxRewardedAd> instances = new HashMap<String, MaxRewardedAd>();

	private MaxRewardedAd(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** One rewarded ad per unit id, as in the real SDK. */
	public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
		MaxRewardedAd ad = instances.get(adUnitId);
		if (ad == null) {
			ad = new MaxRewardedAd(adUnitId);
			instances.put(adUnitId, ad);
		}
		return ad;
	}

	public void setListener(MaxRewardedAdListener listener) {
		this.listener = listener;
	}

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

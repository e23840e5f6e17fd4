// Stand-in for AppLovin's com.applovin.mediation.ads.MaxAdView, the banner view (a RelativeLayout
// as in the real SDK). No fill: every load reports onAdLoadFailed on the main looper and the view
// stays empty.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.NoFillError;

public class MaxAdView extends RelativeLayout {
	private final String adUnitId;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private MaxAdViewAdListener listener;
	private boolean destroyed;

	public MaxAdView(String adUnitId, Activity activity) {
		super(activity);
		this.adUnitId = adUnitId;
	}

	public void setListener(MaxAdViewAdListener listener) {
		this.listener = listener;
	}

	public void setRevenueListener(MaxAdRevenueListener revenueListener) {
	}

	public void setExtraParameter(String key, String value) {
	}

	public void setLocalExtraParameter(String key, Object value) {
	}

	public void setCustomData(String customData) {
	}

	public void loadAd() {
		if (destroyed) return;
		handler.post(new Runnable() {
			public void run() {
				if (listener != null && !destroyed) listener.onAdLoadFailed(adUnitId, NoFillError.NO_FILL);
			}
		});
	}

	public void startAutoRefresh() {
	}

	public void stopAutoRefresh() {
	}

	public void destroy() {
		destroyed = true;
		listener = null;
	}
}

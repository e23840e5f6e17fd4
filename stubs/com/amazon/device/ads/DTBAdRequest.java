// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdRequest. No fill: every bid
// request reports onFailure on the main looper.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

public class DTBAdRequest {
	public DTBAdRequest(DTBAdNetworkInfo networkInfo) {
	}

	public void setSizes(DTBAdSize... sizes) {
	}

	public void loadAd(final DTBAdCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				callback.onFailure(new AdError(AdError.ErrorCode.NO_FILL, "No ad to serve"));
			}
		});
	}
}

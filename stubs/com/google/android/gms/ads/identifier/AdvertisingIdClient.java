// Stand-in for Google Play services' com.google.android.gms.ads.identifier.AdvertisingIdClient.
// There is no Google Play services app to ask, so the look-up fails with an IOException, as the real
// client does when the service cannot be reached.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {

	public static final class Info {
		private final String advertisingId;

		public Info(String advertisingId, boolean limitAdTrackingEnabled) {
			this.advertisingId = advertisingId;
		}

		public String getId() {
			return advertisingId;
		}
	}

	/** Blocking call, not for the main thread. */
	public static Info getAdvertisingIdInfo(Context context) throws IOException {
		throw new IOException("Google Play services not available");
	}
}

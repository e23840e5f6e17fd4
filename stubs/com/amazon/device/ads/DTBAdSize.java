// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdSize and its interstitial and
// video kinds: a slot size and the slot id.
package com.amazon.device.ads;

public class DTBAdSize {
	public DTBAdSize(int width, int height, String slotUUID) {
	}

	public static class DTBInterstitialAdSize extends DTBAdSize {
		public DTBInterstitialAdSize(String slotUUID) {
			super(0, 0, slotUUID);
		}
	}

	public static class DTBVideo extends DTBAdSize {
		public DTBVideo(int width, int height, String slotUUID) {
			super(width, height, slotUUID);
		}
	}
}

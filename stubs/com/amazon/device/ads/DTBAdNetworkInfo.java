// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdNetworkInfo.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
	public DTBAdNetworkInfo(DTBAdNetwork network) {
	}
}

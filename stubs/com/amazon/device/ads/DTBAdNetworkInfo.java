// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdNetworkInfo.
package com.amazon.device.ads;

public class DTBAdNetworkInfo {
	private final DTBAdNetwork network;

	public DTBAdNetworkInfo(DTBAdNetwork network) {
		this.network = network;
	}
}

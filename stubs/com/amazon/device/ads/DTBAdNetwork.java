// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdNetwork (the mediation that
// asks for bids).
package com.amazon.device.ads;

public enum DTBAdNetwork {
	MAX
}

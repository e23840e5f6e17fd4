// Stand-in for Amazon Publisher Services' com.amazon.device.ads.DTBAdResponse (a won bid). The
// stand-in never bids, so none is made.
package com.amazon.device.ads;

public class DTBAdResponse {
	DTBAdResponse() {
	}
}

// Stand-in for the Adjust SDK listener com.adjust.sdk.OnAttributionChangedListener.
package com.adjust.sdk;

public interface OnAttributionChangedListener {
	void onAttributionChanged(AdjustAttribution attribution);
}

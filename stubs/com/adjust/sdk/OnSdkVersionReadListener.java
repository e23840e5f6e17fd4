// Stand-in for the Adjust SDK listener com.adjust.sdk.OnSdkVersionReadListener.
package com.adjust.sdk;

public interface OnSdkVersionReadListener {
	void onSdkVersionRead(String sdkVersion);
}

// Stand-in for the Facebook SDK's com.facebook.applinks.AppLinkData. The app was not installed from
// a Facebook app link, so the deferred look-up finds nothing and hands the handler null (on the main
// looper).
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AppLinkData {
	private Uri targetUri;
	private String ref;
	private String promotionCode;
	private Bundle argumentBundle;
	private Bundle refererData;

	private AppLinkData() {
	}

	public interface CompletionHandler {
		void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
	}

	public static void fetchDeferredAppLinkData(Context context, final CompletionHandler completionHandler) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				completionHandler.onDeferredAppLinkDataFetched(null);
			}
		});
	}

	public Uri getTargetUri() {
		return targetUri;
	}

	public String getRef() {
		return ref;
	}

	public String getPromotionCode() {
		return promotionCode;
	}

	public Bundle getArgumentBundle() {
		return argumentBundle;
	}

	public Bundle getRefererData() {
		return refererData;
	}
}

// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog. The dialog never opens:
// each show ends as if the user closed it, through the CallbackManager to the callback's onCancel.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

public class ShareDialog {
	public enum Mode {
		WEB
	}

	public ShareDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
		((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.SHARE_REQUEST_CODE, callback);
	}

	public void show(ShareContent content) {
		CallbackManagerImpl.finishCanceled(CallbackManagerImpl.SHARE_REQUEST_CODE);
	}

	public void show(ShareContent content, Mode mode) {
		CallbackManagerImpl.finishCanceled(CallbackManagerImpl.SHARE_REQUEST_CODE);
	}
}

// Stand-in for the Facebook SDK's com.facebook.share.widget.GameRequestDialog. The dialog never
// opens: each show ends as if the user closed it, through the CallbackManager to the onCancel of the
// callback registered for game requests.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.share.model.GameRequestContent;

import java.util.List;

public class GameRequestDialog {

	public static final class Result {
		private final String requestId;
		private final List<String> to;

		Result(String requestId, List<String> to) {
			this.requestId = requestId;
			this.to = to;
		}

		public String getRequestId() {
			return requestId;
		}

		public List<String> getRequestRecipients() {
			return to;
		}
	}

	public GameRequestDialog(Activity activity) {
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
		((CallbackManagerImpl) callbackManager).registerCallback(CallbackManagerImpl.GAME_REQUEST_CODE, callback);
	}

	public static void show(Activity activity, GameRequestContent content) {
		CallbackManagerImpl.finishCanceled(CallbackManagerImpl.GAME_REQUEST_CODE);
	}
}

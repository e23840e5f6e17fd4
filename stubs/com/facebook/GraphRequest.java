// Stand-in for the Facebook SDK's com.facebook.GraphRequest. There is no Graph API to reach here:
// every request completes on the main looper with an error response and no data.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Never reaches the Graph API: setParameters drops its Bundle, and executeAsync posts to the main
 * looper a response with no JSON and an error whose text depends on whether the access token is
 * null, where the real class sends the HTTP request.
 */
public class GraphRequest {

	public interface Callback {
		void onCompleted(GraphResponse response);
	}

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	public interface GraphJSONArrayCallback {
		void onCompleted(JSONArray objects, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final String graphPath;
	private final String httpMethod;
	private final Callback callback;

	private GraphRequest(AccessToken accessToken, String graphPath, String httpMethod, Callback callback) {
		this.accessToken = accessToken;
		this.graphPath = graphPath;
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, final GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, "me", "GET", new Callback() {
			public void onCompleted(GraphResponse response) {
				if (callback != null) callback.onCompleted(response.getJSONObject(), response);
			}
		});
	}

	public static GraphRequest newMyFriendsRequest(AccessToken accessToken, final GraphJSONArrayCallback callback) {
		return new GraphRequest(accessToken, "me/friends", "GET", new Callback() {
			public void onCompleted(GraphResponse response) {
				if (callback != null) {
					JSONObject o = response.getJSONObject();
					callback.onCompleted(o == null ? null : o.optJSONArray("data"), response);
				}
			}
		});
	}

	public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
		return new GraphRequest(accessToken, graphPath, "GET", callback);
	}

	public static GraphRequest newDeleteObjectRequest(AccessToken accessToken, String id, Callback callback) {
		return new GraphRequest(accessToken, id, "DELETE", callback);
	}

	public void setParameters(Bundle parameters) {
	}

	public void executeAsync() {
		final GraphResponse response = new GraphResponse(null, new FacebookRequestError(
				accessToken == null ? "An active access token must be used to query " + graphPath
						: "Could not connect to the Graph API (" + httpMethod + " " + graphPath + ")"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (callback != null) callback.onCompleted(response);
			}
		});
	}
}

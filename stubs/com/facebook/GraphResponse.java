// Stand-in for the Facebook SDK's com.facebook.GraphResponse: the JSON answer or the error.
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {
	private final JSONObject graphObject;
	private final FacebookRequestError error;

	GraphResponse(JSONObject graphObject, FacebookRequestError error) {
		this.graphObject = graphObject;
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}

	public JSONObject getJSONObject() {
		return graphObject;
	}
}

// Stand-in for the Facebook SDK's com.facebook.AccessToken. Nobody signs in through the stand-in,
// so there is never a current token.
package com.facebook;

public final class AccessToken {
	private final String token;

	private AccessToken(String token) {
		this.token = token;
	}

	public static AccessToken getCurrentAccessToken() {
		return null;
	}

	public String getToken() {
		return token;
	}
}

// Stand-in for the Facebook SDK's com.facebook.login.LoginResult (a successful login; the stand-in
// never makes one).
package com.facebook.login;

public class LoginResult {
	private LoginResult() {
	}
}

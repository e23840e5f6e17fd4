// Stand-in for the Facebook SDK's com.facebook.share.Sharer and its Result (a finished share; the
// stand-in never makes one).
package com.facebook.share;

public interface Sharer {
	final class Result {
		Result(String postId) {
		}
	}
}

// Stand-in for Amazon's com.amazon.device.ads.AdError: the message of a failed request.
package com.amazon.device.ads;

public class AdError {
	public enum ErrorCode {
		NO_FILL
	}

	private final String message;

	AdError(ErrorCode code, String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}

// Stand-in for Amazon's com.amazon.device.ads.AdError: the code and message of a failed request.
package com.amazon.device.ads;

public class AdError {
	public enum ErrorCode {
		NO_FILL
	}

	private final ErrorCode code;
	private final String message;

	AdError(ErrorCode code, String message) {
		this.code = code;
		this.message = message;
	}

	public ErrorCode getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

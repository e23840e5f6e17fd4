// Part of the AppLovin MAX stand-in: the error the stand-in's ads report, as there is never an ad
// to serve (no fill) and so none to show.
package com.applovin.mediation;

public final class NoFillError implements MaxError {
	/** MAX's code for a load that found no ad. */
	public static final NoFillError NO_FILL = new NoFillError(204, "No Fill");
	/** MAX's code for a show of an ad that is not ready. */
	public static final NoFillError NOT_READY = new NoFillError(-24, "Ad not ready");

	private final int code;
	private final String message;

	private NoFillError(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}

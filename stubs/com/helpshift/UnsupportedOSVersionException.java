// Stand-in for Helpshift's com.helpshift.UnsupportedOSVersionException, thrown by install on an OS
// version the SDK does not support.
package com.helpshift;

public class UnsupportedOSVersionException extends Exception {
	public UnsupportedOSVersionException(String message) {
		super(message);
	}
}

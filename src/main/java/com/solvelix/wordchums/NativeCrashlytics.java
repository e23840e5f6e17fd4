/*
 * Thin static wrappers that forward logging, user identity and custom key/value data to the
 * FirebaseCrashlytics singleton. Create only records that it has run. Each setter maps straight
 * onto a Crashlytics call.
 */
package com.solvelix.wordchums;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

class NativeCrashlytics {
	//Properties
	public static boolean initialized;
	//Methods
	public static void Create() {
		if (initialized)
			return;
		initialized = true;
	}
	public static void Log(String message) {
		FirebaseCrashlytics.getInstance().log(message);
	}
	/**
	 * The level is not forwarded; only "tag: message" is logged.
	 */
	public static void Log(int level, String tag, String message)
	{
		FirebaseCrashlytics.getInstance().log(tag + ": " + message);
	}
	public static void SetUserId(String userId) {
		FirebaseCrashlytics.getInstance().setUserId(userId);
	}
	/**
	 * The name and email are not dedicated Crashlytics fields, so they are sent as the custom keys
	 * "username" and "email".
	 */
	public static void SetUserName(String userName) {
		FirebaseCrashlytics.getInstance().setCustomKey("username", userName);
	}
	public static void SetUserEmail(String email) {
		FirebaseCrashlytics.getInstance().setCustomKey("email", email);
	}
	public static void SetBool(String key, boolean value) {
		FirebaseCrashlytics.getInstance().setCustomKey(key, value);
	}
	public static void SetInt(String key, int value) {
		FirebaseCrashlytics.getInstance().setCustomKey(key, value);
	}
	public static void SetFloat(String key, float value) {
		FirebaseCrashlytics.getInstance().setCustomKey(key, value);
	}
	public static void SetString(String key, String value) {
		FirebaseCrashlytics.getInstance().setCustomKey(key, value);
	}
	/**
	 * Throws on purpose so a crash report can be generated on demand.
	 */
	public static void TestCrash()
	{
		throw new RuntimeException("Test Crash");
	}
}

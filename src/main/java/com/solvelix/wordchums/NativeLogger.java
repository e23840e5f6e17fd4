/*
 * Writes game log text to Android's debug log under the tag NativeLogger; the two-argument form
 * logs only the text, and the folder getters return empty strings.
 */
package com.solvelix.wordchums;

import android.util.Log;

class NativeLogger
{

	public static void Initialize()
	{
	}

	public static void Log(String someText)
	{
		Log.d("NativeLogger", someText);
	}

	public static void Log(String locIdentifier, String someText)
	{
		Log.d("NativeLogger", someText);
	}

	public static String GetLogFolder()
	{
		return "";
	}
	public static String GetInternalLogFolder()
	{
		return "";
	}

}

/*
 * Supplies a device identifier taken from the system's Android ID setting, and extracts the
 * payload of a JSON Web Token as text.
 */
package com.solvelix.wordchums;

import android.provider.Settings;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

class NativePTCoreUtility
{
	public static void Reset()
	{
	}

	public static String CreateDeviceId()
	{
		// Returns the same value as GetDeviceId; nothing is generated or stored.
		String sRet = GetDeviceId();
		return sRet;
	}

	public static String GetDeviceId()
	{
		String androidID = Settings.Secure.getString(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return androidID;
	}
	
	public static String DecodeJWT(String sJWT)
	{
		String sRet = "";

		try 
		{
			// The dot is escaped so the regex splits on literal dots. The second segment, the
			// payload, is decoded as URL-safe Base64 into UTF-8 text, and the header and signature
			// segments are not read.
			String[] split = sJWT.split("\\.");
		
			byte[] base64Bytes = Base64.decode(split[1], Base64.URL_SAFE);
			String sBody;
			sBody = new String(base64Bytes, "UTF-8");

			sRet = sBody;
		}
		catch (UnsupportedEncodingException e)
		{
			return "";
		}

		return sRet;
	}
}

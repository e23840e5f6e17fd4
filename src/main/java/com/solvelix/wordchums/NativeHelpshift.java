/*
 * Bridges the game to the Helpshift support SDK. Create installs the SDK with the current
 * activity's application and has to run before any Show method calls into the SDK. Each Show
 * method first logs the given user in through HandleLogin. It then opens one support screen on the
 * game activity, passing a config that always offers contact-us and carries the custom metadata
 * decoded by parseCustomMetadata.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.helpshift.Helpshift;
import com.helpshift.UnsupportedOSVersionException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class NativeHelpshift
{
	public static void Create(String storeName, String appId, String apiKey)
	{
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		// Install options are the status-bar icon for Helpshift notifications and SDK logging
		// turned on.
		Map<String, Object> config = new HashMap<>();
		config.put("notificationIcon", com.solvelix.wordchums.R.drawable.ic_stat_gcm);
		config.put("enableLogging", Boolean.TRUE);

		try
		{
			Helpshift.install(activity.getApplication(), apiKey, appId, config);
		}
		catch (UnsupportedOSVersionException ex)
		{
			// The exception is logged and not rethrown, so Create returns normally on an OS
			// version the SDK rejects.
			Log.e("MainApp", "Helpshift.install() called on the OS version: " + Build.VERSION.SDK_INT + " is not supported");
		}
	}

	public static void OpenEmail(String emailAddress)
	{
	}

	static void HandleLogin(String userId, String userName)
	{
		// Email is always sent empty and a null name becomes an empty string, so the map never
		// holds a null name; userId is passed through as given.
		Map<String, String> user = new HashMap<>();
		user.put("userId", userId);
		user.put("userEmail", "");
		user.put("userName", userName != null ? userName : "");
		Helpshift.login(user);
	}

	public static void Show(String userId, String userName, String customMetaDataJson)
	{
		HandleLogin(userId, userName);

		// The config is the same in all four Show methods, and the metadata map is rebuilt from
		// the JSON string on each call.
		final Map<String, Object> conf = new HashMap<>();
		conf.put("enableContactUs", "ALWAYS");
		conf.put("customMetadata",parseCustomMetadata(customMetaDataJson));
		Helpshift.showFAQs(BBAndroidGame.AndroidGame().GetActivity(), conf);
	}

	public static void ShowConversation(String userId, String userName, String customMetaDataJson)
	{
		HandleLogin(userId, userName);

		final Map<String, Object> conf = new HashMap<>();
		conf.put("enableContactUs", "ALWAYS");
		conf.put("customMetadata",parseCustomMetadata(customMetaDataJson));
		Helpshift.showConversation(BBAndroidGame.AndroidGame().GetActivity(), conf);
	}

	public static void ShowFAQSection(String userId, String userName, String sectionPublishId, String customMetaDataJson)
	{
		HandleLogin(userId, userName);

		final Map<String, Object> conf = new HashMap<>();
		conf.put("enableContactUs", "ALWAYS");
		conf.put("customMetadata",parseCustomMetadata(customMetaDataJson));
		Helpshift.showFAQSection(BBAndroidGame.AndroidGame().GetActivity(), sectionPublishId, conf);
	}

	public static void ShowSingleFAQ(String userId, String userName, String faqPublishId, String customMetaDataJson)
	{
		HandleLogin(userId, userName);

		final Map<String, Object> conf = new HashMap<>();
		conf.put("enableContactUs", "ALWAYS");
		conf.put("customMetadata",parseCustomMetadata(customMetaDataJson));
		Helpshift.showSingleFAQ(BBAndroidGame.AndroidGame().GetActivity(), faqPublishId, conf);
	}

	static HashMap<String, String> parseCustomMetadata(String json)
	{
		HashMap<String, String> customMetadata = new HashMap<String, String>();
		
		// Null, empty or literally "{}" input skips parsing and yields an empty map. With
		// '{"level":5}' the loop stores "level" -> "5", because getString turns non-string values
		// into text.
		if (json != null && !json.isEmpty() && !json.equals("{}"))
		{
			try
			{
				JSONObject jsonObj = new JSONObject(json);
				Iterator<String> keys = jsonObj.keys();
				
				while (keys.hasNext())
				{
					String key = keys.next();
					String value = jsonObj.getString(key);
					customMetadata.put(key, value);
				}
			}
			catch (JSONException e)
			{
				// On malformed JSON the error is logged, and any entries already copied stay in
				// the returned map, so callers always get a map and never null.
				Log.e("Helpshift", "Error parsing custom metadata JSON: " + e.getMessage());
			}
		}
		
		return customMetadata;
	}
}

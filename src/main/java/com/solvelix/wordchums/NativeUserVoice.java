/*
 * Opens the feedback UI of the imported UserVoice library for the running game activity; Create
 * does nothing. Show posts its work to the UI thread. There it builds a Config, identifies the
 * user when id, name and email are all non-empty, attaches custom fields, initialises the library
 * and then launches either the forum or the full portal.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.os.Build;

import com.uservoice.uservoicesdk.Config;
import com.uservoice.uservoicesdk.UserVoice;

import java.util.HashMap;
import java.util.Map;

class NativeUserVoice {
    public static void Create( String jsKey )
    {
    }
    public static void Show( boolean useForum,String site,String key,String secret,int category,String appver,String email,String displayname,String uid, String uservalue )
    {
    	Activity act = BBAndroidGame.AndroidGame().GetActivity();
    	// The launch opens new screens, so the work is posted to the activity's UI thread; Show
    	// returns before it runs.
    	act.runOnUiThread(new Runnable() {
    	    public void run() {
		 		try
		   		{
					Config config;
			   		// If either the key or the secret is empty, the config is built from the site
			   		// alone.
			   		if (key.length() > 0 && secret.length() > 0) {
			   			config = new Config(site, key, secret);
			   		} else {
			   			config = new Config(site);
			   		}
		
			   		if (uid.length() > 0 && displayname.length() > 0 && email.length() > 0) {
			   			config.identifyUser(uid, displayname, email);
			   		}
		
			   		// These fields are sent even when the user was not identified, so empty id or
			   		// name strings are still included.
			   		Map<String, String> customFields = new HashMap<String, String>();
			   		customFields.put("user_id", uid);
			   		customFields.put("current_username", displayname);
			   		customFields.put("app_version", appver);
			   		customFields.put("os_version", Build.VERSION.RELEASE);
			   		customFields.put("device", android.os.Build.MODEL);
			   		customFields.put("user_val", uservalue);
			   		
			   		config.setCustomFields(customFields);
			   		
			   		UserVoice.init(config, act);
					
				   	if (useForum) {
    					UserVoice.launchForum(act);
    		         } else {
    		        	UserVoice.launchUserVoice(act);
    		         }
    		         
		   		} catch (Exception e) {
		   			// Failures are only printed; nothing is reported back to the caller.
		   			e.printStackTrace();
		   		}
    	    }
    	});
    }
}

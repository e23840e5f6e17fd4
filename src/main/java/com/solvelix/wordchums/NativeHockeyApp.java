/*
 * Connects the HockeyApp crash-reporting and update library to the game's activity. Create stores
 * the settings in static fields, registers an instance for activity callbacks and runs both checks
 * at once, and onResume repeats them every time the activity resumes. Crash reports upload
 * automatically with the current userId and description, and the update check runs only when
 * autoUpdate is set.
 */
package com.solvelix.wordchums;

import net.hockeyapp.android.CrashManager;
import net.hockeyapp.android.CrashManagerListener;
import net.hockeyapp.android.UpdateManager;

class NativeHockeyApp extends ActivityDelegate {

	static String appId = "";
	static String userId = "";
	static String description = "";
	static boolean autoUpdate = false;
	
	private static NativeHockeyApp instance = null;
	
	public static void Create(String appId,boolean autoUpdate,String userId,String description) {
		NativeHockeyApp.appId = appId;
		NativeHockeyApp.userId = userId;
		NativeHockeyApp.description = description;
		NativeHockeyApp.autoUpdate = autoUpdate;
	    instance = new NativeHockeyApp();
	    BBAndroidGame.AndroidGame().AddActivityDelegate(instance);
	    CheckForCrashes();
	    CheckForUpdate();
	}
	
	/**
	 * Takes effect at the next crash registration, since the listener reads userId only when the
	 * library asks for it.
	 */
	public static void SetUserId(String val) {
		userId = val;
	}
	
	@Override
	public void onResume() {
		CheckForCrashes();
		CheckForUpdate();
	}
	
	public static void CheckForCrashes() {
	    BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable(){
	    	public void run() {
	    		CrashManager.register(BBAndroidGame.AndroidGame().GetActivity(),appId,new CrashManagerListener() {
	    		    public boolean shouldAutoUploadCrashes() {
	  		      		return true;
		        	}
	    		    public String getUserID() {
	    		    	return userId;
	    		    }
	    		    public String getDescription() {
	    		    	return description;
	    		    }
	    		});
	    	}
	    });
	}
	
	public static void CheckForUpdate() {
	    if (autoUpdate) {
	    	BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable(){
		    	public void run() {
		    		UpdateManager.register(BBAndroidGame.AndroidGame().GetActivity(),appId);
		    	}
	    	});
	    }
	}
}

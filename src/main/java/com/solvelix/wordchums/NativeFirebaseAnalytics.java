/*
 * Wraps Firebase Remote Config and Analytics behind static calls. A single remote-config
 * fetch-and-activate is started, optionally after JSON defaults are registered, and two flags
 * record that it began and that it succeeded. The typed getters read the current config values and
 * return 0, false or an empty string when Remote Config cannot be obtained. Event logging turns a
 * JSON object of strings, ints and floats into an analytics Bundle.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class NativeFirebaseAnalytics{
	
	/**
	 * startedFetch is set once a fetch is launched and is never cleared, so a failed fetch is not
	 * retried; predictiveFetchCompleted becomes true only after a successful fetch.
	 */
	public static boolean startedFetch = false;
	public static boolean predictiveFetchCompleted = false;
	
	public static String TAG = "NativeFirebaseAnalytics";

	///////////////////////////
	// Firebase Analytics
	///////////////////////////
	
	public static void Init(){
		
	}
	
	public static boolean FetchFirebaseRemoteConfig( String _defaultParams ){
		if ( startedFetch )
			return true;
		
		FirebaseRemoteConfig mFirebaseRemoteConfig = GetRemoteConfigInstance();
		if ( mFirebaseRemoteConfig == null )
			return false;
		
		// this call is optional
		if ( _defaultParams.length() != 0 ){
			// The defaults are registered asynchronously, and the fetch below does not wait for
			// them.
			SetFirebaseDefaultParameters(_defaultParams);
		}
		
		final Activity activity = BBAndroidGame.Activity();
        
        Log.d(TAG, "FetchFirebaseRemoteConfig");
		// The listener is tied to the activity, so the Tasks API removes it when the activity
		// stops; a fetch that completes after that never sets predictiveFetchCompleted.
		mFirebaseRemoteConfig.fetchAndActivate()
	        .addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
	          @Override
	          public void onComplete(Task<Boolean> task) {
	            if (task.isSuccessful()) {
	              boolean updated = task.getResult();
	              Log.d(TAG, "Config params updated: " + updated);
            	  predictiveFetchCompleted = true;
	            } else {
	              Log.d(TAG, "Remote Config fetch failed");
	            }
	          }
	        });
		
	    startedFetch = true;

		return true;
	}
	
	static int GetPredictiveIntParameter( String _key ){
		if ( GetRemoteConfigInstance() != null ){
			// The long is narrowed to int, keeping only the low 32 bits, so 4294967301 becomes 5.
			return (int) FirebaseRemoteConfig.getInstance().getLong(_key);
		}else
			return 0;
	}		
	
	static float GetPredictiveFloatParameter( String _key ){
		if ( GetRemoteConfigInstance() != null ){
			return (float) FirebaseRemoteConfig.getInstance().getDouble(_key);
		}else
			return 0;
	}	
	
	static boolean GetPredictiveBoolParameter( String _key ){
		if ( GetRemoteConfigInstance() != null ){
			return FirebaseRemoteConfig.getInstance().getBoolean(_key);
		}else
			return false;
	}	
	
	static String GetPredictiveStringParameter( String _key ){
		if ( GetRemoteConfigInstance() != null ){
			return FirebaseRemoteConfig.getInstance().getString(_key);
		}else
			return "";
	}
	
	private static FirebaseRemoteConfig GetRemoteConfigInstance(){
	    try{
	    	// getInstance throws IllegalStateException when the default Firebase app is not
	    	// initialised, and that case is turned into null here.
	    	return FirebaseRemoteConfig.getInstance();
	    }catch (IllegalStateException e){	
	    }
		return null;
	}
	
	public static boolean HasPredictiveFetchCompleted(){
		return predictiveFetchCompleted;
	}

	public static void Log(String _event, String _extras){
	  	
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBAndroidGame.Activity());
    	if ( mFirebaseAnalytics == null )
    		return;
    		
		// A null extras string logs the event with no parameters.
		Bundle bundle = null;

		if (_extras != null){
			bundle = new Bundle();
			try{
			    JSONObject obj = new JSONObject(_extras);
			    // All three keys must be present; if any is missing, the catch leaves an empty
			    // Bundle and the event is still logged. For example,
			    // {"strings":{"mode":"solo"},"ints":{"score":12},"floats":{}} logs mode and score,
			    // and a bad value part-way through keeps the entries already added.
			    JSONObject stringObj = obj.getJSONObject("strings");
			    JSONObject intObj = obj.getJSONObject("ints");
			    JSONObject floatObj = obj.getJSONObject("floats");
		    
			    // strings
				for( Iterator<String> iter = stringObj.keys(); iter.hasNext(); ){
			        String key = iter.next();
			        bundle.putString(key, stringObj.getString(key));
			    }

				// floats
				for (Iterator<String> iter = floatObj.keys(); iter.hasNext(); ){
					String key = iter.next();
					bundle.putFloat(key, (float) floatObj.getDouble(key));
				}
		    
				// ints
				for( Iterator<String> iter = intObj.keys(); iter.hasNext(); ){
					String key = iter.next();
					bundle.putInt(key, intObj.getInt(key));
				}

			}catch (JSONException e){
			  Log.d(TAG, e.toString() );
			}
		}
	  	
		mFirebaseAnalytics.logEvent(_event, bundle);	
	}
	
	private static void SetFirebaseDefaultParameters(String _defaultsParameters){
		Log.d(TAG, "SetFirebaseDefaultParameters defualtParameters = " + _defaultsParameters);
	
		Gson gson = new Gson();
		// Gson parses the JSON into an untyped map, in which every number becomes a Double.
		Map<String,Object> defaultMap = gson.fromJson( _defaultsParameters, Map.class );
		
    	FirebaseRemoteConfig mFirebaseRemoteConfig = GetRemoteConfigInstance();
    	if ( mFirebaseRemoteConfig ==null )
    		return;
    	
		mFirebaseRemoteConfig.setDefaultsAsync( defaultMap );
		
		Log.d(TAG, "SetFirebaseDefaultParameters setDefaults");
	}
	
	// User consent
	public static void SetUserConsent( boolean _allowed ){
		
		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBAndroidGame.Activity());
    	if ( mFirebaseAnalytics == null )
    		return;
    	
		// enable or disable Firebase analytics collection
	    mFirebaseAnalytics.setAnalyticsCollectionEnabled( _allowed );
	}	
	
	public static void SetUserProperty(String _property, String _value){

		FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(BBAndroidGame.Activity());
    	if ( mFirebaseAnalytics == null )
    		return;		
		
		mFirebaseAnalytics.setUserProperty( _property, _value );	
	}
}

/*
 * Supplies the game engine with Android services through static methods: key-value storage in a
 * private "perma" preferences file, push-notification details read from a handler object,
 * notification channels, the FCM registration token, and toasts. PreInit creates three
 * notification channels that differ only in vibration and sound. OnCreate requests the push token,
 * and the result returns to the engine through callbacks. The push getters depend on
 * InitializeNotificationHandler having created the handler; before that they return their fallback
 * values.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

class NativeGameApp{
	
	public static PushWooshNotificationHandler notificationHandler;

	public static int GetPermaInt( String key ){
		try{
		    SharedPreferences prefs = BBAndroidGame.AndroidGame().GetActivity().getSharedPreferences("perma", Activity.MODE_PRIVATE);
		    // Returns -1 both for a missing key and for any failure, so a stored -1 cannot be told
		    // apart from an absent key.
		    return prefs.getInt( key, -1 );
		}catch(Exception e){}
		    
		return -1;
	}
	
	public static String GetPermaString( String key ){
		try{
		    SharedPreferences prefs = BBAndroidGame.AndroidGame().GetActivity().getSharedPreferences("perma", Activity.MODE_PRIVATE);
		    return prefs.getString( key, "" );
		}catch(Exception e){}
		    
		return "";
	}	
	
	public static int GetPushNotificationChatType(){
		try{
			// Any exception, including one from a handler that has not been created yet, yields
			// -1; the game-ID and time getters fall back to an empty string and 0.
			return notificationHandler.GetNotificationChatType();
		}catch (Exception e){}
		return -1;
	}	
	
	public static String GetPushNotificationGameID(){
		try{
			return notificationHandler.GetNotificationGameID();
		}catch (Exception e){}
		return "";
	}	
	
	public static int GetPushNotificationTime(){
		try{
			return notificationHandler.GetNotificationTime();
		}catch (Exception e){}
		return 0;
	}	
	
	public static int GetPushNotificationTurnNumber(){
		try{
			return notificationHandler.GetNotificationTurnNumber();
		}catch (Exception e){}
		return -1;
	}

	public static void InitializeNotificationHandler(){
		// The same instance is shared with AndroidGame, so both refer to one handler.
		AndroidGame.notificationHandler = notificationHandler = new PushWooshNotificationHandler();
	}	
	
	public static void OnClose(){
		
	}
	
	public static void OnCreate(){
		QueryPushRegistrationToken();
	}
	
	public static void OnDestroy(){
		
	}
	
	public static void OnResume(){
		
	}
	
	public static void OnSuspend(){
		
	}
	
	public static void PreInit(){
        Context context = BBAndroidGame.Activity().getApplicationContext();
        
		SetupNotificationChannel("wordchums_notifications_no_vibration_or_sound", false, null, context);
		SetupNotificationChannel("wordchums_notifications_only_vibration", true, null, context);
		// Only this channel gets a custom sound, the raw "push" resource addressed by a package
		// URI; the first channel is silent and does not vibrate.
		SetupNotificationChannel("wordchums_notifications_vibration_and_sound", true, "android.resource://com.solvelix.wordchums/raw/push", context);
	}
	
	public static void RegisterDeviceForNotifications(){

	}	
	
	private static void QueryPushRegistrationToken(){
		Log.d("pushdebug", "queryPushRegistrationToken");
		
		try{
			FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
		        @Override
		        public void onComplete(Task<String> task) {
		            // A failure reports an empty token through the one-argument callback, while
		            // success passes the token together with the service name "FCM".
		            if (!task.isSuccessful()) {
		        		bb_engineapp.g_EngineAppOnPushNotificationDeviceToken("");
		            }else{
		        		bb_engineapp.g_EngineAppOnPushNotificationDeviceTokenAndService( task.getResult(), "FCM" );
		            }
		        }
		    });
			
		}catch (Exception e){
    		// If getInstance or getToken throws synchronously, it is reported the same way as a
    		// failed task.
    		bb_engineapp.g_EngineAppOnPushNotificationDeviceToken("");
		}		
	}
	
	public static void RemovePermaValue( String key ){
		try{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			SharedPreferences prefs = activity.getSharedPreferences("perma", Activity.MODE_PRIVATE);
			SharedPreferences.Editor editor = prefs.edit();
			editor.remove( key );
			// commit writes synchronously on the calling thread, and any failure is swallowed.
			editor.commit();

		}catch(Exception e){}		
	}
	
	public static void ResetPushNotificationInfo(){
		try{
			notificationHandler.ResetNotificationInfo();
		}catch (Exception e){}		
	}	
	
	public static void SetCrashTrackingUserContext( String userId, String userInfo ){
		
	}	
	
	public static void SetElementVisible( String elementID, boolean visible ){
		
	}	
	
	public static void SetNativeUserConsent( boolean _allowed ){

		
	}	
	
	public static void SetupNotificationChannel( String channelID, boolean vibrate, String soundPath, Context context ){
	    // Create the NotificationChannel, but only on API 26+ because
	    // the NotificationChannel class is new and not in the support library
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {		    
		    NotificationManager notificationManager2 = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		    // The channel ID is also used as its visible name, and importance is set to the
		    // default level.
		    NotificationChannel notificationChannel = new NotificationChannel(channelID, channelID, NotificationManager.IMPORTANCE_DEFAULT);
		    
		    if ( vibrate ){
		    	notificationChannel.enableVibration(true);
		    	// The pattern is in milliseconds: wait 0, vibrate 250, pause 250, vibrate 250.
		    	notificationChannel.setVibrationPattern(new long[]{0, 250, 250, 250});
		    }
		    
		    if ( soundPath != null ){
			    notificationChannel.setSound( 
			    		Uri.parse( soundPath ),
			    		new AudioAttributes.Builder()
			    		.setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT)
			    		.setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
			    		.build() );		    	
		    }else{
		    	// Without an explicit null sound, the channel would play the default notification
		    	// sound.
		    	notificationChannel.setSound( null, null );
		    }
		    
		    notificationManager2.createNotificationChannel( notificationChannel );
	    }
	}
	
	public static void ShowNotification(String _title){

	}	
	
	public static void ShowToast( String message ){
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        activity.getApplicationContext();
        // Toasts are shown from the UI thread, which is why the call is posted; the runnable
        // captures the message.
        activity.runOnUiThread(new Runnable(){
        		public void run(){
        			Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();        	    			
        		}
        });
	}

}

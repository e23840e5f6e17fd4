/*
 * Receives push broadcasts delivered through Google Cloud Messaging. For ordinary messages that
 * arrive while the app is not in the foreground, it posts a notification whose text, badge and
 * decoding come from the message extras. The user's stored "push_notification" level decides
 * whether anything is posted and whether vibration and sound are added. The context from onReceive
 * is kept in a field because postNotification reads it from there.
 */
package com.solvelix.wordchums.push;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ah;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.solvelix.engine.Engine;
import com.solvelix.wordchums.R;
import com.solvelix.wordchums.WordChums;

import java.net.URLDecoder;

import org.json.JSONObject;

public class GcmBroadcastReceiver extends BroadcastReceiver 
{
   
	static final String TAG = "GmcBroadcastReceiver";
	/**
	 * Set at the start of each onReceive and read by postNotification, so postNotification depends
	 * on onReceive having run first.
	 */
	Context ctx;
	
	@Override
	public void onReceive(Context context, Intent intent) 
	{
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
		ctx = context;
		
		String messageType = gcm.getMessageType(intent);
	
	     // Send errors and deleted-message notices are only logged; every other type, including
	     // null, is handled as a message.
	     if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) 
	     {
	         Log.i(TAG, "PUSH RECEIVED WITH ERROR: " + intent.getExtras().toString());
	     } 
	     else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType))
	     {
	    	 Log.i(TAG, "DELETED PUSH MESSAGE: " + intent.getExtras().toString());
	     } 
	     else 
	     {
	    	 Log.i(TAG, "Received PUSH: " + intent.getExtras().toString());
	    	 
	    	 // An empty stored setting keeps the default of 3, while a stored 0 turns off posting
	    	 // entirely.
	    	 int pushSetting = 3; //...defaults For enabled sound and vibrate.
	    	 
	    	 String pushNotificationSettingStr = Engine.getPermaString( ctx, "push_notification");
	    	 if ( pushNotificationSettingStr.length() > 0 )
	    	 {
	    		 pushSetting = Integer.parseInt(pushNotificationSettingStr);
	    	 }
	    	 
	    	 // if the app is in the background, and push notifications are enabled, postNotification
			 if ( !WordChums.isAppForeground && pushSetting > 0 ) 
				 postNotification( intent.getExtras(), pushSetting );
	     }

	     // RESULT_OK is set for every message type, whether or not a notification was posted.
	     setResultCode(Activity.RESULT_OK);
	}
	
	private void postNotification( Bundle msg, int pushSetting )
	{
		// Unlike the ADM path, the text comes from "title" rather than "alert".
		String message = msg.getString("title");
		Log.i( TAG, "message: " + message );
		
		// terminate early if there is no message
		if ( ( message == null ) || ( message.length() == 0 ) )
		{
			Log.w(TAG, "POST NOTIFICATION CALLED with NULL OR EMPTY MESSAGE " );
			return;
		}
		
		// parse message json for badge count
		String badgeString = msg.getString("u");		
		String badgeVal = "";
		int badgeNum = 0; // number of push notifications
		
		// The badge sits in a JSON string under "u": {"badge":"4"} and {"badge":4} both give
		// badgeNum 4, since getString turns numbers into text. Malformed JSON or a missing key is
		// logged and leaves the badge at 0.
		if ( badgeString != null && badgeString.length() > 0 )
		{
			try
			{
				JSONObject actualObject = new JSONObject( badgeString );
				badgeVal = actualObject.getString( "badge" );
			}
			catch ( Exception e )
			{
				Log.i( "postNotification. unable to create json from string or retrieve value. ", e.toString() );
			}	
		}
		
		// A non-numeric badge is logged and stays 0, which skips the badge step below.
		if ( badgeVal.length() > 0 )
		{
			try
			{
				badgeNum = Integer.parseInt( badgeVal );
			}
			catch ( NumberFormatException e )
			{
				Log.i( TAG, "unable to parse badge: " + e.toString() );
			}
		}
		
		Intent notifyIntent = new Intent( ctx, WordChums.class );
		PendingIntent intent = PendingIntent.getActivity(ctx, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		String encValue = msg.getString("enc");
		int encVal = 0; // enc == 1 decode the title/alert
		if ( encValue != null && encValue.length() > 0 )
		{
			encVal = Integer.parseInt( encValue );
		}
		
		if ( encVal == 1 )
		{
			try {
				message = URLDecoder.decode(message);
			} catch (Exception e) {
				Log.i( TAG, "ERROR " + e.getMessage() + " DECODING: " + message );
			}
		}
		
		Uri soundUri = Uri.parse( "android.resource://com.solvelix.wordchums/raw/push" );
		
		ah.d notificationBuilder = new ah.d( ctx );
		notificationBuilder.a(R.drawable.ic_stat_gcm)
		  .a( BitmapFactory.decodeResource(ctx.getResources(), R.drawable.icon) )
		  .a("Word Chums")
		  .b(message)
		  .c(message)
		  .a( new ah.c_2().a( message ) )
		  .c( true )
		  .b(true);
		
		if ( pushSetting >= 2 ) // vibrate
		{
			notificationBuilder.c( android.app.Notification.DEFAULT_VIBRATE );
		}
		if ( badgeNum > 0 )
		{
			notificationBuilder.b( badgeNum );
		}
		if ( pushSetting >= 3 ) // sound
		{
			notificationBuilder.a( soundUri );
		}
		
		notificationBuilder.a( intent );
		

		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService( Context.NOTIFICATION_SERVICE );
		// This uses the same fixed id 1 as AndroidNotification, so GCM and ADM notifications
		// replace one another.
		mNotificationManager.notify(1, notificationBuilder.a() );		
		
	}
	
	public static native int getPushNotificationSetting();
	
}

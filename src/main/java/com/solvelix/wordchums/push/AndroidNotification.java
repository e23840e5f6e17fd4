/*
 * Turns a push payload bundle into a system notification that opens WordChums when tapped. Its
 * text comes from "alert", with an optional numeric "badge" and an "enc" flag that asks for
 * URL-decoding, and vibration and sound are added according to pushSetting.
 */
package com.solvelix.wordchums.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ah;
import android.util.Log;

import com.solvelix.wordchums.R;
import com.solvelix.wordchums.WordChums;

import java.net.URLDecoder;

public class AndroidNotification 
{
	static final String TAG = "AndroidNotification";
	
	/**
	 * Package-private and static so the ADM handler can call it with its own context; it returns
	 * without posting when "alert" is missing or empty.
	 */
	static void postNotification( Bundle msg, int pushSetting, Context ctx )
	{
		String message = msg.getString("alert");
		Log.i( TAG, "message: " + message );
		
		// terminate early if there is no message
		if ( ( message == null ) || ( message.length() == 0 ) )
		{
			Log.w(TAG, "POST NOTIFICATION CALLED with NULL OR EMPTY MESSAGE " );
			return;
		}
		
		String badgeString = msg.getString("badge");
		int badgeVal = 0;
		if ( badgeString != null && badgeString.length() > 0 )
		{
			badgeVal = Integer.parseInt( badgeString );
		}
		
		Intent notifyIntent = new Intent(ctx, WordChums.class);
		
		PendingIntent intent = PendingIntent.getActivity(ctx, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		String encValue = msg.getString("enc");
		int encVal = 0;
		if ( encValue != null && encValue.length() > 0 )
		{
			encVal = Integer.parseInt( encValue );
		}
		
		// Only an enc value of exactly 1 triggers decoding; if decoding fails, the raw text is
		// kept and the error is logged.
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
		
		// pushSetting works as a level: 1 posts with neither extra, 2 adds the default vibration,
		// and 3 or more adds both vibration and the bundled push sound.
		if ( pushSetting >= 2 ) // vibrate
		{
			notificationBuilder.c( android.app.Notification.DEFAULT_VIBRATE );
		}
		if ( badgeVal > 0 )
		{
			notificationBuilder.b( badgeVal );
		}
		if ( pushSetting >= 3 ) // sound
		{
			notificationBuilder.a( soundUri );
		}
		
		notificationBuilder.a( intent );
		
		NotificationManager mNotificationManager = (NotificationManager) ctx.getSystemService( Context.NOTIFICATION_SERVICE );
		// Because the id is always 1, each new notification replaces the previous one instead of
		// stacking.
		mNotificationManager.notify(1, notificationBuilder.a() );	
		
	}
}

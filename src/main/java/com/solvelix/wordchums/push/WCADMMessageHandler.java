/*
 * Handles Amazon Device Messaging. The nested receiver routes ADM broadcasts to this handler, and
 * registration ids are passed to the engine. Incoming messages are posted through
 * AndroidNotification when the app is in the background and the stored push level is above 0.
 */
package com.solvelix.wordchums.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.amazon.device.messaging.ADMMessageHandlerBase;
import com.amazon.device.messaging.ADMMessageReceiver;
import com.solvelix.engine.Engine;
import com.solvelix.wordchums.WordChums;

public class WCADMMessageHandler extends ADMMessageHandlerBase 
{
	static final String TAG = "WCADMMessageHandler";
	
	/**
	 * Passing WCADMMessageHandler.class to the ADM base receiver names this class as the handler
	 * that receives its messages.
	 */
	public static class WCADMReceiver extends ADMMessageReceiver 
    {
		public WCADMReceiver() 
        {
			super( WCADMMessageHandler.class );
        }
    }
	
	public WCADMMessageHandler() 
	{
		super(WCADMMessageHandler.class.getName());
	}

	@Override
	protected void onRegistered(final String newRegistrationId) 
	{
		Log.i( TAG, "adm onRegistered = " + newRegistrationId );	
				
		// The new registration id goes straight to the engine; nothing else here keeps it.
		Engine.onDeviceID( newRegistrationId );
	}

	@Override
	protected void onUnregistered( final String s ) 
	{
	}

	@Override
	protected void onRegistrationError( final String error ) 
	{
		Log.i( TAG, "Registration FAILED. errorID " + error );
	}

	@Override
	protected void onMessage( final Intent intent ) 
	{
		Log.i( TAG, "Received ADM PUSH: " + intent.getExtras().toString() );
		
		Bundle msg = intent.getExtras();
		int pushSetting = 3; //...defaults For enabled sound and vibrate.
		Context ctx = WCADMMessageHandler.this.getApplicationContext();
		
		// Same rule as the GCM receiver: an empty stored value keeps level 3, and 0 suppresses the
		// notification.
		String pushNotificationSettingStr = Engine.getPermaString( ctx, "push_notification");
		if ( pushNotificationSettingStr.length() > 0 )
		{
			pushSetting = Integer.parseInt(pushNotificationSettingStr);
		}
		
		// if the app is in the background, and push notifications are enabled, postNotification
		if ( !WordChums.isAppForeground && pushSetting > 0 ) 
			AndroidNotification.postNotification( msg, pushSetting, ctx );
	}
	
	public static native int getPushNotificationSetting();
}

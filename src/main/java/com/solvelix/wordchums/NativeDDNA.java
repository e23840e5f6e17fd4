/*
 * Create builds the SDK configuration, registers the single NativeDDNA instance as an activity
 * delegate, initialises the SDK and starts it. The Preset* flags are read only inside the settings
 * modifier that Create registers, so they must be set before the SDK invokes it. RecordEvent and
 * image messages reach the game through the callback objects held on instance. Image-message
 * results come back through onActivityResult, matched by the request code that Create allocates.
 * Engagement replies are shared between SDK callback threads and the polling game through the
 * engagements list, which is guarded by lock.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.brasatec.android.sdk.DDNA;
import com.brasatec.android.sdk.Engagement;
import com.brasatec.android.sdk.Event;
import com.brasatec.android.sdk.EventAction;
import com.brasatec.android.sdk.EventActionHandler;
import com.brasatec.android.sdk.ImageMessageActivity;
import com.brasatec.android.sdk.helpers.Settings;
import com.brasatec.android.sdk.listeners.EngageListener;
import com.brasatec.android.sdk.listeners.ImageMessageResultListener;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bridges the game to the brasaTec SDK through static calls. Engagement replies come back on SDK
 * callbacks and are queued as JSON strings, which the game polls with HasEngagement and
 * NextEngagement.
 */
class NativeDDNA extends ActivityDelegate
{
	static final String TAG = "NATIVEDDNA";

	/**
	 * Allocated once in Create and used for two things: it is passed to message.show, and
	 * onActivityResult uses it to recognise the result coming back.
	 */
	public int imageMessageRequestCode;

	/**
	 * Gates every Log.d call in this class and is also copied into the SDK settings.
	 */
	static boolean debugMode = false;

	/**
	 * Set by Create and cleared by onDestroy. The RecordEvent handlers read the callbacks through
	 * it at the moment they fire, so they see whatever objects the latest Create stored.
	 */
	static NativeDDNA instance;

	public NativeDDNAEventParameterCallback paramsCallbacks = null;
	public NativeDDNAEventImageCallback imageCallbacks = null;

	/**
	 * Monitor that guards every read and write of engagements.
	 */
	static Boolean lock = new Boolean(true);
	static boolean autoSendNewPlayerEvent = false;
	static boolean autoSendClientDeviceEvent = false;
	static boolean autoSendGameStartedEvent = false;

	/**
	 * FIFO of reply JSON strings. SDK callbacks append to it and NextEngagement removes from the
	 * front.
	 */
	static ArrayList<String> engagements = new ArrayList<String>();

	/**
	 * An empty platform, userId or clientVersion leaves that setting unconfigured. userId is still
	 * passed to startSdk even when it is empty.
	 */
	public static void Create
	(	String environmentKey,
		String collectUrl,
		String engageUrl,
		String platform,
		String userId,
		String clientVersion,
		boolean clearPersistentData,
		NativeDDNAEventParameterCallback paramsCallbacks,
		NativeDDNAEventImageCallback imageCallbacks )
	{
		instance = new NativeDDNA();

		BBAndroidGame.AndroidGame().AddActivityDelegate( instance );

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		DDNA.Configuration configuration = new DDNA.Configuration(activity.getApplication(), environmentKey, collectUrl, engageUrl);

		if( platform.length() > 0 )
		{
			configuration.platform(platform);
		}

		if( userId.length() > 0 )
		{
			configuration.userId(userId);
		}

		if( clientVersion.length() > 0 )
		{
			configuration.clientVersion(clientVersion);
		}

		configuration.withSettings(new DDNA.SettingsModifier()
						{
							@Override
							public void modify(final Settings settings)
							{
								settings.setOnFirstRunSendNewPlayerEvent(autoSendNewPlayerEvent);
								settings.setOnInitSendClientDeviceEvent(autoSendClientDeviceEvent);
								settings.setOnInitSendGameStartedEvent(autoSendGameStartedEvent);
								settings.setDebugMode(debugMode);
								settings.setMultipleActionsForEventTriggerEnabled(true);
							}
						});

		instance.paramsCallbacks = paramsCallbacks;
		instance.imageCallbacks = imageCallbacks;

		DDNA.initialise(configuration);

		// The code must be allocated before any RecordEvent can show an image message, because the
		// show call passes this value.
		instance.imageMessageRequestCode = BBAndroidGame.AndroidGame().AllocateActivityResultRequestCode();

		// The data is cleared before startSdk, so the SDK starts from the cleared state.
		if( clearPersistentData == true )
		{
			DDNA.instance().clearPersistentData();
		}

		DDNA.instance().startSdk( userId );
	}

	public static void ForgetMe()
	{
		if( debugMode == true )
		{
			Log.d(TAG, "NativeDDNA.ForgetMe" );
		}

		DDNA.instance().forgetMe();
	}

	public static String GetUserID()
	{
		// A null user id is mapped to "", so SetUserID can compare the result with equals()
		// without a null check.
		String r = DDNA.instance().getUserId();

		if( r == null )
		{
			r = "";
		}

		if( debugMode == true )
		{
			Log.d(TAG, "NativeDDNA.GetUserID " + r );
		}

		return r;
	}

	public static boolean HasEngagement()
	{
		boolean r;

		synchronized( lock )
		{
			r = (engagements.size() > 0);
		}

		return r;
	}

	/**
	 * Returns the oldest queued reply and removes it, or "" when the queue is empty. For example,
	 * if replies A and then B are queued, the first call returns A, the second B, and the third
	 * "".
	 */
	public static String NextEngagement()
	{
		String r;

		synchronized( lock )
		{
			if( engagements.size() > 0 )
			{
				r = engagements.get( 0 );

				if( debugMode == true )
				{
					Log.d(TAG, "NativeDDNA.NextEngagement" );
				}

				engagements.remove( 0 );
			}
			else
			{
				r = "";
			}
		}

		return r;
	}

	public static void PresetAutoSendClientDeviceEvent( boolean sendEvent )
	{
		autoSendClientDeviceEvent = sendEvent;
	}

	public static void PresetAutoSendGameStartedEvent( boolean sendEvent )
	{
		autoSendGameStartedEvent = sendEvent;
	}

	public static void PresetAutoSendNewPlayerEvent( boolean sendEvent )
	{
		autoSendNewPlayerEvent = sendEvent;
	}

	public static void PresetDebugMode( boolean debugMode )
	{
		NativeDDNA.debugMode = debugMode;
	}

	/**
	 * parameters must be a JSON object string; each of its top-level keys becomes an event
	 * parameter. For example, {"level":3} leads to putParam("level", 3). If the JSON is malformed,
	 * the event is still recorded, just without parameters. Any exception thrown while recording
	 * or running the actions is swallowed.
	 */
	public static void RecordEvent( final String eventName, String parameters )
	{
		if( debugMode == true )
		{
			Log.d(TAG, "NativeDDNA.RecordEvent " + eventName );
		}

		Event ev = new Event<Event>(eventName);

		if( parameters.length() > 0 )
		{
			try
			{
				JSONObject jo = new JSONObject(parameters);

				Iterator<String> keys = jo.keys();

				while( keys.hasNext() )
				{
					String key = keys.next();

					Object value = jo.get(key);

					if( debugMode == true )
					{
						Log.d(TAG, "   NativeDDNA.RecordEvent putParam " + key );
					}

					ev.putParam(key, value);
				}
			}
			catch( JSONException je )
			{
				if( debugMode == true )
				{
					Log.d(TAG, "NativeDDNA.RecordEvent json exception" );
				}
			}
		}

		try
		{
			EventAction ea = DDNA.instance().recordEvent(ev);

			// The lambda captures eventName, so the callback reports which event produced these
			// game parameters.
			ea.add( new EventActionHandler.GameParametersHandler( gameParameters ->
					{
						NativeDDNAEventParameterCallback paramsCallbacks = instance.paramsCallbacks;

						if( paramsCallbacks != null )
						{
							paramsCallbacks.OnResponse(eventName, gameParameters.toString());
						}
					} ));

			final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
	
			EventActionHandler.ImageMessageHandler imm = new EventActionHandler.ImageMessageHandler( message ->
								{
									NativeDDNAEventImageCallback imageCallbacks = instance.imageCallbacks;

									if( imageCallbacks != null )
									{
										// OnStart fires before show, which lets the game react
										// before the message takes over the screen.
										imageCallbacks.OnStart(eventName);
									}

									// Showing the message with imageMessageRequestCode routes its
									// result to onActivityResult on this delegate.
									message.show(activity, instance.imageMessageRequestCode);
								} );
			ea.add( imm );

			ea.run();
		}
		catch( Exception de )
		{
		}
	}

	/**
	 * Each reply is a JSON object with "i" set to requestId and "n" set to name, plus "d" holding
	 * the engagement JSON on success. For example, requestId 7, name "offer" and a successful
	 * result {"a":1} queue {"i":7,"n":"offer","d":{"a":1}}.
	 */
	public static void RequestEngagement( final String name, String parameters, final int requestId )
	{
		if( debugMode == true )
		{
			Log.d(TAG, "NativeDDNA.RequestEngagement " + name );
		}

		Engagement engage = new Engagement<Engagement>( name );

		if( parameters.length() > 0 )
		{
			try
			{
				JSONObject jo = new JSONObject(parameters);

				Iterator<String> keys = jo.keys();

				while( keys.hasNext() )
				{
					String key = keys.next();
					Object value = jo.get(key);

					if( debugMode == true )
					{
						Log.d(TAG, "   NativeDDNA.RequestEngagement putParam " + key );
					}

					engage.putParam(key, value);
				}
			}
			catch (JSONException je)
			{
				if( debugMode == true )
				{
					Log.d(TAG, "   NativeDDNA.RequestEngagement json exception" );
				}
			}
		}

		try
		{
			DDNA.instance().requestEngagement( engage, new EngageListener<Engagement>()
						{
							@Override
							public void onCompleted(Engagement eng)
							{
								if( debugMode == true )
								{
									if( eng.isSuccessful() == true )
									{
										Log.d(TAG, "NativeDDNA.RequestEngagement " + name + " onCompleted success" );
									}
									else
									{
										Log.d(TAG, "NativeDDNA.RequestEngagement " + name + " onCompleted failed" );
									}
								}

								// Build JSON string here:
								String response = "{\"i\":" + requestId + ",\"n\":\"" + name + "\"";

								// A failed engagement, or a successful one with no JSON, queues
								// the reply without "d".
								if(eng.isSuccessful() == true )
								{
									JSONObject jo =	eng.getJson();

									if( jo != null )
									{
										response += ",\"d\":" + jo.toString();
									}
								}

								response += "}";

								synchronized( lock )
								{
									engagements.add( response );
								}
							}
							@Override
							public void onError(Throwable ex)
							{
								if( debugMode == true )
								{
									Log.d(TAG, "NativeDDNA.RequestEngagement " + name + " onCompleted error" );
								}

								// Build JSON string here:
								String response = "{\"i\":" + requestId + ",\"n\":\"" + name + "\"}";

								synchronized( lock )
								{
									engagements.add( response );
								}
							}
						} );
		}
		catch( Exception de )
		{
			// Queue the same reply shape without "d", so the request still yields one reply.
			String response = "{\"i\":" + requestId + ",\"n\":\"" + name + "\"}";

			synchronized( lock )
			{
				engagements.add( response );
			}
		}
	}

	public static void SetUserID( String userId )
	{
		if( debugMode == true )
		{
			Log.d(TAG, "NativeDDNA.SetUserID " + userId );
		}

		// The current id goes through GetUserID, so null is compared as "". The SDK is restarted
		// only when the id actually changes. For example, a current "" and a new "" cause no
		// restart.
		String currentUserId = GetUserID();

		if( !currentUserId.equals( userId ) )
		{
			DDNA.instance().stopSdk();
			DDNA.instance().startSdk( userId );
		}
	}

	public static void StartSDK( String userId )
	{
		DDNA.instance().startSdk( userId );
	}

	public static void StopSDK()
	{
		DDNA.instance().stopSdk();
	}

	public static void UploadEvents()
	{
		DDNA.instance().upload();
	}

	@Override
	public void onActivityResult (int requestCode, int resultCode, Intent data )
	{
		// Results for other request codes are ignored, which leaves them to the other delegates.
		if( requestCode == imageMessageRequestCode )
		{
			if( debugMode == true )
			{
				Log.d(TAG, "NativeDDNA.onActivityResult" );
			}

			ImageMessageActivity.handleResult( resultCode, data, new ImageMessageResultListener()
							{
								@Override
								public void onLink(String link, JSONObject jo)
								{
									if( imageCallbacks != null )
									{
										imageCallbacks.OnLink(link);
									}
								}

								@Override
								public void onAction(String action, JSONObject jo)
								{
									if( imageCallbacks != null )
									{
										imageCallbacks.OnAction(action);
									}
								}

								@Override
								public void onCancelled()
								{
									if( debugMode == true )
									{
										Log.d(TAG, "NativeDDNA.onCancelled" );
									}

									if( imageCallbacks != null )
									{
										imageCallbacks.OnCancelled();
									}
								}

								@Override
								public void onStore(String link, JSONObject jo)
								{
									if( imageCallbacks != null )
									{
										imageCallbacks.OnStore(link);
									}
								}
							} );
		}
	}

	@Override
	public void onDestroy()
	{
		// Acts only while instance is set, so a second onDestroy does nothing, and super.onDestroy
		// is skipped in that case as well.
		if( instance != null )
		{
			if( debugMode == true )
			{
				Log.d(TAG, "NativeDDNA.onDestroy" );
			}

			try
			{
				// Errors from stopping the SDK are ignored, so that instance is still cleared
				// afterwards.
				DDNA.instance().stopSdk();
			}
			catch( Exception de )
			{
				// Do nothing
			}

			instance = null;

			super.onDestroy();
		}
	}
}

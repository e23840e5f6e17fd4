/*
 * Opens a tweet-compose web page through a view intent on the UI thread. Create and Destroy do
 * nothing.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.safedk.android.utils.Logger;

import java.net.URLEncoder;

class NativeTwitter
{
	static NativeTwitter instance;
	
	public static void Create()
	{
	}
	
	public static void Destroy()
	{
	}
	
	/**
	 * Logs the call, then starts the activity unless intent is null.
	 */
	public static void startActivitySafely(Activity activity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) return;
		activity.startActivity(intent);
	}
	
   /**
    * The message and the url are both URL-encoded as UTF-8. Any failure is
    * swallowed, so the caller gets no result.
    */
   public static void SendTweet( final String message,final String url )
    {
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
        
        // Builds and fires the intent on the UI thread; the caller returns before it runs.
        activity.runOnUiThread( new Runnable() { public void run()
		{
		    try
			{
                // URLEncoder turns spaces into "+", so the message "a b" is sent as text=a+b.
                String share = "https://twitter.com/intent/tweet?text=" + URLEncoder.encode(message,"utf-8")+"&url="+URLEncoder.encode(url,"utf-8");

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(share));
                startActivitySafely(activity, intent);
			}
			catch (Exception e)
			{
			}
		} } );
	}
}

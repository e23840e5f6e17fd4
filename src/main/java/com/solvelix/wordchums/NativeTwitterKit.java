/*
 * Shares an image with text through the Twitter kit's tweet composer. Create must run first: it
 * initializes the SDK and registers a delegate that forwards activity results to the auth client.
 * SendTweet turns an ARGB pixel array into a bitmap and writes it as a PNG under the app's files
 * directory. It then exposes the file through a FileProvider URI and opens the composer.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

import java.io.File;
import java.io.FileOutputStream;

class NativeTwitterKit
{
	static TwitterAuthClient twitterAuthClient = null;
	
	public static void Create( final String consumerKey,final String consumerSecret )
	{
		Twitter.initialize(BBAndroidGame.AndroidGame().GetActivity());
		
		twitterAuthClient = new TwitterAuthClient();
		
		BBAndroidGame.AndroidGame().AddActivityDelegate(new ActivityDelegate() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
            	twitterAuthClient.onActivityResult(requestCode, resultCode, data);
            }
        });		
    }
	
    public static void Destroy()
    {
    }
    
    static boolean IsAppInstalled()
    {
	    Activity activity = BBAndroidGame.AndroidGame().GetActivity();
	    
        // Check whether the Twitter app is installed
	    try {
	        // Any NameNotFoundException from this lookup means the app is not installed.
	        activity.getPackageManager().getApplicationInfo("com.twitter.android", 0);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
        	return false;
	    }
    }
    
	/**
	 * Returns the written file, or null if any step fails. A failed close also returns null,
	 * because the return in the finally block overrides the earlier one.
	 */
	private static File saveImageAsPNGFile( Bitmap bitmap,String fileName )
	{
		FileOutputStream out = null;
		
		try 
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();

			File directory = new File(activity.getFilesDir(), "images");
			directory.mkdirs();
			
			// The name is always the same, so each tweet overwrites the previous image.
			File file = new File(directory, fileName+".png");
			
		    out = new FileOutputStream(file);
		    
		    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);

		    return file;
		} 
		catch ( Exception e ) 
		{
			return null;
		}
		finally 
		{
			try
			{
				if ( out != null )
				{
				    out.close();
				}
			}
			catch ( Exception e )
			{
				// a failed close means the file may be incomplete
				return null;
			}
		}
	}	
	
    public static void SendTweet( int[] pixels,int w,int h,String message,String link )
    {
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		// pixels must hold at least w*h ints, one ARGB value per pixel, in rows of w.
		Bitmap bitmap=Bitmap.createBitmap( pixels,w,h,Bitmap.Config.ARGB_8888); 
		
		File file=saveImageAsPNGFile( bitmap,"tweetImage" );
		
		Uri uri = null;

		if( file != null )
		{
			try
			{
				// The authority is the package name plus ".fileprovider". It has to match a
				// FileProvider declared in the manifest, otherwise this call throws and uri stays
				// null.
				uri = FileProvider.getUriForFile( activity,activity.getApplicationContext().getPackageName() + ".fileprovider",file );
			}
			catch( Exception e )
			{
				Log.e("exampleco","error twitter setting up FileProvider : "+e.getMessage());
			}
		}

        // The link is joined to the message with a single space.
        String msg = message + " " + link;

		try
		{
			// uri is null here when saving or the provider lookup failed.
			TweetComposer.Builder builder = new TweetComposer.Builder( activity ).text( msg ).image( uri );
			builder.show();
		}
		catch( Exception e )
		{
			Log.e("exampleco","error sending tweet intent: "+e.getMessage());
		}
	}

	/**
	 * Always returns 0.
	 */
	static int GetLastPostStatus()
	{
		return 0;
	}
}

/*
 * Bridges the game engine to Android device services through static methods: display size in
 * inches, display-cutout safe insets, keyboard height, email and SMS composers, and a native alert
 * dialog. The display and safe-area getters recompute their static fields on every call, so the
 * values follow rotation and window changes instead of being cached. The send methods set a shared
 * status field to -1 and then post the intent work to the UI thread, which sets it to 1 just
 * before launching or to 0 if an exception is thrown; GetSendResponse polls that field. OnCreate
 * must run before OnResume or KeyboardHeight, because it creates the keyboard window they both
 * use.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

class NativeEngineApp{

	/**
	 * Width and height in inches, PPI taken from the x axis, diagonal in inches, and the scale
	 * factor; CalculateDisplayDimensions fills them, and they keep their earlier values if it
	 * fails.
	 */
	private static float displayWidth;
	private static float displayHeight;
	private static float displayPPI;
	private static float displayDiagonal;
	private static float displayDensity;
	private static boolean displayLandscape;
	
	/**
	 * Cutout insets in pixels, all zero when there is no cutout data.
	 */
	private static float safeAreaLeft;
	private static float safeAreaTop;
	private static float safeAreaRight;
	private static float safeAreaBottom;	
	
	/**
	 * -1 while a send is queued, 1 once the chooser or SMS activity is about to start, and 0 if
	 * building or starting it threw; setSendResponse lets other code overwrite it.
	 */
	private static int sendResponse;
	
	private static KeyboardHeightWindow keyboardWindow;
	
	static final String TAG = "[Cerberus]";
	
	
	public static void OnCreate(){
		
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		keyboardWindow = new KeyboardHeightWindow(activity);
		
		// Posting to the main layout defers start() to the UI thread's queue, after the current
		// creation pass, instead of calling it while the activity is still being set up.
		activity.findViewById(R.id.mainLayout).post(new Runnable(){
	    	public void run(){
	    		keyboardWindow.start();
	    	}
	    });
		
	}

	public static void OnSuspend(){
		
	}

	public static void OnClose(){
		
	}

	public static void OnResume(){
		
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		// Restarted on each resume; keyboardWindow must already have been created by OnCreate.
		activity.findViewById(R.id.mainLayout).post(new Runnable(){
	    	public void run(){
	    		keyboardWindow.start();
	    	}
	    });
		
	}

	public static void OnDestroy(){
		
	}
	
	static void CalculateDisplayDimensions( ){
		// Any failure leaves every display field at its previous value, which is zero before the
		// first success.
		try{
			Activity activity = BBAndroidGame._activity;
			Display display = activity.getWindowManager().getDefaultDisplay();
			DisplayMetrics metrics = new DisplayMetrics ();
			display.getMetrics(metrics);
			
			// Pixels divided by dots per inch gives inches. For example, a 1080 x 2340 screen at
			// 420 dpi is about 2.57 x 5.57 inches, with a diagonal of about 6.13 inches, and it
			// counts as portrait because the width is not greater than the height.
			displayWidth = (float)metrics.widthPixels / metrics.xdpi;
			displayHeight = (float)metrics.heightPixels / metrics.ydpi;
			displayPPI = metrics.xdpi;
			displayDiagonal = (float) Math.sqrt(displayWidth*displayWidth + displayHeight*displayHeight);
			displayLandscape = (displayWidth > displayHeight);
			displayDensity = metrics.density;
			
		}catch(Exception e){}		
	}	
	
	public static void CalculateSafeArea(){
		// Zeroed first so that a device without cutout data, or a failed query, reports no insets
		// rather than stale ones; the boolean returned by CalculateSafeAreaAndroid is ignored.
		safeAreaLeft = 0;
		safeAreaTop = 0;
		safeAreaRight = 0;
		safeAreaBottom = 0;

 		CalculateSafeAreaAndroid();
	}
	
	// Display cutout insets are only available from API 28; returns false on older devices or on error
	public static boolean CalculateSafeAreaAndroid(){
		
	    try{			    
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
    			final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

    		    final Window window = activity.getWindow();

    		    View decorView = window.getDecorView();
    		    WindowInsets rootWindowInsets = decorView.getRootWindowInsets();
    		    // Missing insets and a missing cutout both count as success, with all insets left
    		    // at zero.
    		    if (rootWindowInsets == null)
    		    	return true;
    		    
    		    DisplayCutout displayCutout = rootWindowInsets.getDisplayCutout();
    		    if (displayCutout == null)
    		    	return true;
    		    
    		    int cutoutTop = displayCutout.getSafeInsetTop();
    		    int cutoutLeft = displayCutout.getSafeInsetLeft();
    		    int cutoutRight = displayCutout.getSafeInsetRight();
    		    int cutoutBottom = displayCutout.getSafeInsetBottom();
    		    
    		    safeAreaTop = new Integer(cutoutTop).floatValue();
    		    safeAreaLeft = new Integer(cutoutLeft).floatValue();
    		    safeAreaRight = new Integer(cutoutRight).floatValue();
    		    safeAreaBottom = new Integer(cutoutBottom).floatValue();
    		    
                return true;  
    		}
		}catch(Exception e){
			Log.e(TAG, "CalculateSafeAreaAndroid exception " + e.getMessage());
		}
	    return false;
	}	
	
	public static boolean CanSendText(){
		try{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
			// True only when the device reports the telephony feature; any exception counts as
			// false.
			return activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		}catch(Exception e){}		
		
		return false;
	}		
	
	public static float DisplayDensity(){
		CalculateDisplayDimensions();
		return (float) displayDensity;
	}
	
	public static float DisplayDiagonal(){
		CalculateDisplayDimensions();	
		return (float) displayDiagonal;
	}
	
	public static float DisplayHeight(){
		CalculateDisplayDimensions();
		return (float) displayHeight;
	}
	
	public static float DisplayPPI(){
		CalculateDisplayDimensions();
		return (float) displayPPI;
	}
	
	public static float DisplayWidth(){
		CalculateDisplayDimensions();
		return (float) displayWidth;
	}
	
	public static int GetSendResponse(){
		return sendResponse;
	}	
	
	public static float KeyboardHeight(){
		return keyboardWindow.getKeyboardHeight();
	}	
	
	public static float SafeAreaBottom(){
		CalculateSafeArea();
		return safeAreaBottom;	
	}
	
	public static float SafeAreaLeft(){
		CalculateSafeArea();
		return safeAreaLeft;
	}
	
	public static float SafeAreaRight(){
		CalculateSafeArea();
		return safeAreaRight;
	}
	
	public static float SafeAreaTop(){
		CalculateSafeArea();
		return safeAreaTop;		
	}
	
	public static void SendEmail(String _emailAddress, String _emailAddressBCC, String _emailSubject, String _emailMessage, String test, boolean test2 ){
		
		final String emailAddress = _emailAddress;
		final String bcc = _emailAddressBCC;
		final String defaultSubject = _emailSubject;
		final String defaultBody = _emailMessage;

		// Reset before queuing, so a caller polling GetSendResponse sees -1 until the UI-thread
		// runnable has run.
		sendResponse = -1;	

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable(){
        		public void run(){
                try{
        			
        			// A mailto URI with ACTION_SENDTO carries the single recipient in the URI
        			// itself, while BCC addresses go in as an array extra.
        			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", emailAddress, null));
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, defaultSubject);
        	        emailIntent.putExtra(Intent.EXTRA_TEXT, defaultBody);
        	        
        	        if (bcc.length() > 0){
        	            String[] bccAry = bcc.split(",");
                        emailIntent.putExtra(Intent.EXTRA_BCC, bccAry);
        	        }
        	        
                    emailIntent.putExtra("exit_on_sent", true);
        		
                    Intent mailer = Intent.createChooser(emailIntent, "Send email invitation...");
    	            // Set before startActivity, so if the chooser then fails to launch, the catch
    	            // overwrites it with 0.
    	            sendResponse = 1;
    	            activity.startActivity(mailer);
    	            
                }catch (Exception e){
                	sendResponse = 0;
                }
        		}
		});
	}	
	
	public static void SendEmailAlt(String _emailAddress, String _emailAddressBCC, String _emailSubject, String _emailMessage, String test, boolean test2 ){
		
		final String emailAddress = _emailAddress;
		final String bcc = _emailAddressBCC;
		final String defaultSubject = _emailSubject;
		final String defaultBody = _emailMessage;

		sendResponse = -1;	

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();

		activity.runOnUiThread(new Runnable(){
        		public void run(){
                try{
        			
                	// ACTION_SEND carries the recipients and extras, while the mailto SENDTO
                	// selector limits the offered apps to those that handle mailto.
                	Intent emailSelectorIntent = new Intent(Intent.ACTION_SENDTO);
                	emailSelectorIntent.setData(Uri.parse("mailto:"));
                	
    		        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
    		        
        	        if (emailAddress.length() > 0){
        	            // Recipients are split on commas like the BCC list; an empty address
        	            // string leaves EXTRA_EMAIL unset.
        	            String[] emailAddressAry = emailAddress.split(",");
                        emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddressAry);
        	        }    		        
    		        
                    emailIntent.putExtra(Intent.EXTRA_SUBJECT, defaultSubject);
        	        emailIntent.putExtra(Intent.EXTRA_TEXT, defaultBody);
        	        
        	        if (bcc.length() > 0){
        	            String[] bccAry = bcc.split(",");
                        emailIntent.putExtra(Intent.EXTRA_BCC, bccAry);
        	        } 
        	        
                    emailIntent.putExtra("exit_on_sent", true);
        		           	                    
                    emailIntent.setSelector( emailSelectorIntent );                    
                    
                    Intent mailer = Intent.createChooser(emailIntent, "Send email invitation...");
    	            sendResponse = 1;
    	            activity.startActivity(mailer);
    	            
                }catch (Exception e){
                	sendResponse = 0;
                }
        		}
		});
	}

	// Non-Samsung devices use ; instead of , as the multiple-recipient separator
	public static void SendText(String _phoneNumbers, String _defaultBody){
		
		String phoneNumbers = _phoneNumbers;
		if (!Build.MANUFACTURER.equalsIgnoreCase("samsung"))
			phoneNumbers = phoneNumbers.replace(",", ";");
	
		final String sPhoneNumbers = phoneNumbers;
		final String defaultBody = _defaultBody;

		sendResponse = -1;	

		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable(){
        		public void run(){
                try{
        			
        			Intent intent = new Intent(Intent.ACTION_VIEW);
                    // On a non-Samsung device "555,666" has already become "555;666" at this
                    // point, giving the URI "sms:555;666".
                    intent.setData(Uri.parse("sms:" + sPhoneNumbers));
             
                    intent.putExtra("sms_body", defaultBody);
                    
        	        intent.putExtra(Intent.EXTRA_TEXT, defaultBody);
                    intent.putExtra("exit_on_sent", true);
        	             
    	            sendResponse = 1;
    	            activity.startActivity(intent);
    	            
                }catch (Exception e){
                	sendResponse = 0;
                }
        		}
		});
	}	
	
	public static void SystemAlert( String _title, String _description, String _cancelText, String _okText ){
		
        final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
	    final String title = _title;
	    final String message = _description;
	    final String cancelButton = _cancelText;
	    final String okButton = _okText;
	    
        activity.runOnUiThread(new Runnable(){
    		public void run(){
    			// Built and shown on the UI thread, and each button reports back through the
    			// engine callback: 0 for the neutral button and 1 for the positive one.
    			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    			
    	        builder.setMessage(message);
    	        builder.setTitle(title);
    			
    			        // Add the buttons
    			builder.setNeutralButton(cancelButton, new DialogInterface.OnClickListener() {
    			               public void onClick(DialogInterface dialog, int id) {
    			            	   bb_engineapp.g_EngineAppOnSystemAlertDone(0);
    			               }
    			           });
    			
    			if (okButton != null && !okButton.isEmpty() ){ // implicitly assumes that null/empty cancelButton strings are completely valid! 
    	    	// The positive button exists only when the OK text is non-empty, so a one-button
    	    	// dialog can only report 0. Dismissing the dialog without pressing a button fires
    	    	// no callback, because no cancel listener is set.
    	    	builder.setPositiveButton(okButton, new DialogInterface.OnClickListener() {
    		    			               public void onClick(DialogInterface dialog, int id) {
    		    			            	   bb_engineapp.g_EngineAppOnSystemAlertDone(1);
    		    			               }
    		    			           });
    			}
    			  
    				AlertDialog dialog = builder.create();
    				dialog.show();    				
    		}
        });
	}
	
	///////////////////////////
	// other
	///////////////////////////	
	static KeyboardHeightWindow getKeyboardWindow(){
		return keyboardWindow;
	}
	
	static void setSendResponse( int _response ){
		sendResponse = _response;
	}		
	
}

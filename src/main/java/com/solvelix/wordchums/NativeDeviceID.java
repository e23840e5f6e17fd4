/*
 * Produces a device identifier string from the first valid source in this order: OpenUDID, the
 * telephony device ID, Build.SERIAL on SDK 9 and later, then Settings.Secure ANDROID_ID. Otherwise
 * it returns an empty string. OnCreate must run the OpenUDID sync first; until that source reports
 * itself initialized, GetDeviceID skips it. isUDIDValid decides which candidates are accepted.
 */
package com.solvelix.wordchums;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.solvelix.engine.OpenUDID.OpenUDID_manager;

class NativeDeviceID {

	
    public static void OnCreate()
    {    	
        OpenUDID_manager.sync(BBAndroidGame.AndroidGame().GetActivity());
    }

    public static void OnDestroy()
    {
    }
    
    /**
     * Exceptions from OpenUDID are swallowed, leaving the empty string that triggers the
     * fallbacks.
     */
    static public String GetDeviceID() {
        String deviceId = "";
        
        try
        {
	        if(OpenUDID_manager.isInitialized())
	        {
	            deviceId = OpenUDID_manager.getOpenUDID();
	        }
        }
        catch(Exception ex)
        {
       
        }

        //check to see if open udid is valid
        if (deviceId.length() == 0)
        {   	

            //fall back to IMEI as a device ID
            try {
                deviceId = ((TelephonyManager) BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                boolean validID = isUDIDValid(deviceId);
                // Build.VERSION.SDK is the API level as a string, so it is parsed before the
                // comparison.
                if(!validID && Integer.parseInt(Build.VERSION.SDK) >= 9)
                {
                	deviceId = Build.SERIAL;
                	 validID = isUDIDValid(deviceId);
                }
                if (!validID)
                {
                	deviceId = Settings.Secure.getString(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
                	validID = isUDIDValid(deviceId);
                }
                if (!validID)
                	return "";
            }
            catch(Exception e){
            	// If any telephony step throws, control jumps here and only ANDROID_ID is tried.
            	try {
                	deviceId = Settings.Secure.getString(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
            	}
            	catch (Exception e2)
            	{
            		
            	}
            	boolean validID = isUDIDValid(deviceId);
            	if (!validID)        
            		return "";
            }
        }

        return deviceId;
    }
    
    /**
     * Rejects null, empty and the literal placeholder values "000000000000000", "0" and "unknown".
     */
    private static boolean isUDIDValid(String udid){
        return udid == null ? false : !(udid.length() == 0 || udid.equals("000000000000000")
                                        || udid.equals("0") || udid.equals("unknown"));                                       }
    
    
}

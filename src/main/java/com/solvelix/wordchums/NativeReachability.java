/*
 * Reports whether the device has a connected active network by querying the Android
 * ConnectivityManager.
 */
package com.solvelix.wordchums;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

class NativeReachability {
    public static void Create() {

    }

    public static void Destroy() {

    }

    public static boolean IsOnline() {
        ConnectivityManager cm =
                (ConnectivityManager)BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
        // Returns false when the connectivity service is unavailable or there is no active
        // network.
        if (cm == null) {
            return false;
        }
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }
}

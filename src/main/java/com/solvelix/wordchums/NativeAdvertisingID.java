/*
 * Fetches the device advertising id once in the background and caches it in a static field.
 */
package com.solvelix.wordchums;

import android.os.AsyncTask;
import android.provider.Settings;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

class NativeAdvertisingID {
    /**
     * Null only before the first request, "" while the request runs, then the id, or "-1" when
     * none could be read.
     */
    private static volatile String adID = null;

    public static String GetAdvertisingID() {
        // The first call returns "" at once, and callers see the real value on a later call.
        if (adID == null) {
            adID = "";
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... params) {
                    AdvertisingIdClient.Info adInfo = null;
                    String adId_local = null;

                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // If Google Play services gave no info, falls back to the "advertising_id"
                        // secure setting. Any failure here leaves the result null.
                        adId_local = (adInfo != null) ? adInfo.getId() : Settings.Secure.getString(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getContentResolver(), "advertising_id");
                    } catch (Exception e) {
                    }

                    return adId_local;
                }

                @Override
                protected void onPostExecute(String adId_local) {
                    // Runs on the main thread. A null or empty result is cached as "-1", so no
                    // later call retries.
                    if ((adId_local != null) && !adId_local.isEmpty()) {
                        setAdID(adId_local);
                    } else {
                        setAdID("-1");
                    }
                }
            }.execute();
        }

        return adID;
    }

    static void setAdID(String ID) {
        adID = ID;
    }
}

/*
 * Receives GCM push messages. Send errors and deleted-message notices are only logged. For an
 * ordinary message, a system notification is posted when the game is not in the foreground. The
 * "push_notification" preference sets a level that decides whether the notification appears and
 * how it alerts. postNotification builds it from the message extras, optionally URL-decoding the
 * title and showing a badge count.
 */
package com.solvelix.wordchums;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.arellomobile.android.push.PushGCMIntentService;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * Push service that posts notifications for received GCM messages.
 */
public class CustomPushService extends PushGCMIntentService {

    /**
     * Gets called when a push message is received.
     */
    @Override
    protected void onMessage(Context context, Intent intent) {
        Log.i("PUSHWOOSH", "Received message");

        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
        String messageType = gcm.getMessageType(intent);

        if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
            Log.i("CustomPushService", "PUSH RECEIVED WITH ERROR: "+intent.getExtras().toString());
        } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
            Log.i("CustomPushService", "DELETED PUSH MESSAGE: "+intent.getExtras().toString());
        } else {
            Log.i("CustomPushService", "Received PUSH: "+intent.getExtras().toString());
            // Stays 3, the fullest level, when the preference is missing, empty or not a number,
            // because a failed parseInt never assigns. A level of 0 or below turns notifications
            // off.
            int pushSetting = 3;
            //retrieve push user setting
            try {
                // Mode 0 is Context.MODE_PRIVATE.
                SharedPreferences prefs = context.getSharedPreferences("perma", 0);
                String strPushSetting = prefs.getString("push_notification", "");

                if (strPushSetting != null && strPushSetting.length()>0) {
                    Log.i("CustomPushService", "about to parse push setting");
                    pushSetting = Integer.parseInt(strPushSetting);
                }
            } catch (Exception e) {
                Log.i("CustomPushService unable to retrieve push user setting: ", e.toString());
            }

            // Checked when the message arrives, so a message received while the game is visible is
            // logged but never shown.
            boolean foregrounded = AndroidGame.isAppForeground;
            if (!foregrounded && pushSetting > 0) {
                postNotification(context,intent.getExtras(), pushSetting);
            }
        }
    }

    /**
     * Posts only when the "title" extra is non-empty. Level 1 shows the notification silently,
     * level 2 adds vibration, and level 3 or higher also plays the bundled push sound.
     */
    private void postNotification(Context context, Bundle extras, int pushSetting) {
        NotificationManager notificationManager;
        PendingIntent contentIntent;

        String msg = extras.getString("title");
        Log.i("CustomPushService", "message: "+msg);

        if (msg != null && msg.length() != 0) {
            // The "u" extra is a JSON object whose "badge" value becomes the count. For example,
            // {"badge":"5"} gives 5, while bad JSON, a missing key or a non-numeric value leaves
            // it at 0.
            String userFields = extras.getString("u");
            String sBadge = "";

            if (userFields != null && userFields.length() > 0) {
                try {
                    JSONObject jsonObject = new JSONObject(userFields);
                	sBadge = jsonObject.getString("badge");
                } catch (Exception e) {
                    Log.i("CustomPushService. unable to create json from string or retrieve value. ",e.toString());
                }
            }
            int badge = 0;
            if (sBadge.length() > 0) {
                try {
                    badge = Integer.parseInt(sBadge);
                } catch (NumberFormatException e) {
                    Log.i("CustomPushService", "unable to parse badge: " + e.toString());
                }
            }

            Intent intent = new Intent(context, MonkeyGame.class);
            // Tapping the notification opens MonkeyGame. Request code 0 with FLAG_UPDATE_CURRENT
            // reuses a single PendingIntent and refreshes its extras.
            contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            String sEncoded = extras.getString("enc");
            int encoded = 0;
            // An "enc" value of 1 marks the title as URL-encoded. If decoding fails, the raw title
            // is shown.
            if (sEncoded != null && sEncoded.length() > 0) {
                encoded = Integer.parseInt(sEncoded);
            }
            if (encoded ==1) {
                try {
                    msg = URLDecoder.decode(msg);
                }
                catch(Exception e) { 
                    Log.i("CustomPushService","ERROR "+e.getMessage()+" DECODING: "+msg);
                }
            }

            Uri sound = Uri.parse("android.resource://com.solvelix.wordchums/raw/push");
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.ic_stat_gcm)
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                    .setContentTitle("Word Chums")
                    .setContentText(msg)
                    .setTicker(msg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(msg))
                    .setAutoCancel(true)
                    .setOnlyAlertOnce(true)
                    ;

            // 2 is Notification.DEFAULT_VIBRATE, so level 2 and above vibrate with the system
            // default pattern.
            if (pushSetting >=2) {
                builder.setDefaults(2);
            }
            // A badge of zero leaves the notification number unset.
            if (badge > 0) {
                builder.setNumber(badge);
            }
            if (pushSetting >= 3) {
                builder.setSound(sound);
            }

            builder.setContentIntent(contentIntent);
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 means each new notification replaces the last one instead of
            // stacking. With setOnlyAlertOnce, a replacement for one still showing updates without
            // alerting again.
            notificationManager.notify(1, builder.build());
        } else {
            Log.w("CustomPushService", "POST NOTIFICATION CALLED with NULL OR EMPTY MESSAGE ");
        }
    }
}

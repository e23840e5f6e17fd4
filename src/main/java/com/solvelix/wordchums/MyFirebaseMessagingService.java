/*
 * Receives Firebase Cloud Messaging pushes and device tokens for the game. A message with no
 * notification payload whose data holds a usable "alert" goes to sendNotification. Every other
 * message reads the user's push setting from the "perma" preferences. When the game is not in the
 * foreground and the setting is above 0, it goes to postNotification, which reads the data fields,
 * picks a channel by the setting and posts. New tokens are stored on AndroidGame and handed to the
 * engine.
 */
package com.solvelix.wordchums;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.net.URLDecoder;
import java.util.Map;

/**
 * A message posts one notification: a data-only message with "alert" posts id 0 through
 * sendNotification, and any other message posts id 1 through postNotification when the app is in
 * the background.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "FCM";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            handleNow();

        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        } else {
            if (remoteMessage.getData().size() > 0) {
                Log.d(TAG, "remoteMessage.getData() = " + remoteMessage.getData().toString());
                Object alert = remoteMessage.getData().get("alert");
                if (alert != null) {
                    String alertStr = alert.toString();
                    Log.d(TAG, "alertStr = " + alertStr);
                    // The string "null" is rejected as well as an empty one, so an alert that
                    // holds a serialized null falls through to the push-setting path.
                    if (!alertStr.isEmpty() && !alertStr.equals("null")) {
                        sendNotification(alertStr);
                        return;
                    }
                }
            }
        }
        // The default of 3 (vibration and sound) applies when the preference is missing or empty.
        // A non-numeric value throws, is caught below, and nothing is posted.
        int pushSetting = 3;
        try {
            SharedPreferences prefs = getSharedPreferences("perma", android.content.Context.MODE_PRIVATE);
            String pushSettingStr = prefs.getString("push_notification", "");
            if (pushSettingStr != null && pushSettingStr.length() > 0) {
                Log.i("FCM", "about to parse push setting");
                pushSetting = Integer.parseInt(pushSettingStr);
            }
            Log.i("FCM", "pushSetting: " + pushSetting);

            // no need to post anything while the game is in the foreground
            if (!AndroidGame.isAppForeground && pushSetting > 0) {
                postNotification(this, remoteMessage, pushSetting);
            }

        } catch (Exception ex) {
            Log.i("FCM unable to retrieve push user setting: ", ex.toString());
        }

    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "onNewToken: "+token);
        // Stored for the game to read, and reported to the engine together with the service name
        // "FCM".
        AndroidGame.pushRegistrationToken = token;
        bb_engineapp.g_EngineAppOnPushNotificationDeviceTokenAndService(token, "FCM");
    }

    /**
     * Enqueues a MyJobService run under the unique name "my-job-tag". KEEP leaves a job that is
     * already queued or running in place instead of replacing it.
     */
    private void scheduleJob() {
        Log.d(TAG, "scheduleJob");
        Context context = getApplicationContext();
        OneTimeWorkRequest myWorkRequest = new OneTimeWorkRequest.Builder(MyJobService.class).build();
        WorkManager.getInstance(context).enqueueUniqueWork("my-job-tag", ExistingWorkPolicy.KEEP, myWorkRequest);
    }

    /**
     * Only logs; the payload is not processed here.
     */
    private void handleNow() {
        Log.d(TAG, "Short lived task is done.");
    }

    private void sendNotification(String alert) {
        Log.d(TAG, "sendNotification");
        Intent intent = new Intent(this, AndroidGame.class);
        // CLEAR_TOP reuses an AndroidGame already in the task and finishes the activities above it
        // rather than stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // Uses the device's default notification sound and a fixed title. Id 0 means each alert
        // replaces the previous one, and FLAG_ONE_SHOT lets its tap intent fire only once.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, "solvelix")
                        .setSmallIcon(R.drawable.ic_stat_gcm)
                        .setContentTitle("Wordscapes")
                        .setContentText(alert)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * The tap extras gm, ct and tn come from the data map, with ct and tn parsed to ints. body
     * becomes the text.
     */
    private void postNotification(Context context, RemoteMessage message, int pushSetting) {
        Intent notifyIntent = new Intent(context, AndroidGame.class);

        String alert = "";
        String badge = "";
        int badgeInt = 0;
        Map<String, String> data = message.getData();
        // The reads run in order inside one try, so a non-numeric ct skips tn and body and leaves
        // alert empty.
        if (!data.isEmpty()) {
            try {
                if (data.containsKey("badge")) {
                    badge = data.get("badge");
                }
                if (data.containsKey("gm")) {
                    notifyIntent.putExtra("gm", data.get("gm"));
                }
                if (data.containsKey("ct")) {
                    int challengetype = Integer.parseInt(data.get("ct"));
                    notifyIntent.putExtra("ct", challengetype);
                }
                if (data.containsKey("tn")) {
                    int taunt = Integer.parseInt(data.get("tn"));
                    notifyIntent.putExtra("tn", taunt);
                }
                if (data.containsKey("body")) {
                    alert = data.get("body");
                }
            } catch (Exception ex) {
                Log.i("FCM. unable to create json from string or retrieve value. ", ex.toString());
            }
        }

        // Parsed outside the try, so a non-numeric badge throws out of this method to the caller's
        // catch.
        if(badge.length() > 0) {
            badgeInt = Integer.parseInt(badge);
        }

        // Request code 0 with FLAG_UPDATE_CURRENT makes each post replace the extras of the one
        // shared tap intent with this message's gm, ct and tn.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        String isEncodedData = data.get("enc");
        int isEncoded = 0;
        if(isEncodedData != null && isEncodedData.length() > 0) {
            isEncoded = Integer.parseInt(isEncodedData);
        }

        // When enc is 1 the body is URL-decoded, for example "Your+turn%21" becomes "Your turn!".
        // A decoding error leaves alert as the raw text.
        if (isEncoded == 1) {
            try {
                alert = URLDecoder.decode(alert);
            } catch (Exception ex) {
                Log.i("FCM", "ERROR " + ex.getMessage() + " DECODING: " + alert);
            }
        }

        String CHANNEL_ID = "";

        // Setting 1 is silent, 2 vibrates and 3 vibrates with sound. Any other positive value uses
        // "solvelix_channel" and, being at least 3, gets both vibration and the push sound below.
        if (pushSetting == 1) {
            CHANNEL_ID = "wordchums_notifications_no_vibration_or_sound";
        } else if (pushSetting == 2) {
            CHANNEL_ID = "wordchums_notifications_only_vibration";
        } else if (pushSetting == 3) {
            CHANNEL_ID = "wordchums_notifications_vibration_and_sound";
        } else {
            CHANNEL_ID = "solvelix_channel";
        }
        
        // bundled push sound, set on the builder for the highest setting
        Uri soundUri = Uri.parse("android.resource://com.solvelix.wordchums/raw/push");

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, CHANNEL_ID)
                        .setSmallIcon(R.drawable.ic_stat_gcm)
                        .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.icon))
                        .setContentTitle("Word Chums")
                        .setContentText(alert)
                        .setTicker(alert)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(alert))
                        .setAutoCancel(true)
                        .setOnlyAlertOnce(true);

        // Setting 1 gets neither vibration nor sound on the builder, and setting 2 gets vibration
        // only.
        if (pushSetting >= 2) {
            builder.setDefaults(Notification.DEFAULT_VIBRATE);
        }
        // A badge of 0 or none leaves the count unset.
        if (badgeInt > 0) {
            builder.setNumber(badgeInt);
        }
        if (pushSetting >= 3) {
            builder.setSound(soundUri);
        }
        builder.setContentIntent(pendingIntent);
        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 1 makes each post replace the previous one, and setOnlyAlertOnce silences
        // the replacement while the earlier one is still shown.
        notificationManager.notify(1, builder.build());
    }

}

/*
 * Posts a local notification when a broadcast arrives, built from the intent's message, title,
 * sound, appId, notifId and userInfo extras, with missing strings treated as empty. Tapping it
 * opens AndroidGame with the userInfo extra. The sound comes from the raw resources of the appId
 * package. Posting is tried with vibration first and once more without it if notify throws.
 */
package com.solvelix.wordchums;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class LocalNotification extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {

        String message = intent.getStringExtra("message");
        String title = intent.getStringExtra("title");
        String sound = intent.getStringExtra("sound");
        String appId = intent.getStringExtra("appId");
        // A missing id defaults to 0. A later notification with the same id replaces this one, and
        // setOnlyAlertOnce keeps that replacement from alerting again.
        int notifId = intent.getIntExtra("notifId", 0);
        String userInfo = intent.getStringExtra("userInfo");

        if(message == null) {
            message = "";
        }

        if(title == null) {
            title = "";
        }

        if(sound == null) {
            sound = "";
        }

        if(appId == null) {
            appId = "";
        }

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Intent notifyIntent = new Intent(context, AndroidGame.class);
        notifyIntent.putExtra("userInfo", userInfo);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification from this receiver
        // share one PendingIntent, whose extras are overwritten by the latest userInfo.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Uri sound_uri = null;
        if(appId.isEmpty() == false) {
            if(sound.isEmpty() == false) {
                sound_uri = Uri.parse("android.resource://" + appId + "/raw/" + sound);
            }
            else {
                sound_uri = Uri.parse("android.resource://" + appId + "/raw/push");
            }
        }

        // if posting fails, retry once without vibration
        for (int attempt=0; attempt<2; ++attempt) {
            NotificationCompat.Builder builder =
                    new NotificationCompat.Builder(context, "solvelix")
                            .setSmallIcon(R.drawable.ic_stat_gcm)
                            .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                            .setContentTitle(title)
                            .setContentText(message)
                            .setTicker(message)
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                            .setAutoCancel(true)
                            .setOnlyAlertOnce(true);

            int notifDefaults = 0;

            if (attempt == 0) {
                notifDefaults |= NotificationCompat.DEFAULT_VIBRATE;
            }

            if(sound_uri != null) {
                builder.setSound(sound_uri);
                // DEFAULT_VIBRATE is 2, so this increment sets the DEFAULT_SOUND bit (1): 2
                // becomes 3 on the first attempt, and 0 becomes 1 on the retry.
                ++notifDefaults;
            }

            // set defaults
            builder.setDefaults(notifDefaults);

            builder.setContentIntent(pendingIntent);

            boolean success = false;
            try {
                notificationManager.notify(notifId, builder.build());
                success = true;
            } catch (Exception ex) {
            }

            if(success) {
                break;
            }
        }
    }
}

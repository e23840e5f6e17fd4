/*
 * Copies game ID, turn number, chat type and time from a notification intent's extras into fields
 * that callers read through the getters. HandleNotification first reads the extras as decimal
 * strings and, if that fails, reads them again as typed values with defaults.
 * ResetNotificationInfo restores the field defaults. Init and OnNewIntent do nothing.
 */
package com.solvelix.wordchums;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.fragment.app.FragmentActivity;

class PushWooshNotificationHandler implements PushNotificationHandler
{
    public int GetNotificationChatType()
    {
        return mNotificationChatType;
    }

    public String GetNotificationGameID()
    {
        return mNotificationGameID;
    }

    public int GetNotificationTime()
    {
        return mNotificationTime;
    }

    public int GetNotificationTurnNumber()
    {
        return mNotificationTurnNumber;
    }

    public boolean HandleAmazonNotification(Intent intent)
    {
        BaseBundle bundle = intent.getExtras();

        if (bundle != null)
        {
            // Typed reads with defaults, so every field is overwritten even when the intent has no
            // such key.
            mNotificationGameID = bundle.getString("gm", "");
            mNotificationTurnNumber = bundle.getInt("tn", -1);
            mNotificationChatType = bundle.getInt("ct", -1);
            mNotificationTime = bundle.getInt("tm", 0);
            return true;
        }
        return false;
    }

    public boolean HandleAndroidNotification(Intent intent)
    {
        BaseBundle bundle = intent.getExtras();

        if (bundle != null)
        {
            try
            {
                // Only keys that are present are copied, so absent keys keep their earlier values,
                // for example tn stays -1 after ResetNotificationInfo.
                if (bundle.containsKey("gm"))
                {
                    mNotificationGameID = bundle.getString("gm");
                }

                if (bundle.containsKey("tn"))
                {
                    // Expects a decimal string: "12" gives 12, while a value that does not parse
                    // throws, which skips the remaining keys and returns false.
                    mNotificationTurnNumber = Integer.parseInt(bundle.getString("tn"));
                }

                if (bundle.containsKey("ct"))
                {
                    mNotificationChatType = Integer.parseInt(bundle.getString("ct"));
                }

                if (bundle.containsKey("tm"))
                {
                    mNotificationTime = Integer.parseInt(bundle.getString("tm"));
                }

                return true;
            }
            catch (Exception exception)
            {
                // values that are not strings of digits report failure
            }
        }
        return false;
    }

    @Override
    public void Init(FragmentActivity activity)
    {

    }

    @Override
    public void HandleNotification(Intent intent)
    {
        if(intent != null)
        {
            // The typed read runs only when the string read fails, and it overwrites any fields
            // that were set before the failure.
            if(HandleAndroidNotification(intent) == false)
            {
                HandleAmazonNotification(intent);
            }
        }
    }

    public void ResetNotificationInfo()
    {
        mNotificationChatType = -1;
        mNotificationTurnNumber = -1;
        mNotificationGameID = "";
        mNotificationTime = 0;
    }

    @Override
    public void OnNewIntent(FragmentActivity activity, Intent intent)
    {

    }

    /**
     * Defaults mean that no notification has been read: -1 for chat type and turn, 0 for time, and
     * an empty game ID.
     */
    int mNotificationChatType = -1;
    int mNotificationTurnNumber = -1;
    int mNotificationTime = 0;
    String mNotificationGameID = "";
}

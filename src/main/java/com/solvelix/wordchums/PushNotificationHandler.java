/*
 * Declares how push notifications are handled: setup with an activity, reading an intent, and
 * handling intents that arrive later.
 */
package com.solvelix.wordchums;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

interface PushNotificationHandler
{
	public void Init(FragmentActivity activity);
	public void HandleNotification(Intent intent);
	public void OnNewIntent(FragmentActivity activity, Intent intent);
}

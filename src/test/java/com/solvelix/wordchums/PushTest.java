/*
 * Drives the game's push handling under Robolectric. A GameHost starts the game, with a sign-in
 * where needed, and MyFirebaseMessagingService is built as a real service and fed new tokens or
 * RemoteMessages; LocalNotification is handed an intent directly. Results are read back from the
 * game's static state (c_GameApp's push token and service, c_Data flags, NativeGameApp's pending
 * game id) and from the shadowed NotificationManager, keyed by notification id. Every test except
 * the local-notification one starts its own host.
 */
package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/**
 * Push: the token query (the Firebase stand-in has no service, so it fails), the opt-in dialog,
 * messages arriving through the messaging service, and scheduled local notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
	GameHost host;

	/**
	 * Runs after every test; the local-notification test never assigns host, so it is still null
	 * there and must be skipped.
	 */
	@After
	public void stop() {
		if (host != null) {
			host.stop();
		}
	}

	/**
	 * Wraps the application's NotificationManager in its Robolectric shadow, which keeps what was
	 * posted so a test can fetch it by id.
	 */
	static ShadowNotificationManager notifications() {
		Context context = RuntimeEnvironment.getApplication();
		return Shadows.shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
	}

	/**
	 * Builds a RemoteMessage from alternating key/value strings plus a fixed "from" entry; for
	 * example, message("body", "hi", "gm", "42") gives a bundle holding from, body and gm.
	 */
	static RemoteMessage message(String... keysAndValues) {
		Bundle bundle = new Bundle();
		bundle.putString("from", "sender");
		// Steps by two so that i is always a key and i + 1 its value; an odd count throws on the
		// last key.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		return new RemoteMessage(bundle);
	}

	@Test
	public void aFailedTokenQueryKeepsTheKnownTokenAndANewTokenReachesTheGame() throws Exception {
		host = new GameHost().start();
		host.signIn("Bob");
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 900));
		// The query at start failed: no token is known.
		assertEquals("", c_GameApp.m_mPushToken);

		// create() runs the service's onCreate first, so the callbacks below reach an initialized
		// instance.
		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
		service.onNewToken("token-1");
		assertEquals("token-1", c_GameApp.m_mPushToken);
		assertEquals("FCM", c_GameApp.m_mPushService);

		// A later query fails again; the known token stays.
		AndroidGame.queryPushRegistrationToken();
		host.frames(5);
		assertEquals("token-1", c_GameApp.m_mPushToken);
	}

	@Test
	public void theOptInDialogAsksAndroidForThePermissionToNotify() throws Exception {
		host = new GameHost().start();
		host.server.newUser("Bob");
		assertTrue(host.tap("LOG IN", 900));
		assertTrue(host.tap("LOG IN WITH USERNAME", 60));
		assertTrue(host.until(() -> host.find("CONTINUE") != null, 60));
		host.type("Bob");
		assertTrue(host.tap("CONTINUE", 10));
		assertTrue(host.until(() -> host.find("ENABLE") != null, 600));
		assertFalse(c_Data.m_NotificationDialogShownDevicePrompt());
		host.frames(30);
		assertTrue(host.tap("ENABLE", 10));
		host.frames(5);
		// The shadow records the permissions array passed to the latest permission request; the
		// dialog's button should have asked for exactly the notification permission.
		String[] asked = Shadows.shadowOf(host.activity).getLastRequestedPermission().requestedPermissions;
		assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked[0]);
		assertTrue(c_Data.m_NotificationDialogShownDevicePrompt());
		assertTrue(host.until(() -> host.find("ENABLE") == null, 60));
	}

	@Test
	public void aPushInTheBackgroundPostsANotificationThatOpensThePushedGame() throws Exception {
		host = new GameHost().start();
		host.signIn("Bob");
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 900));
		// The player leaves the app: it loses the focus (the game suspends) and pauses.
		host.controller.windowFocusChanged(false);
		host.controller.pause();
		// Two frames let the game process the focus loss and the pause before the foreground flag
		// is checked.
		host.frames(2);
		assertFalse(AndroidGame.isAppForeground);

		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
		// With enc set to "1", "Your%20turn+Bob" is expected to come out as "Your turn Bob": both
		// %20 and + turn into a space.
		service.onMessageReceived(message("body", "Your%20turn+Bob", "enc", "1", "gm", "42", "badge", "2"));
		Notification posted = notifications().getNotification(1);
		assertNotNull(posted);
		assertEquals("Your turn Bob", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(2, posted.number);
		// Reads the intent the notification's PendingIntent would fire, which carries the pushed
		// game id.
		Intent open = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals("42", open.getStringExtra("gm"));

		// Tapping it brings the game back: the launch intent's game id is taken by the game once it
		// resumes (an unknown game, as here, leaves the player on the menu).
		host.controller.newIntent(open);
		// The id from the tapped intent is held already, before the activity resumes.
		assertEquals("42", NativeGameApp.GetPushNotificationGameID());
		host.controller.resume();
		host.controller.windowFocusChanged(true);
		host.frames(2);
		// Once resumed and focused the id reads empty, so the game has taken it; id 42 matches no
		// game, so the menu stays.
		assertEquals("", NativeGameApp.GetPushNotificationGameID());
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 60));
	}

	@Test
	public void noPushIsPostedInTheForegroundOrWhenTurnedOffAndABadBadgePostsNothing() throws Exception {
		host = new GameHost().start();
		host.frames(30);
		assertTrue(AndroidGame.isAppForeground);
		MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
		service.onMessageReceived(message("body", "hello"));
		assertNull(notifications().getNotification(1));

		host.controller.pause();
		// While paused, a push_notification setting of "0" in the "perma" preferences alone keeps
		// the message from being posted.
		host.activity.getSharedPreferences("perma", Context.MODE_PRIVATE).edit().putString("push_notification", "0").commit();
		service.onMessageReceived(message("body", "hello"));
		assertNull(notifications().getNotification(1));

		// Setting "2" allows posting again, so the following empty result comes from the
		// non-numeric badge "x".
		host.activity.getSharedPreferences("perma", Context.MODE_PRIVATE).edit().putString("push_notification", "2").commit();
		service.onMessageReceived(message("body", "hello", "badge", "x"));
		assertNull(notifications().getNotification(1));
		// An alert in a data-only message is posted apart, whatever the app's state, and only once.
		service.onMessageReceived(message("alert", "Come back"));
		// A data-only alert is looked for under id 0, while id 1 must stay empty.
		assertNotNull(notifications().getNotification(0));
		assertNull(notifications().getNotification(1));
	}

	@Test
	public void aLocalNotificationIsPostedUnderItsIdWithItsTitleAndMessage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(context, LocalNotification.class);
		intent.putExtra("message", "Your free gift is ready");
		intent.putExtra("title", "Gift");
		intent.putExtra("notifId", 7);
		intent.putExtra("userInfo", "gift");
		// onReceive is called directly on a fresh receiver rather than through a broadcast, so the
		// notification is posted before the next line runs.
		new LocalNotification().onReceive(context, intent);
		Notification posted = notifications().getNotification(7);
		assertNotNull(posted);
		assertEquals("Gift", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Your free gift is ready", posted.extras.getString(Notification.EXTRA_TEXT));
		// The userInfo extra has to reach the content intent, where the opened app can read it.
		assertEquals("gift", Shadows.shadowOf(posted.contentIntent).getSavedIntent().getStringExtra("userInfo"));
	}
}

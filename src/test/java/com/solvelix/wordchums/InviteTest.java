package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/**
 * Inviting friends from the background's share sign: email, text and the system share leave the
 * app through Android intents; the Facebook invite and share end as the stand-in ends them.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	void openInviteDialog() throws Exception {
		host = new GameHost().start();
		host.signIn("Bob");
		assertTrue(host.until(() -> host.dump().contains("scene Main") && !host.dump().contains("scene Intro"), 900));
		LoginRewardTest.closePopups(host);
		host.tap(host.find("background", 70));
		assertTrue(host.until(() -> host.find("EMAIL") != null, 60));
		host.frames(30);
	}

	/** The activity the game started after tapping the button, unwrapped from a chooser. */
	Intent started(String button) throws Exception {
		ShadowActivity activity = Shadows.shadowOf(host.activity);
		while (activity.getNextStartedActivity() != null) {
		}
		assertTrue(host.tap(button, 10));
		Intent intent = activity.getNextStartedActivity();
		assertNotNull(button, intent);
		assertEquals(1, NativeEngineApp.GetSendResponse());
		return Intent.ACTION_CHOOSER.equals(intent.getAction()) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
	}

	@Test
	public void theShareSignOpensTheInviteDialogWhoseEmailTextAndMoreLeaveThroughIntents() throws Exception {
		openInviteDialog();
		Intent email = started("EMAIL");
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto", email.getData().getScheme());
		// No subject from the server: the game's own (its name) falls in.
		String subject = email.getStringExtra(Intent.EXTRA_SUBJECT);
		assertFalse(subject.isEmpty());

		Intent text = started("TEXT");
		assertEquals(Intent.ACTION_VIEW, text.getAction());
		assertEquals("sms", text.getData().getScheme());

		Intent more = started("MORE");
		assertEquals(Intent.ACTION_SEND, more.getAction());
		assertEquals("text/plain", more.getType());
		assertEquals(subject, more.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void theFacebookInviteEndsWithNoRequestAndSharingAsksForTheFacebookApp() throws Exception {
		openInviteDialog();
		assertTrue(host.tap("INVITE", 10));
		host.frames(10);
		// Not signed in: the invite is kept for after a login, which the stand-in cancels; no
		// request went out.
		assertTrue(NativeFacebook.invitingFriends);
		assertTrue(NativeFacebook.inviteTitle.endsWith(" Invitation"));
		assertEquals(3, c_Facebook.m_GetSendStatus());
		assertFalse(c_Facebook.m_GetConnecting());
		assertFalse(c_Facebook.m_GetConnected());

		assertTrue(host.tap("SHARE", 10));
		assertTrue(host.until(() -> host.dump().contains("The Facebook app must be installed"), 60));
		assertTrue(host.tap("OK", 10));
		assertTrue(host.until(() -> !host.dump().contains("scene alert"), 120));
		assertTrue(c_InviteDialog.m_isOpen);
		assertFalse(c_InviteDialog.m_didFacebookPost);

		host.back();
		assertTrue(host.until(() -> !c_InviteDialog.m_isOpen, 60));
		assertNull(host.find("EMAIL"));
	}

	@Test
	public void theInviteMenuFromFreeCoinsMailsAnInviteToATypedAddress() throws Exception {
		host = StoreTest.openMarket();
		host.tap(host.find("Store", 19));
		assertTrue(host.until(() -> host.dump().contains("scene Free Coins"), 120));
		host.frames(30);
		assertTrue(host.tap("ADD FRIENDS", 30));
		assertTrue(host.until(() -> host.find("InviteMenu", 12) != null, 180));
		host.frames(30);
		host.tap(host.find("InviteMenu", 12));
		assertTrue(host.until(() -> host.find("SEND INVITE") != null, 120));
		host.frames(30);
		ShadowActivity activity = Shadows.shadowOf(host.activity);
		while (activity.getNextStartedActivity() != null) {
		}
		host.typeInField("friend@example.com", false);
		assertTrue(host.tap("SEND INVITE", 10));
		host.frames(60);
		// The address belongs to no player: the game mails the invite to it.
		Intent chooser = activity.getNextStartedActivity();
		assertNotNull(chooser);
		Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("friend@example.com", email.getData().getSchemeSpecificPart());
	}
}

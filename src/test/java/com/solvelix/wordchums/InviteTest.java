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
		host.signIn("Bob");
		assertTrue(host.until(() -> host.find("background", 70) != null && host.dump().contains("scene Main"), 900));
		host.frames(30);
		host.tap(host.find("background", 70));
		host.frames(60);
		System.out.println("OPENED open=" + c_InviteDialog.m_isOpen + "\n" + host.dump());
		assertTrue(host.until(() -> host.find("EMAIL") != null, 60));
		host.frames(30);
	}

	static String describe(Intent i) {
		if (i == null) return "null";
		Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT);
		return i + " extras=" + i.getExtras() + (inner == null ? "" : " INNER " + inner + " data=" + inner.getData() + " extras=" + inner.getExtras());
	}

	@Test
	public void explore() throws Exception {
		host = new GameHost().start();
		openInviteDialog();
		System.out.println("DIALOG\n" + host.dump());
		ShadowActivity sa = Shadows.shadowOf(host.activity);
		for (String b : new String[] {"EMAIL", "TEXT", "MORE"}) {
			System.out.println("TAP " + b + " " + host.tap(b, 30));
			host.frames(5);
			System.out.println("INTENT " + describe(sa.getNextStartedActivity()));
			System.out.println("INTENT2 " + describe(sa.getNextStartedActivity()));
			System.out.println("SENDRESP " + NativeEngineApp.GetSendResponse());
		}
		c_Facebook.m_SetSendStatus(0);
		System.out.println("TAP INVITE " + host.tap("INVITE", 30));
		host.frames(10);
		System.out.println("FB send status " + c_Facebook.m_GetSendStatus() + " connecting=" + c_Facebook.m_GetConnecting() + " conn=" + c_Facebook.m_GetConnected());
		System.out.println("AFTERINVITE\n" + host.dump());
		System.out.println("TAP SHARE " + host.tap("SHARE", 30));
		host.frames(30);
		System.out.println("AFTERSHARE\n" + host.dump());
		System.out.println("TAP OK " + host.tap("OK", 30));
		host.frames(30);
		System.out.println("AFTEROK\n" + host.dump());
		host.back();
		host.frames(40);
		System.out.println("AFTERBACK open=" + c_InviteDialog.m_isOpen + "\n" + host.dump());
	}
}

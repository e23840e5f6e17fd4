package com.solvelix.wordchums;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The privacy announcement, which comes in the remote config of the publisher platform's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAnnouncementTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void theAnnouncementShowsOnTheMainMenuAndItsButtonClosesItForGood() throws Exception {
		host = new GameHost().start();
		host.signIn("Lena");
		assertTrue(host.until(() -> host.findLabel("UPDATED TERMS") != null, 900));
		assertTrue(host.findLabel("We have updated our Terms of Service and Privacy Policy.") != null);
		host.frames(30);
		assertTrue(host.tap("OKAY", 10));
		assertTrue(host.until(() -> !host.dump().contains("scene announcement\n"), 60));
		// Its button marks it shown in the saved data: the next launch reads that back.
		host.relaunch();
		assertTrue(host.until(() -> host.find("Main", 30) != null, 900));
		assertFalse(c_Data.m_mNeedShowPrivacyAnnouncement);
	}
}

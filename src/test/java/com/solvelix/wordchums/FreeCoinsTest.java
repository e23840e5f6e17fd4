package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Free coins from the market (c_FreeCoinsScene): a rewarded video (MAX has no fill here) or inviting friends. */
@RunWith(RobolectricTestRunner.class)
public class FreeCoinsTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void withNoVideoToWatchFreeCoinsLeadsToInvitingFriends() throws Exception {
		host = StoreTest.openMarket();
		host.tap(host.find("Store", 19));
		assertTrue(host.until(() -> host.dump().contains("scene Free Coins"), 120));
		// The ad network finds no video: the video button says so and stays locked.
		assertTrue(host.dump(), host.until(() -> host.dump().contains("No videos available, please try again later"), 300));
		assertTrue(((c_ButtonNode) host.find("VIDEO")).p_Locked());
		assertEquals(50, (int) c_Data.m_getStatsData().p_getCoins());
		// ADD FRIENDS closes the dialog and opens the invite menu over the market.
		host.frames(30);
		assertTrue(host.tap("ADD FRIENDS", 30));
		assertTrue(host.dump(), host.until(() -> host.dump().contains("scene InviteMenu") && !host.dump().contains("scene Free Coins"), 180));
		assertNotNull(host.find("Store", 10));
	}
}

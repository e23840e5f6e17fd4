package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The daily login reward and the privacy announcement, which the publisher platform's stand-in
 * turns on: signed in to it, the player gets its remote config, whose "loginReward" experiment
 * puts him in the reward's arm and whose "userAnnouncement" holds the announcement.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRewardTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * Closes with Back the popups the main menu opens once the platform's config is in: the
	 * privacy announcement (once a process), then the daily gift.
	 */
	static void closePopups(GameHost host) throws Exception {
		assertTrue(host.until(() -> host.dump().contains("scene announcement\n") || host.dump().contains("scene login_reward\n"), 900));
		if (host.dump().contains("scene announcement\n")) {
			host.back();
		}
		assertTrue(host.until(() -> host.dump().contains("scene login_reward\n"), 300));
		host.back();
		assertTrue(host.until(() -> !host.dump().contains("scene login_reward\n"), 120));
	}

	@Test
	public void theDailyGiftOpensOnTheMainMenuAndItsBoxIsGrantedThroughTheServer() throws Exception {
		host = new GameHost().start();
		host.signIn("Lena");
		// The privacy announcement comes first; Back closes it for this launch only.
		assertTrue(host.until(() -> host.dump().contains("scene announcement\n"), 900));
		host.back();
		assertTrue(c_Data.m_mNeedShowPrivacyAnnouncement);
		assertTrue(host.until(() -> host.findLabel("Pick a gift box") != null, 120));
		host.frames(30);
		c_StatsData stats = c_Data.m_getStatsData();
		int[] before = {stats.p_getLifelineCount(0), stats.p_getLifelineCount(1), stats.p_getLifelineCount(2)};
		host.tap(host.find("login_reward", 60));
		assertTrue(host.until(() -> host.findLabel("Tap to open!") != null, 60));
		host.frames(30);
		host.tap(360, 640);
		assertTrue(host.tap("CLAIM", 200));
		int type = c_AppModuleLoginReward.m_instance.p_GiftType();
		// The grant leaves its queue once the server's /llaward has taken it.
		assertTrue(host.until(() -> c_AppModuleLoginReward.m_instance.m_grants.p_IsEmpty(), 300));
		assertEquals(before[type] + 1, stats.p_getLifelineCount(type));

		// The gift box is the menu's own, beside the chum: a tap on its middle tells when the next
		// gift comes, whole on the screen above the box, and the menu keeps its taps meanwhile.
		assertTrue(host.until(() -> host.dump().contains("Tap {$00A51C}NEW GAME{$}"), 600));
		host.back();
		assertTrue(host.until(() -> c_EngineApp.m_GetActiveForegroundScene() == null, 120));
		c_BaseNode box = host.find("Main", 240);
		host.tap(box);
		assertTrue(host.until(() -> host.find("login_reward_next_gift", 2) != null, 60));
		c_BaseNode bubble = host.find("login_reward_next_gift", 2);
		assertTrue(((c_LabelNode) bubble).p_Text().startsWith("Next gift in "));
		assertTrue(bubble.p_AbsoluteX() >= 0 && bubble.p_AbsoluteX() + bubble.p_AbsoluteWidth() <= 720 && bubble.p_AbsoluteY() + bubble.p_AbsoluteHeight() <= box.p_AbsoluteY());
		host.tap(host.findLabel("NEW"));
		assertTrue(host.until(() -> host.find("FIND PLAYER") != null, 120));
		for (int i = 0; i < 3 && c_EngineApp.m_GetActiveForegroundScene() != null; i++) {
			host.back();
			host.until(() -> c_EngineApp.m_GetActiveForegroundScene() == null, 60);
		}
		// A tap on the chum's head, which stands in its box, opens the profile.
		c_BaseNode chum = c_BackgroundScene.m_mChum;
		host.tap(chum.p_AbsoluteX() + chum.p_AbsoluteWidth() / 2, chum.p_AbsoluteY() + chum.p_AbsoluteHeight() / 3);
		assertTrue(host.until(() -> host.dump().contains("scene Chum\n"), 120));
	}

	/** The privacy announcement, which comes in the same remote config. */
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

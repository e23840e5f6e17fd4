package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The market (c_StoreScene): its tabs, and buying with coins through /gege on the server. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/**
	 * A returning player (50 coins) on the main menu opens the market from its sign; the market
	 * tests share this start.
	 */
	static GameHost openMarket() throws Exception {
		GameHost host = new GameHost().start();
		host.signIn("Shopper");
		// A returning player has seen the menu's tutorials (new game, stats, name), which would
		// hold every other button while they show.
		for (int tutorial : new int[] {1, 28, 37}) {
			c_Data.m_SetTutorialDone(tutorial);
		}
		assertTrue(host.dump(), host.until(() -> host.find("background", 60) != null && host.dump().contains("scene Main"), 3000));
		LoginRewardTest.closePopups(host);
		// The menu slides in and takes taps once it is in place (the time varies with the sync).
		for (int i = 0; i < 20 && host.find("Store", 10) == null; i++) {
			host.frames(20);
			host.tap(host.find("background", 60));
			host.until(() -> host.find("Store", 10) != null, 30);
		}
		assertTrue(host.dump(), host.find("Store", 10) != null);
		host.frames(100);
		return host;
	}

	String tab(int button) throws Exception {
		host.tap(host.find("Store", button));
		host.frames(20);
		String dump = host.dump();
		return dump.substring(dump.indexOf("scene Store"));
	}

	@Test
	public void theMarketOpensFromItsSignAndEachTabListsItsItems() throws Exception {
		host = openMarket();
		String level = tab(10);
		assertTrue(level.contains("\"Cap\"") && level.contains("\"30¢\""));
		assertTrue(level.contains("\"Pirate Hat\"") && level.contains("\"Requires Level 2\""));
		assertFalse(level.contains("Santa Hat"));
		// The seasonal tab holds the gear of the season the server names (value 57).
		String season = tab(11);
		assertTrue(season, season.contains("\"Santa Hat\""));
		assertTrue(tab(12).contains("After you purchase gear, it will be listed here"));
		String themes = tab(13);
		assertTrue(themes.contains("\"Classic\"") && themes.contains("\"Equipped\"") && themes.contains("\"Night\"") && themes.contains("\"100¢\""));
		String boosts = tab(14);
		for (String item : new String[] {"Bomb", "Hint", "Chumbot Ticket", "XP Boost"}) {
			assertTrue(item, boosts.contains("\"" + item + "\""));
		}
		String chums = tab(15);
		assertTrue(chums.contains("\"Cinder\"") && chums.contains("\"Porkchop\""));
	}

	@Test
	public void buyingGearSpendsCoinsOnTheServerAndEquipsIt() throws Exception {
		host = openMarket();
		host.tap(host.find("Store", 41));
		assertTrue(host.dump(), host.dump().contains("Buy the Cap for 30 coins?"));
		assertTrue(host.tap("BUY", 30));
		// The 30 coins are spent, and the first head gear earns the "Hat On" achievement's 20
		// (c_StoreScene.p_CheckAchievements).
		assertTrue(host.until(() -> c_Data.m_getStatsData().p_getCoins() == 40, 120));
		assertTrue(c_Data.m_getStatsData().p_haveInvItem(13, 0));
		// Owned now: listed under My Gear, and no longer priced on its tab.
		assertTrue(tab(12).contains("\"Cap\""));
		String level = tab(10);
		assertTrue(level.contains("\"Equipped\""));
		assertFalse(level.contains("\"30¢\""));
		// The outfit's panel names the XP it adds, as the Cap's row does.
		assertEquals("+5% XP", ((c_LabelNode) host.find("Store", 63)).p_Text());
		// Leaving the market saves the outfit on the server (/stch) and returns to the menu.
		host.back();
		assertTrue(host.dump(), host.until(() -> host.dump().contains("scene Main") && !host.dump().contains("scene Store"), 300));
		assertEquals(13, c_Data.m_getHeadItem());
		// After the daily gift, still unclaimed, the menu shows the achievement with its coins.
		LoginRewardTest.closePopups(host);
		assertTrue(host.dump(), host.until(() -> host.dump().contains("\"HAT ON\"") && host.dump().contains("\"20¢\""), 100));
		assertTrue(host.tap("COLLECT", 30));
		// The next sync from the server keeps the coins, the item and the earned flag ("sac").
		c_GameApp.m_setForceServerUpdate(true, false);
		host.frames(120);
		assertEquals(40, (int) c_Data.m_getStatsData().p_getCoins());
		assertTrue(c_Data.m_getStatsData().p_haveInvItem(13, 0));
		assertTrue(new c_Flags().m_Flags_new2(c_Data.m_getStatsData().m_mAchievementString).p_Get2(17));
	}

	@Test
	public void withTooFewCoinsTheMarketOffersCoinsAndSpendsNothing() throws Exception {
		host = openMarket();
		tab(13);
		// The first priced theme, Night, costs 100 of the player's 50 coins.
		host.tap(host.find("Store", 41));
		host.frames(30);
		String dump = host.dump();
		assertTrue(dump.contains("scene Buy") && dump.contains("GET MORE COINS FIRST!"));
		assertFalse(dump.contains("scene alert"));
		assertEquals(50, (int) c_Data.m_getStatsData().p_getCoins());
		assertFalse(c_Data.m_getStatsData().p_haveInvItem(12001, 0));
	}

	/** A chum bought in the market is worn and owned, and the next sync from the server keeps both. */
	@Test
	public void aChumBoughtIsWornAndKept() throws Exception {
		host = openMarket();
		tab(15);
		host.tap(host.findLabel("Ogie"));
		host.frames(30);
		host.tap(host.findLabel("50¢"));
		assertTrue(host.dump().contains("Buy this chum for 50 coins?"));
		assertTrue(host.tap("BUY", 30));
		assertTrue(host.until(() -> c_Data.m_getStatsData().p_getCoins() == 0 && !host.dump().contains("scene Working") && !host.dump().contains("scene alert"), 120));
		int ogie = c_Data.m_getChumID(), color = c_Data.m_getChumColor();
		host.back();
		assertTrue(host.until(() -> host.dump().contains("scene Main") && !host.dump().contains("scene Store"), 300));
		assertTrue(host.sync());
		assertEquals(ogie, c_Data.m_getChumID());
		assertTrue(c_Data.m_getStatsData().p_haveInvItem(ogie, color));
	}

	/** A tab's list that waited for the server's items is filled once they are in. */
	@Test
	public void aListThatWaitedForTheItemsIsFilledOnceTheyAreIn() throws Exception {
		host = openMarket();
		c_StoreScene store = GameHost.scene(c_StoreScene.class);
		tab(15);
		store.p_SetChumMode(1);
		store.p_SetChumMode(0);
		host.frames(20);
		assertTrue(host.dump().contains("\"Cinder\""));
		tab(10);
		store.p_SetGearMode(1);
		store.p_SetGearMode(0);
		host.frames(20);
		assertTrue(host.dump().contains("\"Cap\""));
	}
}

package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Buying coins and PRO from the market's coin dialog (c_BuyDialog) through c_Store and the Play
 * Billing stand-in, where the player always leaves the payment unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class BuyCoinsTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/** The visible nodes with that tag in the named scene, in list order. */
	List<c_BaseNode> all(String scene, int tag) {
		List<c_BaseNode> found = new ArrayList<>();
		for (int i = 0; i < c_EngineApp.m_foregroundScenes.p_Length(); i++) {
			c_Scene s = c_EngineApp.m_foregroundScenes.p_Get2(i);
			if (s.p_Name().equals(scene)) {
				collect(s.m_sceneNode, tag, found);
			}
		}
		return found;
	}

	void collect(c_BaseNode node, int tag, List<c_BaseNode> found) {
		for (int i = 0; node.m_children != null && i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child != null && child.m_visible && !child.m_destroyed) {
				if (child.p_Tag() == tag) {
					found.add(child);
				}
				collect(child, tag, found);
			}
		}
	}

	@Test
	public void aCancelledPaymentLeavesCoinsAndProAsTheyWere() throws Exception {
		host = StoreTest.openMarket();
		host.tap(host.find("Store", 17));
		assertTrue(host.until(() -> all("Buy", 26).size() == 3, 120));
		host.frames(60);
		String dialog = host.dump();
		assertTrue(dialog.contains("\"BUY COINS\"") && dialog.contains("\"Upgrade to PRO\"") && dialog.contains("\"coins100\""));
		// The first pack row (below the PRO row): Play opens, the player leaves unpaid.
		host.tap(all("Buy", 26).get(1));
		assertTrue(host.dump().contains("\"Purchasing...\""));
		assertTrue(host.until(() -> !c_Store.m_buyingProduct && !c_WorkingDialog.m_isShowing(), 60));
		// The dialog reports the failure to the market, which closes it; nothing was bought.
		assertTrue(host.until(() -> !host.dump().contains("scene Buy") && !host.dump().contains("scene Working"), 120));
		assertEquals(50, (int) c_Data.m_getStatsData().p_getCoins());
		// PRO the same way: still the free app afterwards.
		host.tap(host.find("Store", 17));
		assertTrue(host.until(() -> all("Buy", 26).size() == 3, 120));
		host.frames(60);
		host.tap(all("Buy", 26).get(0));
		assertTrue(host.until(() -> !host.dump().contains("scene Buy") && !host.dump().contains("scene Working"), 180));
		assertTrue(c_Data.m_freeApp());
		assertFalse(c_Data.m_isProductOwned("removeads"));
		assertEquals(50, (int) c_Data.m_getStatsData().p_getCoins());
	}
}

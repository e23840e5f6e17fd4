package com.solvelix.wordchums;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Rules that rest on the bundled data files: the Working dialog advances only when its movies
 * (movies/anims/loading_anim_pt1..3) report a completed pass, so without playable movie data it
 * never closes and covers the screen after account creation.
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void theWorkingDialogClosesOnceTheAccountIsCreated() throws Exception {
		host = new GameHost().start();
		assertTrue(host.tap("GUEST", 900));
		// CONTINUE sends the name the server suggests.
		assertTrue(host.until(() -> AccountTest.nameField() != null && !AccountTest.nameField().p_Text().isEmpty(), 300));
		assertTrue(host.tap("CONTINUE", 300));
		assertTrue(host.until(() -> host.dump().contains("scene Working"), 60));
		assertTrue(host.until(() -> host.dump().contains("scene PickChum"), 600));
		assertTrue(host.until(() -> !host.dump().contains("scene Working"), 600));
		assertFalse(c_WorkingDialog.m_isShowing());
		assertTrue(host.tap("CONTINUE", 300));
	}
}

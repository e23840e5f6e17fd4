package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void tour() throws Exception {
		host = new GameHost().start();
		assertTrue(host.tap("GUEST", 900));
		host.frames(30);
		assertTrue(host.tap("CONTINUE", 300));
		assertTrue(host.until(() -> host.dump().contains("scene PickChum"), 600));
		assertTrue(host.tap("CONTINUE", 300));
		assertTrue(host.until(() -> c_GameApp.m_getGameScene() != null, 600));
		for (int k = 0; k < 30; k++) {
			c_GameScene scene = c_GameApp.m_getGameScene();
			System.out.println("STEP " + scene.p_getTour().p_getStepIndex());
			System.out.println(host.dump());
			host.tap(360, 640);
			host.frames(60);
		}
	}
}

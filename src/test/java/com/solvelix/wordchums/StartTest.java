package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void aNewPlayerGetsTheLoginScreenWithTheWordListLoaded() throws Exception {
		host = new GameHost().start();
		assertTrue(host.until(() -> host.dump().contains("scene Login"), 900));
		assertTrue(host.dump().contains("\"GUEST\""));
		assertTrue(c_WordCheck.m_Check4("hello") > 0);
		assertEquals(0, c_WordCheck.m_Check4("helo"));
	}

	@Test
	public void aTimerRestartedFromItsOwnCallbackKeepsItsPaceAfterItIsDestroyed() throws Exception {
		host = new GameHost().start();
		final int[] fired = {0};
		final c_Timer[] timer = {null};
		c_TimerHandler counter = id -> fired[0] += 1;
		c_TimerHandler restart = id -> {
			// The destroyed timer goes back to the pool, and the new one gets it again.
			fired[0] += 1;
			timer[0].p_Destroy();
			timer[0] = c_Timer.m_Create(counter, 1, 1.0f);
			return 0;
		};
		timer[0] = c_Timer.m_Create(restart, 1, 1.0f);
		c_TimerManager.m_Update(1.0f);
		assertEquals(1, fired[0]);
		timer[0].p_Destroy();
		// A timer made now is that instance once more: it fires when its second is up, not before.
		c_Timer.m_Create(counter, 2, 1.0f);
		c_TimerManager.m_Update(0.5f);
		assertEquals(1, fired[0]);
		c_TimerManager.m_Update(0.5f);
		assertEquals(2, fired[0]);
	}
}

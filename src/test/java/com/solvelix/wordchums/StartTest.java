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
}

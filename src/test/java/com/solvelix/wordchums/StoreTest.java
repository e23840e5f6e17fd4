package com.solvelix.wordchums;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	@Test
	public void explore() throws Exception {
		host = new GameHost().start();
		host.signIn("Shopper");
		boolean ok = host.until(() -> host.dump().contains("scene Main"), 900);
		host.frames(100);
		host.tap(host.find("background", 60));
		host.frames(60);
		c_BaseNode b = host.find("BUY COINS");
		System.out.println("ANCHOR " + b.p_AnchorX() + " " + b.p_AnchorY() + " " + b.p_Width() + " " + b.m_absoluteScaleX);
		for (float[] xy : new float[][] {{525, 1092}, {614, 1141}, {430, 1040}}) {
			host.tap(xy[0], xy[1]);
			host.frames(30);
			System.out.println("AT " + xy[0] + " " + host.dump().contains("scene Buy"));
		}
		System.out.println("BUY\n" + host.dump());

	}
}

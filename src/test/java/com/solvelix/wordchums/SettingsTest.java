package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	String names() {
		StringBuilder b = new StringBuilder();
		for (String l : host.dump().split("\n")) if (l.startsWith("scene")) b.append(l.substring(6)).append(", ");
		return b.toString();
	}

	void erase(int n) throws Exception {
		for (int i = 0; i < n; i++) {
			host.activity._view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		}
		host.frames(2);
	}

	@Test
	public void explore() throws Exception {
		host = new GameHost().start();
		host.signIn("Menno");
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 900));
		host.frames(60);
		host.tap(host.find("Main", 30));
		host.frames(60);
		host.tap(400, 1278);
		host.frames(30);
		System.out.println("V1 " + c_Data.m_getSoundVolume());
		host.tap(400, 594);
		host.frames(60);
		System.out.println("E1\n" + host.dump());
		erase(10);
		host.type("Mendel");
		host.frames(10);
		System.out.println("E2\n" + host.dump());
		host.type("\n");
		host.frames(60);
		System.out.println("E3\n" + host.dump());
		host.frames(60);
		System.out.println("E4 " + names() + " server=" + host.server.users.get(c_Data.m_getUserID(false)).name + " local=" + c_Data.m_getUserName());
		host.drag(360, 1200, 360, 300);
		host.frames(60);
		System.out.println("D1\n" + host.dump());
		host.drag(360, 1200, 360, 300);
		host.frames(60);
		System.out.println("D2\n" + host.dump());
	}
}

package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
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
		host.server.newUser("Taken");
		assertTrue(host.tap("GUEST", 900));
		assertTrue(host.until(() -> host.find("CONTINUE") != null, 100));
		host.tap(300, 430);
		erase(20);
		host.type("Taken");
		host.frames(60);
		System.out.println("A1\n" + host.dump());
		for (int i = 0; i < 6; i++) {
			c_LoginScene ls = null;
			for (int k = 0; k < c_EngineApp.m_scenes.p_Length(); k++) if (c_EngineApp.m_scenes.p_Get2(k) instanceof c_LoginScene) ls = (c_LoginScene) c_EngineApp.m_scenes.p_Get2(k);
			System.out.println("CHK " + ls.m_mNameCheckLabel.m_visible + " '" + ls.m_mNameCheckLabel.p_Text() + "' locked=" + ls.m_mNameContinueButton.m_locked + " ms=" + ls.m_mCheckNameMillisecs + " now=" + c_Util.m_Millisecs() + " req=" + ls.m_mCheckNameRequest + " val=" + ls.m_mCheckNameValidatedString);
			host.frames(20);
		}
		assertTrue(host.tap("CONTINUE", 100));
		host.frames(100);
		System.out.println("A2\n" + host.dump());
		host.back();
		host.frames(30);
		System.out.println("B1\n" + host.dump());
		assertTrue(host.tap("LOG IN", 100));
		host.frames(30);
		System.out.println("B2\n" + host.dump());
		assertTrue(host.tap("LOG IN WITH USERNAME", 100));
		host.frames(30);
		System.out.println("B3\n" + host.dump());
		host.tap(300, 430);
		erase(20);
		host.type("Nobody");
		host.frames(30);
		System.out.println("B4\n" + host.dump());
		assertTrue(host.tap("CONTINUE", 100));
		host.frames(60);
		System.out.println("B5\n" + host.dump());
		host.tap(300, 430);
		erase(20);
		host.type("Taken");
		assertTrue(host.tap("CONTINUE", 100));
		host.until(() -> host.dump().contains("scene Main"), 300);
		host.frames(60);
		System.out.println("B6\n" + host.dump());
	}
}

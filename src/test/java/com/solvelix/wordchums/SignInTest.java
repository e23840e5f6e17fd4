package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Signing in with Facebook: the SDK stand-in never signs anyone in (its login screen ends as if
 * the player backed out), so each sign-in must end in the code's own answer to a cancelled login.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	static c_Scene scene(Class<?> kind) {
		for (c_Stack14 stack : new c_Stack14[] {c_EngineApp.m_foregroundScenes, c_EngineApp.m_scenes}) {
			for (int i = 0; i < stack.p_Length(); i++) {
				if (kind.isInstance(stack.p_Get2(i))) {
					return stack.p_Get2(i);
				}
			}
		}
		return null;
	}

	@Test
	public void aCancelledFacebookLoginBringsBackTheFirstChoicesAndGuestStillWorks() throws Exception {
		host = new GameHost().start();
		assertTrue(host.tap("Sign in with Facebook", 900));
		c_LoginScene login = (c_LoginScene) scene(c_LoginScene.class);
		assertTrue(host.until(() -> host.find("GUEST") != null, 60));
		// The login ran (the SDK was ready) and failed when the SDK reported the cancel.
		assertEquals(4, login.m_mFBLogin.m_mLoginStatus);
		assertEquals(-1, login.m_mFBLogin.m_mStatus);
		assertEquals(0, login.m_mMode);
		assertFalse(c_GameApp.m_AccountConnectedFacebook());
		assertEquals("", c_Data.m_getFacebookID());

		assertTrue(host.tap("GUEST", 10));
		assertTrue(host.until(() -> host.find("CONTINUE") != null, 100));
	}

	@Test
	public void theConnectAccountDialogFromSettingsTellsOfTheFailedFacebookLoginAndCloses() throws Exception {
		host = new GameHost().start();
		host.signIn("Bob");
		assertTrue(host.until(() -> host.dump().contains("scene Main") && !host.dump().contains("scene Intro"), 900));
		LoginRewardTest.closePopups(host);
		host.tap(host.find("Main", 30));
		// Support needs a connected account, so it offers to connect one first.
		assertTrue(host.tap("FEEDBACK & SUPPORT", 120));
		assertTrue(host.until(() -> host.find("ConnectAccount", 7) != null, 60));
		host.frames(30);
		host.tap(host.find("ConnectAccount", 7));
		assertTrue(host.until(() -> host.dump().contains("Unable to connect to Facebook"), 120));
		assertTrue(host.tap("OK", 10));
		assertTrue(host.until(() -> scene(c_ConnectAccountDialog.class) == null, 120));
		assertFalse(c_GameApp.m_AccountConnected());
		assertNotNull(host.find("FEEDBACK & SUPPORT"));
	}
}

package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The settings screen, opened from the main menu's settings button. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/** Signs in, waits for the main menu to settle and opens the settings from its button. */
	void openSettings(String name) throws Exception {
		host = new GameHost().start();
		host.signIn(name);
		assertTrue(host.dump(), host.until(() -> host.find("Main", 30) != null, 900));
		LoginRewardTest.closePopups(host);
		host.tap(host.find("Main", 30));
		assertTrue(host.dump(), host.until(() -> host.dump().contains("scene Settings"), 120));
		host.frames(30);
	}

	/** Scrolls the settings list up by most of a screen. */
	void scrollDown() throws Exception {
		host.drag(360, 1100, 360, 300);
		host.frames(60);
	}

	/** The value shown on the settings row with that title. */
	String rowValue(String title) {
		return host.findLabel(title).m_parent.p_GetMLabel(14, false).p_Text();
	}

	@Test
	public void theNameEditorRenamesThePlayerUnlessTheNameIsTaken() throws Exception {
		openSettings("Menno");
		host.server.newUser("Taken");
		host.tap(host.findLabel("User Name"));
		assertTrue(host.until(() -> host.dump().contains("scene EditDialog"), 60));
		host.typeInField("Taken", true);
		assertTrue(host.until(() -> host.findLabel("Sorry, that name is already taken. Please choose a different one.") != null, 120));
		assertEquals("Menno", c_Data.m_getUserName());

		// A tap on the name field reaches the field over the game's view: the dialog stays and
		// the keyboard types there.
		host.frames(30);
		host.tap(host.find("EditDialog", 15));
		assertTrue(host.dump().contains("scene EditDialog"));
		host.erase(5);
		host.type("Mendel");
		assertTrue(host.tap("SAVE", 60));
		assertTrue(host.until(() -> !host.dump().contains("scene EditDialog"), 120));
		assertEquals("Mendel", rowValue("User Name"));
		assertEquals("Mendel", c_Data.m_getUserName());
		// The server holds the new name: an account asked for under it is this player's.
		assertEquals(c_Data.m_getUserID(false), host.server.newUser("Mendel"));
	}

	@Test
	public void volumeRowsCycleAndHelpAndLegalOpenAndClose() throws Exception {
		openSettings("Sonja");
		host.tap(host.find("HELP"));
		assertTrue(host.until(() -> host.dump().contains("scene HELP"), 60));
		host.back();
		assertTrue(host.until(() -> !host.dump().contains("scene HELP"), 60));
		assertNotEquals(null, host.findLabel("SETTINGS"));

		scrollDown();
		// Pushes come with sound and vibration until the player picks otherwise.
		assertEquals("Sound + Vibrate", rowValue("Push Notifications"));
		assertEquals(0, c_Data.m_getSoundVolume());
		String off = rowValue("Sound Volume");
		// Off -> Normal -> Low -> Off.
		host.tap(host.findLabel("Sound Volume"));
		host.frames(10);
		assertEquals(2, c_Data.m_getSoundVolume());
		assertNotEquals(off, rowValue("Sound Volume"));
		host.tap(host.findLabel("Sound Volume"));
		host.frames(10);
		assertEquals(1, c_Data.m_getSoundVolume());
		int music = c_Data.m_getBackgroundVolume();
		host.tap(host.findLabel("Ambiance Volume"));
		host.frames(10);
		assertEquals(music == 0 ? 2 : music == 2 ? 1 : 0, c_Data.m_getBackgroundVolume());

		host.tap(host.find("LEGAL"));
		assertTrue(host.until(() -> host.dump().contains("scene LEGAL"), 60));
		host.back();
		assertTrue(host.until(() -> !host.dump().contains("scene LEGAL"), 60));
		assertNotEquals(null, host.findLabel("SETTINGS"));
	}

	@Test
	public void logoutWarnsAnUnconnectedPlayerAndReturnsToTheLoginScreen() throws Exception {
		openSettings("Lotte");
		scrollDown();
		host.tap(host.find("LOGOUT"));
		assertTrue(host.until(() -> host.findLabel("Warning - Fill in your email before logging out or you may lose access to this account!") != null, 60));
		host.tap(host.find("LOGOUT"));
		assertTrue(host.until(() -> host.dump().contains("scene Login") && host.find("GUEST") != null, 300));
		assertEquals("", c_Data.m_getUserID(false));
		assertNull(host.find("Main", 30));
	}

	/** A name saved unchanged closes its editor, and DELETE DATA then deletes and logs out. */
	@Test
	public void deleteDataAfterAnUnchangedNameLogsOut() throws Exception {
		openSettings("Dana");
		host.tap(host.findLabel("User Name"));
		assertTrue(host.until(() -> host.dump().contains("scene EditDialog"), 60));
		assertTrue(host.tap("SAVE", 60));
		assertTrue(host.until(() -> !host.dump().contains("scene EditDialog"), 120));
		for (int i = 0; i < 4 && (host.find("DELETE DATA") == null || !host.onScreen(host.find("DELETE DATA"))); i++) {
			scrollDown();
		}
		host.tap(host.find("DELETE DATA"));
		assertTrue(host.tap("DELETE", 60));
		assertTrue(host.until(() -> host.dump().contains("scene Login") && host.find("GUEST") != null, 300));
		assertEquals("", c_Data.m_getUserID(false));
	}

	/**
	 * An email saved in the settings signs the player in again after logging out; the same email
	 * in a second slot is refused.
	 */
	@Test
	public void anEmailSavedInTheSettingsSignsThePlayerInAgain() throws Exception {
		openSettings("Emma");
		String id = c_Data.m_getUserID(false);
		host.tap(host.findLabel("Email 1"));
		assertTrue(host.until(() -> host.dump().contains("scene EditDialog"), 60));
		host.typeInField("emma@example.com", true);
		assertTrue(host.until(() -> !host.dump().contains("scene EditDialog"), 120));
		assertEquals("emma@example.com", rowValue("Email 1"));
		host.tap(host.findLabel("Email 2"));
		assertTrue(host.until(() -> host.dump().contains("scene EditDialog"), 60));
		host.typeInField("emma@example.com", true);
		assertTrue(host.until(() -> host.findLabel("You already entered that email.") != null, 120));
		host.back();
		assertTrue(host.until(() -> !host.dump().contains("scene EditDialog"), 120));

		scrollDown();
		host.tap(host.find("LOGOUT"));
		assertTrue(host.until(() -> host.findLabel("Logout of Word Chums?") != null, 60));
		host.tap(host.find("LOGOUT"));
		assertTrue(host.until(() -> host.find("GUEST") != null && !host.dump().contains("scene alert"), 300));
		assertTrue(host.tap("Sign in with Email", 60));
		assertTrue(host.until(() -> host.find("Login", 43) != null, 60));
		host.tap(host.find("Login", 43));
		host.type("emma@example.com");
		assertTrue(host.tap("CONTINUE", 60));
		assertTrue(host.until(() -> host.find("Main", 30) != null, 600));
		assertEquals(id, c_Data.m_getUserID(false));
	}
}

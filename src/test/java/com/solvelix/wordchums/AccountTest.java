package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Creating an account, coming back to it, and logging in to an existing one from the login scene. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/** Replaces the text of the name field on the login scene, as the keyboard would. */
	void enterName(String name, boolean suggested) throws Exception {
		// For a new account the field first gets a free name suggested by the server.
		assertTrue(host.until(() -> nameField() != null && (!suggested || !nameField().p_Text().isEmpty()), 100));
		host.tap(nameField());
		for (int i = 0; i < 20; i++) {
			host.activity._view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		}
		host.type(name);
	}

	static c_InputNode nameField() {
		c_LoginScene login = GameHost.scene(c_LoginScene.class);
		return login == null ? null : login.m_mNameField;
	}

	/** The status line of the name panel ("" while the panel is hidden). */
	String status() {
		c_BaseNode label = host.find("Login", 55);
		return label == null ? "" : ((c_LabelNode) label).p_Text();
	}

	@Test
	public void aGuestCreatesAnAccountAndTheNextLaunchOpensTheMainMenu() throws Exception {
		host = new GameHost().start();
		assertTrue(host.tap("GUEST", 900));
		enterName("Alicia", true);
		assertTrue(host.tap("CONTINUE", 100));
		assertTrue(host.until(() -> host.dump().contains("scene PickChum"), 300));
		// The sign under the chum shows the new player's name.
		assertEquals("Alicia", ((c_LabelNode) c_BackgroundScene.m_mInstance.p_GetMLabel(43, true)).p_Text());
		String id = c_Data.m_getUserID(false);
		// The account is the server's: asking for the name again gets it back.
		assertEquals(id, host.server.newUser("Alicia"));
		host.frames(30);
		assertTrue(host.tap("CONTINUE", 100));
		// A new player gets the guided tour first.
		assertTrue(host.until(() -> host.gameScene() != null && host.gameScene().p_getTour().p_active(), 300));

		host.relaunch();
		assertTrue(host.until(() -> host.find("Main", 30) != null, 900));
		assertEquals(id, c_Data.m_getUserID(false));
		assertTrue(host.until(() -> host.findLabel("Alicia") != null, 300));
		assertEquals("Alicia", ((c_LabelNode) host.find("background", 43)).p_Text());
		// A new player's XP bar shows level 1 and no XP yet.
		assertEquals("1 Level 1 0 of 100 XP", c_XpBar.m_mLevelLabel.p_Text() + " " + c_XpBar.m_mTitleLabel.p_Text() + " " + c_XpBar.m_mBarLabel.p_Text());
		// The chum picked is the player's own, in the inventory the server sends.
		assertTrue(c_Data.m_getStatsData().p_haveInvItem(c_Data.m_getChumID(), c_Data.m_getChumColor()));
	}

	@Test
	public void aTakenNameIsMarkedUnavailableAndRefusedByTheServer() throws Exception {
		host = new GameHost().start();
		host.server.newUser("Taken");
		assertTrue(host.tap("GUEST", 900));
		enterName("Taken", true);
		// The live check asks the server and locks CONTINUE.
		assertTrue(host.until(() -> host.findLabel("Unavailable") != null, 120));
		host.tap(host.find("CONTINUE"));
		host.frames(30);
		assertEquals("", c_Data.m_getUserID(false));
		// Enter in the field still sends the name; the server refuses it.
		host.tap(nameField());
		host.type("\n");
		assertTrue(host.dump(), host.until(() -> status().startsWith("Sorry, that name is not available."), 300));
		assertEquals("", c_Data.m_getUserID(false));
	}

	@Test
	public void anExistingPlayerLogsInByNameAndAnUnknownNameIsReported() throws Exception {
		host = new GameHost().start();
		String id = host.server.newUser("Olga");
		assertTrue(host.tap("LOG IN", 900));
		assertTrue(host.tap("LOG IN WITH USERNAME", 100));
		// The empty field shows no placeholder; its text is drawn in the panel's font and size.
		assertTrue(host.until(() -> nameField() != null && nameField().m_label.p_Text().isEmpty(), 100));
		assertEquals("txt 28.0", nameField().m_label.m_fontName + " " + nameField().m_label.m_fontSize);
		enterName("Nobody", false);
		assertTrue(host.tap("CONTINUE", 100));
		assertTrue(host.until(() -> status().equals("An account with that user name wasn't found."), 300));

		enterName("Olga", false);
		assertTrue(host.tap("CONTINUE", 100));
		assertTrue(host.until(() -> host.find("Main", 30) != null, 600));
		assertEquals(id, c_Data.m_getUserID(false));
		assertEquals("Olga", c_Data.m_getUserName());
	}
}

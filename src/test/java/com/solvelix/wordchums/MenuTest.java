package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main menu: its leaderboards, the new-game menu, a player's profile and finding a player. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/** Signs in and waits for the main menu to settle. */
	void openMenu(String name) throws Exception {
		host = new GameHost().start();
		host.signIn(name);
		assertTrue(host.until(() -> host.find("Main", 30) != null, 900));
		LoginRewardTest.closePopups(host);
	}

	boolean showing(String scene) {
		return host.dump().contains("scene " + scene + "\n");
	}

	/** Deletes the text of the focused field, as the keyboard's Delete would. */
	void erase() throws Exception {
		for (int i = 0; i < 12; i++) {
			host.activity._view.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_DEL));
		}
	}


	void openNewGameMenu() throws Exception {
		host.tap(host.findLabel("NEW"));
		assertTrue(host.until(() -> host.find("FIND PLAYER") != null, 120));
		// A new player is shown a tip over it first, which Back dismisses.
		assertTrue(host.until(() -> host.dump().contains("{$00A51C}PLAY NOW{$} with a person"), 120));
		host.back();
		assertTrue(host.until(() -> !showing("Tutorial"), 60));
		host.frames(30);
	}

	/** A request to the server as another player's device sends it (hashed with her id), once answered. */
	c_EnHttpRequest asPlayer(String id, String path) throws Exception {
		c_EnHttpRequest request = new c_EnHttpRequest().m_EnHttpRequest_new(1, c_GameApp.m_getServerUrl() + path, 0, c_GameApp.m_cSharedSecret + id, false);
		request.p_Start();
		assertTrue(host.until(request::p_GetDone, 120));
		return request;
	}

	@Test
	public void theMenuShowsLeaderboardsTheNewGameMenuAndAProfile() throws Exception {
		openMenu("Menno");
		// The leaderboard pages hold the player's own row.
		assertTrue(host.findLabel("BEST WORD") != null);
		assertTrue(host.findLabel("Menno") != null);
		// Beside the title, the time left in the server's current leaderboard week.
		assertTrue(((c_LabelNode) host.find("Main", 106)).p_Text().matches("\\d DAYS? \\d\\d:\\d\\d:\\d\\d"));

		// The first tip points at NEW GAME, lifted above it; a tap there opens the menu.
		assertTrue(host.until(() -> host.dump().contains("Tap {$00A51C}NEW GAME{$}"), 600));
		openNewGameMenu();
		for (String button : new String[] {"PLAY NOW", "COMPUTER", "3-4 PLAYERS"}) {
			assertTrue(button, host.find(button) != null);
		}
		// A tap outside the dialog closes it.
		host.tap(360, 1150);
		assertTrue(host.until(() -> !showing("NewGameMenu"), 120));

		host.tap(host.findLabel("Menno"));
		assertTrue(host.until(() -> showing("Chum"), 120));
		assertTrue(host.until(() -> host.findLabel("Games Played: {$1c4dbf}0{$}") != null, 120));
		host.back();
		assertTrue(host.until(() -> !showing("Chum") && host.find("Main", 30) != null, 120));

		// Olga starts a game with Menno and plays a word, as her device would through the server.
		String olga = host.server.newUser("Olga");
		c_EnHttpRequest game = asPlayer(olga, "/crgm?us=" + olga + "&gt=0&o1=" + c_Data.m_getUserID(false));
		String letter = game.p_GetObjectString("pt0").substring(0, 1).replace("_", "e");
		assertTrue(host.sync());
		asPlayer(olga, "/sbtn?us=" + olga + "&gm=" + game.p_GetObjectString("gm") + "&tn=0&tt=1&ti=HH" + letter + "&wd=" + letter + "&pt=2");
		// With in-game notices set to Banner, her turn comes in as a banner with her word.
		c_Data.m_setInGameNotification(2);
		assertTrue(host.sync());
		assertTrue(host.until(() -> host.find("Notification", 12) != null, 120));
		assertTrue(host.until(() -> !showing("Notification"), 600));
		// Menno resigns: the best-game leaderboard ranks her game, and her row his record against her.
		String menno = c_Data.m_getUserID(false);
		asPlayer(menno, "/sbtn?us=" + menno + "&gm=" + game.p_GetObjectString("gm") + "&tn=1&tt=4");
		assertTrue(host.sync());
		LoginRewardTest.closePopups(host);
		assertTrue(host.dump(), host.until(() -> host.dump().matches("(?s).*\"\\d+ pts vs Menno\".*") && host.dump().contains("\"W0-L1\""), 120));
		// Her row on the best-word leaderboard opens her profile.
		host.tap(host.find("Main", 145));
		assertTrue(host.until(() -> showing("Chum"), 120));
		// Her STATS (from the server's /gtst) show her word.
		assertTrue(host.until(() -> java.util.regex.Pattern.compile("\"Words Played\" at .*\n *label id=111 \"1\" ").matcher(host.dump()).find(), 300));

		// Blocked from her profile's end, she can start no game with Menno and her chats stay away.
		for (int i = 0; i < 6 && (host.find("Block") == null || !host.onScreen(host.find("Block"))); i++) {
			host.drag(360, 1000, 360, 400);
			host.frames(60);
		}
		host.tap(host.find("Block"));
		assertTrue(host.tap("BLOCK", 60));
		assertTrue(host.until(() -> host.find("Unblock") != null, 120));
		assertEquals(2, asPlayer(olga, "/crgm?us=" + olga + "&gt=0&o1=" + c_Data.m_getUserID(false)).p_GetResponseCode());
		asPlayer(olga, "/snch?us=" + olga + "&gm=" + game.p_GetObjectString("gm") + "&ms=Hi&to=0");
		assertTrue(host.sync());
		assertFalse(c_Data.m_getNewGameChat(game.p_GetObjectString("gm")));
	}

	@Test
	public void findPlayerLooksTheNameUpOnTheServer() throws Exception {
		openMenu("Fiona");
		host.server.newUser("Olga");
		openNewGameMenu();
		host.tap(host.find("FIND PLAYER"));
		assertTrue(host.dump(), host.until(() -> showing("FindPlayerDialog"), 120));
		host.frames(30);
		host.type("Nobody\n");
		assertTrue(host.until(() -> host.findLabel("{$FFFF00}Nobody{$} not found.") != null, 120));
		host.tap(host.find("OK"));
		host.frames(30);

		erase();
		host.type("fiona\n");
		assertTrue(host.until(() -> host.findLabel("You can't start a game with yourself.") != null, 120));
		host.tap(host.find("OK"));
		host.frames(30);

		erase();
		host.type("Olga\n");
		// Found: the dialog closes and the menu offers a game with him, which START creates.
		assertTrue(host.until(() -> !showing("FindPlayerDialog"), 120));
		assertNull(host.findLabel("{$FFFF00}Olga{$} not found."));
		assertTrue(host.until(() -> host.findLabel("Start a new game with Olga?") != null, 120));
		assertTrue(host.tap("START", 60));
		assertTrue(host.until(() -> host.gameScene() != null && showing("Game"), 300));
		assertEquals("Olga", host.gameScene().p_getGame().p_getPlayer(1).p_getName2(false));
	}
}

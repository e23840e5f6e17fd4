package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ComputerGameTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/** Signs in, then NEW GAME, COMPUTER, a computer, START: the game opens on its board. */
	static c_GameScene newComputerGame(GameHost host) throws Exception {
		host.signIn("Me");
		assertTrue(host.until(() -> host.find("Main", 42) != null, 300));
		LoginRewardTest.closePopups(host);
		c_BaseNode newGame = host.find("Main", 42);
		host.tap(newGame.p_AbsoluteX() + 60, newGame.p_AbsoluteY());
		host.frames(60);
		assertTrue(host.tap("COMPUTER", 100));
		assertTrue(host.until(() -> host.dump().contains("\"Flappy\""), 100));
		host.frames(30);
		host.tap(250, 260);
		assertTrue(host.tap("START", 100));
		assertTrue(host.until(() -> host.gameScene() != null && host.dump().contains("scene Game"), 300));
		host.frames(30);
		return host.gameScene();
	}

	/** Rack slots (left to right on the board) of a word the word list holds, made of the rack's letters; longest first. */
	static int[] findWord(c_GamePlayer player) {
		int n = player.p_getRackSize();
		int[] best = null;
		for (int a = 0; a < n; a++) {
			for (int b = 0; b < n; b++) {
				for (int c = -1; c < n; c++) {
					if (a == b || c == a || c == b) {
						continue;
					}
					int[] slots = c < 0 ? new int[] {a, b} : new int[] {a, b, c};
					StringBuilder w = new StringBuilder();
					for (int s : slots) {
						c_GameTile t = player.p_getTile2(s);
						if (t == null || t.p_isBlank()) {
							w.setLength(0);
							break;
						}
						w.append(t.p_getLetterString());
					}
					if (w.length() == slots.length && c_WordCheck.m_Check4(w.toString().toLowerCase()) > 0
							&& (best == null || slots.length > best.length)) {
						best = slots;
					}
				}
			}
		}
		return best;
	}

	/**
	 * Lays findWord's word across the start square, plays it and waits for the computer's word;
	 * closes the tip a player with a word played is shown on the next turn (double tap to zoom).
	 */
	static void playFirstWord(GameHost host, c_GameScene scene) throws Exception {
		c_Game game = scene.p_getGame();
		int[] word = findWord(game.p_getActivePlayer());
		for (int i = 0; i < word.length; i++) {
			host.dragTile(word[i], 7 + i, 7);
		}
		host.tap(scene.p_GetMButton(34, true));
		assertTrue(host.until(() -> game.p_getPlayer(1).p_getScore() > 0 && game.p_IsPlayersTurn(), 1500));
		if (host.until(() -> host.find("Tutorial", 4) != null, 300)) {
			host.frames(30);
			host.tap(host.find("Tutorial", 4));
			assertTrue(host.until(() -> !host.dump().contains("scene Tutorial\n"), 120));
		}
	}

	/**
	 * From the main menu a new game against the computer opens on its board; a word dragged over
	 * the start square and played goes to the server and a new rack comes back; then the
	 * computer plays its word, which shows on the board.
	 */
	@Test
	public void aWordPlayedAgainstTheComputerIsAnsweredByTheComputersWord() throws Exception {
		host = new GameHost().start();
		c_GameScene scene = newComputerGame(host);
		c_Game game = scene.p_getGame();
		assertEquals("-2", game.p_getPlayer(1).p_getUserID());
		assertTrue(game.p_IsPlayersTurn());
		c_GamePlayer me = game.p_getActivePlayer();
		int[] word = findWord(me);
		assertNotNull(word);
		String letters = "";
		for (int i = 0; i < word.length; i++) {
			letters += me.p_getTile2(word[i]).p_getLetterString();
			host.dragTile(word[i], 7 + i, 7);
			// Auto-Zoom Board is on by default on this display: the first tile zooms the board in.
			assertTrue(scene.p_getBoardNode().p_getZoomed());
		}
		for (int i = 0; i < word.length; i++) {
			assertEquals(letters.substring(i, i + 1), game.p_getTile(7 + i, 7).p_getLetterString());
		}
		assertEquals("RECALL", GameHost.labelText(scene.p_GetMButton(30, true)));
		host.tap(scene.p_GetMButton(34, true));
		assertTrue(host.until(() -> game.p_getPlayer(0).p_getScore() > 0, 200));
		assertTrue(game.p_getTile(7, 7).p_getCommitted());
		assertEquals(7, me.p_getTileCount());
		// The computer's turn: it finds a word and plays it through the server.
		assertTrue(host.until(() -> game.p_getPlayer(1).p_getScore() > 0 && game.p_IsPlayersTurn(), 1500));
		int tiles = 0;
		for (int y = 0; y < 15; y++) {
			for (int x = 0; x < 15; x++) {
				tiles += game.p_getTile(x, y) != null && scene.p_getBoardNode().p_getTileNode(x, y) != null ? 1 : 0;
			}
		}
		assertTrue(tiles > word.length);
		assertTrue(host.dump().contains("YOUR TURN"));
	}

	/** The message on screen (an alert's text), tapped away with OK. */
	String message() throws Exception {
		assertTrue(host.until(() -> host.find("OK") != null, 60));
		String dump = host.dump();
		host.tap("OK", 10);
		host.frames(20);
		return dump;
	}

	/**
	 * A play the rules refuse is not sent: letters that are no word give that error, a first word
	 * away from the start square its own; RECALL brings every laid tile back to the rack.
	 */
	@Test
	public void refusedPlaysGiveTheirErrorAndRecallReturnsTheTiles() throws Exception {
		host = new GameHost().start();
		c_GameScene scene = newComputerGame(host);
		// With Auto-Zoom Board off (as Settings sets it), laid tiles leave the whole board showing.
		c_Data.m_setAutoZoom(false);
		c_Game game = scene.p_getGame();
		c_GamePlayer me = game.p_getActivePlayer();
		int a = -1, b = -1;
		for (int i = 0; i < 7 && a < 0; i++) {
			for (int j = 0; j < 7 && a < 0; j++) {
				String w = me.p_getTile2(i).p_getLetterString() + me.p_getTile2(j).p_getLetterString();
				if (i != j && !me.p_getTile2(i).p_isBlank() && !me.p_getTile2(j).p_isBlank() && c_WordCheck.m_Check4(w.toLowerCase()) == 0) {
					a = i;
					b = j;
				}
			}
		}
		String nonWord = me.p_getTile2(a).p_getLetterString() + me.p_getTile2(b).p_getLetterString();
		host.dragTile(a, 7, 7);
		host.dragTile(b, 8, 7);
		assertFalse(scene.p_getBoardNode().p_getZoomed());
		host.tap(scene.p_GetMButton(34, true));
		assertTrue(message().contains(nonWord + " isn't in the word list."));
		assertTrue(game.p_IsPlayersTurn());
		assertEquals(0, game.p_getTurnNumber());

		host.tap(scene.p_GetMButton(30, true));
		assertEquals(null, game.p_getTile(7, 7));
		assertEquals(null, game.p_getTile(8, 7));
		assertEquals(-1, me.p_getTile2(a).p_getBoardX());
		assertTrue(scene.m_mRack.p_getTileNode2(a) != null && scene.m_mRack.p_getTileNode2(b) != null);
		assertEquals("SHUFFLE", GameHost.labelText(scene.p_GetMButton(30, true)));

		int[] word = findWord(me);
		for (int i = 0; i < word.length; i++) {
			host.dragTile(word[i], 1 + i, 1);
		}
		host.tap(scene.p_GetMButton(34, true));
		assertTrue(message().contains("The first word must cover a start square."));
		assertEquals(0, game.p_getTurnNumber());
	}

	/**
	 * After a word, HINT shows a hint and spends one, on the server too: back on the main menu
	 * the next sync keeps the lowered count.
	 */
	@Test
	public void aUsedHintStaysSpentAfterTheNextSync() throws Exception {
		host = new GameHost().start();
		c_GameScene scene = newComputerGame(host);
		playFirstWord(host, scene);
		c_StatsData stats = c_Data.m_getStatsData();
		int hints = stats.p_getLifelineCount(1);
		host.tap(scene.p_GetMButton(32, true));
		assertTrue(host.tap("HINT", 60));
		assertTrue(host.until(() -> host.dump().contains("Showing a hint"), 600));
		assertEquals(hints - 1, stats.p_getLifelineCount(1));
		assertTrue(host.tap("OK", 60));
		host.tap(scene.p_GetMButton(10, true));
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 300));
		assertTrue(host.sync());
		assertEquals(hints - 1, stats.p_getLifelineCount(1));
	}

	/**
	 * A returning player with 99 XP plays a word: the XP grows by its points, past level 2's 100,
	 * the main menu shows the level-up dialog, its OK counts the level's coins on the XP bar once,
	 * and the market sells the Pirate Hat that level 2 unlocks.
	 */
	@Test
	public void aWordsPointsAddXpAndALevelUpUnlocksItsGear() throws Exception {
		host = new GameHost().start();
		// The account has 99 XP on the server before the app signs in.
		java.lang.reflect.Field users = host.server.getClass().getDeclaredField("users");
		users.setAccessible(true);
		Object me = ((java.util.Map<?, ?>) users.get(host.server)).get(host.server.newUser("Me"));
		java.lang.reflect.Field xp = me.getClass().getDeclaredField("xp");
		xp.setAccessible(true);
		xp.setInt(me, 99);
		c_GameScene scene = newComputerGame(host);
		assertEquals(99, c_Data.m_getStatsData().p_getXP());
		playFirstWord(host, scene);
		assertEquals(99 + scene.p_getGame().p_getPlayer(0).p_getScore(), c_Data.m_getStatsData().p_getXP());
		host.tap(scene.p_GetMButton(10, true));
		// The daily gift, still unclaimed, opens first again.
		LoginRewardTest.closePopups(host);
		assertTrue(host.until(() -> host.dump().contains("You reached level 2"), 600));
		assertTrue(host.tap("OK", 60));
		assertTrue(host.until(() -> c_XpBar.m_mAddCoins == 0 && !host.dump().contains("You reached level 2"), 300));
		assertEquals((int) c_Data.m_getStatsData().p_getCoins(), c_XpBar.m_getBarCoins());
		c_GameApp.m_showStore(0, -1);
		assertTrue(host.tap("40¢", 300));
		assertTrue(host.tap("BUY", 60));
		assertTrue(host.until(() -> c_Data.m_getStatsData().p_haveInvItem(124, 0), 120));
	}
}

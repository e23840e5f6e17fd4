package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameMenuTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	static String rack(c_GamePlayer player) {
		StringBuilder r = new StringBuilder();
		for (int i = 0; i < player.p_getRackSize(); i++) {
			c_GameTile t = player.p_getTile2(i);
			r.append(t == null ? "" : t.p_isBlank() ? "_" : t.p_getLetterString());
		}
		return r.toString();
	}

	/**
	 * Against the computer: the bomb brings a new rack from the server and keeps the turn; the
	 * tile bag and the first turn's hint dialog open and close; a swap passes the turn and the
	 * computer plays; a played word's definitions come from WordNet; resigning ends the game.
	 */
	@Test
	public void theGameMenusActionsReachTheirDialogsAndResults() throws Exception {
		host = new GameHost().start();
		c_GameScene scene = ComputerGameTest.newComputerGame(host);
		c_Game game = scene.p_getGame();
		c_GamePlayer me = game.p_getActivePlayer();
		c_StatsData stats = c_Data.m_getStatsData();
		int bombs = stats.p_getLifelineCount(0);
		int turn = game.p_getTurnNumber();
		String before = rack(me);

		host.tap(scene.p_GetMButton(33, true));
		assertTrue(host.tap("BOMB", 60));
		assertTrue(host.until(() -> stats.p_getLifelineCount(0) == bombs - 1 && scene.m_mRequest == null, 200));
		host.frames(30);
		assertEquals(7, me.p_getTileCount());
		assertTrue(game.p_IsPlayersTurn());
		assertEquals(turn, game.p_getTurnNumber());
		assertFalse(before.equals(rack(me)));

		host.tap(scene.p_GetMButton(13, true));
		assertTrue(host.until(() -> host.dump().contains(game.p_getTilesRemaining() + " TILES LEFT"), 100));
		assertTrue(host.tap("OK", 60));
		host.frames(30);

		host.tap(scene.p_GetMButton(32, true));
		assertTrue(host.until(() -> host.dump().contains("aren't available on the first turn"), 60));
		assertTrue(host.tap("OK", 60));
		host.frames(30);

		host.tap(scene.p_GetMButton(11, true));
		assertTrue(host.tap("SWAP", 60));
		host.frames(30);
		host.tap(host.find("Swap", 30));
		host.tap(host.find("Swap", 31));
		assertTrue(host.tap("SWAP & PASS", 60));
		assertTrue(host.until(() -> game.p_getTurnNumber() == turn + 1, 300));
		assertEquals(7, me.p_getTileCount());
		assertTrue(host.until(() -> game.p_IsPlayersTurn() && game.p_getPlayer(1).p_getScore() > 0, 1500));
		host.frames(30);

		for (int y = 0; y < 15 && scene.m_mDefinitionDialog == null; y++) {
			for (int x = 0; x < 15 && scene.m_mDefinitionDialog == null; x++) {
				if (game.p_getTile(x, y) != null) {
					c_BoardNode board = scene.p_getBoardNode();
					c_Vector at = board.p_getTilePosition(x, y);
					host.tap(board.p_AbsoluteX() + at.m_X + board.p_getTileSizeX() / 2, board.p_AbsoluteY() + at.m_Y + board.p_getTileSizeY() / 2);
				}
			}
		}
		assertNotNull(scene.m_mDefinitionDialog);
		// The computer's word is looked up in WordNet on the server.
		assertTrue(host.until(() -> host.dump().matches("(?s).*\"(noun|verb|adjective|adverb): .*|.*does not have this definition.*"), 300));
		assertTrue(host.tap("OK", 60));
		assertTrue(host.until(() -> scene.m_mDefinitionDialog == null, 120));
		// A word is found by its base form, with its senses; a made-up one has none.
		scene.m_mDefinitionDialog = new c_DefinitionDialog().m_DefinitionDialog_new(scene, "TOYS", "ZQXV", false);
		assertTrue(host.until(() -> host.findLabel("toy") != null, 300));
		assertNotNull(host.findLabel("noun: an artifact designed to be played with"));
		host.tap(host.find("Definition", 24));
		assertTrue(host.until(() -> host.dump().contains("does not have this definition") && host.find("LOOKUP") != null, 60));
		assertTrue(host.tap("OK", 60));
		host.frames(30);

		host.tap(scene.p_GetMButton(11, true));
		assertTrue(host.tap("RESIGN", 60));
		host.frames(30);
		assertTrue(host.dump().contains("want to resign this game?"));
		assertTrue(host.tap("RESIGN", 60));
		assertTrue(host.until(() -> game.p_getGameOver(), 200));
		assertEquals(1, game.p_getWinner());
		assertTrue(host.until(() -> host.dump().contains("GAME OVER - FLAPPY WON"), 100));
		host.tap(scene.p_GetMButton(10, true));
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 300));
		// The finished game, its result seen, is in the main menu's game list under GAME OVER.
		assertTrue(host.until(() -> host.dump().contains("\"Flappy\""), 300));
		assertTrue(host.dump().contains("label id=49 \"GAME OVER\""));
		// The next sync's stats count the game lost, against Flappy (computer 0) too.
		c_GameApp.m_setForceServerUpdate(true, false);
		assertTrue(host.until(() -> stats.p_getGameCount() == 1 && stats.p_getComputerLost(0) == 1, 300));
		assertEquals(0, stats.p_getWinCount());
	}


	/**
	 * Against a person (PLAY NOW matches the other account) his portrait opens his profile; CHAT
	 * opens the chat dialog, and a message sent from it reaches the server's /snch and shows in
	 * the dialog; the other player's answer comes with a sync, marks the chat new once and shows
	 * once. On his turn REMOVE GAME ends the game on the server, and it stays out of the list.
	 */
	@Test
	public void aChatMessageIsSentFromTheGameAndTheAnswerShowsOnce() throws Exception {
		host = new GameHost().start();
		String pal = host.server.newUser("Pal");
		host.signIn("Me");
		assertTrue(host.until(() -> host.find("Main", 42) != null, 300));
		LoginRewardTest.closePopups(host);
		c_BaseNode newGame = host.find("Main", 42);
		// A tap while the menu still slides in is lost, as on a phone: tap again until it opens.
		for (int i = 0; i < 5 && host.find("PLAY NOW") == null; i++) {
			host.tap(newGame.p_AbsoluteX() + 60, newGame.p_AbsoluteY());
			host.until(() -> host.find("PLAY NOW") != null, 60);
		}
		assertTrue(host.tap("PLAY NOW", 100));
		assertTrue(host.tap("START", 100));
		assertTrue(host.until(() -> host.gameScene() != null && host.dump().contains("scene Game"), 300));
		host.frames(30);
		c_GameScene scene = host.gameScene();
		assertEquals("Pal", scene.p_getGame().p_getPlayer(1).p_getName2(false));
		// The new-game menu's tip may still be up; its close button dismisses it.
		if (host.find("Tutorial", 4) != null) {
			host.tap(host.find("Tutorial", 4));
			host.frames(30);
		}
		// Pal's portrait opens his profile, without this player's own lifelines, boost and share.
		host.tap(scene.p_GetMButton(61, true));
		assertTrue(host.until(() -> host.dump().contains("scene Chum\n"), 120));
		assertNull(host.find("Chum", 130));
		assertNull(host.find("Chum", 700));
		host.back();
		assertTrue(host.until(() -> !host.dump().contains("scene Chum\n"), 120));
		host.frames(30);
		host.tap(scene.p_GetMButton(12, true));
		assertTrue(host.until(() -> host.find("SEND") != null, 60));
		host.frames(30);
		// The chat field is a native input (the device's text box) over the HINT button: a tap
		// reaches the field and keeps the chat open, and the keyboard types there.
		c_ChatNode chat = (c_ChatNode) scene.p_Dialog2();
		host.tap(chat.m_mChatField);
		host.type("Hello Pal");
		assertTrue(host.tap("SEND", 10));
		assertTrue(host.until(() -> chat.m_mRequest == null && chat.m_contentId == 0, 200));
		java.lang.reflect.Field chats = host.server.getClass().getDeclaredField("chats");
		chats.setAccessible(true);
		assertEquals(1, ((java.util.List<?>) chats.get(host.server)).size());
		// The message shows in the dialog's list, as a bubble after its timestamp row.
		assertEquals("Hello Pal", chat.m_mChats.p_Get2(chat.m_mChats.p_Length() - 1).p_getMessage());
		assertEquals(2, chat.m_mNumAllChatItems);

		// Pal answers from his device; the next sync brings it while the game is open.
		host.tap(host.find("Chat", 18));
		assertTrue(host.until(() -> scene.p_Dialog2() == null, 120));
		String game = scene.p_getGame().p_getGameID();
		host.request("snch", "us=" + pal + "&gm=" + game + "&ms=Hi&to=0");
		assertTrue(host.sync());
		assertTrue(c_Data.m_getNewGameChat(game));
		host.tap(scene.p_GetMButton(12, true));
		assertTrue(host.until(() -> host.find("SEND") != null, 60));
		host.frames(30);
		c_ChatNode reopened = (c_ChatNode) scene.p_Dialog2();
		assertEquals(2, reopened.m_mChats.p_Length());
		assertEquals("Hi", reopened.m_mChats.p_Get2(1).p_getMessage());
		host.tap(host.find("Chat", 18));
		assertTrue(host.sync());
		assertFalse(c_Data.m_getNewGameChat(game));

		// On Pal's turn the menu offers REMOVE GAME: the game leaves the list, and the server
		// ends it as a resign, so the next sync does not bring it back.
		host.tap(scene.p_GetMButton(11, true));
		assertTrue(host.tap("SWAP", 60));
		host.frames(30);
		host.tap(host.find("Swap", 30));
		assertTrue(host.tap("SWAP & PASS", 60));
		assertTrue(host.until(() -> !scene.p_getGame().p_IsPlayersTurn() && scene.m_mRequest == null, 300));
		host.tap(scene.p_GetMButton(11, true));
		assertTrue(host.tap("REMOVE GAME", 60));
		assertTrue(host.tap("REMOVE", 60));
		assertTrue(host.until(() -> host.dump().contains("scene Main") && !host.dump().contains("scene Game"), 300));
		assertTrue(host.sync());
		assertNull(c_Data.m_getGameByID(game));
	}

	static String key(String reply, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + key + "\"\\s*:\\s*\"?([^\",}]*)").matcher(reply);
		return m.find() ? m.group(1) : "";
	}

	/**
	 * A game against a person played out, both players' turns sent as their devices send them
	 * (each lays its rack on free squares): the one who plays the last tile gets the points left
	 * on the other rack, which the other loses, as the app shows after a sync.
	 */
	@Test
	public void thePlayerWhoPlaysTheLastTileTakesThePointsLeftOnTheOtherRack() throws Exception {
		host = new GameHost().start();
		String[] ids = {host.signIn("Mia"), host.server.newUser("Pal")}, racks = {"", ""};
		assertTrue(host.until(() -> host.find("Main", 42) != null, 300));
		String created = host.request("crgm", "us=" + ids[0] + "&gt=0&o1=" + ids[1]), game = key(created, "gm");
		racks[0] = key(created, "pt0");
		assertTrue(host.sync());
		int square = 0, turn = 0;
		for (boolean out = false; !out; turn++) {
			int seat = turn % 2;
			StringBuilder tiles = new StringBuilder();
			for (char c : racks[seat].toCharArray()) {
				tiles.append((char) ('A' + square / 15)).append((char) ('A' + square % 15)).append(c == '_' ? 'e' : c);
				square++;
			}
			racks[seat] = key(host.request("sbtn", "us=" + ids[seat] + "&gm=" + game + "&tn=" + turn + "&tt=" + (tiles.length() == 0 ? 2 : 1) + "&ti=" + tiles + "&wd=W&pt=0"), "pt");
			out = tiles.length() > 0 && racks[seat].isEmpty();
		}
		int last = (turn - 1) % 2, left = 0;
		for (char c : racks[1 - last].toCharArray()) {
			left += c_GameTile.m_getLetterPoints(c);
		}
		assertTrue(left > 0);
		assertTrue(host.sync());
		c_Game played = c_Data.m_getGameByID(game);
		assertTrue(played.p_getGameOver());
		assertEquals(left, played.p_getPlayer(last).p_getScore());
		assertEquals(-left, played.p_getPlayer(1 - last).p_getScore());
		assertEquals(last, played.p_getWinner());
	}

	/** In a team game a team chat goes to the sender's team only; a chat to all reaches everyone. */
	@Test
	public void aTeamChatDoesNotReachTheOtherTeam() throws Exception {
		host = new GameHost().start();
		String me = host.signIn("Mia"), rival = host.server.newUser("Rival"), ann = host.server.newUser("Ann"), bea = host.server.newUser("Bea");
		assertTrue(host.until(() -> host.find("Main", 42) != null, 300));
		// Rival and Ann (seats 0 and 2) play Mia and Bea (seats 1 and 3).
		String game = key(host.request("crgm", "us=" + rival + "&gt=0&pt=1&ids=" + me + "," + ann + "," + bea + "&nms=,,"), "gm");
		host.request("snch", "us=" + rival + "&gm=" + game + "&ms=Ours&to=1");
		assertTrue(host.sync());
		assertNotNull(c_Data.m_getGameByID(game));
		assertFalse(c_Data.m_getNewGameChat(game));
		host.request("snch", "us=" + rival + "&gm=" + game + "&ms=All&to=0");
		assertTrue(host.sync());
		assertTrue(c_Data.m_getNewGameChat(game));
	}
}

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
	 * computer plays; a played word has no definition on this server; resigning ends the game.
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
		System.out.println("RACK after bomb " + rack(me));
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
		System.out.println("RACK after swap " + rack(me));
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
		assertTrue(host.until(() -> host.dump().contains("does not have this definition"), 120));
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
		host.frames(60);
		System.out.println("MAIN\n" + host.dump());
	}
}

package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TourTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	/** The word the game's board holds from (x, y) to the right (across) or down. */
	static String word(c_Game game, int x, int y, boolean across, int length) {
		StringBuilder w = new StringBuilder();
		for (int i = 0; i < length; i++) {
			c_GameTile t = across ? game.p_getTile(x + i, y) : game.p_getTile(x, y + i);
			w.append(t == null ? "." : t.p_getLetterString());
		}
		return w.toString();
	}

	/**
	 * A new player picks a chum and gets the guided tour over the game scene; following its
	 * arrows (dragging the pointed rack tile to the pointed square, after one drop elsewhere, tapping PLAY, BOMB, HINT,
	 * BACK, tapping through the bubbles) plays GIRL, GIRLS, the scripted SUPER, MARKER after the
	 * bomb, and ends in the main menu.
	 */
	@Test
	public void aNewPlayerIsGuidedThroughATourGameToTheMainMenu() throws Exception {
		host = new GameHost().start();
		assertTrue(host.tap("GUEST", 900));
		for (int i = 0; i < 10 && !host.dump().contains("scene PickChum"); i++) {
			host.tap("CONTINUE", 100);
			host.until(() -> host.dump().contains("scene PickChum"), 60);
		}
		host.frames(30);
		assertTrue(host.tap("CONTINUE", 300));
		assertTrue(host.until(() -> host.gameScene() != null, 600));
		c_GameScene scene = host.gameScene();
		c_Game game = scene.p_getGame();
		c_Tour tour = scene.p_getTour();
		assertTrue(game.p_getTourActive());
		assertEquals("Flappy", game.p_getPlayer(1).p_getName2(false));
		boolean sawGirl = false, missed = false, sawFlappysTurn = false;
		int scoreBeforeMarker = -1;
		for (int k = 0; k < 200 && tour.p_active(); k++) {
			c_TourStep step = tour.p_getStep();
			int type = step.p_getType();
			if (type == 11 && !missed) {
				// A tile dropped on another square goes back to the rack and the step waits.
				host.dragTile(step.p_getIndex(), 4, 4);
				host.frames(20);
				assertTrue(game.p_getTile(4, 4) == null && game.p_getPlayer(0).p_getTile2(step.p_getIndex()).p_getBoardX() == -1);
				assertTrue(tour.p_getStep() == step);
				missed = true;
			}
			if (type == 11) {
				host.dragTile(step.p_getIndex(), step.p_getBoardX(), step.p_getBoardY());
				// The board zooms in by itself (Auto-Zoom Board, on by default here).
				assertTrue(scene.p_getBoardNode().p_getZoomed());
				// The tile lands where the arrow pointed and the tour moves on.
				assertTrue(game.p_getTile(step.p_getBoardX(), step.p_getBoardY()) != null);
				assertTrue(tour.p_getStep() != step);
			} else if (type == 13) {
				sawGirl |= word(game, 7, 7, true, 4).equals("GIRL");
				if (word(game, 9, 11, true, 6).equals("MARKER")) {
					scoreBeforeMarker = game.p_getPlayer(0).p_getScore();
				}
				host.tap(scene.p_GetMButton(34, true));
			} else if (type == 17) {
				host.tap(scene.p_GetMButton(33, true));
			} else if (type == 19) {
				host.tap(scene.p_GetMButton(32, true));
			} else if (type == 2) {
				host.tap(scene.p_GetMButton(10, true));
			} else if (type == 8 || type == 9 || type == 10) {
				host.tap(650, 140);
			}
			host.frames(20);
			sawFlappysTurn |= tour.p_active() && scene.p_GetMLabel(70, true).p_Text().equals("FLAPPY'S TURN");
		}
		assertFalse(tour.p_active());
		assertTrue(sawFlappysTurn);
		assertTrue(sawGirl);
		assertEquals("GIRLS", word(game, 7, 7, true, 5));
		assertEquals("SUPER", word(game, 11, 7, false, 5));
		// After the bomb the rack holds MARKER's letters where the arrows point, and PLAY scores it.
		assertEquals("MARKER", word(game, 9, 11, true, 6));
		assertTrue(scoreBeforeMarker >= 0 && game.p_getPlayer(0).p_getScore() > scoreBeforeMarker);
		assertTrue(game.p_getPlayer(0).p_getScore() > 0);
		assertTrue(game.p_getPlayer(1).p_getScore() > 0);
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 300));
	}
}

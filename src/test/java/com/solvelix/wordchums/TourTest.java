package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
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

	@Test
	public void tour() throws Exception {
		host = new GameHost().start();
		assertTrue(host.tap("GUEST", 900));
		for (int i = 0; i < 10 && !host.dump().contains("scene PickChum"); i++) {
			host.tap("CONTINUE", 100);
			host.until(() -> host.dump().contains("scene PickChum"), 60);
		}
		assertTrue(host.dump().contains("scene PickChum"));
		host.frames(30);
		assertTrue(host.tap("CONTINUE", 300));
		assertTrue(host.until(() -> host.gameScene() != null, 600));
		c_GameScene scene = host.gameScene();
		c_Tour tour = scene.p_getTour();
		for (int k = 0; k < 200 && tour.p_active(); k++) {
			c_TourStep step = tour.p_getStep();
			int type = step.p_getType();
			System.out.println("STEP " + tour.p_getStepIndex() + " type " + type);
			if (type == 11) {
				c_TileNode t0 = scene.m_mRack.p_getTileNode2(step.p_getIndex());
				c_BaseNode hit = c_RenderManager.m_FindTouchedNode(t0.p_AbsoluteX() + 40, t0.p_AbsoluteY() + 40);
				System.out.println("HIT " + hit + " z " + (hit == null ? 0 : hit.p_GlobalZ2()) + " parent " + (hit == null ? null : hit.p_Parent()) + " tile z " + t0.p_GlobalZ2() + " rack z " + scene.m_mRack.p_GlobalZ2() + " touchable " + t0.m_touchable + " allowed " + t0.p_TouchAllowed());
				host.dragTile(step.p_getIndex(), step.p_getBoardX(), step.p_getBoardY());
				c_TileNode tn = scene.m_mRack.p_getTileNode2(step.p_getIndex());
				System.out.println("after drag: rack node " + (tn == null ? null : tn.p_getLetter() + " " + tn.p_AbsoluteX() + "," + tn.p_AbsoluteY() + " parent " + tn.p_Parent() + " destroyed " + tn.p_Destroyed()) + " drag " + scene.m_mDragTile + " touchOrigin " + c_BaseNode.m_touchOrigin);
				System.out.println("player tile " + scene.p_getGame().p_getActivePlayer().p_getTile2(step.p_getIndex()).p_getBoardX());
				if (k > 30) break;
			} else if (type == 13) {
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
		}
		System.out.println(host.dump());
		c_Game game = scene.p_getGame();
		for (int y = 0; y < 15; y++) {
			StringBuilder row = new StringBuilder();
			for (int x = 0; x < 15; x++) {
				c_GameTile t = game.p_getTile(x, y);
				row.append(t == null ? "." : t.p_getLetterString());
			}
			System.out.println(row);
		}
		System.out.println("SCORES " + game.p_getPlayer(0).p_getScore() + " " + game.p_getPlayer(1).p_getScore());
	}
}

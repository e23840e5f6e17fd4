package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Layout of panel-built nodes: a panel's X/Y is its anchor point (c_Panel.p_CalcAnchorPos), so a
 * dialog anchored at its centre must stay centred and its buttons on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogLayoutTest {
	GameHost host;

	@After
	public void stop() {
		if (host != null) {
			host.stop();
		}
	}

	/** The visible buttons of the named scene on screen. */
	static List<c_BaseNode> buttons(String scene) {
		List<c_BaseNode> out = new ArrayList<>();
		for (c_Stack14 stack : new c_Stack14[] {c_EngineApp.m_foregroundScenes, c_EngineApp.m_scenes}) {
			for (int i = 0; i < stack.p_Length(); i++) {
				if (stack.p_Get2(i).p_Name().equals(scene)) {
					collect(stack.p_Get2(i).m_sceneNode, out);
				}
			}
		}
		return out;
	}

	static void collect(c_BaseNode node, List<c_BaseNode> out) {
		for (int i = 0; node != null && node.m_children != null && i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child != null && child.m_visible && !child.m_destroyed) {
				if (child instanceof c_ButtonNode) {
					out.add(child);
				}
				collect(child, out);
			}
		}
	}

	static void assertOnScreen(c_BaseNode b) {
		float w = bb_app.g_DeviceWidth(), h = bb_app.g_DeviceHeight();
		String at = b.p_Tag() + " at " + b.p_AbsoluteX() + "," + b.p_AbsoluteY() + " in " + w + "x" + h;
		assertTrue(at, b.p_AbsoluteX() >= -1 && b.p_AbsoluteX() + b.p_Width() * b.m_absoluteScaleX <= w + 1);
		assertTrue(at, b.p_AbsoluteY() >= -1 && b.p_AbsoluteY() + b.p_Height() * b.m_absoluteScaleY <= h + 1);
	}

	/** Where the node draws in the render chain (later is on top). */
	static int drawIndex(c_BaseNode node) {
		int i = 0;
		for (c_EnNode link = c_RenderManager.m_chain.p_FirstNode(); link != null; link = link.p_NextNode(), i++) {
			if (link.p_Value() == node.p_RenderNode()) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void theLoginButtonsAndTheCentredOptInDialogLieOnTheScreen() throws Exception {
		host = new GameHost().start();
		host.server.newUser("Bob");
		assertTrue(host.until(() -> host.find("LOG IN") != null, 900));
		host.frames(30);
		List<c_BaseNode> login = buttons("Login");
		assertFalse(login.isEmpty());
		for (c_BaseNode b : login) {
			assertOnScreen(b);
		}

		assertTrue(host.tap("LOG IN", 10));
		assertTrue(host.tap("LOG IN WITH USERNAME", 60));
		assertTrue(host.until(() -> host.find("CONTINUE") != null, 60));
		host.type("Bob");
		assertTrue(host.tap("CONTINUE", 10));
		// The notification opt-in dialog: its panel is centred with anchor (0.5,0.5).
		assertTrue(host.until(() -> host.find("ENABLE") != null, 600));
		host.frames(30);
		List<c_BaseNode> dialog = buttons("Notification");
		assertFalse(dialog.isEmpty());
		for (c_BaseNode b : dialog) {
			assertOnScreen(b);
		}
		c_BaseNode enable = host.find("ENABLE"), notYet = host.find("NOT YET");
		float middle = (notYet.p_AbsoluteX() + enable.p_AbsoluteX() + enable.p_Width() * enable.m_absoluteScaleX) / 2;
		assertEquals(bb_app.g_DeviceWidth() / 2.0f, middle, 16.0f);
		// The shade (tag 1) draws under the dialog (tag 2), though a rectangle's type comes after a node's.
		c_Scene notification = null;
		for (int i = 0; i < c_EngineApp.m_foregroundScenes.p_Length(); i++) {
			if (c_EngineApp.m_foregroundScenes.p_Get2(i).p_Name().equals("Notification")) {
				notification = c_EngineApp.m_foregroundScenes.p_Get2(i);
			}
		}
		int shade = drawIndex(notification.p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(1001, 1), true, 0));
		assertTrue(shade >= 0 && shade < drawIndex(enable));
	}
}

package com.solvelix.wordchums;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class InviteTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	static c_BaseNode byTag(c_BaseNode node, int tag) {
		for (int i = 0; node.m_children != null && i < node.m_children.p_Length(); i++) {
			c_BaseNode child = node.m_children.p_Get2(i);
			if (child == null) continue;
			if (child.p_Tag() == tag) return child;
			c_BaseNode f = byTag(child, tag);
			if (f != null) return f;
		}
		return null;
	}

	static c_Scene scene(String name) {
		for (int i = 0; i < c_EngineApp.m_scenes.p_Length(); i++) {
			if (c_EngineApp.m_scenes.p_Get2(i).p_Name().equals(name)) return c_EngineApp.m_scenes.p_Get2(i);
		}
		return null;
	}

	@Test
	public void explore() throws Exception {
		host = new GameHost().start();
		host.server.newUser("Bob");
		assertTrue(host.until(() -> host.dump().contains("scene Login"), 900));
		System.out.println("LOGIN " + host.tap("LOG IN", 10));
		host.frames(30);
		System.out.println("D1\n" + host.dump());
		System.out.println("NAMEBTN " + host.tap("Name", 10));
		host.frames(30);
		System.out.println("D2\n" + host.dump());
		host.type("Bob");
		host.frames(5);
		System.out.println("CONT " + host.tap("CONTINUE", 10));
		host.frames(300);
		System.out.println("D3\n" + host.dump());
		c_Scene bg = scene("background");
		for (int t : new int[] {44, 50, 60, 70, 71}) {
			c_BaseNode n = byTag(bg.m_sceneNode, t);
			System.out.println("BG " + t + " " + (n == null ? "null" : n.getClass().getSimpleName() + " " + n.p_AbsoluteX() + "," + n.p_AbsoluteY() + " " + n.p_Width() + "x" + n.p_Height() + " vis=" + n.p_IsVisible()));
		}
	}
}

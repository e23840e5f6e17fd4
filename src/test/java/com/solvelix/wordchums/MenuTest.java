package com.solvelix.wordchums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	String names() {
		StringBuilder b = new StringBuilder();
		for (String l : host.dump().split("\n")) if (l.startsWith("scene")) b.append(l.substring(6)).append(", ");
		return b.toString();
	}

	@Test
	public void explore() throws Exception {
		host = new GameHost().start();
		host.signIn("Menno");
		assertTrue(host.until(() -> host.dump().contains("scene Main"), 900));
		host.frames(120);
		System.out.println("S0 " + names());
		host.tap(host.find("Main", 30));
		host.frames(120);
		System.out.println("S1\n" + host.dump());
		host.back();
		host.frames(120);
		System.out.println("S2 " + names());
		c_BaseNode chum = host.find("background", 50);
		System.out.println("CHUM " + chum.p_AbsoluteX() + "," + chum.p_AbsoluteY() + " anchor " + chum.p_AnchorX() + "," + chum.p_AnchorY() + " touchable=" + chum.p_Touchable() + " mode=" + c_BackgroundScene.m_mMode + " timer=" + c_BackgroundScene.m_mInstance.m_mTimer + "/" + c_BackgroundScene.m_mInstance.m_mTimerStage2 + " state=" + c_BackgroundScene.m_mInstance.m_mState);
		float cx = chum.p_AbsoluteX() + chum.p_Width() * chum.m_absoluteScaleX * (0.5f - chum.p_AnchorX());
		float cy = chum.p_AbsoluteY() + chum.p_Height() * chum.m_absoluteScaleY * (0.5f - chum.p_AnchorY());
		host.touch(android.view.MotionEvent.ACTION_DOWN, cx, cy);
		host.frames(2);
		for (c_BaseNode n = c_EngineApp.m_touchNode; n != null; n = n.m_parent) System.out.println("  TOUCH " + n.getClass().getSimpleName() + " tag=" + n.p_Tag() + " at " + n.p_AbsoluteX() + "," + n.p_AbsoluteY() + " " + n.p_Width() + "x" + n.p_Height());
		host.touch(android.view.MotionEvent.ACTION_UP, cx, cy);
		host.frames(120);
		System.out.println("S3\n" + host.dump());
		host.back();
		host.frames(120);
		System.out.println("S4 " + names());
	}
}

package com.solvelix.wordchums;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreDbgTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	void state(String tag) {
		for (c_Stack14 st : new c_Stack14[] {c_EngineApp.m_scenes, c_EngineApp.m_foregroundScenes}) {
			for (int i = 0; i < st.p_Length(); i++) {
				c_Scene sc = st.p_Get2(i);
				System.out.println(tag + " SC " + sc.p_Name() + " vis=" + sc.m_sceneNode.p_IsVisible() + " touch=" + sc.p_GetTouchable() + " nt=" + sc.m_notTouchable);
			}
		}
	}

	@Test
	public void explore() throws Exception {
		host = new GameHost().start();
		host.signIn("Shopper");
		host.until(() -> host.find("background", 60) != null && host.dump().contains("scene Main"), 3000);
		host.frames(150);
		host.tap(host.find("background", 60));
		host.until(() -> host.find("Store", 10) != null, 120);
		host.frames(100);
		state("A");
		c_BaseNode b = host.find("Store", 11);
		System.out.println("B11 " + b.p_AbsoluteX() + "," + b.p_AbsoluteY() + " anchor " + b.p_AnchorX() + " scale " + b.m_absoluteScaleX + " dev " + host.deviceX(180) + " " + c_EngineApp.m_scaleX);
		host.tap(b);
		host.frames(20);
		System.out.println(host.dump().contains("Santa Hat"));
	}
}

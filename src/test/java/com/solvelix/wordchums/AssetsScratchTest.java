package com.solvelix.wordchums;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetsScratchTest {
	GameHost host;
	@After public void stop() { host.stop(); }
	@Test public void scratch() throws Exception {
		host = new GameHost().start();
		host.signIn("Scratchy");
		host.until(() -> host.dump().contains("scene Main"), 1500);
		System.out.println("MAIN\n" + host.dump());
		String[] parts = {"night_firefly","storm_rain","fall_leaf1","winter_snow2","xmas_snow3","xmas2_snow"};
		for (String p : parts) {
			c_ParticleData d = c_ParticleNode.m_GetData("particles/part_theme_" + p + ".json");
			System.out.println("PART " + p + " emitters=" + d.m_emitters.length + " img=" + (d.m_emitters.length>0 ? d.m_emitters[0].m_image : null));
		}
		for (int t = 0; t <= 6; t++) {
			new c_ThemeScene().m_ThemeScene_new(t);
			host.frames(30);
		}
		System.out.println("SPINE failed=" + c_BackgroundScene.m_mStoreSpine.m_failed + " playing=" + c_BackgroundScene.m_mStoreSpine.p_IsAnimationPlaying());
		c_ChumNode c = c_ChumNode.m_CreateChumNode(c_BackgroundScene.m_mStoreSpine, 1, 0, 0, 200, 200, "puppy", "outburst_veryhappy", 16711680, 1.0f, "", "", false, false);
		System.out.println("CHUM images=" + c.m_images.length + " name=" + (c.m_images[0]==null?null:c.m_images[0].m_name) + " st=" + c.m_images[0].m_image1.m_status + " items=" + c.m_items.length);
		int loops = 0;
		for (int i = 0; i < 200 && !c.p_Stopped(); i++) { c.p_OnUpdate2(1/60f); if (c.p_Looped()) loops++; }
		System.out.println("CHUM stopped=" + c.p_Stopped() + " loops=" + loops);
		System.out.println("ACC " + c.p_AddAccessory("headitem_pirate_01") + " items=" + c.m_accessoryItems.p_Length() + (c.m_accessoryItems.p_Length()>0 ? " x=" + c.m_accessoryItems.p_Get2(0).m_x + " y=" + c.m_accessoryItems.p_Get2(0).m_y + " img=" + c.m_accessoryItems.p_Get2(0).m_image.m_status : ""));
		c_MovieNode g = c_MovieNode.m_CreateMovieNode(c_BackgroundScene.m_mStoreSpine, 1, 0, 0, 80, 80, "movies/anims/gear", "movies/anims/gear", "", false, true, 16777215, 0, 0, 1, 1);
		g.p_AutoSize(false); g.p_SetSize(80, 80); g.p_CenterAccessories(true);
		System.out.println("GEAR " + g.p_AddAccessory("headitem_cap_girl_01") + " items=" + g.m_accessoryItems.p_Length() + (g.m_accessoryItems.p_Length()>0 ? " x=" + g.m_accessoryItems.p_Get2(0).m_x + " y=" + g.m_accessoryItems.p_Get2(0).m_y + " sx=" + g.m_accessoryItems.p_Get2(0).m_scaleX : ""));
		System.out.println("PD color=" + c_PaperDollManager.m_GetPaperDollData("chums/halo/halo").p_GetColor3() + " id=" + c_Data.m_getColorIDFromColor(c_PaperDollManager.m_GetPaperDollData("chums/halo/halo").p_GetColor3()));
		for (int i = 0; i < 12 && c_BackgroundScene.m_mStoreSpineAnimationStep < 3; i++) host.frames(60);
		System.out.println("STEP " + c_BackgroundScene.m_mStoreSpineAnimationStep + " playing=" + c_BackgroundScene.m_mStoreSpine.p_IsAnimationPlaying());
		System.out.println("END\n" + host.dump());
	}
}

package com.solvelix.wordchums;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountScratchTest {
	GameHost host;

	@After
	public void stop() {
		host.stop();
	}

	void run() throws Exception {
		host = new GameHost().start();
		host.signIn("A" + System.nanoTime() % 1000);
		host.until(() -> host.find("Main", 30) != null, 600);
		c_IntroScene in = null;
		for (int k = 0; k < c_EngineApp.m_scenes.p_Length(); k++) if (c_EngineApp.m_scenes.p_Get2(k) instanceof c_IntroScene) in = (c_IntroScene) c_EngineApp.m_scenes.p_Get2(k);
		if (in != null) {
			System.out.println("INTRO img=" + in.m_preloadedImages + " spr=" + in.m_preloadedSpritesheets + " snd=" + in.m_preloadedSounds + " wc=" + in.m_loadedWordCheck + " pd=" + in.m_loadedPaperDollManager + " fonts=" + in.m_loadedFonts + " anim=" + in.m_loadedAnimations + " ext=" + in.m_loadedExternalFriends + " sm=" + c_SoundManager.m_FinishedPreLoading() + " im=" + c_ImageManager.m_FinishedPreLoading() + " bar=" + in.m_loadBarFinished + " resume=" + c_GameApp.m_resumeUpdate() + " fb=" + in.m_firebaseLoaded + " rtl=" + c_GameApp.m_ReadyToLoadFonts() + " wcl=" + c_WordCheck.m_Loaded() + " files img=" + c_ImageManager.m_FilesPreLoading() + " act=" + c_AssetManager.m_GetActiveFileCount() + " pend=" + c_AssetManager.m_GetPendingFileCount() + " fonts=" + c_GameApp.m_FontsPreloading() + " anims=" + c_GameApp.m_AnimationsPreloading() + " snd=" + c_SoundManager.m_FilesPreLoading() + " vis=" + in.m_loadProgressVisual + " pct=" + in.m_loadPercent + " tot=" + in.m_filesTotal);
		} else {
			System.out.println("MAIN OK");
		}
		if (host.find("Main", 30) == null) {
			System.out.println("NO MAIN");
		}
	}

	@Test
	public void a() throws Exception {
		run();
		host.frames(150);
		host.tap(host.find("Main", 30));
		host.frames(60);
		host.tap(host.find("HELP"));
		host.frames(60);
		System.out.println("HELPED " + host.dump().contains("scene HELP"));
		host.back();
		host.frames(60);
		host.drag(360, 1100, 360, 300);
		host.frames(60);
		host.tap(host.find("LEGAL"));
		host.frames(60);
		System.out.println("LEGALED " + host.dump().contains("scene LEGAL"));
		host.back();
		host.frames(60);
	}

	@Test
	public void b() throws Exception {
		run();
	}
}

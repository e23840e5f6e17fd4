package com.solvelix.wordchums;

class AppMain{
	static String[] otherProductBanners;
    static String[] otherProductIcons;
    static int[] otherProductApps;

	public static int appMainPreInit(){
		// Always returns 0.
		AppMainLauncher.preInit();
		return 0;
	}
}

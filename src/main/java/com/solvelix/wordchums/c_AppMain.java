package com.solvelix.wordchums;

class c_AppMain{
	static String[] m_otherProductBanners;
    static String[] m_otherProductIcons;
    static int[] m_otherProductApps;

	public static int m_PreInit(){
		// Always returns 0.
		AppMainLauncher.preInit();
		return 0;
	}
	/**
	 * The three cross-promo lists are read at the same index: app id, icon image, banner image.
	 */
	public static int m_GetCrossPromoAppId(int t_index){
		return m_otherProductApps[t_index];
	}
	public static String m_GetCrossPromoIcon(int t_index){
		return m_otherProductIcons[t_index];
	}
	public static String m_GetCrossPromoBanner(int t_index){
		return m_otherProductBanners[t_index];
	}
}

/*
 * Stores the four setup strings in static fields and passes the key, domain and app id on to
 * NativeHelpshift; m_Show turns the optional metadata object into JSON, sending "{}" when it is
 * null.
 */
package com.solvelix.wordchums;

class c_Helpshift{
	static String m_apiKey;
	static String m_domainName;
	static String m_appId;
	static String m_supportEmail;

	public static int m_Create(String t_apiKey,String t_domainName,String t_appId,String t_supportEmail){
		c_Helpshift.m_apiKey=t_apiKey;
		c_Helpshift.m_domainName=t_domainName;
		c_Helpshift.m_appId=t_appId;
		c_Helpshift.m_supportEmail=t_supportEmail;
		NativeHelpshift.Create(t_apiKey,t_domainName,t_appId);
		return 0;
	}
	public static int m_Show(String t_screen,String t_meta,c_EnJsonObject t_hsMetaArgs){
		String t_hsmeta="{}";
		if((t_hsMetaArgs)!=null){
			t_hsmeta=t_hsMetaArgs.p_ToJson();
		}
		NativeHelpshift.Show(t_screen,t_meta,t_hsmeta);
		return 0;
	}
}

/*
 * Holds one privacy announcement's settings read from a JSON config object. The constructor sets
 * every field to false, an empty string or 0. m_PrivacyAnnouncementConfigData_new then copies the
 * known keys, and each missing key keeps its default through the fallback passed to the getter.
 */
package com.solvelix.wordchums;

class c_PrivacyAnnouncementConfigData
{
	boolean m_enabled;
	String m_announcementId;
	String m_title;
	String m_body;
	/**
	 * Holds whatever int c_Util.m_ParseEffectiveDateUtc returns for the config string; it stays 0
	 * when no config is given.
	 */
	int m_effectiveDateUtc;
	String m_primaryButtonText;
	String m_primaryButtonUrl;
	String m_secondaryButtonText;
	String m_secondaryButtonUrl;
	c_EnJsonObject m_configData;
	public c_PrivacyAnnouncementConfigData() {
		m_enabled=false;
		m_announcementId="";
		m_title="";
		m_body="";
		m_effectiveDateUtc=0;
		m_primaryButtonUrl="";
		m_secondaryButtonUrl="";
		m_primaryButtonText="";
		m_secondaryButtonText="";
		m_configData=null;
	}
	/**
	 * A null config leaves every default in place, so p_Enabled is false and p_ConfigData returns
	 * null.
	 */
	public final c_PrivacyAnnouncementConfigData m_PrivacyAnnouncementConfigData_new(final c_EnJsonObject t_configData){
		if(t_configData!=null){
			m_configData=t_configData;
			m_enabled=t_configData.p_GetBool2("enabled",false);
			m_announcementId=t_configData.p_GetString2("announcementId","");
			m_effectiveDateUtc=c_Util.m_ParseEffectiveDateUtc(t_configData.p_GetString2("effectiveDateUtc",""));
			m_title=t_configData.p_GetString2("title","");
			m_body=t_configData.p_GetString2("body","");
			m_primaryButtonText=t_configData.p_GetString2("primaryButtonText","");
			m_primaryButtonUrl=t_configData.p_GetString2("primaryButtonUrl","");
			m_secondaryButtonText=t_configData.p_GetString2("secondaryButtonText","");
			m_secondaryButtonUrl=t_configData.p_GetString2("secondaryButtonUrl","");
		}
		return this;
	}
	public final c_PrivacyAnnouncementConfigData m_PrivacyAnnouncementConfigData_new2(){
		return this;
	}
	public final String p_AnnouncementId(){
		return m_announcementId;
	}
	public final String p_Body(){
		return m_body;
	}
	/**
	 * Returns the same object reference passed to m_PrivacyAnnouncementConfigData_new, so readers
	 * can reach keys this class does not copy.
	 */
	public final c_EnJsonObject p_ConfigData(){
		return m_configData;
	}
	public final int p_EffectiveDateUtc(){
		return m_effectiveDateUtc;
	}
	public final boolean p_Enabled(){
		return m_enabled;
	}
	public final String p_PrimaryButtonText(){
		return m_primaryButtonText;
	}
	public final String p_PrimaryButtonUrl(){
		return m_primaryButtonUrl;
	}
	public final String p_SecondaryButtonText(){
		return m_secondaryButtonText;
	}
	public final String p_SecondaryButtonUrl(){
		return m_secondaryButtonUrl;
	}
	public final String p_Title(){
		return m_title;
	}
}

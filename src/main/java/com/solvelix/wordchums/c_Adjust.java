/*
 * Wraps the native Adjust attribution SDK in static state. m_Init creates the native side.
 * m_OnAttributionChanged stores the attribution strings and bumps a counter. m_Update, called
 * repeatedly, notifies the handler once per counter change, sends a pending uninstall token and
 * then pumps the native layer. Getters return the cached attribution strings.
 */
package com.solvelix.wordchums;

class c_Adjust{
	static String m_installTrackingToken;
	static c_IAdjustHandler m_handler;
	static int m_attributionCounter;
	static int m_lastAttributionCounter;
	static boolean m_changingAttribution;
	static String m_network;
	static String m_campaign;
	static String m_adGroup;
	static String m_creative;
	static String m_trackerName;
	static String m_trackerToken;
	static String m_clickLabel;
	static String m_adjustId;
	static boolean m_registerUninstallToken;
	static c_EnJsonObject m_cachedSaveData;
	static public int m_Init(String t_appToken,boolean t_sandbox,boolean t_logging,boolean t_gdprForgetMe){
		NativeAdjust.Create(t_appToken,t_sandbox,t_logging,t_gdprForgetMe);
		bb_adjust.g_AdjustOnAttributionChanged("","","","","","","",false);
		return 0;
	}
	static public int m_Resume(){
		NativeAdjust.Resume();
		return 0;
	}
	static public int m_Suspend(){
		NativeAdjust.Suspend();
		return 0;
	}
	static public int m_Update(){
		// Comparing counters instead of using a flag makes several changes between two updates
		// produce one notification. While m_changingAttribution is set, notification waits.
		if(!m_changingAttribution && m_attributionCounter!=m_lastAttributionCounter){
			m_lastAttributionCounter=m_attributionCounter;
			if(m_handler!=null){
				m_handler.p_OnAdjustAttributionChanged();
			}
		}
		// The token is sent at most once per request, because the flag is cleared before the
		// native call.
		if(m_registerUninstallToken){
			m_registerUninstallToken=false;
			NativeAdjust.RegisterUninstall(m_installTrackingToken);
		}
		NativeAdjust.Update();
		return 0;
	}
	static public int m_TrackRevenue(String t_eventToken,float t_amount,String t_currency){
		NativeAdjust.TrackRevenue(t_eventToken,t_amount,t_currency);
		return 0;
	}
	static public String m_GetAdjustId(){
		// Only an empty cached id triggers a native fetch, so an empty answer is fetched again on
		// the next call. m_adjustId must be non-null before the first call, since its length is
		// read.
		if(m_adjustId.length()==0){
			m_adjustId=NativeAdjust.GetAdjustId();
		}
		return m_adjustId;
	}
	static public void m_RemoveGlobalCallbackParameter(String t_key){
		NativeAdjust.RemoveGlobalCallbackParameter(t_key);
	}
	static public void m_AddGlobalCallbackParameter(String t_key,String t_value){
		NativeAdjust.AddGlobalCallbackParameter(t_key,t_value);
	}
	public c_Adjust(){
	}
	static public String m_GetClickLabel(){
		return m_clickLabel;
	}
	static public String m_GetNetwork(){
		return m_network;
	}
	static public String m_GetCampaign(){
		return m_campaign;
	}
	static public String m_GetAdGroup(){
		return m_adGroup;
	}
	static public String m_GetCreative(){
		return m_creative;
	}
	static public String m_GetTrackerName(){
		return m_trackerName;
	}
	static public String m_GetTrackerToken(){
		return m_trackerToken;
	}
	static public int m_SetHandler(c_IAdjustHandler t_handler){
		m_handler=t_handler;
		return 0;
	}
	static public int m_OnAttributionChanged(String t_network,String t_campaign,String t_adGroup,String t_creative,String t_trackerName,String t_trackerToken,String t_clickLabel,boolean t_valid){
		// Invalid reports are ignored, keeping the old values and counter. A valid report also
		// drops m_cachedSaveData and clears m_changingAttribution, so m_Update can notify the
		// handler.
		if(t_valid){
			m_network=t_network;
			m_campaign=t_campaign;
			m_adGroup=t_adGroup;
			m_creative=t_creative;
			m_trackerName=t_trackerName;
			m_trackerToken=t_trackerToken;
			m_clickLabel=t_clickLabel;
			m_attributionCounter+=1;
			m_cachedSaveData=null;
			m_changingAttribution=false;
		}
		return 0;
	}
	static public String m_GetAdjustVersion(){
		return NativeAdjust.GetAdjustVersion();
	}
}

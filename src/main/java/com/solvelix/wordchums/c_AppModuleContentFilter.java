package com.solvelix.wordchums;

/**
 * The user content filter module (bb_app_module_content_filter.g_UserContentFilter): chat messages
 * and user names go through its c_ContentFilter, and each check is answered later through the id
 * it returns. The local filter reads the three word sets.
 */
class c_AppModuleContentFilter{
	c_StringSet m_forbiddenWords=new c_StringSet().m_StringSet_new();
	c_StringSet m_profaneWords=new c_StringSet().m_StringSet_new();
	c_StringSet m_schoolWords=new c_StringSet().m_StringSet_new();
	c_ContentFilter m_filter=new c_LocalFilter().m_LocalFilter_new();
	java.util.HashMap<Integer,c_FilterResult> m_results=new java.util.HashMap<Integer,c_FilterResult>();
	int m_lastId=0;
	String m_userId="";
	public final c_AppModuleContentFilter m_AppModuleContentFilter_new(){
		return this;
	}
	public final int p_FilterChat(String t_message,boolean t_alert,String t_destId){
		m_lastId+=1;
		m_results.put(m_lastId,m_filter.p_FilterText(t_message,t_alert,t_destId));
		return m_lastId;
	}
	public final int p_FilterUsername(String t_name){
		return p_FilterChat(t_name,false,"");
	}
	/**
	 * False while the check is still pending (status 2) or for an unknown id.
	 */
	public final boolean p_HasResult(int t_id){
		c_FilterResult t_result=m_results.get(t_id);
		return t_result!=null && t_result.p_GetStatus()!=2;
	}
	public final boolean p_IsContentAllowed(int t_id){
		c_FilterResult t_result=m_results.get(t_id);
		return t_result!=null && t_result.p_IsAllowed();
	}
	public final String p_GetMessage(int t_id){
		c_FilterResult t_result=m_results.get(t_id);
		return t_result!=null ? t_result.p_GetMessage2() : "";
	}
	public final String p_UserId(){
		return m_userId;
	}
	public final int p_UserId2(String t_userId){
		m_userId=t_userId;
		return 0;
	}
}

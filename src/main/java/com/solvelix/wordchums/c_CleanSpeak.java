/*
 * Sends a piece of text to a moderation service as a JSON POST and returns a result object at
 * once; that object fills in later, when the HTTP request completes. The request goes to m_baseUrl
 * plus a fixed moderation path, with m_apiKey sent as the Authorization header.
 */
package com.solvelix.wordchums;

class c_CleanSpeak implements c_ContentFilter{
	String m_apiKey="";
	String m_appId="";
	String m_baseUrl="";
	String m_userId="";
	String m_userName="";
	public final c_CleanSpeak m_CleanSpeak_new(String t_url,String t_key,String t_appId,String t_userId,String t_userName){
		m_apiKey=t_key;
		m_appId=t_appId;
		m_baseUrl=t_url;
		m_userId=t_userId;
		m_userName=t_userName;
		return this;
	}
	public final c_CleanSpeak m_CleanSpeak_new2(){
		return this;
	}
	public final c_FilterResult p_FilterText(String t_text,boolean t_alert,String t_destId){
		String t_requestUrl=m_baseUrl+"/content/item/moderate";
		c_CleanSpeakResult t_callback=new c_CleanSpeakResult().m_CleanSpeakResult_new(t_text);
		c_HttpRequest t_request=p_GenerateRequest(t_requestUrl,t_callback);
		c_EnJsonObject t_root=new c_EnJsonObject().m_EnJsonObject_new();
		c_EnJsonObject t_content=new c_EnJsonObject().m_EnJsonObject_new();
		t_root.p_Set9("content",t_content);
		int t_utc=c_Util.m_UTCTime();
		// The JSON object can only hold strings here, so createInstant is first stored as a unique
		// quoted placeholder. After serialising, that placeholder is swapped for a bare number.
		String t_uid="MILLISECOND_TIME_REPLACEMENT_ID"+String.valueOf(t_utc);
		t_content.p_Set10("applicationId",m_appId);
		t_content.p_Set10("createInstant",t_uid);
		if(m_userName.length()!=0){
			t_content.p_Set10("senderDisplayName",m_userName);
		}
		t_content.p_Set10("senderId",m_userId);
		c_EnJsonObject t_part=new c_EnJsonObject().m_EnJsonObject_new();
		t_part.p_Set10("content",t_text);
		t_part.p_Set10("type","text");
		// The destination id is sent as the part name only when it is not empty.
		if(t_destId.compareTo("")!=0){
			t_part.p_Set10("name",t_destId);
		}
		c_EnJsonArray t_parts=new c_EnJsonArray().m_EnJsonArray_new();
		t_parts.p_Add(t_part);
		t_content.p_Set9("parts",t_parts);
		if(t_alert){
			t_root.p_Set10("moderation","generatesAlert");
		}
		String t_content2=t_root.p_ToJson();
		String t_replaceId=String.valueOf(t_utc)+"000";
		// The whole quoted placeholder is swapped for the time with three zeros appended, written
		// without quotes. For example, a time of 1700 turns the placeholder string into the JSON
		// number 1700000.
		t_content2=bb_std_lang.replace(t_content2,"\""+t_uid+"\"",t_replaceId);
		t_request.p_Send2(t_content2,"application/json","utf8");
		return t_callback;
	}
	public final c_HttpRequest p_GenerateRequest(String t_url,c_IOnHttpRequestComplete t_callback){
		c_HttpRequest t_req=new c_HttpRequest().m_HttpRequest_new2("POST",t_url,t_callback);
		t_req.p_SetHeader("Authorization",m_apiKey);
		return t_req;
	}
}

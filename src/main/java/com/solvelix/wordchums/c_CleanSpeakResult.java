package com.solvelix.wordchums;

/**
 * Holds the outcome of one moderation request. Status starts at 2 when created, becomes 1 on an
 * HTTP 200 reply or 3 on any other status, and the message is the original text unless the service
 * asks for a replacement.
 */
class c_CleanSpeakResult implements c_FilterResult,c_IOnHttpRequestComplete{
	String m_message="";
	int m_status=0;
	String m_action="";
	public final c_CleanSpeakResult m_CleanSpeakResult_new(String t_msg){
		m_message=t_msg;
		m_status=2;
		return this;
	}
	public final c_CleanSpeakResult m_CleanSpeakResult_new2(){
		return this;
	}
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req){
		if(t_req.p_Status()==200){
			m_status=1;
			c_EnJsonObject t_json=new c_EnJsonObject().m_EnJsonObject_new();
			t_json.p_FromString(t_req.p_ResponseText());
			// When the reply has no contentAction, the action becomes "failed", which counts as
			// not allowed.
			m_action=t_json.p_GetString2("contentAction","failed");
			if(m_action.compareTo("replace")==0){
				p_ReplaceMessage(t_json);
			}
		}else{
			m_action="failed";
			m_status=3;
		}
	}
	public final int p_ReplaceMessage(c_EnJsonObject t_json){
		c_EnJsonObject t_content=t_json.p_GetObject2("content");
		if(t_content==null){
			return 0;
		}
		c_EnJsonArray t_parts=t_content.p_GetArray2("parts");
		if(t_parts==null){
			return 0;
		}
		int t_count=t_parts.p_Length();
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			c_EnJsonObject t_part=t_parts.p_GetObject(t_i);
			// Each part overwrites the message, so with several parts the last part's replacement
			// is kept; a part without one leaves an empty message.
			m_message=t_part.p_GetString2("replacement","");
		}
		return 0;
	}
	public final int p_GetStatus(){
		return m_status;
	}
	public final boolean p_IsAllowed(){
		// Both "allow" and "replace" pass; replaced text is read back through p_GetMessage2.
		return m_action.compareTo("allow")==0 || m_action.compareTo("replace")==0;
	}
	public final String p_GetMessage2(){
		return m_message;
	}
}

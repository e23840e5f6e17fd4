/*
 * Builds signed request URLs for one configured server and records the results of pending fetches
 * in static maps shared by every caller. m_Create must run first: it stores the base URL, the
 * query string and the hash parameter name, and creates the instance that serves as the default
 * completion handler. m_Post sends a request. p_OnHttpRequestComplete matches the finished request
 * against m_allReq, then the folder requests, then the per-path requests. It stores values with
 * status 3 on success or 4 on failure, and notifies the matching request's handler.
 */
package com.solvelix.wordchums;

class c_GoogleAppEngine implements c_IOnHttpRequestComplete{
	static String m_serverUrl;
	static String m_serverParams;
	static String m_hashParamName;
	static c_GoogleAppEngine m_instance;
	static c_StringMap17 m_dataVals;
	static c_StringMap4 m_dataStatus;
	static c_StringMap4 m_folderStatus;
	static int m_allStatus;
	static c_StringMap32 m_dataReqs;
	static c_StringMap32 m_folderReqs;
	static c_GoogleAppEngineRequest m_allReq;
	c_GoogleAppEngine(){
	}
	public static int m_Create(String t_url,String t_params,String t_hashParamName){
		c_GoogleAppEngine.m_serverUrl=t_url;
		// A non-empty params string is stored with a leading "?", which m_GetUrl strips with slice
		// before hashing.
		if(t_params.length()!=0){
			c_GoogleAppEngine.m_serverParams="?"+t_params;
		}
		c_GoogleAppEngine.m_hashParamName=t_hashParamName;
		c_GoogleAppEngine.m_instance=(new c_GoogleAppEngine().m_GoogleAppEngine_new());
		return 0;
	}
	/**
	 * Returns serverUrl+folder+serverParams+name; for example, "h/", "f", "?k=1" and "&n" with no
	 * key give "h/f?k=1&n". With a key, name gets "&"+hashParamName+"=" and the hash appended. The
	 * hash covers the params without "?", then the name, then the value (only when t_postRequest
	 * is true), then the key.
	 */
	public static String m_GetUrl(String t_folder,String t_name,String t_value,String t_jsKey,boolean t_postRequest){
		String t_hash="";
		if(t_jsKey.length()!=0){
			if(t_postRequest){
				t_hash=c_Util.m_Hash(bb_std_lang.slice(c_GoogleAppEngine.m_serverParams,1)+t_name+t_value+t_jsKey);
			}else{
				t_hash=c_Util.m_Hash(bb_std_lang.slice(c_GoogleAppEngine.m_serverParams,1)+t_name+t_jsKey);
			}
			t_name=t_name+"&"+c_GoogleAppEngine.m_hashParamName+"="+t_hash;
		}
		return c_GoogleAppEngine.m_serverUrl+t_folder+c_GoogleAppEngine.m_serverParams+t_name;
	}
	/**
	 * An empty folder yields the bare name; otherwise the result is "folder/name", the key format
	 * used by m_dataVals and m_dataStatus.
	 */
	public static String m_Path(String t_folder,String t_name){
		return t_folder.length()!=0?t_folder+"/"+t_name:t_name;
	}
	public static c_HttpRequest m_Post(String t_folder,String t_action,String t_params,String t_jsKey,c_IOnHttpRequestComplete t_handler,boolean t_includeParams){
		// An empty body becomes "x" before the URL is built, so the signed value matches the body
		// that is sent; t_includeParams decides whether the body is hashed at all.
		if(t_params.length()==0){
			t_params="x";
		}
		String t_url=c_GoogleAppEngine.m_GetUrl(t_folder,t_action,t_params,t_jsKey,t_includeParams);
		// A null handler falls back to m_instance, which is null until m_Create has run.
		if(t_handler==null){
			t_handler=c_GoogleAppEngine.m_instance;
		}
		c_HttpRequest t_req=(new c_HttpRequest().m_HttpRequest_new2("POST",t_url,t_handler));
		if(t_params.length()!=0){
			t_req.p_Send2(t_params,"text/plain;charset=UTF-8","utf8");
		}else{
			t_req.p_Send();
		}
		return t_req;
	}
	public final c_GoogleAppEngine m_GoogleAppEngine_new(){
		return this;
	}
	/**
	 * Only the first match is handled before the method returns, and a request that matches
	 * nothing is ignored.
	 */
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req){
		if(c_GoogleAppEngine.m_allReq!=null && t_req==c_GoogleAppEngine.m_allReq.m_req){
			c_GoogleAppEngineRequest t_allReq=c_GoogleAppEngine.m_allReq;
			// m_allReq is cleared before the reply is parsed and the handler is notified.
			c_GoogleAppEngine.m_allReq=null;
			boolean t_err=false;
			// A status of -1, or a body that is exactly "error", counts as failure.
			if(t_req.p_Status()==-1 || t_req.p_ResponseText().compareTo("error")==0){
				t_err=true;
			}
			if(!t_err){
				// The body is read as "|"-separated triples folder|name|value, and a trailing
				// partial triple is dropped. Example: "a|b|1|c|d" splits into 5 parts. At i=0,
				// path a/b is set to 1 with status 3. At i=3, the test 5<5 fails, so c|d is
				// skipped.
				String[] t_cols=bb_std_lang.split(t_req.p_ResponseText(),"|");
				int t_len=bb_std_lang.length(t_cols);
				int t_i=0;
				while(t_i<t_len){
					if(t_i+2<t_len){
						String t_folder=t_cols[t_i];
						String t_name=t_cols[t_i+1];
						String t_value=t_cols[t_i+2];
						String t_path=c_GoogleAppEngine.m_Path(t_folder,t_name);
						c_GoogleAppEngine.m_dataVals.p_Set10(t_path,t_value);
						c_GoogleAppEngine.m_dataStatus.p_Set13(t_path,3);
					}
					t_i+=3;
				}
				c_GoogleAppEngine.m_allStatus=3;
			}else{
				c_GoogleAppEngine.m_allStatus=4;
			}
			if(t_allReq.m_handler!=null){
				t_allReq.m_handler.p_OnGoogleAppEngineRequestComplete(t_allReq,!t_err,"","");
			}
			return;
		}
		c_KeyEnumerator12 t_=c_GoogleAppEngine.m_folderReqs.p_Keys().p_ObjectEnumerator();
		while(t_.p_HasNext()){
			String t_folder2=t_.p_NextObject();
			c_GoogleAppEngineRequest t_request=c_GoogleAppEngine.m_folderReqs.p_Get(t_folder2);
			if(t_request.m_req==t_req){
				// The method returns right after this removal, so the key enumerator is never
				// advanced over the changed map.
				c_GoogleAppEngine.m_folderReqs.p_Remove2(t_folder2);
				boolean t_err2=false;
				if(t_req.p_Status()==-1 || t_req.p_ResponseText().compareTo("error")==0){
					t_err2=true;
				}
				if(!t_err2){
					String[] t_cols2=bb_std_lang.split(t_req.p_ResponseText(),"|");
					int t_len2=bb_std_lang.length(t_cols2);
					int t_i2=0;
					while(t_i2<t_len2){
						if(t_i2+2<t_len2){
							String t_folder3=t_cols2[t_i2];
							String t_name2=t_cols2[t_i2+1];
							String t_value2=t_cols2[t_i2+2];
							String t_path2=c_GoogleAppEngine.m_Path(t_folder3,t_name2);
							c_GoogleAppEngine.m_dataVals.p_Set10(t_path2,t_value2);
							c_GoogleAppEngine.m_dataStatus.p_Set13(t_path2,3);
						}
						t_i2+=3;
					}
					// The folder gets its own status in addition to the status stored for each
					// parsed path.
					c_GoogleAppEngine.m_folderStatus.p_Set13(t_folder2,3);
				}else{
					c_GoogleAppEngine.m_folderStatus.p_Set13(t_folder2,4);
				}
				if(t_request.m_handler!=null){
					t_request.m_handler.p_OnGoogleAppEngineRequestComplete(t_request,!t_err2,t_folder2,"");
				}
				return;
			}
		}
		c_KeyEnumerator12 t_2=c_GoogleAppEngine.m_dataReqs.p_Keys().p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			String t_path3=t_2.p_NextObject();
			c_GoogleAppEngineRequest t_request2=c_GoogleAppEngine.m_dataReqs.p_Get(t_path3);
			if(t_request2.m_req==t_req){
				c_GoogleAppEngine.m_dataReqs.p_Remove2(t_path3);
				// The path's current status decides how the reply is read: status 1 takes the body
				// as the new value, and status 2 only checks for an "ok" body.
				int t_status=c_GoogleAppEngine.m_dataStatus.p_Get(t_path3);
				if(t_status==1){
					boolean t_err3=false;
					if(t_req.p_Status()==-1 || t_req.p_ResponseText().compareTo("error")==0){
						t_err3=true;
					}
					c_Map4 t_map=c_GoogleAppEngine.m_dataStatus;
					if(!t_err3){
						t_map.p_Set13(t_path3,3);
					}else{
						t_map.p_Set13(t_path3,4);
					}
					String t_value3="";
					if(!t_err3){
						t_value3=t_req.p_ResponseText();
						c_GoogleAppEngine.m_dataVals.p_Set10(t_path3,t_value3);
					}
					if(t_request2.m_handler!=null){
						t_request2.m_handler.p_OnGoogleAppEngineRequestComplete(t_request2,!t_err3,t_path3,t_value3);
					}
					return;
				}else{
					if(t_status==2){
						boolean t_err4=false;
						// Any body other than exactly "ok" is a failure, and no value is stored.
						if(t_req.p_Status()==-1 || t_req.p_ResponseText().compareTo("ok")!=0){
							t_err4=true;
						}
						c_Map4 t_map2=c_GoogleAppEngine.m_dataStatus;
						if(!t_err4){
							t_map2.p_Set13(t_path3,3);
						}else{
							t_map2.p_Set13(t_path3,4);
						}
						if(t_request2.m_handler!=null){
							t_request2.m_handler.p_OnGoogleAppEngineRequestComplete(t_request2,!t_err4,t_path3,"");
						}
						return;
					}
				}
				// Any other status drops the pending request without notifying a handler.
				return;
			}
		}
	}
}

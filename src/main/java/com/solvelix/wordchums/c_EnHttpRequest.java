/*
 * Sends one HTTP request, built from a URL, an optional body and an optional shared secret, and
 * turns the reply into a status code plus a JSON object, JSON array, string or raw text. p_Start
 * resets earlier results, signs and escapes the query string, and sends a GET or POST through
 * c_HttpRequest. The request calls back into p_OnHttpRequestComplete, which sets the done flag and
 * interprets the body according to the response type. Callers poll p_GetDone and then read results
 * through the getters. p_Start only works when no request is outstanding.
 */
package com.solvelix.wordchums;

class c_EnHttpRequest implements c_IOnHttpRequestComplete {
	/**
	 * Value 1 sends a POST; any other value sends a GET.
	 */
	int m_mRequestType = 0;
	String m_mSharedSecret = "";
	String m_mUrl = "";
	/**
	 * Value 0 parses the body as a JSON object, 1 as a JSON array, 2 keeps it as a string and 4
	 * keeps it as raw data with its length; other values store nothing.
	 */
	int m_mResponseType = 0;
	boolean m_mDontEscape = false;
	/**
	 * Value 2 sends the body as application/json; any other value sends it as UTF-8 plain text.
	 */
	int m_mContentType = 1;
	String m_mContentData = "";
	/**
	 * True whenever no request is outstanding; it starts true so that the first p_Start goes
	 * ahead.
	 */
	boolean m_mDone = true;
	/**
	 * -1 until completion or on a non-200 status, -6 if completion arrives after shutdown, -7 for
	 * a body left unparsed, and 0 on success; for object responses it holds the integer under key
	 * "e".
	 */
	int m_mResponseCode = -1;
	String m_mResponseString = "";
	String m_mResponseData = "";
	int m_mResponseDataSize = 0;
	c_EnJsonObject m_mResponseObject = null;
	c_EnJsonArray m_mResponseArray = null;
	/**
	 * The in-flight transport request; completions from any other request object are ignored.
	 */
	c_HttpRequest m_mRequest = null;
	int m_mStartTime = 0;
	boolean m_mDebug = false;
	String m_mUserString = "";
	int m_mHttpStatusCode = 0;
	boolean m_mShutdown = false;
	
	public final c_EnHttpRequest m_EnHttpRequest_new(int t_requestType, String t_url, int t_responseType, String t_sharedSecret, boolean t_dontEscape) {
		this.m_mRequestType = t_requestType;
		this.m_mSharedSecret = t_sharedSecret;
		this.m_mUrl = t_url;
		this.m_mResponseType = t_responseType;
		this.m_mDontEscape = t_dontEscape;
		return this;
	}
	public final c_EnHttpRequest m_EnHttpRequest_new2() {
		return this;
	}
	
	/**
	 * Does not cancel the transfer. It sets response type 3, so when the reply arrives, any
	 * non-empty body other than "OK" yields code -7 and nothing is stored.
	 */
	public final boolean p_Abort() {
		if (m_mDone) {
			return false;
		}
		c_CodeTrace.m_Plot(" Http abort (" + this.m_mUrl + "):");
		m_mResponseType = 3;
		return true;
	}
	
	public final boolean p_GetDebug() {
		return this.m_mDebug;
	}
	
	public final boolean p_GetDone() {
		return this.m_mDone;
	}
	
	/**
	 * Before the first p_Start the start time is 0, so this returns the raw clock value.
	 */
	public final int p_GetElapsed() {
		return c_Util.m_Millisecs() - this.m_mStartTime;
	}
	
	public final int p_GetHttpStatusCode(){
		return this.m_mHttpStatusCode;
	}
	
	/**
	 * These object getters return null, false, 0 or "" when no JSON object was parsed, including
	 * for array, string and raw responses.
	 */
	public final c_EnJsonArray p_GetObjectArray(String t_name) {
		if (m_mResponseObject != null) {
			return m_mResponseObject.p_GetArray2(t_name);
		}
		return null;
	}
	
	public final boolean p_GetObjectBool(String t_name) {
		if (m_mResponseObject != null) {
			return m_mResponseObject.p_GetBool2(t_name, false);
		}
		return false;
	}
	
	public final float p_GetObjectFloat(String t_name) {
		if (m_mResponseObject != null) {
			return m_mResponseObject.p_GetFloat2(t_name, 0.0f);
		}
		return 0.0f;
	}
	
	public final int p_GetObjectInt(String t_name) {
		if (m_mResponseObject != null) {
			return m_mResponseObject.p_GetInt2(t_name, 0);
		}
		return 0;
	}
	
	public final String p_GetObjectString(String t_name) {
		if (m_mResponseObject != null) {
			return m_mResponseObject.p_GetString2(t_name, "");
		}
		return "";
	}
	
	public final c_EnJsonArray p_GetResponseArray() {
		return this.m_mResponseArray;
	}
	
	public final int p_GetResponseCode() {
		return this.m_mResponseCode;
	}
	
	public final c_EnJsonObject p_GetResponseObject() {
		return this.m_mResponseObject;
	}
	
	public final int p_GetStartTime() {
		return this.m_mStartTime;
	}
	
	public final String p_GetUserString() {
		return this.m_mUserString;
	}
	
	public final boolean p_HasObjectKey(String t_key) {
	
		if (m_mResponseObject != null) {
			return m_mResponseObject.p_Contains(t_key);
		}
		return false;
	}
	
	@Override
	public final void p_OnHttpRequestComplete(c_HttpRequest t_req) {
		// Identity check, so a stale callback cannot overwrite results after a newer request has
		// started.
		if (t_req == this.m_mRequest) {
			this.m_mDone = true;
			this.m_mHttpStatusCode = t_req.p_Status();
			// Placeholder that remains only when shutdown is set; every other branch replaces it.
			this.m_mResponseCode = -6;
			c_CodeTrace.m_Plot(" Http complete (" + this.m_mUrl + "):");
			if (this.m_mShutdown) {
				// do nothing
			}
			else if (this.m_mHttpStatusCode == 200) {
				if (this.m_mResponseType == 4) {
					this.m_mResponseData = this.m_mRequest.p_ResponseText();
					this.m_mResponseDataSize = this.m_mResponseData.length();
					this.m_mResponseCode = 0;
				}
				else {
					String text = this.m_mRequest.p_ResponseText();
					if (text.length() == 0) {
						this.m_mResponseCode = 0;
					}
					else {
						if (text.compareTo("OK") != 0) {
							this.m_mResponseCode = -7;
							if (this.m_mResponseType == 0) {
								this.m_mResponseObject = (new c_EnJsonObject()).m_EnJsonObject_new2(text);
								// Reads the object just parsed, so a reply without an "e" key
								// gives code 0.
								this.m_mResponseCode = p_GetObjectInt("e");
							}
							else {
								if (this.m_mResponseType == 1) {
									this.m_mResponseArray = (new c_EnJsonArray()).m_EnJsonArray_new5(text);
									this.m_mResponseCode = 0;
								}
								else {
									if (this.m_mResponseType == 2) {
										this.m_mResponseString = text;
										this.m_mResponseCode = 0;
									}
								}
							}
						}
						else {
							this.m_mResponseCode = 0;
						}
					}
				}
			}
			else {
				this.m_mResponseCode = -1;
			}
			// Clearing the request lets only the first matching completion be processed.
			this.m_mRequest = null;
		}
	}
	
	public final int p_SetContentData(String t_contentData) {
		this.m_mContentData = t_contentData;
		return 0;
	}
	
	public final int p_SetContentType(int t_contentType) {
		this.m_mContentType = t_contentType;
		return 0;
	}
	
	public final int p_SetDebug(boolean t_dbg) {
		this.m_mDebug = t_dbg;
		return 0;
	}
	
	/**
	 * Leaves m_mRequest in place, so if a request is still outstanding, its completion will
	 * overwrite these values.
	 */
	public final int p_SetDone(int t_responseCode, c_EnJsonObject t_responseObject) {
		this.m_mDone = true;
		this.m_mResponseCode = t_responseCode;
		this.m_mResponseObject = t_responseObject;
		return 0;
	}
	
	public final int p_SetUserString(String t_userString) {
		this.m_mUserString = t_userString;
		return 0;
	}
	
	public final int p_Start() {
		// Calling this again while a request is outstanding does nothing.
		if (this.m_mDone == false) {
			return 0;
		}
		this.m_mDone = false;
		c_CodeTrace.m_Plot(" Http send (" + this.m_mUrl + "):");
		this.m_mResponseCode = -1;
		this.m_mResponseString = "";
		this.m_mResponseData = "";
		this.m_mResponseDataSize = 0;
		this.m_mResponseObject = null;
		this.m_mResponseArray = null;
		// An empty URL finishes at once with code -1 and sends nothing.
		if (this.m_mUrl.length() == 0) {
			this.m_mDone = true;
			return 0;
		}
		String text = this.m_mUrl;
		int i = text.indexOf("?", 0);
		// A '?' at index 0 is not treated as a query separator, and an empty query after '?' is
		// sent unchanged.
		if (i > 0) {
			String text2 = bb_std_lang.slice(text, i + 1);
			if (text2.length() == 0) {
			}
			else {
				if (this.m_mSharedSecret.length() != 0) {
					// For example, with "x=1" as the query and no body, the query becomes
					// "x=1&ch=" plus the hash of "x=1" followed by the secret. The body is part of
					// the hashed input but is not appended to the URL.
					text2 = text2 + "&ch=" + c_Util.m_Hash(text2 + this.m_mContentData + this.m_mSharedSecret);
				}
				if (this.m_mDontEscape) {
				}
				else {
					// Escaping runs after signing, so the "&ch=" part is escaped too.
					text2 = c_Util.m_EncodeUrl(text2, true);
				}
				text = bb_std_lang.slice(text, 0, i + 1) + text2;
			}
		}
		if (this.m_mRequestType == 1) {
			this.m_mRequest = new c_HttpRequest().m_HttpRequest_new2("POST", text, this);
		}
		else {
			this.m_mRequest = new c_HttpRequest().m_HttpRequest_new2("GET", text, this);
		}
		if (this.m_mContentData.length() != 0) {
			if (this.m_mContentType == 2) {
				this.m_mRequest.p_Send2(this.m_mContentData, "application/json", "utf8");
			}
			else {
				this.m_mRequest.p_Send2(this.m_mContentData, "text/plain;charset=UTF-8", "utf8");
			}
		}
		else {
			this.m_mRequest.p_Send();
		}
		// The clock is read after sending, so elapsed time excludes request setup.
		this.m_mStartTime = c_Util.m_Millisecs();
		return 0;
	}
}

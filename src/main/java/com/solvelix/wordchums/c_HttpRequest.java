package com.solvelix.wordchums;

/** A Monkey wrapper for dealing with the results of an HTTP operation.
 */
class c_HttpRequest implements c_IAsyncEventSource{
	BBHttpRequest m__req=null;
	c_IOnHttpRequestComplete m__onComplete=null;
	public final c_HttpRequest m_HttpRequest_new(){
		return this;
	}
	/**
	 * Opens at once with timeout 1000, zip allowed and chunked send off.
	 */
	public final c_HttpRequest m_HttpRequest_new2(String t_method,String t_url,c_IOnHttpRequestComplete t_onComplete){
		p_Open(t_method,t_url,t_onComplete,1000,false,false);
		return this;
	}
	/** Opens an HTTP operation with the specified method.
<p>
	 * @param method The type of operation to perform, such as "GET", "PUT" or "POST".
<p>
	 * @param url The path of the file or resource to perform the operation on.
<p>
	 * @param onComplete An object that implements the IOnHttpRequestComplete interface, notified when the HTTP operation has completed.
<p>
	 * @param timeout The timeout passed to the native request.
<p>
	 * @param noZip Passed to the native request.
<p>
	 * @param chunkedSend Passed to the native request.
	 */
	public final void p_Open(String t_method,String t_url,c_IOnHttpRequestComplete t_onComplete,int t_timeout,boolean t_noZip,boolean t_chunkedSend){
		// Reopening while the current request runs raises an error. A finished request is replaced
		// by a new native one.
		if((m__req)!=null){
			if(m__req.IsRunning()){
				bb_std_lang.error("HttpRequest in progress");
			}
		}
		m__req=new BBHttpRequest();
		// Replaces any earlier callback, so only the latest onComplete is notified.
		m__onComplete=t_onComplete;
		m__req.Open(t_method,t_url,t_timeout,t_noZip,t_chunkedSend);
	}
	/** Provides the text encoding of the response of the HTTP operation.
<p>
	 * @return A string including the text encoded response of the HTTP operation.  
	 */
	public final String p_ResponseText(){
		if((m__req)==null){
			bb_std_lang.error("HttpRequest not open");
		}
		return m__req.ResponseText();
	}
	/** Sends the HTTP request.
	 */
	public final void p_Send(){
		if((m__req)==null){
			bb_std_lang.error("HttpRequest not open");
		}
		if(m__req.IsRunning()){
			bb_std_lang.error("HttpRequest in progress");
		}
		// Registered before sending so p_UpdateAsyncEvents can detect completion and fire the
		// callback.
		bb_asyncevent.g_AddAsyncEventSource(this,"HttpRequest");
		m__req.Send();
	}
	public final void p_Send2(String t_url,String t_mime,String t_content){
		if((m__req)==null){
			bb_std_lang.error("HttpRequest not open");
		}
		if(m__req.IsRunning()){
			bb_std_lang.error("HttpRequest in progress");
		}
		// An empty mime leaves Content-Type unset.
		if(t_mime.length()!=0){
			m__req.SetHeader("Content-Type",t_mime);
		}
		bb_asyncevent.g_AddAsyncEventSource(this,"HttpRequest");
		m__req.SendText(t_url,t_content);
	}
	public final void p_SetHeader(String t_name,String t_value){
		if((m__req)==null){
			bb_std_lang.error("HttpRequest not open");
		}
		if(m__req.IsRunning()){
			bb_std_lang.error("HttpRequest in progress");
		}
		m__req.SetHeader(t_name,t_value);
	}
	/** Provides the status code of the HTTP operation.
<p>
	 * @return An integer including the status code of the HTTP operation.  
	 */
	public final int p_Status(){
		if((m__req)==null){
			bb_std_lang.error("HttpRequest not open");
		}
		return m__req.Status();
	}
	@Override
	public final void p_UpdateAsyncEvents(){
		// While the native request runs, the source stays registered and nothing is reported.
		if(m__req.IsRunning()){
			return;
		}
		// Unregisters before the callback, so a callback that opens and sends again re-registers
		// without being undone.
		bb_asyncevent.g_RemoveAsyncEventSource(this,"HttpRequest");
		m__onComplete.p_OnHttpRequestComplete(this);
	}
}

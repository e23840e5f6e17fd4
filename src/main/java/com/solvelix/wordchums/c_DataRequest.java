package com.solvelix.wordchums;

/**
 * Downloads one URL on its own thread (NativeDataRequest), into memory or into the file at path,
 * and reports to its handler from the async event pump once the thread has finished.
 */
class c_DataRequest extends NativeDataRequest implements c_IAsyncEventSource{
	c_IOnDataRequestComplete m__onComplete=null;
	/**
	 * Opens the request; an empty path keeps the body in memory (p_ResponseData).
	 */
	public final c_DataRequest m_DataRequest_new3(String t_method,String t_url,String t_path,boolean t_preferExternal,c_IOnDataRequestComplete t_onComplete){
		m__onComplete=t_onComplete;
		Open(t_method,t_url,t_path,t_preferExternal);
		return this;
	}
	/**
	 * Nothing to prepare on Android: every request opens its own connection.
	 */
	public static int m_Init(){
		return 0;
	}
	public static int m_SetExternal(boolean t_allowExternal,boolean t_useCache){
		NativeDataRequest.SetExternal(t_allowExternal,t_useCache);
		return 0;
	}
	public final void p_Send(){
		if(IsRunning()){
			bb_std_lang.error("DataRequest in progress");
		}
		// Registered before the thread starts so p_UpdateAsyncEvents sees it finish.
		bb_asyncevent.g_AddAsyncEventSource(this,"DataRequest");
		Send();
	}
	public final int p_Status(){
		return Status();
	}
	public final boolean p_External(){
		return External();
	}
	public final c_DataBuffer p_ResponseData(){
		return ResponseData();
	}
	@Override
	public final void p_UpdateAsyncEvents(){
		if(IsRunning()){
			return;
		}
		bb_asyncevent.g_RemoveAsyncEventSource(this,"DataRequest");
		m__onComplete.p_OnDataRequestComplete(this);
	}
}

package com.solvelix.wordchums;

// Persisted queue of deferred login-reward grants, sent one at a time to /llaward.
// A grant stays queued and is retried with backoff until the server answers it.
class c_LoginRewardGrantQueue
{
	c_Stack87 m_grants;
	/**
	 * Failures since the last finished grant. This count drives p_RetryDelayMs.
	 */
	int m_retries;
	/**
	 * Millisecs of the last failure. 0 means no backoff is pending.
	 */
	int m_failedAt;
	
	// Per-lifeline Millisecs of the last /llaward reply returning 'lb' (confirmed balance).
	int[] m_confirmedAt;
	c_EnHttpRequest m_request;
	/**
	 * At most one request is in flight, and m_sending is the grant it carries.
	 */
	c_LoginRewardGrant m_sending;
	int m_lastFailureCode;
	
	public c_LoginRewardGrantQueue()
	{
		m_grants=(new c_Stack87()).m_Stack_new();
		m_retries=0;
		m_failedAt=0;
		m_confirmedAt=new int[3];
		m_request=null;
		m_sending=null;
		m_lastFailureCode=0;
	}
	
	public final c_LoginRewardGrantQueue m_LoginRewardGrantQueue_new(){
		return this;
	}
	
	public final boolean p_IsEmpty(){
		return m_grants.p_IsEmpty();
	}
	
	public final void p_FromJson2( c_EnJsonArray arr ){
		p_Clear();
		if(arr==null){
			return;
		}
		for(int i=0;i<arr.p_Length();i=i+1){
			c_LoginRewardGrant grant=c_LoginRewardGrant.m_FromJson(arr.p_GetObject(i));
			if(grant!=null){
				m_grants.p_Push603(grant);
			}
		}
	}
	
	public final c_EnJsonArray p_ToJson(){
		c_EnJsonArray arr=(new c_EnJsonArray()).m_EnJsonArray_new();
		c_Enumerator24 it=m_grants.p_ObjectEnumerator();
		while(it.p_HasNext()){
			arr.p_Add(it.p_NextObject().p_ToJson());
		}
		return arr;
	}
	
	// Aborts any in-flight request and empties the queue.
	public final void p_Clear(){
		if(m_request!=null){
			m_request.p_Abort();
		}
		m_request=null;
		m_sending=null;
		m_grants.p_Clear();
		m_retries=0;
		m_failedAt=0;
	}
	
	public final void p_Add29( c_LoginRewardGrant grant ){
		m_grants.p_Push603(grant);
		// A new grant resets the backoff so it is sent right away.
		m_retries=0;
		m_failedAt=0;
	}
	
	// True when the given time predates the last confirmed balance for this lifeline.
	public final boolean p_IsBalanceOutdated( int lifeline, int now ){
		if(lifeline<0 || lifeline>=bb_std_lang.length(m_confirmedAt)){
			return false;
		}
		int t=m_confirmedAt[lifeline];
		// t==0 means never confirmed. Comparing through subtraction keeps the test right across
		// Millisecs int wraparound.
		return t!=0 && now-t<0;
	}
	
	// Total queued quantity of a userId+lifeline.
	public final int p_PendingQuantity2( String userId, int lifeline ){
		int total=0;
		c_Enumerator24 it=m_grants.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_LoginRewardGrant grant=it.p_NextObject();
			if(grant.m_userId.compareTo(userId)==0 && grant.m_lifeline==lifeline){
				total+=grant.m_quantity;
			}
		}
		return total;
	}
	
	// The first queued grant belonging to the given user ("" → none).
	public final c_LoginRewardGrant p_NextGrant( String userId ){
		if(userId.compareTo("")==0){
			return null;
		}
		c_Enumerator24 it=m_grants.p_ObjectEnumerator();
		while(it.p_HasNext()){
			c_LoginRewardGrant grant=it.p_NextObject();
			if(grant.m_userId.compareTo(userId)==0){
				return grant;
			}
		}
		return null;
	}
	
	// Records a failed attempt and starts the retry backoff.
	public final void p_OnFailed( int errCode ){
		m_request=null;
		m_sending=null;
		m_retries=m_retries+1;
		m_failedAt=c_Util.m_Millisecs();
		m_lastFailureCode=errCode;
	}
	
	public final boolean p_Update6(){
		// While a request is open nothing else is sent, so grants go out one at a time.
		if(m_request!=null){
			if(m_request.p_GetDone()){
				return p_HandleResponse();
			}
			// Requests older than 60 s count as failed with code -100.
			if(m_request.p_GetElapsed()>=60000){
				// Request timed out — abort it and retry later.
				m_request.p_Abort();
				p_OnFailed(-100);
				return false;
			}
			return false;
		}
		// Backoff wait, measured from the last failure. For example, after 3 failures the wait is
		// 8 s.
		if(m_failedAt!=0 && c_Util.m_Millisecs()-m_failedAt<p_RetryDelayMs()){
			return false;
		}
		// Only the current user's grants are sent. Other users' grants stay queued.
		c_LoginRewardGrant grant=p_NextGrant(c_Data.m_getUserID(false));
		if(grant!=null){
			p_Send3(grant);
		}
		return false;
	}
	
	// 2^n seconds: 1, 2, 4, 8, 16, 32, then 64 from the sixth retry on.
	public final int p_RetryDelayMs(){
		return (int)(float)Math.pow(2.0,(float)bb_math.g_Min(m_retries,6))*1000;
	}
	
	public final void p_Send3( c_LoginRewardGrant grant ){
		String url=c_GameApp.m_getServerUrl()+"/llaward"+"?"+"us="+grant.m_userId+"&"+"hi="+String.valueOf(
			grant.m_lifeline)+"&"+"am="+String.valueOf(grant.m_quantity)+"&"+"src="+grant.m_source+"&"+"gi="+String.valueOf(
			grant.m_giftIndex+1)+"&"+"pi="+grant.p_Pi();
		m_sending=grant;
		m_request=c_GameApp.m_newHashIdHttpRequest(0,url,0,false);
		m_request.p_Start();
	}
	
	// Returns true when the sent grant was finished (accepted or rejected).
	public final boolean p_HandleResponse(){
		c_LoginRewardGrant sent=m_sending;
		c_EnHttpRequest req=m_request;
		int rsc=req.p_GetResponseCode();
		boolean hasBal=req.p_HasObjectKey("lb");
		// Read even when absent. It is used only when hasBal is true.
		int bal=req.p_GetObjectInt("lb");
		String resp=req.p_GetObjectString("rs");
		
		if(req.p_HasObjectKey("now")){
			c_Account.m_SetServerTime(req.p_GetObjectInt("now"));
		}
		
		// A 0 code without an 'e' key is treated as a malformed reply (-101) and retried.
		if(rsc==0){
			if(req.p_HasObjectKey("e")==false){
				rsc=-101;
			}
		}
		
		if(rsc==0 || rsc==4){
			// Accepted — drop the grant and take the server balance if sent.
			p_Finish(sent);
			// The server balance is applied only if the grant's user is still the current user.
			if(hasBal && sent.m_userId.compareTo(c_Data.m_getUserID(false))==0){
				c_Data.m_getStatsData().p_setServerLifelineCount(sent.m_lifeline,bal);
				p_SaveStats();
				if(sent.m_lifeline>=0 && sent.m_lifeline<bb_std_lang.length(m_confirmedAt)){
					// Stamps the confirmation time that p_IsBalanceOutdated compares against.
					m_confirmedAt[sent.m_lifeline]=c_Util.m_Millisecs();
				}
			}
			return true;
		}
		if(rsc==5){
			// Rejected — drop the grant and undo its local count.
			p_Finish(sent);
			if(sent.m_userId.compareTo(c_Data.m_getUserID(false))==0){
				c_Data.m_getStatsData().p_adjustLifelineCount(sent.m_lifeline,-sent.m_quantity);
				p_SaveStats();
			}
			c_Analytics.m_Event("debug",0).p_Parameter3("debugName","loginRewardGrantRejected").p_Parameter3("debugMessage",
				sent.p_Pi()+" "+resp).p_Track();
			return true;
		}
		// Any other code is retried after the backoff.
		p_OnFailed(rsc);
		return false;
	}
	
	// Remove a finished grant and free the worker for the next one.
	public final void p_Finish( c_LoginRewardGrant grant ){
		m_grants.p_RemoveEach8(grant);
		m_request=null;
		m_sending=null;
		// Finishing resets the backoff, so the next grant can go out on the next update.
		m_retries=0;
		m_failedAt=0;
	}
	
	public final void p_SaveStats(){
		// Stats are saved inside an open/close pair.
		c_Data.m_open();
		c_Data.m_saveStats();
		c_Data.m_close(false);
	}
}

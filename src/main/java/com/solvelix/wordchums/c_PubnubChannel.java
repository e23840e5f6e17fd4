/*
 * A first-in, first-out queue of parsed JSON messages for one channel ID, plus a connected flag.
 * c_Pubnub pushes messages onto the end, and p_NextMessage takes them from index 0.
 */
package com.solvelix.wordchums;

class c_PubnubChannel
{
	String m_channelId;
	c_Stack96 m_messages;
	boolean m_connected;
	public c_PubnubChannel() {
		m_channelId="";
		m_messages=new c_Stack96().m_Stack_new();
		m_connected=false;
	}
	public final c_PubnubChannel m_PubnubChannel_new(final String t_channelId){
		m_channelId=t_channelId;
		return this;
	}
	public final c_PubnubChannel m_PubnubChannel_new2(){
		return this;
	}
	public final void p_AddMessage(final c_EnJsonObject t_message){
		m_messages.p_Push632(t_message);
	}
	public final int p_MessageAvailable(){
		return m_messages.p_Length();
	}
	/**
	 * Never returns null; with no message queued it returns a newly built object, and the queue is
	 * left unchanged.
	 */
	public final c_EnJsonObject p_NextMessage(){
		if(m_messages.p_Length()>0){
			final c_EnJsonObject t_message=m_messages.p_Get2(0);
			m_messages.p_Remove(0);
			return t_message;
		}else{
			return new c_EnJsonObject().m_EnJsonObject_new2("");
		}
	}
	public final void p_SetConnected(final boolean t_connected){
		m_connected=t_connected;
	}
}

/*
 * Bridges NativePubnub and the game. Static methods start and stop the native client, track
 * channels by ID, and send JSON. One instance is registered as the "Pubnub" async event source.
 * Each update drains native connection events, then message events, each a JSON string whose "c"
 * names a channel. Connection events set the channel's connected flag from "v"; message events
 * decode "m" and queue the parsed JSON on the channel. Events naming an empty or untracked channel
 * are dropped.
 */
package com.solvelix.wordchums;

class c_Pubnub implements c_IAsyncEventSource
{
	static c_Pubnub m_instance;
	static c_StringMap24 m_channels;
	public c_Pubnub() {
	}
	public final c_Pubnub m_Pubnub_new(){
		return this;
	}
	@Override
	public final void p_UpdateAsyncEvents(){
		// Reads until NativePubnub returns an empty string, so one update handles every pending
		// event.
		for(;;){
			String t_message=NativePubnub.NextConnection();
			if(t_message.length()==0){
				break;
			}
			final c_EnJsonObject t_json=new c_EnJsonObject().m_EnJsonObject_new2(t_message);
			final String t_channel=t_json.p_Get9("c","");
			if(t_channel.length()==0){
				continue;
			}
			// Passing create=false means events never create channels; only m_Subscribe does.
			final c_PubnubChannel t_pchannel=m_GetChannel(t_channel,false);
			if(t_pchannel==null){
				continue;
			}
			t_pchannel.p_SetConnected(t_json.p_Get13("v",false));
		}
		for(;;){
			String t_message2=NativePubnub.NextMessage();
			if(t_message2.length()==0){
				break;
			}
			final c_EnJsonObject t_json2=new c_EnJsonObject().m_EnJsonObject_new2(t_message2);
			final String t_channel2=t_json2.p_Get9("c","");
			if(t_channel2.length()==0){
				continue;
			}
			final c_PubnubChannel t_pchannel2=m_GetChannel(t_channel2,false);
			if(t_pchannel2==null){
				continue;
			}
			// The payload in "m" goes through c_Util.m_DecodeString before it is parsed as JSON.
			final String t_message3=c_Util.m_DecodeString(t_json2.p_Get9("m",""));
			t_pchannel2.p_AddMessage(new c_EnJsonObject().m_EnJsonObject_new2(t_message3));
		}
	}
	public static c_PubnubChannel m_GetChannel(final String t_channelId,final boolean t_create){
		c_PubnubChannel t_channel=m_channels.p_Get(t_channelId);
		if(t_channel==null && t_create){
			t_channel=new c_PubnubChannel().m_PubnubChannel_new(t_channelId);
			m_channels.p_Set61(t_channelId,t_channel);
		}
		return t_channel;
	}
	public static boolean m_IsLoaded(){
		return NativePubnub.Loaded();
	}
	public static void m_Send(final String t_channel,final c_EnJsonObject t_json){
		NativePubnub.Send(t_channel,t_json.p_ToJson());
	}
	public static void m_Start(final String t_publishKey,final String t_subscribeKey,final boolean t_ssl,final String t_origin,final String t_authKey,final int t_contimeoutSecs){
		// The event source is registered only once, while later calls still restart the native
		// client with the new keys.
		if(m_instance==null){
			m_instance=new c_Pubnub().m_Pubnub_new();
			bb_asyncevent.g_AddAsyncEventSource(m_instance,"Pubnub");
		}
		NativePubnub.Start(t_publishKey,t_subscribeKey,t_ssl,t_origin,t_authKey,t_contimeoutSecs);
	}
	public static void m_Stop(){
		NativePubnub.Stop();
		if(m_instance!=null){
			bb_asyncevent.g_RemoveAsyncEventSource(m_instance,"Pubnub");
			m_instance=null;
		}
	}
	public static c_PubnubChannel m_Subscribe(final String t_channelId){
		final c_PubnubChannel t_channel=m_GetChannel(t_channelId,true);
		NativePubnub.Subscribe(t_channelId);
		return t_channel;
	}
	/**
	 * After the local channel is removed, events for it are dropped, and any c_PubnubChannel still
	 * held elsewhere gets no more messages.
	 */
	public static void m_Unsubscribe(final String t_channelId){
		if(m_channels.p_Contains(t_channelId)){
			m_channels.p_Remove2(t_channelId);
		}
		NativePubnub.Unsubscribe(t_channelId);
	}
}

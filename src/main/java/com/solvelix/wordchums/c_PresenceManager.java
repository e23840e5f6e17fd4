/*
 * Routes real-time game messages between this player and the other players of each tracked game,
 * over a Pubnub channel named after the player's ID, using only static state. m_init starts the
 * transport once, stores the handler and sets the player ID. Setting a new player ID drops every
 * game and subscribes to the new channel. The publish variants wrap one tag/value pair in a JSON
 * object and send it to each other player's channel. m_refresh, meant to be called repeatedly,
 * drains the channel under m_mLock, stores game-0 key/value pairs as server messages, hands other
 * messages to the matching game, runs each game's own refresh every 6 seconds, and reports whether
 * a refresh is needed.
 */
package com.solvelix.wordchums;

class c_PresenceManager
{
	static boolean m_mInited;
	static boolean m_mCreated;
	static c_Lock m_mLock;
	/**
	 * Millisecond time of the last pass that called p_onRefresh on every game; m_setPlayerID
	 * back-dates it so the next m_refresh runs that pass at once.
	 */
	static int m_mGaveGamesAirAt;
	static c_PresenceHandler m_mPresenceHandler;
	static String m_mPlayerID;
	static String m_mChannelID;
	static c_PubnubChannel m_mChannel;
	static c_Stack96 m_mMessageQueue;
	/**
	 * Games keyed by game ID; m_gameOn adds to it and m_gameOver removes from it.
	 */
	static c_StringMap20 m_mGames;
	/**
	 * Tag/value pairs taken from messages whose gameNum is "0"; a later message with the same key
	 * overwrites the value.
	 */
	static c_EnJsonObject m_mServerMessages;
	public c_PresenceManager() {
	}
	public static int m_clearServerMessage(final String t_mTagName){
		m_mServerMessages.p_Remove2(t_mTagName);
		return 0;
	}
	public static int m_destroy(){
		if(m_mCreated){
			c_Pubnub.m_Stop();
			m_mCreated=false;
		}
		return 0;
	}
	/**
	 * An existing game for the ID is returned as is, and the host arguments are then ignored.
	 */
	public static c_PresenceGame m_gameOn(final String t_pGameID,final String t_pHostID,final boolean t_pIsHost){
		c_PresenceGame t_mPresenceGame=m_getGame(t_pGameID);
		if(t_mPresenceGame!=null){
			return t_mPresenceGame;
		}
		t_mPresenceGame=new c_PresenceGame().m_PresenceGame_new(t_pGameID,t_pHostID,t_pIsHost);
		m_mGames.p_Set50(t_pGameID,t_mPresenceGame);
		return t_mPresenceGame;
	}
	/**
	 * An unknown game ID does nothing; a known one is shut down before it leaves the map.
	 */
	public static int m_gameOver(final String t_pGameID){
		c_PresenceGame t_mPresenceGame=m_mGames.p_Get(t_pGameID);
		if(t_mPresenceGame!=null){
			t_mPresenceGame.p_shutdown();
			m_mGames.p_Remove2(t_pGameID);
		}
		return 0;
	}
	public static c_PresenceGame m_getGame(final String t_pGameID){
		return m_mGames.p_Get(t_pGameID);
	}
	public static String m_getPlayerID(){
		return m_mPlayerID;
	}
	public static String m_getServerMessage(final String t_mTagName){
		return m_mServerMessages.p_GetString2(t_mTagName,"");
	}
	public static boolean m_hasServerMessage(final String t_mTagName){
		return m_mServerMessages.p_Contains(t_mTagName);
	}
	/**
	 * The handler is replaced on every call, but Pubnub is started only while m_mCreated is false,
	 * which only m_destroy resets.
	 */
	public static int m_init(final String t_pPlayerID,final c_PresenceHandler t_pHandler,final String t_pPublishKey,final String t_pSubscribeKey,final boolean t_pSslOn,final String t_pOrigin,final String t_pAuthKey,final int t_pConSecs){
		m_mPresenceHandler=t_pHandler;
		m_mInited=true;
		if(!m_mCreated){
			c_Pubnub.m_Start(t_pPublishKey,t_pSubscribeKey,t_pSslOn,t_pOrigin,t_pAuthKey,t_pConSecs);
			m_mCreated=true;
		}
		m_setPlayerID(t_pPlayerID);
		return 0;
	}
	public static boolean m_inited(){
		return m_mInited;
	}
	public static int m_publish(final c_PresenceGame t_pGame,final String t_pTag,final String t_pValue){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new();
		t_mJsonObj.p_Set10(t_pTag,t_pValue);
		m_publishHelper(t_pGame,t_mJsonObj);
		return 0;
	}
	public static int m_publish2(final c_PresenceGame t_pGame,final String t_pTag,final int t_pValue){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new();
		t_mJsonObj.p_Set13(t_pTag,t_pValue);
		m_publishHelper(t_pGame,t_mJsonObj);
		return 0;
	}
	public static int m_publish3(final c_PresenceGame t_pGame,final String t_pTag,final boolean t_pValue){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new();
		t_mJsonObj.p_Set14(t_pTag,t_pValue);
		m_publishHelper(t_pGame,t_mJsonObj);
		return 0;
	}
	public static int m_publish4(final c_PresenceGame t_pGame,final String t_pTag,final c_EnJsonObject t_pValue){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new();
		t_mJsonObj.p_Set9(t_pTag,t_pValue);
		m_publishHelper(t_pGame,t_mJsonObj);
		return 0;
	}
	public static int m_publish5(final c_PresenceGame t_pGame,final String t_pTag,final c_EnJsonArray t_pValue){
		final c_EnJsonObject t_mJsonObj=new c_EnJsonObject().m_EnJsonObject_new();
		t_mJsonObj.p_Set9(t_pTag,t_pValue);
		m_publishHelper(t_pGame,t_mJsonObj);
		return 0;
	}
	/**
	 * The same JSON object is reused for every recipient, so gameNum and senderID are written into
	 * the caller's object. Players with empty IDs are skipped, and nothing is sent while
	 * m_mChannel is null (not subscribed). Each send serializes the object and parses it back into
	 * a new one.
	 */
	public static int m_publishHelper(final c_PresenceGame t_pGame,final c_EnJsonObject t_mJsonObj){
		int t_playerCount=t_pGame.p_numOtherPlayers();
		int t_index=0;
		while(t_index<t_playerCount){
			String t_mPlayerID=t_pGame.p_otherPlayerIDs(t_index);
			t_index=t_index+1;
			if(t_mPlayerID.length()==0){
				continue;
			}
			t_mJsonObj.p_Set10("gameNum",t_pGame.p_gameID());
			t_mJsonObj.p_Set10("senderID",m_mPlayerID);
			final String t_pMessage=t_mJsonObj.p_ToJson();
			if(m_mChannel!=null){
				c_Pubnub.m_Send(t_mPlayerID,new c_EnJsonObject().m_EnJsonObject_new2(t_pMessage));
			}
		}
		return 0;
	}
	/**
	 * Returns false without reading anything while Pubnub is not loaded or no channel could be
	 * subscribed. A channel ID that was set while Pubnub was still loading is subscribed here
	 * lazily.
	 */
	public static boolean m_refresh(){
		if(!c_Pubnub.m_IsLoaded()){
			return false;
		}
		boolean t_mRefreshNeeded=false;
		if(m_mChannel==null && m_mChannelID.length()!=0){
			m_subscribe();
		}
		if(m_mChannel==null){
			return false;
		}
		m_mLock.p_Lock();
		int t_messageCount=m_mChannel.p_MessageAvailable();
		int t_index=0;
		while(t_index<t_messageCount){
			t_index=t_index+1;
			final c_EnJsonObject t_mJsonObj=m_mChannel.p_NextMessage();
			final String t_mGameID=t_mJsonObj.p_GetString2("gameNum","");
			if(t_mGameID.compareTo("0")==0){
				// Game number 0 carries server key/value messages
				if(t_mJsonObj.p_Contains("mK")){
					final String t_mKey=t_mJsonObj.p_GetString2("mK","");
					final String t_mVal=t_mJsonObj.p_GetString2("mV","");
					if(t_mKey.length()!=0){
						m_mServerMessages.p_Set10(t_mKey,t_mVal);
					}
				}
				int t_keyIndex=0;
				// Numbered pairs are read until the first missing index: with mK0 and mK1 present
				// and mK2 absent, two pairs are stored. An empty key is skipped, but the index
				// still advances.
				while(t_mJsonObj.p_Contains("mK"+String.valueOf(t_keyIndex))){
					final String t_mKey2=t_mJsonObj.p_GetString2("mK"+String.valueOf(t_keyIndex),"");
					final String t_mVal2=t_mJsonObj.p_GetString2("mV"+String.valueOf(t_keyIndex),"");
					t_keyIndex+=1;
					if(t_mKey2.length()!=0){
						m_mServerMessages.p_Set10(t_mKey2,t_mVal2);
					}
				}
			}else{
				final c_PresenceGame t_mPresenceGame=m_mGames.p_Get(t_mGameID);
				if(t_mPresenceGame!=null){
					// p_newMessage is placed before the OR so it runs even when a refresh is
					// already needed.
					t_mRefreshNeeded=t_mPresenceGame.p_newMessage(t_mJsonObj)||t_mRefreshNeeded;
					if(m_mPresenceHandler!=null){
						m_mPresenceHandler.p_messageReceived(t_mGameID);
					}
				}else{
					// A message for a game that is not in the map still reports a refresh as
					// needed.
					t_mRefreshNeeded=true;
				}
			}
		}
		m_mMessageQueue.p_Clear();
		m_mLock.p_Unlock();
		// Runs at most once per 6000 ms, outside the lock.
		if(c_Util.m_Millisecs()-m_mGaveGamesAirAt>6000){
			m_mGaveGamesAirAt=c_Util.m_Millisecs();
			final c_ValueEnumerator2 t_enumerator=m_mGames.p_Values().p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				final c_PresenceGame t_g=t_enumerator.p_NextObject();
				if(t_g.p_onRefresh()){
					t_mRefreshNeeded=true;
				}
			}
		}
		return t_mRefreshNeeded;
	}
	/**
	 * The games are copied to a stack first because m_gameOver removes entries from m_mGames,
	 * which would otherwise change the map during its own enumeration.
	 */
	public static int m_removeAllGames(){
		final c_Stack75 t_mAllGames=new c_Stack75().m_Stack_new();
		final c_ValueEnumerator2 t_enumerator=m_mGames.p_Values().p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			final c_PresenceGame t_g=t_enumerator.p_NextObject();
			t_mAllGames.p_Push521(t_g);
		}
		int t_gameCount=t_mAllGames.p_Length();
		int t_index=0;
		while(t_index<t_gameCount){
			final c_PresenceGame t_g2=t_mAllGames.p_Get2(t_index);
			t_index=t_index+1;
			m_gameOver(t_g2.p_gameID());
		}
		return 0;
	}
	public static int m_setPlayerID(final String t_pPlayerID){
		// m_mPlayerID must be non-null before the first call, because compareTo is called on it.
		// Passing the current ID does nothing. A different ID unsubscribes the old channel (only
		// if one was set) and drops every game.
		if(t_pPlayerID.compareTo(m_mPlayerID)!=0){
			if(m_mPlayerID.length()!=0){
				m_unsubscribe();
			}
			m_removeAllGames();
			m_mPlayerID=t_pPlayerID;
			m_mChannelID=m_mPlayerID;
			if(t_pPlayerID.length()!=0){
				m_mGaveGamesAirAt=c_Util.m_Millisecs()-6000;
				// Wait up to 100 ms for Pubnub to load before subscribing
				final int t_startTime=c_Util.m_Millisecs();
				// A busy wait of up to 100 ms. If Pubnub has not loaded by then, m_mChannel stays
				// null and m_refresh subscribes later, because the channel ID is non-empty.
				while(c_Util.m_Millisecs()-t_startTime<100){
					if(c_Pubnub.m_IsLoaded()){
						m_subscribe();
						break;
					}
				}
			}
		}
		return 0;
	}
	public static int m_subscribe(){
		m_mChannel=c_Pubnub.m_Subscribe(m_mChannelID);
		return 0;
	}
	public static int m_unsubscribe(){
		c_Pubnub.m_Unsubscribe(m_mChannelID);
		// Clearing the channel stops m_publishHelper from sending and lets m_refresh subscribe
		// again.
		m_mChannel=null;
		return 0;
	}
}

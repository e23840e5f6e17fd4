/*
 * Holds presence state for one game shared with other players: their IDs, which of them report
 * being in the game, and the last turn and chat received. Outgoing messages go through
 * c_PresenceManager. p_newMessage handles incoming JSON by its first matching key. p_onRefresh
 * re-announces being in the game after 60 s and clears the in-game map after 70 s without
 * messages. p_shutdown announces leaving if the player was announced as in the game.
 */
package com.solvelix.wordchums;

class c_PresenceGame{
	c_StringStack m_mOtherPlayerIDs=new c_StringStack().m_StringStack_new2();
	String m_mGameID="";
	/**
	 * Millisecond time of the last "in game" true announcement; 0 means not currently announced.
	 */
	int m_mInGameSentAt=0;
	boolean m_mActive=false;
	c_StringMap13 m_mInGameMap=new c_StringMap13().m_StringMap_new();
	int m_mLastTurn=0;
	int m_mLastChat=0;
	String m_mLastChatMessage="";
	int m_mRecdMsgMillis=0;
	int m_mLastMessageTime=0;
	public final c_PresenceGame m_PresenceGame_new(String t_gameId,String t_recpId,
		boolean t_active){
		this.m_mGameID=t_gameId;
		if(t_recpId.length()!=0){
			p_addOtherPlayer(t_recpId,false);
		}
		this.m_mActive=t_active;
		// An active game immediately asks the other players whether they are in the game.
		if(this.m_mActive){
			p_sendRUInGame();
		}
		return this;
	}
	public final c_PresenceGame m_PresenceGame_new2(){
		return this;
	}
	/**
	 * Returns the player's index; with t_checkDups an existing ID returns its current index, and
	 * without it the same ID can be stored twice.
	 */
	public final int p_addOtherPlayer(String t_recpId,boolean t_checkDups){
		if(t_checkDups){
			int t_size=this.m_mOtherPlayerIDs.p_Length();
			for(int t_i=0;t_i<t_size;t_i=t_i+1){
				if(this.m_mOtherPlayerIDs.p_Get2(t_i).compareTo(t_recpId)==0){
					return t_i;
				}
			}
		}
		int t_pos=this.m_mOtherPlayerIDs.p_Length();
		this.m_mOtherPlayerIDs.p_Push8(t_recpId);
		return t_pos;
	}
	public final int p_numOtherPlayers(){
		return this.m_mOtherPlayerIDs.p_Length();
	}
	public final String p_otherPlayerIDs(int t_i){
		return this.m_mOtherPlayerIDs.p_Get2(t_i);
	}
	public final int p_lastMoveReceived(){
		return this.m_mLastTurn;
	}
	public final String p_gameID(){
		return this.m_mGameID;
	}
	/**
	 * Keys are tested in the order inGame, turnNum, chat, RUInGame, and only the first match is
	 * handled; only turn and chat messages return true. Every message refreshes the receive
	 * timestamps and marks the game active.
	 */
	public final boolean p_newMessage(c_EnJsonObject t_message){
		boolean t_2=false;
		if(t_message.p_Contains("inGame")){
			this.m_mInGameMap.p_Set14(t_message.p_GetString2("senderID",
				""),t_message.p_GetBool2("inGame",
				false));
		}else{
			if(t_message.p_Contains("turnNum")){
				this.m_mLastTurn=t_message.p_GetInt2("turnNum",0);
				t_2=true;
			}else{
				if(t_message.p_Contains("chat")){
					c_EnJsonArray t_chatData=t_message.p_GetArray2("chat");
					this.m_mLastChat=t_chatData.p_GetInt(0,0);
					this.m_mLastChatMessage=t_chatData.p_GetString(1,"");
					t_2=true;
				}else{
					if(t_message.p_Contains("RUInGame")){
						// Answers a query with the current status: true only if an announcement is
						// still outstanding.
						p_sendInGame(this.m_mInGameSentAt>0);
					}
				}
			}
		}
		this.m_mRecdMsgMillis=c_Util.m_Millisecs();
		this.m_mLastMessageTime=c_Util.m_UTCTime();
		this.m_mActive=true;
		return t_2;
	}
	public final boolean p_onRefresh(){
		// Integer seconds are used, so a send at 10000 ms is renewed at 71000 ms ((61000)/1000 =
		// 61 > 60) but not at 70999 ms (60).
		if(this.m_mInGameSentAt>0 && (c_Util.m_Millisecs()-this.m_mInGameSentAt)/1000>60 && this.m_mActive){
			p_sendInGame(true);
		}
		// An empty ID asks whether any player is in the game.
		if(p_isOtherPlayerInGame("") && (c_Util.m_Millisecs()-this.m_mRecdMsgMillis)/1000>70){
			this.m_mInGameMap.p_Clear();
			return true;
		}
		return false;
	}
	/**
	 * An unknown specific ID returns false.
	 */
	public final boolean p_isOtherPlayerInGame(String t_pId){
		if(t_pId.length()!=0){
			if(this.m_mInGameMap.p_Contains(t_pId)){
				boolean t_1=this.m_mInGameMap.p_Get(t_pId);
				return t_1;
			}
		}else{
			c_ValueEnumerator5 t_=this.m_mInGameMap.p_Values().p_ObjectEnumerator();
			while(t_.p_HasNext()){
				boolean t_iG=t_.p_NextObject();
				if(t_iG){
					return true;
				}
			}
		}
		return false;
	}
	public final int p_sendRUInGame(){
		c_PresenceManager.m_publish(this,"RUInGame",this.m_mGameID);
		return 0;
	}
	public final int p_sendMove(int t_turn){
		c_PresenceManager.m_publish2(this,"turnNum",t_turn);
		return 0;
	}
	public final int p_sendChat2(int t_chatPhraseIndex,String t_message){
		c_EnJsonArray t_chatMsg=new c_EnJsonArray().m_EnJsonArray_new();
		t_chatMsg.p_Add3(t_chatPhraseIndex);
		t_chatMsg.p_Add6("<no msg over air>");
		c_PresenceManager.m_publish5(this,"chat",t_chatMsg);
		return 0;
	}
	public final int p_sendInGame(boolean t_ingame){
		c_PresenceManager.m_publish3(this,"inGame",t_ingame);
		// Sending false zeroes the timestamp, which stops p_onRefresh re-sending and lets
		// p_shutdown skip its message.
		if(t_ingame){
			this.m_mInGameSentAt=c_Util.m_Millisecs();
		}else{
			this.m_mInGameSentAt=0;
		}
		return 0;
	}
	public final int p_shutdown(){
		if(this.m_mInGameSentAt>0){
			p_sendInGame(false);
		}
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * One chat message of a game: who wrote it, when (UTC seconds), the text and whether only the
 * writer's team sees it. Stored in the chat list record through p_save/p_load2.
 */
class c_ChatData{
	String m_mID="";
	String m_mGameID="";
	String m_mChatterID="";
	int m_mTime=0;
	String m_mMessage="";
	boolean m_mTeammateOnly=false;
	int m_mLocalChatStamp=-1;
	public final c_ChatData m_ChatData_new(){
		return this;
	}
	public final String p_getChatterID(){
		return m_mChatterID;
	}
	public final String p_getGameID(){
		return m_mGameID;
	}
	public final String p_getID(){
		return m_mID;
	}
	public final int p_getLocalChatStamp(){
		return m_mLocalChatStamp;
	}
	public final String p_getMessage(){
		return m_mMessage;
	}
	public final boolean p_getTeammateOnly(){
		return m_mTeammateOnly;
	}
	public final int p_getTime(){
		return m_mTime;
	}
	public final int p_setChatterID(String t_chatterID){
		m_mChatterID=t_chatterID;
		return 0;
	}
	public final int p_setGameID(String t_gameID){
		m_mGameID=t_gameID;
		return 0;
	}
	public final int p_setID2(String t_id){
		m_mID=t_id;
		return 0;
	}
	public final int p_setLocalChatStamp(int t_stamp){
		m_mLocalChatStamp=t_stamp;
		return 0;
	}
	public final int p_setMessage(String t_message){
		m_mMessage=t_message;
		return 0;
	}
	public final int p_setTeammateOnly(boolean t_teammateOnly){
		m_mTeammateOnly=t_teammateOnly;
		return 0;
	}
	public final int p_setTime(int t_time){
		m_mTime=t_time;
		return 0;
	}
	/**
	 * Field order must match p_save. The message is stored encoded, as user text is elsewhere.
	 */
	public final int p_load2(c_ByteRecordReader t_reader,int t_version){
		m_mID=t_reader.p_readString();
		m_mGameID=t_reader.p_readString();
		m_mChatterID=t_reader.p_readString();
		m_mTime=t_reader.p_readDate();
		m_mMessage=c_Util.m_DecodeString(t_reader.p_readString());
		m_mTeammateOnly=t_reader.p_readBool();
		m_mLocalChatStamp=t_reader.p_readInt();
		return 0;
	}
	public final int p_save(c_ByteRecordWriter t_writer){
		t_writer.p_writeString(m_mID);
		t_writer.p_writeString(m_mGameID);
		t_writer.p_writeString(m_mChatterID);
		t_writer.p_writeDate(m_mTime);
		t_writer.p_writeString(c_Util.m_EncodeString(m_mMessage));
		t_writer.p_writeBool(m_mTeammateOnly);
		t_writer.p_writeInt(m_mLocalChatStamp);
		return 0;
	}
}

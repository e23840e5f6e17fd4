/*
 * Holds one invite: its id, name, time, status, tile letters, a randomly picked chum id and
 * colour, and a list of contact key strings. It is filled from a server response, from a saved
 * binary record or from constructor arguments, and it is written back by p_save, whose field order
 * p_load2 mirrors.
 */
package com.solvelix.wordchums;

class c_InviteData{
	String m_mInviteID="";
	int m_mTime=0;
	String m_mName="";
	int m_mChumID=0;
	int m_mChumColor=0;
	String m_mTiles="";
	/**
	 * Stays -1 until a loader or the argument constructor sets it; that constructor sets 0.
	 */
	int m_mStatus=-1;
	c_StringStack m_mContactKeys=(new c_StringStack()).m_StringStack_new2();
	public final c_InviteData m_InviteData_new(){
		p_randomizeChum();
		return this;
	}
	public final c_InviteData m_InviteData_new2(String t_inviteID,String t_name,int t_time,String t_letters){
		m_mInviteID=t_inviteID;
		m_mName=t_name;
		m_mTime=t_time;
		m_mStatus=0;
		m_mChumID=0;
		m_mChumColor=0;
		m_mTiles=t_letters;
		p_randomizeChum();
		return this;
	}
	public final int p_getChumColor(){
		return m_mChumColor;
	}
	public final int p_getChumID2(){
		return m_mChumID;
	}
	public final String p_getContactKey(int t_index){
		return m_mContactKeys.p_Get2(t_index);
	}
	public final String p_getInviteID(){
		return m_mInviteID;
	}
	public final String p_getName(){
		return m_mName;
	}
	public final int p_getNumContactKeys(){
		return m_mContactKeys.p_Length();
	}
	public final String p_getTiles(){
		return m_mTiles;
	}
	public final int p_getTime(){
		return m_mTime;
	}
	public final int p_init6(c_EnHttpRequest t_request,String t_index,int t_inviteStatus,String t_tempStr){
		m_mInviteID=t_index;
		// Keys are fixed prefixes joined to t_tempStr, e.g. suffix "3" reads "ina3", "lin3",
		// "irt3" and "isk3".
		m_mName=t_request.p_GetObjectString("ina"+t_tempStr);
		m_mTime=t_request.p_GetObjectInt("lin"+t_tempStr);
		m_mStatus=t_inviteStatus;
		m_mTiles=t_request.p_GetObjectString("irt"+t_tempStr);
		c_EnJsonArray t_theArray=t_request.p_GetObjectArray("isk"+t_tempStr);
		int t_i=0;
		int t_length=t_theArray.p_Length();
		while(t_i<t_length){
			// Keys are appended without clearing, unlike p_load2; an entry that can't be read
			// defaults to "".
			m_mContactKeys.p_Push8(t_theArray.p_GetString(t_i,""));
			t_i=t_i+1;
		}
		return 0;
	}
	public final int p_load2(c_ByteRecordReader t_byteRecordReader,int t_version){
		m_mInviteID=t_byteRecordReader.p_readString();
		m_mName=c_Util.m_DecodeString(t_byteRecordReader.p_readString());
		m_mTime=t_byteRecordReader.p_readDate();
		m_mStatus=t_byteRecordReader.p_readInt();
		// Only version 2 or later records carry chum id and colour; older ones keep the chum
		// picked at construction.
		if(t_version>=2){
			m_mChumID=t_byteRecordReader.p_readInt();
			m_mChumColor=t_byteRecordReader.p_readInt();
		}
		m_mTiles=t_byteRecordReader.p_readString();
		int t_numBytes=t_byteRecordReader.p_readInt();
		// Clears first so loading replaces the keys; t_numBytes is a count of strings, not bytes.
		m_mContactKeys.p_Clear();
		int t_i=0;
		while(t_i<t_numBytes){
			m_mContactKeys.p_Push8(t_byteRecordReader.p_readString());
			t_i=t_i+1;
		}
		return 0;
	}
	public final int p_randomizeChum(){
		c_ChumData t_chum=null;
		if(c_Data.m_getNumberChums()!=0){
			// The random value scaled by the chum count is truncated to an index; with no chums it
			// falls back to index 0, and a null chum leaves both fields unchanged.
			t_chum=c_Data.m_getChum((int)(bb_random.g_Rnd3(c_Data.m_getNumberChums())));
		}else{
			t_chum=c_Data.m_getChum(0);
		}
		if(t_chum!=null){
			m_mChumID=t_chum.p_getID();
			m_mChumColor=c_Data.m_getColorIDFromIndex((int)(bb_random.g_Rnd3(c_ChumData.m_getNumberChumColors())));
		}
		return 0;
	}
	public final int p_save(c_ByteRecordWriter t_byteRecordWriter){
		t_byteRecordWriter.p_writeString(m_mInviteID);
		// The name is encoded here and decoded in p_load2; chum fields are always written,
		// matching the version 2 or later layout that p_load2 reads.
		t_byteRecordWriter.p_writeString(c_Util.m_EncodeString(m_mName));
		t_byteRecordWriter.p_writeDate(m_mTime);
		t_byteRecordWriter.p_writeInt(m_mStatus);
		t_byteRecordWriter.p_writeInt(m_mChumID);
		t_byteRecordWriter.p_writeInt(m_mChumColor);
		t_byteRecordWriter.p_writeString(m_mTiles);
		int t_numBytes=m_mContactKeys.p_Length();
		t_byteRecordWriter.p_writeInt(t_numBytes);
		int t_i=0;
		while(t_i<t_numBytes){
			t_byteRecordWriter.p_writeString(m_mContactKeys.p_Get2(t_i));
			t_i=t_i+1;
		}
		return 0;
	}
}

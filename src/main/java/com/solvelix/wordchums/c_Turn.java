/*
 * Records one game turn: its type, player and time, the played word with its board start,
 * direction, points and bingo value, the tile locations placed, and the words the turn formed.
 * m_Turn_new and p_reset set the same empty state (player -1, board -1,-1, current UTC time).
 * p_setTurn and p_setWord then fill it in. Tile locations can be written out as text with
 * p_getTileLocationsAsString and read back with p_setTileLocations.
 */
package com.solvelix.wordchums;

class c_Turn{
	int m_mTurnType;
	c_Stack37 m_mTileLocations;
	int m_mPlayer;
	String m_mWord;
	int m_mPoints;
	int m_mTime;
	int m_mBoardX;
	int m_mBoardY;
	int m_mDirection;
	c_Stack55 m_mTurnWords;
	int m_mBingo;
	c_Turn() {
		m_mTurnType=0;
		// The stacks are created here, once per object; m_Turn_new does not empty them, only
		// p_reset does.
		m_mTileLocations=(new c_Stack37()).m_Stack_new();
		m_mPlayer=0;
		m_mWord="";
		m_mPoints=0;
		m_mTime=0;
		m_mBoardX=0;
		m_mBoardY=0;
		m_mDirection=0;
		m_mBingo=0;
		m_mTurnWords=(new c_Stack55()).m_Stack_new();
	}
	public final c_Turn m_Turn_new() {
		this.m_mTurnType=0;
		this.m_mPlayer=-1;
		this.m_mTime=c_Util.m_UTCTime();
		this.m_mWord="";
		this.m_mBoardX=-1;
		this.m_mBoardY=-1;
		this.m_mDirection=0;
		this.m_mPoints=0;
		this.m_mBingo=0;
		return this;
	}
	public final int p_addTileLocation(c_Location t_loc) {
		this.m_mTileLocations.p_Push331(t_loc);
		return 0;
	}
	public final int p_addTurnWord(int t_column,int t_row,String t_word,boolean t_valid,boolean t_horizontal,int t_placedTileCount) {
		// Words are pushed in the order they are reported, and p_getTurnWord indexes that order.
		c_TurnWord t_tw=(new c_TurnWord()).m_TurnWord_new(t_column,t_row,t_word,t_valid,t_horizontal,t_placedTileCount);
		this.m_mTurnWords.p_Push414(t_tw);
		return 0;
	}
	public final int p_getBoardX() {
		return this.m_mBoardX;
	}
	public final int p_getBoardY() {
		return this.m_mBoardY;
	}
	public final int p_getDirection() {
		return this.m_mDirection;
	}
	public final int p_getPlayer2() {
		return this.m_mPlayer;
	}
	public final int p_getPoints() {
		return this.m_mPoints;
	}
	public final c_Location p_getTileLocation(int t_i) {
		if(t_i<0 || t_i>=this.m_mTileLocations.p_Length()){
			// An out-of-range index returns a new (0,0) location instead of null, so callers
			// cannot tell it apart from a real tile at (0,0).
			return (new c_Location()).m_Location_new2(0,0);
		}
		return this.m_mTileLocations.p_Get2(t_i);
	}
	public final int p_getTileLocationCount() {
		return this.m_mTileLocations.p_Length();
	}
	public final String p_getTileLocationsAsString() {
		String t_str="";
		int t_n=this.m_mTileLocations.p_Length();
		for(int t_i=0;t_i<t_n;t_i=t_i+1){
			c_Location t_loc=this.m_mTileLocations.p_Get2(t_i);
			// Each value is offset from 'A', row first and then column, followed by '_'. A tile at
			// x 2, y 4 gives "EC_".
			t_str=t_str+String.valueOf((char)(t_loc.m_y+65));
			t_str=t_str+String.valueOf((char)(t_loc.m_x+65));
			t_str=t_str+"_";
		}
		return t_str;
	}
	public final int p_getTime() {
		return this.m_mTime;
	}
	public final int p_getTurnType() {
		return this.m_mTurnType;
	}
	public final c_TurnWord p_getTurnWord(int t_i) {
		if(t_i>=0 && t_i<this.m_mTurnWords.p_Length()){
			return this.m_mTurnWords.p_Get2(t_i);
		}
		else{
			return null;
		}
	}
	public final int p_getTurnWordCount() {
		return this.m_mTurnWords.p_Length();
	}
	public final String p_getWord2() {
		return this.m_mWord;
	}
	public final int p_reset() {
		this.m_mTurnType=0;
		this.m_mPlayer=-1;
		this.m_mTime=c_Util.m_UTCTime();
		this.m_mWord="";
		this.m_mBoardX=-1;
		this.m_mBoardY=-1;
		this.m_mDirection=0;
		this.m_mPoints=0;
		this.m_mBingo=0;
		// Unlike m_Turn_new, this also empties both stacks so a reused turn keeps no earlier tiles
		// or words.
		this.m_mTileLocations.p_Clear();
		this.m_mTurnWords.p_Clear();
		return 0;
	}
	public final int p_setTileLocations(String t_str) {
		int t_n=t_str.length();
		int t_i=0;
		// Each location is two letters (row, column) followed by a separator
		while(t_i<t_n){
			// The method appends to any existing locations rather than replacing them. An empty
			// string adds nothing, and a final group with only one character makes charAt(t_i+1)
			// throw.
			int t_y=((int)t_str.charAt(t_i))-65;
			int t_x=((int)t_str.charAt(t_i+1))-65;
			p_addTileLocation((new c_Location()).m_Location_new2(t_x,t_y));
			t_i+=3;
		}
		return 0;
	}
	public final int p_setTurn(int t_type,int t_player,int t_time) {
		this.m_mTurnType=t_type;
		this.m_mPlayer=t_player;
		this.m_mTime=t_time;
		return 0;
	}
	public final int p_setWord(String t_word,int t_boardX,int t_boardY,int t_direction,int t_points,int t_bingo) {
		this.m_mWord=t_word;
		this.m_mBoardX=t_boardX;
		this.m_mBoardY=t_boardY;
		this.m_mDirection=t_direction;
		this.m_mPoints=t_points;
		this.m_mBingo=t_bingo;
		return 0;
	}
}

/*
 * Holds one word formed by a turn: its start column and row, its text, whether it was valid,
 * whether it runs horizontally, and how many of its tiles were placed that turn.
 * c_Turn.p_addTurnWord creates these; m_TurnWord_new2 keeps the defaults.
 */
package com.solvelix.wordchums;

class c_TurnWord{
	int m_mColumn;
	int m_mRow;
	String m_mWord;
	boolean m_mValid;
	boolean m_mHorizontal;
	int m_mPlacedTileCount;
	c_TurnWord() {
		m_mColumn=0;
		m_mRow=0;
		m_mWord="";
		m_mValid=false;
		m_mHorizontal=false;
		m_mPlacedTileCount=0;
	}
	public final c_TurnWord m_TurnWord_new(int t_column,int t_row,String t_str,boolean t_valid,boolean t_horizontal,int t_placedTileCount) {
		this.m_mColumn=t_column;
		this.m_mRow=t_row;
		this.m_mWord=t_str;
		this.m_mValid=t_valid;
		this.m_mHorizontal=t_horizontal;
		this.m_mPlacedTileCount=t_placedTileCount;
		return this;
	}
	public final c_TurnWord m_TurnWord_new2() {
		return this;
	}
}

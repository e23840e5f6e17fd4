/*
 * Holds one letter tile: its type code, committed flag, board position and rack slots. Type 0 maps
 * to '_', types 1–26 to 'A'–'Z' and types 27–52 to 'a'–'z'. Letter, blank and point lookups all
 * use this code, and points come from the shared m_cPoints table.
 */
package com.solvelix.wordchums;

class c_GameTile{
	boolean m_mCommitted=false;
	int m_mType=0;
	/**
	 * Positions are stored one higher than given: setters add one and getters subtract it. For
	 * example, setBoardX(0) stores 1 and getBoardX then returns 0.
	 */
	int m_mBoardX=-1;
	int m_mBoardY=-1;
	int m_mRackLocation=-1;
	int m_mOldRackLocation=-1;
	public final int p_getBoardX(){
		return m_mBoardX-1;
	}
	public final int p_getBoardY(){
		return m_mBoardY-1;
	}
	public final boolean p_getCommitted(){
		return m_mCommitted;
	}
	public final int p_getLetter(){
		if(m_mType>=0 && m_mType<=52){
			return "_ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(m_mType);
		}else{
			return 0;
		}
	}
	public final String p_getLetterString(){
		if(m_mType>=0 && m_mType<=52){
			return String.valueOf((char)"_ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".charAt(m_mType));
		}else{
			return "";
		}
	}
	public final int p_getOldRackLocation(){
		return m_mOldRackLocation-1;
	}
	public final int p_getPoints(){
		if(m_mType>=0 && m_mType<=52){
			return m_cPoints[m_mType];
		}else{
			return 0;
		}
	}
	public final int p_getRackLocation(){
		return m_mRackLocation-1;
	}
	public final int p_getType(){
		return m_mType;
	}
	public final boolean p_isBlank(){
		// Type 0 and every lowercase type count as blank.
		return m_mType==0 || m_mType>=27 && m_mType<=52;
	}
	public final int p_setBoardX(int t_x){
		m_mBoardX=t_x+1;
		return 0;
	}
	public final int p_setBoardY(int t_y){
		m_mBoardY=t_y+1;
		return 0;
	}
	public final int p_setCommitted(boolean t_isCommitted){
		m_mCommitted=t_isCommitted;
		return 0;
	}
	public final int p_setLetter(int t_letter){
		// Example: 'C' (67) becomes type 3 and 'c' (99) becomes type 29; any other code becomes
		// type 0.
		if(t_letter>=65 && t_letter<=90){
			m_mType=t_letter-64;
		}else{
			if(t_letter>=97 && t_letter<=122){
				m_mType=t_letter-70;
			}else{
				m_mType=0;
			}
		}
		return 0;
	}
	public final int p_setOldRackLocation(int t_location){
		m_mOldRackLocation=t_location+1;
		return 0;
	}
	public final int p_setRackLocation(int t_location){
		m_mRackLocation=t_location+1;
		return 0;
	}
	public final c_GameTile m_GameTile_new(){
		return this;
	}
	static int[] m_cPoints;
	static int[] m_cCounts;
	public static int m_getLetterPoints(int t_letter){
		// Only uppercase codes are looked up, and anything else gives 0 points.
		if(t_letter>=65 && t_letter<=90){
			return m_cPoints[t_letter-64];
		}else{
			return 0;
		}
	}
}

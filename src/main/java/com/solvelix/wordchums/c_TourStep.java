/*
 * Holds the data for one tour step: type, index, a value, board cell, bubble text, bubble geometry
 * and a zoom target. All fields are set by m_TourStep_new and read through getters, and bubble X
 * has no getter here. The zoom target is the only derived value: if either zoom coordinate passed
 * in is -1, both zoom coordinates fall back to the board cell.
 */
package com.solvelix.wordchums;

class c_TourStep{
	int m_mType;
	int m_mIndex;
	float m_mValue;
	int m_mBoardX;
	int m_mBoardY;
	int m_mZoomX;
	int m_mZoomY;
	String m_mText;
	float m_mBubbleX;
	float m_mBubbleY;
	float m_mBubbleWidth;
	float m_mBubbleHeight;
	c_TourStep() {
		m_mType=0;
		m_mIndex=0;
		m_mValue=0.0f;
		m_mBoardX=0;
		m_mBoardY=0;
		m_mZoomX=0;
		m_mZoomY=0;
		m_mText="";
		m_mBubbleX=0.0f;
		m_mBubbleY=0.0f;
		m_mBubbleWidth=0.0f;
		m_mBubbleHeight=0.0f;
	}
	public final c_TourStep m_TourStep_new(int t_type,int t_index,float t_value,int t_boardX,int t_boardY,String t_text,float t_bubbleX,float t_bubbleY,float t_bubbleWidth,float t_bubbleHeight,int t_zoomX,int t_zoomY) {
		this.m_mType=t_type;
		this.m_mIndex=t_index;
		this.m_mValue=t_value;
		this.m_mBoardX=t_boardX;
		this.m_mBoardY=t_boardY;
		this.m_mText=t_text;
		this.m_mBubbleX=t_bubbleX;
		this.m_mBubbleY=t_bubbleY;
		this.m_mBubbleWidth=t_bubbleWidth;
		this.m_mBubbleHeight=t_bubbleHeight;
		// For example, zoom (3,-1) with board (7,5) stores zoom (7,5). The valid 3 is dropped
		// because both coordinates are replaced together.
		if(t_zoomX==-1 || t_zoomY==-1){
			this.m_mZoomX=this.m_mBoardX;
			this.m_mZoomY=this.m_mBoardY;
		}
		else{
			this.m_mZoomX=t_zoomX;
			this.m_mZoomY=t_zoomY;
		}
		return this;
	}
	/**
	 * This leaves the constructor defaults: zeros and empty text.
	 */
	public final c_TourStep m_TourStep_new2() {
		return this;
	}
	public final int p_getBoardX() {
		return this.m_mBoardX;
	}
	public final int p_getBoardY() {
		return this.m_mBoardY;
	}
	public final float p_getBubbleHeight() {
		return this.m_mBubbleHeight;
	}
	public final float p_getBubbleWidth() {
		return this.m_mBubbleWidth;
	}
	public final float p_getBubbleY() {
		return this.m_mBubbleY;
	}
	public final int p_getIndex() {
		return this.m_mIndex;
	}
	public final String p_getText() {
		return this.m_mText;
	}
	public final int p_getType() {
		return this.m_mType;
	}
	public final float p_getValue() {
		return this.m_mValue;
	}
	public final int p_getZoomX() {
		return this.m_mZoomX;
	}
	public final int p_getZoomY() {
		return this.m_mZoomY;
	}
}

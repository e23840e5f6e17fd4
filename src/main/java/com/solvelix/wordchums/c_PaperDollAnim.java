/*
 * Holds the settings for one paper-doll animation: frame count, timing, sprite size and anchor,
 * loop flags, sound, scale and an optional movie reference. The size and anchor setters also keep
 * a normalised anchor fraction in step with each other. p_LoadMovieData can later replace the
 * size, frame count and rate with values from a movie found by the movie manager. Each setter
 * returns 0.
 */
package com.solvelix.wordchums;

class c_PaperDollAnim
{
	String m_type="";
	int m_frameCount=0;
	boolean m_singleImage=false;
	float m_rate=0.0f;
	String m_imageName="";
	int m_spriteWidth=0;
	int m_anchorX=0;
	/**
	 * Holds m_anchorX divided by m_spriteWidth. Both setters recompute it, so they can be called
	 * in either order. For example, anchor 32 and width 64 give 0.5. It stays 0 while the width is
	 * not positive.
	 */
	float m_anchorPercentX=0.0f;
	int m_spriteHeight=0;
	int m_anchorY=0;
	float m_anchorPercentY=0.0f;
	float m_radius=0.0f;
	boolean m_isEnd=false;
	boolean m_pingPong=false;
	int m_repeatCount=0;
	String m_sound="";
	/**
	 * Starts at 1.0, and the JSON loader replaces it only with a non-zero value.
	 */
	float m_scale=1.0f;
	String m_movieName="";
	String m_animName="";
	c_MovieData m_movieData=null;
	public final c_PaperDollAnim m_PaperDollAnim_new(){
		return this;
	}
	public final int p_GetFrameCount(){
		return m_frameCount;
	}
	public final String p_GetMovieName(){
		return m_movieName;
	}
	/**
	 * Asks the movie manager for m_movieName and changes nothing when no movie is returned. Size
	 * goes through the setters so the anchor fractions are recomputed against the movie's
	 * dimensions. The movie's values replace whatever was read from JSON.
	 */
	public final int p_LoadMovieData(){
		m_movieData=c_MovieManager.m_GetMovie(m_movieName);
		if(m_movieData!=null){
			p_SetSingleImage(false);
			p_SetPingPong(false);
			p_SetSpriteWidth(m_movieData.m_width);
			p_SetSpriteHeight(m_movieData.m_height);
			p_SetFrameCount(m_movieData.m_frameCount);
			p_SetRate(m_movieData.m_rate);
		}
		return 0;
	}
	public final int p_SetAnchorX(int t_x){
		m_anchorX=t_x;
		if(m_spriteWidth>0){
			// Converts both values to Float before dividing, because integer division would
			// truncate 32/64 to 0.
			m_anchorPercentX=Float.valueOf(m_anchorX)/Float.valueOf(m_spriteWidth);
		}else{
			m_anchorPercentX=0.0f;
		}
		return 0;
	}
	public final int p_SetAnchorY(int t_y){
		m_anchorY=t_y;
		if(m_spriteHeight>0){
			m_anchorPercentY=Float.valueOf(m_anchorY)/Float.valueOf(m_spriteHeight);
		}else{
			m_anchorPercentY=0.0f;
		}
		return 0;
	}
	public final int p_SetAnimName(String t_name){
		m_animName=t_name;
		return 0;
	}
	public final int p_SetEnd(boolean t_endFrame){
		m_isEnd=t_endFrame;
		return 0;
	}
	public final int p_SetFrameCount(int t_frameCount){
		m_frameCount=t_frameCount;
		return 0;
	}
	public final int p_SetImageName(String t_image){
		m_imageName=t_image;
		return 0;
	}
	public final int p_SetMovieName(String t_name){
		m_movieName=t_name;
		return 0;
	}
	public final int p_SetPingPong(boolean t_pingPong){
		m_pingPong=t_pingPong;
		return 0;
	}
	public final int p_SetRadius(float t_radius){
		m_radius=t_radius;
		return 0;
	}
	/**
	 * The JSON loader passes the reciprocal of the JSON "rate" here, so a rate of 10 is stored as
	 * 0.1.
	 */
	public final int p_SetRate(float t_secsPerFrame){
		m_rate=t_secsPerFrame;
		return 0;
	}
	public final int p_SetRepeat(int t_count){
		m_repeatCount=t_count;
		return 0;
	}
	public final int p_SetScale2(float t_scale){
		m_scale=t_scale;
		return 0;
	}
	public final int p_SetSingleImage(boolean t_singleImage){
		m_singleImage=t_singleImage;
		return 0;
	}
	public final int p_SetSound2(String t_sound){
		m_sound=t_sound;
		return 0;
	}
	public final int p_SetSpriteHeight(int t_height){
		m_spriteHeight=t_height;
		if(m_spriteHeight>0){
			// Works like the width case on the Y axis: a non-positive height forces the fraction
			// to 0.
			m_anchorPercentY=Float.valueOf(m_anchorY)/Float.valueOf(m_spriteHeight);
		}else{
			m_anchorPercentY=0.0f;
		}
		return 0;
	}
	public final int p_SetSpriteWidth(int t_width){
		m_spriteWidth=t_width;
		if(m_spriteWidth>0){
			m_anchorPercentX=Float.valueOf(m_anchorX)/Float.valueOf(m_spriteWidth);
		}else{
			m_anchorPercentX=0.0f;
		}
		return 0;
	}
	public final int p_SetType2(String t_type){
		m_type=t_type;
		return 0;
	}
}

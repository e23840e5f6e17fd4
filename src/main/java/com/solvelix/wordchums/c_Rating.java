/*
 * Static holder for the rating flow's state: whether the user needs coins for rating, how many
 * coins, and whether the user chose to rate or to give feedback. Each setter stores its value and
 * returns 0; m_Rate and m_ResetCoinsForRatingStatus return 0 without touching any state.
 */
package com.solvelix.wordchums;

class c_Rating
{
	static boolean m_userNeedsCoinsForRating;
	static int m_numCoinsForRating;
	static boolean m_userChoseRate;
	static boolean m_userChoseFeedback;
	public static int m_SetNumCoinsForRating(int t_numCoins){
		m_numCoinsForRating=t_numCoins;
		return 0;
	}
	public static boolean m_GetUserNeedsCoinsForRating(){
		return m_userNeedsCoinsForRating;
	}
	public static boolean m_GetUserChoseRate(){
		return m_userChoseRate;
	}
	public static int m_SetUserChoseRate(boolean t_userChoseRate){
		m_userChoseRate=t_userChoseRate;
		return 0;
	}
	public static boolean m_GetUserChoseFeedback(){
		return m_userChoseFeedback;
	}
	public static int m_SetUserChoseFeedback(boolean t_userChoseFeedback){
		m_userChoseFeedback=t_userChoseFeedback;
		return 0;
	}
	public static int m_SetUserNeedsCoinsForRating(boolean t_userNeedsCoins){
		m_userNeedsCoinsForRating=t_userNeedsCoins;
		return 0;
	}
	public static int m_Rate(){
		return 0;
	}
	public static int m_ResetCoinsForRatingStatus(){
		return 0;
	}
}

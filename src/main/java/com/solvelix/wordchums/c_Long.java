package com.solvelix.wordchums;

/**
 * 64-bit integer held by NativeLong, for JSON numbers and times too large for an int.
 */
class c_Long extends NativeLong{
	/**
	 * With t_setTime the value starts at the current time in milliseconds, otherwise at 0.
	 */
	public final c_Long m_Long_new(boolean t_setTime){
		if(t_setTime){
			SetTime();
		}
		return this;
	}
	public final c_Long m_Long_new3(int t_value){
		SetInt(t_value);
		return this;
	}
	/**
	 * The text must be a whole number; anything else throws NumberFormatException.
	 */
	public final c_Long m_Long_new4(String t_value){
		SetString(t_value);
		return this;
	}
	public final int p_Increment(int t_amount){
		IncrementInt(t_amount);
		return 0;
	}
}

/*
 * A plain record of id, difficulty, chum id, name and description, set by the constructor method
 * and read through getters. Its only logic maps the difficulty to a maximum uncommon count.
 */
package com.solvelix.wordchums;

class c_ComputerData {
	int m_mComputerID = 0;
	String m_mName = "";
	int m_mChumID = 0;
	String m_mDescription = "";
	int m_mDifficulty = 0;
	public final c_ComputerData m_ComputerData_new(int t_ID, int t_difficulty, int t_ChumID, String t_Name, String t_Description) {
		m_mComputerID = t_ID;
		m_mChumID = t_ChumID;
		m_mName = t_Name;
		m_mDescription = t_Description;
		m_mDifficulty = t_difficulty;
		return this;
	}
	public final c_ComputerData m_ComputerData_new2() {
		return this;
	}
	public final String p_getName() {
		return m_mName;
	}
	public final int p_getChumID2() {
		return m_mChumID;
	}
	public final int p_getDifficulty() {
		return m_mDifficulty;
	}
	public final String p_getDescription() {
		return m_mDescription;
	}
	public final int p_getComputerID() {
		return m_mComputerID;
	}
	/**
	 * Difficulties 0, 1 and 2 give 3, 5 and 7, and 4 also gives 7; 3 and any other value,
	 * negatives included, fall through to 100.
	 */
	public final int p_getMaxUncommonAllowed() {
		int t_maxUncommon = 0;
		if (m_mDifficulty == 0) {
			t_maxUncommon = 3;
		} else if (m_mDifficulty == 1) {
			t_maxUncommon = 5;
		} else if (m_mDifficulty == 2) {
			t_maxUncommon = 7;
		} else if (m_mDifficulty == 4) {
			t_maxUncommon = 7;
		} else {
			t_maxUncommon = 100;
		}
		return t_maxUncommon;
	}
}

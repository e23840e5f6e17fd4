package com.solvelix.wordchums;

/**
 * Load callback handing over the loaded bank and its file path.
 */
interface c_IOnEnLoadBankComplete{
	public void p_OnEnLoadBankComplete(c_EnBank t_bank,String t_filePath);
}

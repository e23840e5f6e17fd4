/*
 * A queued bank-load result; p_DoOnComplete passes the bank and the file's path to the stored
 * listener.
 */
package com.solvelix.wordchums;

class c_AssetBankComplete
{
	c_EnBank m_bank = null;
	c_AssetFile2 m_file = null;
	c_IOnEnLoadBankComplete m_onComplete = null;
	public c_AssetBankComplete() { }
	public final int p_DoOnComplete(){
		m_onComplete.p_OnEnLoadBankComplete(this.m_bank,this.m_file.m_path);
		return 0;
	}
}

/*
 * Counts down the pending files of a group as each asset file reports done.
 */
package com.solvelix.wordchums;

class c_AssetGroup
{
	int m_numberPendingFiles = 0;
	public c_AssetGroup() { }
	public final int p_OnFileDone(c_AssetFile2 a_file){
		this.m_numberPendingFiles-=1;
		return 0;
	}
}

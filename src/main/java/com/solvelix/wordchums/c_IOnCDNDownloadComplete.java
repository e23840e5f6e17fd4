package com.solvelix.wordchums;

/**
 * Notified with the downloaded CDN file and an integer result code.
 */
interface c_IOnCDNDownloadComplete{
	public void p_OnCDNDownloadComplete(c_CDNFile t_cdnFile,int t_result);
}

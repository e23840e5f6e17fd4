/*
 * Callbacks through which a download group reports completion and updated files.
 */
package com.solvelix.wordchums;

interface c_CDNListener{
    int p_OnCDNDownloadCompleted(c_CDNDownloadGroup t_context,int t_status);
    int p_OnCDNCatalogueUpdated(c_EnStack70 t_context);
}

/*
 * Tracks which asset paths the CDN catalogue covers, keeps that catalogue current and maps local
 * paths to downloaded copies. A "catalogueHash" download is compared with the hash stored at the
 * last catalogue load, and a mismatch forces a new catalogue download whose completion calls
 * p_LoadCatalogue. Loading puts entries into m_catalogueFiles, or into m_stagedFileData for paths
 * already in m_activeFiles, then passes the staged data to every group in m_downloadGroups.
 * m_pendingDownloadSize is shared: p_HasDiskSpace subtracts it from free space and
 * p_FinishDownload lowers it as groups report.
 */
package com.solvelix.wordchums;

class c_CDNAssetManager extends Object implements c_IOnCDNDownloadComplete{
    c_EnJsonObject m_catalogueFiles = new c_EnJsonObject().m_EnJsonObject_new();
    c_StringEnMap2 m_activeFiles = new c_StringEnMap2().m_StringEnMap_new();
    c_EnStack70 m_delayedFiles = null;
    boolean m_enableScreenLogs = false;
    boolean m_debugDiskFull = false;
    int m_pendingDownloadSize = 0;
    public final int p_DelayFileRequestComplete(c_CDNFile t_delayedFile){
        // A null file is ignored, and the stack is created only when the first delayed file
        // arrives.
        if(t_delayedFile!=null){
            if(m_delayedFiles==null){
                m_delayedFiles=new c_EnStack70().m_EnStack_new();
            }
            m_delayedFiles.p_Push680(t_delayedFile);
        }
        return 0;
    }
    public final float p_DebugDelay(){
        return 0.0f;
    }
    public final int p_DebugDelay2(float t_delay){
        return 0;
    }
    public final int p_FinishDownload(c_CDNDownloadGroup t_finished){
        // Clamped at zero: with 100 pending and a group size of 150 the result is 0, not -50.
        m_pendingDownloadSize=bb_math.g_Max(0,m_pendingDownloadSize-t_finished.p_GetSize());
        return 0;
    }
    public final String p_GetCDNPath(String t_localPath){
        // Lookup order: a successful download wins, then a non-empty backup path; otherwise the
        // caller's path comes back unchanged, as it does for paths not in m_activeFiles.
        c_CDNFile t_cdnFile=m_activeFiles.p_Get(t_localPath);
        if(t_cdnFile!=null){
            if(t_cdnFile.p_IsSuccessful()){
                t_localPath=c_AssetManager.m_InternalPath(t_cdnFile.m_internalStoragePath);
            }else{
                if(t_cdnFile.p_GetBackupPath().length()!=0){
                    t_localPath=t_cdnFile.p_GetBackupPath();
                }
            }
        }
        return t_localPath;
    }
    public final boolean p_HasDiskSpace(int t_size){
        int t_remainingSpace=0;
        if(!m_debugDiskFull){
            t_remainingSpace=c_Util.m_GetRemainingDiskSpace();
        }
        // The size is divided by 1024 and 10 more is held back beyond pending downloads: 500 free
        // and 100 pending leave 390, so 399360 bytes fails the strict check and 399359 passes.
        // With m_debugDiskFull set, free space stays 0.
        return ((t_remainingSpace-m_pendingDownloadSize-10)>t_size/1024.0f);
    }
    public final boolean p_IsCDNFile(String t_localPath){
        return m_catalogueFiles.p_GetObject2(t_localPath)!=null;
    }
    public final int p_LoadCatalogue(){
        String t_catalogueJson="";
        // An internal-storage copy of the catalogue takes priority over the bundled one.
        if(c_Util.m_FileExists(c_AssetManager.m_InternalPath("data/cdn/main_catalogue.json"))){
            t_catalogueJson=bb_app.g_LoadString(c_AssetManager.m_InternalPath("data/cdn/main_catalogue.json"));
        }else{
            t_catalogueJson=bb_app.g_LoadString("data/cdn/main_catalogue.json");
        }
        // An empty result leaves the previous catalogue, hash and maps untouched and reports 0.
        if(t_catalogueJson.length()==0){
            return 0;
        }
        m_catalogue=new c_EnJsonObject().m_EnJsonObject_new2(t_catalogueJson);
        m_catalogueHash=m_catalogue.p_GetString2("hash","");
        c_EnJsonObject t_files=m_catalogue.p_GetObject2("files");
        c_NodeEnumerator t_nodeEnumerator=t_files.p_Nodes().p_ObjectEnumerator();
        while(t_nodeEnumerator.p_HasNext()){
            c_Node2 t_node=t_nodeEnumerator.p_NextObject();
            if(m_activeFiles.p_Contains(t_node.p_Key())){
                m_stagedFileData.p_Set71(t_node.p_Key(),t_node.p_Value().p_ObjectValue());
            }else{
                m_catalogueFiles.p_Set9(t_node.p_Key(),t_node.p_Value().p_ObjectValue());
            }
        }
        c_EnStackEnumerator13 t_groupEnumerator=m_downloadGroups.p_ObjectEnumerator();
        while(t_groupEnumerator.p_HasNext()){
            c_CDNDownloadGroup t_group=t_groupEnumerator.p_NextObject();
            t_group.p_OnCatalogueUpdated(m_stagedFileData);
        }
        return 1;
    }
    String m_catalogueHash = "";
    @Override
    public final void p_OnCDNDownloadComplete(c_CDNFile t_file,int t_status){
        if(t_file.p_IsSuccessful()){
            if(t_file.p_GetId().compareTo("catalogueHash")==0){
                c_DataBuffer t_buffer=t_file.p_GetBuffer();
                if(t_buffer!=null){
                    String t_hash=t_buffer.p_PeekString(0,t_buffer.Length(),"utf8");
                    if(m_catalogueHash.compareTo(t_hash)!=0){
                        c_CDNFile t_catalogueFile=new c_CDNFile().m_CDNFile_new("catalogue",m_serverPathToCatalogue,this);
                        t_catalogueFile.p_AsyncDownload(this,"data/cdn/main_catalogue.json",true);
                    }
                }
            }else{
                if(t_file.p_GetId().compareTo("catalogue")==0){
                    p_LoadCatalogue();
                }
            }
        }
    }
    String m_hostUrl = "";
    String m_serverPathToCatalogue = "";
    c_EnJsonObject m_catalogue = new c_EnJsonObject().m_EnJsonObject_new();
    c_StringEnMap9 m_stagedFileData = new c_StringEnMap9().m_StringEnMap_new();
    c_EnStack74 m_downloadGroups = new c_EnStack74().m_EnStack_new();
}

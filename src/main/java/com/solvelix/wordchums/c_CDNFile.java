/*
 * Downloads one CDN file, shares the result with every caller that asked for it, and retries
 * failed requests. m_status moves from 0 to 1 while a request runs, to 3 on success or a local
 * hit, to 5 when disk space is short and to 4 when retries run out. Callbacks queued in
 * m_callbacks are all notified and then cleared by p_HandleDataRequestComplete or p_OnFailed. The
 * manager supplies the host URL and the disk check, and holds completed requests in its
 * delayed-file list when a debug delay is set.
 */
package com.solvelix.wordchums;

class c_CDNFile extends Object implements c_IOnDataRequestComplete{
    int m_status = 0;
    public final c_CDNFile m_CDNFile_new(String t_id,String t_serverPath,c_CDNAssetManager t_manager){
        m_id=t_id;
        m_serverPath=t_serverPath;
        m_cdnManager=t_manager;
        return this;
    }
    public final c_CDNFile m_CDNFile_new2(String t_id,c_EnJsonObject t_cdnFileData,c_CDNAssetManager t_manager){
        m_id=t_id;
        m_cdnManager=t_manager;
        if(t_cdnFileData!=null){
            m_serverPath=t_cdnFileData.p_GetString2("server_path","");
            m_internalStoragePath=t_cdnFileData.p_GetString2("local_path","");
            m_size=t_cdnFileData.p_GetInt2("size",0);
            // Any entry with a "files" key counts as compressed.
            m_isCompressed=t_cdnFileData.p_Contains("files");
        }
        return this;
    }
    public final int p_AsyncDownload(c_IOnCDNDownloadComplete t_callback,String t_path,boolean t_forceDownload){
        // A non-empty path replaces the storage path taken from the catalogue data, and an empty
        // one keeps it.
        if(t_path.length()!=0){
            m_internalStoragePath=t_path;
        }
        // A second caller during a running request only joins the queue and gets that request's
        // outcome.
        if(p_IsDownloading()){
            m_callbacks.p_Push687(t_callback);
        }else{
            // A local hit calls back at once with status 3 but leaves m_downloaded false, which
            // tells it apart from a network download. t_forceDownload skips this check.
            if(m_internalStoragePath.length()!=0&&c_Util.m_FileExists(c_AssetManager.m_InternalPath(m_internalStoragePath))&&!t_forceDownload){
                if(bb_cdnmanager.g_CDNManager.m_enableScreenLogs){
                    bb_engineapp.g_ScreenLog(m_id+" found internally.",5);
                }
                m_status=3;
                m_downloaded=false;
                t_callback.p_OnCDNDownloadComplete(this,3);
            }else{
                m_callbacks.p_Push687(t_callback);
                p_Download();
                m_startTime=c_Util.m_Millisecs();
            }
        }
        return 0;
    }
    int m_startTime = 0;
    c_EnStack71 m_callbacks = new c_EnStack71().m_EnStack_new();
    public final int p_Download(){
        // Failing the disk check sets status 5 and notifies the queued callbacks without sending a
        // request.
        if(!m_cdnManager.p_HasDiskSpace(m_size)){
            p_OnFailed(5);
            return 0;
        }
        // A host "h" and server path "img/a.png" give "h/img/a.png".
        String t_url=m_cdnManager.m_hostUrl+"/"+m_serverPath;
        if(bb_cdnmanager.g_CDNManager.m_enableScreenLogs){
            bb_engineapp.g_ScreenLog(m_id+" Downloading",5);
        }
        c_DataRequest t_request=new c_DataRequest().m_DataRequest_new3("GET",t_url,m_internalStoragePath,false,this);
        t_request.p_Send();
        m_status=1;
        return 0;
    }
    public final int p_Duration(){
        return m_endTime-m_startTime;
    }
    int m_endTime = 0;
    boolean m_downloaded = false;
    public final c_DataBuffer p_GetBuffer(){
        if(!p_IsSuccessful()){
            return null;
        }
        // After a local hit no buffer is held, so it is loaded from internal storage on first use
        // and kept.
        if(m_buffer==null&&m_internalStoragePath.length()!=0){
            m_buffer=c_DataBuffer.m_Load(c_AssetManager.m_InternalPath(m_internalStoragePath));
        }
        return m_buffer;
    }
    c_DataBuffer m_buffer = null;
    String m_id = "";
    public final String p_GetBackupPath(){
        return m_backupPath;
    }
    int m_retryCounter = 0;
    int m_size = 0;
    public final String p_GetId(){
        return m_id;
    }
    public final int p_HandleDataRequestComplete(){
        if(m_req!=null){
            // Only HTTP 200 counts as success. Any other status goes to p_Retry, which keeps the
            // queued callbacks for the next attempt.
            if(m_req.p_Status()==200){
                m_endTime=c_Util.m_Millisecs();
                m_status=3;
                m_downloaded=true;
                m_buffer=m_req.p_ResponseData();
                if(bb_cdnmanager.g_CDNManager.m_enableScreenLogs){
                    bb_engineapp.g_ScreenLog(m_id+" Success Downloading in "+String.valueOf(p_Duration())+" ms",5);
                }
                c_EnStackEnumerator12 t_callbackEnumerator=m_callbacks.p_ObjectEnumerator();
                while(t_callbackEnumerator.p_HasNext()){
                    c_IOnCDNDownloadComplete t_callback=t_callbackEnumerator.p_NextObject();
                    t_callback.p_OnCDNDownloadComplete(this,m_status);
                }
                m_callbacks.p_Clear();
                m_req=null;
            }else{
                p_Retry();
            }
        }
        return 0;
    }
    public final boolean p_IsCompressed(){
        return m_isCompressed;
    }
    public final boolean p_IsDownloading(){
        return m_status==1;
    }
    public final boolean p_IsSuccessful(){
        return m_status==3;
    }
    c_DataRequest m_req = null;
    float m_delay = 0.0f;
    @Override
    public final void p_OnDataRequestComplete(c_DataRequest t_networkRequest){
        m_req=t_networkRequest;
        // A non-zero debug delay hands the file to the manager's delayed list instead of finishing
        // now.
        if(bb_cdnmanager.g_CDNManager.p_DebugDelay()!=0.0f){
            m_delay=bb_cdnmanager.g_CDNManager.p_DebugDelay();
            bb_cdnmanager.g_CDNManager.p_DelayFileRequestComplete(this);
        }else{
            p_HandleDataRequestComplete();
        }
    }
    public final int p_OnFailed(int t_status){
        m_endTime=c_Util.m_Millisecs();
        if(bb_cdnmanager.g_CDNManager.m_enableScreenLogs){
            bb_engineapp.g_ScreenLog(m_id+" Failed Downloading in "+String.valueOf(p_Duration())+" ms",5);
        }
        // The status passed in (4 or 5 in the calls here) becomes the file's status and is
        // forwarded to each callback.
        m_status=t_status;
        c_EnStackEnumerator12 t_callbackEnumerator=m_callbacks.p_ObjectEnumerator();
        while(t_callbackEnumerator.p_HasNext()){
            c_IOnCDNDownloadComplete t_callback=t_callbackEnumerator.p_NextObject();
            t_callback.p_OnCDNDownloadComplete(this,t_status);
        }
        m_callbacks.p_Clear();
        return 0;
    }
    public final int p_Retry(){
        // Counters 0 and 1 each send another request and counter 2 fails with status 4, so a file
        // gets at most three attempts.
        if(m_retryCounter<2){
            p_Download();
            m_retryCounter+=1;
            if(bb_cdnmanager.g_CDNManager.m_enableScreenLogs){
                bb_engineapp.g_ScreenLog(m_id+" Retry Downloading",5);
            }
        }else{
            p_OnFailed(4);
        }
        return 0;
    }
    String m_internalStoragePath = "";
    String m_backupPath = "";
    String m_serverPath = "";
    c_CDNAssetManager m_cdnManager = null;
    boolean m_isCompressed = false;
    public final c_CDNFile m_CDNFile_new3(){
        return this;
    }
}

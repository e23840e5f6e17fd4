/*
 * Tracks a set of CDN file downloads for one listener: each file completion decrements
 * m_numberPendingFiles, sorts the file into the success or failure list and tells m_cdnManager,
 * and the last completion reports status 2 to m_cdnListener. After a catalogue reload, the
 * manager's staged entries are matched against this group's files by id.
 */
package com.solvelix.wordchums;

class c_CDNDownloadGroup extends Object implements c_IOnCDNDownloadComplete{
    c_EnStringMap4 m_fileMap = new c_EnStringMap4().m_EnStringMap_new();
    c_CDNListener m_cdnListener = null;
    public final int p_GetSize(){
        return m_size;
    }
    @Override
    public final void p_OnCDNDownloadComplete(c_CDNFile t_file,int t_status){
        m_numberPendingFiles-=1;
        if(t_file.p_IsSuccessful()){
            // A successful compressed file is added to neither list.
            if(!t_file.p_IsCompressed()){
                m_successFiles.p_Push680(t_file);
            }
        }else{
            m_failedFiles.p_Push680(t_file);
        }
        m_cdnManager.p_FinishDownload(this);
        if(m_numberPendingFiles==0){
            // Without a listener, the end time and status stay as they were even after the last
            // file completes.
            if(m_cdnListener!=null){
                m_endTime=c_Util.m_Millisecs();
                m_status=2;
                m_cdnListener.p_OnCDNDownloadCompleted(this,2);
            }
        }
    }
    int m_numberPendingFiles = 0;
    public final int p_OnCatalogueUpdated(c_EnMap19 t_stagedFileData){
        c_EnStack70 t_filesUpdated=new c_EnStack70().m_EnStack_new();
        c_EnValueEnumerator5 t_fileEnumerator=m_fileMap.p_Values().p_ObjectEnumerator();
        while(t_fileEnumerator.p_HasNext()){
            c_CDNFile t_file=t_fileEnumerator.p_NextObject();
            if(t_stagedFileData.p_Contains(t_file.m_id)){
                t_filesUpdated.p_Push680(t_file);
            }
        }
        // The listener is called even when no file matched, in which case it gets an empty stack.
        if(m_cdnListener!=null){
            m_cdnListener.p_OnCDNCatalogueUpdated(t_filesUpdated);
        }
        return 0;
    }
    c_EnStack70 m_successFiles = new c_EnStack70().m_EnStack_new();
    c_EnStack70 m_failedFiles = new c_EnStack70().m_EnStack_new();
    c_CDNAssetManager m_cdnManager = null;
    int m_size = 0;
    int m_endTime = 0;
    int m_status = 0;
}

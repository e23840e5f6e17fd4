/*
 * Tracks one named sound through loading, use counting and discarding, with m_status as its state:
 * 1 loading, 2 loaded, 3 failed, 4 discarded. PushUse and PopUse count users; the last release may
 * hand the sound to discard, and a use on a discarded sound reloads it. Loading starts at once
 * when the sound manager reports readiness, else the object is queued, and it finishes in
 * AsyncLoad or in the load-complete callback. Play requests made while loading are stacked and
 * replayed on success.
 */
package com.solvelix.wordchums;

class c_SoundData implements c_IOnEnLoadSoundComplete {
    c_EnSound m_sound = null;
    String m_name = "";
    String m_file = "";
    /**
     * Stays 0 for objects built without a file or sound.
     */
    int m_status = 0;
    /**
     * Count of active users; a successful load adds one use by itself.
     */
    int m_useCount = 0;
    /**
     * When set, Load and AsyncLoad do nothing for this object.
     */
    c_BankData m_bankData = null;
    /**
     * Play requests made while loading; created on demand and destroyed once replayed.
     */
    c_Stack46 m_playOnLoadStack = null;
    int m_updateNumber = -1;
    /**
     * Cleared by NonDiscardable(true); it blocks both discard paths and registration in the loose
     * pool.
     */
    boolean m_discardable = true;
    c_EnNode3 m_looseFileNode = null;
    public c_SoundData() {
    }
    /**
     * Wraps a sound that is already loaded (status 2), or records failure (status 3); no use is
     * counted here.
     */
    public final c_SoundData m_SoundData_new(c_EnSound t_pnSound,String t_pName,String t_pFile) {
        this.m_sound=t_pnSound;
        this.m_name=t_pName;
        this.m_file=t_pFile;
        if(this.m_sound!=null) {
            this.m_status=2;
        } else {
            this.m_status=3;
        }
        return this;
    }
    public final c_SoundData m_SoundData_new2(String t_pName,c_BankData t_pBankData) {
        this.m_name=t_pName;
        this.m_bankData=t_pBankData;
        return this;
    }
    public final c_SoundData m_SoundData_new3() {
        return this;
    }
    public final c_SoundData m_SoundData_new4(String t_pName,String t_pFile) {
        this.m_name=t_pName;
        this.m_file=t_pFile;
        p_Load();
        return this;
    }
    /**
     * Failed sounds are never counted.
     */
    public final int p_PushUse() {
        if(this.m_status==3) {
            return 0;
        }
        this.m_useCount+=1;
        if(this.m_status==4) {
            p_Load();
        }
        return 0;
    }
    /**
     * The count never drops below zero. The last release hands the sound to auto-discard only
     * while the manager's auto-discard flag is on.
     */
    public final int p_PopUse() {
        if(this.m_useCount>0) {
            this.m_useCount-=1;
            if(this.m_useCount==0&&this.m_status!=3) {
                if(c_SoundManager.m_autoDiscard) {
                    p_AutoDiscard();
                }
            }
        }
        return 0;
    }
    /**
     * Replays queued requests in last-in, first-out order. When a request carries a caller's
     * SoundId, the new id is copied into it and the temporary one destroyed, so the caller's
     * handle refers to the real play.
     */
    public final int p_DoPlayWhenLoaded() {
        while (!(this.m_playOnLoadStack.p_IsEmpty())) {
            c_PlaySoundOnLoadData t_playData = this.m_playOnLoadStack.p_Pop();
            c_SoundId t_resultId = t_playData.m_soundId;
            float t_playVolume = t_playData.m_volume;
            int t_playPriority = t_playData.m_priority;
            boolean t_playLoop = t_playData.m_looping;
            if(t_resultId!=null) {
                c_SoundId t_newid = c_SoundManager.m_PlaySound(this,t_playVolume,t_playPriority,true,t_playLoop,0,false);
                if(t_newid!=null) {
                    t_resultId.p_Copy2(t_newid);
                    t_newid.p_Destroy();
                }
            } else {
                c_SoundManager.m_PlaySound(this,t_playVolume,t_playPriority,false,t_playLoop,0,false);
            }
            t_playData.p_Destroy();
        }
        c_PlaySoundOnLoadData.m_DestroyStack(this.m_playOnLoadStack);
        this.m_playOnLoadStack=null;
        return 0;
    }
    /**
     * Only queues while loading; in any other state the request is dropped.
     */
    public final int p_PlayWhenLoaded(c_SoundId t_resultId,int t_playPriority,float t_playVolume,boolean t_playLoop) {
        if(this.m_status!=1) {
            return 0;
        }
        if(this.m_playOnLoadStack==null) {
            this.m_playOnLoadStack=c_PlaySoundOnLoadData.m_CreateStack();
        }
        this.m_playOnLoadStack.p_Push380(c_PlaySoundOnLoadData.m_Create(t_resultId,t_playPriority,t_playVolume,t_playLoop));
        return 0;
    }
    /**
     * A sound that is already present is only marked loaded and counted. Bank-backed data is
     * skipped. Otherwise the status is set to loading before the load starts, because AsyncLoad
     * and the completion callback both check it.
     */
    public final int p_Load() {
        if(this.m_sound!=null) {
            this.m_status=2;
            this.p_PushUse();
            return 0;
        }
        if(this.m_bankData!=null) {
            return 0;
        }
        this.m_status=1;
        if(c_SoundManager.m_AsyncReady()!=0) {
            p_AsyncLoad();
        } else {
            c_SoundManager.m_AsyncQueue2(this);
        }
        return 0;
    }
    /**
     * The checks make a queued call do nothing once the state has moved on from loading.
     */
    public final int p_AsyncLoad() {
        if(this.m_status!=1) {
            return 0;
        }
        if(this.m_bankData!=null) {
            return 0;
        }
        this.m_sound=c_AssetManager.m_LoadSound(this.m_file);
        if(this.m_sound!=null) {
            this.m_status=2;
            this.p_PushUse();
            if(this.m_playOnLoadStack!=null) {
                p_DoPlayWhenLoaded();
            }
        } else {
            this.m_status=3;
        }
        return 0;
    }
    /**
     * Frees the sound only when nothing uses it and it is discardable, and also leaves the loose
     * pool. Status 4 lets PushUse and NonDiscardable reload it later.
     */
    public final int p_Discard() {
        if(this.m_status==3) {
            return 0;
        }
        if(this.m_useCount!=0) {
            return 0;
        }
        if(!this.m_discardable) {
            return 0;
        }
        if(this.m_sound!=null) {
            this.m_sound.p_Discard();
        }
        this.m_sound=null;
        if(this.m_looseFileNode!=null) {
            this.p_RemoveLooseSound();
        }
        this.m_status=4;
        return 0;
    }
    /**
     * A loaded sound goes to the manager's discard queue instead of being freed at once; without a
     * sound it is discarded directly.
     */
    public final int p_AutoDiscard() {
        if(this.m_status==4) {
            return 0;
        }
        if(!this.m_discardable) {
            return 0;
        }
        if(this.m_sound!=null) {
            c_SoundManager.m_DiscardQueue2(this);
        } else {
            p_Discard();
        }
        return 0;
    }
    public final boolean p_Discarded() {
        if(this.m_status==4) {
            return true;
        }
        return false;
    }
    /**
     * The argument is the opposite of m_discardable, and a call that changes nothing returns
     * early. Making it discardable again with no users triggers auto-discard; making it
     * non-discardable reloads a discarded sound.
     */
    public final int p_NonDiscardable(boolean t_pSet) {
        boolean t_set=!t_pSet;
        if(this.m_discardable==t_set) {
            return 0;
        }
        this.m_discardable=t_set;
        if(!t_pSet) {
            if(this.m_useCount==0&&this.m_status!=3) {
                this.p_AutoDiscard();
            }
        } else if(this.m_status==4) {
            this.p_Load();
        }
        return 0;
    }
    /**
     * A use is added only while the node is detached, so repeated adds while it is attached count
     * once.
     */
    public final int p_AddLooseSound() {
        if(!this.m_discardable) {
            return 0;
        }
        if(this.m_looseFileNode==null) {
            this.m_looseFileNode=new c_EnNode3().m_EnNode_new(this);
        }
        if(this.m_looseFileNode.p_Detached()) {
            this.p_PushUse();
        }
        c_SoundManager.m_AddLooseSoundToPool(this.m_looseFileNode);
        return 0;
    }
    /**
     * The count is cut to at most one before the pop, so removal leaves zero uses and allows a
     * discard.
     */
    public final int p_RemoveLooseSound() {
        if(this.m_looseFileNode==null) {
            return 0;
        }
        if(this.m_looseFileNode.p_Detached()) {
            return 0;
        }
        c_SoundManager.m_RemoveLooseSoundFromPool(this.m_looseFileNode);
        if(this.m_useCount>1) {
            this.m_useCount=1;
        }
        this.p_PopUse();
        return 0;
    }
    /**
     * Tells the manager the async slot is free first, even when the result is then ignored because
     * the status is no longer loading.
     */
    @Override public final void p_OnEnLoadSoundComplete(c_EnSound t_sound,String t_err) {
        c_SoundManager.m_AsyncStopped();
        if(this.m_status!=1) {
            return;
        }
        if(t_sound!=null) {
            this.m_sound=t_sound;
            this.m_status=2;
            this.p_PushUse();
            if(this.m_playOnLoadStack!=null) {
                p_DoPlayWhenLoaded();
            }
        } else {
            this.m_status=3;
        }
    }
    public final String p_ToString() {
        return this.m_name;
    }
}

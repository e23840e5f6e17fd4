/*
 * A pooled handle to a playing sound: a channel, its sound data and an update number, with an
 * optional link to a delayed play. Create reuses a pooled id when one exists. Destroy breaks a
 * delayed sound's back-reference and returns the id to the static pool, which must be set before
 * the first Create.
 */
package com.solvelix.wordchums;

class c_SoundId {
    static c_Stack47 m_pool;
    int m_channel = 0;
    c_SoundData m_soundData = null;
    int m_updateNumber = 0;
    c_DelaySound m_delaySound = null;
    public c_SoundId() {
    }
    public final c_SoundId m_SoundId_new() {
        return this;
    }
    public static c_SoundId m_Create(int t_channel,c_SoundData t_pSoundData,int t_updateNumber) {
        c_SoundId t_soundId=null;
        if(c_SoundId.m_pool.p_IsEmpty()) {
            t_soundId=new c_SoundId().m_SoundId_new();
        } else {
            t_soundId=c_SoundId.m_pool.p_Pop();
        }
        t_soundId.m_channel=t_channel;
        t_soundId.m_soundData=t_pSoundData;
        t_soundId.m_updateNumber=t_updateNumber;
        return t_soundId;
    }
    /**
     * Copying also drops this id's delayed-sound link, and clears the delayed sound's reference
     * only when it still points back here.
     */
    public final int p_Copy2(c_SoundId t_from) {
        this.m_channel=t_from.m_channel;
        this.m_soundData=t_from.m_soundData;
        this.m_updateNumber=t_from.m_updateNumber;
        if(this.m_delaySound!=null) {
            if(this.m_delaySound.m_soundId==this) {
                this.m_delaySound.m_soundId=null;
            }
            this.m_delaySound=null;
        }
        return 0;
    }
    public final int p_Destroy() {
        if(this.m_delaySound!=null) {
            if(this.m_delaySound.m_soundId==this) {
                this.m_delaySound.m_soundId=null;
            }
            this.m_delaySound=null;
        }
        c_SoundId.m_pool.p_Push390(this);
        return 0;
    }
}

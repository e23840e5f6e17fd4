/*
 * Holds a set of timers so they can be found by id and destroyed together. Trackers are pooled:
 * p_Destroy destroys every held timer and puts the tracker back for m_Create to reuse.
 */
package com.solvelix.wordchums;

class c_TimerTracker extends c_EnStack34{
    static c_EnStack35 m_pool;
    public static c_TimerTracker m_Create(){
        if(m_pool!=null && m_pool.p_IsNotEmpty()){
            return m_pool.p_Pop();
        }
        return new c_TimerTracker().m_TimerTracker_new();
    }
    public final c_TimerTracker m_TimerTracker_new(){
        super.m_EnStack_new();
        p_FastAddRemove(true);
        return this;
    }
    public final int p_Destroy(){
        while(p_IsNotEmpty()){
            c_Timer t_timer=p_Pop();
            t_timer.p_Destroy();
        }
        if(m_pool==null){
            m_pool=new c_EnStack35().m_EnStack_new();
        }
        m_pool.p_Push282(this);
        return 0;
    }
    /**
     * Returns the first timer with the id, or null.
     */
    public final c_Timer p_GetTimer(int t_timerId){
        c_EnStackEnumerator9 t_enumerator=p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_Timer t_timer=t_enumerator.p_NextObject();
            if(t_timer.m_ID==t_timerId){
                return t_timer;
            }
        }
        return null;
    }
    /**
     * Walks backward so removing an entry does not shift the ones not yet checked; every timer
     * with the id is removed and destroyed, not just the first.
     */
    public final int p_RemoveTimer(int t_timerId){
        for(int t_i=p_Length()-1;t_i>=0;t_i=t_i+-1){
            c_Timer t_timer=p_Get2(t_i);
            if(t_timer.m_ID==t_timerId){
                p_Remove(t_i);
                t_timer.p_Destroy();
            }
        }
        return 0;
    }
}

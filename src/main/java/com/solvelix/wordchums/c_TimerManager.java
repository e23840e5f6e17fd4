package com.solvelix.wordchums;

/**
 * Static registry of live timers keyed by unique id. While Update iterates, adds, removes and
 * clears are queued and applied afterwards, so the map never changes mid-loop.
 */
class c_TimerManager{
    static c_NodeIdPool m_availableIds;
    static c_NodeIdPool m_dirtyIds;
    static c_EnStack34 m_timersToAdd;
    static c_EnStack34 m_timersToRemove;
    static c_IntEnMap3 m_timerMap;
    static boolean m_updating;
    static boolean m_queueClear;
    public static int m_AddTimer(c_Timer t_timer){
        if(m_updating){
            m_timersToAdd.p_Push272(t_timer);
            return 0;
        }
        // When the invalid id comes back, the timer is not registered and never updates.
        t_timer.m_uniqueId=m_GetUniqueId();
        // 32766 marks an invalid id
        if(t_timer.m_uniqueId!=32766){
            m_timerMap.p_Add17(t_timer.m_uniqueId,t_timer);
        }
        return 0;
    }
    public static int m_Clear(){
        if(m_updating){
            m_queueClear=true;
        }else{
            c_EnValueEnumerator4 t_enumerator=m_timerMap.p_Values().p_ObjectEnumerator();
            while(t_enumerator.p_HasNext()){
                c_Timer t_timer=t_enumerator.p_NextObject();
                m_RemoveTimer(t_timer);
            }
        }
        return 0;
    }
    /**
     * Removed ids go to the dirty pool. When the available pool runs dry the two pools swap, so
     * freed ids are reused only after the rest run out.
     */
    public static int m_GetUniqueId(){
        int t_newId=m_availableIds.p_GetId();
        if(m_availableIds.p_IsEmpty()){
            c_NodeIdPool t_temp=m_availableIds;
            m_availableIds=m_dirtyIds;
            m_dirtyIds=t_temp;
        }
        return t_newId;
    }
    public static int m_RemoveTimer(c_Timer t_timerToDelete){
        if(m_updating){
            // A timer added in this pass is only taken off the add queue, as it was never
            // registered.
            for(int t_i=0;t_i<m_timersToAdd.p_Length();t_i=t_i+1){
                if(m_timersToAdd.p_Get2(t_i)==t_timerToDelete){
                    m_timersToAdd.p_Remove(t_i);
                    return 0;
                }
            }
            m_timersToRemove.p_Push272(t_timerToDelete);
            return 0;
        }
        if(t_timerToDelete!=null){
            if(t_timerToDelete.m_uniqueId!=32766){
                // The id is released only if the timer was found, so a second removal cannot free
                // the same id twice.
                if(m_timerMap.p_Remove(t_timerToDelete.m_uniqueId)!=null){
                    m_dirtyIds.p_AddId(t_timerToDelete.m_uniqueId);
                    t_timerToDelete.m_uniqueId=32766;
                }
            }
        }
        return 0;
    }
    public static int m_Update(float t_delta){
        m_updating=true;
        c_EnValueEnumerator4 t_enumerator=m_timerMap.p_Values().p_ObjectEnumerator();
        while(t_enumerator.p_HasNext()){
            c_Timer t_timer=t_enumerator.p_NextObject();
            t_timer.p_Update(t_delta);
        }
        m_updating=false;
        // A queued clear wins and drops all pending adds and removes. Otherwise removes are applied
        // before adds, so a destroyed timer handed out again from the pool in the same pass is
        // unregistered under its old id and then registered under a new one.
        if(m_queueClear){
            m_queueClear=false;
            m_Clear();
            m_timersToAdd.p_Clear();
            m_timersToRemove.p_Clear();
        }else{
            c_Timer t_pending;
            while(m_timersToRemove.p_IsNotEmpty()){
                t_pending=m_timersToRemove.p_Pop();
                m_RemoveTimer(t_pending);
            }
            while(m_timersToAdd.p_IsNotEmpty()){
                t_pending=m_timersToAdd.p_Pop();
                m_AddTimer(t_pending);
            }
        }
        return 0;
    }
}

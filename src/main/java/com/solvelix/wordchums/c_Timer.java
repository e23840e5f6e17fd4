/*
 * A countdown that fires once when it reaches zero, by calling a handler or raising an event with
 * the timer's id. Timers come from a shared static pool. p_Init15 registers each timer with
 * c_TimerManager, whose updates call p_Update, and p_Destroy unregisters it and returns it to the
 * pool. A timer with auto-destroy set is destroyed on the update after it fires.
 */
package com.solvelix.wordchums;

class c_Timer{
    /**
     * Destroyed timers waiting for reuse; created on the first m_GetATimer call.
     */
    static c_Stack27 m_pool;
    c_TimerHandler m_handler=null;
    int m_event=0;
    float m_durationSeconds=.0f;
    float m_remainingSeconds=.0f;
    /**
     * Caller-chosen id passed to the handler or event; m_uniqueId is the manager's key.
     */
    int m_ID=0;
    int m_uniqueId=0;
    boolean m_autoDestroy=false;
    public static c_Timer m_Create(c_TimerHandler t_handler,int t_timerIdIn,float t_durationSecondsIn){
        c_Timer t_t=m_GetATimer();
        t_t.m_handler=t_handler;
        t_t.p_Init15(t_timerIdIn,t_durationSecondsIn);
        return t_t;
    }
    public static c_Timer m_Create2(int t_eventId,int t_timerIdIn,float t_durationSecondsIn){
        c_Timer t_t=m_GetATimer();
        t_t.m_event=t_eventId;
        t_t.p_Init15(t_timerIdIn,t_durationSecondsIn);
        return t_t;
    }
    public static c_Timer m_GetATimer(){
        if(m_pool==null){
            m_pool=new c_Stack27().m_Stack_new();
        }
        if(m_pool.p_IsEmpty()){
            return new c_Timer().m_Timer_new();
        }
        return m_pool.p_Pop();
    }
    public final c_Timer m_Timer_new(){
        return this;
    }
    /**
     * Returns the timer so the call can be chained after m_Create.
     */
    public final c_Timer p_AutoDestroy(){
        m_autoDestroy=true;
        return this;
    }
    /**
     * m_pool was created by m_GetATimer, through which these timers are made, so the push below
     * has a stack.
     */
    public final int p_Destroy(){
        m_handler=null;
        m_event=0;
        m_durationSeconds=0.0f;
        m_remainingSeconds=0.0f;
        m_ID=0;
        c_TimerManager.m_RemoveTimer(this);
        m_autoDestroy=false;
        m_pool.p_Push272(this);
        return 0;
    }
    /**
     * A handler wins over an event id; the event is used only when no handler is set.
     */
    public final int p_DoTimerCall(){
        if(m_handler!=null){
            m_handler.p_OnTimer(m_ID);
        }else{
            c_EventManager.m_CallEvent3(m_event,m_ID);
        }
        return 0;
    }
    /**
     * A duration of zero or less fires at once, inside this call.
     */
    public final c_Timer p_Init15(int t_timerIdIn,float t_durationSecondsIn){
        this.m_ID=t_timerIdIn;
        this.m_durationSeconds=t_durationSecondsIn;
        this.m_remainingSeconds=t_durationSecondsIn;
        c_TimerManager.m_AddTimer(this);
        if(this.m_remainingSeconds<=.0f){
            p_DoTimerCall();
        }
        return this;
    }
    /**
     * Fires once, on the update that takes the remaining time to zero or below, such as 0.1 left
     * and a 0.25 delta. The timer is not restarted; with auto-destroy set it is destroyed on the
     * following update.
     */
    public final int p_Update(float t_delta){
        if(m_remainingSeconds>0.0f){
            m_remainingSeconds-=t_delta;
            if(m_remainingSeconds<=0.0f){
                this.m_remainingSeconds=0.0f;
                p_DoTimerCall();
            }
        }else{
            if(m_autoDestroy){
                p_Destroy();
            }
        }
        return 0;
    }
}

/*
 * A pooled node action that makes a node pulse. At start it records the node's scale and colour.
 * It then creates child scale actions, plus tint actions unless the tint is 16777215, toward the
 * pulse targets, and once those children finish it creates children back toward the base values,
 * alternating each time. The touch count limits the number of cycles: flag 262144 makes it
 * endless, and 0 ends it at once. Flags 65536 and 131072 pick different durations and modes for
 * the children.
 */
package com.solvelix.wordchums;

class c_PulseAction extends c_NodeAction
{
	boolean m_pulsingUp;
	int m_pulseTotalCount;
	int m_pulseCount;
	float m_pulseScaleX;
	float m_pulseScaleY;
	float m_pulseTime;
	int m_pulseTint;
	float m_pulseBaseScaleX;
	float m_pulseBaseScaleY;
	int m_pulseBaseTint;
	public c_PulseAction() {
		m_pulsingUp=false;
		m_pulseTotalCount=0;
		m_pulseCount=0;
		m_pulseScaleX=.0f;
		m_pulseScaleY=.0f;
		m_pulseTime=.0f;
		m_pulseTint=0;
		m_pulseBaseScaleX=.0f;
		m_pulseBaseScaleY=.0f;
		m_pulseBaseTint=0;
	}
	/**
	 * A null parent action returns null; the single scale amount is used for both X and Y.
	 */
	public static c_PulseAction m_CreatePulseAction(final c_NodeAction t_act,final int t_touchedCount,final float t_scaleAmt,final float t_time,final int t_tint,final int t_floatingNode){
		if(t_act==null){
			return null;
		}
		final c_PulseAction t_pulse=bb_std_lang.as(c_PulseAction.class,m_GetFromPool());
		t_pulse.p_OnNewAction4(t_act,t_touchedCount,t_scaleAmt,t_scaleAmt,t_time,t_tint,t_floatingNode);
		return t_pulse;
	}
	/**
	 * Returns null for a null or destroyed node; otherwise the pulse attaches to the node's own
	 * action list.
	 */
	public static c_PulseAction m_CreatePulseAction2(final c_BaseNode t_node,final int t_touchedCount,final float t_scaleAmt,final float t_time,final int t_tint,final int t_floatingNode){
		if(t_node!=null && (!t_node.p_Destroyed())){
			final c_PulseAction t_pulse=bb_std_lang.as(c_PulseAction.class,m_GetFromPool());
			t_pulse.p_OnNewAction4(t_node.p_Actions(),t_touchedCount,t_scaleAmt,t_scaleAmt,t_time,t_tint,t_floatingNode);
			return t_pulse;
		}
		return null;
	}
	public final c_PulseAction m_PulseAction_new(final int t_actionType){
		super.m_NodeAction_new(t_actionType);
		return this;
	}
	/**
	 * Reuses an object from pool 111 when one is available; otherwise it builds a new one with
	 * action type 111.
	 */
	public static Object m_GetFromPool(){
		final c_Stack15 t_pool=c_ObjectPool.m_GetPool(111);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}else{
			return new c_PulseAction().m_PulseAction_new(111);
		}
	}
	@Override
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		p_Node().p_ScaleX2(m_pulseBaseScaleX);
		p_Node().p_ScaleY2(m_pulseBaseScaleY);
		if(m_pulseTint!=16777215){
			p_Node().p_Color2(m_pulseBaseTint);
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_pulsingUp=false;
		m_pulseTotalCount=0;
		m_pulseCount=0;
		m_pulseTime=.0f;
		m_pulseScaleX=.0f;
		m_pulseScaleY=.0f;
		m_pulseTint=0;
		m_pulseBaseScaleX=.0f;
		m_pulseBaseScaleY=.0f;
		m_pulseBaseTint=0;
		return 0;
	}
	/**
	 * The time is halved so each up or down leg gets half. For example, t_time 1.0 gives 0.5 per
	 * leg; with flag 65536 the up leg gets 0.25 (0.5*0.5) and the down leg 0.75 (0.5*1.5), still
	 * 1.0 per cycle.
	 */
	public final int p_OnNewAction4(final c_NodeAction t_act,final int t_touchedCount,final float t_scaleAmtX,final float t_scaleAmtY,final float t_time,final int t_tint,final int t_floatingNode){
		p_Init9(t_act,8,t_floatingNode,0);
		if(p_Done()){
			return 0;
		}
		m_pulsingUp=true;
		m_pulseTotalCount=t_touchedCount;
		m_pulseCount=0;
		// A count of -1 is never counted by the "> 0" check in p_OnUpdate2, so the pulse repeats
		// until something else ends it.
		if(p_HasFlagSet(262144)){
			m_pulseTotalCount=-1;
		}
		if(m_pulseTotalCount==0){
			p_Done2(true);
			return 0;
		}
		m_pulseScaleX=t_scaleAmtX;
		m_pulseScaleY=t_scaleAmtY;
		m_pulseTime=t_time/2.0f;
		m_pulseTint=t_tint;
		return 0;
	}
	@Override
	public final int p_OnStart(){
		// The base values are read when the action starts, not when it is created, so they match
		// the node's state at that moment.
		m_pulseBaseScaleX=p_Node().p_ScaleX();
		m_pulseBaseScaleY=p_Node().p_ScaleY();
		m_pulseBaseTint=p_Node().p_Color();
		if(p_HasFlagSet(65536)){
			c_ScaleAction.m_CreateScaleAction(this,m_pulseScaleX,m_pulseScaleY,m_pulseTime*0.5f,16);
			if(m_pulseTint==16777215){
				return 0;
			}
			c_TintAction.m_CreateTintAction(this,m_pulseTint,m_pulseTime*0.5f,65552);
		}else{
			if(p_HasFlagSet(131072)){
				c_ScaleAction.m_CreateScaleAction(this,m_pulseScaleX,m_pulseScaleY,m_pulseTime,8);
				if(m_pulseTint==16777215){
					return 0;
				}
				c_TintAction.m_CreateTintAction(this,m_pulseTint,m_pulseTime,65544);
			}else{
				c_ScaleAction.m_CreateScaleAction(this,m_pulseScaleX,m_pulseScaleY,m_pulseTime,2);
				if(m_pulseTint==16777215){
					return 0;
				}
				c_TintAction.m_CreateTintAction(this,m_pulseTint,m_pulseTime,65538);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(final float t_dt){
		// Acts only after every child scale and tint action has finished.
		if(!p_HasActions(0,true)){
			if(m_pulsingUp){
				if(p_HasFlagSet(65536)){
					c_ScaleAction.m_CreateScaleAction(this,m_pulseBaseScaleX,m_pulseBaseScaleY,m_pulseTime*1.5f,4);
					if(m_pulseTint!=16777215){
						c_TintAction.m_CreateTintAction(this,m_pulseBaseTint,m_pulseTime*1.5f,65540);
					}
				}else{
					if(p_HasFlagSet(131072)){
						c_ScaleAction.m_CreateScaleAction(this,m_pulseBaseScaleX,m_pulseBaseScaleY,m_pulseTime,16);
						if(m_pulseTint!=16777215){
							c_TintAction.m_CreateTintAction(this,m_pulseBaseTint,m_pulseTime,65552);
						}
					}else{
						c_ScaleAction.m_CreateScaleAction(this,m_pulseBaseScaleX,m_pulseBaseScaleY,m_pulseTime,2);
						if(m_pulseTint!=16777215){
							c_TintAction.m_CreateTintAction(this,m_pulseBaseTint,m_pulseTime,65538);
						}
					}
				}
				m_pulsingUp=false;
			}else{
				// A cycle is counted when an up leg would start again. With a count of 2, the
				// sequence is: up (started by p_OnStart), down, count 1, up, down, count 2, done,
				// so two full cycles run.
				if(m_pulseTotalCount>0){
					m_pulseCount+=1;
					if(m_pulseCount>=m_pulseTotalCount){
						p_Done2(true);
						return 0;
					}
				}
				if(p_HasFlagSet(65536)){
					c_ScaleAction.m_CreateScaleAction(this,m_pulseScaleX,m_pulseScaleY,m_pulseTime*0.5f,16);
					if(m_pulseTint!=16777215){
						c_TintAction.m_CreateTintAction(this,m_pulseTint,m_pulseTime*0.5f,65552);
					}
				}else{
					if(p_HasFlagSet(131072)){
						c_ScaleAction.m_CreateScaleAction(this,m_pulseScaleX,m_pulseScaleY,m_pulseTime,8);
						if(m_pulseTint!=16777215){
							c_TintAction.m_CreateTintAction(this,m_pulseTint,m_pulseTime,65544);
						}
					}else{
						c_ScaleAction.m_CreateScaleAction(this,m_pulseScaleX,m_pulseScaleY,m_pulseTime,2);
						if(m_pulseTint!=16777215){
							c_TintAction.m_CreateTintAction(this,m_pulseTint,m_pulseTime,65538);
						}
					}
				}
				m_pulsingUp=true;
			}
		}
		return 0;
	}
}

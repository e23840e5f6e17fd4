/*
 * A pooled node action that repeatedly fades its node's alpha to a target value and back, either a
 * set number of times or forever. p_OnNewAction5 configures it, and p_OnStart records the starting
 * alpha and launches the first fade toward the target as a child action. p_OnUpdate2 waits for
 * each child fade to end, then launches the opposite one, counting one pulse per return to the
 * start. p_CleanUp restores the starting alpha, and p_OnDestroy clears the fields so pool 123 can
 * reuse the instance.
 */
package com.solvelix.wordchums;

class c_AlphaPulseAction extends c_NodeAction{
	boolean m_pulsingUp=false;
	int m_pulseTotalCount=0;
	int m_pulseCount=0;
	float m_pulseAlphaTo=.0f;
	float m_pulseTime=.0f;
	float m_pulseAlphaFrom=.0f;
	public c_AlphaPulseAction(){
	}
	public final c_AlphaPulseAction m_AlphaPulseAction_new(int t_poolIndex){
		super.m_NodeAction_new(t_poolIndex);
		return this;
	}
	@Override
	public final int p_CleanUp(){
		// An interrupted pulse puts the node back at its starting alpha instead of leaving it
		// partway through a fade.
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		p_Node().p_Alpha2(m_pulseAlphaFrom);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_pulsingUp=false;
		m_pulseTotalCount=0;
		m_pulseCount=0;
		m_pulseTime=.0f;
		m_pulseAlphaTo=.0f;
		m_pulseAlphaFrom=.0f;
		return 0;
	}
	/**
	 * p_pulseTime is half the duration, the length of one leg, so a duration of 1.0 gives legs of
	 * 0.5. Flag 262144 makes the pulse endless (a total of -1), and a count of 0 completes
	 * immediately.
	 */
	public final int p_OnNewAction5(c_NodeAction t_nextaction, int t_count, float t_alpha, float t_duration, int t_flags){
		p_Init9(t_nextaction,16,t_flags,0);
		if(p_Done()){
			return 0;
		}
		m_pulsingUp=true;
		m_pulseTotalCount=t_count;
		m_pulseCount=0;
		if(p_HasFlagSet(262144)){
			m_pulseTotalCount=-1;
		}
		if(m_pulseTotalCount==0){
			p_Done2(true);
			return 0;
		}
		m_pulseAlphaTo=t_alpha;
		m_pulseTime=t_duration/2.0f;
		return 0;
	}
	@Override
	public final int p_OnStart(){
		m_pulseAlphaFrom=p_Node().p_Alpha();
		// With flag 65536, the upward leg takes half of m_pulseTime and the downward leg takes one
		// and a half times m_pulseTime. For a duration of 1.0, that is 0.25 up and 0.75 down,
		// still 1.0 in total.
		if(p_HasFlagSet(65536)){
			c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaTo,m_pulseTime*0.5f,262160);
		}else{
			if(p_HasFlagSet(131072)){
				c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaTo,m_pulseTime,262152);
			}else{
				c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaTo,m_pulseTime,262146);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float delta){
		// Nothing happens while the child fade is still running.
		if(!p_HasActions(0,true)){
			if(m_pulsingUp){
				if(p_HasFlagSet(65536)){
					c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaFrom,m_pulseTime*1.5f,262160);
				}else{
					if(p_HasFlagSet(131072)){
						c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaFrom,m_pulseTime,262152);
					}else{
						c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaFrom,m_pulseTime,262146);
					}
				}
				m_pulsingUp=false;
			}else{
				// A pulse counts only after the downward leg. With a count of 2, the sequence is
				// up, down (1), up, down (2), then done; a total of -1 is never counted.
				if(m_pulseTotalCount>0){
					m_pulseCount+=1;
					if(m_pulseCount>=m_pulseTotalCount){
						p_Done2(true);
						return 0;
					}
				}
				if(p_HasFlagSet(65536)){
					c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaTo,m_pulseTime*0.5f,262160);
				}else{
					if(p_HasFlagSet(131072)){
						c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaTo,m_pulseTime,262152);
					}else{
						c_FadeAction.m_CreateFadeAction(this,m_pulseAlphaTo,m_pulseTime,262146);
					}
				}
				m_pulsingUp=true;
			}
		}
		return 0;
	}
	/**
	 * Returns null when there is no action to attach to.
	 */
	public static c_AlphaPulseAction m_CreateAlphaPulseAction(c_NodeAction t_nextaction, int t_count, float t_alpha, float t_duration, int t_flags){
		if(t_nextaction==null){
			return null;
		}
		c_AlphaPulseAction t_pulseaction=bb_std_lang.as(c_AlphaPulseAction.class,m_GetFromPool());
		t_pulseaction.p_OnNewAction5(t_nextaction,t_count,t_alpha,t_duration,t_flags);
		return t_pulseaction;
	}
	/**
	 * Returns null for a missing or destroyed owner; otherwise attaches to the owner's action
	 * list.
	 */
	public static c_AlphaPulseAction m_CreateAlphaPulseAction2(c_BaseNode t_owner, int t_count, float t_alpha, float t_duration, int t_flags){
		if(t_owner==null || t_owner.p_Destroyed()){
			return null;
		}
		c_AlphaPulseAction t_pulseaction=bb_std_lang.as(c_AlphaPulseAction.class,m_GetFromPool());
		t_pulseaction.p_OnNewAction5(t_owner.p_Actions(),t_count,t_alpha,t_duration,t_flags);
		return t_pulseaction;
	}
	/**
	 * Reuses a pooled instance when one is available, or builds a new one tagged with pool index
	 * 123.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(123);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_AlphaPulseAction()).m_AlphaPulseAction_new(123);
	}
}

/*
 * Moves a node out of sight: it fades the node to zero over half the duration, sets the new
 * position, then fades it back to the opacity it had at start over the other half. Both fades are
 * child FadeActions with this action as their parent and this action's flags. p_OnUpdate2 acts
 * only when no child action remains, and m_fadingBack tells which half just ended. A zero or
 * negative duration jumps to the position at once.
 */
package com.solvelix.wordchums;

class c_FadeMoveAction extends c_NodeAction{
	float m_duration=.0f;
	float m_x=.0f;
	float m_y=.0f;
	float m_alpha=.0f;
	boolean m_fadingBack=false;
	public static c_FadeMoveAction m_CreateFadeMoveAction(c_NodeAction a,float x,float y,float duration,int flags){
		if(a==null){
			return null;
		}
		c_FadeMoveAction fd=bb_std_lang.as(c_FadeMoveAction.class,c_FadeMoveAction.m_GetFromPool());
		fd.p_OnNewAction(a,x,y,duration,flags);
		return fd;
	}
	public static c_FadeMoveAction m_CreateFadeMoveAction2(c_BaseNode node,float x,float y,float duration,int flags){
		if(node==null || node.p_Destroyed()){
			return null;
		}
		c_FadeMoveAction fd=bb_std_lang.as(c_FadeMoveAction.class,c_FadeMoveAction.m_GetFromPool());
		fd.p_OnNewAction(node.p_Actions(),x,y,duration,flags);
		return fd;
	}
	public static Object m_GetFromPool(){
		c_Stack15 pool=c_ObjectPool.m_GetPool(121);
		if(pool.p_Length()>0){
			return (Object)pool.p_Pop();
		}
		return (Object)(new c_FadeMoveAction().m_FadeMoveAction_new(121));
	}
	public final c_FadeMoveAction m_FadeMoveAction_new(int pid){
		super.m_NodeAction_new(pid);
		return this;
	}
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		if(p_HasFlagSet(1)){
			// With flag 1, clean-up jumps the node to its destination.
			p_Node().p_SetPosition(this.m_x,this.m_y);
		}
		return 0;
	}
	public final int p_OnDestroy(){
		this.m_duration=.0f;
		this.m_x=.0f;
		this.m_y=.0f;
		// Reset to full opacity rather than zero.
		this.m_alpha=1.0f;
		this.m_fadingBack=false;
		return 0;
	}
	public final int p_OnNewAction(c_NodeAction a,float x,float y,float duration,int flags){
		p_Init9(a,528,flags,0);
		if(p_Done()){
			return 0;
		}
		// Each half gets the stored value; a duration of 1.0 gives a 0.5 fade-out and a 0.5
		// fade-back.
		this.m_duration=duration/2.0f;
		this.m_x=x;
		this.m_y=y;
		return 0;
	}
	public final int p_OnStart(){
		if(this.m_duration<=.0){
			p_Node().p_SetPosition(this.m_x,this.m_y);
			p_Done2(true);
		}else{
			// Kept so the fade-back restores this opacity instead of always going to 1.
			this.m_alpha=p_Node().p_Opacity2();
			this.m_fadingBack=false;
			c_FadeAction.m_CreateFadeAction(this,0.0f,this.m_duration,p_Flags());
		}
		return 0;
	}
	public final int p_OnUpdate2(float deltaTime){
		// When the child fade-out ends at opacity 0, the node moves and fades back. Otherwise
		// the fade-back ended.
		if(!p_HasActions(0,true)){
			// The exact compare with 0 relies on the fade-out ending by setting its target value
			// of 0; if it ended at any other opacity, the action finishes without moving.
			if(!this.m_fadingBack && p_Node().p_Opacity2()==.0){
				this.m_fadingBack=true;
				p_Node().p_SetPosition(this.m_x,this.m_y);
				c_FadeAction.m_CreateFadeAction(this,this.m_alpha,this.m_duration,p_Flags());
			}else{
				p_Done2(true);
			}
		}
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * Base of the node animations. Every node owns a root action (p_Actions); an action created on a
 * node or on another action becomes a child of it, waits out its delay, starts, and updates until
 * it marks itself done. Children run while their parent runs, so a parent can wait for them with
 * p_HasActions. The type is a bit mask (8 scale, 16 fade, 32 tint, 64 rotation, 128 offset, 256
 * clip, 512 move ...). The low 16 flag bits pick the easing of p_CalcProgress and bit 1 snaps the
 * node to the target when the action is cleaned up unfinished.
 */
class c_NodeAction extends c_Action{
	c_BaseNode m_node=null;
	c_NodeAction m_parentAction=null;
	c_EnStack16 m_actions=null;
	int m_type=0;
	int m_flags=0;
	boolean m_unique=false;
	boolean m_done=false;
	boolean m_started=false;
	boolean m_pooled=false;
	public c_NodeAction(){
	}
	public final c_NodeAction m_NodeAction_new(int t_poolId){
		super.m_Action_new(t_poolId);
		return this;
	}
	/**
	 * Used by c_BaseNode for its root action: already started, never done, not pooled.
	 */
	public final int p_InitRoot(c_BaseNode t_node){
		this.m_node=t_node;
		this.m_parentAction=null;
		this.m_type=0;
		this.m_flags=0;
		this.m_done=false;
		this.m_started=true;
		this.m_delay=0.0f;
		return 0;
	}
	/**
	 * Attaches this action under t_parent. A missing or finished parent, or a destroyed node,
	 * marks the action done at once. A unique action (t_unique 1) first cleans up the node's other
	 * actions of the same type, except its own ancestors.
	 */
	public final int p_Init9(c_NodeAction t_parent,int t_type,int t_flags,int t_unique){
		this.m_pooled=false;
		this.m_type=t_type;
		this.m_flags=t_flags;
		this.m_unique=t_unique!=0;
		this.m_started=false;
		this.m_delay=0.0f;
		this.m_parentAction=null;
		this.m_node=null;
		this.m_done=false;
		if(t_parent==null || t_parent.m_done || t_parent.m_node==null || t_parent.m_node.p_Destroyed()){
			this.m_done=true;
			return 0;
		}
		this.m_node=t_parent.m_node;
		if(this.m_unique && t_type!=0){
			this.m_node.p_Actions().p_RemoveActionType(t_type,true,t_parent);
		}
		this.m_parentAction=t_parent;
		if(t_parent.m_actions==null){
			t_parent.m_actions=(new c_EnStack16()).m_EnStack_new();
		}
		t_parent.m_actions.p_Push(this);
		return 0;
	}
	public final c_BaseNode p_Node(){
		return this.m_node;
	}
	public final int p_Flags(){
		return this.m_flags;
	}
	public final int p_Type(){
		return this.m_type;
	}
	public final boolean p_HasFlagSet(int t_flag){
		return (this.m_flags&t_flag)!=0;
	}
	public boolean p_Done(){
		return this.m_done;
	}
	public int p_Done2(boolean t_done){
		this.m_done=t_done;
		return 0;
	}
	/**
	 * The start waits this many seconds. Returns the action, so it can follow a create call.
	 */
	@Override
	public final c_NodeAction p_Delayed(float t_delay){
		super.p_Delayed(t_delay);
		return this;
	}
	/**
	 * Maps the remaining ratio (1 at the start, 0 at the end) to the weight of start minus target
	 * with the easing picked by the flags. Without an easing bit the weight is linear.
	 */
	public final float p_CalcProgress(float t_ratio){
		if(t_ratio<0.0f){
			t_ratio=0.0f;
		}
		if(t_ratio>1.0f){
			t_ratio=1.0f;
		}
		if(p_HasFlagSet(2)){
			return c_Util.m_CalcSoft(t_ratio);
		}
		if(p_HasFlagSet(4)){
			return c_Util.m_CalcAccelerate(t_ratio);
		}
		if(p_HasFlagSet(8)){
			return c_Util.m_CalcDecelerate(t_ratio);
		}
		if(p_HasFlagSet(16)){
			return c_Util.m_CalcBounce(t_ratio);
		}
		if(p_HasFlagSet(32)){
			return c_Util.m_CalcBloop(t_ratio);
		}
		if(p_HasFlagSet(64)){
			return c_Util.m_CalcSmallBounce(t_ratio);
		}
		if(p_HasFlagSet(128)){
			return c_Util.m_CalcSoftRebound(t_ratio);
		}
		if(p_HasFlagSet(256)){
			return c_Util.m_CalcSoftEdge(t_ratio);
		}
		if(p_HasFlagSet(512)){
			return c_Util.m_CalcSmallBloop(t_ratio);
		}
		return t_ratio;
	}
	/**
	 * True when a child action of the type is still running (type 0 matches any type). With deep
	 * set, the children's children count too.
	 */
	public final boolean p_HasActions(int t_type,boolean t_deep){
		if(this.m_actions==null){
			return false;
		}
		for(int t_i=0;t_i<this.m_actions.p_Length();t_i=t_i+1){
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			if(t_a.m_done){
				continue;
			}
			if(t_type==0 || (t_a.m_type&t_type)!=0){
				return true;
			}
			if(t_deep && t_a.p_HasActions(t_type,true)){
				return true;
			}
		}
		return false;
	}
	/**
	 * Runs the delay and the start, then the children, then this action's own update. Finished
	 * children are taken out and returned to their pools.
	 */
	public final int p_Update(float t_dt){
		if(this.m_done){
			return 0;
		}
		if(!this.m_started){
			if(this.m_delay>0.0f){
				this.m_delay-=t_dt;
				if(this.m_delay>0.0f){
					return 0;
				}
			}
			this.m_started=true;
			p_OnStart();
			return 0;
		}
		p_UpdateChildren(t_dt);
		if(!this.m_done && this.m_parentAction!=null){
			p_OnUpdate2(t_dt);
		}
		return 0;
	}
	public final int p_UpdateChildren(float t_dt){
		if(this.m_actions==null){
			return 0;
		}
		for(int t_i=0;t_i<this.m_actions.p_Length();t_i=t_i+1){
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			t_a.p_Update(t_dt);
			if(this.m_node==null){
				return 0;
			}
		}
		p_RemoveDone();
		return 0;
	}
	public final int p_RemoveDone(){
		if(this.m_actions==null){
			return 0;
		}
		for(int t_i=this.m_actions.p_Length()-1;t_i>=0;t_i=t_i-1){
			if(t_i>=this.m_actions.p_Length()){
				continue;
			}
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			if(t_a.m_done){
				this.m_actions.p_Remove(t_i);
				t_a.m_parentAction=null;
				t_a.p_Destroy();
			}
		}
		return 0;
	}
	/**
	 * Starts every waiting child now instead of on the next update, so zero-time actions apply at
	 * once. Delayed children wait unless t_force is set.
	 */
	public final int p_ReadyUp(boolean t_force){
		if(this.m_actions==null){
			return 0;
		}
		for(int t_i=0;t_i<this.m_actions.p_Length();t_i=t_i+1){
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			if(t_a.m_done){
				continue;
			}
			if(!t_a.m_started && (t_a.m_delay<=0.0f || t_force)){
				t_a.m_delay=0.0f;
				t_a.m_started=true;
				t_a.p_OnStart();
			}
			t_a.p_ReadyUp(t_force);
		}
		p_RemoveDone();
		return 0;
	}
	/**
	 * Cleans up (stopping where they are, or snapping with flag 1) and removes the child actions
	 * whose type matches exactly (t_exact) or shares a bit with t_type (0 = all). t_keep and its
	 * ancestors are never removed.
	 */
	public final int p_RemoveActionType(int t_type,boolean t_exact,c_NodeAction t_keep){
		if(this.m_actions==null){
			return 0;
		}
		for(int t_i=this.m_actions.p_Length()-1;t_i>=0;t_i=t_i-1){
			if(t_i>=this.m_actions.p_Length()){
				continue;
			}
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			if(t_keep!=null && t_a.p_IsAncestorOf(t_keep)){
				t_a.p_RemoveActionType(t_type,t_exact,t_keep);
				continue;
			}
			boolean t_match=false;
			if(t_exact){
				t_match=t_a.m_type==t_type;
			}else{
				t_match=t_type==0 || (t_a.m_type&t_type)!=0;
			}
			if(t_match){
				t_a.p_CleanUp();
				t_a.m_done=true;
			}else{
				t_a.p_RemoveActionType(t_type,t_exact,t_keep);
			}
		}
		p_RemoveDone();
		return 0;
	}
	public final boolean p_IsAncestorOf(c_NodeAction t_action){
		c_NodeAction t_a=t_action;
		while(t_a!=null){
			if(t_a==this){
				return true;
			}
			t_a=t_a.m_parentAction;
		}
		return false;
	}
	/**
	 * Runs every child to its end state: delayed ones start at once, then each is cleaned up as
	 * if interrupted with flag 1, which subclasses use to snap to their targets.
	 */
	public final int p_ForceFinish(){
		if(this.m_actions==null){
			return 0;
		}
		for(int t_i=this.m_actions.p_Length()-1;t_i>=0;t_i=t_i-1){
			if(t_i>=this.m_actions.p_Length()){
				continue;
			}
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			if(!t_a.m_done){
				if(!t_a.m_started){
					t_a.m_started=true;
					t_a.p_OnStart();
				}
				if(!t_a.m_done){
					t_a.m_flags|=1;
					t_a.p_CleanUp();
					t_a.m_done=true;
				}
			}
		}
		p_RemoveDone();
		return 0;
	}
	/**
	 * Called when the action is stopped before it finished. The base cleans up the children;
	 * subclasses then snap the node when flag 1 is set.
	 */
	public int p_CleanUp(){
		if(this.m_actions==null){
			return 0;
		}
		for(int t_i=0;t_i<this.m_actions.p_Length();t_i=t_i+1){
			c_NodeAction t_a=this.m_actions.p_Get2(t_i);
			if(!t_a.m_done){
				t_a.p_CleanUp();
				t_a.m_done=true;
			}
		}
		return 0;
	}
	public int p_OnStart(){
		return 0;
	}
	public int p_OnUpdate2(float t_dt){
		return 0;
	}
	public int p_OnDestroy(){
		return 0;
	}
	/**
	 * Destroys the children, resets the state and returns the action to its pool. A second call
	 * does nothing.
	 */
	@Override
	public final int p_Destroy(){
		if(this.m_pooled){
			return 0;
		}
		this.m_pooled=true;
		p_OnDestroy();
		if(this.m_actions!=null){
			while(this.m_actions.p_Length()>0){
				c_NodeAction t_a=this.m_actions.p_Pop();
				t_a.m_parentAction=null;
				t_a.p_Destroy();
			}
		}
		this.m_node=null;
		this.m_parentAction=null;
		this.m_done=true;
		this.m_started=false;
		this.m_delay=0.0f;
		this.m_flags=0;
		this.m_type=0;
		super.p_Destroy();
		return 0;
	}
	/**
	 * Used by c_BaseNode when a node goes back to its pool: its root action drops every child.
	 */
	public final int p_DestroyChildren(){
		if(this.m_actions!=null){
			while(this.m_actions.p_Length()>0){
				c_NodeAction t_a=this.m_actions.p_Pop();
				t_a.m_parentAction=null;
				t_a.p_Destroy();
			}
		}
		return 0;
	}
}

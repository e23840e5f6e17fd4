/*
 * Keeps a set of render nodes in a linked list ordered by ascending local z, where equal z values
 * keep their insertion order. Adding or moving a node puts it after the last other node whose z is
 * not above its own. Each change marks the node not render ready and disconnects its chain. While
 * a RenderSetup pass walks the list, m_busy is set and every mutator queues a numbered action
 * instead of changing the list. The queue is replayed after the walk, and both actions and stacks
 * come from static pools shared by all lists.
 */
package com.solvelix.wordchums;

class c_RenderNodeList extends Object{
	/**
	 * The list runs from lowest z at the front to highest at the back. Each RenderNode carries its
	 * own list node and records the list that holds it in m_listInside.
	 */
	c_EnList m_renderNodes = (new c_EnList()).m_EnList_new();
	/**
	 * This is true only while a RenderSetup pass walks the list, and every mutator checks it
	 * first.
	 */
	boolean m_busy = false;
	/**
	 * This stays null until the first change is queued, and it is set back to null after replay.
	 */
	c_EnStack29 m_delayedActions = null;
	public final c_RenderNodeList m_RenderNodeList_new(){
		return this;
	}
	public final int p_AddRenderNode(c_RenderNode t_rn){
		if(this.m_busy){
			this.p_DelayedAction(1,t_rn,null,false,0,0);
			return 0;
		}
		// A node already in this list is left where it is, so a second add does not move it.
		if(t_rn.m_listInside == this){
			return 0;
		}
		// Search from the back for the last node whose z is not above the new node's z
		c_RenderNode t_ty=null;
		c_EnNode t_=this.m_renderNodes.p_LastNode();
		if((t_)!=null){
			for(;;){
				t_ty=t_.p_Value();
				if((t_ty.m_localZ)<=t_rn.m_localZ){
					break;
				}
				t_=t_.p_PrevNode();
				if((t_)!=null){
				}else{
					t_ty=null;
					break;
				}
			}
		}else{
			t_ty=null;
		}
		// Example: with z values 0, 2, 5 and a new node of z 2, the scan passes 5, stops at 2 and
		// inserts after it, giving 0, 2, new, 5. A new z of -1 passes every node, leaves t_ty null
		// and goes ahead of the first node.
		if(t_ty==null){
			this.m_renderNodes.p_Move(t_rn.m_listNode,this.m_renderNodes.p_FirstNode(),true);
		}else{
			this.m_renderNodes.p_Move(t_rn.m_listNode,t_ty.m_listNode,false);
		}
		t_rn.m_listInside = this;
		// Its position changed, so its render readiness and chain are reset.
		t_rn.p_NotRenderReady();
		t_rn.p_DisconnectChain();
		return 0;
	}
	// Queues a list change made while the list is being iterated; it is applied afterwards
	public final int p_DelayedAction(int t_cmd,c_RenderNode t_node,c_RenderNode t_other,boolean t_ahead,int t_newZ,int t_oldZ){
		// The stack and the action object are taken from the static pools when they hold one, and
		// allocated otherwise.
		if(this.m_delayedActions==null){
			if(c_RenderNodeList.m_reusableActionLists.p_IsEmpty()){
				this.m_delayedActions = (new c_EnStack29()).m_EnStack_new();
			}else{
				this.m_delayedActions = c_RenderNodeList.m_reusableActionLists.p_Pop();
			}
		}
		c_RenderNodeListAction t_action=null;
		if(c_RenderNodeList.m_reusableActions.p_Length()>0){
			t_action = c_RenderNodeList.m_reusableActions.p_Pop();
			t_action.p_Setup2(t_cmd,t_node,t_other,t_ahead,t_newZ,t_oldZ);
		}else{
			t_action = (new c_RenderNodeListAction()).m_RenderNodeListAction_new(t_cmd,t_node,t_other,t_ahead,t_newZ,t_oldZ);
		}
		this.m_delayedActions.p_Push236(t_action);
		return 0;
	}
	public final int p_DisconnectChain(){
		c_RenderNode t_n=null;
		c_EnNode t_=this.m_renderNodes.p_FirstNode();
		while((t_)!=null){
			t_n=t_.p_Value();
			t_n.p_DisconnectChain();
			t_=t_.p_NextNode();
		}
		return 0;
	}
	public final boolean p_Empty(){
		return this.m_renderNodes.p_IsEmpty();
	}
	public final int p_FirstLocalZ(){
		c_RenderNode t_n=this.m_renderNodes.p_First();
		if((t_n)!=null){
			return t_n.p_LocalZ2();
		}
		return 0;
	}
	public final int p_LastLocalZ(){
		c_RenderNode t_n=this.m_renderNodes.p_Last();
		if((t_n)!=null){
			return t_n.p_LocalZ2();
		}
		return 0;
	}
	public final int p_MatrixNeedsUpdate2(){
		c_RenderNode t_n=null;
		c_EnNode t_=this.m_renderNodes.p_FirstNode();
		while((t_)!=null){
			t_n=t_.p_Value();
			t_n.p_MatrixNeedsUpdate(false);
			t_=t_.p_NextNode();
		}
		return 0;
	}
	public final int p_MoveChild(c_RenderNode t_rn,int t_newZ){
		if(this.m_busy){
			this.p_DelayedAction(3,t_rn,null,false,t_newZ,0);
			return 0;
		}
		if(((t_rn)!=null) && t_rn.m_listInside==this){
			t_rn.p_LocalZ(t_newZ);
			c_RenderNode t_ty=null;
			c_EnNode t_=this.m_renderNodes.p_LastNode();
			if((t_)!=null){
				for(;;){
					t_ty=t_.p_Value();
					if(t_ty!=t_rn && (t_ty.m_localZ)<=t_newZ){
						break;
					}
					t_=t_.p_PrevNode();
					if((t_)!=null){
					}else{
						t_ty=null;
						break;
					}
				}
			}else{
				t_ty=null;
			}
			// The search uses the node's new z and skips the node itself, so the node is placed
			// after the last other node whose z is not above it.
			if(t_ty==t_rn){
				return 0;
			}
			if(t_ty==null){
				this.m_renderNodes.p_Move(t_rn.m_listNode,this.m_renderNodes.p_FirstNode(),true);
			}else{
				this.m_renderNodes.p_Move(t_rn.m_listNode,t_ty.m_listNode,false);
			}
			t_rn.p_NotRenderReady();
			t_rn.p_DisconnectChain();
		}
		return 0;
	}
	public final int p_MoveChild2(c_RenderNode t_rn,c_RenderNode t_where,boolean t_after){
		if(this.m_busy){
			this.p_DelayedAction(4,t_rn,t_where,t_after,0,0);
			return 0;
		}
		if(t_rn==t_where){
			return 0;
		}
		if(((t_rn)!=null) && t_rn.m_listInside==this){
			if(((t_where)!=null) && t_where.m_listInside==this){
				// The moved node takes the target's z so the list stays ordered by z. With t_after
				// false it is placed ahead of t_where, and otherwise after it.
				t_rn.p_LocalZ(t_where.p_LocalZ2());
				this.m_renderNodes.p_Move(t_rn.m_listNode,t_where.m_listNode,!t_after);
				t_rn.p_NotRenderReady();
				t_rn.p_DisconnectChain();
			}
		}
		return 0;
	}
	public final int p_MoveChildToBack2(c_RenderNode t_rn){
		if(this.m_busy){
			this.p_DelayedAction(6,t_rn,null,false,0,0);
			return 0;
		}
		if(((t_rn)!=null) && t_rn.m_listInside==this){
			// Taking the first node's z keeps the list ordered once the node is placed ahead of
			// every other node.
			t_rn.p_LocalZ(this.p_FirstLocalZ());
			this.m_renderNodes.p_Move(t_rn.m_listNode,this.m_renderNodes.p_FirstNode(),true);
			t_rn.p_NotRenderReady();
			t_rn.p_DisconnectChain();
		}
		return 0;
	}
	public final int p_MoveChildToFront(c_RenderNode t_rn){
		if(this.m_busy){
			this.p_DelayedAction(5,t_rn,null,false,0,0);
			return 0;
		}
		if(((t_rn)!=null) && t_rn.m_listInside==this){
			// The node takes the last node's z and is placed after it, so it ends up behind every
			// other node with that z.
			t_rn.p_LocalZ(this.p_LastLocalZ());
			this.m_renderNodes.p_Move(t_rn.m_listNode,this.m_renderNodes.p_LastNode(),false);
			t_rn.p_NotRenderReady();
			t_rn.p_DisconnectChain();
		}
		return 0;
	}
	public final int p_NotRenderReady(){
		c_RenderNode t_n=null;
		c_EnNode t_=this.m_renderNodes.p_FirstNode();
		while((t_)!=null){
			t_n=t_.p_Value();
			t_n.p_NotRenderReady();
			t_=t_.p_NextNode();
		}
		return 0;
	}
	public final int p_RemoveRenderNode(c_RenderNode t_rn){
		if(this.m_busy){
			this.p_DelayedAction(2,t_rn,null,false,0,0);
			return 0;
		}
		// A node held by another list, or by none, is ignored.
		if(t_rn.m_listInside==this){
			t_rn.m_listNode.p_Remove3();
			t_rn.m_listInside = null;
		}
		return 0;
	}
	public final int p_RenderSetup(){
		this.m_busy = true;
		c_RenderNode t_rn=null;
		c_EnNode t_=this.m_renderNodes.p_FirstNode();
		while((t_)!=null){
			t_rn=t_.p_Value();
			t_rn.p_RenderSetup();
			t_=t_.p_NextNode();
		}
		// The flag is cleared before replay so that replayed calls change the list directly
		// instead of being queued again.
		this.m_busy = false;
		if(((this.m_delayedActions)!=null) && !this.m_delayedActions.p_IsEmpty()){
			this.p_ResolveDelayedActions();
		}
		return 0;
	}
	public final int p_RenderSetup2(c_RenderNode t_before){
		this.m_busy = true;
		c_RenderNode t_rn=null;
		c_EnNode t_=this.m_renderNodes.p_FirstNode();
		// Nodes with negative z are set up before the given node's chain, the rest after it
		while((t_)!=null){
			t_rn=t_.p_Value();
			if(t_rn.m_localZ>=0){
				break;
			}
			t_rn.p_RenderSetup();
			t_=t_.p_NextNode();
		}
		t_before.p_SetupChain();
		// This loop continues from the first node with z >= 0 left by the loop above, or does
		// nothing if none was found.
		while((t_)!=null){
			t_rn=t_.p_Value();
			t_rn.p_RenderSetup();
			t_=t_.p_NextNode();
		}
		this.m_busy = false;
		if(((this.m_delayedActions)!=null)){
			this.p_ResolveDelayedActions();
		}
		return 0;
	}
	public final int p_ResolveDelayedActions(){
		// The count is read once. Replay runs with m_busy false, so the replayed calls push no
		// further actions.
		int t_len=this.m_delayedActions.p_Length();
		int t_i=0;
		while(t_i<t_len){
			c_RenderNodeListAction t_a=this.m_delayedActions.p_Get2(t_i);
			// Command codes are 1 add, 2 remove, 3 move to a z, 4 move next to another node, 5 to
			// front, 6 to back and 7 clear. Any other code does nothing.
			if(t_a.m_command==1){
				this.p_AddRenderNode(t_a.m_node);
			}else{
				if(t_a.m_command==2){
					this.p_RemoveRenderNode(t_a.m_node);
				}else{
					if(t_a.m_command==3){
						this.p_MoveChild(t_a.m_node,t_a.m_newZ);
					}else{
						if(t_a.m_command==4){
							this.p_MoveChild2(t_a.m_node,t_a.m_other,t_a.m_ahead);
						}else{
							if(t_a.m_command==5){
								this.p_MoveChildToFront(t_a.m_node);
							}else{
								if(t_a.m_command==6){
									this.p_MoveChildToBack2(t_a.m_node);
								}else{
									if(t_a.m_command==7){
										this.p_Clear();
									}
								}
							}
						}
					}
				}
			}
			// Each action drops its node references and returns to the pool. The emptied stack
			// follows, and the field is nulled so the next queued change fetches a stack again.
			t_a.p_Clear();
			c_RenderNodeList.m_reusableActions.p_Push236(t_a);
			t_i = t_i + 1;
		}
		this.m_delayedActions.p_Clear();
		c_RenderNodeList.m_reusableActionLists.p_Push242(this.m_delayedActions);
		this.m_delayedActions = null;
		return 0;
	}
	public final int p_Clear(){
		if(this.m_busy){
			this.p_DelayedAction(7,null,null,false,0,0);
			return 0;
		}
		// Each pass removes the current first node, and the loop ends when the count reaches zero.
		while(this.m_renderNodes.p_Count()>0){
			this.p_RemoveRenderNode(this.m_renderNodes.p_First());
		}
		return 0;
	}
	/**
	 * These pools are shared by every list instance: one holds emptied action stacks and the other
	 * holds cleared actions awaiting reuse.
	 */
	static c_EnStack30 m_reusableActionLists;
	static c_EnStack29 m_reusableActions;
}

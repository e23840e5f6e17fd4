/*
 * A node sized, and optionally positioned, from a c_Panel, which it passes on to its managed child
 * components. p_ApplyMPanel queues size and move actions and then requests layout on the node and
 * its laid-out parent. p_HandleResize reapplies the stored panel.
 */
package com.solvelix.wordchums;

class c_PrefabNode extends c_BaseNode{
	boolean m_usePanelPosition=false;
	c_Panel m_panel=null;
	public final c_Panel p_PrefabPanel(){
		return this.m_panel;
	}
	public final int p_PrefabPanel2(c_Panel t_pValue){
		p_ApplyMPanel(t_pValue,0.0f,0.0f);
		return 0;
	}
	public final boolean p_UsePanelPosition(){
		return this.m_usePanelPosition;
	}
	/**
	 * Turning this on moves the node to the panel position immediately with zero animation time;
	 * m_panel must already be set.
	 */
	public final int p_UsePanelPosition2(boolean t_pValue){
		this.m_usePanelPosition=t_pValue;
		if(t_pValue){
			c_MoveAction.m_CreateMoveAction2(this,this.m_panel.p_X(),
				this.m_panel.p_Y(),0.0f,1);
			p_ActionsReadyUp(false);
		}
		return 0;
	}
	public final int p_HandleLayout(float t_pAnimTime){
		p_SetNeedLayout(t_pAnimTime,false,true);
		if(p_IsLayedOut() && p_Parent()!=null){
			p_Parent().p_SetNeedLayout(t_pAnimTime,false,true);
		}
		return 0;
	}
	@Override public final c_Panel p_LayoutPanel(){
		return this.m_panel;
	}
	@Override public final int p_HandleResize(){
		p_ApplyMPanel(this.m_panel,0.0f,0.0f);
		super.p_HandleResize();
		return 0;
	}
	@Override public final int p_Destroy(){
		// Returns without clearing any state when destruction is not yet safe.
		if(!p_SafeToDestroy(true)){
			return 0;
		}
		// The parent is flagged for re-layout before the base destroy runs.
		if(p_IsLayedOut() && p_Parent()!=null){
			p_Parent().p_SetNeedLayout(0.25f,false,true);
		}
		super.p_Destroy();
		this.m_panel=null;
		this.m_usePanelPosition=false;
		return 0;
	}
	@Override public final int p_ApplyMPanel(c_Panel t_newPanel,float t_animTime,
		float t_animDelay){
		// A null panel is ignored, so the previous panel and size stay in effect.
		if(t_newPanel==null){
			return 0;
		}
		boolean t_changedPanel=false;
		if(this.m_panel!=t_newPanel){
			this.m_panel=t_newPanel;
			t_changedPanel=true;
		}
		c_SizeAction.m_CreateSizeAction2(this,t_newPanel.p_Width(),t_newPanel.p_Height(),
			t_animTime,3);
		if(this.m_usePanelPosition){
			c_MoveAction.m_CreateMoveAction2(this,t_newPanel.p_X(),t_newPanel.p_Y(),
				t_animTime,3);
		}
		p_ActionsReadyUp(false);
		if(p_ManagedComponents()!=null){
			c_NodeEnumerator3 t_=p_ManagedComponents().p_ObjectEnumerator();
			while(t_.p_HasNext()){
				c_BaseNode t_node=t_.p_NextObject().p_Value();
				c_Panel t_panel=t_node.p_ManagedPanel2();
				if(t_panel!=null){
					// When the panel changed, each child's sub-panel is looked up by id in the new
					// panel so the child follows the new layout; otherwise the child reapplies its
					// own panel.
					if(t_changedPanel){
						t_panel=t_newPanel.p_GetPanel(t_panel.p_PanelId(),false);
					}
					t_node.p_ApplyMPanel(t_panel,t_animTime,0.0f);
				}else{
					c_SizeAction.m_CreateSizeAction2(t_node,t_newPanel.p_Width(),
						t_newPanel.p_Height(),t_animTime,3);
					c_MoveAction.m_CreateMoveAction2(t_node,t_newPanel.p_X(),
						t_newPanel.p_Y(),t_animTime,3);
					t_node.p_ActionsReadyUp(false);
				}
			}
		}
		p_HandleLayout(0.25f);
		return 0;
	}
}

package com.solvelix.wordchums;

/**
 * The opposite of c_ExitAction: puts the node just past an edge of its parent (or of the device)
 * and moves it in to its panel position (or the position it had). Bits 65536 top, 131072 bottom,
 * 262144 left and 524288 right pick the edge; 1048576 also clears the device offsets; the low 16
 * bits are the easing of the move.
 */
class c_EnterAction extends c_NodeAction{
	float m_time=0.0f;
	public c_EnterAction(){
	}
	public final c_EnterAction m_EnterAction_new(int t_pool){
		super.m_NodeAction_new(t_pool);
		return this;
	}
	public static c_EnterAction m_CreateEnterAction2(c_BaseNode t_node,float t_time,int t_flags){
		if(t_node==null || t_node.p_Destroyed()){
			return null;
		}
		c_EnterAction t_action=bb_std_lang.as(c_EnterAction.class,m_GetFromPool());
		t_action.p_OnNewAction11(t_node.p_Actions(),t_time,t_flags);
		return t_action;
	}
	/**
	 * Pool 108 holds enter actions.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(108);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_EnterAction()).m_EnterAction_new(108);
	}
	public final int p_OnNewAction11(c_NodeAction t_attachTo,float t_time,int t_flags){
		p_Init9(t_attachTo,512,t_flags,1);
		if(p_Done()){
			return 0;
		}
		m_time=t_time;
		return 0;
	}
	/**
	 * An interrupted entry with flag 1 lands on its target.
	 */
	@Override
	public final int p_CleanUp(){
		if(p_Done()){
			return 0;
		}
		super.p_CleanUp();
		if(p_HasFlagSet(1)){
			c_Panel t_panel=p_Node().p_ManagedPanel2();
			if(t_panel!=null){
				p_Node().p_SetPosition(p_Node().p_PanelX(t_panel),p_Node().p_PanelY(t_panel));
			}
		}
		return 0;
	}
	@Override
	public final int p_OnStart(){
		c_BaseNode t_node=p_Node();
		float t_targetX=t_node.p_X();
		float t_targetY=t_node.p_Y();
		c_Panel t_panel=t_node.p_ManagedPanel2();
		if(t_panel!=null){
			t_targetX=t_node.p_PanelX(t_panel);
			t_targetY=t_node.p_PanelY(t_panel);
		}
		float t_parentWidth=0.0f;
		float t_parentHeight=0.0f;
		float t_scaleX=1.0f;
		float t_scaleY=1.0f;
		c_BaseNode t_parent=t_node.p_Parent();
		if(t_parent!=null){
			t_parentWidth=t_parent.p_Width()/t_parent.p_ScaleX();
			t_parentHeight=t_parent.p_Height()/t_parent.p_ScaleY();
			t_scaleX=t_parent.p_AbsoluteScaleX();
			t_scaleY=t_parent.p_AbsoluteScaleY();
		}else{
			t_parentWidth=(float)(bb_app.g_DeviceWidth());
			t_parentHeight=(float)(bb_app.g_DeviceHeight());
		}
		float t_thisWidth=t_node.p_Width()/t_node.p_ScaleX();
		float t_thisHeight=t_node.p_Height()/t_node.p_ScaleY();
		float t_x=t_targetX;
		float t_y=t_targetY;
		if(p_HasFlagSet(65536)){
			t_y=-t_thisHeight*(1.0f-t_node.p_AnchorY());
		}
		if(p_HasFlagSet(131072)){
			t_y=t_parentHeight+t_thisHeight*t_node.p_AnchorY();
		}
		if(p_HasFlagSet(262144)){
			t_x=-t_thisWidth*(1.0f-t_node.p_AnchorX());
		}
		if(p_HasFlagSet(524288)){
			t_x=t_parentWidth+t_thisWidth*t_node.p_AnchorX();
		}
		if(p_HasFlagSet(1048576)){
			if(p_HasFlagSet(65536)){
				t_y-=c_EngineApp.m_DeviceTopOffset/t_scaleY;
			}
			if(p_HasFlagSet(131072)){
				t_y+=(c_EngineApp.m_DeviceHeightDelta-c_EngineApp.m_DeviceTopOffset)/t_scaleY;
			}
			if(p_HasFlagSet(262144)){
				t_x-=c_EngineApp.m_DeviceLeftOffset/t_scaleX;
			}
			if(p_HasFlagSet(524288)){
				t_x+=(c_EngineApp.m_DeviceWidthDelta-c_EngineApp.m_DeviceLeftOffset)/t_scaleX;
			}
		}
		t_node.p_Visible(true);
		if(m_time<=0.0f || (t_x==t_targetX && t_y==t_targetY)){
			t_node.p_SetPosition(t_targetX,t_targetY);
			p_Done2(true);
			return 0;
		}
		t_node.p_SetPosition(t_x,t_y);
		c_MoveAction.m_CreateMoveAction(this,t_targetX,t_targetY,m_time,p_Flags()&65535);
		return 0;
	}
	/**
	 * Done once the move has finished.
	 */
	@Override
	public final int p_OnUpdate2(float t_delta){
		if(!p_HasActions(0,true)){
			p_Done2(true);
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_time=0.0f;
		return 0;
	}
}

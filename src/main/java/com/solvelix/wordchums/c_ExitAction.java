/*
 * Node action that slides its node past an edge of its parent, or of the device screen when there
 * is no parent, and then hides it. Instances come from object pool 109, and p_OnNewAction6
 * initialises them with type 512 and stores the duration. p_OnStart computes the target from the
 * direction flags and, unless the node is already there, attaches a child c_MoveAction that gets
 * only the low 16 flag bits. p_OnUpdate2 then waits for the child actions to finish before hiding
 * the node and marking itself done.
 */
package com.solvelix.wordchums;

class c_ExitAction extends c_NodeAction {
	float m_time = 0.0f;
	public c_ExitAction() {
	}
	final public c_ExitAction m_ExitAction_new(int t_pool) {
		super.m_NodeAction_new(t_pool);
		return this;
	}
	/**
	 * A null target returns null; m_CreateExitAction2 also rejects a destroyed node and attaches
	 * to that node's action list.
	 */
	static public c_ExitAction m_CreateExitAction(c_NodeAction t_attachTo,float t_time,int t_easeFlags) {
		if (t_attachTo==null) {
			return null;
		}
		c_ExitAction t_action = bb_std_lang.as(c_ExitAction.class,m_GetFromPool());
		t_action.p_OnNewAction6(t_attachTo,t_time,t_easeFlags);
		return t_action;
	}
	static public c_ExitAction m_CreateExitAction2(c_BaseNode t_attachTo,float t_time,int t_easeFlags) {
		if (t_attachTo==null || t_attachTo.p_Destroyed()) {
			return null;
		}
		c_ExitAction t_action = bb_std_lang.as(c_ExitAction.class,m_GetFromPool());
		t_action.p_OnNewAction6(t_attachTo.p_Actions(),t_time,t_easeFlags);
		return t_action;
	}
	@Override final public int p_CleanUp(){
		// Already finished actions skip cleanup; otherwise the node is hidden after the base
		// cleanup when flag 1 is set.
		if (p_Done()) {
			return 0;
		}
		super.p_CleanUp();
		if (p_HasFlagSet(1)) {
			p_Node().p_Visible(false);
		}
		return 0;
	}
	final public int p_OnNewAction6(c_NodeAction t_attachTo,float t_time,int t_easeFlags){
		p_Init9(t_attachTo,512,t_easeFlags,1);
		// p_Init9 may already have marked the action done, in which case the duration is not
		// stored.
		if (p_Done()) {
			return 0;
		}
		m_time = t_time;
		return 0;
	}
	@Override final public int p_OnStart(){
		c_Panel t_panel = p_Node().p_ManagedPanel2();
		if (t_panel!=null) {
			float t_x = t_panel.p_X();
			float t_y = t_panel.p_Y();
			float t_parentWidth = 0.0f;
			float t_parentHeight = 0.0f;
			if (p_Node().p_Parent()!=null) {
				t_parentWidth = p_Node().p_Parent().p_Width()/p_Node().p_Parent().p_ScaleX();
				t_parentHeight = p_Node().p_Parent().p_Height()/p_Node().p_Parent().p_ScaleY();
			} else {
				t_parentWidth = (float)(bb_app.g_DeviceWidth());
				t_parentHeight = (float)(bb_app.g_DeviceHeight());
			}
			float t_thisWidth = p_Node().p_Width()/p_Node().p_ScaleX();
			float t_thisHeight = p_Node().p_Height()/p_Node().p_ScaleY();
			// Flag 65536 places the node just above the top edge: with anchorY 0.5 and height 100,
			// y becomes -50, putting its lower edge at 0. Flag 131072 with parent height 800 gives
			// 850, so its upper edge sits at 800. The flags 262144 and 524288 do the same for the
			// left and right edges.
			if (p_HasFlagSet(65536)) {
				t_y = -t_thisHeight*(1.0f-p_Node().p_AnchorY());
			}
			if (p_HasFlagSet(131072)) {
				t_y = t_parentHeight+t_thisHeight*p_Node().p_AnchorY();
			}
			if (p_HasFlagSet(262144)) {
				t_x = -t_thisWidth*(1.0f-p_Node().p_AnchorX());
			}
			if (p_HasFlagSet(524288)) {
				t_x = t_parentWidth+t_thisWidth*p_Node().p_AnchorX();
			}
			// Flag 1048576 pushes the target further by the device offsets, divided by the
			// parent's absolute scale so the shift is in the parent's units.
			if (p_HasFlagSet(1048576)) {
				float t_scaleX = 1.0f;
				float t_scaleY = 1.0f;
				c_BaseNode t_parent = p_Node().p_Parent();
				if (t_parent!=null) {
					t_scaleX = t_parent.p_AbsoluteScaleX();
					t_scaleY = t_parent.p_AbsoluteScaleY();
				}
				if (p_HasFlagSet(65536)) {
					t_y -= c_EngineApp.m_DeviceTopOffset/t_scaleY;
				}
				if (p_HasFlagSet(131072)) {
					t_y += (c_EngineApp.m_DeviceHeightDelta-c_EngineApp.m_DeviceTopOffset)/t_scaleY;
				}
				if (p_HasFlagSet(262144)) {
					t_x -= c_EngineApp.m_DeviceLeftOffset/t_scaleX;
				}
				if (p_HasFlagSet(524288)) {
					t_x += (c_EngineApp.m_DeviceWidthDelta-c_EngineApp.m_DeviceLeftOffset)/t_scaleX;
				}
			}
			float t_dxP = t_panel.p_X()-t_x;
			float t_dyP = t_panel.p_Y()-t_y;
			float t_lengthP = (float)(Math.sqrt((double)(t_dxP*t_dxP+t_dyP*t_dyP)));
			float t_dxNode = p_Node().p_X()-t_x;
			float t_dyNode = p_Node().p_Y()-t_y;
			float t_lengthNode = (float)(Math.sqrt((double)(t_dxNode*t_dxNode+t_dyNode*t_dyNode)));
			// The duration is scaled by the node's distance to the target relative to the panel's.
			// For example, with the panel 200 away and the node 100 away, a 1.0 duration becomes
			// 0.5. A zero panel distance keeps the full time and avoids dividing by zero.
			float t_time = m_time;
			if (t_lengthP!=0.0f) {
				t_time *= t_lengthNode/t_lengthP;
			}
			if (p_Node().p_X()!=t_x || p_Node().p_Y()!=t_y) {
				c_MoveAction.m_CreateMoveAction(this,t_x,t_y,t_time,p_Flags()&65535);
				return 0;
			}
		} else {
			// Without a managed panel, the target starts from the node's own position and the full
			// m_time is used; flag 1048576 is not applied on this path.
			float t_x2 = p_Node().p_X();
			float t_y2 = p_Node().p_Y();
			float t_parentWidth2 = 0.0f;
			float t_parentHeight2 = 0.0f;
			if (p_Node().p_Parent()!=null) {
				t_parentWidth2 = p_Node().p_Parent().p_Width()/p_Node().p_Parent().p_ScaleX();
				t_parentHeight2 = p_Node().p_Parent().p_Height()/p_Node().p_Parent().p_ScaleY();
			} else {
				t_parentWidth2 = (float)(bb_app.g_DeviceWidth());
				t_parentHeight2 = (float)(bb_app.g_DeviceHeight());
			}
			float t_thisWidth2 = p_Node().p_Width()/p_Node().p_ScaleX();
			float t_thisHeight2 = p_Node().p_Height()/p_Node().p_ScaleY();
			if (p_HasFlagSet(65536)) {
				t_y2 = -t_thisHeight2*(1.0f-p_Node().p_AnchorY());
			}
			if (p_HasFlagSet(131072)) {
				t_y2 = t_parentHeight2+t_thisHeight2*p_Node().p_AnchorY();
			}
			if (p_HasFlagSet(262144)) {
				t_x2 = -t_thisWidth2*(1.0f-p_Node().p_AnchorX());
			}
			if (p_HasFlagSet(524288)) {
				t_x2 = t_parentWidth2+t_thisWidth2*p_Node().p_AnchorX();
			}
			if (p_Node().p_X()!=t_x2 || p_Node().p_Y()!=t_y2) {
				c_MoveAction.m_CreateMoveAction(this,t_x2,t_y2,m_time,p_Flags()&65535);
				return 0;
			}
		}
		// Reached when the node already sits at the target, so it is hidden at once without any
		// move.
		p_Node().p_Visible(false);
		p_Done2(true);
		return 0;
	}
	@Override final public int p_OnUpdate2(float t_delta){
		// Finishes only once no child actions remain, that is, after the move attached in
		// p_OnStart has ended.
		if (!p_HasActions(0,true)) {
			p_Node().p_Visible(false);
			p_Done2(true);
		}
		return 0;
	}
	/**
	 * Reuses a pooled instance when pool 109 has one, otherwise allocates a new one tagged with
	 * that pool id.
	 */
	static public Object m_GetFromPool() {
		c_Stack15 t_pool = c_ObjectPool.m_GetPool(109);
		if (t_pool.p_Length()>0) {
			return t_pool.p_Pop();
		}
		return (new c_ExitAction()).m_ExitAction_new(109);
	}
}

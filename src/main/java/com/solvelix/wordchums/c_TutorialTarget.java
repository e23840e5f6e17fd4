/*
 * Wraps one scene node that a tutorial highlights. It records the node's original z so it can be
 * restored, lifts the node to a chosen z plus one, can switch on touch handling and keeps an
 * optional arrow image placed beside the node. The constructor and SetOffsetPercent both end in
 * Update6, which reapplies touch flags, z and arrow placement from the stored fields, so Update6
 * must run again after the node moves.
 */
package com.solvelix.wordchums;

class c_TutorialTarget{
	c_BaseNode m_node=null;
	int m_originalGlobalZ=0;
	int m_globalZ=0;
	boolean m_touchable=false;
	c_ImageNode m_arrow=null;
	int m_arrowPoint=0;
	float m_offsetPercentX=.0f;
	float m_offsetPercentY=.0f;
	public final c_TutorialTarget m_TutorialTarget_new(c_BaseNode node2,int globalZ2,boolean touchable2,c_ImageNode arrow2,int arrowPoint2){
		m_node=node2;
		// Captured before Update6 raises the node, so ResetGlobalZ can return it to its prior z.
		m_originalGlobalZ=node2.p_GlobalZ2();
		m_globalZ=globalZ2;
		m_touchable=touchable2;
		if(arrow2!=null){
			m_arrow=arrow2;
			m_arrowPoint=arrowPoint2;
			// The fade-in and the shake both wait 0.6 before starting.
			c_NodeAction a=arrow2.p_FadeIn(0.25f,false);
			a.p_Delayed(0.6f);
			c_NodeAction a2=c_ShakeAction.m_CreateShakeAction2(arrow2,1,0.075f,0.0f,0.75f,196608);
			a2.p_Delayed(0.6f);
		}
		this.p_Update6();
		return this;
	}
	public final c_TutorialTarget m_TutorialTarget_new2(){
		return this;
	}
	public final int p_HideArrow(){
		if(this.m_arrow!=null){
			this.m_arrow.p_FadeOut(0.25f,false,false,0);
		}
		return 0;
	}
	public final int p_ResetGlobalZ(){
		this.m_node.p_GlobalZ(this.m_originalGlobalZ);
		return 0;
	}
	public final int p_SetGlobalZ(){
		this.m_node.p_GlobalZ(this.m_globalZ+1);
		return 0;
	}
	public final int p_SetOffsetPercent(float px,float py){
		this.m_offsetPercentX=px;
		this.m_offsetPercentY=py;
		this.p_Update6();
		return 0;
	}
	public final int p_SetTouchable2(){
		// Only switches touch handling on; a false flag leaves the node's current settings as they
		// are.
		if(this.m_touchable){
			this.m_node.p_BroadcastEvents2(this.m_touchable);
			this.m_node.p_Touchable2(this.m_touchable);
			if(this.m_touchable){
				this.m_node.p_CanParseTouch2(this.m_touchable);
				this.m_node.p_CanParseChildTouch(this.m_touchable);
			}
		}
		return 0;
	}
	public final int p_UniqueId(){
		if(this.m_node!=null){
			return this.m_node.p_UniqueId();
		}
		// -1 when no node is held.
		return -1;
	}
	// Places the arrow beside the node according to the arrow point, then applies the offset.
	public final int p_Update6(){
		this.p_SetTouchable2();
		this.p_SetGlobalZ();
		if(this.m_arrow!=null && this.m_node!=null){
			// Point 2 or 3 sets the arrow at mid-height just past the right or left side; 0, 4 and
			// 5 set y at y + height plus half the arrow, centred, right or left; 1 and 6 set y at
			// y minus half the arrow, centred or right. Other codes leave it in place.
			int point=this.m_arrowPoint;
			if(point==2){
				this.m_arrow.p_X2(this.m_node.p_AbsoluteX()+this.m_node.p_Width()+this.m_arrow.p_Width()/2.0f);
				this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()+this.m_node.p_Height()/2.0f);
			}else{
				if(point==3){
					this.m_arrow.p_X2(this.m_node.p_AbsoluteX()-this.m_arrow.p_Width()/2.0f);
					this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()+this.m_node.p_Height()/2.0f);
				}else{
					if(point==0){
						this.m_arrow.p_X2(this.m_node.p_AbsoluteX()+this.m_node.p_Width()/2.0f);
						this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()+this.m_node.p_Height()+this.m_arrow.p_Height()/2.0f);
					}else{
						if(point==4){
							this.m_arrow.p_X2(this.m_node.p_AbsoluteX()+this.m_node.p_Width()+this.m_arrow.p_Width()/2.0f);
							this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()+this.m_node.p_Height()+this.m_arrow.p_Height()/2.0f);
						}else{
							if(point==5){
								this.m_arrow.p_X2(this.m_node.p_AbsoluteX()-this.m_arrow.p_Width()/2.0f);
								this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()+this.m_node.p_Height()+this.m_arrow.p_Height()/2.0f);
							}else{
								if(point==1){
									this.m_arrow.p_X2(this.m_node.p_AbsoluteX()+this.m_node.p_Width()/2.0f);
									this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()-this.m_arrow.p_Height()/2.0f);
								}else{
									if(point==6){
										this.m_arrow.p_X2(this.m_node.p_AbsoluteX()+this.m_node.p_Width()+this.m_arrow.p_Width()/2.0f);
										this.m_arrow.p_Y2(this.m_node.p_AbsoluteY()-this.m_arrow.p_Height()/2.0f);
									}
								}
							}
						}
					}
				}
			}
			// Offsets are fractions of node size: 0.25 on an 80-wide node shifts the arrow 20. For
			// unmatched codes the shift adds to the old position on every call.
			this.m_arrow.p_X2(this.m_arrow.p_X()+this.m_node.p_Width()*this.m_offsetPercentX);
			this.m_arrow.p_Y2(this.m_arrow.p_Y()+this.m_node.p_Height()*this.m_offsetPercentY);
		}
		return 0;
	}
}

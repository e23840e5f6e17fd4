/*
 * Shows one step of a guided tour as an overlay scene: a sliced speech bubble holding the step's
 * text, plus two arrow images that start hidden. Construction stores the owning c_Tour and the
 * c_TourStep, then runs p_initDialog, which builds the panels, registers the scene and fades the
 * bubble in. The tour drives the arrows through p_positionArrow, p_showArrow and p_hideArrow,
 * where index 0 or 1 picks an arrow and any other index is ignored. A touch reports step type 10
 * as finished or starts the fade-out for type 9. Once that fade-out is done, p_OnUpdate2 asks the
 * tour to remove the popup.
 */
package com.solvelix.wordchums;

class c_TourPopup extends c_WordChumsScene{
	c_ImageNode m_mArrow1;
	c_ImageNode m_mArrow2;
	c_SlicedImageNode m_mBubble;
	c_TourStep m_mTourStep;
	c_FadeAction m_mFadeAction;
	c_Tour m_mTour;
	c_TourPopup() {
		m_mArrow1=null;
		m_mArrow2=null;
		m_mTour=null;
		m_mTourStep=null;
		m_mBubble=null;
		m_mFadeAction=null;
	}
	public final c_TourPopup m_TourPopup_new(c_Tour t_tour,c_TourStep t_tourStep) {
		super.m_WordChumsScene_new("tour pop up");
		this.m_mTour=t_tour;
		this.m_mTourStep=t_tourStep;
		p_initDialog();
		return this;
	}
	public final c_TourPopup m_TourPopup_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}
	@Override public final int p_OnTouchDown(float t_x,float t_y) {
		if(this.m_mTour.p_getStepType()==10){
			this.m_mTour.p_notifyStepFinished(10);
		}
		else{
			if(this.m_mTour.p_getStepType()==9){
				p_fadeOut();
			}
		}
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_systemDelta) {
		// m_mFadeAction is only assigned by p_fadeOut, so the popup is removed after a fade-out
		// and never after the untracked fade-in from p_initDialog.
		if(this.m_mFadeAction!=null && this.m_mFadeAction.p_Done()){
			this.m_mTour.p_removePopup(true);
		}
		return 0;
	}
	public final int p_SetupDialogPanels() {
		c_Panel t_panelPort=p_PortraitPanel();
		// The step's bubble Y, width and height are doubled before the cast, so a bubble width of
		// 250 gives a 500-wide panel; bubble X is not read and the panel sits at x 0.
		int t_h=(int)(this.m_mTourStep.p_getBubbleY()*2.0f);
		int t_width=(int)(this.m_mTourStep.p_getBubbleWidth()*2.0f);
		int t_height=(int)(this.m_mTourStep.p_getBubbleHeight()*2.0f);
		String t_text=this.m_mTourStep.p_getText();
		// Panel ids 1, 3 and 4 are the ids p_initDialog looks up after p_AutoGenScene, so
		// renumbering them breaks those lookups.
		c_Panel t_panel=c_Panel.m_AddMSlicedImagePanel(t_panelPort,0,t_h,t_width,t_height,122,1,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_GlobalZ(103);
		// The label is inset 24 left and 34 top and shrunk by twice each, so a 500x200 bubble gets
		// a 452x132 text area with equal margins.
		c_Panel.m_AddMLabelPanel(t_panel,24,34,t_width-48,t_height-68,0,2,t_text,"txt",32.0f,0,0,0,true,false);
		c_Panel.m_AddMImagePanel(t_panelPort,0.0f,0.0f,92.0f,66.0f,96,3,"tutorial_arrow",-1,0.5f,0.5f,1.0f,1.0f).p_GlobalZ(102).p_Visible(true);
		c_Panel.m_AddMImagePanel(t_panelPort,0.0f,0.0f,92.0f,66.0f,96,4,"tutorial_arrow",-1,0.5f,0.5f,1.0f,1.0f).p_GlobalZ(102).p_Visible(true);
		c_Panel t_panelLand=p_LandscapePanel();
		// The landscape layout reuses the portrait panels as a template instead of defining its
		// own.
		t_panelLand.p_AddTemplate(t_panelPort,true);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_fadeOut() {
		// The action is kept so p_OnUpdate2 can poll p_Done and remove the popup when the bubble
		// is fully transparent.
		this.m_mFadeAction=c_FadeAction.m_CreateFadeAction2(this.m_mBubble,0.0f,0.25f,131074);
		return 0;
	}
	public final c_ImageNode p_getArrow(int t_index) {
		if(t_index==0){
			return this.m_mArrow1;
		}
		if(t_index==1){
			return this.m_mArrow2;
		}
		// Callers test for null and do nothing when the index is not 0 or 1.
		return null;
	}
	public final int p_hideArrow(int t_index) {
		c_BaseNode t_arrow=p_getArrow(t_index);
		if(t_arrow!=null){
			// Opacity drops to zero at once, and the queued fade also targets zero.
			t_arrow.p_Opacity(0.0f);
			c_FadeAction.m_CreateFadeAction2(t_arrow,0.0f,0.5f,131074);
		}
		return 0;
	}
	public final int p_initDialog() {
		p_SetupDialogPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		p_SetSceneZOrder(100);
		p_SceneNode().p_CanParseTouch2(true);
		// Node lookups must follow p_AutoGenScene, because that call creates the nodes from the
		// panels built above.
		this.m_mBubble=p_GetMSlicedImage(1,true);
		this.m_mBubble.p_Opacity(0.0f);
		// The bubble starts transparent and fades to full opacity over 0.25. This action is not
		// stored, so it has no effect on p_OnUpdate2.
		c_FadeAction.m_CreateFadeAction2(this.m_mBubble,1.0f,0.25f,2);
		this.m_mArrow1=p_GetMImage(3,true);
		this.m_mArrow2=p_GetMImage(4,true);
		// Both arrows stay invisible until p_showArrow fades one in.
		this.m_mArrow1.p_Opacity(0.0f);
		this.m_mArrow2.p_Opacity(0.0f);
		return 0;
	}
	public final int p_positionArrow(int t_index,int t_x,int t_y,int t_width,int t_height,float t_angle) {
		c_ImageNode t_arrow=p_getArrow(t_index);
		if(t_arrow!=null){
			// Half the target size gives its centre, (t_x+t_w, t_y+t_h).
			int t_w=t_width/2;
			int t_h=t_height/2;
			Math.sqrt((float)(t_width*t_width+t_height*t_height));
			t_arrow.p_AbsoluteWidth();
			t_arrow.p_AbsoluteHeight();
			// Place the arrow outside the target's centre, along the given angle
			float t_offset=(float)(t_width+40);
			// The offsets are scaled separately on each axis. For a target at (100,200) sized
			// 80x60, the centre is (140,230). At angle 0 the arrow goes to (20,230). At angle 90
			// it goes to about (140,330).
			int t_xx=(int)((float)(t_x+t_w)-(float)(Math.cos(bb_std_lang.D2R*t_angle))*t_offset);
			float t_offset2=(float)(t_height+40);
			int t_yy=(int)((float)(t_y+t_h)+(float)(Math.sin(bb_std_lang.D2R*t_angle))*t_offset2);
			t_arrow.p_SetPosition(t_xx,t_yy);
			t_arrow.p_Rotation(t_angle);
		}
		return 0;
	}
	public final int p_showArrow(int t_index) {
		c_BaseNode t_arrow=this.p_getArrow(t_index);
		if(t_arrow!=null){
			t_arrow.p_Opacity(0.0f);
			// The arrow restarts from zero opacity, fades to 1 over 0.5 and gets a pulse action at
			// the same time.
			c_FadeAction.m_CreateFadeAction2(t_arrow,1.0f,0.5f,65538);
			c_PulseAction.m_CreatePulseAction2(t_arrow,1,1.1f,1.0f,16777215,393216);
		}
		return 0;
	}
}

/*
 * Tutorial step that points at the share button after a new outfit and dismisses itself when that
 * button goes away. The constructor keeps the button, targets it with arrow 10 and sets the text.
 * p_OnUpdate2 checks the button on every update after the base update has run.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneShareOutfit extends c_TutorialScene{
	c_ButtonNode m_shareButton=null;
	public final c_TutorialSceneShareOutfit m_TutorialSceneShareOutfit_new(c_ButtonNode t_shareButton){
		super.m_TutorialScene_new(43);
		this.m_shareButton=t_shareButton;
		this.p_AddTarget(t_shareButton,true,this.p_GetMImage(10,false),5);
		this.p_GetMLabel(3,true).p_Text2("Tap here to {$00A51C}SHARE{$}\nyour new outfit");
		return this;
	}
	public final c_TutorialSceneShareOutfit m_TutorialSceneShareOutfit_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_OnUpdate2(float t_updateRate){
		super.p_OnUpdate2(t_updateRate);
		// Close once the share button is gone or hidden
		if(this.m_shareButton!=null && this.m_shareButton.p_Visible2()==false || this.m_shareButton==null){
			// Because && binds tighter than ||, this reads as (set and hidden) or null, and the
			// null case never calls p_Visible2.
			this.p_Close();
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,64.0f,204.0f,342.0f,124.0f,1266,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,318.0f,100.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		// The arrow is turned 45 degrees, and its second image sits behind it at offset 3,3.
		c_Panel t_arrow=c_Panel.m_AddMImagePanel(t_scenePanel,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(45.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_arrow,3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

/*
 * Tutorial dialog that points at an image to advertise Premium Stars. The constructor targets that
 * image with arrow 10, shifts the target point by 0.3 vertically, updates the targets at once and
 * sets the message. p_SetupPanels builds the hidden shade, the dialog and an arrow rotated 90
 * degrees.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialScenePremiumStars extends c_TutorialScene{
	public final c_TutorialScenePremiumStars m_TutorialScenePremiumStars_new(c_ImageNode t_targetImage){
		super.m_TutorialScene_new(30);
		this.p_AddTarget(t_targetImage,true,this.p_GetMImage(10,true),0).p_SetOffsetPercent(0.0f,0.3f);
		this.p_UpdateTargets();
		this.p_GetMLabel(3,true).p_Text2("To know when you have a\ntop-25% word, upgrade to\n{$00A51C}Premium Stars{$} in the Shop");
		return this;
	}
	public final c_TutorialScenePremiumStars m_TutorialScenePremiumStars_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,204.0f,404.0f,156.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,380.0f,132.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		// With the 90-degree turn, the second image is offset -3,3 and is drawn behind the arrow
		// at LocalZ -1.
		c_Panel t_arrow=c_Panel.m_AddMImagePanel(t_scenePanel,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(90.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_arrow,-3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

/*
 * Tutorial dialog that points an arrow at a node showing the opponent is online. The constructor
 * attaches arrow image 10 to that target and sets the message, while p_SetupPanels builds the
 * hidden shade, the dialog and a rotated arrow.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneOnline extends c_TutorialScene{
	public final c_TutorialSceneOnline m_TutorialSceneOnline_new(c_BaseNode t_targetNode){
		super.m_TutorialScene_new(21);
		// Both the target flag and the image lookup pass false here, where the label lookup passes
		// true.
		this.p_AddTarget(t_targetNode,false,this.p_GetMImage(10,false),1);
		this.p_GetMLabel(3,true).p_Text2("Your opponent is {$00A51C}online{$}\nand viewing the game");
		return this;
	}
	public final c_TutorialSceneOnline m_TutorialSceneOnline_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,188.0f,356.0f,112.0f,380,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,332.0f,88.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		// The arrow is turned -90 degrees, so its second image is offset 3,-3 instead of 3,3, and
		// it sits behind at LocalZ -1.
		c_Panel t_arrow=c_Panel.m_AddMImagePanel(t_scenePanel,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(-90.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_arrow,3.0f,-3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

/*
 * Tutorial dialog about long-word bonuses, with no arrow or target. p_SetupPanels lays out a
 * hidden shade and a dialog 124 above centre, and the constructor writes the bonus text into label
 * 3.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneLength extends c_TutorialScene{
	public final c_TutorialSceneLength m_TutorialSceneLength_new(){
		super.m_TutorialScene_new(5);
		// Label 3 is the label panel that p_SetupPanels creates inside the dialog with empty text,
		// so this line supplies all of its wording.
		this.p_GetMLabel(3,true).p_Text2("Long words earn bonus\npoints: {$00A51C}+10{$} for 5 letters,\n{$00A51C}+20{$} for 6, or {$00A51C}+40{$} for 7.");
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,-124.0f,376.0f,156.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,352.0f,132.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

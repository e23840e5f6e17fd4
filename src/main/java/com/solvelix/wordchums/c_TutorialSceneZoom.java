/*
 * Tutorial step that tells the player to double tap the board to zoom; it adds no targets or event
 * watches, only a prompt box with a close button.
 */
package com.solvelix.wordchums;

class c_TutorialSceneZoom extends c_TutorialScene{
	public final c_TutorialSceneZoom m_TutorialSceneZoom_new(){
		super.m_TutorialScene_new(19);
		this.p_GetMLabel(3,true).p_Text2("Double tap the board\nto {$00A51C}zoom in{$} and out");
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel panel=this.p_PortraitPanel();
		c_Panel shadePanel=this.p_AddShadePanel(panel,1);
		shadePanel.p_Visible(false);
		float sliceSize=96.0f;
		// The box sits sliceSize (96) from the portrait panel's origin in the negative y direction
		// and is 96 * 1.25 = 120 tall; label 3 holds the prompt.
		c_Panel infoPanel=c_Panel.m_AddMSlicedImagePanel(panel,0.0f,-sliceSize,340.0f,sliceSize*1.25f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215);
		infoPanel.p_Anchor(0.5f,0.5f);
		infoPanel.p_Visible(false);
		c_Panel.m_AddMLabelPanel(infoPanel,0.0f,0.0f,316.0f,sliceSize,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(infoPanel,4);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}

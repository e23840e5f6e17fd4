/*
 * Double-tap tutorial (id 35): shows only a dialog, with the text built into the label in
 * p_SetupPanels, so the constructor adds nothing after the base setup.
 */
package com.solvelix.wordchums;

class c_TutorialSceneDoubleTap extends c_TutorialScene{
	public c_TutorialSceneDoubleTap() {
	}
	public final c_TutorialSceneDoubleTap m_TutorialSceneDoubleTap_new(){
		super.m_TutorialScene_new(35);
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// The dialog is offset 124 units from centre and keeps the base close button, action 4.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,-124.0f,336.0f,124.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,312.0f,132.0f,30,3,"{$00A51C}Double click{$} a tile to\nreturn it to your rack.","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

/*
 * Rack double-tap tutorial (id 36): shows only a dialog whose text is built into the label in
 * p_SetupPanels, with no targets or arrow.
 */
package com.solvelix.wordchums;

class c_TutorialSceneDoubleTapRack extends c_TutorialScene{
	public c_TutorialSceneDoubleTapRack() {
	}
	public final c_TutorialSceneDoubleTapRack m_TutorialSceneDoubleTapRack_new(){
		super.m_TutorialScene_new(36);
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// Three lines of text need the wider 408x148 dialog, which is taller than the other
		// dialogs at this offset.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,-124.0f,408.0f,148.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,384.0f,132.0f,30,3,"{$00A51C}Double click{$} a tile in\nyour rack to place it in\nthe next spot on the board.","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

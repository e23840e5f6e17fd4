/*
 * Inventory tutorial (id 33): points an arrow at the inventory button and tells the player what it
 * changes. A positive offset moves the arrow the opposite way from the chat and game-mode arrows.
 * The target is repositioned right away so the offset applies before any resize.
 */
package com.solvelix.wordchums;

class c_TutorialSceneInventory extends c_TutorialScene{
	public c_TutorialSceneInventory() {
	}
	public final c_TutorialSceneInventory m_TutorialSceneInventory_new(c_ButtonNode button){
		super.m_TutorialScene_new(33);
		c_TutorialTarget target=p_AddTarget(button,true,p_GetMImage(10,false),0);
		// Offset +0.3 on y, the mirror of the chat scene's -0.3.
		target.p_SetOffsetPercent(0.0f,0.3f);
		p_UpdateTargets();
		p_GetMLabel(3,true).p_Text2("Tap {$00A51C}INVENTORY{$} to change\nyour gear, chum, or theme.");
		return this;
	}
	public final c_TutorialSceneInventory m_TutorialSceneInventory_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// The dialog sits 376 units from centre, close to the chat dialog's 360.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,376.0f,398.0f,124.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,374.0f,100.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		// The arrow is rotated 90 degrees, with its back image offset by (-3,3) one layer behind.
		c_Panel a=c_Panel.m_AddMImagePanel(rp,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(90.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(a,-3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

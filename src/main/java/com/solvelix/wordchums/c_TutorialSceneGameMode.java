/*
 * Game-mode unlock tutorial (id 41): points an arrow at the given button and explains the mode
 * that was just unlocked. The text depends on c_Data's starting game mode: 0 describes quick
 * games, and any other value describes classic games.
 */
package com.solvelix.wordchums;

class c_TutorialSceneGameMode extends c_TutorialScene{
	public c_TutorialSceneGameMode() {
	}
	public final c_TutorialSceneGameMode m_TutorialSceneGameMode_new(c_ButtonNode target){
		super.m_TutorialScene_new(41);
		c_TutorialTarget ttTarget=p_AddTarget(target,true,p_GetMImage(10,false),1);
		// Shifts the arrow vertically by -0.2 relative to the target. Unlike the chat and
		// inventory scenes, no immediate p_UpdateTargets follows.
		ttTarget.p_SetOffsetPercent(0.0f,-0.2f);
		// Example: a starting mode of 0 shows the quick-games text; 1 or any other value shows the
		// classic text.
		if(c_Data.m_GetStartingGameMode()==0){
			p_GetMLabel(3,true).p_Text2("{$00A51C}Quick games{$} unlocked! With\na smaller board, fewer tiles,\nand one day to take each turn");
		}else{
			p_GetMLabel(3,true).p_Text2("{$00A51C}Classic{$} games unlocked! With\na larger board, more tiles, and\none week to take each turn");
		}
		return this;
	}
	public final c_TutorialSceneGameMode m_TutorialSceneGameMode_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// The dialog is 448 wide to fit the longer lines, set 248 units from centre.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,-248.0f,448.0f,156.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,424.0f,132.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		// The arrow is rotated -90 degrees, with its back image offset by (3,-3) one layer behind.
		c_Panel a=c_Panel.m_AddMImagePanel(rp,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(-90.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(a,3.0f,-3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

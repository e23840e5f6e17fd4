/*
 * Bonus-square tutorial (id 4): highlights the game board without an arrow and explains the L2 and
 * W2 multipliers. The dialog is lifted two layers above the scene node so that it stays over the
 * raised board. On event 10013 and on resize, the target is rebuilt from whatever node the game
 * scene returns at that moment. Because of this, the highlight tracks the board node that is
 * current then, not the one captured at construction.
 */
package com.solvelix.wordchums;

class c_TutorialSceneBonus extends c_TutorialScene{
	c_GameScene m_gameScene=null;
	public c_TutorialSceneBonus() {
	}
	public final c_TutorialSceneBonus m_TutorialSceneBonus_new(c_GameScene gameScene){
		super.m_TutorialScene_new(4);
		m_gameScene=gameScene;
		p_AddTarget(m_gameScene.p_getBoardNode(),false,null,-1);
		// The board target was given the scene z-order, so the dialog sits 2 above it to stay
		// visible.
		m_dialog.p_GlobalZ(p_SceneNode().p_GlobalZ2()+2);
		p_GetMLabel(3,true).p_Text2("Bonus squares multiply\nyour points. {$00A51C}L2{$} doubles\na letter's score and {$00A51C}W2{$}\ndoubles an entire word!");
		p_EventWatcher().p_WatchEvent(10013);
		return this;
	}
	public final c_TutorialSceneBonus m_TutorialSceneBonus_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_OnEvent(int eventID,c_EventData eventData,c_EventData sender,c_EventData context){
		// Base handling runs first, so a matching event 306 still closes the tutorial.
		super.p_OnEvent(eventID,eventData,sender,context);
		if(eventID==10013){
			p_ClearTargets();
			p_AddTarget(m_gameScene.p_getBoardNode(),false,null,-1);
			p_UpdateTargets();
		}
		return 0;
	}
	/**
	 * Replaces the base resize: the target is rebuilt rather than just repositioned, and then the
	 * background is refilled.
	 */
	public final int p_OnResize(){
		p_ClearTargets();
		p_AddTarget(m_gameScene.p_getBoardNode(),false,null,-1);
		p_UpdateTargets();
		p_UpdateBackground();
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,96.0f,382.0f,184.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,358.0f,160.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

/*
 * Tutorial dialog that points at two match buttons at once. The constructor registers both nodes
 * as targets and writes its prompt into label 3, while p_SetupPanels places the dialog 208 below
 * centre.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneMatchButton extends c_TutorialScene{
	public final c_TutorialSceneMatchButton m_TutorialSceneMatchButton_new(c_BaseNode t_target,c_BaseNode t_target2){
		super.m_TutorialScene_new(38);
		// Both targets pass null and -1, so neither has an arrow image tied to it.
		this.p_AddTarget(t_target,true,null,-1);
		this.p_AddTarget(t_target2,true,null,-1);
		this.p_GetMLabel(3,true).p_Text2("{$00A51C}PLAY NOW{$} with a person\nOR choose a {$00A51C}COMPUTER{$}");
		return this;
	}
	public final c_TutorialSceneMatchButton m_TutorialSceneMatchButton_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,208.0f,420.0f,124.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		// m_TutorialSceneMatchButton_new overwrites this built-in text with its own prompt.
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,396.0f,100.0f,30,3,"Tap {$00A51C}NEW GAME{$}\nto start playing","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

/*
 * Tutorial dialog about picking up and dropping tiles by clicking. Everything, text included, is
 * built in p_SetupPanels; the constructor only passes 34 to the base.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneQuickTap extends c_TutorialScene{
	public final c_TutorialSceneQuickTap m_TutorialSceneQuickTap_new(){
		super.m_TutorialScene_new(34);
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		// Placed 124 above centre, with no arrow or target.
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,-124.0f,336.0f,148.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,312.0f,124.0f,30,3,"You can {$00A51C}click a tile{$}\nto pick it up, then\nclick again to drop it.","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

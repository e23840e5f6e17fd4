/*
 * Tutorial dialog that explains the last-tile scoring rule. p_SetupPanels builds a hidden shade,
 * then a dialog just above centre that holds label 3 and close button 4, and the constructor fills
 * label 3 with the message.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_TutorialSceneLastTile extends c_TutorialScene{
	public final c_TutorialSceneLastTile m_TutorialSceneLastTile_new(){
		super.m_TutorialScene_new(32);
		// The label is fetched through m_dialog, not from the scene directly; the {$...} pairs
		// wrap the highlighted words.
		this.m_dialog.p_GetMLabel(3,true).p_Text2("If your opponent plays their\nlast tile, points left in your\ntray are {$00A51C}subtracted{$} from your\nscore and {$00A51C}added{$} to theirs!");
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel t_scenePanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_scenePanel,1).p_Visible(false);
		c_Panel t_dialog=c_Panel.m_AddMSlicedImagePanel(t_scenePanel,0.0f,-48.0f,436.0f,184.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,0.0f,412.0f,160.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(t_dialog,4);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}
//${TRANSCODE_END}

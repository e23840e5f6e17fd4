/*
 * Tutorial for word definitions (id 44): shows a dialog only, with no targets. The label's text is
 * set after construction.
 */
package com.solvelix.wordchums;

class c_TutorialSceneDefinition extends c_TutorialScene{
	public c_TutorialSceneDefinition() {
	}
	public final c_TutorialSceneDefinition m_TutorialSceneDefinition_new(){
		super.m_TutorialScene_new(44);
		p_GetMLabel(3,true).p_Text2("Tap a word to\n see its {$00A51C}definition{$}");
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// The dialog sits 96 units from centre; its label is 24 units narrower and shorter, and
		// starts empty.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,-96.0f,288.0f,120.0f,126,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,264.0f,96.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

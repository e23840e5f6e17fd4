/*
 * Bomb tutorial (id 9): points an arrow at the given button and fills label 3 with the bomb text.
 */
package com.solvelix.wordchums;

class c_TutorialSceneBomb extends c_TutorialScene{
	public c_TutorialSceneBomb() {
	}
	public final c_TutorialSceneBomb m_TutorialSceneBomb_new(c_ButtonNode button){
		super.m_TutorialScene_new(9);
		// Arrow image 10 is the rotated arrow built in p_SetupPanels below.
		p_AddTarget(button,true,p_GetMImage(10,false),0);
		p_GetMLabel(3,true).p_Text2("Use a {$00A51C}BOMB{$} to draw\nseven new letter tiles\nand keep your turn!");
		return this;
	}
	public final c_TutorialSceneBomb m_TutorialSceneBomb_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		// A wider, lower dialog than the base layout. Its label starts empty, because the
		// constructor sets the text after nodes exist.
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,204.0f,340.0f,156.0f,250,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,2.0f,316.0f,132.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		// The arrow is rotated 90 degrees and hidden until the target shows it. The child image
		// sits offset by (-3,3) one layer behind it.
		c_Panel a=c_Panel.m_AddMImagePanel(rp,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(90.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(a,-3.0f,3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

/*
 * Chat tutorial (id 20): points an arrow just above the chat button and tells the player about a
 * new message. While it is open, the button's child button 320 is faded out, and p_Close fades it
 * back in. The child is looked up each time and skipped if it is absent or the chat button is
 * null.
 */
package com.solvelix.wordchums;

class c_TutorialSceneChat extends c_TutorialScene{
	c_BaseNode m_chatButton=null;
	public c_TutorialSceneChat() {
	}
	public final c_TutorialSceneChat m_TutorialSceneChat_new(c_BaseNode chatButton){
		super.m_TutorialScene_new(20);
		m_chatButton=chatButton;
		// The arrow uses image 10 from p_SetupPanels; the vertical offset of -0.3 moves it
		// relative to the button.
		c_TutorialTarget target=p_AddTarget(chatButton,true,p_GetMImage(10,false),1);
		target.p_SetOffsetPercent(0.0f,-0.3f);
		// Repositions right away so the new offset takes effect before any resize.
		p_UpdateTargets();
		if(m_chatButton!=null){
			if(m_chatButton.p_GetMButton(320,true)!=null){
				m_chatButton.p_GetMButton(320,true).p_FadeOut(0.25f,false,false,0);
			}
		}
		p_GetMLabel(3,true).p_Text2("You have a new message,\ntap here to {$00A51C}CHAT{$}.");
		return this;
	}
	public final c_TutorialSceneChat m_TutorialSceneChat_new2(){
		super.m_TutorialScene_new2();
		return this;
	}
	public final boolean p_Close(){
		// The base close runs first and starts the dialog and arrow fade-outs; the child button
		// then fades back in over the same 0.25 s.
		super.p_Close();
		if(m_chatButton!=null){
			if(m_chatButton.p_GetMButton(320,true)!=null){
				m_chatButton.p_GetMButton(320,true).p_FadeIn(0.25f,false);
			}
		}
		return false;
	}
	public final int p_SetupPanels(){
		c_Panel rp=p_PortraitPanel();
		c_Panel shade=p_AddShadePanel(rp,1);
		shade.p_Visible(false);
		c_Panel dialog=c_Panel.m_AddMSlicedImagePanel(rp,0.0f,360.0f,384.0f,112.0f,380,2,"tutorial",0,0.5f,0.5f,1.0f,1.0f,16777215).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(dialog,0.0f,0.0f,360.0f,88.0f,30,3,"","txt",28.0f,0,0,0,true,false);
		c_TutorialScene.m_AddMCloseButtonPanel(dialog,4);
		// This arrow is rotated -90 degrees, opposite to the bomb and hint arrows, and its back
		// image is offset by (3,-3) to match.
		c_Panel a=c_Panel.m_AddMImagePanel(rp,0.0f,0.0f,92.0f,92.0f,96,10,"tutorial_arrow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_Rotation(-90.0f).p_Visible(false);
		c_Panel.m_AddMImagePanel(a,3.0f,-3.0f,92.0f,92.0f,96,1,"tutorial_arrow2",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(-1);
		p_SizeToScreen(0.0f);
		return 0;
	}
}

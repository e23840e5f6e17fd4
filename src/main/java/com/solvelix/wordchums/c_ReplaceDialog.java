/*
 * Builds a modal alert offering to spend a bomb for all new letter tiles. The handler-taking
 * constructor stores the handler, marks tag 100 as cancel, and lays out a shaded dialog with an
 * image, a message, a BOMB button and a CANCEL button. It then generates the scene, adds it as a
 * foreground scene and opens it.
 */
package com.solvelix.wordchums;

class c_ReplaceDialog extends c_AlertNode{
	public final c_ReplaceDialog m_ReplaceDialog_new(c_AlertHandler t_handler){
		super.m_AlertNode_new("replace alert");
		this.p_initDialog2(t_handler);
		this.p_open();
		return this;
	}
	public final c_ReplaceDialog m_ReplaceDialog_new2(){
		super.m_AlertNode_new("alert");
		return this;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_bg=this.p_PortraitPanel();
		c_Panel t_shade=this.p_AddShadePanel(t_bg,1);
		t_shade.p_Alpha2(0.6f).p_Visible(false);
		c_Panel t_dlgpnl=c_WordChumsScene.m_AddDialogPanel(t_bg,0.0f,0.0f,556.0f,256.0f,126,2).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_dlgpnl,0.0f-36.0f,0.0f-80.0f,119.0f,147.0f,10,1,"popup_bomb",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_dlgpnl,0.0f,24.0f,472.0f,88.0f,24,1,"Use a bomb to get all new\nletter tiles and keep your turn?","txt",32.0f,16777215,2,3,true,false);
		c_WordChumsScene.m_AddCenteredButton(t_dlgpnl,28.0f,28.0f,243.0f,100.0f,20,106,"BOMB",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_dlgpnl,28.0f,28.0f,243.0f,100.0f,12,100,"CANCEL",1,32.0f,"hdr","ui_button");
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_initDialog2(c_AlertHandler t_handler){
		this.p_setAlertHandler(t_handler);
		// The value 100 is the same one passed for the CANCEL button below.
		this.p_setCancelTag(100);
		this.p_SetupDialogPanels();
		this.p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
}

/*
 * Builds a modal alert asking whether to resign the game, with a warning line under the question.
 * The handler-taking constructor stores the handler, marks tag 100 as cancel, and lays out RESIGN
 * and CANCEL buttons on a shaded dialog. It then generates the scene, registers it as a foreground
 * scene and opens it, in that order.
 */
package com.solvelix.wordchums;

class c_ResignDialog extends c_AlertNode{
	public final c_ResignDialog m_ResignDialog_new(c_AlertHandler t_handler){
		super.m_AlertNode_new("ResignDialog");
		this.p_setAlertHandler(t_handler);
		// The value 100 is the same one passed for the CANCEL button below.
		this.p_setCancelTag(100);
		this.p_SetupDialogPanels();
		this.p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		this.p_open();
		return this;
	}
	public final c_ResignDialog m_ResignDialog_new2(){
		super.m_AlertNode_new("alert");
		return this;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_bg=this.p_PortraitPanel();
		c_Panel t_shade=this.p_AddShadePanel(t_bg,1);
		t_shade.p_Alpha2(0.6f).p_Visible(false);
		c_Panel t_dlgpnl=c_WordChumsScene.m_AddDialogPanel(t_bg,0.0f,0.0f,556.0f,320.0f,126,2).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dlgpnl,0.0f,28.0f,400.0f,64.0f,26,1,"Are you sure you want to resign this game?","txt",32.0f,16777215,2,3,true,false);
		c_Panel.m_AddMLabelPanel(t_dlgpnl,0.0f,133.0f,556.0f,26.0f,26,2,"Per etiquette, resigning is discouraged","txt",26.0f,16776960,1,0,true,false);
		c_WordChumsScene.m_AddCenteredButton(t_dlgpnl,28.0f,28.0f,243.0f,100.0f,20,101,"RESIGN",3,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_dlgpnl,28.0f,28.0f,243.0f,100.0f,12,100,"CANCEL",0,32.0f,"hdr","ui_button");
		this.p_SizeToScreen(0.0f);
		return 0;
	}
}

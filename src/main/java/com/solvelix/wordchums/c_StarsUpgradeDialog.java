/*
 * An alert dialog that shows two premium-star images, an explanatory label and an OK button.
 * Building and showing it happens in the first constructor: it names the alert, attaches the
 * handler, builds the panels, generates the scene, plays a button sound and pushes itself as a
 * foreground scene.
 */
package com.solvelix.wordchums;

class c_StarsUpgradeDialog extends c_AlertNode
{
	public final c_StarsUpgradeDialog m_StarsUpgradeDialog_new(c_AlertHandler t_handler){
		super.m_AlertNode_new("star upgrade alert");
		p_initDialog2(t_handler);
		p_open();
		return this;
	}
	/**
	 * Names the node but builds no panels and opens nothing.
	 */
	public final c_StarsUpgradeDialog m_StarsUpgradeDialog_new2(){
		super.m_AlertNode_new("alert");
		return this;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_backg=p_PortraitPanel();
		// The shade and the dialog panel are created hidden, so nothing appears until the scene
		// makes them visible.
		p_AddShadePanel(t_backg,1).p_Alpha2(0.6f).p_Visible(false);
		float t_width=556.0f;
		float t_height=504.0f;
		c_Panel t_dialog=c_WordChumsScene.m_AddDialogPanel(t_backg,0.0f,0.0f,t_width,t_height,126,2).p_Visible(false);
		int t_dw=350;
		float t_x=0.0f;
		float t_y=10.0f;
		c_Panel.m_AddMImagePanel(t_dialog,t_x,t_y,(float)(t_dw),104.0f,26,101,"premiumstars4_ipad",-1,0.0f,0.0f,1.0f,1.0f);
		t_y=236.0f;
		c_Panel.m_AddMImagePanel(t_dialog,t_x,t_y,(float)(t_dw),104.0f,26,102,"premiumstars5_ipad",-1,0.0f,0.0f,1.0f,1.0f);
		t_y=92.0f;
		float t_sh2=164.0f;
		String t_str="Adds a 4th star to see when you've found a top 25% word! Plus a Best Word indicator!";
		c_Panel.m_AddMLabelPanel(t_dialog,t_x,t_y,508.0f,t_sh2,24,103,t_str,"txt",28.0f,(int)16777215L,1,0,true,false);
		t_width=508.0f;
		t_height=100.0f;
		t_x=0.0f;
		t_y=368.0f;
		c_WordChumsScene.m_AddCenteredButton(t_dialog,t_x,t_y,t_width,t_height,26,1,"OK",0,32.0f,"hdr","ui_button");
		// Called after every panel is added, so the final sizing covers all of them.
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_initDialog2(c_AlertHandler t_handler){
		p_setAlertHandler(t_handler);
		p_SetupDialogPanels();
		p_AutoGenScene();
		// The cancel tag is set only after the scene is generated from the panels.
		p_setCancelTag(1);
		c_SoundManager.m_PlaySound2("ui_button",0,1.0f,0,false,false);
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
}

/*
 * Shows an achievement alert. The constructor stores the achievement, records its coin amount as
 * the user int, builds and opens the dialog, then reports the credited coins to analytics.
 * p_initDialog2 sets the handler, lays out the panels, generates the scene, tints image 105 and
 * registers the collect button's tag 1002 as the cancel tag before adding the dialog as a
 * foreground scene.
 */
package com.solvelix.wordchums;

class c_AchievementDialog extends c_AlertNode{
	c_EconItem m_mAchievement=null;
	public final c_AchievementDialog m_AchievementDialog_new(c_EconItem t_achievement,c_AlertHandler t_handler){
		super.m_AlertNode_new("achieve alert");
		// The achievement must be stored before p_initDialog2 runs, because p_SetupDialogPanels
		// reads its name, message and coins.
		this.m_mAchievement=t_achievement;
		p_setUserInt(t_achievement.p_getCoins());
		p_initDialog2(t_handler);
		p_open();
		c_Analytics.m_Event("achievementCompleted",0).p_Parameter("achievementID",t_achievement.p_getEnum()).p_Parameter("coinsCredited",t_achievement.p_getCoins()).p_Parameter3("coinsCreditedType","achievement").p_Track();
		c_AppAnalytics.m_CoinsAwarded("achievementCompleted",t_achievement.p_getCoins());
		return this;
	}
	public c_AchievementDialog(){
	}
	/**
	 * This leaves m_mAchievement null, and p_SetupDialogPanels reads it, so setting up panels
	 * needs an instance built by m_AchievementDialog_new.
	 */
	public final c_AchievementDialog m_AchievementDialog_new2(){
		super.m_AlertNode_new("alert");
		return this;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_rootPanel=this.p_PortraitPanel();
		this.p_AddShadePanel(t_rootPanel,1).p_Alpha2(0.6f).p_Visible(false);
		c_Panel t_clipPanel=c_Panel.m_AddMNodePanel(t_rootPanel,0.0f,0.0f,640.0f,640.0f,6174,2).p_Visible(false);
		c_Panel.m_AddMImagePanel(t_clipPanel,0.0f,0.0f,720.0f,720.0f,30,102,"achieve_background",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel t_ribbonPanel=c_Panel.m_AddMImagePanel(t_clipPanel,0.0f,50.0f,568.0f,200.0f,26,105,"achieve_ribbon",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_ribbonPanel,0.0f,46.0f,100.0f,50.0f,26,2,"Achievement","hdr",44.0f,16777215,2,0,false,false);
		c_Panel.m_AddMImagePanel(t_ribbonPanel,0.0f,8.0f,117.0f,90.0f,28,3,"achieve_scroll",-1,0.0f,0.0f,1.0f,1.0f);
		// The title uses the name upper-cased, while the message text is shown as stored.
		String t_name=m_mAchievement.p_getName().toUpperCase();
		String t_msg=m_mAchievement.p_getMessage();
		c_Panel t_msgPanel=c_Panel.m_AddMRectanglePanel(t_clipPanel,0.0f,0.0f,640.0f,170.0f,30,104,0).p_Alpha2(0.0f);
		c_Panel.m_AddMLabelPanel(t_msgPanel,0.0f,26.0f,480.0f,38.0f,26,1,t_name,"hdr",40.0f,13408512,2,0,true,false);
		c_Panel.m_AddMLabelPanel(t_msgPanel,0.0f,24.0f,440.0f,80.0f,28,2,t_msg,"hdr",32.0f,0,0,0,true,false);
		c_Panel t_collectPanel=c_Panel.m_AddMButtonPanel(t_clipPanel,6.0f,100.0f,192.0f,152.0f,28,1002,"button_tile_blue","ui_button",false,0.0f,false);
		c_Panel.m_AddMLabelPanel(t_collectPanel,-12.0f,12.0f,50.0f,50.0f,26,2,"COLLECT","hdr",32.0f,16777215,2,0,false,false);
		// The coin label appends a cent sign to the count; for example, 50 coins shows as "50¢".
		c_Panel.m_AddMLabelPanel(t_collectPanel,-6.0f,76.0f,84.0f,36.0f,26,3,String.valueOf(m_mAchievement.p_getCoins())+"\u00a2","hdr",36.0f,16776960,2,0,false,false);
		c_SoundManager.m_PlaySound2("achievement",0,1.0f,0,false,false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_initDialog2(c_AlertHandler t_handler){
		this.p_setAlertHandler(t_handler);
		this.p_SetupDialogPanels();
		this.p_AutoGenScene();
		// Image 105 is the ribbon added in p_SetupDialogPanels. It is tinted only after
		// p_AutoGenScene has run.
		this.p_GetMImage(105,true).p_Color2(65280);
		this.p_setCancelTag(1002);
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
}

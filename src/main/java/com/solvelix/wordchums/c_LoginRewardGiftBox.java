/*
 * Builds one scalable daily-gift button panel and refreshes it from the login-reward module's
 * readiness. m_Refresh finds the countdown and READY labels by the child ids 4 and 8 set in
 * m_AddPanel, so those ids must match.
 */
package com.solvelix.wordchums;

// Static builder + refresh for one Daily Gift box.
class c_LoginRewardGiftBox
{
	// Adds a gift box panel under parent. Returns the button panel.
	public static c_Panel m_AddPanel( c_Panel parent, float x, float y, float scale, int parentId, int id ){
		// Every offset and size is multiplied by scale, so the button and its children grow
		// together.
		c_Panel btn=c_Panel.m_AddMButtonPanel(parent,x,y,scale*124.0F,scale*83.0F,parentId,id,"","ui_button",false,0.0F,false);
		// LocalZ values 1 to 5 stack the bottom tile, the top tile, the labels, the box and then
		// the lid.
		c_Panel.m_AddMImagePanel(btn,0.0F,scale*28.0F,scale*103.0F,scale*55.0F,0,2,"dailygift/tile_bottom",-1,0.0F,0.0F,1.0F,1.0F).p_LocalZ(1);
		c_Panel.m_AddMImagePanel(btn,0.0F,0.0F,scale*104.0F,scale*55.0F,0,1,"dailygift/tile_top",-1,0.0F,0.0F,1.0F,1.0F).p_LocalZ(2);
		c_Panel.m_AddMLabelPanel(btn,scale*9.0F,scale*6.0F,scale*70.0F,scale*24.0F,0,3,"DAILY","hdr",scale*19.0F,16777215,7,1,false,false).p_LocalZ(3);
		c_Panel.m_AddMLabelPanel(btn,scale*9.0F,scale*27.0F,scale*70.0F,scale*24.0F,0,7,"GIFT","hdr",scale*19.0F,16777215,7,1,false,false).p_LocalZ(3);
		c_Panel.m_AddMLabelPanel(btn,scale*9.0F,scale*52.0F,scale*66.0F,scale*24.0F,0,4,"00:00","hdr",scale*20.0F,16574528,7,1,false,false).p_LocalZ(3);
		// READY overlaps the countdown label and starts hidden; m_Refresh shows one of the two.
		c_Panel.m_AddMLabelPanel(btn,scale*9.0F,scale*52.0F,scale*59.0F,scale*24.0F,0,8,"READY","hdr",scale*15.0F,16574528,7,1,false,false).p_LocalZ(3).p_Visible(false);
		c_Panel.m_AddMImagePanel(btn,scale*68.0F,scale*37.0F,scale*54.0F,scale*42.0F,0,5,"dailygift/box_purple_small",-1,0.0F,0.0F,1.0F,1.0F).p_LocalZ(4);
		c_Panel.m_AddMImagePanel(btn,scale*66.0F,scale*20.0F,scale*58.0F,scale*38.0F,0,6,"dailygift/lid_purple_small",-1,0.0F,0.0F,1.0F,1.0F).p_LocalZ(5);
		return btn;
	}
	
	// Refreshes a box panel: shows READY vs the live "HH:MM" countdown.
	public static void m_Refresh( c_BaseNode box, boolean claimable ){
		if(box==null){
			return;
		}
		// A hidden box returns early and its labels are left untouched.
		box.p_Visible(claimable);
		if(!claimable){
			return;
		}
		c_AppModuleLoginReward mod=c_AppModuleLoginReward.m_instance;
		boolean ready=mod.p_IsGiftReady();
		c_BaseNode ready_lbl=box.p_GetMLabel(8,true);
		if(ready_lbl!=null){
			ready_lbl.p_Visible(ready);
		}
		c_LabelNode cd_lbl=box.p_GetMLabel(4,true);
		if(cd_lbl!=null){
			cd_lbl.p_Visible(!ready);
			if(!ready){
				String txt=m_CountdownText(mod.p_SecondsUntilReady());
				// The text is set only when it changes.
				if(cd_lbl.p_Text().compareTo(txt)!=0){
					cd_lbl.p_Text2(txt);
				}
			}
		}
	}
	
	// "HH:MM" of the remaining time, minutes rounded up, capped at 23:59.
	public static String m_CountdownText( int seconds ){
		// Negative input counts as zero; 61 seconds gives (61+59)/60 = 2 minutes, shown as 00:02.
		int mins=(bb_math.g_Max(0,seconds)+59)/60;
		// Capping at 1439 minutes keeps the text at most 23:59.
		mins=bb_math.g_Min(mins,1439);
		return m_TwoDigits(mins/60)+":"+m_TwoDigits(mins%60);
	}
	
	public static String m_TwoDigits( int n ){
		if(n<10){
			return "0"+String.valueOf(n);
		}
		return String.valueOf(n);
	}
}

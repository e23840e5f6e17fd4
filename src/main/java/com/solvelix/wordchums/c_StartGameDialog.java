/*
 * A dialog offering to start a game with a friend who has just been found. It shows the friend's
 * portrait and name, a START GAME button and a close button. Show and dismiss fade node 3, the
 * dialog panel, together with rectangle 1, the shade. Pressing either button logs an analytics
 * event and dismisses the dialog. Any dismissal removes the friend from the new-friend list.
 */
package com.solvelix.wordchums;

class c_StartGameDialog extends c_WordChumsDialog
{
	String m_mFriendID="";
	c_FriendData m_mFriendData=null;
	/**
	 * Both fields are assigned before p_Setup4 and p_Show, because p_SetupPanels reads
	 * m_mFriendData and m_OnNodeAction later uses m_mFriendID.
	 */
	public final c_StartGameDialog m_StartGameDialog_new(c_WordChumsDialogHandler t_handler,c_FriendData t_data){
		super.m_WordChumsDialog_new("StartGameDialog",3,t_handler);
		m_mFriendID=t_data.p_getFriendID();
		m_mFriendData=t_data;
		p_Setup4();
		p_Show();
		return this;
	}
	public final c_StartGameDialog m_StartGameDialog_new2(){
		super.m_WordChumsDialog_new2();
		return this;
	}
	public final int p_Dismiss(c_EnJsonObject t_data){
		// The friend is removed from the new-friend list before the base dismissal runs, whichever
		// button caused it.
		c_Data.m_RemoveNewFriend(m_mFriendID);
		super.p_Dismiss(t_data);
		return 0;
	}
	public final c_NodeAction p_DismissAction(){
		// Fades out the shade and the dialog panel together over 0.25 s. Only the dialog panel's
		// action is returned for the caller to follow. If either node is missing, nothing fades
		// and the result is null.
		if(p_GetMRectangle(1,true)!=null && p_GetMNode(3,true)!=null){
			p_GetMRectangle(1,true).p_FadeOut(0.25f,false,false,0);
			return p_GetMNode(3,true).p_FadeOut(0.25f,false,false,0);
		}
		return null;
	}
	public final int p_LogAnalyticsEvent(boolean t_startGame){
		// The result parameter is 1 when a game is started and 0 when the dialog is closed.
		c_Analytics.m_Event("startGameDialogShown",0).p_Parameter("startGameDialogResult",t_startGame?1:0).p_Track();
		return 0;
	}
	public final int p_OnNodeAction(int t_nodeid,c_EventData t_ed,c_EventData t_edx){
		// Node 12 is the close button and node 11 is START GAME. Any other id returns early
		// without dismissing. Both buttons fall through to p_Dismiss.
		if(t_nodeid==12){
			p_LogAnalyticsEvent(false);
		}else{
			if(t_nodeid!=11){
				return 0;
			}else{
				p_LogAnalyticsEvent(true);
				String t_opponentName=c_Data.m_getFriendByID(m_mFriendID,true).p_getName();
				c_GameApp.m_startGame(0,m_mFriendID,t_opponentName,0,-1,true);
			}
		}
		p_Dismiss(null);
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_backg=p_PortraitPanel();
		int t_dw=584;
		int t_dh=416;
		String t_contactName=m_mFriendData.p_getContactName();
		// The contact name is wrapped in the label's markup span, and the rest of the title
		// follows as plain text.
		String t_title="{$f7f200}"+t_contactName+"{$} plays Word Chums!";
		p_AddShadePanel(t_backg,1).p_Visible(false);
		c_Panel t_mainPanel=c_Panel.m_AddMNodePanel(t_backg,0.0f,0.0f,640.0f,416.0f,126,2);
		c_Panel t_dialog=c_WordChumsScene.m_AddDialogPanel(t_mainPanel,0.0f,0.0f,(float)(t_dw),(float)(t_dh),2046,3).p_Visible(false);
		float t_x=0.0f;
		float t_y=0.0f;
		float t_width=(float)(t_dw-32);
		float t_height=(float)(t_dh-32);
		// The same fraction gives both the lower bound 0.3333 and the upper bound 0.6667 for each
		// of the two passed pairs.
		float t_sy=0.3333f;
		c_Panel.m_AddMTiledImagePanel(t_dialog,t_x,t_y,t_width,t_height,30,4,"pattern_medium_dark",0,t_sy,1.0f-t_sy,t_sy,1.0f-t_sy,(int)16777215L,false).p_Alpha2(0.33f);
		t_width=480.0f;
		t_height=32.0f;
		t_y=40.0f;
		c_Panel.m_AddMLabelPanel(t_dialog,t_x,t_y,t_width,t_height,24,10,t_title,"hdr",32.0f,(int)16777215L,2,0,true,false).p_Anchor(0.5f,0.5f).p_LocalZ(2);
		t_width=120.0f;
		t_height=120.0f;
		t_x=0.0f;
		t_y=108.0f;
		// Three square panels share x = 0 at sizes 120, 110 and 112, layered to frame the friend's
		// portrait.
		c_Panel.m_AddMRectanglePanel(t_dialog,t_x,t_y,t_width,t_height,122,20,0);
		c_Panel.m_AddMRectanglePanel(t_dialog,t_x,113.0f,110.0f,110.0f,122,21,(int)16777215L);
		c_WordChumsScene.m_AddMPortraitPanel(t_dialog,t_x,112.0f,112.0f,112.0f,122,22,m_mFriendID,false,true);
		t_y=242.0f;
		String t_friendName=m_mFriendData.p_getName();
		t_height=26.0f;
		c_Panel.m_AddMLabelPanel(t_dialog,t_x,t_y,(float)(t_dw),t_height,26,23,t_friendName,"txt",32.0f,(int)16777215L,1,0,true,false);
		t_y=28.0f;
		t_x=0.0f;
		t_width=528.0f;
		t_height=100.0f;
		c_WordChumsScene.m_AddCenteredButton(t_dialog,t_x,t_y,t_width,t_height,124,11,"START GAME",2,32.0f,"hdr","ui_button").p_Anchor(0.5f,0.5f);
		c_WordChumsScene.m_AddMCloseButtonPanel2(t_dialog,12);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final c_NodeAction p_ShowAction(){
		if(p_GetMNode(3,true)!=null && p_GetMRectangle(1,true)!=null){
			// Both fade-ins start after 0.25*0.6 = 0.15 s. The dialog panel's action is returned,
			// or null if either node is missing.
			float t_d=0.25f;
			c_NodeAction t_a=p_GetMNode(3,true).p_FadeIn(t_d,false).p_Delayed(t_d*0.6f);
			p_GetMRectangle(1,true).p_FadeIn(t_d,false).p_Delayed(t_d*0.6f);
			return t_a;
		}
		return null;
	}
	public final int p_ShowFinished(){
		super.p_ShowFinished();
		c_SoundManager.m_PlaySound2("chum_sez",0,1.0f,0,false,false);
		// Once the dialog is fully shown, the title label (node 10) pulses to 1.2 scale after a
		// further 0.15 s.
		p_GetMLabel(10,true).p_Pulse(0.25f,1.2f,0).p_Delayed(0.15f);
		return 0;
	}
}

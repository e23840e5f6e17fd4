/*
 * Modal dialog offered before a turn, titled by whether energy was unlocked or expired. The
 * constructor builds the panels, slides node 2 in from the bottom and registers itself as a
 * foreground scene. Button presses arrive in p_OnNodeAction: cancel and play-anyway close at once,
 * and a purchase tag starts an HTTP request. p_OnUpdate2 polls that request and applies the
 * server's balances. Once the exit animation on node 2 ends, it reports m_mCanceled to the game
 * scene. Buy-coins and alert sub-dialogs call back through p_buyDialogDone and p_alertAction.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_BoostDialog extends c_WordChumsScene implements c_AlertHandler,c_BuyDialogHandler{
	c_GameScene m_mGameScene = null;
	boolean m_mUnlocked = false;
	/**
	 * Last pressed tag; p_buyDialogDone replays it so a purchase is retried after coins were
	 * bought.
	 */
	int m_mButtonTag = 0;
	/**
	 * Starts true, so closing by any route other than play-anyway or a successful purchase reports
	 * cancel.
	 */
	boolean m_mCanceled = true;
	boolean m_mDone = false;
	c_EnHttpRequest m_mRequest = null;
	public final c_BoostDialog m_BoostDialog_new(boolean t_unlocked,c_GameScene t_gameScene){
		super.m_WordChumsScene_new("boost");
		m_mGameScene=t_gameScene;
		m_mUnlocked=t_unlocked;
		p_SetupDialogPanels();
		p_AutoGenScene();
		c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		c_EngineApp.m_AddForegroundScene(this);
		return this;
	}
	public final c_BoostDialog m_BoostDialog_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	public final int p_Close(){
		// The m_mDone guard makes the exit animation and touch lock happen only once; p_OnUpdate2
		// waits on this flag before notifying the game scene.
		if(!m_mDone){
			p_SetTouchable(false);
			c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
			m_mDone=true;
		}
		return 0;
	}
	@Override public final boolean p_OnBack(){
		// Back is handled as the CANCEL button (tag 11).
		p_OnNodeAction(11,null,null);
		return true;
	}
	@Override public final int p_OnNodeAction(int t_tag,c_EventData t_action,c_EventData t_value){
		super.p_OnNodeAction(t_tag,t_action,t_value);
		m_mButtonTag=t_tag;
		if(t_tag==11){
			p_updateBoostRefused(true);
			m_mCanceled=true;
		}else{
			if(t_tag==10){
				p_updateBoostRefused(true);
				m_mCanceled=false;
			}else{
				// Tags from 13 up, including the coin buttons 1000 and 1010, are looked up as
				// type-3 economy items.
				if(t_tag>=13){
					c_EconItem t_econItem=c_Data.m_getEconItemByTypeEnum(3,t_tag);
					if(t_econItem!=null){
						// Item costs are stored negated, so an item with -50 coins has price 50;
						// with a balance of 40 the buy-coins dialog opens instead.
						int t_price=-t_econItem.p_getCoins();
						if(c_Data.m_getStatsData().p_getCoins()<t_price){
							p_OpenBuyCoinsDialog("GET MORE COINS FIRST!");
							return 0;
						}else{
							c_WorkingDialog.m_show("Buying energy...",false);
							// The dialog stays open while the request runs; p_OnUpdate2 handles
							// the reply.
							m_mRequest=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/gege?us="+c_Data.m_getUserID(false)+"&it="+String.valueOf(t_econItem.p_getEnum())+"&tp=3",0,false);
							m_mRequest.p_Start();
							c_AppAnalytics.m_SendAnalyticsEventEconItemPurchased(t_econItem,0,0,"");
							return 0;
						}
					}
				}
				// Any other tag, or a tag with no matching item, leaves the dialog open.
				return 0;
			}
		}
		p_Close();
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_dt){
		super.p_OnUpdate2(t_dt);
		if(m_mDone){
			c_BaseNode t_node=p_GetMNode(2,false);
			// Waits until node 2 has finished its exit actions, or is gone, before handing control
			// back.
			if(t_node==null || !t_node.p_HasActions(0,true)){
				m_mGameScene.p_closeBoostDialog(m_mCanceled);
			}
		}
		if(m_mRequest!=null && m_mRequest.p_GetDone()){
			c_WorkingDialog.m_close();
			boolean t_ok=false;
			// Success needs response code 0 and "ok" equal to 1. The coin and boost balances are
			// then taken from the server's "cb" and "be" fields, not computed locally.
			if(m_mRequest.p_GetResponseCode()==0 && m_mRequest.p_GetObjectInt("ok")==1){
				c_StatsData t_statsData=c_Data.m_getStatsData();
				t_statsData.p_setCoins(m_mRequest.p_GetObjectInt("cb"));
				t_statsData.p_setBoost(m_mRequest.p_GetObjectInt("be"));
				t_statsData.p_setUserRefusedBoost(false);
				if(t_statsData.p_checkAchievementForTypeAtLeast(8,1)){
					t_statsData.p_updateAchievementsOnServer();
				}
				t_ok=true;
			}
			// Cleared here so a finished request is handled only once.
			m_mRequest=null;
			if(!t_ok){
				c_AlertNode t_alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, your purchase couldn't be completed at this time. Please try again later.","OK",0,"",0,0,(c_AlertHandler)this,false,false,false);
				p_Dialog(t_alert);
			}else{
				// Stats are saved between m_open and m_close, the same sequence
				// p_updateBoostRefused uses.
				c_Data.m_open();
				c_Data.m_saveStats();
				c_Data.m_close(false);
				m_mCanceled=false;
				p_Close();
			}
			return 0;
		}
		return 0;
	}
	public final int p_OpenBuyCoinsDialog(String t_coins2Buy){
		c_BuyDialog t_buyDialogNode=(new c_BuyDialog()).m_BuyDialog_new(this,0,"BoostDialog","","",t_coins2Buy,0);
		p_Dialog(t_buyDialogNode);
		return 0;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_portraitPanel=p_PortraitPanel();
		float t_dialogHeight=0.0f;
		String t_title="";
		// The unlocked variant is 38 units taller to fit its longer text. The inner menu panel is
		// 104 shorter than the outer one, so 808 gives 704.
		if(m_mUnlocked){
			t_title="ENERGY UNLOCKED!";
			t_dialogHeight=808.0f;
		}else{
			t_title="ENERGY EXPIRED!";
			t_dialogHeight=770.0f;
		}
		p_AddShadePanel(t_portraitPanel,1).p_Alpha2(0.6f).p_Visible(false);
		c_Panel t_dlgPanel=c_WordChumsScene.m_AddMenuDialogPanel(c_Panel.m_AddMNodePanel(t_portraitPanel,0.0f,0.0f,640.0f,t_dialogHeight,6172,2).p_Visible(false),0.0f,0.0f,640.0f,t_dialogHeight-104.0f,28,3);
		c_Panel.m_AddMLabelPanel(t_dlgPanel,0.0f,24.0f,111.0f,36.0f,24,4,t_title,"hdr",32.0f,16777215,2,0,false,false);
		float t_dim_y=0.0f;
		float t_textHeight=0.0f;
		float t_hedSize=0.0f;
		String t_text="";
		boolean t_special=false;
		if(m_mUnlocked){
			t_dim_y=62.0f;
			t_textHeight=110.0f;
			t_text="Earn double XP for every word you play + level up faster!";
			t_special=true;
			t_hedSize=28.0f;
		}else{
			t_dim_y=76.0f;
			t_textHeight=44.0f;
			t_text="Refresh before playing this turn?";
			t_special=false;
			t_hedSize=32.0f;
		}
		c_Panel.m_AddMLabelPanel(t_dlgPanel,0.0f,t_dim_y,548.0f,t_textHeight,26,6,t_text,"txt",t_hedSize,16777215,1,0,t_special,false);
		float t_dim_x=-20.0f;
		float t_dim_y2=-104.0f;
		float t_dim_h=200.0f;
		c_Panel.m_AddMImagePanel(t_dlgPanel,t_dim_x,t_dim_y2,200.0f,t_dim_h,10,5,"popup_boost",-1,0.0f,0.0f,1.0f,1.0f);
		float t_dim_y3=0.0f;
		if(m_mUnlocked){
			t_dim_y3=172.0f;
		}else{
			t_dim_y3=132.0f;
		}
		c_Panel.m_AddMLabelPanel(t_dlgPanel,0.0f,t_dim_y3,170.0f,26.0f,26,7,"COIN BALANCE: "+String.valueOf((int)c_Data.m_getStatsData().p_getCoins())+"¢","hdr",28.0f,9631231,1,0,false,false);
		float t_nextY=0.0f;
		if(m_mUnlocked){
			t_nextY=220.0f;
		}else{
			t_nextY=180.0f;
		}
		int t_ii=0;
		// Adds one buy button for each of the two coin items that exists. Each added button moves
		// the next row down 114, so a missing item leaves no gap.
		while(t_ii<=1){
			int t_coinButtonTag=0;
			if(t_ii==0){
				t_coinButtonTag=1000;
			}else{
				t_coinButtonTag=1010;
			}
			c_EconItem t_coinItem=c_Data.m_getEconItemByTypeEnum(3,t_coinButtonTag);
			if(t_coinItem!=null){
				c_Panel t_buyButtonPanel=c_Panel.m_AddMButtonPanel(t_dlgPanel,6.0f,t_nextY,596.0f,112.0f,26,t_coinButtonTag,"button_tile_green","",false,0.0f,true);
				c_Panel.m_AddMLabelPanel(t_buyButtonPanel,24.0f,-6.0f,504.0f,112.0f,14,1,"BUY         "+t_coinItem.p_getName(),"hdr",32.0f,0,4,1,false,false);
				c_Panel.m_AddMImagePanel(t_buyButtonPanel,96.0f,-6.0f,84.0f,84.0f,14,2,t_coinItem.p_getSku(),-1,0.0f,0.0f,1.0f,1.0f);
				c_Panel.m_AddMLabelPanel(t_buyButtonPanel,44.0f,-6.0f,104.0f,40.0f,22,4,String.valueOf(-t_coinItem.p_getCoins())+"¢","hdr",32.0f,0,4,2,false,false);
				t_nextY+=114.0f;
			}
			t_ii+=1;
		}
		c_WordChumsScene.m_AddCenteredButton(t_dlgPanel,0.0f,144.0f,584.0f,100.0f,28,10,"NO, JUST PLAY MY WORD",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_dlgPanel,0.0f,28.0f,584.0f,100.0f,28,11,"CANCEL",1,32.0f,"hdr","ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
	@Override public final int p_alertAction(c_AlertNode t_alert,int t_button){
		p_CloseDialog();
		// Button 12 reopens the buy-coins dialog with no message.
		if(t_button==12){
			p_OpenBuyCoinsDialog("");
		}
		return 0;
	}
	@Override public final int p_buyDialogDone(c_BuyDialog t_buyDialog,boolean t_isOk,int t_tag,int t_other1){
		p_CloseDialog();
		// Replays the recorded button so a purchase continues once coins were bought.
		if(t_isOk){
			p_OnNodeAction(m_mButtonTag,null,null);
		}
		return 0;
	}
	public final int p_updateBoostRefused(boolean t_refuse){
		// Persists the flag at once, using the same open, save, close sequence.
		c_Data.m_getStatsData().p_setUserRefusedBoost(t_refuse);
		c_Data.m_open();
		c_Data.m_saveStats();
		c_Data.m_close(false);
		return 0;
	}
}
//${TRANSCODE_END}

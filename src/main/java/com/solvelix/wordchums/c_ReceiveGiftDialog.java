/*
 * Shows the gift notice at the stats data's current show-notice index, lets the player equip gift
 * gear, and tells a handler when the dialog is finished. The constructor logs an analytics event,
 * builds the panels, and fades them in. Building the panels also moves the notice index on. Action
 * 111 applies any theme at once and posts head and hold gear to the server; every other action
 * reports straight to the handler. p_OnUpdate2 polls that request, saves the new gear locally on
 * success, and reports to the handler. After p_Close sets m_mDone, p_OnUpdate2 removes the scene
 * once the fade-out actions on node 102 have ended.
 */
package com.solvelix.wordchums;

class c_ReceiveGiftDialog extends c_WordChumsScene
{
	/**
	 * Receives p_receiveGiftDialogDone; may be null only on the non-equip action path, which
	 * checks for it.
	 */
	c_ReceiveGiftDialogHandler m_mHandler;
	/**
	 * Gear enums picked from the gift in p_SetupDialogPanels; 0 means none, and the equip request
	 * runs only when head or hold is above 0.
	 */
	int m_mHeadGearID;
	int m_mHoldGearID;
	int m_mThemeID;
	c_EnHttpRequest m_mRequest;
	/**
	 * Nonzero once p_Close has started the fade-out; it also makes repeated closes do nothing.
	 */
	int m_mDone;
	public c_ReceiveGiftDialog(){
		super();
		m_mHandler=null;
		m_mHeadGearID=0;
		m_mHoldGearID=0;
		m_mThemeID=0;
		m_mRequest=null;
		m_mDone=0;
	}
	/**
	 * p_logAnalyticsEvent must run before p_initDialog3, because p_SetupDialogPanels advances the
	 * show-notice index that both read. p_open comes last, because the nodes it fades exist only
	 * after p_AutoGenScene.
	 */
	public final c_ReceiveGiftDialog m_ReceiveGiftDialog_new(c_ReceiveGiftDialogHandler t_handler){
		super.m_WordChumsScene_new("recieve gift alert");
		p_logAnalyticsEvent();
		p_initDialog3(t_handler);
		p_open();
		return this;
	}
	public final c_ReceiveGiftDialog m_ReceiveGiftDialog_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Fades shade rectangle 1 and dialog node 102 over 0.25 seconds and turns touch off; the scene
	 * itself is removed later by p_OnUpdate2.
	 */
	public final int p_Close(){
		if(m_mDone==0){
			p_SetTouchable(false);
			c_BaseNode t_shade=p_GetMRectangle(1,false);
			c_BaseNode t_dialog=p_GetMNode(102,false);
			if(t_shade!=null){
				t_shade.p_FadeOut(0.25f,false,false,0);
			}
			if(t_dialog!=null){
				t_dialog.p_FadeOut(0.25f,false,false,0);
			}
			m_mDone=1;
		}
		return 0;
	}
	public final int p_ForceClose(){
		p_Close();
		return 0;
	}
	public final boolean p_OnBack(){
		m_mHandler.p_receiveGiftDialogDone(this,true);
		return true;
	}
	/**
	 * Id 111 is the equip button and 110 is OK; any id other than 111 ends the dialog with
	 * equipped false. When a request is started the method returns early, and the handler is
	 * called from p_OnUpdate2 instead.
	 */
	public final int p_OnNodeAction(int t_id,c_EventData t_sender,c_EventData t_data){
		if(t_id==111){
			if(m_mThemeID>=0){
				c_Gear t_g=c_Data.m_getGearByID(m_mThemeID);
				if(t_g!=null){
					// The theme number is the gear ID minus 12000; it is saved only if it differs
					// from the current theme, and the open, save, close order brackets the client
					// write.
					int t_newTheme=t_g.p_getID()-12000;
					if(t_newTheme!=c_Data.m_getTheme()){
						c_BackgroundScene.m_setTheme(t_newTheme);
						c_Data.m_setTheme(t_newTheme);
						c_Data.m_open();
						c_Data.m_saveClient();
						c_Data.m_close(false);
					}
				}
			}
			if(m_mHeadGearID>0 || m_mHoldGearID>0){
				c_WorkingDialog.m_show("Equipping...",false);
				// The request carries the user ID, both gear enums, and the current chum ID and
				// color; m_mRequest being non-null is what p_OnUpdate2 polls.
				m_mRequest=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/stch?&us="+c_Data.m_getUserID(false)+"&he="+String.valueOf(m_mHeadGearID)+"&ho="+String.valueOf(m_mHoldGearID)+"&cid="+String.valueOf(c_Data.m_getChumID())+"&clr="+String.valueOf(c_Data.m_getChumColor()),0,false);
				m_mRequest.p_Start();
				return 0;
			}
			c_Util.m_Log2("Assertion failure -- trying to equip invalid head "+bb_std_lang.toString(m_mHeadGearID)+" and hold ",m_mHoldGearID);
			m_mHandler.p_receiveGiftDialogDone(this,false);
		}else{
			c_ReceiveGiftDialogHandler t_h=m_mHandler;
			if(t_h!=null){
				m_mHandler.p_receiveGiftDialogDone(this,false);
			}
		}
		return 0;
	}
	public final int p_OnUpdate2(float t_dt){
		if(m_mDone!=0){
			c_BaseNode t_n=p_GetMNode(102,false);
			// A missing node, or one with no running actions, means the 0.25-second fade has
			// finished.
			if(t_n==null || t_n.p_HasActions(0,true)==false){
				c_EngineApp.m_RemoveScene(this,true);
			}
		}
		if(m_mRequest!=null && m_mRequest.p_GetDone()){
			c_WorkingDialog.m_close();
			// The friend record is changed only on response code 0 with ok equal to 1, but the
			// handler is told true whatever the outcome.
			if(m_mRequest.p_GetResponseCode()==0){
				if(m_mRequest.p_GetObjectInt("ok")==1){
					// The player's own entry in the friend list holds their worn gear, so it is
					// updated to match the server.
					c_FriendData t_f=c_Data.m_getFriendByID(c_Data.m_getUserID(false),true);
					if(t_f!=null){
						t_f.p_setHeadItem(m_mHeadGearID,false);
						t_f.p_setHoldItem(m_mHoldGearID,false);
						c_Data.m_open();
						c_Data.m_saveFriendList();
						c_Data.m_close(false);
					}
				}
			}
			m_mRequest=null;
			m_mHandler.p_receiveGiftDialogDone(this,true);
		}
		return 0;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_top=p_PortraitPanel();
		c_StatsData t_s=c_Data.m_getStatsData();
		// Notice columns read here: 0 is the sender name, 3 a pack ID, 1 a head ID, and 2 a hold
		// ID. The pack column takes priority, and Integer.parseInt throws if a non-empty ID is not
		// numeric.
		int t_lastIndex=t_s.p_getShowNoticeIndex();
		String t_senderName=t_s.p_getNoticeItem(t_lastIndex,0);
		int t_numItems=0;
		c_EconItem t_item1=null;
		c_EconItem t_item2=null;
		String t_packID=t_s.p_getNoticeItem(t_lastIndex,3);
		String t_packName="";
		if(t_packID.length()!=0){
			c_EconItem t_pack=c_Data.m_getEconItemByTypeEnum(9,Integer.parseInt(t_packID.trim()));
			if(t_pack!=null){
				t_packName=t_pack.p_getName();
				t_pack.p_getGiftPackDescription();
				int t_numPackItems=t_pack.p_getGiftPackNumItems();
				// Only the first two pack items are used. An item is counted only if its lookup
				// succeeds, and a later item of the same category overwrites the field set by an
				// earlier one.
				if(t_numPackItems!=0){
					t_item1=c_Data.m_getEconItemByTypeEnum(t_pack.p_getGiftPackItemType(0),t_pack.p_getGiftPackItemEnum(0));
					if(t_item1!=null){
						t_numItems+=1;
						if(t_item1.p_getItemType()==3){
							if(t_item1.p_getCategory()==0){
								m_mHeadGearID=t_item1.p_getEnum();
							}else{
								if(t_item1.p_getCategory()==1){
									m_mHoldGearID=t_item1.p_getEnum();
								}else{
									if(t_item1.p_getCategory()==5){
										m_mThemeID=t_item1.p_getEnum();
									}
								}
							}
						}
					}
					if(t_numPackItems>=2){
						t_item2=c_Data.m_getEconItemByTypeEnum(t_pack.p_getGiftPackItemType(1),t_pack.p_getGiftPackItemEnum(1));
						if(t_item2!=null){
							t_numItems+=1;
							if(t_item2.p_getItemType()==3){
								if(t_item2.p_getCategory()==0){
									m_mHeadGearID=t_item2.p_getEnum();
								}else{
									if(t_item2.p_getCategory()==1){
										m_mHoldGearID=t_item2.p_getEnum();
									}else{
										if(t_item2.p_getCategory()==5){
											m_mThemeID=t_item2.p_getEnum();
										}
									}
								}
							}
						}
					}
				}
			}
		}else{
			// Without a pack, the hold column is read only when the head column is non-empty.
			// item1 can then be null while item2 is set, which leaves slot 0 empty.
			String t_headID=t_s.p_getNoticeItem(t_lastIndex,1);
			if(t_headID.length()!=0){
				t_item1=c_Data.m_getEconItemByTypeEnum(3,Integer.parseInt(t_headID.trim()));
				if(t_item1!=null){
					t_numItems+=1;
					m_mHeadGearID=t_item1.p_getEnum();
				}
				String t_holdID=t_s.p_getNoticeItem(t_lastIndex,2);
				if(t_holdID.length()!=0){
					t_item2=c_Data.m_getEconItemByTypeEnum(3,Integer.parseInt(t_holdID.trim()));
					if(t_item2!=null){
						t_numItems+=1;
						m_mHoldGearID=t_item2.p_getEnum();
					}
				}
				t_packName="";
			}
		}
		p_AddShadePanel(t_top,1).p_Alpha2(0.6f).p_Visible(false);
		c_Panel t_bpanel=c_Panel.m_AddMNodePanel(t_top,0.0f,0.0f,566.0f,629.0f,126,102).p_Visible(false);
		c_Panel.m_AddMTiledImagePanel(t_bpanel,0.0f,0.0f,566.0f,641.0f,0,102,"tile_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,16777215,false);
		c_Panel.m_AddMImagePanel(t_bpanel,24.0f,12.0f,142.0f,150.0f,0,103,"popup_gift",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_bpanel,164.0f,24.0f,380.0f,80.0f,0,104,String.valueOf(t_senderName)+" sent you a very special gift:","txt",28.0f,16777215,1,0,true,false);
		c_Panel.m_AddMLabelPanel(t_bpanel,164.0f,116.0f,380.0f,32.0f,0,105,t_packName,"hdr",34.0f,16776960,1,0,true,false);
		c_Panel t_contentPanel=c_Panel.m_AddMSlicedImagePanel(t_bpanel,0.0f,16.0f,450.0f,330.0f,30,106,"tile_overlay",0,0.5f,0.5f,1.0f,1.0f,16777215);
		// Zero items means none of the gift's entries resolved locally, so an update message
		// replaces the item slots.
		if(t_numItems==0){
			c_Panel.m_AddMLabelPanel(t_contentPanel,0.0f,0.0f,420.0f,300.0f,30,109,"But first, you need to UPDATE Word Chums in the App Store. Tap your Chum, then Inventory, to see new gear.","txt",26.0f,16777215,1,0,true,false);
		}else{
			boolean t_multi=false;
			// Both slots are always drawn: index 0 at x 42 tilted -6, index 1 at x 264 tilted 6.
			// They are filled only where an item exists.
			for(int t_i=0;t_i<=1;t_i=t_i+1){
				float t_x=0.0f;
				float t_y=0.0f;
				float t_ymod=0.0f;
				int t_pid=0;
				c_EconItem t_item=null;
				if(t_i==0){
					t_x=42.0f;
					t_y=32.0f;
					t_ymod=-6.0f;
					t_pid=107;
					t_item=t_item1;
				}else{
					t_x=264.0f;
					t_y=48.0f;
					t_ymod=6.0f;
					t_pid=108;
					t_item=t_item2;
				}
				c_Panel t_piece=c_Panel.m_AddMImagePanel(t_contentPanel,t_x,t_y,151.0f,170.0f,0,t_pid,"levelup_item",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod4(20,t_ymod);
				if(t_item!=null){
					String t_image=t_item.p_getSku();
					String t_text="";
					if(t_item.p_getItemType()==3){
						t_multi=true;
						c_Gear t_gear=c_Data.m_getGearByID(t_item.p_getEnum());
						if(t_gear!=null){
							float t_boost=t_s.p_getBoostMult(t_gear.p_getID());
							if(t_boost!=0.0f){
								// A boost multiplier of 0.25 is shown as "+25%", because the cast
								// truncates toward zero. Without a boost, the item name is shown.
								t_text="+"+String.valueOf((int)(t_boost*100.0f))+"%";
							}
						}
					}
					if(t_text.length()==0){
						t_text=t_item.p_getName();
					}
					c_Panel.m_AddMImagePanel(t_piece,0.0f,12.0f,84.0f,84.0f,24,t_pid,t_image,-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
					c_Panel.m_AddMLabelPanel(t_piece,0.0f,36.0f,135.0f,24.0f,30,t_pid,t_text,"hdr",24.0f,0,4,0,true,false);
				}
			}
			// The equip button appears only if at least one shown item has item type 3, the same
			// type the gear fields come from.
			if(t_multi){
				c_Panel t_equipBtn=c_Panel.m_AddMButtonPanel(t_contentPanel,6.0f,8.0f,168.0f,102.0f,28,111,"button_tile_blue","ui_back",false,0.0f,true);
				c_Panel.m_AddMLabelPanel(t_equipBtn,-6.0f,-6.0f,168.0f,102.0f,26,1,"EQUIP\nNOW","hdr",28.0f,16777215,2,0,true,false);
			}
		}
		c_StatsData t_status=c_Data.m_getStatsData();
		int t_ns=t_lastIndex+1;
		// An empty sender name at the next index ends the notice run; otherwise the next gift
		// notice becomes current. For example, index 2 advances to 3.
		if(t_status.p_getNoticeItem(t_ns,0).length()==0){
			c_Data.m_getStatsData().p_setNoticesProcessed();
		}else{
			c_Data.m_getStatsData().p_setShowNoticeIndex(t_ns);
		}
		c_Panel t_btnPanel=c_Panel.m_AddMButtonPanel(t_bpanel,6.0f,16.0f,168.0f,102.0f,28,110,"button_tile_blue","ui_back",false,0.0f,true);
		c_Panel.m_AddMLabelPanel(t_btnPanel,-6.0f,-6.0f,168.0f,102.0f,26,1,"OK","hdr",32.0f,16777215,1,0,false,false);
		c_SoundManager.m_PlaySound2("levelup",0,1.0f,0,false,false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_initDialog3(c_ReceiveGiftDialogHandler t_h){
		m_mHandler=t_h;
		p_SetupDialogPanels();
		p_AutoGenScene();
		p_GetMLabel(104,true).p_DontProcessTildes();
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
	/**
	 * Resolves the gift the same way p_SetupDialogPanels does, without touching the dialog fields,
	 * and tracks a giftReceived event. Its coin value is taken from the pack, or else from item1,
	 * and negated, so a gift worth 50 is reported as -50.
	 */
	public final int p_logAnalyticsEvent(){
		String t_giftSku="";
		int t_giftTotalCoins=0;
		c_StatsData t_s=c_Data.m_getStatsData();
		int t_lastIndex=t_s.p_getShowNoticeIndex();
		c_EconItem t_item1=null;
		c_EconItem t_item2=null;
		String t_packID=t_s.p_getNoticeItem(t_lastIndex,3);
		c_EconItem t_pack=null;
		String t_packName="";
		if(t_packID.length()!=0){
			c_EconItem t_pack2=c_Data.m_getEconItemByTypeEnum(9,Integer.parseInt(t_packID.trim()));
			if(t_pack2!=null){
				t_packName=t_pack2.p_getName();
				int t_numPackItems=t_pack2.p_getGiftPackNumItems();
				if(t_numPackItems!=0){
					c_EconItem t_item12=c_Data.m_getEconItemByTypeEnum(t_pack2.p_getGiftPackItemType(0),t_pack2.p_getGiftPackItemEnum(0));
					if(t_numPackItems>=2){
						t_item2=c_Data.m_getEconItemByTypeEnum(t_pack2.p_getGiftPackItemType(1),t_pack2.p_getGiftPackItemEnum(1));
					}
					t_item1=t_item12;
				}
			}
			t_pack=t_pack2;
		}else{
			String t_headID=t_s.p_getNoticeItem(t_lastIndex,1);
			if(t_headID.length()!=0){
				c_EconItem t_item13=c_Data.m_getEconItemByTypeEnum(3,Integer.parseInt(t_headID.trim()));
				String t_holdID=t_s.p_getNoticeItem(t_lastIndex,2);
				if(t_holdID.length()!=0){
					t_item2=c_Data.m_getEconItemByTypeEnum(3,Integer.parseInt(t_holdID.trim()));
				}
				t_item1=t_item13;
			}
			t_packName="";
		}
		if(t_pack!=null){
			t_giftSku=t_pack.p_getSku();
			t_giftTotalCoins=t_pack.p_getCoins();
			t_giftTotalCoins*=-1;
		}else{
			if(t_item1!=null){
				t_giftSku=t_item1.p_getSku();
				t_giftTotalCoins=t_item1.p_getCoins();
				t_giftTotalCoins*=-1;
			}
		}
		c_AnalyticsEvent t_gift=c_Analytics.m_Event("giftReceived",0);
		c_EnJsonObject t_jgiftProducts=new c_EnJsonObject().m_EnJsonObject_new();
		// The gift name falls back from pack name to SKU to the raw pack ID column.
		if(t_packName.compareTo("")!=0){
			t_jgiftProducts.p_Set10("giftName",t_packName);
		}else{
			if(t_giftSku.compareTo("")!=0){
				t_jgiftProducts.p_Set10("giftName",t_giftSku);
			}else{
				t_jgiftProducts.p_Set10("giftName",t_packID);
			}
		}
		c_EnJsonObject t_jproducts=new c_EnJsonObject().m_EnJsonObject_new();
		c_EnJsonArray t_jitems=new c_EnJsonArray().m_EnJsonArray_new();
		if(t_item1!=null){
			c_EnJsonObject t_jc1=new c_EnJsonObject().m_EnJsonObject_new();
			c_EnJsonObject t_ji1=new c_EnJsonObject().m_EnJsonObject_new();
			t_ji1.p_Set13("itemAmount",1);
			t_ji1.p_Set10("itemName",t_item1.p_getSku());
			t_ji1.p_Set10("itemType",bb_std_lang.toString(t_item1.p_getEnum()));
			t_jc1.p_Set9("item",t_ji1);
			t_jitems.p_Add(t_jc1);
		}
		if(t_item2!=null){
			c_EnJsonObject t_jc12=new c_EnJsonObject().m_EnJsonObject_new();
			c_EnJsonObject t_ji12=new c_EnJsonObject().m_EnJsonObject_new();
			t_ji12.p_Set13("itemAmount",1);
			t_ji12.p_Set10("itemName",t_item2.p_getSku());
			t_ji12.p_Set10("itemType",bb_std_lang.toString(t_item2.p_getEnum()));
			t_jc12.p_Set9("item",t_ji12);
			t_jitems.p_Add(t_jc12);
		}
		t_jproducts.p_Set9("items",t_jitems);
		c_EnJsonArray t_jvirtualCurrencies=new c_EnJsonArray().m_EnJsonArray_new();
		c_EnJsonObject t_jcurrencies=new c_EnJsonObject().m_EnJsonObject_new();
		c_EnJsonObject t_jcurrency=new c_EnJsonObject().m_EnJsonObject_new();
		t_jcurrency.p_Set13("virtualCurrencyAmount",t_giftTotalCoins);
		t_jcurrency.p_Set10("virtualCurrencyName","coins");
		t_jcurrency.p_Set10("virtualCurrencyType","PREMIUM_GRIND");
		t_jcurrencies.p_Set9("virtualCurrency",t_jcurrency);
		t_jvirtualCurrencies.p_Add(t_jcurrencies);
		t_jproducts.p_Set9("virtualCurrencies",t_jvirtualCurrencies);
		t_jgiftProducts.p_Set9("giftProducts",t_jproducts);
		t_gift.p_Parameter4("gift",t_jgiftProducts).p_Parameter2("giftAccepted",true).p_Parameter3("senderID","0").p_Track();
		c_AppAnalytics.m_CoinsAwarded("giftReceived",t_giftTotalCoins);
		return 0;
	}
	/**
	 * Fades in the same two nodes that p_Close fades out, using the same 0.25-second duration.
	 */
	public final int p_open(){
		c_BaseNode t_shade=p_GetMRectangle(1,false);
		c_BaseNode t_dialog=p_GetMNode(102,false);
		if(t_shade!=null){
			t_shade.p_FadeIn(0.25f,false);
		}
		if(t_dialog!=null){
			t_dialog.p_FadeIn(0.25f,false);
		}
		return 0;
	}
}

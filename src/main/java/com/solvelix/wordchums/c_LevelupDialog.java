/*
 * Shows the level-up alert. The player's level is computed from the current XP, and the coin
 * reward for that level is stored and logged to analytics. The dialog shows a banner, stars, a
 * rotating glow, the level number, its name and the coins. If any items unlock at this level, it
 * also shows an unlocked panel with up to two items and a shop button. The constructor runs
 * p_initDialog2, which sets the handler, builds the panels, generates the scene, sets cancel tag
 * 1001, starts the glow rotation and adds the scene to the foreground. It then calls p_open, which
 * fades in the shade and grows the dialog from 0.75 scale. p_Close reverses this animation once.
 */
package com.solvelix.wordchums;

class c_LevelupDialog extends c_AlertNode
{
	/**
	 * Filled in by p_SetupDialogPanels from the stats XP and the economy data for that level.
	 */
	int m_mLevel=0;
	int m_mCoins=0;
	public final c_LevelupDialog m_LevelupDialog_new(c_AlertHandler t_handler){
		super.m_AlertNode_new("level up alert");
		p_initDialog2(t_handler);
		p_open();
		return this;
	}
	public final c_LevelupDialog m_LevelupDialog_new2(){
		super.m_AlertNode_new("alert");
		return this;
	}
	public int p_Close(){
		// m_mDone makes a second call a no-op, so the fade and shrink animations are started only
		// once.
		if(!m_mDone){
			p_SetTouchable(false);
			c_BaseNode t_bg=p_GetMRectangle(1,false);
			c_BaseNode t_dialog=p_GetMNode(2,false);
			// Each piece is animated only if the lookup found it.
			if((t_bg)!=null){
				t_bg.p_FadeOut(0.25f,false,false,0);
			}
			if((t_dialog)!=null){
				// The dialog fades out and shrinks back to 0.75 over 0.3 seconds, the reverse of
				// p_open.
				c_FadeAction.m_CreateFadeAction2(t_dialog,0.0f,0.3f,131074);
				c_ScaleAction.m_CreateScaleAction2(t_dialog,0.75f,0.75f,0.3f,2);
			}
			m_mDone=true;
		}
		return 0;
	}
	public final int p_SetupDialogPanels(){
		c_Panel t_root=p_PortraitPanel();
		c_Panel t_dialog=null;
		// The level comes from the XP at the moment the dialog is built, so the dialog reflects
		// the level reached at construction.
		m_mLevel=c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP());
		String t_levelname=c_Data.m_getLevelName(m_mLevel);
		m_mCoins=c_Data.m_getEconItemCoins(4,m_mLevel);
		// The coin reward is kept on the alert through setUserInt as well as being shown and
		// logged.
		p_setUserInt(m_mCoins);
		c_Analytics.m_Event("levelUpCompleted",0).p_Parameter("level",m_mLevel).p_Parameter("coinsCredited",m_mCoins).p_Parameter3("coinsCreditedType","levelUp").p_Track();
		c_AppAnalytics.m_CoinsAwarded("levelUpCompleted",m_mCoins);
		int t_ecitemCount=c_Data.m_getNumberEconItems();
		// One row per item category 0 to 2, each with two slots.
		c_EconItem[][] t_items=new c_EconItem[3][];
		for(int t_i=0;t_i<3;t_i=t_i+1){
			t_items[t_i]=new c_EconItem[2];
		}
		int t_itemCount=0;
		// collect up to two items per category unlocked at this level
		for(int t_i2=0;t_i2<t_ecitemCount;t_i2=t_i2+1){
			c_EconItem t_ecitem=c_Data.m_getEconItem(t_i2);
			// Only items of type 3 whose unlock level equals exactly the new level are collected.
			if(t_ecitem.p_getItemType()==3 && t_ecitem.p_getUnlockLevel()==m_mLevel){
				int t_og=-1;
				int t_ig=t_ecitem.p_getCategory();
				// Categories 0, 1 and 2 map to the row of the same index; any other category stays
				// -1 and is skipped.
				if(t_ig==0){
					t_og=0;
				}else{
					if(t_ig==1){
						t_og=1;
					}else{
						if(t_ig==2){
							t_og=2;
						}
					}
				}
				if(t_og!=-1){
					if(t_items[t_og][0]==null){
						t_items[t_og][0]=t_ecitem;
					}else{
						if(t_items[t_og][1]==null){
							t_items[t_og][1]=t_ecitem;
						}else{
							// A third or later item in a full category is skipped without being
							// counted, so t_itemCount is at most 6.
							continue;
						}
					}
					t_itemCount+=1;
				}
			}
		}
		float t_dialog_half_w=250.0f;
		float t_dialog_half_h=182.0f;
		// With any unlocked item the dialog grows from 364 to 632 pixels tall to fit the unlocked
		// panel.
		if(t_itemCount>0){
			t_dialog_half_h=316.0f;
		}
		// The shade (tag 1, 60% alpha) and the dialog (tag 2, centre-anchored) start hidden;
		// p_open reveals them.
		p_AddShadePanel(t_root,1).p_Alpha2(0.6f).p_Visible(false);
		t_dialog=c_Panel.m_AddMNodePanel(t_root,0.0f,40.0f,(float)(t_dialog_half_w*2.0f),(float)(t_dialog_half_h*2.0f),126,2).p_Visible(false).p_Anchor(0.5f,0.5f);
		float t_tile_w=(float)(t_dialog_half_w*2.0f);
		// The background tile is 12 pixels taller than the dialog, for example 364 + 12 = 376.
		float t_tile_h=(float)(t_dialog_half_h*2.0f+12.0f);
		c_Panel.m_AddMTiledImagePanel(t_dialog,0.0f,0.0f,t_tile_w,t_tile_h,0,2,"tile_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,16777215,false).p_LocalZ(-1);
		float t_pad_y=.0f;
		c_Panel.m_AddMImagePanel(t_dialog,0.0f,0.0f+t_pad_y+-80.0f,640.0f,150.0f,26,10,"levelup_banner",-1,0.0f,0.0f,1.0f,1.0f);
		float t_stars_y=0.0f+t_pad_y+-165.0f;
		float t_stars_w=110.0f;
		float t_stars_h=65.0f;
		c_Panel.m_AddMImagePanel(t_dialog,0.0f,t_stars_y,t_stars_w*2.0f,t_stars_h*2.0f,26,11,"levelup_stars",-1,0.0f,0.0f,1.0f,1.0f);
		float t_glow_y=-340.0f;
		// The glow (tag 12) is the image that p_initDialog2 sets rotating.
		c_Panel.m_AddMImagePanel(t_dialog,0.0f,t_glow_y,640.0f,640.0f,26,12,"playerglow",-1,0.0f,0.0f,1.0f,1.0f).p_Anchor(0.5f,0.5f).p_LocalZ(-1);
		// t_levelnum_w is used as the label's y position (-132) and t_levelnum_h as its width
		// (270); the following label blocks use the same pattern.
		float t_levelnum_w=0.0f+t_pad_y+-132.0f;
		float t_levelnum_h=270.0f;
		float t_levelnum_txt_h=50.0f;
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,t_levelnum_w,t_levelnum_h,t_levelnum_txt_h,26,13,String.valueOf(m_mLevel),"hdr",42.0f,0,4,0,false,false);
		float t_levelname_w=0.0f+t_pad_y+-40.0f;
		float t_levelname_h=270.0f;
		float t_levelname_txt_h=50.0f;
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,t_levelname_w,t_levelname_h,t_levelname_txt_h,26,14,t_levelname,"hdr",42.0f,16711680,3,0,false,false);
		float t_congratulations_w=0.0f+t_pad_y+70.0f;
		float t_congratulations_h=270.0f;
		float t_congratulations_txt_h=50.0f;
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,t_congratulations_w,t_congratulations_h,t_congratulations_txt_h,26,15,"Congratulations!","hdr",42.0f,16777215,3,0,false,false);
		float t_youreached_w=0.0f+t_pad_y+118.0f;
		float t_youreached_h=270.0f;
		float t_youreached_txt_h=50.0f;
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,t_youreached_w,t_youreached_h,t_youreached_txt_h,26,16,"You reached level "+String.valueOf(m_mLevel),"hdr",32.0f,16777215,2,0,false,false);
		float t_coins_x=0.0f;
		float t_coins_y=0.0f+t_pad_y+162.0f;
		float t_coins_w=130.0f;
		float t_coins_h=50.0f;
		// For a reward of 50 coins the label reads "+50¢".
		c_Panel.m_AddMLabelPanel(t_dialog,t_coins_x,t_coins_y,t_coins_w,t_coins_h,26,17,"+"+String.valueOf(m_mCoins)+"\u00a2","hdr",32.0f,16777215,2,0,false,false);
		if(t_itemCount>0){
			float t_unlocked_y=0.0f+t_pad_y+232.0f;
			float t_unlocked_w=448.0f;
			float t_unlocked_h=240.0f;
			float t_unlocked_x=0.0f;
			c_Panel t_unlocked=c_Panel.m_AddMSlicedImagePanel(t_dialog,t_unlocked_x,t_unlocked_y,t_unlocked_w,t_unlocked_h,26,20,"tile_overlay",0,0.5f,0.5f,1.0f,1.0f,16777215);
			float t_unlockedlabel_x=0.0f;
			float t_unlockedlabel_y=18.0f;
			float t_unlockedlabel_w=200.0f;
			float t_unlockedlabel_h=32.0f;
			c_Panel.m_AddMLabelPanel(t_unlocked,t_unlockedlabel_x,t_unlockedlabel_y,t_unlockedlabel_w,t_unlockedlabel_h,26,21,"Unlocked","hdr",32.0f,16777215,2,0,false,false);
			float t_unlockedarrowimage_x=0.0f;
			float t_unlockedarrowimage_y=94.0f;
			float t_unlockedarrowimage_w=62.0f;
			float t_unlockedarrowimage_h=95.0f;
			c_Panel.m_AddMImagePanel(t_unlocked,t_unlockedarrowimage_x,t_unlockedarrowimage_y,t_unlockedarrowimage_w,t_unlockedarrowimage_h,26,21,"unlocked",-1,0.0f,0.0f,1.0f,1.0f);
			c_EconItem t_lastitem=null;
			float t_itempadding=6.0f;
			// Slot 0 sits at (40,54) with a padding of -6 and slot 1 at (265,68) with a padding of
			// +6; their image tags are 25 and 26.
			for(int t_i3=0;t_i3<=1;t_i3=t_i3+1){
				float t_itemimage_x=0.0f;
				float t_itemimage_y=0.0f;
				float t_itemimagepadding=0.0f;
				if(t_i3==0){
					t_itemimagepadding=t_itempadding*-1.0f;
					t_itemimage_x=40.0f;
					t_itemimage_y=54.0f;
				}else{
					t_itemimagepadding=t_itempadding;
					t_itemimage_x=250.0f+15.0f;
					t_itemimage_y=68.0f;
				}
				float t_itemimage_w=150.0f;
				float t_itemimage_h=150.0f;
				c_Panel t_itemimage=c_Panel.m_AddMImagePanel(t_unlocked,t_itemimage_x,t_itemimage_y,t_itemimage_w,t_itemimage_h,0,t_i3+25,"levelup_item",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod4(20,t_itemimagepadding);
				// fall back to another category when this slot is empty or repeats the previous item
				c_EconItem t_item=t_items[t_i3][0];
				// Slot 0 tries categories 0, 1 and 2 in that order. Slot 1 tries category 1, then
				// both category 0 items, then category 2. Comparing against t_lastitem stops the
				// same item from appearing twice. For example, with only two category-0 items,
				// slot 0 shows the first and slot 1 falls through to the second.
				if(t_item==null || t_item==t_lastitem){
					if(t_i3==0){
						t_item=t_items[1][0];
						if(t_item==null || t_item==t_lastitem){
							t_item=t_items[2][0];
						}
					}else{
						t_item=t_items[0][0];
						if(t_item==null || t_item==t_lastitem){
							t_item=t_items[0][1];
							if(t_item==null || t_item==t_lastitem){
								t_item=t_items[2][0];
							}
						}
					}
				}
				// If no candidate is found, the slot keeps its empty background image and
				// t_lastitem is unchanged.
				if(t_item!=null){
					c_Gear t_gear=c_Data.m_getGearByID(t_item.p_getEnum());
					if(t_gear!=null){
						String t_percent="";
						// Category 2 gear shows "x 2". Other gear shows its boost as a truncated
						// percent, so 0.25 becomes "+25%". A zero boost leaves the label empty.
						if(t_gear.p_getCategory()==2){
							t_percent="x "+String.valueOf(2);
						}else{
							if(t_gear.p_getBoostMult2()!=0.0f){
								t_percent="+"+String.valueOf((int)((t_gear.p_getBoostMult2()*100.0f)))+"%";
							}
						}
						c_Panel.m_AddMImagePanel(t_itemimage,0.0f,16.0f,75.0f,75.0f,26,1,t_gear.p_getIcon(),-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
						c_Panel.m_AddMLabelPanel(t_itemimage,0.0f,40.0f,151.0f,24.0f,30,2,t_percent,"hdr",22.0f,0,4,0,false,false);
					}
					t_lastitem=t_item;
				}
			}
			// The shop button (tag 1004) appears only when items unlocked, to the right of the OK
			// button.
			c_Panel t_shopnow_panel=c_Panel.m_AddMButtonPanel(t_dialog,102.0f,16.0f,96.0f*2.0f,62.0f*2.0f,28,1004,"button_shopnow","ui_button",false,0.0f,false).p_Anchor(0.5f,0.5f);
			float t_txt_h=62.0f*2.0f;
			float t_txt_w=96.0f*2.0f;
			c_Panel.m_AddMLabelPanel(t_shopnow_panel,16.0f,-12.0f,t_txt_w,t_txt_h,30,1,"SHOP","hdr",32.0f,16777215,2,1,true,false);
			float t_okbutton_y=24.0f;
			float t_okbutton_w=96.0f*2.0f;
			float t_okbutton_h=58.0f*2.0f;
			// OK uses tag 1001, which p_initDialog2 sets as the cancel tag.
			c_Panel t_okbutton_panel=c_Panel.m_AddMButtonPanel(t_dialog,-96.0f,t_okbutton_y,t_okbutton_w,t_okbutton_h,28,1001,"button_tile_blue_shadow","ui_back",false,0.0f,true).p_Anchor(0.5f,0.5f);
			float t_okbutton_txt_y=-6.0f;
			float t_okbutton_txt_x=-6.0f;
			c_Panel.m_AddMLabelPanel(t_okbutton_panel,t_okbutton_txt_x,t_okbutton_txt_y,t_txt_w,t_txt_h,30,1,"OK","hdr",32.0f,16777215,2,0,false,false);
		}else{
			// Without unlocks there is a single wider OK button, also tag 1001, near the centre.
			float t_okbutton_y2=0.0f+t_pad_y+28.0f;
			float t_okbutton_w2=144.0f*2.0f;
			float t_okbutton_h2=51.0f*2.0f;
			float t_okbutton_x=4.0f;
			c_Panel t_okbutton_panel2=c_Panel.m_AddMButtonPanel(t_dialog,0.0f+t_okbutton_x,t_okbutton_y2,t_okbutton_w2,t_okbutton_h2,28,1001,"button_tile_blue","ui_back",false,0.0f,true).p_Anchor(0.5f,0.5f);
			float t_okbutton_txt_h2=51.0f*2.0f;
			float t_okbutton_txt_y2=-8.0f;
			float t_okbutton_txt_w2=144.0f*2.0f;
			float t_okbutton_txt_x2=-7.0f;
			c_Panel.m_AddMLabelPanel(t_okbutton_panel2,t_okbutton_txt_x2,t_okbutton_txt_y2,t_okbutton_txt_w2,t_okbutton_txt_h2,26,1,"OK","hdr",32.0f,16777215,2,0,false,false);
		}
		// The sound plays while the panels are built, which happens during construction.
		c_SoundManager.m_PlaySound2("levelup",0,1.0f,0,false,false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_initDialog2(c_AlertHandler t_h){
		p_setAlertHandler(t_h);
		// The panels are described first and the scene generated from them before the glow image
		// (tag 12) is looked up with the required flag, so this order must be kept.
		p_SetupDialogPanels();
		p_AutoGenScene();
		p_setCancelTag(1001);
		c_BaseNode t_glow=p_GetMImage(12,true);
		c_RotationAction.m_CreateRotationAction2(t_glow,-4.0f,1.0f,65536);
		c_EngineApp.m_AddForegroundScene(this);
		return 0;
	}
	public int p_open(){
		c_BaseNode t_bg=p_GetMRectangle(1,false);
		c_BaseNode t_dialog=p_GetMNode(2,false);
		if((t_bg)!=null){
			t_bg.p_FadeIn(0.25f,false);
		}
		if((t_dialog)!=null){
			// The scale is reset to 0.75 so the 0.3-second grow to full size mirrors the shrink in
			// p_Close.
			t_dialog.p_SetScale(0.75f,0.75f);
			c_ScaleAction.m_CreateScaleAction2(t_dialog,1.0f,1.0f,0.3f,16);
			c_FadeAction.m_CreateFadeAction2(t_dialog,1.0f,0.3f,65552);
		}
		return 0;
	}
}

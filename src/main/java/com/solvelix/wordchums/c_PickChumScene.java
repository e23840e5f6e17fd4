/*
 * Builds a scene where the player picks a chum and a color from two scrolling lists, previews the
 * pick on a large sprite and confirms it. The constructor lays out the shared panels and works out
 * the starting chum and color. Taps on list items update the index and color fields and call
 * p_showcaseChum. Each list reload then redraws every item from those same fields through
 * p_ListSetupItem, so the fields must change before Reload. The continue button stores the pick,
 * then either sends it to the server and saves local data, or opens the login scene.
 */
package com.solvelix.wordchums;

class c_PickChumScene extends c_WordChumsScene{
	c_ListNode m_mChumList=null;
	c_ListNode m_mColorList=null;
	c_ChumNode m_mChumSprite=null;
	int m_mChumColor=0;
	int m_mChumIndex=0;
	int m_mSelectedColorIndex=0;
	c_ChumData m_mChum=null;
	int m_mSceneStart=0;
	/**
	 * Static, so every instance of this scene shares the same panel set.
	 */
	static c_IntMap5 m_mReuseablePanels;
	public final c_IntMap5 p_GetReusablePanels(){
		return m_mReuseablePanels;
	}
	public final c_PickChumScene m_PickChumScene_new(){
		super.m_WordChumsScene_new("PickChum");
		c_BackgroundScene.m_setMode(6);
		p_UseReusablePanels();
		p_AutoGenScene();
		// Node ids come from p_SetupReusablePanels: 20 is the chum list, 40 the color list and 111
		// the large preview sprite.
		m_mChumList=p_GetMList(20,true);
		m_mColorList=p_GetMList(40,true);
		m_mChumSprite=p_GetMChum(111,false);
		int t_id=-1;
		int t_color=-1;
		if(c_Data.m_getUserID(false).length()==0 || c_Data.m_getUserID(false).compareTo("-1")==0){
			// No logged-in user: use the pending new chum, or pick a random one
			if(c_Data.m_getNewChumID()==-1 || c_Data.m_getNewChumColor()==-1){
				int t_index=0;
				// The zero check skips the random roll when there are no chums, leaving index 0.
				if(c_Data.m_getNumberChums()!=0){
					t_index=(int)(bb_random.g_Rnd3(c_Data.m_getNumberChums()));
				}
				c_ChumData t_chum=c_Data.m_getChum(t_index);
				this.m_mChumColor=c_Data.m_getColorIDFromIndex((int)(bb_random.g_Rnd3(c_ChumData.m_getNumberChumColors())));
				if((t_chum)!=null){
					t_id=t_chum.p_getID();
				}else{
					// Falls back to id 1 when no chum exists at the chosen index.
					t_id=1;
				}
			}else{
				t_id=c_Data.m_getNewChumID();
				t_color=c_Data.m_getNewChumColor();
				this.m_mChumColor=t_color;
			}
		}else{
			t_id=c_Data.m_getChumID();
			t_color=c_Data.m_getChumColor();
			this.m_mChumColor=t_color;
		}
		// Both indexes stay 0 when no id or color matches below; with duplicate ids the last match
		// wins.
		this.m_mChumIndex=0;
		this.m_mSelectedColorIndex=0;
		// Adds one item per chum, built from item template 21.
		m_mChumList.p_InsertMItems(21,c_Data.m_getNumberChums(),-1);
		for(int t_i=0;t_i<c_Data.m_getNumberChums();t_i=t_i+1){
			if(c_Data.m_getChum(t_i).p_getID()==t_id){
				this.m_mChumIndex=t_i;
			}
		}
		m_mChumList.p_Reload(false);
		m_mColorList.p_InsertMItems(41,c_ChumData.m_getNumberChumColors(),-1);
		// Maps the color id back to its position in the color list, so the selection box lands on
		// the right swatch.
		for(int t_i2=0;t_i2<c_ChumData.m_getNumberChumColors();t_i2=t_i2+1){
			int t_col=c_Data.m_getColorIDFromIndex(t_i2);
			if(this.m_mChumColor==t_col){
				this.m_mSelectedColorIndex=t_i2;
			}
		}
		m_mColorList.p_Reload(false);
		if(this.m_mChumIndex!=-1){
			m_mChumList.p_ScrollToItem(this.m_mChumIndex,true,0.5f,0.6f);
			m_mColorList.p_ScrollToItem(this.m_mSelectedColorIndex,true,0.5f,0.6f);
			p_showcaseChum(true,false);
		}
		// Records when the scene started, in milliseconds.
		this.m_mSceneStart=c_Util.m_Millisecs();
		c_EngineApp.m_AddScene(this);
		p_IsMainScene2(true);
		return this;
	}
	public final boolean p_OnBack(){
		return false;
	}
	public final int p_OnNodeAction(int t_nodeid,c_EventData t_action,c_EventData t_data){
		if(t_nodeid==21){
			c_SoundManager.m_PlaySound2("ui_item",0,1.0f,0,false,false);
			// Tapping the chum that is already selected returns early, skipping the reload and the
			// chum sound.
			if(t_action.p_GetInt3()==this.m_mChumIndex){
				return 0;
			}else{
				this.m_mChumIndex=t_action.p_GetInt3();
			}
			p_showcaseChum(true,false);
			// Both lists are reloaded so p_ListSetupItem moves the highlight rectangle and the
			// selection box.
			m_mChumList.p_Reload(false);
			m_mColorList.p_Reload(false);
			// The sound name is the sprite's chum name plus "_touch_01".
			c_SoundManager.m_PlaySound2(m_mChumSprite.p_getChum()+"_touch_01",0,1.0f,0,false,false);
		}else{
			if(t_nodeid==41){
				c_SoundManager.m_PlaySound2("ui_item",0,1.0f,0,false,false);
				// The tapped item index is turned into a color id; picking the current color
				// returns early.
				int t_ncol=c_Data.m_getColorIDFromIndex(t_action.p_GetInt3());
				if(t_ncol==this.m_mChumColor){
					return 0;
				}else{
					this.m_mChumColor=t_ncol;
					this.m_mSelectedColorIndex=t_action.p_GetInt3();
				}
				// Passing false only recolors and rebuilds the current sprite instead of switching
				// chums.
				p_showcaseChum(false,false);
				m_mColorList.p_Reload(false);
			}else{
				if(t_nodeid==90){
					// m_mChum was set by the last p_showcaseChum call.
					int t_id=m_mChum.p_getID();
					// The pick is stored as the new chum before the login check, so a later run of
					// the constructor with no user id starts from this pick.
					c_Data.m_setNewChumID(t_id);
					c_Data.m_setNewChumColor(this.m_mChumColor);
					c_BackgroundScene.m_updateChum(m_mChum.p_getSpriteName(),this.m_mChumColor);
					c_Analytics.m_Event("chumPicked",0).p_Parameter3("chumName",m_mChum.p_getName()).p_Track();
					if(c_Data.m_getUserID(false).length()!=0 && c_Data.m_getUserID(false).compareTo("-1")!=0){
						// Sends the user id, chum id and color to the server as query parameters.
						c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/stch?&us="+c_Data.m_getUserID(false)+"&cid="+String.valueOf(t_id)+"&clr="+String.valueOf(this.m_mChumColor),3,false).p_Start();
						c_FriendData t_friend=c_Data.m_getFriendByID(c_Data.m_getUserID(false),true);
						if((t_friend)!=null){
							// Switching to a different chum clears the head and hold items;
							// keeping the same chum only changes its color.
							if(t_id!=c_Data.m_getChumID()){
								t_friend.p_setAvatar(t_id,false);
								t_friend.p_setHeadItem(-1,false);
								t_friend.p_setHoldItem(-1,false);
							}
							t_friend.p_setChumColor(this.m_mChumColor,false);
							c_StatsData t_stats=c_Data.m_getStatsData();
							// Adds the chum and color pair to the inventory only once.
							if(!t_stats.p_haveInvItem(t_id,this.m_mChumColor)){
								t_stats.p_addInvItem(t_id,this.m_mChumColor);
							}
							// Saves run between m_open and m_close.
							c_Data.m_open();
							c_Data.m_saveFriendList();
							c_Data.m_saveStats();
							c_Data.m_close(false);
						}
						if(c_Campaigns.m_ShowTour()){
							c_MainScene.m_setAllowTransition(false);
							c_GameApp.m_showTour(false);
						}else{
							c_MainScene.m_setAllowTransition(true);
							c_GameApp.m_showMenu(false,false,false);
						}
					}else{
						new c_LoginScene().m_LoginScene_new(6);
					}
				}
			}
		}
		return 0;
	}
	public final int p_SetupReusablePanels(){
		c_Panel t_p=null;
		c_Panel t_root=p_PortraitPanel();
		c_Panel t_uiPanel=c_Panel.m_AddMNodePanel(t_root,0.0f,70.0f,640.0f,676.0f,384,10);
		t_uiPanel=c_Panel.m_AddMNodePanel(t_uiPanel,0.0f,0.0f,640.0f,605.0f,6174,11);
		t_p=c_Panel.m_AddMSlicedImagePanel(t_uiPanel,0.0f,0.0f,640.0f,630.0f,0,80,"tile_dialog",0,0.5f,0.5f,1.0f,1.0f,16777215);
		t_p.p_LocalZ(-1);
		c_Panel.m_AddMLabelPanel(t_uiPanel,0.0f,10.0f,640.0f,66.0f,0,81,"SELECT A CHUM AND COLOR","hdr",32.0f,16777215,2,0,false,false);
		c_Panel.m_AddMLabelPanel(t_uiPanel,0.0f,398.0f,584.0f,80.0f,24,82,"A Chum is your companion and how your friends see you.","txt",26.0f,16777215,2,0,true,false);
		c_Panel.m_AddMRectanglePanel(t_uiPanel,12.0f,80.0f,615.0f,192.0f,0,12,15395562);
		t_p=c_Panel.m_AddMSlicedImagePanel(t_uiPanel,4.0f,72.0f,631.0f,208.0f,0,100,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215);
		// Chum list 20 uses item 21, which is 160 wide; rectangle 22 is the selected-item
		// highlight and panel 23 holds the small chum.
		t_p=c_Panel.m_AddMListPanel(t_uiPanel,12.0f,80.0f,615.0f,192.0f,0,20,true);
		t_p=c_Panel.m_AddMItemPanel(t_p,0.0f,0.0f,160.0f,192.0f,0,21);
		c_Panel.m_AddMRectanglePanel(t_p,0.0f,0.0f,160.0f,192.0f,0,22,8693216);
		c_WordChumsScene.m_AddMChumPanel(t_p,0.0f,0.0f,200.0f,200.0f,30,23,"","",16777215,1.0f,"","",false,false);
		c_Panel.m_AddMRectanglePanel(t_uiPanel,12.0f,294.0f,615.0f,92.0f,0,32,0);
		t_p=c_Panel.m_AddMSlicedImagePanel(t_uiPanel,4.0f,286.0f,631.0f,108.0f,0,101,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215);
		// Color list 40 uses item 41; rectangle 43 is the swatch and image 44 is the selection
		// box.
		t_p=c_Panel.m_AddMListPanel(t_uiPanel,12.0f,294.0f,615.0f,92.0f,0,40,true);
		t_p=c_Panel.m_AddMItemPanel(t_p,0.0f,0.0f,80.0f,92.0f,0,41);
		c_Panel.m_AddMRectanglePanel(t_p,0.0f,0.0f,68.0f,68.0f,30,43,0);
		c_Panel.m_AddMImagePanel(t_p,0.0f,0.0f,77.0f,74.0f,30,44,"color_selectionbox",-1,0.0f,0.0f,1.0f,1.0f);
		c_WordChumsScene.m_AddCenteredButton(t_uiPanel,0.0f,486.0f,592.0f,100.0f,24,90,"CONTINUE",0,32.0f,"hdr","ui_button");
		// The preview sprite hangs from the root panel, outside the dialog panel.
		c_WordChumsScene.m_AddMChumPanel(t_root,0.0f,40.0f,230.0f,230.0f,124,111,"","",16777215,1.0f,"","",false,false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_showcaseChum(boolean t_updateSprite,boolean t_fromSprite){
		m_mChum=c_Data.m_getChum(m_mChumIndex);
		if((m_mChum)!=null){
			if(t_updateSprite){
				m_mChumSprite.p_setChum(m_mChum.p_getSpriteName());
				// Reads the color back from the sprite and scans for its index, stopping at the
				// first match. If nothing matches, the old index is kept.
				if(t_fromSprite){
					this.m_mChumColor=c_Data.m_getColorIDFromColor(m_mChumSprite.p_Color());
					int t_i=0;
					while(t_i<c_Data.m_getNumColors()){
						if(c_Data.m_getColorIDFromIndex(t_i)==this.m_mChumColor){
							this.m_mSelectedColorIndex=t_i;
							break;
						}
						t_i=t_i+1;
					}
				}else{
					c_ChumNode t_c=m_mChumSprite;
					t_c.p_setColor(c_ChumData.m_getColorFromColorID(this.m_mChumColor));
				}
				m_mChumSprite.p_setAnim("idle_happy",true,false);
			}else{
				// Color-only path: the chum stays, only its tint is redone.
				m_mChumSprite.p_setColor(c_ChumData.m_getColorFromColorID(this.m_mChumColor));
				m_mChumSprite.p_redoChum(true);
			}
		}
		return 0;
	}
	public final int p_ListSetupItem(c_ItemNode t_item,int t_index,int t_listId,boolean t_lastTouch){
		// Nothing is redrawn for a last-touch call.
		if(!t_lastTouch){
			// Id 21 marks chum list items; every other id is treated as a color list item.
			if(t_listId==21){
				c_RectangleNode t_r=t_item.p_GetMRectangle(22,false);
				t_r.p_Visible(t_index==this.m_mChumIndex);
				c_ChumNode t_chum=p_GetMChum2(t_item,23,false);
				c_ChumData t_cd=c_Data.m_getChum(t_index);
				t_chum.p_setChum(t_cd.p_getSpriteName());
				// List items show each chum in its own color, not the currently selected one.
				t_chum.p_setColor(c_ChumData.m_getColorFromColorID(t_cd.p_getColor()));
				t_chum.p_setAnim("idle_neutral",true,false);
			}else{
				c_ImageNode t_im=t_item.p_GetMImage(44,false);
				t_im.p_Visible(t_index==this.m_mSelectedColorIndex);
				c_RectangleNode t_r2=t_item.p_GetMRectangle(43,false);
				t_r2.p_Color2(c_ChumData.m_getColorFromColorID(c_Data.m_getColorIDFromIndex(t_index)));
			}
		}
		return 0;
	}
}

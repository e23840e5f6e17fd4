/*
 * Builds the new-game screen with two tabs and starts a multiplayer game from the players picked
 * on them. The free-for-all page has three opponent slots, and the teams page has a teammate slot
 * and two opponent slots. Slot buttons open a picker dialog and record which slot is being filled;
 * the picker's answer arrives as event 10015, which fills that slot and refreshes the button
 * labels. Start copies the filled slots into the start stacks and either opens a mode chooser or
 * starts at once. m_startingGame then makes p_OnUpdate2 watch for a failed start and show an
 * alert.
 */
package com.solvelix.wordchums;

class c_SelectMultiplayerScene extends c_WordChumsScene implements c_AlertHandler,c_ModeSelectHandler{
	public final c_SelectMultiplayerScene m_SelectMultiplayerScene_new(){
		super.m_WordChumsScene_new("SelectMultiplayer");
		p_UseReusablePanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		p_IsMainScene2(true);
		c_BackgroundScene.m_setMode(8);
		m_mDisableUserNames=new c_StringStack().m_StringStack_new2();
		// Tab and page nodes must be fetched before p_SetTab, which restyles and shows them.
		m_tabFFA=p_GetMButton(21,true);
		m_tabTeams=p_GetMButton(22,true);
		m_pageFFA=p_GetMNode(31,true);
		m_pageTeams=p_GetMNode(32,true);
		// m_tab is still -1 here, so selecting tab 0 is not skipped by p_SetTab's early return.
		p_SetTab(0);
		// The event is handled in p_HandleEvent and carries the picked player's ID and name.
		p_EventWatcher().p_WatchEvent(10015);
		return this;
	}
	/**
	 * Static, so one panel map is shared by every instance of this scene.
	 */
	static c_IntMap5 m_reusablePanels;
	@Override
	public final c_IntMap5 p_GetReusablePanels(){
		return m_reusablePanels;
	}
	/**
	 * Empty slots are skipped, so the set holds only the IDs already chosen; it is passed to both
	 * picker dialogs.
	 */
	public final c_StringSet p_GetUserIDs(){
		c_StringSet t_ids=new c_StringSet().m_StringSet_new();
		for(int t_i=0;t_i<bb_std_lang.length(m_playerIDs);t_i=t_i+1){
			if(m_playerIDs[t_i].compareTo("")!=0){
				t_ids.p_Insert4(m_playerIDs[t_i]);
			}
		}
		return t_ids;
	}
	c_StringStack m_mDisableUserNames=null;
	c_ButtonNode m_tabFFA=null;
	c_ButtonNode m_tabTeams=null;
	c_BaseNode m_pageFFA=null;
	c_BaseNode m_pageTeams=null;
	// -1 until the first tab is selected
	int m_tab=-1;
	@Override
	public final int p_HandleEvent(int t_evid,c_EventData t_data,c_EventData t_src,c_EventData t_ctx){
		super.p_HandleEvent(t_evid,t_data,t_src,t_ctx);
		if(t_evid==10015){
			// Bounds guard: the index is 0 to 2 when set from button IDs 50–52 or 60–62.
			if(m_selectPlayerIndex>=0 && m_selectPlayerIndex<bb_std_lang.length(m_playerIDs)){
				// The ID comes from t_data and the display name from t_src.
				m_playerIDs[m_selectPlayerIndex]=t_data.p_GetString3();
				m_playerNames[m_selectPlayerIndex]=t_src.p_GetString3();
				p_UpdatePlayerButtons(true);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		// The back key takes the same path as the on-screen back button, ID 10.
		p_OnNodeAction(10,null,null);
		return true;
	}
	@Override
	public final int p_OnDestroy(){
		return 0;
	}
	@Override
	public final int p_OnNodeAction(int t_id,c_EventData t_ed,c_EventData t_edOrig){
		if(t_id==10){
			c_GameApp.m_showMenu(false,false,false);
		}else{
			if(t_id==21){
				p_SetTab(0);
			}else{
				if(t_id==22){
					p_SetTab(1);
				}else{
					if(t_id==50 || t_id==51 || t_id==52){
						// The slot is the button offset, so ID 51 fills slot 1; buttons 60–62
						// below map the same way.
						m_selectPlayerIndex=t_id-50;
						new c_SelectFriendDialog().m_SelectFriendDialog_new(p_GetUserIDs());
					}else{
						if(t_id==60 || t_id==61 || t_id==62){
							m_selectPlayerIndex=t_id-60;
							new c_FindPlayerDialog().m_FindPlayerDialog_new(p_GetUserIDs());
						}else{
							if(t_id==12){
								m_startGamePlayerIDs.p_Clear();
								m_startGamePlayerNames.p_Clear();
								// Free-for-all keeps only slots with both an ID and a name, in
								// slot order; with slots 0 and 2 filled, two players are pushed.
								if(m_tab==0){
									m_startGamePlayersType=2;
									for(int t_i=0;t_i<bb_std_lang.length(m_playerIDs);t_i=t_i+1){
										if(m_playerIDs[t_i].compareTo("")!=0 && m_playerNames[t_i].compareTo("")!=0){
											m_startGamePlayerIDs.p_Push8(m_playerIDs[t_i]);
											m_startGamePlayerNames.p_Push8(m_playerNames[t_i]);
										}
									}
								}else{
									// Teams pushes all three slots with no emptiness check; the
									// start button stays locked until three names are set.
									if(m_tab==1){
										m_startGamePlayersType=1;
										// order: first opponent, teammate, second opponent
										m_startGamePlayerIDs.p_Push8(m_playerIDs[1]);
										m_startGamePlayerIDs.p_Push8(m_playerIDs[0]);
										m_startGamePlayerIDs.p_Push8(m_playerIDs[2]);
										m_startGamePlayerNames.p_Push8(m_playerNames[1]);
										m_startGamePlayerNames.p_Push8(m_playerNames[0]);
										m_startGamePlayerNames.p_Push8(m_playerNames[2]);
									}
								}
								// When nonzero, the mode chooser calls back into
								// p_modeSelectAction, which starts the game there instead.
								if(c_Data.m_UnlockedBothGameModes()!=0){
									new c_ModeSelectScene().m_ModeSelectScene_new(this,"");
								}else{
									c_GameApp.m_startGame2(c_Data.m_GetStartingGameMode(),m_startGamePlayersType,m_startGamePlayerIDs,m_startGamePlayerNames);
									// This flag lets p_OnUpdate2 report a failed start.
									m_startingGame=true;
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	boolean m_startingGame=false;
	@Override
	public final int p_OnUpdate2(float t_dt){
		p_ProcessCommands();
		// The failure code picks the wording: 2 gives "not accepting invites", 4 asks for an
		// update, and any other value gives a generic error or a "not found" list.
		if(m_startingGame && c_GameApp.m_getNewGameFailed()!=0){
			c_AlertNode t_alert=null;
			if(c_GameApp.m_getNumberNewGameInvalidNames()>0){
				int t_count=c_GameApp.m_getNumberNewGameInvalidNames();
				if(t_count==1){
					if(c_GameApp.m_getNewGameFailed()==2){
						t_alert=new c_AlertNode().m_AlertNode_new3("Sorry, "+c_GameApp.m_getNewGameInvalidName(0)+" isn't accepting game invites.","OK",0,"",0,0,this,false,false,false);
					}else{
						t_alert=new c_AlertNode().m_AlertNode_new3("A user with the name or email "+c_GameApp.m_getNewGameInvalidName(0)+" wasn't found.","OK",0,"",0,0,this,false,false,false);
					}
				}else{
					String t_body="";
					if(c_GameApp.m_getNewGameFailed()==2){
						t_body="Sorry, ";
					}else{
						t_body="Users ";
					}
					// Joins the names; with failure code 3 and names A, B, C this gives "Users A,
					// B and C", and then " not found." is appended.
					for(int t_i=0;t_i<=t_count-1;t_i=t_i+1){
						if(t_i==t_count-1){
							t_body=t_body+" and";
						}else{
							if(t_i>0){
								t_body=t_body+",";
							}
						}
						t_body=t_body+" "+c_GameApp.m_getNewGameInvalidName(t_i);
					}
					if(c_GameApp.m_getNewGameFailed()==2){
						t_body+=" aren't accepting game invites.";
					}else{
						t_body+=" not found.";
					}
					t_alert=new c_AlertNode().m_AlertNode_new3(t_body,"OK",0,"",0,0,this,false,false,false);
				}
			}else{
				if(c_GameApp.m_getNewGameFailed()==2){
					t_alert=new c_AlertNode().m_AlertNode_new3("Sorry, one of the users isn't accepting game invites.","OK",0,"",0,0,this,false,false,false);
				}else{
					if(c_GameApp.m_getNewGameFailed()==4){
						t_alert=new c_AlertNode().m_AlertNode_new3("Sorry, someone you invited needs to update to a version that supports Quick Games.","OK",0,"",0,0,this,false,false,false);
					}else{
						t_alert=new c_AlertNode().m_AlertNode_new3("Sorry, there was a problem starting the game. Please try again later.","OK",0,"",0,0,this,false,false,false);
					}
				}
			}
			p_Dialog(t_alert);
			// Clearing the flag means each failed start shows one alert.
			m_startingGame=false;
		}
		return 0;
	}
	/**
	 * Runs queued command steps while this scene owns the current step. Each step is completed
	 * before the recursive call, so consecutive steps run in one pass; it stops when the owner
	 * changes.
	 */
	public final int p_ProcessCommands(){
		if(c_Commands.m_StepOwner().compareTo("SelectMultiplayerScene")==0){
			String t_action=c_Commands.m_StepAction();
			if(t_action.compareTo("SetTab")==0){
				p_SetTab(c_Commands.m_StepData().p_GetInt2("tab",0));
			}else{
				if(t_action.compareTo("Back")==0){
					p_Back();
				}
			}
			c_Commands.m_CompleteStep();
			p_ProcessCommands();
		}
		return 0;
	}
	public final int p_SetTab(int t_index){
		// Reselecting the current tab does nothing, including skipping the label refresh.
		if(m_tab==t_index){
			return 0;
		}
		m_tab=t_index;
		if(m_tab==0){
			m_tabFFA.p_ImageName2("tile_tab_L2");
			m_tabTeams.p_ImageName2("tile_tab_R");
			m_pageFFA.p_Visible(true);
			m_pageTeams.p_Visible(false);
		}else{
			if(m_tab==1){
				m_tabFFA.p_ImageName2("tile_tab_L");
				m_tabTeams.p_ImageName2("tile_tab_R2");
				m_pageFFA.p_Visible(false);
				m_pageTeams.p_Visible(true);
			}
		}
		// Refreshes labels on the newly shown page without animation, since both pages share the
		// same slots.
		p_UpdatePlayerButtons(false);
		return 0;
	}
	@Override
	public final int p_SetupReusablePanels(){
		// Node IDs built here are the ones the handlers use: 10 back, 21/22 tabs, 31/32 pages,
		// 50–52 select buttons, 60–62 search tiles and 12 start.
		c_Panel t_outer=this.p_PortraitPanel();
		c_WordChumsScene.m_AddBackButton(t_outer,10);
		c_Panel.m_AddMLabelPanel(t_outer,0.0f,0.0f,640.0f,72.0f,192,2,"NEW GAME","hdr",32.0f,16777215,2,0,false,false);
		c_Panel t_menu=c_WordChumsScene.m_AddMenuDialogPanel(t_outer,0.0f,72.0f,640.0f,889.0f,384,1);
		c_Panel t_tabPanel=c_Panel.m_AddMNodePanel(t_menu,0.0f,16.0f,608.0f,124.0f,1754,20);
		c_Panel t_p=c_Panel.m_AddMButtonPanel(t_tabPanel,-152.0f,0.0f,304.0f,124.0f,26,21,"tile_tab_L","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(t_p,0.0f,-16.0f,170.4f,72.0f,126,1,"icon_players_3or4",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_p,0.0f,10.0f,44.0f,33.0f,28,2,"3 to 4 PLAYERS","hdr",30.0f,16777215,2,4,false,false);
		t_p=c_Panel.m_AddMButtonPanel(t_tabPanel,152.0f,0.0f,304.0f,124.0f,26,22,"tile_tab_R","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(t_p,0.0f,-16.0f,186.0f,78.0f,126,1,"icon_players_teams",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_p,0.0f,10.0f,44.0f,33.0f,28,2,"TEAMS","hdr",30.0f,16777215,2,4,false,false);
		c_Panel t_pageThreeFour=c_Panel.m_AddMNodePanel(t_menu,0.0f,0.0f,640.0f,640.0f,126,31);
		c_Panel t_p3=t_pageThreeFour;
		c_WordChumsScene.m_AddCenteredButton(t_p3,-56.0f,120.0f,472.0f,100.0f,122,50,"SELECT OPPONENT 1",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_p3,-56.0f,248.0f,472.0f,100.0f,122,51,"SELECT OPPONENT 2",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_p3,-56.0f,376.0f,472.0f,100.0f,122,52,"SELECT OPPONENT 3",0,32.0f,"hdr","ui_button");
		c_Panel.m_AddMLabelPanel(t_p3,24.0f,64.0f,66.0f,40.0f,10,0,"OPPONENTS:","hdr",32.0f,16777215,2,5,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_p3,0.0f,-80.0f,584.0f,100.0f,124,12,"START GAME",2,32.0f,"hdr","ui_button");
		// This search-icon tile is the template copied into every other search tile through
		// p_AddTemplate.
		c_Panel t_msp=c_WordChumsScene.m_AddTileButton(t_p3,24.0f,120.0f,100.0f,100.0f,114,60,0);
		c_Panel.m_AddMImagePanel(t_msp,-4.0f,-4.0f,53.7f,72.0f,30,0,"icon_search_big",-1,0.0f,0.0f,1.0f,1.0f);
		c_WordChumsScene.m_AddTileButton(t_p3,24.0f,248.0f,100.0f,100.0f,114,61,0).p_AddTemplate(t_msp,true);
		c_WordChumsScene.m_AddTileButton(t_p3,24.0f,376.0f,100.0f,100.0f,114,62,0).p_AddTemplate(t_msp,true);
		// The teams page reuses button IDs 50–52 and 60–62, so one handler serves both pages; here
		// slot 0 is the teammate.
		t_p3=c_Panel.m_AddMNodePanel(t_menu,0.0f,0.0f,640.0f,640.0f,126,32);
		c_Panel.m_AddMLabelPanel(t_p3,24.0f,48.0f,66.0f,40.0f,10,0,"TEAMMATE:","hdr",32.0f,16777215,2,5,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_p3,-56.0f,100.0f,472.0f,100.0f,122,50,"SELECT TEAMMATE",0,32.0f,"hdr","ui_button");
		c_Panel.m_AddMLabelPanel(t_p3,24.0f,228.0f,66.0f,40.0f,10,1,"OPPONENTS:","hdr",32.0f,16777215,2,5,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_p3,-56.0f,280.0f,472.0f,100.0f,122,51,"SELECT OPPONENT 1",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_p3,-56.0f,408.0f,472.0f,100.0f,122,52,"SELECT OPPONENT 2",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_p3,0.0f,-80.0f,584.0f,100.0f,124,12,"START GAME",2,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddTileButton(t_p3,24.0f,100.0f,100.0f,100.0f,114,60,0).p_AddTemplate(t_msp,true);
		c_WordChumsScene.m_AddTileButton(t_p3,24.0f,280.0f,100.0f,100.0f,114,61,0).p_AddTemplate(t_msp,true);
		c_WordChumsScene.m_AddTileButton(t_p3,24.0f,408.0f,100.0f,100.0f,114,62,0).p_AddTemplate(t_msp,true);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	/**
	 * Parallel to m_playerIDs; index is the slot, and an empty string means the slot is unset.
	 */
	String[] m_playerNames={"","",""};
	int m_selectPlayerIndex=0;
	String[] m_playerIDs={"","",""};
	public final int p_UpdatePlayerButtons(boolean t_animate){
		// Page ID is 31 + m_tab, so tab 0 gives 31 and tab 1 gives 32.
		c_BaseNode t_page=p_GetMNode(31+m_tab,true);
		int t_totalSelected=0;
		for(int t_i=0;t_i<bb_std_lang.length(m_playerNames);t_i=t_i+1){
			c_ButtonNode t_playerButton=t_page.p_GetMButton(50+t_i,true);
			String t_label=m_playerNames[t_i];
			// Empty slots get a prompt; free-for-all slot i shows opponent i+1, and teams slot i≥1
			// shows opponent i, so slot 2 reads "SELECT OPPONENT 2".
			if(t_label.compareTo("")==0){
				if(m_tab==1 && t_i==0){
					t_label="SELECT TEAMMATE";
				}else{
					if(m_tab==0){
						t_label="SELECT OPPONENT"+" "+String.valueOf(t_i+1);
					}else{
						if(m_tab==1){
							t_label="SELECT OPPONENT"+" "+String.valueOf(t_i);
						}else{
							t_label="SELECT OPPONENT";
						}
					}
				}
			}else{
				t_totalSelected+=1;
				// The label is only animated when its text actually changes.
				if(t_animate){
					if(t_playerButton.p_GetMLabel(0,false).p_Text().compareTo(t_label)!=0){
						t_playerButton.p_GetMLabel(0,false).p_Visible(false);
						t_playerButton.p_GetMLabel(0,false).p_Bloop(0.4f,256).p_Delayed(0.05f);
					}
				}
			}
			t_playerButton.p_GetMLabel(0,false).p_Text2(t_label);
		}
		c_ButtonNode t_startButton=t_page.p_GetMButton(12,true);
		// && binds before ||, so free-for-all needs two named slots and teams needs all three.
		if(m_tab==0 && t_totalSelected>=2 || m_tab==1 && t_totalSelected>=3){
			c_WordChumsScene.m_UnlockButton(t_startButton);
		}else{
			c_WordChumsScene.m_LockButton(t_startButton);
		}
		return 0;
	}
	c_StringStack m_startGamePlayerIDs=new c_StringStack().m_StringStack_new2();
	c_StringStack m_startGamePlayerNames=new c_StringStack().m_StringStack_new2();
	/**
	 * Set to 2 for the free-for-all tab and 1 for teams when start is pressed.
	 */
	int m_startGamePlayersType=0;
	@Override
	public final int p_alertAction(c_AlertNode t_alert,int t_id){
		this.p_CloseDialog();
		return 0;
	}
	@Override
	public final int p_modeSelectAction(c_ModeSelectScene t_dlg,int t_modeId){
		// A negative mode ID only closes the chooser; mode 1 maps to 1 and any other non-negative
		// ID maps to 0.
		if(t_modeId>=0){
			c_GameApp.m_startGame2(((t_modeId==1)?1:0),m_startGamePlayersType,m_startGamePlayerIDs,m_startGamePlayerNames);
			m_startingGame=true;
		}
		this.p_CloseDialog();
		return 0;
	}
}

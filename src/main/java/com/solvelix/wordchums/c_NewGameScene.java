/*
 * Runs the new-game screen, a three-tab layout. The first tab offers friend, smart-match and
 * computer-opponent choices, and the other two tabs fill player slots before a START GAME button.
 * Button presses and scripted command steps both lead into the same selection methods, which open
 * contact, computer-pick or mode-select dialogs with this scene as their handler. Slot choices
 * come back through the player-selected and cancelled callbacks. These write the player ID and
 * name into the slot's label and keep a list of used names to exclude from later picks. Once a
 * start is requested, m_mStartingGame stays set until the per-frame update sees a reported failure
 * and shows an alert.
 */
package com.solvelix.wordchums;

class c_NewGameScene extends c_WordChumsScene implements c_SelectPlayerHandler, c_ExternalFriendsUpdatedHandler, c_AlertHandler, c_ConnectAccountHandler, c_ModeSelectHandler{
	/**
	 * Node 1, built by the setup as the dialog background; it holds the tab bar and the three tab
	 * panels, so slot lookups go through it.
	 */
	c_BaseNode m_mBackPanel=null;
	/**
	 * Names already placed in slots of the current tab, handed to the contact dialog so they
	 * cannot be picked twice; rebuilt on every tab change.
	 */
	c_StringStack m_mDisableUserNames=null;
	/**
	 * Index of the visible tab; it is -1 until the constructor's SetTab call, so that first call
	 * never takes the early return.
	 */
	int m_mCurTab=-1;
	/**
	 * Name taken out of the exclusion list while its slot is being re-picked; it is put back on
	 * cancel and is empty otherwise.
	 */
	String m_mDisabledName="";
	/**
	 * Player type passed to game start: tab 0 gives 0, tab 1 gives 2 and tab 2 gives 1.
	 */
	int m_mPlayersType=-1;
	/**
	 * Contact dialog tab remembered from the last pick or cancel, so the next contact dialog opens
	 * on it.
	 */
	int m_mContactTab=0;
	/**
	 * Set once a game start is requested; OnUpdate2 checks it before reading the failure state and
	 * clears it after alerting.
	 */
	boolean m_mStartingGame=false;
	/**
	 * ID (50 to 52) of the slot button that the open contact dialog will fill.
	 */
	int m_mPlayerButtonIndex=-1;
	/**
	 * Collected on each START GAME press and kept for the mode-select callback, which starts the
	 * game with them.
	 */
	c_StringStack m_playerIDs=(new c_StringStack()).m_StringStack_new2();
	c_StringStack m_playerNames=(new c_StringStack()).m_StringStack_new2();
	//************************************************************
	public c_NewGameScene m_NewGameScene_new(int t){
		super.m_WordChumsScene_new("NewGame");
		p_UseReusablePanels();
		p_AutoGenScene();
		this.m_mBackPanel=this.p_GetMNode(1,true);
		c_WordChumsScene.m_LockButton(this.m_mBackPanel.p_GetMNode(31,false).p_GetMButton(12,true));
		c_WordChumsScene.m_LockButton(this.m_mBackPanel.p_GetMNode(32,false).p_GetMButton(12,true));
		this.m_mDisableUserNames=(new c_StringStack()).m_StringStack_new2();
		p_updateNewFriendsBadge();
		c_GameApp.m_addExternalFriendsUpdatedHandler(this);
		c_BackgroundScene.m_setMode(8);
		c_EngineApp.m_AddScene(this);
		this.p_IsMainScene2(true);
		this.p_SetTab(t);
		return this;
	}
	//************************************************************
	public int p_OnNodeAction(int id,c_EventData event,c_EventData event2){
		if(id==10){
			c_GameApp.m_showMenu(false,false,false);
		}else{
			if(id==21){
				p_SetTab(0);
			}else{
				if(id==22){
					p_SetTab(1);
				}else{
					if(id==23){
						p_SetTab(2);
					}else{
						if(id==50 || id==51 || id==52){
							p_getPlayerViaContactScene(id);
						}else{
							if(id==40){
								p_SelectFriend();
							}else{
								if(id==41){
									p_SelectRandomOpponent();
								}else{
									if(id==42){
										p_SelectChumbot();
									}else{
										if(id==12){
											// Rebuilt from the slots on every press, so a retry
											// after a failure reflects the current picks.
											this.m_playerIDs.p_Clear();
											this.m_playerNames.p_Clear();
											// Only filled slots (user int 1) are sent. A filled
											// third slot with an empty ID stops the scan before it
											// is added, so two opponents can be enough, matching
											// the unlock rule of at least two.
											if(this.m_mPlayersType==2){
												c_BaseNode t_bN=this.m_mBackPanel.p_GetMNode(31,false);
												int t_i=0;
												while(t_i<=2){
													c_BaseNode t_bBtN=t_bN.p_GetMButton(t_i+50,true);
													c_LabelNode t_bLN=t_bBtN.p_GetMLabel(0,false);
													if(t_bLN.p_UserInt()==1){
														String t_playerID=t_bLN.p_UserString2();
														String t_playerName=t_bLN.p_Text();
														if(t_i==2 && t_playerID.compareTo("")==0){
															break;
														}
														this.m_playerIDs.p_Push8(t_playerID);
														this.m_playerNames.p_Push8(t_playerName);
													}
													t_i=t_i+1;
												}
											}else{
												if(this.m_mPlayersType==1){
													int t_i2=0;
													while(t_i2<=2){
														// The push order is button 51, then 50, then 52: the
														// first opponent, the teammate, then the second
														// opponent as labelled in the setup. All three are
														// pushed without checking the filled flag, since
														// this START GAME unlocks only once all three are
														// filled.
														int t_nodeIndex=0;
														if(t_i2==0){
															t_nodeIndex=1;
														}else{
															if(t_i2==1){
																t_nodeIndex=0;
															}else{
																if(t_i2==2){
																	t_nodeIndex=2;
																}
															}
														}
														c_LabelNode t_bLN2=this.m_mBackPanel.p_GetMNode(32,false).p_GetMButton(50+t_nodeIndex,true).p_GetMLabel(0,false);
														String t_playerID2=t_bLN2.p_UserString2();
														String t_playerName2=t_bLN2.p_Text();
														this.m_playerIDs.p_Push8(t_playerID2);
														this.m_playerNames.p_Push8(t_playerName2);
														t_i2=t_i2+1;
													}
												}
											}
											// With both modes unlocked, the choice goes to the
											// mode-select dialog, which reads the lists saved
											// above; otherwise the starting mode is used directly.
											if(c_Data.m_UnlockedBothGameModes()!=0){
												this.p_Dialog((new c_ModeSelectScene().m_ModeSelectScene_new(this,"")));
											}else{
												c_GameApp.m_startGame2(c_Data.m_GetStartingGameMode(),this.m_mPlayersType,this.m_playerIDs,this.m_playerNames);
												this.m_mStartingGame=true;
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	//************************************************************
	public int p_updateNewFriendsBadge(){
		int t_newFriends=c_Data.m_NumNewFriends(false);
		c_BaseNode t_friendNode=this.p_GetMButton(40,true);
		if(t_friendNode!=null){
			if(t_newFriends!=0){
				t_friendNode.p_GetMImage(60,false).p_Visible(true);
				t_friendNode.p_GetMLabel(61,true).p_Text2(String.valueOf(t_newFriends));
			}else{
				t_friendNode.p_GetMImage(60,false).p_Visible(false);
			}
		}
		return 0;
	}
	//************************************************************
	public c_IntMap5 p_GetReusablePanels(){
		return c_NewGameScene.m_mReuseablePanels;
	}
	//************************************************************
	public String p_GetTabImageName(int t,boolean active){
		String t_name="";
		if(t==0){
			t_name="tile_tab_L";
		}else{
			if(t==1){
				t_name="tile_tab_C";
			}else{
				if(t==2){
					t_name="tile_tab_R";
				}
			}
		}
		if(active){
			return t_name+"2";
		}
		return t_name;
	}
	//************************************************************
	public int p_SetTab(int t){
		if(this.m_mCurTab==t){
			return 0;
		}
		int t_playerType=0;
		if(t==0){
			t_playerType=0;
		}else{
			if(t==1){
				t_playerType=2;
			}else{
				if(t==2){
					t_playerType=1;
				}
			}
		}
		if(this.p_GetMButton(21+t,true)!=null){
			this.p_GetMButton(21+t,true).p_ImageName2(this.p_GetTabImageName(t,true));
		}
		if(this.p_GetMButton(21+this.m_mCurTab,true)!=null){
			this.p_GetMButton(21+this.m_mCurTab,true).p_ImageName2(this.p_GetTabImageName(this.m_mCurTab,false));
		}
		if(this.p_GetMNode(30+t,true)!=null){
			c_BaseNode t_panel=this.p_GetMNode(30+t,true);
			t_panel.p_Visible(true);
		}
		if(this.p_GetMNode(30+this.m_mCurTab,true)!=null){
			c_BaseNode t_panel2=this.p_GetMNode(30+this.m_mCurTab,true);
			t_panel2.p_Visible(false);
		}
		// Any pending re-pick name belonged to the old tab's slots, so it is dropped.
		this.m_mDisabledName="";
		if(t>0){
			this.m_mDisableUserNames.p_Clear();
			c_BaseNode t_bN=this.m_mBackPanel.p_GetMNode(30+t,false);
			int t_i=0;
			while(t_i<=2){
				c_BaseNode t_bBtN=t_bN.p_GetMButton(50+t_i,true);
				c_LabelNode t_bLN=t_bBtN.p_GetMLabel(0,false);
				// Lowercased to match the case-insensitive comparison in getPlayerViaContactScene.
				if(t_bLN.p_UserInt()==1){
					this.m_mDisableUserNames.p_Push8(t_bLN.p_Text().toLowerCase());
				}
				t_i=t_i+1;
			}
		}else{
			this.m_mDisableUserNames.p_Clear();
		}
		// Updated only after the block above, which still needs the previous tab index to reset
		// its button and panel.
		this.m_mCurTab=t;
		this.m_mPlayersType=t_playerType;
		return 0;
	}
	//************************************************************
	public int p_SetupReusablePanels(){
		c_Panel t_rootPanel=this.p_PortraitPanel();
		c_WordChumsScene.m_AddBackButton(t_rootPanel,10);
		int t_id=2;
		c_Panel.m_AddMLabelPanel(t_rootPanel,0.0f,0.0f,640.0f,72.0f,192,t_id,"NEW GAME","hdr",32.0f,16777215,2,0,false,false);
		c_Panel t_bgPanel=c_WordChumsScene.m_AddMenuDialogPanel(t_rootPanel,0.0f,72.0f,640.0f,889.0f,384,1);
		c_Panel t_tabPanel=c_Panel.m_AddMNodePanel(t_bgPanel,0.0f,13.0f,615.0f,124.0f,1754,20);
		c_Panel t_tabButton1=c_Panel.m_AddMButtonPanel(t_tabPanel,-205.0f,0.0f,205.0f,124.0f,26,21,"tile_tab_L","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(t_tabButton1,0.0f,-14.0f,142.0f,60.0f,126,2,"icon_players",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_tabButton1,0.0f,7.0f,44.0f,33.0f,28,1,"1 ON 1","hdr",22.0f,16777215,2,4,false,false);
		c_Panel t_tabButton2=c_Panel.m_AddMButtonPanel(t_tabPanel,0.0f,0.0f,205.0f,124.0f,26,22,"tile_tab_C","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(t_tabButton2,0.0f,-14.0f,142.0f,60.0f,126,2,"icon_players_3or4",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_tabButton2,0.0f,7.0f,44.0f,33.0f,28,1,"3-4 PLAYERS","hdr",22.0f,16777215,2,4,false,false);
		c_Panel t_tabButton3=c_Panel.m_AddMButtonPanel(t_tabPanel,205.0f,0.0f,205.0f,124.0f,26,23,"tile_tab_R","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(t_tabButton3,0.0f,-14.0f,155.0f,65.0f,126,2,"icon_players_teams",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_tabButton3,0.0f,7.0f,44.0f,33.0f,28,1,"TEAMS","hdr",22.0f,16777215,2,4,false,false);
		c_Panel t_modePanel=c_Panel.m_AddMNodePanel(t_bgPanel,0.0f,0.0f,640.0f,640.0f,126,30).p_Visible(false);
		c_Panel t_oFButton=c_WordChumsScene.m_AddStandardButton(t_modePanel,0.0f,-140.0f,584.0f,100.0f,126,40,"FRIEND","Play with a friend",0,false);
		c_Panel.m_AddMImagePanel(t_oFButton,12.0f,-3.0f,106.0f,104.0f,118,2,"icon_contacts_big",-1,0.0f,0.0f,1.0f,1.0f);
		// Badge and its count label start hidden; updateNewFriendsBadge shows them when there are
		// new friends.
		c_Panel t_newPanel=c_Panel.m_AddMImagePanel(t_oFButton,-12.0f,-20.0f,58.0f,62.0f,18,60,"badge",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(t_newPanel.p_Visible(false),0.0f,-5.0f,58.0f,62.0f,30,61,"0","txt",28.0f,16777215,1,0,false,false);
		c_Panel t_oRButton=c_WordChumsScene.m_AddStandardButton(t_modePanel,0.0f,0.0f,584.0f,100.0f,126,41,"SMART MATCH","Based on skill and pace",0,false);
		c_Panel.m_AddMImagePanel(t_oRButton,12.0f,-3.0f,106.0f,104.0f,118,2,"icon_instantmatch2",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel t_oCButton=c_WordChumsScene.m_AddStandardButton(t_modePanel,0.0f,140.0f,584.0f,100.0f,126,42,"CHUMBOT","Play versus a computer opponent",0,false);
		c_Panel.m_AddMImagePanel(t_oCButton,28.0f,-6.0f,96.0f,92.0f,118,2,"icon_singleplayer",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel t_1on1Panel=c_Panel.m_AddMNodePanel(t_bgPanel,0.0f,0.0f,640.0f,640.0f,126,31).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_1on1Panel,24.0f,64.0f,66.0f,40.0f,10,0,"OPPONENTS:","hdr",32.0f,16777215,2,5,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_1on1Panel,0.0f,120.0f,584.0f,100.0f,122,50,"SELECT OPPONENT 1",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_1on1Panel,0.0f,248.0f,584.0f,100.0f,122,51,"SELECT OPPONENT 2",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_1on1Panel,0.0f,376.0f,584.0f,100.0f,122,52,"SELECT OPPONENT 3",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_1on1Panel,0.0f,-80.0f,584.0f,100.0f,124,12,"START GAME",2,32.0f,"hdr","ui_button");
		c_Panel t_3o4Panel=c_Panel.m_AddMNodePanel(t_bgPanel,0.0f,0.0f,640.0f,640.0f,126,32).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_3o4Panel,24.0f,48.0f,66.0f,40.0f,10,0,"TEAMMATE:","hdr",32.0f,16777215,2,5,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_3o4Panel,0.0f,100.0f,584.0f,100.0f,122,50,"SELECT TEAMMATE",0,32.0f,"hdr","ui_button");
		c_Panel.m_AddMLabelPanel(t_3o4Panel,24.0f,228.0f,66.0f,40.0f,10,1,"OPPONENTS:","hdr",32.0f,16777215,2,5,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_3o4Panel,0.0f,280.0f,584.0f,100.0f,122,51,"SELECT OPPONENT 1",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_3o4Panel,0.0f,408.0f,584.0f,100.0f,122,52,"SELECT OPPONENT 2",0,32.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_3o4Panel,0.0f,-80.0f,584.0f,100.0f,124,12,"START GAME",2,32.0f,"hdr","ui_button");
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	//************************************************************
	public int p_OnUpdate2(float elapsed){
		this.p_ProcessCommands();
		if(this.m_mStartingGame && c_GameApp.m_getNewGameFailed()!=0){
			c_AlertNode t_alert=null;
			if(c_GameApp.m_getNumberNewGameInvalidNames()>0){
				int t_numBadNames=c_GameApp.m_getNumberNewGameInvalidNames();
				// Builds a list for two or more names. With three names A, B, C and a code other
				// than 2, the steps give "Users A", then "Users A, B", then "Users A, B and C",
				// ending with " not found.".
				if(t_numBadNames!=1){
					String t_nameString="";
					if(c_GameApp.m_getNewGameFailed()==2){
						t_nameString=t_nameString+"Sorry, ";
					}else{
						t_nameString=t_nameString+"Users ";
					}
					int t_i=0;
					while(t_i<=t_numBadNames-1){
						if(t_i==t_numBadNames-1){
							t_nameString=t_nameString+" and";
						}else{
							if(t_i>0){
								t_nameString=t_nameString+",";
							}
						}
						t_nameString=t_nameString+" "+c_GameApp.m_getNewGameInvalidName(t_i);
						t_i=t_i+1;
					}
					if(c_GameApp.m_getNewGameFailed()==2){
						t_nameString=t_nameString+" aren't accepting game invites.";
					}else{
						t_nameString=t_nameString+" not found.";
					}
					t_alert=(new c_AlertNode()).m_AlertNode_new3(t_nameString,"OK",0,"",0,0,this,false,false,false);
				}else{
					if(c_GameApp.m_getNewGameFailed()==2){
						t_alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, "+c_GameApp.m_getNewGameInvalidName(0)+" isn't accepting game invites.","OK",0,"",0,0,this,false,false,false);
					}else{
						String t_nameString2="A user with the name or email "+c_GameApp.m_getNewGameInvalidName(0)+" wasn't found.";
						t_alert=(new c_AlertNode()).m_AlertNode_new3(t_nameString2,"OK",0,"",0,0,this,false,false,false);
					}
				}
			}else{
				if(c_GameApp.m_getNewGameFailed()==2){
					t_alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, one of the users isn't accepting game invites.","OK",0,"",0,0,this,false,false,false);
				}else{
					if(c_GameApp.m_getNewGameFailed()==4){
						t_alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, someone you invited needs to update to a version that supports Quick Games.","OK",0,"",0,0,this,false,false,false);
					}else{
						t_alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, there was a problem starting the game. Please try again later.","OK",0,"",0,0,this,false,false,false);
					}
				}
			}
			this.p_Dialog(t_alert);
			// Cleared so that the same failure raises the alert only once.
			this.m_mStartingGame=false;
		}
		return 0;
	}
	//************************************************************
	public int p_ProcessCommands(){
		if(c_Commands.m_StepOwner().compareTo("NewGameScene")==0){
			String t_action=c_Commands.m_StepAction();
			if(t_action.compareTo("SetTab")==0){
				int t_tab=c_Commands.m_StepData().p_GetInt2("tab",0);
				this.p_SetTab(t_tab);
			}else{
				if(t_action.compareTo("SelectFriend")==0){
					this.p_SelectFriend();
				}else{
					if(t_action.compareTo("SelectRandomOpponent")==0){
						this.p_SelectRandomOpponent();
					}else{
						if(t_action.compareTo("SelectChumbot")==0){
							this.p_SelectChumbot();
						}else{
							if(t_action.compareTo("Back")==0){
								this.p_Back();
							}
						}
					}
				}
			}
			c_Commands.m_CompleteStep();
			this.p_ProcessCommands();
		}
		return 0;
	}
	//************************************************************
	public boolean p_OnBack(){
		this.p_OnNodeAction(10,null,null);
		return true;
	}
	//************************************************************
	public int p_OnDestroy(){
		c_GameApp.m_removeExternalFriendsUpdatedHandler(this);
		return 0;
	}
	//************************************************************
	public int p_SelectChumbot(){
		c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","newGameScene").p_Parameter3("UIAction","chumbotButtonTapped").p_Parameter3("UIType","button").p_Track();
		this.p_Dialog((new c_PickComputerScene().m_PickComputerScene_new(null)));
		return 0;
	}
	//************************************************************
	public int p_SelectFriend(){
		c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","newGameScene").p_Parameter3("UIAction","friendsButtonTapped").p_Parameter3("UIType","button").p_Track();
		this.p_Dialog((new c_ContactScene().m_ContactScene_new(this.m_mContactTab,this.m_mPlayersType,false,"",this,null,-2)));
		return 0;
	}
	//************************************************************
	public int p_SelectRandomOpponent(){
		c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","newGameScene").p_Parameter3("UIAction","randomButtonTapped").p_Parameter3("UIType","button").p_Track();
		if(c_Data.m_UnlockedBothGameModes()!=0){
			this.p_Dialog((new c_ModeSelectScene().m_ModeSelectScene_new(this,"")));
		}else{
			c_GameApp.m_startGame(c_Data.m_GetStartingGameMode(),"0","",0,-1,true);
			this.m_mStartingGame=true;
		}
		return 0;
	}
	//************************************************************
	public int p_alertAction(c_AlertNode n,int id){
		this.p_CloseDialog();
		if(id==1){
			c_GameApp.m_startGame(0,"0","",0,-1,true);
			this.m_mStartingGame=true;
		}else{
			if(id==2){
				c_GameApp.m_showMenu(false,false,false);
			}
		}
		return 0;
	}
	//************************************************************
	public int p_getPlayerViaContactScene(int n){
		this.m_mPlayerButtonIndex=n;
		this.m_mDisabledName="";
		String t_currentName=this.m_mBackPanel.p_GetMNode(30+this.m_mCurTab,false).p_GetMButton(this.m_mPlayerButtonIndex,true).p_GetMLabel(0,false).p_Text().toLowerCase();
		int t_i=0;
		while(t_i<this.m_mDisableUserNames.p_Length()){
			if(this.m_mDisableUserNames.p_Get2(t_i).toLowerCase().compareTo(t_currentName.toLowerCase())==0){
				this.m_mDisabledName=this.m_mDisableUserNames.p_Get2(t_i).toLowerCase();
				this.m_mDisableUserNames.p_Remove(t_i);
				break;
			}
			t_i=t_i+1;
		}
		this.p_Dialog((new c_ContactScene().m_ContactScene_new(this.m_mContactTab,this.m_mPlayersType,false,"",this,this.m_mDisableUserNames,-2)));
		return 0;
	}
	//************************************************************
	public int p_modeSelectAction(c_ModeSelectScene scene,int action){
		if((scene!=null && scene.p_wasBackPressed()) || action==-1){
			this.p_CloseDialog();
		}else{
			if(action==0){
				if(this.m_mPlayersType==2 || this.m_mPlayersType==1){
					c_GameApp.m_startGame2(0,this.m_mPlayersType,this.m_playerIDs,this.m_playerNames);
				}else{
					c_GameApp.m_startGame(0,"0","",0,-1,true);
				}
			}else{
				if(action==1){
					if(this.m_mPlayersType==2 || this.m_mPlayersType==1){
						c_GameApp.m_startGame2(1,this.m_mPlayersType,this.m_playerIDs,this.m_playerNames);
					}else{
						c_GameApp.m_startGame(1,"0","",0,-1,true);
					}
				}else{
					this.p_CloseDialog();
					return 0;
				}
			}
			this.m_mStartingGame=true;
		}
		return 0;
	}
	//************************************************************
	public int p_onExternalFriendsUpdated(){
		this.p_updateNewFriendsBadge();
		return 0;
	}
	//************************************************************
	public int p_ConnectAccountDone(boolean connected,int action){
		this.p_CloseDialog();
		if(connected){
			this.p_OnNodeAction(action,null,null);
		}
		return 0;
	}
	//************************************************************
	public int p_onPlayerCancelled(){
		this.m_mContactTab=c_ContactScene.m_getContactType();
		if(this.m_mDisabledName.compareTo("")!=0){
			this.m_mDisableUserNames.p_Push8(this.m_mDisabledName);
			this.m_mDisabledName="";
		}
		this.p_CloseDialog();
		return 0;
	}
	//************************************************************
	public int p_onPlayerSelected(String playerID,String playerName){
		this.m_mContactTab=c_ContactScene.m_getContactType();
		this.p_CloseDialog();
		c_BaseNode t_playerPanel=this.m_mBackPanel.p_GetMNode(30+this.m_mCurTab,false);
		c_LabelNode t_playerName=t_playerPanel.p_GetMButton(this.m_mPlayerButtonIndex,true).p_GetMLabel(0,false);
		t_playerName.p_UserString(playerID);
		t_playerName.p_Text2(playerName);
		t_playerName.p_UserInt2(1);
		if(playerID.length()!=0){
			c_FriendData t_friend=c_Data.m_getFriendByID(playerID,true);
			if(t_friend!=null){
				t_playerName.p_Text2(t_friend.p_getName());
				this.m_mDisableUserNames.p_Push8(t_friend.p_getName());
			}
		}
		// START GAME unlocks when all three team slots (type 1) or at least two opponent slots
		// (type 2) are filled. Buttons are never relocked here.
		if(this.m_mPlayersType==1){
			int t_numUsed=0;
			int t_i3=0;
			while(t_i3<=2){
				if(t_playerPanel.p_GetMButton(50+t_i3,true).p_GetMLabel(0,false).p_UserInt()==1){
					t_numUsed=t_numUsed+1;
				}
				t_i3=t_i3+1;
			}
			if(t_numUsed==3){
				c_WordChumsScene.m_UnlockButton(this.m_mBackPanel.p_GetMNode(32,false).p_GetMButton(12,true));
			}
		}else{
			if(this.m_mPlayersType==2){
				int t_numUsed2=0;
				int t_i4=0;
				while(t_i4<=2){
					if(t_playerPanel.p_GetMButton(t_i4+50,true).p_GetMLabel(0,false).p_UserInt()==1){
						t_numUsed2=t_numUsed2+1;
					}
					t_i4=t_i4+1;
				}
				if(t_numUsed2>=2){
					c_WordChumsScene.m_UnlockButton(this.m_mBackPanel.p_GetMNode(31,false).p_GetMButton(12,true));
				}
			}
		}
		return 0;
	}
	//************************************************************
	public static c_IntMap5 m_mReuseablePanels;
}

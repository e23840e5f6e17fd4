package com.solvelix.wordchums;

/**
 * The screen where a game is played: the players and scores on top, the board, the rack and the
 * action buttons below. Tiles are dragged from the rack to the board and back through the
 * p_OnTouch*GameScene hooks that c_TileNode and c_BoardNode call. The player's turns go to the
 * server as /sbtn requests (tt 1 word, 2 pass, 3 swap, 4 resign); the computer's turns run from
 * c_Game.p_updateComputer every update. A tour game runs its scripted c_Tour instead of the
 * server.
 */
class c_GameScene extends c_WordChumsScene implements c_AlertHandler,c_TileBagHandler,c_FoundBestWordHandler,c_BuyDialogHandler{
	c_Game m_mGame=null;
	c_BoardNode m_mBoard=null;
	c_RackNode m_mRack=null;
	c_Tour m_mTour=null;
	/**
	 * The tile node being dragged, parented to the scene node while it moves.
	 */
	c_TileNode m_mDragTile=null;
	float m_mDragOffsetX=0.0f;
	float m_mDragOffsetY=0.0f;
	/**
	 * Where the drag started, and the square it was lifted from (-1 for the rack).
	 */
	float m_mDragStartX=0.0f;
	float m_mDragStartY=0.0f;
	int m_mDragFromX=-1;
	int m_mDragFromY=-1;
	/**
	 * Start of a touch on the board (code 4), to tell a tap from a pan.
	 */
	float m_mBoardTouchX=0.0f;
	float m_mBoardTouchY=0.0f;
	float m_mBoardLastX=0.0f;
	float m_mBoardLastY=0.0f;
	boolean m_mBoardTouchMoved=false;
	boolean m_mBoardTouching=false;
	boolean m_mModalDialog=false;
	String m_mChatMessage="";
	c_PickLetterScene m_mPickLetterScene=null;
	c_TileNode m_mPickLetterTile=null;
	c_BoostDialog m_mBoostDialog=null;
	c_DefinitionDialog m_mDefinitionDialog=null;
	c_TileBagScene m_mTileBagScene=null;
	c_BuyDialog m_mBuyDialog=null;
	/**
	 * Lifeline wanted when the buy dialog opened: 0 bomb, 1 hint.
	 */
	int m_mBuyLifeline=-1;
	/**
	 * The request of the player's own move and its type: 1 word, 2 pass, 3 swap, 4 resign,
	 * 5 decline, 6 remove, 7 bomb.
	 */
	c_EnHttpRequest m_mRequest=null;
	int m_mRequestType=0;
	c_Turn m_mRequestTurn=null;
	c_Turn m_mSubmitTurn=null;
	boolean m_mFindingHint=false;
	int m_mShownStamp=-1;
	int m_mShownTurn=-1;
	int m_mShownCurrent=-1;
	boolean m_mShownGameOver=false;
	boolean m_mLeaving=false;
	/**
	 * Moment of a tutorial tip to show once no other foreground scene is up, or -1.
	 */
	int m_mTutorialPending=-1;
	/**
	 * Opened by c_GameApp.m_showGame. Tab 1 opens the chat at once; t_flag is not read.
	 */
	public final c_GameScene m_GameScene_new(c_Game t_game,int t_tab,boolean t_flag){
		super.m_WordChumsScene_new("Game");
		m_mGame=t_game;
		p_SetupPanels();
		p_AutoGenScene();
		m_mBoard=p_GetMBoard(1,true);
		m_mRack=p_GetMRack(1,true);
		m_mBoard.p_setupBoard(m_mGame,this);
		// The rack must know the scene before p_setupRack creates its tile nodes.
		m_mRack.p_setTileNodesGameScene(this);
		m_mRack.p_setupRack(m_mGame,p_GetMTile(1,true),6.0f);
		p_GetMButton(34,true).p_AlphaOnLock2(true);
		p_GetMButton(32,true).p_AlphaOnLock2(true);
		p_GetMButton(33,true).p_AlphaOnLock2(true);
		m_mGame.p_SetFoundBestWordHandler(this);
		m_mGame.p_setAccumulateViewedTime(true);
		c_Data.m_clearNewGameChat(m_mGame.p_getGameID());
		c_BackgroundScene.m_setMode(2);
		c_EngineApp.m_AddScene(this);
		p_IsMainScene2(true);
		p_refreshGame();
		if(m_mGame.p_getTourActive()){
			m_mTour=new c_Tour().m_Tour_new(this,true,false);
			m_mTour.p_setStep(0);
		}else{
			m_mTour=new c_Tour().m_Tour_new2();
			if(t_tab==1){
				p_openChat();
			}
		}
		return this;
	}
	public final c_GameScene m_GameScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Tags: 10 back, 11 menu, 12 chat, 13 tile bag, 30 shuffle or recall, 32 hint, 33 bomb,
	 * 34 play, 36 new game; 40+i name, 50+i score and 60+i button of player i; 70 status line.
	 * Board 1, rack 1 and the hidden tile 1 that gives the rack's tile size.
	 */
	public final int p_SetupPanels(){
		c_Panel t_root=p_PortraitPanel();
		c_Panel t_top=c_Panel.m_AddMNodePanel(t_root,0.0f,0.0f,640.0f,104.0f,106,2);
		c_WordChumsScene.m_AddBackButton(t_top,10);
		c_Panel.m_AddMButtonPanel(t_top,564.0f,8.0f,68.0f,68.0f,10,11,"button_circle_menu","ui_button",false,0.0f,false);
		for(int t_i=0;t_i<4;t_i=t_i+1){
			float t_x=84.0f+(float)t_i*118.0f;
			c_Panel.m_AddMLabelPanel(t_top,t_x,10.0f,114.0f,28.0f,10,40+t_i,"","txt",22.0f,16777215,2,0,true,false);
			c_Panel.m_AddMLabelPanel(t_top,t_x,40.0f,114.0f,40.0f,10,50+t_i,"","hdr",32.0f,16777215,2,0,true,false);
			c_Panel.m_AddMButtonPanel(t_top,t_x,6.0f,114.0f,80.0f,10,60+t_i,"","ui_button",false,0.0f,false);
		}
		c_Panel.m_AddMLabelPanel(t_root,0.0f,100.0f,640.0f,28.0f,106,70,"","txt",24.0f,16776960,2,0,true,false);
		c_WordChumsScene.m_AddMBoardPanel(t_root,0.0f,128.0f,640.0f,640.0f,106,1);
		c_WordChumsScene.m_AddMRackPanel(t_root,5.0f,100.0f,630.0f,88.0f,108,1);
		c_WordChumsScene.m_AddMTilePanel(t_root,0.0f,0.0f,84.0f,84.0f,106,1,"",true).p_Visible(false);
		c_WordChumsScene.m_AddCenteredButton(t_root,4.0f,8.0f,96.0f,84.0f,108,30,"SHUFFLE",1,22.0f,"hdr","ui_button");
		c_Panel t_chat=c_WordChumsScene.m_AddCenteredButton(t_root,110.0f,8.0f,96.0f,84.0f,108,12,"CHAT",1,22.0f,"hdr","ui_button");
		c_Panel.m_AddMImagePanel(t_chat,70.0f,-6.0f,30.0f,30.0f,0,80,"chat_indicator",-1,0.0f,0.0f,1.0f,1.0f).p_Visible(false);
		c_WordChumsScene.m_AddCenteredButton(t_root,216.0f,8.0f,96.0f,84.0f,108,32,"HINT",0,22.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_root,322.0f,8.0f,96.0f,84.0f,108,33,"BOMB",0,22.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_root,428.0f,8.0f,96.0f,84.0f,108,13,"",1,22.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_root,534.0f,8.0f,100.0f,84.0f,108,34,"PLAY",2,28.0f,"hdr","ui_button");
		c_WordChumsScene.m_AddCenteredButton(t_root,534.0f,8.0f,100.0f,84.0f,108,36,"NEW",2,28.0f,"hdr","ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final c_Game p_getGame(){
		return m_mGame;
	}
	public final c_BoardNode p_getBoardNode(){
		return m_mBoard;
	}
	public final c_Tour p_getTour(){
		return m_mTour;
	}
	public final c_BaseNode p_GetTileBagButton(){
		return p_GetMButton(13,true);
	}
	public final c_BaseNode p_GetNewGameNode(){
		return p_GetMButton(36,true);
	}
	/**
	 * Achievements are not earned in the tour.
	 */
	public final boolean p_getAllowAchievement(){
		return !m_mGame.p_getTourActive();
	}
	public final int p_setModalDialog(boolean t_modal){
		m_mModalDialog=t_modal;
		return 0;
	}
	/**
	 * -1 while a double tap must not act: a dialog is up or a move is on its way to the server.
	 */
	public final int p_cancelDoubleTap(){
		if(m_mModalDialog || m_mRequest!=null || p_Dialog2()!=null){
			return -1;
		}
		return 0;
	}
	/**
	 * Whether tiles may be put on the board: the player's turn in a running game, or the tour.
	 */
	public final boolean p_canPlay(){
		if(m_mGame.p_getTourActive()){
			return true;
		}
		return m_mGame.p_IsPlayersTurn() && !m_mGame.p_getGameOver() && m_mRequest==null;
	}
	// ----- refresh -----
	/**
	 * Shows the game as it is now: board, rack, names, scores, turn line and buttons.
	 */
	public final int p_refreshGame(){
		m_mShownStamp=m_mGame.p_getStamp();
		m_mShownTurn=m_mGame.p_getTurnNumber();
		m_mShownCurrent=m_mGame.p_getCurrentPlayerID();
		m_mShownGameOver=m_mGame.p_getGameOver();
		if(m_mDragTile!=null){
			m_mDragTile.p_Destroy();
			m_mDragTile=null;
		}
		m_mBoard.p_updateTiles();
		m_mRack.p_setupTiles(false);
		if(m_mGame.p_getHintTurn()==m_mGame.p_getTurnNumber() && m_mGame.p_getHintX()!=-1){
			m_mBoard.p_showHint(m_mGame.p_getHintX(),m_mGame.p_getHintY());
		}else{
			m_mBoard.p_showHint(-1,-1);
		}
		p_updateLabels();
		p_updatePlayState();
		if(m_mGame.p_IsPlayersTurn()){
			m_mTutorialPending=0;
		}
		return 0;
	}
	public final int p_updateLabels(){
		int t_count=m_mGame.p_getNumberPlayers();
		for(int t_i=0;t_i<4;t_i=t_i+1){
			c_GamePlayer t_player=m_mGame.p_getPlayer(t_i);
			c_LabelNode t_name=p_GetMLabel(40+t_i,true);
			c_LabelNode t_score=p_GetMLabel(50+t_i,true);
			c_ButtonNode t_button=p_GetMButton(60+t_i,true);
			boolean t_shown=t_i<t_count && t_player!=null;
			t_name.p_Visible(t_shown);
			t_score.p_Visible(t_shown);
			t_button.p_Visible(t_shown);
			if(t_shown){
				t_name.p_Text2(t_player.p_getName2(false));
				t_score.p_Text2(String.valueOf(t_player.p_getScore()));
				// The player whose turn it is is shown in yellow.
				if(t_i==m_mGame.p_getCurrentPlayerID() && !m_mGame.p_getGameOver()){
					t_name.p_Color2(16776960);
				}else{
					t_name.p_Color2(16777215);
				}
			}
		}
		String t_status="";
		if(m_mGame.p_getGameOver()){
			// Shown the result, the player has been told: the menu lists the game as over.
			m_mGame.p_setNotifiedGameOver(true);
			c_GamePlayer t_winner=m_mGame.p_getPlayer(m_mGame.p_getWinner());
			if(t_winner==null){
				t_status="GAME OVER";
			}else{
				if(t_winner==m_mGame.p_getActivePlayer()){
					t_status="GAME OVER - YOU WON!";
				}else{
					t_status="GAME OVER - "+t_winner.p_getName2(false).toUpperCase()+" WON";
				}
			}
		}else{
			if(m_mGame.p_IsPlayersTurn()){
				t_status="YOUR TURN";
			}else{
				t_status=(m_mGame.p_getTourActive()?m_mGame.p_getCurrentPlayer().p_getName2(false):m_mGame.p_GetCurrentPlayerName()).toUpperCase()+"'S TURN";
			}
		}
		p_GetMLabel(70,true).p_Text2(t_status);
		c_WordChumsScene.m_GetCenteredButtonLabel(p_GetMButton(13,true)).p_Text2(String.valueOf(m_mGame.p_getTilesRemaining()));
		p_GetMButton(34,true).p_Visible(!m_mGame.p_getGameOver());
		p_GetMButton(36,true).p_Visible(m_mGame.p_getGameOver() && !m_mGame.p_getTourActive());
		boolean t_canPlay=p_canPlay();
		if(t_canPlay){
			c_WordChumsScene.m_UnlockButton(p_GetMButton(32,true));
			c_WordChumsScene.m_UnlockButton(p_GetMButton(33,true));
		}else{
			c_WordChumsScene.m_LockButton(p_GetMButton(32,true));
			c_WordChumsScene.m_LockButton(p_GetMButton(33,true));
		}
		p_GetMImage(80,true).p_Visible(c_Data.m_getNewGameChat(m_mGame.p_getGameID()));
		return 0;
	}
	/**
	 * Checks the tiles laid so far: a valid play shows its points and turns the tiles green, and
	 * only then PLAY is unlocked. The best valid play of the turn is kept as the game's high word.
	 */
	public final int p_updatePlayState(){
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		boolean t_anyPlaced=false;
		if(t_player!=null){
			for(int t_i=0;t_i<t_player.p_getRackSize();t_i=t_i+1){
				c_GameTile t_tile=t_player.p_getTile2(t_i);
				if(t_tile!=null && t_tile.p_getBoardX()!=-1){
					t_anyPlaced=true;
				}
			}
		}
		c_WordChumsScene.m_GetCenteredButtonLabel(p_GetMButton(30,true)).p_Text2(t_anyPlaced?"RECALL":"SHUFFLE");
		int t_result=1;
		c_Turn t_turn=null;
		if(t_player!=null && t_anyPlaced){
			t_turn=new c_Turn().m_Turn_new();
			t_result=t_player.p_validateSubmit(t_turn);
		}
		if(t_result==0){
			c_Location t_last=t_turn.p_getTileLocation(t_turn.p_getTileLocationCount()-1);
			m_mBoard.p_showPoints(t_turn.p_getPoints(),t_last.m_x,t_last.m_y);
			m_mBoard.p_setPlayValid(true);
			if(t_turn.p_getPoints()>m_mGame.p_getHighWordPoints() || m_mGame.p_getHighWordTurn()!=m_mGame.p_getTurnNumber()){
				m_mGame.p_setHighWord(t_turn.p_getPoints(),m_mGame.p_getTurnNumber(),t_turn.p_getWord2());
			}
			if(m_mRequest==null){
				m_mTutorialPending=1;
			}
		}else{
			m_mBoard.p_showPoints(-1,0,0);
			m_mBoard.p_setPlayValid(false);
		}
		m_mSubmitTurn=t_turn;
		c_ButtonNode t_play=p_GetMButton(34,true);
		if(t_anyPlaced && p_canPlay()){
			c_WordChumsScene.m_UnlockButton(t_play);
		}else{
			c_WordChumsScene.m_LockButton(t_play);
		}
		return 0;
	}
	/**
	 * Opens at most one of the game's tutorial tips, when c_Data.m_NeedTutorial wants it and no
	 * other foreground scene is up: t_moment 0 at the start of the player's turn, 1 when a valid
	 * play is laid, 2 when a hint is shown. Not in the tour.
	 */
	public final int p_showTutorial(int t_moment){
		if(m_mGame.p_getTourActive() || m_mLeaving || c_EngineApp.m_GetActiveForegroundScene()!=null || !m_mGame.p_IsPlayersTurn() || m_mGame.p_getGameOver()){
			return 0;
		}
		if(t_moment==1){
			if(c_Data.m_NeedTutorial(6)){
				new c_TutorialSceneSubmit().m_TutorialSceneSubmit_new(p_GetMButton(34,true));
			}else{
				if(c_Data.m_NeedTutorial(8)){
					new c_TutorialScenePointsBadge().m_TutorialScenePointsBadge_new(this);
				}
			}
			return 0;
		}
		if(t_moment==2){
			if(c_Data.m_NeedTutorial(26)){
				new c_TutorialScenePostHint().m_TutorialScenePostHint_new(this);
			}
			return 0;
		}
		if(c_Data.m_NeedTutorial(4)){
			new c_TutorialSceneBonus().m_TutorialSceneBonus_new(this);
		}else{
			if(c_Data.m_NeedTutorial(5)){
				new c_TutorialSceneLength().m_TutorialSceneLength_new();
			}else{
				if(c_Data.m_NeedTutorial(22)){
					new c_TutorialSceneTilesLeft().m_TutorialSceneTilesLeft_new(m_mGame.p_getTilesRemaining(),this);
				}else{
					if(c_Data.m_NeedTutorial(9)){
						new c_TutorialSceneBomb().m_TutorialSceneBomb_new(p_GetMButton(33,true));
					}else{
						if(c_Data.m_NeedTutorial(10)){
							new c_TutorialSceneHint().m_TutorialSceneHint_new(p_GetMButton(32,true));
						}else{
							if(c_Data.m_NeedTutorial(19)){
								new c_TutorialSceneZoom().m_TutorialSceneZoom_new();
							}else{
								if(c_Data.m_NeedTutorial(20) && p_canChat()){
									new c_TutorialSceneChat().m_TutorialSceneChat_new(p_GetMButton(12,true));
								}else{
									if(c_Data.m_NeedTutorial(44)){
										new c_TutorialSceneDefinition().m_TutorialSceneDefinition_new();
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
	// ----- update -----
	@Override
	public final int p_OnUpdate2(float t_dt){
		if(m_mLeaving){
			return 0;
		}
		if(m_mGame.p_getTourActive()){
			if(m_mTour.p_active() && m_mTour.p_getStep()!=null){
				m_mTour.p_update(t_dt);
			}
			return 0;
		}
		// A game the sync removed (c_GameApp.m_deleteGame) has nothing left to show.
		if(p_IsMainScene() && c_GameApp.m_mGame==null){
			m_mLeaving=true;
			c_GameApp.m_showMenu(false,false,false);
			return 0;
		}
		// A new turn marks the best word stale; the computer's turn starts its own search once the
		// scene has taken note of that.
		if(m_mGame.p_getBestWordDirty() && !m_mGame.p_getFindingBestWord()){
			m_mGame.p_setBestWordDirty(false);
		}
		m_mGame.p_updateComputer(t_dt);
		// The time the player has looked at this turn (the chums' moods read it).
		if(!m_mGame.p_getAccumulateViewedTime()){
			m_mGame.p_setAccumulateViewedTime(true);
		}
		m_mGame.p_setViewedTime(m_mGame.p_getViewedTime()+t_dt);
		if(m_mRequest!=null && m_mRequest.p_GetDone()){
			p_requestDone();
		}
		// A server update changed the game: the turn, the current player, the stamp or the end.
		if(m_mDragTile==null && m_mRequest==null && (m_mShownStamp!=m_mGame.p_getStamp() || m_mShownTurn!=m_mGame.p_getTurnNumber() || m_mShownCurrent!=m_mGame.p_getCurrentPlayerID() || m_mShownGameOver!=m_mGame.p_getGameOver())){
			p_refreshGame();
		}
		if(!m_mModalDialog){
			p_GetMImage(80,true).p_Visible(c_Data.m_getNewGameChat(m_mGame.p_getGameID()));
		}
		if(m_mTutorialPending!=-1 && m_mDragTile==null && c_EngineApp.m_GetActiveForegroundScene()==null){
			int t_moment=m_mTutorialPending;
			m_mTutorialPending=-1;
			p_showTutorial(t_moment);
		}
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		p_OnNodeAction(10,null,null);
		return true;
	}
	// ----- buttons -----
	@Override
	public final int p_OnNodeAction(int t_id,c_EventData t_data1,c_EventData t_data2){
		if(m_mLeaving){
			return 0;
		}
		if(m_mGame.p_getTourActive()){
			return p_tourNodeAction(t_id);
		}
		if(t_id==10){
			m_mLeaving=true;
			m_mGame.p_setAccumulateViewedTime(false);
			c_GameApp.m_showMenu(false,false,false);
		}else{
			if(t_id==11){
				p_Dialog(new c_MenuScene().m_MenuScene_new(this));
			}else{
				if(t_id==12){
					p_openChat();
				}else{
					if(t_id==13){
						if(m_mTileBagScene==null){
							m_mTileBagScene=new c_TileBagScene().m_TileBagScene_new(this,c_Data.m_getUserID(false),m_mGame.p_getGameID(),m_mGame.p_getTilesRemaining());
						}
					}else{
						if(t_id==30){
							if(m_mRequest!=null){
								return 0;
							}
							if(!p_recallPlayerTiles(true)){
								m_mGame.p_getActivePlayer().p_shuffleTiles();
								m_mRack.p_setupTiles(false);
								c_SoundManager.m_PlaySound2("tile_shuffle",0,1.0f,0,false,false);
							}
						}else{
							if(t_id==32){
								p_showHintDialog();
							}else{
								if(t_id==33){
									if(p_canPlay()){
										p_Dialog(new c_ReplaceDialog().m_ReplaceDialog_new(this));
									}
								}else{
									if(t_id==34){
										p_submitWord();
									}else{
										if(t_id==36){
											new c_NewGameMenu().m_NewGameMenu_new2(this);
										}else{
											if(t_id>=60 && t_id<64){
												c_GamePlayer t_player=m_mGame.p_getPlayer(t_id-60);
												if(t_player!=null && t_player.p_getUserID().compareTo("-2")!=0){
													p_Dialog(new c_ChumScene().m_ChumScene_new(this,t_player.p_getUserID(),0,true,null,null,this,null));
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
		}
		return 0;
	}
	/**
	 * No chat in the tour or against the computer (user "-2").
	 */
	public final boolean p_canChat(){
		if(m_mGame.p_getTourActive()){
			return false;
		}
		return m_mGame.p_getPlayer(1)==null || m_mGame.p_getPlayer(1).p_getUserID().compareTo("-2")!=0;
	}
	public final int p_openChat(){
		if(!p_canChat()){
			return 0;
		}
		c_Data.m_clearNewGameChat(m_mGame.p_getGameID());
		p_setModalDialog(true);
		p_Dialog(new c_ChatNode().m_ChatNode_new(m_mGame,this,m_mChatMessage));
		return 0;
	}
	public final int p_saveChatMessage(String t_message){
		m_mChatMessage=t_message;
		return 0;
	}
	public final int p_closeMenu(){
		p_CloseDialog();
		return 0;
	}
	public final int p_showHelp(){
		p_CloseDialog();
		p_Dialog(new c_HelpScene().m_HelpScene_new(null,this,null));
		return 0;
	}
	public final int p_closeHelp(){
		p_CloseDialog();
		return 0;
	}
	public final int p_showResignDialog(){
		p_CloseDialog();
		p_Dialog(new c_ResignDialog().m_ResignDialog_new(this));
		return 0;
	}
	public final int p_showPassDialog(){
		p_CloseDialog();
		if(p_canPlay()){
			p_showAlert("Pass your turn?","PASS",2);
		}
		return 0;
	}
	public final int p_showDeclineDialog(){
		p_CloseDialog();
		p_showAlert("Decline this game?","DECLINE",3);
		return 0;
	}
	public final int p_showRemoveDialog(){
		p_CloseDialog();
		p_showAlert("Remove this game from your game list?","REMOVE",4);
		return 0;
	}
	public final int p_showClearInviteDialog(){
		p_CloseDialog();
		p_showAlert("Remove this game and cancel the invite?","REMOVE",5);
		return 0;
	}
	/**
	 * A yes/no alert: yes reports 101, no 100, and t_tag tells p_alertAction what it asked.
	 */
	public final int p_showAlert(String t_text,String t_yes,int t_tag){
		p_Dialog(new c_AlertNode().m_AlertNode_new3(t_text,t_yes,101,"CANCEL",100,t_tag,this,false,false,false));
		return 0;
	}
	public final int p_showMessage(String t_text){
		p_Dialog(new c_AlertNode().m_AlertNode_new3(t_text,"OK",100,"",0,1,this,false,false,false));
		return 0;
	}
	@Override
	public final int p_alertAction(c_AlertNode t_node,int t_action){
		if(bb_std_lang.as(c_ResignDialog.class,t_node)!=null){
			if(t_action==101){
				p_sendTurn(4,"");
			}
		}else{
			if(bb_std_lang.as(c_HintDialog.class,t_node)!=null){
				if(t_action==105){
					p_useHint();
				}
			}else{
				if(bb_std_lang.as(c_ReplaceDialog.class,t_node)!=null){
					if(t_action==106){
						p_useBomb();
					}
				}else{
					if(t_action==101){
						int t_tag=t_node.m_mTag;
						if(t_tag==2){
							p_sendTurn(2,"");
						}else{
							if(t_tag==3){
								p_sendGameRequest(5,"/dlgm");
							}else{
								if(t_tag==4 || t_tag==5){
									p_sendGameRequest(6,"/rmgm");
								}
							}
						}
					}
				}
			}
		}
		t_node.p_Close();
		return 0;
	}
	// ----- tiles -----
	/**
	 * Sends every tile laid this turn back to the rack; false when none was on the board.
	 */
	public final boolean p_recallPlayerTiles(boolean t_sound){
		if(m_mDragTile!=null){
			m_mDragTile.p_Destroy();
			m_mDragTile=null;
		}
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		if(t_player==null){
			return false;
		}
		boolean t_recalled=t_player.p_recallTiles();
		m_mBoard.p_updateTiles();
		m_mRack.p_setupTiles(false);
		p_updatePlayState();
		if(t_recalled && t_sound){
			c_SoundManager.m_PlaySound2("tile_recall",0,1.0f,0,false,false);
		}
		return t_recalled;
	}
	/**
	 * The uncommitted tile node under a screen point, on the rack or the board.
	 */
	public final c_TileNode p_findPlayerTile(float t_x,float t_y){
		for(int t_i=0;t_i<m_mRack.p_getRackColumns();t_i=t_i+1){
			c_TileNode t_node=m_mRack.p_getTileNode2(t_i);
			if(t_node!=null && t_node.p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f)){
				return t_node;
			}
		}
		return m_mBoard.p_getPlayerTileAt(t_x,t_y);
	}
	/**
	 * Lifts a tile off the rack or the board and lets it follow the finger above everything.
	 */
	public final int p_startDrag(c_TileNode t_node,float t_x,float t_y){
		m_mDragStartX=t_x;
		m_mDragStartY=t_y;
		m_mDragFromX=t_node.p_getBoardX();
		m_mDragFromY=t_node.p_getBoardY();
		if(t_node.p_getBoardX()!=-1){
			m_mGame.p_removeTile(t_node.p_getBoardX(),t_node.p_getBoardY());
			m_mBoard.p_removeTile(t_node);
		}else{
			m_mRack.p_removeTile2(t_node);
		}
		c_BaseNode t_layer=p_SceneNode();
		t_layer.p_AddChild(t_node);
		t_node.p_SetSize(m_mRack.p_getTileSizeX(),m_mRack.p_getTileSizeY());
		// Above the scene and above a rack the tour lifted over its shade.
		int t_z=t_layer.p_GlobalZ2()+50;
		if(m_mRack.p_GlobalZ2()+1>t_z){
			t_z=m_mRack.p_GlobalZ2()+1;
		}
		t_node.p_GlobalZ(t_z);
		m_mDragOffsetX=t_node.p_Width()*0.5f;
		m_mDragOffsetY=t_node.p_Height()*0.75f;
		m_mDragTile=t_node;
		p_moveDrag(t_x,t_y);
		c_SoundManager.m_PlaySound2("tile_pickup",0,1.0f,0,false,false);
		p_updatePlayState();
		return 0;
	}
	public final int p_moveDrag(float t_x,float t_y){
		if(m_mDragTile==null){
			return 0;
		}
		c_BaseNode t_layer=p_SceneNode();
		float t_scaleX=t_layer.p_AbsoluteScaleX();
		float t_scaleY=t_layer.p_AbsoluteScaleY();
		if(t_scaleX==0.0f){
			t_scaleX=1.0f;
		}
		if(t_scaleY==0.0f){
			t_scaleY=1.0f;
		}
		m_mDragTile.p_SetPosition((t_x-t_layer.p_AbsoluteX())/t_scaleX-m_mDragOffsetX,(t_y-t_layer.p_AbsoluteY())/t_scaleY-m_mDragOffsetY);
		return 0;
	}
	/**
	 * Drops the dragged tile: on a free square (in the tour, the step's square) it is laid there (a
	 * blank without a letter asks for one), over the rack it moves to that slot, anywhere else it goes back to the rack, where
	 * c_RackNode.p_setupTiles clears a blank's letter.
	 */
	public final int p_dropDrag(float t_x,float t_y){
		c_TileNode t_node=m_mDragTile;
		if(t_node==null){
			return 0;
		}
		m_mDragTile=null;
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		c_GameTile t_tile=t_node.p_getTile3();
		// The square under the tile's centre, which the finger holds a quarter tile below it.
		float t_scaleY=p_SceneNode().p_AbsoluteScaleY();
		if(t_scaleY==0.0f){
			t_scaleY=1.0f;
		}
		float t_cx=t_x;
		float t_cy=t_y-(m_mDragOffsetY-t_node.p_Height()*0.5f)*t_scaleY;
		int t_bx=m_mBoard.p_getColumnAt(t_cx);
		int t_by=m_mBoard.p_getRowAt(t_cy);
		// A laid tile that was only tapped stays on its square.
		if(m_mDragFromX!=-1 && bb_math.g_Abs2(t_x-m_mDragStartX)<t_node.p_Width()/4.0f && bb_math.g_Abs2(t_y-m_mDragStartY)<t_node.p_Height()/4.0f){
			t_bx=m_mDragFromX;
			t_by=m_mDragFromY;
		}
		// In the tour a tile is laid only on the square that the step marks.
		boolean t_tourSquare=!m_mGame.p_getTourActive() || m_mTour.p_active() && m_mTour.p_getStep()!=null && m_mTour.p_getStepType()==11 && m_mTour.p_getStep().p_getBoardX()==t_bx && m_mTour.p_getStep().p_getBoardY()==t_by;
		if(t_tile!=null && t_bx!=-1 && t_by!=-1 && p_canPlay() && m_mGame.p_getTile(t_bx,t_by)==null && t_tourSquare){
			p_placeTile(t_node,t_bx,t_by,m_mDragFromX==-1);
			return 0;
		}
		if(t_tile!=null && t_player!=null){
			int t_column=m_mRack.p_getRackLocation2(t_x,t_y);
			if(t_column!=-1 && t_column!=t_tile.p_getRackLocation()){
				t_player.p_moveTile(t_tile,t_column);
			}
		}
		t_node.p_Destroy();
		m_mRack.p_setupTiles(false);
		c_SoundManager.m_PlaySound2("tile_rack",0,1.0f,0,false,false);
		p_updatePlayState();
		return 0;
	}
	public final int p_placeTile(c_TileNode t_node,int t_x,int t_y,boolean t_fromRack){
		c_GameTile t_tile=t_node.p_getTile3();
		if(!m_mGame.p_placeTile(t_x,t_y,t_tile)){
			t_node.p_Destroy();
			m_mRack.p_setupTiles(false);
			return 0;
		}
		m_mGame.p_getActivePlayer().p_setTileBoardLoc(t_tile.p_getRackLocation(),t_x,t_y);
		m_mBoard.p_addTile(t_node,t_x,t_y);
		if(m_mGame.p_getPlacedTime()==0){
			m_mGame.p_setPlacedTime(c_Util.m_UTCTime());
		}
		c_SoundManager.m_PlaySound2("tile_drop_0"+String.valueOf(1+(int)bb_random.g_Rnd3(8.0)),0,1.0f,0,false,false);
		if(t_tile.p_isBlank() && t_tile.p_getLetter()==95){
			m_mPickLetterTile=t_node;
			m_mPickLetterScene=new c_PickLetterScene().m_PickLetterScene_new(this);
		}
		p_updatePlayState();
		boolean t_tourStep=m_mTour.p_active() && m_mTour.p_getStep()!=null && m_mTour.p_getStepType()==11 && m_mTour.p_getStep().p_getBoardX()==t_x && m_mTour.p_getStep().p_getBoardY()==t_y;
		// Auto-Zoom Board: a tile from the rack laid on the whole board zooms in, as a tap there
		// would, around the square, or in the tour around the step's zoom point.
		if(t_fromRack && c_Data.m_getAutoZoom() && !m_mBoard.p_getZoomed()){
			p_zoomBoard(true,t_tourStep?m_mTour.p_getStep().p_getZoomX():t_x,t_tourStep?m_mTour.p_getStep().p_getZoomY():t_y);
		}
		if(t_tourStep){
			m_mTour.p_notifyStepFinished(11);
		}
		return 0;
	}
	/**
	 * A double tap on a rack tile lays it on the next free square after the tiles already laid,
	 * or on the middle square for the first one.
	 */
	public final int p_quickPlace(c_TileNode t_node){
		if(!p_canPlay() || t_node.p_getBoardX()!=-1){
			return 0;
		}
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		int t_lastX=-1;
		int t_lastY=-1;
		int t_firstX=-1;
		int t_firstY=-1;
		int t_count=0;
		for(int t_i=0;t_i<t_player.p_getRackSize();t_i=t_i+1){
			c_GameTile t_tile=t_player.p_getTile2(t_i);
			if(t_tile!=null && t_tile.p_getBoardX()!=-1 && t_tile!=t_node.p_getTile3()){
				if(t_count==0){
					t_firstX=t_tile.p_getBoardX();
					t_firstY=t_tile.p_getBoardY();
				}
				if(t_tile.p_getBoardX()+t_tile.p_getBoardY()>t_lastX+t_lastY){
					t_lastX=t_tile.p_getBoardX();
					t_lastY=t_tile.p_getBoardY();
				}
				t_count+=1;
			}
		}
		int t_x=m_mGame.p_getBoardColumns()/2;
		int t_y=m_mGame.p_getBoardRows()/2;
		int t_dx=1;
		int t_dy=0;
		if(t_count>0){
			t_x=t_lastX;
			t_y=t_lastY;
			// Two tiles in one column make the word run down.
			if(t_count>1 && t_firstX==t_lastX){
				t_dx=0;
				t_dy=1;
			}
		}
		while(m_mGame.p_getTile(t_x,t_y)!=null){
			t_x+=t_dx;
			t_y+=t_dy;
		}
		if(t_x>=m_mGame.p_getBoardColumns() || t_y>=m_mGame.p_getBoardRows()){
			return 0;
		}
		if(t_node==m_mDragTile){
			m_mDragTile=null;
		}else{
			m_mRack.p_removeTile2(t_node);
		}
		p_placeTile(t_node,t_x,t_y,true);
		return 0;
	}
	/**
	 * A double tap on a laid tile sends it back to the rack.
	 */
	public final int p_returnTile(c_TileNode t_node){
		if(t_node==m_mDragTile){
			m_mDragTile=null;
		}
		if(t_node.p_getBoardX()!=-1){
			m_mGame.p_removeTile(t_node.p_getBoardX(),t_node.p_getBoardY());
		}
		m_mBoard.p_removeTile(t_node);
		t_node.p_Destroy();
		m_mRack.p_setupTiles(false);
		c_SoundManager.m_PlaySound2("tile_rack",0,1.0f,0,false,false);
		p_updatePlayState();
		return 0;
	}
	/**
	 * Touch codes: 0 a player tile is touched, 2 a laid tile is double tapped, 3 a rack tile is
	 * double tapped, 4 the board itself or a committed tile.
	 */
	public final int p_OnTouchDownGameScene(float t_x,float t_y,int t_code){
		// While a move is on its way to the server its tiles stay where they are.
		if(m_mModalDialog || m_mLeaving || m_mRequest!=null && t_code!=4){
			return 0;
		}
		if(t_code==0){
			if(m_mDragTile==null){
				// The touched tile itself, or else the player's tile under the finger.
				c_TileNode t_node=bb_std_lang.as(c_TileNode.class,c_BaseNode.m_touchOrigin);
				if(t_node==null || t_node.p_getCommitted() || t_node.p_getTile3()==null || t_node.p_Parent()!=m_mRack && m_mBoard.p_getPlayerTileAt(t_x,t_y)!=t_node){
					t_node=p_findPlayerTile(t_x,t_y);
				}
				if(t_node!=null){
					p_startDrag(t_node,t_x,t_y);
				}
			}
		}else{
			if(t_code==2){
				c_TileNode t_node2=m_mDragTile;
				if(t_node2==null){
					t_node2=m_mBoard.p_getPlayerTileAt(t_x,t_y);
				}
				if(t_node2!=null){
					p_returnTile(t_node2);
				}
			}else{
				if(t_code==3){
					c_TileNode t_node3=m_mDragTile;
					if(t_node3==null){
						t_node3=p_findPlayerTile(t_x,t_y);
					}
					if(t_node3!=null){
						p_quickPlace(t_node3);
					}
				}else{
					if(t_code==4){
						m_mBoardTouching=true;
						m_mBoardTouchMoved=false;
						m_mBoardTouchX=t_x;
						m_mBoardTouchY=t_y;
						m_mBoardLastX=t_x;
						m_mBoardLastY=t_y;
					}
				}
			}
		}
		return 0;
	}
	public final int p_OnTouchMoveGameScene(float t_x,float t_y,int t_code){
		if(t_code==4){
			if(m_mBoardTouching){
				if(bb_math.g_Abs2(t_x-m_mBoardTouchX)>10.0f || bb_math.g_Abs2(t_y-m_mBoardTouchY)>10.0f){
					m_mBoardTouchMoved=true;
				}
				if(m_mBoardTouchMoved){
					m_mBoard.p_pan(t_x-m_mBoardLastX,t_y-m_mBoardLastY);
				}
				m_mBoardLastX=t_x;
				m_mBoardLastY=t_y;
			}
		}else{
			p_moveDrag(t_x,t_y);
		}
		return 0;
	}
	/**
	 * A tap on the board (code 4, without a pan) zooms in on an empty square or out again; a tap
	 * on a played word looks its words up.
	 */
	public final int p_OnTouchUpGameScene(float t_x,float t_y,int t_code){
		if(t_code==4){
			if(m_mBoardTouching && !m_mBoardTouchMoved && !m_mModalDialog && !m_mLeaving){
				int t_bx=m_mBoard.p_getColumnAt(t_x);
				int t_by=m_mBoard.p_getRowAt(t_y);
				c_GameTile t_tile=m_mGame.p_getTile(t_bx,t_by);
				if(t_tile!=null && t_tile.p_getCommitted() && !m_mGame.p_getTourActive()){
					p_showDefinitions(t_bx,t_by);
				}else{
					if(t_bx!=-1 && t_by!=-1){
						p_zoomBoard(!m_mBoard.p_getZoomed(),t_bx,t_by);
					}
				}
			}
			m_mBoardTouching=false;
		}else{
			if(t_code==-1){
				p_dropDrag(t_x,t_y);
			}
		}
		return 0;
	}
	public final int p_OnTouchCancelGameScene(float t_x,float t_y,int t_code){
		m_mBoardTouching=false;
		p_dropDrag(t_x,t_y);
		return 0;
	}
	public final int p_zoomBoard(boolean t_in,int t_x,int t_y){
		m_mBoard.p_setZoom(t_in,t_x,t_y);
		if(t_in){
			c_SoundManager.m_PlaySound2("board_zoomin",0,1.0f,0,false,false);
		}else{
			c_SoundManager.m_PlaySound2("board_zoomout",0,1.0f,0,false,false);
		}
		if(m_mTour.p_active()){
			m_mTour.p_onBoardZoom();
		}
		return 0;
	}
	/**
	 * Pinching apart zooms in around the pinch, pinching together zooms out.
	 */
	public final int p_boardPinch(float t_x,float t_y,float t_scale){
		if(t_scale>1.0f && !m_mBoard.p_getZoomed()){
			int t_bx=m_mBoard.p_getColumnAt(t_x);
			int t_by=m_mBoard.p_getRowAt(t_y);
			if(t_bx!=-1 && t_by!=-1){
				p_zoomBoard(true,t_bx,t_by);
			}
		}else{
			if(t_scale<1.0f && m_mBoard.p_getZoomed()){
				p_zoomBoard(false,0,0);
			}
		}
		return 0;
	}
	/**
	 * Looks up the words through a played square, across and down.
	 */
	public final int p_showDefinitions(int t_x,int t_y){
		if(m_mDefinitionDialog!=null){
			return 0;
		}
		String t_across=m_mGame.p_getWord(t_x,t_y,true,null);
		String t_down=m_mGame.p_getWord(t_x,t_y,false,null);
		if(t_across.length()<2){
			t_across="";
		}
		if(t_down.length()<2){
			t_down="";
		}
		if(t_across.length()==0 && t_down.length()==0){
			return 0;
		}
		if(t_across.length()==0){
			t_across=t_down;
			t_down="";
		}
		m_mDefinitionDialog=new c_DefinitionDialog().m_DefinitionDialog_new(this,t_across,t_down,false);
		return 0;
	}
	public final int p_closeDefinitionsDialog(){
		if(m_mDefinitionDialog!=null){
			c_EngineApp.m_RemoveForegroundScene(m_mDefinitionDialog,true);
			m_mDefinitionDialog=null;
		}
		return 0;
	}
	/**
	 * The letter picked for a laid blank: a lower case character code, or 0 to take the blank
	 * back to the rack.
	 */
	public final int p_setPickLetterResult(int t_letter){
		c_TileNode t_node=m_mPickLetterTile;
		m_mPickLetterTile=null;
		if(m_mPickLetterScene!=null){
			m_mPickLetterScene.p_Close();
			m_mPickLetterScene=null;
		}
		if(t_node==null || t_node.p_Destroyed()){
			return 0;
		}
		if(t_letter==0){
			p_returnTile(t_node);
			return 0;
		}
		m_mGame.p_getActivePlayer().p_setTileLetter(t_node.p_getRackLocation(),t_letter);
		t_node.p_updateImage();
		p_updatePlayState();
		return 0;
	}
	@Override
	public final int p_TileBagDone(){
		m_mTileBagScene=null;
		return 0;
	}
	public final int p_chumSceneDone(){
		p_updateLabels();
		return 0;
	}
	// ----- moves -----
	/**
	 * PLAY: the laid tiles must form a valid play (c_GamePlayer.p_validateSubmit gives 0). In the
	 * tour the play is applied at once with the step's new letters; otherwise it goes to the
	 * server, after the energy offer when the player's energy has run out.
	 */
	public final int p_submitWord(){
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		if(t_player==null){
			return 0;
		}
		c_Turn t_turn=new c_Turn().m_Turn_new();
		int t_result=t_player.p_validateSubmit(t_turn);
		if(m_mGame.p_getTourActive()){
			if(t_result==0){
				String t_rack=p_getRackLeft(t_player)+m_mTour.p_getStep().p_getText();
				t_player.p_submitTurn(t_turn,t_rack);
				// The script counts rack slots with the letters left moved to the front and the
				// new ones after them, so the rack is laid out anew in that order.
				t_player.p_setTiles("",false);
				t_player.p_setTiles(t_rack,false);
				c_SoundManager.m_PlaySound2("tile_word_01",0,1.0f,0,false,false);
				p_refreshGame();
			}
			return 0;
		}
		if(!p_canPlay()){
			return 0;
		}
		if(t_result!=0){
			p_showMessage(p_submitError(t_result,t_turn));
			return 0;
		}
		c_StatsData t_stats=c_Data.m_getStatsData();
		if(t_stats!=null && c_Data.m_calcLevel(t_stats.p_getXP())>=3 && t_stats.p_getBoostRemainingTime()==0 && !t_stats.p_getUserRefusedBoost() && m_mBoostDialog==null){
			m_mSubmitTurn=t_turn;
			m_mBoostDialog=new c_BoostDialog().m_BoostDialog_new(t_stats.p_getBoostExpiration()==0,this);
			return 0;
		}
		p_sendWord(t_turn);
		return 0;
	}
	/**
	 * The energy offer is done; unless it was cancelled the word goes out.
	 */
	public final int p_closeBoostDialog(boolean t_canceled){
		if(m_mBoostDialog==null){
			return 0;
		}
		c_EngineApp.m_RemoveScene(m_mBoostDialog,true);
		m_mBoostDialog=null;
		if(!t_canceled && m_mSubmitTurn!=null && p_canPlay()){
			p_sendWord(m_mSubmitTurn);
		}
		return 0;
	}
	/**
	 * The rack letters not laid on the board, blanks as "_".
	 */
	public final String p_getRackLeft(c_GamePlayer t_player){
		String t_rack="";
		for(int t_i=0;t_i<t_player.p_getRackSize();t_i=t_i+1){
			c_GameTile t_tile=t_player.p_getTile2(t_i);
			if(t_tile!=null && t_tile.p_getBoardX()==-1){
				if(t_tile.p_isBlank()){
					t_rack=t_rack+"_";
				}else{
					t_rack=t_rack+t_tile.p_getLetterString();
				}
			}
		}
		return t_rack;
	}
	public final String p_submitError(int t_result,c_Turn t_turn){
		if(t_result==2){
			for(int t_i=0;t_i<t_turn.p_getTurnWordCount();t_i=t_i+1){
				c_TurnWord t_word=t_turn.p_getTurnWord(t_i);
				if(t_word!=null && !t_word.m_mValid){
					return t_word.m_mWord.toUpperCase()+" isn't in the word list.";
				}
			}
			return "That isn't a valid word.";
		}
		if(t_result==3){
			return "The first word must be at least two letters long.";
		}
		if(t_result==4){
			return "Your tiles don't make a word.";
		}
		if(t_result==5){
			return "The first word must cover a start square.";
		}
		if(t_result==6){
			return "Your word must connect to the tiles on the board.";
		}
		if(t_result==7 || t_result==9){
			return "There can't be gaps between your tiles.";
		}
		if(t_result==8){
			return "Your tiles must be in one row or one column.";
		}
		return "Place some tiles on the board first.";
	}
	/**
	 * tt=1: each laid tile as row letter, column letter and its letter (blanks lower case), then
	 * the word and its points.
	 */
	public final int p_sendWord(c_Turn t_turn){
		String t_tiles="";
		for(int t_i=0;t_i<t_turn.p_getTileLocationCount();t_i=t_i+1){
			c_Location t_loc=t_turn.p_getTileLocation(t_i);
			c_GameTile t_tile=m_mGame.p_getTile(t_loc.m_x,t_loc.m_y);
			if(t_tile!=null){
				t_tiles=t_tiles+String.valueOf((char)(t_loc.m_y+65))+String.valueOf((char)(t_loc.m_x+65))+t_tile.p_getLetterString();
			}
		}
		m_mRequestTurn=t_turn;
		p_sendTurn(1,"&ti="+t_tiles+"&wd="+t_turn.p_getWord2()+"&pt="+String.valueOf(t_turn.p_getPoints()));
		return 0;
	}
	/**
	 * Posts the player's move to /sbtn; the answer is handled in p_requestDone.
	 */
	public final int p_sendTurn(int t_type,String t_params){
		if(m_mRequest!=null){
			return 0;
		}
		String t_url=c_GameApp.m_getServerUrl()+"/sbtn?us="+c_Data.m_getUserID(false)+"&gm="+m_mGame.p_getGameID()+"&tn="+String.valueOf(m_mGame.p_getTurnNumber())+"&tt="+String.valueOf(t_type)+t_params;
		p_startRequest(t_type,t_url);
		return 0;
	}
	/**
	 * Decline (5) and remove (6); a pending invite is named too.
	 */
	public final int p_sendGameRequest(int t_type,String t_path){
		if(m_mRequest!=null){
			return 0;
		}
		String t_url=c_GameApp.m_getServerUrl()+t_path+"?us="+c_Data.m_getUserID(false)+"&gm="+m_mGame.p_getGameID();
		if(m_mGame.p_getInviteID().compareTo("0")>0){
			t_url=t_url+"&iv="+m_mGame.p_getInviteID();
		}
		p_startRequest(t_type,t_url);
		return 0;
	}
	public final int p_startRequest(int t_type,String t_url){
		// Server updates wait, as for the computer's turns, so they cannot overlap the move.
		c_GameApp.m_setDisableServerUpdate(true);
		m_mRequestType=t_type;
		m_mRequest=c_GameApp.m_newHashIdHttpRequest(1,t_url,0,false);
		m_mRequest.p_Start();
		c_WorkingDialog.m_show("",true);
		p_updatePlayState();
		return 0;
	}
	/**
	 * Applies the server's answer: "ok" 1 and, for a word, swap or bomb, the new rack in "pt"; for
	 * a word also its XP in "xp".
	 */
	public final int p_requestDone(){
		c_EnHttpRequest t_request=m_mRequest;
		int t_type=m_mRequestType;
		m_mRequest=null;
		m_mRequestType=0;
		c_WorkingDialog.m_close();
		c_GameApp.m_setDisableServerUpdate(false);
		boolean t_ok=t_request.p_GetResponseCode()==0 && t_request.p_GetObjectInt("ok")==1;
		if(!t_ok){
			p_showMessage("The move couldn't be sent. Please check your connection and try again.");
			p_updatePlayState();
			return 0;
		}
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		String t_rack=t_request.p_GetObjectString("pt");
		if(t_type==1){
			t_player.p_submitTurn(m_mRequestTurn,t_rack);
			m_mGame.p_clearHint();
			// The word's XP ("xp") counts up in the XP bar, which marks a level-up for the menu.
			c_Data.m_getStatsData().p_setXP(c_Data.m_getStatsData().p_getXP()+t_request.p_GetObjectInt("xp"));
			c_XpBar.m_collectTurnXpAndCoins(t_request.p_GetObjectInt("xp"),0);
			c_SoundManager.m_PlaySound2("tile_word_01",0,1.0f,0,false,false);
		}else{
			if(t_type==2){
				t_player.p_recallTiles();
				t_player.p_passTurn();
			}else{
				if(t_type==3){
					t_player.p_swapTiles(t_rack);
				}else{
					if(t_type==4){
						t_player.p_recallTiles();
						t_player.p_resign();
					}else{
						if(t_type==7){
							if(t_request.p_HasObjectKey("pt")){
								t_player.p_useLifeline(0,c_Data.m_getStatsData().p_getLifelineCount(0)>0);
								t_player.p_setTiles(t_rack,false);
								c_SoundManager.m_PlaySound2("bang",0,1.0f,0,false,false);
							}
						}else{
							// Declined or removed: the game leaves the list.
							c_Data.m_removeGame(m_mGame.p_getGameID());
							c_GameApp.m_setForceServerUpdate(true,false);
							m_mLeaving=true;
							c_GameApp.m_showMenu(false,false,false);
							return 0;
						}
					}
				}
			}
		}
		m_mRequestTurn=null;
		c_GameApp.m_setForceUpdateForGame(m_mGame,true);
		c_GameApp.m_setForceServerUpdate(true,false);
		p_refreshGame();
		return 0;
	}
	/**
	 * Rack slots picked in the swap dialog; their letters go back to the bag (blank as "_").
	 */
	public final int p_setPickTilesResult(c_IntStack t_rackLocations){
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		String t_tiles="";
		for(int t_i=0;t_i<t_rackLocations.p_Length();t_i=t_i+1){
			c_GameTile t_tile=t_player.p_getTile2(t_rackLocations.p_Get2(t_i));
			if(t_tile!=null){
				if(t_tile.p_isBlank()){
					t_tiles=t_tiles+"_";
				}else{
					t_tiles=t_tiles+t_tile.p_getLetterString();
				}
			}
		}
		if(t_tiles.length()!=0 && p_canPlay()){
			p_sendTurn(3,"&ti="+t_tiles);
		}
		return 0;
	}
	// ----- hint and bomb -----
	public final boolean p_haveLifeline(int t_lifeline){
		if(c_Data.m_getFreeLifelines() || c_Data.m_getStatsData().p_getLifelineCount(t_lifeline)>0){
			return true;
		}
		return c_Data.m_getStatsData().p_getCoins()>=-c_Data.m_getEconItemCoins(2,t_lifeline);
	}
	/**
	 * With no hint left and too few coins the store offer opens instead.
	 */
	public final int p_showHintDialog(){
		if(!p_canPlay() || m_mFindingHint){
			return 0;
		}
		if(m_mGame.p_getCommittedTileCount()==0){
			p_Dialog(new c_HintDialog().m_HintDialog_new(this,m_mGame,101,-1));
			return 0;
		}
		if(m_mGame.p_getHintTurn()==m_mGame.p_getTurnNumber() && m_mGame.p_getHintX()!=-1){
			m_mBoard.p_showHint(m_mGame.p_getHintX(),m_mGame.p_getHintY());
			p_Dialog(new c_HintDialog().m_HintDialog_new(this,m_mGame,107,m_mGame.p_getHintPoints()));
			return 0;
		}
		if(!p_haveLifeline(1)){
			p_openBuyDialog(1);
			return 0;
		}
		if(m_mGame.p_getHighWordTurn()==m_mGame.p_getTurnNumber() && m_mGame.p_getHighWordPoints()>0){
			p_Dialog(new c_HintDialog().m_HintDialog_new(this,m_mGame,104,-1));
		}else{
			p_Dialog(new c_HintDialog().m_HintDialog_new(this,m_mGame,106,-1));
		}
		return 0;
	}
	/**
	 * Starts the search for the player's best word; p_FoundBestWord shows where it goes.
	 */
	public final int p_useHint(){
		if(m_mFindingHint){
			return 0;
		}
		if(m_mGame.p_getFindingBestWord()){
			return 0;
		}
		m_mFindingHint=true;
		c_WorkingDialog.m_show("Finding a hint...",false);
		m_mGame.p_findBestWord(m_mGame.p_getActivePlayerID(),false,100);
		// A rack without tiles starts no search, and no answer comes.
		if(m_mFindingHint && !m_mGame.p_getFindingBestWord()){
			m_mFindingHint=false;
			c_WorkingDialog.m_close();
			p_Dialog(new c_HintDialog().m_HintDialog_new(this,m_mGame,102,-1));
		}
		return 0;
	}
	@Override
	public final int p_FoundBestWord(c_Game t_game){
		// The computer's own searches end here too.
		if(!m_mFindingHint || t_game.p_getBestWordPlayerID()!=t_game.p_getActivePlayerID()){
			return 0;
		}
		m_mFindingHint=false;
		c_WorkingDialog.m_close();
		if(t_game.p_getBestWordTileCount()==0 || t_game.p_getBestWordPoints2(false)<=0){
			p_Dialog(new c_HintDialog().m_HintDialog_new(this,t_game,102,-1));
			return 0;
		}
		c_GamePlayer t_player=t_game.p_getActivePlayer();
		int t_x=t_game.p_getBestWordTileX(0);
		int t_y=t_game.p_getBestWordTileY(0);
		for(int t_i=1;t_i<t_game.p_getBestWordTileCount();t_i=t_i+1){
			if(t_game.p_getBestWordTileX(t_i)+t_game.p_getBestWordTileY(t_i)<t_x+t_y){
				t_x=t_game.p_getBestWordTileX(t_i);
				t_y=t_game.p_getBestWordTileY(t_i);
			}
		}
		t_player.p_useLifeline(1,c_Data.m_getStatsData().p_getLifelineCount(1)>0);
		// The server spends the hint too (/hntl) and keeps its turn as the game's lifeline turn.
		c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/hntl?us="+c_Data.m_getUserID(false)+"&gm="+t_game.p_getGameID()+"&tn="+String.valueOf(t_game.p_getTurnNumber()),3,false).p_Start();
		t_game.p_setHint(t_x,t_y,t_game.p_getBestWordDirection(),t_game.p_getTurnNumber(),t_game.p_getBestWordPoints2(false),t_game.p_getBestWord(),t_game.p_getHighWordPoints(),t_game.p_getHighWord());
		m_mBoard.p_showHint(t_x,t_y);
		p_Dialog(new c_HintDialog().m_HintDialog_new(this,t_game,107,t_game.p_getBestWordPoints2(false)));
		m_mTutorialPending=2;
		return 0;
	}
	/**
	 * The bomb gives a whole new rack and keeps the turn.
	 */
	public final int p_useBomb(){
		if(!p_canPlay()){
			return 0;
		}
		if(!p_haveLifeline(0)){
			p_openBuyDialog(0);
			return 0;
		}
		p_recallPlayerTiles(false);
		String t_url=c_GameApp.m_getServerUrl()+"/bmtl?us="+c_Data.m_getUserID(false)+"&gm="+m_mGame.p_getGameID()+"&tn="+String.valueOf(m_mGame.p_getTurnNumber());
		p_startRequest(7,t_url);
		return 0;
	}
	/**
	 * Buy dialog type 1 sells hints, type 2 bombs.
	 */
	public final int p_openBuyDialog(int t_lifeline){
		if(m_mBuyDialog!=null){
			return 0;
		}
		m_mBuyLifeline=t_lifeline;
		int t_type=2;
		if(t_lifeline==1){
			t_type=1;
		}
		m_mBuyDialog=new c_BuyDialog().m_BuyDialog_new(this,t_type,"GameScene","","","",0);
		return 0;
	}
	@Override
	public final int p_buyDialogDone(c_BuyDialog t_buyDialog,boolean t_success,int t_numGold,int t_cost){
		if(m_mBuyDialog==t_buyDialog){
			m_mBuyDialog=null;
		}
		c_EngineApp.m_RemoveScene(t_buyDialog,true);
		if(t_success && m_mBuyLifeline==1){
			p_showHintDialog();
		}else{
			if(t_success && m_mBuyLifeline==0){
				p_Dialog(new c_ReplaceDialog().m_ReplaceDialog_new(this));
			}
		}
		m_mBuyLifeline=-1;
		return 0;
	}
	// ----- tour -----
	/**
	 * In the tour only the button the current step waits for does anything.
	 */
	public final int p_tourNodeAction(int t_id){
		if(!m_mTour.p_active() || m_mTour.p_getStep()==null){
			if(t_id==10){
				m_mLeaving=true;
				c_GameApp.m_showMenu(false,false,false);
			}
			return 0;
		}
		int t_type=m_mTour.p_getStepType();
		if(t_id==34 && t_type==13 || t_id==33 && t_type==17 || t_id==32 && t_type==19 || t_id==10 && t_type==2){
			m_mTour.p_notifyStepFinished(t_type);
		}
		return 0;
	}
	/**
	 * The node a tour step points its arrow at.
	 */
	public final c_BaseNode p_tourGetTargetNode(c_TourStep t_step){
		if(t_step==null){
			return m_mBoard;
		}
		int t_type=t_step.p_getType();
		if(t_type==11){
			int t_index=t_step.p_getIndex();
			if(t_index>=0 && t_index<m_mRack.p_getRackColumns() && m_mRack.p_getTileNode2(t_index)!=null){
				return m_mRack.p_getTileNode2(t_index);
			}
			return m_mRack;
		}
		if(t_type==12 || t_type==13){
			return p_GetMButton(34,true);
		}
		if(t_type==16 || t_type==17){
			return p_GetMButton(33,true);
		}
		if(t_type==18 || t_type==19){
			return p_GetMButton(32,true);
		}
		if(t_type==2){
			return p_GetMButton(10,true);
		}
		if(t_type==23 || t_type==24){
			return m_mBoard.p_getPointsNode();
		}
		return m_mBoard;
	}
	/**
	 * The node a tour step lifts above the shade: the rack, whose tiles the tour works with.
	 */
	public final c_BaseNode p_tourGetHighlightNode(c_TourStep t_step){
		return m_mRack;
	}
	/**
	 * One edge of the shade's cut-out in screen units: 0 left and 2 right of columns t_boardX to
	 * t_boardX+t_count-1, 1 top and 3 bottom of rows t_boardY to t_boardY+t_count-1. A count of 0
	 * gives an empty cut-out.
	 */
	public final int p_tourGetShadeHighlight(int t_boardX,int t_boardY,int t_side,int t_count){
		if(t_side==0){
			return (int)(m_mBoard.p_AbsoluteX()+m_mBoard.p_getTilePosition(t_boardX,t_boardY).m_X);
		}
		if(t_side==2){
			return (int)(m_mBoard.p_AbsoluteX()+m_mBoard.p_getTilePosition(t_boardX+t_count,t_boardY).m_X);
		}
		if(t_side==1){
			return (int)(m_mBoard.p_AbsoluteY()+m_mBoard.p_getTilePosition(t_boardX,t_boardY).m_Y);
		}
		return (int)(m_mBoard.p_AbsoluteY()+m_mBoard.p_getTilePosition(t_boardX,t_boardY+t_count).m_Y);
	}
	/**
	 * Lays the opponent's rack tile t_index on (t_x,t_y); the tour submits it with
	 * p_tourSubmitComputerTurn.
	 */
	public final int p_tourAddComputerTile(int t_y,int t_x,String t_letter,int t_index){
		c_GamePlayer t_opponent=m_mGame.p_getPlayer(1);
		c_GameTile t_tile=t_opponent.p_getTile2(t_index);
		if(t_tile==null){
			return 0;
		}
		if(t_letter.length()!=0 && t_tile.p_getLetterString().compareTo(t_letter)!=0){
			t_tile.p_setLetter(t_letter.charAt(0));
		}
		if(m_mGame.p_placeTile(t_x,t_y,t_tile)){
			t_opponent.p_setTileBoardLoc(t_index,t_x,t_y);
			m_mBoard.p_updateTiles();
			c_SoundManager.m_PlaySound2("tile_drop_0"+String.valueOf(1+(int)bb_random.g_Rnd3(8.0)),0,1.0f,0,false,false);
		}
		return 0;
	}
	public final int p_tourSubmitComputerTurn(){
		c_GamePlayer t_opponent=m_mGame.p_getPlayer(1);
		c_Turn t_turn=new c_Turn().m_Turn_new();
		if(t_opponent.p_validateSubmit(t_turn)==0){
			t_opponent.p_submitTurn(t_turn,p_getRackLeft(t_opponent));
			c_SoundManager.m_PlaySound2("turn_submitword",0,1.0f,0,false,false);
		}
		p_refreshGame();
		return 0;
	}
	/**
	 * The tour's bomb: the rack becomes t_tiles and the turn is kept.
	 */
	public final int p_tourDoBomb(String t_tiles){
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		t_player.p_recallTiles();
		t_player.p_setTiles(t_tiles,false);
		c_SoundManager.m_PlaySound2("bang",0,1.0f,0,false,false);
		p_refreshGame();
		return 0;
	}
	/**
	 * The tour's hint: t_hint worth t_points starts on (t_x,t_y); t_tileIndex is the rack tile
	 * of that square.
	 */
	public final int p_tourDoHint(int t_x,int t_y,int t_tileIndex,int t_points,String t_hint){
		m_mGame.p_setHint(t_x,t_y,2,m_mGame.p_getTurnNumber(),t_points,t_hint,m_mGame.p_getHighWordPoints(),m_mGame.p_getHighWord());
		m_mBoard.p_showHint(t_x,t_y);
		return 0;
	}
	@Override
	public final int p_OnResize(){
		super.p_OnResize();
		if(m_mBoard!=null){
			m_mBoard.p_layoutBoard();
		}
		if(m_mTour!=null && m_mTour.p_active() && m_mTour.p_getStep()!=null){
			m_mTour.p_resize();
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		if(m_mGame!=null){
			m_mGame.p_SetFoundBestWordHandler(null);
			m_mGame.p_setAccumulateViewedTime(false);
		}
		if(m_mPickLetterScene!=null){
			c_EngineApp.m_RemoveScene(m_mPickLetterScene,true);
			m_mPickLetterScene=null;
		}
		if(m_mBoostDialog!=null){
			c_EngineApp.m_RemoveScene(m_mBoostDialog,true);
			m_mBoostDialog=null;
		}
		p_closeDefinitionsDialog();
		if(m_mTileBagScene!=null){
			c_EngineApp.m_RemoveScene(m_mTileBagScene,true);
			m_mTileBagScene=null;
		}
		if(m_mBuyDialog!=null){
			c_EngineApp.m_RemoveScene(m_mBuyDialog,true);
			m_mBuyDialog=null;
		}
		if(m_mRequest!=null){
			m_mRequest=null;
			c_WorkingDialog.m_close();
			c_GameApp.m_setDisableServerUpdate(false);
		}
		return 0;
	}
}

/*
 * Shows a player's profile screen with three tabs: an inventory of gear, a stats list and an
 * achievements list. For the user's own profile the inventory is an editable grid of owned gear;
 * for another player it shows the gear they wear. The constructor declares every panel once
 * through p_SetupPanels and fills the scroll lists with items tagged by id, and p_ListSetupItem
 * then sends each item to a setup method chosen by that tag. Gear edits live only in the
 * m_mHeadGearID, m_mHoldGearID, m_mChumID and m_mColorID fields until p_save2 sends them;
 * p_OnUpdate2 polls that request and a friend-stats request started by p_getStatsData, then runs
 * p_postSave or reloads the lists.
 */
package com.solvelix.wordchums;

class c_ChumScene extends c_WordChumsScene implements c_AlertHandler,c_BackgroundHandler,c_ModeSelectHandler,c_ActionDialogHandler,c_BuyDialogHandler
{
	c_Scene m_mParentScene = null;
	/**
	 * Profile owner. Each comparison with c_Data.m_getUserID chooses between the own-profile
	 * behaviour (editable inventory, save on leaving, XP rate) and the read-only view of another
	 * player.
	 */
	String m_mUserID = "";
	boolean m_mOverlay = false;
	/**
	 * Chum node passed in by the caller; p_setupInventoryGear changes its sprite, color and
	 * accessories directly, and mirrors each change onto the background chum when this node is a
	 * different object.
	 */
	c_ChumNode m_mChumNode = null;
	c_ChumSceneHandler m_mHandler = null;
	c_GameScene m_mGameScene = null;
	c_EconItem m_mActiveAchievement = null;
	/**
	 * Working copies of the worn gear, chum and color. p_setupChum2 fills them from c_Data,
	 * p_setupInventoryGear edits them, and p_save2 compares them with c_Data to decide whether a
	 * server save is needed.
	 */
	int m_mHeadGearID = 0;
	int m_mHoldGearID = 0;
	int m_mHeadInventoryID = 0;
	int m_mHoldInventoryID = 0;
	int m_mChumID = 0;
	int m_mColorID = 0;
	/**
	 * Set by p_setupInventoryOverlay when a boost is running or any category 0 or 1 gear is owned;
	 * it keeps the XP rate line visible even when the current rate adds nothing.
	 */
	boolean m_mForceShowXpRate = false;
	c_BaseNode m_mBackPanel = null;
	c_LabelNode m_mBoostTimerLabel = null;
	c_LabelNode m_mXPRateLabel = null;
	/**
	 * At most one friend-stats fetch is pending at a time: p_getStatsData starts it, and
	 * p_OnUpdate2 or p_clearRequests clears it.
	 */
	c_EnHttpRequest m_mStatsRequest = null;
	/**
	 * Picks the Quick graph (true) or the Classic graph (false) in the score analysis item;
	 * actions 49 and 50 toggle it.
	 */
	boolean m_mShowQPMStats = false;
	c_ListNode m_mStatsList = null;
	c_ListNode m_mAchievementList = null;
	/**
	 * Order of the achievement rows: row num of list 55 indexes this stack.
	 */
	c_Stack79 m_mAchievementStack = null;
	c_ListNode m_mGearList = null;
	/**
	 * Gear stack and color stack run in parallel: entry i of m_mColorStack is the decoration of
	 * gear i, and both are indexed by the slot cookie in p_setupInventoryGear.
	 */
	c_Stack82 m_mGearStack = null;
	c_Stack30 m_mColorStack = null;
	int m_mGearCount = 0;
	int m_mTab = 0;
	/**
	 * Follow-up action that p_postSave runs once the pending save reply arrives.
	 */
	int m_mSaveAction = 0;
	c_EnHttpRequest m_mSaveRequest = null;
	String m_mSwitchUserID = "";
	c_ChumNode m_mSwitchChum = null;
	int m_mPurchaseGearID = 0;
	boolean m_mShowShareTutorial = false;
	/**
	 * Set after a game start is requested, so p_OnUpdate2 can show the new-game failure dialog if
	 * the app reports one.
	 */
	boolean m_mStartingGame = false;
	boolean m_mOpponentChumSetup = false;
	c_ButtonNode m_mBlockButton = null;
	c_LabelNode m_mBlockLabel = null;
	/**
	 * Once set, p_OnUpdate2 skips all other work and only waits to remove the scene.
	 */
	boolean m_mDone = false;
	/**
	 * Records whether the handler claimed the last touch-down, so a touch-up is forwarded only for
	 * a touch the handler accepted.
	 */
	boolean m_mTouchHandler = false;
	
	/**
	 * Builds and registers the scene. p_setupChum2 runs first so the panels and grid see the
	 * current gear. The lookups by id that follow, such as 10 (the frame), 130 (the inventory
	 * overlay) and 131/132 (its boost timer and XP rate labels), find panels declared in
	 * p_SetupPanels, so they must come after it and after p_AutoGenScene.
	 */
	public final c_ChumScene m_ChumScene_new( c_Scene parent,String userID,int tab,boolean overlay,c_ChumNode chum,c_ChumSceneHandler handler,c_GameScene gameScene,c_EconItem activeAchievement ){
		super.m_WordChumsScene_new("Chum");
		m_mParentScene=parent;
		m_mUserID=userID;
		m_mOverlay=overlay;
		m_mChumNode=chum;
		m_mHandler=handler;
		m_mGameScene=gameScene;
		m_mActiveAchievement=activeAchievement;
		// Opening any profile marks tutorial 28 as done.
		c_Data.m_SetTutorialDone(28);
		p_setupChum2();
		p_SetupPanels();
		p_AutoGenScene();
		m_mBackPanel=p_GetMNode(10,false);
		m_mBoostTimerLabel=m_mBackPanel.p_GetMNode(130,false).p_GetMLabel(131,false);
		m_mXPRateLabel=m_mBackPanel.p_GetMNode(130,false).p_GetMLabel(132,false);
		// A full-screen profile sets the shared background to mode 3 and raises store button 29
		// above it; as an overlay it sets the background to mode 2.
		if(!m_mOverlay){
			c_BackgroundScene.m_setMode(3);
			c_BackgroundScene.m_setStoreZOrder(1);
			p_GetMButton(29,true).p_SetZOrder(2);
		}else{
			c_BackgroundScene.m_setMode(2);
		}
		// Header label 12 shows the user's own name, or the friend's name when the friend is
		// known; for an unknown user it stays at its empty start text.
		if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
			p_GetMLabel(12,false).p_DontProcessTildes();
			p_GetMLabel(12,false).p_Text2(c_Data.m_getUserName());
		}else{
			c_FriendData friend=c_Data.m_getFriendByID(m_mUserID,true);
			if((friend)!=null){
				p_GetMLabel(12,false).p_DontProcessTildes();
				p_GetMLabel(12,false).p_Text2(friend.p_getName());
			}
		}
		// For a friend without fresh cached stats this starts a fetch and returns null, so the
		// Quick/Classic default is chosen again when the reply is handled in p_OnUpdate2.
		c_StatsData stats=p_getStatsData();
		// The graph defaults to Quick when more quick games than classic games were played, e.g.
		// 12 quick against 5 classic.
		if(stats!=null && stats.p_GetNumQuickGames()>stats.p_GetNumClassicGames()){
			m_mShowQPMStats=true;
		}
		p_updateXPRate();
		p_updateBoostTimer();
		// Stats rows in order: header (41); head-to-head record (42); score analysis (43); totals
		// (44); six detail rows (45, num 0 to 5); block/remove end cap (46). Row 42 appears only
		// for a friend other than the user with at least one win or loss, which also keeps the win
		// percentage in p_setupHeadToHead from dividing by zero.
		m_mStatsList=p_GetMList(41,true);
		m_mStatsList.p_InsertMItems(41,1,-1);
		c_FriendData friendData=c_Data.m_getFriendByID(m_mUserID,true);
		if(friendData!=null && friendData.p_getFriendID().compareTo(c_Data.m_getUserID(false))!=0 && (friendData.p_getWins()>0 || friendData.p_getLosses()>0)){
			m_mStatsList.p_InsertMItems(42,1,-1);
		}
		m_mStatsList.p_InsertMItems(43,1,-1);
		m_mStatsList.p_InsertMItems(44,1,-1);
		m_mStatsList.p_InsertMItems(45,6,-1);
		if(p_ShowStatsEndCap()){
			m_mStatsList.p_InsertMItems(46,1,-1);
		}
		m_mStatsList.p_Reload(false);
		// One row per achievement; p_setupAchievementItem reads m_mAchievementStack at the row
		// num, so the stack must stay unchanged while the list is shown.
		m_mAchievementList=p_GetMList(55,true);
		m_mAchievementStack=p_getAchievements();
		m_mAchievementList.p_InsertMItems(57,m_mAchievementStack.p_Length(),-1);
		m_mAchievementList.p_Reload(false);
		// Own profile: enough four-slot rows for all owned gear (at least four rows when any gear
		// is owned) plus footer 69. Another player: a single item 70 showing their chum with its
		// head and held gear.
		if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
			m_mGearList=p_GetMList(60,true);
			m_mGearList.p_InsertMItems(62,(int)p_getGearRows(),-1);
			m_mGearList.p_InsertMItems(69,1,-1);
			p_setupGearColorList();
		}else{
			m_mGearList=p_GetMList(60,true);
			m_mGearList.p_InsertMItems(70,1,-1);
		}
		m_mGearList.p_Reload(false);
		// Another tab stands as the last one, so the first tab gets its whole setup (p_setTab
		// does nothing for an unchanged tab): another player's profile hides the owner's overlay.
		m_mTab=tab==0?1:0;
		p_setTab(tab);
		// An overlay is added as a foreground scene over the current one; otherwise this scene
		// becomes the main scene.
		if(m_mOverlay){
			c_EngineApp.m_AddForegroundScene(this);
		}else{
			c_EngineApp.m_AddScene(this);
			p_IsMainScene2(true);
		}
		// Opened on the achievements tab for a given achievement, the list scrolls to that row.
		// The match compares references, so activeAchievement must be the same c_EconItem object
		// that p_getAchievements put in the stack.
		if(m_mActiveAchievement!=null && tab==2){
			for(int i=0;i<m_mAchievementStack.p_Length();++i){
				if(m_mAchievementStack.p_Get2(i)==m_mActiveAchievement){
					m_mAchievementList.p_ScrollToItem(i,false,0.0f,0.6f);
					break;
				}
			}
		}
		p_setupShareButton();
		// The inventory tutorial is delayed by 0.5 through timer 1, and p_OnTimer checks the
		// conditions again because a dialog may open in between.
		if(p_CanShowPopup() && m_mUserID.compareTo(c_Data.m_getUserID(false))==0 && c_Data.m_NeedTutorial(33)){
			p_SetTimer(1,0.5f,false);
		}
		return this;
	}
	public final c_ChumScene m_ChumScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * A popup is allowed only when this scene has no dialog and no foreground scene is active.
	 */
	public final boolean p_CanShowPopup(){
		return p_Dialog2()==null && c_EngineApp.m_GetActiveForegroundScene()==null;
	}
	/**
	 * Starts closing: touches stop at once, and p_OnUpdate2 removes the scene after the back panel
	 * (10) has no running actions. Further calls do nothing.
	 */
	public final int p_ForceClose(){
		if(!m_mDone){
			p_SetTouchable(false);
			m_mDone=true;
		}
		return 0;
	}
	/**
	 * Tabs 0, 1 and 2 map to the left, centre and right tile images, and highlighted appends 2;
	 * e.g. (1, true) gives tile_tab_C2. Any other num gives an empty base, so only "2" or "".
	 */
	public final String p_GetTabImageName( int num,boolean highlighted ){
		String result="";
		if(num==0){
			result="tile_tab_L";
		}else{
			if(num==1){
				result="tile_tab_C";
			}else{
				if(num==2){
					result="tile_tab_R";
				}
			}
		}
		if(highlighted){
			result+="2";
		}
		return result;
	}
	/**
	 * Called for each list item with the tag given when the items were inserted in the
	 * constructor; calls with inside set do nothing.
	 */
	public final int p_ListSetupItem( c_ItemNode item,int num,int tag,boolean inside ){
		if(!inside){
			if(tag==62){
				p_setupGearList(item,num,tag);
			}else{
				if(tag==70){
					p_setupOpponentChum(item);
				}else{
					if((tag)==41 || (tag)==42 || (tag)==43 || (tag)==44 || (tag)==45 || (tag)==46){
						p_setupStats(item,num,tag);
					}else{
						if(tag==57){
							p_setupAchievementItem(item,num,tag);
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * The system back goes through p_save2(1), like the back button (action 13), so unsaved own
	 * gear changes are uploaded before leaving.
	 */
	public final boolean p_OnBack(){
		p_save2(1);
		return true;
	}
	public final int p_OnDestroy(){
		p_clearRequests();
		return 0;
	}
	/**
	 * Each node action first dismisses any tutorial. Actions 20, 21 and 22 are the tab buttons and
	 * select tabs 0, 1 and 2.
	 */
	public final int p_OnNodeAction( int action,c_EventData data,c_EventData data2 ){
		c_GameApp.m_dismissTutorial();
		if(action==20){
			// On the user's own profile, opening the inventory marks tutorial 33 done; p_OnTimer
			// checks that same tutorial before showing the inventory hint.
			if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
				c_Data.m_SetTutorialDone(33);
			}
			p_setTab(0);
		}else{
			if(action==21){
				p_setTab(1);
			}else{
				if(action==22){
					p_setTab(2);
				}else{
					if(action==13){
						p_save2(1);
					}else{
						// Remove (23) and block (24) only ask for confirmation; the work runs in
						// p_alertAction under actions 26, 27 or 28.
						if(action==23){
							c_AlertNode alert=(new c_AlertNode()).m_AlertNode_new3("Remove this player from your Word Chums friend list?","REMOVE",26,"CANCEL",0,0,this,false,false,false);
							p_Dialog(alert);
						}else{
							if(action==24){
								c_AlertNode alert=null;
								// The current blocked state picks the question and which action
								// the confirm button sends: 28 to unblock, 27 to block.
								if(c_Data.m_getBlockedUser(m_mUserID)){
									alert=(new c_AlertNode()).m_AlertNode_new3("Unblock this player from starting games or chatting with you?","UNBLOCK",28,"CANCEL",0,0,this,false,false,false);
								}else{
									alert=(new c_AlertNode()).m_AlertNode_new3("Block this player from starting games or chatting with you?","BLOCK",27,"CANCEL",0,0,this,false,false,false);
								}
								p_Dialog(alert);
							}else{
								// Store button 29 goes through p_save2 so pending gear changes are
								// saved before p_postSave opens the store.
								if(action==29){
									p_save2(4);
								}else{
									// New Game button 86 on the stats header. At the active-game
									// limit only an OK alert appears. Otherwise a mode chooser
									// opens when both modes are unlocked; if not, a confirm alert
									// whose action 500 carries this user id in its user string for
									// p_alertAction.
									if(action==86){
										c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","statsPlusButtonPressed").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","ChumScene").p_Track();
										if(c_Data.m_getNumberActiveGames()>=c_Data.m_getMaxGames()){
											c_AlertNode alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, you've reached the max number of active games.","OK",-1,"",-1,-1,this,false,false,false);
											p_Dialog(alert);
											return 0;
										}
										c_FriendData friendData=c_Data.m_getFriendByID(m_mUserID,true);
										if(c_Data.m_UnlockedBothGameModes()!=0){
											c_ModeSelectScene modeSelect=(new c_ModeSelectScene()).m_ModeSelectScene_new(this,friendData.p_getName());
											modeSelect.p_setUserString1(friendData.p_getFriendID());
											p_Dialog(modeSelect);
										}else{
											c_AlertNode alert=(new c_AlertNode()).m_AlertNode_new3("Start a new game with "+friendData.p_getName()+"?","START",500,"CANCEL",-1,-1,this,false,false,false);
											alert.p_setUserString(m_mUserID);
											p_Dialog(alert);
										}
									}else{
										// Tapping the head slot (76) or held slot (77) on another
										// player's chum offers that same gear through
										// p_PurchaseGear.
										if(action==76){
											c_FriendData friendData=c_Data.m_getFriendByID(m_mUserID,true);
											if((friendData)!=null){
												int headItem=friendData.p_getHeadItem();
												p_PurchaseGear(headItem);
											}
										}else{
											if(action==77){
												c_FriendData friendData=c_Data.m_getFriendByID(m_mUserID,true);
												if((friendData)!=null){
													int holdItem=friendData.p_getHoldItem();
													p_PurchaseGear(holdItem);
												}
											}else{
												// Quick (49) and Classic (50) graph tabs. The list
												// reloads only when the choice changes, which runs
												// p_setupAwardsAnalysis again for the other graph.
												if(action==49){
													if(!m_mShowQPMStats){
														m_mShowQPMStats=true;
														m_mStatsList.p_Reload(false);
													}
												}else{
													if(action==50){
														if(m_mShowQPMStats){
															m_mShowQPMStats=false;
															m_mStatsList.p_Reload(false);
														}
													}else{
														// Share button 700 also saves first; p_postSave
														// action 7 then opens the share scene.
														if(action==700){
															p_save2(7);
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
			}
		}
		// Checked after the chain above. Inventory slot buttons use ids 1000 to 1003, and the
		// event's int is used by p_setupInventoryGear as the index into m_mGearStack and
		// m_mColorStack.
		if(action>=1000){
			p_inventoryAction(action,data.p_GetInt3());
		}
		return 0;
	}
	public final int p_OnTimer( int timer ){
		// The delayed inventory hint from the constructor points at the inventory tab button 20,
		// and only if no popup has appeared meanwhile and tutorial 33 is still needed.
		if(timer==1){
			if(p_CanShowPopup() && c_Data.m_NeedTutorial(33)){
				new c_TutorialSceneInventory().m_TutorialSceneInventory_new(p_GetMButton(20,true));
			}
		}
		return 0;
	}
	/**
	 * A touch is offered to the handler only when no dialog is open.
	 */
	public final int p_OnTouchDown( float x,float y ){
		if((m_mHandler)!=null && p_Dialog2()==null){
			if(m_mHandler.p_chumSceneTouchDown(this,x,y)){
				m_mTouchHandler=true;
			}
		}
		return 0;
	}
	public final int p_OnTouchUp( float x,float y ){
		// The flag is cleared after forwarding, so each claimed touch-down gets exactly one
		// touch-up.
		if((m_mHandler)!=null && m_mTouchHandler){
			m_mHandler.p_chumSceneTouchUp(this,x,y);
			m_mTouchHandler=false;
		}
		return 0;
	}
	/**
	 * Per-frame poll. While closing, it waits until the back panel has no running actions, removes
	 * the scene and skips everything else.
	 */
	public final int p_OnUpdate2( float delta ){
		if(m_mDone){
			if(!p_GetMNode(10,false).p_HasActions(0,true)){
				c_EngineApp.m_RemoveScene(this,true);
			}
			return 0;
		}
		// If the app reports that the requested game failed to start, the failure dialog is shown
		// once and the flag is cleared.
		if(m_mStartingGame && c_GameApp.m_getNewGameFailed()!=0){
			m_mStartingGame=false;
			p_Dialog(c_GameApp.m_showNewGameFailedDialog(this));
		}
		// Save reply. A response code of 0 with ok equal to 1 copies the working gear, chum and
		// color into the user's own friend entry and writes the friend list. In every case the
		// request is dropped and p_postSave runs the action stored by p_save2. The early return
		// leaves the stats poll for the next frame.
		if((m_mSaveRequest)!=null){
			if(m_mSaveRequest.p_GetDone()){
				c_WorkingDialog.m_close();
				if(m_mSaveRequest.p_GetResponseCode()==0 && m_mSaveRequest.p_GetObjectInt("ok")==1){
					c_FriendData friendData=c_Data.m_getFriendByID(c_Data.m_getUserID(false),true);
					if((friendData)!=null){
						friendData.p_setHeadItem(m_mHeadGearID,false);
						friendData.p_setHoldItem(m_mHoldGearID,false);
						friendData.p_setAvatar(m_mChumID,false);
						friendData.p_setChumColor(m_mColorID,false);
						c_Data.m_open();
						c_Data.m_saveFriendList();
						c_Data.m_close(false);
					}
				}
				m_mSaveRequest=null;
				p_postSave(m_mSaveAction);
				return 0;
			}
		}
		// Friend stats reply. A nonzero sv means fresh data, parsed into a new c_StatsData; the
		// friend list is written only when the XP changed.
		if((m_mStatsRequest)!=null){
			if(m_mStatsRequest.p_GetDone()){
				c_FriendData friendData=c_Data.m_getFriendByID(m_mUserID,true);
				if(friendData!=null){
					if(m_mStatsRequest.p_GetResponseCode()==0 && m_mStatsRequest.p_GetObjectInt("sv")!=0){
						c_StatsData stats=(new c_StatsData()).m_StatsData_new();
						stats.p_init(m_mStatsRequest,friendData.p_getFriendID());
						friendData.p_setStatsData(stats);
						if(friendData.p_getXP()!=stats.p_getXP()){
							friendData.p_setXP(stats.p_getXP());
							c_Data.m_open();
							c_Data.m_saveFriendList();
							c_Data.m_close(false);
						}
					}
					// The stats time is stamped even when the reply carried nothing new, so any
					// cached stats count as fresh again in p_getStatsData instead of being fetched
					// at once.
					friendData.p_setStatsTime(c_Util.m_UTCTime());
					// Lists are reloaded only once they hold items and stats exist. The graph
					// switches to Quick again if quick games outnumber classic games.
					if(m_mStatsList!=null && m_mStatsList.p_GetNumberChildren()>0 && friendData.p_getStatsData()!=null){
						if(friendData.p_getStatsData().p_GetNumQuickGames()>friendData.p_getStatsData().p_GetNumClassicGames()){
							m_mShowQPMStats=true;
						}
						m_mStatsList.p_Reload(false);
						m_mAchievementList.p_Reload(false);
					}
					if(m_mTab==2){
						if(friendData.p_getStatsData()!=null){
							m_mAchievementList.p_Reload(false);
						}
					}
				}
				m_mStatsRequest=null;
				// The returned text is not used here; the call only goes through p_getStatsData.
				p_updateLevelLabel(0);
			}
		}
		// Set by any chum or gear change. The share tutorial is offered while tutorial 43 is
		// needed, share button 700 exists and c_Facebook reports its app installed.
		if(m_mShowShareTutorial){
			if((p_GetMButton(700,true))!=null){
				if(c_Data.m_NeedTutorial(43)){
					if(c_Facebook.m_IsAppInstalled()){
						new c_TutorialSceneShareOutfit().m_TutorialSceneShareOutfit_new(p_GetMButton(700,true));
					}
				}
			}
		}
		// Refreshed each frame so the remaining boost time keeps counting down.
		p_updateBoostTimer();
		return 0;
	}
	/**
	 * Checks run in order: already owned, then level too low, then the store route. Gear with an
	 * unlock level goes to confirm action 601 (store tab 0). Gear without one goes to action 600
	 * (store tab 1), but only when its season promo matches the current one. An unknown id does
	 * nothing. E.g. unlock level 12 at level 8 gives the "reach level 12" alert.
	 */
	public final int p_PurchaseGear( int ID ){
		c_StatsData stats=c_Data.m_getStatsData();
		c_Gear gear=c_Data.m_getGearByID(ID);
		if((gear)!=null){
			c_Data.m_getStatsData();
			int level=c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP());
			int unlock=gear.p_getUnlockLevel();
			if(stats.p_haveInvItem(ID,0)){
				c_AlertNode alert=(new c_AlertNode()).m_AlertNode_new3("You already own the "+gear.p_getName()+"!","OK",-1,"",-1,-1,this,false,false,false);
				p_Dialog(alert);
			}else{
				if(unlock>level){
					c_AlertNode alert=(new c_AlertNode()).m_AlertNode_new3("You need to reach level {$FFFF00}"+String.valueOf(unlock)+"{$} before you can buy the "+gear.p_getName()+".","OK",-1,"",-1,-1,this,false,false,false);
					p_Dialog(alert);
				}else{
					int dialogAction=-1;
					if(unlock>0){
						dialogAction=601;
					}else{
						if(c_Data.m_getSeasonPromo()==gear.p_getEconItem().p_getSeasonPromo()){
							dialogAction=600;
						}else{
							bb_std_lang.print("SeasonPromo="+String.valueOf(c_Data.m_getSeasonPromo())+", Lifespan="+String.valueOf(gear.p_getEconItem().p_getSeasonPromo()));
							c_AlertNode alert=(new c_AlertNode()).m_AlertNode_new3("Sorry, the "+gear.p_getName()+" is not available for purchase this month.","OK",-1,"",-1,-1,this,false,false,false);
							p_Dialog(alert);
							return 0;
						}
					}
					if(dialogAction!=-1){
						// Kept for p_postSave, which opens the store at this gear once p_save2 has
						// finished.
						m_mPurchaseGearID=ID;
						c_AlertNode buyDialog=(new c_AlertNode()).m_AlertNode_new3("View the "+gear.p_getName()+" in the store?","YES",dialogAction,"CANCEL",-1,-1,this,false,false,false);
						buyDialog.p_getMainButton().p_Sound2("ui_purchase");
						p_Dialog(buyDialog);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Declares the whole node tree once. Later code finds nodes only by these ids, so changing an
	 * id here means changing each lookup and action number that uses it. Sizes assume a 640-wide
	 * portrait layout, and on wide screens the share and store buttons shrink by 0.92.
	 */
	public final int p_SetupPanels(){
		c_Panel back=p_PortraitPanel();
		float backScale=1.0f;
		if(c_EngineApp.m_IsWide()){
			backScale=0.92f;
		}
		c_WordChumsScene.m_AddBackButton(back,13);
		c_Panel.m_AddMLabelPanel(back,0.0f,0.0f,640.0f,72.0f,90,12,"","hdr",34.0f,16777215,2,0,false,false);
		// Frame 10 holds all tab content; p_OnUpdate2 waits for its running actions to finish
		// before removing the scene.
		c_Panel frame=c_Panel.m_AddMNodePanel(back,0.0f,72.0f,640.0f,684.0f,384,10);
		c_Panel.m_AddMTiledImagePanel(frame,0.0f,0.0f,640.0f,692.0f,0,15,"tile_dialog",0,0.3333f,0.6667f,0.3333f,0.6667f,16777215,false);
		// The tab buttons send actions 20 to 22, and p_setTab finds them again as 20+tab.
		c_Panel tabs=c_Panel.m_AddMNodePanel(frame,0.0f,14.0f,615.0f,100.0f,1754,139);
		c_Panel left=c_Panel.m_AddMButtonPanel(tabs,-205.0f,0.0f,205.0f,100.0f,26,20,"tile_tab_L","ui_tab",false,0.0f,true);
		String title1="CHUM";
		// On the user's own profile the left tab reads INVENTORY with its own icon; for anyone
		// else it reads CHUM.
		if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
			title1="INVENTORY";
			c_Panel.m_AddMImagePanel(left,0.0f,-13.0f,74.4f,68.0f,126,2,"chum_icon_inventory",-1,0.0f,0.0f,1.0f,1.0f);
		}else{
			c_Panel.m_AddMImagePanel(left,0.0f,-10.0f,80.0f,67.0f,126,2,"market_icon_chum",-1,0.0f,0.0f,1.0f,1.0f);
		}
		c_Panel.m_AddMLabelPanel(left,0.0f,3.0f,44.0f,33.0f,28,1,title1,"hdr",20.0f,16777215,1,4,false,false);
		c_Panel middle=c_Panel.m_AddMButtonPanel(tabs,0.0f,0.0f,205.0f,100.0f,26,21,"tile_tab_C","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(middle,0.0f,-10.0f,69.6f,60.0f,126,2,"chum_icon_stats",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(middle,0.0f,3.0f,44.0f,33.0f,28,1,"STATS","hdr",20.0f,16777215,1,4,false,false);
		c_Panel right=c_Panel.m_AddMButtonPanel(tabs,205.0f,0.0f,205.0f,100.0f,26,22,"tile_tab_R","ui_tab",false,0.0f,true);
		c_Panel.m_AddMImagePanel(right,0.0f,-10.0f,80.0f,61.6f,126,2,"chum_icon_achievements",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(right,0.0f,3.0f,44.0f,33.0f,28,1,"ACHIEVEMENTS","hdr",20.0f,16777215,1,4,false,false);
		// Inventory overlay 130, holding lifeline counts, boost timer 131 and XP rate 132, sits
		// inside the frame; p_setTab shows it only on the user's own inventory tab.
		p_setupInventoryOverlay(frame);
		c_Panel.m_AddMButtonPanel(frame,0.0f,-66.0f,72.0f*backScale,68.0f*backScale,1266,700,"button_share_chum","ui_button",false,0.0f,true);
		// Own inventory node 140 starts hidden until p_setTab shows it. Its list 60 sits below the
		// overlay at y 110, so it is shorter than the other tab nodes.
		if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
			c_Panel invNode=c_Panel.m_AddMNodePanel(frame,0.0f,110.0f,620.0f,456.0f,412,140).p_Visible(false);
			c_Panel invBorder=c_Panel.m_AddMSlicedImagePanel(invNode,0.0f,0.0f,620.0f,456.0f,0,14,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215);
			c_Panel.m_AddMRectanglePanel(invBorder,8.0f,8.0f,604.0f,440.0f,1920,11,16777215).p_Alpha2(1.0f).p_LocalZ(-2);
			c_Panel invList=c_Panel.m_AddMListPanel(invBorder,8.0f,8.0f,604.0f,440.0f,1920,60,false).p_LocalZ(-1);
			c_Panel header=c_Panel.m_AddMItemPanel(invList,0.0f,0.0f,604.0f,128.0f,64,62);
			c_Panel.m_AddMRectanglePanel(header,0.0f,0.0f,604.0f,128.0f,0,80,15395562);
			// Slot0 is the template for all four slots (1000 to 1003): highlight image 63, gear
			// movie 65, theme icon 66, chum 67 and caption 68, as read by p_setupGearList. Slots
			// stay hidden until a gear fills them.
			c_Panel slot0=c_Panel.m_AddMButtonPanel(header,8.0f,8.0f,141.0f,120.0f,64,1000,"inventory_slot_c","ui_button",false,0.0f,false).p_Visible(false);
			c_Panel.m_AddMImagePanel(slot0,0.0f,0.0f,141.0f,120.0f,64,63,"inventory_slot_c",-1,0.0f,0.0f,1.0f,1.0f).p_Alpha2(0.5f);
			c_Panel.m_AddMImagePanel(slot0,0.0f,0.0f,141.0f,120.0f,0,0,"inventory_slot_s",-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(slot0,0.0f,5.0f,80.0f,80.0f,122,65,"spinner",-1,0.0f,0.0f,1.0f,1.0f).p_Visible(false).p_AddMod(63);
			c_Panel.m_AddMMoviePanel(slot0,0.0f,5.0f,80.0f,80.0f,122,65,"movies/anims/gear","movies/anims/gear","",false,true,-1,0.0f,0.0f,1.0f,1.0f);
			c_Panel.m_AddMImagePanel(slot0,0.0f,5.0f,76.8f,76.8f,122,66,"spinner",-1,0.0f,0.0f,1.0f,1.0f).p_Visible(false).p_AddMod(63);
			c_WordChumsScene.m_AddMChumPanel(slot0,0.0f,20.0f,140.0f,140.0f,124,67,"puppy","idle_neutral",16777215,1.0f,"","",false,false).p_Visible(false);
			c_Panel.m_AddMLabelPanel(slot0,0.0f,10.0f,141.0f,16.0f,28,68,"billy-bob","txt",20.0f,1854911,4,0,false,false);
			c_Panel slot1=c_Panel.m_AddMButtonPanel(header,157.0f,8.0f,141.0f,120.0f,64,1001,"inventory_slot_c","ui_button",false,0.0f,false).p_Visible(false);
			slot1.p_AddTemplate(slot0,true);
			c_Panel slot2=c_Panel.m_AddMButtonPanel(header,306.0f,8.0f,141.0f,120.0f,64,1002,"inventory_slot_c","ui_button",false,0.0f,false).p_Visible(false);
			slot2.p_AddTemplate(slot0,true);
			c_Panel slot3=c_Panel.m_AddMButtonPanel(header,455.0f,8.0f,141.0f,120.0f,64,1003,"inventory_slot_c","ui_button",false,0.0f,false).p_Visible(false);
			slot3.p_AddTemplate(slot0,true);
			// Footer 69 closes the gear grid and has no setup step.
			c_Panel footer=c_Panel.m_AddMItemPanel(invList,0.0f,0.0f,604.0f,8.0f,0,69);
			c_Panel.m_AddMRectanglePanel(footer,0.0f,0.0f,604.0f,128.0f,0,80,15395562);
		}else{
			// Another player's inventory: one item 70 with a head slot button 76 (icon 71, XP
			// label 73), a held slot button 77 (icon 72, label 74) and the large chum 75.
			c_Panel invNode=c_Panel.m_AddMNodePanel(frame,0.0f,26.0f,620.0f,540.0f,412,140).p_Visible(false);
			c_Panel invBorder=c_Panel.m_AddMSlicedImagePanel(invNode,0.0f,0.0f,620.0f,540.0f,0,14,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215);
			c_Panel.m_AddMRectanglePanel(invBorder,8.0f,8.0f,604.0f,524.0f,1920,11,0).p_Alpha2(0.5f).p_LocalZ(-2);
			c_Panel invList=c_Panel.m_AddMListPanel(invBorder,8.0f,8.0f,604.0f,524.0f,1920,60,false).p_LocalZ(-1);
			c_Panel item=c_Panel.m_AddMItemPanel(invList,0.0f,0.0f,604.0f,524.0f,0,70);
			c_Panel.m_AddMRectanglePanel(item,0.0f,0.0f,604.0f,524.0f,0,80,16777215).p_LocalZ(-1);
			c_Panel slot0=c_Panel.m_AddMButtonPanel(item,20.0f,10.0f,100.0f,100.0f,96,76,"","ui_button",false,0.0f,false);
			c_Panel.m_AddMImagePanel(slot0,0.0f,0.0f,100.0f,100.0f,30,71,"spinner",-1,0.0f,0.0f,1.0f,1.0f).p_Visible(false);
			c_Panel.m_AddMLabelPanel(item,20.0f,110.0f,100.0f,22.0f,0,73,"+xx% XP","hdr",22.0f,0,4,0,false,false).p_Visible(false);
			c_Panel slot1=c_Panel.m_AddMButtonPanel(item,20.0f,140.0f,100.0f,100.0f,96,77,"","ui_button",false,0.0f,false);
			c_Panel.m_AddMImagePanel(slot1,0.0f,0.0f,100.0f,100.0f,30,72,"spinner",-1,0.0f,0.0f,1.0f,1.0f).p_Visible(false);
			c_Panel.m_AddMLabelPanel(item,20.0f,240.0f,100.0f,22.0f,0,74,"+xx% XP","hdr",22.0f,0,4,0,false,false).p_Visible(false);
			c_WordChumsScene.m_AddMChumPanel(item,0.0f,10.0f,300.0f,300.0f,124,75,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
		}
		// Stats node 141 and list 41; the item templates below match the tags inserted by the
		// constructor.
		c_Panel statsNode=c_Panel.m_AddMNodePanel(frame,0.0f,26.0f,620.0f,540.0f,412,141).p_Visible(false);
		c_Panel statsItem=c_Panel.m_AddMSlicedImagePanel(statsNode,0.0f,0.0f,620.0f,540.0f,0,14,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel.m_AddMRectanglePanel(statsItem,8.0f,8.0f,604.0f,524.0f,1920,11,16777215).p_Alpha2(1.0f).p_LocalZ(-2);
		c_Panel statsList=c_Panel.m_AddMListPanel(statsItem,8.0f,8.0f,604.0f,524.0f,1920,41,false).p_LocalZ(-1);
		// Header 41: name 83, level label 84 (or 85 when a contact name 98 is shown), portrait
		// 96/97 and New Game button 86.
		c_Panel statsHeader=c_Panel.m_AddMItemPanel(statsList,0.0f,0.0f,604.0f,125.0f,64,41);
		c_Panel.m_AddMRectanglePanel(statsHeader,0.0f,0.0f,604.0f,125.0f,0,80,13622524);
		c_Panel.m_AddMLabelPanel(statsHeader,115.0f,16.0f,350.0f,32.0f,0,83,"My Name","hdr",32.0f,0,4,1,false,false);
		c_Panel portrait=c_Panel.m_AddMRectanglePanel(statsHeader,15.0f,20.0f,87.0f,91.0f,106,96,0);
		c_WordChumsScene.m_AddMPortraitPanel(portrait,0.0f,0.0f,84.0f,88.0f,126,97,"",false,false);
		c_Panel.m_AddMLabelPanel(statsHeader,115.0f,56.0f,365.0f,20.0f,0,84,"","txt",20.0f,1854911,0,1,false,false).p_Visible(false);
		c_Panel.m_AddMLabelPanel(statsHeader,115.0f,88.0f,365.0f,20.0f,0,85,"","txt",20.0f,1854911,0,1,false,false).p_Visible(false);
		c_Panel.m_AddMLabelPanel(statsHeader,115.0f,52.0f,365.0f,32.0f,0,98,"Contact Name","hdr",28.0f,0,0,1,false,false);
		c_Panel newGameButton=c_Panel.m_AddMButtonPanel(statsHeader,15.0f,20.0f,105.0f,94.5f,114,86,"button_newgame_stats","ui_button",false,0.0f,false).p_Anchor(0.5f,0.5f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(newGameButton,0.0f,5.0f,100.0f,91.0f,28,86,"New Game","hdr",18.0f,16777215,1,4,false,false);
		// Head-to-head item 42: record labels 175/176, win bar 173 over bar 172, and the two chums
		// 180 (user) and 179 (player).
		c_Panel headToHead=c_Panel.m_AddMItemPanel(statsList,0.0f,0.0f,604.0f,138.0f,64,42);
		c_Panel.m_AddMRectanglePanel(headToHead,0.0f,0.0f,604.0f,130.0f,0,80,16775623);
		c_Panel.m_AddMRectanglePanel(headToHead,0.0f,0.0f,604.0f,2.0f,2,82,0);
		c_Panel.m_AddMLabelPanel(headToHead,0.0f,0.0f,150.0f,35.0f,26,170,"Your Record vs.","hdr",20.0f,0,0,0,false,false);
		c_Panel record=c_Panel.m_AddMNodePanel(headToHead,0.0f,-5.0f,250.0f,40.0f,126,174);
		c_Panel.m_AddMLabelPanel(record,-60.0f,0.0f,50.0f,35.0f,14,177,"Wins","txt",20.0f,0,0,2,false,false);
		c_Panel.m_AddMLabelPanel(record,-60.0f,0.0f,50.0f,35.0f,22,178,"Losses","txt",20.0f,0,0,1,false,false);
		c_Panel.m_AddMSlicedImagePanel(record,0.0f,0.0f,248.0f,33.0f,30,172,"win_loss_bar2",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel.m_AddMSlicedImagePanel(record,0.0f,0.0f,248.0f,33.0f,30,173,"win_loss_bar",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel.m_AddMLabelPanel(record,7.0f,0.0f,50.0f,30.0f,14,175,"999","txt",20.0f,0,0,1,false,false);
		c_Panel.m_AddMLabelPanel(record,7.0f,0.0f,50.0f,30.0f,22,176,"999","txt",20.0f,0,0,2,false,false);
		c_WordChumsScene.m_AddMChumPanel(headToHead,5.0f,-10.0f,100.0f,100.0f,118,179,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
		c_WordChumsScene.m_AddMChumPanel(headToHead,5.0f,-10.0f,100.0f,100.0f,110,180,"puppy","idle_neutral",16777215,1.0f,"","",false,false);
		c_Panel.m_AddMRectanglePanel(headToHead,0.0f,0.0f,604.0f,30.0f,4,181,1854911);
		c_Panel.m_AddMLabelPanel(headToHead,0.0f,0.0f,604.0f,25.0f,4,181,"'s Overall Stats","txt",18.0f,16777215,0,0,false,false);
		// Analysis item 43: loading label 91 with spinner 92, awards box 80 with medal counts 102
		// to 108, and scores box 81 with graph tabs 50/49.
		c_Panel analysis=c_Panel.m_AddMItemPanel(statsList,0.0f,0.0f,604.0f,200.0f,64,43);
		c_Panel.m_AddMLabelPanel(analysis,0.0f,0.0f,604.0f,16.0f,30,91,"Loading...","hdr",28.0f,0,4,0,false,false).p_Visible(false);
		c_Panel.m_AddMImagePanel(analysis,0.0f,40.0f,32.0f,32.0f,126,92,"spinner",0,0.5f,0.5f,1.0f,1.0f).p_Visible(false);
		c_Panel awards=c_Panel.m_AddMRectanglePanel(analysis,0.0f,0.0f,302.0f,200.0f,8,80,16777215).p_Visible(false);
		c_Panel.m_AddMLabelPanel(awards,0.0f,4.0f,200.0f,32.0f,26,100,"Weekly Awards","hdr",28.0f,35840,0,0,false,false);
		c_Panel.m_AddMImagePanel(awards,124.0f,52.0f,52.0f,52.0f,112,0,"achieve_smribbon1",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(awards,72.0f,52.0f,52.0f,52.0f,112,1,"achieve_smribbon2",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMImagePanel(awards,20.0f,52.0f,52.0f,52.0f,112,2,"achieve_smribbon3",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(awards,20.0f,118.0f,65.0f,16.0f,0,101,"Best Word","txt",20.0f,0,0,1,false,false);
		c_Panel.m_AddMLabelPanel(awards,124.0f,118.0f,52.0f,16.0f,112,102,"0","txt",20.0f,1854911,0,0,false,false);
		c_Panel.m_AddMLabelPanel(awards,72.0f,118.0f,52.0f,16.0f,112,103,"0","txt",20.0f,1854911,0,0,false,false);
		c_Panel.m_AddMLabelPanel(awards,20.0f,118.0f,52.0f,16.0f,112,104,"0","txt",20.0f,1854911,0,0,false,false);
		c_Panel.m_AddMLabelPanel(awards,20.0f,150.0f,65.0f,16.0f,0,105,"Best Game","txt",20.0f,0,0,1,false,false);
		c_Panel.m_AddMLabelPanel(awards,124.0f,150.0f,52.0f,16.0f,112,106,"0","txt",20.0f,1854911,0,0,false,false);
		c_Panel.m_AddMLabelPanel(awards,72.0f,150.0f,52.0f,16.0f,112,107,"0","txt",20.0f,1854911,0,0,false,false);
		c_Panel.m_AddMLabelPanel(awards,20.0f,150.0f,52.0f,16.0f,112,108,"0","txt",20.0f,1854911,0,0,false,false);
		c_Panel scores=c_Panel.m_AddMRectanglePanel(analysis,0.0f,0.0f,302.0f,200.0f,16,81,16777215).p_Visible(false);
		c_Panel.m_AddMLabelPanel(scores,0.0f,10.0f,200.0f,32.0f,26,83,"Score Analysis","hdr",28.0f,35840,2,0,false,false).p_Visible(false);
		c_Panel graphButton=c_Panel.m_AddMButtonPanel(scores,-64.0f,8.0f,128.0f,32.0f,26,50,"startgame_tab_left","ui_tab",false,0.0f,true);
		c_Panel.m_AddMLabelPanel(graphButton,0.0f,-1.0f,128.0f,32.0f,30,50,"Classic","hdr",20.0f,16777215,1,0,true,false);
		graphButton=c_Panel.m_AddMButtonPanel(scores,64.0f,8.0f,128.0f,32.0f,26,49,"startgame_tab_right","ui_tab",false,0.0f,true);
		c_Panel.m_AddMLabelPanel(graphButton,0.0f,-1.0f,128.0f,32.0f,30,49,"Quick","hdr",20.0f,16777215,1,0,true,false);
		// Both graphs are built, and p_setupAwardsAnalysis shows only one: node 47 for Classic,
		// node 48 for Quick.
		p_setupAnalysis(c_Panel.m_AddMNodePanel(scores,0.0f,0.0f,302.0f,200.0f,30,47),false);
		p_setupAnalysis(c_Panel.m_AddMNodePanel(scores,0.0f,0.0f,302.0f,200.0f,30,48),true);
		// Totals item 44: games label 150, percentage labels 158/160, win bar 156 over 155, counts
		// 157/159 and completion label 161.
		c_Panel totalGames=c_Panel.m_AddMItemPanel(statsList,0.0f,0.0f,604.0f,90.0f,64,44);
		c_Panel.m_AddMRectanglePanel(totalGames,0.0f,0.0f,604.0f,90.0f,0,80,13622524);
		c_Panel.m_AddMLabelPanel(totalGames,0.0f,0.0f,90.0f,30.0f,26,150,"Games Played:","txt",20.0f,0,0,0,false,false);
		c_Panel.m_AddMLabelPanel(totalGames,35.0f,0.0f,30.0f,30.0f,14,152,"Wins","txt",20.0f,0,0,0,false,false);
		c_Panel.m_AddMLabelPanel(totalGames,35.0f,0.0f,30.0f,30.0f,22,153,"Losses","txt",20.0f,0,0,0,false,false);
		c_Panel.m_AddMLabelPanel(totalGames,35.0f,22.0f,30.0f,30.0f,14,158,"(0%)","txt",18.0f,1854911,0,0,false,false);
		c_Panel.m_AddMLabelPanel(totalGames,35.0f,22.0f,30.0f,30.0f,22,160,"(0%)","txt",18.0f,1854911,0,0,false,false);
		c_Panel winLossBar=c_Panel.m_AddMNodePanel(totalGames,0.0f,0.0f,390.0f,40.0f,126,154);
		c_Panel.m_AddMSlicedImagePanel(winLossBar,0.0f,0.0f,388.0f,33.0f,30,155,"win_loss_bar2",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel.m_AddMSlicedImagePanel(winLossBar,0.0f,0.0f,388.0f,33.0f,30,156,"win_loss_bar",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel.m_AddMLabelPanel(winLossBar,5.0f,0.0f,50.0f,30.0f,14,157,"0","txt",20.0f,0,0,1,false,false);
		c_Panel.m_AddMLabelPanel(winLossBar,5.0f,0.0f,50.0f,30.0f,22,159,"0","txt",20.0f,0,0,2,false,false);
		c_Panel.m_AddMLabelPanel(totalGames,0.0f,0.0f,100.0f,30.0f,28,161,"","txt",20.0f,35840,0,0,false,false);
		// Detail row 45: title 110, value 111 and clarifier 112, all hidden until
		// p_setupStatsDetails fills them.
		c_Panel details=c_Panel.m_AddMItemPanel(statsList,0.0f,0.0f,604.0f,30.0f,64,45);
		c_Panel.m_AddMRectanglePanel(details,0.0f,0.0f,604.0f,30.0f,0,80,16777215);
		c_Panel.m_AddMLabelPanel(details,20.0f,0.0f,96.0f,30.0f,14,110,"Title","txt",20.0f,0,0,1,false,false).p_Visible(false);
		c_Panel.m_AddMLabelPanel(details,224.0f,0.0f,65.0f,30.0f,14,111,"Value","txt",20.0f,1854911,0,1,false,false).p_Visible(false);
		c_Panel.m_AddMLabelPanel(details,383.0f,0.0f,132.0f,30.0f,14,112,"Details","txt",20.0f,35840,0,1,false,false).p_Visible(false);
		// The end cap item 46 exists only when p_ShowStatsEndCap is true, which matches the
		// constructor inserting tag 46 under the same test.
		p_setupEndCap(statsList);
		// Achievements node 142: row template 57 with star 120, name 83, message 84, coin reward
		// 121 and collect button 58, which starts hidden.
		c_Panel achievementNode=c_Panel.m_AddMNodePanel(frame,0.0f,26.0f,620.0f,540.0f,412,142).p_Visible(false);
		c_Panel achievementItem=c_Panel.m_AddMSlicedImagePanel(achievementNode,0.0f,0.0f,620.0f,540.0f,0,14,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215);
		c_Panel.m_AddMRectanglePanel(achievementItem,8.0f,8.0f,604.0f,524.0f,1920,11,16777215).p_Alpha2(1.0f).p_LocalZ(-2);
		c_Panel achievementList=c_Panel.m_AddMListPanel(achievementItem,8.0f,8.0f,604.0f,524.0f,1920,55,false).p_LocalZ(-1);
		c_Panel achievement=c_Panel.m_AddMItemPanel(achievementList,0.0f,0.0f,604.0f,84.0f,64,57);
		c_Panel.m_AddMRectanglePanel(achievement,0.0f,0.0f,604.0f,84.0f,0,80,16777215);
		c_Panel.m_AddMImagePanel(achievement,6.0f,0.0f,72.0f,72.0f,622,120,"icon_star2",-1,0.0f,0.0f,1.0f,1.0f);
		c_Panel.m_AddMLabelPanel(achievement,76.0f,12.0f,350.0f,32.0f,512,83,"Blitzyditzy","hdr",32.0f,0,0,1,false,false);
		c_Panel.m_AddMLabelPanel(achievement,76.0f,52.0f,490.0f,20.0f,512,84,"Do this NOW or no coins for you!","txt",20.0f,1854911,0,1,false,false);
		c_Panel.m_AddMLabelPanel(achievement,16.0f,0.0f,130.0f,20.0f,1046,121,"+xx\u00a2","txt",22.0f,0,0,2,false,false);
		c_Panel unlock=c_Panel.m_AddMButtonPanel(achievement,6.0f,0.0f,150.0f,60.0f,1046,58,"button_green","ui_button",false,0.0f,false);
		unlock.p_LocalZ(1);
		unlock.p_Visible(false);
		c_Panel.m_AddMLabelPanel(unlock,0.0f,0.0f,130.0f,60.0f,30,58,"Collect xx\u00a2","txt",22.0f,0,0,2,false,false);
		// A full-screen profile gets store button 29 on the back panel; as an overlay,
		// p_setupInventoryOverlay adds a SHOP NOW button with the same action instead.
		if(!m_mOverlay){
			c_Panel button=c_Panel.m_AddMButtonPanel(back,-10.0f,28.0f,179.0f*backScale,192.0f*backScale,1140,29,"","ui_button",false,0.0f,false);
			button.p_Anchor(0.5f,0.5f);
		}
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final boolean p_ShowStatsEndCap(){
		return p_ShowStatsEndCapRemove() || p_ShowStatsEndCapBlock();
	}
	/**
	 * Block applies to any player other than the user. Remove also needs a full-screen view and
	 * the player to be in the friend list.
	 */
	public final boolean p_ShowStatsEndCapBlock(){
		return m_mUserID.compareTo(c_Data.m_getUserID(false))!=0;
	}
	public final boolean p_ShowStatsEndCapRemove(){
		return m_mUserID.compareTo(c_Data.m_getUserID(false))!=0 && !m_mOverlay && c_Data.m_getFriendByID(m_mUserID,true)!=null;
	}
	/**
	 * The dialog is closed before acting, so the steps below run with no dialog open.
	 */
	public final int p_alertAction( c_AlertNode alert,int action ){
		c_GameApp.m_dismissTutorial();
		p_CloseDialog();
		// Removing deletes the friend locally and writes the list, then sends a server request
		// that is not stored, so p_clearRequests never aborts it. The scene then leaves through
		// the handler if one is set, or else through the menu.
		if(action==26){
			c_Data.m_deleteFriend(m_mUserID);
			c_Data.m_open();
			c_Data.m_saveFriendList();
			c_Data.m_close(false);
			c_EnHttpRequest req=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/dlfr?us1="+c_Data.m_getUserID(false)+"&us2="+m_mUserID,3,false);
			req.p_Start();
			if((m_mHandler)!=null){
				m_mHandler.p_chumSceneDone();
			}else{
				c_GameApp.m_showMenu(false,false,false);
			}
		}else{
			// Block sends bl=1 and unblock sends bl=2. The stats list refresh lets p_setupStats
			// update the end cap label to Block or Unblock.
			if(action==27){
				c_Data.m_setBlockedUser(m_mUserID,true);
				c_Data.m_open();
				c_Data.m_saveBlockedUsers();
				c_Data.m_close(false);
				m_mStatsList.p_Refresh();
				c_EnHttpRequest req=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/dlfr?us1="+c_Data.m_getUserID(false)+"&us2="+m_mUserID+"&bl="+"1",3,false);
				req.p_Start();
			}else{
				if(action==28){
					c_Data.m_setBlockedUser(m_mUserID,false);
					c_Data.m_open();
					c_Data.m_saveBlockedUsers();
					c_Data.m_close(false);
					m_mStatsList.p_Refresh();
					c_EnHttpRequest req=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/dlfr?us1="+c_Data.m_getUserID(false)+"&us2="+m_mUserID+"&bl="+"2",3,false);
					req.p_Start();
				}else{
					// Starts a game with the user id stored in the alert, and flags it so
					// p_OnUpdate2 can report a failure.
					if(action==500){
						c_Analytics.m_Event("matchStartedFromStats",0).p_Parameter("newFriend",c_Data.m_IsFriendNew(alert.p_getUserString(),true)?1:0).p_Track();
						c_GameApp.m_startGame(1,alert.p_getUserString(),"",0,-1,true);
						m_mStartingGame=true;
					}else{
						// Store routes chosen in p_PurchaseGear go through p_save2 so pending gear
						// edits are saved first.
						if(action==600){
							p_save2(6);
						}else{
							if(action==601){
								p_save2(5);
							}
						}
					}
				}
			}
		}
		return 0;
	}
	public final c_BaseNode p_backPanel(){
		return m_mBackPanel;
	}
	/**
	 * A finished buy dialog is only closed; nothing in this scene is refreshed here.
	 */
	public final int p_buyDialogDone( c_BuyDialog dialog,boolean complete,int item,int count ){
		p_CloseDialog();
		return 0;
	}
	/**
	 * Aborts and drops both tracked requests. p_OnDestroy calls this so no reply is handled after
	 * the scene is gone.
	 */
	public final int p_clearRequests(){
		if((m_mStatsRequest)!=null){
			m_mStatsRequest.p_Abort();
			m_mStatsRequest=null;
		}
		if((m_mSaveRequest)!=null){
			m_mSaveRequest.p_Abort();
			m_mSaveRequest=null;
		}
		return 0;
	}
	/**
	 * Collects every achievement (type 5) by counting up from index 0 until a lookup returns null,
	 * and insertion-sorts by sort order. An item goes before the first entry with a larger order,
	 * so equal orders keep lookup order; e.g. orders 3, 1, 3 become 1, 3, 3.
	 */
	public final c_Stack79 p_getAchievements(){
		c_Stack79 achievements=(new c_Stack79()).m_Stack_new();
		int index=0;
		for(;;){
			c_EconItem econItem=c_Data.m_getEconItemByTypeEnum(5,index);
			if(econItem==null){
				break;
			}
			int insertIndex=achievements.p_Length();
			for(int i=0;i<insertIndex;++i){
				c_EconItem econItem2=achievements.p_Get2(i);
				if(econItem.p_getSortOrder()<econItem2.p_getSortOrder()){
					insertIndex=i;
					break;
				}
			}
			achievements.p_Insert14(insertIndex,econItem);
			index+=1;
		}
		return achievements;
	}
	/**
	 * Rows of four for the gear grid, rounded up with a minimum of four rows once any gear is
	 * owned. E.g. 9 items give 9/4=2, then 8<9 raises it to 3, and the minimum makes 4; 17 items
	 * give 5; no gear gives 0 rows.
	 */
	public final float p_getGearRows(){
		c_StatsData stats=c_Data.m_getStatsData();
		int numGear=stats.p_getNumInvItems(-1);
		int numRows=0;
		if(numGear>0){
			numRows=numGear/4;
			if(numRows*4<numGear){
				numRows+=1;
			}
			if(numRows<4){
				numRows=4;
			}
		}
		return (float)(numRows);
	}
	/**
	 * Own stats come straight from c_Data. For a friend, cached stats younger than 30 units of
	 * c_Util.m_UTCTime are returned. Otherwise a fetch starts (only if none is pending) and null
	 * is returned, so callers see null until p_OnUpdate2 stores the reply. An unknown friend gives
	 * null without a fetch.
	 */
	public final c_StatsData p_getStatsData(){
		c_StatsData stats=null;
		if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
			return c_Data.m_getStatsData();
		}else{
			c_FriendData friend=c_Data.m_getFriendByID(m_mUserID,true);
			if((friend)==null){
				return null;
			}
			stats=friend.p_getStatsData();
			if((stats)!=null && c_Util.m_UTCTime()-friend.p_getStatsTime()<=30){
				return stats;
			}
			if((m_mStatsRequest)!=null){
				return null;
			}
			String url=c_GameApp.m_getServerUrl()+"/gtst?&us="+friend.p_getFriendID();
			// The cached stamp is sent along; p_OnUpdate2 parses a reply only when its sv is
			// nonzero.
			if((stats)!=null){
				url+="&sv="+String.valueOf(stats.p_getStatsStamp());
			}
			m_mStatsRequest=c_GameApp.m_newHashHttpRequest(1,url,0,false);
			m_mStatsRequest.p_Start();
		}
		return null;
	}
	/**
	 * Applies the tapped slot, then refreshes the grid so the highlight moves to the new choice.
	 */
	public final int p_inventoryAction( int action,int cookie ){
		p_setupInventoryGear(cookie);
		m_mGearList.p_Refresh();
		return 0;
	}
	public final int p_modeSelectAction( c_ModeSelectScene modeSelect,int mode ){
		// Back or mode -1 just closes the chooser; mode 0 starts a classic game (type 0), mode 1 a
		// fast game (type 1), and any other mode also closes it.
		if((modeSelect)!=null && modeSelect.p_wasBackPressed() || mode==-1){
			p_CloseDialog();
		}else{
			int gameType=0;
			String userID1="";
			String userID2="";
			if(mode==0){
				bb_std_lang.print("Starting classic game");
				gameType=0;
				userID1=modeSelect.p_getUserString1();
				userID2=modeSelect.p_getUserString2();
			}else{
				if(mode==1){
					bb_std_lang.print("Starting fast game");
					gameType=1;
					userID1=modeSelect.p_getUserString1();
					userID2=modeSelect.p_getUserString2();
				}else{
					p_CloseDialog();
					return 0;
				}
			}
			// The user ids come from the chooser, where p_OnNodeAction stored the friend id as
			// user string 1.
			c_GameApp.m_startGame(gameType,userID1,userID2,0,-1,true);
			m_mStartingGame=true;
		}
		return 0;
	}
	/**
	 * Runs after a save finishes, or at once when there was nothing to save. 1 leaves: an overlay
	 * inside a game scene tells the game scene and closes the parent's dialog, and anything else
	 * goes to the menu. 2 reopens the profile for m_mSwitchUserID on the same tab. 4, 5 and 6 open
	 * the store, first closing an overlay inside a game scene. 7 opens the share scene.
	 */
	public final int p_postSave( int action ){
		if(action==1){
			if((m_mParentScene)!=null && (m_mGameScene)!=null && m_mOverlay){
				m_mGameScene.p_chumSceneDone();
				m_mParentScene.p_CloseDialog();
			}else{
				c_GameApp.m_showMenu(false,false,false);
			}
		}else{
			if(action==2){
				c_ChumScene scene=(new c_ChumScene()).m_ChumScene_new(m_mParentScene,m_mSwitchUserID,m_mTab,m_mOverlay,m_mSwitchChum,m_mHandler,null,null);
				if((m_mParentScene)!=null){
					m_mParentScene.p_Dialog(scene);
				}
			}else{
				if(action==4){
					if((m_mParentScene)!=null && (m_mGameScene)!=null){
						if(m_mOverlay){
							m_mParentScene.p_CloseDialog();
						}
					}
					c_GameApp.m_showStore(0,-1);
				}else{
					if(action==5){
						if((m_mParentScene)!=null && (m_mGameScene)!=null){
							if(m_mOverlay){
								m_mParentScene.p_CloseDialog();
							}
						}
						c_GameApp.m_showStore(0,m_mPurchaseGearID);
					}else{
						if(action==6){
							if((m_mParentScene)!=null && (m_mGameScene)!=null){
								if(m_mOverlay){
									m_mParentScene.p_CloseDialog();
								}
							}
							c_GameApp.m_showStore(1,m_mPurchaseGearID);
						}else{
							if(action==7){
								c_Analytics.m_Event("uiInteraction",0).p_Parameter3("UIName","shareSceneOutfit").p_Parameter3("UIAction","pressed").p_Parameter3("UIType","button").p_Parameter3("UILocation","ChumScene").p_Track();
								(new c_ShareSceneOutfit()).m_ShareSceneOutfit_new(this);
								c_Data.m_SetTutorialDone(43);
							}
						}
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Uploads only on the user's own profile, and only when the head, held, chum or color id
	 * differs from c_Data; otherwise the action runs at once. A chum id of 0 is sent, and later
	 * stored, as -1. The working dialog stays until p_OnUpdate2 sees the reply.
	 */
	public final int p_save2( int action ){
		if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0 && (m_mHeadGearID!=c_Data.m_getHeadItem() || m_mHoldGearID!=c_Data.m_getHoldItem() || m_mChumID!=c_Data.m_getChumID() || m_mColorID!=c_Data.m_getChumColor())){
			if(m_mChumID==0){
				m_mChumID=-1;
			}
			m_mSaveAction=action;
			c_WorkingDialog.m_show("Saving...",false);
			m_mSaveRequest=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl()+"/stch?&us="+c_Data.m_getUserID(false)+"&he="+String.valueOf(m_mHeadGearID)+"&ho="+String.valueOf(m_mHoldGearID)+"&cid="+String.valueOf(m_mChumID)+"&clr="+String.valueOf(m_mColorID),0,false);
			m_mSaveRequest.p_Start();
		}else{
			p_postSave(action);
		}
		return 0;
	}
	public final int p_setTab( int tab ){
		// Nothing changes when the tab is unchanged.
		if(m_mTab==tab){
			return 0;
		}
		// The inventory overlay 130 shows only on tab 0 of the user's own profile.
		if(tab==0 && c_Data.m_getUserID(false).compareTo(m_mUserID)==0){
			p_GetMNode(130,true).p_Visible(true);
		}else{
			p_GetMNode(130,true).p_Visible(false);
		}
		// Highlights the new tab button and un-highlights the old one, then swaps the content
		// nodes 140+tab.
		p_GetMButton(20+tab,true).p_ImageName2(p_GetTabImageName(tab,true));
		p_GetMButton(20+m_mTab,true).p_ImageName2(p_GetTabImageName(m_mTab,false));
		p_GetMNode(140+tab,true).p_Visible(true);
		p_GetMNode(140+m_mTab,true).p_Visible(false);
		m_mTab=tab;
		// Each tab refreshes its own list on entry. The share button 700 shows only on the user's
		// own inventory tab.
		if(tab==0){
			m_mGearList.p_Refresh();
			if((p_GetMButton(700,true))!=null){
				if(m_mUserID.compareTo(c_Data.m_getUserID(false))==0){
					p_GetMButton(700,true).p_Visible(true);
				}else{
					p_GetMButton(700,true).p_Visible(false);
				}
			}
		}else{
			if(tab==1){
				m_mStatsList.p_Reload(false);
				if((p_GetMButton(700,true))!=null){
					p_GetMButton(700,true).p_Visible(false);
				}
			}else{
				if(tab==2){
					m_mAchievementList.p_Reload(false);
					if((p_GetMButton(700,true))!=null){
						p_GetMButton(700,true).p_Visible(false);
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Fills achievement row num from m_mAchievementStack. The row stays hidden while no stats are
	 * known, and stays blank if the user is not in the friend list.
	 */
	public final c_ItemNode p_setupAchievementItem( c_ItemNode item,int num,int tag ){
		item.p_Visible(true);
		c_FriendData friendData=c_Data.m_getFriendByID(m_mUserID,true);
		if(friendData!=null){
			c_StatsData stats=p_getStatsData();
			// For another player the cached friend stats replace what p_getStatsData returned.
			if(m_mUserID.compareTo(c_Data.m_getUserID(false))!=0){
				stats=friendData.p_getStatsData();
			}
			c_EconItem econItem=m_mAchievementStack.p_Get2(num);
			if(stats!=null){
				if(stats.p_didAchieveByEnum(econItem.p_getEnum())){
					item.p_GetMImage(120,false).p_ImageName2("icon_star");
				}else{
					item.p_GetMImage(120,false).p_ImageName2("icon_star2");
				}
				// An unearned achievement gets a dimmed star and its collect button hidden; its
				// coin reward shows only on the user's own profile, e.g. "+25¢".
				if(!stats.p_didAchieveByEnum(econItem.p_getEnum())){
					item.p_GetMImage(120,false).p_Alpha2(0.45f);
					item.p_GetMButton(58,true).p_Visible(false);
					if(c_Data.m_getUserID(false).compareTo(m_mUserID)==0){
						item.p_GetMLabel(121,false).p_Visible(true);
						item.p_GetMLabel(121,false).p_Text2("+"+String.valueOf(econItem.p_getCoins())+"\u00a2");
					}else{
						item.p_GetMLabel(121,false).p_Visible(false);
					}
				}else{
					item.p_GetMLabel(121,false).p_Visible(false);
				}
				item.p_GetMLabel(83,false).p_Text2(econItem.p_getName());
				item.p_GetMLabel(84,false).p_Text2(econItem.p_getMessage());
			}else{
				item.p_Visible(false);
			}
			// Even rows get the alternate shade; the active achievement's highlight is applied
			// afterwards, so it wins on even rows.
			if(num%2==0 && (item.p_GetMRectangle(80,true))!=null){
				item.p_GetMRectangle(80,true).p_Color2(13622524);
			}
			if(econItem==m_mActiveAchievement && (item.p_GetMRectangle(80,true))!=null){
				item.p_GetMRectangle(80,true).p_Color2(16775623);
			}
		}
		return item;
	}
	/**
	 * Builds one score graph: a 256-wide, 120-high grid, centred slightly right. E.g. a parent 302
	 * wide gives offsetX (302-256)*0.55 = 25.3.
	 */
	public final int p_setupAnalysis( c_Panel parent,boolean qpm ){
		float offsetX=(parent.p_BaseSizeX()-256.0f)*0.55f;
		// grid lines
		c_Panel.m_AddMRectanglePanel(parent,offsetX,30.0f,256.0f,1.0f,4,100,0);
		c_Panel.m_AddMRectanglePanel(parent,offsetX,60.0f,256.0f,1.0f,4,101,0);
		c_Panel.m_AddMRectanglePanel(parent,offsetX,90.0f,256.0f,1.0f,4,102,0);
		c_Panel.m_AddMRectanglePanel(parent,offsetX,120.0f,256.0f,1.0f,4,103,0);
		c_Panel.m_AddMRectanglePanel(parent,offsetX,150.0f,256.0f,1.0f,4,104,0);
		c_Panel.m_AddMRectanglePanel(parent,offsetX,30.0f,1.0f,120.0f,4,105,0);
		c_Panel.m_AddMRectanglePanel(parent,256.0f+offsetX,30.0f,1.0f,120.0f,4,106,0);
		float barX=4.0f+offsetX;
		float horizontalGap=0.0f;
		int numDivisions=0;
		// Quick gets 5 bars 53 apart and Classic 6 bars 43 apart, because the loop includes
		// numDivisions. This matches graphLines 4 and 5 in p_setupAwardsAnalysis.
		if(qpm){
			horizontalGap=53.0f;
			numDivisions=4;
		}else{
			horizontalGap=43.0f;
			numDivisions=5;
		}
		// each bar uses ids barID-1 (holder), barID (bar) and barID+1 (count label)
		float barID=200.0f;
		for(int i=0;i<=numDivisions;++i){
			if(i!=0){
				barX+=horizontalGap;
				barID+=100.0f;
			}
			c_Panel barParent=c_Panel.m_AddMNodePanel(parent,barX,31.0f,34.0f,122.0f,4,(int)(barID-1.0f));
			c_Panel.m_AddMRectanglePanel(barParent,0.0f,0.0f,34.0f,122.0f,4,(int)(barID),16225863).p_Visible(false);
			c_Panel.m_AddMLabelPanel(barParent,0.0f,8.0f,28.0f,16.0f,26,(int)(1.0f+barID),"10","txt",14.0f,0,4,0,false,false).p_Visible(false);
		}
		// Axis value labels use ids 15 to 19 (Quick) or 15 to 20 (Classic), spaced by the same gap
		// as the bars.
		float countX=offsetX+9.0f;
		if(qpm){
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,15,"100","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,16,"200","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,17,"300","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,18,"400","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,19,"500","txt",18.0f,0,4,0,false,false);
		}else{
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,15,"200","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,16,"300","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,17,"400","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,18,"500","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,19,"600","txt",18.0f,0,4,0,false,false);
			countX+=horizontalGap;
			c_Panel.m_AddMLabelPanel(parent,countX,10.0f,22.0f,16.0f,4,20,"700","txt",18.0f,0,4,0,false,false);
		}
		// Vertical axis caption rotated 90 degrees at the left edge.
		c_Panel.m_AddMLabelPanel(parent,5.0f,45.0f,50.0f,16.0f,14,21,"Games","txt",18.0f,0,4,0,false,false).p_Rotation(90.0f);
		return 0;
	}
	/**
	 * Fills the weekly award counts and animates the score bars of the selected graph. A first
	 * pass finds the largest bar share of all games; a second scales each bar against it so the
	 * tallest fills the graph. Bar holders use ids 199, 299 and so on, with the bar at the next id
	 * and its count label at the id after that.
	 */
	public final c_ItemNode p_setupAwardsAnalysis( c_ItemNode item,int num,c_StatsData stats,c_FriendData friend ){
		item.p_GetMRectangle(80,false).p_Visible(true);
		item.p_GetMRectangle(81,false).p_Visible(true);
		c_BaseNode graph=null;
		int graphLines=0;
		// With both modes unlocked the Classic/Quick tabs pick the graph. Otherwise only the
		// Classic graph shows and the tabs are hidden.
		if(c_Data.m_UnlockedBothGameModes()!=0){
			item.p_GetMLabel(83,true).p_Visible(false);
			if(m_mShowQPMStats){
				p_GetMButton(50,true).p_ImageName2("startgame_tab_left");
				p_GetMButton(49,true).p_ImageName2("startgame_tab_right_selected");
				p_GetMNode(47,true).p_Visible(false);
				p_GetMNode(48,true).p_Visible(true);
				graph=p_GetMNode(48,true);
				graphLines=4;
			}else{
				p_GetMButton(50,true).p_ImageName2("startgame_tab_left_selected");
				p_GetMButton(49,true).p_ImageName2("startgame_tab_right");
				p_GetMNode(47,true).p_Visible(true);
				p_GetMNode(48,true).p_Visible(false);
				graph=p_GetMNode(47,true);
				graphLines=5;
			}
		}else{
			item.p_GetMLabel(83,true).p_Visible(true);
			p_GetMButton(50,true).p_Visible(false);
			p_GetMButton(49,true).p_Visible(false);
			p_GetMNode(47,true).p_Visible(true);
			p_GetMNode(48,true).p_Visible(false);
			graph=p_GetMNode(47,true);
			graphLines=5;
		}
		// Medal counts for places 0 to 2 fill word labels 102 to 104 and game labels 106 to 108.
		int word=0;
		word=stats.p_getWordMedal(0);
		item.p_GetMRectangle(80,false).p_GetMLabel(102,false).p_Text2(String.valueOf(word));
		word=stats.p_getWordMedal(1);
		item.p_GetMRectangle(80,false).p_GetMLabel(103,false).p_Text2(String.valueOf(word));
		word=stats.p_getWordMedal(2);
		item.p_GetMRectangle(80,false).p_GetMLabel(104,false).p_Text2(String.valueOf(word));
		int game=0;
		game=stats.p_getGameMedal(0);
		item.p_GetMRectangle(80,false).p_GetMLabel(106,false).p_Text2(String.valueOf(game));
		game=stats.p_getGameMedal(1);
		item.p_GetMRectangle(80,false).p_GetMLabel(107,false).p_Text2(String.valueOf(game));
		game=stats.p_getGameMedal(2);
		item.p_GetMRectangle(80,false).p_GetMLabel(108,false).p_Text2(String.valueOf(game));
		float maxBar=0.0f;
		for(int i=0;i<=graphLines;++i){
			float bar=0.0f;
			float total=0.0f;
			if(!m_mShowQPMStats){
				// Classic uses buckets 0 to 6: bar 0 is buckets 0 and 1 added, bars 1 to 5 are
				// buckets 2 to 6. Quick sums buckets 7 to 13 as its total: bars 0 to 3 are buckets
				// 7 to 10, and the last bar is buckets 12 and 13.
				total=(float)(stats.p_getScoreBucket(0)+stats.p_getScoreBucket(1)+stats.p_getScoreBucket(2)+stats.p_getScoreBucket(3)+stats.p_getScoreBucket(4)+stats.p_getScoreBucket(5)+stats.p_getScoreBucket(6));
				if(i!=0){
					bar=(float)(stats.p_getScoreBucket(i+1));
				}else{
					bar=(float)(stats.p_getScoreBucket(0)+stats.p_getScoreBucket(1));
				}
			}else{
				total=(float)(stats.p_getScoreBucket(7)+stats.p_getScoreBucket(8)+stats.p_getScoreBucket(9)+stats.p_getScoreBucket(10)+stats.p_getScoreBucket(11)+stats.p_getScoreBucket(12)+stats.p_getScoreBucket(13));
				if(i!=graphLines){
					bar=(float)(stats.p_getScoreBucket(i+7));
				}else{
					bar=(float)(stats.p_getScoreBucket(12)+stats.p_getScoreBucket(13));
				}
			}
			// Empty buckets are skipped, so a total of zero is never divided by here.
			if(bar>0.0f){
				bar/=total;
				if(bar>maxBar){
					maxBar=bar;
				}
			}
		}
		// The bar ids start at 200 and step by 100, matching the holder/bar/label ids laid out in
		// p_setupAnalysis.
		float countX=200.0f;
		for(int i=0;i<=graphLines;++i){
			if(i!=0){
				countX+=100.0f;
			}
			float bar=0.0f;
			float total=0.0f;
			if(!m_mShowQPMStats){
				total=(float)(stats.p_getScoreBucket(0)+stats.p_getScoreBucket(1)+stats.p_getScoreBucket(2)+stats.p_getScoreBucket(3)+stats.p_getScoreBucket(4)+stats.p_getScoreBucket(5)+stats.p_getScoreBucket(6));
				if(i==0){
					bar=(float)(stats.p_getScoreBucket(0)+stats.p_getScoreBucket(1));
				}else{
					bar=(float)(stats.p_getScoreBucket(i+1));
				}
			}else{
				total=(float)(stats.p_getScoreBucket(7)+stats.p_getScoreBucket(8)+stats.p_getScoreBucket(9)+stats.p_getScoreBucket(10)+stats.p_getScoreBucket(11)+stats.p_getScoreBucket(12)+stats.p_getScoreBucket(13));
				if(i==graphLines){
					bar=(float)(stats.p_getScoreBucket(12)+stats.p_getScoreBucket(13));
				}else{
					bar=(float)(stats.p_getScoreBucket(i+7));
				}
			}
			int count=(int)(bar);
			if(bar>0.0f){
				// E.g. Classic buckets 1,1,4,2,0,0,2 give total 10 and bars 2,4,2,0,0,2. maxBar is
				// 0.4, so bar 0 becomes 2/(10*0.4)=0.5 and bar 1 becomes 1.0.
				bar=bar/(total*maxBar);
				// A scaled value above 100 hides this bar and its label and returns null at once,
				// leaving the later bars as they were.
				if(bar>100.0f){
					int countID=(int)(countX-1.0f);
					graph.p_GetMNode(countID,false).p_GetMRectangle((int)(countX),false).p_Visible(false);
					graph.p_GetMNode(countID,false).p_GetMLabel((int)(countX+1.0f),false).p_Visible(false);
					return null;
				}
				graph.p_GetMNode((int)(countX-1.0f),false).p_GetMRectangle((int)(countX),false).p_Visible(true);
				c_BaseNode bar2=graph.p_GetMNode((int)(countX-1.0f),false).p_GetMRectangle((int)(countX),false);
				bar2.p_SetPercentClip(0.0f,1.0f,1.0f,1.0f);
				// The bar is revealed from the top by clipping down to 1-bar, and each bar starts
				// 0.2 after the one before.
				c_ClipAction.m_CreateClipAction2(bar2,0.0f,1.0f-bar,1.0f,1.0f,1.0f,2).p_Delayed((float)(i)*0.2f);
				graph.p_GetMNode((int)(countX-1.0f),false).p_GetMLabel((int)(countX+1.0f),false).p_Text2(String.valueOf(count));
				graph.p_GetMNode((int)(countX-1.0f),false).p_GetMLabel((int)(countX+1.0f),false).p_Visible(true);
				c_LabelNode label=graph.p_GetMNode((int)(countX-1.0f),false).p_GetMLabel((int)(countX+1.0f),false);
				// Counts longer than three characters, e.g. 1024, drop to font size 12 so they fit
				// the bar width.
				if(label.p_Text().length()>3){
					label.p_FontSize2(12.0f);
				}
				// The ratio bar/maxBar picks the label offset from the bar top: -5 when above
				// 0.25, -27 otherwise.
				if(bar/maxBar>0.25f){
					label.p_Y2(label.p_Y()+bar2.p_AbsoluteHeight()*(1.0f-bar)-5.0f);
				}else{
					label.p_Y2(label.p_Y()+bar2.p_AbsoluteHeight()*(1.0f-bar)-27.0f);
				}
				label.p_SetPercentClip(-0.1f,1.0f,1.6f,1.1f);
				c_ClipAction.m_CreateClipAction2(label,0.0f,0.0f,1.0f,1.0f,0.5f,2).p_Delayed((float)(i)*0.6f);
			}else{
				int countID=(int)(countX-1.0f);
				graph.p_GetMNode(countID,false).p_GetMRectangle((int)(countX),false).p_Visible(false);
				graph.p_GetMNode(countID,false).p_GetMLabel((int)(countX+1.0f),false).p_Visible(false);
			}
		}
		return item;
	}
	/**
	 * Only for the user's own profile. A non-negative head or held item keeps its low 16 bits as
	 * the gear id, and a negative one leaves the gear id at 0; the inventory ids keep the full
	 * values.
	 */
	public final int p_setupChum2(){
		if(c_Data.m_getUserID(false).compareTo(m_mUserID)!=0){
			return 0;
		}
		if(c_Data.m_getHeadItem()>=0){
			m_mHeadGearID=c_Data.m_getHeadItem() & 65535;
		}
		if(c_Data.m_getHoldItem()>=0){
			m_mHoldGearID=c_Data.m_getHoldItem() & 65535;
		}
		m_mHeadInventoryID=c_Data.m_getHeadItem();
		m_mHoldInventoryID=c_Data.m_getHoldItem();
		m_mChumID=c_Data.m_getChumID();
		m_mColorID=c_Data.m_getChumColor();
		return 0;
	}
	/**
	 * Builds end cap item 46 at the width of the stats list. When both buttons apply,
	 * Block/Unblock (action 24) is at x 20 and Remove (action 23) at x 172.
	 */
	public final c_Panel p_setupEndCap( c_Panel parent ){
		float width=parent.p_BaseSizeX();
		if(p_ShowStatsEndCap()){
			c_Panel item=c_Panel.m_AddMItemPanel(parent,0.0f,0.0f,width,104.0f,64,46);
			c_Panel.m_AddMRectanglePanel(item,0.0f,0.0f,width,104.0f,0,80,16777215).p_LocalZ(-1);
			String removeLabel="Block";
			if(c_Data.m_getBlockedUser(m_mUserID)){
				removeLabel="Unblock";
			}
			if(p_ShowStatsEndCapRemove() && p_ShowStatsEndCapBlock()){
				c_WordChumsScene.m_AddCenteredButton(item,20.0f,0.0f,136.0f,64.0f,22,24,removeLabel,4,20.0f,"txt","ui_button");
				removeLabel="Remove";
				c_WordChumsScene.m_AddCenteredButton(item,172.0f,0.0f,136.0f,64.0f,22,23,removeLabel,4,20.0f,"txt","ui_button");
			}else{
				if(p_ShowStatsEndCapBlock()){
					c_WordChumsScene.m_AddCenteredButton(item,20.0f,0.0f,136.0f,64.0f,22,24,removeLabel,4,20.0f,"txt","ui_button");
				}else{
					if(p_ShowStatsEndCapRemove()){
						removeLabel="Remove";
						c_WordChumsScene.m_AddCenteredButton(item,20.0f,0.0f,136.0f,64.0f,22,23,removeLabel,4,20.0f,"txt","ui_button");
					}
				}
			}
			return item;
		}
		return null;
	}
	/**
	 * Lists owned gear of categories 0, 1, 3 and 5 that has an item of type 3. Each entry goes in
	 * at the front, so the grid shows gear in reverse inventory order, and its decoration goes
	 * into the color stack at the same position.
	 */
	public final int p_setupGearColorList(){
		c_StatsData stats=c_Data.m_getStatsData();
		c_Stack82 unsortedGear=(new c_Stack82()).m_Stack_new();
		c_Stack30 unsortedColors=(new c_Stack30()).m_Stack_new();
		int numInv=stats.p_getNumInvItems(-1);
		for(int i=0;i<numInv;++i){
			int itemID=stats.p_getInvItem(i,false);
			int decoration=stats.p_getInvItemDecoration(i);
			c_EconItem econItem=c_Data.m_getEconItemByTypeEnum(3,itemID);
			if((econItem)!=null && econItem.p_getItemType()==3){
				c_Gear gear=c_Data.m_getGearByID(itemID);
				if((gear)!=null){
					int cat=gear.p_getCategory();
					if(cat==0 || cat==1 || cat==3 || cat==5){
						unsortedGear.p_Insert15(0,gear);
						unsortedColors.p_Insert9(0,decoration);
					}
				}
			}
		}
		m_mGearStack=unsortedGear;
		m_mColorStack=unsortedColors;
		m_mGearCount=m_mGearStack.p_Length();
		return 0;
	}
	/**
	 * Fills grid row "row" from stack entries row*4 to row*4+3 (row 2 gives 8 to 11) and stops at
	 * the first missing entry, so a short last row leaves its remaining slots hidden. Each slot
	 * keeps its stack index as its user int.
	 */
	public final c_ItemNode p_setupGearList( c_ItemNode header,int row,int tag ){
		int theme=c_Data.m_getTheme();
		int themeID=12000+theme;
		for(int i=0;i<4;++i){
			int index=row*4+i;
			c_Gear gear=null;
			if(index<m_mGearStack.p_Length()){
				gear=m_mGearStack.p_Get2(index);
			}
			if((gear)==null){
				break;
			}
			int gearID=gear.p_getID();
			int decoration=m_mColorStack.p_Get2(index);
			int category=gear.p_getCategory();
			c_BaseNode gearNode=header.p_GetMButton(1000+i,false);
			gearNode.p_Visible(true);
			gearNode.p_UserInt2(index);
			int color=15395562;
			// Worn head or held gear, the current chum in its current color, or the active theme
			// (12000 plus the theme number) gets the highlight color. A chum needs both the id and
			// the color to match, since && binds tighter than ||.
			if(gearID==m_mHeadGearID || gearID==m_mHoldGearID || gearID==m_mChumID && decoration==m_mColorID || gearID==themeID){
				color=8693216;
			}
			gearNode.p_GetMImage(63,false).p_Color2(color);
			// Themes show a static icon; other gear is drawn as an accessory on the slot movie,
			// first removed so a reused slot does not show it twice.
			if(category==5){
				gearNode.p_GetMImage(66,false).p_ImageName2(gear.p_getIcon());
				gearNode.p_GetMImage(66,false).p_Visible(true);
			}else{
				header.p_LocalZ(row);
				c_MovieNode movie=gearNode.p_GetMMovie(65,false);
				movie.p_CenterAccessories(true);
				movie.p_RemoveAccessory(gear.p_getAccessory());
				movie.p_AddAccessory(gear.p_getAccessory());
			}
			// XP gear with no stored decoration shows its base boost; e.g. 0.15 gives (int)(15.01)
			// = 15, "+15% XP". The 0.01 keeps values like 0.29*100 = 28.99… from dropping to 28.
			if(category==0 || category==1){
				if(decoration==0){
					decoration=(int)(gear.p_getBoostMult2()*100.0f+0.01f);
				}
				String posNeg="+";
				gearNode.p_GetMLabel(68,false).p_Text2(posNeg+String.valueOf(decoration)+"% XP");
			}else{
				if(category==3){
					c_ChumData chum=c_Data.m_getChumByID(gearID);
					if((chum)!=null){
						c_ChumNode chumNode=p_GetMChum2(gearNode,67,false);
						chumNode.p_setChum(chum.p_getSpriteName());
						int chumColor=16777215;
						// Decoration 0 keeps the chum's default tint; a positive decoration picks
						// the chum color for that id.
						if(decoration>0){
							chumColor=c_ChumData.m_getColorFromColorID(decoration);
						}
						chumNode.p_setColor(chumColor);
						chumNode.p_Visible(true);
						gearNode.p_GetMLabel(68,false).p_Text2(chum.p_getName());
					}
				}else{
					if(category==5){
						String themeName=gear.p_getName();
						// The caption drops " Theme" from the gear name; e.g. "Ocean Theme" shows
						// as "Ocean".
						themeName=bb_std_lang.replace(themeName," Theme","");
						gearNode.p_GetMLabel(68,false).p_Text2(themeName);
					}
				}
			}
		}
		return header;
	}
	/**
	 * Win share for the record bar, rounded and clamped to 9..91 so both colors stay visible. E.g.
	 * 3 wins and 1 loss give 75.5, a 0.755 clip; 10 wins and none lost give 100.5, clamped to 91.
	 */
	public final c_ItemNode p_setupHeadToHead( c_ItemNode item,int tag,c_FriendData friend ){
		if((friend)!=null){
			int wins=friend.p_getWins();
			int losses=friend.p_getLosses();
			c_ChumNode chum1=p_GetMChum2(item,180,false);
			c_ChumNode chum2=p_GetMChum2(item,179,false);
			chum1.p_setUserID(c_Data.m_getUserID(false));
			chum1.p_redoChum(true);
			chum2.p_setUserID(m_mUserID);
			chum2.p_redoChum(true);
			item.p_GetMLabel(170,true).p_Text2("Your Record vs. "+friend.p_getName());
			item.p_GetMLabel(181,true).p_Text2(friend.p_getName()+"'s Overall Stats");
			float percent=(float)(wins)*100.0f/(float)(wins+losses)+0.5f;
			if(percent>91.0f){
				percent=91.0f;
			}else{
				if(percent<9.0f){
					percent=9.0f;
				}
			}
			item.p_GetMLabel(175,true).p_Text2(String.valueOf(wins));
			item.p_GetMLabel(176,true).p_Text2(String.valueOf(losses));
			item.p_GetMSlicedImage(173,true).p_SetPercentClip(0.0f,0.0f,percent/100.0f,1.0f);
		}
		return item;
	}
	/**
	 * Sets up the header row. A player with a contact name uses the lower level label 85 and shows
	 * the contact name on label 98. For another player, the level label and New Game button appear
	 * only once their stats are loaded; on the user's own profile New Game stays hidden.
	 */
	public final c_ItemNode p_setupHeader( c_ItemNode header,int tag,c_FriendData friend ){
		boolean hasContactName=false;
		if(friend.p_getContactName().length()>0){
			hasContactName=true;
		}
		c_LabelNode levelLabel=header.p_GetMLabel(84,false);
		if(hasContactName){
			levelLabel=header.p_GetMLabel(85,false);
		}
		p_GetMPortrait2(header.p_GetMRectangle(96,false),97,false).p_setUserID3(friend.p_getFriendID(),null,false);
		if(friend.p_getFriendID().compareTo(c_Data.m_getUserID(false))!=0){
			if(friend.p_getStatsData()!=null){
				levelLabel.p_Visible(true);
				header.p_GetMButton(86,true).p_Visible(true);
			}
		}else{
			levelLabel.p_Visible(true);
			header.p_GetMButton(86,true).p_Visible(false);
		}
		// Tilde processing is turned off before the player-chosen name is set, as for title 12 in
		// the constructor.
		header.p_GetMLabel(83,false).p_DontProcessTildes();
		header.p_GetMLabel(83,false).p_Text2(friend.p_getName());
		levelLabel.p_Text2(p_updateLevelLabel(0));
		if(hasContactName){
			header.p_GetMLabel(98,false).p_Visible(true);
			header.p_GetMLabel(98,false).p_Text2(friend.p_getContactName());
		}else{
			header.p_GetMLabel(98,false).p_Visible(false);
		}
		friend.p_getWins();
		friend.p_getLosses();
		if(friend.p_getFriendID().compareTo("-2")!=0){
			friend.p_getFriendID().compareTo(c_Data.m_getUserID(false));
		}
		return header;
	}
	/**
	 * Applies a tapped inventory slot to the working fields and the chum on screen; nothing is
	 * sent to the server until p_save2. It only acts on the inventory tab, and slot is an index
	 * into both stacks.
	 */
	public final int p_setupInventoryGear( int slot ){
		if(m_mTab!=0){
			return 0;
		}
		c_Gear gear=m_mGearStack.p_Get2(slot);
		if((gear)==null){
			return 0;
		}
		int gearID=gear.p_getID();
		int decoration=m_mColorStack.p_Get2(slot);
		gear.p_getCategory();
		if(gear.p_getCategory()==5){
			// Themes apply and are saved to the client data at once, not through p_save2; e.g.
			// gear id 12003 selects theme 3.
			int theme=gear.p_getID()-12000;
			if(c_Data.m_getTheme()!=theme){
				c_BackgroundScene.m_setTheme(theme);
				bb_std_lang.print("Chumscene, change theme");
				c_Data.m_setTheme(theme);
				c_Data.m_open();
				c_Data.m_saveClient();
				c_Data.m_close(false);
			}
		}else{
			if(gear.p_getCategory()==3){
				c_ChumData chum=c_Data.m_getChumByID(gearID);
				// Picking the chum and color already worn does nothing. Otherwise the chum is
				// swapped on both the scene chum and the background chum.
				if(!((chum)!=null) || m_mChumID==chum.p_getID() && m_mColorID==decoration){
					return 0;
				}
				c_SoundManager.m_PlaySound2("list_select",0,1.0f,0,false,false);
				m_mChumID=gearID;
				m_mColorID=decoration;
				m_mChumNode.p_setChum(chum.p_getSpriteName());
				// Color 0 means the chum's own default color, which is also what the background
				// chum receives.
				if(m_mColorID==0){
					m_mChumNode.p_Color2(c_ChumData.m_getColorFromColorID(chum.p_getColor()));
					if(m_mChumNode!=c_BackgroundScene.m_getChum()){
						c_BackgroundScene.m_updateChum(chum.p_getSpriteName(),chum.p_getColor());
					}
				}else{
					m_mChumNode.p_Color2(c_ChumData.m_getColorFromColorID(m_mColorID));
					if(m_mChumNode!=c_BackgroundScene.m_getChum()){
						c_BackgroundScene.m_updateChum(chum.p_getSpriteName(),m_mColorID);
					}
				}
				m_mChumNode.p_setAnim("idle_neutral",true,false);
			}else{
				// Only category 0 or 1 gear whose accessory type is head or hold can be worn;
				// anything else is ignored.
				if(gear.p_getCategory()!=0 && gear.p_getCategory()!=1){
					return 0;
				}
				c_AccessoryData accessory=c_PaperDollManager.m_GetAccessoryData(gear.p_getAccessory());
				if(!((accessory)!=null)){
					return 0;
				}
				int headType=c_PaperDollManager.m_GetAccessoryType("head");
				int holdType=c_PaperDollManager.m_GetAccessoryType("hold");
				int type=accessory.p_GetType();
				if(type!=headType && type!=holdType){
					return 0;
				}
				c_SoundManager.m_PlaySound2("list_select",0,1.0f,0,false,false);
				bb_std_lang.print("Changing gear!");
				int oldGear=0;
				if(type==headType){
					oldGear=m_mHeadGearID;
				}else{
					if(type==holdType){
						oldGear=m_mHoldGearID;
					}
				}
				// Any accessory of the same type is removed first, so at most one head and one
				// held item are shown.
				if(oldGear!=0){
					c_Gear oldGearData=c_Data.m_getGearByID(oldGear);
					if((oldGearData)!=null && (m_mChumNode)!=null){
						m_mChumNode.p_RemoveAccessoriesOfType(type);
						if(m_mChumNode!=c_BackgroundScene.m_getChum()){
							c_BackgroundScene.m_getChum().p_RemoveAccessoriesOfType(type);
						}
					}
				}
				// Tapping gear that is already worn takes it off, setting its slot id to 0;
				// otherwise it is put on and recorded for its type.
				if(gearID==m_mHeadGearID || gearID==m_mHoldGearID){
					if(type==headType){
						m_mHeadGearID=0;
					}else{
						if(type==holdType){
							m_mHoldGearID=0;
						}
					}
				}else{
					if((m_mChumNode)!=null){
						m_mChumNode.p_AddAccessory(gear.p_getAccessory());
						if(m_mChumNode!=c_BackgroundScene.m_getChum()){
							c_BackgroundScene.m_getChum().p_AddAccessory(gear.p_getAccessory());
						}
					}
					if(type==headType){
						m_mHeadGearID=gearID;
					}else{
						if(type==holdType){
							m_mHoldGearID=gearID;
						}
					}
				}
				if((m_mChumNode)!=null){
					m_mChumNode.p_RedoAnim();
					if(m_mChumNode!=c_BackgroundScene.m_getChum()){
						c_BackgroundScene.m_getChum().p_RedoAnim();
					}
				}
				// The XP rate line changes with the gear worn.
				p_updateXPRate();
			}
			// Any chum or gear change reached here arms the share tutorial in p_OnUpdate2.
			m_mShowShareTutorial=true;
		}
		return 0;
	}
	/**
	 * Builds inventory overlay 130: lifeline counts (hint, bomb and, in the free app, ticket), the
	 * boost icon with timer label 131, XP rate label 132 and, as an overlay, a SHOP NOW button
	 * sending action 29.
	 */
	public final c_Panel p_setupInventoryOverlay( c_Panel back ){
		c_Panel overlay=c_Panel.m_AddMNodePanel(back,0.0f,18.0f,632.0f,90.0f,348,130);
		c_StatsData stats=c_Data.m_getStatsData();
		boolean hasGear=false;
		// The XP rate is always shown while a boost is running, or when category 0 or 1 gear is
		// owned.
		if(stats.p_getBoostRemainingTime()<=0){
			int gear=stats.p_getNumInvItems(-1);
			for(int i=0;i<gear;++i){
				int item=stats.p_getInvItem(i,false);
				c_EconItem econItem=c_Data.m_getEconItemByTypeEnum(3,item);
				if((econItem)!=null && econItem.p_getItemType()==3){
					c_Gear g=c_Data.m_getGearByID(item);
					if((g)!=null){
						int cat=g.p_getCategory();
						if(cat==0 || cat==1){
							hasGear=true;
							break;
						}
					}
				}
			}
		}else{
			hasGear=true;
		}
		m_mForceShowXpRate=hasGear;
		c_Panel.m_AddMImagePanel(overlay,12.0f,0.0f,56.0f,56.0f,96,0,"icon_hint_small",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(overlay,72.0f,0.0f,30.0f,56.0f,0,1,String.valueOf(stats.p_getLifelineCount(1)),"hdr",22.0f,16777215,2,0,false,false);
		boolean freeApp=c_Data.m_freeApp();
		// Icon x positions: non-free app, bomb 152 and boost 292. Free app full screen, bomb 152,
		// ticket 292, boost 432. Free app overlay, bomb 120, ticket 228, boost 336. The free app's
		// ticket takes id 4, so the boost moves to id 6.
		float x=152.0f;
		if(freeApp && m_mOverlay){
			x=120.0f;
		}
		c_Panel.m_AddMImagePanel(overlay,x,0.0f,56.0f,56.0f,96,2,"icon_bomb_small",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(overlay,x+56.0f,0.0f,30.0f,56.0f,0,3,String.valueOf(stats.p_getLifelineCount(0)),"hdr",22.0f,16777215,2,0,false,false);
		int boostID=4;
		if(freeApp){
			if(m_mOverlay){
				x+=108.0f;
			}else{
				x+=140.0f;
			}
			c_Panel.m_AddMImagePanel(overlay,x,0.0f,56.0f,56.0f,96,4,"icon_ticket_small",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
			c_Panel.m_AddMLabelPanel(overlay,x+68.0f,0.0f,30.0f,56.0f,0,5,String.valueOf(stats.p_getLifelineCount(2)),"hdr",22.0f,16777215,2,0,false,false);
			if(m_mOverlay){
				x+=108.0f;
			}else{
				x+=140.0f;
			}
			boostID=6;
		}else{
			x+=140.0f;
		}
		c_Panel.m_AddMImagePanel(overlay,x,0.0f,56.0f,56.0f,96,boostID,"icon_boost_small",-1,0.0f,0.0f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(overlay,x+78.0f,0.0f,30.0f,56.0f,0,131,"","hdr",22.0f,16777215,2,0,false,false);
		c_Panel.m_AddMLabelPanel(overlay,20.0f,10.0f,300.0f,16.0f,4,132,"","txt",20.0f,16777215,2,1,false,false);
		// The SHOP NOW labels take the two ids after the boost icon, which keeps them clear of the
		// ticket ids.
		if(m_mOverlay){
			c_Panel button=c_Panel.m_AddMButtonPanel(overlay,-6.0f,6.0f,157.0f,94.0f,118,29,"button_shopnow","ui_button",false,0.0f,false);
			c_Panel.m_AddMLabelPanel(button,10.0f,-20.0f,35.0f,12.0f,14,boostID+1,"SHOP","hdr",22.0f,16777215,2,1,false,false);
			c_Panel.m_AddMLabelPanel(button,10.0f,8.0f,35.0f,12.0f,14,boostID+2,"NOW","hdr",22.0f,16777215,2,1,false,false);
		}
		return overlay;
	}
	/**
	 * Fills item 70 for another player: their head (i=0) and held (i=1) gear icons with XP labels,
	 * and their chum with a ribbon.
	 */
	public final c_ItemNode p_setupOpponentChum( c_ItemNode item ){
		m_mOpponentChumSetup=true;
		c_FriendData friend=c_Data.m_getFriendByID(m_mUserID,true);
		if((friend)!=null){
			for(int i=0;i<=1;++i){
				c_Gear gear=null;
				int iconID=0;
				int labelID=0;
				if(i==0){
					gear=c_Data.m_getGearByID(friend.p_getHeadItem());
					iconID=71;
					labelID=73;
				}else{
					gear=c_Data.m_getGearByID(friend.p_getHoldItem());
					iconID=72;
					labelID=74;
				}
				if((gear)!=null){
					item.p_GetMImage(iconID,true).p_Visible(true);
					item.p_GetMImage(iconID,true).p_ImageName2(gear.p_getIcon());
					item.p_GetMImage(iconID,true).p_AutoPreserveImageShape2(true);
					// The boost comes from the player's loaded stats when available, otherwise
					// from the gear's base value; e.g. 0.2 shows "+20% XP". The label stays hidden
					// when the boost is not above 0.
					float boostMult=0.0f;
					if(friend.p_getStatsData()!=null){
						boostMult=friend.p_getStatsData().p_getBoostMult(gear.p_getID());
					}else{
						boostMult=gear.p_getBoostMult2();
					}
					if(boostMult>0.0f){
						item.p_GetMLabel(labelID,true).p_Visible(true);
						item.p_GetMLabel(labelID,true).p_Text2("+"+String.valueOf((int)(boostMult*100.0f+0.01f))+"% XP");
					}
				}
			}
		}
		c_ChumNode chum=p_GetMChum2(item,75,false);
		chum.p_setUserID(m_mUserID);
		chum.p_setRibbon(true);
		chum.p_redoChum(true);
		return item;
	}
	public final int p_setupShareButton(){
		// The chum inside share node 701 is set up only when that node exists; its animation is
		// paused.
		c_ChumNode chum=p_GetMChum(701,true);
		if((chum)!=null){
			chum.p_setUserID(m_mUserID);
			chum.p_setRibbon(true);
			chum.p_redoChum(true);
			chum.p_pauseAnim(true);
		}
		return 0;
	}
	/**
	 * Routes stats rows by tag. Nothing is filled when the player is not in the friend list.
	 */
	public final c_ItemNode p_setupStats( c_ItemNode item,int num,int tag ){
		c_FriendData friend=c_Data.m_getFriendByID(m_mUserID,true);
		if(friend!=null){
			c_StatsData stats=p_getStatsData();
			if((tag)==41){
				return p_setupHeader(item,tag,friend);
			}
			if((tag)==42){
				return p_setupHeadToHead(item,tag,friend);
			}
			if((tag)==43){
				c_LabelNode noDataLabel=item.p_GetMLabel(91,false);
				if(stats!=null){
					noDataLabel.p_Visible(false);
					item.p_GetMImage(92,false).p_Visible(false);
					return p_setupAwardsAnalysis(item,tag,stats,friend);
				}
				// Without stats yet, the analysis row shows "Loading..." and a spinner until
				// p_OnUpdate2 reloads the list.
				noDataLabel.p_Visible(true);
				item.p_GetMImage(92,false).p_Visible(true);
				c_SpinnerAction.m_CreateSpinnerAction(item.p_GetMImage(92,false),1.0f,-1);
			}else{
				if((tag)==44){
					// For another player the cached friend stats are used, so rows 44 and 45 stay
					// unfilled until the fetch completes.
					if(m_mUserID.compareTo(c_Data.m_getUserID(false))!=0){
						stats=friend.p_getStatsData();
					}
					if(stats!=null){
						return p_setupStatsBar(item,num,tag,stats);
					}
				}else{
					if((tag)==45){
						if(m_mUserID.compareTo(c_Data.m_getUserID(false))!=0){
							stats=friend.p_getStatsData();
						}
						if(stats!=null){
							return p_setupStatsDetails(item,num,tag,stats);
						}
					}else{
						if((tag)==46){
							// Keeps the block button and its label, and sets the text from the
							// current blocked state.
							if(p_ShowStatsEndCapBlock()){
								c_ButtonNode button=item.p_GetMButton(24,true);
								m_mBlockButton=button;
								m_mBlockLabel=c_WordChumsScene.m_GetCenteredButtonLabel(button);
								String label="Block";
								if(c_Data.m_getBlockedUser(m_mUserID)){
									label="Unblock";
								}
								m_mBlockLabel.p_Text2(label);
							}
						}
					}
				}
			}
		}
		return item;
	}
	/**
	 * Games played, wins and losses, with a rounded win percentage. E.g. 10 games and 7 wins give
	 * 70.5, labels 70% and 30%, and a 0.705 bar clip. The bar is clamped to 5..95 while the labels
	 * are not, so 20 of 20 gives labels 100% and 0% with a 0.95 clip.
	 */
	public final c_ItemNode p_setupStatsBar( c_ItemNode item,int num,int tag,c_StatsData stats ){
		String completedString="";
		String scoreString="";
		String wins="";
		String losses="";
		float percent=0.0f;
		float percentClip=0.0f;
		if(stats!=null){
			scoreString=String.valueOf(stats.p_getGameCount());
			wins=String.valueOf(stats.p_getWinCount());
			losses=String.valueOf(stats.p_getGameCount()-stats.p_getWinCount());
			percent=(float)(stats.p_getWinCount())*100.0f/(float)(stats.p_getGameCount())+0.5f;
			percentClip=percent;
			if(percent>95.0f){
				percentClip=95.0f;
			}else{
				if(percent<5.0f){
					percentClip=5.0f;
				}
			}
			// The completion line shows only for a non-negative ratio; e.g. 0.87 gives "87% played
			// to end".
			if(stats.p_GamesCompletedPercentage()>=0.0f){
				completedString=String.valueOf((int)(stats.p_GamesCompletedPercentage()*100.0f))+"% played to end";
			}
		}else{
			percent=50.0f;
			percentClip=percent;
			scoreString="0";
		}
		String color="1c4dbf";
		item.p_GetMLabel(150,true).p_Text2("Games Played: {$"+color+"}"+scoreString+"{$}");
		item.p_GetMLabel(157,true).p_Text2(wins);
		item.p_GetMLabel(159,true).p_Text2(losses);
		item.p_GetMLabel(158,true).p_Text2(String.valueOf((int)(percent))+"%");
		item.p_GetMLabel(160,true).p_Text2(String.valueOf(100-(int)(percent))+"%");
		item.p_GetMLabel(161,true).p_Text2(completedString);
		item.p_GetMSlicedImage(156,true).p_SetPercentClip(0.0f,0.0f,percentClip/100.0f,1.0f);
		return item;
	}
	/**
	 * Fills detail row num 0 to 5 (best game, words played, average word, best word, achievements,
	 * chum likes). Odd rows get the alternate shade.
	 */
	public final c_ItemNode p_setupStatsDetails( c_ItemNode item,int num,int tag,c_StatsData stats ){
		if(num%2!=0){
			item.p_GetMRectangle(80,false).p_Color2(13622524);
		}
		String title="";
		String value="None";
		String details="";
		String clarifier="";
		if(num==0){
			title="Best Game";
			if(stats!=null){
				value=String.valueOf(stats.p_getMaxGamePoints())+" points";
				String detailsLabel=details;
				// Opponent id "-2" is the default Chumbot. Other ids starting with "-" and at
				// least three characters name a computer player.
				if(stats.p_getMaxGameOpponentID().compareTo("-2")==0){
					detailsLabel="vs Chumbot";
				}else{
					if(stats.p_getMaxGameOpponentID().startsWith("-") && stats.p_getMaxGameOpponentID().length()>=3){
						// E.g. "-13" gives -(-13)-10 = 3, and the row reads "vs Chumbot" plus that
						// player's name when computer 3 exists.
						c_ComputerData computer=c_Data.m_getComputerDataByID(-Integer.parseInt(stats.p_getMaxGameOpponentID().trim())-10);
						if((computer)!=null){
							detailsLabel="vs "+"Chumbot"+" "+computer.p_getName();
						}else{
							detailsLabel="vs Chumbot";
						}
					}else{
						// An empty opponent id leaves no clarifier. A known friend's current name
						// is preferred over the name stored with the stats.
						if(stats.p_getMaxGameOpponentID().length()!=0){
							c_FriendData maxGameFriendData=c_Data.m_getFriendByID(stats.p_getMaxGameOpponentID(),true);
							if((maxGameFriendData)!=null){
								detailsLabel="vs "+maxGameFriendData.p_getName();
							}else{
								detailsLabel="vs "+stats.p_getMaxGameOpponentName();
							}
						}
					}
				}
				clarifier=detailsLabel;
			}
		}else{
			if(num==1){
				title="Words Played";
				value=String.valueOf(stats.p_getWordsPlayed());
			}else{
				if(num==2){
					title="Average Word";
					value=c_Util.m_FloatToText(stats.p_getAverageWordScore(),1)+" points";
				}else{
					if(num==3){
						title="Best Word";
						if((stats)!=null){
							value=String.valueOf(stats.p_getMaxWordPoints())+" points";
							details=stats.p_getMaxWord().toUpperCase();
							clarifier=details;
						}
					}else{
						// Counts all achievement items from index 0 until a lookup fails, and
						// checks each index as an achievement enum; e.g. "7 / 20".
						if(num==4){
							title="Achievements";
							int achieved=0;
							int total=0;
							int index=0;
							for(;;){
								c_EconItem econItem=c_Data.m_getEconItemByTypeEnum(5,index);
								if(!((econItem)!=null)){
									break;
								}
								if(stats.p_didAchieveByEnum(index)){
									achieved+=1;
								}
								total+=1;
								index+=1;
							}
							value=String.valueOf(achieved)+" / "+String.valueOf(total);
						}else{
							// Row 5 shows only when the chum was liked, "1 time" or e.g. "3
							// times"; otherwise its value is empty and only the title label is
							// shown.
							if(num==5 && (stats)!=null && stats.p_NumChumLikes()>0){
								title="Chum Liked";
								value=String.valueOf(stats.p_NumChumLikes())+" time";
								if(stats.p_NumChumLikes()>1){
									value+="s";
								}
							}else{
								value="";
							}
						}
					}
				}
			}
		}
		item.p_GetMLabel(110,false).p_Text2(title);
		item.p_GetMLabel(110,false).p_Visible(true);
		item.p_GetMLabel(111,false).p_Text2(value);
		// The value label is shown only when not empty, so an empty row 5 stays blank.
		if(value.length()>0){
			item.p_GetMLabel(111,false).p_Visible(true);
		}
		if(clarifier.length()>0){
			item.p_GetMLabel(112,false).p_Visible(true);
			item.p_GetMLabel(112,false).p_Text2(clarifier);
		}
		return item;
	}
	/**
	 * Shows "Out" when no boost time remains, otherwise the remaining time formatted by
	 * c_Util.m_SecondsAsString. Called every frame from p_OnUpdate2.
	 */
	public final int p_updateBoostTimer(){
		if((m_mBoostTimerLabel)!=null){
			c_StatsData stats=c_Data.m_getStatsData();
			int timer=stats.p_getBoostRemainingTime();
			if(timer==0){
				m_mBoostTimerLabel.p_Text2("Out");
			}else{
				m_mBoostTimerLabel.p_Text2(c_Util.m_SecondsAsString(timer,false,false,true,true));
			}
		}
		return 0;
	}
	/**
	 * Builds level text from XP for the shown player: mode 0 gives level, name and XP, mode 1 the
	 * level only, mode 2 name and XP. It returns "" when stats are unknown or the mode is another
	 * value.
	 */
	public final String p_updateLevelLabel( int mode ){
		c_StatsData stats=p_getStatsData();
		if((stats)!=null){
			int xp=stats.p_getXP();
			int level=c_Data.m_calcLevel(xp);
			if(mode==0){
				return "Level "+String.valueOf(level)+" - "+c_Data.m_getLevelName(level)+" ("+String.valueOf(xp)+" XP)";
			}
			if(mode==1){
				return "Level "+String.valueOf(level);
			}
			if(mode==2){
				return c_Data.m_getLevelName(level)+" ("+String.valueOf(xp)+" XP)";
			}
		}
		return "";
	}
	/**
	 * Only for the user's own profile. The head boost (0 when not positive) and a positive held
	 * boost are added, plus 1, then multiplied by the gear-1000 event boost while a boost runs and
	 * that value is above 1. E.g. 0.15 and 0.10 with an event boost of 2 give (1.25)*2 = 2.5,
	 * passed to m_FloatToText with 2.
	 */
	public final int p_updateXPRate(){
		if(c_Data.m_getUserID(false).compareTo(m_mUserID)!=0){
			return 0;
		}
		if(!((m_mXPRateLabel)!=null)){
			return 0;
		}
		float boost=c_Data.m_getStatsData().p_getBoostMult(m_mHeadGearID);
		if(!(boost>0.0f)){
			boost=0.0f;
		}
		float holdBoost=c_Data.m_getStatsData().p_getBoostMult(m_mHoldGearID);
		if(holdBoost>0.0f){
			boost+=holdBoost;
		}
		float eventMult=0.0f;
		if(c_Data.m_getStatsData().p_getBoostRemainingTime()!=0){
			c_Gear eventBoost=c_Data.m_getGearByID(1000);
			if(eventBoost!=null && eventBoost.p_getBoostMult2()>1.0f){
				eventMult=eventBoost.p_getBoostMult2();
			}
		}
		// With no gear boost, no event boost and no forced display, the line is cleared instead of
		// showing a 1x rate.
		if(m_mForceShowXpRate || boost>0.0f || eventMult>1.0f){
			float total=boost+1.0f;
			if(eventMult>1.0f){
				total*=eventMult;
			}
			m_mXPRateLabel.p_Text2("XP Rate = "+c_Util.m_FloatToText(total,2)+" x Word Points");
		}else{
			m_mXPRateLabel.p_Text2("");
		}
		return 0;
	}
}

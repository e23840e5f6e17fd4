/*
 * Runs the friend-picker screen with four tabs: players, Facebook, device contacts and name/email
 * entry. It is used to start games, to pick players for a caller's handler, or to send invites.
 * The constructor builds the scene from reusable panels, picks an invite mode and opens a starting
 * tab through p_setTab, which calls p_setContactType to swap the friend manager and then either
 * fill a list or show status text. List rows are filled lazily: p_fillContactList and
 * p_fillPlayerList build sorted index caches and insert placeholder items, and the list calls back
 * into p_ListSetupItem for each row. Slow work (friend loading, contact search, the email lookup,
 * invites and game starts) is started by actions and dialog callbacks, then polled every frame in
 * p_OnUpdate2 through flags such as m_mLoadingFriends, m_mStartingGame and m_mInvitingFriendIndex.
 */
package com.solvelix.wordchums;

/**
 * Acts as its own callback target for friend-list updates, alert buttons and mode-select choices,
 * which is why every dialog here is created with this scene as its handler.
 */
class c_ContactScene extends c_WordChumsScene implements c_ExternalFriendsUpdatedHandler, c_AlertHandler, c_ModeSelectHandler{
	/**
	 * Current tab, shared by every instance because it is static: 0 players, 1 Facebook, 2 device
	 * contacts, 3 name/email, matching the tab labels built in p_SetupReusablePanels. The
	 * constructor overwrites it before any use.
	 */
	static int m_mContactType;
	static c_IntMap5 m_mReuseablePanels;
	/**
	 * 0 means picking a player starts a game directly; any other value, with a handler present,
	 * routes the choice to m_mHandler.p_onPlayerSelected and changes the row texts to Select.
	 */
	int m_mPlayersType = 0;
	c_SelectPlayerHandler m_mHandler = null;
	boolean m_mIsInviteScreen = false;
	/**
	 * Requested contact key type used for filtering and tab layout: 0 email and 1 text, as in
	 * p_askOrInvite, while -1 is treated specially by p_fillContactList.
	 */
	int m_mContactInfoType = 0;
	/**
	 * Invite mode: 0 normal play, 1 invite screen opened on the Facebook tab, 2 invite screen
	 * opened on another tab, 3 whenever m_mContactInfoType is 1. Any nonzero value turns the
	 * submit button into SEND INVITE.
	 */
	int m_mMultiMode = 0;
	/**
	 * Lower-cased names that cannot be chosen. Index 0 always holds the local user's own name,
	 * which p_fieldReturn2 and p_setupPlayerItem treat specially.
	 */
	c_StringStack m_mDisableUserNames = null;
	/**
	 * -1 means no invite is in flight, -2 marks a batch or address invite, and 0 or more is the
	 * friend-manager index of a single invite. Any value other than -1 makes p_OnUpdate2 poll
	 * p_updateInvite each frame.
	 */
	int m_mInvitingFriendIndex = 0;
	/**
	 * One stack per list tab (0 to 2). For each sorted row it holds the first-letter code from
	 * p_getNameIndex, which the slider handler searches to jump to a letter.
	 */
	c_IntStack[] m_mNameIndex = new c_IntStack[3];
	c_BaseNode m_mBackgroundPanel = null;
	c_SlicedImageNode m_mUserNamePanel = null;
	c_NativeInputNode m_mUserNameInput = null;
	c_LabelNode m_mMessageLabel = null;
	c_LabelNode m_mEmailButtonLabel = null;
	c_LabelNode m_mStatusLabel = null;
	c_LabelNode m_mStatusLabel2 = null;
	c_LabelNode m_mStatusLabel3 = null;
	c_ImageNode m_mSpinner = null;
	c_ButtonNode m_mConnectButton = null;
	c_LabelNode m_mConnectLabel = null;
	c_ButtonNode m_mInviteSelectedButton = null;
	c_LabelNode m_mInviteSelectedLabel = null;
	c_LabelNode m_mInviteMessage = null;
	c_LabelNode m_mMessageLabel2 = null;
	c_ListNode m_mContactList = null;
	c_SliderNode m_mContactSlider = null;
	c_ImageNode m_mSidebar = null;
	/**
	 * Tab whose panel is visible. It is kept apart from m_mContactType so p_setTab can compare
	 * against it when swapping tab images and panel visibility.
	 */
	int m_mCurPage = 0;
	/**
	 * Cached sorted rows per tab: player IDs here for tab 0, and friend-manager indices in the
	 * next two stacks for tabs 2 and 1. A non-empty cache makes the fill methods reuse it instead
	 * of sorting again.
	 */
	c_StringStack m_mPlayerList = (new c_StringStack()).m_StringStack_new2();
	c_IntStack m_mDeviceList = (new c_IntStack()).m_IntStack_new2();
	c_IntStack m_mFacebookList = (new c_IntStack()).m_IntStack_new2();
	/**
	 * Saved scroll offsets per tab. They are stored when leaving a tab or before a rebuild, and
	 * restored after the rows are inserted again.
	 */
	float[] m_mListOffset = new float[3];
	/**
	 * 0 not loaded yet, 1 loaded (possibly empty), 2 load failed. p_hideStatusMessage picks its
	 * text and connect button from this value.
	 */
	int m_mLoadListStatus = 0;
	/**
	 * Manager for the current tab, assigned for every tab by p_setContactType.
	 */
	c_ExternalFriendsManager m_mFriendManager = null;
	c_ImageNode m_mNewFriendsImage = null;
	/**
	 * Poll flags read in p_OnUpdate2. Loading blocks popups on any tab, while searching blocks
	 * them only on the contacts tab; see p_getAllowPopup.
	 */
	boolean m_mLoadingFriends = false;
	c_FacebookLogin m_mFBLogin = null;
	boolean m_mSearchingContacts = false;
	/**
	 * Number of rows toggled for the batch invite, kept in step with the manager's selection flags
	 * by p_listAction and p_clearSelected.
	 */
	int m_mNumSelected = 0;
	int m_mFillNumFriends = 0;
	boolean m_mLogFBCount = false;
	boolean m_mLogABCount = false;
	boolean m_mNewFriendsViewed = false;
	int m_mSelectedIndex = 0;
	boolean m_mStartingGame = false;
	/**
	 * Millisecond time the contact search started. p_OnUpdate2 compares it with the 60000 ms limit
	 * and with the app's update times.
	 */
	int m_mSearchContactsTime = 0;
	/**
	 * Player ID returned by the email lookup: '-1' means no player has that address and empty
	 * means an error. Dialog action 3 uses it to start a game.
	 */
	String m_mInviteUserID = "";
	c_ItemNode m_mSelectedItem = null;
	/**
	 * Input text at its last submission. p_OnUpdate2 calls p_fieldChanged whenever the live text
	 * differs, so an error message set on submit stays until the user edits.
	 */
	String m_mInputText = "";
	c_EnHttpRequest m_mInviteRequest = null;
	String m_mInviteEmail = "";
	/**
	 * Set by p_Close. Once true, p_OnUpdate2 only waits for the fade-out to end and then removes
	 * the scene.
	 */
	boolean m_mDone = false;
	int m_mLastStat = 0;
	c_LabelNode m_mNewFriendsLabel = null;
	public static int m_getContactType(){
		return m_mContactType;
	}
	/**
	 * The order of steps matters: panels are generated before nodes are looked up, and every
	 * lookup finishes before p_setTab, which uses the buttons, the input and the labels.
	 */
	public final c_ContactScene m_ContactScene_new(int t_startingType,int t_playersType,boolean t_inviteScreen,
		String t_title,c_SelectPlayerHandler t_handler,c_StringStack t_disableUserNames,int t_contactInfoType){
		super.m_WordChumsScene_new("Contact");
		this.m_mPlayersType=t_playersType;
		this.m_mHandler=t_handler;
		this.m_mIsInviteScreen=t_inviteScreen;
		this.m_mContactInfoType=t_contactInfoType;
		// The mode starts at 0. An invite screen becomes 2 unless it starts on tab 1, and contact
		// info type 1 overrides both to 3. Example: invite screen, starting tab 2, info type 0
		// gives mode 2.
		this.m_mMultiMode=0;
		if(t_inviteScreen){
			this.m_mMultiMode=1;
		}
		if(this.m_mIsInviteScreen){
			if(t_startingType!=1){
				this.m_mMultiMode=2;
			}else{
				this.m_mMultiMode=1;
			}
		}
		if(this.m_mContactInfoType==1){
			this.m_mMultiMode=3;
		}
		// The local user's name goes first so that index 0 can be recognised as yourself later.
		// Caller names follow, all lower-cased for case-insensitive matching.
		this.m_mDisableUserNames=(new c_StringStack()).m_StringStack_new2();
		this.m_mDisableUserNames.p_Push8(c_Data.m_getUserName().toLowerCase());
		this.m_mInvitingFriendIndex=-1;
		if(t_disableUserNames!=null){
			for(int t_i=0;t_i<t_disableUserNames.p_Length();t_i=t_i+1){
				this.m_mDisableUserNames.p_Push8(t_disableUserNames.p_Get2(t_i).toLowerCase());
			}
		}
		// Only tabs 0 to 2 have lists, hence three index stacks.
		for(int t_i2=0;t_i2<3;
			t_i2=t_i2+1){
			this.m_mNameIndex[t_i2]=(new c_IntStack()).m_IntStack_new2();
		}
		this.p_UseReusablePanels();
		this.p_AutoGenScene();
		this.p_GetMLabel(1,false).p_Text2(t_title);
		this.m_mBackgroundPanel=this.p_GetMNode(3,false);
		this.m_mUserNamePanel=this.p_GetMSlicedImage(31,true);
		this.m_mUserNameInput=this.p_GetMNativeInput(32,true);
		this.m_mMessageLabel=this.p_GetMLabel(22,true);
		this.m_mEmailButtonLabel=c_WordChumsScene.m_GetCenteredButtonLabel(this.p_GetMButton(21,true));
		// The submit button text follows the mode: any invite mode sends an invite, otherwise it
		// is either a direct start or a selection for the handler.
		String t_buttonText = "";
		if(this.m_mMultiMode != 0)
		{
			t_buttonText = "SEND INVITE";
		}
		else if(this.m_mPlayersType == 0)
		{
			t_buttonText = "START GAME";
		}
		else
		{
			t_buttonText = "SELECT";
		}
		this.m_mEmailButtonLabel.p_Text2(t_buttonText);
		this.m_mStatusLabel=this.p_GetMLabel(150,true);
		this.m_mStatusLabel2=this.p_GetMLabel(151,true);
		this.m_mStatusLabel3=this.p_GetMLabel(152,true);
		this.m_mSpinner=this.p_GetMImage(153,true);
		// The spinner animation is attached once here; later code only toggles the spinner's
		// visibility.
		c_SpinnerAction.m_CreateSpinnerAction(this.m_mSpinner,1.0f,-1);
		this.m_mConnectButton=this.p_GetMButton(20,true);
		this.m_mConnectLabel=c_WordChumsScene.m_GetCenteredButtonLabel(this.m_mConnectButton);
		// The connect and batch-invite buttons start hidden, and p_hideStatusMessage and p_setTab
		// decide when to show them. The batch button also starts locked until a row is selected.
		this.m_mConnectButton.p_AlphaOnLock2(true);
		this.m_mConnectButton.p_Visible(false);
		this.m_mInviteSelectedButton=this.p_GetMButton(144,true);
		this.m_mInviteSelectedLabel=c_WordChumsScene.m_GetCenteredButtonLabel(this.m_mInviteSelectedButton);
		this.m_mInviteSelectedButton.p_AlphaOnLock2(true);
		this.m_mInviteSelectedButton.p_Locked2(true);
		this.m_mInviteSelectedButton.p_Visible(false);
		this.m_mInviteMessage=this.p_GetMLabel(24,true);
		this.m_mMessageLabel2=this.p_GetMLabel(23,true);
		// Tabs 1 and 2 share list 61, slider 63 and sidebar 65, and tab 0 uses 60, 62 and 64.
		// Starting on tab 3 leaves these fields null until a fill method sets them.
		if(t_startingType == 1 || t_startingType == 2){
			this.m_mContactList=this.p_GetMList(61,true);
			this.m_mContactSlider=this.p_GetMSlider(63,true);
			this.m_mSidebar=this.p_GetMImage(65,true);
		}else if(t_startingType == 0){
			this.m_mContactList=this.p_GetMList(60,true);
			this.m_mContactSlider=this.p_GetMSlider(62,true);
			this.m_mSidebar=this.p_GetMImage(64,true);
		}
		if(this.m_mContactSlider!=null){
			// A handle 1/28 of the track matches the 28 slider positions (0 to 27) used for the
			// '*', 'A' to 'Z' and '#' jump targets.
			this.m_mContactSlider.p_SetHandleSize(0.035714287f,false);
		}
		// The page and tab are preset to a value different from the starting tab, because p_setTab
		// and p_setContactType both return early when asked for the current value; this forces a
		// full switch. Example: starting tab 3 presets 0, every other tab presets 3.
		if(t_startingType==3){
			this.m_mCurPage=0;
			m_mContactType=0;
		}else{
			this.m_mCurPage=3;
			m_mContactType=3;
		}
		p_setTab(t_startingType);
		// Undone in p_OnDestroy; until then this scene receives p_onExternalFriendsUpdated.
		c_GameApp.m_addExternalFriendsUpdatedHandler(this);
		// An invite screen opened on the contacts tab whose connect button is showing (as decided
		// during p_setTab) runs the connect action at once, so no tap is needed.
		if(this.m_mIsInviteScreen && t_startingType == 2){
			if(this.m_mConnectButton!=null && this.m_mConnectButton.p_Visible2()){
				this.p_OnNodeAction(20,null,null);
			}
		}
		// Invite modes run as a main scene over a background set to mode 9; normal use is stacked
		// as a foreground scene.
		if(this.m_mMultiMode!=0){
			c_BackgroundScene.m_setMode(9);
			c_EngineApp.m_AddScene(this);
			this.p_IsMainScene2(true);
		}else{
			c_EngineApp.m_AddForegroundScene(this);
		}
		return this;
	}
	public final c_ContactScene m_ContactScene_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Only the first call disables touch and starts a 0.25 s fade of panel 3, so repeated calls
	 * are harmless. p_OnUpdate2 removes the scene once that fade has no actions left.
	 */
	public final int p_Close(){
		if(!this.m_mDone){
			this.p_SetTouchable(false);
			this.p_GetMNode(3,true).p_FadeOut(0.25f,false,false,0);
			this.m_mDone=true;
		}
		return 0;
	}
	public final int p_DebugPrint(String t_s){
		bb_std_lang.print("DEBUG_CONTACTSCENE: " + t_s);
		return 0;
	}
	@Override
	public final int p_ForceClose(){
		this.p_Close();
		return 0;
	}
	/**
	 * Alternating row colours: even indices use one pair and odd indices another, each with a
	 * selected variant. Example: row 4 selected returns the even selected value.
	 */
	public final int p_GetItemBackgroundColor(int t_itemIndex,boolean t_isSelected){
		if(t_itemIndex%2 == 0)
		{
			if(t_isSelected) return 16774782;
			return 13622524;
		}
		if(t_isSelected) return 16775878;
		return 16777215;
	}
	@Override
	public final c_IntMap5 p_GetReusablePanels(){
		return c_ContactScene.m_mReuseablePanels;
	}
	/**
	 * Tab 0 is the left cap, tabs 1 and 2 the centre piece and tab 3 the right cap, and the
	 * selected state appends '2'. Example: tab 3 selected gives 'tile_tab_R2'. Any other number
	 * yields an empty base name.
	 */
	public final String p_GetTabImageName(int t_buttonType,boolean t_selected){
		String t_imageName = "";
		if(t_buttonType == 0)
		{
			t_imageName = "tile_tab_L";
		} 
		else if(t_buttonType == 1 || t_buttonType == 2)
		{
			t_imageName = "tile_tab_C";
		} 
		else if(t_buttonType == 3)
		{
			t_imageName = "tile_tab_R";
		}
		if(t_selected)
		{
			t_imageName += "2";
		}
		return t_imageName;
	}
	@Override
	public final int p_ListSetupItem(c_ItemNode t_item,int t_index,int t_nodeType,boolean t_fromTemplate){
		if(!t_fromTemplate){
			if(t_nodeType==70){
				this.p_setupPlayerItem(t_item,t_index,t_nodeType);
			}else if(t_nodeType==71){
				this.p_setupContactItem(t_item,t_index,t_nodeType);
			}
		}
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		this.p_OnNodeAction(2,null,null);
		return true;
	}
	@Override
	public final int p_OnDestroy(){
		if(this.m_mInviteRequest!=null){
			this.m_mInviteRequest.p_Abort();
			this.m_mInviteRequest=null;
			c_WorkingDialog.m_close();
		}
		c_GameApp.m_removeExternalFriendsUpdatedHandler(this);
		return 0;
	}
	@Override
	public final int p_OnNodeAction(int t_action,c_EventData t_data,c_EventData t_data2){
		// Actions 62 and 63 come from the two alphabet sliders. Every other action is the node ID
		// of a button, tab, list item or the input field.
		if(t_action!=62 && t_action!=63){
			if(t_action==2){
				// Back in normal mode marks new friends as seen; invite modes return to the menu
				// instead. In both cases the handler, if any, gets a cancel.
				if (this.m_mMultiMode == 0)
				{
					this.p_clearNewFriends();
				}
				else
				{
					c_GameApp.m_showMenu(false, false, false);
				}
				if (this.m_mHandler != null)
				{
					this.m_mHandler.p_onPlayerCancelled();
				}
			}else if(t_action==20){
				if(!this.m_mLoadingFriends){
					if(this.m_mFriendManager!=null){
						int t_status=this.m_mFriendManager.p_requestStatus();
						if(t_status==1 || t_status==-1){
							if(this.m_mFriendManager.p_getProviderName().compareTo("Contacts")==0){
								this.m_mLogABCount=true;
								if(this.m_mIsInviteScreen){
									// A null dialog skips the back-press check in p_alertAction,
									// and its action 8 branch returns before closing when no
									// dialog is open.
									this.p_alertAction(null,8);
								}else{
									if(this.p_getAllowPopup()){
										this.p_Dialog(((new c_AlertNode())).m_AlertNode_new3("Search your contacts for friends that play Word Chums?","SEARCH",8,"CANCEL",-1,-1,this,false,false,false));
									}
								}
								return 0;
							}else{
								this.m_mLogFBCount=true;
								this.m_mFriendManager.p_getProvider().p_setRetry(true);
								this.m_mFriendManager.p_loadFriends("ContactScene");
							}
						}
						// The status is read again because p_loadFriends may have changed it. 3
						// means still loading, so the spinner shows and p_OnUpdate2 finishes the
						// job; 2 fills the list; 4 records an empty result; any other value
						// returns and leaves the status display as it is.
						t_status=this.m_mFriendManager.p_requestStatus();
						if(t_status==3){
							this.p_showStatusMessage();
							this.m_mLoadingFriends=true;
						}else{
							if(t_status==2){
								this.p_clearSelected();
								this.p_fillContactList();
							}else{
								if(t_status!=4){
									return 0;
								}
								this.m_mLoadListStatus=1;
							}
							this.p_hideStatusMessage();
						}
					}
				}
			}else if(t_action==140){
				this.p_setTab(0);
			}else if(t_action==142){
				this.p_setTab(2);
			}else if(t_action==141){
				this.p_setTab(1);
			}else if(t_action==143){
				this.p_setTab(3);
			}else if(t_action==70 || t_action==71){
				// List rows report their item index in the event data.
				this.p_listAction(this.m_mContactList.p_GetMItem(t_data.p_GetInt3(),false));
			}else if(t_action==21 || t_action==32){
				// The submit button always submits. The input field submits only when Enter was
				// pressed, and any other input action is handled as back.
				if(t_action==21 || this.m_mUserNameInput.p_Enter()){
					this.p_fieldReturn2(this.m_mUserNameInput);
				}else{
					this.p_OnNodeAction(2,null,null);
				}
			}else if(t_action==144){
				// Batch invite of all selected rows. The value -2 tells p_OnUpdate2 to treat
				// success as a batch send.
				this.m_mInvitingFriendIndex=-2;
				this.m_mFriendManager.p_inviteFriend(-2,this.m_mContactInfoType,"","",false);
			}
		}else{
			// Map the slider position to a letter: '*' at the top, 'A'-'Z', then '#' at the bottom
			int t_alphaIndex=(int)(t_data.p_GetFloat3()*27.0f+0.5f);
			this.m_mContactList.p_SetListPos(t_alphaIndex*0.035714287f);
			int t_alphaChar=0;
			if(t_alphaIndex<=0){
				t_alphaChar=42;
			}else if(t_alphaIndex<=27){
				t_alphaChar=t_alphaIndex+64;
				if(t_alphaChar>90){
					t_alphaChar=35;
				}
			}else{
				t_alphaChar=35;
			}
			// Position 0 only moves the list. For a letter, the list scrolls to the first row
			// whose stored first-letter code is at or past that letter, and with no such row the
			// loop falls through to the last row. New players are stored as 42, below every
			// letter, so a letter search never lands on them.
			if(t_alphaChar!=0 && t_alphaIndex!=0){
				c_Stack30 t_indexStack=this.m_mNameIndex[m_mContactType];
				if(t_alphaChar<=42){
					this.m_mContactList.p_ScrollToItem(0,true,0.0f,0.6f);
				}else if(t_alphaChar!=35){
					int t_i2=t_indexStack.p_Length()-1;
					int t_i=0;
					while(t_i<=t_i2){
						if(t_indexStack.p_Get2(t_i)>=t_alphaChar){
							this.m_mContactList.p_ScrollToItem(t_i,true,0.0f,0.6f);
							return 0;
						}
						t_i=t_i+1;
					}
				}
				this.m_mContactList.p_ScrollToItem(this.m_mContactList.p_GetItemCount()-1,true,1.0f,0.6f);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_delta){
		// After p_Close nothing else runs; the scene is removed once the fade on panel 3 is over.
		if(this.m_mDone){
			if(!this.p_GetMNode(3,true).p_HasActions(0,true)){
				c_EngineApp.m_RemoveScene(this,true);
			}
			return 0;
		}
		// The sidebar shows its highlighted image while the slider is touched, using the tall
		// variant on tall screens.
		if(this.m_mContactSlider!=null){
			if(this.m_mContactSlider.p_Touched()){
				if(c_EngineApp.m_IsTall()){
					this.m_mSidebar.p_ImageName2("sidebar_tall2");
				}else{
					this.m_mSidebar.p_ImageName2("sidebar2");
				}
			}else{
				if(c_EngineApp.m_IsTall()){
					this.m_mSidebar.p_ImageName2("sidebar_tall");
				}else{
					this.m_mSidebar.p_ImageName2("sidebar");
				}
			}
		}
		if(this.m_mUserNameInput.p_Text().compareTo(this.m_mInputText)!=0){
			this.p_fieldChanged(this.m_mUserNameInput);
		}
		// Polls the email lookup started in p_fieldReturn2. A nonzero response code, or ok not
		// equal to 1, leaves the user ID empty, which leads to the error text below.
		if(this.m_mInviteRequest!=null){
			if(this.m_mInviteRequest.p_GetDone()){
				String t_userName="";
				this.m_mInviteUserID="";
				if(this.m_mInviteRequest.p_GetResponseCode()==0){
					if(this.m_mInviteRequest.p_GetObjectInt("ok")==1){
						this.m_mInviteUserID=this.m_mInviteRequest.p_GetObjectString("us");
						t_userName=this.m_mInviteRequest.p_GetObjectString("nm");
					}
				}
				this.m_mInviteRequest=null;
				c_WorkingDialog.m_close();
				this.m_mUserNameInput.p_ReadOnly2(true);
				// '-1' means no player has this email, so an address invite is sent with index -2.
				// The user's own ID asks for a friend's address instead. Any other ID offers a
				// game through dialog action 3, which uses m_mInviteUserID.
				if(this.m_mInviteUserID.compareTo("-1")!=0){
					if(this.m_mInviteUserID.length()==0){
						this.m_mMessageLabel.p_Text2("There was a problem checking that email address.");
						this.m_mUserNameInput.p_ReadOnly2(false);
						this.m_mUserNameInput.p_SetFocus();
					}else if(this.m_mInviteUserID.compareTo(c_Data.m_getUserID(false))==0){
						this.m_mMessageLabel.p_Text2("Please enter your friend's email address");
						this.m_mUserNameInput.p_ReadOnly2(false);
						this.m_mUserNameInput.p_SetFocus();
					}else{
						if(t_userName.length()==0){
							this.p_Dialog(((new c_AlertNode())).m_AlertNode_new4("Your friend already has Word Chums. Start a game with him or her now?","START",3,"CANCEL",-1,-1,"",false,false,false,19.0f,188.0f,292.0f,154.0f,this));
						}else{
							this.p_Dialog(((new c_AlertNode())).m_AlertNode_new4("Your friend already has Word Chums. Start a game with " + t_userName + " now?","START",3,"CANCEL",-1,-1,"",false,false,false,19.0f,188.0f,292.0f,154.0f,this));
						}
					}
				}else{
					this.m_mInvitingFriendIndex=-2;
					this.m_mFriendManager.p_inviteByAddress(this.m_mInviteEmail);
				}
			}
		}
		// The search ends after 60000 ms, or once the last-update-needed time is after the search
		// start and the last update time is after that (the && binds tighter than ||). On the
		// contacts tab it then hands over to the loading poll below.
		if(this.m_mSearchingContacts){
			if(c_Util.m_Millisecs()-this.m_mSearchContactsTime>=60000 || c_GameApp.m_getLastUpdateNeededTime()>this.m_mSearchContactsTime && c_GameApp.m_getLastUpdateTime()>c_GameApp.m_getLastUpdateNeededTime()){
				this.m_mSearchingContacts=false;
				if(c_ContactScene.m_mContactType==2){
					this.m_mLoadingFriends=true;
				}
			}
		}
		// Waits until the status leaves 3. Then 4 records an empty result and -1 a failure, other
		// values keep the current load status, and the list is filled and the spinner hidden. On
		// the contacts tab the poll waits until the search flag clears.
		if(this.m_mLoadingFriends && (!this.m_mSearchingContacts || c_ContactScene.m_mContactType!=2)){
			int t_status=this.m_mFriendManager.p_requestStatus();
			if(t_status!=3){
				if(t_status==4){
					this.m_mLoadListStatus=1;
				}else if(t_status==-1){
					this.m_mLoadListStatus=2;
				}
				this.p_fillContactList();
				this.p_hideStatusMessage();
				this.m_mLoadingFriends=false;
				c_WorkingDialog.m_close();
			}
		}
		// Polls a game start begun from a dialog. On tab 3, failure 2 means the user refuses
		// invites; otherwise, if names were invalid, a valid typed email in start mode offers an
		// invite (actions 1 and 2), else 'not found'. Other tabs show the app's failure dialog. On
		// success the handler's cancel callback runs.
		if(this.m_mStartingGame){
			if(c_GameApp.m_getNewGameFailed()!=0){
				this.m_mStartingGame=false;
				if(c_ContactScene.m_mContactType==3){
					if(c_GameApp.m_getNewGameFailed()==2){
						this.m_mUserNameInput.p_ReadOnly2(false);
						this.m_mUserNameInput.p_SetFocus();
						this.m_mMessageLabel.p_Text2("That user isn't accepting game invites.");
					}else{
						if(c_GameApp.m_getNumberNewGameInvalidNames()>0){
							String t_email=c_GameApp.m_validizeEmailAddress(this.m_mUserNameInput.p_Text());
							if(this.m_mPlayersType==0 && t_email.length()!=0){
								bb_input.g_DisableKeyboard();
								this.p_Dialog(((new c_AlertNode())).m_AlertNode_new4("A player with that email wasn't found. Send an invite?","INVITE",1,"CANCEL",2,-1,"",false,false,false,19.0f,188.0f,292.0f,154.0f,this));
							}else{
								this.m_mUserNameInput.p_ReadOnly2(false);
								this.m_mUserNameInput.p_SetFocus();
								this.m_mUserNameInput.p_Visible(true);
								this.m_mMessageLabel.p_Text2("That user wasn't found.");
							}
						}else{
							this.m_mUserNameInput.p_ReadOnly2(false);
							this.m_mUserNameInput.p_SetFocus();
							this.m_mMessageLabel.p_Text2("There was a problem starting the game.");
						}
					}
				}else{
					this.p_Dialog(c_GameApp.m_showNewGameFailedDialog(this));
				}
			}else if(c_GameApp.m_getNewGameDone()){
				this.m_mStartingGame=false;
				if(this.m_mHandler!=null){
					this.m_mHandler.p_onPlayerCancelled();
				}
			}
		}
		// Polls a running invite: 5 shows the working dialog once, 2 is success, -1 is failure,
		// and other values keep waiting. Success reloads the rows so the invited state shows, and
		// a batch also clears the selection; the load status is set for p_hideStatusMessage.
		if(this.m_mInvitingFriendIndex!=-1 && this.m_mFriendManager!=null){
			this.m_mLastStat=this.m_mFriendManager.p_updateInvite();
			if(this.m_mLastStat!=2 && this.m_mLastStat!=-1){
				if(this.m_mLastStat==5 && !c_WorkingDialog.m_isShowing()){
					c_WorkingDialog.m_show("Inviting...",false);
				}
			}else{
				boolean t_sendInvite=false;
				if(this.m_mLastStat==2){
					if(this.m_mInvitingFriendIndex>=0){
						if(this.m_mContactList!=null){
							this.m_mContactList.p_Reload(false);
						}
					}else if(this.m_mInvitingFriendIndex==-2){
						t_sendInvite=true;
						if(this.m_mContactList!=null){
							this.p_clearSelected();
							this.m_mContactList.p_Reload(false);
						}
					}
					this.m_mLoadListStatus=1;
				}else{
					this.m_mLoadListStatus=2;
				}
				// Resetting to -1 stops the polling. In invite modes a successful batch finishes
				// through the handler or, without one, returns to the menu; otherwise the email
				// field is unlocked again on tab 3.
				this.m_mInvitingFriendIndex=-1;
				c_WorkingDialog.m_close();
				if(this.m_mMultiMode!=0){
					if(t_sendInvite){
						if(this.m_mHandler!=null){
							this.m_mHandler.p_onPlayerCancelled();
							return 0;
						}
					}
					if(t_sendInvite){
						c_GameApp.m_showMenu(false,false,false);
					}else{
						if(!t_sendInvite && this.m_mCurPage==3 && this.m_mUserNameInput!=null){
							this.m_mUserNameInput.p_ReadOnly2(false);
						}
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_SetupReusablePanels(){
		c_Panel t_panel=this.p_PortraitPanel();
		c_EngineApp.m_IsWide();
		c_WordChumsScene.m_AddBackButton(t_panel,2);
		c_Panel.m_AddMLabelPanel(t_panel,0.0f,16.0f,640.0f,40.0f,128,1,"","hdr",32.0f,16777215,2,0,false,false);
		c_Panel t_panel2=c_WordChumsScene.m_AddMenuDialogPanel(t_panel,0.0f,72.0f,640.0f,889.0f,384,3);
		c_WordChumsScene.m_AddCenteredButton(t_panel2,0.0f,14.0f,564.0f,100.0f,90,144,"SEND INVITES",0,32.0f,"hdr","ui_button");
		// A hidden note label, shown by p_setTab when the contact info type is 1.
		c_Panel.m_AddMLabelPanel(t_panel2,0.0f,14.0f,564.0f,100.0f,26,24,"Note, text invitations are sent one at a time.","hdr",32.0f,16777215,2,0,false,false).p_AddMod(12).p_Visible(false);
		c_WordChumsScene.m_AddCenteredButton(t_panel2,0.0f,-50.0f,564.0f,100.0f,126,20,"CONNECT",0,32.0f,"hdr","ui_button");
		c_Panel.m_AddMImagePanel(t_panel2,0.0f,0.0f,32.0f,32.0f,126,153,"spinner",16777215,0.5f,0.5f,1.0f,1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_panel2,0.0f,85.0f,600.0f,240.0f,30,150,"","hdr",30.0f,16777215,2,0,true,false);
		c_Panel.m_AddMLabelPanel(t_panel2,0.0f,175.0f,600.0f,40.0f,30,151,"","hdr",22.0f,16777215,1,0,true,false);
		c_Panel.m_AddMLabelPanel(t_panel2,0.0f,54.0f,600.0f,240.0f,30,152,"","hdr",30.0f,16777215,2,0,true,false);
		c_Panel t_tabs=c_Panel.m_AddMNodePanel(t_panel2,0.0f,14.0f,615.0f,116.0f,1754,139);
		c_Panel t_panel3=c_Panel.m_AddMButtonPanel(t_tabs,-231.0f,0.0f,154.0f,116.0f,26,140,"tile_tab_L","ui_tab",false, 0.0f, true);
		c_Panel.m_AddMImagePanel(t_panel3,0.0f,-10.0f,74.0f,62.0f,126,2,"market_icon_chum",-1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_panel3,0.0f,5.0f,154.0f,32.0f,28,1,"Players","hdr",22.0f,16777215,2,4,false,false);
		c_Panel t_panel4=c_Panel.m_AddMButtonPanel(t_tabs,-77.0f,0.0f,154.0f,116.0f,26,141,"tile_tab_C","ui_tab",false, 0.0f, true);
		c_Panel.m_AddMImagePanel(t_panel4,0.0f,-10.0f,56.0f,57.0f,126,2,"icon_facebook",-1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_panel4,0.0f,5.0f,154.0f,32.0f,28,1,"Facebook","hdr",22.0f,16777215,2,4,false,false);
		c_Panel t_panel5=c_Panel.m_AddMButtonPanel(t_tabs,77.0f,0.0f,154.0f,116.0f,26,142,"tile_tab_C","ui_tab",false, 0.0f, true);
		c_Panel.m_AddMImagePanel(t_panel5,0.0f,-10.0f,70.0f,66.0f,126,2,"icon_contacts",-1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_panel5,0.0f,5.0f,154.0f,32.0f,28,1,"Contacts","hdr",22.0f,16777215,2,4,false,false);
		c_Panel t_panel6=c_Panel.m_AddMButtonPanel(t_tabs,231.0f,0.0f,154.0f,116.0f,26,143,"tile_tab_R","ui_tab",false, 0.0f, true);
		c_Panel.m_AddMImagePanel(t_panel6,0.0f,-10.0f,49.0f,66.0f,126,2,"icon_search",-1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
		c_Panel.m_AddMLabelPanel(t_panel6,0.0f,5.0f,154.0f,32.0f,28,1,"Name/Email","hdr",22.0f,16777215,2,4,false,false);
		// Players container 36 starts hidden; p_setTab shows the container for the chosen tab.
		c_Panel t_listPanel=c_Panel.m_AddMSlicedImagePanel(c_Panel.m_AddMNodePanel(t_panel2,0.0f,60.0f,640.0f,740.0f,414,36).p_Visible(false),0.0f,0.0f,616.0f,740.0f,1944,3,"list_border",0,0.5f,0.5f,1.0f, 1.0f,16777215);
		c_Panel.m_AddMRectanglePanel(t_listPanel,8.0f,8.0f,600.0f,724.0f,1920,3,0).p_Alpha2(0.5f).p_LocalZ(-3);
		c_Panel t_list=c_Panel.m_AddMListPanel(t_listPanel,8.0f,8.0f,600.0f,724.0f,1920,60,false).p_LocalZ(-2);
		// Both branches create the same transparent slider on top of the sidebar image, which
		// gives the visual. Only the image differs for tall screens, matching the swap in
		// p_OnUpdate2.
		if(c_EngineApp.m_IsTall()){
			c_Panel.m_AddMSliderPanel(t_listPanel,8.0f,8.0f,60.0f,724.0f,1072,62,"","",false).p_LocalZ(-1).p_Opacity(0.0f);
			c_Panel.m_AddMImagePanel(t_listPanel,8.0f,8.0f,60.0f,724.0f,1072,64,"sidebar_tall",-1, 0.0f, 0.0f, 1.0f, 1.0f);
		}else{
			c_Panel.m_AddMSliderPanel(t_listPanel,8.0f,8.0f,60.0f,724.0f,1072,62,"","",false).p_LocalZ(-1).p_Opacity(0.0f);
			c_Panel.m_AddMImagePanel(t_listPanel,8.0f,8.0f,60.0f,724.0f,1072,64,"sidebar",-1, 0.0f, 0.0f, 1.0f, 1.0f);
		}
		c_Panel t_itemPanel=c_Panel.m_AddMItemPanel(t_list,0.0f,0.0f,600.0f,96.0f,64,70);
		c_Panel.m_AddMRectanglePanel(t_itemPanel,0.0f,0.0f,600.0f,96.0f,0,80,16777215);
		c_WordChumsScene.m_AddMPortraitPanel(t_itemPanel,8.0f,8.0f,80.0f,80.0f,96,82,"",false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel,96.0f,15.0f,350.0f,32.0f,0,83,"","hdr",28.0f,0,4,1,false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel,96.0f,58.0f,490.0f,24.0f,0,85,"","txt",20.0f,2373081,0,1,false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel,64.0f,29.0f,130.0f,44.0f,16,84,"","txt",20.0f,0,4,2,false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel,60.0f,0.0f,100.0f,90.0f,22,89,"New Player!","txt",20.0f,7864335,0,0,false,false).p_AddMod(12).p_Visible(false);
		// Container 37 is shared by the Facebook and contacts tabs. Its template 71 places the
		// portrait further right and hides the record label.
		c_Panel t_listPanel2=c_Panel.m_AddMSlicedImagePanel(c_Panel.m_AddMNodePanel(t_panel2,0.0f,60.0f,640.0f,740.0f,414,37).p_Visible(false),0.0f,0.0f,616.0f,740.0f,1944,3,"list_border",0,0.5f,0.5f,1.0f, 1.0f,16777215);
		c_Panel.m_AddMRectanglePanel(t_listPanel2,8.0f,8.0f,600.0f,724.0f,1920,3,0).p_Alpha2(0.5f).p_LocalZ(-3);
		c_Panel t_list2=c_Panel.m_AddMListPanel(t_listPanel2,8.0f,8.0f,600.0f,724.0f,1920,61,false).p_LocalZ(-2);
		if(c_EngineApp.m_IsTall()){
			c_Panel.m_AddMSliderPanel(t_listPanel2,8.0f,8.0f,60.0f,724.0f,1072,63,"","",false).p_LocalZ(-1).p_Opacity(0.0f);
			c_Panel.m_AddMImagePanel(t_listPanel2,8.0f,8.0f,60.0f,724.0f,1072,65,"sidebar_tall",-1, 0.0f, 0.0f, 1.0f, 1.0f);
		}else{
			c_Panel.m_AddMSliderPanel(t_listPanel2,8.0f,8.0f,60.0f,724.0f,1072,63,"","",false).p_LocalZ(-1).p_Opacity(0.0f);
			c_Panel.m_AddMImagePanel(t_listPanel2,8.0f,8.0f,60.0f,724.0f,1072,65,"sidebar",-1, 0.0f, 0.0f, 1.0f, 1.0f);
		}
		c_Panel t_itemPanel2=c_Panel.m_AddMItemPanel(t_list2,0.0f,0.0f,600.0f,96.0f,64,71);
		c_Panel.m_AddMRectanglePanel(t_itemPanel2,0.0f,0.0f,600.0f,96.0f,0,80,16777215);
		c_WordChumsScene.m_AddMPortraitPanel(t_itemPanel2,34.0f,3.0f,84.0f,88.0f,96,82,"",false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel2,128.0f,15.0f,350.0f,32.0f,0,83,"","hdr",32.0f,0,4,1,false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel2,128.0f,58.0f,490.0f,24.0f,0,85,"","txt",20.0f,2373081,0,1,false,false);
		c_Panel.m_AddMLabelPanel(t_itemPanel2,64.0f,29.0f,130.0f,44.0f,16,84,"","txt",20.0f,0,4,2,false,false).p_Visible(false);
		// Node 38 is an empty placeholder; p_setTab and p_hideStatusMessage send tab 2 to
		// container 37 instead.
		c_Panel.m_AddMNodePanel(t_panel2,0.0f,0.0f,640.0f,740.0f,414,38).p_Visible(false);
		c_Panel t_searchPanel=c_Panel.m_AddMNodePanel(t_panel2,0.0f,0.0f,640.0f,640.0f,414,39).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_searchPanel,0.0f,35.0f,200.0f,22.0f,26,22,"","hdr",32.0f,16776960,2,0,false,false);
		c_Panel.m_AddMLabelPanel(t_searchPanel,-175.0f,75.0f,200.0f,22.0f,26,23,"User Name or Email","hdr",32.0f,16777215,2,1,false,false);
		c_WordChumsScene.m_AddCenteredButton(t_searchPanel,0.0f,205.0f,564.0f,100.0f,122,21,"START GAME",0,32.0f,"hdr","ui_button");
		// Input field 32 sits inside sliced image 31, the panel that p_setContactType hides on
		// every tab except 3.
		c_Panel.m_AddMNativeInputPanel(c_Panel.m_AddMSlicedImagePanel(t_searchPanel,0.0f,114.0f,554.0f,75.0f,26,31,"input_chat_sliced",0,0.5f,0.5f,1.0f, 1.0f,16777215),8.0f,6.0f,538.0f,67.0f,0,32,"","",32.0f,0,-1,false,true,false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	@Override
	public final int p_alertAction(c_AlertNode t_dialog,int t_action){
		if(this.m_mCurPage==3 && this.m_mUserNameInput!=null){
			this.m_mUserNameInput.p_ReadOnly2(false);
		}
		if(t_dialog!=null){
			if(t_dialog.p_wasBackPressed()){
				this.p_CloseDialog();
				return 0;
			}
		}
		// 4 clears the selected friend's invited state and sets the inviting index, so p_OnUpdate2
		// polls and reloads the rows.
		if(t_action==4){
			this.m_mInvitingFriendIndex=this.m_mSelectedIndex;
			this.m_mFriendManager.p_expireInvitations2(this.m_mInvitingFriendIndex);
			if(this.m_mContactList!=null){
				this.m_mContactList.p_Reload(false);
			}
		}else{
			// 6 starts a game with the friend ID stored on the alert, using the same first
			// argument (1) as the fast option in p_modeSelectAction. It closes the dialog itself
			// and returns before the shared close.
			if(t_action==6){
				this.p_CloseDialog();
				c_GameApp.m_startGame(1,t_dialog.p_getUserString(),"",0,-1,true);
				this.m_mStartingGame=true;
				return 0;
			}else if(t_action==8){
				c_Data.m_setAddressBookPermission(2);
				this.m_mFriendManager.p_loadFriends("ContactScene");
				this.m_mSearchingContacts=true;
				this.m_mSearchContactsTime=c_Util.m_Millisecs();
				this.p_showStatusMessage();
				if(this.p_Dialog2()==null){
					return 0;
				}
			}else if(t_action==1){
				this.m_mInvitingFriendIndex=-2;
				String t_validEmail=c_GameApp.m_validizeEmailAddress(this.m_mUserNameInput.p_Text());
				this.m_mUserNameInput.p_Text2("");
				this.m_mUserNameInput.p_ReadOnly2(false);
				this.m_mUserNameInput.p_SetFocus();
				this.m_mFriendManager.p_inviteByAddress(t_validEmail);
			}else if(t_action==2){
				this.m_mUserNameInput.p_ReadOnly2(false);
				this.m_mUserNameInput.p_SetFocus();
			}else if(t_action==3){
				c_GameApp.m_startGame(0,this.m_mInviteUserID,"",0,-1,true);
				this.m_mStartingGame=true;
			}else if(t_action==10){
				this.p_inviteSingleFriend(this.m_mSelectedIndex,1);
			}else if(t_action==9){
				this.p_inviteSingleFriend(this.m_mSelectedIndex,0);
			}
		}
		this.p_CloseDialog();
		return 0;
	}
	/**
	 * On the contacts tab a phone entry (key type 1) counts only if the device can text, and key
	 * type 0 counts as email. Both present outside the invite screen asks the user. Otherwise
	 * phone wins over email, and a contact with neither gets no invite. Facebook rows are invited
	 * with key type -2.
	 */
	public final int p_askOrInvite(int t_index){
		boolean t_hasEmail=false;
		boolean t_hasPhone=false;
		c_ExternalFriend t_friend=this.m_mFriendManager.p_getFriend(t_index);
		bb_lang.g_DebugLog("-----------------------------------------------------------------------------------");
		bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): STARTING: index: " + String.valueOf(t_index));
		if(c_ContactScene.m_mContactType==2){
			boolean t_canSendText=c_EngineApp.m_CanSendText();
			if(t_canSendText){
				bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): canSendText: True");
			}
			bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): numContacts: " + String.valueOf(t_friend.p_numContacts()));
			for(int t_i=0;t_i<t_friend.p_numContacts();t_i=t_i+1){
				int t_keyType=t_friend.p_getContactInfo(t_i).p_getKeyType();
				bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): keyType: " + String.valueOf(t_keyType));
				if(t_canSendText && t_keyType==1){
					bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): hasPhone: True");
					t_hasPhone=true;
				}else if(t_keyType==0){
					bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): hasEmail: True");
					t_hasEmail=true;
				}
			}
			if(!this.m_mIsInviteScreen && t_hasEmail && t_hasPhone){
				bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): hasEmail and hasPhone and Not mIsInviteScreen");
				this.p_Dialog(((new c_AlertNode())).m_AlertNode_new3("Send " + t_friend.p_getFirstName() + " a Text or Email?","TEXT",10,"EMAIL",9,t_index,this,false,true,true));
			}else{
				if(t_hasPhone){
					bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): hasPhone: inviteSingleFriend");
					this.p_inviteSingleFriend(t_index,1);
				}else{
					if(t_hasEmail){
						bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): hasEmail: inviteSingleFriend");
						this.p_inviteSingleFriend(t_index,0);
					}
				}
			}
			bb_lang.g_DebugLog("----- ContactScene.askOrInvite(): FINISHED");
			bb_lang.g_DebugLog("-----------------------------------------------------------------------------------");
		}else{
			this.p_inviteSingleFriend(t_index,-2);
		}
		return 0;
	}
	/**
	 * Runs only after the players tab has been viewed (the flag is set in p_setContactType), so
	 * leaving without seeing the list keeps the new-friend markers.
	 */
	public final int p_clearNewFriends(){
		if(this.m_mNewFriendsViewed){
			this.m_mNewFriendsViewed=false;
			c_GameApp.m_clearNewFriends();
			c_Data.m_UpdateNewFriendViewedStamp();
			if(this.m_mHandler!=null){
				this.m_mHandler.p_onExternalFriendsUpdated();
			}
		}
		return 0;
	}
	/**
	 * Resets both the manager's selection and the local count, locks the batch button and restores
	 * its idle label colour.
	 */
	public final int p_clearSelected(){
		if(this.m_mFriendManager!=null){
			this.m_mFriendManager.p_clearSelected();
		}
		this.m_mNumSelected=0;
		if(this.m_mInviteSelectedButton!=null){
			this.m_mInviteSelectedLabel.p_Text2("SEND INVITES");
			this.m_mInviteSelectedLabel.p_Color2(12566463);
			this.m_mInviteSelectedButton.p_Locked2(true);
		}
		return 0;
	}
	/**
	 * Only the name/email tab uses the message label, so edits clear it there.
	 */
	public final int p_fieldChanged(c_NativeInputNode t_field){
		if(c_ContactScene.m_mContactType==3){
			this.m_mMessageLabel.p_Text2("");
		}
		return 0;
	}
	/**
	 * Stores the submitted text so p_OnUpdate2 stops calling p_fieldChanged. Only the name/email
	 * tab reacts. Invite modes validate the email and run one lookup request at a time; normal
	 * mode rejects excluded names, then starts a game or passes the name to the handler.
	 */
	public final int p_fieldReturn2(c_NativeInputNode t_field){
		this.m_mInputText=t_field.p_Text();
		if(c_ContactScene.m_mContactType!=3){
			return 0;
		}
		if(this.m_mMultiMode!=0){
			if(this.m_mFriendManager!=null){
				String t_email=c_GameApp.m_validizeEmailAddress(t_field.p_Text());
				if(t_email.length()!=0){
					if(this.m_mInviteRequest==null){
						this.m_mUserNameInput.p_ReadOnly2(true);
						c_WorkingDialog.m_show("",true);
						// The input is locked and a working dialog shown until p_OnUpdate2 handles
						// the response. The email is kept in case an address invite follows.
						this.m_mInviteRequest=c_GameApp.m_newHashIdHttpRequest(1,c_GameApp.m_getServerUrl() + "/isus?us=" + c_Data.m_getUserID(false) + "&em=" + t_email,0,false);
						this.m_mInviteRequest.p_Start();
						this.m_mInviteEmail=t_email;
					}
				}else{
					this.m_mMessageLabel.p_Text2("Please enter a valid email address");
				}
			}
			return 0;
		}
		String t_userTyped=t_field.p_Text().toLowerCase();
		if(t_userTyped.length()==0){
			return 0;
		}
		// Matching ignores case. A match at index 0 is the local user, so the message depends on
		// whether this is a direct start or a selection.
		for(int t_i=0;t_i<this.m_mDisableUserNames.p_Length();t_i=t_i+1){
			if(t_userTyped.toLowerCase().compareTo(this.m_mDisableUserNames.p_Get2(t_i).toLowerCase())==0){
				if(t_i==0){
					if(this.m_mPlayersType==0){
						this.m_mMessageLabel.p_Text2("You can't start a game with yourself");
					}else{
						this.m_mMessageLabel.p_Text2("You are already included in the game");
					}
				}else{
					this.m_mMessageLabel.p_Text2("That user is already included in the game");
				}
				return 0;
			}
		}
		this.p_clearNewFriends();
		// In start mode with both game modes unlocked, a mode-select dialog carries '-1' and the
		// typed name, and the input is hidden until p_modeSelectAction restores it. Otherwise a
		// game starts at once with first argument 1, ID '-1' and the typed name.
		if(this.m_mPlayersType==0){
			this.m_mUserNameInput.p_ReadOnly2(true);
			if(c_Data.m_UnlockedBothGameModes()!=0){
				this.m_mUserNameInput.p_Visible(false);
				c_ModeSelectScene t_msc=((new c_ModeSelectScene())).m_ModeSelectScene_new(this,this.m_mUserNameInput.p_Text());
				t_msc.p_setUserString1("-1");
				t_msc.p_setUserString2(this.m_mUserNameInput.p_Text());
				this.p_Dialog(t_msc);
			}else{
				c_GameApp.m_startGame(1,"-1",this.m_mUserNameInput.p_Text(),0,-1,true);
				this.m_mStartingGame=true;
			}
		}else{
			if(this.m_mHandler!=null){
				this.m_mHandler.p_onPlayerSelected("-1",this.m_mUserNameInput.p_Text());
			}
		}
		return 0;
	}
	/**
	 * Fills list 61 for the Facebook or contacts tab; tab 3 has no list and tab 0 goes to
	 * p_fillPlayerList.
	 */
	public final int p_fillContactList(){
		if(c_ContactScene.m_mContactType==3){
			return 0;
		}
		if(c_ContactScene.m_mContactType==0){
			this.p_fillPlayerList();
			return 0;
		}
		// The previous list is emptied before switching to list 61, since tab 0 and tabs 1/2 use
		// different lists.
		if(this.m_mContactList!=null){
			this.m_mContactList.p_ClearMItems();
			this.m_mContactList.p_Reload(false);
		}
		this.m_mContactList=this.p_GetMList(61,true);
		this.m_mContactSlider=this.p_GetMSlider(63,true);
		this.m_mSidebar=this.p_GetMImage(65,true);
		// A non-empty cache for the current tab is reused as it is: the same number of rows is
		// inserted, the saved offset is restored, and p_setupContactItem fills each row.
		if((c_ContactScene.m_mContactType==1 && this.m_mFacebookList.p_Length()>0) || (c_ContactScene.m_mContactType==2 && this.m_mDeviceList.p_Length()>0)){
			if(c_ContactScene.m_mContactType==2){
				bb_lang.g_DebugLog("----- ContactScene.fillContactList(): #1 mDeviceList.length(): " + String.valueOf(this.m_mDeviceList.p_Length()));
				this.m_mContactList.p_InsertMItems(71,this.m_mDeviceList.p_Length(),-1);
			}else{
				bb_lang.g_DebugLog("----- ContactScene.fillContactList(): #1 mFacebookList.length(): " + String.valueOf(this.m_mFacebookList.p_Length()));
				this.m_mContactList.p_InsertMItems(71,this.m_mFacebookList.p_Length(),-1);
			}
			this.m_mContactList.p_ListOffset2(this.m_mListOffset[c_ContactScene.m_mContactType]);
		}else{
			// Otherwise each friend gets its lower-cased contact name as a sort tag and its
			// manager index, so sorted rows can point back into the manager.
			String t_userID=c_Data.m_getUserID(false);
			int t_numFriends=this.m_mFriendManager.p_numFriends();
			this.m_mFillNumFriends=t_numFriends;
			for(int t_i=0;t_i<t_numFriends;t_i=t_i+1){
				c_ExternalFriend t_friend1=this.m_mFriendManager.p_getFriend(t_i);
				t_friend1.p_setTag(t_friend1.p_getContactName().toLowerCase());
				t_friend1.p_setIndex(t_i);
			}
			// Filter key type: Facebook never filters. On contacts, the invite screen shows only
			// the requested info type, and normal mode keeps only email contacts (0) when no info
			// type is set and the device cannot text.
			int t_filterOn=-1;
			if(c_ContactScene.m_mContactType==2){
				if(this.m_mIsInviteScreen){
					t_filterOn=this.m_mContactInfoType;
				}else{
					if(this.m_mContactInfoType!=-1 || c_EngineApp.m_CanSendText()){
						t_filterOn=-1;
					}else{
						t_filterOn=0;
					}
				}
			}
			bb_lang.g_DebugLog("----- ContactScene.fillContactList(): about to filter out friends: numFriends: " + String.valueOf(t_numFriends));
			bb_lang.g_DebugLog("----- ContactScene.fillContactList(): fileterOn: " + String.valueOf(t_filterOn));
			c_Stack83 t_sortedFriends=(new c_Stack83()).m_Stack_new();
			int t_numFriends2=0;
			for(int t_i2=0;t_i2<t_numFriends;t_i2=t_i2+1){
				c_ExternalFriend t_friend12=this.m_mFriendManager.p_getFriend(t_i2);
				// Skipped: the local user, and unconnected friends with no contact entries.
				if(t_friend12.p_getUserID().compareTo(t_userID)==0){
					bb_lang.g_DebugLog("----- ContactScene.fillContactList(): i:" + String.valueOf(t_i2) + ",  Continue #1...friendID = UserID");
				}else{
					boolean t_connected=false;
					if(t_friend12.p_getUserID().length()>0){
						t_connected=true;
					}
					bb_lang.g_DebugLog("----- ContactScene.fillContactList(): i:" + String.valueOf(t_i2) + ", friend1.numContacts(): " + String.valueOf(t_friend12.p_numContacts()));
					if(!t_connected && t_friend12.p_numContacts()==0){
						bb_lang.g_DebugLog("----- ContactScene.fillContactList(): i:" + String.valueOf(t_i2) + ", Continue #2...Contact = Player");
					}else{
						if(t_filterOn!=-1){
							boolean t_hasType=false;
							int t_j=0;
							while(t_j<t_friend12.p_numContacts()){
								c_ExternalContact t_con=t_friend12.p_getContactInfo(t_j);
								if(t_con!=null){
									if(t_con.p_getKeyType()==t_filterOn){
										t_hasType=true;
										bb_lang.g_DebugLog("----- ContactScene.fillContactList(): i:" + String.valueOf(t_i2) + ", Exit Inner loop...Contact: hasType = True");
										break;
									}
								}
								t_j=t_j+1;
							}
							if(!t_hasType){
								bb_lang.g_DebugLog("----- ContactScene.fillContactList(): i: " + String.valueOf(t_i2) + ", Continue: #3...Contact: hasType = False");
								continue;
							}
						}
						// Insertion sort by lower-cased contact name
						String t_tag=t_friend12.p_getTag();
						// Inserts before the first strictly greater tag, so equal names keep
						// manager order. Example: with 'amy' and 'zed' placed, 'bob' goes to
						// position 1.
						int t_pos=t_numFriends2;
						int t_k=0;
						while(t_k<t_numFriends2){
							if(t_tag.compareTo(t_sortedFriends.p_Get2(t_k).p_getTag())<0){
								t_pos=t_k;
								break;
							}
							t_k=t_k+1;
						}
						if(t_pos==t_numFriends2){
							t_sortedFriends.p_Push570(t_friend12);
						}else{
							t_sortedFriends.p_Insert16(t_pos,t_friend12);
						}
						t_numFriends2=t_numFriends2+1;
					}
				}
			}
			// No rows left after filtering counts as a finished but empty load, shown as 'No
			// contacts found'.
			if(t_numFriends2==0){
				this.m_mLoadListStatus=1;
			}
			// The cache and the name index are rebuilt together, so row i of the list and entry i
			// of the index stack describe the same friend.
			c_Stack30 t_indexStack=this.m_mNameIndex[c_ContactScene.m_mContactType];
			t_indexStack.p_Clear();
			if(c_ContactScene.m_mContactType==1){
				this.m_mFacebookList.p_Clear();
				for(int t_i3=0;t_i3<t_numFriends2;t_i3=t_i3+1){
					c_ExternalFriend t_friend13=t_sortedFriends.p_Get2(t_i3);
					this.m_mFacebookList.p_Push95(t_friend13.p_getIndex());
					t_indexStack.p_Push95(this.p_getNameIndex(t_friend13.p_getTag()));
				}
				this.m_mLogFBCount=false;
			}else if(c_ContactScene.m_mContactType==2){
				this.m_mDeviceList.p_Clear();
				bb_lang.g_DebugLog("----- ContactScene.fillContactList(): pushing friends to mDeviceList: numFriends2: " + String.valueOf(t_numFriends2));
				for(int t_i4=0;t_i4<t_numFriends2;t_i4=t_i4+1){
					c_ExternalFriend t_friend14=t_sortedFriends.p_Get2(t_i4);
					this.m_mDeviceList.p_Push95(t_friend14.p_getIndex());
					t_indexStack.p_Push95(this.p_getNameIndex(t_friend14.p_getTag()));
				}
				bb_lang.g_DebugLog("----- ContactScene.fillContactList(): #2 mDeviceList.length(): " + String.valueOf(this.m_mDeviceList.p_Length()));
				this.m_mLogABCount=false;
			}
			if(c_ContactScene.m_mContactType==2){
				bb_lang.g_DebugLog("----- ContactScene.fillContactList(): InsertMItems to mContactList for Device contacts");
				this.m_mContactList.p_InsertMItems(71,this.m_mDeviceList.p_Length(),-1);
			}else{
				bb_lang.g_DebugLog("----- ContactScene.fillContactList(): InsertMItems to mContactList for Facebook contacts: Length: " + String.valueOf(this.m_mFacebookList.p_Length()));
				this.m_mContactList.p_InsertMItems(71,this.m_mFacebookList.p_Length(),-1);
			}
			this.m_mContactList.p_ListOffset2(this.m_mListOffset[c_ContactScene.m_mContactType]);
		}
		// The reload makes the list call p_ListSetupItem for the new rows.
		this.m_mContactList.p_Reload(false);
		return 0;
	}
	/**
	 * Switches to list 60 and fills it from c_Data's friend records. A non-empty cache is reused
	 * with a row count of c_Data's friend count minus one; rows past the cache length are left
	 * unfilled by the range check in p_setupPlayerItem.
	 */
	public final int p_fillPlayerList(){
		if(this.m_mContactList!=null){
			this.m_mContactList.p_ClearMItems();
			this.m_mContactList.p_Reload(false);
		}
		this.m_mContactList=this.p_GetMList(60,true);
		this.m_mContactSlider=this.p_GetMSlider(62,true);
		this.m_mSidebar=this.p_GetMImage(64,true);
		if(this.m_mPlayerList.p_Length()>0){
			this.m_mContactList.p_InsertMItems(70,c_Data.m_getNumberFriends()-1,-1);
			this.m_mContactList.p_ListOffset2(this.m_mListOffset[0]);
			this.m_mContactList.p_Reload(false);
			return 0;
		}
		int t_numFriends=c_Data.m_getNumberFriends();
		// New friends get a "1" prefix so they sort ahead of the rest
		for(int t_i=0;t_i<t_numFriends;t_i=t_i+1){
			c_FriendData t_cData=c_Data.m_getFriend(t_i);
			if(c_Data.m_IsFriendNew2(t_cData,false)){
				t_cData.p_setTag("1" + t_cData.p_getName().toLowerCase());
			}else{
				t_cData.p_setTag("2" + t_cData.p_getName().toLowerCase());
			}
		}
		c_Stack76 t_sortedFriends=(new c_Stack76()).m_Stack_new();
		// Insertion sort over the prefixed tags: each friend goes before the first strictly
		// greater tag among those already placed. Example: '2amy' then '1zed' puts '1zed' first.
		for(int t_i2=0;t_i2<t_numFriends;t_i2=t_i2+1){
			c_FriendData t_friend=c_Data.m_getFriend(t_i2);
			String t_tag=t_friend.p_getTag();
			int t_pos=t_i2;
			int t_j=0;
			while(t_j<t_i2){
				if(t_tag.compareTo(t_sortedFriends.p_Get2(t_j).p_getTag())<0){
					t_pos=t_j;
					break;
				}
				t_j=t_j+1;
			}
			if(t_pos==t_i2){
				t_sortedFriends.p_Push524(t_friend);
			}else{
				t_sortedFriends.p_Insert13(t_pos,t_friend);
			}
		}
		this.m_mPlayerList.p_Clear();
		c_Stack30 t_indexStack=this.m_mNameIndex[0];
		t_indexStack.p_Clear();
		// The local user's own ID is left out. New friends get 42 in the index stack, below every
		// letter, and the others get their first-letter code.
		for(int t_i3=0;t_i3<t_numFriends;t_i3=t_i3+1){
			c_FriendData t_friend2=t_sortedFriends.p_Get2(t_i3);
			String t_userID=t_friend2.p_getFriendID();
			if(t_userID.compareTo(c_Data.m_getUserID(false))!=0){
				this.m_mPlayerList.p_Push8(t_userID);
				if(c_Data.m_IsFriendNew2(t_friend2,false)){
					t_indexStack.p_Push95(42);
				}else{
					t_indexStack.p_Push95(this.p_getNameIndex(t_friend2.p_getName()));
				}
			}
		}
		if(this.m_mContactList!=null){
			this.m_mContactList.p_InsertMItems(70,c_Data.m_getNumberFriends()-1,-1);
			this.m_mContactList.p_ListOffset2(this.m_mListOffset[0]);
			this.m_mContactList.p_Reload(false);
		}
		return 0;
	}
	/**
	 * Popups and row taps are blocked while friends load, while a dialog is open, or while a
	 * contact search runs on the contacts tab.
	 */
	public final boolean p_getAllowPopup(){
		return !this.m_mLoadingFriends && this.p_Dialog2()==null && (!this.m_mSearchingContacts || c_ContactScene.m_mContactType!=2);
	}
	public final int p_getContactListSize(){
		if(c_ContactScene.m_mContactType==0){
			return this.m_mPlayerList.p_Length();
		}
		if(c_ContactScene.m_mContactType==2){
			return this.m_mDeviceList.p_Length();
		}
		if(c_ContactScene.m_mContactType==1){
			return this.m_mFacebookList.p_Length();
		}
		return 0;
	}
	/**
	 * Returns the code of the upper-cased first character, clamped: below 'A' gives 64, above 'Z'
	 * gives 35, and an empty name gives 65. Example: 'bob' gives 66 and '9lives' gives 64.
	 */
	public final int p_getNameIndex(String t_name){
		if(t_name.length()!=0){
			String t_upname=t_name.toUpperCase();
			int t_nameChar=t_upname.charAt(0);
			if(t_nameChar<65){
				return 64;
			}
			if(t_nameChar>90){
				return 35;
			}
			return t_nameChar;
		}
		return 65;
	}
	/**
	 * Hides the spinner. Depending on the tab and whether its list is empty, it then shows either
	 * guidance text with a connect button or the tab's list container. It returns at once if the
	 * spinner node was never found.
	 */
	public final int p_hideStatusMessage(){
		if(this.m_mSpinner==null){
			return 0;
		}
		this.m_mSpinner.p_Visible(false);
		if(c_ContactScene.m_mContactType!=3 && this.p_getContactListSize()<=0){
			// An empty players tab explains where friends come from. It names Facebook and/or the
			// contact list when that manager's status is 3, meaning its load is still running.
			if(c_ContactScene.m_mContactType==0){
				String t_friendLoc="";
				if(c_GameApp.m_getContactsManagerFacebook().p_requestStatus()==3){
					t_friendLoc="Facebook";
				}
				if(c_GameApp.m_getContactsManagerAddressBook().p_requestStatus()==3){
					if(t_friendLoc.length()==0){
						t_friendLoc="Contact List";
					}else{
						t_friendLoc="Facebook or Contact List";
					}
				}
				String t_message="";
				if(t_friendLoc.length()==0){
					t_message="Friends playing Word Chums will be listed here. Use the Facebook and Contacts tabs above to see which of your friends are players.";
				}else{
					t_message="Word Chums is currently checking to see if any of your " + t_friendLoc + " friends are players. Check back shortly.";
				}
				this.m_mStatusLabel.p_Visible(false);
				this.m_mStatusLabel2.p_Visible(false);
				this.m_mStatusLabel3.p_Text2(t_message);
				this.m_mStatusLabel3.p_Visible(true);
				this.m_mConnectButton.p_Visible(false);
				return 0;
			}
			// Hides the current page's container (page + 36) so only status text shows.
			this.m_mBackgroundPanel.p_GetMNode(this.m_mCurPage+36,false).p_Visible(false);
			if(c_ContactScene.m_mContactType==3){
				return 0;
			}
			// 1: loaded but empty. On Facebook the login object is fetched once from the Facebook
			// provider, and a login status of -1 shows the account-association message.
			if(this.m_mLoadListStatus==1){
				this.m_mStatusLabel.p_Visible(false);
				this.m_mStatusLabel2.p_Visible(false);
				this.m_mStatusLabel3.p_Text2("No contacts found");
				if(this.m_mCurPage==1){
					if(this.m_mFBLogin==null){
						c_ExternalFriendsManager t_manager=c_GameApp.m_getContactsManagerFacebook();
						if(t_manager!=null){
							c_ExternalFriendsProviderFacebook t_fb=bb_std_lang.as(c_ExternalFriendsProviderFacebook.class,t_manager.p_getProvider());
							if(t_fb!=null){
								this.m_mFBLogin=t_fb.p_getFacebookLogin();
							}
						}
					}
					if(this.m_mFBLogin.p_requestStatus()==-1){
						this.m_mStatusLabel3.p_Text2("Facebook account already associated with another word chums account");
					}
				}
				this.m_mStatusLabel3.p_Visible(true);
				this.m_mConnectButton.p_Visible(false);
				return 0;
			}else if(this.m_mLoadListStatus==2){
				if(c_ContactScene.m_mContactType==1){
					this.m_mStatusLabel.p_Text2("Unable to load. This Facebook account may already be associated with another Word Chums account.");
				}else{
					this.m_mStatusLabel.p_Text2("Unable to load contacts.");
				}
				this.m_mStatusLabel.p_Visible(true);
				this.m_mStatusLabel2.p_Visible(false);
			}else if(this.m_mLoadListStatus==0){
				if(c_ContactScene.m_mContactType==1){
					this.m_mStatusLabel.p_Text2("Connect to Facebook to invite friends and to see who are players.");
					this.m_mStatusLabel2.p_Text2("We'll never post to your wall without your permission.");
				}else{
					this.m_mStatusLabel.p_Text2("Connect to your Contact List to invite friends and to see who are players.");
					this.m_mStatusLabel2.p_Text2("Your contacts will only be visible to you and will never be shared.");
				}
				this.m_mStatusLabel2.p_Visible(true);
				this.m_mStatusLabel.p_Visible(true);
			}else{
				return 0;
			}
			this.m_mStatusLabel3.p_Visible(false);
			this.m_mConnectButton.p_Visible(true);
			return 0;
		}
		if(this.p_getContactListSize()>0){
			bb_lang.g_DebugLog("----- ContactScene.hideStatusMessage(): ListSize > 0...Should hide panels when contacts are loaded");
		}
		// The list has rows, or this is tab 3: all status text is cleared and the page container
		// is shown, with tab 2 sent to container 37.
		this.m_mStatusLabel.p_Visible(false);
		this.m_mStatusLabel2.p_Visible(false);
		this.m_mStatusLabel3.p_Visible(false);
		this.m_mConnectButton.p_Visible(false);
		if(this.m_mCurPage+36==38){
			bb_lang.g_DebugLog("----- ContactScene.hideStatusMessage(): Set List to Visible: True");
			this.m_mBackgroundPanel.p_GetMNode(37,false).p_Visible(true);
		}else{
			this.m_mBackgroundPanel.p_GetMNode(this.m_mCurPage+36,false).p_Visible(true);
		}
		return 0;
	}
	/**
	 * Sets the inviting index before starting, so p_OnUpdate2 polls p_updateInvite from the next
	 * frame. Key type 1 texts, 0 emails, and -2 is used for Facebook rows.
	 */
	public final int p_inviteSingleFriend(int t_index,int t_keyType){
		bb_lang.g_DebugLog("----- ContactScene.inviteSingleFriend(): index: " + String.valueOf(t_index) + ", type: " + String.valueOf(t_keyType));
		c_Util.m_Log("in inviteSingleFriend");
		this.m_mInvitingFriendIndex=t_index;
		if(!this.m_mIsInviteScreen){
			c_Game.m_getInvitePlayerTiles("","");
		}
		bb_lang.g_DebugLog("----- ContactScene.inviteSingleFriend(): mFriendManager.inviteFriend(): START");
		this.m_mFriendManager.p_inviteFriend(t_index,t_keyType,"","",false);
		return 0;
	}
	/**
	 * Handles a tap on a list row once p_getAllowPopup allows it; tab 3 has no rows to handle.
	 */
	public final int p_listAction(c_ItemNode t_item){
		int t_reason=0;
		if(!this.p_getAllowPopup()){
			return 0;
		}
		if(c_ContactScene.m_mContactType==3){
			return 0;
		}
		c_SoundManager.m_PlaySound2("ui_item",0,1.0f,0,false,false);
		// Player rows carry the friend ID in their user string. Picker mode passes it to the
		// handler; otherwise a mode-select dialog or a START/CANCEL alert (actions 6 and 7) opens,
		// holding the ID for the callback.
		if(c_ContactScene.m_mContactType==0){
			this.p_clearNewFriends();
			if(this.m_mHandler!=null && this.m_mPlayersType!=0){
				this.m_mHandler.p_onPlayerSelected(t_item.p_UserString2(),"");
			}else{
				c_FriendData t_cData=c_Data.m_getFriendByID(t_item.p_UserString2(),true);
				if(t_cData!=null){
					c_WordChumsScene t_dialog;
					if(c_Data.m_UnlockedBothGameModes()!=0){
						c_ModeSelectScene t_modeSelect=((new c_ModeSelectScene())).m_ModeSelectScene_new(this,t_cData.p_getName());
						t_dialog=t_modeSelect;
						t_modeSelect.p_setUserString1(t_cData.p_getFriendID());
					}else{
						c_AlertNode t_alert=((new c_AlertNode())).m_AlertNode_new3("Start a game with " + t_cData.p_getName() + "?","START",6,"CANCEL",7,t_reason,this,false,false,false);
						t_dialog=t_alert;
						t_alert.p_setUserString(t_cData.p_getFriendID());
					}
					this.p_Dialog(t_dialog);
				}
			}
			return 0;
		}
		// Contact rows keep the friend-manager index in their user int. Their tag is the row type
		// set by p_setItemType: 1 player, 2 can be invited, 3 already invited.
		this.m_mSelectedItem=t_item;
		int t_index=this.m_mSelectedItem.p_UserInt();
		this.m_mSelectedIndex=t_index;
		c_ExternalFriend t_friend=this.m_mFriendManager.p_getFriend(this.m_mSelectedIndex);
		this.p_DebugPrint("----- ContactScene.listAction(): item.Tag: " + String.valueOf(this.m_mSelectedItem.p_Tag()) + ", cNodeTypeContact: 2");
		int t_itemType=this.m_mSelectedItem.p_Tag();
		// Connected players can start a game only in normal mode, and the prompt prefers the
		// contact name over the player name. In invite modes these rows do nothing.
		if(t_itemType==1){
			if(this.m_mMultiMode==0){
				this.p_clearNewFriends();
				if(this.m_mHandler!=null && this.m_mPlayersType!=0){
					this.m_mHandler.p_onPlayerSelected(t_friend.p_getUserID(),"");
				}else{
					c_FriendData t_cData=c_Data.m_getFriendByID(t_friend.p_getUserID(),true);
					if(t_cData!=null){
						c_WordChumsScene t_dialog2;
						if(c_Data.m_UnlockedBothGameModes()!=0){
							String t_name;
							if(t_friend.p_getContactName().length()!=0){
								t_name=t_friend.p_getContactName();
							}else{
								t_name=t_cData.p_getName();
							}
							c_ModeSelectScene t_modeSelect2=((new c_ModeSelectScene())).m_ModeSelectScene_new(this,t_name);
							t_dialog2=t_modeSelect2;
							t_modeSelect2.p_setUserString1(t_cData.p_getFriendID());
						}else{
							c_AlertNode t_alert2;
							if(t_friend.p_getContactName().length()!=0){
								t_alert2=((new c_AlertNode())).m_AlertNode_new3("Start a game with " + t_friend.p_getContactName() + "?","START",6,"CANCEL",7,t_index,this,false,false,false);
							}else{
								t_alert2=((new c_AlertNode())).m_AlertNode_new3("Start a game with " + t_cData.p_getName() + "?","START",6,"CANCEL",7,t_index,this,false,false,false);
							}
							t_dialog2=t_alert2;
							t_alert2.p_setUserString(t_cData.p_getFriendID());
						}
						this.p_Dialog(t_dialog2);
					}
				}
			}
		}else if(t_itemType==3 || t_itemType==2){
			// Modes 1 and 2 toggle the row for the batch invite. Label 85 marked 111 by
			// p_setItemType makes a row selectable; any other row plays a refusal sound. The batch
			// button shows the count and stays locked at zero.
			if(this.m_mMultiMode!=0 && this.m_mMultiMode!=3){
				c_BaseNode t_label=this.m_mSelectedItem.p_GetMLabel(85,false);
				if(t_label!=null){
					// 111 marks an item that can be toggled for the multi-invite
					if(t_label.p_UserInt()==111){
						if(!t_friend.p_isSelected()){
							t_friend.p_setSelected(true);
							this.m_mSelectedItem.p_Selected2(true);
							this.m_mNumSelected=this.m_mNumSelected+1;
						}else{
							t_friend.p_setSelected(false);
							this.m_mSelectedItem.p_Selected2(false);
							this.m_mNumSelected=this.m_mNumSelected-1;
						}
						if(this.m_mInviteSelectedButton!=null){
							if(this.m_mNumSelected!=0){
								this.m_mInviteSelectedLabel.p_Text2("SEND INVITES (" + String.valueOf(this.m_mNumSelected) + ")");
							}else{
								this.m_mInviteSelectedLabel.p_Text2("SEND INVITES");
							}
							if(this.m_mNumSelected==0){
								this.m_mInviteSelectedLabel.p_Color2(12566463);
							}else{
								this.m_mInviteSelectedLabel.p_Color2(16777215);
							}
							this.m_mInviteSelectedButton.p_Locked2(this.m_mNumSelected==0);
						}
					}else{
						c_SoundManager.m_PlaySound2("ui_cantdo",0,1.0f,0,false,false);
					}
				}
			}else{
				// In normal mode and mode 3, an invited row offers to clear its status (actions 4
				// and 5), and any other row is invited through p_askOrInvite.
				bb_lang.g_DebugLog("----- ContactScene.listAction(): Should check to invite");
				if(this.m_mSelectedItem.p_Tag()==3){
					this.p_Dialog(((new c_AlertNode())).m_AlertNode_new3("Clear " + t_friend.p_getFirstName() + "'s invited status?","CLEAR",4,"CANCEL",5,t_index,this,false,false,false));
				}else{
					this.p_askOrInvite(t_index);
				}
			}
			// Refresh redraws the rows so selection colours and labels match the new state.
			this.m_mContactList.p_Refresh();
		}
		return 0;
	}
	@Override
	public final int p_modeSelectAction(c_ModeSelectScene t_dialog,int t_action){
		if(t_dialog!=null){
			if(t_dialog.p_wasBackPressed()){
				this.m_mUserNameInput.p_ReadOnly2(false);
				this.m_mUserNameInput.p_Visible(true);
				this.p_CloseDialog();
				return 0;
			}
		}
		if(t_action==-1){
			this.m_mUserNameInput.p_ReadOnly2(false);
			this.m_mUserNameInput.p_Visible(true);
			this.p_CloseDialog();
		}else if(t_action==0){
			bb_std_lang.print("Starting classic game");
			c_GameApp.m_startGame(0,t_dialog.p_getUserString1(),t_dialog.p_getUserString2(),0,-1,true);
			this.m_mStartingGame=true;
		}else if(t_action==1){
			bb_std_lang.print("Starting fast game");
			c_GameApp.m_startGame(1,t_dialog.p_getUserString1(),t_dialog.p_getUserString2(),0,-1,true);
			this.m_mStartingGame=true;
		}else{
			this.p_CloseDialog();
		}
		return 0;
	}
	@Override
	public final int p_onExternalFriendsUpdated(){
		this.p_updateNewFriendsBadge();
		if(c_ContactScene.m_mContactType==2 || c_ContactScene.m_mContactType==1){
			if((c_ContactScene.m_mContactType==2 && this.m_mDeviceList.p_Length()!=0) || (c_ContactScene.m_mContactType==1 && this.m_mFacebookList.p_Length()!=0)){
				this.m_mListOffset[c_ContactScene.m_mContactType]=this.m_mContactList.p_ListOffset();
			}
			if(c_ContactScene.m_mContactType==2){
				this.m_mDeviceList.p_Clear();
			}else{
				this.m_mFacebookList.p_Clear();
			}
			this.p_fillContactList();
			this.p_hideStatusMessage();
		}
		return 0;
	}
	/**
	 * Switches the data source for a tab and returns early when it is unchanged. It saves the old
	 * tab's scroll offset, resets the load status and picks a manager: Facebook for tabs 0 and 1,
	 * the address book for tab 2 or for tab 3 in invite modes. It then fills the list or starts
	 * loading.
	 */
	public final int p_setContactType(int t_contactType){
		if(t_contactType==c_ContactScene.m_mContactType){
			return 0;
		}
		if((c_ContactScene.m_mContactType==0 && this.m_mPlayerList.p_Length()!=0) || (c_ContactScene.m_mContactType==2 && this.m_mDeviceList.p_Length()!=0) || (c_ContactScene.m_mContactType==1 && this.m_mFacebookList.p_Length()!=0)){
			this.m_mListOffset[c_ContactScene.m_mContactType]=this.m_mContactList.p_ListOffset();
		}
		c_ContactScene.m_mContactType=t_contactType;
		this.m_mLoadListStatus=0;
		// Every tab except 3 hides the name/email input panel.
		if(t_contactType!=3 && this.m_mUserNamePanel!=null){
			this.m_mUserNamePanel.p_Visible(false);
		}
		if(c_ContactScene.m_mContactType==1 || c_ContactScene.m_mContactType==0){
			this.m_mFriendManager=c_GameApp.m_getContactsManagerFacebook();
			c_ExternalFriendsProviderFacebook t_fb=bb_std_lang.as(c_ExternalFriendsProviderFacebook.class,this.m_mFriendManager.p_getProvider());
			t_fb.p_setRetry(true);
		}else if(c_ContactScene.m_mContactType==2 || (c_ContactScene.m_mContactType==3 && this.m_mMultiMode!=0)){
			bb_lang.g_DebugLog("--------------------------------------------------------------------------------");
			bb_lang.g_DebugLog("----- ContactScene.setContactType(): setting mFriendManager to: AddressBook");
			this.m_mFriendManager=c_GameApp.m_getContactsManagerAddressBook();
		}else{
			this.m_mFriendManager=null;
		}
		if(this.m_mMultiMode==0 && t_contactType==0 && this.m_mNewFriendsImage!=null){
			this.m_mNewFriendsImage.p_Visible(false);
		}
		// Any earlier load poll is cancelled before the new tab decides whether to load.
		this.m_mLoadingFriends=false;
		this.p_hideStatusMessage();
		// While a contact search runs, the spinner is shown only if no cached rows exist.
		if(c_ContactScene.m_mContactType==2 && this.m_mSearchingContacts){
			if(this.m_mDeviceList.p_Length()==0){
				bb_lang.g_DebugLog("----- ContactScene.setContactType(): Doing Device contact stuff");
				this.p_showStatusMessage();
			}
		}else if((this.m_mFriendManager!=null && c_ContactScene.m_mContactType==1) || c_ContactScene.m_mContactType==2){
			bb_lang.g_DebugLog("----- ContactScene.setContactType(): mFriendManager.numFriends(): " + String.valueOf(this.m_mFriendManager.p_numFriends()));
			if(this.m_mFriendManager.p_numFriends()>0){
				this.p_clearSelected();
				this.p_fillContactList();
				this.p_hideStatusMessage();
			}else{
				this.m_mBackgroundPanel.p_GetMNode(37,false).p_Visible(false);
			}
			if(c_Data.m_getAddressBookPermission()==2){
				bb_lang.g_DebugLog("----- ContactScene.setContactType(): Permission is YES for address book permission");
				int t_status=this.m_mFriendManager.p_requestStatus();
				bb_lang.g_DebugLog("----- ContactScene.setContactType(): status: " + String.valueOf(t_status));
				if(c_ContactScene.m_mContactType==2 && (t_status==1 || t_status==-1)){
					this.m_mFriendManager.p_loadFriends("ContactScene");
				}
				if(c_ContactScene.m_mContactType==2){
					if(t_status==3){
						if(this.m_mFriendManager.p_numFriends()<=0){
							this.p_showStatusMessage();
						}
						this.m_mLoadingFriends=true;
					}else if(t_status==2){
						this.p_clearSelected();
						this.p_fillContactList();
						this.p_hideStatusMessage();
					}
				}
			}
		}else if(this.m_mFriendManager!=null && c_ContactScene.m_mContactType==0){
			this.p_fillPlayerList();
			this.p_hideStatusMessage();
			this.m_mNewFriendsViewed=true;
		}else if(c_ContactScene.m_mContactType==3){
			this.m_mFriendManager=c_GameApp.m_getContactsManagerAddressBook();
			this.m_mUserNamePanel.p_Visible(true);
			this.m_mConnectButton.p_Visible(false);
		}
		return 0;
	}
	/**
	 * Sets the row tag to its type and writes the status label (85) text, colour and selectability
	 * for a contact row.
	 */
	public final c_ItemNode p_setItemType(c_ItemNode t_item,int t_type,c_ExternalFriend t_friend){
		c_LabelNode t_nameLabel=t_item.p_GetMLabel(85,false);
		c_LabelNode t_userNameLabel=t_item.p_GetMLabel(86,false);
		t_item.p_Tag2(t_type);
		String t_connectedID=t_friend.p_getUserID();
		c_FriendData t_waFriend=null;
		if(t_connectedID.length()!=0){
			t_waFriend=c_Data.m_getFriendByID(t_connectedID,true);
		}
		// The status label starts in the normal colour; each type then sets its text and, where
		// needed, a highlight colour.
		t_nameLabel.p_Color2(2373081);
		if(t_type==1){
			if(this.m_mMultiMode!=0){
				if(t_waFriend!=null){
					t_nameLabel.p_Text2("\"" + t_waFriend.p_getName() + "\"");
					t_nameLabel.p_Color2(7864335);
				}else{
					t_nameLabel.p_Text2("");
				}
				if(t_userNameLabel!=null){
					t_userNameLabel.p_Text2("");
				}
			}else{
				if(this.m_mHandler!=null && this.m_mPlayersType!=0){
					if(t_waFriend!=null){
						t_nameLabel.p_Text2("Select " + t_waFriend.p_getName());
					}else{
						t_nameLabel.p_Text2("Select");
					}
				}else{
					if(t_waFriend!=null){
						t_nameLabel.p_Text2("Play with " + t_waFriend.p_getName());
					}else{
						t_nameLabel.p_Text2("Play");
					}
				}
				if(t_userNameLabel!=null){
					t_userNameLabel.p_Text2("");
				}
			}
		}else if(t_type==3){
			// The stored value must be a decimal integer string, since Integer.parseInt throws
			// NumberFormatException otherwise. It is read as a time and measured against the
			// current UTC time.
			int t_timeLeft=0;
			// Timestamps at or below this value are treated as having no usable invite time
			if(Integer.parseInt((t_friend.p_getLastInvited()).trim())>1325447639){
				t_timeLeft=Integer.parseInt((t_friend.p_getLastInvited()).trim());
				String t_time=c_Util.m_ElapsedTimeAsString(t_timeLeft,c_Util.m_UTCTime());
				// An elapsed string of one character or less falls back to a plain 'Invited'.
				if(t_time.length()>1){
					t_nameLabel.p_Text2("Invited " + t_time + " ago");
				}else{
					t_nameLabel.p_Text2("Invited");
				}
			}else{
				t_nameLabel.p_Text2("Invited!");
			}
			// Normal mode highlights the label. Invite modes instead mark it with 111 so
			// p_listAction lets the row be toggled, and colour the background by selection state.
			if(this.m_mMultiMode==0){
				t_nameLabel.p_Color2(7864335);
			}else{
				t_nameLabel.p_UserInt2(111);
			}
			if(t_userNameLabel!=null){
				t_userNameLabel.p_Text2("Invited!");
			}
			if(this.m_mMultiMode==0){
				return t_item;
			}
			c_BaseNode t_rect=t_item.p_GetMRectangle(80,false);
			int t_colorIndex=0;
			if(!t_friend.p_isSelected()){
				t_colorIndex=this.p_GetItemBackgroundColor(t_item.p_TypeIndex(),false);
			}else{
				t_colorIndex=this.p_GetItemBackgroundColor(t_item.p_TypeIndex(),true);
			}
			t_rect.p_Color2(t_colorIndex);
		}else if(t_type==2){
			t_nameLabel.p_Text2("Invite to Word Chums");
			if(this.m_mMultiMode==0){
				t_nameLabel.p_Color2(7864335);
			}else{
				t_nameLabel.p_UserInt2(111);
			}
			if(t_userNameLabel!=null){
				t_userNameLabel.p_Text2("");
			}
			// Mode 3 rows are marked selectable but keep their row background, since p_listAction
			// sends mode 3 taps to p_askOrInvite instead of toggling them.
			if(this.m_mMultiMode==0 || this.m_mMultiMode==3){
				return t_item;
			}
			c_BaseNode t_rect2=t_item.p_GetMRectangle(80,false);
			int t_colorIndex2=0;
			if(!t_friend.p_isSelected()){
				t_colorIndex2=this.p_GetItemBackgroundColor(t_item.p_TypeIndex(),false);
			}else{
				t_colorIndex2=this.p_GetItemBackgroundColor(t_item.p_TypeIndex(),true);
			}
			t_rect2.p_Color2(t_colorIndex2);
		}
		return t_item;
	}
	public final int p_setTab(int t_buttonType){
		if(this.m_mCurPage==t_buttonType){
			return 0;
		}
		bb_lang.g_DebugLog("----- ContactScene.setTab(): selected curPage: " + String.valueOf(t_buttonType) + ", mCurPage: " + String.valueOf(this.m_mCurPage));
		if(t_buttonType==3){
			this.m_mUserNameInput.p_SetFocus();
		}
		// Button IDs are tab + 140: the new tab gets its selected image and the old one its plain
		// image.
		this.p_GetMButton(t_buttonType+140,true).p_ImageName2(this.p_GetTabImageName(t_buttonType,true));
		this.p_GetMButton(this.m_mCurPage+140,true).p_ImageName2(this.p_GetTabImageName(this.m_mCurPage,false));
		// The contacts tab (2) shares list node 37 with the Facebook tab
		if(this.m_mCurPage+36==38){
			this.p_GetMNode(37,true).p_Visible(false);
			this.p_GetMNode(t_buttonType+36,true).p_Visible(true);
		}else{
			if(t_buttonType+36!=38){
				this.p_GetMNode(t_buttonType+36,true).p_Visible(true);
				this.p_GetMNode(this.m_mCurPage+36,true).p_Visible(false);
			}else{
				this.p_GetMNode(this.m_mCurPage+36,true).p_Visible(false);
				this.p_GetMNode(37,true).p_Visible(true);
			}
		}
		// Invite modes, or invite screens for info types 0 and 1, hide all four tabs. Info type 1
		// shows the text-invite note without a batch button; tab 3 hides the batch button and
		// relabels the prompt 'Email'; other tabs show the button.
		if(this.m_mMultiMode!=0 || ((this.m_mContactInfoType==1 || this.m_mContactInfoType==0) && this.m_mIsInviteScreen)){
			bb_lang.g_DebugLog("----- ContactScene.setTab(): should hide the tab buttons for devices or mIsInviteScreen");
			this.p_GetMButton(140,true).p_Visible(false);
			this.p_GetMButton(141,true).p_Visible(false);
			this.p_GetMButton(143,true).p_Visible(false);
			if(this.p_GetMButton(142,true)!=null){
				this.p_GetMButton(142,true).p_Visible(false);
			}
			if(this.m_mContactInfoType==1){
				if(this.m_mInviteMessage!=null){
					this.m_mInviteMessage.p_Visible(true);
				}
				if(this.m_mInviteSelectedButton!=null){
					this.m_mInviteSelectedButton.p_Visible(false);
				}
			}else{
				if(t_buttonType==3){
					if(this.m_mInviteSelectedButton!=null){
						this.m_mInviteSelectedButton.p_Visible(false);
					}
					if(this.m_mMessageLabel2!=null){
						this.m_mMessageLabel2.p_Text2("Email");
					}
				}else{
					if(this.m_mInviteSelectedButton!=null){
						this.m_mInviteSelectedButton.p_Visible(true);
					}
				}
			}
			// m_mCurPage is set before p_setContactType because p_hideStatusMessage, called from
			// it, reads the page to pick containers.
			this.m_mCurPage=t_buttonType;
			this.p_setContactType(t_buttonType);
			return 0;
		}
		this.m_mCurPage=t_buttonType;
		this.p_setContactType(t_buttonType);
		return 0;
	}
	/**
	 * Maps the row through the current tab's cache to a manager index. A row past the cache leaves
	 * the friend null, and only the stripe colour is applied.
	 */
	public final c_ItemNode p_setupContactItem(c_ItemNode t_item,int t_index,int t_nodeType){
		int t_friendIndex=-1;
		if(c_ContactScene.m_mContactType==2){
			if(t_index<this.m_mDeviceList.p_Length()){
				t_friendIndex=this.m_mDeviceList.p_Get2(t_index);
			}
		}else{
			if(t_index<this.m_mFacebookList.p_Length()){
				t_friendIndex=this.m_mFacebookList.p_Get2(t_index);
			}
		}
		c_ExternalFriend t_friend=null;
		if(t_friendIndex>-1){
			t_friend=this.m_mFriendManager.p_getFriend(t_friendIndex);
		}
		if(t_index%2==0 && t_item.p_GetMRectangle(80,true)!=null){
			t_item.p_GetMRectangle(80,true).p_Color2(13622524);
		}
		if(t_friend!=null){
			int t_type=2;
			// A user ID that sorts after '0' as a string marks a connected player, type 1.
			// Otherwise a non-empty last-invited value gives type 3, else type 2. Example: '512'
			// is type 1; an empty ID with an invite time is type 3.
			if(t_friend.p_getUserID().compareTo("0")>0){
				t_type=1;
			}else if(t_friend.p_getLastInvited().length()!=0){
				t_type=3;
			}
			String t_name=t_friend.p_getContactName();
			t_item=this.p_setupListItem(t_item,t_index,t_friend.p_getUserID(),t_friend,"",t_name,"",2373081,false,t_nodeType,t_friendIndex,false);
			t_item=this.p_setItemType(t_item,t_type,t_friend);
		}
		return t_item;
	}
	/**
	 * Shared row filler. The tag and user int set here are what p_listAction reads; p_setItemType
	 * may replace the tag afterwards. A disabled row becomes untouchable with a fixed disabled
	 * colour, and enabled even rows get the stripe colour.
	 */
	public final c_ItemNode p_setupListItem(c_ItemNode t_item,int t_index,String t_id,c_ExternalFriend t_externalFriend,String t_username,String t_name,String t_status,int t_statusColor,boolean t_isNew,int t_nodeType,int t_userInt,boolean t_disabled){
		t_item.p_Tag2(t_nodeType);
		t_item.p_UserInt2(t_userInt);
		if(t_disabled){
			t_item.p_Touchable2(false);
			t_item.p_GetMRectangle(80,false).p_Color2(12566463);
		}else{
			t_item.p_Touchable2(true);
			if(t_index%2==0 && t_item.p_GetMRectangle(80,true)!=null){
				t_item.p_GetMRectangle(80,true).p_Color2(13622524);
			}
		}
		this.p_GetMPortrait2(t_item,82,false).p_setUserID3(t_id,t_externalFriend,t_id.length()==0);
		// The row's user string holds the ID that p_listAction reads for player rows.
		t_item.p_UserString(t_id);
		t_item.p_GetMLabel(83,false).p_DontProcessTildes();
		t_item.p_GetMLabel(83,false).p_Text2(t_name);
		t_item.p_GetMLabel(83,false).p_SmartNameShrink2(true);
		t_item.p_GetMLabel(85,false).p_Text2(t_status);
		t_item.p_GetMLabel(85,false).p_Color2(2373081);
		// Invite modes, new players and contact rows skip the win-loss record; new players show
		// the 'New Player!' badge instead.
		if(this.m_mMultiMode!=0 || t_isNew || t_nodeType==71){
			if(t_isNew){
				t_item.p_GetMLabel(84,false).p_Visible(false);
				c_BaseNode t_new=t_item.p_GetMLabel(89,false);
				if(t_new!=null){
					t_new.p_Visible(true);
				}
			}
			return t_item;
		}
		// Otherwise the record comes from c_Data and shows only if any game was played. Example: 3
		// wins and 1 loss give 'W3-L1'.
		c_FriendData t_cData=c_Data.m_getFriendByID(t_id,true);
		int t_wins=0;
		int t_loss=0;
		if(t_cData!=null){
			t_wins=t_cData.p_getWins();
			t_loss=t_cData.p_getLosses();
		}
		boolean t_hasStat=false;
		if(t_wins>0 || t_loss>0){
			t_hasStat=true;
		}
		if(t_hasStat){
			t_item.p_GetMLabel(84,false).p_Visible(true);
			t_item.p_GetMLabel(84,false).p_Text2("W" + String.valueOf(t_wins) + "-L" + String.valueOf(t_loss));
			return t_item;
		}
		if(t_item.p_GetMLabel(84,false)!=null){
			t_item.p_GetMLabel(84,false).p_Visible(false);
		}
		return t_item;
	}
	/**
	 * Fills a player row from the cached ID at its index; out-of-range rows and unknown IDs are
	 * returned unchanged. Names in the exclusion list are disabled, and the status reads Select or
	 * Play with, preferring the contact name.
	 */
	public final c_ItemNode p_setupPlayerItem(c_ItemNode t_item,int t_index,int t_nodeType){
		c_FriendData t_cData=null;
		if(t_index>=0 && t_index<this.m_mPlayerList.p_Length()){
			t_cData=c_Data.m_getFriendByID(this.m_mPlayerList.p_Get2(t_index),true);
		}
		if(t_cData!=null){
			String t_name=t_cData.p_getName().toLowerCase();
			boolean t_disabled=false;
			// Index 0 holds the local user, so only the other excluded names are checked
			for(int t_i=1;t_i<this.m_mDisableUserNames.p_Length();t_i=t_i+1){
				if(t_name.compareTo(this.m_mDisableUserNames.p_Get2(t_i).toLowerCase())==0){
					t_disabled=true;
					break;
				}
			}
			boolean t_contactNamed=false;
			if(t_cData.p_getContactName().length()>0){
				t_contactNamed=true;
			}
			String t_str="";
			if(this.m_mHandler!=null && this.m_mPlayersType!=0){
				if(!t_contactNamed){
					t_str="Select " + t_cData.p_getName();
				}else{
					t_str="Select " + t_cData.p_getContactName();
				}
			}else{
				if(!t_contactNamed){
					t_str="Play with " + t_cData.p_getName();
				}else{
					t_str="Play with " + t_cData.p_getContactName();
				}
			}
			return this.p_setupListItem(t_item,t_index,t_cData.p_getFriendID(),null,t_cData.p_getName(),t_cData.p_getName(),t_str,2373081,c_Data.m_IsFriendNew2(t_cData,false),t_nodeType,t_item.p_UserInt(),t_disabled);
		}
		return t_item;
	}
	/**
	 * Shows the spinner and a loading message for the current tab, hiding the connect button and
	 * the empty-list text. A contact search adds a second line, and tabs 0 and 3 get the last
	 * branch's text.
	 */
	public final int p_showStatusMessage(){
		this.m_mSpinner.p_Visible(true);
		this.m_mStatusLabel2.p_Visible(false);
		if(c_ContactScene.m_mContactType==1){
			this.m_mStatusLabel.p_Text2("Loading Facebook friends...");
		}else if(c_ContactScene.m_mContactType==2){
			if(this.m_mSearchingContacts){
				this.m_mStatusLabel.p_Text2("Searching contacts...");
				this.m_mStatusLabel2.p_Text2("(can take a couple of minutes)");
				this.m_mStatusLabel2.p_Visible(true);
			}else{
				this.m_mStatusLabel.p_Text2("Loading contacts...");
			}
		}else{
			this.m_mStatusLabel.p_Text2("Loading Game Center friends...");
		}
		this.m_mStatusLabel.p_Visible(true);
		this.m_mStatusLabel3.p_Visible(false);
		this.m_mConnectButton.p_Visible(false);
		return 0;
	}
	/**
	 * Shows the number of new friends on the badge and hides it at zero. Nothing happens in invite
	 * modes, without a badge node, or on the players tab.
	 */
	public final int p_updateNewFriendsBadge(){
		if(this.m_mMultiMode!=0 || this.m_mNewFriendsImage==null || c_ContactScene.m_mContactType==0){
			return 0;
		}
		if(c_Data.m_NumNewFriends(false)==0){
			this.m_mNewFriendsImage.p_Visible(false);
		}else{
			this.m_mNewFriendsImage.p_Visible(true);
			this.m_mNewFriendsLabel.p_Text2(String.valueOf(c_Data.m_NumNewFriends(false)));
		}
		return 0;
	}
}

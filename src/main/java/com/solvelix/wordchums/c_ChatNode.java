/*
 * Runs the in-game chat dialog for one game. It shows an "All" list and, in team games, a separate
 * "Team" list of chat bubbles with timestamp rows, plus an input field, a send button, a block
 * button in two-player games and a report button on other players' messages. Sending is a two-step
 * process driven by p_OnUpdate2: p_send starts a content-filter check, and once that is allowed a
 * server request posts the message, after which the chat is stored locally and added to the list.
 * Closing only sets m_mDone; the dialog is torn down on a later update, and banner ads are hidden
 * until then.
 */
package com.solvelix.wordchums;

class c_ChatNode extends c_WordChumsScene implements c_AlertHandler, c_SystemAlertHandler
{
	/**
	 * Points at the most recently built chat node; p_OnDestroy clears it only if it still points
	 * at this node, so a newer instance is left alone.
	 */
	static c_ChatNode m_gInstance;
	/**
	 * Set false when a chat node is built and true only once a closed chat dialog has been torn
	 * down in p_OnUpdate2.
	 */
	static boolean m_areBannerAdsAllowed;
	
	/**
	 * Chat ID taken from a tapped report button (node 30), kept until the "Report" alert answers
	 * with code 3.
	 */
	String m_reportChatId = "";
	
	public c_ChatNode() {
		super();
	}
	
	public static boolean m_BannerAdsAllowed() {
		return m_areBannerAdsAllowed;
	}
	
	public static int m_BannerAdsAllowed2(boolean areBannerAdsAllowed) {
		m_areBannerAdsAllowed = areBannerAdsAllowed;
		return 0;
	}
	
	boolean m_mTeamMode = false;
	c_ButtonNode[] m_mTabButtons = new c_ButtonNode[2];
	c_ListNode m_mListAll = null;
	c_ListNode m_mListTeam = null;
	c_NativeInputNode m_mChatField = null;
	/**
	 * Goes false for the frame in which over-long input is cut to 400 characters, so p_sendChat
	 * ignores a send in that frame.
	 */
	boolean m_mSendSafe = true;
	c_EnHttpRequest m_mRequest = null;
	/**
	 * Non-zero while a content-filter check for the pending message is running; 0 means no check
	 * is pending.
	 */
	int m_contentId = 0;
	String m_mMessage = "";
	c_ImageNode m_mSpinner = null;
	c_ButtonNode m_mCloseButton = null;
	String m_mMessageText = "";
	boolean m_mMessageTeam = false;
	boolean m_mDone = false;
	c_GameScene m_mGameScene = null;
	c_Game m_mGame = null;
	/**
	 * Number of items (timestamp rows and bubbles) in the All list; items there use IDs starting
	 * at 1000.
	 */
	int m_mNumAllChatItems = 0;
	/**
	 * Number of items in the Team list; items there use IDs starting at 5000.
	 */
	int m_mNumTeamChatItems = 0;
	c_Stack77 m_mChats = null;
	String m_mLastChatterIDAll = "";
	int m_mLastTimeAll = 0;
	boolean m_mTeamGame = false;
	String m_mLastChatterIDTeam = "";
	int m_mLastTimeTeam = 0;
	c_EnHttpRequest m_mBlockUserRequest = null;
	float m_mKeyboardHeight = 0.0f;
	c_BaseNode m_mDialog = null;
	c_BaseNode m_mContentArea = null;
	
	/**
	 * Hides banner ads and marks them ineligible while chat is open, then picks the starting tab:
	 * a push-notification chat type of 1 opens All, 2 opens Team, and anything else opens Team
	 * only in team games (players type 1).
	 */
	public c_ChatNode m_ChatNode_new(c_Game game, c_GameScene gameScene, String message) {
		super.m_WordChumsScene_new("Chat");
		c_BannerAds.m_Hide2();
		c_BannerAds.m_Eligible3(false);
		bb_chatnode.g_ChatNodeSetTeamMode(false);
		bb_chatnode.g_ChatNodeSend("");
		bb_chatnode.g_ChatNodeClose();
		bb_chatnode.g_ChatNodeOpponentBlocked();
		bb_chatnode.g_ChatNodeBlockOpponent(true);
		bb_chatnode.g_ChatNodeUnblockOpponent(true);
		c_ChatNode.m_gInstance = this;
		c_ChatNode.m_areBannerAdsAllowed = false;
		this.m_mGame = game;
		this.m_mGameScene = gameScene;
		this.m_mTeamGame = game.p_getPlayersType() == 1;
		int pushNotificationChatType = c_Data.m_getPushNotificationChatType();
		if (pushNotificationChatType == 1) {
			this.m_mTeamMode = false;
		} else if (pushNotificationChatType == 2) {
			this.m_mTeamMode = true;
		} else {
			this.m_mTeamMode = this.m_mTeamGame;
		}
		p_Setup(message);
		return this;
	}
	
	public c_ChatNode m_ChatNode_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}
	
	/**
	 * Only chats whose game ID matches this game are added. Teammate-only chats in a team game go
	 * to the Team list, and all other chats go to the All list. For example, the first chat into
	 * an empty All list has a chatter ID different from "", so it gets a timestamp row with ID
	 * 1000 and a bubble with ID 1001, leaving the count at 2.
	 */
	public int p_AddChat(c_ChatData chat) {
		String gameID = this.m_mGame.p_getGameID();
		if (chat.p_getGameID().compareTo(gameID) == 0) {
			this.m_mChats.p_Push527(chat);
			if (this.m_mTeamGame && chat.p_getTeammateOnly()) {
				c_Panel panel = p_PortraitPanel().p_GetMListPanel(11, true);
				// A timestamp row starts when the chatter changes or after a gap of more than 300
				if (chat.p_getChatterID().compareTo(this.m_mLastChatterIDTeam) != 0 || chat.p_getTime() - this.m_mLastTimeTeam > 300) {
					p_SetupTimestampPanel(panel, chat, this.m_mNumTeamChatItems + 5000);
					this.m_mListTeam.p_InsertMItems(this.m_mNumTeamChatItems + 5000, 1, -1);
					this.m_mNumTeamChatItems += 1;
				}
				p_SetupChatBubblePanel(panel, chat, this.m_mNumTeamChatItems + 5000, "R.drawable.android_chat_gold");
				this.m_mListTeam.p_InsertMItems(this.m_mNumTeamChatItems + 5000, 1, -1);
				this.m_mNumTeamChatItems += 1;
				this.m_mLastChatterIDTeam = chat.p_getChatterID();
				this.m_mLastTimeTeam = chat.p_getTime();
			} else {
				c_Panel panel2 = p_PortraitPanel().p_GetMListPanel(10, true);
				if (chat.p_getChatterID().compareTo(this.m_mLastChatterIDAll) != 0 || chat.p_getTime() - this.m_mLastTimeAll > 300) {
					p_SetupTimestampPanel(panel2, chat, this.m_mNumAllChatItems + 1000);
					this.m_mListAll.p_InsertMItems(this.m_mNumAllChatItems + 1000, 1, -1);
					this.m_mNumAllChatItems += 1;
				}
				p_SetupChatBubblePanel(panel2, chat, this.m_mNumAllChatItems + 1000, "R.drawable.android_chat_green");
				this.m_mListAll.p_InsertMItems(this.m_mNumAllChatItems + 1000, 1, -1);
				this.m_mNumAllChatItems += 1;
				this.m_mLastChatterIDAll = chat.p_getChatterID();
				this.m_mLastTimeAll = chat.p_getTime();
			}
		}
		return 0;
	}
	
	/**
	 * Converts the keyboard height to design units by dividing by the smaller of the width/640 and
	 * height/960 scales. For example, with a base of 1080x1920 the scales are 1.6875 and 2, so a
	 * keyboard of 675 becomes 400. A non-team list then shrinks from 718 to 318 and the input row
	 * moves from Y 848 to 448.
	 */
	public int p_AdjustPanelsForKeyboard() {
		float keyboardHeight = this.m_mKeyboardHeight;
		if (c_EngineApp.m_GetBaseWidth() / 640.0f < c_EngineApp.m_GetBaseHeight() / 960.0f) {
			keyboardHeight /= c_EngineApp.m_GetBaseWidth() / 640.0f;
		} else {
			keyboardHeight /= c_EngineApp.m_GetBaseHeight() / 960.0f;
		}
		// The base heights here must match those used in p_SetupPanels (668/684 for team games,
		// 718/734 otherwise), or the layout would jump when the keyboard opens.
		if (this.m_mTeamGame) {
			p_GetMNativeClipPanel(5, true).p_BaseHeight2(668.0f - keyboardHeight);
			p_GetMNodePanel(5, true).p_BaseHeight2(684.0f - keyboardHeight);
			p_GetMRectanglePanel(6, true).p_BaseHeight2(668.0f - keyboardHeight);
			p_GetMSlicedImagePanel(14, true).p_BaseHeight2(684.0f - keyboardHeight);
			p_GetMListPanel(10, true).p_BaseHeight2(668.0f - keyboardHeight);
			p_GetMRectanglePanel(7, true).p_BaseHeight2(668.0f - keyboardHeight);
			p_GetMListPanel(11, true).p_BaseHeight2(668.0f - keyboardHeight);
		} else {
			p_GetMNativeClipPanel(5, true).p_BaseHeight2(718.0f - keyboardHeight);
			p_GetMNodePanel(5, true).p_BaseHeight2(734.0f - keyboardHeight);
			p_GetMRectanglePanel(6, true).p_BaseHeight2(718.0f - keyboardHeight);
			p_GetMSlicedImagePanel(14, true).p_BaseHeight2(734.0f - keyboardHeight);
			p_GetMListPanel(10, true).p_BaseHeight2(718.0f - keyboardHeight);
		}
		p_GetMNodePanel(17, true).p_BaseY2(848.0f - keyboardHeight);
		p_SizeToScreen(0.0f);
		// After relayout, both lists scroll to their last item so the newest message stays visible
		// above the keyboard.
		if (this.m_mListAll != null) {
			this.m_mListAll.p_ScrollToItem(this.m_mNumAllChatItems - 1, true, 0.0f, 0.6f);
			if (this.m_mTeamGame && this.m_mListTeam != null) {
				this.m_mListTeam.p_ScrollToItem(this.m_mNumTeamChatItems - 1, true, 0.0f, 0.6f);
			}
		}
		return 0;
	}
	
	/**
	 * Applied after the server confirms a block: it records the block locally, then swaps the
	 * header text and the block button image if those nodes exist.
	 */
	public int p_BlockOpponent() {
		c_GameApp.m_BlockUser(this.m_mGame.p_GetOpponentUserID());
		if (p_GetMLabel(15, true) != null) {
			p_GetMLabel(15, true).p_Text2("CHAT (BLOCKED)");
		}
		if (p_GetMButton(23, true) != null) {
			p_GetMButton(23, true).p_ImageName2("button_block2");
		}
		return 0;
	}
	
	/**
	 * Tab 0 is the left (Team) tab and tab 1 the right (All) tab; the active image name adds a "2"
	 * suffix, so an active left tab gives "tile_tab_L2".
	 */
	public String p_GetTabImageName(int tab, boolean active) {
		String str = "";
		if (tab == 0) {
			str = "tile_tab_L";
		} else if (tab == 1) {
			str = "tile_tab_R";
		} else {
			str = "";
		}
		if (active) {
			return str + "2";
		}
		return str;
	}
	
	/**
	 * The date array is read as year, month (1-based), day, hour 0-23, minute and second. Minutes
	 * are zero-padded, but day and hour are not. For example, 14:05 on the 7th of March gives
	 * "Name - Mar 7, 2:05 PM".
	 */
	public String p_GetTimestamp(c_ChatData chat) {
		String monthName;
		String ampm;
		int hours;
		String mins;
		String secs;
		int[] date = c_Util.m_LocalDate(chat.p_getTime());
		String[] monthNames = { "Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec" };
		String day = bb_std_lang.slice(String.valueOf(date[2]), -2);
		monthName = monthNames[date[1] - 1];
		int year = date[0];
		// Hours from 12 up are PM, and only hours above 12 are reduced by 12, so 12:30 shows as
		// "12:30 PM".
		if (date[3] >= 12) {
			ampm = "PM";
		} else {
			ampm = "AM";
		}
		if (date[3] > 12) {
			hours = date[3] - 12;
		} else {
			hours = date[3];
		}
		String hours2 = bb_std_lang.slice(String.valueOf(hours), -2);
		mins = bb_std_lang.slice("0" + String.valueOf(date[4]), -2);
		secs = bb_std_lang.slice("0" + String.valueOf(date[5]), -2);
		String name = c_Data.m_getName(chat.p_getChatterID());
		return name + " - " + monthName + " " + day + ", " + hours2 + ":" + mins + " " + ampm;
	}
	
	@Override
	public boolean p_OnBack() {
		p_close();
		return true;
	}
	
	@Override
	public int p_OnDestroy() {
		if (c_ChatNode.m_gInstance == this) {
			c_ChatNode.m_gInstance = null;
		}
		return 0;
	}
	
	@Override
	public int p_OnNodeAction(int nodeID, c_EventData event, c_EventData action) {
		if (nodeID == 30) {
			m_reportChatId = action.p_GetString3();
			c_EngineApp.m_SystemAlert("", "Report this message?", "Cancel", "Report", this, 3);
		} else if (nodeID == 21) {
			this.m_mTeamMode = false;
			p_setActiveTab(false);
		} else if (nodeID == 22) {
			this.m_mTeamMode = true;
			p_setActiveTab(true);
		} else if (nodeID == 19) {
			p_sendChat();
		} else if (nodeID == 18) {
			p_close();
			// The unsent text in the field is handed to the game scene when the dialog is closed
			// with Back.
			this.m_mGameScene.p_saveChatMessage(this.m_mChatField.p_Text());
		} else if (nodeID == 17) {
			if (this.m_mChatField.p_Canceled()) {
				c_BaseNode.m_ReleaseFocus(false);
			}
		} else if (nodeID == 23) {
			c_Game game;
			if (this.m_mGame != null) {
				game = this.m_mGame;
			} else {
				game = null;
			}
			String opponentID;
			if (game != null) {
				opponentID = game.p_GetOpponentUserID();
			} else {
				opponentID = "";
			}
			// The alert is offered only when both g_DebugAssert calls return true; the checks
			// passed to them rule out an empty or "-1" opponent ID and the player's own ID. Focus
			// is released first so the keyboard is not up under the alert.
			if (bb_gameapp.g_DebugAssert(opponentID.compareTo("") != 0 && opponentID.compareTo("-1") != 0, "ChatNodeBlockInvalidUserID") && bb_gameapp.g_DebugAssert(opponentID.compareTo(c_Data.m_getUserID(false)) != 0, "ChatNodeBlockOwnUserID")) {
				if (this.m_mChatField != null) {
					c_BaseNode.m_ReleaseFocus(false);
				}
				if (c_Data.m_getBlockedUser(opponentID)) {
					c_EngineApp.m_SystemAlert("", "Unblock this player from starting games or chatting with you?", "Cancel", "Unblock", this, 2);
				} else {
					c_EngineApp.m_SystemAlert("", "Block this player from starting games or chatting with you?", "Cancel", "Block", this, 1);
				}
			}
		}
		return 0;
	}
	
	@Override
	public int p_OnUpdate2(float elapsed) {
		boolean doReload = false;
		boolean doReloadScroll = false;
		// Once closed, each update only waits until the dialog has no running actions, then closes
		// it and lets banner ads show again; nothing else runs.
		if (this.m_mDone) {
			if (!this.m_mDialog.p_HasActions(0, true)) {
				this.m_mGameScene.p_setModalDialog(false);
				this.m_mGameScene.p_CloseDialog();
				c_ChatNode.m_areBannerAdsAllowed = true;
				c_BannerAds.m_CheckEligibility();
				c_BannerAds.m_Unhide();
			}
			return 0;
		}
		if (this.m_mChatField != null) {
			// Input over 400 characters is cut back to 400. On the next frame the length is 400,
			// so m_mSendSafe becomes true again.
			if (this.m_mChatField.p_Text().length() > 400) {
				this.m_mSendSafe = false;
				String actual = this.m_mChatField.p_Text();
				this.m_mChatField.p_Text2(bb_std_lang.slice(actual, 0, 400));
			} else {
				this.m_mSendSafe = true;
			}
		}
		c_Data.m_clearNewGameChat(this.m_mGame.p_getGameID());
		// At most one unviewed chat is taken per update, so a backlog is added over several
		// frames.
		c_ChatData chat = c_Data.m_getFirstUnviewedChatByGameID(this.m_mGame.p_getGameID());
		if (chat != null) {
			p_AddChat(chat);
			c_Data.m_saveChatList();
			doReload = true;
		} else if (c_GameApp.m_getChatListUpdated()) {
			doReload = true;
			doReloadScroll = true;
		}
		// A response code of 0 counts as success and toggles the block state by the current local
		// state; any other code shows an error. In both cases the request is dropped and the
		// working dialog is closed.
		if (this.m_mBlockUserRequest != null && this.m_mBlockUserRequest.p_GetDone()) {
			if (this.m_mBlockUserRequest.p_GetResponseCode() == 0) {
				if (p_OpponentBlocked()) {
					p_UnblockOpponent();
				} else {
					p_BlockOpponent();
				}
			} else {
				c_EngineApp.m_SystemAlert("", "Sorry, there was a problem. Please try again.", "OK", "", this, -1);
			}
			this.m_mBlockUserRequest = null;
			c_WorkingDialog.m_close();
		}
		// When the filter allows the message, the text it returns (not the raw input) is what gets
		// posted. Server updates are disabled while this send request is in flight.
		if (this.m_contentId != 0 && bb_app_module_content_filter.g_UserContentFilter.p_HasResult(this.m_contentId)) {
			if (bb_app_module_content_filter.g_UserContentFilter.p_IsContentAllowed(this.m_contentId)) {
				this.m_mMessageText = bb_app_module_content_filter.g_UserContentFilter.p_GetMessage(this.m_contentId);
				c_GameApp.m_setDisableServerUpdate(true);
				this.m_mRequest = c_GameApp.m_newHashIdHttpRequest(0, c_GameApp.m_getServerUrl() + "/snch?us=" + c_Data.m_getUserID(false) + "&gm=" + this.m_mGame.p_getGameID() + "&ms=" + c_Util.m_EncodeString(this.m_mMessageText) + "&to=" + String.valueOf(this.m_mMessageTeam ? 1 : 0), 0, false);
				this.m_mRequest.p_Start();
			} else {
				c_EngineApp.m_SystemAlert("", "Sorry, that message cannot be sent.", "OK", "", this, -1);
				// A rejected message gives the spinner and close button back, but the field was
				// already cleared by p_sendChat.
				this.m_mSpinner.p_FadeOut(0.25f, false, false, 0);
				this.m_mCloseButton.p_Locked2(false);
			}
			this.m_contentId = 0;
		}
		if (this.m_mRequest != null) {
			if (this.m_mRequest.p_GetDone()) {
				if (this.m_mRequest.p_GetResponseCode() == 0) {
					// On success the sent message is built locally rather than reloaded from the
					// server. Each player's "cv<i>" stamp from the response goes to this user's
					// chat record or, for other players, to the presence game if one exists.
					c_ChatData newChat = c_Data.m_addChat();
					newChat.p_setGameID(this.m_mGame.p_getGameID());
					newChat.p_setChatterID(c_Data.m_getUserID(false));
					newChat.p_setTime(c_Util.m_UTCTime());
					newChat.p_setMessage(this.m_mMessageText);
					newChat.p_setTeammateOnly(this.m_mMessageTeam);
					int numPlayers = this.m_mGame.p_getNumberPlayers();
					for (int i = 0; i < numPlayers; i++) {
						int chatStamp = this.m_mRequest.p_GetObjectInt("cv" + String.valueOf(i));
						if (this.m_mGame.p_getPlayer(i).p_getUserID().compareTo(c_Data.m_getUserID(false)) == 0) {
							newChat.p_setLocalChatStamp(chatStamp);
						} else {
							c_PresenceGame presenceGame = c_PresenceManager.m_getGame(this.m_mGame.p_getGameID());
							if (presenceGame != null) {
								presenceGame.p_sendChat2(chatStamp, "");
							}
						}
					}
					p_AddChat(newChat);
					c_Analytics.m_Event("chatSent", 0).p_Track();
					doReload = true;
				}
				this.m_mRequest = null;
				c_GameApp.m_setDisableServerUpdate(false);
				this.m_mSpinner.p_FadeOut(0.25f, false, false, 0);
				this.m_mCloseButton.p_Locked2(false);
			} else if (this.m_mRequest.p_GetElapsed() >= 60000) {
				this.m_mRequest = null;
				c_GameApp.m_setDisableServerUpdate(false);
				this.m_mSpinner.p_FadeOut(0.25f, false, false, 0);
				this.m_mCloseButton.p_Locked2(false);
			}
		}
		if (doReload) {
			p_ReloadChatLists(doReloadScroll, false);
		}
		p_UpdateForKeyboard();
		// While typing, a touch on a list whose local Y lies beyond the list's height releases
		// focus and so dismisses the keyboard.
		if (this.m_mChatField.p_HaveFocus()) {
			if (this.m_mListAll.p_Touched()) {
				if (this.m_mListAll.p_LocalTouchY() > this.m_mListAll.p_Height()) {
					c_BaseNode.m_ReleaseFocus(false);
				}
			} else if (this.m_mTeamGame) {
				if (this.m_mListTeam.p_Touched() && this.m_mListTeam.p_LocalTouchY() > this.m_mListTeam.p_Height()) {
					c_BaseNode.m_ReleaseFocus(false);
				}
			}
		}
		return 0;
	}
	
	/**
	 * Only two-player games have a single opponent. In any other game, or when the ID is empty or
	 * "-1", this reports not blocked.
	 */
	public boolean p_OpponentBlocked() {
		String strId;
		if (this.m_mGame != null && this.m_mGame.p_getNumberPlayers() == 2) {
			strId = this.m_mGame.p_GetOpponentUserID();
		} else {
			strId = "";
		}
		if (strId.length() == 0 || strId.compareTo("") == 0 || strId.compareTo("-1") == 0) {
			return false;
		}
		return c_Data.m_getBlockedUser(strId);
	}
	
	/**
	 * With doReload true, both lists are rebuilt from every stored chat; p_AddChat skips chats
	 * from other games. With false, the lists are only reloaded as they are. For example, 6 items
	 * before and 6 after means no scroll.
	 */
	public int p_ReloadChatLists(boolean doReload, boolean animate) {
		if (doReload) {
			int numChatItems = this.m_mNumAllChatItems + this.m_mNumTeamChatItems;
			if (this.m_mChats != null) {
				this.m_mChats.p_Clear();
			}
			this.m_mListAll.p_ClearMItems();
			if (p_PortraitPanel() != null && p_GetMListPanel(10, true) != null) {
				p_PortraitPanel().p_GetMListPanel(10, true).p_RemovePanels();
			}
			this.m_mNumAllChatItems = 0;
			this.m_mLastChatterIDAll = "";
			this.m_mLastTimeAll = 0;
			if (this.m_mTeamGame) {
				this.m_mListTeam.p_ClearMItems();
				if (p_PortraitPanel() != null && p_GetMListPanel(11, true) != null) {
					p_PortraitPanel().p_GetMListPanel(11, true).p_RemovePanels();
				}
				this.m_mNumTeamChatItems = 0;
				this.m_mLastChatterIDTeam = "";
				this.m_mLastTimeTeam = 0;
			}
			for (int i = 0; i < c_Data.m_getNumberChats(); i++) {
				c_ChatData chat = c_Data.m_getChat(i);
				p_AddChat(chat);
			}
			// Only scroll when the number of items changed
			doReload = (numChatItems == this.m_mNumAllChatItems + this.m_mNumTeamChatItems) ^ true;
		}
		this.m_mListAll.p_Reload(false);
		if (doReload) {
			this.m_mListAll.p_ScrollToItem(this.m_mNumAllChatItems - 1, animate, 0.0f, 0.6f);
		}
		if (this.m_mTeamGame) {
			this.m_mListTeam.p_Reload(false);
			if (doReload) {
				this.m_mListTeam.p_ScrollToItem(this.m_mNumTeamChatItems - 1, animate, 0.0f, 0.6f);
			}
		}
		return 0;
	}
	
	/**
	 * Only one block or unblock request may be in flight; a second tap is ignored until
	 * p_OnUpdate2 clears m_mBlockUserRequest.
	 */
	public int p_RequestBlockOpponent() {
		if (this.m_mBlockUserRequest == null) {
			// The same endpoint serves both actions: bl=1 blocks and bl=2 unblocks.
			this.m_mBlockUserRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/dlfr?us1=" + c_Data.m_getUserID(false) + "&us2=" + this.m_mGame.p_GetOpponentUserID() + "&bl=" + "1", 0, false);
			this.m_mBlockUserRequest.p_Start();
		}
		return 0;
	}
	
	public int p_RequestUnblockOpponent() {
		if (this.m_mBlockUserRequest == null) {
			this.m_mBlockUserRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/dlfr?us1=" + c_Data.m_getUserID(false) + "&us2=" + this.m_mGame.p_GetOpponentUserID() + "&bl=" + "2", 0, false);
			this.m_mBlockUserRequest.p_Start();
		}
		return 0;
	}
	
	/**
	 * Panels must be built and the scene generated before the node lookups below, which find nodes
	 * by the IDs given in p_SetupPanels. Focus goes to the input only when there are no stored
	 * chats or this game has no new-chat flag.
	 */
	public int p_Setup(String messageText) {
		p_SetupPanels();
		p_AutoGenScene();
		p_UpdateForKeyboard();
		c_EngineApp.m_AddForegroundScene(this);
		this.m_mDialog = p_GetMNode(1, true);
		boolean doSetFocus = c_Data.m_getNumberChats() == 0 || !c_Data.m_getNewGameChat(this.m_mGame.p_getGameID());
		// Slot 0 holds the Team button (22) and slot 1 the All button (21), matching tab indices 0
		// and 1 in p_GetTabImageName.
		this.m_mTabButtons[0] = p_GetMButton(22, true);
		this.m_mTabButtons[1] = p_GetMButton(21, true);
		this.m_mChatField = p_GetMNativeInput(17, true);
		this.m_mChatField.p_Text2(messageText);
		this.m_mContentArea = p_GetMNode(5, true);
		this.m_mListAll = p_GetMList(10, true);
		this.m_mListTeam = p_GetMList(11, true);
		this.m_mChats = new c_Stack77().m_Stack_new();
		p_ReloadChatLists(true, true);
		// The game's unseen chats are in the list now: none is added to it again.
		while (c_Data.m_getFirstUnviewedChatByGameID(this.m_mGame.p_getGameID()) != null) {
		}
		this.m_mListAll.p_Visible(false);
		// When a Team list exists, the starting tab decides which list is visible; otherwise the
		// All list is shown directly.
		if (this.m_mListTeam != null) {
			this.m_mListTeam.p_Visible(false);
			this.m_mListAll.p_Visible(false);
			p_setActiveTab(this.m_mTeamMode);
		} else {
			this.m_mListAll.p_Visible(true);
		}
		this.m_mCloseButton = p_GetMButton(18, true);
		this.m_mSpinner = p_GetMImage(3, true);
		c_SpinnerAction.m_CreateSpinnerAction(this.m_mSpinner, 1.0f, -1);
		if (doSetFocus) {
			this.m_mChatField.p_SetFocus();
		}
		return 0;
	}
	
	/**
	 * The bubble is at most two thirds of the list width (576 gives 383) plus padding of 52, or 32
	 * on wide or tablet screens. Own messages use the grey image and get no report button. Other
	 * players' bubbles get a node-30 button whose user string holds the chat ID, read back in
	 * p_OnNodeAction.
	 */
	public int p_SetupChatBubblePanel(c_Panel parentPanel, c_ChatData chat, int itemID, String imageName) {
		int width = (int) (parentPanel.p_BaseSizeX() * 0.6666f);
		String text = chat.p_getMessage();
		int txtW = (int) c_NativeLabelNode.m_CalcTextWidth(text, "", 28.0f, width, 0.0f, true);
		int txtH = (int) c_NativeLabelNode.m_CalcTextHeight(text, "", 28.0f, width, 0.0f, true);
		if (!c_EngineApp.m_IsWide() && !c_EngineApp.m_IsTablet2()) {
			txtH += 52;
			txtW += 52 * 2;
		} else {
			txtH += 32;
			txtW += 32 * 2;
		}
		float panelW = parentPanel.p_BaseSizeX();
		int panelH = txtH + 18;
		c_Panel panel = c_Panel.m_AddMItemPanel(parentPanel, 0.0f, 0.0f, panelW, (float) (txtH + 20), 64, itemID);
		if (chat.p_getChatterID().compareTo(c_Data.m_getUserID(false)) == 0) {
			c_Panel.m_AddMNativeLabelPanel(panel, 20, 8, txtW + 4, txtH + 4, 1536 - 78, 4, text, "", 28.0f, 0, 0, 5, true, "R.drawable.android_chat_grey");
		} else {
			c_Panel.m_AddMNativeLabelPanel(panel, 20, 8, txtW + 4, txtH + 4, 1536 - 598, 4, text, "", 28.0f, 0, 0, 5, true, imageName);
			c_Panel.m_AddMButtonPanel(panel, 0.0f, 2.0f, txtW + 36, panelH, 1536 - 598, 30, "", "", false, 0.0f, false).p_UserString(chat.p_getID());
		}
		return 0;
	}
	
	/**
	 * Builds every node the scene later looks up by ID: 1 the dialog, 3 the spinner, 5 the clip
	 * area, 6 and 7 the list backgrounds, 10 and 11 the All and Team lists, 15 the header, 17 the
	 * input row and field, 18 Back, 19 Send and 23 Block. Team games add tabs and push the list
	 * down by 50.
	 */
	public int p_SetupPanels() {
		c_Panel portraitPanel2 = p_PortraitPanel();
		c_Panel mainPanel = c_Panel.m_AddMNodePanel(portraitPanel2, 0.0f, 0.0f, 640.0f, 960.0f, 1920, 1);
		float screenShrink = c_EngineApp.m_IsWide() ? 0.92f : 1.0f;
		c_WordChumsScene.m_AddBackButton(portraitPanel2, 18);
		String str;
		// The block button and the "(BLOCKED)" header exist only in two-player games, matching
		// p_OpponentBlocked.
		if (this.m_mGame.p_getNumberPlayers() == 2) {
			if (p_OpponentBlocked()) {
				c_Panel.m_AddMButtonPanel(portraitPanel2, 0.0f, 6.0f, 72.0f * screenShrink, 68.0f * screenShrink, 1536 - 270, 23, "button_block2", "ui_back", false, 0.0f, false).p_Anchor(0.5f, 0.5f);
				str = "CHAT (BLOCKED)";
			} else {
				c_Panel.m_AddMButtonPanel(portraitPanel2, 0.0f, 6.0f, 72.0f * screenShrink, 68.0f * screenShrink, 1536 - 270, 23, "button_block", "ui_back", false, 0.0f, false).p_Anchor(0.5f, 0.5f);
				str = "CHAT";
			}
		} else {
			str = "CHAT";
		}
		c_Panel.m_AddMLabelPanel(mainPanel, 0.0f, 16.0f, 100.0f, 40.0f, 256 - 6, 15, str, "hdr", 32.0f, 16777215, 2, 0, false, false);
		c_Panel.m_AddMImagePanel(portraitPanel2, 20.0f, 20.0f, 32.0f, 32.0f, 144 - 30, 3, "spinner", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_Anchor(0.5f, 0.5f).p_Visible(false);
		c_Panel.m_AddMSlicedImagePanel(mainPanel, 0.0f, 72.0f, 640.0f, 888.0f + (c_GameApp.m_SafeAreaBottomDesignHeight() * 2.0f), 1920, 4, "tile_menu_dialog", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		if (this.m_mTeamGame) {
			c_Panel nativeclip = c_Panel.m_AddMNativeClipPanel(mainPanel, 32.0f, 158.0f, 576.0f, 668.0f, 1920, 5);
			c_Panel clipbutton = c_Panel.m_AddMNodePanel(nativeclip, -8.0f, -8.0f, 592.0f, 684.0f, 0, 5);
			c_Panel rectA = c_Panel.m_AddMRectanglePanel(clipbutton, 8.0f, 8.0f, 576.0f, 668.0f, 1920, 6, -6164281);
			rectA.p_Alpha2(1.0f);
			c_Panel.m_AddMSlicedImagePanel(clipbutton, 0.0f, 0.0f, 592.0f, 684.0f, 0, 14, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
			c_Panel.m_AddMListPanel(clipbutton, 8.0f, 8.0f, 576.0f, 668.0f, 1920, 10, false).p_Opacity(0.0f);
			c_Panel rectB = c_Panel.m_AddMRectanglePanel(clipbutton, 8.0f, 8.0f, 576.0f, 668.0f, 1920, 7, -8339457);
			rectB.p_Alpha2(1.0f);
			c_Panel.m_AddMListPanel(clipbutton, 8.0f, 8.0f, 576.0f, 668.0f, 1920, 11, false).p_Opacity(0.1f);
			c_Panel tabParent = c_Panel.m_AddMNodePanel(mainPanel, 0.0f, 84.0f, 372.0f, 64.0f, 256 - 6, 20);
			c_Panel leftButton = c_Panel.m_AddMButtonPanel(tabParent, -147.0f, 0.0f, 294.0f, 64.0f, 32 - 6, 22, "tile_tab_L", "ui_tab", false, 0.0f, true);
			c_Panel.m_AddMLabelPanel(leftButton, 0.0f, 0.0f, 294.0f, 64.0f, 32 - 2, 1, "Team", "hdr", 28.0f, 16777215, 2, 0, false, false);
			c_Panel rightButton = c_Panel.m_AddMButtonPanel(tabParent, 147.0f, 0.0f, 294.0f, 64.0f, 32 - 6, 21, "tile_tab_R", "ui_tab", false, 0.0f, true);
			c_Panel.m_AddMLabelPanel(rightButton, 0.0f, 0.0f, 294.0f, 64.0f, 32 - 2, 1, "All", "hdr", 28.0f, 16777215, 2, 0, false, false);
		} else {
			c_Panel nativeclip2 = c_Panel.m_AddMNativeClipPanel(mainPanel, 32.0f, 108.0f, 576.0f, 718.0f, 1920, 5);
			c_Panel clipbutton2 = c_Panel.m_AddMNodePanel(nativeclip2, -8.0f, -8.0f, 592.0f, 734.0f, 1920, 5);
			c_Panel rectA2 = c_Panel.m_AddMRectanglePanel(clipbutton2, 8.0f, 8.0f, 576.0f, 718.0f, 1920, 6, -8339457);
			rectA2.p_Alpha2(1.0f);
			c_Panel.m_AddMSlicedImagePanel(clipbutton2, 0.0f, 0.0f, 592.0f, 734.0f, 0, 14, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
			c_Panel.m_AddMListPanel(clipbutton2, 8.0f, 8.0f, 576.0f, 718.0f, 1920, 10, false).p_Opacity(0.0f);
		}
		c_Panel inputPanel = c_Panel.m_AddMNodePanel(mainPanel, 24.0f, 848.0f, 592.0f, 96.0f, 1856, 17);
		c_Panel clipping = c_Panel.m_AddMSlicedImagePanel(inputPanel, 0.0f, 0.0f, 482.0f, 96.0f, 1536, 16, "input_chat_sliced", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		c_Panel.m_AddMNativeInputPanel(clipping, 8.0f, 6.0f, 466.0f, 86.0f, 0, 17, "", "", 28.0f, 0, -1, true, true, false);
		c_WordChumsScene.m_AddCenteredButton(inputPanel, 0.0f, 0.0f, 100.0f, 96.0f, 128 + 1014, 19, "SEND", 0, 26.0f, "hdr", "ui_button");
		p_SizeToScreen(0.0f);
		return 0;
	}
	
	/**
	 * The timestamp row is twice as tall as its text, which gives spacing above the following
	 * bubble.
	 */
	public int p_SetupTimestampPanel(c_Panel parentPanel, c_ChatData chat, int itemID) {
		String text = p_GetTimestamp(chat);
		int txtH = (int) c_NativeLabelNode.m_CalcTextHeight(text, "", 22.0f, parentPanel.p_BaseSizeX(), 0.0f, true);
		c_Panel panel = c_Panel.m_AddMItemPanel(parentPanel, 0.0f, 0.0f, parentPanel.p_BaseSizeX(), (float) (txtH * 2), 64, itemID);
		c_Panel.m_AddMNativeLabelPanel(panel, 0.0f, 6.0f, parentPanel.p_BaseSizeX(), txtH, 32, 2, text, "", 22.0f, 4218751, 0, 0, true, "");
		return 0;
	}
	
	@Override
	public int p_SystemAlertAction(int rtn, int action) {
		// Only a positive action (the confirm button) acts. A report passes the message and its
		// chatter ID to the content filter, and "Message reported." appears even if the chat ID is
		// no longer found.
		if (action > 0) {
			if (rtn == 1) {
				p_RequestBlockOpponent();
			} else if (rtn == 2) {
				p_RequestUnblockOpponent();
			} else if (rtn == 3) {
				c_ChatData chat = c_Data.m_getChat2(this.m_reportChatId);
				if (chat != null) {
					bb_app_module_content_filter.g_UserContentFilter.p_FilterChat(chat.p_getMessage(), true, chat.p_getChatterID());
				}
				c_EngineApp.m_SystemAlert("", "Message reported.", "OK", "", this, -1);
			}
		}
		return 0;
	}
	
	public int p_UnblockOpponent() {
		c_GameApp.m_UnblockUser(this.m_mGame.p_GetOpponentUserID());
		if (p_GetMLabel(15, true) != null) {
			p_GetMLabel(15, true).p_Text2("CHAT");
		}
		if (p_GetMButton(23, true) != null) {
			p_GetMButton(23, true).p_ImageName2("button_block");
		}
		return 0;
	}
	
	/**
	 * Relayout happens only when the keyboard height changes, so calling this every update is
	 * cheap.
	 */
	public int p_UpdateForKeyboard() {
		float keyboardHeight = c_EngineApp.m_KeyboardHeight();
		if (this.m_mKeyboardHeight != keyboardHeight) {
			this.m_mKeyboardHeight = keyboardHeight;
			p_AdjustPanelsForKeyboard();
		}
		return 0;
	}
	
	@Override
	public int p_alertAction(c_AlertNode alert, int action) {
		p_CloseDialog();
		return 0;
	}
	
	/**
	 * Repeated calls have no further effect; touches stop at once, and the actual teardown waits
	 * for p_OnUpdate2.
	 */
	public int p_close() {
		if (!this.m_mDone) {
			p_SetTouchable(false);
			this.m_mDone = true;
		}
		return 0;
	}
	
	/**
	 * Refuses while a send request or filter check is pending, or when the message is empty. The
	 * tab is captured now, so switching tabs before the filter answers does not change where the
	 * message goes.
	 */
	public boolean p_send(String message) {
		if (m_mRequest == null && message.length() != 0 && this.m_contentId == 0) {
			this.m_mMessageText = message;
			this.m_mMessageTeam = this.m_mTeamMode;
			this.m_contentId = bb_app_module_content_filter.g_UserContentFilter.p_FilterChat(message, false, "");
			return true;
		}
		return false;
	}
	
	/**
	 * The field is cleared and the close button locked before filtering starts. The spinner and
	 * lock are undone in p_OnUpdate2 on rejection, completion or timeout.
	 */
	public int p_sendChat() {
		if (!this.m_mSendSafe) {
			return 0;
		}
		if (m_mRequest == null) {
			if (this.m_contentId != 0) {
				return 0;
			}
			this.m_mMessage = this.m_mChatField.p_Text();
			if (this.m_mMessage.length() == 0) {
				return 0;
			}
			this.m_mSpinner.p_FadeIn(0.25f, false);
			this.m_mCloseButton.p_Locked2(true);
			this.m_mChatField.p_Text2("");
			this.m_mChatField.p_SetFocus();
			p_send(this.m_mMessage);
		}
		return 0;
	}
	
	/**
	 * Besides showing the chosen list, this swaps the two background rectangles (6 for All, 7 for
	 * Team) and returns focus to the input. It relies on the Team list and rectangle 7, which
	 * exist only in team games.
	 */
	public int p_setActiveTab(boolean isTeam) {
		if (isTeam) {
			this.m_mTabButtons[0].p_ImageName2(p_GetTabImageName(0, true));
			this.m_mTabButtons[1].p_ImageName2(p_GetTabImageName(1, false));
			p_GetMRectangle(6, true).p_Visible(false);
			p_GetMRectangle(7, true).p_Visible(true);
			this.m_mListAll.p_Visible(false);
			this.m_mListTeam.p_Visible(true);
		} else {
			this.m_mTabButtons[0].p_ImageName2(p_GetTabImageName(0, false));
			this.m_mTabButtons[1].p_ImageName2(p_GetTabImageName(1, true));
			p_GetMRectangle(7, true).p_Visible(false);
			p_GetMRectangle(6, true).p_Visible(true);
			this.m_mListAll.p_Visible(true);
			this.m_mListTeam.p_Visible(false);
		}
		this.m_mChatField.p_SetFocus();
		return 0;
	}
	
	/**
	 * Only reloads the lists as they are, with no rebuild and no scrolling; the visible tab is not
	 * changed here.
	 */
	public int p_setTeamMode(boolean isTeam) {
		this.m_mTeamMode = isTeam;
		p_ReloadChatLists(false, false);
		return 0;
	}
}

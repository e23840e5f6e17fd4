/*
 * Shows a scrollable list of computer opponents under difficulty headers and starts a game against
 * the one the player picks. The constructor builds panel templates, generates nodes from them and
 * fills the list; the list then calls p_ListSetupItem to fill each row. A tap goes to
 * p_listAction2, which may first offer a buy dialog in the free app and otherwise opens a mode
 * picker or a confirm alert; their callbacks start the game and raise m_mStartingGame, which
 * p_OnUpdate2 polls to close the scene or report failure. Closing runs once, guarded by m_mDone:
 * node 3 fades out and p_OnUpdate2 removes the scene when the fade ends.
 */
package com.solvelix.wordchums;

class c_PickComputerScene extends c_WordChumsScene implements c_AlertHandler, c_BuyDialogHandler, c_ModeSelectHandler
{
	c_PickComputerScene() { }

	/**
	 * When non-null, p_Close returns to this game; otherwise it returns to the menu.
	 */
	c_Game m_returnToGame = null;
	/**
	 * Set only in the free app, where label 42 exists, so it stays null otherwise.
	 */
	c_LabelNode m_mBotBalance = null;
	c_ListNode m_mList = null;
	boolean m_mDone = false;
	/**
	 * Opponent chosen by the last row tap, kept so the buy, alert and mode-select callbacks can
	 * start the game after their dialogs close.
	 */
	int m_mComputerID = 0;
	/**
	 * Raised once a start request is sent; p_OnUpdate2 checks the result on each frame until it is
	 * cleared.
	 */
	boolean m_mStartingGame = false;

	/**
	 * Panels must be declared before p_AutoGenScene creates the nodes, and the lookups of 42 and
	 * 30 depend on the IDs given in p_SetupPanels.
	 */
	public final c_PickComputerScene m_PickComputerScene_new(c_Game f_game) {
		super.m_WordChumsScene_new("PickComputer");
		m_returnToGame = f_game;
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddScene(this);
		p_IsMainScene2(true);
		c_BackgroundScene.m_setMode(8);
		if (c_Data.m_freeApp())
			m_mBotBalance = p_GetMLabel(42, true);
		m_mList = p_GetMList(30, true);
		// Each pair inserts one header from template 71 and three opponent rows from template 70,
		// so the five pairs line up with the five difficulty names in p_SetupChumItem2.
		m_mList.p_InsertMItems(71, 1, -1);
		m_mList.p_InsertMItems(70, 3, -1);

		m_mList.p_InsertMItems(71, 1, -1);
		m_mList.p_InsertMItems(70, 3, -1);

		m_mList.p_InsertMItems(71, 1, -1);
		m_mList.p_InsertMItems(70, 3, -1);

		m_mList.p_InsertMItems(71, 1, -1);
		m_mList.p_InsertMItems(70, 3, -1);

		m_mList.p_InsertMItems(71, 1, -1);
		m_mList.p_InsertMItems(70, 3, -1);

		m_mList.p_Reload(false);
		return this;
	}

	/**
	 * The navigation happens first, then input is disabled and dialog panel 3 fades over 0.25
	 * seconds; the scene itself is removed later in p_OnUpdate2.
	 */
	public final int p_Close() {
		if (!m_mDone) {
			if (m_returnToGame != null) {
				c_GameApp.m_showGame(m_returnToGame, 0, false);
            }
            else {
				c_GameApp.m_showMenu(false, false, false);
            }
			p_SetTouchable(false);
			p_GetMNode(3, true).p_FadeOut(0.25f, false, false, 0);
			m_mDone = true;
		}
		return 0;
	}

	public final int p_ForceClose() {
		p_Close();
		return 0;
	}

	/**
	 * Only the unselected state fills the row; a selected row keeps its existing contents.
	 */
	public final int p_ListSetupItem(c_ItemNode f_itemNode, int f_index, int f_itemID, boolean f_selected) {
		if (f_selected == false) {
			p_SetupChumItem2(f_itemNode, f_index, f_itemID);
		}
		return 0;
	}

	public final boolean p_OnBack() {
		p_Close();
		return true;
	}

	/**
	 * Id 2 is the back button and id 70 is the opponent row template; any action first dismisses
	 * the tutorial.
	 */
	public final int p_OnNodeAction(int f_id, c_EventData f_data, c_EventData f_eventData2) {
		c_GameApp.m_dismissTutorial();
		if (f_id == 2) {
			p_Close();
		}
		else if (f_id == 70) {
			p_listAction2(f_eventData2.p_GetInt3());
		}
		return 0;
	}

	/**
	 * Runs in two phases: after closing, it waits for the fade on node 3, and while a start is
	 * pending it checks the result code.
	 */
	public final int p_OnUpdate2(float f_updateRate) {
		if (m_mDone) {
			if (p_GetMNode(3, true).p_HasActions(0, true) == false) {
				c_EngineApp.m_RemoveScene(this, true);
			}
			return 0;
		}
		if (m_mStartingGame) {
			// A nonzero code is a failure; a zero code closes the scene on that frame.
			if (c_GameApp.m_getNewGameFailed() != 0) {
				c_WordChumsScene f_dialog = null;
				// In the free app, code 3 zeroes the stored count for lifeline type 2, saves the
				// stats between open and close, refreshes the ticket label and offers a purchase
				// instead of the generic alert.
				if (c_Data.m_freeApp() && c_GameApp.m_getNewGameFailed() == 3) {
					c_StatsData f_stats = c_Data.m_getStatsData();
					f_stats.p_setServerLifelineCount(2, 0);
					c_Data.m_open();
					c_Data.m_saveStats();
					c_Data.m_close(false);
					m_mBotBalance.p_Text2("Chumbot Tickets: " + String.valueOf(f_stats.p_getLifelineCount(2)));

					f_dialog = (new c_BuyDialog()).m_BuyDialog_new(this, 4, "PickComputerScene", "", "", "", 0);
				}
				else {
					f_dialog = (new c_AlertNode()).m_AlertNode_new3("Sorry, there was a problem starting the game. Please try again later.", "OK", 0, "", 0, 0, this, false, false, false);
				}
				p_Dialog(f_dialog);
				// Clearing the flag stops the polling, so the failure dialog appears only once.
				m_mStartingGame = false;
			}
			else {
				p_Close();
			}
		}
		return 0;
	}

	/**
	 * The index picks the difficulty name for a header row, so it must be 0 to 4 there; for an
	 * opponent row it selects the computer data.
	 */
	public final c_ItemNode p_SetupChumItem2(c_ItemNode f_node, int f_index, int f_itemID) {
		if (f_itemID == 71) {
			String[] f_diffNames = new String[]{ "Easy" , "Moderate" , "Hard" , "Expert" , "Genius" };
			f_node.p_GetMLabel(83, false).p_Text2(f_diffNames[f_index]);
			return f_node;
		}
		c_StatsData f_stats = c_Data.m_getStatsData();
		c_ComputerData f_cpuData = c_Data.m_getComputerData(f_index);
		c_ChumData f_chumData = c_Data.m_getChumByID(f_cpuData.p_getChumID2());
		c_ChumNode f_chum = p_GetMChum2(f_node, 82, false);
		// The computer ID is stored on the node so the row identifies its opponent.
		f_node.p_UserInt2(f_cpuData.p_getComputerID());
		f_chum.p_setChum(f_chumData.p_getSpriteName());
		f_chum.p_setColor(c_ChumData.m_getColorFromColorID(f_chumData.p_getColor()));
		f_chum.p_setAnim("idle_neutral", true, false);
		f_node.p_GetMLabel(83, false).p_Text2(f_cpuData.p_getName());
		f_node.p_GetMLabel(85, false).p_Text2(f_cpuData.p_getDescription());
		int f_w = 0;
		int f_l = 0;
		if (f_stats != null) {
			f_w = f_stats.p_getComputerWon(f_cpuData.p_getComputerID());
			f_l = f_stats.p_getComputerLost(f_cpuData.p_getComputerID());
		}
		// The record label shows only after at least one game, e.g. 3 wins and 1 loss gives
		// "W3-L1"; with no stats both counts stay 0 and it is hidden.
		if (((f_w > 0) || f_l > 0)) {
			f_node.p_GetMLabel(84, false).p_Visible(true);
			f_node.p_GetMLabel(84, false).p_Text2("W" + String.valueOf(f_w) + "-L" + String.valueOf(f_l));
		}
		else {
			f_node.p_GetMLabel(84, false).p_Visible(false);
		}
		// Even-indexed rows recolor background rectangle 80; odd rows keep the template's color.
		if (f_index % 2 == 0) {
			//Shading
			if (f_node.p_GetMRectangle(80, true) != null) {
				f_node.p_GetMRectangle(80, true).p_Color2(13622524);
			}
		}
		return f_node;
	}

	/**
	 * Both branches build the same bordered list frame. The free app shortens the list from 860 to
	 * 800, adds a ticket icon and cost to each row, and adds the balance label 42 with its ticket
	 * image.
	 */
	public final int p_SetupPanels() {
		c_Panel f_portPanel = p_PortraitPanel();
		c_EngineApp.m_IsWide();
		c_WordChumsScene.m_AddBackButton(f_portPanel, 2);
		float f_listHeight = 860.0f;
		if (c_Data.m_freeApp()) {
			f_listHeight = 800.0f;
		}
		c_Panel f_dialogPanel = c_WordChumsScene.m_AddMenuDialogPanel(f_portPanel, 0.0f, 72.0f, 640.0f, 888.0f, 384, 3);
		c_Panel f_rectPanel = null;
		c_Panel f_listPanel = null;
		c_Panel f_itemPanel = null;
		c_Panel f_slicedPanel = null;
		c_Panel f_labelPanel = null;
		if (c_Data.m_freeApp()) {
			c_StatsData f_stats = c_Data.m_getStatsData();
			f_rectPanel = c_Panel.m_AddMNodePanel(f_dialogPanel, 0.0f, 14.0f, 612.0f, f_listHeight, 1948, 10);
			f_slicedPanel = c_Panel.m_AddMSlicedImagePanel(f_rectPanel, 0.0f, 0.0f, 612.0f, f_listHeight, 0, 40, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
			f_slicedPanel.p_LocalZ(1);
			f_slicedPanel = c_Panel.m_AddMRectanglePanel(f_rectPanel, 8.0f, 8.0f, 596.0f, f_listHeight - 16.0f, 1920, 32, 0);
			f_slicedPanel.p_Alpha2(0.5f);
			f_slicedPanel.p_LocalZ(-1);
			f_listPanel = c_Panel.m_AddMListPanel(f_rectPanel, 8.0f, 8.0f, 596.0f, f_listHeight - 16.0f, 1920, 30, false);
			f_itemPanel = c_Panel.m_AddMItemPanel(f_listPanel, 0.0f, 0.0f, 596.0f, 92.0f, 64, 70);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 112.0f, 12.0f, 130.0f, 44.0f, 16, 84, "W6-L6", "txt", 20.0f, 0, 0, 2, false, false);
			f_labelPanel = c_Panel.m_AddMImagePanel(f_itemPanel, 12.0f, 0.0f, 44.0f, 38.0f, 118, 87, "icon_ticket_small", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 68.0f, 0.0f, 30.0f, 22.0f, 1046, 88, "1", "hdr", 24.0f, 0, 0, 2, false, false);
			f_labelPanel = c_Panel.m_AddMImagePanel(f_dialogPanel, 20.0f, -12.0f, 100.0f, 82.0f, 114, 41, "popup_ticket", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			f_labelPanel.p_AddMod(63);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_dialogPanel, 0.0f, 30.0f, 238.0f, 20.0f, 152, 42, "Chumbot Tickets: " + String.valueOf(f_stats.p_getLifelineCount(2)), "txt", 26.0f, 16777215, 2, 0, false, false);
			f_labelPanel = c_WordChumsScene.m_AddMChumPanel(f_itemPanel, -8.0f, -38.0f, 132.0f, 132.0f, 616, 82, "", "", 16777215, 1.0f, "", "", false, false);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 108.0f, 20.0f, 200.0f, 26.0f, 512, 83, "Chum Name", "hdr", 32.0f, 0, 0, 1, false, false);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 108.0f, 60.0f, 155.0f, 22.0f, 512, 85, "Chum is alive!", "txt", 20.0f, 1854911, 0, 1, false, false);
		}
		else {
			f_rectPanel = c_Panel.m_AddMNodePanel(f_dialogPanel, 0.0f, 14.0f, 612.0f, f_listHeight, 1948, 10);
			f_slicedPanel = c_Panel.m_AddMSlicedImagePanel(f_rectPanel, 0.0f, 0.0f, 612.0f, f_listHeight, 0, 40, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
			f_slicedPanel.p_LocalZ(1);
			f_slicedPanel = c_Panel.m_AddMRectanglePanel(f_rectPanel, 8.0f, 8.0f, 596.0f, f_listHeight - 16.0f, 1920, 32, 0);
			f_slicedPanel.p_Alpha2(0.5f);
			f_slicedPanel.p_LocalZ(-1);
			f_listPanel = c_Panel.m_AddMListPanel(f_rectPanel, 8.0f, 8.0f, 596.0f, f_listHeight - 16.0f, 1920, 30, false);
			f_itemPanel = c_Panel.m_AddMItemPanel(f_listPanel, 0.0f, 0.0f, 596.0f, 92.0f, 64, 70);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 32.0f, 0.0f, 130.0f, 44.0f, 22, 84, "W6-L6", "txt", 20.0f, 0, 0, 2, false, false);
			f_labelPanel = c_WordChumsScene.m_AddMChumPanel(f_itemPanel, -8.0f, -38.0f, 132.0f, 132.0f, 104, 82, "", "", 16777215, 1.0f, "", "", false, false);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 108.0f, 20.0f, 200.0f, 26.0f, 0, 83, "Chum Name", "hdr", 32.0f, 0, 0, 1, false, false);
			f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 108.0f, 60.0f, 155.0f, 22.0f, 0, 85, "Chum is alive!", "txt", 20.0f, 1854911, 0, 1, false, false);

		}
		// Shared by both branches: the row background rectangle 80, then the header template 71
		// with its own rectangle and difficulty label.
		f_slicedPanel = c_Panel.m_AddMRectanglePanel(f_itemPanel, 0.0f, 0.0f, 596.0f, 92.0f, 0, 80, 16777215);
		f_itemPanel = c_Panel.m_AddMItemPanel(f_listPanel, 0.0f, 0.0f, 596.0f, 42.0f, 64, 71);
		f_rectPanel = c_Panel.m_AddMRectanglePanel(f_itemPanel, 0.0f, 0.0f, 596.0f, 42.0f, 0, 80, c_GameApp.m_cColorListHeader);
		f_labelPanel = c_Panel.m_AddMLabelPanel(f_itemPanel, 0.0f, 0.0f, 596.0f, 32.0f, 30, 83, "Difficulty :}", "hdr", 32.0f, 16777215, 2, 0, false, false);

		p_SizeToScreen(0.0f);
		return 0;
	}

	/**
	 * Choice 1 is START from the confirm alert and starts the default game mode. Choice 2 closes
	 * the scene. Other choices only dismiss the dialog, such as CANCEL at -1 or the failure
	 * alert's OK at 0.
	 */
	public final int p_alertAction(c_AlertNode f_alert, int f_choice) {
		p_CloseDialog();

		if (f_choice == 1) {
			//START
			c_GameApp.m_startGame(c_Data.m_GetStartingGameMode(), "-2", "", m_mComputerID, -1, true);
			m_mStartingGame = true;
		}
		else if (f_choice == 2) {
			p_Close();
		}
		return 0;
	}

	/**
	 * After a purchase, the balance is refreshed and the confirm alert continues for the opponent
	 * stored before the buy dialog opened; if nothing was bought, the dialog is simply dismissed.
	 */
	public final int p_buyDialogDone(c_BuyDialog f_dialog, boolean f_bought, int f_coins, int f_id) {
		p_CloseDialog();
		if (f_bought) {
			c_StatsData f_stats = c_Data.m_getStatsData();
			if (m_mBotBalance != null) {
				m_mBotBalance.p_Text2("Chumbot Tickets: " + String.valueOf(f_stats.p_getLifelineCount(2)));
			}
			c_ComputerData f_computer = c_Data.m_getComputerDataByID(m_mComputerID);
			p_Dialog((new c_AlertNode()).m_AlertNode_new3("Start a game versus " + f_computer.p_getName() + "?", "START", 1, "CANCEL", -1, -1, this, false, false, false));
		}
		return 0;
	}

	public final int p_listAction2(int f_id) {
		c_SoundManager.m_PlaySound2("ui_item", 0, 1.0f, 0, false, false);
		c_StatsData f_stats = c_Data.m_getStatsData();
		m_mComputerID = f_id;
		// A free-app player with no tickets gets the buy dialog; the ID is already stored so
		// p_buyDialogDone can carry on.
		if (c_Data.m_freeApp() && f_stats.p_getLifelineCount(2) <= 0) {
			p_Dialog((new c_BuyDialog()).m_BuyDialog_new(this, 4, "PickComputerScene", "", "", "", 0));
			return 0;
		}
		c_ComputerData f_computer = c_Data.m_getComputerDataByID(m_mComputerID);
		c_WordChumsScene f_newDialog = null;
		// A mode choice is offered only when both game modes are unlocked; otherwise the default
		// mode is confirmed through the alert.
		if (c_Data.m_UnlockedBothGameModes() != 0) {
			f_newDialog = (new c_ModeSelectScene()).m_ModeSelectScene_new(this, f_computer.p_getName());
		}
		else {
			f_newDialog = (new c_AlertNode()).m_AlertNode_new3("Start a game versus " + f_computer.p_getName() + "?", "START", 1, "CANCEL", -1, -1, this, false, false, false);
		}
		p_Dialog(f_newDialog);
		return 0;
	}

	/**
	 * Back or -1 just dismisses the picker. Action 0 starts classic mode 0 and action 1 starts
	 * fast mode 1. Any other value also dismisses, without starting a game.
	 */
	public final int p_modeSelectAction(c_ModeSelectScene f_scene, int f_action) {
		if (((f_scene) != null && f_scene.p_wasBackPressed()) || f_action == -1) {
			p_CloseDialog();
			return 0;
		}
		if (f_action == 0) {
			bb_std_lang.print("Starting classic game");
			c_GameApp.m_startGame(0, "-2", "", m_mComputerID, -1, true);
		}
		else if (f_action == 1) {
			bb_std_lang.print("Starting fast game");
			c_GameApp.m_startGame(1, "-2", "", m_mComputerID, -1, true);
		}
		else {
			p_CloseDialog();
			return 0;
		}
		m_mStartingGame = true;
		return 0;
	}
}

/*
 * Modal popup for starting a new game, opened over either the main scene or a game scene. Setup
 * builds the panels, shows the scene in the foreground and lifts the parent's new-game button
 * above the shade, so a second tap on it closes the menu. Buttons 10 to 13 start matchmaking, a
 * computer game, a multiplayer setup or a player search. For matchmaking the menu waits for the
 * game start to finish and reports any failure in an alert. Closing sets m_done, and the update
 * after the dialog's actions end restores the button and removes the scene.
 */
package com.solvelix.wordchums;

// MODAL POPUP
class c_NewGameMenu extends c_WordChumsScene implements c_AlertHandler,
		c_ModeSelectHandler {
	/**
	 * Set in Setup4 and cleared only when the closed menu removes itself.
	 */
	static boolean m_isOpen;

	static public boolean m_IsOpen2() {
		return m_isOpen;
	}
	
	c_MainScene m_mainScene = null;
	c_RectangleNode m_background = null;
	c_BaseNode m_dialog = null;
	c_BaseNode m_newGameNode = null;
	c_GameScene m_gameScene = null;
	int m_newGameNodeGlobalZ = 0;
	boolean m_done = false;
	boolean m_startingGame = false;

	/**
	 * The parent constructor that runs decides the dialog layout and where the new-game button is
	 * looked up.
	 */
	public final c_NewGameMenu m_NewGameMenu_new(c_MainScene parentScene) {
		super.m_WordChumsScene_new("NewGameMenu");
		m_mainScene = parentScene;
		p_Setup4();
		return this;
	}

	public final c_NewGameMenu m_NewGameMenu_new2(c_GameScene parentScene) {
		super.m_WordChumsScene_new("NewGameMenu");
		m_gameScene = parentScene;
		p_Setup4();
		return this;
	}

	/**
	 * Skips Setup4, so nothing is built or shown.
	 */
	public final c_NewGameMenu m_NewGameMenu_new3() {
		super.m_WordChumsScene_new2();
		return this;
	}
	
	/**
	 * Takes effect once; later calls do nothing. Quick fades and shrinks the dialog over 0.3 s.
	 * The other path hides it at once and starts no action, so OnUpdate2 can remove the scene on
	 * its next pass.
	 */
	public final boolean p_Close2(boolean quick) {
		if (m_done == false) {
			if (quick) {
				m_background.p_FadeOut(0.3f, false, false, 0);
				m_dialog.p_FadeOut(0.3f, false, false, 0);
				c_ScaleAction.m_CreateScaleAction2(m_dialog, 0,
						0, 0.3f,
						8);
			} else {
				m_background.p_Visible(false);
				m_dialog.p_Visible(false);
			}
			m_done = true;
		}
		return false;
	}

	/**
	 * Fetches the button from the parent on each call rather than relying on the field, and leaves
	 * a destroyed button alone.
	 */
	public final int p_HighlightNewGameNode() {
		if (m_mainScene != null) {
			m_newGameNode = m_mainScene.p_GetNewGameNode();
		} else if (m_gameScene != null) {
			m_newGameNode = m_gameScene.p_GetNewGameNode();
		}
		if (m_newGameNode != null && m_newGameNode.p_Destroyed() == false) {
			m_newGameNode.p_BroadcastEvents2(true);
			m_newGameNode.p_Touchable2(true);
			m_newGameNode.p_CanParseTouch2(true);
			m_newGameNode.p_CanParseChildTouch(true);
			// One above the scene node puts the button over the shade, so it stays tappable while
			// the menu is open.
			m_newGameNode.p_GlobalZ(p_SceneNode().p_GlobalZ2() + 1);
		}
		return 0;
	}

	@Override
	public final boolean p_OnBack() {
		if (m_done == false) {
			p_Close2(true);
			return true;
		}
		return false;
	}

	@Override
	public final int p_OnEvent(int eventId, c_EventData data1, c_EventData data2,
			c_EventData data3) {
		super.p_OnEvent(eventId, data1, data2, data3);
		// Event 306 carrying the button's unique id means the new-game button was tapped again,
		// which closes the menu with the back sound. Events 10011 and 10012 reapply the highlight.
		if (eventId == 306) {
			if (m_newGameNode != null && data1 != null
					&& data1.p_GetInt3() == m_newGameNode.p_UniqueId()) {
				c_SoundManager.m_PlaySound2("ui_back", 0, 1.0f, 0,
						false, false);
				p_Close2(true);
			}
		} else if (eventId == 10012) {
			p_HighlightNewGameNode();
		} else if (eventId == 10011) {
			p_HighlightNewGameNode();
		}
		return 0;
	}

	@Override
	public final boolean p_OnKeyboardInput(String command) {
		// Enter acts like button 4, which closes the menu.
		if (command.compareTo("enter") == 0) {
			p_OnNodeAction(4, null, null);
		}
		return false;
	}

	@Override
	public final int p_OnNodeAction(int nodeId, c_EventData data1, c_EventData data2) {
		// Once closing has started, further button presses are ignored.
		if (m_done) {
			return 0;
		}
		if (nodeId == 4) {
			p_Close2(true);
		} else if (nodeId == 10) {
			c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "newGameMenu").
					p_Parameter3("UIAction", "smartMatch").p_Parameter3("UIType", "button").p_Track();
			// While both game modes are not unlocked, a confirm alert is shown instead of mode
			// selection. Its START button (id 1) starts the starting mode in p_alertAction.
			if (c_Data.m_UnlockedBothGameModes() == 0) {
				c_AlertNode dialog = new c_AlertNode().m_AlertNode_new3("Start a new game?",
						"START", 1, "CANCEL",
						-1, -1,
						this, false, false, false);
				p_Dialog(dialog);
			} else {
				new c_ModeSelectScene().m_ModeSelectScene_new(this, "");
			}
		} else if (nodeId == 11) {
			c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "newGameMenu").
					p_Parameter3("UIAction", "chumbot").p_Parameter3("UIType", "button").p_Track();
			// Passes the current game to the computer picker when the menu was opened from a game
			// scene.
			if (m_gameScene != null) {
				new c_PickComputerScene().m_PickComputerScene_new(m_gameScene.p_getGame());
			} else {
				new c_PickComputerScene().m_PickComputerScene_new(null);
			}
			p_Close2(false);
		} else if (nodeId == 12) {
			c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "newGameMenu").
					p_Parameter3("UIAction", "multiPlayer").p_Parameter3("UIType", "button").p_Track();
			new c_SelectMultiplayerScene().m_SelectMultiplayerScene_new();
			p_Close2(false);
		} else if (nodeId == 13) {
			c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "newGameMenu").
					p_Parameter3("UIAction", "username").p_Parameter3("UIType", "button").p_Track();
			new c_FindPlayerDialog().m_FindPlayerDialog_new(new c_StringSet().m_StringSet_new());
			p_Close2(true);
		}

		return 0;
	}

	@Override
	public final int p_OnResize() {
		p_UpdateBackground();
		p_HighlightNewGameNode();
		return 0;
	}

	/**
	 * Timer 1 is set in Setup4 only when tutorial 38 is needed, and it points the tutorial at the
	 * play-now and computer buttons.
	 */
	@Override
	public final int p_OnTimer(int timerId) {
		if (timerId == 1) {
			new c_TutorialSceneMatchButton().m_TutorialSceneMatchButton_new(
					p_GetMButton(10, true),
					p_GetMButton(11, true));
			
		}
		return 0;
	}

	@Override
	public final int p_OnTouchDown(float x, float y) {
		// A touch that reaches the scene itself closes the menu, the same as Back.
		if (m_done == false) {
			c_SoundManager.m_PlaySound2("ui_back", 0, 1.0f, 0, false, false);
			p_Close2(true);
		}
		return 0;
	}

	@Override
	public final int p_OnUpdate2(float dt) {
		// Removal waits for the quick close's fade and scale to end. The saved button depth is
		// restored before the scene goes away.
		if (m_done) {
			if (m_dialog.p_HasActions(0, true) == false) {
				m_isOpen = false;
				p_ResetNewGameMode();
				c_EngineApp.m_RemoveForegroundScene(this, true);
			}
		} else {
			// m_startingGame is set after startGame is called. A failure shows an alert and clears
			// the flag so the alert is not rebuilt every frame; success closes the menu.
			if (m_startingGame && c_GameApp.m_getNewGameDone() == true) {
				if (c_GameApp.m_getNewGameFailed() != 0) {
					c_AlertNode alertNode;
					String str = "";
					// With names, failure code 2 is worded as refused invites and any other code
					// as names not found. Without names, code 4 asks for an update and anything
					// else other than 2 is a general error.
					if (c_GameApp.m_getNumberNewGameInvalidNames() > 0) {
						int j = c_GameApp.m_getNumberNewGameInvalidNames();
						if (j == 1) {
							if (c_GameApp.m_getNewGameFailed() == 2) {
								alertNode = new c_AlertNode();
								str = "Sorry, " + c_GameApp.m_getNewGameInvalidName(0)
										+ " isn't accepting game invites.";
							} else {
								alertNode = new c_AlertNode();
								str = "A user with the name or email "
										+ c_GameApp.m_getNewGameInvalidName(0)
										+ " wasn't found.";
							}
						} else {
							if (c_GameApp.m_getNewGameFailed() == 2) {
								str += "Sorry, ";
							} else {
								str += "Users ";
							}
							// list the names, separated by commas, with "and" before the last one
							for (int i = 0; i <= j - 1; i++) {
								String str2;
								// For three names A, B and C the loop adds " A", then ", B", then
								// " and C", which gives "Users A, B and C not found."
								if (i == j - 1) {
									str2 = str + " and";
									str = str2;
								} else if (i > 0) {
									str2 = str + ",";
									str = str2;
								}
								str += " "
										+ c_GameApp.m_getNewGameInvalidName(i);
							}
							if (c_GameApp.m_getNewGameFailed() == 2) {
								str += " aren't accepting game invites.";
							} else {
								str += " not found.";
							}
							alertNode = new c_AlertNode();
						}
					} else if (c_GameApp.m_getNewGameFailed() == 2) {
						alertNode = new c_AlertNode();
						str = "Sorry, one of the users isn't accepting game invites.";
					} else if (c_GameApp.m_getNewGameFailed() == 4) {
						alertNode = new c_AlertNode();
						str = "Sorry, someone you invited needs to update to a version that supports Quick Games.";
					} else {
						alertNode = new c_AlertNode();
						str = "Sorry, there was a problem starting the game. Please try again later.";
					}
					// OK returns id 0, which p_alertAction treats as close only.
					c_AlertNode dialog = alertNode.m_AlertNode_new3(str, "OK",
							0, "", 0, 0, this, false,
							false, false);
					p_Dialog(dialog);
					m_startingGame = false;
				} else {
					p_Close2(false);
				}
			}
		}
		return 0;
	}

	/**
	 * Puts the button back at the depth saved in Setup4.
	 */
	public final int p_ResetNewGameMode() {
		if (m_newGameNode != null) {
			m_newGameNode.p_GlobalZ(m_newGameNodeGlobalZ);
		}
		return 0;
	}

	/**
	 * Order matters: the panels must exist before AutoGenScene builds nodes from them, and nodes 1
	 * and 2 are fetched only after that.
	 */
	public final int p_Setup4() {
		m_isOpen = true;
		p_SetupPanels();
		p_AutoGenScene();

		c_EngineApp.m_AddForegroundScene(this);
		p_SceneNode().p_CanParseTouch2(true);
		m_background = p_GetMRectangle(
				1, false);
		m_background.p_FadeIn(0.3f, false);
		p_UpdateBackground();
		m_dialog = p_GetMNode(2, false);
		m_dialog.p_FadeIn(0.3f, false);
		// The dialog starts at scale 0 and grows to full size over 0.3 s.
		m_dialog.p_SetScale(0, 0);
		c_ScaleAction.m_CreateScaleAction2(m_dialog, 1, 1,
				0.3f, 16);

		if (m_mainScene != null) {
			m_newGameNode = m_mainScene.p_GetNewGameNode();
		} else if (m_gameScene != null) {
			m_newGameNode = m_gameScene.p_GetNewGameNode();
		}
		if (m_newGameNode != null) {
			// The depth is saved before the highlight raises it, so ResetNewGameMode can restore
			// it.
			m_newGameNodeGlobalZ = m_newGameNode.p_GlobalZ2();
		}
		p_HighlightNewGameNode();
		p_EventWatcher().p_WatchEvent(306);
		p_EventWatcher().p_WatchEvent(10012);
		p_EventWatcher().p_WatchEvent(10011);
		if (c_Data.m_NeedTutorial(38)) {
			p_SetTimer(1, 0.5f, false);
		}
		return 0;
	}

	/**
	 * Panel ids match the lookups elsewhere: shade 1, dialog 2, and tile buttons 10 to 13 matching
	 * p_OnNodeAction. Label and image ids repeat inside each button.
	 */
	public final int p_SetupPanels() {
		
		// BACKGROUND
		c_Panel mainPanel = p_PortraitPanel();
		p_AddShadePanel(mainPanel, 1).p_Visible(false);
		
		// DIALOG
		c_Panel panel;
		// Over a game scene the dialog uses y 72 or 80 instead of 372 or 388, plus anchor 0.5, 0.
		// In both layouts wide screens take the smaller y.
		if (m_mainScene != null) {
			panel = c_WordChumsScene.m_AddDialogPanel(mainPanel, 14, c_EngineApp.m_IsWide() ? 372 : 388,
					612, 362, 746, 2).p_Visible(false);
		} else {
			panel = c_WordChumsScene.m_AddDialogPanel(mainPanel, 0, c_EngineApp.m_IsWide() ? 72 : 80,
					612, 362, 250, 2).p_Visible(false).p_Anchor(0.5f, 0.0f);
		}

		c_Panel buttonRow = c_WordChumsScene.m_AddTileButton(panel, 22, 24, 576, 156, 1546, 10, 0);
		
		c_Panel.m_AddMLabelPanel(buttonRow, 24, 24, 480, 32,
		650, 1, "PLAY NOW", "hdr", 36,
		0xFFFFFF, 2, 1, false, false);
		c_Panel.m_AddMLabelPanel(buttonRow, 24, 86, 480, 24,
		650, 2, "Get matched with a player of\nsimilar skill and pace", "txt", 22,
		0xFFFFFF, 2, 1, true, false);
		c_Panel.m_AddMImagePanel(buttonRow, 40, -6, 132, 130,
		1270, 3, "icon_instantmatch2", -1, 0.0f, 0.0f, 1.0f, 1.0f);

		buttonRow = c_WordChumsScene.m_AddTileButton(panel, 16, 188, 320, 156, 1554, 11, 0);
		
		c_Panel.m_AddMLabelPanel(buttonRow, 22, 24, 360, 28,
		650, 1, "COMPUTER", "hdr", 30,
		0xFFFFFF, 2, 1, false, false);
		c_Panel.m_AddMLabelPanel(buttonRow, 22, 72, 360, 40,
		650, 2, "Select a difficulty\nand playstyle", "txt", 20,
		0xFFFFFF, 2, 1, true, false);
		c_Panel.m_AddMImagePanel(buttonRow, 36, 42, 104, 104,
		1396, 3, "icon_singleplayer", -1, 0.0f, 0.0f, 1.0f, 1.0f);

		buttonRow = c_WordChumsScene.m_AddTileButton(panel, 22, 188, 232, 64, 618, 12, 0);
		
		c_Panel.m_AddMLabelPanel(buttonRow, 54, -6, 200, 28,
		14, 1, "3-4 PLAYERS", "hdr", 24,
		0xFFFFFF, 2, 1, false, false);
		c_Panel.m_AddMImagePanel(buttonRow, 12, -4, 40, 40,
		14, 2, "market_icon_chum", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
		
		buttonRow = c_WordChumsScene.m_AddTileButton(panel, 22, 268, 232, 64, 618, 13, 0);
		
		c_Panel.m_AddMLabelPanel(buttonRow, 50, -6, 200, 28,
		14, 1, "FIND PLAYER", "hdr", 24,
		0xFFFFFF, 2, 1, false, false);
		c_Panel.m_AddMImagePanel(buttonRow, 12, -4, 38, 38,
		14, 2, "icon_search", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
		
		p_SizeToScreen(0.0f);
		return 0;
	}

	/**
	 * Stretches the shade over the whole screen; this also runs on resize.
	 */
	public final int p_UpdateBackground() {
		c_RectangleNode rectangle = p_GetMRectangle(1, true);
		if (rectangle != null) {
			p_FillScreen(rectangle);
		}
		return 0;
	}

	@Override
	public final int p_alertAction(c_AlertNode dialog, int nodeId) {
		// Any alert button closes the alert first. Only id 1 starts a game, in the starting mode,
		// and flags it for OnUpdate2 to watch.
		p_CloseDialog();
		if (nodeId == 1) {
			c_GameApp.m_startGame(c_Data.m_GetStartingGameMode(), "0", "", 0, -1, true);
			m_startingGame = true;
		}
		return 0;
	}
	
	@Override
	public final int p_modeSelectAction(c_ModeSelectScene selectScene, int modeSelect) {
		// Modes 0 and 1 start that mode and leave the menu waiting in OnUpdate2; any other result
		// closes the dialog.
		if (modeSelect == 0) {
			c_GameApp.m_startGame(0, "0", "", 0, -1, true);
			m_startingGame = true;
		} else if (modeSelect == 1) {
			c_GameApp.m_startGame(1, "0", "", 0, -1, true);
			m_startingGame = true;
		} else {
			p_CloseDialog();
		}
		return 0;
	}

};

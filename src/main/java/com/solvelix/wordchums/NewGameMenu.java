package com.solvelix.wordchums;

// MODAL POPUP
class NewGameMenu extends WordChumsScene implements AlertHandler,
		ModeSelectHandler {
	static boolean isOpen;

	static public boolean isOpen2() {
		return isOpen;
	}
	
	MainScene mainScene = null;
	RectangleNode background = null;
	BaseNode dialog = null;
	BaseNode newGameNode = null;
	GameScene gameScene = null;
	int newGameNodeGlobalZ = 0;
	boolean done = false;
	boolean startingGame = false;

	public final NewGameMenu init(MainScene parentScene) {
		super.init("NewGameMenu");
		mainScene = parentScene;
		setup4();
		return this;
	}

	public final NewGameMenu init2(GameScene parentScene) {
		super.init("NewGameMenu");
		gameScene = parentScene;
		setup4();
		return this;
	}

	/**
	 * Unlike init and init2, this skips setup4, so no panels are built and isOpen stays unchanged.
	 */
	public final NewGameMenu init3() {
		super.init2();
		return this;
	}
	
	public final boolean close2(boolean quick) {
		if (done == false) {
			if (quick) {
				background.fadeOut(0.3f, false, false, 0);
				dialog.fadeOut(0.3f, false, false, 0);
				ScaleAction.createScaleAction2(dialog, 0,
						0, 0.3f,
						8);
			} else {
				background.visible(false);
				dialog.visible(false);
			}
			// Only marks the menu as closing. onUpdate2 removes the scene, and later calls do
			// nothing.
			done = true;
		}
		return false;
	}

	public final int highlightNewGameNode() {
		if (mainScene != null) {
			newGameNode = mainScene.getNewGameNode();
		} else if (gameScene != null) {
			newGameNode = gameScene.getNewGameNode();
		}
		if (newGameNode != null && newGameNode.destroyed() == false) {
			newGameNode.broadcastEvents2(true);
			newGameNode.touchable2(true);
			newGameNode.canParseTouch2(true);
			newGameNode.canParseChildTouch(true);
			// Puts the scene's new-game node one level above this modal, so it stays visible and
			// tappable over the shade.
			newGameNode.globalZ(sceneNode().globalZ2() + 1);
		}
		return 0;
	}

	@Override
	public final boolean onBack() {
		if (done == false) {
			close2(true);
			return true;
		}
		return false;
	}

	@Override
	public final int onEvent(int eventId, EventData data1, EventData data2,
			EventData data3) {
		super.onEvent(eventId, data1, data2, data3);
		if (eventId == 306) {
			// A tap on the highlighted new-game node itself closes the menu, like tapping the
			// shade.
			if (newGameNode != null && data1 != null
					&& data1.getInt3() == newGameNode.uniqueId()) {
				SoundManager.playSound2("ui_back", 0, 1.0f, 0,
						false, false);
				close2(true);
			}
		} else if (eventId == 10012) {
			// The node is fetched again here because the parent scene may have rebuilt it since
			// setup.
			highlightNewGameNode();
		} else if (eventId == 10011) {
			highlightNewGameNode();
		}
		return 0;
	}

	@Override
	public final boolean onKeyboardInput(String command) {
		// Enter acts like node 4, which closes the menu.
		if (command.compareTo("enter") == 0) {
			onNodeAction(4, null, null);
		}
		return false;
	}

	@Override
	public final int onNodeAction(int nodeId, EventData data1, EventData data2) {
		if (done) {
			return 0;
		}
		if (nodeId == 4) {
			close2(true);
		} else if (nodeId == 10) {
			Analytics.event("uiInteraction", 0).parameter3("UIName", "newGameMenu").
					parameter3("UIAction", "smartMatch").parameter3("UIType", "button").track();
			// Without both modes unlocked, the user confirms in an alert and alertAction starts
			// the default mode. Otherwise the user picks a mode in ModeSelectScene.
			if (Data.unlockedBothGameModes() == 0) {
				AlertNode dialog = new AlertNode().init3("Start a new game?",
						"START", 1, "CANCEL",
						-1, -1,
						this, false, false, false);
				dialog(dialog);
			} else {
				new ModeSelectScene().init(this, "");
				close2(true);
			}
		} else if (nodeId == 11) {
			Analytics.event("uiInteraction", 0).parameter3("UIName", "newGameMenu").
					parameter3("UIAction", "chumbot").parameter3("UIType", "button").track();
			if (gameScene != null) {
				new PickComputerScene().init(gameScene.getGame());
			} else {
				new PickComputerScene().init(null);
			}
			close2(false);
		} else if (nodeId == 12) {
			Analytics.event("uiInteraction", 0).parameter3("UIName", "newGameMenu").
					parameter3("UIAction", "multiPlayer").parameter3("UIType", "button").track();
			new SelectMultiplayerScene().init();
			close2(false);
		} else if (nodeId == 13) {
			Analytics.event("uiInteraction", 0).parameter3("UIName", "newGameMenu").
					parameter3("UIAction", "username").parameter3("UIType", "button").track();
			new FindPlayerDialog().init(new StringSet().init());
			close2(true);
		}

		return 0;
	}

	@Override
	public final int onResize() {
		updateBackground();
		highlightNewGameNode();
		return 0;
	}

	@Override
	public final int onTimer(int timerId) {
		if (timerId == 1) {
			new TutorialSceneMatchButton().init(
					getMButton(10, true),
					getMButton(11, true));
			
		}
		return 0;
	}

	@Override
	public final int onTouchDown(float x, float y) {
		// Any touch that reaches this scene outside the buttons dismisses the menu.
		if (done == false) {
			SoundManager.playSound2("ui_back", 0, 1.0f, 0, false, false);
			close2(true);
		}
		return 0;
	}

	@Override
	public final int onUpdate2(float dt) {
		// Removal waits until the closing fade and scale actions on the dialog have finished, so a
		// quick close animates first and a plain close is removed on the next update.
		if (done) {
			if (dialog.hasActions(0, true) == false) {
				isOpen = false;
				resetNewGameMode();
				EngineApp.removeForegroundScene(this, true);
			}
		} else {
			// Polls the start requested by alertAction or modeSelectAction until GameApp reports a
			// result. Success closes the menu.
			if (startingGame && GameApp.getNewGameDone() == true) {
				if (GameApp.getNewGameFailed() != 0) {
					AlertNode alertNode;
					String str = "";
					if (GameApp.getNumberNewGameInvalidNames() > 0) {
						int j = GameApp.getNumberNewGameInvalidNames();
						if (j == 1) {
							// A failure code of 2 means the named players refuse invites, 4 means
							// an invitee must update, and any other nonzero code gets the generic
							// message.
							if (GameApp.getNewGameFailed() == 2) {
								alertNode = new AlertNode();
								str = "Sorry, " + GameApp.getNewGameInvalidName(0)
										+ " isn't accepting game invites.";
							} else {
								alertNode = new AlertNode();
								str = "A user with the name or email "
										+ GameApp.getNewGameInvalidName(0)
										+ " wasn't found.";
							}
						} else {
							if (GameApp.getNewGameFailed() == 2) {
								str += "Sorry, ";
							} else {
								str += "Users ";
							}
							// list the names, separated by commas, with "and" before the last one
							for (int i = 0; i <= j - 1; i++) {
								String str2;
								if (i == j - 1) {
									str2 = str + " and";
									str = str2;
								} else if (i > 0) {
									str2 = str + ",";
									str = str2;
								}
								str += " "
										+ GameApp.getNewGameInvalidName(i);
							}
							if (GameApp.getNewGameFailed() == 2) {
								str += " aren't accepting game invites.";
							} else {
								str += " not found.";
							}
							alertNode = new AlertNode();
						}
					} else if (GameApp.getNewGameFailed() == 2) {
						alertNode = new AlertNode();
						str = "Sorry, one of the users isn't accepting game invites.";
					} else if (GameApp.getNewGameFailed() == 4) {
						alertNode = new AlertNode();
						str = "Sorry, someone you invited needs to update to a version that supports Quick Games.";
					} else {
						alertNode = new AlertNode();
						str = "Sorry, there was a problem starting the game. Please try again later.";
					}
					AlertNode dialog = alertNode.init3(str, "OK",
							0, "", 0, 0, this, false,
							false, false);
					dialog(dialog);
					// Cleared so the same failure is shown only once while the menu stays open.
					startingGame = false;
				} else {
					close2(false);
				}
			}
		}
		return 0;
	}

	public final int resetNewGameMode() {
		if (newGameNode != null) {
			newGameNode.globalZ(newGameNodeGlobalZ);
		}
		return 0;
	}

	public final int setup4() {
		isOpen = true;
		setupPanels();
		autoGenScene();

		EngineApp.addForegroundScene(this);
		sceneNode().canParseTouch2(true);
		background = getMRectangle(
				1, false);
		background.fadeIn(0.3f, false);
		updateBackground();
		dialog = getMNode(2, false);
		dialog.fadeIn(0.3f, false);
		dialog.setScale(0, 0);
		ScaleAction.createScaleAction2(dialog, 1, 1,
				0.3f, 16);

		if (mainScene != null) {
			newGameNode = mainScene.getNewGameNode();
		} else if (gameScene != null) {
			newGameNode = gameScene.getNewGameNode();
		}
		// Saves the node's own depth before highlightNewGameNode raises it, so resetNewGameMode
		// can restore it when the menu goes away.
		if (newGameNode != null) {
			newGameNodeGlobalZ = newGameNode.globalZ2();
		}
		highlightNewGameNode();
		eventWatcher().watchEvent(306);
		eventWatcher().watchEvent(10012);
		eventWatcher().watchEvent(10011);
		// The tutorial is shown half a second later, pointing at the match and computer buttons.
		if (Data.needTutorial(38)) {
			setTimer(1, 0.5f, false);
		}
		return 0;
	}

	public final int setupPanels() {
		
		// BACKGROUND
		Panel mainPanel = portraitPanel();
		// Shade 1 and dialog 2 start hidden. setup4 fetches them by these ids and fades them in.
		addShadePanel(mainPanel, 1).visible(false);
		
		// DIALOG
		Panel panel;
		// The dialog is placed differently when opened from the main scene than from a game. Tile
		// buttons 10 to 13 are the ids handled in onNodeAction.
		if (mainScene != null) {
			panel = WordChumsScene.addDialogPanel(mainPanel, 14, EngineApp.isWide() ? 372 : 388,
					612, 362, 746, 2).visible(false);
		} else {
			panel = WordChumsScene.addDialogPanel(mainPanel, 0, EngineApp.isWide() ? 72 : 80,
					612, 362, 250, 2).visible(false).anchor(0.5f, 0.0f);
		}

		Panel buttonRow = WordChumsScene.addTileButton(panel, 22, 24, 576, 156, 1546, 10, 0);
		
		Panel.addMLabelPanel(buttonRow, 24, 24, 480, 32,
		650, 1, "PLAY NOW", "hdr", 36,
		0xFFFFFF, 2, 1, false, false);
		Panel.addMLabelPanel(buttonRow, 24, 86, 480, 24,
		650, 2, "Get matched with a player of\nsimilar skill and pace", "txt", 22,
		0xFFFFFF, 2, 1, true, false);
		Panel.addMImagePanel(buttonRow, 40, -6, 132, 130,
		1270, 3, "icon_instantmatch2", -1, 0.0f, 0.0f, 1.0f, 1.0f);

		buttonRow = WordChumsScene.addTileButton(panel, 16, 188, 320, 156, 1554, 11, 0);
		
		Panel.addMLabelPanel(buttonRow, 22, 24, 360, 28,
		650, 1, "COMPUTER", "hdr", 30,
		0xFFFFFF, 2, 1, false, false);
		Panel.addMLabelPanel(buttonRow, 22, 72, 360, 40,
		650, 2, "Select a difficulty\nand playstyle", "txt", 20,
		0xFFFFFF, 2, 1, true, false);
		Panel.addMImagePanel(buttonRow, 36, 42, 104, 104,
		1396, 3, "icon_singleplayer", -1, 0.0f, 0.0f, 1.0f, 1.0f);

		buttonRow = WordChumsScene.addTileButton(panel, 22, 188, 232, 64, 618, 12, 0);
		
		Panel.addMLabelPanel(buttonRow, 54, -6, 200, 28,
		14, 1, "3-4 PLAYERS", "hdr", 24,
		0xFFFFFF, 2, 1, false, false);
		Panel.addMImagePanel(buttonRow, 12, -4, 40, 40,
		14, 2, "market_icon_chum", -1, 0.0f, 0.0f, 1.0f, 1.0f).addMod(63);
		
		buttonRow = WordChumsScene.addTileButton(panel, 22, 268, 232, 64, 618, 13, 0);
		
		Panel.addMLabelPanel(buttonRow, 50, -6, 200, 28,
		14, 1, "FIND PLAYER", "hdr", 24,
		0xFFFFFF, 2, 1, false, false);
		Panel.addMImagePanel(buttonRow, 12, -4, 38, 38,
		14, 2, "icon_search", -1, 0.0f, 0.0f, 1.0f, 1.0f).addMod(63);
		
		sizeToScreen(0.0f);
		return 0;
	}

	public final int updateBackground() {
		RectangleNode rectangle = getMRectangle(1, true);
		if (rectangle != null) {
			fillScreen(rectangle);
		}
		return 0;
	}

	@Override
	public final int alertAction(AlertNode dialog, int nodeId) {
		closeDialog();
		if (nodeId == 1) {
			GameApp.startGame(Data.getStartingGameMode(), "0", "", 0, -1, true);
			startingGame = true;
		}
		return 0;
	}
	
	@Override
	public final int modeSelectAction(ModeSelectScene selectScene, int modeSelect) {
		// Modes 0 and 1 start that mode. Any other value only closes the open dialog.
		if (modeSelect == 0) {
			GameApp.startGame(0, "0", "", 0, -1, true);
			startingGame = true;
		} else if (modeSelect == 1) {
			GameApp.startGame(1, "0", "", 0, -1, true);
			startingGame = true;
		} else {
			closeDialog();
		}
		return 0;
	}

};

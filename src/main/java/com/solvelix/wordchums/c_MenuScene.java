/*
 * Shows an in-game menu dialog of stacked buttons on top of a game scene and hands each button's
 * message to that game scene. The constructor builds the shared panels, then sets which buttons
 * are visible, locked and subtitled from the game's current state, and only then slides the dialog
 * in from the bottom and registers the scene in the foreground. Closing takes two steps: message
 * 17 starts the slide-out and sets m_mDone, and p_OnUpdate2 asks the game scene to close the menu
 * once node 2 has no actions left.
 */
package com.solvelix.wordchums;

class c_MenuScene extends c_WordChumsScene
{
	public final c_MenuScene m_MenuScene_new(c_GameScene t_gameScene) {
		super.m_WordChumsScene_new("Menu");
		this.m_mGameScene = t_gameScene;
		// Every instance shares the static m_mReuseablePanels map, so panel setup goes through
		// p_SetupReusablePanels.
		this.p_UseReusablePanels();
		this.p_AutoGenScene();
		// The three update calls must run after p_AutoGenScene, because they look up buttons by
		// message id (16, 12–15, 18) in the generated scene.
		this.p_UpdateSwapButton();
		this.p_UpdateResignRemoveButtons();
		this.p_UpdateFeedbackSupportButton();
		// Node 2 is the main dialog panel and rectangle 1 is the shade panel, both created in
		// p_SetupReusablePanels.
		c_WordChumsScene.m_DialogEnterBottom(this.p_GetMNode(2, false), this.p_GetMRectangle(1, false));
		c_EngineApp.m_AddForegroundScene(this);
		return this;
	}
	public final c_MenuScene m_MenuScene_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}
	@Override
	public final c_IntMap5 p_GetReusablePanels() {
		return m_mReuseablePanels;
	}
	@Override
	public final boolean p_OnBack() {
		// Back takes the same path as the CLOSE button (message 17), so the dialog slides out
		// before the menu closes; returning true reports the back press as handled.
		p_OnNodeAction(17, null, null);
		return true;
	}
	@Override
	public final int p_OnNodeAction(int t_message, c_EventData t_eventData1, c_EventData t_eventData2) {
		// Each message id matches the id given to a button in p_SetupReusablePanels, for example
		// 16 is SWAP and 18 is FEEDBACK & SUPPORT.
		if (t_message == 17) {
			c_WordChumsScene.m_DialogExitBottom(this.p_GetMNode(2, false), this.p_GetMRectangle(1, false));
			m_mDone = true;
		} else {
			if (t_message == 16) {
				// The menu is closed before the swap dialog opens, so the two do not overlap.
				this.m_mGameScene.p_closeMenu();
				this.m_mGameScene.p_Dialog((new c_SwapTilesScene()).m_SwapTilesScene_new(this.m_mGameScene, this.m_mGameScene.p_getGame().p_getActivePlayer()));
			} else {
				if (t_message == 12) {
					this.m_mGameScene.p_showResignDialog();
				} else {
					if (t_message == 13) {
						this.m_mGameScene.p_showDeclineDialog();
					} else {
						if (t_message == 14) {
							this.m_mGameScene.p_showRemoveDialog();
						} else {
							if (t_message == 15) {
								this.m_mGameScene.p_showClearInviteDialog();
							} else {
								if (t_message == 11) {
									this.m_mGameScene.p_showHelp();
								} else {
									if (t_message == 18) {
										this.m_mGameScene.p_closeMenu();
										c_GameApp.m_displayFeedback(false);
									} else {
										if (t_message == 10) {
											this.m_mGameScene.p_closeMenu();
											this.m_mGameScene.p_showPassDialog();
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
	@Override
	public final int p_OnUpdate2(float t_dt) {
		if (this.m_mDone) {
			// The menu is closed only after the exit slide started in p_OnNodeAction has no
			// actions left on node 2, so the animation is not cut off.
			if (!this.p_GetMNode(2, false).p_HasActions(0, true)) {
				this.m_mGameScene.p_closeMenu();
			}
		}
		return 0;
	}
	@Override
	public final int p_SetupReusablePanels() {
		c_Panel t_portraitP = this.p_PortraitPanel();
		this.p_AddShadePanel(t_portraitP, 1).p_Visible(false);
		// Rows sit 114 units apart (y 32, 146, 260, 374, then CLOSE at 502); REMOVE, DECLINE,
		// REMOVE GAME and RESIGN all share the 146 row, and p_UpdateResignRemoveButtons shows at
		// most one of them.
		c_Panel t_mainP = c_WordChumsScene.m_AddMenuDialogPanel(t_portraitP, 0.0f, 0.0f, 640.0f, 630.0f, 6172, 2).p_Visible(false);
		c_Panel t_swapButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 32.0f, 584.0f, 100.0f, 26, 16, "SWAP", "Swap some tiles and pass your turn", 0, false);
		c_Panel.m_AddMImagePanel(t_swapButton, 18.0f, -6.0f, 116.0f, 72.0f, 118, 0, "icon_swappass", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_Panel t_removeButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 146.0f, 584.0f, 100.0f, 26, 15, "REMOVE", "Remove this game and cancel the invite", 0, false);
		c_Panel.m_AddMImagePanel(t_removeButton, 20.0f, 0.0f, 84.0f, 84.0f, 118, 0, "button_close", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_Panel t_declineButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 146.0f, 584.0f, 100.0f, 26, 13, "DECLINE", "Decline this game invite", 0, false);
		c_Panel.m_AddMImagePanel(t_declineButton, 20.0f, 0.0f, 84.0f, 84.0f, 118, 0, "button_close", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_Panel t_removeGameButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 146.0f, 584.0f, 100.0f, 26, 14, "REMOVE GAME", "Remove this game from your game list", 0, false);
		c_Panel.m_AddMImagePanel(t_removeGameButton, 20.0f, -6.0f, 84.0f, 84.0f, 118, 0, "button_close", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_Panel t_resignButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 146.0f, 584.0f, 100.0f, 26, 12, "RESIGN", "", 0, false);
		c_Panel.m_AddMImagePanel(t_resignButton, 32.0f, -4.0f, 72.0f, 92.0f, 118, 0, "icon_resign", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_Panel t_helpButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 260.0f, 584.0f, 100.0f, 26, 11, "HELP", "Tips, game rules, and screen descriptions", 0, false);
		c_Panel.m_AddMImagePanel(t_helpButton, 22.0f, -6.0f, 86.0f, 86.0f, 118, 0, "icon_help", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_Panel t_feedbackButton = c_WordChumsScene.m_AddStandardButton(t_mainP, 0.0f, 374.0f, 584.0f, 100.0f, 26, 18, "FEEDBACK & SUPPORT", "", 0, false);
		c_Panel.m_AddMImagePanel(t_feedbackButton, 24.0f, -6.0f, 78.66f, 72.0f, 118, 0, "uv_logo_light2", -1, 0.0f, 0.0f, 1.0f, 1.0f);
		c_WordChumsScene.m_AddCenteredButton(t_mainP, 0.0f, 502.0f, 584.0f, 100.0f, 26, 17, "CLOSE", 1, 32.0f, "hdr", "ui_button");
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_UpdateFeedbackSupportButton() {
		String t_str = "";
		// The subtitle depends only on whether a stored email exists, that is, whether its length
		// is 0.
		if (c_Data.m_getAnEmail().length() == 0) {
			t_str = "Enter an email in Settings to use Support";
		} else {
			t_str = "Make suggestions or ask questions";
		}
		c_LabelNode t_label = c_WordChumsScene.m_GetStandardButtonSubtitleLabel(this.p_GetMButton(18, true));
		t_label.p_Text2(t_str);
		return 0;
	}
	public final int p_UpdateResignRemoveButtons() {
		boolean t_finished = this.m_mGameScene.p_getGame().p_getGameOver();
		boolean t_myTurn = false;
		if (this.m_mGameScene.p_getGame().p_getActivePlayerID() == this.m_mGameScene.p_getGame().p_getCurrentPlayerID()) {
			t_myTurn = true;
		}
		c_ButtonNode t_removeButton = this.p_GetMButton(15, true);
		c_ButtonNode t_declineButton = this.p_GetMButton(13, true);
		c_ButtonNode t_removeGameButton = this.p_GetMButton(14, true);
		c_ButtonNode t_resignButton = this.p_GetMButton(12, true);
		// All four buttons in the shared row start hidden and locked, so the branches below only
		// have to reveal and unlock the single one that applies.
		t_removeButton.p_Visible(false);
		t_removeButton.p_Locked2(true);
		t_declineButton.p_Visible(false);
		t_declineButton.p_Locked2(true);
		t_removeGameButton.p_Visible(false);
		t_removeGameButton.p_Locked2(true);
		t_resignButton.p_Visible(false);
		t_resignButton.p_Locked2(true);
		// This is a lexicographic string comparison, so an invite id such as "5" sorts after "0"
		// and shows REMOVE, while "0" itself falls through to the turn checks.
		if (this.m_mGameScene.p_getGame().p_getInviteID().compareTo("0") > 0) {
			t_removeButton.p_Visible(true);
			t_removeButton.p_Locked2(false);
		} else {
			boolean t_activeGame;
			if (!t_finished && t_myTurn) {
				t_activeGame = true;
			} else {
				t_activeGame = false;
			}
			// DECLINE appears only for an unfinished non-random game on the player's turn, with a
			// player position above 0 and a turn number equal to that position.
			if (t_activeGame && !this.m_mGameScene.p_getGame().p_getRandomGame() && this.m_mGameScene.p_getGame().p_getPlayerPosition() > 0 && this.m_mGameScene.p_getGame().p_getTurnNumber() == this.m_mGameScene.p_getGame().p_getPlayerPosition()) {
				t_declineButton.p_Visible(true);
				t_declineButton.p_Locked2(false);
			} else {
				// REMOVE GAME covers finished games and games where it is not the player's turn.
				if (t_finished || !t_myTurn) {
					t_removeGameButton.p_Visible(true);
					t_removeGameButton.p_Locked2(false);
				} else {
					// This branch is reached only when the game is unfinished and it is the
					// player's turn, so t_activeGame is true and the subtitle set is "Resign this
					// game".
					String t_str = "";
					if (t_finished) {
						t_str = "";
					} else {
						if (t_activeGame) {
							t_str = "Resign this game";
						} else {
							t_str = "Resign is only available during your turn";
						}
					}
					c_LabelNode t_label = c_WordChumsScene.m_GetStandardButtonSubtitleLabel(t_resignButton);
					t_label.p_Text2(t_str);
					t_resignButton.p_Visible(true);
					t_resignButton.p_Locked2(false);
				}
			}
		}
		return 0;
	}
	public final int p_UpdateSwapButton() {
		boolean t_finished = this.m_mGameScene.p_getGame().p_getGameOver();
		boolean t_myTurn = this.m_mGameScene.p_getGame().p_getActivePlayerID() == this.m_mGameScene.p_getGame().p_getCurrentPlayerID();
		int t_tilesRemaining = this.m_mGameScene.p_getGame().p_getTilesRemaining();
		boolean t_swapPossible = false;
		// Swapping requires at least 7 tiles left, for example 6 remaining locks the button even
		// on the player's turn.
		if (!t_finished && t_tilesRemaining >= 7) {
			t_swapPossible = true;
		}
		c_ButtonNode t_swapButton = this.p_GetMButton(16, true);
		c_WordChumsScene.m_GetStandardButtonSubtitleLabel(t_swapButton);
		if (!t_finished && t_swapPossible && t_myTurn) {
			c_WordChumsScene.m_UnlockButton(t_swapButton);
		} else {
			c_WordChumsScene.m_LockButton(t_swapButton);
		}
		return 0;
	}
	/**
	 * Shared across all menu instances; returned from p_GetReusablePanels.
	 */
	static c_IntMap5 m_mReuseablePanels;
	c_GameScene m_mGameScene = null;
	boolean m_mDone = false;
}

/*
 * Shows a purchase dialog in one of six modes chosen by the type given to m_BuyDialog_new: coins,
 * hints, bombs, energy, tickets or gifts. The constructor picks the econ type, category and title,
 * builds the layout in p_SetupPanels and fills m_mEconItems through p_populateList, and the list
 * then calls p_ListSetupItem for each row. Coin packs and the pro upgrade are bought through the
 * store, and the result comes back in p_OnStoreBuyProductComplete. Every other item is paid for in
 * coins: p_doAction asks for confirmation, p_alertAction starts a server request, and p_OnUpdate2
 * polls it until it finishes. If the balance is too low, a nested coin dialog opens with this
 * dialog as its handler, and p_buyDialogDone replays the action that was saved. p_Close only sets
 * m_mDone; the owning handler is told once the exit animation ends.
 */
package com.solvelix.wordchums;

/**
 * Plays four roles: handler for its own confirmation alerts, receiver of store purchase results,
 * handler for the nested coin dialog it opens, and listener for timed-offer expiry (registered
 * only in coin mode).
 */
class c_BuyDialog extends c_WordChumsScene implements c_AlertHandler, c_IOnStoreBuyProductComplete, c_BuyDialogHandler, c_OfferExpirationHandler{
	/**
	 * Told about the outcome on success, on a failed store purchase and after closing; p_OnUpdate2
	 * calls it without a null check, so a dialog that gets closed needs a non-null handler.
	 */
	c_BuyDialogHandler m_mHandler;
	/**
	 * Dialog mode as set in the constructor: 0 coins, 1 hints, 2 bombs, 3 energy, 4 tickets, 5
	 * gift; it picks the layout, the row template id and the title.
	 */
	int m_mType;
	/**
	 * Econ item type the list filters on; 0 means coin packs bought through the store, and any
	 * other value is bought with coins through the server; it stays -1 for an unrecognised mode.
	 */
	int m_mEconType;
	/**
	 * Category within the econ type; in p_OnUpdate2 it chooses which lifeline count or boost the
	 * server response updates, and it matches the lifeline index shown in the header.
	 */
	int m_mEconCat;
	/**
	 * Analytics context; the constructor appends a per-mode suffix, and the value is passed on to
	 * nested coin dialogs, so they build on the suffixed string.
	 */
	String m_mContext;
	String m_mTitle;
	/**
	 * Coin packs that give fewer coins than this are left out of the coin list, and the
	 * constructor counts them so the dialog can shrink.
	 */
	int m_mMinCoins;
	/**
	 * Season promo id used only in gift mode; -1 turns the season filter in p_populateList off.
	 */
	int m_mSeasonPromo;
	/**
	 * Gift recipient id; when it is not empty it is added to the server request as the gr
	 * parameter.
	 */
	String m_mGiftToID;
	String m_mGiftToName;
	/**
	 * Set when the caller passed a title; in coin mode it changes where the title label sits and
	 * turns off auto-fit.
	 */
	boolean m_mCustomTitleString;
	/**
	 * Number of coin packs dropped by the minimum; p_SetupPanels shortens the coin dialog by one
	 * 96-unit row for each.
	 */
	int m_mNumItemsHide;
	c_ListNode m_mList;
	/**
	 * -1 before the first call, 0 while products are being fetched, 1 once the coin list is built;
	 * p_setCoinMode ignores a request for the mode already set.
	 */
	int m_mCoinMode;
	/**
	 * True while a product fetch is outstanding; p_OnUpdate2 polls product validation only while
	 * it is set, and p_populateCoinList clears it.
	 */
	boolean m_mRetrievingCoinPacks;
	/**
	 * Items behind the list rows, indexed by row id in the setup methods and in p_doAction; it is
	 * rebuilt on every populate.
	 */
	c_Stack79 m_mEconItems;
	/**
	 * Set by p_Close; callbacks check it so they leave a closing dialog's UI alone, and
	 * p_OnUpdate2 uses it to send the final handler notification.
	 */
	boolean m_mDone;
	/**
	 * Action waiting for the player to buy more coins, saved by p_doAction and replayed by
	 * p_buyDialogDone; it starts at 0, which matches no branch of p_doAction, and is reset to -1
	 * after a replay.
	 */
	int m_mAction;
	int m_mItem;
	int m_mItem2;
	/**
	 * Outstanding server purchase; p_OnUpdate2 reads it once it reports done, then sets it to
	 * null.
	 */
	c_EnHttpRequest m_mRequest;
	/**
	 * Sets neutral defaults only; the dialog is not usable until m_BuyDialog_new has run.
	 */
	public c_BuyDialog() {
		m_mHandler = null;
		m_mType = 0;
		m_mContext = "";
		m_mEconType = -1;
		m_mEconCat = -1;
		m_mTitle = "";
		m_mMinCoins = 0;
		m_mSeasonPromo = -1;
		m_mGiftToID = "";
		m_mGiftToName = "";
		m_mCustomTitleString = false;
		m_mNumItemsHide = 0;
		m_mList = null;
		m_mCoinMode = -1;
		m_mRetrievingCoinPacks = false;
		m_mEconItems = null;
		m_mDone = false;
		m_mAction = 0;
		m_mItem = 0;
		m_mItem2 = 0;
		m_mRequest = null;
	}
	/**
	 * The order matters: the hidden-pack count has to exist before p_SetupPanels sizes the layout,
	 * and the list can only be looked up and filled after p_AutoGenScene has built the panels. An
	 * empty t_Title keeps the mode's default title, and t_minCoins is kept only in coin mode.
	 */
	public final c_BuyDialog m_BuyDialog_new(c_BuyDialogHandler t_Handler, int t_Type, String t_Context, String t_giftToID, String t_giftToName, String t_Title, int t_minCoins) {
		super.m_WordChumsScene_new("Buy");
		m_mHandler = t_Handler;
		m_mType = t_Type;
		m_mContext = t_Context;
		if(t_Type == 0) {
			m_mEconType = 0;
			m_mEconCat = 0;
			m_mTitle = "BUY COINS";
			m_mContext = m_mContext + "-BuyDialogCoins";
			m_mMinCoins = t_minCoins;
			// Registration happens only for mode 0, matching the removal in p_OnDestroy, so an
			// expiring offer can rebuild the coin rows.
			c_Offers.m_AddExpirationHandler((c_OfferExpirationHandler)this);
		}else if(t_Type == 1) {
			m_mEconType = 6;
			m_mEconCat = 1;
			m_mTitle = "BUY HINTS";
			m_mContext = m_mContext + "-BuyDialogHints";
		}else if(t_Type == 2) {
			m_mEconType = 6;
			m_mEconCat = 0;
			m_mTitle = "BUY BOMBS";
			m_mContext = m_mContext + "-BuyDialogBombs";
		}else if(t_Type == 4) {
			m_mEconType = 6;
			m_mEconCat = 2;
			m_mTitle = "CHUMBOT TICKETS";
			m_mContext = m_mContext + "-BuyDialogTickets";
		} else if(t_Type == 3) {
			m_mEconType = 3;
			m_mEconCat = 2;
			m_mTitle = "BUY ENERGY";
			m_mContext = m_mContext + "-BuyDialogBoosts";
		} else if(t_Type == 5) {
			m_mEconType = 9;
			m_mEconCat = 0;
			m_mSeasonPromo = c_Data.m_getSeasonPromo();
			m_mTitle = "SEND A GIFT";
			m_mGiftToID = t_giftToID;
			m_mGiftToName = t_giftToName;
			m_mContext = m_mContext + "-BuyDialogGifts";
		}
		// A non-empty title replaces the mode title and is flagged so the coin layout places it
		// differently.
		if(t_Title.compareTo("") != 0) {
			m_mTitle = t_Title;
			m_mCustomTitleString = true;
		}
		// Logged after the override, so the event records a custom title when one was given.
		c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "buyDialogShown").p_Parameter3("UIAction", m_mTitle).p_Parameter3("UIType", "uiShown").p_Parameter3("UILocation", "BuyDialog").p_Track();
		// count purchasable packs that fall below the minimum coin amount, to shrink the dialog
		int t_numBuy = 0;
		int t_numAfford = 0;
		// This count runs in every mode, but only the coin layout reads the result.
		int t_count = c_Data.m_getNumberEconItems();
		for(int t_i = 0; t_i < t_count; t_i = t_i + 1) {
			c_EconItem t_item = c_Data.m_getEconItem(t_i);
			// Same filter as p_populateCoinList, so the count matches the rows that list will
			// drop: an item is skipped unless it is a coin pack (type 0) or a type 8 item with a
			// live timed offer, has a sort order other than -1, and has a store product.
			if((t_item.p_getItemType() != 0 && (t_item.p_getItemType() != 8 || c_Offers.m_HasTimedOffer(t_item.p_getEnum()) == 0)) || t_item.p_getSortOrder() == -1 || c_Store.m_GetProduct(t_item.p_getSku()) == null) {
				continue;
			}
			t_numBuy += 1;
			if(t_item.p_getCoins() >= m_mMinCoins) {
				t_numAfford += 1;
			}
		}
		// For example, with 5 buyable packs of which 2 reach the minimum, 3 rows are hidden.
		m_mNumItemsHide = t_numBuy - t_numAfford;
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		// Only the gift layout creates label 40, so the null check skips the other modes.
		if(p_GetMLabel(40, true) != null) {
			p_GetMLabel(40, true).p_DontProcessTildes();
		}
		// Slides the dialog in from the bottom; p_Close runs the matching exit on the same node.
		c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2, true), p_GetMRectangle(1, false));
		// Spinner image 28 starts hidden; coin mode 0 shows it while products load.
		c_SpinnerAction.m_CreateSpinnerAction(p_GetMImage(28, true), 1.0f, -1);
		// List id 7 is the list panel created in p_SetupPanels.
		m_mList = p_GetMList(7, true);
		p_populateList();
		return this;
	}
	/**
	 * Alternative constructor that only runs the base scene setup and sets none of this dialog's
	 * state.
	 */
	public final c_BuyDialog m_BuyDialog_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Doesn't remove the scene: it closes any working dialog, starts the exit animation and sets
	 * m_mDone, and p_OnUpdate2 then tells the handler once the animation is over.
	 */
	public final int p_Close() {
		c_WorkingDialog.m_close();
		c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2, true), p_GetMRectangle(1, false));
		m_mDone = true;
		return 0;
	}
	/**
	 * Called by the list for each row; t_type is the template id given to p_InsertMItems. Modes 1
	 * to 4 share the default row, and a fresh row is built from m_mEconItems. A recycled row only
	 * refreshes the offer countdown in coin mode, so the timer keeps moving. Template 102, the
	 * ticket-mode pro row, matches no branch because p_SetupPanels fills it in completely.
	 */
	@Override
	public final int p_ListSetupItem(c_ItemNode t_item, int t_id, int t_type, boolean t_recycle) {
		if(!t_recycle) {
			if(t_type == 1 || t_type == 2 || t_type == 4 || t_type == 3) {
				p_setupDefaultItem(t_item, t_id);
			} else if(t_type == 5) {
				p_setupGiftItem(t_item, t_id);
			} else if(t_type == 0) {
				p_setupCoinsItem(t_item, t_id);
			} else if(t_type == 6) {
				p_setupProItem(t_item, t_id);
			}
		} else {
			if(t_type == 0) {
				p_updateOfferCountdown(t_item, t_id);
			}
		}
		return 0;
	}
	/**
	 * Rebuilds the coin list so an expired timed offer drops out. It runs only in coin mode after
	 * the list has been populated (m_mEconItems non-null), clearing both the rows and the backing
	 * stack before refilling them.
	 */
	@Override
	public final int p_OfferExpired(int t_offerID) {
		if(m_mType == 0 && m_mEconItems != null) {
			m_mList.p_ClearMItems();
			m_mEconItems.p_Clear();
			p_populateCoinList();
			m_mList.p_Reload(false);
		}
		return 0;
	}
	/**
	 * Treats back as cancel and returns true so the event counts as handled.
	 */
	@Override
	public final boolean p_OnBack() {
		p_Close();
		return true;
	}
	/**
	 * Undoes the expiration registration that the constructor makes only in coin mode.
	 */
	@Override
	public final int p_OnDestroy() {
		if(m_mType == 0) {
			c_Offers.m_RemoveExpirationHandler((c_OfferExpirationHandler)this);
		}
		return 0;
	}
	/**
	 * The button's user int is the row id and its user string is the extra value; p_setupProItem
	 * sets "1", and an empty string becomes -1. Integer.parseInt throws on any non-numeric string.
	 */
	@Override
	public final int p_OnNodeAction(int t_id, c_EventData t_eventData, c_EventData t_actionData) {
		int t_item2 = -1;
		if(t_actionData.p_GetString3().length() != 0) {
			t_item2 = Integer.parseInt(t_actionData.p_GetString3().trim());
		}
		p_doAction(t_id, t_actionData.p_GetInt3(), t_item2);
		return 0;
	}
	@Override
	public final int p_OnResize() {
		return 0;
	}
	/**
	 * Store callback for coin-pack and pro purchases; result 0 means success. The m_mDone and
	 * scene checks keep it from touching the UI or the handler after the dialog has started
	 * closing.
	 */
	@Override
	public final int p_OnStoreBuyProductComplete(int t_result, c_StoreProduct t_product, String t_context) {
		if(!m_mDone && p_SceneNode() != null) {
			c_WorkingDialog.m_close();
		}
		boolean t_success = t_result == 0;
		if(t_success && t_product != null) {
			c_Data.m_getStatsData().p_getCoins();
			c_EconItem t_econItem = null;
			// The pro purchase marks the product owned and saves app data; the open, save and
			// close calls go in that order.
			if(t_product.p_Sku().compareTo("removeads") == 0) {
				c_Data.m_setProductOwned("removeads");
				c_Data.m_open();
				c_Data.m_saveAppData();
				c_Data.m_close(false);
			} else {
				// Looks for a coin pack (type 0) first, then a timed offer (type 8) with the same
				// enum; the offer is logged and updated even when that second lookup also finds
				// nothing.
				t_econItem = c_Data.m_getEconItemByTypeEnum(0, t_product.p_Item());
				if(t_econItem == null) {
					t_econItem = c_Data.m_getEconItemByTypeEnum(8, t_product.p_Item());
					c_AppAnalytics.m_LogEventOfferShown(t_product.p_Item(), true);
					c_Offers.m_UpdateTimedOffer(t_product.p_Item(), true);
				}
			}
			if(t_econItem != null) {
				t_econItem.p_getCoins();
				// The balance label is refreshed only while the dialog is still open.
				if(!m_mDone && p_SceneNode() != null) {
					p_updateCoinBalance();
				}
			}
			// With no connected account, a connect-account dialog is built after each successful
			// purchase, and its message depends on whether the pro upgrade was bought.
			if(c_GameApp.m_AccountConnected() == false) {
				c_ConnectAccountDialog t_dialog = null;
				c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "connectAccountDialogOpened").p_Parameter3("UIAction", "dialogOpened").p_Parameter3("UIType", "dialog").p_Parameter3("UILocation", "BuyDialog").p_Track();
				if(t_product.p_Sku().compareTo("removeads") == 0) {
					t_dialog = (new c_ConnectAccountDialog()).m_ConnectAccountDialog_new(null, "You upgraded your account! Connect now to enable account recovery.", -1);
				} else {
					t_dialog = (new c_ConnectAccountDialog()).m_ConnectAccountDialog_new(null, "You bought coins! Connect now to enable account recovery.", -1);
				}
			}
		} else {
			// Falls back to "none" for analytics when the store gave no product.
			String t_sku = "none";
			if(t_product != null) {
				t_sku = t_product.p_Sku();
			}
			// The store's context goes out as the transaction id, and this dialog's context as the
			// transaction context.
			c_Analytics.m_Event("transactionCancelled", 0).p_Parameter3("productID", t_sku).p_Parameter3("transactionID", t_context).p_Parameter("transactionResult", t_result).p_Parameter3("transactionContext", m_mContext).p_Track();
			if(!m_mDone && p_SceneNode() != null) {
				// The OK button carries action 0, which p_alertAction handles by closing the alert
				// only.
				c_AlertNode t_alertNode = (new c_AlertNode()).m_AlertNode_new3("Sorry, your purchase couldn't be completed at this time. Please try again later.", "OK", 0, "", 0, 0, this, false, false, false);
				p_Dialog(t_alertNode);
			}
		}
		// The handler hears both success and failure here; after the dialog has closed, it gets
		// only the false notification from p_OnUpdate2.
		if(!m_mDone && p_SceneNode() != null) {
			if(m_mHandler != null) {
				m_mHandler.p_buyDialogDone(this, t_success, m_mEconType, m_mEconCat);
			}
		}
		return 0;
	}
	/**
	 * Runs once per frame in three phases: when closed, it waits to notify the handler; when a
	 * request has finished, it applies the server result; while products are loading, it polls
	 * them. The base update runs only when neither of the first two phases returned.
	 */
	@Override
	public final int p_OnUpdate2(float t_dt) {
		if(m_mDone) {
			// Waits until node 2 reports no actions, which covers the exit animation from p_Close,
			// and then reports false to the handler.
			if(p_GetMNode(2, true).p_HasActions(0, true) == false) {
				m_mHandler.p_buyDialogDone(this, false, m_mEconType, m_mEconCat);
			}
			return 0;
		}
		// A finished request is handled in full on this frame, and the base scene update is
		// skipped.
		if(m_mRequest != null && m_mRequest.p_GetDone()) {
			int t_result = m_mRequest.p_GetResponseCode();
			c_WorkingDialog.m_close();
			boolean t_success = false;
			// For econ type 0, success needs code 104 and a "uc" key holding the new coin balance.
			if(m_mEconType == 0) {
				if(t_result == 104 && m_mRequest.p_HasObjectKey("uc")) {
					c_SoundManager.m_PlaySound2("ui_purchase", 0, 1.0f, 0, false, false);
					int t_newCoinBalance = m_mRequest.p_GetObjectInt("uc");
					c_Data.m_getStatsData().p_setCoins(t_newCoinBalance);
					// Achievement type 11 is checked only for a coin dialog, and the server is
					// updated only if the check passes.
					if(m_mType == 0) {
						c_StatsData t_stats = c_Data.m_getStatsData();
						if(t_stats.p_checkAchievementForTypeAtLeast(11, 1) == true) {
							t_stats.p_updateAchievementsOnServer();
						}
					}
					t_success = true;
				}
			} else {
				// Other types need code 0 and ok == 1; "cb" is the new coin balance, and the
				// further keys depend on the econ type.
				if(t_result == 0) {
					if(m_mRequest.p_GetObjectInt("ok") == 1) {
						c_StatsData t_stats2 = c_Data.m_getStatsData();
						t_stats2.p_setCoins(m_mRequest.p_GetObjectInt("cb"));
						// For lifelines, "lb" is the new count for the dialog's category, such as
						// category 1 in the hints dialog.
						if(m_mEconType == 6) {
							int t_count = m_mRequest.p_GetObjectInt("lb");
							t_stats2.p_setServerLifelineCount(m_mEconCat, t_count);
						} else if(m_mEconType == 3 && m_mEconCat == 2) {
							// For energy, "be" is stored as the boost expiry, and the refusal flag
							// is cleared.
							int t_expire = m_mRequest.p_GetObjectInt("be");
							t_stats2.p_setBoost(t_expire);
							t_stats2.p_setUserRefusedBoost(false);
							if(t_stats2.p_checkAchievementForTypeAtLeast(8, 1) == true) {
								t_stats2.p_updateAchievementsOnServer();
							}
						}
						t_success = true;
					}
				}
			}
			// Cleared before the result is used, so the next frame does not handle the same
			// response again.
			m_mRequest = null;
			// Stats are saved before the handler is told, so the new balance is on disk whatever
			// the handler does next.
			if(t_success) {
				c_Data.m_open();
				c_Data.m_saveStats();
				c_Data.m_close(false);
				m_mHandler.p_buyDialogDone(this, true, m_mEconType, m_mEconCat);
			} else {
				c_AlertNode t_alertNode = null;
				// Code 15 gets its own message only in gift mode; every other failure shows the
				// generic one.
				if(t_result == 15 && m_mType == 5) {
					t_alertNode = (new c_AlertNode()).m_AlertNode_new3("Sorry, your friend already has that gift. Please choose a different one.", "OK", 0, "", 0, 0, this, false, false, false);
				} else {
					t_alertNode = (new c_AlertNode()).m_AlertNode_new3("Sorry, your purchase couldn't be completed at this time. Please try again later.", "OK", 0, "", 0, 0, this, false, false, false);
				}
				p_Dialog(t_alertNode);
			}
			return 0;
		}
		// While products load, nothing happens until validation succeeds; p_populateList then
		// switches to coin mode 1, whose list build clears the flag and stops this polling.
		if(m_mRetrievingCoinPacks) {
			if(c_GameApp.m_getProductsValidated()) {
				bb_lang.g_DebugLog("------ setting coin mode = ModeList");
				p_populateList();
			}
		}
		super.p_OnUpdate2(t_dt);
		return 0;
	}
	/**
	 * Opens a nested coin dialog with this dialog as handler, a custom title and no minimum. It
	 * inherits the suffixed context, for example "ctx-BuyDialogHints-BuyDialogCoins".
	 */
	public final int p_PromptCoins() {
		c_BuyDialog t_buyDialog = (new c_BuyDialog()).m_BuyDialog_new((c_BuyDialogHandler)this, 0, m_mContext, "", "", "GET MORE COINS FIRST!", 0);
		p_Dialog(t_buyDialog);
		return 0;
	}
	/**
	 * Builds the panels for the current mode. t_dialogHeight is taken off the base height of 744,
	 * and t_offset is extra room above for the header art. The last number in each add call is the
	 * id that later lookups use, such as 7 for the list, 28 for the spinner and 29 for the status
	 * label.
	 */
	public final int p_SetupPanels() {
		c_Panel t_scene = p_PortraitPanel();
		float t_dialogHeight = 0.0f;
		float t_offset = 0.0f;
		if(m_mType == 4) {
			t_dialogHeight = 100.0f;
			t_offset = 48.0f;
		} else if(m_mType == 1) {
			t_dialogHeight = 196.0f;
			t_offset = 48.0f;
		} else if(m_mType == 2) {
			t_dialogHeight = 196.0f;
			t_offset = 56.0f;
		} else if(m_mType == 3) {
			t_dialogHeight = 210.0f;
			t_offset = 90.0f;
		} else if(m_mType == 0) {
			// The coin height is 96 per hidden row minus 92: with 0 hidden it is -92, so the
			// dialog grows to 836 and the list to 576; with 2 hidden it is 100, giving 644 and
			// 384.
			t_dialogHeight = ((float)(440 + 96 * m_mNumItemsHide)) - 532.0f;
			bb_std_lang.print(String.valueOf(t_dialogHeight));
			// A fixed 108 leaves room for the treasure image drawn above the panel.
			t_offset = 548.0f - 440.0f;
		} else {
			t_dialogHeight = 0.0f;
			t_offset = 0.0f;
		}
		p_AddShadePanel(t_scene, 1).p_Visible(false);
		// The invisible outer node is tall enough for the header art too; it is the node the enter
		// and exit animations move, and the node p_OnUpdate2 watches.
		c_Panel t_background = c_Panel.m_AddMNodePanel(t_scene, 0.0f, 0.0f, 640.0f, 744.0f - t_dialogHeight + t_offset, 6172, 2);
		t_background.p_Visible(false);
		// The visible dialog body is shorter by the offset, and each header image is placed at
		// -t_offset above it.
		t_background = c_WordChumsScene.m_AddMenuDialogPanel(t_background, 0.0f, 0.0f, 640.0f, 744.0f - t_dialogHeight, 28, 3);
		// The list, its backing rectangle and its border all shrink by the same t_dialogHeight, so
		// they stay lined up.
		c_Panel t_listPanel = c_Panel.m_AddMListPanel(t_background, 18.0f, 106.0f, 604.0f, 484.0f - t_dialogHeight, 1920, 7, false);
		c_Panel t_rect = c_Panel.m_AddMRectanglePanel(t_background, 18.0f, 106.0f, 604.0f, 484.0f - t_dialogHeight, 0, 5, 0);
		t_rect.p_Alpha2(0.5f);
		c_Panel t_panel = c_Panel.m_AddMSlicedImagePanel(t_background, 10.0f, 98.0f, 620.0f, 500.0f - t_dialogHeight, 1920, 9, "list_border", 0, 0.5f, 0.5f, 1.0f, 1.0f, 16777215);
		c_Panel t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 0.0f, 0.0f, 620.0f, 16.0f, 30, 29, "", "hdr", 32.0f, 16777215, 2, 0, false, false);
		t_panel = c_Panel.m_AddMImagePanel(t_background, 0.0f, 40.0f, 32.0f, 32.0f, 126, 28, "spinner", 16777215, 0.5f, 0.5f, 1.0f, 1.0f);
		t_panel.p_Visible(false);
		// Gift mode skips this title because its own label 40 carries the recipient's name.
		if(m_mType != 5) {
			if(m_mType == 0) {
				String t_str = m_mTitle;
				boolean t_autoFit = false;
				int t_y = 76;
				// A custom coin title sits at position 76 without auto-fit; the default one sits
				// at 10 with auto-fit on.
				if(m_mCustomTitleString) {
					t_autoFit = false;
					t_y = 76;
				} else {
					t_autoFit = true;
					t_y = 10;
				}
				t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, (float)(t_y), 20.0f, 620.0f, 64.0f, 0, 10, t_str, "hdr", 32.0f, 16777215, 2, 0, t_autoFit, false);
			} else {
				c_Panel.m_AddMLabelPanel(t_background, 10.0f, 0.0f, 620.0f, 64.0f, 0, 10, m_mTitle, "hdr", 32.0f, 16777215, 2, 0, false, false);
			}
		}
		// Label 108 exists only outside coin mode; p_updateCoinBalance rewrites it with a "Coin
		// Balance:" prefix and skips it when it is missing.
		if(m_mType != 0) {
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 0.0f, 42.0f, 360.0f, 64.0f, 26, 108, String.valueOf((int)(c_Data.m_getStatsData().p_getCoins())) + "\u00A2", "hdr", 24.0f, 16777215, 2, 0, false, false);
		}
		c_StatsData t_stats = c_Data.m_getStatsData();
		if(m_mType == 0) {
			// The coin header shows the treasure art and the balance in label 11.
			c_Panel.m_AddMImagePanel(t_background, -1.0f, -t_offset, 417.0f, 196.0f, 0, 10, "popup_treasure", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 40.0f, 40.0f, 132.0f, 40.0f, 0, 11, String.valueOf((int)(t_stats.p_getCoins())), "hdr", 32.0f, 16777215, 2, 0, false, false);
			t_labelPanel.p_AddMod3(20, 1000);
			// Coin mode needs two row templates: id 6 for the pro upgrade row and id m_mType (0)
			// for packs. They differ only in the width and font size of the description label.
			int t_itemHeight = 96;
			c_Panel t_item = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight), 0, 6);
			c_Panel.m_AddMRectanglePanel(t_item, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight), 0, 20, 16777215);
			// Label 113, inside image 105, is the countdown text that p_updateOfferCountdown fills
			// for timed offers.
			c_Panel.m_AddMLabelPanel(c_Panel.m_AddMImagePanel(t_item, 148.0f, 0.0f, (float)(t_itemHeight), (float)(t_itemHeight), 22, 105, "coins6", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63), 0.0f, 8.0f, 96.0f, 18.0f, 28, 113, "", "txt", 18.0f, 16777215, 7, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item, 12.0f, 20.0f, 348.0f, 32.0f, 10, 103, "", "hdr", 32.0f, 0, 4, 1, false, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item, 12.0f, 60.0f, 448.0f, 22.0f, 10, 104, "", "txt", 20.0f, 13382451, 4, 1, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item, 12.0f, 0.0f, 348.0f, (float)(t_itemHeight), 14, 109, "", "hdr", 32.0f, 0, 4, 1, false, false);
			// Badge 110 starts hidden; the row setup shows it from the item extras, and labels 111
			// and 112 hold the bonus1 and bonus2 text.
			c_Panel t_panel2 = c_Panel.m_AddMImagePanel(t_item, 250.0f, 4.0f, 95.0f, 68.0f, 14, 110, "coin_store_badge", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_panel2.p_Anchor(0.5f, 0.5f);
			t_panel2.p_Visible(false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel2, 0.0f, -12.0f, 95.0f, 68.0f, 30, 111, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel2, 0.0f, 8.0f, 95.0f, 68.0f, 30, 112, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			// Button 26 is the buy button for the row; label 107 holds a "9999" placeholder until
			// the row setup writes the price.
			t_panel2 = c_Panel.m_AddMButtonPanel(t_item, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel2.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel2, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 26.0f, 0, 4, 0, false, false);
			t_item = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight), 0, m_mType);
			c_Panel.m_AddMRectanglePanel(t_item, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight), 0, 20, 16777215);
			c_Panel.m_AddMLabelPanel(c_Panel.m_AddMImagePanel(t_item, 148.0f, 0.0f, (float)(t_itemHeight), (float)(t_itemHeight), 22, 105, "coins6", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63), 0.0f, 8.0f, 96.0f, 18.0f, 28, 113, "", "txt", 18.0f, 16777215, 7, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item, 12.0f, 20.0f, 348.0f, 32.0f, 10, 103, "", "hdr", 32.0f, 0, 4, 1, false, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item, 12.0f, 60.0f, 348.0f, 22.0f, 10, 104, "", "txt", 22.0f, 13382451, 4, 1, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item, 12.0f, 0.0f, 348.0f, (float)(t_itemHeight), 14, 109, "", "hdr", 32.0f, 0, 4, 1, false, false);
			t_panel2 = c_Panel.m_AddMImagePanel(t_item, 250.0f, 4.0f, 95.0f, 68.0f, 14, 110, "coin_store_badge", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_panel2.p_Anchor(0.5f, 0.5f);
			t_panel2.p_Visible(false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel2, 0.0f, -12.0f, 95.0f, 68.0f, 30, 111, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel2, 0.0f, 8.0f, 95.0f, 68.0f, 30, 112, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_panel2 = c_Panel.m_AddMButtonPanel(t_item, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel2.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel2, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 26.0f, 0, 4, 0, false, false);
		} else if(m_mType == 1) {
			// Hints show lifeline count 1, matching econ category 1 in the constructor; the bomb
			// and ticket headers use 0 and 2 in the same way.
			c_Panel.m_AddMImagePanel(t_background, 6.0f, -t_offset, 117.0f, 134.0f, 0, 12, "popup_hint", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 70.0f, 46.0f, 100.0f, 40.0f, 0, 13, "x" + String.valueOf(t_stats.p_getLifelineCount(1)), "hdr", 32.0f, 16777215, 2, 0, false, false);
			int t_itemHeight2 = 96;
			c_Panel t_item2 = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight2), 0, m_mType);
			c_Panel.m_AddMRectanglePanel(t_item2, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight2), 0, 20, 16777215);
			c_Panel.m_AddMImagePanel(t_item2, 146.0f, 0.0f, (float)(t_itemHeight2), (float)(t_itemHeight2), 22, 105, "coins6", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item2, 12.0f, 0.0f, 300.0f, (float)(t_itemHeight2), 14, 103, "", "hdr", 32.0f, 0, 4, 1, false, false);
			c_Panel t_panel3 = c_Panel.m_AddMImagePanel(t_item2, 252.0f, 4.0f, 95.0f, 68.0f, 14, 110, "coin_store_badge", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_panel3.p_Anchor(0.5f, 0.5f);
			t_panel3.p_Visible(false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel3, 0.0f, -12.0f, 95.0f, 68.0f, 30, 111, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel3, 0.0f, 8.0f, 95.0f, 68.0f, 30, 112, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_panel3 = c_Panel.m_AddMButtonPanel(t_item2, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel3.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel3, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 24.0f, 0, 4, 0, false, false);
		} else if(m_mType == 2) {
			c_Panel.m_AddMImagePanel(t_background, 40.0f, -t_offset, 119.0f, 147.0f, 0, 12, "popup_bomb", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 40.0f, 24.0f, 100.0f, 40.0f, 0, 13, String.valueOf(t_stats.p_getLifelineCount(0)), "hdr", 32.0f, 16777215, 1, 0, false, false);
			int t_itemHeight3 = 96;
			c_Panel t_item3 = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight3), 0, m_mType);
			c_Panel.m_AddMRectanglePanel(t_item3, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight3), 0, 20, 16777215);
			c_Panel.m_AddMImagePanel(t_item3, 146.0f, 0.0f, (float)(t_itemHeight3), (float)(t_itemHeight3), 22, 105, "coins6", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item3, 12.0f, 0.0f, 300.0f, (float)(t_itemHeight3), 14, 103, "", "hdr", 32.0f, 0, 4, 1, false, false);
			c_Panel t_panel4 = c_Panel.m_AddMImagePanel(t_item3, 256.0f, 4.0f, 95.0f, 68.0f, 14, 110, "coin_store_badge", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_panel4.p_Anchor(0.5f, 0.5f);
			t_panel4.p_Visible(false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel4, 0.0f, -12.0f, 95.0f, 68.0f, 30, 111, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel4, 0.0f, 8.0f, 95.0f, 68.0f, 30, 112, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_panel4 = c_Panel.m_AddMButtonPanel(t_item3, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel4.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel4, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 24.0f, 0, 4, 0, false, false);
		} else if(m_mType == 3) {
			// The energy header has art but no count label.
			c_Panel.m_AddMImagePanel(t_background, 0.0f, -t_offset, 200.0f, 200.0f, 0, 12, "popup_boost", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			int t_itemHeight4 = 96;
			c_Panel t_item4 = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight4), 0, m_mType);
			c_Panel.m_AddMRectanglePanel(t_item4, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight4), 0, 20, 16777215);
			// Image 105 starts with no image name; p_setupDefaultItem gives it the item's SKU.
			c_Panel t_panel5 = c_Panel.m_AddMImagePanel(t_item4, 320.0f, 6.0f, 80.0f, 80.0f, 0, 105, "", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_panel5.p_AddMod(63);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item4, 12.0f, 32.0f, 300.0f, 32.0f, 0, 103, "Boost", "hdr", 32.0f, 0, 4, 1, false, false);
			t_panel5 = c_Panel.m_AddMButtonPanel(t_item4, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel5.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel5, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 24.0f, 0, 4, 0, false, false);
		} else if(m_mType == 4) {
			// The ticket layout has two templates: a static pro row (102) whose button 27 buys the
			// upgrade directly, and the normal ticket row.
			c_Panel t_panel6 = c_Panel.m_AddMImagePanel(t_background, 16.0f, -t_offset, 134.0f, 110.0f, 0, 12, "popup_ticket", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 64.0f, 32.0f, 100.0f, 40.0f, 0, 13, "x" + String.valueOf(t_stats.p_getLifelineCount(2)), "hdr", 32.0f, 16777215, 2, 0, false, false);
			// The price stays empty if the store has no pro product, though p_populateList adds
			// row 102 only when the product exists.
			c_StoreProduct t_proProduct = c_Store.m_GetProduct("removeads");
			String t_localPrice = "";
			if(t_proProduct != null) {
				t_localPrice = t_proProduct.p_Price();
			}
			int t_itemHeight5 = 96;
			c_Panel t_item5 = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight5), 0, 102);
			c_Panel.m_AddMRectanglePanel(t_item5, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight5), 0, 20, 16777215);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item5, 12.0f, 14.0f, 604.0f, 40.0f, 0, 103, "Upgrade Now", "hdr", 32.0f, 0, 4, 1, false, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item5, 12.0f, 50.0f, 604.0f, 40.0f, 0, 104, "Free Chumbot games, no ads, and 1000\u00A2", "txt", 20.0f, 1854911, 4, 1, false, false);
			t_panel6 = c_Panel.m_AddMButtonPanel(t_item5, 4.0f, 4.0f, 131.0f, 72.0f, 22, 27, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel6.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel6, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, t_localPrice, "hdr", 24.0f, 0, 4, 0, false, false);
			int t_itemHeight6 = 96;
			c_Panel t_item6 = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight6), 0, m_mType);
			c_Panel.m_AddMRectanglePanel(t_item6, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight6), 0, 20, 16777215);
			c_Panel.m_AddMImagePanel(t_item6, 146.0f, 0.0f, 84.0f, 84.0f, 22, 105, "coins6", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item6, 12.0f, 0.0f, 242.0f, (float)(t_itemHeight6), 14, 103, "", "hdr", 32.0f, 0, 4, 1, true, false);
			c_Panel t_panel7 = c_Panel.m_AddMImagePanel(t_item6, 262.0f, 4.0f, 95.0f, 68.0f, 14, 110, "coin_store_badge", -1, 0.0f, 0.0f, 1.0f, 1.0f);
			t_panel7.p_Anchor(0.5f, 0.5f);
			t_panel7.p_Visible(false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel7, 0.0f, -12.0f, 95.0f, 68.0f, 30, 111, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel7, 0.0f, 8.0f, 95.0f, 68.0f, 30, 112, "", "txt", 18.0f, 1854911, 0, 0, true, false);
			t_panel7 = c_Panel.m_AddMButtonPanel(t_item6, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel7.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel7, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 24.0f, 0, 4, 0, false, false);
		} else if(m_mType == 5) {
			// Gift rows have two images, 105 and 106, one for each item in the pack.
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_background, 10.0f, 0.0f, 620.0f, 64.0f, 26, 40, "Send a gift to " + m_mGiftToName, "hdr", 32.0f, 16777215, 2, 0, false, false);
			int t_itemHeight7 = 96;
			c_Panel t_item7 = c_Panel.m_AddMItemPanel(t_listPanel, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight7), 0, m_mType);
			c_Panel.m_AddMRectanglePanel(t_item7, 0.0f, 0.0f, 604.0f, (float)(t_itemHeight7), 0, 20, 16777215);
			c_Panel.m_AddMImagePanel(t_item7, 250.0f, 0.0f, 80.0f, 90.0f, 0, 105, "", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
			c_Panel.m_AddMImagePanel(t_item7, 350.0f, 0.0f, 80.0f, 90.0f, 0, 106, "", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item7, 12.0f, 20.0f, 300.0f, 32.0f, 0, 103, "Gift", "hdr", 32.0f, 0, 4, 1, false, false);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_item7, 12.0f, 54.0f, 300.0f, 32.0f, 0, 104, "Description description", "txt", 20.0f, 2373081, 0, 1, false, false);
			c_Panel t_panel8 = c_Panel.m_AddMButtonPanel(t_item7, 4.0f, 4.0f, 131.0f, 72.0f, 22, 26, "button_tile_green", "ui_button", false, 0.0f, true);
			t_panel8.p_Anchor(0.5f, 0.5f);
			t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel8, -4.0f, -4.0f, 131.0f, 72.0f, 0, 107, "9999", "hdr", 26.0f, 0, 4, 0, false, false);
		}
		// Button 25 is cancel, which p_doAction turns into p_Close.
		t_panel = c_Panel.m_AddMButtonPanel(t_background, 6.0f, 12.0f, 596.0f, 112.0f, 28, 25, "button_tile_blue", "ui_back", false, 0.0f, true);
		t_panel.p_Anchor(0.5f, 0.5f);
		t_labelPanel = c_Panel.m_AddMLabelPanel(t_panel, -6.0f, -6.0f, 596.0f, 112.0f, 24, 2, "CANCEL", "hdr", 32.0f, 16777215, 1, 0, false, false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	@Override
	public final int p_alertAction(c_AlertNode t_alertNode, int t_action) {
		// The user int was set to the item enum in p_doAction; it is read before p_CloseDialog
		// removes the alert.
		int t_id = t_alertNode.p_getUserInt();
		p_CloseDialog();
		// Action 1 is the BUY or SEND button and action 3 opens a coin dialog; actions 0 and 2
		// only close the alert.
		if(t_action == 1) {
			// Only coin-priced types reach the server here; if the enum matches no item, the alert
			// just closes.
			if(m_mEconType == 6 || m_mEconType == 3 || m_mEconType == 9) {
				c_EconItem t_item = c_Data.m_getEconItemByTypeEnum(m_mEconType, t_id);
				if(t_item != null) {
					if(m_mEconType == 6 && m_mEconCat == 1) {
						c_WorkingDialog.m_show("Buying Hints...", false);
					} else if(m_mEconType == 6 && m_mEconCat == 0) {
						c_WorkingDialog.m_show("Buying Bombs...", false);
					} else if(m_mEconType == 6 && m_mEconCat == 2) {
						c_WorkingDialog.m_show("Buying Chumbot Tickets...", false);
					} else {
						// The final branch covers both gifts and energy, told apart by the mode
						// rather than the econ type.
						if(m_mType == 5) {
							c_WorkingDialog.m_show("Sending Gift...", false);
							// The gift event lists up to two pack items, each with amount 1, plus
							// the coins spent.
							c_EconItem t_itemGift1 = c_Data.m_getEconItemByTypeEnum(t_item.p_getGiftPackItemType(0), t_item.p_getGiftPackItemEnum(0));
							c_EconItem t_itemGift2 = c_Data.m_getEconItemByTypeEnum(t_item.p_getGiftPackItemType(1), t_item.p_getGiftPackItemEnum(1));
							c_AnalyticsEvent t_e = c_Analytics.m_Event("giftSent", 0);
							c_EnJsonObject t_giftProducts = (new c_EnJsonObject()).m_EnJsonObject_new();
							t_giftProducts.p_Set10("giftName", t_item.p_getSku());
							c_EnJsonObject t_itemsJson = (new c_EnJsonObject()).m_EnJsonObject_new();
							c_EnJsonArray t_itemList = (new c_EnJsonArray()).m_EnJsonArray_new();
							if(t_itemGift1 != null) {
								c_EnJsonObject t_gift1 = (new c_EnJsonObject()).m_EnJsonObject_new();
								c_EnJsonObject t_item2 = (new c_EnJsonObject()).m_EnJsonObject_new();
								t_item2.p_Set13("itemAmount", 1);
								t_item2.p_Set10("itemName", t_itemGift1.p_getSku());
								t_item2.p_Set10("itemType", String.valueOf(t_itemGift1.p_getEnum()));
								t_gift1.p_Set9("item", t_item2);
								t_itemList.p_Add(t_gift1);
							}
							if(t_itemGift2 != null) {
								c_EnJsonObject t_gift2 = (new c_EnJsonObject()).m_EnJsonObject_new();
								c_EnJsonObject t_item3 = (new c_EnJsonObject()).m_EnJsonObject_new();
								t_item3.p_Set13("itemAmount", 1);
								t_item3.p_Set10("itemName", t_itemGift2.p_getSku());
								t_item3.p_Set10("itemType", String.valueOf(t_itemGift2.p_getEnum()));
								t_gift2.p_Set9("item", t_item3);
								t_itemList.p_Add(t_gift2);
							}
							t_itemsJson.p_Set9("items", t_itemList);
							c_EnJsonArray t_coinsList = (new c_EnJsonArray()).m_EnJsonArray_new();
							c_EnJsonObject t_gift3 = (new c_EnJsonObject()).m_EnJsonObject_new();
							c_EnJsonObject t_vc = (new c_EnJsonObject()).m_EnJsonObject_new();
							// Coin prices are stored as negative values, so a price of -50 is
							// logged as 50.
							t_vc.p_Set13("virtualCurrencyAmount", t_item.p_getCoins() * -1);
							t_vc.p_Set10("virtualCurrencyName", "coins");
							t_vc.p_Set10("virtualCurrencyType", "PREMIUM_GRIND");
							t_gift3.p_Set9("virtualCurrency", t_vc);
							t_coinsList.p_Add(t_gift3);
							t_itemsJson.p_Set9("virtualCurrencies", t_coinsList);
							t_giftProducts.p_Set9("giftProducts", t_itemsJson);
							t_e.p_Parameter4("gift", t_giftProducts).p_Parameter3("recipientID", m_mGiftToID).p_Track();
						} else {
							c_WorkingDialog.m_show("Buying Energy...", false);
						}
					}
					// For example, econ type 6 and item enum 3 give
					// ".../gege?us=<user>&tp=6&it=3", and a gift adds "&gr=<recipient>".
					String t_params = c_GameApp.m_getServerUrl() + "/gege?us=" + c_Data.m_getUserID(false) + "&tp=" + String.valueOf(m_mEconType) + "&it=" + String.valueOf(t_item.p_getEnum());
					if(m_mGiftToID.compareTo("") != 0) {
						t_params = t_params + "&gr=" + m_mGiftToID;
					}
					// Once the request starts, p_OnUpdate2 polls it; the purchase analytics event
					// is sent now, before the server answers.
					m_mRequest = c_GameApp.m_newHashIdHttpRequest(1, t_params, 0, false);
					m_mRequest.p_Start();
					c_AppAnalytics.m_SendAnalyticsEventEconItemPurchased(t_item, 0, 0, "");
				}
			}
		} else if(t_action == 3) {
			c_BuyDialog t_buy = (new c_BuyDialog()).m_BuyDialog_new((c_BuyDialogHandler)this, 0, m_mContext, "", "", "", 0);
			p_Dialog(t_buy);
		}
		return 0;
	}
	/**
	 * Called by the nested coin dialog from p_PromptCoins or alert action 3. On success it
	 * refreshes the balance and replays the saved row action, which checks the cost again and
	 * shows the confirmation. For example, a 50-coin hint tapped with 30 coins is saved as (26,
	 * row, -1) and replayed after the coins are bought. On failure the action stays saved.
	 */
	@Override
	public final int p_buyDialogDone(c_BuyDialog t_dialog, boolean t_success, int t_econType, int t_econCat) {
		p_CloseDialog();
		if(t_success) {
			p_updateCoinBalance();
			if(m_mAction != -1) {
				p_doAction(m_mAction, m_mItem, m_mItem2);
			}
			// Reset so that a later success does not replay the same purchase a second time.
			m_mAction = -1;
			m_mItem = -1;
			m_mItem2 = -1;
		}
		return 0;
	}
	/**
	 * Id 25 is cancel, 26 a row's buy button and 27 the ticket-mode pro button; any other id does
	 * nothing.
	 */
	public final int p_doAction(int t_id, int t_item, int t_item2) {
		if(t_id == 25) {
			p_Close();
		} else if(t_id == 26) {
			if(m_mEconType == 0) {
				c_EconItem t_item3 = null;
				// An extra value of 1 marks the pro row; it uses a fixed type 8 item instead of a
				// row index and logs the item name rather than the SKU.
				if(t_item2 == 1) {
					bb_std_lang.print("*Buying Upgrade*");
					t_item3 = c_Data.m_getEconItemByTypeEnum(8, 1003);
					c_Analytics.m_Event("transactionStarted", 0).p_Parameter3("productID", t_item3.p_getName()).p_Track();
				} else {
					// Any other coin row is looked up by its row index in m_mEconItems.
					t_item3 = m_mEconItems.p_Get2(t_item);
					c_Analytics.m_Event("transactionStarted", 0).p_Parameter3("productID", t_item3.p_getSku()).p_Track();
				}
				// The purchase result arrives in p_OnStoreBuyProductComplete, which closes the
				// working dialog again.
				c_Store.m_BuyProduct2(t_item3.p_getSku(), (c_IOnStoreBuyProductComplete)this);
				c_WorkingDialog.m_show("Purchasing...", false);
			} else {
				// remember the action so it can be retried after buying more coins
				m_mAction = t_id;
				m_mItem = t_item;
				m_mItem2 = t_item2;
				// If the saved index has no item, nothing else happens, but the action stays
				// saved.
				c_EconItem t_item4 = m_mEconItems.p_Get2(m_mItem);
				if(t_item4 != null) {
					// Every branch follows the same pattern: cost = -coins, so coins -50 gives a
					// cost of 50; with a balance of 30 the coin prompt opens and the action waits;
					// otherwise a BUY(1)/CANCEL(2) alert carries the item enum for p_alertAction.
					if(m_mEconType == 6 && m_mEconCat == 1) {
						int t_cost = -1 * t_item4.p_getCoins();
						if(c_Data.m_getStatsData().p_getCoins() < (float)(t_cost)) {
							p_PromptCoins();
							return 0;
						}
						c_AlertNode t_alertNode = (new c_AlertNode()).m_AlertNode_new3("Buy a " + t_item4.p_getName() + " for " + String.valueOf(t_cost) + " coins?", "BUY", 1, "CANCEL", 2, 0, this, false, false, false);
						t_alertNode.p_getMainButton().p_Sound2("ui_purchase");
						t_alertNode.p_setUserInt(t_item4.p_getEnum());
						p_Dialog(t_alertNode);
					} else if(m_mEconType == 6 && m_mEconCat == 0) {
						int t_cost2 = -1 * t_item4.p_getCoins();
						if(c_Data.m_getStatsData().p_getCoins() < (float)(t_cost2)) {
							p_PromptCoins();
							return 0;
						}
						c_AlertNode t_alertNode2 = (new c_AlertNode()).m_AlertNode_new3("Buy a " + t_item4.p_getName() + " for " + String.valueOf(t_cost2) + " coins?", "BUY", 1, "CANCEL", 2, 0, this, false, false, false);
						t_alertNode2.p_getMainButton().p_Sound2("ui_purchase");
						t_alertNode2.p_setUserInt(t_item4.p_getEnum());
						p_Dialog(t_alertNode2);
					} else if(m_mEconType == 6 && m_mEconCat == 2) {
						int t_cost3 = -1 * t_item4.p_getCoins();
						if(c_Data.m_getStatsData().p_getCoins() < (float)(t_cost3)) {
							p_PromptCoins();
							return 0;
						}
						c_AlertNode t_alertNode3 = (new c_AlertNode()).m_AlertNode_new3("Buy a " + t_item4.p_getName() + " for " + String.valueOf(t_cost3) + " coins?", "BUY", 1, "CANCEL", 2, 0, this, false, false, false);
						t_alertNode3.p_getMainButton().p_Sound2("ui_purchase");
						t_alertNode3.p_setUserInt(t_item4.p_getEnum());
						p_Dialog(t_alertNode3);
					} else if(m_mEconType == 3 && m_mEconCat == 2) {
						int t_cost4 = -1 * t_item4.p_getCoins();
						if(c_Data.m_getStatsData().p_getCoins() < (float)(t_cost4)) {
							p_PromptCoins();
							return 0;
						}
						c_AlertNode t_alertNode4 = (new c_AlertNode()).m_AlertNode_new3("Buy a " + t_item4.p_getName() + " for " + String.valueOf(t_cost4) + " coins?", "BUY", 1, "CANCEL", 2, 0, this, false, false, false);
						t_alertNode4.p_getMainButton().p_Sound2("ui_purchase");
						t_alertNode4.p_setUserInt(t_item4.p_getEnum());
						p_Dialog(t_alertNode4);
					} else if(m_mType == 5) {
						// Gifts are checked after the econ-type branches; a free gift has coins 0,
						// so its cost is 0 and it never prompts for coins.
						int t_cost5 = -1 * t_item4.p_getCoins();
						if(c_Data.m_getStatsData().p_getCoins() < (float)(t_cost5)) {
							p_PromptCoins();
							return 0;
						}
						c_AlertNode t_alertNode5 = (new c_AlertNode()).m_AlertNode_new3("Send " + t_item4.p_getName() + " to " + m_mGiftToName + " for " + String.valueOf(t_cost5) + " coins?", "SEND", 1, "CANCEL", 2, 0, this, false, false, false);
						t_alertNode5.p_getMainButton().p_Sound2("ui_purchase");
						t_alertNode5.p_setUserInt(t_item4.p_getEnum());
						p_Dialog(t_alertNode5);
					}
				}
			}
		} else if(t_id == 27) {
			// Only the static pro row in ticket mode creates button 27, and its result comes back
			// through the store callback.
			c_Analytics.m_Event("transactionStarted", 0).p_Parameter3("productID", "removeads").p_Track();
			c_Store.m_BuyProduct2("removeads", (c_IOnStoreBuyProductComplete)this);
			c_WorkingDialog.m_show("Purchasing...", false);
		}
		return 0;
	}
	public final int p_populateCoinList() {
		// In a free app, the pro row is added ahead of the packs whenever the store has that
		// product.
		if(c_Data.m_freeApp()) {
			if(m_mType == 0) {
				if(c_Store.m_GetProduct("removeads") != null) {
					m_mList.p_InsertMItems(6, 1, -1);
				}
			}
		}
		int t_count = c_Data.m_getNumberEconItems();
		// A fresh stack each time, so p_OfferExpired can rebuild from scratch.
		m_mEconItems = (new c_Stack79()).m_Stack_new();
		for(int t_i = 0; t_i < t_count; t_i = t_i + 1) {
			c_EconItem t_item = c_Data.m_getEconItem(t_i);
			// Same filter as the constructor's count; the store-product check follows separately.
			if((t_item.p_getItemType() != 0 && (t_item.p_getItemType() != 8 || c_Offers.m_HasTimedOffer(t_item.p_getEnum()) == 0)) || t_item.p_getSortOrder() == -1) {
				continue;
			}
			if(c_Store.m_GetProduct(t_item.p_getSku()) != null) {
				// insert sorted by sort order
				int t_position = -1;
				int t_c = m_mEconItems.p_Length();
				// Finds the first item with a strictly greater sort order, so equal orders keep
				// the order they were read in: with orders [1,3,5], a new 3 goes to position 2,
				// after the existing 3.
				for(int t_j = 0; t_j < t_c; t_j = t_j + 1) {
					c_EconItem t_hayItem = m_mEconItems.p_Get2(t_j);
					if(t_item.p_getSortOrder() < t_hayItem.p_getSortOrder()) {
						t_position = t_j;
						break;
					}
				}
				if(t_position == -1) {
					t_position = t_c;
				}
				// The minimum is applied after the position is found; packs below it are dropped.
				if(t_item.p_getCoins() >= m_mMinCoins) {
					m_mEconItems.p_Insert14(t_position, t_item);
				}
			}
		}
		// Clearing the flag ends the polling in p_OnUpdate2, and the spinner is hidden either way.
		m_mRetrievingCoinPacks = false;
		p_GetMImage(28, true).p_Visible(false);
		// With no store products, the status text explains why and no pack rows are added.
		if(c_Store.m_GetNumProducts() == 0) {
			c_Analytics.m_Event("debug", 0).p_Parameter3("debugName", "noCoinPacks").p_Parameter("debugVal1", 1).p_Track();
			p_GetMLabel(29, true).p_Text2("No coin packs available");
		} else {
			p_GetMLabel(29, true).p_Text2("");
			m_mList.p_InsertMItems(m_mType, m_mEconItems.p_Length(), -1);
			m_mList.p_Visible(true);
		}
		return 0;
	}
	public final int p_populateList() {
		c_Data.m_getStatsData();
		if(m_mEconType == 0) {
			// Coin dialogs only build the list once the store has validated products. Otherwise
			// they show the spinner and fetch the products first. Once a fetch has validated, the
			// list is built even with no products, which ends the polling.
			if((c_Store.m_GetNumProducts() > 0 || m_mRetrievingCoinPacks) && c_GameApp.m_getProductsValidated()) {
				p_setCoinMode(1);
			} else {
				p_setCoinMode(0);
			}
		} else {
			// Outside coin mode, the list holds items of the dialog's econ type and category, in
			// sort order.
			int t_count = c_Data.m_getNumberEconItems();
			m_mEconItems = (new c_Stack79()).m_Stack_new();
			for(int t_i = 0; t_i < t_count; t_i = t_i + 1) {
				c_EconItem t_item = c_Data.m_getEconItem(t_i);
				if(t_item.p_getItemType() != m_mEconType || t_item.p_getCategory() != m_mEconCat) {
					continue;
				}
				int t_seasonPromo = t_item.p_getSeasonPromo();
				// A sort order of -1 hides an item from every dialog.
				if(t_item.p_getSortOrder() == -1) {
					continue;
				}
				// The season filter applies only when both sides have a promo: with a dialog promo
				// of 2, an item with promo 3 is skipped, while one with -1 is kept.
				if(t_seasonPromo != -1 && m_mSeasonPromo != -1) {
					if(t_seasonPromo != m_mSeasonPromo) {
						continue;
					}
				}
				// insert sorted by sort order
				int t_position = -1;
				int t_c = m_mEconItems.p_Length();
				for(int t_j = 0; t_j < t_c; t_j = t_j + 1) {
					c_EconItem t_hayItem = m_mEconItems.p_Get2(t_j);
					if(t_item.p_getSortOrder() < t_hayItem.p_getSortOrder()) {
						t_position = t_j;
						break;
					}
				}
				if(t_position == -1) {
					t_position = t_c;
				}
				m_mEconItems.p_Insert14(t_position, t_item);
			}
			// The ticket mode's static pro row is added only when the store has the product.
			if(m_mType == 4) {
				if(c_Store.m_GetProduct("removeads") != null) {
					m_mList.p_InsertMItems(102, 1, -1);
				}
			}
			int t_itemCount = m_mEconItems.p_Length();
			m_mList.p_InsertMItems(m_mType, t_itemCount, -1);
		}
		// Reload triggers p_ListSetupItem for the rows; on the coin path it runs after
		// p_setCoinMode may have filled the list.
		m_mList.p_Reload(false);
		return 0;
	}
	public final int p_setCoinMode(int t_mode) {
		// Repeated requests for the same mode return at once, so a second call does not fetch
		// again or rebuild.
		if(t_mode == m_mCoinMode) {
			return 0;
		}
		m_mCoinMode = t_mode;
		p_updateCoinBalance();
		if(m_mCoinMode == 0) {
			// The debug event records that packs were missing, together with the social connection
			// state.
			c_Analytics.m_Event("debug", 0).p_Parameter3("debugName", "noCoinPacks").p_Parameter("debugVal1", 0).p_Parameter("debugVal2", (c_Facebook.m_GetConnected()) ? 1 : 0).p_Track();
			p_GetMImage(28, true).p_Visible(true);
			p_GetMLabel(29, true).p_Text2("Getting list of coins packs...");
			// The flag has to be set before p_retrieveProducts is called, so that p_OnUpdate2
			// starts polling and p_populateList then picks mode 1.
			m_mRetrievingCoinPacks = true;
			c_GameApp.m_retrieveProducts();
		} else if(m_mCoinMode == 1) {
			p_populateCoinList();
		}
		return 0;
	}
	public final int p_setupCoinsItem(c_ItemNode t_item, int t_id) {
		// The row id indexes m_mEconItems; a row whose pack or store product is missing is left
		// untouched.
		c_EconItem t_econItem = m_mEconItems.p_Get2(t_id);
		if(t_econItem != null) {
			c_StoreProduct t_product = c_Store.m_GetProduct(t_econItem.p_getSku());
			if(t_product != null) {
				t_item.p_GetMButton(26, true).p_UserInt2(t_id);
				t_item.p_GetMLabel(107, true).p_Text2(t_product.p_Price());
				String t_art = t_econItem.p_getSku();
				String t_desc = "";
				// Extras can set bonus banners, a description, a badge, a badge scale and an icon
				// name.
				if(t_econItem.p_Extras() != null) {
					String t_banner1 = t_econItem.p_Extras().p_GetString2("bonus1", "");
					if(t_banner1.compareTo("") != 0 && t_banner1.length() > 0) {
						t_item.p_GetMLabel(111, true).p_Text2(t_banner1);
					}
					String t_banner2 = t_econItem.p_Extras().p_GetString2("bonus2", "");
					if(t_banner2.compareTo("") != 0 && t_banner2.length() > 0) {
						t_item.p_GetMLabel(112, true).p_Text2(t_banner2);
					}
					t_desc = t_econItem.p_Extras().p_GetString2("desc", "");
					if(t_econItem.p_Extras().p_GetInt2("badge", 0) == 1) {
						t_item.p_GetMImage(110, true).p_Visible(true);
					}
					// This check runs after the badge flag and decides the final visibility: the
					// badge stays shown only when bonusScale is present.
					if(t_econItem.p_Extras().p_Contains("bonusScale")) {
						float t_scale = t_econItem.p_Extras().p_GetFloat2("bonusScale", 1.0f);
						t_item.p_GetMImage(110, true).p_SetScale(t_scale, t_scale);
						t_item.p_GetMImage(110, true).p_Visible(true);
					} else {
						t_item.p_GetMImage(110, true).p_Visible(false);
					}
					if(t_econItem.p_Extras().p_Contains("iconName")) {
						t_art = t_econItem.p_Extras().p_GetString2("iconName", "");
					}
				}
				// Timed offers (type 8) have their description tags swapped for glyphs.
				if(t_econItem.p_getItemType() == 8) {
					// swap placeholder tags for the font's icon glyphs
					t_desc = bb_std_lang.replace(t_desc, "[hint]", "¶");
					t_desc = bb_std_lang.replace(t_desc, "[bomb]", "º");
					t_desc = bb_std_lang.replace(t_desc, "[coin]", "¢");
					t_desc = bb_std_lang.replace(t_desc, "[ticket]", "ª");
					t_item.p_GetMImage(105, true).p_ImageName2(t_art);
				}
				// With no description, the title fills the full-height label 109; otherwise it
				// goes in 103, with the description in 104.
				if(t_desc.compareTo("") == 0) {
					t_item.p_GetMLabel(109, true).p_Text2(t_product.p_Title());
				} else {
					t_item.p_GetMLabel(103, true).p_Text2(t_product.p_Title());
					t_item.p_GetMLabel(104, true).p_Text2(t_desc);
				}
				t_item.p_GetMImage(105, true).p_ImageName2(t_art);
				// Even rows get a different rectangle color so rows alternate.
				if(t_id % 2 == 0) {
					if(t_item.p_GetMRectangle(20, true) != null) {
						t_item.p_GetMRectangle(20, true).p_Color2(13622524);
					}
				}
			}
		}
		return 0;
	}
	public final int p_setupDefaultItem(c_ItemNode t_item, int t_id) {
		c_EconItem t_econItem = m_mEconItems.p_Get2(t_id);
		// There is no null check, so the row id must stay below the stack length; the image is
		// named by the item's SKU.
		t_item.p_GetMImage(105, true).p_ImageName2(t_econItem.p_getSku());
		// The price is shown as -coins with a cent sign, so coins -25 shows "25".
		t_item.p_GetMLabel(107, true).p_Text2(String.valueOf(-1 * t_econItem.p_getCoins()) + "¢");
		t_item.p_GetMButton(26, true).p_UserInt2(t_id);
		if(t_econItem.p_Extras() != null) {
			String t_banner1 = t_econItem.p_Extras().p_GetString2("bonus1", "");
			if(t_banner1.compareTo("") != 0 && t_banner1.length() > 0) {
				t_item.p_GetMLabel(111, true).p_Text2(t_banner1);
			}
			String t_banner2 = t_econItem.p_Extras().p_GetString2("bonus2", "");
			if(t_banner2.compareTo("") != 0 && t_banner2.length() > 0) {
				t_item.p_GetMLabel(112, true).p_Text2(t_banner2);
			}
			if(t_econItem.p_Extras().p_GetInt2("badge", 0) == 1) {
				t_item.p_GetMImage(110, true).p_Visible(true);
			}
			// Unlike coin rows, a missing bonusScale does not hide the badge, so the badge flag
			// alone can show it.
			if(t_econItem.p_Extras().p_Contains("bonusScale")) {
				float t_scale = t_econItem.p_Extras().p_GetFloat2("bonusScale", 1.0f);
				t_item.p_GetMImage(110, true).p_SetScale(t_scale, t_scale);
				t_item.p_GetMImage(110, true).p_Visible(true);
			}
		}
		t_item.p_GetMLabel(103, true).p_Text2(t_econItem.p_getName());
		if(t_id % 2 == 0) {
			if(t_item.p_GetMRectangle(20, true) != null) {
				t_item.p_GetMRectangle(20, true).p_Color2(13622524);
			}
		}
		return 0;
	}
	public final int p_setupGiftItem(c_ItemNode t_item, int t_id) {
		c_EconItem t_bundleItem = m_mEconItems.p_Get2(t_id);
		// A gift pack points at two component items through its type and enum pairs.
		c_EconItem t_giftItem1 = c_Data.m_getEconItemByTypeEnum(t_bundleItem.p_getGiftPackItemType(0), t_bundleItem.p_getGiftPackItemEnum(0));
		c_EconItem t_giftItem2 = c_Data.m_getEconItemByTypeEnum(t_bundleItem.p_getGiftPackItemType(1), t_bundleItem.p_getGiftPackItemEnum(1));
		t_item.p_GetMLabel(103, true).p_Text2(t_bundleItem.p_getName());
		// A pack costing 0 coins shows "FREE" in place of a number.
		String t_coins = "FREE";
		if(t_bundleItem.p_getCoins() != 0) {
			t_coins = String.valueOf(-1 * t_bundleItem.p_getCoins());
		}
		t_item.p_GetMLabel(107, true).p_Text2(t_coins + "¢");
		// If either component is missing, the row gets no images, description or button row id.
		if(t_giftItem1 != null && t_giftItem2 != null) {
			t_item.p_GetMImage(105, true).p_ImageName2(t_giftItem1.p_getSku());
			t_item.p_GetMImage(106, true).p_ImageName2(t_giftItem2.p_getSku());
			// The level total starts at 2; a gear first item replaces it with its own levels and a
			// gear second item adds its levels. For example, 2 + 3 gives 5, which reads "Huge XP
			// Boost".
			int t_levels = 2;
			if(t_giftItem1.p_getItemType() == 3) {
				c_Gear t_gear = c_Data.m_getGearByID(t_giftItem1.p_getEnum());
				if(t_gear != null) {
					t_levels = t_gear.p_getLevelsOfBoost();
				}
			}
			if(t_giftItem2.p_getItemType() == 3) {
				c_Gear t_gear2 = c_Data.m_getGearByID(t_giftItem2.p_getEnum());
				if(t_gear2 != null) {
					t_levels += t_gear2.p_getLevelsOfBoost();
				}
			}
			String t_newDescription = t_bundleItem.p_getGiftPackDescription();
			// without a description, describe the pack by its total boost levels
			if(t_newDescription.length() == 0) {
				if(t_levels <= 3) {
					t_newDescription = "Big XP Boost";
				} else if(t_levels <= 5) {
					t_newDescription = "Huge XP Boost";
				} else {
					t_newDescription = "Super XP Boost";
				}
			}
			t_item.p_GetMLabel(104, true).p_Text2(t_newDescription);
			t_item.p_GetMButton(26, true).p_UserInt2(t_id);
			if(t_id % 2 == 0) {
				if(t_item.p_GetMRectangle(20, true) != null) {
					t_item.p_GetMRectangle(20, true).p_Color2(13622524);
				}
			}
		}
		return 0;
	}
	public final int p_setupProItem(c_ItemNode t_item, int t_id) {
		c_StoreProduct t_proProduct = c_Store.m_GetProduct("removeads");
		if(t_proProduct != null) {
			// User string "1" tells p_doAction to buy the pro upgrade instead of a row pack.
			t_item.p_GetMButton(26, true).p_UserInt2(t_id);
			t_item.p_GetMButton(26, true).p_UserString("1");
			t_item.p_GetMLabel(107, true).p_Text2(t_proProduct.p_Price());
			t_item.p_GetMLabel(103, true).p_Text2("Upgrade to PRO");
			t_item.p_GetMLabel(104, true).p_Text2("Ad Free + 1,000 ¢ + Free Chumbot Tickets");
		}
		return 0;
	}
	public final int p_updateCoinBalance() {
		// Label 108 exists only in the non-coin layouts, so this does nothing in coin mode.
		c_LabelNode t_balanceLabel = p_GetMLabel(108, true);
		if(t_balanceLabel != null) {
			// The float balance is cut to an int for display.
			t_balanceLabel.p_Text2("Coin Balance: " + String.valueOf((int)(c_Data.m_getStatsData().p_getCoins())));
		}
		return 0;
	}
	/**
	 * Runs for recycled coin rows and writes the time left, the offer's expiration minus the
	 * current UTC time, into label 113; only type 8 items have a countdown.
	 */
	public final int p_updateOfferCountdown(c_ItemNode t_item, int t_id) {
		c_EconItem t_econItem = m_mEconItems.p_Get2(t_id);
		if(t_econItem != null && t_econItem.p_getItemType() == 8) {
			if(t_item.p_GetMLabel(113, true) != null) {
				t_item.p_GetMLabel(113, true).p_Text2(c_Data.m_getCountdownTimeAsStringNumeric(c_Offers.m_GetExpirationForTimedOffer(t_econItem.p_getEnum()) - c_Util.m_UTCTime()));
			}
		}
		return 0;
	}
}

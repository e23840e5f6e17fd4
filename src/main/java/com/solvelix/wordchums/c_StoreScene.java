/*
 * Runs the in-game market scene, which has six tabs. Tabs 0 to 3 (gear by level, seasonal gear,
 * owned "My Gear" and themes) share one gear list, tab 4 shows boosts, and tab 5 shows chums with
 * a strip of colors. The constructor declares the layout in p_SetupPanels, then looks up the built
 * nodes by numeric id. p_SetTab fills m_items with filtered, sorted econ items, and each list row
 * is then drawn through p_ListSetupItem. Picking a row previews gear, a theme, a chum or a color
 * on the shared chum node, while the m_save* fields keep what is owned and will be saved. A
 * confirmed purchase starts an HTTP request whose mode field p_OnUpdate2 polls every frame.
 * Leaving runs a purchase-prompt chain driven by m_promptMode, then p_Save, then the menu.
 */
package com.solvelix.wordchums;

class c_StoreScene extends c_WordChumsScene implements c_AlertHandler, c_BuyDialogHandler, c_NewsDialogHandler
{
    /**
     * Gear id that the level and seasonal tabs scroll to when their list is built. A value of -1
     * makes tab 0 scroll to the first item whose unlock level is above the player's level instead.
     */
    int m_scrollToGearId = 0;
    c_ChumNode m_chumNode = null;
    /**
     * Boost and gear list states. 0 means the list or its "none available" message is shown. 1
     * means the list waits with a spinner until c_GameApp stops updating from the server. 2 means
     * a purchase request is in flight under a working dialog.
     */
    int m_boostMode = 0;
    int m_gearMode = 0;
    final int m_numTabs = 6;
    /**
     * One row per panel, with four slots each, for the strip of current items above the list. Row
     * 0 holds the equipped head and hold gear, and row 1 holds the boost counters. Other rows stay
     * all null, and p_SetTab null-checks every slot.
     */
    c_ImageNode[][] m_currentSprite = new c_ImageNode[m_numTabs][];
    c_LabelNode[][] m_currentLabel = new c_LabelNode[m_numTabs][];
    /**
     * Saved scroll offset per tab. 99999999 is the "nothing saved" sentinel tested in
     * p_SetupEconItems. Only the gear tabs 0 to 3 ever store an offset, in p_SetTab.
     */
    int[] m_listOffset = new int[m_numTabs];
    /**
     * Committed choices. p_Save compares them with c_Data to decide whether a save request is
     * needed, and only owned items are meant to end up here (see p_UnselectItem).
     */
    int m_saveChum = 0;
    int m_saveColor = 0;
    int m_saveHeadItem = 0;
    int m_saveHoldItem = 0;
    /**
     * Choices currently shown on the chum node. These may be unowned previews, which
     * p_UnselectItem reverts to the m_save* values.
     */
    int m_chumId = -1;
    int m_colorId = -1;
    int m_headGearId = -1;
    int m_holdGearId = -1;
    /**
     * Theme shown in the background. It can differ from c_Data's theme while an unowned theme is
     * previewed, and it is set to -1 once a theme is committed.
     */
    int m_testingTheme = 0;
    /**
     * Ids of the highlighted rows. They are floats but are compared with int ids in p_SetupItem
     * and p_SetupColorItem.
     */
    float m_tempSelectedHead = -1;
    float m_tempSelectedHold = -1;
    float m_tempSelectedTheme = -1;
    float m_tempSelectedChum = -1;
    float m_tempSelectedColor = -1;
    c_ImageNode m_marketTitle = null;
    c_ButtonNode m_backButton = null;
    c_BaseNode m_dialogPanel = null;
    c_LabelNode m_gearMessage = null;
    c_ImageNode m_gearSpinner = null;
    c_LabelNode m_boostMessage = null;
    c_ImageNode m_boostSpinner = null;

    c_LabelNode m_chumMessage = null;
    c_ImageNode m_chumSpinner = null;
    c_ButtonNode[] m_tabButtons = new c_ButtonNode[m_numTabs];
    c_LabelNode m_boostTimer = null;
    c_ButtonNode m_buyChumButton = null;
    c_LabelNode m_buyChumButtonLabel = null;
    c_RectangleNode m_colorBack = null;
    c_SlicedImageNode m_colorFront = null;
    c_ListNode m_colorList = null;
    /**
     * Containers 90, 91 and 92, each holding a loading label, a spinner and the list for gear,
     * boosts and chums.
     */
    c_BaseNode[] m_tabNodes = new c_BaseNode[3];
    c_ListNode m_gearList = null;
    c_ListNode m_boostList = null;
    c_ListNode m_chumList = null;
    int m_tab = -1;
    /**
     * Econ items behind the list most recently built by p_SetupEconItems, where a row index equals
     * the stack index. Because all three lists share this one stack, it only matches the list that
     * was rebuilt last.
     */
    c_Stack79 m_items = new c_Stack79().m_Stack_new();
    /**
     * Row that the level and seasonal tabs scroll to on first view, or -1 when no row matches.
     */
    int m_lastLockedItem = -1;
    int m_boostType = -1;
    int m_boostCategory = -1;
    int m_chumMode = 0;
    int m_equippedThemeId = -1;

    c_TutorialPopup m_tutorial = null;
    c_IntObject m_tutorialTimer = new c_IntObject().m_IntObject_new3();
    boolean m_retryEconItemPurchaseAfterBuyingCoins = false;
    /**
     * Exit chain state. 0 is idle, 1 means back was pressed, 2 means the head-gear prompt is
     * showing, 3 means the hold prompt is due, 4 means the hold prompt is showing, and 5 means the
     * save is due. p_OnUpdate2 moves 1 to 2, 3 to 4 and 5 to 0. p_PromptPurchaseGear or the
     * purchase reply moves 2 to 3 and 4 to 5.
     */
    int m_promptMode = 0;
    int m_boostId = -1;

    /**
     * Copy of the last buy-button event. When p_buyDialogDone replays a purchase after coins were
     * bought, it reuses the saved int and string in place of the new event's values.
     */
    c_EventData m_previousNodeData = null;
    int m_previousDataInt = 0;
    String m_previousDataString = "";
    boolean m_redoPrevPurchase = false;

    /**
     * Gear that the open purchase alert refers to. Both the alert action that sends the request
     * and the reply handler read it.
     */
    int m_purchaseGearId = -1;

    c_EnHttpRequest m_gearRequest = null;
    c_EnHttpRequest m_chumRequest = null;
    c_EnHttpRequest m_boostRequest = null;
    c_EnHttpRequest m_saveRequest = null;
    /**
     * While positive, it counts down by frame time in p_OnUpdate2, and the offer wall opens on the
     * frame it reaches zero or below.
     */
    float m_trialPayTimer = 0;
    /**
     * Context names indexed by tab, used in buy-coins source strings. An index outside the array
     * yields an empty name.
     */
    static String[] m_tabContextNames;

    /**
     * Snapshots the player's chum, color, gear and theme into both the saved and the preview
     * fields, builds the layout, and caches node references. It then sets each list's mode and
     * finally selects the starting tab. The panels must be declared and generated before any
     * p_GetM* lookup, because every lookup below finds nodes by the ids declared in p_SetupPanels.
     */
    public final c_StoreScene m_StoreScene_new(int tab, int scrollToGearId) {
        super.m_WordChumsScene_new("Store");
        this.m_scrollToGearId = scrollToGearId;
        this.m_chumNode = c_BackgroundScene.m_getChum();
        this.m_boostMode = 0;
        this.m_gearMode = 0;
        for (int j = 0; j < m_numTabs; j++) {
            // Each row gets four empty slots, so p_SetTab can loop over slots 0 to 3 of every row
            // without bounds errors.
            this.m_currentSprite[j] = (c_ImageNode[])bb_std_lang.resize(this.m_currentSprite[j], 4, c_ImageNode.class);
            this.m_currentLabel[j] = (c_LabelNode[])bb_std_lang.resize(this.m_currentLabel[j], 4, c_LabelNode.class);
            this.m_listOffset[j] = 99999999;
        }

        this.m_saveChum = c_Data.m_getChumID();
        this.m_saveColor = c_Data.m_getChumColor();
        this.m_saveHeadItem = c_Data.m_getHeadItem();
        this.m_saveHoldItem = c_Data.m_getHoldItem();

        this.m_chumId = this.m_saveChum;
        this.m_colorId = this.m_saveColor;
        this.m_headGearId = this.m_saveHeadItem;
        this.m_holdGearId = this.m_saveHoldItem;
        this.m_testingTheme = c_Data.m_getTheme();
        this.m_tempSelectedHead = this.m_headGearId;
        this.m_tempSelectedHold = this.m_holdGearId;
        this.m_tempSelectedTheme = this.m_testingTheme;
        this.m_tempSelectedChum = this.m_chumId;
        this.m_tempSelectedColor = this.m_colorId;
        // p_SetupPanels only declares panels; p_AutoGenScene turns them into nodes that the
        // lookups below can find.
        p_SetupPanels();
        p_AutoGenScene();
        this.m_marketTitle = p_GetMImage(2, false);
        this.m_backButton = p_GetMButton(1, false);
        this.m_dialogPanel = p_GetMNode(3, false);
        c_BaseNode tabPanel = this.m_dialogPanel.p_GetMNode(4, false);
        c_BaseNode baseNode1 = this.m_dialogPanel.p_GetMRectangle(5, false);
        // Label 94 and spinner 93 exist in each of containers 90, 91 and 92. Lookups are scoped to
        // the parent node, so the same child ids are reused for gear, boosts and chums.
        this.m_gearMessage = baseNode1.p_GetMNode(90, false).p_GetMLabel(94, false);
        this.m_gearSpinner = baseNode1.p_GetMNode(90, false).p_GetMImage(93, false);
        c_SpinnerAction.m_CreateSpinnerAction(this.m_gearSpinner, 1.0F, -1);
        this.m_boostMessage = baseNode1.p_GetMNode(91, false).p_GetMLabel(94, false);
        this.m_boostSpinner = baseNode1.p_GetMNode(91, false).p_GetMImage(93, false);
        c_SpinnerAction.m_CreateSpinnerAction(this.m_boostSpinner, 1.0F, -1);
        this.m_chumMessage = baseNode1.p_GetMNode(92, false).p_GetMLabel(94, false);
        this.m_chumSpinner = baseNode1.p_GetMNode(92, false).p_GetMImage(93, false);
        c_SpinnerAction.m_CreateSpinnerAction(this.m_chumSpinner, 1.0F, -1);
        // Tab buttons have ids 10 to 15, the same numbers p_OnNodeAction receives as actions to
        // switch to tabs 0 to 5.
        for (int i = 0; i < m_numTabs; i++)
            this.m_tabButtons[i] = tabPanel.p_GetMButton(i + 10, false);
        c_BaseNode baseNode2 = tabPanel.p_GetMNode(60, false);
        // Row 0 holds two gear icon and text pairs. Row 1 holds the hint and bomb counters in
        // slots 0 and 1, the boost timer in slot 2, and the ticket counter in slot 3, which exists
        // only in the free app.
        this.m_currentSprite[0][0] = baseNode2.p_GetMImage(61, false);
        this.m_currentLabel[0][0] = baseNode2.p_GetMLabel(63, false);
        this.m_currentSprite[0][1] = baseNode2.p_GetMImage(62, false);
        this.m_currentLabel[0][1] = baseNode2.p_GetMLabel(64, false);
        this.m_currentSprite[1][0] = baseNode2.p_GetMImage(65, false);
        this.m_currentLabel[1][0] = baseNode2.p_GetMLabel(66, false);
        this.m_currentSprite[1][1] = baseNode2.p_GetMImage(67, false);
        this.m_currentLabel[1][1] = baseNode2.p_GetMLabel(68, false);
        if (c_Data.m_freeApp()) {
            this.m_currentSprite[1][3] = baseNode2.p_GetMImage(69, false);
            this.m_currentLabel[1][3] = baseNode2.p_GetMLabel(70, false);
        }
        this.m_currentSprite[1][2] = baseNode2.p_GetMImage(71, false);
        this.m_currentLabel[1][2] = baseNode2.p_GetMLabel(72, false);
        // The boost slot's label is also the timer text that p_UpdateBoostTimer rewrites.
        this.m_boostTimer = this.m_currentLabel[1][2];
        this.m_buyChumButton = baseNode2.p_GetMButton(41, false);
        this.m_buyChumButtonLabel = baseNode2.p_GetMButton(41, false).p_GetMLabel(42, false);
        // The chum buy button stays hidden until p_ReplaceChum or p_ReplaceColor finds that the
        // previewed chum and color pair is not owned.
        p_SetBuyChumButtonEnabled(false);
        this.m_colorBack = tabPanel.p_GetMNode(60, false).p_GetMRectangle(80, true);
        this.m_colorFront = tabPanel.p_GetMNode(60, false).p_GetMSlicedImage(83, true);
        this.m_colorList = tabPanel.p_GetMNode(60, false).p_GetMList(81, true);
        // One color row (template 84) per chum color. p_SetupColorItem later maps each row index
        // to a color id.
        this.m_colorList.p_InsertMItems(84, c_ChumData.m_getNumberChumColors(), -1);
        this.m_colorList.p_Reload(false);
        for (int k = 0; k <= 2; k++) {
            baseNode2 = baseNode1.p_GetMNode(k + 90, false);
            this.m_tabNodes[k] = baseNode2;
            if (k == 0) {
                this.m_gearList = baseNode2.p_GetMList(100, true);
                continue;
            }
            if (k == 1) {
                this.m_boostList = baseNode2.p_GetMList(101, true);
                continue;
            }
            if (k == 2) {
                this.m_chumList = baseNode2.p_GetMList(102, true);
                // p_SetupEconItems indexes m_listOffset with m_tab, so m_tab is set to a valid
                // index for this early build of the chum list. It is put back to -1 so the
                // p_SetTab call below does not return early and does not save a gear offset for a
                // tab that was never shown.
                this.m_tab = 5;
                p_SetupEconItems(this.m_chumList);
                this.m_tab = -1;
                // The first chum in sort order becomes the still figure on the Chums tab button
                // (chum node 15), paused on its first idle frame.
                if (this.m_items.p_Length() != 0) {
                    c_ChumData chumData = c_Data.m_getChumByID(this.m_items.p_Get2(0).p_getEnum());
                    c_ChumNode chumNode1 = p_GetMChum(15, true);
                    chumNode1.p_setChum(chumData.p_getSpriteName());
                    chumNode1.p_setColor(c_ChumData.m_getColorFromColorID(chumData.p_getColor()));
                    chumNode1.p_setSilent(true);
                    chumNode1.p_setAnim("idle_neutral", false, false);
                    chumNode1.p_pauseAnim(true);
                }
            }
        }
        c_BackgroundScene.m_setMode(4);

        // Each list goes to mode 0 when its items are already known. If none are known but a
        // server update is running, it goes to mode 1 to wait. Otherwise it goes to mode 0 to show
        // "none available". With m_tab still -1, mode 0 does not build a list here; p_SetTab does
        // that.
        if (c_Data.m_getNumberEconItems3(3, 0) != 0) {
            p_SetGearMode(0);
        } else if (c_GameApp.m_getUpdatingServer()) {
            p_SetGearMode(1);
        } else {
            p_SetGearMode(0);
        }

        if (c_Data.m_getNumberEconItems3(3, 2) != 0) {
            p_SetBoostMode(0);
        } else if (c_GameApp.m_getUpdatingServer()) {
            p_SetBoostMode(1);
        } else {
            p_SetBoostMode(0);
        }

        if (c_Data.m_getNumberEconItems3(3, 3) != 0) {
            p_SetChumMode(0);
        } else if (c_GameApp.m_getUpdatingServer()) {
            p_SetChumMode(1);
        } else {
            p_SetChumMode(0);
        }

        // Button 7 is the hidden "NO ADS" button, shown only in the free app when the store has a
        // "removeads" product.
        if (c_Data.m_freeApp() && c_Store.m_GetProduct("removeads") != null) {
            p_GetMButton(7, true).p_Visible(true);
        }

        // Builds the chosen tab's list and view. Its result depends on the modes set just above.
        p_SetTab(tab);

        c_EngineApp.m_AddScene(this);
        p_IsMainScene2(true);
        return this;
    }

    public c_StoreScene() {
        super();
    }

    /**
     * Reads the inventory count for a category and, when the stats object reports an achievement
     * of the given type at or above that count, sends the achievements to the server. Gear
     * purchases call it with type 6 for head items (category 0) and type 7 for hold items
     * (category 1).
     */
    public final int p_CheckAchievements(int type, int category) {
        c_StatsData sd = c_Data.m_getStatsData();
        if (sd.p_checkAchievementForTypeAtLeast(type, sd.p_getNumInvItems(category))) {
            sd.p_updateAchievementsOnServer();
        }
        return 0;
    }

    /**
     * Any dialog closing also removes the tutorial popup, so the tutorial cannot outlive the
     * dialog it was shown over.
     */
    @Override
    public final int p_CloseDialog() {
        super.p_CloseDialog();
        p_DismissTutorial();
        return 0;
    }

    /**
     * Clears the popup reference and resets its timer. The null check makes repeated calls do
     * nothing.
     */
    public final int p_DismissTutorial() {
        if (this.m_tutorial != null) {
            c_GameApp.m_dismissTutorial();
            this.m_tutorial = null;
            this.m_tutorialTimer.m_value = 0;
        }
        return 0;
    }

    /**
     * Rows alternate between two background colors by index parity, and a selected row uses a
     * lighter variant of its parity's color. For example, index 3 unselected gets the odd-row
     * color.
     */
    public final int p_GetItemBackgroundColor(int index, boolean selected) {
        if (index % 2 == 0)
            return selected ? 16774782 : 13622524;
        return selected ? 16775878 : 16777215;
    }

    public final String p_GetTabContextName(int tab) {
        // Returns an empty string for -1 or any tab past the array, so callers can join the result
        // into a source string without checks.
        return (tab >= 0 && tab < bb_std_lang.length(m_tabContextNames)) ? m_tabContextNames[tab] : "";
    }

    /**
     * Chooses the icon image for each tab button. Tab 1 uses the SKU of the first gear item (type
     * 3, category 0) in the current season promo. Tab 2 uses the equipped head item, or the hold
     * item when no head item is worn. Any case that finds nothing falls through to the default
     * pirate icon.
     */
    public final String p_GetTabIconName(int tab) {
        if (tab == 0) {
            return "headitem_cap_girl_01";
        }

        if (tab == 1) {
            int ecIndex = 0;
            while (ecIndex < c_Data.m_getNumberEconItems()) {
                c_EconItem currEcItem = c_Data.m_getEconItem(ecIndex);

                if (currEcItem.p_getItemType() == 3 && currEcItem.p_getCategory() == 0 &&
                        currEcItem.p_getSeasonPromo() == c_Data.m_getSeasonPromo()) {
                    return currEcItem.p_getSku();
                }

                ecIndex++;
            }
        }
        else if (tab == 2) {
            int currentlyEquippedId = c_Data.m_getHeadItem();

            if (currentlyEquippedId == 0) {
                currentlyEquippedId = c_Data.m_getHoldItem();
            }
            if (currentlyEquippedId != 0) {
                c_EconItem currentlyEquippedItem = c_Data.m_getEconItemByTypeEnum(3, currentlyEquippedId);
                if (currentlyEquippedItem != null) {
                    return currentlyEquippedItem.p_getSku();
                }
            }
        }
        else if (tab == 3) {
            return "market_icon_themes";
        }
        else if (tab == 4) {
            return "market_icon_boosts";
        }
        else if (tab == 5) {
            return "market_icon_chum";
        }

        return "headitem_pirate_01";
    }

    /**
     * Example: tab 0 opened gives "tile_tab_L2", and tab 3 closed gives "tile_tab_C". The ends use
     * L and R images, and p_SetTab swaps every button's image this way.
     */
    public final String p_GetTabImageName(int tab, boolean opened) {
        String imageName;
        if (tab == 0) {
            imageName = "tile_tab_L";
        } else if (tab == 5) {
            imageName = "tile_tab_R";
        } else {
            imageName = "tile_tab_C";
        }
        if (opened) {
            imageName = imageName + "2";
        }
        return imageName;
    }


    public final int p_HandleChumPurchaseResponse() {
        // A purchase counts as successful only when the HTTP layer reports response code 0 and the
        // server's "ok" field equals 1. Anything else shows the generic failure alert.
        if (this.m_chumRequest.p_GetResponseCode() == 0 && this.m_chumRequest.p_GetObjectInt("ok") == 1) {
            // The bought chum and color become the committed choice, so p_UnselectItem will no
            // longer revert them.
            this.m_saveChum = this.m_chumId;
            this.m_saveColor = this.m_colorId;
            c_StatsData sd = c_Data.m_getStatsData();
            // The coin balance comes from the server's "cb" field rather than being worked out
            // locally.
            sd.p_setCoins(this.m_chumRequest.p_GetObjectInt("cb"));
            if (!sd.p_haveInvItem(this.m_chumId, this.m_colorId)) {
                sd.p_addInvItem(this.m_chumId, this.m_colorId);
            }

            c_FriendData fd = c_Data.m_getFriendByID(c_Data.m_getUserID(false), true);
            if (fd != null) {
                fd.p_setAvatar(this.m_chumId, false);
                fd.p_setChumColor(this.m_colorId, false);
            }

            // Saves are grouped between c_Data.m_open and m_close, and the same pattern is used
            // wherever stats or lists are written.
            c_Data.m_open();
            c_Data.m_saveStats();
            c_Data.m_saveFriendList();
            c_Data.m_close(false);
        } else {
            p_Dialog(new c_AlertNode().m_AlertNode_new3("Sorry, your purchase couldn't be completed at this time. Please try again later.", "OK", -1, "", -1, -1, this, false, false, false));
        }
        return 0;
    }

    /**
     * Handles the reply to a gear or boost purchase. Gear replies pass itemType -1 and m_gearList,
     * while boost replies pass the chosen type and category with m_boostList. On success it
     * updates coins, counts and inventory, equips gear, saves, and reloads the list. A committed
     * purchase also makes a previewed theme the real theme.
     */
    public final int p_HandleGearPurchaseResponse(c_EnHttpRequest request, int gearId, int itemType, int category, c_ListNode listNode) {
        if (request.p_GetResponseCode() == 0 && request.p_GetObjectInt("ok") == 1) {
            c_StatsData statsData = c_Data.m_getStatsData();
            statsData.p_setCoins(request.p_GetObjectInt("cb"));
            if (listNode == this.m_boostList && itemType == 6)
                statsData.p_setServerLifelineCount(category, request.p_GetObjectInt("lb"));
            if (listNode != this.m_boostList)
                if ((request.p_GetUserString()).length() != 0) {
                    c_PurchTrans purchTrans = (new c_PurchTrans()).m_PurchTrans_new((request.p_GetUserString()));
                    int i = statsData.p_getInvItemIndex(purchTrans.m_mItemID, 0);
                    statsData.p_setInvItem(i, purchTrans.m_mItemID, purchTrans.m_mBoost);
                } else {
                    c_Gear gear = c_Data.m_getGearByID(gearId);
                    // A new head or hold item with no second boost multiplier is stored with its
                    // listed bonus percent. Every other item is stored with 0.
                    if (gear != null && (gear.p_getCategory() == 0 || gear.p_getCategory() == 1) && gear.p_getBoostMult2() == 0.0F) {
                        statsData.p_addInvItem(gearId, gear.p_getBoostMultPercent(-1));
                    } else {
                        statsData.p_addInvItem(gearId, 0);
                    }
                }
            c_FriendData friendData = c_Data.m_getFriendByID(c_Data.m_getUserID(false), true);
            // A bought head item (category 0) or hold item (category 1) is equipped at once: it is
            // committed to m_save*, shown on the chum, highlighted, copied to the friend entry,
            // and checked for achievements.
            if (listNode == this.m_gearList) {
                c_Gear gear = c_Data.m_getGearByID(gearId);
                if (gear.p_getCategory() == 0) {
                    this.m_saveHeadItem = gearId;
                    p_ReplaceGear(this.m_headGearId, gearId, true);
                    this.m_tempSelectedHead = this.m_saveHeadItem;
                    this.m_gearList.p_Refresh();
                    if (friendData != null)
                        friendData.p_setHeadItem(gearId, false);
                    p_CheckAchievements(6, 0);
                } else if (gear.p_getCategory() == 1) {
                    this.m_saveHoldItem = gearId;
                    p_ReplaceGear(this.m_holdGearId, gearId, true);
                    this.m_tempSelectedHold = this.m_saveHoldItem;
                    this.m_gearList.p_Refresh();
                    if (friendData != null)
                        friendData.p_setHoldItem(gearId, false);
                    p_CheckAchievements(7, 1);
                }
            }
            // A type 3 boost in this path sets the boost value from "be" and clears the user's
            // refusal flag. The timer label is refreshed right away instead of waiting for the
            // next frame.
            if (listNode == this.m_boostList && itemType == 3) {
                c_StatsData statsData1 = c_Data.m_getStatsData();
                statsData1.p_setBoost(request.p_GetObjectInt("be"));
                statsData1.p_setUserRefusedBoost(false);
                p_UpdateBoostTimer();
                if (statsData1.p_checkAchievementForTypeAtLeast(8, 1)) {
                    statsData1.p_updateAchievementsOnServer();
                }
            }
            c_Data.m_open();
            c_Data.m_saveStats();
            if (listNode == this.m_gearList)
                c_Data.m_saveFriendList();
            c_Data.m_close(false);
            listNode.p_Reload(false);
            int previewTheme = this.m_testingTheme;
            // A theme bought while previewing (m_testingTheme above 0 and different from the saved
            // theme) is made permanent, and its ambient music is stopped.
            if (previewTheme > 0 && previewTheme != c_Data.m_getTheme()) {
                c_Data.m_setTheme(this.m_testingTheme);
                c_BackgroundScene.m_setTheme(this.m_testingTheme);
                c_BackgroundScene.m_stopAmbientMusic();
                c_Data.m_open();
                c_Data.m_saveClient();
                c_Data.m_close(false);
                listNode.p_Reload(false);
            }
        } else {
            p_Dialog(new c_AlertNode().m_AlertNode_new3("Sorry, your purchase couldn't be completed at this time. Please try again later.", "OK", 7, "", -1, -1, this, false, false, false));
        }
        return 0;
    }

    /**
     * Linear search returning the last matching index. An enum that is not found gives 0, so
     * scrolling to it goes to the top row.
     */
    public final int p_ListIndexByItemEnum(int itemEnum) {
        int i = 0;
        for (int j = 0; j < this.m_items.p_Length(); j++) {
            if (this.m_items.p_Get2(j).p_getEnum() == itemEnum)
                i = j;
        }
        return i;
    }

    @Override
    public final int p_ListSetupItem(c_ItemNode itemNode, int i, int iden, boolean skip) {
        if (!skip) {
            if (iden == 84) {
                p_SetupColorItem(itemNode, i);
            } else {
                if (iden == 30) {
                    p_SetupGearItem(itemNode, i);
                } else if (iden == 31) {
                    p_SetupBoostItem(itemNode, i);
                } else if (iden == 32) {
                    p_SetupChumItem(itemNode, i);
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean p_OnBack() {
        // Saving is skipped while a tutorial is showing, but the tutorial is dismissed either way.
        if (this.m_tutorial == null) {
            p_Save();
        }

        p_DismissTutorial();

        return true;
    }

    @Override
    public final boolean p_OnKeyboardInput(String text) {
        if (super.p_OnKeyboardInput(text))
            return true;
        return false;
    }

    @Override
    public final int p_OnNodeAction(int action, c_EventData eventData, c_EventData extraData) {
        // The string read here is not used. Buy actions read it again when they store their data.
        eventData.p_GetString3();

        // Actions 10 to 15 come from the tab buttons and map to tabs 0 to 5 in order.
        if (action == 10) {
            p_SetTab(0);
        }
        else if (action == 11) {
            p_SetTab(1);
        }
        else if (action == 12) {
            p_SetTab(2);
        }
        else if (action == 13) {
            p_SetTab(3);
        }
        else if (action == 14) {
            p_SetTab(4);
        }
        else if (action == 15) {
            p_SetTab(5);
        }
        else if (action == 17 && this.m_tutorial == null) {
            p_OpenBuyCoinsDialog2("StoreSceneButton", false, "", 0);
        }
        else if (action == 19) {
            if (this.m_tutorial == null) {
                c_Analytics.m_Event("uiInteraction", 0).p_Parameter3("UIName", "freeCoinsButtonPressed")
                        .p_Parameter3("UIAction", "buttonPressed").p_Parameter3("UIType", "button")
                        .p_Parameter3("UILocation", "StoreScene").p_Track();

                p_Dialog(new c_FreeCoinsScene().m_FreeCoinsScene_new(this, "freeCoins"));
            }
        }
        else if (action == 1) {
            this.m_promptMode = 1;
        }
        else if (action == 31) {
            p_SelectBoostItem(eventData);
        }
        else if (action == 30) {
            // Tabs 0 to 3 share action 30 because they share one gear list, and the themes tab
            // routes it to theme selection.
            if (this.m_tab != 3) {
                p_SelectGearItem(eventData);
            }
            else {
                p_SelectThemeItem(eventData);
            }
        }
        else if (action == 32) {
            p_SelectChumItem(eventData);
        }
        else if (action == 84) {
            p_SelectColorItem2(eventData);
        }
        else if (action == 41) {
            // Action 41 is a row's buy button. The event is stored before dispatch so
            // p_buyDialogDone can replay the purchase if the player runs out of coins and then
            // buys more.
            if (this.m_tutorial == null) {
                this.m_previousNodeData = eventData;
                this.m_previousDataInt = eventData.p_GetInt3();
                this.m_previousDataString = eventData.p_GetString3();
                if (this.m_tab >= 0 && this.m_tab <= 3) {
                    p_PurchaseGearItem(eventData);
                }
                else if (this.m_tab == 5) {
                    p_PurchaseChumItem(eventData);
                }
                else if (this.m_tab == 4) {
                    p_PurchaseBoostItem(eventData);
                }
            }
        }
        else if (action == 7) {
            p_Dialog(new c_NewsDialog().m_NewsDialog_new(this, 2, 1003));
        }

        return 0;
    }

    @Override
    public final int p_OnResize() {
        p_UpdateSliders();
        p_DismissTutorial();
        return 0;
    }


    /**
     * Work each frame, in a fixed order. It runs scripted commands, finishes a pending save, and
     * counts down to the offer wall. It then polls the gear, chum and boost modes, refreshes the
     * boost timer, advances the exit prompt chain, and syncs the no-ads button.
     */
    @Override
    public final int p_OnUpdate2(float timeElapsed) {
        p_ProcessCommands();

        // A finished save request updates the local friend entry only when the server confirmed
        // it. Either way the request is cleared and the scene moves on to the menu.
        if (this.m_saveRequest != null && this.m_saveRequest.p_GetDone()) {
            c_WorkingDialog.m_close();

            if (this.m_saveRequest.p_GetResponseCode() == 0 && this.m_saveRequest.p_GetObjectInt("ok") == 1) {
                c_FriendData friendData = c_Data.m_getFriendByID(c_Data.m_getUserID(false), true);
                if (friendData != null) {
                    friendData.p_setHeadItem(this.m_saveHeadItem, false);
                    friendData.p_setHoldItem(this.m_saveHoldItem, false);
                    friendData.p_setAvatar(this.m_saveChum, false);
                    friendData.p_setChumColor(this.m_saveColor, false);
                    c_Data.m_open();
                    c_Data.m_saveFriendList();
                    c_Data.m_close(false);
                }
            }

            this.m_saveRequest = null;
            p_PostSave();
        }

        // The decrement happens only while the timer is positive, so a timer at zero stays idle.
        if (this.m_trialPayTimer > 0 && (this.m_trialPayTimer -= timeElapsed) <= 0) {
            p_ShowTrialPay();
        }

        // Mode 1 only waits for the server update to finish. Dropping to mode 0 then builds the
        // list if the gear tab is showing.
        if (this.m_gearMode == 1) {
            if (!c_GameApp.m_getUpdatingServer()) {
                p_SetGearMode(0);
            }
        } else if (this.m_gearMode == 2 &&
                this.m_gearRequest.p_GetDone()) {
            // Gear replies pass -1 for type and category, since only boost replies use them.
            p_HandleGearPurchaseResponse(this.m_gearRequest, this.m_purchaseGearId, -1, -1, this.m_gearList);
            p_SetGearMode(0);
            this.m_gearRequest = null;
            p_UpdateCurrentGear();

            // A reply that finishes while a head or hold prompt purchase is pending moves the
            // chain on: 2 to 3 for the hold prompt, or 4 to 5 for the save.
            if (this.m_promptMode == 2) {
                this.m_promptMode = 3;
            }
            else if (this.m_promptMode == 4) {
                this.m_promptMode = 5;
            }
        }

        if (this.m_chumMode == 1) {
            if (!c_GameApp.m_getUpdatingServer()) {
                p_SetChumMode(0);
            }
        } else if (this.m_chumMode == 2) {
            if (this.m_chumRequest.p_GetDone()) {
                p_HandleChumPurchaseResponse();
                p_SetChumMode(0);
                this.m_chumRequest = null;
            }
        }

        if (this.m_boostMode == 1) {
            if (!c_GameApp.m_getUpdatingServer()) {
                p_SetBoostMode(0);
            }
        } else if (this.m_boostMode == 2 && this.m_boostRequest.p_GetDone()) {
            p_HandleGearPurchaseResponse(this.m_boostRequest, this.m_boostId, this.m_boostType, this.m_boostCategory, this.m_boostList);
            p_SetBoostMode(0);
            this.m_boostRequest = null;
            p_UpdateCurrentGear();
        }

        // The boost countdown is redrawn every frame while the boosts tab is open.
        if (this.m_tab == 4) {
            p_UpdateBoostTimer();
        }

        // Before leaving, offer to buy unowned head gear, then hold gear, then save
        if (this.m_promptMode == 1) {
            // Only one stage starts per frame, and a stage that opens a prompt waits at an even
            // value until the dialog or its purchase reply moves it on.
            this.m_promptMode = 2;
            p_PromptPurchaseGear(this.m_headGearId);
        }
        else if (this.m_promptMode == 3) {
            this.m_promptMode = 4;
            p_PromptPurchaseGear(this.m_holdGearId);
        }
        else if (this.m_promptMode == 5) {
            this.m_promptMode = 0;
            p_Save();
        }

        // Rechecked each frame, so the button appears once the store's product becomes available.
        if (c_Data.m_freeApp() && c_Store.m_GetProduct("removeads") != null) {
            p_GetMButton(7, true).p_Visible(true);
        } else {
            p_GetMButton(7, true).p_Visible(false);
        }

        p_UpdateSliders();

        return 0;
    }

    /**
     * The retry flag tells p_buyDialogDone whether to repeat the blocked purchase after coins are
     * bought.
     */
    public final int p_OpenBuyCoinsDialog2(String src, boolean retry, String message, int coinsNeeded) {
        this.m_retryEconItemPurchaseAfterBuyingCoins = retry;
        p_Dialog(new c_BuyDialog().m_BuyDialog_new(this, 0, src, "", "", message, coinsNeeded));
        return 0;
    }

    public final int p_PostSave() {
        c_GameApp.m_showMenu(false, false, false);
        return 0;
    }

    public final int p_ProcessCommands() {
        // Handles a scripted step only when the step belongs to "StoreScene". Each handled step is
        // marked complete, even one with an unknown action. The call then recurses, so consecutive
        // steps for this scene all run in one frame and stop at the first step owned by something
        // else.
        if (c_Commands.m_StepOwner().compareTo("StoreScene") == 0) {
            String action = c_Commands.m_StepAction();
            if (action.compareTo("SetTab") == 0) {
                p_SetTab(c_Commands.m_StepData().p_GetInt2("tab", 0));
            } else if (action.compareTo("ScrollToEnum") == 0) {
                p_ScrollListToEnum(c_Commands.m_StepData().p_GetInt2("enum", 0), false);
            } else if (action.compareTo("ShowFreeCoinsScene") == 0) {
                p_Dialog(new c_FreeCoinsScene().m_FreeCoinsScene_new(this, "freeCoins"));
            } else if (action.compareTo("ShowBuyCoinsDialog") == 0) {
                p_OpenBuyCoinsDialog2("StoreSceneCommand", false, "", 0);
            } else if (action.compareTo("ShowBuyHintsDialog") == 0) {
                p_Dialog(new c_BuyDialog().m_BuyDialog_new(this, 1, "StoreScene", "", "", "", 0));
            } else if (action.compareTo("ShowBuyBombsDialog") == 0) {
                p_Dialog(new c_BuyDialog().m_BuyDialog_new(this, 2, "StoreScene", "", "", "", 0));
            } else if (action.compareTo("ShowBuyTicketsDialog") == 0) {
                p_Dialog(new c_BuyDialog().m_BuyDialog_new(this, 4, "StoreScene", "", "", "", 0));
            } else if (action.compareTo("Back") == 0) {
                p_Back();
            }
            c_Commands.m_CompleteStep();
            p_ProcessCommands();
        }
        return 0;
    }

    /**
     * Used by the exit chain. If the gear is already owned, unknown, or locked above the player's
     * level, the chain moves to its next stage. Otherwise it opens a buy or "get free" alert whose
     * actions 5 and 6 p_alertAction handles. For example, with promptMode 2 and the head item
     * owned, it becomes 3 and the hold prompt appears next frame.
     */
    public final int p_PromptPurchaseGear(int gearId) {
        if (!c_Data.m_getStatsData().p_haveInvItem(gearId, 0)) {
            c_Gear gear = c_Data.m_getGearByID(gearId);
            if (gear == null) {
                this.m_promptMode++;
                return 0;
            }

            c_Data.m_getStatsData();
            int level = c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP());

            int desiredLevel = gear.p_getUnlockLevel();
            // Prices are stored as negative coin amounts, so a gear worth 200 coins has
            // p_getCoins() of -200, and the negation gives the positive price.
            int coinCost = -gear.p_getCoins();

            if (desiredLevel <= level) {
                this.m_purchaseGearId = gearId;

                c_AlertNode alertNode;

                if (coinCost == 0) {
                    alertNode = (new c_AlertNode()).m_AlertNode_new3("Get the " + gear.p_getName() + " for free?", "GET", 5, "CANCEL", 6, -1, this, false, false, false);
                } else {
                    bb_std_lang.print("Sending alert dialog");
                    alertNode = (new c_AlertNode()).m_AlertNode_new3("Buy the " + gear.p_getName() + " for " + String.valueOf(coinCost) + " coins?", "Buy".toUpperCase(), 5, "CANCEL", 6, -1, this, false, false, false);
                }
                alertNode.p_getMainButton().p_Sound2("ui_purchase");
                p_Dialog(alertNode);
                return 0;
            }
        }

        this.m_promptMode++;
        return 0;
    }


    /**
     * For boosts the buy button carries the row index (see p_SetupItem), so the index selects from
     * m_items directly. On a replay the saved index from the earlier tap is used.
     */
    public final int p_PurchaseBoostItem(c_EventData eventData) {
        if (!bb_gameapp.g_DebugAssert((eventData != null), "PurchaseBoostItemNull")) {
            return 0;
        }

        int index = eventData.p_GetInt3();
        if (this.m_redoPrevPurchase) {
            index = this.m_previousDataInt;
        }

        c_EconItem econItem = this.m_items.p_Get2(index);
        if (econItem != null) {
            this.m_boostId = econItem.p_getEnum();
            this.m_boostType = econItem.p_getItemType();
            this.m_boostCategory = econItem.p_getCategory();
            c_StatsData statsData = c_Data.m_getStatsData();
            // Not enough coins opens the buy-coins dialog with a retry, instead of a confirmation.
            if (-econItem.p_getCoins() > statsData.p_getCoins()) {
                p_ShowNotEnoughCoinsDialog();
            } else {
                c_AlertNode alertNode1;
                // Confirming sends action 2 and cancelling sends action 1. p_alertAction builds
                // the request from m_boostId and m_boostType stored just above.
                if (econItem.p_getCoins() == 0) {
                    alertNode1 = (new c_AlertNode()).m_AlertNode_new3("Get a " + econItem.p_getName() + " for free?", "GET", 2, "CANCEL", 1, -1, this, false, false, false);
                } else {
                    String article = (econItem.p_getCategory() == 3) ? "the" : "a";
                    alertNode1 = (new c_AlertNode()).m_AlertNode_new3("Buy " + article + " " + econItem.p_getName() + " for " + String.valueOf(-econItem.p_getCoins()) + " coins?", "BUY", 2, "CANCEL", 1, -1, this, false, false, false);
                }

                alertNode1.p_getMainButton().p_Sound2("ui_purchase");
                p_Dialog(alertNode1);
            }
        }
        return 0;
    }

    /**
     * The price comes from the chum being previewed (m_chumId), not from the event, so the strip's
     * buy button always buys the chum on show in its current color.
     */
    public final int p_PurchaseChumItem(c_EventData eventData) {
        if (!bb_gameapp.g_DebugAssert((eventData != null), "PurchaseChumItemNull")) {
            return 0;
        }

        c_StatsData statsData = c_Data.m_getStatsData();
        c_ChumData chumData = c_Data.m_getChumByID(this.m_chumId);
        if (chumData != null) {
            int i = -chumData.p_getCoins();
            if (i > statsData.p_getCoins()) {
                p_ShowNotEnoughCoinsDialog();
            } else {
                c_AlertNode alertNode1;
                if (i == 0) {
                    alertNode1 = (new c_AlertNode()).m_AlertNode_new3("Get this chum for free?", "GET", 2, "CANCEL", 1, -1, this, false, false, false);
                } else {
                    alertNode1 = (new c_AlertNode()).m_AlertNode_new3("Buy this chum for " + String.valueOf(i) + " coins?", "BUY", 2, "CANCEL", 1, -1, this, false, false, false);
                }

                alertNode1.p_getMainButton().p_Sound2("ui_purchase");
                p_Dialog(alertNode1);
            }
        }
        return 0;
    }

    /**
     * For gear tabs the buy button carries the gear id, stored by p_SetupItem. The item is
     * previewed first (head, hold or theme slot) so the alert refers to what is shown. A theme id
     * maps to theme index id - 12000.
     */
    public final int p_PurchaseGearItem(c_EventData eventData) {
        if (!bb_gameapp.g_DebugAssert((eventData != null), "PurchaseGearItemNull"))
            return 0;
        int gearId = eventData.p_GetInt3();
        if (this.m_redoPrevPurchase) {
            gearId = this.m_previousDataInt;
        }

        if (gearId != 0) {
            c_Gear gear = c_Data.m_getGearByID(gearId);
            if (gear != null) {
                if (gear.p_getCategory() == 0) {
                    this.m_headGearId = gearId;
                    this.m_tempSelectedHead = gearId;
                }
                else if (gear.p_getCategory() == 1) {
                    this.m_holdGearId = gearId;
                    this.m_tempSelectedHold = gearId;
                }
                else if (gear.p_getCategory() == 5) {
                    this.m_testingTheme = gearId - 12000;
                    this.m_tempSelectedTheme = m_testingTheme;
                }
                String userString = eventData.p_GetString3();

                if (this.m_redoPrevPurchase) {
                    userString = this.m_previousDataString;
                }

                int price = -gear.p_getCoins();
                String verb = null;
                // A user string means an upgrade, whose price comes from the serialized
                // transaction rather than the list price. The user string is then put on the
                // alert, so p_alertAction can send the spend amount with the request.
                if (userString.length() != 0) {
                    price = (new c_PurchTrans()).m_PurchTrans_new(userString).m_mPrice;
                    verb = "Upgrade";
                } else {
                    verb = "Buy";
                }
                c_StatsData statsData = c_Data.m_getStatsData();
                int level = c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP());
                int desiredLevel = gear.p_getUnlockLevel();

                c_AlertNode alertNode;

                this.m_purchaseGearId = gearId;

                // A locked item only gets an OK alert with no follow-up action, although it stays
                // previewed until p_UnselectItem reverts it.
                if (desiredLevel > level) {
                    alertNode = (new c_AlertNode()).m_AlertNode_new3("You need to reach level " + String.valueOf(desiredLevel) + " before you can buy a " + gear.p_getName(), "OK", -1, "", -1, -1, this, false, false, false);
                }
                else if (price > statsData.p_getCoins()) {
                    p_ShowNotEnoughCoinsDialog();
                    return 0;
                }
                else if (price == 0) {
                    alertNode = (new c_AlertNode()).m_AlertNode_new3("Get the " + gear.p_getName() + " for free?", "GET", 2, "CANCEL", 1, -1, this, false, false, false);
                    alertNode.p_getMainButton().p_Sound2("ui_purchase");
                } else {
                    alertNode = (new c_AlertNode()).m_AlertNode_new3(verb + " the " + gear.p_getName() + " for " + String.valueOf(price) + " coins?", verb.toUpperCase(), 2, "CANCEL", 1, -1, this, false, false, false);
                    alertNode.p_getMainButton().p_Sound2("ui_purchase");
                    alertNode.p_setUserString(userString);
                }
                p_Dialog(alertNode);
            }
        }
        return 0;
    }

    /**
     * Shows the new chum's sprite and applies its default color through p_ReplaceColor. The price
     * label and buy button then reflect the new chum; the button is visible only when this chum
     * and color pair is not owned.
     */
    public final int p_ReplaceChum(int previousChumId, int newChumId, boolean fromUser) {
        c_ChumData chumData = c_Data.m_getChumByID(newChumId);
        if (chumData != null) {
            this.m_chumNode.p_setChum(chumData.p_getSpriteName());
            this.m_chumNode.p_setAnim("idle_neutral", true, false);
            int i = chumData.p_getColor();
            p_ReplaceColor(this.m_colorId, i, fromUser);
        }
        this.m_chumId = newChumId;
        if (chumData != null) {
            this.m_buyChumButtonLabel.p_Text2(String.valueOf(-chumData.p_getCoins()) + "\u00A2");
        } else {
            this.m_buyChumButtonLabel.p_Text2("0\u00A2");
        }
        if (c_Data.m_getStatsData().p_haveInvItem(this.m_chumId, this.m_colorId)) {
            p_SetBuyChumButtonEnabled(false);
        } else {
            p_SetBuyChumButtonEnabled(true);
        }
        return 0;
    }

    /**
     * Recolors the chum and restarts its animation, then moves the color highlight by reloading
     * the color list. The buy button is updated for the new pair in the same way as in
     * p_ReplaceChum.
     */
    public final int p_ReplaceColor(int previousColorId, int newColorId, boolean fromUser) {
        this.m_chumNode.p_setColor(c_ChumData.m_getColorFromColorID(newColorId));
        this.m_chumNode.p_RedoAnim();
        this.m_colorId = newColorId;
        this.m_tempSelectedColor = newColorId;
        this.m_colorList.p_Reload(false);
        c_ChumData chumData = c_Data.m_getChumByID(this.m_chumId);
        if (chumData != null) {
            this.m_buyChumButtonLabel.p_Text2(String.valueOf(-chumData.p_getCoins()) + "\u00A2");
        } else {
            this.m_buyChumButtonLabel.p_Text2("0");
        }
        if (c_Data.m_getStatsData().p_haveInvItem(this.m_chumId, this.m_colorId)) {
            p_SetBuyChumButtonEnabled(false);
        } else {
            p_SetBuyChumButtonEnabled(true);
        }
        return 0;
    }

    /**
     * The slot is head if either the old or the new gear is a head item (category 0). This lets a
     * new id of 0, meaning none, clear the right slot; for example, replacing head gear with 0
     * finds no new gear but the old one's category 0 picks "head". All accessories of that slot
     * type are removed before the new one is added.
     */
    public final int p_ReplaceGear(int oldGearId, int gearId, boolean isButtonPress) {
        c_Gear oldGear = c_Data.m_getGearByID(oldGearId);
        c_Gear gear = c_Data.m_getGearByID(gearId);
        boolean isHead = ((oldGear != null && oldGear.p_getCategory() == 0) || (gear != null && gear.p_getCategory() == 0));
        this.m_chumNode.p_RemoveAccessoriesOfType2(isHead ? "head" : "hold");
        if (gear != null) {
            this.m_chumNode.p_AddAccessory(gear.p_getAccessory());
        }
        if (isHead) {
            this.m_headGearId = gearId;
        } else {
            this.m_holdGearId = gearId;
        }
        this.m_chumNode.p_RedoAnim();
        return 0;
    }

    public final int p_Save() {
        // Reverting unowned previews first means only owned items reach the m_save* values sent to
        // the server.
        p_UnselectItem();
        // A request already in flight makes extra calls do nothing, and p_OnUpdate2 then completes
        // the exit.
        if (this.m_saveRequest == null) {
            // Nothing changed against c_Data, so it goes straight to the menu without a network
            // call.
            if (this.m_saveChum == c_Data.m_getChumID() &&
                    this.m_saveColor == c_Data.m_getChumColor() &&
                    this.m_saveHeadItem == c_Data.m_getHeadItem() &&
                    this.m_saveHoldItem == c_Data.m_getHoldItem()
                ) {
                p_PostSave();
                return 0;
            }

            // A chum id of 0 is sent as -1.
            if (this.m_saveChum == 0) {
                this.m_saveChum = -1;
            }

            c_WorkingDialog.m_show("Saving...", false);
            // The server gets head item, hold item, chum id and color in one request. The reply is
            // handled in p_OnUpdate2.
            this.m_saveRequest = c_GameApp.m_newHashIdHttpRequest(1, (c_GameApp.m_getServerUrl() + "/stch?&us=" + c_Data.m_getUserID(false) + "&he=" + String.valueOf(this.m_saveHeadItem) + "&ho=" + String.valueOf(this.m_saveHoldItem)) + "&cid=" + String.valueOf(this.m_saveChum) + "&clr=" + String.valueOf(this.m_saveColor), 0, false);
            this.m_saveRequest.p_Start();
        }
        return 0;
    }

    public final int p_ScrollListToEnum(int itemEnum, boolean animate) {
        p_ScrollListToIndex(p_ListIndexByItemEnum(itemEnum), animate);
        return 0;
    }

    public final int p_ScrollListToIndex(int index, boolean animate) {
        // The gear list serves tabs 0 to 3. Tabs 4 and 5 use their own lists.
        c_ListNode listNode = this.m_gearList;
        if (this.m_tab == 4) {
            listNode = this.m_boostList;
        } else if (this.m_tab == 5) {
            listNode = this.m_chumList;
        }
        listNode.p_ScrollToItem(index, animate, 0.0F, 0.6F);
        return 0;
    }

    /**
     * Only acts on the boosts tab, where the event's int is an index into m_items. Selecting the
     * star boost (type 6, category 3) opens its upgrade dialog instead of a purchase alert.
     */
    public final int p_SelectBoostItem(c_EventData eventData) {
        if (this.m_tab == 4) {
            this.m_boostId = eventData.p_GetInt3();
            c_EconItem econItem = this.m_items.p_Get2(this.m_boostId);
            if (econItem != null) {
                this.m_boostType = econItem.p_getItemType();
                this.m_boostCategory = econItem.p_getCategory();
            }
            if (econItem != null && econItem.p_getItemType() == 6 && econItem.p_getCategory() == 3) {
                c_SoundManager.m_PlaySound2("list_select", 0, 1.0F, 0, false, false);
                p_Dialog(new c_StarsUpgradeDialog().m_StarsUpgradeDialog_new(this));
            }
        }
        return 0;
    }

    public final int p_SelectChumItem(c_EventData eventData) {
        c_SoundManager.m_PlaySound2("list_select", 0, 1.0F, 0, false, false);
        c_EconItem econItem = this.m_items.p_Get2(eventData.p_GetInt3());
        // The chum is looked up from the row's econ item, and its default color is applied by
        // p_ReplaceChum.
        c_ChumData chumData = c_Data.m_getChumByID(econItem.p_getEnum());
        int i = chumData.p_getID();
        this.m_tempSelectedChum = i;
        this.m_chumList.p_Refresh();
        p_ReplaceChum(this.m_chumId, i, true);
        return 0;
    }

    public final int p_SelectColorItem(int newColorId) {
        c_SoundManager.m_PlaySound2("list_select", 0, 1.0F, 0, false, false);
        p_ReplaceColor(this.m_colorId, newColorId, true);
        return 0;
    }

    public final int p_SelectColorItem2(c_EventData eventData) {
        // Turns the color row's list index into a color id before applying it.
        int i = c_Data.m_getColorIDFromIndex(eventData.p_GetInt3());
        p_SelectColorItem(i);
        return 0;
    }

    /**
     * Toggles the tapped head or hold item. A different item becomes the preview and, if owned, is
     * committed to m_save* at once. Tapping the current item sets its slot to 0. The chum, list
     * highlight and current-gear strip are then refreshed.
     */
    public final int p_SelectGearItem(c_EventData eventData) {
        c_SoundManager.m_PlaySound2("list_select", 0, 1.0F, 0, false, false);

        int gearEnum = this.m_items.p_Get2(eventData.p_GetInt3()).p_getEnum();
        c_Gear gear = c_Data.m_getGearByID(gearEnum);
        if (gear != null) {
            boolean isHead = gear.p_getCategory() == 0;
            boolean owned = c_Data.m_getStatsData().p_haveInvItem(gearEnum, 0);
            if (this.m_tempSelectedHead != gearEnum && this.m_tempSelectedHold != gearEnum) {
                if (!isHead) {
                    if (owned)
                        this.m_saveHoldItem = gearEnum;
                    this.m_holdGearId = gearEnum;
                    this.m_tempSelectedHold = gearEnum;
                } else {
                    if (owned)
                        this.m_saveHeadItem = gearEnum;
                    this.m_headGearId = gearEnum;
                    this.m_tempSelectedHead = gearEnum;
                }
            } else {
                // Selecting the already selected item takes it off
                if (!isHead) {
                    this.m_saveHoldItem = 0;
                    this.m_holdGearId = 0;
                    this.m_tempSelectedHold = 0;
                } else {
                    this.m_saveHeadItem = 0;
                    this.m_headGearId = 0;
                    this.m_tempSelectedHead = 0;
                }
            }
            // Passing the tapped gear as the "old" id lets p_ReplaceGear pick the slot from it
            // even when the new id is 0.
            p_ReplaceGear(gearEnum, isHead ? this.m_headGearId : this.m_holdGearId, true);
            this.m_gearList.p_Refresh();
            p_UpdateCurrentGear();
            // On My Gear the equipped items are sorted to the top, so a change to owned gear there
            // rebuilds the list order.
            if (owned && this.m_tab == 2)
                p_SetupEconItems(this.m_gearList);
        }
        return 0;
    }



    /**
     * Previews or applies a theme, where the theme index is the item id minus 12000. Only indexes
     * below 7 that differ from the current preview change the background. An unowned theme other
     * than 0 hides the market and shows an alert whose action 4 brings it back. An owned theme, or
     * theme 0, is saved to the client data at once.
     */
    public final int p_SelectThemeItem(c_EventData eventData) {
        c_SoundManager.m_PlaySound2("list_select", 0, 1.0F, 0, false, false);
        c_Data.m_getTheme();
        c_EconItem econItem = this.m_items.p_Get2(eventData.p_GetInt3());
        c_Gear gear = c_Data.m_getGearByID(econItem.p_getEnum());
        this.m_tempSelectedTheme = econItem.p_getEnum() - 12000;
        if (gear != null && gear.p_getID() >= 12000) {
            int j = gear.p_getID() - 12000;
            if (j < 7 && j != this.m_testingTheme) {
                c_BackgroundScene.m_setTheme(j);
                this.m_testingTheme = j;
                if (!c_Data.m_getStatsData().p_haveInvItem(this.m_testingTheme + 12000, 0) && this.m_testingTheme != 0) {
                    this.m_dialogPanel.p_Visible(false);
                    this.m_marketTitle.p_Visible(false);
                    this.m_backButton.p_Visible(false);
                    p_Dialog(new c_AlertNode().m_AlertNode_new3("Previewing theme...", "OK", 4, "", -1, -1, this, false, false, false));
                    c_BackgroundScene.m_playAmbientMusic();
                } else {
                    c_Data.m_setTheme(this.m_testingTheme);
                    c_Data.m_open();
                    c_Data.m_saveClient();
                    c_Data.m_close(false);
                    // After committing, -1 marks "no theme under test", so
                    // p_HandleGearPurchaseResponse will not re-apply it.
                    this.m_testingTheme = -1;
                    c_BackgroundScene.m_stopAmbientMusic();
                }
            }
            this.m_gearList.p_Refresh();
        }
        return 0;
    }

    /**
     * Leaving mode 2 always closes the working dialog opened on entering it. The dialog text names
     * the boost: type 6 category 0 is bombs, 1 is hints, 2 is chumbot tickets, and any other type
     * 6 keeps "Buying...". Non-type-6 boosts say energy.
     */
    public final int p_SetBoostMode(int mode) {
        if (this.m_boostMode == 2)
            c_WorkingDialog.m_close();
        this.m_boostMode = mode;
        if (mode == 2) {
            String str = "Buying...";
            if (this.m_boostType == 6) {
                if (this.m_boostCategory == 0) {
                    str = "Buying Bombs...";
                } else if (this.m_boostCategory == 1) {
                    str = "Buying Hints...";
                } else if (this.m_boostCategory == 2) {
                    str = "Buying Chumbot Tickets...";
                }
            } else {
                str = "Buying Energy...";
            }
            c_WorkingDialog.m_show(str, false);
        } else if (mode == 1) {
            // The null checks return early when a node has not been looked up yet.
            if (this.m_boostList == null)
                return 0;
            this.m_boostList.p_ClearMItems();
            this.m_boostList.p_Reload(false);
            this.m_boostSpinner.p_Visible(true);
            this.m_boostMessage.p_Text2("Getting List of Boosts...");
        } else {
            if (this.m_boostSpinner == null)
                return 0;
            this.m_boostSpinner.p_Visible(false);
            if (c_Data.m_getNumberEconItems3(3, 2) != 0) {
                this.m_boostMessage.p_Text2("");
                this.m_boostList.p_Visible(true);
                // The boost list is only built here when the boosts tab is showing and the list is
                // still empty.
                if (this.m_tab == 4 && this.m_boostList.p_GetItemCount() == 0)
                    p_SetupEconItems(this.m_boostList);
            } else {
                this.m_boostMessage.p_Text2("No boosts available");
            }
        }
        return 0;
    }

    public final int p_SetBuyChumButtonEnabled(boolean enabled) {
        this.m_buyChumButton.p_Visible(enabled);
        return 0;
    }

    /**
     * Same state machine as p_SetBoostMode. The purchase text says "color change" when the chum
     * being bought is the one already saved, since only the color differs then.
     */
    public final int p_SetChumMode(int mode) {
        if (this.m_chumMode == 2)
            c_WorkingDialog.m_close();
        this.m_chumMode = mode;
        if (mode == 2) {
            c_WorkingDialog.m_show((this.m_chumId == this.m_saveChum) ? "Buying color change..." : "Buying chum...", false);
        } else if (mode == 1) {
            if (this.m_chumList == null)
                return 0;
            this.m_chumList.p_ClearMItems();
            this.m_chumList.p_Reload(false);
            this.m_chumSpinner.p_Visible(true);
            this.m_chumMessage.p_Text2("Getting list of chums...");
        } else {
            if (this.m_chumSpinner == null)
                return 0;
            this.m_chumSpinner.p_Visible(false);
            if (c_Data.m_getNumberEconItems3(3, 3) != 0) {
                this.m_chumMessage.p_Text2("");
                this.m_chumList.p_Visible(true);
                // An already built chum list is reloaded instead of rebuilt, so the "Equipped"
                // status follows m_saveChum after a purchase.
                if (this.m_tab == 5 && this.m_chumList.p_GetItemCount() == 0)
                    p_SetupEconItems(this.m_chumList);
                else if (this.m_tab == 5)
                    this.m_chumList.p_Reload(false);
            } else {
                this.m_chumMessage.p_Text2("No chums available");
            }
        }
        return 0;
    }

    /**
     * Same state machine as the other modes, for the gear list shared by tabs 0 to 3. Its
     * availability check counts items with the arguments (3, 0, 1).
     */
    public final int p_SetGearMode(int mode) {
        if (this.m_gearMode == 2)
            c_WorkingDialog.m_close();
        this.m_gearMode = mode;
        if (mode == 2) {
            c_WorkingDialog.m_show("Buying item...", false);
        } else if (mode == 1) {
            if (this.m_gearList == null)
                return 0;
            this.m_gearList.p_ClearMItems();
            this.m_gearList.p_Reload(false);
            this.m_gearSpinner.p_Visible(true);
            this.m_gearMessage.p_Text2("Getting list of items...");
        } else {
            if (this.m_gearSpinner == null)
                return 0;
            this.m_gearSpinner.p_Visible(false);
            if (c_Data.m_getNumberEconItems4(3, 0, 1) != 0) {
                this.m_gearMessage.p_Text2("");
                this.m_gearList.p_Visible(true);
                if (this.m_tab >= 0 && this.m_tab <= 3 && this.m_gearList.p_GetItemCount() == 0)
                    p_SetupEconItems(this.m_gearList);
            } else {
                this.m_gearMessage.p_Text2("No items available");
            }
        }
        return 0;
    }

    /**
     * Selecting the tab already open does nothing.
     */
    public final int p_SetTab(int tab) {
        if (this.m_tab == tab)
            return 0;
        // The gear list's scroll position is kept per gear tab, so returning to a gear tab
        // restores it in p_SetupEconItems.
        if (this.m_tab >= 0 && this.m_tab <= 3 && this.m_gearList.p_GetNumberChildren() > 0)
            this.m_listOffset[this.m_tab] = (int)this.m_gearList.p_ListOffset();
        // Switching tabs drops unowned previews and any theme preview.
        p_UnselectItem();
        p_SetBuyChumButtonEnabled(false);
        for (int panel = 0; panel <= 2; panel++) {
            this.m_tabNodes[panel].p_Visible(false);
            for (int slot = 0; slot <= 3; slot++) {
                c_BaseNode sprite = this.m_currentSprite[panel][slot];
                if (sprite != null)
                    sprite.p_Visible(false);
                c_BaseNode label = this.m_currentLabel[panel][slot];
                if (label != null)
                    label.p_Visible(false);
            }
        }
        for (int buttonIndex = 0; buttonIndex < m_numTabs; buttonIndex++) {
            c_ButtonNode button = this.m_tabButtons[buttonIndex];
            if (button != null) {
                boolean opened = buttonIndex == tab;
                button.p_ImageName2(p_GetTabImageName(buttonIndex, opened));
            }
        }
        // Panel and strip row chosen from the tab: tabs 0 to 3 use index 0, tab 4 uses 1, and tab
        // 5 uses 2. Row 2 of the strip has no nodes, so the Chums tab shows only the color strip
        // and buy button from its own code.
        int i, j;
        if (tab >= 0 && tab <= 3) {
            i = 0;
            j = 0;
        } else if (tab == 4) {
            i = 1;
            j = 1;
        } else {
            i = 2;
            j = 2;
        }
        this.m_tabNodes[i].p_Visible(true);
        for (int slot = 0; slot <= 3; slot++) {
            c_BaseNode sprite = this.m_currentSprite[j][slot];
            if (sprite != null)
                sprite.p_Visible(true);
            c_BaseNode label = this.m_currentLabel[j][slot];
            if (label != null)
                label.p_Visible(true);
        }
        this.m_tab = tab;
        // m_tab must be set before these refreshes and the list build below, since all of them
        // branch on it.
        p_UpdateCurrentGear();
        if (tab == 4)
            p_UpdateBoostTimer();

        p_UpdateSliders();

        if (this.m_tab == 5) {
            this.m_colorBack.p_Visible(true);
            this.m_colorList.p_Visible(true);
            this.m_colorFront.p_Visible(true);
        } else {
            this.m_colorBack.p_Visible(false);
            this.m_colorList.p_Visible(false);
            this.m_colorFront.p_Visible(false);
        }
        // A list is built only in mode 0. In modes 1 and 2 the mode change back to 0 builds it
        // later.
        if (this.m_tab == 0 || this.m_tab == 1 || this.m_tab == 2 || this.m_tab == 3) {
            if (this.m_gearMode == 0)
                p_SetupEconItems(this.m_gearList);
        } else if (this.m_tab == 4) {
            if (this.m_boostMode == 0)
                p_SetupEconItems(this.m_boostList);
        } else if (this.m_tab == 5 &&
                this.m_chumMode == 0) {
            p_SetupEconItems(this.m_chumList);
        }
        return 0;
    }

    /**
     * Fills a boost row. Once the star boost (type 6, category 3) is owned, its description is
     * cleared, its name label fills the row height to centre it, and its status becomes
     * "Purchased". A non-empty status hides the buy button in p_SetupItem.
     */
    public final c_ItemNode p_SetupBoostItem(c_ItemNode itemNode, int i) {
        c_EconItem econItem = this.m_items.p_Get2(i);
        if (econItem == null)
            return itemNode;
        c_StatsData statsData = c_Data.m_getStatsData();
        boolean hasStarBoost = statsData != null && statsData.p_getLifelineCount(3) != 0;
        String description = econItem.p_getMessage();
        String status = "";
        if (econItem.p_getItemType() == 6 && econItem.p_getCategory() == 3) {
            if (hasStarBoost)
                description = "";
        } else if (econItem.p_getItemType() == 6) {
            econItem.p_getCategory();
        }
        if (econItem.p_getCategory() == 3 && c_Data.m_getStatsData().p_getLifelineCount(3) != 0) {
            itemNode.p_GetMLabel(46, false).p_Y2(0.0F);
            itemNode.p_GetMLabel(46, false).p_Height2(itemNode.p_Height());
            status = "Purchased";
        }
        // A zero price shows "Free", and otherwise the negated stored price is shown; for example,
        // -150 displays as 150.
        String priceText = (econItem.p_getCoins() == 0) ? "Free" : String.valueOf(-econItem.p_getCoins());
        return p_SetupItem(itemNode, i, econItem.p_getEnum(), econItem.p_getSku(), econItem.p_getName(), description, priceText, (econItem.p_getCoins() != 0), status, "", "", true, -1, -1, 0);
    }

    public final c_ItemNode p_SetupChumItem(c_ItemNode itemNode, int i) {
        c_EconItem econItem = this.m_items.p_Get2(i);
        if (econItem != null) {
            c_ChumData chumData = c_Data.m_getChumByID(econItem.p_getEnum());
            // A non-empty status hides the row's buy button in p_SetupItem, so even unequipped
            // chums get a single space as their status. Chums are bought through the strip button
            // instead.
            String str = (chumData.p_getID() == this.m_saveChum) ? "Equipped" : " ";
            c_ItemNode itemNode1 = p_SetupItem(itemNode, i, chumData.p_getID(), "", chumData.p_getName(), "", "", false, str, "", "", true, -1, -1, 0);
            // The status text is then cleared to a space, which leaves "Equipped" only in the
            // status passed in.
            itemNode1.p_GetMLabel(43, false).p_Text2(" ");
            c_ChumNode chumNode = p_GetMChum2(itemNode1, 49, false);
            chumNode.p_setChum(chumData.p_getSpriteName());
            chumNode.p_setColor(c_ChumData.m_getColorFromColorID(chumData.p_getColor()));
            chumNode.p_Visible(true);
            chumNode.p_setSilent(true);
            chumNode.p_RemoveAccessories();
            chumNode.p_setAnim("idle_neutral", true, false);
            return itemNode1;
        }
        return itemNode;
    }

    /**
     * Shows the highlight frame (85) on the selected color and fills the swatch (86) with that
     * color.
     */
    public final c_ItemNode p_SetupColorItem(c_ItemNode itemNode, int i) {
        int j = c_Data.m_getColorIDFromIndex(i);
        if (j == this.m_tempSelectedColor)
            itemNode.p_GetMRectangle(85, false).p_Visible(true);
        itemNode.p_GetMRectangle(86, false).p_Color2(c_ChumData.m_getColorFromColorID(j));
        return itemNode;
    }

    /**
     * Rebuilds m_items for the given list and fills the list with one template row per item. Items
     * with sort order -1 are skipped. Each kept item is placed by insertion sort, and equal keys
     * keep earlier items first. Afterwards it restores or chooses the scroll position.
     */
    public final int p_SetupEconItems(c_ListNode listNode) {
        listNode.p_ClearMItems();
        this.m_items.p_Clear();
        c_StatsData statsData = c_Data.m_getStatsData();
        // Equipped head and hold ids for My Gear: the committed choice if set, otherwise the
        // stored one.
        int topHead = (this.m_saveHeadItem != 0) ? this.m_saveHeadItem : c_Data.m_getHeadItem();
        int topHold = (this.m_saveHoldItem != 0) ? this.m_saveHoldItem : c_Data.m_getHoldItem();
        for (int index = 0; index < c_Data.m_getNumberEconItems(); index++) {
            c_EconItem econItem = c_Data.m_getEconItem(index);
            int category = econItem.p_getCategory();
            int itemType = econItem.p_getItemType();
            int sortOrder = econItem.p_getSortOrder();
            if (sortOrder != -1) {
                if (listNode != this.m_gearList) {
                    if (listNode == this.m_boostList) {
                        // Boosts keep type 6 in categories 0, 1 and 3 (category 2 only in the free
                        // app), plus type 3 category 2.
                        if ((itemType != 6 || (category != 1 && category != 0 && category != 3 && (!c_Data.m_freeApp() || category != 2))) &&
                                (itemType != 3 || category != 2))
                            continue;
                        // Keep the list ordered by sort order
                        int count = this.m_items.p_Length();
                        int position = 0;
                        while (position < count) {
                            c_EconItem other = this.m_items.p_Get2(position);
                            if (econItem.p_getSortOrder() < other.p_getSortOrder())
                                break;
                            position++;
                        }
                        if (position < count) {
                            this.m_items.p_Insert14(position, econItem);
                        } else {
                            this.m_items.p_Push533(econItem);
                        }
                        continue;
                    }
                    if (listNode == this.m_chumList && itemType == 3 && category == 3) {
                        int count = this.m_items.p_Length();
                        // The chum list is capped at the number of chums in c_Data. Once it is
                        // full, later chum items are skipped.
                        if (count < c_Data.m_getNumberChums()) {
                            int position = 0;
                            while (position < count) {
                                c_EconItem other = this.m_items.p_Get2(position);
                                if (econItem.p_getSortOrder() < other.p_getSortOrder())
                                    break;
                                position++;
                            }
                            if (position < count) {
                                this.m_items.p_Insert14(position, econItem);
                            } else {
                                this.m_items.p_Push533(econItem);
                            }
                        }
                    }
                    continue;
                }
                // Gear rows must be type 3. Tab 0 keeps head and hold items (categories 0 and 1)
                // with no season promo, tab 1 keeps those with the current season promo, tab 2
                // keeps owned head and hold items, and tab 3 keeps themes (category 5).
                if (itemType != 3 ||
                        (this.m_tab == 0 && ((category != 0 && category != 1) || econItem.p_getSeasonPromo() != 0)) ||
                        (this.m_tab == 1 && ((category != 0 && category != 1) || econItem.p_getSeasonPromo() != c_Data.m_getSeasonPromo())) ||
                        (this.m_tab == 2 && ((category != 0 && category != 1) || !statsData.p_haveInvItem(econItem.p_getEnum(), 0))) ||
                        (this.m_tab == 3 && category != 5))
                    continue;
                int unlockLevel = econItem.p_getUnlockLevel();
                int count = this.m_items.p_Length();
                int position = 0;
                while (position < count) {
                    c_EconItem other = this.m_items.p_Get2(position);
                    // Tab 0 sorts by unlock level, then name. The other gear tabs sort by sort
                    // order, then name.
                    if (this.m_tab == 0) {
                        int otherLevel = other.p_getUnlockLevel();
                        if (unlockLevel < otherLevel || (unlockLevel == otherLevel && econItem.p_getName().compareTo(other.p_getName()) < 0))
                            break;
                    } else {
                        // On My Gear the item being placed skips every comparison, so an item
                        // that goes at the top always reaches the end. The append below then
                        // refuses it, and it is put at the top after the loop.
                        if (this.m_tab == 2 && (econItem.p_getEnum() == topHead || econItem.p_getEnum() == topHold))
                        {position++; continue;}
                        int otherSort = other.p_getSortOrder();
                        if (sortOrder < otherSort || (sortOrder == otherSort && econItem.p_getName().compareTo(other.p_getName()) < 0))
                            break;
                    }
                    position++;
                }
                if (position < count) {
                    this.m_items.p_Insert14(position, econItem);
                } else if (this.m_tab != 2 || (econItem.p_getEnum() != topHead && econItem.p_getEnum() != topHold)) {
                    this.m_items.p_Push533(econItem);
                }
            }
        }

        // Inserting hold and then head at index 0 leaves the head item first and the hold item
        // second. For example, with a cap and a sword equipped, the list starts cap, sword, then
        // the other owned gear.
        if (this.m_tab == 2) {
            c_EconItem holdItem = c_Data.m_getEconItemByTypeEnum(3, c_Data.m_getHoldItem());
            if (this.m_saveHoldItem != 0) {
                holdItem = c_Data.m_getEconItemByTypeEnum(3, this.m_saveHoldItem);
            }
            if (holdItem != null) {
                this.m_items.p_Insert14(0, holdItem);
            }
            c_EconItem headItem = c_Data.m_getEconItemByTypeEnum(3, c_Data.m_getHeadItem());
            if (this.m_saveHeadItem != 0) {
                headItem = c_Data.m_getEconItemByTypeEnum(3, this.m_saveHeadItem);
            }
            if (headItem != null) {
                this.m_items.p_Insert14(0, headItem);
            }
        }

        if (this.m_items.p_Length() == 0 && this.m_tab == 2) {
            this.m_gearMessage.p_Text2("After you purchase gear, it will be listed here where you can upgrade its XP. ");
            this.m_gearMessage.p_Visible(true);
        } else {
            this.m_gearMessage.p_Text2("");
            this.m_gearMessage.p_Visible(false);
        }

        if (listNode == this.m_gearList) {
            this.m_gearList.p_InsertMItems(30, this.m_items.p_Length(), -1);
            this.m_gearList.p_Reload(false);
        } else if (listNode == this.m_boostList) {
            this.m_boostList.p_InsertMItems(31, this.m_items.p_Length(), -1);
            this.m_boostList.p_Reload(false);
        } else if (listNode == this.m_chumList) {
            this.m_chumList.p_InsertMItems(32, this.m_items.p_Length(), -1);
            this.m_chumList.p_Reload(false);
        }
        // On tabs 0 and 1 the scroll target is the row of m_scrollToGearId when that is set.
        // Otherwise it is tab 0's first locked row; for example, at level 4 it is the first row
        // whose unlock level is above 4.
        if (this.m_tab == 0 || this.m_tab == 1) {
            int level = c_Data.m_calcLevel(c_Data.m_getStatsData().p_getXP());
            this.m_lastLockedItem = -1;
            for (int position = 0; position < this.m_items.p_Length(); position++) {
                c_Gear gear = c_Data.m_getGearByID(this.m_items.p_Get2(position).p_getEnum());
                if ((this.m_scrollToGearId != -1) ? (gear != null && gear.p_getID() == this.m_scrollToGearId) : (this.m_tab == 0 && gear != null && gear.p_getUnlockLevel() > level)) {
                    this.m_lastLockedItem = position;
                    break;
                }
            }
        }
        float f = 0.0F;
        // A saved offset takes priority over the locked-item target. Tabs 4 and 5 never save one,
        // so they open at offset 0.
        if (this.m_listOffset[this.m_tab] != 99999999) {
            f = this.m_listOffset[this.m_tab];
        } else if (this.m_lastLockedItem != -1 && (this.m_tab == 0 || this.m_tab == 1)) {
            listNode.p_ScrollToItem(this.m_lastLockedItem, true, 1.0F, 0.6F);
            return 0;
        }
        listNode.p_ListOffset2(f);
        return 0;
    }

    /**
     * Fills a gear or theme row with name, icon, XP bonus or description, price, status and level
     * lock. Owned items show "Equipped" or "Purchased" instead of a buy button. On My Gear, owned
     * items below the level's bonus cap offer a paid XP upgrade.
     */
    public final c_ItemNode p_SetupGearItem(c_ItemNode itemNode, int i) {
        c_Gear gear = null;
        c_EconItem econItem = this.m_items.p_Get2(i);
        c_StatsData statsData = c_Data.m_getStatsData();
        int level = c_Data.m_calcLevel(statsData.p_getXP());
        if (econItem != null)
            gear = c_Data.m_getGearByID(econItem.p_getEnum());
        if (gear != null) {
            int desiredLevel = gear.p_getUnlockLevel();
            int category = gear.p_getCategory();
            // By De Morgan this is owned when any one of these holds: a non-category-2 item is in
            // the inventory; the item is theme 12000; or the econ item is category 3 while the
            // category 3 lifeline count is non-zero.
            boolean owned = !((category == 2 || !statsData.p_haveInvItem(gear.p_getID(), 0))
                    && (gear.p_getCategory() != 5 || gear.p_getID() != 12000)
                    && (econItem.p_getCategory() != 3 || statsData.p_getLifelineCount(3) == 0));
            boolean buyable = (!owned && desiredLevel <= level);
            String name = gear.p_getName();
            String requiresText = "";
            int upgradePercent = 0;
            boolean canUpgrade = false;
            int upgradePrice = 0;
            String priceText = "";
            String description = "";
            if (this.m_tab == 0 || this.m_tab == 1 || this.m_tab == 2) {
                if (this.m_tab == 2 && owned) {
                    int currentLevel = c_Data.m_calcLevel(-1);
                    // The target bonus is 5% per level step for head items and 3% for hold items,
                    // times the level plus one. For example, at level 20 a head item targets 105%
                    // and a hold item 63%.
                    upgradePercent = ((gear.p_getCategory() == 0) ? 5 : 3) * (currentLevel + 1);
                    // The bonus multiplier is turned into a whole percent with a small 0.01 nudge
                    // before truncation, so a stored 0.3 gives 30 rather than 29.
                    int currentPercent = (int)(statsData.p_getBoostMult(gear.p_getID()) * 100.0F + 0.01F);
                    canUpgrade = upgradePercent > currentPercent;
                    if (canUpgrade) {
                        // With the server value at its fallback of 10 and level 20, the factor is
                        // 10 - 2.0 = 8. A head upgrade to 105% costs 105 × 8 + 5 = 845, which
                        // rounds down to 840. A hold upgrade to 63% costs 509, which becomes 500.
                        // Above level 25 the factor is fixed at 7.5.
                        upgradePrice = (int)(upgradePercent * (Integer.parseInt(c_Data.m_getServerValue(85, "10").trim()) - ((currentLevel > 25) ? 2.5F : (currentLevel * 0.1F)))) + 5;
                        upgradePrice = upgradePrice / 10 * 10;
                        // Head prices are kept between 100 and 1700 and hold prices between 50 and
                        // 700 coins.
                        if (gear.p_getCategory() == 0) {
                            if (upgradePrice > 1700)
                                upgradePrice = 1700;
                            if (upgradePrice < 100)
                                upgradePrice = 100;
                        } else {
                            if (upgradePrice > 700)
                                upgradePrice = 700;
                            if (upgradePrice < 50)
                                upgradePrice = 50;
                        }
                        priceText = String.valueOf(upgradePrice);
                        description = "UPGRADE XP FROM " + String.valueOf(currentPercent) + "% TO " + String.valueOf(upgradePercent) + "%";
                    }
                }
                if (owned) {
                    if (!canUpgrade)
                        description = "+" + String.valueOf((int)(statsData.p_getBoostMult(gear.p_getID()) * 100.0F + 0.01F)) + "% XP";
                } else {
                    description = "+" + String.valueOf(gear.p_getBoostMultPercent(-1)) + "% XP";
                }
            }
            // Items with no XP text, such as themes, fall back to the econ item's own message.
            if (description.length() == 0 && econItem.p_getMessage().length() != 0) {
                description = econItem.p_getMessage();
            }
            String status = "";
            if (owned) {
                if (!canUpgrade) {
                    // Themes count as equipped when id minus 12000 matches the saved theme, and
                    // that id is remembered in m_equippedThemeId.
                    if (this.m_saveHoldItem == gear.p_getID() || this.m_saveHeadItem == gear.p_getID() || c_Data.m_getTheme() == gear.p_getID() - 12000) {
                        if (gear.p_getCategory() == 5) {
                            this.m_equippedThemeId = gear.p_getID();
                        }
                        status = "Equipped";
                    } else {
                        status = "Purchased";
                    }
                }
            } else {
                if (upgradePrice != 0)
                    bb_std_lang.error("assertion fail -- upgrade price set but item not owned");
                priceText = (gear.p_getCoins() == 0) ? "Free" : String.valueOf(-gear.p_getCoins());
            }
            String levelText = "";
            // Items above the player's level show "Requires Level N". A non-empty requirement
            // hides the buy button in p_SetupItem.
            if (desiredLevel > level) {
                levelText = "Level " + String.valueOf(desiredLevel);
                requiresText = "Requires";
            }
            c_ItemNode itemNode1 = p_SetupItem(itemNode, i, gear.p_getID(), gear.p_getIcon(), name, description, priceText, (gear.p_getCoins() != 0), status, requiresText, levelText, buyable, i, upgradePrice, upgradePercent);
            itemNode1.p_UserInt2(3);
            return itemNode1;
        }
        return itemNode;
    }

    /**
     * Shared row renderer. It hides every optional part, then shows name, icon, description, buy
     * button or status as the arguments call for. The buy button is shown only when both status
     * and requires are empty. On that button an upgrade's serialized transaction rides as the user
     * string that p_PurchaseGearItem reads.
     */
    public final c_ItemNode p_SetupItem(c_ItemNode itemNode, int index, int id, String icon, String name, String description, String price, boolean showCents, String status, String requires, String levelText, boolean buyable, int listIndex, int upgradePrice, int upgradePercent) {
        // Tabs 3 and 5 use name label 47, which sits higher in the row than label 46 used
        // elsewhere.
        c_LabelNode nameLabel = itemNode.p_GetMLabel((this.m_tab != 5 && this.m_tab != 3) ? 46 : 47, false);
        nameLabel.p_Visible(true);
        c_ImageNode imageNode = itemNode.p_GetMImage(45, false);
        c_MovieNode movieNode = itemNode.p_GetMMovie(45, false);
        c_LabelNode descriptionLabel = itemNode.p_GetMLabel(48, false);
        c_BaseNode buyButton = itemNode.p_GetMButton(41, false);
        c_LabelNode priceLabel = buyButton.p_GetMLabel(42, false);
        c_LabelNode statusLabel = itemNode.p_GetMLabel(43, false);
        c_BaseNode background = itemNode.p_GetMRectangle(40, false);
        // The buy button carries the item id on every tab except boosts, where it carries the row
        // index. p_PurchaseGearItem looks gear up by id, while p_PurchaseBoostItem indexes
        // m_items.
        if (this.m_tab != 4) {
            buyButton.p_UserInt2(id);
        } else if (this.m_tab == 4) {
            buyButton.p_UserInt2(index);
        }
        nameLabel.p_Text2(name);
        imageNode.p_Visible(false);
        movieNode.p_Visible(false);
        descriptionLabel.p_Visible(false);
        buyButton.p_Visible(false);
        priceLabel.p_Visible(false);
        statusLabel.p_Visible(false);
        background.p_Color2(p_GetItemBackgroundColor(index, false));
        // Tabs 0 to 2 highlight the previewed head or hold item, tab 3 the previewed theme (id
        // minus 12000), and tab 5 the previewed chum.
        if (this.m_tab < 3) {
            if (id == this.m_tempSelectedHead || id == this.m_tempSelectedHold)
                background.p_Color2(p_GetItemBackgroundColor(index, true));
        } else if (this.m_tab == 3) {
            if (id - 12000 == this.m_tempSelectedTheme)
                background.p_Color2(p_GetItemBackgroundColor(index, true));
        } else if (this.m_tab == 5 &&
                id == this.m_tempSelectedChum) {
            background.p_Color2(p_GetItemBackgroundColor(index, true));
        }
        if (icon.length() > 0) {
            // Gear rows try to show the gear as an animated accessory on the movie node. If that
            // accessory cannot be added, the static icon image is shown instead. Boost rows always
            // use the static icon.
            if (this.m_tab != 4) {
                c_Gear gear = c_Data.m_getGearByID(id);
                movieNode.p_Visible(true);
                movieNode.p_CenterAccessories(true);
                movieNode.p_SetPercentClip(0.0F, 0.0F, 1.0F, 1.0F);
                movieNode.p_RemoveAccessory(gear.p_getAccessory());
                if (!movieNode.p_AddAccessory(gear.p_getAccessory())) {
                    imageNode.p_ImageName2(icon);
                    imageNode.p_Visible(true);
                    movieNode.p_Visible(false);
                }
            } else {
                imageNode.p_ImageName2(icon);
                imageNode.p_Visible(true);
                movieNode.p_Visible(false);
            }
        }
        if (description.length() > 0) {
            descriptionLabel.p_Text2(description);
            descriptionLabel.p_Visible(true);
        }
        // The user string is cleared first, so a recycled row does not keep an earlier row's
        // upgrade data.
        buyButton.p_UserString("");
        if (status.length() == 0 && requires.length() == 0) {
            buyButton.p_Visible(true);
            priceLabel.p_Text2(showCents ? (price + "\u00A2") : price);
            priceLabel.p_Visible(true);
            if (upgradePercent > 0) {
                buyButton.p_UserString((new c_PurchTrans()).m_PurchTrans_new2(id, upgradePrice, upgradePercent, name).p_toString());
            }
        }
        // "Equipped" gets its own status color, and every other status and the level requirement
        // share a second color.
        if (status.length() != 0) {
            if (status.compareTo("Equipped") == 0) {
                statusLabel.p_Color2(13382451);
            } else {
                statusLabel.p_Color2(1854911);
            }
            statusLabel.p_Text2(status);
        } else if (requires.length() > 0) {
            statusLabel.p_Color2(1854911);
            statusLabel.p_Text2(requires + " " + levelText);
        } else {
            return itemNode;
        }
        statusLabel.p_Visible(true);
        return itemNode;
    }

    /**
     * Declares the scene layout as panels with fixed ids: the back button, title sign, no-ads
     * button, tab strip (buttons 10 to 15), current-items strip (node 60) and the three list
     * containers (90 to 92). It also declares the row templates (30, 31, 32, 84), the chum buy
     * button (41) and the buy and free coins buttons (17, 19). The constructor and row renderers
     * look these ids up later.
     */
    public final int p_SetupPanels() {
        c_Panel panel = p_PortraitPanel();
        c_EngineApp.m_IsWide();
        c_WordChumsScene.m_AddBackButton(panel, 1);
        c_Panel.m_AddMLabelPanel(c_Panel.m_AddMImagePanel(panel, -4.0F, 16.0F, 340.2F, 81.9F, 248, 2, "market_sign", -1, 0.0F, 0.0F, 1.0F, 1.0F), -4.0F, -16.0F, 340.2F, 42.0F, 30, 0, "CHUM MARKET", "hdr", 34.0F, 16777215, 3, 0, false, false);
        c_Panel.m_AddMLabelPanel(c_Panel.m_AddMButtonPanel(panel, 4.0F, 16.0F, 120.0F, 60.0F, 242, 7, "button_tile_blue_shadow", "ui_button", false, 0.0F, true).p_Visible(false).p_Anchor(0.5F, 0.5F), -4.0F, -4.0F, 120.0F, 60.0F, 30, 7, "NO ADS", "hdr", 22.0F, 16777215, 2, 0, false, false);
        c_Panel panel4 = c_Panel.m_AddMNodePanel(panel, 0.0F, 84.0F, 640.0F, 683.0F, 1920, 3);
        float width = 612;
        float height = 388;
        c_Panel listPanel = c_Panel.m_AddMRectanglePanel(panel4, 0.0F, 96, width, height, 1948, 5, 0).p_Alpha2(0.5F);
        c_Panel.m_AddMImagePanel(panel4, 0.0F, 0.0F, 640.0F, 70.0F, 90, 6, "market_top", -1, 0.0F, 0.0F, 1.0F, 1.0F);
        c_Panel contentPanel = c_Panel.m_AddMNodePanel(panel4, 0.0F, 20.0F, 640.0F, 664.0F, 1920, 4);
        c_Panel tiledImage = c_Panel.m_AddMTiledImagePanel(contentPanel, 0.0F, 0.0F, 640.0F, 676.0F, 0, 4, "tile_dialog", 0, 0.3333F, 0.6667F, 0.3333F, 0.6667F, 16777215, false);
        tiledImage.p_LocalZ(-1);
        c_Panel.m_AddMSlicedImagePanel(listPanel, -8.0F, -8.0F, 628, 404, 1920, 120, "list_border", 0, 0.5F, 0.5F, 1.0F, 1.0F, 16777215);

        float tabY = 50;
        float tabWidth = 104;
        float tabHeight = 120;
        float nextTabX = 8;

        // Tabs are 104 units wide and placed left to right from x = 8, so tab k starts at 8 +
        // 104k; for example, the chums tab (k = 5) starts at 528.
        c_Panel levelTab = c_Panel.m_AddMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 10, "tile_tab_L", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        c_Panel.m_AddMImagePanel(levelTab, 0.0F, 0.0F, 72.0F, 72.0F, 122, 0, p_GetTabIconName(0), -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(levelTab, 0.0F, 27.0F, 106.0F, 22.0F, 28, 1, "Gear by", "hdr", 22.0F, 16777215, 2, 4, false, false);
        c_Panel.m_AddMLabelPanel(levelTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 2, "Level", "hdr", 22.0F, 16777215, 2, 4, false, false);

        c_Panel seasonTab = c_Panel.m_AddMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 11, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        c_Panel.m_AddMImagePanel(seasonTab, 0.0F, 0.0F, 72.0F, 72.0F, 122, 0, p_GetTabIconName(1), -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        // The seasonal tab's first label comes from server value 56, with an empty fallback.
        c_Panel.m_AddMLabelPanel(seasonTab, 0.0F, 27.0F, 106.0F, 22.0F, 28, 1, c_Data.m_getServerValue(56, ""), "hdr", 22.0F, 16777215, 2, 4, false, false);
        c_Panel.m_AddMLabelPanel(seasonTab, 0.0F, 6.0F, 160.0F, 22.0F, 28, 2, "Gear", "hdr", 22.0F, 16777215, 2, 4, false, false);

        c_Panel myGearTab = c_Panel.m_AddMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 12, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        c_Panel.m_AddMImagePanel(myGearTab, 0.0F, 0.0F, 72.0F, 72.0F, 122, 0, p_GetTabIconName(2), -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(myGearTab, 0.0F, 27.0F, 106.0F, 22.0F, 28, 1, "Upgrade", "hdr", 22.0F, 16777215, 2, 4, false, false);
        c_Panel.m_AddMLabelPanel(myGearTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 2, "My Gear", "hdr", 22.0F, 16777215, 2, 4, false, false);

        c_Panel themesTab = c_Panel.m_AddMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 13, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        c_Panel.m_AddMImagePanel(themesTab, 0.0F, 12.0F, 72.0F, 72.0F, 122, 0, p_GetTabIconName(3), -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(themesTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 1, "Themes", "hdr", 22.0F, 16777215, 2, 4, false, false);

        c_Panel boostsTab = c_Panel.m_AddMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 14, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        c_Panel.m_AddMImagePanel(boostsTab, 0.0F, 0.0F, 90.0F, 90.0F, 122, 0, p_GetTabIconName(4), -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(boostsTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 1, "Boosts", "hdr", 22.0F, 16777215, 2, 4, false, false);

        c_Panel chumsTab = c_Panel.m_AddMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 15, "tile_tab_R", "ui_tab", false, 0.0F, true);
        c_Panel.m_AddMLabelPanel(chumsTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 1, "Chums", "hdr", 22.0F, 16777215, 2, 4, false, false);

        float chumX = 0;
        float chumY = -24;
        float chumWidth = 112;
        float chumHeight = 112;

        // Chum node 15 on the Chums tab button is the one the constructor fills with the first
        // chum in the list.
        c_WordChumsScene.m_AddMChumPanel(chumsTab, chumX, chumY, chumWidth, chumHeight, 122, 15, "", "", 0, 1.0f, "", "", false, false);

        c_Panel currentPanel = c_Panel.m_AddMNodePanel(contentPanel, 0.0F, 0.0F, 640.0F, 100.0F, 92, 60);
        float dialogListIconX = 16;
        float dialogListTextX = 88;
        c_Panel.m_AddMImagePanel(currentPanel, dialogListIconX, 0.0F, 66.0F, 66.0F, 110, 61, "spinner", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(currentPanel, dialogListTextX, 0.0F, 100.0F, 36.0F, 14, 63, "", "txt", 22.0F, 16777215, 2, 1, false, false);
        c_Panel.m_AddMImagePanel(currentPanel, dialogListTextX + 118, 0.0F, 66.0F, 66.0F, 110, 62, "spinner", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(currentPanel, dialogListTextX + 190, 0.0F, 100.0F, 36.0F, 14, 64, "", "txt", 22.0F, 16777215, 2, 1, false, false);

        // Boost counters are spaced 124 apart. In the free app the ticket slot takes x = 264 and
        // pushes the boost icon to 388; otherwise the boost icon sits at 264.
        float boostX = dialogListIconX + 124;
        c_Panel.m_AddMImagePanel(currentPanel, dialogListIconX, 0.0F, 66.0F, 66.0F, 110, 65, "icon_hint_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(currentPanel, dialogListTextX, 0.0F, 60.0F, 84.0F, 14, 66, "0", "txt", 22.0F, 16777215, 2, 1, false, false);

        c_Panel.m_AddMImagePanel(currentPanel, boostX, 0.0F, 66.0F, 66.0F, 110, 67, "icon_bomb_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(currentPanel, boostX + 72, 0.0F, 60.0F, 84.0F, 14, 68, "0", "txt", 22.0F, 16777215, 2, 1, false, false);

        if (c_Data.m_freeApp()) {
            boostX += 124;
            c_Panel.m_AddMImagePanel(currentPanel, boostX, 0.0F, 66.0F, 66.0F, 110, 69, "icon_ticket_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
            c_Panel.m_AddMLabelPanel(currentPanel, boostX + 72, 0.0F, 60.0F, 84.0F, 14, 70, "0", "txt", 22.0F, 16777215, 2, 1, false, false);
        }

        boostX += 124;
        c_Panel.m_AddMImagePanel(currentPanel, boostX, 0.0F, 66.0F, 66.0F, 110, 71, "icon_boost_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63);
        c_Panel.m_AddMLabelPanel(currentPanel, boostX + 72, 0.0F, 60.0F, 84.0F, 14, 72, "0", "txt", 22.0F, 16777215, 2, 1, false, false);

        float itemWidth = 612;
        float itemHeight = 88;

        c_Panel gearLoadingPanel = c_Panel.m_AddMNodePanel(listPanel, 0.0F, 0.0F, width, height, 1920, 90);
        c_Panel.m_AddMLabelPanel(gearLoadingPanel, 0.0F, 0.0F, 500.0F, 50.0F, 30, 94, "Loading...", "hdr", 32.0F, 16777215, 2, 0, false, false).p_AddMod(12);
        c_Panel.m_AddMImagePanel(gearLoadingPanel, 0.0F, 40.0F, 32.0F, 32.0F, 126, 93, "spinner", 16777215, 0.5F, 0.5F, 1.0F, 1.0F);
        // Template 30 is the base row for gear. The boost (31) and chum (32) templates copy it
        // through p_AddTemplate, so all three lists share the same child ids, such as 40, 41, 42,
        // 43 and 45 to 48.
        c_Panel itemTemplate = c_Panel.m_AddMItemPanel(c_Panel.m_AddMListPanel(gearLoadingPanel, 0.0F, 0.0F, itemWidth, height, 1920, 100, false), 0.0F, 0.0F, itemWidth, itemHeight, 64, 30);
        c_Panel.m_AddMRectanglePanel(itemTemplate, 0.0F, 0.0F, itemWidth, itemHeight, 0, 40, 15198183);
        c_Panel.m_AddMImagePanel(itemTemplate, 12.0F, 0.0F, 80.0F, 80.0F, 622, 45, "spinner", -1, 0.0F, 0.0F, 1.0F, 1.0F).p_AddMod(63).p_Visible(false);

        // Image 45 and movie 45 share an id. p_SetupItem fetches each by type and shows one or the
        // other.
        c_Panel.m_AddMMoviePanel(itemTemplate, 12.0F, 0.0F, 80.0F, 80.0F, 622, 45, "movies/anims/gear", "movies/anims/gear", "", false, true, -1, 0.0F, 0.0F, 1.0F, 1.0F);

        float textAreaX = 104;
        float textAreaW = 364;
        c_Panel.m_AddMLabelPanel(itemTemplate, textAreaX, 16.0F, textAreaW, 28.0F, 512, 46, "Name", "hdr", 28.0F, 0, 0, 1, false, false).p_Visible(false);
        c_Panel.m_AddMLabelPanel(itemTemplate, textAreaX, 0.0F, textAreaW, 28.0F, 526, 47, "Name", "hdr", 28.0F, 0, 0, 1, false, false).p_Visible(false);
        c_Panel.m_AddMLabelPanel(itemTemplate, textAreaX, 58.0F, textAreaW, 20.0F, 512, 48, "Description", "txt", 20.0F, 1854911, 0, 1, false, false).p_Visible(false);

        c_Panel.m_AddMLabelPanel(itemTemplate, 16.0F, 0.0F, 196.0F, 40.0F, 1046, 43, "Status", "txt", 20.0F, 1854911, 0, 2, true, false).p_Visible(false);

        float coinItemTextW = 134;
        float coinItemTextH = 22;
        float coinItemTextY = -4;
        float coinTextSize = 24;

        c_Panel itemBuyPanel = c_Panel.m_AddMButtonPanel(itemTemplate, 4.0F, 2.0F, 134.0F, 64.0F, 1078, 41, "button_tile_green", "ui_button", false, 0.0F, true).p_Visible(false).p_Anchor(0.5F, 0.5F);
        c_Panel.m_AddMLabelPanel(itemBuyPanel, 2.0F, coinItemTextY, coinItemTextW, coinItemTextH, 14, 42, "xxx", "hdr", coinTextSize, 0, 4, 0, false, false);

        c_Panel boostLoadingPanel = c_Panel.m_AddMNodePanel(listPanel, 0.0F, 0.0F, width, height, 0, 91).p_Visible(false);
        c_Panel.m_AddMLabelPanel(boostLoadingPanel, 0.0F, 0.0F, 500.0F, 50.0F, 30, 94, "Loading...", "hdr", 32.0F, 16777215, 2, 0, false, false).p_AddMod(12);
        c_Panel.m_AddMImagePanel(boostLoadingPanel, 0.0F, 40.0F, 32.0F, 32.0F, 126, 93, "spinner", 16777215, 0.5F, 0.5F, 1.0F, 1.0F);
        c_Panel.m_AddMItemPanel(c_Panel.m_AddMListPanel(boostLoadingPanel, 0.0F, 0.0F, itemWidth, height, 1920, 101, false), 0.0F, 0.0F, itemWidth, itemHeight, 64, 31).p_AddTemplate(itemTemplate, true);

        c_Panel chumLoadingPanel = c_Panel.m_AddMNodePanel(listPanel, 0.0F, 0.0F, width, height, 0, 92).p_Visible(false);
        c_Panel.m_AddMLabelPanel(chumLoadingPanel, 0.0F, 0.0F, 500.0F, 50.0F, 30, 94, "Loading...", "hdr", 32.0F, 16777215, 2, 0, false, false).p_AddMod(12);
        c_Panel.m_AddMImagePanel(chumLoadingPanel, 0.0F, 40.0F, 32.0F, 32.0F, 126, 93, "spinner", 16777215, 0.5F, 0.5F, 1.0F, 1.0F);
        c_Panel chumItem = c_Panel.m_AddMItemPanel(c_Panel.m_AddMListPanel(chumLoadingPanel, 0.0F, 0.0F, itemWidth, height, 1920, 102, false), 0.0F, 0.0F, itemWidth, itemHeight, 64, 32).p_AddTemplate(itemTemplate, true);
        c_WordChumsScene.m_AddMChumPanel(chumItem, -8.0F, -12.0F, 124.0F, 124.0F, 110, 49, "", "", 16777215, 1.0f, "", "", false, false).p_AddMod(63).p_Visible(false);

        // The color picker lives inside the current-items strip, which is why p_SetTab toggles its
        // back, list and frame only for tab 5.
        c_Panel colorBox = c_Panel.m_AddMNodePanel(currentPanel, 6.0F, -2.0F, 488.0F, 67.0F, 334, 81);
        c_Panel.m_AddMRectanglePanel(colorBox, 8.0F, 8.0F, 472.0F, 51.0F, 1920, 80, 0).p_Alpha2(0.5f);
        c_Panel.m_AddMSlicedImagePanel(colorBox, 0.0F, 0.0F, 488.0F, 67.0F, 1920, 83, "list_border", 0, 0.5F, 0.5F, 1.0F, 1.0F, 16777215);
        c_Panel colorItem = c_Panel.m_AddMItemPanel(c_Panel.m_AddMListPanel(colorBox, 8.0F, 8.0F, 472.0F, 51.0F, 1920, 81, true), 0.0F, 0.0F, 62.0F, 51.0F, 32, 84);
        c_Panel.m_AddMRectanglePanel(colorItem, 0.0F, 1.0F, 58.0F, 51.0F, 30, 86, 15395562);
        c_Panel.m_AddMRectanglePanel(colorItem, 0.0F, 0.0F, 62.0F, 51.0F, 30, 40, 0);
        c_Panel.m_AddMRectanglePanel(colorItem, 0.0F, 0.0F, 62.0F, 51.0F, 30, 85, 16777215).p_Visible(false);

        float coinButW = 134;
        float coinButH = 66;
        float coinButY = 2;
        float coinTextY = -2;
        float coinTextW = 134;
        float coinTextH = 22;
        coinTextSize = 24;

        // The chum buy button (41) in the strip raises the same action 41 as row buy buttons. On
        // tab 5 that action goes to p_PurchaseChumItem.
        c_Panel buyButton = c_Panel.m_AddMButtonPanel(currentPanel, 6.0F, coinButY, coinButW, coinButH, 86, 41, "button_tile_green", "ui_button", false, 0.0F, true).p_Anchor(0.5F, 0.5F);
        c_Panel.m_AddMLabelPanel(buyButton, 0.0F, coinTextY, coinTextW, coinTextH, 30, 42, "500\u00A2", "hdr", coinTextSize, 0, 4, 0, false, false);


        c_WordChumsScene.m_AddCenteredButton(contentPanel, 16.0F, 684.0F, 157.0F, 94.0F, 114, 17, "BUY\nCOINS", 0, 26.0F, "hdr", "ui_button");
        c_WordChumsScene.m_AddCenteredButton(contentPanel, 189.0F, 684.0F, 157.0F, 94.0F, 114, 19, "FREE\nCOINS", 0, 26.0F, "hdr", "ui_button");

        // Scaling to the screen is the last step, after every panel is declared.
        p_SizeToScreen(0.0F);
        return 0;
    }

    public final int p_ShowNotEnoughCoinsDialog() {
        // The "-SkipPrompt" suffix and the retry flag are passed through to the buy dialog and
        // p_buyDialogDone.
        p_OpenBuyCoinsDialog2("StoreSceneTab" + p_GetTabContextName(this.m_tab) + "-SkipPrompt", true, "GET MORE COINS FIRST!", 0);
        return 0;
    }

    public final int p_ShowTrialPay() {
        // Touch input is turned back on before the offer wall opens.
        p_SetTouchable(true);
        c_TrialPay.m_ShowOfferWall(c_Data.m_getUserID(false));
        return 0;
    }

    /**
     * Commits previews of owned items and reverts previews of unowned ones. A previewed head or
     * hold item that is not in the inventory is swapped back to the saved one. A previewed chum
     * and color pair not owned is reverted as a whole, while an owned pair is committed. A
     * previewed theme returns to the saved theme with its music stopped.
     */
    public final int p_UnselectItem() {
        c_StatsData statsData = c_Data.m_getStatsData();
        if (this.m_saveHeadItem != this.m_headGearId) {
            // A slot previewed as empty (id 0) is committed, since removing gear needs no
            // purchase.
            if (this.m_headGearId != 0 && !statsData.p_haveInvItem(this.m_headGearId, 0)) {
                p_ReplaceGear(this.m_headGearId, this.m_saveHeadItem, false);
                this.m_tempSelectedHead = this.m_saveHeadItem;
                this.m_gearList.p_Refresh();
            } else {
                this.m_saveHeadItem = this.m_headGearId;
            }
        }
        if (this.m_saveHoldItem != this.m_holdGearId) {
            if (this.m_holdGearId != 0 && !statsData.p_haveInvItem(this.m_holdGearId, 0)) {
                p_ReplaceGear(this.m_holdGearId, this.m_saveHoldItem, false);
                this.m_tempSelectedHold = this.m_saveHoldItem;
                this.m_gearList.p_Refresh();
            } else {
                this.m_saveHoldItem = this.m_holdGearId;
            }
        }
        if (this.m_saveChum != this.m_chumId || this.m_saveColor != this.m_colorId)
            if (statsData.p_haveInvItem(this.m_chumId, this.m_colorId)) {
                this.m_saveChum = this.m_chumId;
                this.m_saveColor = this.m_colorId;
            } else {
                p_ReplaceChum(this.m_chumId, this.m_saveChum, true);
                p_ReplaceColor(this.m_colorId, this.m_saveColor, true);
            }
        if (this.m_testingTheme != c_Data.m_getTheme()) {
            c_BackgroundScene.m_setTheme(c_Data.m_getTheme());
            c_BackgroundScene.m_stopAmbientMusic();
            this.m_testingTheme = -1;
            this.m_tempSelectedTheme = c_Data.m_getTheme();
        }
        return 0;
    }

    public final int p_UpdateBoostTimer() {
        // A remaining time of 0 shows "Out". Otherwise the seconds are formatted by c_Util.
        int i = c_Data.m_getStatsData().p_getBoostRemainingTime();
        if (i == 0) {
            this.m_boostTimer.p_Text2("Out");
        } else {
            this.m_boostTimer.p_Text2(c_Util.m_SecondsAsString(i, false, false, true, true));
        }
        return 0;
    }

    /**
     * Gear tabs fill row 0 with the committed head item, then the hold item, each with its XP
     * bonus. An item with no positive bonus is skipped without using a slot, so the next item
     * moves into that slot and an unused slot keeps whatever it showed before. The boosts tab
     * writes the hint, bomb and, in the free app, ticket counts into row 1.
     */
    public final int p_UpdateCurrentGear() {
        c_StatsData statsData = c_Data.m_getStatsData();
        if (this.m_tab == 0 || this.m_tab == 1 || this.m_tab == 2 || this.m_tab == 3) {

            int slot = 0;
            for (int b = 0; b <= 1; b++) {
                c_Gear gear = c_Data.m_getGearByID((b == 0) ? this.m_saveHeadItem : this.m_saveHoldItem);
                if (gear != null) {
                    float f = statsData.p_getBoostMult(gear.p_getID());
                    if (!(f > 0.0F)) {
                        continue;
                    }
                    this.m_currentSprite[0][slot].p_ImageName2(gear.p_getIcon());
                    this.m_currentLabel[0][slot].p_Text2("+" + String.valueOf((int)(f * 100.0F + 0.01F)) + "% XP");

                    this.m_currentSprite[0][slot].p_Visible(true);
                    this.m_currentLabel[0][slot].p_Visible(true);
                } else {
                    this.m_currentSprite[0][slot].p_Visible(false);
                    this.m_currentLabel[0][slot].p_Visible(false);
                }
                slot++;
            }
        } else if (this.m_tab == 4) {
            // Lifeline category 1 goes beside the hint icon and category 0 beside the bomb icon,
            // matching the texts in p_SetBoostMode.
            this.m_currentLabel[1][0].p_Text2(String.valueOf(statsData.p_getLifelineCount(1)));
            this.m_currentLabel[1][1].p_Text2(String.valueOf(statsData.p_getLifelineCount(0)));
            if (c_Data.m_freeApp()) {
                this.m_currentLabel[1][3].p_Text2(String.valueOf(statsData.p_getLifelineCount(2)));
            }
        }
        return 0;
    }

    public final int p_UpdateSliders() {
        return 0;
    }

    /**
     * Alert actions. 1 cancels a purchase; 2 confirms one and sends the request for the current
     * tab; 3 opens buy coins; 4 ends a theme preview; 5 confirms a prompt-chain purchase. 6
     * cancels a prompt, and 6, or 7 while the chain runs, jumps the chain to the save stage; 8
     * also jumps it to save when the chain is active. Dialog and tutorial are closed before any
     * action is handled.
     */
    @Override
    public final int p_alertAction(c_AlertNode node, int action) {
        p_CloseDialog();
        p_DismissTutorial();
        if (action == 4) {
            this.m_dialogPanel.p_Visible(true);
            this.m_marketTitle.p_Visible(true);
            this.m_backButton.p_Visible(true);
        } else {
            String str1 = "";
            if (action == 2) {
                c_EconItem econItem1 = null;
                c_PurchTrans purchTrans = null;
                int spend = 0;
                // An upgrade alert carries the serialized transaction. Its price is sent as "sp"
                // so the server charges the upgrade price instead of the list price.
                if (node.p_getUserString().length() != 0) {
                    purchTrans = (new c_PurchTrans()).m_PurchTrans_new(node.p_getUserString());
                    spend = purchTrans.m_mPrice;
                }
                if (this.m_tab >= 0 && this.m_tab <= 3) {
                    p_SetGearMode(2);
                    String str = c_GameApp.m_getServerUrl() + "/gege?us=" + c_Data.m_getUserID(false) + "&it=" + String.valueOf(this.m_purchaseGearId);
                    if (spend > 0) {
                        str = str + "&sp=" + String.valueOf(spend);
                    }
                    this.m_gearRequest = c_GameApp.m_newHashIdHttpRequest(1, str, 0, false);
                    // The transaction rides on the request so p_HandleGearPurchaseResponse can
                    // update the owned item's bonus.
                    if (purchTrans != null) {
                        this.m_gearRequest.p_SetUserString(purchTrans.p_toString());
                    }
                    this.m_gearRequest.p_Start();

                    econItem1 = c_Data.m_getEconItemByTypeEnum(3, this.m_purchaseGearId);
                    String[] gearContexts = {"GearLevel", "GearSeasonal", "GearUpgrade", "Theme", "range_err"};

                    String gearContext = gearContexts[this.m_tab];
                } else if (this.m_tab == 5) {
                    p_SetChumMode(2);
                    // Chum purchases send both the chum id and the color id as one inventory item.
                    this.m_chumRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/gege?us=" + c_Data.m_getUserID(false) + "&it=" + String.valueOf(this.m_chumId) + "&co=" + String.valueOf(this.m_colorId), 0, false);
                    this.m_chumRequest.p_Start();

                    econItem1 = c_Data.m_getEconItemByTypeEnum(3, this.m_chumId);
                    p_SetBuyChumButtonEnabled(false);

                    c_EconItem econItem2 = c_Data.m_getEconItemByTypeEnum(3, this.m_colorId);
                    if (econItem2 != null) {
                        str1 = econItem2.p_getName();
                    }
                } else if (this.m_tab == 4) {
                    p_SetBoostMode(2);
                    this.m_boostRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/gege?us=" + c_Data.m_getUserID(false) + "&it=" + String.valueOf(this.m_boostId) + "&tp=" + String.valueOf(this.m_boostType), 0, false);
                    this.m_boostRequest.p_Start();

                    // Boost analytics look the item up as type 6 first, then as type 3, because
                    // both types appear in the boost list.
                    econItem1 = c_Data.m_getEconItemByTypeEnum(6, this.m_boostId);
                    if (econItem1 == null) {
                        econItem1 = c_Data.m_getEconItemByTypeEnum(3, this.m_boostId);
                    }
                }

                if (econItem1 != null) {
                    c_AppAnalytics.m_SendAnalyticsEventEconItemPurchased(econItem1, spend, 0, str1);
                }

            } else if (action == 3) {
                p_OpenBuyCoinsDialog2("StoreSceneTab" + p_GetTabContextName(this.m_tab), true, "", 0);
            } else if (action == 8) {
                if (this.m_promptMode == 0) {
                    return 0;
                }
                this.m_promptMode = 5;
            } else if (action == 5) {
                c_Gear gear = c_Data.m_getGearByID(this.m_purchaseGearId);
                if (gear != null) {
                    c_StatsData statsData = c_Data.m_getStatsData();
                    // Coins are checked again at confirmation time. The shortfall is passed to the
                    // buy dialog; for example, a 300-coin item with 120 coins shows 180 needed.
                    float cost = -gear.p_getCoins();
                    if (cost > statsData.p_getCoins()) {
                        p_OpenBuyCoinsDialog2("StoreSceneTab" + p_GetTabContextName(this.m_tab) + "-SkipPrompt", true, "GET MORE COINS FIRST!", (int)(cost - statsData.p_getCoins()));
                        return 0;
                    }
                }

                p_SetGearMode(2);
                // Unlike action 2, this request sends no spend amount, since prompts only offer
                // new items at list price.
                this.m_gearRequest = c_GameApp.m_newHashIdHttpRequest(1, c_GameApp.m_getServerUrl() + "/gege?us=" + c_Data.m_getUserID(false) + "&it=" + String.valueOf(this.m_purchaseGearId), 0, false);
                this.m_gearRequest.p_Start();
                c_EconItem econItem = c_Data.m_getEconItemByTypeEnum(3, this.m_purchaseGearId);
                if (econItem != null) {
                    c_AppAnalytics.m_SendAnalyticsEventEconItemPurchased(econItem, 0, 0, "");
                }
            } else if (action == 6 || (action == 7 && this.m_promptMode != 0)) {
                this.m_promptMode = 5;
            }
        }
        return 0;
    }

    /**
     * After a successful coin purchase (mode 0) that was started by a blocked purchase, the
     * purchase is replayed. With m_redoPrevPurchase set, the buy methods use the saved index, id
     * and string instead of the event. During the exit chain the pending gear prompt is shown
     * again instead. The flag is cleared right after so later taps use their own events.
     */
    @Override
    public final int p_buyDialogDone(c_BuyDialog buyDialog, boolean result, int mode, int data) {
        p_CloseDialog();
        if (result && mode == 0) {
            if (this.m_retryEconItemPurchaseAfterBuyingCoins) {
                this.m_redoPrevPurchase = true;
                if (this.m_promptMode != 0) {
                    p_PromptPurchaseGear(this.m_purchaseGearId);
                } else if (this.m_tab >= 0 && this.m_tab <= 3) {
                    p_PurchaseGearItem(this.m_previousNodeData);
                } else if (this.m_tab == 5) {
                    p_PurchaseChumItem(this.m_previousNodeData);
                } else if (this.m_tab == 4) {
                    p_PurchaseBoostItem(this.m_previousNodeData);
                }
                this.m_redoPrevPurchase = false;
            }
        }
        // The retry request is cleared however the dialog ended, so a later unrelated coin
        // purchase does not replay an old item.
        this.m_retryEconItemPurchaseAfterBuyingCoins = false;
        return 0;
    }

    @Override
    public final int p_newsDialogDone(c_NewsDialog newsDialog) {
        p_CloseDialog();
        // Outside the free app the no-ads button is hidden again once the news dialog closes.
        if (!c_Data.m_freeApp()) {
            p_GetMButton(7, true).p_Visible(false);
        }
        return 0;
    }

}

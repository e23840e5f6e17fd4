package com.solvelix.wordchums;

/**
 * Market scene with six tabs: level gear, seasonal gear, My Gear, themes, boosts and chums. Tabs
 * 0-3 share gearList, tab 4 uses boostList and tab 5 chumList, all backed by one items stack. Each
 * choice is tracked three ways: save* is what will be sent on save,
 * chumId/colorId/headGearId/holdGearId is what the chum shows (possibly an unowned preview), and
 * tempSelected* is what the list highlights.
 */
class StoreScene extends WordChumsScene implements AlertHandler, BuyDialogHandler, NewsDialogHandler
{
    int scrollToGearId = 0;
    ChumNode chumNode = null;
    int boostMode = 0;
    int gearMode = 0;
    final int numTabs = 6;
    ImageNode[][] currentSprite = new ImageNode[numTabs][];
    LabelNode[][] currentLabel = new LabelNode[numTabs][];
    int[] listOffset = new int[numTabs];
    int saveChum = 0;
    int saveColor = 0;
    int saveHeadItem = 0;
    int saveHoldItem = 0;
    int chumId = -1;
    int colorId = -1;
    int headGearId = -1;
    int holdGearId = -1;
    int testingTheme = 0;
    float tempSelectedHead = -1;
    float tempSelectedHold = -1;
    float tempSelectedTheme = -1;
    float tempSelectedChum = -1;
    float tempSelectedColor = -1;
    ImageNode marketTitle = null;
    ButtonNode backButton = null;
    BaseNode dialogPanel = null;
    LabelNode gearMessage = null;
    ImageNode gearSpinner = null;
    LabelNode boostMessage = null;
    ImageNode boostSpinner = null;

    LabelNode chumMessage = null;
    ImageNode chumSpinner = null;
    ButtonNode[] tabButtons = new ButtonNode[numTabs];
    LabelNode boostTimer = null;
    ButtonNode buyChumButton = null;
    LabelNode buyChumButtonLabel = null;
    RectangleNode colorBack = null;
    SlicedImageNode colorFront = null;
    ListNode colorList = null;
    BaseNode[] tabNodes = new BaseNode[3];
    ListNode gearList = null;
    ListNode boostList = null;
    ListNode chumList = null;
    int tab = -1;
    /**
     * Holds the rows of whichever list was built last. Indexes from list events point into it, so
     * it must match the visible list.
     */
    EconItemStack items = new EconItemStack().init();
    int lastLockedItem = -1;
    int boostType = -1;
    int boostCategory = -1;
    int chumMode = 0;
    int equippedThemeId = -1;

    TutorialPopup tutorial = null;
    IntObject tutorialTimer = new IntObject().init3();
    boolean retryEconItemPurchaseAfterBuyingCoins = false;
    /**
     * Exit prompt state: 0 none, 1 started, 2 head prompt open, 3 head done, 4 hold prompt open, 5
     * save.
     */
    int promptMode = 0;
    int boostId = -1;

    EventData previousNodeData = null;
    int previousDataInt = 0;
    String previousDataString = "";
    /**
     * Set only around a replay in buyDialogDone; the purchase methods then read
     * previousDataInt/previousDataString instead of the event.
     */
    boolean redoPrevPurchase = false;

    int purchaseGearId = -1;

    EnHttpRequest gearRequest = null;
    EnHttpRequest chumRequest = null;
    EnHttpRequest boostRequest = null;
    EnHttpRequest saveRequest = null;
    float trialPayTimer = 0;
    static String[] tabContextNames;

    public StoreScene(int tab, int scrollToGearId) {
        super("Store");
        this.scrollToGearId = scrollToGearId;
        this.chumNode = BackgroundScene.getChum();
        this.boostMode = 0;
        this.gearMode = 0;
        for (int j = 0; j < numTabs; j++) {
            // Each tab row holds up to 4 icon/label slots. Row 0 serves tabs 0-3, row 1 the boosts
            // tab and row 2 the chums tab. setTab skips null slots, so slots that are never
            // assigned are harmless.
            this.currentSprite[j] = (ImageNode[])StdLang.resize(this.currentSprite[j], 4, ImageNode.class);
            this.currentLabel[j] = (LabelNode[])StdLang.resize(this.currentLabel[j], 4, LabelNode.class);
            this.listOffset[j] = 99999999;
        }

        this.saveChum = Data.getChumID();
        this.saveColor = Data.getChumColor();
        this.saveHeadItem = Data.getHeadItem();
        this.saveHoldItem = Data.getHoldItem();

        this.chumId = this.saveChum;
        this.colorId = this.saveColor;
        this.headGearId = this.saveHeadItem;
        this.holdGearId = this.saveHoldItem;
        this.testingTheme = Data.getTheme();
        this.tempSelectedHead = this.headGearId;
        this.tempSelectedHold = this.holdGearId;
        this.tempSelectedTheme = this.testingTheme;
        this.tempSelectedChum = this.chumId;
        this.tempSelectedColor = this.colorId;
        setupPanels();
        autoGenScene();
        this.marketTitle = getMImage(2, false);
        this.backButton = getMButton(1, false);
        this.dialogPanel = getMNode(3, false);
        BaseNode tabPanel = this.dialogPanel.getMNode(4, false);
        BaseNode baseNode1 = this.dialogPanel.getMRectangle(5, false);
        this.gearMessage = baseNode1.getMNode(90, false).getMLabel(94, false);
        this.gearSpinner = baseNode1.getMNode(90, false).getMImage(93, false);
        SpinnerAction.createSpinnerAction(this.gearSpinner, 1.0F, -1);
        this.boostMessage = baseNode1.getMNode(91, false).getMLabel(94, false);
        this.boostSpinner = baseNode1.getMNode(91, false).getMImage(93, false);
        SpinnerAction.createSpinnerAction(this.boostSpinner, 1.0F, -1);
        this.chumMessage = baseNode1.getMNode(92, false).getMLabel(94, false);
        this.chumSpinner = baseNode1.getMNode(92, false).getMImage(93, false);
        SpinnerAction.createSpinnerAction(this.chumSpinner, 1.0F, -1);
        for (int i = 0; i < numTabs; i++)
            this.tabButtons[i] = tabPanel.getMButton(i + 10, false);
        BaseNode baseNode2 = tabPanel.getMNode(60, false);
        this.currentSprite[0][0] = baseNode2.getMImage(61, false);
        this.currentLabel[0][0] = baseNode2.getMLabel(63, false);
        this.currentSprite[0][1] = baseNode2.getMImage(62, false);
        this.currentLabel[0][1] = baseNode2.getMLabel(64, false);
        this.currentSprite[1][0] = baseNode2.getMImage(65, false);
        this.currentLabel[1][0] = baseNode2.getMLabel(66, false);
        this.currentSprite[1][1] = baseNode2.getMImage(67, false);
        this.currentLabel[1][1] = baseNode2.getMLabel(68, false);
        if (Data.freeApp()) {
            // The ticket slot [1][3] exists only in the free app, matching setupPanels; otherwise
            // it stays null.
            this.currentSprite[1][3] = baseNode2.getMImage(69, false);
            this.currentLabel[1][3] = baseNode2.getMLabel(70, false);
        }
        this.currentSprite[1][2] = baseNode2.getMImage(71, false);
        this.currentLabel[1][2] = baseNode2.getMLabel(72, false);
        this.boostTimer = this.currentLabel[1][2];
        this.buyChumButton = baseNode2.getMButton(41, false);
        this.buyChumButtonLabel = baseNode2.getMButton(41, false).getMLabel(42, false);
        setBuyChumButtonEnabled(false);
        this.colorBack = tabPanel.getMNode(60, false).getMRectangle(80, true);
        this.colorFront = tabPanel.getMNode(60, false).getMSlicedImage(83, true);
        this.colorList = tabPanel.getMNode(60, false).getMList(81, true);
        this.colorList.insertMItems(84, ChumData.getNumberChumColors(), -1);
        this.colorList.reload(false);
        for (int k = 0; k <= 2; k++) {
            baseNode2 = baseNode1.getMNode(k + 90, false);
            this.tabNodes[k] = baseNode2;
            if (k == 0) {
                this.gearList = baseNode2.getMList(100, true);
                continue;
            }
            if (k == 1) {
                this.boostList = baseNode2.getMList(101, true);
                continue;
            }
            if (k == 2) {
                this.chumList = baseNode2.getMList(102, true);
                // Tab is set to 5 only so setupEconItems applies the chum filter. It is then reset
                // to -1 so the later setTab call is not dropped by its same-tab check. The first
                // chum in sort order supplies the chums tab figure.
                this.tab = 5;
                setupEconItems(this.chumList);
                this.tab = -1;
                ChumData chumData = Data.getChumByID(this.items.get2(0).getEnum());
                ChumNode chumNode1 = getMChum(15, true);
                chumNode1.setChum(chumData.getSpriteName());
                chumNode1.setColor(ChumData.getColorFromColorID(chumData.getColor()));
                chumNode1.setSilent(true);
                chumNode1.setAnim("idle_neutral", false, false);
                chumNode1.pauseAnim(true);
            }
        }
        BackgroundScene.setMode(4);

        // With items already loaded the list shows at once. While the server is updating, the list
        // waits in mode 1 and onUpdate2 moves it to 0. Otherwise mode 0 shows the empty message.
        if (Data.getNumberEconItems3(3, 0) != 0) {
            setGearMode(0);
        } else if (GameApp.getUpdatingServer()) {
            setGearMode(1);
        } else {
            setGearMode(0);
        }

        if (Data.getNumberEconItems3(3, 2) != 0) {
            setBoostMode(0);
        } else if (GameApp.getUpdatingServer()) {
            setBoostMode(1);
        } else {
            setBoostMode(0);
        }

        if (Data.getNumberEconItems3(3, 3) != 0) {
            setChumMode(0);
        } else if (GameApp.getUpdatingServer()) {
            setChumMode(1);
        } else {
            setChumMode(0);
        }

        if (Data.freeApp() && Store.getProduct("removeads") != null) {
            getMButton(7, true).visible(true);
        }

        // Must come after the modes are set, because setTab fills a list only when its mode is 0.
        setTab(tab);

        EngineApp.addScene(this);
        isMainScene2(true);
    }

    public StoreScene() {
        super();
    }

    public final int checkAchievements(int type, int category) {
        StatsData sd = Data.getStatsData();
        // Tests the achievement of this type against the number of owned items in the category,
        // and updates the server only when it triggers.
        if (sd.checkAchievementForTypeAtLeast(type, sd.getNumInvItems(category))) {
            sd.updateAchievementsOnServer();
        }
        return 0;
    }

    @Override
    public final int closeDialog() {
        super.closeDialog();
        dismissTutorial();
        return 0;
    }

    public final int dismissTutorial() {
        // Does nothing when no tutorial is open.
        if (this.tutorial != null) {
            GameApp.dismissTutorial();
            this.tutorial = null;
            this.tutorialTimer.value = 0;
        }
        return 0;
    }

    public final int getItemBackgroundColor(int index, boolean selected) {
        // Rows alternate colors by index parity, each with a highlighted variant.
        if (index % 2 == 0)
            return selected ? 16774782 : 13622524;
        return selected ? 16775878 : 16777215;
    }

    public final String getTabContextName(int tab) {
        // Out-of-range tabs, including -1, give an empty name.
        return (tab >= 0 && tab < StdLang.length(tabContextNames)) ? tabContextNames[tab] : "";
    }

    public final String getTabIconName(int tab) {
        if (tab == 0) {
            return "headitem_cap_girl_01";
        }

        if (tab == 1) {
            // The icon is the first category 0 gear of the current season promo. If none is found,
            // the default icon at the end is used.
            int ecIndex = 0;
            while (ecIndex < Data.getNumberEconItems()) {
                EconItem currEcItem = Data.getEconItem(ecIndex);

                if (currEcItem.getItemType() == 3 && currEcItem.getCategory() == 0 &&
                        currEcItem.getSeasonPromo() == Data.getSeasonPromo()) {
                    return currEcItem.getSku();
                }

                ecIndex++;
            }
        }
        else if (tab == 2) {
            // Uses equipped head gear, else hold gear; with neither, the default icon at the end
            // is used.
            int currentlyEquippedId = Data.getHeadItem();

            if (currentlyEquippedId == 0) {
                currentlyEquippedId = Data.getHoldItem();
            }
            if (currentlyEquippedId != 0) {
                EconItem currentlyEquippedItem = Data.getEconItemByTypeEnum(3, currentlyEquippedId);
                if (currentlyEquippedItem != null) {
                    return currentlyEquippedItem.getSku();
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

    public final String getTabImageName(int tab, boolean opened) {
        String imageName;
        // The outer tabs use the left/right edge tiles, and the "2" suffix selects the opened
        // variant.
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


    /**
     * On success the chum and color become the saved pair and are added to inventory, keyed by
     * both.
     */
    public final int handleChumPurchaseResponse() {
        if (this.chumRequest.getResponseCode() == 0 && this.chumRequest.getObjectInt("ok") == 1) {
            this.saveChum = this.chumId;
            this.saveColor = this.colorId;
            StatsData sd = Data.getStatsData();
            sd.setCoins(this.chumRequest.getObjectInt("cb"));
            if (!sd.haveInvItem(this.chumId, this.colorId)) {
                sd.addInvItem(this.chumId, this.colorId);
            }

            FriendData fd = Data.getFriendByID(Data.getUserID(false), true);
            if (fd != null) {
                fd.setAvatar(this.chumId, false);
                fd.setChumColor(this.colorId, false);
            }

            Data.open();
            Data.saveStats();
            Data.saveFriendList();
            Data.close(false);
        } else {
            dialog(new AlertNode().init3("Sorry, your purchase couldn't be completed at this time. Please try again later.", "OK", -1, "", -1, -1, this, false, false, false));
        }
        return 0;
    }

    public final int handleGearPurchaseResponse(EnHttpRequest request, int gearId, int itemType, int category, ListNode listNode) {
        // Success needs response code 0 and ok == 1. The server's coin balance "cb" replaces the
        // local one.
        if (request.getResponseCode() == 0 && request.getObjectInt("ok") == 1) {
            StatsData statsData = Data.getStatsData();
            statsData.setCoins(request.getObjectInt("cb"));
            // Type 6 boosts take their new count for that category from "lb".
            if (listNode == this.boostList && itemType == 6)
                statsData.setServerLifelineCount(category, request.getObjectInt("lb"));
            // Boost purchases add nothing to inventory. An upgrade string means the item is
            // already owned, so its boost is replaced in place.
            if (listNode != this.boostList)
                if ((request.getUserString()).length() != 0) {
                    PurchTrans purchTrans = (new PurchTrans()).init((request.getUserString()));
                    int i = statsData.getInvItemIndex(purchTrans.mItemID, 0);
                    statsData.setInvItem(i, purchTrans.mItemID, purchTrans.mBoost);
                } else {
                    Gear gear = Data.getGearByID(gearId);
                    // New head or hold gear without a second multiplier starts at its base
                    // percent; everything else starts at 0.
                    if (gear != null && (gear.getCategory() == 0 || gear.getCategory() == 1) && gear.getBoostMult2() == 0.0F) {
                        statsData.addInvItem(gearId, gear.getBoostMultPercent(-1));
                    } else {
                        statsData.addInvItem(gearId, 0);
                    }
                }
            FriendData friendData = Data.getFriendByID(Data.getUserID(false), true);
            // Bought gear is equipped straight away and marked as the saved choice.
            if (listNode == this.gearList) {
                Gear gear = Data.getGearByID(gearId);
                if (gear.getCategory() == 0) {
                    this.saveHeadItem = gearId;
                    replaceGear(this.headGearId, gearId, true);
                    this.tempSelectedHead = this.saveHeadItem;
                    this.gearList.refresh();
                    if (friendData != null)
                        friendData.setHeadItem(gearId, false);
                    checkAchievements(6, 0);
                } else if (gear.getCategory() == 1) {
                    this.saveHoldItem = gearId;
                    replaceGear(this.holdGearId, gearId, true);
                    this.tempSelectedHold = this.saveHoldItem;
                    this.gearList.refresh();
                    if (friendData != null)
                        friendData.setHoldItem(gearId, false);
                    checkAchievements(7, 1);
                }
            }
            // Type 3 on the boost list is energy. "be" sets the boost and the refusal flag is
            // cleared.
            if (listNode == this.boostList && itemType == 3) {
                StatsData statsData1 = Data.getStatsData();
                statsData1.setBoost(request.getObjectInt("be"));
                statsData1.setUserRefusedBoost(false);
                updateBoostTimer();
                if (statsData1.checkAchievementForTypeAtLeast(8, 1)) {
                    statsData1.updateAchievementsOnServer();
                }
            }
            Data.open();
            Data.saveStats();
            if (listNode == this.gearList)
                Data.saveFriendList();
            Data.close(false);
            listNode.reload(false);
            // A theme previewed while buying becomes the stored theme once the purchase succeeds.
            int previewTheme = this.testingTheme;
            if (previewTheme > 0 && previewTheme != Data.getTheme()) {
                Data.setTheme(this.testingTheme);
                BackgroundScene.setTheme(this.testingTheme);
                BackgroundScene.stopAmbientMusic();
                Data.open();
                Data.saveClient();
                Data.close(false);
                listNode.reload(false);
            }
        } else {
            // Action 7 lets a failure during the exit prompt move on to saving.
            dialog(new AlertNode().init3("Sorry, your purchase couldn't be completed at this time. Please try again later.", "OK", 7, "", -1, -1, this, false, false, false));
        }
        return 0;
    }

    /**
     * Returns the last matching index, or 0 when nothing matches, so an unknown enum scrolls to
     * the top.
     */
    public final int listIndexByItemEnum(int itemEnum) {
        int i = 0;
        for (int j = 0; j < this.items.length(); j++) {
            if (this.items.get2(j).getEnum() == itemEnum)
                i = j;
        }
        return i;
    }

    @Override
    public final int listSetupItem(ItemNode itemNode, int i, int iden, boolean skip) {
        if (!skip) {
            if (iden == 84) {
                setupColorItem(itemNode, i);
            } else {
                if (iden == 30) {
                    setupGearItem(itemNode, i);
                } else if (iden == 31) {
                    setupBoostItem(itemNode, i);
                } else if (iden == 32) {
                    setupChumItem(itemNode, i);
                }
            }
        }
        return 0;
    }

    @Override
    public final boolean onBack() {
        // Saves only when no tutorial is open; the tutorial is dismissed either way.
        if (this.tutorial == null) {
            save();
        }

        dismissTutorial();

        return true;
    }

    @Override
    public final boolean onKeyboardInput(String text) {
        if (super.onKeyboardInput(text))
            return true;
        return false;
    }

    @Override
    public final int onNodeAction(int action, EventData eventData, EventData extraData) {
        eventData.getString3();

        // Actions 10-15 are the tab button ids from setupPanels.
        if (action == 10) {
            setTab(0);
        }
        else if (action == 11) {
            setTab(1);
        }
        else if (action == 12) {
            setTab(2);
        }
        else if (action == 13) {
            setTab(3);
        }
        else if (action == 14) {
            setTab(4);
        }
        else if (action == 15) {
            setTab(5);
        }
        else if (action == 17 && this.tutorial == null) {
            openBuyCoinsDialog2("StoreSceneButton", false, "", 0);
        }
        else if (action == 19) {
            if (this.tutorial == null) {
                Analytics.event("uiInteraction", 0).parameter3("UIName", "freeCoinsButtonPressed")
                        .parameter3("UIAction", "buttonPressed").parameter3("UIType", "button")
                        .parameter3("UILocation", "StoreScene").track();

                dialog(new FreeCoinsScene().init(this, "freeCoins"));
            }
        }
        else if (action == 1) {
            // Id 1 is the back button, and this starts the exit prompt that onUpdate2 runs.
            this.promptMode = 1;
        }
        else if (action == 31) {
            selectBoostItem(eventData);
        }
        else if (action == 30) {
            // Themes share the gear list and its action 30.
            if (this.tab != 3) {
                selectGearItem(eventData);
            }
            else {
                selectThemeItem(eventData);
            }
        }
        else if (action == 32) {
            selectChumItem(eventData);
        }
        else if (action == 84) {
            selectColorItem2(eventData);
        }
        else if (action == 41) {
            // Purchases are blocked while a tutorial is open. The event's int and string are
            // captured so buyDialogDone can replay this purchase after coins are bought.
            if (this.tutorial == null) {
                this.previousNodeData = eventData;
                this.previousDataInt = eventData.getInt3();
                this.previousDataString = eventData.getString3();
                if (this.tab >= 0 && this.tab <= 3) {
                    purchaseGearItem(eventData);
                }
                else if (this.tab == 5) {
                    purchaseChumItem(eventData);
                }
                else if (this.tab == 4) {
                    purchaseBoostItem(eventData);
                }
            }
        }
        else if (action == 7) {
            dialog(new NewsDialog().init(this, 2, 1003));
        }

        return 0;
    }

    @Override
    public final int onResize() {
        updateSliders();
        dismissTutorial();
        return 0;
    }


    @Override
    public final int onUpdate2(float timeElapsed) {
        processCommands();

        // The save result is applied once the request is done. Only a success updates the player's
        // own friend entry; the menu is shown either way.
        if (this.saveRequest != null && this.saveRequest.getDone()) {
            WorkingDialog.close();

            if (this.saveRequest.getResponseCode() == 0 && this.saveRequest.getObjectInt("ok") == 1) {
                FriendData friendData = Data.getFriendByID(Data.getUserID(false), true);
                if (friendData != null) {
                    friendData.setHeadItem(this.saveHeadItem, false);
                    friendData.setHoldItem(this.saveHoldItem, false);
                    friendData.setAvatar(this.saveChum, false);
                    friendData.setChumColor(this.saveColor, false);
                    Data.open();
                    Data.saveFriendList();
                    Data.close(false);
                }
            }

            this.saveRequest = null;
            postSave();
        }

        // Counts down only while positive and fires once, on the frame it reaches zero.
        if (this.trialPayTimer > 0 && (this.trialPayTimer -= timeElapsed) <= 0) {
            showTrialPay();
        }

        // Mode 1 waits for the server update to end. Mode 2 waits for the purchase request,
        // handles it, and moves the exit prompt on from 2 to 3 or from 4 to 5.
        if (this.gearMode == 1) {
            if (!GameApp.getUpdatingServer()) {
                setGearMode(0);
            }
        } else if (this.gearMode == 2 &&
                this.gearRequest.getDone()) {
            handleGearPurchaseResponse(this.gearRequest, this.purchaseGearId, -1, -1, this.gearList);
            setGearMode(0);
            this.gearRequest = null;
            updateCurrentGear();

            if (this.promptMode == 2) {
                this.promptMode = 3;
            }
            else if (this.promptMode == 4) {
                this.promptMode = 5;
            }
        }

        if (this.chumMode == 1) {
            if (!GameApp.getUpdatingServer()) {
                setChumMode(0);
            }
        } else if (this.chumMode == 2) {
            if (this.chumRequest.getDone()) {
                handleChumPurchaseResponse();
                setChumMode(0);
                this.chumRequest = null;
            }
        }

        if (this.boostMode == 1) {
            if (!GameApp.getUpdatingServer()) {
                setBoostMode(0);
            }
        } else if (this.boostMode == 2 && this.boostRequest.getDone()) {
            handleGearPurchaseResponse(this.boostRequest, this.boostId, this.boostType, this.boostCategory, this.boostList);
            setBoostMode(0);
            this.boostRequest = null;
            updateCurrentGear();
        }

        // The boost timer text is refreshed every frame, but only on the boosts tab.
        if (this.tab == 4) {
            updateBoostTimer();
        }

        // Before leaving, offer to buy unowned head gear, then hold gear, then save
        if (this.promptMode == 1) {
            this.promptMode = 2;
            promptPurchaseGear(this.headGearId);
        }
        else if (this.promptMode == 3) {
            this.promptMode = 4;
            promptPurchaseGear(this.holdGearId);
        }
        else if (this.promptMode == 5) {
            this.promptMode = 0;
            save();
        }

        // Re-evaluated every frame so the button follows the store product's availability.
        if (Data.freeApp() && Store.getProduct("removeads") != null) {
            getMButton(7, true).visible(true);
        } else {
            getMButton(7, true).visible(false);
        }

        updateSliders();

        return 0;
    }

    public final int openBuyCoinsDialog2(String src, boolean retry, String message, int coinsNeeded) {
        this.retryEconItemPurchaseAfterBuyingCoins = retry;
        dialog(new BuyDialog().init(this, 0, src, "", "", message, coinsNeeded));
        return 0;
    }

    public final int postSave() {
        GameApp.showMenu(false, false, false);
        return 0;
    }

    public final int processCommands() {
        // Handles consecutive queued steps owned by this scene, completing each before recursing.
        // It stops at the first step with another owner, so recursion depth equals the number of
        // such steps in a row.
        if (Commands.stepOwner().compareTo("StoreScene") == 0) {
            String action = Commands.stepAction();
            if (action.compareTo("SetTab") == 0) {
                setTab(Commands.stepData().getInt2("tab", 0));
            } else if (action.compareTo("ScrollToEnum") == 0) {
                scrollListToEnum(Commands.stepData().getInt2("enum", 0), false);
            } else if (action.compareTo("ShowFreeCoinsScene") == 0) {
                dialog(new FreeCoinsScene().init(this, "freeCoins"));
            } else if (action.compareTo("ShowBuyCoinsDialog") == 0) {
                openBuyCoinsDialog2("StoreSceneCommand", false, "", 0);
            } else if (action.compareTo("ShowBuyHintsDialog") == 0) {
                dialog(new BuyDialog().init(this, 1, "StoreScene", "", "", "", 0));
            } else if (action.compareTo("ShowBuyBombsDialog") == 0) {
                dialog(new BuyDialog().init(this, 2, "StoreScene", "", "", "", 0));
            } else if (action.compareTo("ShowBuyTicketsDialog") == 0) {
                dialog(new BuyDialog().init(this, 4, "StoreScene", "", "", "", 0));
            } else if (action.compareTo("Back") == 0) {
                back();
            }
            Commands.completeStep();
            processCommands();
        }
        return 0;
    }

    public final int promptPurchaseGear(int gearId) {
        // Only unowned gear within the player's level is offered. Missing gear, owned gear or too
        // high a level just advances promptMode. These alerts use actions 5 and 6 so alertAction
        // can tell them from regular buys, which use 2 and 1.
        if (!Data.getStatsData().haveInvItem(gearId, 0)) {
            Gear gear = Data.getGearByID(gearId);
            if (gear == null) {
                this.promptMode++;
                return 0;
            }

            Data.getStatsData();
            int level = Data.calcLevel(Data.getStatsData().getXP());

            int desiredLevel = gear.getUnlockLevel();
            // Coin values are stored negative: a cost of 500 is held as -500.
            int coinCost = -gear.getCoins();

            if (desiredLevel <= level) {
                this.purchaseGearId = gearId;

                AlertNode alertNode;

                if (coinCost == 0) {
                    alertNode = (new AlertNode()).init3("Get the " + gear.getName() + " for free?", "GET", 5, "CANCEL", 6, -1, this, false, false, false);
                } else {
                    StdLang.print("Sending alert dialog");
                    alertNode = (new AlertNode()).init3("Buy the " + gear.getName() + " for " + String.valueOf(coinCost) + " coins?", "Buy".toUpperCase(), 5, "CANCEL", 6, -1, this, false, false, false);
                }
                alertNode.getMainButton().sound2("ui_purchase");
                dialog(alertNode);
                return 0;
            }
        }

        this.promptMode++;
        return 0;
    }


    public final int purchaseBoostItem(EventData eventData) {
        if (!BbGameApp.debugAssert((eventData != null), "PurchaseBoostItemNull")) {
            return 0;
        }

        int index = eventData.getInt3();
        // On a replay after buying coins, the captured index is used in place of the event's.
        if (this.redoPrevPurchase) {
            index = this.previousDataInt;
        }

        EconItem econItem = this.items.get2(index);
        if (econItem != null) {
            this.boostId = econItem.getEnum();
            this.boostType = econItem.getItemType();
            this.boostCategory = econItem.getCategory();
            StatsData statsData = Data.getStatsData();
            // Example: an item valued -200 needs at least 200 coins.
            if (-econItem.getCoins() > statsData.getCoins()) {
                showNotEnoughCoinsDialog();
            } else {
                AlertNode alertNode1;
                if (econItem.getCoins() == 0) {
                    alertNode1 = (new AlertNode()).init3("Get a " + econItem.getName() + " for free?", "GET", 2, "CANCEL", 1, -1, this, false, false, false);
                } else {
                    String article = (econItem.getCategory() == 3) ? "the" : "a";
                    alertNode1 = (new AlertNode()).init3("Buy " + article + " " + econItem.getName() + " for " + String.valueOf(-econItem.getCoins()) + " coins?", "BUY", 2, "CANCEL", 1, -1, this, false, false, false);
                }

                alertNode1.getMainButton().sound2("ui_purchase");
                dialog(alertNode1);
            }
        }
        return 0;
    }

    public final int purchaseChumItem(EventData eventData) {
        if (!BbGameApp.debugAssert((eventData != null), "PurchaseChumItemNull")) {
            return 0;
        }

        StatsData statsData = Data.getStatsData();
        ChumData chumData = Data.getChumByID(this.chumId);
        if (chumData != null) {
            int i = -chumData.getCoins();
            if (i > statsData.getCoins()) {
                showNotEnoughCoinsDialog();
            } else {
                AlertNode alertNode1;
                if (i == 0) {
                    alertNode1 = (new AlertNode()).init3("Get this chum for free?", "GET", 2, "CANCEL", 1, -1, this, false, false, false);
                } else {
                    alertNode1 = (new AlertNode()).init3("Buy this chum for " + String.valueOf(i) + " coins?", "BUY", 2, "CANCEL", 1, -1, this, false, false, false);
                }

                alertNode1.getMainButton().sound2("ui_purchase");
                dialog(alertNode1);
            }
        }
        return 0;
    }

    public final int purchaseGearItem(EventData eventData) {
        if (!BbGameApp.debugAssert((eventData != null), "PurchaseGearItemNull"))
            return 0;
        int gearId = eventData.getInt3();
        if (this.redoPrevPurchase) {
            gearId = this.previousDataInt;
        }

        if (gearId != 0) {
            Gear gear = Data.getGearByID(gearId);
            if (gear != null) {
                // The slot is previewed before confirmation; unselectItem reverts it if the
                // purchase never completes.
                if (gear.getCategory() == 0) {
                    this.headGearId = gearId;
                    this.tempSelectedHead = gearId;
                }
                else if (gear.getCategory() == 1) {
                    this.holdGearId = gearId;
                    this.tempSelectedHold = gearId;
                }
                else if (gear.getCategory() == 5) {
                    this.testingTheme = gearId - 12000;
                    this.tempSelectedTheme = testingTheme;
                }
                String userString = eventData.getString3();

                if (this.redoPrevPurchase) {
                    userString = this.previousDataString;
                }

                int price = -gear.getCoins();
                String verb = null;
                // A PurchTrans string marks an upgrade: its price replaces the item price and the
                // verb becomes Upgrade.
                if (userString.length() != 0) {
                    price = (new PurchTrans()).init(userString).mPrice;
                    verb = "Upgrade";
                } else {
                    verb = "Buy";
                }
                StatsData statsData = Data.getStatsData();
                int level = Data.calcLevel(Data.getStatsData().getXP());
                int desiredLevel = gear.getUnlockLevel();

                AlertNode alertNode;

                // Set even for the level-locked alert. That alert has no action, so nothing
                // follows its OK.
                this.purchaseGearId = gearId;

                if (desiredLevel > level) {
                    alertNode = (new AlertNode()).init3("You need to reach level " + String.valueOf(desiredLevel) + " before you can buy a " + gear.getName(), "OK", -1, "", -1, -1, this, false, false, false);
                }
                else if (price > statsData.getCoins()) {
                    showNotEnoughCoinsDialog();
                    return 0;
                }
                else if (price == 0) {
                    alertNode = (new AlertNode()).init3("Get the " + gear.getName() + " for free?", "GET", 2, "CANCEL", 1, -1, this, false, false, false);
                    alertNode.getMainButton().sound2("ui_purchase");
                } else {
                    alertNode = (new AlertNode()).init3(verb + " the " + gear.getName() + " for " + String.valueOf(price) + " coins?", verb.toUpperCase(), 2, "CANCEL", 1, -1, this, false, false, false);
                    alertNode.getMainButton().sound2("ui_purchase");
                    alertNode.setUserString(userString);
                }
                dialog(alertNode);
            }
        }
        return 0;
    }

    public final int replaceChum(int previousChumId, int newChumId, boolean fromUser) {
        ChumData chumData = Data.getChumByID(newChumId);
        if (chumData != null) {
            this.chumNode.setChum(chumData.getSpriteName());
            this.chumNode.setAnim("idle_neutral", true, false);
            // A new chum always switches to its default color.
            int i = chumData.getColor();
            replaceColor(this.colorId, i, fromUser);
        }
        this.chumId = newChumId;
        if (chumData != null) {
            this.buyChumButtonLabel.text2(String.valueOf(-chumData.getCoins()) + "\u00A2");
        } else {
            this.buyChumButtonLabel.text2("0\u00A2");
        }
        // The buy button shows only while this chum/color pair is not owned.
        if (Data.getStatsData().haveInvItem(this.chumId, this.colorId)) {
            setBuyChumButtonEnabled(false);
        } else {
            setBuyChumButtonEnabled(true);
        }
        return 0;
    }

    public final int replaceColor(int previousColorId, int newColorId, boolean fromUser) {
        this.chumNode.setColor(ChumData.getColorFromColorID(newColorId));
        this.chumNode.redoAnim();
        this.colorId = newColorId;
        this.tempSelectedColor = newColorId;
        this.colorList.reload(false);
        ChumData chumData = Data.getChumByID(this.chumId);
        if (chumData != null) {
            this.buyChumButtonLabel.text2(String.valueOf(-chumData.getCoins()) + "\u00A2");
        } else {
            this.buyChumButtonLabel.text2("0");
        }
        if (Data.getStatsData().haveInvItem(this.chumId, this.colorId)) {
            setBuyChumButtonEnabled(false);
        } else {
            setBuyChumButtonEnabled(true);
        }
        return 0;
    }

    public final int replaceGear(int oldGearId, int gearId, boolean isButtonPress) {
        Gear oldGear = Data.getGearByID(oldGearId);
        Gear gear = Data.getGearByID(gearId);
        // Head or hold is judged from either gear. When neither id resolves to gear, the hold slot
        // is used.
        boolean isHead = ((oldGear != null && oldGear.getCategory() == 0) || (gear != null && gear.getCategory() == 0));
        this.chumNode.removeAccessoriesOfType2(isHead ? "head" : "hold");
        if (gear != null) {
            this.chumNode.addAccessory(gear.getAccessory());
        }
        if (isHead) {
            this.headGearId = gearId;
        } else {
            this.holdGearId = gearId;
        }
        this.chumNode.redoAnim();
        return 0;
    }

    public final int save() {
        // unselectItem runs first so unowned previews are never sent.
        unselectItem();
        // A request already in flight blocks a second one.
        if (this.saveRequest == null) {
            // When nothing changed, the menu is shown without a request.
            if (this.saveChum == Data.getChumID() &&
                    this.saveColor == Data.getChumColor() &&
                    this.saveHeadItem == Data.getHeadItem() &&
                    this.saveHoldItem == Data.getHoldItem()
                ) {
                postSave();
                return 0;
            }

            // A chum id of 0 is sent as -1.
            if (this.saveChum == 0) {
                this.saveChum = -1;
            }

            WorkingDialog.show("Saving...", false);
            this.saveRequest = GameApp.newHashIdHttpRequest(1, (GameApp.getServerUrl() + "/stch?&us=" + Data.getUserID(false) + "&he=" + String.valueOf(this.saveHeadItem) + "&ho=" + String.valueOf(this.saveHoldItem)) + "&cid=" + String.valueOf(this.saveChum) + "&clr=" + String.valueOf(this.saveColor), 0, false);
            this.saveRequest.start();
        }
        return 0;
    }

    public final int scrollListToEnum(int itemEnum, boolean animate) {
        scrollListToIndex(listIndexByItemEnum(itemEnum), animate);
        return 0;
    }

    public final int scrollListToIndex(int index, boolean animate) {
        // Tabs 0-3, and any value other than 4 or 5, use the gear list.
        ListNode listNode = this.gearList;
        if (this.tab == 4) {
            listNode = this.boostList;
        } else if (this.tab == 5) {
            listNode = this.chumList;
        }
        listNode.scrollToItem(index, animate, 0.0F, 0.6F);
        return 0;
    }

    public final int selectBoostItem(EventData eventData) {
        if (this.tab == 4) {
            // The event carries a list index here, so boostId briefly holds an index.
            // purchaseBoostItem replaces it with the item's enum.
            this.boostId = eventData.getInt3();
            EconItem econItem = this.items.get2(this.boostId);
            if (econItem != null) {
                this.boostType = econItem.getItemType();
                this.boostCategory = econItem.getCategory();
            }
            // The star boost opens its own upgrade dialog instead of the regular buy alert.
            if (econItem != null && econItem.getItemType() == 6 && econItem.getCategory() == 3) {
                SoundManager.playSound2("list_select", 0, 1.0F, 0, false, false);
                dialog(new StarsUpgradeDialog().init(this));
            }
        }
        return 0;
    }

    public final int selectChumItem(EventData eventData) {
        SoundManager.playSound2("list_select", 0, 1.0F, 0, false, false);
        EconItem econItem = this.items.get2(eventData.getInt3());
        ChumData chumData = Data.getChumByID(econItem.getEnum());
        int i = chumData.getID();
        this.tempSelectedChum = i;
        this.chumList.refresh();
        replaceChum(this.chumId, i, true);
        return 0;
    }

    public final int selectColorItem(int newColorId) {
        SoundManager.playSound2("list_select", 0, 1.0F, 0, false, false);
        replaceColor(this.colorId, newColorId, true);
        return 0;
    }

    public final int selectColorItem2(EventData eventData) {
        int i = Data.getColorIDFromIndex(eventData.getInt3());
        selectColorItem(i);
        return 0;
    }

    public final int selectGearItem(EventData eventData) {
        SoundManager.playSound2("list_select", 0, 1.0F, 0, false, false);

        int gearEnum = this.items.get2(eventData.getInt3()).getEnum();
        Gear gear = Data.getGearByID(gearEnum);
        if (gear != null) {
            boolean isHead = gear.getCategory() == 0;
            boolean owned = Data.getStatsData().haveInvItem(gearEnum, 0);
            // A new pick is previewed. If it is owned it becomes the saved choice at once; if not,
            // it stays a preview until unselectItem or a purchase settles it. Picking the selected
            // item again takes it off.
            if (this.tempSelectedHead != gearEnum && this.tempSelectedHold != gearEnum) {
                if (!isHead) {
                    if (owned)
                        this.saveHoldItem = gearEnum;
                    this.holdGearId = gearEnum;
                    this.tempSelectedHold = gearEnum;
                } else {
                    if (owned)
                        this.saveHeadItem = gearEnum;
                    this.headGearId = gearEnum;
                    this.tempSelectedHead = gearEnum;
                }
            } else {
                // Selecting the already selected item takes it off
                if (!isHead) {
                    this.saveHoldItem = 0;
                    this.holdGearId = 0;
                    this.tempSelectedHold = 0;
                } else {
                    this.saveHeadItem = 0;
                    this.headGearId = 0;
                    this.tempSelectedHead = 0;
                }
            }
            // Passes the tapped item as the old gear so replaceGear can tell head from hold even
            // when the new id is 0.
            replaceGear(gearEnum, isHead ? this.headGearId : this.holdGearId, true);
            this.gearList.refresh();
            updateCurrentGear();
            // On My Gear the list is rebuilt so the newly equipped item moves to the top.
            if (owned && this.tab == 2)
                setupEconItems(this.gearList);
        }
        return 0;
    }



    public final int selectThemeItem(EventData eventData) {
        SoundManager.playSound2("list_select", 0, 1.0F, 0, false, false);
        Data.getTheme();
        EconItem econItem = this.items.get2(eventData.getInt3());
        Gear gear = Data.getGearByID(econItem.getEnum());
        // Theme gear ids are 12000 plus the theme index, so 12003 is theme 3.
        this.tempSelectedTheme = econItem.getEnum() - 12000;
        if (gear != null && gear.getID() >= 12000) {
            int j = gear.getID() - 12000;
            // Only theme indexes below 7 are applied.
            if (j < 7 && j != this.testingTheme) {
                BackgroundScene.setTheme(j);
                this.testingTheme = j;
                // An unowned theme other than 0 is previewed with the panels hidden until the
                // alert's action 4. Owned themes and theme 0 are stored at once, and testingTheme
                // goes back to -1.
                if (!Data.getStatsData().haveInvItem(this.testingTheme + 12000, 0) && this.testingTheme != 0) {
                    this.dialogPanel.visible(false);
                    this.marketTitle.visible(false);
                    this.backButton.visible(false);
                    dialog(new AlertNode().init3("Previewing theme...", "OK", 4, "", -1, -1, this, false, false, false));
                    BackgroundScene.playAmbientMusic();
                } else {
                    Data.setTheme(this.testingTheme);
                    Data.open();
                    Data.saveClient();
                    Data.close(false);
                    this.testingTheme = -1;
                    BackgroundScene.stopAmbientMusic();
                }
            }
            this.gearList.refresh();
        }
        return 0;
    }

    public final int setBoostMode(int mode) {
        if (this.boostMode == 2)
            WorkingDialog.close();
        this.boostMode = mode;
        if (mode == 2) {
            String str = "Buying...";
            // Type 6 categories: 0 bombs, 1 hints, 2 tickets. Any other type is energy.
            if (this.boostType == 6) {
                if (this.boostCategory == 0) {
                    str = "Buying Bombs...";
                } else if (this.boostCategory == 1) {
                    str = "Buying Hints...";
                } else if (this.boostCategory == 2) {
                    str = "Buying Chumbot Tickets...";
                }
            } else {
                str = "Buying Energy...";
            }
            WorkingDialog.show(str, false);
        } else if (mode == 1) {
            if (this.boostList == null)
                return 0;
            this.boostList.clearMItems();
            this.boostList.reload(false);
            this.boostSpinner.visible(true);
            this.boostMessage.text2("Getting List of Boosts...");
        } else {
            if (this.boostSpinner == null)
                return 0;
            this.boostSpinner.visible(false);
            if (Data.getNumberEconItems3(3, 2) != 0) {
                this.boostMessage.text2("");
                this.boostList.visible(true);
                if (this.tab == 4 && this.boostList.getNumberChildren() == 0)
                    setupEconItems(this.boostList);
            } else {
                this.boostMessage.text2("No boosts available");
            }
        }
        return 0;
    }

    public final int setBuyChumButtonEnabled(boolean enabled) {
        this.buyChumButton.visible(enabled);
        return 0;
    }

    public final int setChumMode(int mode) {
        if (this.chumMode == 2)
            WorkingDialog.close();
        this.chumMode = mode;
        if (mode == 2) {
            // A chum equal to the saved one means only the color is being bought.
            WorkingDialog.show((this.chumId == this.saveChum) ? "Buying color change..." : "Buying chum...", false);
        } else if (mode == 1) {
            if (this.chumList == null)
                return 0;
            this.chumList.clearMItems();
            this.chumList.reload(false);
            this.chumSpinner.visible(true);
            this.chumMessage.text2("Getting list of chums...");
        } else {
            if (this.chumSpinner == null)
                return 0;
            this.chumSpinner.visible(false);
            if (Data.getNumberEconItems3(3, 3) != 0) {
                this.chumMessage.text2("");
                this.chumList.visible(true);
                if (this.tab == 5)
                    this.chumList.reload(false);
            } else {
                this.chumMessage.text2("No chums available");
            }
        }
        return 0;
    }

    public final int setGearMode(int mode) {
        // Modes: 0 idle, 1 waiting for the server list, 2 purchase in flight. Leaving mode 2
        // closes the working dialog opened on entering it.
        if (this.gearMode == 2)
            WorkingDialog.close();
        this.gearMode = mode;
        if (mode == 2) {
            WorkingDialog.show("Buying item...", false);
        } else if (mode == 1) {
            if (this.gearList == null)
                return 0;
            this.gearList.clearMItems();
            this.gearList.reload(false);
            this.gearSpinner.visible(true);
            this.gearMessage.text2("Getting list of items...");
        } else {
            if (this.gearSpinner == null)
                return 0;
            this.gearSpinner.visible(false);
            if (Data.getNumberEconItems4(3, 0, 1) != 0) {
                this.gearMessage.text2("");
                this.gearList.visible(true);
                if (this.tab >= 0 && this.tab <= 3 && this.gearList.getNumberChildren() == 0)
                    setupEconItems(this.gearList);
            } else {
                this.gearMessage.text2("No items available");
            }
        }
        return 0;
    }

    public final int setTab(int tab) {
        // Selecting the current tab does nothing; the constructor relies on tab starting at -1.
        if (this.tab == tab)
            return 0;
        // Only gear tabs keep a scroll offset, and only from a filled list.
        if (this.tab >= 0 && this.tab <= 3 && this.gearList.getNumberChildren() > 0)
            this.listOffset[this.tab] = (int)this.gearList.listOffset();
        // Leaving a tab reverts unowned previews.
        unselectItem();
        setBuyChumButtonEnabled(false);
        for (int panel = 0; panel <= 2; panel++) {
            this.tabNodes[panel].visible(false);
            for (int slot = 0; slot <= 3; slot++) {
                BaseNode sprite = this.currentSprite[panel][slot];
                if (sprite != null)
                    sprite.visible(false);
                BaseNode label = this.currentLabel[panel][slot];
                if (label != null)
                    label.visible(false);
            }
        }
        for (int buttonIndex = 0; buttonIndex < numTabs; buttonIndex++) {
            ButtonNode button = this.tabButtons[buttonIndex];
            if (button != null) {
                boolean opened = buttonIndex == tab;
                button.imageName2(getTabImageName(buttonIndex, opened));
            }
        }
        int i, j;
        // Tabs 0-3 share panel and slot row 0, tab 4 uses 1, and any other value uses 2.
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
        this.tabNodes[i].visible(true);
        for (int slot = 0; slot <= 3; slot++) {
            BaseNode sprite = this.currentSprite[j][slot];
            if (sprite != null)
                sprite.visible(true);
            BaseNode label = this.currentLabel[j][slot];
            if (label != null)
                label.visible(true);
        }
        this.tab = tab;
        updateCurrentGear();
        if (tab == 4)
            updateBoostTimer();

        updateSliders();

        if (this.tab == 5) {
            this.colorBack.visible(true);
            this.colorList.visible(true);
            this.colorFront.visible(true);
        } else {
            this.colorBack.visible(false);
            this.colorList.visible(false);
            this.colorFront.visible(false);
        }
        // Lists are rebuilt only when their mode is 0; in modes 1 and 2 the later change back to 0
        // refills them.
        if (this.tab == 0 || this.tab == 1 || this.tab == 2 || this.tab == 3) {
            if (this.gearMode == 0)
                setupEconItems(this.gearList);
        } else if (this.tab == 4) {
            if (this.boostMode == 0)
                setupEconItems(this.boostList);
        } else if (this.tab == 5 &&
                this.chumMode == 0) {
            setupEconItems(this.chumList);
        }
        return 0;
    }

    public final ItemNode setupBoostItem(ItemNode itemNode, int i) {
        EconItem econItem = this.items.get2(i);
        if (econItem == null)
            return itemNode;
        StatsData statsData = Data.getStatsData();
        boolean hasStarBoost = statsData != null && statsData.getLifelineCount(3) != 0;
        String description = econItem.getMessage();
        String status = "";
        // The star boost (type 6, category 3) hides its description once owned.
        if (econItem.getItemType() == 6 && econItem.getCategory() == 3) {
            if (hasStarBoost)
                description = "";
        } else if (econItem.getItemType() == 6) {
            econItem.getCategory();
        }
        // Owned category 3 items show "Purchased", and the name label is stretched to the full row
        // height.
        if (econItem.getCategory() == 3 && Data.getStatsData().getLifelineCount(3) != 0) {
            itemNode.getMLabel(46, false).y2(0.0F);
            itemNode.getMLabel(46, false).height2(itemNode.height());
            status = "Purchased";
        }
        String priceText = (econItem.getCoins() == 0) ? "Free" : String.valueOf(-econItem.getCoins());
        return setupItem(itemNode, i, econItem.getEnum(), econItem.getSku(), econItem.getName(), description, priceText, (econItem.getCoins() != 0), status, "", "", true, -1, -1, 0);
    }

    public final ItemNode setupChumItem(ItemNode itemNode, int i) {
        EconItem econItem = this.items.get2(i);
        if (econItem != null) {
            ChumData chumData = Data.getChumByID(econItem.getEnum());
            // A single space rather than an empty string keeps the status non-empty, so setupItem
            // never shows a chum row's buy button. Chums are bought with the button in the top
            // panel.
            String str = (chumData.getID() == this.saveChum) ? "Equipped" : " ";
            ItemNode itemNode1 = setupItem(itemNode, i, chumData.getID(), "", chumData.getName(), "", "", false, str, "", "", true, -1, -1, 0);
            itemNode1.getMLabel(43, false).text2(" ");
            ChumNode chumNode = getMChum2(itemNode1, 49, false);
            // Rows always show the chum in its default color with no accessories.
            chumNode.setChum(chumData.getSpriteName());
            chumNode.setColor(ChumData.getColorFromColorID(chumData.getColor()));
            chumNode.visible(true);
            chumNode.setSilent(true);
            chumNode.removeAccessories();
            chumNode.setAnim("idle_neutral", true, false);
            return itemNode1;
        }
        return itemNode;
    }

    public final ItemNode setupColorItem(ItemNode itemNode, int i) {
        int j = Data.getColorIDFromIndex(i);
        if (j == this.tempSelectedColor)
            itemNode.getMRectangle(85, false).visible(true);
        itemNode.getMRectangle(86, false).color2(ChumData.getColorFromColorID(j));
        return itemNode;
    }

    public final int setupEconItems(ListNode listNode) {
        listNode.clearMItems();
        this.items.clear();
        StatsData statsData = Data.getStatsData();
        for (int index = 0; index < Data.getNumberEconItems(); index++) {
            EconItem econItem = Data.getEconItem(index);
            int category = econItem.getCategory();
            int itemType = econItem.getItemType();
            int sortOrder = econItem.getSortOrder();
            // A sort order of -1 keeps an item out of every list.
            if (sortOrder != -1) {
                if (listNode != this.gearList) {
                    if (listNode == this.boostList) {
                        // The boost list keeps type 6 items of categories 0, 1 and 3, plus
                        // category 2 only in the free app, and type 3 category 2.
                        if ((itemType != 6 || (category != 1 && category != 0 && category != 3 && (!Data.freeApp() || category != 2))) &&
                                (itemType != 3 || category != 2))
                            continue;
                        // Keep the list ordered by sort order
                        int count = this.items.length();
                        int position = 0;
                        while (position < count) {
                            EconItem other = this.items.get2(position);
                            // Breaking only on a strictly smaller sort order places a new item
                            // after all equal ones, so equal items keep their source order.
                            if (econItem.getSortOrder() < other.getSortOrder())
                                break;
                            position++;
                        }
                        if (position < count) {
                            this.items.insert(position, econItem);
                        } else {
                            this.items.push(econItem);
                        }
                        continue;
                    }
                    if (listNode == this.chumList && itemType == 3 && category == 3) {
                        int count = this.items.length();
                        // The chum list never grows past the number of chums; further entries are
                        // dropped.
                        if (count < Data.getNumberChums()) {
                            int position = 0;
                            while (position < count) {
                                EconItem other = this.items.get2(position);
                                if (econItem.getSortOrder() < other.getSortOrder())
                                    break;
                                position++;
                            }
                            if (position < count) {
                                this.items.insert(position, econItem);
                            } else {
                                this.items.push(econItem);
                            }
                        }
                    }
                    continue;
                }
                // Every gear tab needs type 3. Tab 0 takes head/hold gear with no season promo,
                // tab 1 head/hold gear of the current season promo, tab 2 owned head/hold gear,
                // and tab 3 category 5 themes.
                if (itemType != 3 ||
                        (this.tab == 0 && ((category != 0 && category != 1) || econItem.getSeasonPromo() != 0)) ||
                        (this.tab == 1 && ((category != 0 && category != 1) || econItem.getSeasonPromo() != Data.getSeasonPromo())) ||
                        (this.tab == 2 && ((category != 0 && category != 1) || !statsData.haveInvItem(econItem.getEnum(), 0))) ||
                        (this.tab == 3 && category != 5))
                    continue;
                int unlockLevel = econItem.getUnlockLevel();
                int count = this.items.length();
                int position = 0;
                while (position < count) {
                    EconItem other = this.items.get2(position);
                    // The level tab sorts by unlock level and the other gear tabs by sort order,
                    // with ties broken by name.
                    if (this.tab == 0) {
                        int otherLevel = other.getUnlockLevel();
                        if (unlockLevel < otherLevel || (unlockLevel == otherLevel && econItem.getName().compareTo(other.getName()) < 0))
                            break;
                    } else {
                        // On My Gear the item being placed skips every comparison, so an equipped
                        // or saved-equipped item always reaches the end. The append below then
                        // refuses it, and it is put at the top after the loop.
                        if (this.tab == 2 && (econItem.getEnum() == this.saveHeadItem || econItem.getEnum() == this.saveHoldItem || econItem.getEnum() == Data.getHeadItem() || econItem.getEnum() == Data.getHoldItem()))
                        {position++; continue;}
                        int otherSort = other.getSortOrder();
                        if (sortOrder < otherSort || (sortOrder == otherSort && econItem.getName().compareTo(other.getName()) < 0))
                            break;
                    }
                    position++;
                }
                if (position < count) {
                    this.items.insert(position, econItem);
                } else if (this.tab != 2 || (econItem.getEnum() != this.saveHeadItem && econItem.getEnum() != this.saveHoldItem && econItem.getEnum() != Data.getHeadItem() && econItem.getEnum() != Data.getHoldItem())) {
                    this.items.push(econItem);
                }
            }
        }

        // Equipped items go first. Hold is inserted at 0, then head at 0 in front of it, so head
        // ends up first. The unsaved choice in saveHoldItem/saveHeadItem wins over the stored one
        // when it is nonzero.
        if (this.tab == 2) {
            EconItem holdItem = Data.getEconItemByTypeEnum(3, Data.getHoldItem());
            if (this.saveHoldItem != 0) {
                holdItem = Data.getEconItemByTypeEnum(3, this.saveHoldItem);
            }
            if (holdItem != null) {
                this.items.insert(0, holdItem);
            }
            EconItem headItem = Data.getEconItemByTypeEnum(3, Data.getHeadItem());
            if (this.saveHeadItem != 0) {
                headItem = Data.getEconItemByTypeEnum(3, this.saveHeadItem);
            }
            if (headItem != null) {
                this.items.insert(0, headItem);
            }
        }

        // This runs for every list, so rebuilding boosts or chums also clears the gear message.
        if (this.items.length() == 0 && this.tab == 2) {
            this.gearMessage.text2("After you purchase gear, it will be listed here where you can upgrade its XP. ");
            this.gearMessage.visible(true);
        } else {
            this.gearMessage.text2("");
            this.gearMessage.visible(false);
        }

        if (listNode == this.gearList) {
            this.gearList.insertMItems(30, this.items.length(), -1);
            this.gearList.reload(false);
        } else if (listNode == this.boostList) {
            this.boostList.insertMItems(31, this.items.length(), -1);
            this.boostList.reload(false);
        } else if (listNode == this.chumList) {
            this.chumList.insertMItems(32, this.items.length(), -1);
            this.chumList.reload(false);
        }
        if (this.tab == 0 || this.tab == 1) {
            int level = Data.calcLevel(Data.getStatsData().getXP());
            this.lastLockedItem = -1;
            for (int position = 0; position < this.items.length(); position++) {
                Gear gear = Data.getGearByID(this.items.get2(position).getEnum());
                // With a scroll target the target gear is looked for. Otherwise, on tab 0 only,
                // the first gear above the player's level is used.
                if ((this.scrollToGearId != -1) ? (gear != null && gear.getID() == this.scrollToGearId) : (this.tab == 0 && gear != null && gear.getUnlockLevel() > level)) {
                    this.lastLockedItem = position;
                    break;
                }
            }
        }
        float f = 0.0F;
        // 99999999 means no offset was saved for this tab. A saved offset beats the jump to
        // lastLockedItem.
        if (this.listOffset[this.tab] != 99999999) {
            f = this.listOffset[this.tab];
        } else if (this.lastLockedItem != -1 && (this.tab == 0 || this.tab == 1)) {
            listNode.scrollToItem(this.lastLockedItem, true, 1.0F, 0.6F);
            return 0;
        }
        listNode.listOffset2(f);
        return 0;
    }

    public final ItemNode setupGearItem(ItemNode itemNode, int i) {
        Gear gear = null;
        EconItem econItem = this.items.get2(i);
        StatsData statsData = Data.getStatsData();
        int level = Data.calcLevel(statsData.getXP());
        if (econItem != null)
            gear = Data.getGearByID(econItem.getEnum());
        if (gear != null) {
            int desiredLevel = gear.getUnlockLevel();
            int category = gear.getCategory();
            // An item counts as owned when it is in inventory and not category 2, when it is gear
            // 12000, or when its econ item is category 3 and lifeline count 3 is nonzero.
            // Inventory alone never makes category 2 gear owned.
            boolean owned = !((category == 2 || !statsData.haveInvItem(gear.getID(), 0))
                    && (gear.getCategory() != 5 || gear.getID() != 12000)
                    && (econItem.getCategory() != 3 || statsData.getLifelineCount(3) == 0));
            boolean buyable = (!owned && desiredLevel <= level);
            String name = gear.getName();
            String requiresText = "";
            int upgradePercent = 0;
            boolean canUpgrade = false;
            int upgradePrice = 0;
            String priceText = "";
            String description = "";
            if (this.tab == 0 || this.tab == 1 || this.tab == 2) {
                if (this.tab == 2 && owned) {
                    int currentLevel = Data.calcLevel(-1);
                    // The upgrade target grows by one step per level: 5% a step for head gear, 3%
                    // for hold. Level 4 gives 25% for head gear or 15% for hold.
                    upgradePercent = ((gear.getCategory() == 0) ? 5 : 3) * (currentLevel + 1);
                    // The 0.01 lifts products like 0.15 × 100 that land just under an integer
                    // before truncation. Without it a fully upgraded item would read 14% against a
                    // 15% target and be offered an upgrade.
                    int currentPercent = (int)(statsData.getBoostMult(gear.getID()) * 100.0F + 0.01F);
                    canUpgrade = upgradePercent > currentPercent;
                    if (canUpgrade) {
                        // Upgrade price is upgradePercent times (the server value, default 10,
                        // minus a level discount of 0.1 per level, flat 2.5 above level 25), plus
                        // 5. The next line drops the last digit, so the +5 rounds to the nearest
                        // ten. Example: hold gear at level 4 gives 15 × 9.6 ≈ 144, plus 5 is 149,
                        // stored as 140.
                        upgradePrice = (int)(upgradePercent * (Integer.parseInt(Data.getServerValue(85, "10").trim()) - ((currentLevel > 25) ? 2.5F : (currentLevel * 0.1F)))) + 5;
                        upgradePrice = upgradePrice / 10 * 10;
                        if (gear.getCategory() == 0) {
                            // Head gear upgrades are clamped to 100..1700 coins and hold gear to
                            // 50..700, after the rounding above.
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
                        description = "+" + String.valueOf((int)(statsData.getBoostMult(gear.getID()) * 100.0F)) + "% XP";
                } else {
                    description = "+" + String.valueOf(gear.getBoostMultPercent(-1)) + "% XP";
                }
            }
            if (description.length() == 0 && econItem.getMessage().length() != 0) {
                description = econItem.getMessage();
            }
            String status = "";
            if (owned) {
                if (!canUpgrade) {
                    if (this.saveHoldItem == gear.getID() || this.saveHeadItem == gear.getID() || Data.getTheme() == gear.getID() - 12000) {
                        if (gear.getCategory() == 5) {
                            this.equippedThemeId = gear.getID();
                        }
                        status = "Equipped";
                    } else {
                        status = "Purchased";
                    }
                }
            } else {
                if (upgradePrice != 0)
                    StdLang.error("assertion fail -- upgrade price set but item not owned");
                priceText = (gear.getCoins() == 0) ? "Free" : String.valueOf(-gear.getCoins());
            }
            String levelText = "";
            if (desiredLevel > level) {
                levelText = "Level " + String.valueOf(desiredLevel);
                requiresText = "Requires";
            }
            ItemNode itemNode1 = setupItem(itemNode, i, gear.getID(), gear.getIcon(), name, description, priceText, (gear.getCoins() != 0), status, requiresText, levelText, buyable, i, upgradePrice, upgradePercent);
            itemNode1.userInt2(3);
            return itemNode1;
        }
        return itemNode;
    }

    public final ItemNode setupItem(ItemNode itemNode, int index, int id, String icon, String name, String description, String price, boolean showCents, String status, String requires, String levelText, boolean buyable, int listIndex, int upgradePrice, int upgradePercent) {
        // Themes and chums use label 47; other tabs use 46.
        LabelNode nameLabel = itemNode.getMLabel((this.tab != 5 && this.tab != 3) ? 46 : 47, false);
        nameLabel.visible(true);
        ImageNode imageNode = itemNode.getMImage(45, false);
        MovieNode movieNode = itemNode.getMMovie(45, false);
        LabelNode descriptionLabel = itemNode.getMLabel(48, false);
        BaseNode buyButton = itemNode.getMButton(41, false);
        LabelNode priceLabel = buyButton.getMLabel(42, false);
        LabelNode statusLabel = itemNode.getMLabel(43, false);
        BaseNode background = itemNode.getMRectangle(40, false);
        // Boost buy buttons carry the list index, because purchaseBoostItem reads items by index.
        // Other tabs carry the item id.
        if (this.tab != 4) {
            buyButton.userInt2(id);
        } else if (this.tab == 4) {
            buyButton.userInt2(index);
        }
        nameLabel.text2(name);
        imageNode.visible(false);
        movieNode.visible(false);
        descriptionLabel.visible(false);
        buyButton.visible(false);
        priceLabel.visible(false);
        statusLabel.visible(false);
        background.color2(getItemBackgroundColor(index, false));
        if (this.tab < 3) {
            if (id == this.tempSelectedHead || id == this.tempSelectedHold)
                background.color2(getItemBackgroundColor(index, true));
        } else if (this.tab == 3) {
            if (id - 12000 == this.tempSelectedTheme)
                background.color2(getItemBackgroundColor(index, true));
        } else if (this.tab == 5 &&
                id == this.tempSelectedChum) {
            background.color2(getItemBackgroundColor(index, true));
        }
        if (icon.length() > 0) {
            if (this.tab != 4) {
                Gear gear = Data.getGearByID(id);
                movieNode.visible(true);
                movieNode.centerAccessories(true);
                movieNode.setPercentClip(0.0F, 0.0F, 1.0F, 1.0F);
                movieNode.removeAccessory(gear.getAccessory());
                // Falls back to the static icon when the accessory cannot be shown in the movie.
                if (!movieNode.addAccessory(gear.getAccessory())) {
                    imageNode.imageName2(icon);
                    imageNode.visible(true);
                    movieNode.visible(false);
                }
            } else {
                imageNode.imageName2(icon);
                imageNode.visible(true);
                movieNode.visible(false);
            }
        }
        if (description.length() > 0) {
            descriptionLabel.text2(description);
            descriptionLabel.visible(true);
        }
        // Cleared first so only upgradeable rows carry a PurchTrans string.
        buyButton.userString("");
        // The buy button shows only when there is no status and no level requirement.
        if (status.length() == 0 && requires.length() == 0) {
            buyButton.visible(true);
            priceLabel.text2(showCents ? (price + "\u00A2") : price);
            priceLabel.visible(true);
            if (upgradePercent > 0) {
                buyButton.userString((new PurchTrans()).init2(id, upgradePrice, upgradePercent, name).toString());
            }
        }
        if (status.length() != 0) {
            if (status.compareTo("Equipped") == 0) {
                statusLabel.color2(13382451);
            } else {
                statusLabel.color2(1854911);
            }
            statusLabel.text2(status);
        } else if (requires.length() > 0) {
            statusLabel.color2(1854911);
            statusLabel.text2(requires + " " + levelText);
        } else {
            return itemNode;
        }
        statusLabel.visible(true);
        return itemNode;
    }

    public final int setupPanels() {
        Panel panel = portraitPanel();
        EngineApp.isWide();
        WordChumsScene.addBackButton(panel, 1);
        Panel.addMLabelPanel(Panel.addMImagePanel(panel, -4.0F, 16.0F, 340.2F, 81.9F, 248, 2, "market_sign", -1, 0.0F, 0.0F, 1.0F, 1.0F), -4.0F, -16.0F, 340.2F, 42.0F, 30, 0, "CHUM MARKET", "hdr", 34.0F, 16777215, 3, 0, false, false);
        Panel.addMLabelPanel(Panel.addMButtonPanel(panel, 4.0F, 16.0F, 120.0F, 60.0F, 242, 7, "button_tile_blue_shadow", "ui_button", false, 0.0F, true).visible(false).anchor(0.5F, 0.5F), -4.0F, -4.0F, 120.0F, 60.0F, 30, 7, "NO ADS", "hdr", 22.0F, 16777215, 2, 0, false, false);
        Panel panel4 = Panel.addMNodePanel(panel, 0.0F, 84.0F, 640.0F, 683.0F, 1920, 3);
        float width = 612;
        float height = 388;
        Panel listPanel = Panel.addMRectanglePanel(panel4, 0.0F, 96, width, height, 1948, 5, 0).alpha2(0.5F);
        Panel.addMImagePanel(panel4, 0.0F, 0.0F, 640.0F, 70.0F, 90, 6, "market_top", -1, 0.0F, 0.0F, 1.0F, 1.0F);
        Panel contentPanel = Panel.addMNodePanel(panel4, 0.0F, 20.0F, 640.0F, 664.0F, 1920, 4);
        Panel tiledImage = Panel.addMTiledImagePanel(contentPanel, 0.0F, 0.0F, 640.0F, 676.0F, 0, 4, "tile_dialog", 0, 0.3333F, 0.6667F, 0.3333F, 0.6667F, 16777215, false);
        tiledImage.localZ(-1);
        Panel.addMSlicedImagePanel(listPanel, -8.0F, -8.0F, 628, 404, 1920, 120, "list_border", 0, 0.5F, 0.5F, 1.0F, 1.0F, 16777215);

        float tabY = 50;
        float tabWidth = 104;
        float tabHeight = 120;
        float nextTabX = 8;

        // Tabs are 104 wide starting at x 8: 8, 112, 216, 320, 424, 528, the last ending at 632 of
        // the 640-wide panel. Their button ids 10-15 become the actions in onNodeAction.
        Panel levelTab = Panel.addMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 10, "tile_tab_L", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        Panel.addMImagePanel(levelTab, 0.0F, 0.0F, 72.0F, 72.0F, 122, 0, getTabIconName(0), -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(levelTab, 0.0F, 27.0F, 106.0F, 22.0F, 28, 1, "Gear by", "hdr", 22.0F, 16777215, 2, 4, false, false);
        Panel.addMLabelPanel(levelTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 2, "Level", "hdr", 22.0F, 16777215, 2, 4, false, false);

        Panel seasonTab = Panel.addMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 11, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        Panel.addMImagePanel(seasonTab, 0.0F, 0.0F, 72.0F, 72.0F, 122, 0, getTabIconName(1), -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(seasonTab, 0.0F, 27.0F, 106.0F, 22.0F, 28, 1, Data.getServerValue(56, ""), "hdr", 22.0F, 16777215, 2, 4, false, false);
        Panel.addMLabelPanel(seasonTab, 0.0F, 6.0F, 160.0F, 22.0F, 28, 2, "Gear", "hdr", 22.0F, 16777215, 2, 4, false, false);

        Panel myGearTab = Panel.addMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 12, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        Panel.addMImagePanel(myGearTab, 0.0F, 0.0F, 72.0F, 72.0F, 122, 0, getTabIconName(2), -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(myGearTab, 0.0F, 27.0F, 106.0F, 22.0F, 28, 1, "Upgrade", "hdr", 22.0F, 16777215, 2, 4, false, false);
        Panel.addMLabelPanel(myGearTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 2, "My Gear", "hdr", 22.0F, 16777215, 2, 4, false, false);

        Panel themesTab = Panel.addMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 13, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        Panel.addMImagePanel(themesTab, 0.0F, 12.0F, 72.0F, 72.0F, 122, 0, getTabIconName(3), -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(themesTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 1, "Themes", "hdr", 22.0F, 16777215, 2, 4, false, false);

        Panel boostsTab = Panel.addMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 14, "tile_tab_C", "ui_tab", false, 0.0F, true);
        nextTabX += tabWidth;
        Panel.addMImagePanel(boostsTab, 0.0F, 0.0F, 90.0F, 90.0F, 122, 0, getTabIconName(4), -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(boostsTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 1, "Boosts", "hdr", 22.0F, 16777215, 2, 4, false, false);

        Panel chumsTab = Panel.addMButtonPanel(contentPanel, nextTabX, tabY, tabWidth, tabHeight, 192, 15, "tile_tab_R", "ui_tab", false, 0.0F, true);
        Panel.addMLabelPanel(chumsTab, 0.0F, 6.0F, 106.0F, 22.0F, 28, 1, "Chums", "hdr", 22.0F, 16777215, 2, 4, false, false);

        float chumX = 0;
        float chumY = -24;
        float chumWidth = 112;
        float chumHeight = 112;

        WordChumsScene.addMChumPanel(chumsTab, chumX, chumY, chumWidth, chumHeight, 122, 15, "", "", 0, 1.0f, "", "", false, false);

        Panel currentPanel = Panel.addMNodePanel(contentPanel, 0.0F, 0.0F, 640.0F, 100.0F, 92, 60);
        float dialogListIconX = 16;
        float dialogListTextX = 88;
        Panel.addMImagePanel(currentPanel, dialogListIconX, 0.0F, 66.0F, 66.0F, 110, 61, "spinner", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(currentPanel, dialogListTextX, 0.0F, 100.0F, 36.0F, 14, 63, "", "txt", 22.0F, 16777215, 2, 1, false, false);
        Panel.addMImagePanel(currentPanel, dialogListTextX + 118, 0.0F, 66.0F, 66.0F, 110, 62, "spinner", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(currentPanel, dialogListTextX + 190, 0.0F, 100.0F, 36.0F, 14, 64, "", "txt", 22.0F, 16777215, 2, 1, false, false);

        float boostX = dialogListIconX + 124;
        Panel.addMImagePanel(currentPanel, dialogListIconX, 0.0F, 66.0F, 66.0F, 110, 65, "icon_hint_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(currentPanel, dialogListTextX, 0.0F, 60.0F, 84.0F, 14, 66, "0", "txt", 22.0F, 16777215, 2, 1, false, false);

        Panel.addMImagePanel(currentPanel, boostX, 0.0F, 66.0F, 66.0F, 110, 67, "icon_bomb_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(currentPanel, boostX + 72, 0.0F, 60.0F, 84.0F, 14, 68, "0", "txt", 22.0F, 16777215, 2, 1, false, false);

        // In the free app the ticket slot takes x 264 and pushes the energy slot to 388; otherwise
        // energy sits at 264.
        if (Data.freeApp()) {
            boostX += 124;
            Panel.addMImagePanel(currentPanel, boostX, 0.0F, 66.0F, 66.0F, 110, 69, "icon_ticket_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
            Panel.addMLabelPanel(currentPanel, boostX + 72, 0.0F, 60.0F, 84.0F, 14, 70, "0", "txt", 22.0F, 16777215, 2, 1, false, false);
        }

        boostX += 124;
        Panel.addMImagePanel(currentPanel, boostX, 0.0F, 66.0F, 66.0F, 110, 71, "icon_boost_small", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63);
        Panel.addMLabelPanel(currentPanel, boostX + 72, 0.0F, 60.0F, 84.0F, 14, 72, "0", "txt", 22.0F, 16777215, 2, 1, false, false);

        float itemWidth = 612;
        float itemHeight = 88;

        Panel gearLoadingPanel = Panel.addMNodePanel(listPanel, 0.0F, 0.0F, width, height, 1920, 90);
        Panel.addMLabelPanel(gearLoadingPanel, 0.0F, 0.0F, 500.0F, 50.0F, 30, 94, "Loading...", "hdr", 32.0F, 16777215, 2, 0, false, false).addMod(12);
        Panel.addMImagePanel(gearLoadingPanel, 0.0F, 40.0F, 32.0F, 32.0F, 126, 93, "spinner", 16777215, 0.5F, 0.5F, 1.0F, 1.0F);
        Panel itemTemplate = Panel.addMItemPanel(Panel.addMListPanel(gearLoadingPanel, 0.0F, 0.0F, itemWidth, height, 1920, 100, false), 0.0F, 0.0F, itemWidth, itemHeight, 64, 30);
        Panel.addMRectanglePanel(itemTemplate, 0.0F, 0.0F, itemWidth, itemHeight, 0, 40, 15198183);
        // Image and movie share id 45; setupItem fetches each by its node type.
        Panel.addMImagePanel(itemTemplate, 12.0F, 0.0F, 80.0F, 80.0F, 622, 45, "spinner", -1, 0.0F, 0.0F, 1.0F, 1.0F).addMod(63).visible(false);

        Panel.addMMoviePanel(itemTemplate, 12.0F, 0.0F, 80.0F, 80.0F, 622, 45, "movies/anims/gear", "movies/anims/gear", "", false, true, -1, 0.0F, 0.0F, 1.0F, 1.0F);

        float textAreaX = 104;
        float textAreaW = 364;
        Panel.addMLabelPanel(itemTemplate, textAreaX, 16.0F, textAreaW, 28.0F, 512, 46, "Name", "hdr", 28.0F, 0, 0, 1, false, false).visible(false);
        Panel.addMLabelPanel(itemTemplate, textAreaX, 0.0F, textAreaW, 28.0F, 526, 47, "Name", "hdr", 28.0F, 0, 0, 1, false, false).visible(false);
        Panel.addMLabelPanel(itemTemplate, textAreaX, 58.0F, textAreaW, 20.0F, 512, 48, "Description", "txt", 20.0F, 1854911, 0, 1, false, false).visible(false);

        Panel.addMLabelPanel(itemTemplate, 16.0F, 0.0F, 196.0F, 40.0F, 1046, 43, "Status", "txt", 20.0F, 1854911, 0, 2, true, false).visible(false);

        float coinItemTextW = 134;
        float coinItemTextH = 22;
        float coinItemTextY = -4;
        float coinTextSize = 24;

        Panel itemBuyPanel = Panel.addMButtonPanel(itemTemplate, 4.0F, 2.0F, 134.0F, 64.0F, 1078, 41, "button_tile_green", "ui_button", false, 0.0F, true).visible(false).anchor(0.5F, 0.5F);
        Panel.addMLabelPanel(itemBuyPanel, 2.0F, coinItemTextY, coinItemTextW, coinItemTextH, 14, 42, "xxx", "hdr", coinTextSize, 0, 4, 0, false, false);

        Panel boostLoadingPanel = Panel.addMNodePanel(listPanel, 0.0F, 0.0F, width, height, 0, 91).visible(false);
        // The three loading panels reuse child ids 93 and 94, so every lookup goes through the
        // panel (90, 91 or 92) first.
        Panel.addMLabelPanel(boostLoadingPanel, 0.0F, 0.0F, 500.0F, 50.0F, 30, 94, "Loading...", "hdr", 32.0F, 16777215, 2, 0, false, false).addMod(12);
        Panel.addMImagePanel(boostLoadingPanel, 0.0F, 40.0F, 32.0F, 32.0F, 126, 93, "spinner", 16777215, 0.5F, 0.5F, 1.0F, 1.0F);
        // Boost and chum rows copy the gear row template, so setupItem finds the same child ids in
        // all three lists.
        Panel.addMItemPanel(Panel.addMListPanel(boostLoadingPanel, 0.0F, 0.0F, itemWidth, height, 1920, 101, false), 0.0F, 0.0F, itemWidth, itemHeight, 64, 31).addTemplate(itemTemplate, true);

        Panel chumLoadingPanel = Panel.addMNodePanel(listPanel, 0.0F, 0.0F, width, height, 0, 92).visible(false);
        Panel.addMLabelPanel(chumLoadingPanel, 0.0F, 0.0F, 500.0F, 50.0F, 30, 94, "Loading...", "hdr", 32.0F, 16777215, 2, 0, false, false).addMod(12);
        Panel.addMImagePanel(chumLoadingPanel, 0.0F, 40.0F, 32.0F, 32.0F, 126, 93, "spinner", 16777215, 0.5F, 0.5F, 1.0F, 1.0F);
        Panel chumItem = Panel.addMItemPanel(Panel.addMListPanel(chumLoadingPanel, 0.0F, 0.0F, itemWidth, height, 1920, 102, false), 0.0F, 0.0F, itemWidth, itemHeight, 64, 32).addTemplate(itemTemplate, true);
        WordChumsScene.addMChumPanel(chumItem, -8.0F, -12.0F, 124.0F, 124.0F, 110, 49, "", "", 16777215, 1.0f, "", "", false, false).addMod(63).visible(false);

        Panel colorBox = Panel.addMNodePanel(currentPanel, 6.0F, -2.0F, 488.0F, 67.0F, 334, 81);
        Panel.addMRectanglePanel(colorBox, 8.0F, 8.0F, 472.0F, 51.0F, 1920, 80, 0).alpha2(0.5f);
        Panel.addMSlicedImagePanel(colorBox, 0.0F, 0.0F, 488.0F, 67.0F, 1920, 83, "list_border", 0, 0.5F, 0.5F, 1.0F, 1.0F, 16777215);
        Panel colorItem = Panel.addMItemPanel(Panel.addMListPanel(colorBox, 8.0F, 8.0F, 472.0F, 51.0F, 1920, 81, true), 0.0F, 0.0F, 62.0F, 51.0F, 32, 84);
        Panel.addMRectanglePanel(colorItem, 0.0F, 1.0F, 58.0F, 51.0F, 30, 86, 15395562);
        Panel.addMRectanglePanel(colorItem, 0.0F, 0.0F, 62.0F, 51.0F, 30, 40, 0);
        Panel.addMRectanglePanel(colorItem, 0.0F, 0.0F, 62.0F, 51.0F, 30, 85, 16777215).visible(false);

        float coinButW = 134;
        float coinButH = 66;
        float coinButY = 2;
        float coinTextY = -2;
        float coinTextW = 134;
        float coinTextH = 22;
        coinTextSize = 24;

        // Shares id 41 with the row buy buttons, so both reach onNodeAction as a purchase.
        Panel buyButton = Panel.addMButtonPanel(currentPanel, 6.0F, coinButY, coinButW, coinButH, 86, 41, "button_tile_green", "ui_button", false, 0.0F, true).anchor(0.5F, 0.5F);
        Panel.addMLabelPanel(buyButton, 0.0F, coinTextY, coinTextW, coinTextH, 30, 42, "500\u00A2", "hdr", coinTextSize, 0, 4, 0, false, false);


        WordChumsScene.addCenteredButton(contentPanel, 16.0F, 684.0F, 157.0F, 94.0F, 114, 17, "BUY\nCOINS", 0, 26.0F, "hdr", "ui_button");
        WordChumsScene.addCenteredButton(contentPanel, 189.0F, 684.0F, 157.0F, 94.0F, 114, 19, "FREE\nCOINS", 0, 26.0F, "hdr", "ui_button");

        sizeToScreen(0.0F);
        return 0;
    }

    public final int showNotEnoughCoinsDialog() {
        openBuyCoinsDialog2("StoreSceneTab" + getTabContextName(this.tab) + "-SkipPrompt", true, "GET MORE COINS FIRST!", 0);
        return 0;
    }

    public final int showTrialPay() {
        setTouchable(true);
        TrialPay.showOfferWall(Data.getUserID(false));
        return 0;
    }

    /**
     * Unowned previews roll back to the saved choice. Owned selections, or an emptied slot (id 0),
     * become the saved choice. A previewed theme always returns to the stored theme.
     */
    public final int unselectItem() {
        StatsData statsData = Data.getStatsData();
        if (this.saveHeadItem != this.headGearId) {
            if (this.headGearId != 0 && !statsData.haveInvItem(this.headGearId, 0)) {
                replaceGear(this.headGearId, this.saveHeadItem, false);
                this.tempSelectedHead = this.saveHeadItem;
                this.gearList.refresh();
            } else {
                this.saveHeadItem = this.headGearId;
            }
        }
        if (this.saveHoldItem != this.holdGearId) {
            if (this.holdGearId != 0 && !statsData.haveInvItem(this.holdGearId, 0)) {
                replaceGear(this.holdGearId, this.saveHoldItem, false);
                this.tempSelectedHold = this.saveHoldItem;
                this.gearList.refresh();
            } else {
                this.saveHoldItem = this.holdGearId;
            }
        }
        if (this.saveChum != this.chumId || this.saveColor != this.colorId)
            if (statsData.haveInvItem(this.chumId, this.colorId)) {
                this.saveChum = this.chumId;
                this.saveColor = this.colorId;
            } else {
                replaceChum(this.chumId, this.saveChum, true);
                replaceColor(this.colorId, this.saveColor, true);
            }
        if (this.testingTheme != Data.getTheme()) {
            BackgroundScene.setTheme(Data.getTheme());
            BackgroundScene.stopAmbientMusic();
            this.testingTheme = -1;
            this.tempSelectedTheme = Data.getTheme();
        }
        return 0;
    }

    public final int updateBoostTimer() {
        int i = Data.getStatsData().getBoostRemainingTime();
        // Zero remaining seconds shows "Out".
        if (i == 0) {
            this.boostTimer.text2("Out");
        } else {
            this.boostTimer.text2(Util.secondsAsString(i, false, false, true, true));
        }
        return 0;
    }

    public final int updateCurrentGear() {
        StatsData statsData = Data.getStatsData();
        if (this.tab == 0 || this.tab == 1 || this.tab == 2 || this.tab == 3) {

            int slot = 0;
            for (int b = 0; b <= 1; b++) {
                Gear gear = Data.getGearByID((b == 0) ? this.saveHeadItem : this.saveHoldItem);
                if (gear != null) {
                    float f = statsData.getBoostMult(gear.getID());
                    // A gear with no multiplier neither fills nor hides a slot. The hold item can
                    // then move up into slot 0 while slot 1 keeps its earlier content.
                    if (!(f > 0.0F)) {
                        continue;
                    }
                    this.currentSprite[0][slot].imageName2(gear.getIcon());
                    this.currentLabel[0][slot].text2("+" + String.valueOf((int)(f * 100.0F)) + "% XP");

                    this.currentSprite[0][slot].visible(true);
                    this.currentLabel[0][slot].visible(true);
                } else {
                    this.currentSprite[0][slot].visible(false);
                    this.currentLabel[0][slot].visible(false);
                }
                slot++;
            }
        } else if (this.tab == 4) {
            // Label [1][0] sits by the hint icon and shows lifeline category 1; label [1][1] sits
            // by the bomb icon and shows category 0.
            this.currentLabel[1][0].text2(String.valueOf(statsData.getLifelineCount(1)));
            this.currentLabel[1][1].text2(String.valueOf(statsData.getLifelineCount(0)));
            if (Data.freeApp()) {
                this.currentLabel[1][3].text2(String.valueOf(statsData.getLifelineCount(2)));
            }
        }
        return 0;
    }

    public final int updateSliders() {
        return 0;
    }

    @Override
    public final int alertAction(AlertNode node, int action) {
        closeDialog();
        dismissTutorial();
        // Action 4 ends a theme preview and restores the panels hidden by selectThemeItem.
        if (action == 4) {
            this.dialogPanel.visible(true);
            this.marketTitle.visible(true);
            this.backButton.visible(true);
        } else {
            String str1 = "";
            if (action == 2) {
                EconItem econItem1 = null;
                PurchTrans purchTrans = null;
                int spend = 0;
                // For upgrades the alert carries a serialized PurchTrans. Its price goes out as
                // &sp, and the same string rides on the request so handleGearPurchaseResponse
                // updates the owned item instead of adding one.
                if (node.getUserString().length() != 0) {
                    purchTrans = (new PurchTrans()).init(node.getUserString());
                    spend = purchTrans.mPrice;
                }
                if (this.tab >= 0 && this.tab <= 3) {
                    setGearMode(2);
                    String str = GameApp.getServerUrl() + "/gege?us=" + Data.getUserID(false) + "&it=" + String.valueOf(this.purchaseGearId);
                    if (spend > 0) {
                        str = str + "&sp=" + String.valueOf(spend);
                    }
                    this.gearRequest = GameApp.newHashIdHttpRequest(1, str, 0, false);
                    if (purchTrans != null) {
                        this.gearRequest.setUserString(purchTrans.toString());
                    }
                    this.gearRequest.start();

                    econItem1 = Data.getEconItemByTypeEnum(3, this.purchaseGearId);
                    String[] gearContexts = {"GearLevel", "GearSeasonal", "GearUpgrade", "Theme", "range_err"};

                    String gearContext = gearContexts[this.tab];
                } else if (this.tab == 5) {
                    setChumMode(2);
                    // Chums are bought as a chum/color pair; &co carries the color.
                    this.chumRequest = GameApp.newHashIdHttpRequest(1, GameApp.getServerUrl() + "/gege?us=" + Data.getUserID(false) + "&it=" + String.valueOf(this.chumId) + "&co=" + String.valueOf(this.colorId), 0, false);
                    this.chumRequest.start();

                    econItem1 = Data.getEconItemByTypeEnum(3, this.chumId);
                    setBuyChumButtonEnabled(false);

                    EconItem econItem2 = Data.getEconItemByTypeEnum(3, this.colorId);
                    if (econItem2 != null) {
                        str1 = econItem2.getName();
                    }
                } else if (this.tab == 4) {
                    setBoostMode(2);
                    this.boostRequest = GameApp.newHashIdHttpRequest(1, GameApp.getServerUrl() + "/gege?us=" + Data.getUserID(false) + "&it=" + String.valueOf(this.boostId) + "&tp=" + String.valueOf(this.boostType), 0, false);
                    this.boostRequest.start();

                    // The boost's econ item is looked up as type 6 first, then as type 3.
                    econItem1 = Data.getEconItemByTypeEnum(6, this.boostId);
                    if (econItem1 == null) {
                        econItem1 = Data.getEconItemByTypeEnum(3, this.boostId);
                    }
                }

                if (econItem1 != null) {
                    AppAnalytics.sendAnalyticsEventEconItemPurchased(econItem1, spend, 0, str1);
                }

            } else if (action == 3) {
                openBuyCoinsDialog2("StoreSceneTab" + getTabContextName(this.tab), true, "", 0);
            } else if (action == 8) {
                // Only acts while the exit prompt is running.
                if (this.promptMode == 0) {
                    return 0;
                }
                this.promptMode = 5;
            } else if (action == 5) {
                Gear gear = Data.getGearByID(this.purchaseGearId);
                if (gear != null) {
                    StatsData statsData = Data.getStatsData();
                    float cost = -gear.getCoins();
                    // Example: a cost of 500 with 320 coins passes 180 to the buy dialog as the
                    // shortfall.
                    if (cost > statsData.getCoins()) {
                        openBuyCoinsDialog2("StoreSceneTab" + getTabContextName(this.tab) + "-SkipPrompt", true, "GET MORE COINS FIRST!", (int)(cost - statsData.getCoins()));
                        return 0;
                    }
                }

                setGearMode(2);
                this.gearRequest = GameApp.newHashIdHttpRequest(1, GameApp.getServerUrl() + "/gege?us=" + Data.getUserID(false) + "&it=" + String.valueOf(this.purchaseGearId), 0, false);
                this.gearRequest.start();
                EconItem econItem = Data.getEconItemByTypeEnum(3, this.purchaseGearId);
                if (econItem != null) {
                    AppAnalytics.sendAnalyticsEventEconItemPurchased(econItem, 0, 0, "");
                }
            } else if (action == 6 || (action == 7 && this.promptMode != 0)) {
                this.promptMode = 5;
            }
        }
        return 0;
    }

    @Override
    public final int buyDialogDone(BuyDialog buyDialog, boolean result, int mode, int data) {
        closeDialog();
        // Only a completed coin purchase retries. During the exit prompt the gear prompt is shown
        // again. Otherwise the last buy is replayed with redoPrevPurchase set, so the values
        // captured at action 41 replace the event's.
        if (result && mode == 0) {
            if (this.retryEconItemPurchaseAfterBuyingCoins) {
                this.redoPrevPurchase = true;
                if (this.promptMode != 0) {
                    promptPurchaseGear(this.purchaseGearId);
                } else if (this.tab >= 0 && this.tab <= 3) {
                    purchaseGearItem(this.previousNodeData);
                } else if (this.tab == 5) {
                    purchaseChumItem(this.previousNodeData);
                } else if (this.tab == 4) {
                    purchaseBoostItem(this.previousNodeData);
                }
                this.redoPrevPurchase = false;
            }
        }
        // Cleared on every close so a later, unrelated coin purchase does not replay anything.
        this.retryEconItemPurchaseAfterBuyingCoins = false;
        return 0;
    }

    @Override
    public final int newsDialogDone(NewsDialog newsDialog) {
        closeDialog();
        if (!Data.freeApp()) {
            getMButton(7, true).visible(false);
        }
        return 0;
    }

}

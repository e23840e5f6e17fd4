package com.solvelix.wordchums;

/**
 * Shows the cross-promo icon and banner picked by crossPromoIndex through AppMain, with TRY NOW
 * and CANCEL buttons.
 */
class CrossPromoDialog extends WordChumsDialog {
    // Fields
    int crossPromoIndex = 0;

    // Constructor
    public final CrossPromoDialog initCrossPromoDialog(WordChumsDialogHandler parentDialogHandler, int crossPromoIndex) {
        // crossPromoIndex must be assigned before setup(), because setupPanels reads it to choose
        // the icon and banner.
        super.init("CrossPromoDialog", 2, parentDialogHandler);
        this.crossPromoIndex = crossPromoIndex;
        this.setup();
        this.show();
        return this;
    }

    public final CrossPromoDialog initCrossPromoDialog() {
        super.init2();
        return this;
    }

    // Methods
    @Override
    public final NodeAction dismissAction() {
        // Animates the same node 2 (dialog panel) and rectangle 1 (shade) as showAction, matching
        // the ids given in setupPanels.
        return WordChumsScene.dialogExitBottom(this.getMNode(2, true), this.getMRectangle(1, true));
    }

    public final int logAnalyticsEvent(boolean accepted) {
        int appId = AppMain.getCrossPromoAppId(this.crossPromoIndex);
        String creative = CrossPromo.getAppCode(appId);
        Analytics.event("offerShown", 0).parameter3("offerName", "crosspromo").parameter2("offerAccepted", accepted).parameter3("offerCreative", creative).track();
        return 0;
    }

    @Override
    public final int onNodeAction(int actionId, EventData eventData, EventData dialogEventData) {
        // Action 12 is the CANCEL button and 11 is TRY NOW, as wired in setupPanels. Any other
        // action returns without dismissing.
        if (actionId == 12) {
            this.logAnalyticsEvent(false);
        } else if (actionId == 11) {
            this.logAnalyticsEvent(true);
            int appId = AppMain.getCrossPromoAppId(this.crossPromoIndex);
            String appName = CrossPromo.getAppName(appId);
            AppAnalytics.onCrossPromo("itemSelected", -1, appName + "_banner", "level_list");
            // The acceptance is logged before leaving for the app or store, and the dialog is
            // dismissed afterwards either way.
            CrossPromo.openAppStore(appId, 0, "list_banner", "");
        } else {
            return 0;
        }
        this.dismiss(null);
        return 0;
    }

    @Override
    public final int setupPanels() {
        Panel canvasPanel = this.portraitPanel();
        this.addShadePanel(canvasPanel, 1).visible(false);
        Panel dialogPnl = WordChumsScene.addMenuDialogPanel(canvasPanel, 0.0f, 0.0f, 640.0f, 606.0f, 6172, 2).visible(false);
        Panel.addMRoundedImagePanel(dialogPnl, 0.0f, -16.0f, 480.0f, 126.0f, 122, 10, AppMain.getCrossPromoIcon(this.crossPromoIndex), -1, 0.25f, 0.0f, 0.0f, 1.0f, 1.0f).addMod(63);
        WordChumsScene.addContentPanel(dialogPnl, 0, 128, 598, 232, 1946, 21, -1, "");
        Panel.addMImagePanel(dialogPnl, 0.0f, 131.0f, 594.0f, 232.0f, 1946, 20, AppMain.getCrossPromoBanner(this.crossPromoIndex), -1, 0.0f, 0.0f, 1.0f, 1.0f);
        WordChumsScene.addCenteredButton(dialogPnl, 0.0f, 381, (float) 584, (float) 100, 26, 11, "TRY NOW!", 2, 32.0f, "hdr", "ui_button");
        WordChumsScene.addCenteredButton(dialogPnl, 0.0f, 491, (float) 584, (float) 100, 26, 12, "CANCEL", 0, 32.0f, "hdr", "ui_button");
        this.sizeToScreen(0.0f);
        return 0;
    }

    @Override
    public final NodeAction showAction() {
        return WordChumsScene.dialogEnterBottom(this.getMNode(2, true), this.getMRectangle(1, true));
    }
}

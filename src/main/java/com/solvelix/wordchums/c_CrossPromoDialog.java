/*
 * A two-button dialog promotes one other app, chosen by m_crossPromoIndex, with its icon and
 * banner taken from c_AppMain. The main constructor stores the index before calling p_Setup4 and
 * p_Show. Both buttons log an offer event and dismiss the dialog. The accept button also records
 * the selection and opens the app, or its store link, through c_CrossPromo.
 */
package com.solvelix.wordchums;

class c_CrossPromoDialog extends c_WordChumsDialog {
    // Fields
    int m_crossPromoIndex = 0;

    // Constructor
    public final c_CrossPromoDialog m_CrossPromoDialog_new(c_WordChumsDialogHandler parentDialogHandler, int crossPromoIndex) {
        super.m_WordChumsDialog_new("CrossPromoDialog", 2, parentDialogHandler);
        this.m_crossPromoIndex = crossPromoIndex;
        this.p_Setup4();
        this.p_Show();
        return this;
    }

    public final c_CrossPromoDialog m_CrossPromoDialog_new2() {
        super.m_WordChumsDialog_new2();
        return this;
    }

    // Methods
    @Override
    public final c_NodeAction p_DismissAction() {
        return c_WordChumsScene.m_DialogExitBottom(this.p_GetMNode(2, true), this.p_GetMRectangle(1, true));
    }

    /**
     * The creative is the app code of the promoted app, found through the same index-to-app-id
     * mapping that the accept path uses.
     */
    public final int p_LogAnalyticsEvent(boolean accepted) {
        int appId = c_AppMain.m_GetCrossPromoAppId(this.m_crossPromoIndex);
        String creative = c_CrossPromo.m_GetAppCode(appId);
        c_Analytics.m_Event("offerShown", 0).p_Parameter3("offerName", "crosspromo").p_Parameter2("offerAccepted", accepted).p_Parameter3("offerCreative", creative).p_Track();
        return 0;
    }

    @Override
    public final int p_OnNodeAction(int actionId, c_EventData eventData, c_EventData dialogEventData) {
        // Action ids match the buttons added in p_SetupPanels: 11 is TRY NOW! and 12 is CANCEL.
        // Any other id returns without logging or dismissing.
        if (actionId == 12) {
            this.p_LogAnalyticsEvent(false);
        } else if (actionId == 11) {
            this.p_LogAnalyticsEvent(true);
            int appId = c_AppMain.m_GetCrossPromoAppId(this.m_crossPromoIndex);
            String appName = c_CrossPromo.m_GetAppName(appId);
            c_AppAnalytics.m_OnCrossPromo("itemSelected", -1, appName + "_banner", "level_list");
            // Passes crossPromoId 0, so the link's campaign is the name of app 0, with creative
            // list_banner and no adgroup.
            c_CrossPromo.m_OpenAppStore(appId, 0, "list_banner", "");
        } else {
            return 0;
        }
        this.p_Dismiss(null);
        return 0;
    }

    @Override
    public final int p_SetupPanels() {
        c_Panel canvasPanel = this.p_PortraitPanel();
        this.p_AddShadePanel(canvasPanel, 1).p_Visible(false);
        // The shade and the dialog panel both start hidden. The show and dismiss actions then
        // slide node 2 in from and out to the bottom, measured against rectangle 1.
        c_Panel dialogPnl = c_WordChumsScene.m_AddMenuDialogPanel(canvasPanel, 0.0f, 0.0f, 640.0f, 606.0f, 6172, 2).p_Visible(false);
        c_Panel.m_AddMRoundedImagePanel(dialogPnl, 0.0f, -16.0f, 480.0f, 126.0f, 122, 10, c_AppMain.m_GetCrossPromoIcon(this.m_crossPromoIndex), -1, 0.25f, 0.0f, 0.0f, 1.0f, 1.0f).p_AddMod(63);
        c_WordChumsScene.m_AddContentPanel(dialogPnl, 0, 128, 598, 232, 1946, 21, -1, "");
        c_Panel.m_AddMImagePanel(dialogPnl, 0.0f, 131.0f, 594.0f, 232.0f, 1946, 20, c_AppMain.m_GetCrossPromoBanner(this.m_crossPromoIndex), -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_WordChumsScene.m_AddCenteredButton(dialogPnl, 0.0f, 381, (float) 584, (float) 100, 26, 11, "TRY NOW!", 2, 32.0f, "hdr", "ui_button");
        c_WordChumsScene.m_AddCenteredButton(dialogPnl, 0.0f, 491, (float) 584, (float) 100, 26, 12, "CANCEL", 0, 32.0f, "hdr", "ui_button");
        this.p_SizeToScreen(0.0f);
        return 0;
    }

    @Override
    public final c_NodeAction p_ShowAction() {
        return c_WordChumsScene.m_DialogEnterBottom(this.p_GetMNode(2, true), this.p_GetMRectangle(1, true));
    }
}

/*
 * Shows a tip dialog for a 0-based tip index, laying out a header, an optional image and the tip's
 * text lines from c_TipData. The main constructor loads the tip, tracks a "tipShown" analytics
 * event, builds the panels and shows the dialog. It enters and leaves from the bottom using the
 * node and shade ids set in p_SetupPanels, and it closes through the "GOT IT!" button or a
 * scripted Back or Close command.
 */
package com.solvelix.wordchums;

class c_TipDialog extends c_WordChumsDialog {
    int m_mTipIndex = -1;
    c_TipData m_mTipData = null;

    public final c_TipDialog m_TipDialog_new(c_WordChumsDialogHandler handler, int tipnum) {
        super.m_WordChumsDialog_new("TipDialog", 1, handler);
        this.m_mTipIndex = tipnum;
        this.m_mTipData = c_Data.m_getTip(this.m_mTipIndex);
        c_Analytics.m_Event("tipShown", 0).p_Parameter("tipID", this.m_mTipIndex).p_Track();
        this.p_Setup4();
        this.p_Show();
        return this;
    }

    public final c_TipDialog m_TipDialog_new2() {
        // Builds only the base dialog; unlike the other constructor it loads no tip and does not
        // set up or show anything.
        super.m_WordChumsDialog_new2();
        return this;
    }

    @Override
    public final c_NodeAction p_DismissAction() {
        // Ids 2 and 1 match the dialog node panel and the shade panel that p_SetupPanels creates.
        return c_WordChumsScene.m_DialogExitBottom(this.p_GetMNode(2, false), this.p_GetMRectangle(1, false));
    }

    @Override
    public final int p_OnNodeAction(int id, c_EventData data, c_EventData sender) {
        // Id 13 is the "GOT IT!" button; event 10004 is raised before the dialog is dismissed.
        if (id == 13) {
            c_EventManager.m_CallEvent(10004, null, null, null);
            this.p_Dismiss(null);
        }
        return 0;
    }

    @Override
    public final int p_ProcessCommands() {
        // Only steps owned by "TipDialog" are handled, and every such step is completed even when
        // its action is neither Back nor Close.
        if (c_Commands.m_StepOwner().compareTo("TipDialog") == 0) {
            String a = c_Commands.m_StepAction();
            if (a.compareTo("Back") == 0 || a.compareTo("Close") == 0) {
                this.p_OnBack();
            }
            c_Commands.m_CompleteStep();
        }
        return 0;
    }

    @Override
    public final int p_SetupPanels() {
        c_Panel panel = this.p_PortraitPanel();
        this.p_AddShadePanel(panel, 1).p_Visible(false);
        c_Panel node = c_WordChumsScene.m_AddMenuDialogPanel(c_Panel.m_AddMNodePanel(panel, 0.0f, 0.0f, 640.0f, 776.0f, 6172, 2).p_Visible(false), 0.0f, 0.0f, 640.0f, 696.0f, 124, 3);
        c_Panel.m_AddMImagePanel(node, 36.0f, -80.0f, 151.0f, 158.0f, 0, 10, "flappy_tips", -1, 0.0f, 0.0f, 1.0f, 1.0f);
        // The index is 0-based, so tip 0 is shown as "CHUM TIP #1".
        c_Panel.m_AddMLabelPanel(node, 0.0f, 28.0f, 640.0f, 32.0f, 154, 11, "CHUM TIP #" + String.valueOf(this.m_mTipIndex + 1), "hdr", 32.0f, 16777215, 1, 0, false, false);
        c_WordChumsScene.m_AddContentPanel(node, 0, 90, 598, 476, 26, 12, 12508410, "");
        if (this.m_mTipData != null) {
            int imageWidth = this.m_mTipData.p_getImageWidth();
            int imageHeight = this.m_mTipData.p_getImageHeight();
            String image = this.m_mTipData.p_getImage();
            int textCount = this.m_mTipData.p_getNumberText();
            // Lines are 36 high on a 40 pitch, so 3 lines give 2 * 40 + 36 = 116.
            float contentHeightH = textCount > 0 ? ((textCount - 1) * 40.0f) + 36.0f : 0.0f;
            // Split the free vertical space evenly around the image and the text block
            float adjustY = (imageHeight > 0 && contentHeightH > 0.0f) ? (460.0f - (imageHeight + contentHeightH)) / 3.0f : imageHeight > 0 ? (460 - imageHeight) / 2.0f : contentHeightH > 0.0f ? (460.0f - contentHeightH) / 2.0f : 0.0f;
            // With an image height of 200 and three lines, adjustY is (460 - 316) / 3 = 48, so the
            // image sits at 554 - 200 - 48 = 306; without an image, a zero-sized panel is still
            // added at 0.
            c_Panel.m_AddMImagePanel(node, 0.0f, imageHeight > 0 ? (int) (554 - imageHeight - adjustY) : 0, imageWidth, imageHeight, 26, 20, image, -1, 0.0f, 0.0f, 1.0f, 1.0f);
            if (contentHeightH > 0.0f) {
                // In the same example the text starts at 48 + 94 = 142, and the lines sit at 142,
                // 182 and 222.
                float contentY = adjustY + 94.0f;
                for (int i = 0; i <= textCount - 1; i++) {
                    // Text labels take ids from 21 upward, after the image panel's id 20.
                    c_Panel.m_AddMLabelPanel(node, 0.0f, contentY, 600.0f, 36.0f, 26, i + 21, this.m_mTipData.p_getText2(i), "hdr", 32.0f, 0, 0, 0, false, false);
                    contentY += 40.0f;
                }
            }
        }
        c_WordChumsScene.m_AddCenteredButton(node, 0.0f, 14.0f, 584.0f, 100.0f, 28, 13, "GOT IT!", 0, 32.0f, "hdr", "ui_button");
        this.p_SizeToScreen(0.0f);
        return 0;
    }

    @Override
    public final c_NodeAction p_ShowAction() {
        return c_WordChumsScene.m_DialogEnterBottom(this.p_GetMNode(2, false), this.p_GetMRectangle(1, false));
    }
}

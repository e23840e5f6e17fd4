/*
 * Builds an alert that congratulates the player on a weekly ribbon rank among friends. The
 * constructor runs p_initDialog4 and then p_open; p_initDialog4 sets the callback, lays out the
 * panels, generates the scene, tints the ribbon image, plays the achievement sound, makes the
 * RECEIVE button the cancel control and adds the scene to the foreground.
 */
package com.solvelix.wordchums;

class c_WeeklyRibbonDialog extends c_AlertNode {
    c_WeeklyRibbonDialog() {
    }

    public final c_WeeklyRibbonDialog m_WeeklyRibbonDialog_new(String t_prefix, int t_rank, c_AlertHandler t_callback) {
        super.m_AlertNode_new("weekly ribbon alert");
        p_initDialog4(t_prefix, t_rank, t_callback);
        p_open();
        return this;
    }

    public final c_WeeklyRibbonDialog m_WeeklyRibbonDialog_new2() {
        super.m_AlertNode_new("alert");
        return this;
    }

    public final int p_SetupDialogPanels3(String t_prefix, int t_rank) {
        String t_label;
        c_Panel t_basePanel = p_PortraitPanel();
        // Any rank other than 1 to 3 leaves the label empty, so the message reads "You Won
        // PLACE". The rank also builds the image names, so rank 2 gives achieve_bigribbon2.
        if (t_rank == 1) {
            t_label = "1st";
        } else if (t_rank == 2) {
            t_label = "2nd";
        } else if (t_rank == 3) {
            t_label = "3rd";
        } else {
            t_label = "";
        }
        String t_msg1 = "Best " + t_prefix + "\nof the Week";
        String t_msg2 = "CONGRATULATIONS! You Won " + t_label + " PLACE among all your friends.";
        p_AddShadePanel(t_basePanel, 1).p_Alpha2(0.6f).p_Visible(false);
        c_Panel t_contentPanel = c_Panel.m_AddMNodePanel(t_basePanel, 0.0f, 0.0f, 720.0f, 720.0f, 6174, 2).p_Visible(false);
        c_Panel.m_AddMImagePanel(t_contentPanel, 0.0f, 0.0f, 720.0f, 720.0f, 30, 102, "achieve_background", -1, 0.0f, 0.0f, 1.0f, 1.0f).p_LocalZ(-1);
        c_Panel.m_AddMImagePanel(t_contentPanel, 4.0f, 172.0f, 156.0f, 184.0f, 10, 107, "achieve_bigribbon" + String.valueOf(t_rank), -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMLabelPanel(c_Panel.m_AddMImagePanel(t_contentPanel, 0.0f, 94.0f, 568.0f, 200.0f, 26, 105, "achieve_ribbon", -1, 0.0f, 0.0f, 1.0f, 1.0f), 0.0f, 46.0f, 480.0f, 50.0f, 26, 1, t_msg1, "hdr", 36.0f, 16777215, 2, 0, true, false);
        c_Panel.m_AddMLabelPanel(c_Panel.m_AddMRectanglePanel(t_contentPanel, 0.0f, 0.0f, 640.0f, 170.0f, 30, 104, 0).p_Alpha2(0.0f), 0.0f, -8.0f, 380.0f, 100.0f, 30, 1, t_msg2, "hdr", 28.0f, 9716731, 2, 0, true, false);
        // Tag 1003 on this button is the same tag that p_initDialog4 registers as the cancel tag.
        c_Panel t_button = c_Panel.m_AddMButtonPanel(t_contentPanel, -6.0f, 156.0f, 180.0f, 180.0f, 30, 1003, "button_tile_blue", "ui_button", false, 0.0f, false).p_Anchor(0.5f, 0.5f);
        c_Panel.m_AddMImagePanel(t_button, -12.0f, -6.0f, 103.74f, 122.36f, 28, 1, "achieve_bigribbon" + String.valueOf(t_rank), -1, 0.0f, 0.0f, 1.0f, 1.0f);
        c_Panel.m_AddMLabelPanel(t_button, -12.0f, 8.0f, 56.0f, 56.0f, 26, 2, "RECEIVE", "hdr", 32.0f, 16777215, 2, 0, false, false);
        p_SizeToScreen(0.0f);
        return 0;
    }

    public final int p_initDialog4(String t_prefix, int t_rank, c_AlertHandler t_callback) {
        p_setAlertHandler(t_callback);
        p_SetupDialogPanels3(t_prefix, t_rank);
        p_AutoGenScene();
        // Runs after p_AutoGenScene. Tag 105 is the achieve_ribbon image made in
        // p_SetupDialogPanels3, and it is tinted with the same colour value as the congratulation
        // text.
        p_GetMImage(105, true).p_Color2(9716731);
        c_SoundManager.m_PlaySound2("achievement", 0, 1.0f, 0, false, false);
        p_setCancelTag(1003);
        c_EngineApp.m_AddForegroundScene(this);
        return 0;
    }
}

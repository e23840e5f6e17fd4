/*
 * Shows the privacy consent dialog and records the player's answer. Accepting (action 21) or
 * declining (action 22) stores the choice in c_Data, sends it to the server, passes it to the
 * native layer and the ad library through m_SetConsent, and tracks flow step 1 or 2 before
 * closing. p_Close fades the rectangle and node 10, clears the show-dialog flag and saves user
 * data. p_OnUpdate2 then removes the scene once node 10 has finished its actions.
 */
package com.solvelix.wordchums;

class c_GDPRConsentScene extends c_WordChumsScene implements c_AlertHandler {
    /**
     * Set by the first p_Close, so later back presses, forced closes or button actions neither
     * fade again nor save twice. It also tells p_OnUpdate2 to start watching for removal.
     */
    boolean m_mDone = false;

    public c_GDPRConsentScene() {
    }

    public static int m_SetConsent(boolean consent) {
        c_GameApp.m_SetNativeUserConsent(consent);
        c_MaxAds.m_SetUserConsent(consent);
        return 0;
    }

    public final int p_Close() {
        if (!this.m_mDone) {
            p_SetTouchable(false);
            c_BaseNode rectangle = p_GetMRectangle(1, false);
            c_BaseNode node = p_GetMNode(10, false);
            if (rectangle != null) {
                rectangle.p_FadeOut(0.25f, false, false, 0);
            }
            if (node != null) {
                node.p_FadeOut(0.25f, false, false, 0);
            }
            c_Data.m_SetShowGDPRConsentDialog(false);
            c_Data.m_saveUserData();
            this.m_mDone = true;
        }
        return 0;
    }

    @Override
    public final int p_ForceClose() {
        p_Close();
        return 0;
    }

    @Override
    public final boolean p_OnBack() {
        p_Close();
        return true;
    }

    @Override
    public final int p_OnNodeAction(int action, c_EventData data, c_EventData data2) {
        int flowStep;
        if (action == 21) {
            c_Data.m_SetGDPRConsent(true);
            c_GameApp.m_SaveGDPRConsentToServer();
            m_SetConsent(true);
            flowStep = 1;
        } else if (action != 22) {
            // Any other action only opens the details link when it carries the string "details".
            // It returns without tracking or closing, so the dialog stays up.
            if (action == 40 && data.p_IsString() && data.p_GetString3().compareTo("details") == 0) {
                c_Util.m_LaunchBrowser("http://www.gamestudio.example/privacy");
            }
            return 0;
        } else {
            m_SetConsent(false);
            c_Data.m_SetGDPRConsent(false);
            c_GameApp.m_SaveGDPRConsentToServer();
            flowStep = 2;
        }
        c_AppAnalytics.m_TrackGDPRFlow2(flowStep);
        p_Close();
        return 0;
    }

    @Override
    public final int p_OnUpdate2(float delta) {
        if (this.m_mDone) {
            c_BaseNode node = p_GetMNode(10, false);
            // A missing node counts as finished, so the scene is removed on the next update after
            // closing.
            if (node == null || !node.p_HasActions(0, true)) {
                c_EngineApp.m_RemoveForegroundScene(this, true);
            }
        }
        return 0;
    }

    @Override
    public final int p_alertAction(c_AlertNode alert, int button) {
        p_CloseDialog();
        return 0;
    }
}

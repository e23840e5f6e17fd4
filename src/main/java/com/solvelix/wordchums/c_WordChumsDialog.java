/*
 * Base for dialog scenes with a show phase and a dismiss phase. Each phase gets an optional
 * animation from a subclass hook, and p_OnUpdate2 polls that animation every frame until it is
 * done, then runs the phase's finish step. Subclasses build their panels in p_SetupPanels, which
 * p_Setup4 calls before it generates the scene and adds it to the foreground. On dismissal, the
 * result and the dialog type go to the handler; if no handler is set, the scene removes itself.
 */
package com.solvelix.wordchums;

abstract class c_WordChumsDialog extends c_WordChumsScene {
    c_NodeAction m_mDismissAction = null;
    boolean m_mDismissStarted = false;
    boolean m_mDismissed = false;
    c_WordChumsDialogHandler m_mHandler = null;
    c_NodeAction m_mShowAction = null;
    boolean m_mShowStarted = false;
    boolean m_mShown = false;
    int m_mType = 0;
    c_EnJsonObject m_mResultData = null;

    c_WordChumsDialog() {
    }

    public final c_WordChumsDialog m_WordChumsDialog_new(String t_name, int t_type, c_WordChumsDialogHandler t_handler) {
        super.m_WordChumsScene_new(t_name);
        this.m_mType = t_type;
        this.m_mHandler = t_handler;
        return this;
    }

    public final c_WordChumsDialog m_WordChumsDialog_new2() {
        super.m_WordChumsScene_new2();
        return this;
    }

    public final int p_DebugPrint(String t_text) {
        return 0;
    }

    public int p_Dismiss(c_EnJsonObject t_resultData) {
        // Calls made while dismissing or after dismissal are ignored, so pressing back twice
        // reports only once.
        if (this.m_mDismissStarted || this.m_mDismissed) {
            return 0;
        }
        this.m_mDismissAction = p_DismissAction();
        // Handlers always get a non-null result object, an empty one when none is passed.
        this.m_mResultData = t_resultData != null ? t_resultData : new c_EnJsonObject().m_EnJsonObject_new();
        if (this.m_mDismissAction != null) {
            this.m_mDismissStarted = true;
        } else {
            p_DismissFinished();
        }
        return 0;
    }

    public c_NodeAction p_DismissAction() {
        return null;
    }

    public final int p_DismissFinished() {
        this.m_mDismissed = true;
        this.m_mDismissStarted = false;
        this.m_mDismissAction = null;
        c_WordChumsDialogHandler t_handler = this.m_mHandler;
        // With a handler, only the handler is told and the scene is not removed here; without one,
        // the scene leaves the foreground.
        if (t_handler != null) {
            t_handler.p_OnDialogDismissed(this.m_mType, this.m_mResultData);
            return 0;
        }
        c_EngineApp.m_RemoveForegroundScene(this, true);
        return 0;
    }

    @Override
    public final boolean p_OnBack() {
        // Back always dismisses with no result and returns true.
        p_Dismiss(null);
        return true;
    }

    @Override
    public final int p_OnUpdate2(float t_elapsed) {
        // Subclass commands run first each frame. Dismissal is checked before showing, and a
        // finished dismissal returns before the show state is touched.
        p_ProcessCommands();
        if (this.m_mDismissStarted) {
            c_NodeAction t_dismissAction = this.m_mDismissAction;
            if (t_dismissAction == null || (t_dismissAction != null && t_dismissAction.p_Done())) {
                p_DismissFinished();
                return 0;
            }
        }
        if (this.m_mShowStarted) {
            c_NodeAction t_showAction = this.m_mShowAction;
            if (t_showAction == null || (t_showAction != null && t_showAction.p_Done())) {
                p_ShowFinished();
            }
        }
        return 0;
    }

    public int p_ProcessCommands() {
        return 0;
    }

    public final int p_Setup4() {
        p_SetupPanels();
        p_AutoGenScene();
        c_EngineApp.m_AddForegroundScene(this);
        p_DebugPrint("adding scene");
        return 0;
    }

    public abstract int p_SetupPanels();

    public final int p_Show() {
        this.m_mShowAction = p_ShowAction();
        if (this.m_mShowAction != null) {
            this.m_mShowStarted = true;
        } else {
            p_ShowFinished();
        }
        return 0;
    }

    public c_NodeAction p_ShowAction() {
        return null;
    }

    public int p_ShowFinished() {
        this.m_mShown = true;
        this.m_mShowStarted = false;
        this.m_mShowAction = null;
        p_DebugPrint("shown");
        return 0;
    }
}

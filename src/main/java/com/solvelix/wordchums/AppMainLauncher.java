package com.solvelix.wordchums;

import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Starts the engine inside the activity's onCreate: the content view is a FrameLayout
 * (R.id.mainLayout) holding the GameView, then the game object is made, the globals are set, the
 * app is created (Main) and the game is run.
 */
class AppMainLauncher {
    static void preInit() {
        AndroidGame activity = (AndroidGame) BBAndroidGame._activity;

        FrameLayout layout = new FrameLayout(activity);
        layout.setId(R.id.mainLayout);
        activity._view = new AndroidGame.GameView(activity);
        layout.addView(activity._view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(layout);

        activity._game = new BBCerberusGame(activity, activity._view);

        try {
            bb_.bbInit();
            bb_.bbMain();
        } catch (RuntimeException ex) {
            activity._game.Die(ex);
            activity.finish();
            return;
        }

        // Main created no app, so there is nothing to run.
        if (activity._game.Delegate() == null) {
            activity.finish();
            return;
        }

        activity._game.Run();
    }
}
